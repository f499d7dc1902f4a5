package com.dortania.ccble

/**
 * CRC-16/MODBUS: polynomial 0xA001 (0x8005 reflected), start value 0xFFFF.
 */
object ModBusCRC16 {
    /**
     * Low byte first, as Modbus sends it: "123456789" gives 0x4B37, so (0x37, 0x4B).
     */
    fun obtainFileCRC(buf: ByteArray): Pair<Byte, Byte> {
        var crc = 0xFFFF
        for (b in buf) {
            crc = crc xor (b.toInt() and 0xFF)
            for (i in 0 until 8) {
                crc = if (crc and 1 != 0) (crc ushr 1) xor 0xA001 else crc ushr 1
            }
        }
        return Pair((crc and 0xFF).toByte(), (crc shr 8 and 0xFF).toByte())
    }
}
