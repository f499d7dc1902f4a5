package com.dortania.cc.app.spirit.protocol

import com.dortania.cc.app.util.ByteUtil
import com.dortania.cc.app.util.KLog
import com.dortania.cc.hardware.model.DConfig
import com.dortania.cc.spirit.protocol.IRConfig
import com.dortania.cc.spirit.protocol.Packet
import java.nio.charset.Charset

// Builders that assemble outgoing protocol packets for AIOS 86 channels and
// commands, LoRa settings, control and group names, and infrared forwarding
// and curtain configurations, each returning a filled Packet.
class PacketCodeC private constructor() {
    companion object {
        /**
         * One instance is created eagerly and shared by all callers.
         */
        private val instance: PacketCodeC = PacketCodeC()

        fun getInstance(): PacketCodeC {
            return instance
        }

        var screenOpenHex: String = "55 AA 00 20 00 01 90 00 00 00 00 00 00 00 00 00 02 90 01 91"
        var UVMaxValue: Int = 0
    }

    fun saveAios86TvChannelOnePacket(configs: List<DConfig<String?, Int>>): Packet {
        val packet = Packet()
        packet.dataType = 0xB7
        packet.dataObject = 0
        packet.dataLength = 35

        val addr = byteArrayOf(0x01, 0xA0.toByte(), 0x01) // 485地址
        packet.data[0] = 0xFF.toByte()
        System.arraycopy(addr, 0, packet.data, 1, addr.size)

        var index = 4
        // data[0] is 0xFF and data[1..3] hold the address, so values start at data[4]. The loop
        // stops after data[33], so at most the first 30 configs are written. A null value2 throws.
        outer@ for (config in configs) {
            packet.data[index++] = config.value2!!.toByte()
            if (index >= 34) {
                break@outer
            }
        }

        KLog.v("pcc", "Bytes 1=" + ByteUtil.bytes2HexStr(packet.data))
        return packet
    }

    fun saveAios86TvChannelTwoPacket(configs: List<DConfig<String?, Int>>): Packet {
        val packet = Packet()
        packet.dataType = 0xB7
        packet.dataObject = 0
        packet.dataLength = 33

        val addr = byteArrayOf(0x01, 0xA0.toByte(), 0x02) // 485地址
        packet.data[0] = 0xFF.toByte()
        System.arraycopy(addr, 0, packet.data, 1, addr.size)
        // channel values follow the 4-byte header
        var index = 4
        var temp = 0
        // Only configs from the 30th onward are written, starting at data[4].
        for (config in configs) {
            temp++

            if (temp >= 30) {
                packet.data[index++] = config.value2!!.toByte()
            }
        }

        KLog.v("pcc", "Bytes 2=" + ByteUtil.bytes2HexStr(packet.data))
        return packet
    }

    fun saveAios86CmdPacket(configs: List<DConfig<String?, Int>>): Packet {
        val packet = Packet()
        packet.dataType = 0xB7
        packet.dataObject = 0
        packet.dataLength = 37

        val addr = byteArrayOf(0x01, 0xA0.toByte(), 0x03) // 485地址
        packet.data[0] = 0xFF.toByte()
        System.arraycopy(addr, 0, packet.data, 1, addr.size)

        // 保存开关遥测命令
        var dataBuffer1 = 0
        var temp = 0
        val configSize = configs.size
        var dataBufferX = configSize / 8
        val dataBufferY = configSize % 8

        // This log reads configs[0], so an empty list throws before any byte is packed.
        KLog.v("pcc",
            "保存index=" + temp + " dataBufferX=" + dataBufferX + " configs.get(temp).value3=" + configs.get(
                temp).value3)

        // pack each group of 8 value3 flags into one byte, MSB first
        var i = 0
        // Each pass packs up to 8 value3 flags into one byte, most significant bit first, starting
        // at data[4]. dataBuffer1 is never reset, and toByte keeps only its low 8 bits, so a full
        // group of 8 pushes the earlier bits out. For example, 10 configs fill data[4] and
        // data[5], and the 2 flags of the short last group sit in the low bits of data[5].
        while (i < configSize) {
            val value = i + 8

            for (j in 0..7) {
                if (i + j == configSize) {
                    break
                }
                if (configs.get(i + j).value3 == 1) {
                    dataBuffer1 = dataBuffer1 shl 1
                    dataBuffer1 = dataBuffer1 or 0x01
                } else {
                    dataBuffer1 = dataBuffer1 shl 1
                    dataBuffer1 = dataBuffer1 or 0x00
                }
            }
            packet.data[temp + 4] = dataBuffer1.toByte()

            if (temp == dataBufferX) {
                break
            }

            temp++

            i = value
        }

        KLog.v("pcc", "Bytes=" + ByteUtil.bytes2HexStr(packet.data))
        return packet
    }


    /**
     * 修改工控机控制器按钮名称
     *
     * @return Packet
     */
    fun changeIndustrialControlNamePacket(target: Int, controlName: String): Packet {
        var controlName = controlName
        // The name is cut to 5 chars. Its GB2312 bytes, up to 10, fill data[1..10], and its UTF-8
        // bytes start at data[11]. Chars GB2312 cannot map are replaced by the charset's
        // replacement byte.
        if (controlName.length > 5) {
            controlName = controlName.slice(IntRange(0, 4))
        }
        val data1 = controlName.toByteArray(Charset.forName("GB2312"))
        val data2 = controlName.toByteArray(Charset.forName("UTF-8"))
        val packet = Packet()
        packet.dataType = 0xC1
        packet.dataObject = target and 0xFF
        packet.dataLength = 44

        packet.data[0] = 0x00 //调光板名字长度

        System.arraycopy(data1, 0, packet.data, 1, data1.size)
        System.arraycopy(data2, 0, packet.data, 11, data2.size)
        return packet
    }

    /***
     * 改变LORA信道
     *
     * @param channel   信道
     * @return Packet
     */
    fun changeLoraChannelPacket(channel: Int): Packet {
        val packet = Packet()
        packet.dataType = 0x46
        packet.dataObject = 0
        // The channel and self-discovery packets share type 0x46 and object 0 and differ only in
        // dataLength, 4 here.
        packet.dataLength = 4

        packet.data[0] = (channel and 0xFF).toByte()
        return packet
    }

    /***
     * 设置自发现
     *
     * @param enble   开关值
     * @return Packet
     */
    fun enbleLoraPacket(enble: Int): Packet {
        val packet = Packet()
        packet.dataType = 0x46
        packet.dataObject = 0
        packet.dataLength = 3

        packet.data[0] = (enble and 0xFF).toByte()
        return packet
    }

    /***
     * 查询LORA信息
     *
     * @return Packet
     */
    fun queryLoraInfoPacket(): Packet {
        val packet = Packet()
        packet.dataType = 0x46
        // Object 1 marks this as a query, so no payload is set.
        packet.dataObject = 1

        return packet
    }


    /**
     * 修改组控制器按钮名称
     *
     * @return Packet
     */
    fun changeGroupControlNamePacket(target: Int, controlName: String): Packet {
        var controlName = controlName
        // The name is cut to 5 chars. Its GB2312 bytes fill data[1..10] and its UTF-8 bytes start
        // at data[11].
        if (controlName.length > 5) {
            controlName = controlName.slice(IntRange(0, 4))
        }
        val data1 = controlName.toByteArray(Charset.forName("GB2312"))
        val data2 = controlName.toByteArray(Charset.forName("UTF-8"))
        val packet = Packet()
        packet.dataType = 0x84
        packet.dataObject = target and 0xFF
        packet.dataLength = 44

        packet.data[0] = 0x00 //调光板名字长度
        System.arraycopy(data1, 0, packet.data, 1, data1.size)
        System.arraycopy(data2, 0, packet.data, 11, data2.size)
        return packet
    }

    /***
     * 红外转发开关
     *
     * @param infraredId 0~255
     * @param controlIndex   0~255
     * @return Packet
     */
    fun infraredForwardingConfig(infraredId: Int, controlIndex: Int): Packet {
        val packet = Packet()
        // Any other controlIndex leaves dataType at the Packet default.
        when (controlIndex) {
            2 -> packet.dataType = 200 //"红外转发1"
            3 -> packet.dataType = 202 //"红外转发2"
            5 -> packet.dataType = 204 //"红外转发3"
            6 -> packet.dataType = 198 //"窗帘"
            8 -> packet.dataType = 196 //"转232接口"
        }
        packet.dataObject = infraredId and 0xff
        packet.dataLength = 0
        return packet
    }

    /***
     * 保存转232信息
     *
     * @param infraredId 0~255
     * @param configs    IR配置信息
     * @return Packet
     */
    fun saveChangeTo232Config(
        infraredId: Int,
        configs: List<IRConfig>,
    ): Packet {
        val packet = Packet()
        packet.dataType = 195
        packet.dataObject = infraredId and 0xff
        // The infix and binds looser than +, so this is (size + 1) masked to 8 bits.
        packet.dataLength = configs.size + 1 and 0xff
        var i = 0
        while (i < configs.size) {
            val irConfig = configs[i]
            // A config with an empty name leaves its byte unwritten, but the slot stays counted in
            // dataLength.
            if (!irConfig.infraredName.isEmpty()) {
                packet.data[i + 0] = (irConfig.infraredId and 0xff).toByte()
            }
            i += 1
        }
        return packet
    }

    /***
     * 保存红外转发信息
     *
     * @param infraredId 0~255
     * @param configs    IR配置信息
     * @return Packet
     */
    fun saveInfraredForwardingConfig(
        infraredId: Int,
        configs: List<IRConfig>,
    ): Packet {
        val packet = Packet()
        // This log reads configs[0], so an empty list throws here.
        KLog.v("onConfirm-" + configs.size + " |" + configs[0].toString())
        // Exactly 5 configs select type 199 and any other count selects 201. Each config takes 3
        // bytes, so 5 configs give dataLength 16.
        packet.dataType = if ((configs.size == 5)) 199 else 201
        packet.dataObject = infraredId and 0xff
        packet.dataLength = configs.size * 3 + 1 and 0xff
        var i = 0
        while (i < configs.size * 3) {
            val irConfig = configs[i / 3]
            packet.data[i + 0] = (irConfig.infraredId and 0xff).toByte()
            packet.data[i + 1] = (irConfig.remoteIndex and 0xff).toByte()
            packet.data[i + 2] = (irConfig.keyIndex and 0xff).toByte()
            i += 3
        }
        return packet
    }

    /***
     * 保存窗帘信息
     *
     * @param infraredId 0~255
     * @param configs    IR配置信息
     * @return Packet
     */
    fun saveCurtainConfig(
        infraredId: Int,
        configs: List<IRConfig>,
    ): Packet {
        val packet = Packet()
        packet.dataType = 201
        packet.dataObject = infraredId and 0xff
        packet.dataLength = configs.size * 3 + 1 and 0xff
        var i = 0
        while (i < configs.size * 3) {
            val irConfig = configs[i / 3]
            // Empty-name entries keep their 3-byte slot unwritten, so later entries stay at i =
            // index * 3.
            if (!irConfig.infraredName.isEmpty()) {
                packet.data[i + 0] = (irConfig.infraredId and 0xff).toByte()
                packet.data[i + 1] = (irConfig.remoteIndex and 0xff).toByte()
                packet.data[i + 2] = (irConfig.keyIndex and 0xff).toByte()
            }
            i += 3
        }
        return packet
    }

    /***
     * 新增其他主机遥控定义
     * @param infraredId 0~255
     * @param configs    IR配置信息
     * @return Packet
     */
    fun saveOtherMainDeviceControlConfig(infraredId: Int, configs: List<IRConfig>): Packet {
        val packet = Packet()
        packet.dataType = 203
        packet.dataObject = infraredId and 0xff
        val configDataLen = configs.size * 4
        packet.dataLength = configDataLen + 1 and 0xff
        KLog.v("pcc",
            "configDataLen=" + configDataLen + " dataLength=" + packet.dataLength)

        var i = 0
        for (irConfig in configs) {
            // Empty-name entries write four zeros, so every entry stays at i = index * 4. For
            // example, 6 configs give 24 bytes and dataLength 25.
            if (irConfig.infraredName.isEmpty()) {
                packet.data[i++] = 0
                packet.data[i++] = 0
                packet.data[i++] = 0
                packet.data[i++] = 0
            } else {
                packet.data[i++] = (irConfig.infraredId and 0xff).toByte()
                packet.data[i++] = (irConfig.remoteIndex and 0xff).toByte()
                packet.data[i++] = (irConfig.keyIndex and 0xff).toByte()
                packet.data[i++] = (irConfig.keyIndex1 and 0xff).toByte()
            }
        }
        return packet
    }

}
