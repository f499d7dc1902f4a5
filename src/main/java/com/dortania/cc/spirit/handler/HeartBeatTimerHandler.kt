/*
 * Keeps the connection alive by sending a heartbeat packet every 20 seconds. The timer starts when
 * the channel becomes active, and each packet goes through the client's shared write path rather
 * than this context.
 */
package com.dortania.cc.spirit.handler

import com.dortania.cc.app.client.NettyClient
import com.dortania.cc.app.spirit.protocol.PacketCodeC

import io.netty.channel.ChannelHandler
import io.netty.channel.ChannelHandlerContext
import io.netty.channel.ChannelInboundHandlerAdapter

import java.util.concurrent.TimeUnit

@ChannelHandler.Sharable
class HeartBeatTimerHandler : ChannelInboundHandlerAdapter() {
    override fun channelActive(ctx: ChannelHandlerContext) {
        scheduleSendHeartBeat(ctx)
        super.channelActive(ctx)
    }

    private fun scheduleSendHeartBeat(ctx: ChannelHandlerContext) {
        ctx.executor().schedule({
            if (ctx.channel().isActive) {
                NettyClient.writeAndFlush(PacketCodeC.heartBeatPacket())
                // Re-arms on the channel's executor only while the channel is active, so the chain
                // stops by itself after a disconnect.
                scheduleSendHeartBeat(ctx)
            }
        }, HEARTBEAT_INTERVAL, TimeUnit.SECONDS)
    }

    companion object {
        private const val HEARTBEAT_INTERVAL = 20L
        val INSTANCE = HeartBeatTimerHandler()
    }
}
