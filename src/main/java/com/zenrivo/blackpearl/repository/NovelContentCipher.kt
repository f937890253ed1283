/*
 * Encrypts and decrypts novel text with AES in CBC mode with PKCS5 padding, and passes the
 * ciphertext around as Base64. Both directions derive their material the same way: sha1Hex turns
 * "novel" plus the novel id into a 40-character lowercase hex string. buildKey and buildIv then
 * each cut that string to its first 16 characters and encode it as UTF-8. The same id always
 * yields the same key and IV, so text from encrypt decrypts only with the identical novelId.
 */
package com.zenrivo.blackpearl.repository

import android.util.Base64
import com.zenrivo.blackpearl.reader.error.ChapterException
import java.io.UnsupportedEncodingException
import java.nio.charset.Charset
import java.security.MessageDigest
import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec

/**
 * AES/CBC cipher for novel content; key and IV are both derived from the
 * SHA-1 hex digest of "novel" + novelId.
 */
class NovelContentCipher {

    private val charsetName = "UTF-8"

    private val algorithm = "AES"
    private val blockSize = 16
    private val transformation = "AES/CBC/PKCS5Padding"
    private val keySize = 16

    /**
     * Fits the seed to exactly 16 characters: longer input is cut and shorter input is
     * right-padded with '0'. A 40-character hex digest is always cut, so the padding loop runs
     * only for shorter seeds.
     */
    private fun buildIv(seed: String): IvParameterSpec {
        val sb = StringBuffer(blockSize)
        sb.append(seed)
        if (sb.length > blockSize) {
            sb.setLength(blockSize)
        }
        if (sb.length < blockSize) {
            while (sb.length < blockSize) {
                sb.append("0")
            }
        }
        var iv: ByteArray? = null
        try {
            iv = sb.toString().toByteArray(charset(charsetName))
        } catch (e: UnsupportedEncodingException) {
            e.printStackTrace()
        }

        return IvParameterSpec(iv!!)
    }

    /**
     * Fits the seed the same way as buildIv but pads with spaces, so 16 UTF-8 bytes give a 128-bit
     * AES key. Returns null if building the spec fails.
     */
    private fun buildKey(sha1Key: String): SecretKeySpec? {
        val sb = StringBuilder(keySize)
        sb.append(sha1Key)
        if (sb.length > keySize) {
            sb.setLength(keySize)
        }
        if (sb.length < keySize) {
            while (sb.length < keySize) {
                sb.append(" ")
            }
        }
        try {
            return SecretKeySpec(sb.toString().toByteArray(charset(charsetName)), algorithm)
        } catch (e: Exception) {
            e.printStackTrace()
        }

        return null
    }

    private fun sha1Hex(key: String): String {
        try {
            val messageDigest = MessageDigest.getInstance("SHA-1")
            messageDigest.update(key.toByteArray())
            val shaBytes = messageDigest.digest()

            val sb = StringBuffer()
            var i = 0
            while (i < shaBytes.size) {
                // Masking with 0xFF turns the signed byte into 0..255, and a single hex digit gets
                // a leading zero. For example, byte 0x0A gives "a", which is written as "0a", so
                // every byte takes exactly two characters.
                var temp = Integer.toHexString(0xFF and shaBytes[i].toInt())
                if (temp.length < 2) {
                    sb.append(0)
                }
                sb.append(temp)
                i++
            }
            return sb.toString()
        } catch (e: Exception) {
            e.printStackTrace()
            throw Exception("sha1 error")
        }

    }

    /**
     * Any failure, from bad Base64 to a wrong id or bad padding, is rethrown as ChapterException
     * carrying the novel id.
     */
    fun decrypt(context: String, novelId: String): String {
        try {
            val content = Base64.decode(context, Base64.DEFAULT)
            val newSeed = sha1Hex("novel$novelId")

            val skeySpec = buildKey(newSeed)

            val cipher = Cipher.getInstance(transformation)
            val ivParameterSpec = buildIv(newSeed)
            cipher.init(Cipher.DECRYPT_MODE, skeySpec, ivParameterSpec)

            val decrypted = cipher.doFinal(content)
            return String(decrypted, charset(charsetName))
        } catch (e: Exception) {
            e.printStackTrace()
            throw ChapterException(novelId)
        }

    }

    /**
     * Does the reverse of decrypt, but returns null instead of throwing when anything fails.
     */
    fun encrypt(content: String, novelId: String): String? {
        try {
            val newSeed = sha1Hex("novel$novelId")

            val skeySpec = buildKey(newSeed)

            val cipher = Cipher.getInstance(transformation)
            val ivParameterSpec = buildIv(newSeed)
            cipher.init(Cipher.ENCRYPT_MODE, skeySpec, ivParameterSpec)

            val encrypted = cipher.doFinal(content.toByteArray())
            return Base64.encodeToString(encrypted, Base64.DEFAULT)
        } catch (e: Exception) {
            e.printStackTrace()
        }

        return null
    }


}
