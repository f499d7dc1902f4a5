package com.dortania.cc.app.spirit.protocol

import android.util.Log
import com.dortania.cc.app.and
import com.dortania.cc.hardware.model.DConfig
import com.dortania.cc.hardware.protocol.TypeConfig
import com.dortania.cc.spirit.protocol.IpHandleTool
import com.dortania.cc.spirit.protocol.Packet
import com.dortania.cc.spirit.sSwitch.switchParam
import com.dortania.ccble.HexBinaryTools
import io.netty.buffer.ByteBuf
import java.nio.charset.Charset

class PacketCodeC {

    fun addindustryToConfigList(id: Int, type: Int, controlName: String): Packet {
        val controlNameLimit = if (controlName.length > 5) {
            controlName.slice(IntRange(0, 4))
        } else controlName

        // Names are cut to their first five chars and sent twice, GB2312 then UTF-8, each behind a
        // one-byte length. For "客厅灯" that is 6 and 9 bytes, so dataLength = 3 + 6 + 1 + 9 + 1 =
        // 20, the last byte being the checksum slot.
        val dataNameGB2312 = controlNameLimit.toByteArray(Charset.forName("GB2312"))
        val dataNameUTF8 = controlNameLimit.toByteArray(Charset.forName("UTF-8"))

        val packet = Packet().apply {
            dataType = 0xE3
            dataObject = 0x20

            dataLength = 3 + dataNameGB2312.size + 1 + dataNameUTF8.size + 1
            data[0] = (id and 0xff).toByte()
            data[1] = (type and 0xff).toByte()

            data[2] = (dataNameGB2312.size and 0xff).toByte()
            System.arraycopy(dataNameGB2312, 0, data, 3, dataNameGB2312.size)

            data[2 + 1 + dataNameGB2312.size] = (dataNameUTF8.size and 0xff).toByte()
            System.arraycopy(
                dataNameUTF8,
                0,
                data,
                2 + 1 + dataNameGB2312.size + 1,
                dataNameUTF8.size
            )

        }

        return packet
    }

    fun addCurtiToConfigList(
        busId: Int,
        id: Int,
        type: Int,
        controlName: String
    ): Packet {
        val controlNameLimit = if (controlName.length > 5) {
            controlName.slice(IntRange(0, 4))
        } else controlName

        val dataNameUTF8 = controlNameLimit.toByteArray(Charset.forName("UTF-8"))

        return Packet().apply {
            dataType = 0xE3
            dataObject = 0x30

            dataLength = 1 + 2 + 1 + dataNameUTF8.size

            data[0] = (id and 0xff).toByte()
            // busId goes in the top three bits and type in the low five. For busId 2 and type 3
            // this gives 0x43. Higher bits of busId are dropped by the mask.
            data[1] = (((busId shl 5) or type) and 0xff).toByte()

            data[1 + 1] = (dataNameUTF8.size and 0xff).toByte()
            System.arraycopy(dataNameUTF8, 0, data, 1 + 1 + 1, dataNameUTF8.size)
        }
    }

    fun addIrToConfigList(id: Int, controlName: String): Packet {
        val controlNameLimit = if (controlName.length > 5) {
            controlName.slice(IntRange(0, 4))
        } else controlName

        val dataNameUTF8 = controlNameLimit.toByteArray(Charset.forName("UTF-8"))

        return Packet().apply {
            dataType = 0xE3
            dataObject = 0x40

            dataLength = 1 + 4 + 1 + dataNameUTF8.size
            data[0] = (id and 0xff).toByte()
            // Bytes 1 to 3 are always sent as zero. The name length sits at byte 4.
            data[1] = 0x00
            data[2] = 0x00
            data[3] = 0x00
            data[4] = (dataNameUTF8.size and 0xff).toByte()
            System.arraycopy(dataNameUTF8, 0, data, 1 + 4, dataNameUTF8.size)
        }
    }

    fun obtainInternetConfig(): Packet {
        val packet = Packet()
        packet.dataType = 0x01
        packet.dataObject = 0x0F
        packet.dataLength = 0
        return packet
    }

    fun getHostIdData(): Packet {
        val packet = Packet()
        packet.dataType = 0x04
        packet.dataObject = 0x02
        packet.dataLength = 0
        return packet
    }

    fun setHostIdData(srcId: String, mac: ByteArray): Packet {
        val sidByteArray = srcId.toByteArray(Charsets.UTF_8)
        val packet = Packet()
        packet.dataType = 0x04
        packet.dataObject = 0x03

        // The MAC is a fixed 6 bytes, so arraycopy throws if mac holds fewer than 6. The trailing
        // 1 is the checksum slot filled in by encodePacket.
        packet.dataLength = 1 + sidByteArray.size + 1 + 6 + 1

        packet.data[0] = sidByteArray.size.toByte()
        System.arraycopy(sidByteArray, 0, packet.data, 1, sidByteArray.size)

        packet.data[1 + sidByteArray.size] = 6
        System.arraycopy(mac, 0, packet.data, 1 + 1 + sidByteArray.size, 6)

        return packet
    }

    fun setHostPass(oldPass: String, newPass: String): Packet {
        val oldPassByteArray = oldPass.toByteArray(Charsets.UTF_8)
        val newPassByteArray = newPass.toByteArray(Charsets.UTF_8)
        val packet = Packet()

        packet.dataType = 0x06
        packet.dataObject = 0x80
        val oldPassSize = oldPassByteArray.size
        val newPassSize = newPassByteArray.size
        packet.dataLength = 1 + oldPassSize + 1 + newPassSize + 1

        packet.data[0] = oldPassSize.toByte()
        System.arraycopy(oldPassByteArray, 0, packet.data, 1, oldPassSize)

        packet.data[1 + oldPassSize] = newPassSize.toByte()
        System.arraycopy(newPassByteArray, 0, packet.data, 1 + 1 + oldPassSize, newPassSize)

        return packet
    }

    fun settingInternetConfig(
        port: String?, ip: String?, subnetMask: String?, gateway: String?,
        mac: String?
    ): Packet {

        val packet = Packet()
        packet.dataType = 0x01
        packet.dataObject = 0x0E
        // Port 2 + IP 4 + mask 4 + gateway 4 + MAC 6 = 20 bytes, plus the checksum byte.
        packet.dataLength = 21
        //写入端口号
        if (!port.isNullOrBlank()) {
            try {
                // The port is big-endian, so 8080 is written as 0x1F 0x90. A port that does not
                // parse leaves bytes 0 and 1 unwritten, because the exception is swallowed.
                val p = port.toInt()
                packet.data[0] = (p shr 8 and 0xff).toByte()
                packet.data[1] = (p and 0xff).toByte()
            } catch (e: Exception) {
            }
        }
        //写入IP
        if (ip != null && IpHandleTool.isIpAddr(ip)) {
            try {
                ip.split(".")?.let {
                    // A non-numeric octet makes `!!` throw. The catch then leaves the remaining
                    // octets of this field unwritten.
                    packet.data[2] = (it[0].toIntOrNull()!! and 0xff).toByte()
                    packet.data[3] = (it[1].toIntOrNull()!! and 0xff).toByte()
                    packet.data[4] = (it[2].toIntOrNull()!! and 0xff).toByte()
                    packet.data[5] = (it[3].toIntOrNull()!! and 0xff).toByte()
                }
            } catch (e: Exception) {

            }
        }

        //写入子网掩码
        if (subnetMask != null && IpHandleTool.isIpAddr(subnetMask)) {
            try {
                subnetMask.split(".")?.let {
                    packet.data[6] = (it[0].toIntOrNull()!! and 0xff).toByte()
                    packet.data[7] = (it[1].toIntOrNull()!! and 0xff).toByte()
                    packet.data[8] = (it[2].toIntOrNull()!! and 0xff).toByte()
                    packet.data[9] = (it[3].toIntOrNull()!! and 0xff).toByte()
                }

            } catch (e: Exception) {
            }

        }
        //写入网关地址
        if (gateway != null && IpHandleTool.isIpAddr(gateway)) {
            try {
                gateway.split(".")?.let {
                    packet.data[10] = (it[0].toIntOrNull()!! and 0xff).toByte()
                    packet.data[11] = (it[1].toIntOrNull()!! and 0xff).toByte()
                    packet.data[12] = (it[2].toIntOrNull()!! and 0xff).toByte()
                    packet.data[13] = (it[3].toIntOrNull()!! and 0xff).toByte()
                }
            } catch (e: Exception) {
            }

        }
        //写入MAC地址
        if (mac != null && IpHandleTool.stringIsMac(mac))
            // Unlike the fields above, this block has no try, so a bad hex pair propagates out of
            // the method.
            mac.split(":")?.let {
                packet.data[14] = HexBinaryTools.convertHexToByte(it[0])
                packet.data[15] = HexBinaryTools.convertHexToByte(it[1])
                packet.data[16] = HexBinaryTools.convertHexToByte(it[2])
                packet.data[17] = HexBinaryTools.convertHexToByte(it[3])
                packet.data[18] = HexBinaryTools.convertHexToByte(it[4])
                packet.data[19] = HexBinaryTools.convertHexToByte(it[5])
            }


        return packet
    }

    /**
     * 解析设备名称
     */

    fun parseConfigName(
        configNames: MutableList<String>,
        packet: Packet,
        configSize: Int,
        charset: Charset = Charsets.UTF_8
    ) {
        var temp = 0
        val range: IntRange
        // GBK names allow 1 to 10 bytes and others 1 to 15, matching five chars at 2 or 3 bytes
        // each.
        if ("GBK".equals(charset.name(), true)) {
            range = IntRange(1, 10)
        } else {
            range = IntRange(1, 15)
        }
        for (i in 0 until configSize) {
            val ns = packet.data[temp].and(0xff)
            temp += 1
            //检查长度
            if (temp + ns < packet.dataLength) {
                if (ns in range) {
                    val ss = packet.data.copyOfRange(temp, temp + ns)
                    configNames.add(i, String(ss, charset))
                    temp += ns
                } else configNames.add(i, "")
            }
        }
    }


    /**
     * 累加开关数据
     * */
    private fun cumulativeTargetValueSwitch(
        c: DConfig<String, switchParam>,
        targetValue: Long
    ): Long {
        // Ids 1 to 32 set BIT_8421[id - 1]. Larger ids wrap modulo 32 and are shifted left 24, so
        // id 33 uses index 0 shifted by 24.
        return if (c.value2.switchId <= 32) {
            val ss = c.value2.switchId - 1
            targetValue or TypeConfig.BIT_8421[ss].toLong()
        } else {
            val ss = (c.value2.switchId - 1) % 32 // 0-31
            targetValue or (TypeConfig.BIT_8421[ss].toLong() shl 24)
        }
    }

    /**
     * 累加可能控制位
     * */
    private fun cumulativeTargetValue(
        c: DConfig<String, Int>,
        targetValue: Long
    ): Long {
        return if (c.value2 <= 32) {
            val ss = c.value2 - 1
            targetValue or TypeConfig.BIT_8421[ss].toLong()
        } else {
            val ss = (c.value2 - 1) % 32 // 0-31
            targetValue or (TypeConfig.BIT_8421[ss].toLong() shl 24)
        }
    }

    fun decodePacket(resultBuf: ByteBuf): Packet {//解码数据包
        // 8 = three header bytes + type + object + two length bytes + head check. Replies must
        // start 00 55 89, and any mismatch returns an empty Packet. Bytes consumed by the failed
        // comparisons are not restored.
        if (!(resultBuf.isReadable(8)
                    && resultBuf.readByte() == 0x00.toByte()
                    && resultBuf.readByte() == 0x55.toByte()
                    && resultBuf.readByte() == 0x89.toByte())
        ) return Packet()
        val packet = Packet()
        packet.dataType = resultBuf.readByte().and(0xff)
        packet.dataObject = resultBuf.readByte().and(0xff)
        val lengthH = resultBuf.readByte()
        val lengthL = resultBuf.readByte()
        packet.setLengthHL(lengthH, lengthL)
        // If the head check fails or fewer than dataLength bytes remain, data is not read. The
        // packet is still returned, with its type, object and length already set.
        if (packet.dataHeadCheck.and(0xff) == (resultBuf.readByte()).and(0xff)
            && resultBuf.isReadable(packet.dataLength)
        ) {
            resultBuf.readBytes(packet.data)
            // The checksum is taken to be the final data byte.
            packet.dataCheck = packet.data.last().and(0xff)
        }
        printResultPacket(packet)
        return packet
    }

    private fun printResultPacket(packet: Packet) {
        var result = byteArrayOf(
            0x00, 0x55, 0x09,
            packet.dataType.toByte(),
            packet.dataObject.toByte(),
            packet.lengthH.toByte(),
            packet.lengthL.toByte(),
            packet.dataHeadCheck.toByte()
        )
        if (packet.dataLength != 0) {
            result = result.plus(packet.data)
        }
        Log.d("PacketCodeC", "接收-->" + HexBinaryTools.convertBinary2Hex(result))
    }


    fun encodePacket(packet: Packet, outBuf: ByteBuf) {
        outBuf.writeByte(0x00) //发送包头
        outBuf.writeByte(0x55)
        outBuf.writeByte(0x09)

        outBuf.writeByte(packet.dataType) //数据类型
        outBuf.writeByte(packet.dataObject)
        outBuf.writeByte(packet.lengthH)
        outBuf.writeByte(packet.lengthL)
        outBuf.writeByte(packet.dataHeadCheck)

        if (packet.dataLength != 0) {
            //初步计算校验位
            var check = 0
            packet.data.let { packetData ->
                for (i in 0 until packet.dataLength) {
                    check += packetData[i]
                }
                packetData[packet.data.lastIndex] = (check and 0xff).toByte()
                outBuf.writeBytes(packetData)
            }
        }
        val byteArray = ByteArray(outBuf.readableBytes())
        // This logs from index 0 of outBuf, so any bytes already in the buffer before this call
        // appear in the log too.
        outBuf.getBytes(0, byteArray)
        Log.d("PacketCodeC", "发送-->" + HexBinaryTools.convertBinary2Hex(byteArray))
    }

    fun queryCanBusId(): Packet {
        val packet = Packet()
        packet.dataType = 0x08
        packet.dataObject = 0x02
        packet.dataLength = 0
        return packet
    }
}
