package com.dortania.cc.app.spirit.protocol

import com.dortania.cc.app.util.KLog
import com.dortania.cc.spirit.protocol.IRConfig
import com.dortania.cc.spirit.protocol.Packet
import com.dortania.ccble.ModBusCRC16
import java.util.Calendar

class PacketCodeC {

    fun saveDaliControlConfig(infraredId: Int, configs: List<IRConfig>): Packet =
        Packet().apply {
            dataType = 0xC5
            // Offset by 0x80 within one byte: id 5 gives 0x85, id 0x80 wraps to 0x00.
            dataObject = (infraredId + 0x80) and 0xff

            val len = configs.size * 6
            // Masked to one byte: 42 configs give 253, but 43 give 259, which wraps to 3.
            dataLength = 0xff and (len + 1)

            KLog.v("wgj", "configDataLen=$len dataLength=$dataLength")

            var index = 0

            // Six bytes per config; an entry without a name is written as zeros
            for (ir in configs) {
                if (ir.infraredName.isEmpty()) {
                    for (k in 0..2) {
                        data[index++] = 0
                        data[index++] = 0
                    }
                } else {
                    // First match wins, so a name holding both "Can" and "Dali" gets 0, and so
                    // does an unmatched name.
                    if (ir.infraredName.contains("Can"))
                        data[index++] = 0
                    else if (ir.infraredName.contains("Rs485"))
                        data[index++] = 1
                    else if (ir.infraredName.contains("Lora"))
                        data[index++] = 2
                    else if (ir.infraredName.contains("Dali"))
                        data[index++] = 3
                    else
                        data[index++] = 0

                    data[index++] = (0xff and ir.infraredId).toByte()

                    when {
                        ir.remoteName.contains("组控") -> {
                            data[index++] = 1
                        }
                        ir.remoteName.contains("单控") -> {
                            data[index++] = 2
                        }
                        ir.remoteName.contains("广播") -> {
                            data[index++] = 3
                        }
                        else -> {
                            data[index++] = 0
                        }
                    }

                    data[index++] = (0xff and ir.remoteIndex).toByte()

                    when {
                        ir.keyName.contains("场景") -> {
                            data[index++] = 1
                        }
                        ir.keyName.contains("亮度") -> {
                            data[index++] = 2
                        }
                        else -> {
                            data[index++] = 0
                        }
                    }

                    data[index++] = (0xff and ir.keyIndex).toByte()
                }
            }


        }

    fun getVeriableAssignmentControl(id: Int): Packet {
        return Packet().apply {
            dataType = 0x76
            dataObject = 0xf0
            dataLength = 2
            data[0] = (0xff and id).toByte()
        }
    }

    fun setVeriableAssignmentControl(id: Int, value: Int): Packet {
        return Packet().apply {
            dataType = 0x76
            dataObject = 0xf1
            dataLength = 3

            // The id goes out as id + 1 (0..99 becomes 1..100). Out-of-range input leaves data
            // untouched, and negative values pass the check and are masked, so -1 is sent as 0xFF.
            if (id in 0..99 && value < 255) {
                data[0] = (0xff and (id + 1)).toByte()
                data[1] = (0xff and value).toByte()
            }

        }
    }

    fun setVeriable2AssignmentControl(id: Int, value: Int, id1: Int, value1: Int): Packet {
        return Packet().apply {
            dataType = 0x76
            dataObject = 0xf1
            dataLength = 5

            if (id in 0..99 && value < 255) {
                data[0] = (0xff and (id + 1)).toByte()
                data[1] = (0xff and value).toByte()
            }

            // Each pair is checked on its own, so one can be written while the other is skipped.
            if (id1 in 0..99 && value1 < 255) {
                data[2] = (0xff and (id1 + 1)).toByte()
                data[3] = (0xff and value1).toByte()
            }

        }
    }

    fun getAllVeriableAssignmentControl(): Packet {
        return Packet().apply {
            dataType = 0x76
            dataObject = 0xf2
            dataLength = 0
        }
    }

    fun callAdvancedSerialPort(id: Int): Packet {
        return Packet().apply {
            dataType = 0x76
            dataObject = 0xf3
            dataLength = 4
            data[0] = (0xff and id).toByte()
            data[1] = 0
            data[2] = 0
        }
    }

    fun sendOtherMainDeviceControl(infraredId: Int): Packet {
        return Packet().apply {
            dataType = 0xC0
            dataObject = 0xff and infraredId
            dataLength = 2
            data[0] = 1
        }
    }

    fun restart(password: Int = 116688): Packet {
        return Packet().apply {
            dataType = 0x09
            dataObject = 0x0f
            dataLength = 9
            // Password goes big-endian into bytes 0..3 and again into 4..7.
            data[0] = (password ushr 24 and 0xFF).toByte()
            data[1] = (password ushr 16 and 0xFF).toByte()
            data[2] = (password ushr 8 and 0xFF).toByte()
            data[3] = (password and 0xFF).toByte()

            //再写进去一遍
            data[4] = (password ushr 24 and 0xFF).toByte()
            data[5] = (password ushr 16 and 0xFF).toByte()
            data[6] = (password ushr 8 and 0xFF).toByte()
            data[7] = (password and 0xFF).toByte()
        }

    }

    fun obtainHostTime(): Packet {
        return Packet().apply {
            dataType = 0x05
            dataObject = 0x02
            dataLength = 0
        }
    }

    fun syncHostTime(): Packet {
        val calendar = Calendar.getInstance()
        val year = calendar.get(Calendar.YEAR)
        // Before 2000 the year cannot fit the one-byte offset, so a default Packet is returned
        // instead.
        if (year < 2000) return Packet()

        return Packet().apply {
            dataType = 0x05
            dataObject = 0x01
            dataLength = 7
            data[0] = ((year - 2000) and 0xff).toByte()
            // Calendar months start at 0, so 1 is added to send 1..12.
            data[1] = ((calendar.get(Calendar.MONTH) + 1) and 0xff).toByte()
            data[2] = (calendar.get(Calendar.DAY_OF_MONTH) and 0xff).toByte()
            data[3] = (calendar.get(Calendar.HOUR_OF_DAY) and 0xff).toByte()
            data[4] = (calendar.get(Calendar.MINUTE) and 0xff).toByte()
            data[5] = (calendar.get(Calendar.SECOND) and 0xff).toByte()
        }
    }

    fun downloadHostConfig(flashAddress: Int): Packet {
        return Packet().apply {
            dataType = 0xA1
            dataObject = 0x01
            dataLength = 5
            data[0] = (flashAddress ushr 24 and 0xFF).toByte()
            data[1] = (flashAddress ushr 16 and 0xFF).toByte()
            data[2] = (flashAddress ushr 8 and 0xFF).toByte()
            data[3] = (flashAddress and 0xFF).toByte()
        }
    }

    fun uploadHostConfig(flashAddress: Int, configs: ByteArray): Packet {
        return Packet().apply {
            dataType = 0xA1
            dataObject = 0x02
            dataLength = 1 + 4 + 512
            data[0] = (flashAddress ushr 24 and 0xFF).toByte()
            data[1] = (flashAddress ushr 16 and 0xFF).toByte()
            data[2] = (flashAddress ushr 8 and 0xFF).toByte()
            data[3] = (flashAddress and 0xFF).toByte()
            // Always copies exactly 512 bytes; a shorter configs array makes System.arraycopy
            // throw, and bytes past 512 are ignored.
            System.arraycopy(configs, 0, data, 4, 512)
        }
    }

    fun obtainFirmwareInfo(): Packet {
        return Packet().apply {
            dataType = 0xA0
            dataObject = 0x01
            dataLength = 0
        }
    }

    fun uploadHostToOneNet(): Packet {
        return Packet().apply {
            dataType = 0xE0
            dataObject = 0x00
            dataLength = 2
            data[0] = 1
        }
    }

    /**
     * Sends one 128-byte chunk starting at offset. A chunk that reaches past the end of fileBuf is
     * zero-padded and marked final, so a file whose size is a multiple of 128 needs one more call
     * with offset equal to its size to send the all-zero final chunk.
     */
    fun updateFirmware(fileBuf: ByteArray, offset: Int, sendCnt: Int, version: Int): Packet {
        var finish = false
        val buf = ByteArray(128)

        for (i in 0 until 128) {
            if ((offset + i) < fileBuf.size)
                buf[i] = fileBuf[offset + i]
            else {
                buf[i] = 0
                finish = true

            }
        }

        return Packet().apply {
            if (!finish)
                // As in the other builders, dataLength is one more than the bytes written: 2 + 128
                // + 2 bytes here give 133.
                dataLength = 1 + 4 + 128
            else
                dataLength = 1 + 4 + 128 + 4 + 2

            dataType = 0xA0
            data[0] = (0xff and sendCnt).toByte()
            // The second byte is the one's complement of the first, e.g. 3 followed by 0xFC.
            data[1] = (0xff and sendCnt).inv().toByte()
            System.arraycopy(buf, 0, data, 2, 128)

            // CRC covers the padded 128 bytes, not just the file bytes in them.
            val crc = ModBusCRC16.obtainFileCRC(buf)

            data[130] = crc.first
            data[131] = crc.second

            if (!finish)
                dataObject = 0x02
            else {
                dataObject = 0x03
                // Total length is rounded up to the chunk end, padding included: a 300-byte file
                // ends at offset 256, so len is 384.
                val len = offset + 128
                data[132] = (0xff and (len ushr 24)).toByte()
                data[133] = (0xff and (len ushr 16)).toByte()
                data[134] = (0xff and (len ushr 8)).toByte()
                data[135] = (0xff and len).toByte()

                data[136] = (0xff and (version ushr 8)).toByte()
                data[137] = (0xff and version).toByte()

            }


        }
    }

    fun obtainInfraredElemLength(infraredId: Int, page: Int, elemIndex: Int): Packet {
        // Sent as two big-endian bytes: id 5 gives 0x0C05, written as 0x0C, 0x05.
        val address = infraredId + 0xC00
        val cmd = 30

        return Packet().apply {
            dataType = 0xB3
            dataObject = 0x00
            dataLength = 6
            data[0] = (0xff and (address ushr 8)).toByte()
            data[1] = (0xff and address).toByte()
            data[2] = (0xff and cmd).toByte()
            // page and elemIndex are truncated to their low byte.
            data[3] = page.toByte()
            data[4] = elemIndex.toByte()
        }
    }

}
