/*
 * Converts between byte arrays or single bytes and two-digit hexadecimal text. Each byte is masked
 * with 0xFF so negative bytes map to 80–FF, and bytes are rebuilt from two characters as
 * high*16+low.
 */
package com.dortania.ccble

object HexBinaryTools{
    fun convertBinary2Hex(buf: ByteArray): String {
        val sb = StringBuilder()
        for (aBuf in buf) {
            var hex = Integer.toHexString(aBuf.toInt() and 0xFF)
            if (hex.length == 1) {
                hex = '0' + hex
            }
            sb.append(hex.uppercase())
        }
        return sb.toString()
    }

    fun convertHex2Binary(hexStr: String): ByteArray {
        // Two characters make one byte, so an odd trailing character is ignored, and a non-hex
        // character makes toInt(16) throw. Example: "1F" gives 1*16+15=31, and "FF" gives 255,
        // stored as -1.
        val bytes = ByteArray(hexStr.length / 2)
        for (i in bytes.indices) {
            val position = i * 2
            bytes[i] = (hexStr.substring(position, position + 1).toInt(16) * 16 + hexStr.substring(position + 1, position + 2)
                .toInt(16)).toByte()
        }
        return bytes
    }

    fun convertByteToHex(data: Byte): String {
        val hexString = StringBuilder()
        // Unlike convertBinary2Hex, this result stays lowercase.
        var hex = Integer.toHexString(data.toInt() and 0xFF)
        if (hex.length == 1) {
            hex = '0' + hex
        }
        hexString.append(hex)
        return hex
    }

    fun convertHexToByte(hexByte: String): Byte {
        val result: Byte
        result = (hexByte.substring(0, 1).toInt(16) * 16 + hexByte.substring(1, 2).toInt(16)).toByte()
        return result
    }
}
