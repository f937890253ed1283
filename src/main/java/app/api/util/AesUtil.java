/*
 * Encrypts and decrypts strings with AES, using the raw bytes of a key string as the key and
 * carrying ciphertext as uppercase hex. encryptHex encodes the text with the platform charset,
 * encrypts it, then hex-encodes the result; decryptHex reverses these steps through hexToBytes and
 * aesDecrypt. Both wrappers swallow every exception and return null, so a bad key length,
 * malformed hex or a padding failure all look the same to the caller.
 */
package app.api.util;

import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.SecretKeySpec;

public class AesUtil
{
    public static String bytesToHex(byte[] mess) {
        String con = "";
        String tmp = "";
        for (int i = 0; i < mess.length; i++) {
            // Masking with 0xFF maps a negative byte into 0..255, so -1 becomes ff rather than
            // ffffffff. A single hex digit gets a leading zero so that every byte takes two
            // characters.
            tmp = Integer.toHexString(mess[i] & 0xFF);
            if (tmp.length() == 1) {
                con = con + "0" + tmp;
            } else {
                con = con + tmp;
            }
        }
        return con.toUpperCase();
    }

    public static final String decryptHex(String cipherText, String keySeed)
    {
        try {
            return new String(aesDecrypt(hexToBytes(cipherText.getBytes()), keySeed));
        } catch (Exception e) {}
        return null;
    }

    public static byte[] aesDecrypt(byte[] cipherData, String keySeed)
            throws InvalidKeyException, NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException
    {
        // Plain "AES" leaves the mode and padding to the provider's defaults, and both directions
        // rely on the same defaults.
        Cipher cipher = Cipher.getInstance("AES");
        // 2 = Cipher.DECRYPT_MODE
        cipher.init(2, new SecretKeySpec(keySeed.getBytes(), "AES"));
        return cipher.doFinal(cipherData);
    }

    public static final String encryptHex(String plainText, String keySeed)
    {
        try {
            return bytesToHex(aesEncrypt(plainText.getBytes(), keySeed));
        } catch (Exception e) {}
        return null;
    }

    public static byte[] aesEncrypt(byte[] raw, String skey)
            throws InvalidKeyException, NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException
    {
        Cipher cipher = Cipher.getInstance("AES");
        // 1 = Cipher.ENCRYPT_MODE
        cipher.init(1, new SecretKeySpec(skey.getBytes(), "AES"));
        return cipher.doFinal(raw);
    }

    public static byte[] hexToBytes(byte[] b) {
        if (b.length % 2 != 0) {
            // Hex text needs two digits per byte, so input of odd length is rejected.
            throw new IllegalArgumentException("长度不是偶数");
        }
        byte[] b2 = new byte[b.length / 2];
        for (int n = 0; n < b.length; n += 2) {
            String item = new String(b, n, 2);
            // Example: "7F" parses to 127, and "FF" parses to 255, which the cast wraps to byte
            // -1. A non-hex character throws NumberFormatException.
            b2[(n / 2)] = ((byte)Integer.parseInt(item, 16));
        }
        return b2;
    }
}
