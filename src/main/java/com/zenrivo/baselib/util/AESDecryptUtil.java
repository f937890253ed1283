/*
 * Encrypts strings with AES-GCM under a key padded or cut to 32 characters and emits Base64 of a
 * 12-byte random IV followed by ciphertext and 16-byte tag. decrypt reverses this; when GCM fails
 * or gives empty text, it retries by reading the input as hex and decrypting with the provider's
 * default AES transformation under the unpadded key. Base64 work uses java.util.Base64 on API 26
 * and newer and Base64Utils below that.
 */
package com.zenrivo.baselib.util;

import android.os.Build;
import android.text.TextUtils;

import java.nio.charset.StandardCharsets;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKey;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class AESDecryptUtil {
    /**
     * Padding source for garbleSalt, and the whole key when the caller's key is empty or null.
     */
    public static final String AES_KEY = "PLACEHOLDER_AES_KEY_32_BYTES_000";

    /**
     * 补全key,key长度必须是16、24、32
     * @param key
     * @return
     */
    private static String garbleSalt(String key) {
        if (TextUtils.isEmpty(key)) {
            return AES_KEY;
        }
        // A non-empty key has the constant appended and is then cut to its first 32 characters;
        // for example, a 40-character key loses its last 8.
        key += AES_KEY;
        return key.substring(0, 32);
    }

    /**
     * AES解密
     *
     * @param content 解密的byte数组
     * @param key     密钥
     * @return 解密byte
     */
    public static byte[] decrypt(byte[] content, String key) throws InvalidKeyException, NoSuchAlgorithmException,
            BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
        SecretKey secretKey;
        // Raw key bytes are used as given, with no garbleSalt, so the key string must encode to
        // 16, 24 or 32 bytes or init throws InvalidKeyException.
        secretKey = new SecretKeySpec(key.getBytes(), "AES");
        Cipher cipher;
        // Plain "AES" leaves the mode and padding to the provider's default.
        cipher = Cipher.getInstance("AES");
        cipher.init(Cipher.DECRYPT_MODE, secretKey);
        return cipher.doFinal(content);

    }

    public static final int GCM_IV_LENGTH = 12;
    public static final int GCM_TAG_LENGTH = 16;

    public static String encrypt(String raw, String key) {
        try {
            key = garbleSalt(key);
            // The 32 characters give 32 bytes, a 256-bit key, only when each character is one byte
            // in the platform charset.
            byte[] skeyaes = key.getBytes();
            // A fresh random 12-byte IV is made for each call, since GCM needs a unique IV per
            // key; it is stored in front of the ciphertext so decrypt can recover it.
            byte[] iv = new byte[GCM_IV_LENGTH];
            SecureRandom secureRandomForIv = new SecureRandom();
            secureRandomForIv.nextBytes(iv);
            SecretKeySpec skeySpec = new SecretKeySpec(skeyaes, "AES/GCM/NoPadding");
            Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
            // Tag length is given in bits: 16 * 8 = 128.
            GCMParameterSpec gcmParameterSpec = new GCMParameterSpec(GCM_TAG_LENGTH * 8, iv);
            cipher.init(Cipher.ENCRYPT_MODE, skeySpec, gcmParameterSpec);
            // Output is the ciphertext plus the 16-byte tag, so a 6-byte input gives 22 bytes, a
            // stored blob of 12 + 22 = 34 bytes, and 48 Base64 characters.
            byte[] cipherText = cipher.doFinal(raw.getBytes(StandardCharsets.UTF_8));
            byte[] encryptedData = new byte[cipherText.length + iv.length];
            System.arraycopy(iv, 0, encryptedData, 0, iv.length);
            System.arraycopy(cipherText, 0, encryptedData, iv.length, cipherText.length);
            String encodedString;
            // API 26 (O) added java.util.Base64; older devices use Base64Utils.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                encodedString = java.util.Base64.getEncoder().encodeToString(encryptedData);
            } else {
                encodedString = Base64Utils.encode(encryptedData);
            }
            return encodedString;
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Any failure, including a null raw string, is printed and reported as null.
        return null;
    }

    public static String decrypt(String data, String key) {
        String saltedKey = garbleSalt(key);
        try {
            byte[] skeyAES = saltedKey.getBytes();

            SecretKeySpec skeySpec = new SecretKeySpec(skeyAES, "AES/GCM/NoPadding");

            byte[] encryptedData;

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // The MIME decoder skips line breaks and other non-Base64 characters, so wrapped
                // input still decodes.
                encryptedData = Base64.getMimeDecoder().decode(data);
            } else {
                encryptedData = Base64Utils.decode(data);
            }
            // The first 12 bytes are the IV written by encrypt; shorter input gets a zero-padded
            // IV and then fails at doFinal, which leads to the hex path.
            byte[] iv = Arrays.copyOfRange(encryptedData, 0, GCM_IV_LENGTH);
            Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
            GCMParameterSpec gcmParameterSpec = new GCMParameterSpec(GCM_TAG_LENGTH * 8, iv);
            cipher.init(Cipher.DECRYPT_MODE, skeySpec, gcmParameterSpec);
            // Decrypts from offset 12 to the end; a wrong key or altered bytes fail tag
            // verification and throw, which sends control to the catch.
            byte[] cipherText = cipher.doFinal(encryptedData, GCM_IV_LENGTH, encryptedData.length - GCM_IV_LENGTH);
            String result=new String(cipherText, StandardCharsets.UTF_8);
            // Empty plaintext is treated as unreadable and retried through the hex path.
            if(TextUtils.isEmpty(result)){
                // The hex retry uses the caller's original key, not the padded one, and builds the
                // string with the platform default charset.
                result=new String(decrypt(hex2byte(data.getBytes()), key));
            }
            return result;
        } catch (Exception e) {
            e.printStackTrace();
            try {
                // Fallback for input that is not GCM Base64; any failure here, such as odd-length
                // or non-hex text, returns null.
                return new String(decrypt(hex2byte(data.getBytes()), key));
            } catch (Exception e1) {
                return null;
            }
        }
    }

    /**
     * 将16进制编码的字节解码为二进制
     */
    public static byte[] hex2byte(byte[] b) {
        // Each output byte comes from two hex characters, so odd lengths are rejected; for
        // example, "0aff" gives {10, -1}.
        if ((b.length % 2) != 0) {
            throw new IllegalArgumentException("长度不是偶数");
        }
        byte[] b2 = new byte[b.length / 2];
        for (int n = 0; n < b.length; n += 2) {
            String item = new String(b, n, 2);
            // parseInt yields 0..255, and the cast wraps values above 127 to negatives; non-hex
            // characters throw NumberFormatException.
            b2[n / 2] = (byte) Integer.parseInt(item, 16);
        }
        return b2;
    }

    /**
     * 测试加密解密
     */
    public static void main(String[] args) {
        // Round-trip check that encrypts a sample under a 16-character key, then decrypts it and
        // prints each stage.
        String key = "1234567890123456";
        String content = "611111";

        System.out.println("BX==加密前：" + content);

        String encryResult = encrypt(content, key);// 加密
        System.out.println("BX==加密后：" + encryResult);

        String decryResult = decrypt(encryResult, key);// 解密
        System.out.println("BX==解密后：" + decryResult);
    }

}
