/*
 * Keeps the user token AES-encrypted in private SharedPreferences and caches the decrypted value
 * in static fields. setToken encrypts and stores the token, removeToken clears both store and
 * cache, and getToken rereads storage when flagged or when the cache is empty. TOKENS holds the
 * last token set in this process and serves as the fallback when decryption throws or yields empty
 * text.
 */
package com.zenrivo.baselib.net;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.zenrivo.baselib.AndroidBase;
import com.zenrivo.baselib.util.AESDecryptUtil;

public class TokenManager {

    private static boolean NEED_REFRESH = true;
    private static String TOKEN;
    private static String TOKENS;
    public static String getToken(Context context) {
        // NEED_REFRESH starts true and setToken sets it again, so the first read after start-up or
        // after a save goes back to storage.
        if (NEED_REFRESH || TextUtils.isEmpty(TOKEN)) {
            SharedPreferences sp = context.getSharedPreferences("SP_URIEL_TOKEN", Context.MODE_PRIVATE);
            String v = sp.getString("USER_TOKEN", null);
            if (v == null) {
                TOKEN = null;
            } else {
                try {
                    TOKEN = AESDecryptUtil.decrypt(v,AndroidBase.getAesKeyEncryptToken());
                } catch (Exception e) {
                    e.printStackTrace();
                    // Falls back to the in-memory copy from setToken, which is null after a
                    // process restart.
                    TOKEN = TOKENS;
                }
                if(TextUtils.isEmpty(TOKEN)){
                    TOKEN=TOKENS;
                }
            }
        }
        // Cleared even when storage held nothing, so later calls reuse the cache unless it is
        // empty.
        NEED_REFRESH = false;
        return TOKEN;
    }

    public static void removeToken(Context context) {
        SharedPreferences sp = context.getSharedPreferences("SP_URIEL_TOKEN", Context.MODE_PRIVATE);
        SharedPreferences.Editor e = sp.edit();
        e.remove("USER_TOKEN");
        e.apply();
        TOKEN = null;
        TOKENS = null;
        // Both cache and store are empty now, and an empty TOKEN still forces the next getToken to
        // reread storage.
        NEED_REFRESH = false;
    }


    public static void setToken(Context context, String token) {
        SharedPreferences sp = context.getSharedPreferences("SP_URIEL_TOKEN", Context.MODE_PRIVATE);
        SharedPreferences.Editor e = sp.edit();
        // If encryption fails, encrypt returns null, and putString with null removes the key, as
        // SharedPreferences defines.
        e.putString("USER_TOKEN", AESDecryptUtil.encrypt(token,AndroidBase.getAesKeyEncryptToken()));
        e.apply();
        TOKEN = token;
        TOKENS=token;
        NEED_REFRESH = true;
    }
}
