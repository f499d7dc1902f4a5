/*
 * Encrypts strings with AES/ECB/PKCS5Padding under the key string keyBytes, and turns ciphertext
 * into uppercase hex text and back. encode takes the UTF-8 bytes, encrypts them with a Cipher made
 * for that call and hex-encodes the result; decode runs the same steps in reverse. A second path
 * shares one KeyGenerator and one Cipher, which init builds lazily behind isInited.
 */
package com.dortania.cc.spirit.protocol

import android.annotation.SuppressLint
import java.io.UnsupportedEncodingException
import java.nio.charset.Charset
import java.security.InvalidKeyException
import java.security.NoSuchAlgorithmException
import javax.crypto.BadPaddingException
import javax.crypto.Cipher
import javax.crypto.IllegalBlockSizeException
import javax.crypto.KeyGenerator
import javax.crypto.NoSuchPaddingException
import javax.crypto.spec.SecretKeySpec

@SuppressLint("GetInstance")
object AESUtil {
    /**
     * Becomes true at the end of init, so genKey and the byte-array encrypt call init only on
     * their first use.
     */
    var isInited = false
    private var keyGen: KeyGenerator? = null
    private var cipher: Cipher? = null
    val algorithmStr = "AES/ECB/PKCS5Padding"
    private val TAG: Any = "AES"
    /**
     * Used as the password by encode and decode; its UTF-8 byte length must be 16, 24 or 32 for
     * AES to accept it.
     */
    private val keyBytes = "YOUR_AES_KEY_16B"

    private fun init() {
        try {
            keyGen = KeyGenerator.getInstance("AES")
        } catch (e: NoSuchAlgorithmException) {
            e.printStackTrace()
        }
        keyGen!!.init(128)
        try {
            cipher = Cipher.getInstance(algorithmStr)
        } catch (e: NoSuchAlgorithmException) {
            e.printStackTrace()
        } catch (e: NoSuchPaddingException) {
            e.printStackTrace()
        }
        isInited = true
    }

    private fun genKey(): ByteArray {
        if (!isInited) {
            init()
        }
        return keyGen!!.generateKey().encoded
    }

    private fun encrypt(content: ByteArray, keyBytes: ByteArray): ByteArray? {
        var encryptedText: ByteArray? = null
        if (!isInited) {
            init()
        }
        val key = SecretKeySpec(keyBytes, "AES")
        try {
            cipher!!.init(Cipher.ENCRYPT_MODE, key)
        } catch (e: InvalidKeyException) {
            e.printStackTrace()
        }
        try {
            encryptedText = cipher!!.doFinal(content)
        } catch (e: IllegalBlockSizeException) {
            e.printStackTrace()
        } catch (e: BadPaddingException) {
            e.printStackTrace()
        }
        return encryptedText
    }

    /**
     * Builds a fresh Cipher for each call and never touches the shared one or init; any caught
     * exception is printed and null is returned.
     */
    private fun encrypt(content: String, password: String): ByteArray? {
        try {
            val keyStr = getKey(password)
            val key = SecretKeySpec(keyStr, "AES")
            val cipher = Cipher.getInstance(algorithmStr)
            val charset: Charset = Charset.forName("utf-8")
            val byteContent: ByteArray = content.toByteArray(charset)
            cipher.init(Cipher.ENCRYPT_MODE, key) // 初始化为加密模式的密码器
            return cipher.doFinal(byteContent) // 加密

        } catch (e: NoSuchAlgorithmException) {
            e.printStackTrace()
        } catch (e: NoSuchPaddingException) {
            e.printStackTrace()
        } catch (e: InvalidKeyException) {
            e.printStackTrace()
        } catch (e: UnsupportedEncodingException) {
            e.printStackTrace()
        } catch (e: IllegalBlockSizeException) {
            e.printStackTrace()
        } catch (e: BadPaddingException) {
            e.printStackTrace()
        }
        return null
    }

    /**
     * Uses the same key derivation and transformation as the string encrypt; input whose length is
     * not a multiple of 16, or that fails unpadding, yields null.
     */
    private fun decrypt(content: ByteArray?, password: String): ByteArray? {
        try {
            val keyStr = getKey(password)
            val key = SecretKeySpec(keyStr, "AES")
            val cipher = Cipher.getInstance(algorithmStr)
            cipher.init(Cipher.DECRYPT_MODE, key)
            return cipher.doFinal(content)
        } catch (e: NoSuchAlgorithmException) {
            e.printStackTrace()
        } catch (e: NoSuchPaddingException) {
            e.printStackTrace()
        } catch (e: InvalidKeyException) {
            e.printStackTrace()
        } catch (e: IllegalBlockSizeException) {
            e.printStackTrace()
        } catch (e: BadPaddingException) {
            e.printStackTrace()
        }
        return null
    }

    /**
     * Returns the password's UTF-8 bytes as they are, with no hashing or padding, so a
     * 16-character ASCII password gives an AES-128 key; the 24-byte array is used only when
     * password is null.
     */
    private fun getKey(password: String?): ByteArray {
        var kLen = 24
        val kBytes = ByteArray(kLen)
        if (password != null) {
            return password.toByteArray(charset = Charsets.UTF_8)
        }
        return kBytes
    }

    /**
     * Emits two uppercase hex digits per byte, so bytes 10 and -1 give "0AFF"; a null array throws
     * at the !!.
     */
    fun parseByte2HexStr(buf: ByteArray?): String {
        val sb = StringBuffer()
        for (i in buf!!.indices) {
            // mask to an unsigned value so every byte yields two hex digits
            var hex: String = Integer.toHexString(buf.get(i).toInt() and 0xFF)
            if (hex.length == 1) {
                hex = "0" + hex
            }
            hex = hex.uppercase()
            sb.append(hex)
        }
        return sb.toString()
    }

    /**
     * Reads two digits per byte, high digit first: "1F" gives 1*16+15 = 31, and "FF" gives 255,
     * which is stored as -1. Empty input returns null, an odd last character is ignored, and a
     * non-hex character throws NumberFormatException.
     */
    fun parseHexStr2Byte(hexStr: String): ByteArray? {
        if (hexStr.length < 1) {
            return null
        }
        val result = ByteArray(hexStr.length / 2)
        run {
            var i = 0
            while (i < hexStr.length / 2) {
                val high: Int = hexStr.substring(i * 2, i * 2 + 1).toInt(16)
                val low: Int = hexStr.substring(i * 2 + 1, i * 2 + 2).toInt(16)
                result[i] = (high * 16 + low).toByte()
                ++i
            }
        }
        return result
    }

    /**
     * PKCS5 padding makes the output 32 hex characters per 16-byte block; a null from encrypt
     * makes parseByte2HexStr throw.
     */
    fun encode(content: String): String {
        return parseByte2HexStr(encrypt(content, keyBytes))
    }

    /**
     * Reverses encode under the same key and reads the plaintext as UTF-8; a null from decrypt
     * throws at the !!.
     */
    fun decode(content: String): String {
        return String(decrypt(parseHexStr2Byte(content), keyBytes)!!)
    }

}
