package com.dortania.cc.app.spirit.protocol

import com.dortania.cc.app.util.ByteUtil
import com.dortania.cc.app.util.KLog
import com.dortania.cc.hardware.model.DConfig
import com.dortania.cc.spirit.protocol.Packet
import com.dortania.cc.spirit.sRS485.rs485SwitchParam
import java.nio.charset.Charset

/**
 * Every builder sets dataLength to one more than the number of data bytes it fills, e.g. 2 bytes
 * give 3 and 10 bytes give 0x0b.
 */
class PacketCodeC {

    //*******主灯开关入网操作****************************************************/
    fun clearAllSwitchLoraIdPacket(): Packet {
        return Packet().apply {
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

            // Switch id is sent big-endian in two bytes, e.g. 0x1234 gives 0x12 then 0x34, and
            // bits above 16 are dropped.
            data[0] = (switchId shr 0x8 and 0xff).toByte()
            data[1] = (switchId and 0xff).toByte()
            // Byte 2 is the sub-command for switch-addressed 0xb7 packets here: 1 save config, 2
            // query config, 3 query assignment, 4 rename.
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

            data[0] = 0x10
            data[1] = 0x01
            data[2] = 0xa1.toByte()
            data[3] = 0x01
            // sn must hold at least 3 bytes or this throws; only the first 3 are sent.
            data[4] = sn[0]
            data[5] = sn[1]
            data[6] = sn[2]
            // Only the low 8 bits of curtainId fit in this byte.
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
            dataType = 0xd7
            dataObject = 0x1
            dataLength = 0x0
        }
    }
    //*******RS485窗帘学习操作****************************************************/


    //*******RS485开关操作****************************************************/
    fun change485SwitchName(switchId: Int, switchName: String): Packet {
        var switchName1 = switchName
        // Keep at most 5 characters so the GB2312 bytes, up to 2 per character, fit in data[3..12]
        // under the fixed length of 0x0e.
        if (switchName.length > 5) {
            switchName1 = switchName.slice(0..4)
        }
        val charset = Charset.forName("GB2312")
        // Characters GB2312 cannot map become the charset's replacement byte rather than failing.
        val switchNameGB2312 = switchName1.toByteArray(charset)
        return Packet().apply {
            dataType = 0xb7
            dataObject = 0x0
            dataLength = 0x0e

            data[0] = (switchId shr 0x8 and 0xff).toByte()
            data[1] = (switchId and 0xff).toByte()
            data[2] = 0x4
            System.arraycopy(switchNameGB2312, 0, data, 3, switchNameGB2312.size)
        }
    }

    fun save485SwitchConfig(switchId: Int, configs: List<DConfig<String, rs485SwitchParam>>): Packet {
        return Packet().apply {
            dataType = 0xb7
            dataObject = 0x0
            // The length is masked to one byte, so 126 configs wrap to 0. Example: 3 configs give
            // 3*2+4 = 10, filling data[3..8].
            dataLength = ((configs.size * 2 + 4 and 0xff))

            data[0] = (switchId shr 0x8 and 0xff).toByte()
            data[1] = (switchId and 0xff).toByte()
            data[2] = 0x1

            // Each config takes two bytes, type then object, each cut to its low 8 bits; an empty
            // list sends only the 3 header bytes.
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
        // Kotlin encodes with UTF-8 here, so a non-ASCII name takes more bytes than characters.
        val nameArray = name.toByteArray()
        return Packet().apply {
            dataType = 0xa
            dataObject = 0x5
            dataLength = 0x2 + nameArray.size


            // A leading length byte precedes the name, e.g. "Hall" gives 4, then 4 bytes, and
            // dataLength 6.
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
            // Fixed length 0x15 covers the 4 header bytes plus 16 config bytes in data[4..19].
            dataLength = 0x15

            data[0] = 0xff.toByte()
            data[1] = 0x1.toByte()
            data[2] = 0xa0.toByte()
            data[3] = 0x0

            var loop = 4
            configs.forEach {
                // One byte per config, in list order, keeping only the low 8 bits of value2.
                data[loop++] = it.value2.toByte()
            }
            // Logs the whole data buffer after it is filled, not just the bytes counted by
            // dataLength.
            KLog.v("devlog", "Bytes saveAios86IrAndGroupPacket=" + ByteUtil.bytes2HexStr(data))
        }
    }
    //*******AIOS86红外与模式操作********************************************/

}
