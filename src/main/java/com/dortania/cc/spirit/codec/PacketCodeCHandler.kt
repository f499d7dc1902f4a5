/*
 * Converts between frame-sized ByteBufs and Packet objects in one pipeline handler, and hands the
 * byte layout to PacketCodeC in both directions. It keeps no per-channel state, so one shared
 * instance can serve every pipeline.
 */
package com.dortania.cc.spirit.codec

import com.dortania.cc.app.spirit.protocol.PacketCodeC
import com.dortania.cc.spirit.protocol.Packet

import io.netty.buffer.ByteBuf
import io.netty.buffer.ByteBufAllocator
import io.netty.channel.ChannelHandler
import io.netty.channel.ChannelHandlerContext
import io.netty.handler.codec.MessageToMessageCodec

@ChannelHandler.Sharable
class PacketCodeCHandler : MessageToMessageCodec<ByteBuf, Packet>() {
    override fun encode(ctx: ChannelHandlerContext, packet: Packet, out: MutableList<Any>) {
        // The initial capacity follows the decoder's arithmetic of payload length plus 8 header
        // bytes.
        val outBuf = ByteBufAllocator.DEFAULT.ioBuffer(packet.data.size + 8)
        PacketCodeC.encodePacket(packet, outBuf)
        out.add(outBuf)
    }

    override fun decode(ctx: ChannelHandlerContext, byteBuf: ByteBuf, out: MutableList<Any>) {
        out.add(PacketCodeC.decodePacket(byteBuf))
    }

    companion object {
        val INSTANCE = PacketCodeCHandler()
    }
}
