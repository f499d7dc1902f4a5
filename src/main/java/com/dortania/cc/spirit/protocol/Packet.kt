/*
 * Holds one protocol frame (type, object, a two-byte length, payload and check value) and decodes
 * the payload as UTF-8 JSON. Assigning dataLength splits it into high and low bytes and allocates
 * a new zeroed payload, so any earlier payload contents are lost.
 */
package com.dortania.cc.spirit.protocol

import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.parser.Feature
import com.alibaba.fastjson.util.IOUtils
import java.lang.reflect.Type

class Packet {
    var dataType: Int = 0

    var dataObject: Int = 0

    var dataLength: Int = 0
        set(value) {
            field = value
            lengthH = value.shr(8) and 0xff
            lengthL = value and 0xff
            data = ByteArray(value)
        }

    var lengthH: Int = 0

    var lengthL: Int = 0

    var data: ByteArray = byteArrayOf()

    var dataCheck: Int = 0

    val dataHeadCheck: Int get() = (dataType + dataObject + lengthH + lengthL).and(0xff)

    fun setLengthHL(H: Byte, L: Byte) {
        // Masking each byte with 0xff undoes sign extension, so H=0x01 and L=0x02 give 258.
        dataLength = H.toInt().and(0xff).shl(8).or(L.toInt().and(0xff))
    }

    // Zeroes the last payload byte before handing the buffer to the JSON parser
    fun <T> parseObject(clazz: Type, vararg features: Feature): T =
            JSON.parseObject<T>(data.apply { this[lastIndex] = 0 }, 0, data.size, IOUtils.UTF8, clazz, *features)

    companion object {
        const val RECEIVE_HEAD = 0
        const val RECEIVE_SYNC = 0x55
        const val RECEIVE_ADDR = 9

        const val HEADER_LENGTH = 8
    }
}
