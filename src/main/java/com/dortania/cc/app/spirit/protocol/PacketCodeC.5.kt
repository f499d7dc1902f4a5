package com.dortania.cc.app.spirit.protocol

import com.dortania.cc.app.and
import com.dortania.cc.app.util.ByteUtil
import com.dortania.cc.hardware.model.DConfig
import com.dortania.cc.hardware.protocol.TypeConfig
import com.dortania.cc.spirit.protocol.Packet
import com.dortania.cc.spirit.sDataChangeTo.DataChangeEnlity
import java.nio.charset.Charset

/**
 * Builds protocol packets.
 */
object PacketCodeC {

    fun obtainInfraredElemConfig(infraredId: Int, page: Int, elemIndex: Int, readAddress: Int, length: Int): Packet {
        var infraredId = infraredId
        // The id is offset by 3072 before being split high byte first; id 5 becomes 3077, sent as
        // 0x0C 0x05.
        infraredId += 3072
        val packet = Packet()
        packet.dataType = 179
        packet.dataObject = 0
        // As in every builder here, dataLength is one more than the number of data bytes filled.
        packet.dataLength = 9
        packet.getData()[0] = (infraredId shr 8 and 0xFF).toByte()
        packet.getData()[1] = (infraredId and 0xFF).toByte()
        packet.getData()[2] = 0x1D
        packet.getData()[3] = page.toByte()
        packet.getData()[4] = elemIndex.toByte()
        packet.getData()[5] = (readAddress shr 8 and 0xFF).toByte()
        packet.getData()[6] = (readAddress and 0xFF).toByte()
        packet.getData()[7] = (length and 0xFF).toByte()
        return packet
    }

    fun uploadInfraredElemConfig(infraredId: Int, configs: ByteArray, totalLength: Int = -1, crcH: Byte = 0x00, crcL: Byte = 0x00): Packet {
        var infraredId = infraredId
        // Same 3072 offset as in obtainInfraredElemConfig.
        infraredId += 3072
        val packet = Packet()
        packet.dataType = 179
        packet.dataObject = 0
        // Arrays shorter than 8 bytes yield a packet with only type and object set. configs must
        // also hold 8 + len bytes, or the copy at the end throws.
        if (configs.size >= 8) {
            val len = configs[7] and 0xFF//数据长度(b)
            var minus = 0
            if (totalLength == -1) {
                // Without a total length, the four bytes of total length and CRC are dropped, so
                // the length byte moves from index 11 to 7 and the payload from 12 to 8.
                minus = -4
            }
            // Example: len 16 gives dataLength 29 with a total length and 25 without.
            packet.dataLength = 0x0D + len + minus
            packet.getData()[0] = (infraredId shr 8 and 0xFF).toByte()
            packet.getData()[1] = (infraredId and 0xFF).toByte()
            packet.getData()[2] = 0x1C
            // Bytes 3..6 of configs go to the same positions, so configs follows the packet's own
            // layout; when minus is -4, index 7 is then overwritten by the length byte.
            System.arraycopy(configs, 3, packet.getData(), 3, 4)//页码（b）
            //数据总长度（b）
            if (totalLength != -1) {
                packet.getData()[7] = (totalLength shr 8 and 0xFF).toByte()
                packet.getData()[8] = (totalLength and 0xFF).toByte()
                packet.getData()[9] = crcH//CRC校验（H）
                packet.getData()[10] = crcL//CRC校验（L）
            }
            packet.getData()[11+minus] = configs[7]//数据长度（b）
            if (len > 0) {
                System.arraycopy(configs, 8, packet.getData(), 12+minus, len)
            }
        }
        return packet
    }

    fun obtainCurtainConfig(): Packet {
        val packet = Packet()
        packet.dataType = 227
        packet.dataObject = 52
        packet.dataLength = 0
        return packet
    }

    fun dataChangeTo(id: Int): Packet {
        val packet = Packet()
        packet.dataType = 177
        packet.dataObject = id
        packet.dataLength = 0
        return packet
    }

    fun dataChangeTest(id: Int): Packet {
        val packet = Packet()
        packet.dataType = 178
        packet.dataObject = id
        packet.dataLength = 2
        packet.getData()[0] = 0x01
        return packet
    }

    fun saveDataChange(dataChangeEnlity: DataChangeEnlity): Packet {
        val packet = Packet()
        packet.dataType = 176
        packet.dataObject = dataChangeEnlity.id
        val dt = ByteUtil.hexStr2bytes(dataChangeEnlity.datas)
        val dtLength = dt.size
        // 15 is the 10-byte name, port, zero byte, baud index and length byte, plus the one extra
        // counted by every builder.
        packet.dataLength = dtLength + 15
        var currentIndex = 0
        if (dataChangeEnlity.name.contains("!")) {
            // This changes the caller's entity as well as the packet.
            dataChangeEnlity.name = dataChangeEnlity.name.replace("!", "")
        }
        val name = dataChangeEnlity.name.toByteArray(Charset.forName("GB2312"))
        //跳过10字节的名称区域
        for (i in 0..9) {
            // This only advances currentIndex to 10; nothing is written, so the name area keeps
            // what Packet holds unless the name fits below.
            packet.getData()[currentIndex++]
        }
        //有效的改名
        if (name.size <= 10) {
            val nameLength = name.size
            for (i in 0 until nameLength) {
                packet.getData()[i] = name[i]
            }
        }
        if (dataChangeEnlity.changeTo.contains("串口")) {
            // "串口3" gives port byte 2; text after the marker that is not an integer throws
            // NumberFormatException.
            val port = (dataChangeEnlity.changeTo.split("串口")[1].toInt() - 1).toByte()
            packet.getData()[currentIndex++] = port
        } else {
            packet.getData()[currentIndex++] = 0x00
        }

        packet.getData()[currentIndex++] = 0x00
        // A baud missing from BAUD_RATE gives indexOf -1, sent as 0xFF.
        packet.getData()[currentIndex++] = TypeConfig.BAUD_RATE.indexOf(dataChangeEnlity.baud).toByte()
        // Only the low 8 bits of the length are sent, while all dt bytes are still copied.
        packet.getData()[currentIndex++] = (dtLength and 0xFF).toByte()
        for (i in 0 until dtLength) {
            packet.getData()[currentIndex++] = dt[i]
        }
        return packet
    }

    //上传窗帘
    fun uploadCurtainConfig(configs: List<DConfig<String, Int>>): Packet {
        val packet = Packet()
        // Each entry takes 3 bytes after a leading count byte; 4 entries give l = 12 and
        // dataLength 14.
        val l = configs.size * 3
        packet.dataType = 224
        packet.dataObject = 2
        packet.dataLength = l + 2
        packet.getData()[0] = (configs.size and 0xFF).toByte()
        for (i in 0 until l step 3) {
            val config = configs[i / 3]
            packet.getData()[1 + i] = (config.value2 and 0xFF).toByte()
            // Bit 7 carries value4; the other bits of this byte stay zero.
            packet.getData()[2 + i] = (0x00 or if (config.value4) 0x80 else 0x00).toByte()
            packet.getData()[3 + i] = (0x00).toByte()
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
        packet.getData()[0] = (configs.size and 0xFF).toByte()
        for (i in 0 until l step 3) {
            val config = configs[i / 3]
            packet.getData()[1 + i] = (config.value2 and 0xFF).toByte()
            // Bit 7 carries value4, and value5 is ORed into the same byte as given.
            packet.getData()[2 + i] = (0x00 or (if (config.value4) 0x80 else 0x00) or config.value5).toByte()
            packet.getData()[3 + i] = (0x00).toByte()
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
        packet.getData()[0] = (configs.size and 0xFF).toByte()
        for (i in 0 until l step 3) {
            val config = configs[i / 3]
            packet.getData()[1 + i] = (config.value2 and 0xFF).toByte()
            packet.getData()[2 + i] = (0x00).toByte()
            packet.getData()[3 + i] = (0x00).toByte()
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
        packet.getData()[0] = (configs.size and 0xFF).toByte()
        for (i in 0 until l step 3) {
            val config = configs[i / 3]
            packet.getData()[1 + i] = (config.value2 and 0xFF).toByte()
            // value5 and value6 are cut to their low 8 bits.
            packet.getData()[2 + i] = (config.value5 and 0xFF).toByte()
            packet.getData()[3 + i] = (config.value6 and 0xFF).toByte()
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
        // toByte keeps only the low 8 bits, so ids above 255 wrap.
        packet.getData()[0] = groupId.toByte()
        packet.getData()[1] = roomId.toByte()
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
        packet.getData()[0] = groupId.toByte()
        packet.getData()[1] = roomId.toByte()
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
        packet.getData()[0] = groupId.toByte()
        packet.getData()[1] = roomId.toByte()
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
        packet.getData()[0] = groupId.toByte()
        packet.getData()[1] = revealStatus.toByte()
        packet.getData()[2] = roomId.toByte()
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
        packet.getData()[0] = groupId.toByte()
        return packet
    }

    fun deleteGroupControl(groupId: Int): Packet {
        val packet = Packet()
        packet.dataType = 227
        packet.dataObject = 17
        packet.dataLength = 2
        packet.getData()[0] = groupId.toByte()
        return packet
    }
}
