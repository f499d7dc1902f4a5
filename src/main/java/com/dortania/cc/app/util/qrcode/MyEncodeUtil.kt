/*
 * Derives a short password from content and devSn: both are joined with a fixed suffix, hashed
 * with SHA-1, written as uppercase hex, then condensed by hexToAscii into characters from a
 * 64-symbol set. matchPassword and generatePassword run identical steps, and generatePassword also
 * writes a log line. An empty input or a hashing failure gives an empty string, never null.
 */
package com.dortania.cc.app.util.qrcode

import android.text.TextUtils
import com.dortania.cc.app.util.KLog
import java.nio.charset.Charset
import java.security.MessageDigest
import java.util.Locale

object MyEncodeUtil {
    // Password derived from the SHA-1 of content + devSn + a fixed suffix
    fun matchPassword(content: String, devSn: String): String? {
        // Order matters: content, then devSn, then the suffix; any other order changes the hash.
        val sbDeviceId = StringBuilder()
        if (TextUtils.isEmpty(content)) {
            return ""
        } else {
            sbDeviceId.append(content)
        }
        if (TextUtils.isEmpty(devSn)) {
            return ""
        } else {
            sbDeviceId.append(devSn)
        }
        sbDeviceId.append("AUTH_SALT_PLACEHOLDER")
        try {
            val bs = getHashByString(sbDeviceId.toString())
            val resultPassword = bytesToHex(bs)
            if (!TextUtils.isEmpty(resultPassword)) {
                // The 20-byte digest gives 40 hex characters, which are reduced here to 10.
                return hexToAscii(resultPassword)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return ""
    }

    // Same derivation as matchPassword
    fun generatePassword(content: String, devSn: String): String? {
        val sbDeviceId = StringBuilder()
        if (TextUtils.isEmpty(content)) {
            return ""
        } else {
            sbDeviceId.append(content)
        }
        if (TextUtils.isEmpty(devSn)) {
            return ""
        } else {
            sbDeviceId.append(devSn)
        }
        sbDeviceId.append("AUTH_SALT_PLACEHOLDER")
        try {
            val bs = getHashByString(sbDeviceId.toString())
            val resultPassword = bytesToHex(bs)
            if (!TextUtils.isEmpty(resultPassword)) {
                KLog.v("resultPassword generated")
                return hexToAscii(resultPassword)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return ""
    }

    // Maps every second hex byte to one of 64 characters: 0-9, @-Z, a-z, _
    fun hexToAscii(hex: String): String {
        val sb = StringBuilder()
        var i: Int
        var j = 0

        i = 0
        while (i < hex.length - 1) {
            val str = hex.substring(i, i + 2)
            val ch = str.toInt(16)
            // Only even-numbered pairs are used, which halves the output; an odd trailing
            // character is ignored.
            if (j % 2 == 0) {
                // Example: pair "4B" is 75, and 75 % 64 = 11, which falls in 10..36 and maps to 11
                // + 54 = 65, 'A'; values 0..9 become '0'..'9', 37..62 become 'a'..'z', and 63
                // becomes '_'.
                var result = ch % 64
                result = if (result < 10) {
                    result + 48
                } else if (result < 37) {
                    result + 64 - 10
                } else if (result < 63) {
                    result + 97 - 37
                } else {
                    '_'.code
                }
                sb.append(result.toChar())
            }
            i += 2
            j++
        }
        return sb.toString()
    }

    fun getHashByString(data: String): ByteArray {
        val bs: ByteArray
        try {
            val mDigest = MessageDigest.getInstance("SHA1")
            mDigest.reset()
            val charset = Charset.forName("UTF-8")
            val mBytes = data.toByteArray(charset)
            mDigest.update(mBytes)
            bs = mDigest.digest()
        } catch (e: Exception) {
            // An empty array becomes an empty hex string, so both callers return "".
            return "".toByteArray()
        }
        return bs
    }

    fun bytesToHex(data: ByteArray): String {
        val sb = StringBuilder()
        for (n in data.indices) {
            // Masking with 0xff reads the byte as 0..255, so -1 prints as "ff"; single digits get
            // a leading zero.
            val stmp = Integer.toHexString(data[n].toInt() and 0xff)
            if (stmp.length == 1) {
                sb.append("0")
            }
            sb.append(stmp)
        }
        return sb.toString().uppercase(Locale.CHINA)
    }
}
