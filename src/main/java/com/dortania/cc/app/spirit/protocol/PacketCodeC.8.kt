package com.dortania.cc.app.spirit.protocol

import com.dortania.cc.hardware.model.DConfig
import com.dortania.cc.spirit.protocol.Packet
import java.nio.charset.Charset

/**
 * Builds outgoing Packet frames. In every builder here dataLength is one more than the number of
 * data bytes written, so keep that offset when adding fields.
 */
class PacketCodeC {
    //获取传感器单元配置
    fun obtainSensorElemConfig(infraredId: Int): Packet {
        // Example: infraredId 5 gives 3072 + 5 = 3077 = 0x0C05.
        val realID = 3072 + infraredId
        val packet = Packet()
        packet.dataType = 179
        packet.dataObject = 0
        packet.dataLength = 4
        // shr and and are infix and run left to right, giving (realID shr 8) and 0xFF. The ID goes
        // out high byte first, so 0x0C05 becomes 0x0C, 0x05.
        packet.data[0] = (realID shr 8 and 0xFF).toByte()
        packet.data[1] = (realID and 0xFF).toByte()
        packet.data[2] = 0x1B.toByte()
        return packet
    }

    fun obtainFreshAirSensor(infraredId: Int): Packet { //获取新风485传感器数据
        // Example: infraredId 3 gives 2880 + 3 = 2883 = 0x0B43, sent as 0x0B, 0x43.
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
        packet.dataObject = 0x00
        packet.dataLength = 0x00
        return packet
    }

    //通用IO口:配置-->设置数据 使能矫正功能
    fun ioSetDataCoerceEnabled(infraredId: Int, status: Boolean): Packet {
        val packet = Packet()
        packet.dataType = 0x2D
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
        // Length counts UTF-16 chars, so the cut keeps at most five chars, not five bytes.
        if (name.length > 5) {
            controlNameTemp = name.slice(IntRange(0, 4))
        }
        val charsetName = "GB2312"
        // Five chars take at most 10 bytes in GB2312, so this copy ends before offset 10, where
        // the second encoding starts.
        val byteSrc = controlNameTemp.toByteArray(Charset.forName(charsetName))
        // Without a charset argument Kotlin encodes as UTF-8. At up to three bytes per char this
        // fills at most 15 bytes from offset 10.
        val byteSrc2 = controlNameTemp.toByteArray()
        val packet = Packet()
        packet.dataType = 0x26
        packet.dataObject = id + 1
        // The length stays fixed however long the name is.
        packet.dataLength = 43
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
        // toByte keeps only the low 8 bits, so 300 wraps to 44. The delay must stay within 0..255.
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
        // Hours and minutes go out as one byte each with no range check.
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
        // Unlike the IDs above, these values go out low byte first, and only their low 24 bits are
        // kept: 0x012345 becomes 0x45, 0x23, 0x01.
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
        // Only the room ID is sent, cut to its low byte, so IDs 1 and 257 give the same packet.
        // The name in value1 is not used.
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
        // This is the same five-char cut as the IO name, but the name is then sent in UTF-8 only.
        if (roomName.length > 5) roomName = roomName.slice(IntRange(0, 4))

        val byteSrc = roomName.toByteArray()
        val packet = Packet()
        packet.dataType = 0xE1
        packet.dataObject = 0x01
        // Addition binds tighter than and, so this is (size + 2) and 0xFF. Five Chinese chars give
        // 15 UTF-8 bytes and a length of 17.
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
        // This is one more than in the add packet because the room ID byte comes before the name
        // length.
        packet.dataLength = byteSrc.size + 3 and 0xFF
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
        // Layout is id, type, GB2312 length, GB2312 bytes, UTF-8 length, UTF-8 bytes. For "客厅" (4
        // GB2312 bytes, 6 UTF-8 bytes) this is 4 + 3 + 6 + 2 = 15.
        packet.dataLength = byteSrc.size + 3 + byteSrc2.size + 2
        packet.data[0] = (id and 0xFF).toByte() //控件id
        packet.data[1] = (type and 0xFF).toByte() //控件类型
        packet.data[2] = (byteSrc.size and 0xFF).toByte() //长度
        System.arraycopy(byteSrc, 0, packet.data, 3, byteSrc.size) //GB2312
        // The UTF-8 length byte sits right after the GB2312 bytes, so its offset moves with the
        // GB2312 length.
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
        // Same layout as addGroupToConfigList; only dataObject 0x00 versus 0x10 tells them apart.
        packet.dataObject = 0x00
        packet.dataLength = byteSrc.size + 3 + byteSrc2.size + 2
        packet.data[0] = (id and 0xFF).toByte() //控件id
        packet.data[1] = (type and 0xFF).toByte() //控件类型
        packet.data[2] = (byteSrc.size and 0xFF).toByte() //长度
        System.arraycopy(byteSrc, 0, packet.data, 3, byteSrc.size) //GB2312
        packet.data[byteSrc.size + 3] = (byteSrc2.size and 0xFF).toByte() //长度
        System.arraycopy(byteSrc2, 0, packet.data, byteSrc.size + 3 + 1, byteSrc2.size)  //UTF-8
        return packet
    }

}
