package com.dortania.cc.app.util

import com.dortania.ccble.HexBinaryTools

object ByteUtil {
    /**
     * Two upper-case digits per byte, no separator: 0x0A 0xFF gives "0AFF".
     */
    fun bytes2HexStr(bytes: ByteArray): String = HexBinaryTools.convertBinary2Hex(bytes)

    /**
     * Spaces are skipped, so "55 AA 01" and "55AA01" both give 0x55 0xAA 0x01.
     */
    fun hexStr2bytes(hexStr: String): ByteArray = HexBinaryTools.convertHex2Binary(hexStr.replace(" ", ""))

    fun byteHexStr(b: Byte): String = HexBinaryTools.convertByteToHex(b)
}
