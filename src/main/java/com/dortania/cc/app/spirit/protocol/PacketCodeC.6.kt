package com.dortania.cc.app.spirit.protocol

import com.dortania.cc.hardware.model.DConfig
import com.dortania.cc.hardware.protocol.TypeConfig
import com.dortania.cc.spirit.protocol.Packet
import com.dortania.cc.spirit.sSwitch.switchParam

object PacketCodeC {

    fun deleteIndustryControl(groupId: Int): Packet {
        return Packet().apply {
            dataType = 0xE3
            dataObject = 0x21
            dataLength = 2
            // groupId is truncated to its low byte, so ids above 255 wrap.
            data[0] = groupId.toByte()
        }
    }

    fun deleteCurtainControl(groupId: Int): Packet {
        return Packet().apply {
            dataType = 0xE3
            dataObject = 0x31
            dataLength = 2
            data[0] = groupId.toByte()
        }
    }

    fun deleteIrControl(groupId: Int): Packet {
        return Packet().apply {
            dataType = 0xE3
            dataObject = 0x41
            dataLength = 2
            data[0] = groupId.toByte()
        }
    }

    fun uploadGroupControlConfig(configs: List<DConfig<String, Int>>): Packet {
        val length = configs.size * 3
        return Packet().apply {
            dataType = 0xE0
            dataObject = 6
            dataLength = length + 2
            // The count is masked to one byte, so more than 255 configs wraps this count while
            // every entry is still written.
            data[0] = (configs.size and 0xFF).toByte()
            // Each config takes three bytes after the leading count byte, so two configs give
            // dataLength 8 (1 + 6 payload bytes + 1).
            for (i in 0 until length step 3) {
                val config = configs[i / 3]
                data[i + 1] = (config.value2 and 0xFF).toByte()
                // When value4 is set, only the high bit of the entry's second byte is set; the
                // third byte is always zero.
                data[i + 2] = (if (config.value4) 128.toByte() else 0.toByte())
                data[i + 3] = 0.toByte()
            }
        }
    }

    fun changeCurtainNamePacket(target: Int, curtainName: String): Packet {
        // The cut is made on five chars, not bytes. After UTF-8 encoding a name can still take up
        // to 15 bytes, e.g. four CJK chars become 12 bytes and dataLength 14.
        val name = if (curtainName.length > 5) {
            curtainName.slice(0..4)
        } else
            curtainName
        val array = name.toByteArray(Charsets.UTF_8)
        return Packet().apply {
            dataType = 0xD5
            dataObject = (target and 0xFF)
            dataLength = array.size + 2
            data[0] = (array.size and 0xFF).toByte()
            System.arraycopy(array, 0, data, 1, array.size)
        }
    }

    fun changeInfraredNamePacket(target: Int, infraredName: String): Packet {
        val name = if (infraredName.length > 5) {
            infraredName.slice(0..4)
        } else
            infraredName
        val array = name.toByteArray(Charsets.UTF_8)
        return Packet().apply {
            dataType = 0x35
            dataObject = (target and 0xFF)
            dataLength = array.size + 2
            data[0] = (array.size and 0xFF).toByte()
            System.arraycopy(array, 0, data, 1, array.size)
        }
    }

    fun obtainSwitchNames(): Packet {
        return Packet().apply {
            dataType = 0x62
            dataObject = 0xFF
            dataLength = 0
        }
    }

    fun obtainTimerNames(): Packet {
        return Packet().apply {
            dataType = 0x13
            dataObject = 0xFF
            dataLength = 0
        }
    }

    fun obtainCurtainNames(): Packet {
        return Packet().apply {
            dataType = 0xD6
            dataObject = 0xFF
            dataLength = 0
        }
    }

    fun obtainInfraredNames(): Packet {
        return Packet().apply {
            dataType = 0x36
            dataObject = 0xFF
            dataLength = 0
        }
    }

    fun obtainControlNames(): Packet {
        return Packet().apply {
            dataType = 0xC2
            dataObject = 0xFF
            dataLength = 0
        }
    }

    fun obtainGroupControlNames(): Packet {
        return Packet().apply {
            dataType = 0x85
            dataObject = 0xFF
            dataLength = 0
        }
    }

    fun changeGroupSwitchControl(
        groupId: Int,
        configList: List<DConfig<String, switchParam>>
    ): Packet {
        var config1: Long = 0
        var config2: Long = 0
        for (config in configList) {
            if (config.value5 == 1)
                config1 = cumulativeTargetValueSwitch(config, config1)
            if (config.value6 == 1)
                config2 = cumulativeTargetValueSwitch(config, config2)
        }
        return Packet().apply {
            dataType = 0x99
            dataObject = (groupId and 0xFF)
            dataLength = 15
            // i shl 3 is i * 8, so each mask goes out as 7 little-endian bytes (56 bits). The
            // value6 mask fills data[0..6] and the value5 mask fills data[7..13]. Bits above 55
            // are dropped.
            for (i in 0 until 7) {
                data[i] = ((config2 shr (i shl 3)) and 0xFF).toByte()
                data[i + 7] = ((config1 shr (i shl 3)) and 0xFF).toByte()
            }
        }
    }

    fun changeGroupTimerControl(
        groupId: Int,
        groupStatus: Int,
        configList: List<DConfig<String, Int>>
    ): Packet {
        var config1 = 0
        var config2 = 0
        for (config in configList) {
            // Here value6 feeds the first mask and value5 the second. This order is the reverse of
            // changeGroupOtherControl.
            if (config.value6 == 1) config1 =
                TypeConfig.BIT_8421[((config.value2 - 1) % 32)] or config1
            if (config.value5 == 1) config2 =
                TypeConfig.BIT_8421[((config.value2 - 1) % 32)] or config2
        }
        return Packet().apply {
            dataType = 0x8C
            dataObject = (groupId and 0xFF)
            dataLength = 6
            data[0] = (groupStatus and (0xFF)).toByte()
            // Only the low 16 bits of each mask are sent, so bits chosen by value2 from 17 to 32
            // do not reach the packet.
            data[1] = (config1 and 0xFF).toByte()
            data[2] = ((config1 shr 8) and 0xFF).toByte()
            data[3] = (config2 and 0xFF).toByte()
            data[4] = ((config2 shr 8) and 0xFF).toByte()
        }
    }

    fun obtainGroupTimerControl(groupId: Int, groupStatus: Int): Packet {
        return Packet().apply {
            dataType = 0x8D
            dataObject = (groupId and 0xFF)
            dataLength = 2
            data[0] = (groupStatus and 0xFF).toByte()
        }
    }

    fun obtainGroupSwitchControl(groupId: Int): Packet {
        return Packet().apply {
            dataType = 0x99
            // The query shares type 0x99 with changeGroupSwitchControl and is told apart only by
            // this offset, e.g. groupId 1 becomes object 128.
            dataObject = ((groupId + 127) and 0xFF)
            dataLength = 2
        }
    }

    fun changeGroupOtherControl(
        groupId: Int,
        groupStatus: Int,
        configList: List<DConfig<String, Int>>
    ): Packet {
        var config1 = 0
        var config2 = 0
        for (config in configList) {
            if (config.value5 == 1) config1 =
                config1 or TypeConfig.BIT_8421[(config.value2 - 1) % 32]
            if (config.value6 == 1) config2 =
                config2 or TypeConfig.BIT_8421[(config.value2 - 1) % 32]
        }
        return Packet().apply {
            dataType = 0x9A
            dataObject = (groupId and 0xFF)
            dataLength = 8
            data[0] = (groupStatus and 0xFF).toByte()
            // Each mask is sent as 3 little-endian bytes, so only bits from value2 1 to 24
            // survive.
            data[1] = (config1 and 0xFF).toByte()
            data[2] = ((config1 shr 8) and 0xFF).toByte()
            data[3] = ((config1 shr 16) and 0xFF).toByte()
            data[4] = (config2 and 0XFF).toByte()
            data[5] = ((config2 shr 8) and 0XFF).toByte()
            data[6] = ((config2 shr 16) and 0XFF).toByte()
        }
    }

    fun obtainGroupOtherControl(groupId: Int, groupStatus: Int): Packet {
        return Packet().apply {
            dataType = 0x9A
            dataObject = (groupId and 0xFF)
            dataLength = 2
            data[0] = (groupStatus and 0xFF).toByte()
        }
    }

    fun groupTimeControlPacket(target: Int, timeIndex: Int): Packet {
        return Packet().apply {
            dataType = 0x97
            dataObject = (target and 0xFF)
            dataLength = 2
            data[0] = (timeIndex and 0xFF).toByte()
        }
    }

    fun changeGroupPublicControl(
        groupId: Int,
        groupStatus: Int,
        configList: List<DConfig<String, Int>>
    ): Packet {
        return Packet().apply {
            dataType = 0x90
            dataObject = (groupId and 0xFF)
            dataLength = 5
            var j = 1
            data[0] = (groupStatus and 0xFF).toByte()
            // Only configs with value4 set are copied, in list order, into data[1..3]. Any after
            // the third are ignored, and slots left unfilled are not written.
            for (config in configList) {
                if (j > 3) {
                    break
                }
                if (config.value4) {
                    data[j++] = (config.value2 and 0xFF).toByte()
                }
            }
        }
    }

    fun obtainGroupPublicControl(groupId: Int, groupStatus: Int): Packet {
        return Packet().apply {
            dataType = 0x91
            dataObject = (groupId and 0xFF)
            dataLength = 2
            data[0] = (groupStatus and 0xFF).toByte()
        }
    }

    /**
     * 获取传感器名称
     */
    fun obtainSensorNamesPacket(): Packet {
        return Packet().apply {
            dataType = 0x20
            dataObject = 0xFE
            dataLength = 0
        }
    }

    /**
     * 获取传感器群控状态
     * @param groupId 群控id
     */
    fun obtainGroupSensorPacket(groupId: Int, groupStatus: Int): Packet {
        return Packet().apply {
            dataType = 0x8F
            dataObject = (groupId and 0xFF)
            dataLength = 2
            data[0] = (groupStatus and 0xFF).toByte()
        }
    }

    fun changeGroupSensorControl(
        groupId: Int,
        groupStatus: Int,
        configList: List<DConfig<String, Int>>
    ): Packet {
        return Packet().apply {
            dataType = 0x8E
            dataObject = (groupId and 0xFF)
            dataLength = 6
            data[0] = (groupStatus and 0xFF).toByte()
            var config1 = 0
            var config2 = 0
            // 每个配置占两位：偶数位取 value3/value5，奇数位取 value6/value7
            for (j in 0 until (configList.size * 2)) {
                val config = configList[j / 2]
                if (j % 2 == 0) {
                    if (config.value3 == 1) config1 = config1 or TypeConfig.BIT_8421[j]
                    if (config.value5 == 1) config2 = config2 or TypeConfig.BIT_8421[j]
                }
                else {
                    if (config.value6 == 1) config1 = config1 or TypeConfig.BIT_8421[j]
                    if (config.value7 == 1) config2 = config2 or TypeConfig.BIT_8421[j]
                }
            }
            // Two bits per config over a 16-bit field means only the first 8 configs reach the
            // packet.
            data[1] = (config1 and 0xFF).toByte()
            data[2] = ((config1 shr 8) and 0xFF).toByte()
            data[3] = (config2 and 0xFF).toByte()
            data[4] = ((config2 shr 8) and 0xFF).toByte()
        }
    }
}
