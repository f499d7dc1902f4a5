/*
 * Holds one shared Netty TCP connection with a fixed handler pipeline, retries failed connects,
 * and fans received packets out to registered listeners. connect stores the target, starts the
 * attempt and makes its channel current, and writes go to that current channel. A single optional
 * future listener hears only the final outcome of a connect run: the success, or the failure once
 * retries run out. close marks the client closed and drops the listeners, and a later successful
 * connect clears the mark.
 */
package com.dortania.cc.app.client

import android.util.Log
import com.dortania.cc.app.receiver.KeyReceiver
import com.dortania.cc.spirit.codec.PacketBasedFrameDecoder
import com.dortania.cc.spirit.codec.PacketCodeCHandler
import com.dortania.cc.spirit.handler.HeartBeatTimerHandler
import com.dortania.cc.spirit.handler.ReconnectHandler
import com.dortania.cc.spirit.handler.ResponseResultHandler
import com.dortania.cc.spirit.protocol.Packet
import io.netty.bootstrap.Bootstrap
import io.netty.channel.Channel
import io.netty.channel.ChannelInitializer
import io.netty.channel.nio.NioEventLoopGroup
import io.netty.channel.socket.SocketChannel
import io.netty.channel.socket.nio.NioSocketChannel
import io.netty.util.concurrent.Future
import io.netty.util.concurrent.GenericFutureListener
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.TimeUnit
import kotlin.jvm.JvmStatic

object NettyClient {
    const val TAG = "NettyClient"

    /**
     * This is lateinit, so reconnect needs an earlier connect or reading it throws.
     */
    private lateinit var inetHost: String
    private var inetPort: Int = 0

    private const val MAX_RETRY = 1
    private var closed: Boolean = false

    val isClosed: Boolean
        get() = closed

    private val bootstrap: Bootstrap = Bootstrap()

    private var genericFutureListener: GenericFutureListener<Future<in Void>>? = null
    fun setGenericFutureListener(genericFutureListener: GenericFutureListener<Future<in Void>>? = null): NettyClient {
        this.genericFutureListener=genericFutureListener
        return this
    }

    interface OnReceiveMessageListener {
        fun onMessage(packet: Packet)
    }

    init {
        //配置基本信息
        bootstrap.group(NioEventLoopGroup())
            .channel(NioSocketChannel::class.java)
            .handler(object : ChannelInitializer<SocketChannel>() {
                // Inbound data passes these handlers in the order added: reconnect handling,
                // framing, packet decoding, heartbeat, then result handling.
                override fun initChannel(ch: SocketChannel?) {
                    ch?.pipeline()?.let {
                        it.addLast(ReconnectHandler())//断连连接
                        it.addLast(PacketBasedFrameDecoder())//解析底层数据包
                        it.addLast(PacketCodeCHandler.INSTANCE)//反序列化
                        it.addLast(HeartBeatTimerHandler.INSTANCE)//心跳
                        it.addLast(ResponseResultHandler.INSTANCE)//请求结果反馈
                    }
                }
            })
    }

    /**
     * Copy-on-write, so listeners may add or remove themselves while onReceiveMessage is
     * iterating.
     */
    private val listeners = CopyOnWriteArrayList<OnReceiveMessageListener>()

     fun addOnReceiveMessageListener(listener: OnReceiveMessageListener): NettyClient {
        listeners.add(listener)
        return this
    }

     fun removeOnReceiveMessageListener(listener: OnReceiveMessageListener): NettyClient {
        listeners.remove(listener)
        return this
    }

     fun onReceiveMessage(packet: Packet): NettyClient {
        for (listener in listeners) {
            listener.onMessage(packet)
        }
        return this
    }

     fun clearAllListener(): NettyClient {
        listeners.clear()
        // KeyReceiver registers itself on its next broadcast again.
        KeyReceiver.isInit = false
        return this
    }


    var channel: Channel? = null
        private set

    /**
     * Does nothing until a connect has run, since channel is still null.
     */
    fun writeAndFlush(msg: Any): NettyClient {
        channel?.writeAndFlush(msg)
        return this
    }

    @JvmStatic
    fun writeAndFlushNew(msg: Any): NettyClient {
        channel?.writeAndFlush(msg)
        return this
    }

    /**
     * Passing Int.MAX_VALUE as the retry count means failed attempts keep being rescheduled every
     * 2 seconds.
     */
    fun reconnect(): NettyClient {
        connect(
            this.inetHost,
            this.inetPort, Int.MAX_VALUE
        )
        return this
    }

    fun close(): NettyClient {
        this.closed = true
        clearAllListener()
        channel?.close()
        return this
    }

    /**
     * Returns early when the current channel is active and the target is unchanged, so repeated
     * calls don't open a second socket.
     */
    fun connect(inetHost: String, inetPort: Int, retry: Int = 1) {
        val old = channel
        old?.let {
            if (it.isActive && inetHost == this.inetHost && inetPort == this.inetPort)
                return
        }
        this.inetHost = inetHost
        this.inetPort = inetPort
        // channel is assigned before the attempt completes, so it may not be active yet.
        channel = bootstrap.connect(this.inetHost, this.inetPort)
            .addListener {
                if (!it.isSuccess) {
                    // With the default retry of 1, a failed first attempt schedules a second one
                    // with retry 0. If that also fails, the listener gets the failure, so there
                    // are two attempts in all.
                    if (retry == 0) {
                        genericFutureListener?.operationComplete(it)
                        return@addListener
                    }
                    // retry after 2 seconds with one attempt fewer
                    val eventLoop = bootstrap.config().group()
                    eventLoop.schedule({ connect(inetHost, inetPort,retry - 1) }, 2, TimeUnit.SECONDS)
                }else{
                    closed = false
                    genericFutureListener?.operationComplete(it)
                }
                Log.d(TAG,"连接状态"+it.isSuccess)
            }.channel()
        // An active old channel is closed once the new one is current, so it does not reconnect.
        if (old?.isActive == true) old.close()
    }

}
