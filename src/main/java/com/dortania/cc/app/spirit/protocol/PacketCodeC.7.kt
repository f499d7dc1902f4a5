package com.dortania.cc.app.spirit.protocol

import com.dortania.cc.hardware.model.DConfig
import com.dortania.cc.hardware.protocol.TypeConfig
import com.dortania.cc.spirit.protocol.Packet
import com.dortania.cc.spirit.protocol.TimingConfig

object PacketCodeC {

    /**
     * 定时器组控制命令（0x17）
     */
    fun changeTimerGroupControl(
        groupId: Int,
        configList: List<DConfig<String?, Int?>>
    ): Packet {
        val packet = Packet()
        packet.dataType = 0x17
        // Only the low 8 bits of groupId are kept, so 256 becomes 0.
        packet.dataObject = groupId and 0xFF
        // In every packet with a payload, dataLength is the payload size plus one: 6 mask bytes
        // give 7.
        packet.dataLength = 7

        var loopOffset = 0
        var relayOffset = 0
        for (dConfig in configList) {
            // A loop bit is set only when the relay bit for the same value2 is set too, so the
            // loop mask is always a subset of the relay mask.
            if (dConfig.value5 == 1 && dConfig.value6 == 1) {
                // value2 is 1-based, so value2 3 selects BIT_8421[2], and 33 wraps onto the same
                // slot as 1. A value2 of 0 gives index -1 and throws, and a null value2 also
                // throws.
                loopOffset = loopOffset or TypeConfig.BIT_8421[(dConfig.value2!! - 1) % 32]
            }
            if (dConfig.value6 == 1) {
                relayOffset = relayOffset or TypeConfig.BIT_8421[(dConfig.value2!! - 1) % 32]
            }
        }

        // 写入3字节 Loop Offset
        packet.data[0] = (loopOffset and 0xFF).toByte()
        // Low byte goes first, so 0x012345 is sent as 0x45, 0x23, 0x01. Mask bits above bit 23 are
        // dropped.
        packet.data[1] = ((loopOffset shr 8) and 0xFF).toByte()
        packet.data[2] = ((loopOffset shr 16) and 0xFF).toByte()

        // 写入3字节 Relay Offset
        packet.data[3] = (relayOffset and 0xFF).toByte()
        packet.data[4] = ((relayOffset shr 8) and 0xFF).toByte()
        packet.data[5] = ((relayOffset shr 16) and 0xFF).toByte()

        return packet
    }

    /**
     * 获取组控制命令（0x18）
     * Payload: 1 byte, 固定为0x01
     */
    fun obtainTimerGroupControl(groupId: Int): Packet {
        val packet = Packet()
        packet.dataType = 0x18
        packet.dataObject = groupId and 0xFF
        packet.dataLength = 2

        packet.data[0] = 0x01
        return packet
    }

    /**
     * 启用/禁用定时器命令（0x14）
     */
    fun changeTimerStatusPacket(
        timerId: Int,
        status: Boolean
    ): Packet {
        val packet = Packet()
        packet.dataType = 0x14
        packet.dataObject = timerId and 0xFF
        packet.dataLength = 2

        packet.data[0] = if (status) 1.toByte() else 0.toByte()
        return packet
    }

    /**
     * 获取定时器使能状态（0x15）
     * Payload: None
     */
    fun obtainTimerStatusPacket(): Packet {
        val packet = Packet()
        packet.dataType = 0x15
        packet.dataObject = 0x00
        // Requests with no payload use 0 here, not 1.
        packet.dataLength = 0
        return packet
    }


    /**
     * 设置定时器时间命令（0x10）
     */
    fun changeTimerTimePacket(
        timerId: Int,
        status: Boolean,
        hour: Int,
        minute: Int
    ): Packet {
        val packet = Packet()
        packet.dataType = 0x10
        packet.dataObject = timerId and 0xFF
        packet.dataLength = 4

        packet.data[0] = if (status) 1.toByte() else 0.toByte()
        // Hour and minute are sent as single bytes with no range check. Values above 255 keep only
        // their low 8 bits.
        packet.data[1] = (hour and 0xFF).toByte()
        packet.data[2] = (minute and 0xFF).toByte()
        return packet
    }

    /**
     * 获取定时器信息包（0x11）
     */
    fun obtainTimerTimePacket(): Packet {
        val packet = Packet()
        packet.dataType = 0x11
        packet.dataObject = 0xFF
        packet.dataLength = 0
        return packet
    }

    /**
     * 获取定时控制命名
     */
    fun obtainTimingNamePacket(): Packet {
        val packet = Packet()
        packet.dataType = 150
        packet.dataObject = 255
        packet.dataLength = 0
        return packet
    }

    /**
     * 设置每个组定时控制器定时配置
     * 每个配置4字节：类型 + ID + 开启时间索引 + 关闭时间索引
     */
    fun changeTimingPacket(
        groupId: Int,
        configList: List<TimingConfig>
    ): Packet {
        val packet = Packet()
        val dataSize: Int = configList.size * 4
        packet.dataType = 148 //0x94
        packet.dataObject = groupId and 0xFF
        // For example, 3 configs give 12 payload bytes and a dataLength of 13.
        packet.dataLength = dataSize + 1
        var index = 0
        while (index < dataSize) {
            val config = configList[index / 4]
            // Each config takes 4 bytes at offset 4 times its position. A null config sends type
            // and ID as 0 but still sends its two time indices.
            packet.data[index] =
                (if (config.config == null) 0 else (config.config!!.value3 and 0xFF)).toByte() // 类型
            packet.data[index + 1] =
                (if (config.config == null) 0 else (config.config!!.value2!! and 0xFF)).toByte() // ID
            packet.data[index + 2] = (config.timeOnIndex and 0xFF).toByte() // 开启时间索引
            packet.data[index + 3] = (config.timeOffIndex and 0xFF).toByte() // 关闭时间索引
            index += 4
        }
        return packet
    }

    /**
     * 获取所有定时配置
     */
    fun obtainTimingConfigPacket(groupId: Int): Packet {
        val packet = Packet()
        packet.dataType = 149
        packet.dataObject = groupId and 0xFF
        packet.dataLength = 0
        return packet
    }

    /**
     * 0xe2 生长灯组选择
     * 更改组控制器
     * group1~group24启用
     */
    fun changeRuoqiGroupControlPacket(configs: List<DConfig<String?, Int?>>): Packet {
        val packet = Packet()
        packet.dataType = 226 //0xe2
        packet.dataObject = 0
        packet.dataLength = 4
        var eC: Int = 0

        for (config in configs) {
            if (config.value4) { // 每一个组状态
                eC = eC or TypeConfig.BIT_8421[(config.value2!! - 1) % 32]
            }
        }

        packet.data[0] = (eC and 0xFF).toByte()
        packet.data[1] = ((eC shr 8) and 0xFF).toByte()
        packet.data[2] = ((eC shr 16) and 0xFF).toByte()
        return packet
    }

    fun obtainRuoqiGroupControlPacket(): Packet {
        val packet = Packet()
        packet.dataType = 226
        // Under dataType 226, each read uses its write's dataObject plus 16: 0 becomes 16, 32
        // becomes 48, and 64 becomes 80.
        packet.dataObject = 16
        packet.dataLength = 0
        return packet
    }


    /**
     * 生长灯组接口，公共控制
     * 更改组控制器
     */
    fun changeRuoqiPublicControlPacket(configs: List<DConfig<String?, Int?>>): Packet {
        val packet = Packet()
        packet.dataType = 226
        packet.dataObject = 64
        packet.dataLength = 6
        var eC: Long = 0

        for (config in configs) {
            if (config.value4) { // 每一个组状态
                eC = cumulativeTargetValue(config, eC)
            }
        }

        packet.data[0] = (eC and 0xFF).toByte()
        packet.data[1] = ((eC shr 8) and 0xFF).toByte()
        packet.data[2] = ((eC shr 16) and 0xFF).toByte()
        packet.data[3] = ((eC shr 24) and 0xFF).toByte()
        // Five bytes carry bits 0 to 39 of the accumulated value. Higher bits are not sent.
        packet.data[4] = ((eC shr 32) and 0xFF).toByte()
        return packet
    }

    fun obtainRuoqiPublicControlPacket(): Packet {
        val packet = Packet()
        packet.dataType = 226
        packet.dataObject = 80
        packet.dataLength = 0
        return packet
    }


    /**
     * 生长灯组接口，开关控制
     * 更改组控制器
     */
    fun changeRuoqiSwitchControlPacket(configs: List<DConfig<String?, Int?>>): Packet {
        val packet = Packet()
        packet.dataType = 226
        packet.dataObject = 32
        packet.dataLength = 8
        var eC: Long = 0

        for (config in configs) {
            if (config.value4) { // 每一个组状态
                eC = cumulativeTargetValue(config, eC)
            }
        }

        packet.data[0] = (eC and 0xFF).toByte()
        packet.data[1] = ((eC shr 8) and 0xFF).toByte()
        packet.data[2] = ((eC shr 16) and 0xFF).toByte()
        packet.data[3] = ((eC shr 24) and 0xFF).toByte()
        packet.data[4] = ((eC shr 32) and 0xFF).toByte()
        packet.data[5] = ((eC shr 40) and 0xFF).toByte()
        // Seven bytes carry bits 0 to 55 of the accumulated value. Higher bits are not sent.
        packet.data[6] = ((eC shr 48) and 0xFF).toByte()

        return packet
    }

    fun obtainRuoqiSwitchControlPacket(): Packet {
        val packet = Packet()
        packet.dataType = 226
        packet.dataObject = 48
        packet.dataLength = 0
        return packet
    }


    /**
     * 触摸开关
     * 更改组控制器
     */
    fun changeTouchSwitchPacket(configs: List<TimingConfig>): Packet {
        val packet = Packet()
        packet.dataType = 0x3
        packet.dataObject = 4
        // This length is fixed whatever the list size: 64 payload bytes, which is 32 two-byte
        // entries.
        packet.dataLength = 0x41
        var i = 0
        while (i < configs.size * 2) {
            val config = configs[i / 2].config
            // A null config leaves its two bytes as Packet set them, and the next config still
            // goes in the following slot.
            if (config != null) {
                var value = 0
                // value3 0 and 1 both send 0, 2 sends 1, and 3 sends 2. Any other value3 also
                // sends 0.
                when (config.value3) {
                    0 -> value = 0
                    1 -> value = 0
                    2 -> value = 1
                    3 -> value = 2
                }

                val value2 = config.value2!!
                packet.data[i] = (value and 0xFF).toByte()
                packet.data[i + 1] = (value2 and 0xFF).toByte()
            }
            i += 2
        }
        return packet
    }

    fun obtainTouchSwitchPacket(): Packet {
        val packet = Packet()
        packet.dataType = 0x3
        packet.dataObject = 0x5
        packet.dataLength = 0
        return packet
    }

    /**
     * 创建获取组控制状态数据包
     */
    fun obtainGroupControlStatusPacket(): Packet {
        val packet = Packet()
        packet.dataType = 131
        packet.dataObject = 1
        packet.dataLength = 0

        return packet
    }

    /**
     * 更改组控制状态
     */
    fun changeGroupControlStatusPacket(target: Int, status: Int): Packet {
        val packet = Packet()
        packet.dataType = 129
        packet.dataObject = (target) and 0xFF

        packet.dataLength = 2
        packet.data[0] = (status and 0xFF).toByte()

        return packet
    }

    @JvmStatic
    fun changeGroupControlStatusPacketNew(target: Int, status: Int): Packet {
        val packet = Packet()
        packet.dataType = 129
        packet.dataObject = (target) and 0xFF

        packet.dataLength = 2
        packet.data[0] = (status and 0xFF).toByte()

        return packet
    }

    /**
     * 配置对应组定时
     */
    fun changeGroupTimingPacket(
        groupId: Int,
        dConfig: DConfig<String?, Int?>,
        groupStatus: Int,
        timingDirection: Int
    ): Packet {
        val packet = Packet()
        packet.dataType = 150
        packet.dataObject = (groupId) and 0xFF
        packet.dataLength = 4

        packet.data[0] = (groupStatus and 0xFF).toByte()
        packet.data[1] = ((dConfig.value2!! and 0xFF)).toByte()
        packet.data[2] = (timingDirection and 0xFF).toByte()

        return packet
    }

    /**
     * 获取对应组定时
     */
    fun obtainGroupTimingPacket(groupId: Int, groupStatus: Int): Packet {
        val packet = Packet()
        packet.dataType = 150
        // dataType 150 is shared by three packets. The name request uses object 255, the group
        // timing write uses groupId, and this read uses groupId plus 63, so groupId 1 becomes 64.
        // Sums above 255 wrap around.
        packet.dataObject = (groupId + 63) and 0xFF
        packet.dataLength = 2

        packet.data[0] = (groupStatus and 0xFF).toByte()

        return packet
    }

    /**
     * 设置传感器元素配置
     */
    fun obtainSensorElemSet(infraredId: Int, outMode: Int, ledMode: Int, Sensor_dB: Int): Packet {
        val addr = infraredId + 0x0c00
        val packet = Packet()
        packet.dataType = 0xB3
        packet.dataObject = 0x0
        packet.dataLength = 7
        // The address goes high byte first, unlike the masks: infraredId 5 gives 0x0C05, sent as
        // 0x0C, 0x05.
        packet.data[0] = ((addr shr 8) and 0xFF).toByte()
        packet.data[1] = (addr and 0xFF).toByte()
        packet.data[2] = 0x1A
        // toByte keeps only the low 8 bits, the same as masking with 0xFF.
        packet.data[3] = outMode.toByte()
        packet.data[4] = ledMode.toByte()
        packet.data[5] = Sensor_dB.toByte()

        return packet
    }
}
