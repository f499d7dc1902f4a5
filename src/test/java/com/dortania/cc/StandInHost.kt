package com.dortania.cc

import android.os.Looper
import com.dortania.cc.app.client.Login
import com.dortania.cc.app.client.NettyClient
import com.dortania.cc.ui.userdesign.edit.config.CacheDeviceConfigUtil
import com.dortania.cc.ui.userdesign.edit.config.ConfigHostListDatasEntity
import com.dortania.cc.ui.userdesign.edit.entity.DeviceInfoEntity
import org.junit.Assert.assertTrue
import org.robolectric.Shadows.shadowOf
import standin.controller.ControllerStandIn
import java.time.Duration
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit

/*
 * What the tests that run the app against the controller stand-in share: the stand-in as the app's
 * host, the link to it, and waiting for the link's threads while the main looper runs.
 */

/**
 * The host list as SettingActivity stores it, with this host alone and made the default
 * (AdapterAddDevice).
 */
fun storeDefaultHost(host: DeviceInfoEntity) {
    CacheDeviceConfigUtil.configHostListDatasEntity = ConfigHostListDatasEntity(host.id, arrayListOf(host))
}

/** The stand-in on 127.0.0.1 as the default host. */
fun ControllerStandIn.storeAsDefaultHost() =
    storeDefaultHost(DeviceInfoEntity(ControllerStandIn.NAME, "127.0.0.1", tcpPort, ControllerStandIn.ID, ""))

/** Login.start, as HomeActivity calls it: true once it has connected to the default host, within 5 s. */
fun loginConnects(): Boolean {
    val connected = CountDownLatch(1)
    Login.start(object : Login.ConnectListerner {
        override fun onSuccess() = connected.countDown()
        override fun onFail() {}
    })
    return connected.await(5, TimeUnit.SECONDS)
}

/** NettyClient connected to the stand-in, which holds the connection. */
fun ControllerStandIn.connectLink() {
    val connected = CountDownLatch(1)
    NettyClient.setGenericFutureListener { connected.countDown() }.connect("127.0.0.1", tcpPort)
    assertTrue(connected.await(5, TimeUnit.SECONDS))
    awaitConnection()
}

/** The stand-in accepts on its own thread: waits until it holds the connection it sends to. */
fun ControllerStandIn.awaitConnection() = runUntil { connectionCount > 0 }

/**
 * The link is closed first, so that the ReconnectHandler doesn't reconnect when the stand-in goes;
 * then the stand-in is stopped.
 */
fun ControllerStandIn.closeLinkAndStop() {
    NettyClient.close().channel?.closeFuture()?.await(5, TimeUnit.SECONDS)
    stop()
}

/** Lets the main looper run for ms of its clock, giving the other threads real time too. */
fun runFor(ms: Long) = repeat((ms / 50).toInt()) {
    Thread.sleep(10)
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
}

/** Runs the main looper (and gives the other threads real time) until done or timeout. */
fun runUntil(timeoutMs: Long = 5000, done: () -> Boolean): Boolean {
    val end = System.currentTimeMillis() + timeoutMs
    while (System.currentTimeMillis() < end) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10))
        if (done()) return true
        Thread.sleep(10)
    }
    return false
}
