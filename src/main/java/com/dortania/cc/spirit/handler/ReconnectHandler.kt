package com.dortania.cc.spirit.handler

import android.util.Log

import com.dortania.cc.app.client.NettyClient

import io.netty.channel.ChannelHandlerContext
import io.netty.channel.ChannelInboundHandlerAdapter

import java.util.concurrent.TimeUnit

class ReconnectHandler : ChannelInboundHandlerAdapter() {
    override fun channelInactive(ctx: ChannelHandlerContext?) {
        // After a deliberate close, or for a channel that a new connect replaced, the client does
        // not reconnect.
        if (NettyClient.isClosed || ctx?.channel() !== NettyClient.channel) {
            Log.d("NettyClient", "TCP-客户端主动断开")
            return
        } else {
            ctx ?: return
            // With zero delay, reconnect runs on the event loop after this callback returns.
            ctx.channel().eventLoop().schedule(
                { NettyClient.reconnect() }, 0, TimeUnit.SECONDS
            )
            Log.d("NettyClient", "TCP-断线重连")
        }

    }
}
