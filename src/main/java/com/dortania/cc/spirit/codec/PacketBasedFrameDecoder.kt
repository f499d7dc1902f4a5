/*
 * Cuts inbound bytes into whole packets by reading a 2-byte length at offset 5. A frame is that
 * value plus 8 bytes with the header kept, so a length of 10 gives 18 bytes.
 */
package com.dortania.cc.spirit.codec

import io.netty.handler.codec.LengthFieldBasedFrameDecoder

class PacketBasedFrameDecoder : LengthFieldBasedFrameDecoder(
    Integer.MAX_VALUE,
    LENGTH_FIELD_OFFSET,
    LENGTH_FIELD_LENGTH,
    LENGTH_ADJUSTMENT,
    INITIAL_BYTES_TO_STRIP
) {
    companion object {
        private const val LENGTH_FIELD_OFFSET = 5
        private const val LENGTH_FIELD_LENGTH = 2
        private const val LENGTH_ADJUSTMENT = 1
        private const val INITIAL_BYTES_TO_STRIP = 0
    }
}
