package com.dortania.cc.app.spirit.protocol

import com.dortania.cc.hardware.model.DConfig
import com.dortania.cc.hardware.protocol.TypeConfig
import com.dortania.cc.spirit.protocol.Packet
import java.nio.charset.Charset

// Builds the outgoing packets for curtains, switches, timers, infrared devices,
// door cards and device names.
object PacketCodeC {

    const val INDEX_CONFIG_CHANGE_TO232 = 8
    const val INDEX_CONFIG_CURTAIN = 3
    const val INDEX_CONFIG_DALI = 6
    const val INDEX_CONFIG_IR = 2
    const val INDEX_CONFIG_OTHER_MANI_DEVICE = 5

    private const val TAG = "PacketCodeC"

    /**
     * 心跳包
     * @return Packet
     */
    fun heartBeatPacket() = Packet().apply {
        dataType = 0xF0
        dataObject = 0xFF
        dataLength = 0x00
    }

    /**
     * 清空设备ID列表的包
     * @return Packet
     */
    fun clearAllCurtainIdPacket() = Packet().apply {
        dataType = 0xD1
        dataObject = 0x03
        dataLength = 0x03
        data[0] = 0x01
        data[1] = 0x01
    }

    /**
     * 设备ID分配的包
     * @return Packet
     */
    fun assignCurtainIdPacket() = Packet().apply {
        dataType = 0xD1
        dataObject = 0x01
        dataLength = 0x03
        data[0] = 0x01
        data[1] = 0x01
    }

    /**
     * 退出设备ID分配模式的包
     * @return Packet
     */
    fun exitCurtainIdPacket() = Packet().apply {
        dataType = 0xD1
        dataObject = 0x04
        dataLength = 0x03
        data[0] = 0x01
        data[1] = 0x01
    }

    /**
     * 发送设备ID的包
     * @param curtainId Int
     * @return Packet
     */
    fun sendCurtainIdPacket(curtainId: Int) = Packet().apply {
        dataType = 0xD1
        dataObject = 0x02
        dataLength = 0x04
        data[0] = 0x01
        // The curtain id is sent big-endian in 16 bits, so 300 becomes 0x01, 0x2C. Bits above 16
        // are dropped.
        data[1] = (curtainId.shr(8) and 0xFF).toByte()
        data[2] = (curtainId and 0xFF).toByte()
    }

    /**
     * 设置门磁卡相关配置的包
     * @param doorSensor DConfig<String,Int>? 门感
     * @param mainSensor DConfig<String,Int>? 主灯感
     * @param sensitiveSensor DConfig<String,Int>? 灵敏度
     * @param doorTimerTime DConfig<String,Int>? 门感定时
     * @param mainTimerTime DConfig<String,Int>? 主灯感定时
     * @param groupControl DConfig<String,Int>? 楼层组控制
     * @param mainMalfunction DConfig<String,Int>? 主灯故障讯息
     * @param assistMalfunction DConfig<String,Int>? 辅灯故障讯息
     * @param assistSensors List<DConfig<String, Int>> 浮在特征字节5上的辅灯配置
     * @param cardAvailable Boolean 是否为刷卡版
     * @return Packet
     */
    fun settingDoorCardConfig(
        doorSensor: DConfig<String, Int>?,
        mainSensor: DConfig<String, Int>?,
        sensitiveSensor: DConfig<String, Int>?,
        doorTimerTime: DConfig<String, Int>?,
        mainTimerTime: DConfig<String, Int>?,
        groupControl: DConfig<String, Int>?,
        mainMalfunction: DConfig<String, Int>?,
        assistMalfunction: DConfig<String, Int>?,
        assistSensors: List<DConfig<String, Int>>,
        cardAvailable: Boolean
    ) =
        Packet().apply {
            dataType = 0x2E
            dataObject = 0x01
            dataLength = 0x0A
            // A null config leaves its byte untouched rather than writing 0.
            doorSensor?.let {
                data[0] = (it.value2 and 0xFF).toByte()
            }
            doorTimerTime?.let {
                data[1] = (it.value2 and 0xFF).toByte()
            }
            groupControl?.let {
                data[6] = (it.value2 and 0xFF).toByte()
            }
            data[4] = if (cardAvailable) 0x01 else 0x00
            // The card version carries only door sensor, door timer, group control and the flag.
            // Bytes 2, 3, 5, 7 and 8 keep whatever Packet() created them with.
            if (!cardAvailable) {
                mainSensor?.let {
                    data[2] = (it.value2 and 0xFF).toByte()
                }
                mainTimerTime?.let {
                    data[3] = (it.value2 and 0xFF).toByte()
                }
                var specBit = 0
                assistSensors.forEach {
                    if (it.value7 == 1) {
                        // Assist sensors are numbered from 1, so value2 = 1 picks BIT_8421[0].
                        // Only sensors with value7 == 1 contribute, and repeated numbers just OR
                        // the same bit again.
                        specBit = specBit or TypeConfig.BIT_8421[(it.value2 - 1) % 32]
                    }
                }
                // Only the low 8 bits of the combined mask fit in this byte, and higher bits are
                // dropped.
                data[5] = (specBit and 0xFF).toByte()
                sensitiveSensor?.let {
                    data[7] = (it.value2 and 0xFF).toByte()
                }
                val assistMal = assistMalfunction?.value2 ?: 0
                val mainMal = mainMalfunction?.value2 ?: 0
                // Assist malfunction goes in the high nibble and main malfunction in the low one,
                // so assist 2 and main 1 give 0x21. A missing value counts as 0.
                data[8] = (((assistMal and 0xFF) shl 4) or (mainMal and 0xFF)).toByte()
            }
        }

    /**
     * 获取门磁卡相关配置的包
     * @return Packet
     */
    fun obtainDoorCardTimerConfig() =
        Packet().apply {
            dataType = 0x2E
            dataObject = 0x02
            dataLength = 0x00
        }

    /**
     * 获取门磁卡相关定时时间的包
     * @return Packet
     */
    fun obtainDoorCardTimerTime() =
        Packet().apply {
            dataType = 0x2E
            dataObject = 0x03
            dataLength = 0x00
        }

    /**
     * 添加德飞开关配置的包
     * @param dConfig DConfig<String, Int>
     * @return Packet
     */
    fun addLaffeySwitchConfig(dConfig: DConfig<String, Int>): Packet {
        // The cut is 5 UTF-16 chars, not bytes. Five CJK chars become 15 UTF-8 bytes.
        val name =
            if (dConfig.value1.length > 5) dConfig.value1.slice(0..4) else dConfig.value1
        // With no charset argument, Kotlin encodes the name as UTF-8.
        val nameBytes = name.toByteArray()
        return Packet().apply {
            dataType = 0xE4
            dataObject = 0x01
            // This is 3 header bytes plus the name plus 1, so the 2-byte name "ab" gives 6.
            dataLength = (0x04 + nameBytes.size) and 0xFF
            data[0] = (dConfig.value2 and 0xFF).toByte()
            data[1] = (dConfig.value3 and 0xFF).toByte()
            data[2] = (nameBytes.size and 0xFF).toByte()
            System.arraycopy(nameBytes, 0, data, 3, nameBytes.size)
        }
    }

    /**
     * 对窗帘发送控制命令
     * @param busType Int 总线type
     * @param target Int 窗帘地址
     * @param curtainId Int 窗帘index
     * @param status Int 窗帘状态
     * @return Packet
     */
    fun curtainControlPacket(busType: Int, target: Int, curtainId: Int, status: Int) =
        Packet().apply {
            dataType = 0xD0
            // Only the low byte of the target address is sent.
            dataObject = target and 0xFF
            dataLength = 0x06
            data[0] = (curtainId and 0xFF).toByte()
            // busType is not masked, but toByte() still keeps only its low 8 bits.
            data[1] = busType.toByte()
            data[2] = 0x2
            data[3] = (status and 0xFF).toByte()
        }

    /**
     * 发送授权码的包
     * @param password Int 默认为88816888
     * @return Packet
     */
    fun sendHostPasswordPacket(password: Int = 88816888) = Packet().apply {
        dataType = 0x06
        dataObject = 0xBB
        dataLength = 0x05
        // The password is sent big-endian across db0..db3, most significant byte first.
        data[0] = ((password shr 24) and 0xFF).toByte()
        data[1] = ((password shr 16) and 0xFF).toByte()
        data[2] = ((password shr 8) and 0xFF).toByte()
        data[3] = (password and 0xFF).toByte()
    }

    /**
     * 查询主机所有can分机类型
     * @return Packet
     */
    fun canBusDevicePacket() = Packet().apply {
        dataType = 0x0B
        dataObject = 0xFF
        dataLength = 0x00
    }

    /**
     * 进入红外
     * @param infraredId Int index
     * @param page Int 页面
     * @param status Int 当前状态
     * @param elemIndex Int 当前控件类型
     * @return Packet
     */
    fun infraredPacket(
        infraredId: Int,
        page: Int,
        status: Int,
        elemIndex: Int
    ): Packet {
        // Infrared devices are addressed from 0x0C00 and sent big-endian, so id 5 goes out as
        // 0x0C, 0x05.
        val index = infraredId + 0x0C00
        return Packet().apply {
            dataType = 0xB3
            dataObject = 0x00
            dataLength = 0x06
            data[0] = ((index shr 8) and 0xFF).toByte()
            data[1] = (index and 0xFF).toByte()
            // toByte() keeps only the low 8 bits of status, page and elemIndex.
            data[2] = status.toByte()
            data[3] = page.toByte()
            data[4] = elemIndex.toByte()
        }
    }

    /**
     * 退出红外
     * @param infraredId Int 红外hostId
     * @return Packet
     */
    fun exitInfraredPacket(infraredId: Int): Packet {
        val index = infraredId + 0x0C00
        return Packet().apply {
            dataType = 0xB3
            dataObject = 0x00
            dataLength = 0x06
            data[0] = ((index shr 8) and 0xFF).toByte()
            data[1] = (index and 0xFF).toByte()
            // 0x11 sits in the status slot that infraredPacket fills. Page and control bytes are
            // not set here.
            data[2] = 0x11
        }
    }

    /**
     * 对开关发送控制
     * @param target Int 开关id
     * @param status Int 开关状态
     * @return Packet
     */
    fun switchControlPacket(target: Int, status: Int) = Packet().apply {
        dataType = 0x65
        dataObject = target and 0xFF
        dataLength = 0x02
        data[0] = (status and 0xFF).toByte()
    }

    /**
     * 发送获取开关状态的包
     * @param target Int hostId
     * @return Packet
     */
    fun switchStatusPacket(target: Int) = Packet().apply {
        dataType = 0x60
        dataObject = target and 0xFF
        dataLength = 0x00
    }

    /**
     * 发送执行场景模式组的包
     * @param id Int 目标地址
     * @param timeIndex Int 场景模式组index
     * @return Packet
     */
    fun timeControlPacket(id: Int, timeIndex: Int) = Packet().apply {
        dataType = 0x63
        dataObject = id and 0xFF
        dataLength = 0x02
        data[0] = (timeIndex and 0xFF).toByte()
    }

    /**
     * 发送修改开关昵称的包
     * @param id Int 开关hostId
     * @param switchName String 修改的昵称
     * @return Packet
     */
    fun changeSwitchNamePacket(id: Int, switchName: String): Packet {
        val name =
            if (switchName.length > 5) switchName.slice(0..4) else switchName
        val GBK: Charset = Charset.forName("GB2312")
        val nameGBK = name.toByteArray(GBK)
        val nameUTF8 = name.toByteArray()
        return Packet().apply {
            dataType = 0x61
            dataObject = id and 0xFF
            dataLength = 0x2C
            data[0] = 0x00
            // Five chars take at most 10 bytes in GB2312, filling db1..db10. Characters GB2312
            // cannot map are replaced by the charset's substitute byte.
            System.arraycopy(nameGBK, 0, data, 1, nameGBK.size)
            // The UTF-8 copy starts at db11 whatever length the GB2312 copy had. The declared
            // length stays 0x2C for any name.
            System.arraycopy(nameUTF8, 0, data, 11, nameUTF8.size)
        }
    }

    /**
     * 发送定时设置名称
     * db0=名字字节数，其后为UTF-8名字
     * @param target Int 指定定时器
     * @param timingName String 定时器名称
     * @return Packet
     */
    fun changeTimingNamePacket(target: Int, timingName: String): Packet {
        val name =
            if (timingName.length > 5) timingName.slice(0..4) else timingName
        val nameUTF8 = name.toByteArray()
        return Packet().apply {
            dataType = 0x96
            // Timers are addressed from 0x80, so target 3 becomes 0x83. The mask wraps targets
            // above 0x7F.
            dataObject = (target + 0x80) and 0xFF
            // This is the count byte plus name bytes plus 1, so a 2-byte name gives 5.
            dataLength = 0x02 + nameUTF8.size
            data[0] = (nameUTF8.size and 0xFF).toByte()
            System.arraycopy(nameUTF8, 0, data, 1, nameUTF8.size)
        }
    }

    /**
     * 发送情景模式组设置名称
     * 名字以GB2312编码写在db0起
     * @param target Int 指定名模式
     * @param timerName String 模式组名称
     * @return Packet
     */
    fun changeTimerNamePacket(target: Int, timerName: String): Packet {
        val name =
            if (timerName.length > 5) timerName.slice(0..4) else timerName
        val GBK: Charset = Charset.forName("GB2312")
        val nameGBK = name.toByteArray(GBK)
        return Packet().apply {
            dataType = 0x12
            dataObject = target and 0xFF
            dataLength = 0x0B
            // The name is written from db0 with no length byte. Five GB2312 chars fill at most
            // db0..db9.
            System.arraycopy(nameGBK, 0, data, 0, nameGBK.size)
        }
    }

    /**
     * 清空全部开关id
     *
     * 0xb6 清除开关的id(db0、db1固定值)
     * @return Packet
     */
    fun clearAllSwitchIdPacket() =
        Packet().apply {
            dataType = 0xB6
            dataObject = 0x05
            dataLength = 0x03
            data[0] = 0x01
            data[1] = 0x01
        }

}
