/*
 * Passes each decoded Packet to the client's message callback on a thread pool, so slow callback
 * work does not hold up the Netty event loop.
 */
package com.dortania.cc.spirit.handler

import com.dortania.cc.app.client.NettyClient
import com.dortania.cc.app.util.ThreadPoolTools
import com.dortania.cc.spirit.protocol.Packet

import io.netty.channel.ChannelHandler
import io.netty.channel.ChannelHandlerContext
import io.netty.channel.SimpleChannelInboundHandler

@ChannelHandler.Sharable
class ResponseResultHandler : SimpleChannelInboundHandler<Packet>() {
    override fun channelRead0(ctx: ChannelHandlerContext, msg: Packet) {
        ThreadPoolTools.getInstance().threadExecutor.execute { NettyClient.onReceiveMessage(msg) }
    }

    companion object {
        val INSTANCE = ResponseResultHandler()
    }
}
