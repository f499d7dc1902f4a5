/*
 * Builds outgoing frames for the host as Packet objects and moves frames onto and off a Netty
 * ByteBuf. In each Packet, dataType picks the command family, dataObject the target or
 * sub-operation, and data carries the payload. Builders write fixed bytes, ids masked to one byte,
 * big- or little-endian multi-byte fields, bit masks gathered from DConfig lists, and names cut to
 * five characters and encoded as UTF-8, GB2312 or both. encodePacket writes the header 00 55 09,
 * type, object, both length bytes and dataHeadCheck, then sums the payload into the last data byte
 * before writing it; decodePacket reads an inbound frame back and logs it. Apart from two public
 * mutable fields, the object keeps no state between calls.
 */
package com.dortania.cc.app.spirit.protocol

import android.util.Log
import com.dortania.cc.app.and
import com.dortania.cc.app.util.ByteUtil
import com.dortania.cc.app.util.KLog
import com.dortania.cc.hardware.model.DConfig
import com.dortania.cc.hardware.protocol.TypeConfig
import com.dortania.cc.spirit.protocol.IRConfig
import com.dortania.cc.spirit.protocol.IpHandleTool
import com.dortania.cc.spirit.protocol.Packet
import com.dortania.cc.spirit.protocol.TimingConfig
import com.dortania.cc.spirit.sDataChangeTo.DataChangeEnlity
import com.dortania.cc.spirit.sRS485.rs485SwitchParam
import com.dortania.cc.spirit.sSwitch.switchParam
import com.dortania.ccble.HexBinaryTools
import com.dortania.ccble.ModBusCRC16
import io.netty.buffer.ByteBuf
import java.nio.charset.Charset
import java.util.Calendar

// Builds the outgoing packets for curtains, switches, timers, infrared devices,
// door cards and device names.
object PacketCodeC {

    /**
     * infraredForwardingConfig switches on these controlIndex values. Each value picks a different
     * dataType for the same empty request aimed at one infrared id.
     */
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
        // No payload and dataLength 0, so encodePacket writes only the eight header bytes and
        // skips the checksum block.
        dataType = 0xF0
        dataObject = 0xFF
        dataLength = 0x00
    }

    /**
     * 清空设备ID列表的包
     * @return Packet
     */
    fun clearAllCurtainIdPacket() = Packet().apply {
        // The four curtain ID builders share type 0xD1 and differ only in dataObject: 0x01 assign,
        // 0x02 send one ID, 0x03 clear and 0x04 exit. The three without an ID carry the fixed
        // bytes 01 01.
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
        // curtainId goes big-endian into data[1..2] after the fixed 0x01, so 300 (0x012C) becomes
        // 01 2C. Bits above 16 are dropped, so only IDs 0 to 65535 arrive intact.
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
            // Slots map one to one onto the arguments. The door sensor, door timer and group
            // control configs are written in both modes; a null config leaves its slot unwritten
            // rather than zeroed.
            dataType = 0x2E
            dataObject = 0x01
            dataLength = 0x0A
            doorSensor?.let {
                data[0] = (it.value2 and 0xFF).toByte()
            }
            doorTimerTime?.let {
                data[1] = (it.value2 and 0xFF).toByte()
            }
            groupControl?.let {
                data[6] = (it.value2 and 0xFF).toByte()
            }
            // data[4] is the card flag, 1 or 0. In the card version (cardAvailable true) the block
            // below is skipped, so the main sensor, main timer, assist, sensitivity and
            // malfunction arguments have no effect and data[2], [3], [5], [7] and [8] stay
            // unwritten.
            data[4] = if (cardAvailable) 0x01 else 0x00
            if (!cardAvailable) {
                mainSensor?.let {
                    data[2] = (it.value2 and 0xFF).toByte()
                }
                mainTimerTime?.let {
                    data[3] = (it.value2 and 0xFF).toByte()
                }
                var specBit = 0
                // Each assist sensor whose value7 is 1 ORs in the TypeConfig.BIT_8421 entry at
                // index (value2 - 1) % 32. value2 33 picks index 0 like value2 1, and value2 0
                // gives index -1, which throws. Only the low 8 bits of the result reach data[5].
                assistSensors.forEach {
                    if (it.value7 == 1) {
                        specBit = specBit or TypeConfig.BIT_8421[(it.value2 - 1) % 32]
                    }
                }
                data[5] = (specBit and 0xFF).toByte()
                sensitiveSensor?.let {
                    data[7] = (it.value2 and 0xFF).toByte()
                }
                // A null malfunction config counts as 0, so its nibble is sent as zero rather than
                // left unwritten.
                val assistMal = assistMalfunction?.value2 ?: 0
                val mainMal = mainMalfunction?.value2 ?: 0
                // The assist value goes in the high nibble and the main value in the low nibble:
                // assist 2 and main 1 give 0x21. The split only holds for values 0 to 15; a larger
                // main value overlaps the assist bits.
                data[8] = (((assistMal and 0xFF) shl 4) or (mainMal and 0xFF)).toByte()
            }
        }

    /**
     * 获取门磁卡相关配置的包
     * @return Packet
     */
    fun obtainDoorCardTimerConfig() =
        Packet().apply {
            // Reads for the door card use the same type 0x2E as the write (object 0x01), with
            // objects 0x02 and 0x03 and no payload.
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
        // The name is cut to its first five chars (UTF-16 units) and then encoded with Kotlin's
        // default UTF-8, so five CJK characters become 15 bytes.
        val name =
            if (dConfig.value1.length > 5) dConfig.value1.slice(0..4) else dConfig.value1
        val nameBytes = name.toByteArray()
        return Packet().apply {
            dataType = 0xE4
            dataObject = 0x01
            // dataLength is 4 plus the name's byte count, masked to one byte. A 15-byte name gives
            // 19 (0x13).
            dataLength = (0x04 + nameBytes.size) and 0xFF
            data[0] = (dConfig.value2 and 0xFF).toByte()
            data[1] = (dConfig.value3 and 0xFF).toByte()
            data[2] = (nameBytes.size and 0xFF).toByte()
            // The name starts at data[3], after value2, value3 and the byte count in data[2], so
            // the receiver can find where it ends without a terminator.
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
            // target becomes dataObject (low byte only). The payload is curtainId, busType, a
            // fixed 0x02, then status. busType is narrowed with toByte and no mask, which keeps
            // the same low 8 bits anyway.
            dataType = 0xD0
            dataObject = target and 0xFF
            dataLength = 0x06
            data[0] = (curtainId and 0xFF).toByte()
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
        // The password is written big-endian across data[0..3], so any Int value travels whole,
        // including the default.
        dataType = 0x06
        dataObject = 0xBB
        dataLength = 0x05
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
        // No payload; dataObject 0xFF with type 0x0B asks for the whole list in one request.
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
        // The device address is infraredId offset by 0x0C00 and sent big-endian: infraredId 5
        // gives 0x0C05, bytes 0C 05. Every 0xB3 builder here uses this offset (written 3072 or
        // 0xC00 in some), except obtainFreshAirSensor, which uses 2880.
        val index = infraredId + 0x0C00
        return Packet().apply {
            dataType = 0xB3
            dataObject = 0x00
            dataLength = 0x06
            data[0] = ((index shr 8) and 0xFF).toByte()
            data[1] = (index and 0xFF).toByte()
            // The payload order is status, page, elemIndex, not the parameter order. Each toByte
            // keeps only the low 8 bits.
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
        // Same address and length as infraredPacket, but data[2] is the fixed command 0x11 and the
        // page and element bytes are left unwritten.
        val index = infraredId + 0x0C00
        return Packet().apply {
            dataType = 0xB3
            dataObject = 0x00
            dataLength = 0x06
            data[0] = ((index shr 8) and 0xFF).toByte()
            data[1] = (index and 0xFF).toByte()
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
        // The switch id travels in dataObject, not in the payload. target and status are each cut
        // to one byte.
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
        // Status query with no payload. It uses type 0x60, not the 0x65 of switchControlPacket,
        // and only the low byte of target.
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
        // timeIndex is cut to one byte in data[0]; the target address goes in dataObject.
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
        // The name is encoded twice, GB2312 from data[1] and UTF-8 from data[11]. Five GB2312
        // characters take at most 10 bytes, ending by data[10], and five UTF-8 CJK characters take
        // 15 bytes, data[11..25]. Characters GB2312 cannot map are replaced with the charset's
        // replacement bytes.
        val GBK: Charset = Charset.forName("GB2312")
        val nameGBK = name.toByteArray(GBK)
        val nameUTF8 = name.toByteArray()
        return Packet().apply {
            dataType = 0x61
            dataObject = id and 0xFF
            dataLength = 0x2C
            // data[0] is written as 0 rather than a length. The fixed dataLength 0x2C covers both
            // name areas whatever the name's real size.
            data[0] = 0x00
            System.arraycopy(nameGBK, 0, data, 1, nameGBK.size)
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
            // dataObject is target + 0x80 masked to a byte. Target 3 gives 0x83, and target 128
            // wraps to 0x00.
            dataObject = (target + 0x80) and 0xFF
            // dataLength is 2 plus the UTF-8 byte count and is not masked. A 15-byte name gives
            // 17.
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
            // The GB2312 name starts at data[0] with no length byte. dataLength stays 0x0B
            // whatever the name's size, so a short name leaves the later bytes unwritten.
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
            // The 0xB6 builders all carry 01 01 and differ by dataObject: 0x01 assign, 0x04 exit,
            // 0x05 clear and 0x06 count.
            dataType = 0xB6
            dataObject = 0x05
            dataLength = 0x03
            data[0] = 0x01
            data[1] = 0x01
        }


    //*******主灯开关入网操作****************************************************/
    fun clearAllSwitchLoraIdPacket(): Packet {
        return Packet().apply {
            // The 0x46 builders differ by dataObject: 2 assign, 3 exit and 4 clear. Assign and
            // clear send 00 00, exit sends 01 00. Object 0 is used for channel and enable, object
            // 1 for the info query.
            dataType = 0x46
            dataObject = 4
            dataLength = 3

            data[0] = 0x0
            data[1] = 0x0
        }
    }

    fun assignSwitchIdPacket(): Packet {
        return Packet().apply {
            dataType = 0xb6
            dataObject = 1
            dataLength = 3

            data[0] = 0x1
            data[1] = 0x1
        }
    }

    fun assignSwitchLoarIdPacket(): Packet {
        return Packet().apply {
            dataType = 0x46
            dataObject = 2
            dataLength = 3

            data[0] = 0x0
            data[1] = 0x0
        }
    }

    fun exitSwitchIdPacket(): Packet {
        return Packet().apply {
            dataType = 0xb6
            dataObject = 4
            dataLength = 3

            data[0] = 0x1
            data[1] = 0x1
        }
    }

    fun exitSwitchLoraIdPacket(): Packet {
        return Packet().apply {
            dataType = 0x46
            dataObject = 3
            dataLength = 3

            data[0] = 0x1
            data[1] = 0x0
        }
    }

    fun findTotalAssignSwitchPacket(): Packet {
        return Packet().apply {
            dataType = 0xb6
            dataObject = 6
            dataLength = 0x3

            data[0] = 0x1
            data[1] = 0x1
        }
    }

    /**
     * This builds the same bytes as findTotalAssignSwitchPacket: type 0xB6, object 6, payload 01
     * 01, not a 0x46 frame.
     */
    fun findTotalAssignLoraSwitchPacket(): Packet {
        return Packet().apply {
            dataType = 0xb6
            dataObject = 6
            dataLength = 0x3

            data[0] = 0x1
            data[1] = 0x1
        }
    }

    fun findAssignSwitchPacket(switchId: Int): Packet {
        return Packet().apply {
            dataType = 0xb7
            dataObject = 0x0
            dataLength = 0x4

            // 0xB7 frames put a 16-bit address big-endian in data[0..1] and a sub-command in
            // data[2]. Here switchId 0x0102 gives 01 02 03. Because infix calls bind left to
            // right, this reads (switchId shr 8) and 0xff. The RS485 switch builders below reuse
            // this layout with sub-commands 1 save, 2 find, 4 rename and 0xA5 test.
            data[0] = (switchId shr 0x8 and 0xff).toByte()
            data[1] = (switchId and 0xff).toByte()
            data[2] = 0x3
        }
    }
    //*******主灯开关入网操作****************************************************/


    //*******RS485窗帘学习操作****************************************************/
    fun curtainLearnRs485Packet(curtainId: Int, sn: ByteArray, cmd: Byte): Packet {
        return Packet().apply {
            dataType = 0xb7
            dataObject = 0x0
            dataLength = 0x0b

            // Fixed lead bytes 10 01 A1 01 come first, then the first three bytes of sn, the
            // curtain id, cmd and a trailing 0. sn must hold at least three bytes or the indexing
            // throws ArrayIndexOutOfBoundsException; curtainId keeps only its low 8 bits.
            data[0] = 0x10
            data[1] = 0x01
            data[2] = 0xa1.toByte()
            data[3] = 0x01
            data[4] = sn[0]
            data[5] = sn[1]
            data[6] = sn[2]
            data[7] = curtainId.toByte()
            data[8] = cmd
            data[9] = 0x00
        }
    }

    fun curtainALearnRs485Packet(curtainId: Int, sn: ByteArray): Packet {
        return Packet().apply {
            dataType = 0xb7
            dataObject = 0x0
            dataLength = 0x0a

            // This follows curtainLearnRs485Packet but uses third lead byte 0xA2, has no cmd byte,
            // and declares one byte less in dataLength (0x0A).
            data[0] = 0x10
            data[1] = 0x01
            data[2] = 0xa2.toByte()
            data[3] = 0x01
            data[4] = sn[0]
            data[5] = sn[1]
            data[6] = sn[2]
            data[7] = curtainId.toByte()
            data[8] = 0x00
        }
    }

    fun getCurtainRs485SnPacket(): Packet {
        return Packet().apply {
            // Query with no payload, type 0xD7 object 1.
            dataType = 0xd7
            dataObject = 0x1
            dataLength = 0x0
        }
    }
    //*******RS485窗帘学习操作****************************************************/


    //*******RS485开关操作****************************************************/
    fun change485SwitchName(switchId: Int, switchName: String): Packet {
        var switchName1 = switchName
        if (switchName.length > 5) {
            switchName1 = switchName.slice(0..4)
        }
        val charset = Charset.forName("GB2312")
        val switchNameGB2312 = switchName1.toByteArray(charset)
        return Packet().apply {
            dataType = 0xb7
            dataObject = 0x0
            dataLength = 0x0e

            data[0] = (switchId shr 0x8 and 0xff).toByte()
            data[1] = (switchId and 0xff).toByte()
            data[2] = 0x4
            // The GB2312 name follows the address and sub-command 4. dataLength is fixed at 0x0E,
            // and a five-character name fills at most data[3..12].
            System.arraycopy(switchNameGB2312, 0, data, 3, switchNameGB2312.size)
        }
    }

    fun save485SwitchConfig(switchId: Int, configs: List<DConfig<String, rs485SwitchParam>>): Packet {
        return Packet().apply {
            dataType = 0xb7
            dataObject = 0x0
            // This reads as (size * 2 + 4) and 0xff, because infix and binds looser than
            // arithmetic; 3 configs give 10. Config k puts typeNum at data[3 + 2k] and objNum at
            // data[4 + 2k], so with 3 configs the last pair is data[7..8].
            dataLength = ((configs.size * 2 + 4 and 0xff))

            data[0] = (switchId shr 0x8 and 0xff).toByte()
            data[1] = (switchId and 0xff).toByte()
            data[2] = 0x1

            for (loop in 0 until (configs.size * 2) step 2) {
                val config = configs[loop / 2]
                data[loop + 3] = (config.value2.typeNum and 0xff).toByte()
                data[loop + 4] = (config.value2.objNum and 0xff).toByte()
            }
        }
    }

    fun find485SwitchConfig(switchId: Int): Packet {
        return Packet().apply {
            dataType = 0xb7
            dataObject = 0x0
            dataLength = 0x4

            data[0] = (switchId shr 0x8 and 0xff).toByte()
            data[1] = (switchId and 0xff).toByte()
            // Sub-command 2 with no further bytes; dataLength 4 covers the address and the
            // sub-command.
            data[2] = 0x2
        }
    }
    //*******RS485开关操作****************************************************/


    //*******主设备名称电器操作****************************************************/
    fun getMainDeviceNamePacket(): Packet {
        return Packet().apply {
            dataType = 0xa
            dataObject = 0x6
            dataLength = 0x0
        }
    }

    fun setMainDeviceNamePacket(name: String): Packet {
        val nameArray = name.toByteArray()
        return Packet().apply {
            dataType = 0xa
            dataObject = 0x5
            dataLength = 0x2 + nameArray.size


            // Unlike the other name builders, this name is not cut to five characters. data[0] is
            // its UTF-8 byte count narrowed with toByte, and dataLength is 2 plus that count, not
            // masked.
            data[0] = nameArray.size.toByte()
            System.arraycopy(nameArray, 0x0, data, 0x1, nameArray.size)
        }
    }
    //*******主设备名称电器操作****************************************************/


    //*******AIOS86红外与模式操作********************************************/
    fun findAios86IrAndModePacket(): Packet {
        return Packet().apply {
            dataType = 0xb7
            dataObject = 0x0
            dataLength = 0x5

            // The AIOS86 frames all begin FF 01 A0 and differ in data[3]. Reads use 0x10 (IR and
            // mode), 0x11 and 0x12 (TV channel pages) and 0x13 (commands). Saves use 0x00 here and
            // 0x01, 0x02 and 0x03 through the addr arrays below.
            data[0] = 0xff.toByte()
            data[1] = 0x1.toByte()
            data[2] = 0xa0.toByte()
            data[3] = 0x10
        }
    }

    fun findAios86TvChannelOnePacket(): Packet {
        return Packet().apply {
            dataType = 0xb7
            dataObject = 0x0
            dataLength = 0x5

            data[0] = 0xff.toByte()
            data[1] = 0x1.toByte()
            data[2] = 0xa0.toByte()
            data[3] = 0x11
        }
    }

    fun findAios86TvChannelTwoPacket(): Packet {
        return Packet().apply {
            dataType = 0xb7
            dataObject = 0x0
            dataLength = 0x5

            data[0] = 0xff.toByte()
            data[1] = 0x1.toByte()
            data[2] = 0xa0.toByte()
            data[3] = 0x12
        }
    }

    fun findAios86CmdPacket(): Packet {
        return Packet().apply {
            dataType = 0xb7
            dataObject = 0x0
            dataLength = 0x5

            data[0] = 0xff.toByte()
            data[1] = 0x1.toByte()
            data[2] = 0xa0.toByte()
            data[3] = 0x13
        }
    }

    fun saveAios86IrAndGroupPacket(configs: List<DConfig<String, Int>>): Packet {
        return Packet().apply {
            dataType = 0xb7
            dataObject = 0x0
            dataLength = 0x15

            data[0] = 0xff.toByte()
            data[1] = 0x1.toByte()
            data[2] = 0xa0.toByte()
            data[3] = 0x0

            // One byte per config goes from data[4], taken from value2 with toByte. There is no
            // count check, so the list length decides how far writing goes, while dataLength stays
            // 0x15.
            var loop = 4
            configs.forEach {
                data[loop++] = it.value2.toByte()
            }
            KLog.v("devlog", "Bytes saveAios86IrAndGroupPacket=" + ByteUtil.bytes2HexStr(data))
        }
    }
    //*******AIOS86红外与模式操作********************************************/

    // Builders that assemble outgoing protocol packets for AIOS 86 channels and
    // commands, LoRa settings, control and group names, and infrared forwarding
    // and curtain configurations, each returning a filled Packet.
    private val instance: PacketCodeC = this

    /**
     * Returns the object itself, since instance is just this, so getInstance() and PacketCodeC
     * refer to the same object.
     */
    fun getInstance(): PacketCodeC {
        return instance
    }

    /**
     * These are public mutable fields on the shared object. Any caller that assigns them changes
     * what every other caller reads, and no builder in this object reads them.
     */
    var screenOpenHex: String = "55 AA 00 20 00 01 90 00 00 00 00 00 00 00 00 00 02 90 01 91"
    var UVMaxValue: Int = 0

    fun saveAios86TvChannelOnePacket(configs: List<DConfig<String?, Int>>): Packet {
        val packet = Packet()
        packet.dataType = 0xB7
        packet.dataObject = 0
        packet.dataLength = 35

        val addr = byteArrayOf(0x01, 0xA0.toByte(), 0x01) // 485地址
        packet.data[0] = 0xFF.toByte()
        System.arraycopy(addr, 0, packet.data, 1, addr.size)

        // Values start at data[4]. The check after each write stops once index reaches 34, so at
        // most 30 configs are written (data[4..33]) and later ones are ignored. A null value2
        // throws from the !! assertion.
        var index = 4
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
        // Only configs from the 31st onward are written, starting at data[4].
        for (config in configs) {
            // temp counts configs seen, so with 45 configs the 31st to 45th land in data[4..18].
            // With 30 or fewer configs only the header is written. No upper bound is applied, and
            // dataLength stays 33.
            temp++

            if (temp > 30) {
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
        // dataBufferX is the count of full groups of eight. The loop below treats it as the offset
        // of the last byte it may write.
        var dataBufferX = configSize / 8
        val dataBufferY = configSize % 8

        // This log reads configs.get(0), so an empty list throws IndexOutOfBoundsException before
        // any packing.
        KLog.v("pcc",
            "保存index=" + temp + " dataBufferX=" + dataBufferX + " configs.get(temp).value3=" + configs.get(
                temp).value3)

        // pack each group of 8 value3 flags into one byte, MSB first
        var i = 0
        // Each pass packs up to 8 value3 flags into one byte, most significant bit first, starting
        // at data[4]. For example, 10 configs fill data[4] and data[5], and the 2 flags of the
        // short last group sit in the low bits of data[5], its other bits 0.
        while (i < configSize) {
            val value = i + 8
            dataBuffer1 = 0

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

            // With 10 configs, dataBufferX is 1, so the loop stops right after writing the partial
            // group at data[5]. With a multiple of 8, such as 16, the while condition ends the
            // loop first, after data[4] and data[5]. Either way, the number of bytes written is
            // size / 8 rounded up.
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
        if (controlName.length > 5) {
            controlName = controlName.slice(IntRange(0, 4))
        }
        val data1 = controlName.toByteArray(Charset.forName("GB2312"))
        val data2 = controlName.toByteArray(Charset.forName("UTF-8"))
        val packet = Packet()
        // Same layout as changeSwitchNamePacket (GB2312 at data[1], UTF-8 at data[11], fixed
        // length 44 = 0x2C), only with type 0xC1.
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
        // The channel and enable builders share type 0x46 and object 0. They differ only in
        // dataLength, 4 here and 3 in enbleLoraPacket, with the value in data[0].
        packet.dataType = 0x46
        packet.dataObject = 0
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
        // dataLength is not assigned here, so the packet goes out with whatever length a new
        // Packet starts with.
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
        if (controlName.length > 5) {
            controlName = controlName.slice(IntRange(0, 4))
        }
        val data1 = controlName.toByteArray(Charset.forName("GB2312"))
        val data2 = controlName.toByteArray(Charset.forName("UTF-8"))
        val packet = Packet()
        // Identical layout to changeIndustrialControlNamePacket; only the type differs (0x84).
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
        // controlIndex 2 (INDEX_CONFIG_IR) gives 200, 3 (INDEX_CONFIG_CURTAIN) gives 202, 5
        // (INDEX_CONFIG_OTHER_MANI_DEVICE) gives 204, 6 (INDEX_CONFIG_DALI) gives 198 and 8
        // (INDEX_CONFIG_CHANGE_TO232) gives 196. Any other value leaves dataType unset.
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
        // dataLength is size + 1 masked to a byte. Each config owns one byte at data[i], and an
        // entry with an empty infraredName leaves its byte unwritten rather than zeroed.
        packet.dataLength = configs.size + 1 and 0xff
        var i = 0
        while (i < configs.size) {
            val irConfig = configs[i]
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
        // The log reads configs[0], so an empty list throws IndexOutOfBoundsException before any
        // byte is written.
        KLog.v("onConfirm-" + configs.size + " |" + configs[0].toString())
        // Exactly five configs select type 199. Any other count selects 201, the same type
        // saveCurtainConfig always uses.
        packet.dataType = if ((configs.size == 5)) 199 else 201
        packet.dataObject = infraredId and 0xff
        packet.dataLength = configs.size * 3 + 1 and 0xff
        var i = 0
        // Three bytes per config (infraredId, remoteIndex, keyIndex) are packed without gaps: five
        // configs fill data[0..14] and give dataLength 16. Unlike saveCurtainConfig, entries with
        // an empty name are written too.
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
            // Same three-byte layout as saveInfraredForwardingConfig, but an entry with an empty
            // infraredName leaves its three bytes unwritten, so later entries still land at index
            // * 3.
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
        // Four bytes per config, so 3 configs give configDataLen 12 and dataLength 13. An
        // empty-named entry is written as four explicit zeros, keeping later entries at fixed
        // offsets.
        val configDataLen = configs.size * 4
        packet.dataLength = configDataLen + 1 and 0xff
        KLog.v("pcc",
            "configDataLen=" + configDataLen + " dataLength=" + packet.dataLength)

        var i = 0
        for (irConfig in configs) {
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


    fun saveDaliControlConfig(infraredId: Int, configs: List<IRConfig>): Packet =
        Packet().apply {
            dataType = 0xC5
            // dataObject is infraredId + 0x80 masked, so infraredId 5 gives 0x85.
            dataObject = (infraredId + 0x80) and 0xff

            // Six bytes per config: 2 configs give len 12 and dataLength 13.
            val len = configs.size * 6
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
                    // The bus code comes from infraredName, checked in this order: Can 0, Rs485 1,
                    // Lora 2, Dali 3, anything else 0. The first match wins, so a name containing
                    // both Can and Dali gets 0.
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

                    // The third byte comes from remoteName: 组控 gives 1, 单控 2, 广播 3, otherwise 0.
                    // remoteIndex follows it as the fourth byte.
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

                    // The fifth byte comes from keyName: 场景 gives 1, 亮度 2, otherwise 0. keyIndex
                    // follows it as the sixth byte.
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
            // The 0x76 builders use dataObject as the operation: 0xF0 for
            // getVeriableAssignmentControl, 0xF1 for both set builders, 0xF2 for
            // getAllVeriableAssignmentControl and 0xF3 for callAdvancedSerialPort.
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

            // A pair is written only for ids 0 to 99 with value below 255, and the id is sent one
            // higher: id 0 with value 10 gives 01 0A. Outside that range both bytes stay
            // unwritten, but the packet still returns with dataLength 3. A negative value passes
            // the check and is masked, so -1 goes out as 0xFF.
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

            // Each pair is checked on its own, so a rejected first pair leaves data[0..1]
            // unwritten while an accepted second pair still fills data[2..3].
            if (id in 0..99 && value < 255) {
                data[0] = (0xff and (id + 1)).toByte()
                data[1] = (0xff and value).toByte()
            }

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
            // id is masked into data[0], followed by two explicit zeros; dataLength is 4.
            dataLength = 4
            data[0] = (0xff and id).toByte()
            data[1] = 0
            data[2] = 0
        }
    }

    fun sendOtherMainDeviceControl(infraredId: Int): Packet {
        return Packet().apply {
            // infraredId is masked into dataObject, with the single payload byte 1.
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
            // The password goes big-endian into data[0..3]. After the 0xFF mask, ushr and shr
            // yield the same bytes, even for negative values.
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
        // A clock reading before 2000 returns a bare Packet() with no type, object or length set.
        // The caller gets an empty frame, not an exception.
        if (year < 2000) return Packet()

        return Packet().apply {
            dataType = 0x05
            dataObject = 0x01
            dataLength = 7
            // The year is stored as its offset from 2000 in one byte. Calendar.MONTH is 0-based,
            // so 1 is added. Day, hour of day (0 to 23), minute and second go in unchanged,
            // filling data[0..5].
            data[0] = ((year - 2000) and 0xff).toByte()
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
            // flashAddress goes big-endian into data[0..3]; no payload follows.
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
            // The address in data[0..3] is followed by exactly 512 bytes copied from configs into
            // data[4..515]. A configs array shorter than 512 makes System.arraycopy throw
            // IndexOutOfBoundsException, and bytes past 512 are ignored.
            dataLength = 1 + 4 + 512
            data[0] = (flashAddress ushr 24 and 0xFF).toByte()
            data[1] = (flashAddress ushr 16 and 0xFF).toByte()
            data[2] = (flashAddress ushr 8 and 0xFF).toByte()
            data[3] = (flashAddress and 0xFF).toByte()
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
            // Fixed request, type 0xE0 object 0, with the single byte 1.
            dataType = 0xE0
            dataObject = 0x00
            dataLength = 2
            data[0] = 1
        }
    }

    fun updateFirmware(fileBuf: ByteArray, offset: Int, sendCnt: Int, version: Int): Packet {
        // Copies a 128-byte chunk starting at offset. A file of 300 bytes gives full chunks at
        // offsets 0 and 128, and the chunk at 256 holds 44 real bytes and is the final one.
        var finish = false
        val buf = ByteArray(128)

        // Positions past the end of fileBuf are filled with 0 and set finish, so a chunk that
        // reaches the end is always padded to 128.
        for (i in 0 until 128) {
            if ((offset + i) < fileBuf.size)
                buf[i] = fileBuf[offset + i]
            else {
                buf[i] = 0
                // When the file size is an exact multiple of 128, no chunk reaches past the end.
                // finish only becomes true on a further call whose offset equals the size, and
                // that call sends 128 zero bytes.
                finish = true

            }
        }

        return Packet().apply {
            if (!finish)
                // A normal chunk declares 133 bytes. The final chunk adds 6 more for the 4-byte
                // total length and the 2-byte version.
                dataLength = 1 + 4 + 128
            else
                dataLength = 1 + 4 + 128 + 4 + 2

            dataType = 0xA0
            // data[0] is sendCnt's low byte and data[1] its bitwise inverse, so sendCnt 5 gives 05
            // FA.
            data[0] = (0xff and sendCnt).toByte()
            data[1] = (0xff and sendCnt).inv().toByte()
            System.arraycopy(buf, 0, data, 2, 128)

            // The CRC covers only the 128 chunk bytes, padding included. Its two halves are stored
            // in the order ModBusCRC16.obtainFileCRC returns them.
            val crc = ModBusCRC16.obtainFileCRC(buf)

            data[130] = crc.first
            data[131] = crc.second

            if (!finish)
                dataObject = 0x02
            else {
                dataObject = 0x03
                // The total is offset + 128, the padded size rather than fileBuf.size, so the
                // 300-byte example reports 384. The total and the 16-bit version are sent
                // big-endian in data[132..137].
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
        // 0xB3 sub-commands used in this object: 0x11 exit, 0x1A sensor set, 0x1B sensor read,
        // 0x1C element upload, 0x1D element read and 0x1E (the 30 here) element length. The
        // 2880-based address uses 0x10 followed by 0x01.
        val address = infraredId + 0xC00
        val cmd = 30

        return Packet().apply {
            dataType = 0xB3
            dataObject = 0x00
            dataLength = 6
            data[0] = (0xff and (address ushr 8)).toByte()
            data[1] = (0xff and address).toByte()
            data[2] = (0xff and cmd).toByte()
            data[3] = page.toByte()
            data[4] = elemIndex.toByte()
        }
    }

    /**
     * Builds protocol packets.
     */

    fun obtainInfraredElemConfig(infraredId: Int, page: Int, elemIndex: Int, readAddress: Int, length: Int): Packet {
        var infraredId = infraredId
        // 3072 equals the 0x0C00 offset used by infraredPacket. readAddress goes big-endian into
        // data[5..6], and length keeps only its low byte in data[7].
        infraredId += 3072
        val packet = Packet()
        packet.dataType = 179
        packet.dataObject = 0
        packet.dataLength = 9
        packet.data[0] = (infraredId shr 8 and 0xFF).toByte()
        packet.data[1] = (infraredId and 0xFF).toByte()
        packet.data[2] = 0x1D
        packet.data[3] = page.toByte()
        packet.data[4] = elemIndex.toByte()
        packet.data[5] = (readAddress shr 8 and 0xFF).toByte()
        packet.data[6] = (readAddress and 0xFF).toByte()
        packet.data[7] = (length and 0xFF).toByte()
        return packet
    }

    fun uploadInfraredElemConfig(infraredId: Int, configs: ByteArray, totalLength: Int = -1, crcH: Byte = 0x00, crcL: Byte = 0x00): Packet {
        var infraredId = infraredId
        infraredId += 3072
        val packet = Packet()
        packet.dataType = 179
        packet.dataObject = 0
        // configs is read by position: bytes 3..6 are copied to the same positions, byte 7 is the
        // payload length and the payload starts at byte 8. Fewer than 8 bytes returns a packet
        // with only type and object set.
        if (configs.size >= 8) {
            val len = configs[7] and 0xFF//数据长度(b)
            var minus = 0
            // totalLength -1, the default, means no total/CRC block. minus becomes -4, the length
            // byte moves from data[11] to data[7], and the payload moves from data[12] to data[8].
            // dataLength is 13 + len with the block and 9 + len without, so len 20 gives 33 or 29.
            if (totalLength == -1) {
                minus = -4
            }
            packet.dataLength = 0x0D + len + minus
            packet.data[0] = (infraredId shr 8 and 0xFF).toByte()
            packet.data[1] = (infraredId and 0xFF).toByte()
            packet.data[2] = 0x1C
            System.arraycopy(configs, 3, packet.data, 3, 4)//页码（b）
            //数据总长度（b）
            if (totalLength != -1) {
                packet.data[7] = (totalLength shr 8 and 0xFF).toByte()
                packet.data[8] = (totalLength and 0xFF).toByte()
                packet.data[9] = crcH//CRC校验（H）
                packet.data[10] = crcL//CRC校验（L）
            }
            packet.data[11+minus] = configs[7]//数据长度（b）
            // The payload copy needs configs to hold 8 + len bytes; a shorter array makes
            // arraycopy throw.
            if (len > 0) {
                System.arraycopy(configs, 8, packet.data, 12+minus, len)
            }
        }
        return packet
    }

    fun obtainCurtainConfig(): Packet {
        val packet = Packet()
        // Type 227 (0xE3) is shared by the reads, room switches, deletes and adds below, and
        // dataObject selects the operation. Reads use 4, 20, 36, 52 and 69; room switches use 3,
        // 19, 51 and 70; deletes use 1, 17, 0x21, 0x31 and 0x41; adds use 0x00, 0x10, 0x20, 0x30
        // and 0x40.
        packet.dataType = 227
        packet.dataObject = 52
        packet.dataLength = 0
        return packet
    }

    fun dataChangeTo(id: Int): Packet {
        val packet = Packet()
        packet.dataType = 177
        // id is used as dataObject without a 0xFF mask, unlike most builders here.
        packet.dataObject = id
        packet.dataLength = 0
        return packet
    }

    fun dataChangeTest(id: Int): Packet {
        val packet = Packet()
        packet.dataType = 178
        packet.dataObject = id
        packet.dataLength = 2
        packet.data[0] = 0x01
        return packet
    }

    fun saveDataChange(dataChangeEnlity: DataChangeEnlity): Packet {
        val packet = Packet()
        packet.dataType = 176
        packet.dataObject = dataChangeEnlity.id
        val dt = ByteUtil.hexStr2bytes(dataChangeEnlity.datas)
        val dtLength = dt.size
        // Layout: a 10-byte name area data[0..9], the port at data[10], a 0 at data[11], the baud
        // index at data[12], the byte count at data[13] and the raw bytes from data[14].
        // dataLength is that count plus 15.
        packet.dataLength = dtLength + 15
        var currentIndex = 0
        // Every ! is stripped from the entity's own name field, so the caller's object changes
        // too.
        if (dataChangeEnlity.name.contains("!")) {
            dataChangeEnlity.name = dataChangeEnlity.name.replace("!", "")
        }
        val name = dataChangeEnlity.name.toByteArray(Charset.forName("GB2312"))
        //跳过10字节的名称区域
        for (i in 0..9) {
            // The indexed read has no effect; the loop only moves currentIndex past the name area
            // to 10.
            packet.data[currentIndex++]
        }
        //有效的改名
        if (name.size <= 10) {
            // Reached only when the GB2312 name fits in 10 bytes. A longer name is skipped
            // entirely and the area stays unwritten, because names are not cut here.
            val nameLength = name.size
            for (i in 0 until nameLength) {
                packet.data[i] = name[i]
            }
        }
        if (dataChangeEnlity.changeTo.contains("串口")) {
            // The port is the number after 串口 minus one, so 串口2 gives 1. Text after 串口 that is not
            // an integer makes toInt throw NumberFormatException. Without 串口, the port byte is 0.
            val port = (dataChangeEnlity.changeTo.split("串口")[1].toInt() - 1).toByte()
            packet.data[currentIndex++] = port
        } else {
            packet.data[currentIndex++] = 0x00
        }

        packet.data[currentIndex++] = 0x00
        // indexOf returns -1 when the baud is not in TypeConfig.BAUD_RATE, and -1 goes out as
        // 0xFF.
        packet.data[currentIndex++] = TypeConfig.BAUD_RATE.indexOf(dataChangeEnlity.baud).toByte()
        // Only the low byte of the count is sent, while the loop below copies every byte.
        packet.data[currentIndex++] = (dtLength and 0xFF).toByte()
        for (i in 0 until dtLength) {
            packet.data[currentIndex++] = dt[i]
        }
        return packet
    }

    //上传窗帘
    fun uploadCurtainConfig(configs: List<DConfig<String, Int>>): Packet {
        val packet = Packet()
        val l = configs.size * 3
        // The upload builders share type 224 (0xE0) and differ by dataObject: 0
        // uploadSwitchConfig, 2 uploadCurtainConfig, 4 uploadIndustrialControlConfig, 6
        // uploadGroupControlConfig and 8 uploadInfraredConfig.
        packet.dataType = 224
        packet.dataObject = 2
        packet.dataLength = l + 2
        // The count goes in data[0]. Each config then takes three bytes: value2, 0x80 when value4
        // is true (else 0), and a 0. Two configs give dataLength 8.
        packet.data[0] = (configs.size and 0xFF).toByte()
        for (i in 0 until l step 3) {
            val config = configs[i / 3]
            packet.data[1 + i] = (config.value2 and 0xFF).toByte()
            packet.data[2 + i] = (0x00 or if (config.value4) 0x80 else 0x00).toByte()
            packet.data[3 + i] = (0x00).toByte()
        }

        return packet
    }

    //获取开关模块配置
    fun obtainSwitchConfig(): Packet {
        val packet = Packet()
        packet.dataType = 227
        packet.dataObject = 4
        packet.dataLength = 0
        return packet
    }

    //寄存器第一位开关
    fun uploadSwitchConfig(configs: List<DConfig<String, Int>>): Packet {
        val packet = Packet()
        val l = configs.size * 3
        packet.dataType = 224
        packet.dataObject = 0
        packet.dataLength = l + 2
        packet.data[0] = (configs.size and 0xFF).toByte()
        for (i in 0 until l step 3) {
            val config = configs[i / 3]
            packet.data[1 + i] = (config.value2 and 0xFF).toByte()
            // The middle byte ORs the value4 flag 0x80 with an unmasked value5. toByte keeps the
            // low 8 bits, so a value5 with bit 7 set also sets the flag bit.
            packet.data[2 + i] = (0x00 or (if (config.value4) 0x80 else 0x00) or config.value5).toByte()
            packet.data[3 + i] = (0x00).toByte()
        }
        return packet
    }

    //获取强弱电配置
    fun obtainIndustrialControlConfig(): Packet {
        val packet = Packet()
        packet.dataType = 227
        packet.dataObject = 36
        packet.dataLength = 0
        return packet
    }

    //上传强弱电参数
    fun uploadIndustrialControlConfig(configs: List<DConfig<String, Int>>): Packet {
        val packet = Packet()
        val l = configs.size * 3
        packet.dataType = 224
        packet.dataObject = 4
        packet.dataLength = l + 2
        packet.data[0] = (configs.size and 0xFF).toByte()
        for (i in 0 until l step 3) {
            val config = configs[i / 3]
            packet.data[1 + i] = (config.value2 and 0xFF).toByte()
            // For industrial control, the second and third bytes of each entry are always 0.
            packet.data[2 + i] = (0x00).toByte()
            packet.data[3 + i] = (0x00).toByte()
        }
        return packet
    }

    //获取冷暖配置
    fun obtainInfraredConfig(): Packet {
        val packet = Packet()
        packet.dataType = 227
        packet.dataObject = 69
        packet.dataLength = 0
        return packet
    }

    //上传冷暖配置
    fun uploadInfraredConfig(configs: List<DConfig<String, Int>>): Packet {
        val packet = Packet()
        val l = configs.size * 3
        packet.dataType = 224
        packet.dataObject = 8
        packet.dataLength = l + 2
        packet.data[0] = (configs.size and 0xFF).toByte()
        for (i in 0 until l step 3) {
            val config = configs[i / 3]
            packet.data[1 + i] = (config.value2 and 0xFF).toByte()
            // value5 and value6 fill the second and third bytes of each entry, each masked to one
            // byte.
            packet.data[2 + i] = (config.value5 and 0xFF).toByte()
            packet.data[3 + i] = (config.value6 and 0xFF).toByte()
        }
        return packet
    }

    fun obtainGroupControlConfig(): Packet {
        val packet = Packet()
        packet.dataType = 227
        packet.dataObject = 20
        packet.dataLength = 0
        return packet
    }

    //群控房间切换
    fun setGroupControlRoom(groupId: Int, roomId: Int): Packet {
        val packet = Packet()
        packet.dataType = 227
        packet.dataObject = 19
        packet.dataLength = 3
        // groupId and roomId keep only their low 8 bits through toByte. The same two-byte payload
        // is used for object 3, 19 and 51.
        packet.data[0] = groupId.toByte()
        packet.data[1] = roomId.toByte()
        return packet
    }

    /**
     * 操作模块控制切换
     */
    fun setSwitchControlRoom(groupId: Int, roomId: Int): Packet {
        //普通模块
        val packet = Packet()
        packet.dataType = 227
        packet.dataObject = 3
        packet.dataLength = 3
        packet.data[0] = groupId.toByte()
        packet.data[1] = roomId.toByte()
        return packet
    }

    /**
     * 窗帘控制切换
     */
    fun setCurtainControlRoom(groupId: Int, roomId: Int): Packet {
        val packet = Packet()
        packet.dataType = 227
        packet.dataObject = 51
        packet.dataLength = 3
        packet.data[0] = groupId.toByte()
        packet.data[1] = roomId.toByte()
        return packet
    }

    /**
     * 红外控制
     */
    fun setIrControlRoom(groupId: Int, revealStatus: Int, roomId: Int): Packet {
        val packet = Packet()
        packet.dataType = 227
        packet.dataObject = 70
        packet.dataLength = 4
        packet.data[0] = groupId.toByte()
        // revealStatus sits between the group and room bytes, so this payload is one byte longer
        // than the other room switches.
        packet.data[1] = revealStatus.toByte()
        packet.data[2] = roomId.toByte()
        return packet
    }

    /**
     * 删除普通模块控制
     */
    fun deleteSwitchControl(groupId: Int): Packet {
        val packet = Packet()
        packet.dataType = 227
        packet.dataObject = 1
        packet.dataLength = 2
        packet.data[0] = groupId.toByte()
        return packet
    }

    fun deleteGroupControl(groupId: Int): Packet {
        val packet = Packet()
        packet.dataType = 227
        packet.dataObject = 17
        packet.dataLength = 2
        packet.data[0] = groupId.toByte()
        return packet
    }


    fun deleteIndustryControl(groupId: Int): Packet {
        return Packet().apply {
            dataType = 0xE3
            dataObject = 0x21
            dataLength = 2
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
            data[0] = (configs.size and 0xFF).toByte()
            for (i in 0 until length step 3) {
                val config = configs[i / 3]
                data[i + 1] = (config.value2 and 0xFF).toByte()
                // Same entry layout as uploadCurtainConfig under object 6, with the flag written
                // as 128 or 0.
                data[i + 2] = (if (config.value4) 128.toByte() else 0.toByte())
                data[i + 3] = 0.toByte()
            }
        }
    }

    fun changeCurtainNamePacket(target: Int, curtainName: String): Packet {
        val name = if (curtainName.length > 5) {
            curtainName.slice(0..4)
        } else
            curtainName
        // A UTF-8 name follows a one-byte count, and dataLength is count + 2, so a
        // five-CJK-character name gives 17. changeInfraredNamePacket builds the same layout under
        // type 0x35.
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
            // The name queries all send dataObject 0xFF and no payload; only the type differs:
            // switches 0x62, timers 0x13, curtains 0xD6, infrared 0x36, controls 0xC2 and group
            // controls 0x85.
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
        // value5 selects switches for config1 and value6 for config2. cumulativeTargetValueSwitch
        // builds each into a 64-bit mask.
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
            // i shl 3 is i * 8, so byte i holds bits 8i to 8i + 7 of each mask, least significant
            // first. config2 fills data[0..6] and config1 fills data[7..13]. Only the low 56 bits
            // are sent, so the top byte of each mask is dropped.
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
            // Here value6 feeds config1 and value5 feeds config2, the reverse of
            // changeGroupOtherControl. value2 0 gives index -1 and throws, and ids 1 and 33 pick
            // the same entry. Only the low 16 bits of each mask are sent.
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
            // The read uses groupId + 127, masked, as dataObject, so group 1 gives 0x80.
            // dataLength is 2, but data[0] is not written.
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
            // value5 feeds config1 and value6 feeds config2. Each is sent as 24 bits,
            // little-endian, in data[1..3] and data[4..6].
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
            for (config in configList) {
                // Copies value2 of the first three configs whose value4 is true into data[1..3],
                // in list order. Later ones are ignored, and unused slots stay unwritten.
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
            // Bit j belongs to config j / 2, so 8 configs use j 0 to 15. Only the low 16 bits
            // reach data[1..4], so a ninth or later config does not reach the packet.
            data[1] = (config1 and 0xFF).toByte()
            data[2] = ((config1 shr 8) and 0xFF).toByte()
            data[3] = (config2 and 0xFF).toByte()
            data[4] = ((config2 shr 8) and 0xFF).toByte()
        }
    }


    /**
     * 定时器组控制命令（0x17）
     */
    fun changeTimerGroupControl(
        groupId: Int,
        configList: List<DConfig<String?, Int?>>
    ): Packet {
        val packet = Packet()
        packet.dataType = 0x17
        packet.dataObject = groupId and 0xFF
        packet.dataLength = 7

        var loopOffset = 0
        var relayOffset = 0
        for (dConfig in configList) {
            if (dConfig.value5 == 1 && dConfig.value6 == 1) {
                // A loop bit needs both value5 and value6 set, while a relay bit needs only
                // value6, so every loop bit is also a relay bit. value2 must be non-null and at
                // least 1; a null throws from !!.
                loopOffset = loopOffset or TypeConfig.BIT_8421[(dConfig.value2!! - 1) % 32]
            }
            if (dConfig.value6 == 1) {
                relayOffset = relayOffset or TypeConfig.BIT_8421[(dConfig.value2!! - 1) % 32]
            }
        }

        // 写入3字节 Loop Offset
        packet.data[0] = (loopOffset and 0xFF).toByte()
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

        // status goes out as 1 or 0, followed by hour and minute as one byte each; dataLength is
        // 4.
        packet.data[0] = if (status) 1.toByte() else 0.toByte()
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
        // Type 150 (0x96) is also used by changeTimingNamePacket (object target + 0x80),
        // changeGroupTimingPacket (raw group id) and obtainGroupTimingPacket (group id + 63).
        // Object 255 here sends no payload.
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
        packet.dataLength = dataSize + 1
        var index = 0
        while (index < dataSize) {
            val config = configList[index / 4]
            // A null config sends 0 for both type and ID, but its time indexes are still written.
            // Inside a non-null config, value2 must be non-null or !! throws. Three configs give
            // dataLength 13.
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
                // value4 chooses which groups OR in their TypeConfig.BIT_8421 entry at (value2 -
                // 1) % 32. The low 24 bits go out little-endian in data[0..2].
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
                // cumulativeTargetValue puts ids 1 to 32 in the low half of the Long and larger
                // ids, wrapped modulo 32, in the high half. data[0..4] send the low 40 bits, least
                // significant first.
                eC = cumulativeTargetValue(config, eC)
            }
        }

        packet.data[0] = (eC and 0xFF).toByte()
        packet.data[1] = ((eC shr 8) and 0xFF).toByte()
        packet.data[2] = ((eC shr 16) and 0xFF).toByte()
        packet.data[3] = ((eC shr 24) and 0xFF).toByte()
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

        // Seven bytes carry bits 0 to 55 of the same kind of mask, least significant first.
        packet.data[0] = (eC and 0xFF).toByte()
        packet.data[1] = ((eC shr 8) and 0xFF).toByte()
        packet.data[2] = ((eC shr 16) and 0xFF).toByte()
        packet.data[3] = ((eC shr 24) and 0xFF).toByte()
        packet.data[4] = ((eC shr 32) and 0xFF).toByte()
        packet.data[5] = ((eC shr 40) and 0xFF).toByte()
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
        packet.dataLength = 0x41
        var i = 0
        while (i < configs.size * 2) {
            val config = configs[i / 2].config
            if (config != null) {
                var value = 0
                // value3 maps 0 and 1 to 0, 2 to 1 and 3 to 2; any other value keeps 0. Config k
                // owns data[2k] and data[2k + 1], and a null config leaves its pair unwritten.
                when (config.value3) {
                    0 -> value = 0
                    1 -> value = 0
                    2 -> value = 1
                    3 -> value = 2
                }

                // value2 must be non-null here, or the !! assertion throws.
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
        // groupStatus, the config's value2 (which must be non-null) and timingDirection each take
        // one byte.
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
        // group id + 63, masked, so group 1 gives 64.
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
        packet.data[0] = ((addr shr 8) and 0xFF).toByte()
        packet.data[1] = (addr and 0xFF).toByte()
        packet.data[2] = 0x1A
        // Sub-command 0x1A, with outMode, ledMode and Sensor_dB in data[3..5], each narrowed to
        // its low byte.
        packet.data[3] = outMode.toByte()
        packet.data[4] = ledMode.toByte()
        packet.data[5] = Sensor_dB.toByte()

        return packet
    }

    /**
     * Builds outgoing Packet frames. In every builder here dataLength is one more than the number of
     * data bytes written, so keep that offset when adding fields.
     */
    //获取传感器单元配置
    fun obtainSensorElemConfig(infraredId: Int): Packet {
        // Sub-command 0x1B with no further arguments; 3072 is the same 0x0C00 offset as
        // infraredPacket.
        val realID = 3072 + infraredId
        val packet = Packet()
        packet.dataType = 179
        packet.dataObject = 0
        packet.dataLength = 4
        packet.data[0] = (realID shr 8 and 0xFF).toByte()
        packet.data[1] = (realID and 0xFF).toByte()
        packet.data[2] = 0x1B.toByte()
        return packet
    }

    fun obtainFreshAirSensor(infraredId: Int): Packet { //获取新风485传感器数据
        // Uses 2880 as the address offset instead of 3072, then sub-command 0x10 with 0x01.
        // infraredId 1 gives 2881 = 0x0B41, bytes 0B 41.
        val realID = 2880 + infraredId
        val packet = Packet()
        packet.dataType = 179
        packet.dataObject = 0
        packet.dataLength = 5
        packet.data[0] = (realID shr 8 and 0xFF).toByte()
        packet.data[1] = (realID and 0xFF).toByte()
        packet.data[2] = 0x10.toByte()
        packet.data[3] = 0x01.toByte()
        return packet
    }

    //通用IO口////////////////////////////////////////////////////////////////////////////////////////////////////
    //通用IO口:获取配置数据
    fun ioGetConfigData(): Packet {
        val packet = Packet()
        // Same type 0x20 as ioSetDataTimer, told apart by object 0xFF here. ioGetConfigName's
        // bytes (0x20, 0xFE) match obtainSensorNamesPacket exactly.
        packet.dataType = 0x20
        packet.dataObject = 0xFF
        packet.dataLength = 0x00
        return packet
    }

    //通用IO口:获取配置名称
    fun ioGetConfigName(): Packet {
        val packet = Packet()
        packet.dataType = 0x20
        packet.dataObject = 0xFE
        packet.dataLength = 0x00
        return packet
    }

    //通用IO口:获取设备数据状态
    fun ioGetDataStatus(): Packet {
        val packet = Packet()
        packet.dataType = 0x2E
        // Type 0x2E object 0 sits next to the door-card objects 1 to 3 under the same type.
        packet.dataObject = 0x00
        packet.dataLength = 0x00
        return packet
    }

    //通用IO口:配置-->设置数据 使能矫正功能
    fun ioSetDataCoerceEnabled(infraredId: Int, status: Boolean): Packet {
        val packet = Packet()
        packet.dataType = 0x2D
        // dataObject is infraredId + 32 and is not masked. The other io setters use id + 1, so id
        // 0 addresses object 32 here and object 1 there.
        packet.dataObject = infraredId + 32
        packet.dataLength = 0x02
        packet.data[0] = if (status) 0x01.toByte() else 0x00.toByte()
        return packet
    }

    //通用IO口:配置-->设置数据 运行时间定时功能
    fun ioSetDataTimerEnabled(infraredId: Int, H_Ls: Boolean, status: Boolean): Packet {
        val packet = Packet()
        packet.dataType = 0x21
        packet.dataObject = infraredId + 1
        packet.dataLength = 0x03
        // H_Ls and status go out as 1 or 0 in data[0] and data[1].
        packet.data[0] = if (H_Ls) 0x01.toByte() else 0x00.toByte()
        packet.data[1] = if (status) 0x01.toByte() else 0x00.toByte()
        return packet
    }

    //通用IO口:配置-->设置数据 工作使能
    fun ioSetDataWorkEnabled(infraredId: Int, H_Ls: Boolean, status: Boolean): Packet {
        val packet = Packet()
        packet.dataType = 0x24
        packet.dataObject = infraredId + 1
        packet.dataLength = 0x03
        packet.data[0] = if (H_Ls) 0x01.toByte() else 0x00.toByte()
        packet.data[1] = if (status) 0x01.toByte() else 0x00.toByte()
        return packet
    }

    //通用IO口:配置-->设置数据 数据名称
    fun ioSetDataName(id: Int, name: String): Packet {
        var controlNameTemp = name
        if (name.length > 5) {
            controlNameTemp = name.slice(IntRange(0, 4))
        }
        val charsetName = "GB2312"
        val byteSrc = controlNameTemp.toByteArray(Charset.forName(charsetName))
        val byteSrc2 = controlNameTemp.toByteArray()
        val packet = Packet()
        packet.dataType = 0x26
        packet.dataObject = id + 1
        packet.dataLength = 43
        // The GB2312 name starts at data[0] and the UTF-8 name at data[10], one byte earlier than
        // in changeSwitchNamePacket and without its leading 0. dataLength is fixed at 43.
        System.arraycopy(byteSrc, 0, packet.data, 0, byteSrc.size) //GB2312
        System.arraycopy(byteSrc2, 0, packet.data, 10, byteSrc2.size)  //UTF-8
        return packet
    }

    //通用IO口:配置-->设置数据 功能延时
    fun ioSetDataDelay(id: Int, H_Ls: Boolean, delayV: Int): Packet {
        val packet = Packet()
        packet.dataType = 0x22
        packet.dataObject = id + 1
        packet.dataLength = 0x03
        packet.data[0] = if (H_Ls) 0x01.toByte() else 0x00.toByte()
        // delayV keeps only its low byte, so values of 256 and above wrap.
        packet.data[1] = delayV.toByte()
        return packet
    }

    //通用IO口:配置-->设置数据 定时功能
    fun ioSetDataTimer(id: Int, H_Ls: Boolean, time_hour_on: Int, time_minute_on: Int, time_hour_off: Int, time_minute_off: Int): Packet {
        val packet = Packet()
        packet.dataType = 0x20
        packet.dataObject = id + 1
        packet.dataLength = 0x06
        packet.data[0] = if (H_Ls) 0x01.toByte() else 0x00.toByte()
        // The on hour, on minute, off hour and off minute fill data[1..4], each cut to one byte.
        packet.data[1] = time_hour_on.toByte()
        packet.data[2] = time_minute_on.toByte()
        packet.data[3] = time_hour_off.toByte()
        packet.data[4] = time_minute_off.toByte()
        return packet
    }

    //通用IO口:配置-->设置数据 联动功能
    fun ioSetDataCallOut(id: Int, H_Ls: Boolean, groupAdd: Int, groupStatus: Int): Packet {
        val packet = Packet()
        packet.dataType = 0x28
        packet.dataObject = id + 1
        packet.dataLength = 0x08
        packet.data[0] = if (H_Ls) 0x01.toByte() else 0x00.toByte()
        // groupAdd and groupStatus are each sent as 24 bits little-endian, so groupAdd 0x010203
        // gives 03 02 01.
        packet.data[1] = (groupAdd and 0xFF).toByte()
        packet.data[2] = (groupAdd ushr 8 and 0xFF).toByte()
        packet.data[3] = (groupAdd ushr 16 and 0xFF).toByte()
        packet.data[4] = (groupStatus and 0xFF).toByte()
        packet.data[5] = (groupStatus ushr 8 and 0xFF).toByte()
        packet.data[6] = (groupStatus ushr 16 and 0xFF).toByte()
        return packet
    }

    //通用IO口:配置-->读取数据 联动功能
    fun ioGetDataCallOut(id: Int, H_Ls: Boolean): Packet {
        val packet = Packet()
        packet.dataType = 0x29
        packet.dataObject = id + 1
        packet.dataLength = 0x02
        packet.data[0] = if (H_Ls) 0x01.toByte() else 0x00.toByte()
        return packet
    }


    //----------------------------------------------------------------------------------------------
    //函数:构造删除房间配置数据包
    //参数:dConfig:配置数据[值1:房间名称,值2:房间ID]
    //返回:数据包
    //----------------------------------------------------------------------------------------------
    fun deleteRoomConfigPacket(dConfig: DConfig<String, Int>): Packet {
        val packet = Packet()
        packet.dataType = 0xE1
        packet.dataObject = 0x02
        packet.dataLength = 0x02
        // Only the room ID from value2 is sent; the name in value1 is ignored.
        packet.data[0] = (dConfig.value2 and 0xFF).toByte()
        return packet
    }

    //----------------------------------------------------------------------------------------------
    //函数:构造下发获取房间配置数据包
    //返回:数据包
    //----------------------------------------------------------------------------------------------
    fun obtainRoomConfigPacket(): Packet {
        val packet = Packet()
        packet.dataType = 0xE1
        packet.dataObject = 0x03
        packet.dataLength = 0x00
        return packet
    }

    //RS485开关测试
    fun rs485SwitchTest(id: Int, keyId: Int): Packet {
        val packet = Packet()
        packet.dataType = 0xB7
        packet.dataObject = 0x00
        packet.dataLength = 0x05
        packet.data[0] = (id shr 8 and 0xFF).toByte()
        packet.data[1] = (id and 0xFF).toByte()
        packet.data[2] = 0xA5.toByte()
        // keyId follows sub-command 0xA5 in data[3], after the big-endian address.
        packet.data[3] = keyId.toByte()
        return packet
    }

    //----------------------------------------------------------------------------------------------
    //函数:构造添加房间配置数据包
    //参数:dConfig:配置数据[值1:房间名称,值2:房间ID]
    //返回:数据包
    //----------------------------------------------------------------------------------------------
    fun addRoomConfigPacket(dConfig: DConfig<String, Int>): Packet {
        var roomName = dConfig.value1
        if (roomName.length > 5) roomName = roomName.slice(IntRange(0, 4))

        val byteSrc = roomName.toByteArray()
        val packet = Packet()
        packet.dataType = 0xE1
        packet.dataObject = 0x01
        // A UTF-8 name of at most five characters follows its byte count. dataLength is count + 2,
        // masked to a byte.
        packet.dataLength = byteSrc.size + 2 and 0xFF
        packet.data[0] = (byteSrc.size and 0xFF).toByte() //名称字节大小
        System.arraycopy(byteSrc, 0, packet.data, 1, byteSrc.size) //名称
        return packet
    }

    //----------------------------------------------------------------------------------------------
    //函数:构造修改房间名称数据包
    //参数:dConfig:配置数据[值1:房间名称,值2:房间ID]
    //返回:数据包
    //----------------------------------------------------------------------------------------------
    //修改房间名称
    fun modificationRoomNamePacket(dConfig: DConfig<String, Int>): Packet {
        var roomName = dConfig.value1
        if (roomName.length > 5) roomName = roomName.slice(IntRange(0, 4))

        val byteSrc = roomName.toByteArray()
        val packet = Packet()
        packet.dataType = 0xE1
        packet.dataObject = 0x04
        packet.dataLength = byteSrc.size + 3 and 0xFF
        // The room ID comes first, then the count and name, so dataLength is count + 3.
        packet.data[0] = (dConfig.value2 and 0xFF).toByte() //房间ID
        packet.data[1] = (byteSrc.size and 0xFF).toByte() //名称字节大小
        System.arraycopy(byteSrc, 0, packet.data, 2, byteSrc.size) //名称
        return packet
    }

    //添加分组到配置(控件添加请求)
    fun addGroupToConfigList(id: Int, type: Int, controlName: String): Packet {
        var controlNameTemp = controlName
        if (controlName.length > 5) controlNameTemp = controlName.slice(IntRange(0, 4))

        val byteSrc = controlNameTemp.toByteArray(Charset.forName("GB2312")) //GB2312
        val byteSrc2 = controlNameTemp.toByteArray(Charset.forName("UTF-8")) //UTF-8
        val packet = Packet()
        packet.dataType = 0xE3
        packet.dataObject = 0x10
        // Layout: id, type, GB2312 length, GB2312 bytes, UTF-8 length, UTF-8 bytes, so the UTF-8
        // length sits right after the GB2312 name. For a two-character CJK name, GB2312 takes 4
        // bytes and UTF-8 6: the UTF-8 length is at data[7], the name at data[8..13], and
        // dataLength is 15.
        packet.dataLength = byteSrc.size + 3 + byteSrc2.size + 2
        packet.data[0] = (id and 0xFF).toByte() //控件id
        packet.data[1] = (type and 0xFF).toByte() //控件类型
        packet.data[2] = (byteSrc.size and 0xFF).toByte() //长度
        System.arraycopy(byteSrc, 0, packet.data, 3, byteSrc.size) //GB2312
        packet.data[byteSrc.size + 3] = (byteSrc2.size and 0xFF).toByte() //长度
        System.arraycopy(byteSrc2, 0, packet.data, byteSrc.size + 3 + 1, byteSrc2.size)  //UTF-8
        return packet
    }

    //添加内容到配置(控件添加请求,此处需最小的控件单元：如DIO控件，开关等)
    fun addSwitchToConfigList(id: Int, type: Int, controlName: String): Packet {
        var controlNameTemp = controlName
        if (controlName.length > 5) controlNameTemp = controlName.slice(IntRange(0, 4))

        val byteSrc = controlNameTemp.toByteArray(Charset.forName("GB2312")) //GB2312
        val byteSrc2 = controlNameTemp.toByteArray(Charset.forName("UTF-8")) //UTF-8
        val packet = Packet()
        packet.dataType = 0xE3
        packet.dataObject = 0x00
        // Same layout and length rule as addGroupToConfigList, with object 0x00 instead of 0x10.
        packet.dataLength = byteSrc.size + 3 + byteSrc2.size + 2
        packet.data[0] = (id and 0xFF).toByte() //控件id
        packet.data[1] = (type and 0xFF).toByte() //控件类型
        packet.data[2] = (byteSrc.size and 0xFF).toByte() //长度
        System.arraycopy(byteSrc, 0, packet.data, 3, byteSrc.size) //GB2312
        packet.data[byteSrc.size + 3] = (byteSrc2.size and 0xFF).toByte() //长度
        System.arraycopy(byteSrc2, 0, packet.data, byteSrc.size + 3 + 1, byteSrc2.size)  //UTF-8
        return packet
    }


    fun addindustryToConfigList(id: Int, type: Int, controlName: String): Packet {
        val controlNameLimit = if (controlName.length > 5) {
            controlName.slice(IntRange(0, 4))
        } else controlName

        val dataNameGB2312 = controlNameLimit.toByteArray(Charset.forName("GB2312"))
        val dataNameUTF8 = controlNameLimit.toByteArray(Charset.forName("UTF-8"))

        val packet = Packet().apply {
            dataType = 0xE3
            dataObject = 0x20

            // 3 + gb + 1 + utf + 1 equals the gb + 3 + utf + 2 of the builders above, so the
            // layout and length match, with object 0x20.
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

            // Only a UTF-8 copy is sent here, with no GB2312 name; dataLength is 4 plus its size.
            dataLength = 1 + 2 + 1 + dataNameUTF8.size

            data[0] = (id and 0xff).toByte()
            // busId goes in the bits from 5 upward and type in the low five bits, so busId 1 with
            // type 2 gives 0x22. A type of 32 or more overlaps the bus bits.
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
            // Layout: id, three 0 bytes, the UTF-8 count at data[4] and the name from data[5].
            // dataLength is 6 plus the name size.
            data[0] = (id and 0xff).toByte()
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

        // A 4-byte srcId gives 1 + 4 + 1 + 6 + 1 = 13. The srcId count is narrowed with toByte
        // without a mask.
        packet.dataLength = 1 + sidByteArray.size + 1 + 6 + 1

        packet.data[0] = sidByteArray.size.toByte()
        System.arraycopy(sidByteArray, 0, packet.data, 1, sidByteArray.size)

        packet.data[1 + sidByteArray.size] = 6
        // The MAC length is always written as 6. mac must hold at least six bytes or arraycopy
        // throws; extra bytes are ignored.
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
        // Two length-prefixed UTF-8 strings, old then new, give a dataLength of both sizes plus 3.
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
        packet.dataLength = 21
        //写入端口号
        if (!port.isNullOrBlank()) {
            try {
                // The port goes big-endian into data[0..1], so 8080 gives 1F 90. A non-numeric
                // port is swallowed by the catch and leaves both bytes unwritten.
                val p = port.toInt()
                packet.data[0] = (p shr 8 and 0xff).toByte()
                packet.data[1] = (p and 0xff).toByte()
            } catch (e: Exception) {
            }
        }
        //写入IP
        if (ip != null && IpHandleTool.isIpAddr(ip)) {
            try {
                // Each address field fills its own four bytes (IP 2..5, mask 6..9, gateway 10..13)
                // only after IpHandleTool.isIpAddr accepts it. A failure inside is caught, and the
                // bytes after the failing part stay unwritten.
                ip.split(".")?.let {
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
            // MAC bytes go to data[14..19], and data[20] is not written. Unlike the fields above,
            // this block has no try/catch, so an exception from splitting or converting reaches
            // the caller.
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
        // Names are length-prefixed. The accepted length is 1 to 10 when the charset's name equals
        // GBK ignoring case, and 1 to 15 otherwise; GB2312 does not match by name, so it takes the
        // wider range.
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
                // An entry is read only while temp + ns stays below dataLength; otherwise nothing
                // is added for that index. A length outside the range adds an empty string and
                // moves past only the length byte. For example, length 3 followed by three ASCII
                // bytes gives a three-character name, and a following 0 adds an empty entry.
                if (ns in range) {
                    val ss = packet.data.copyOfRange(temp, temp + ns)
                    // add(i, ...) inserts at index i, so the list must already hold at least i
                    // entries. If an earlier index was skipped and the list started empty, a later
                    // insert throws IndexOutOfBoundsException.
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
        // Ids 1 to 32 set BIT_8421[id - 1]. Larger ids wrap modulo 32 and are shifted left 32, so
        // id 33 uses index 0 shifted by 32.
        return if (c.value2.switchId <= 32) {
            // switchId 0 gives index -1 and throws; ids below 1 are never valid here.
            val ss = c.value2.switchId - 1
            targetValue or TypeConfig.BIT_8421[ss].toLong()
        } else {
            val ss = (c.value2.switchId - 1) % 32 // 0-31
            targetValue or (TypeConfig.BIT_8421[ss].toLong() shl 32)
        }
    }

    /**
     * 累加可能控制位
     * */
    private fun cumulativeTargetValue(
        c: DConfig<String?, Int?>,
        targetValue: Long
    ): Long {
        // Same placement as cumulativeTargetValueSwitch, but value2 is read and must be non-null.
        // Ids above 32 share entries modulo 32, so 33 and 65 set the same high-half entry.
        return if (c.value2!! <= 32) {
            val ss = c.value2!! - 1
            targetValue or TypeConfig.BIT_8421[ss].toLong()
        } else {
            val ss = (c.value2!! - 1) % 32 // 0-31
            targetValue or (TypeConfig.BIT_8421[ss].toLong() shl 32)
        }
    }

    fun decodePacket(resultBuf: ByteBuf): Packet {//解码数据包
        // The && chain short-circuits. With fewer than 8 readable bytes nothing is consumed, but a
        // header mismatch has already consumed the bytes read up to that point. Either failure
        // returns a fresh Packet with nothing set; the header accepted here is 00 55 89.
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
        // setLengthHL receives the high then the low length byte, in the order they arrive.
        packet.setLengthHL(lengthH, lengthL)
        // The payload is read only when the next byte equals dataHeadCheck and dataLength bytes
        // are readable; otherwise the packet keeps its type, object and length but no data.
        // readBytes fills the whole data array, and its last byte becomes dataCheck.
        if (packet.dataHeadCheck.and(0xff) == (resultBuf.readByte()).and(0xff)
            && resultBuf.isReadable(packet.dataLength)
        ) {
            resultBuf.readBytes(packet.data)
            packet.dataCheck = packet.data.last().and(0xff)
        }
        // The packet is logged whether or not its payload was read.
        printResultPacket(packet)
        return packet
    }

    private fun printResultPacket(packet: Packet) {
        // The logged header is rebuilt from constants with 0x09 as third byte, plus the packet's
        // type, object, length and head-check fields. The payload is appended only when dataLength
        // is non-zero.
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
        // writeByte takes an Int and keeps its low 8 bits, so type, object, lengths and head check
        // each go out as one byte.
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
            // The check sums data[0 until dataLength] as signed bytes and keeps only the low 8
            // bits, which equals the unsigned sum modulo 256; bytes 01 FF sum to 0 either way.
            packet.data.let { packetData ->
                for (i in 0 until packet.dataLength) {
                    check += packetData[i]
                }
                // The checksum is stored in the last slot of data, so the caller's packet is
                // changed, and then the whole data array is written.
                packetData[packet.data.lastIndex] = (check and 0xff).toByte()
                outBuf.writeBytes(packetData)
            }
        }
        // getBytes(0, ...) copies readableBytes bytes from absolute index 0 without moving the
        // reader index. The log therefore starts at the buffer's first byte.
        val byteArray = ByteArray(outBuf.readableBytes())
        outBuf.getBytes(0, byteArray)
        Log.d("PacketCodeC", "发送-->" + HexBinaryTools.convertBinary2Hex(byteArray))
    }

    fun queryCanBusId(): Packet {
        val packet = Packet()
        // Fixed query, type 0x08 object 0x02, with no payload.
        packet.dataType = 0x08
        packet.dataObject = 0x02
        packet.dataLength = 0
        return packet
    }

}
