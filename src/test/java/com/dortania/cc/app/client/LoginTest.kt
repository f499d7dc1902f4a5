package com.dortania.cc.app.client

import com.dortania.cc.closeLinkAndStop
import com.dortania.cc.storeDefaultHost
import com.dortania.cc.ui.userdesign.edit.entity.DeviceInfoEntity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import standin.controller.ControllerStandIn
import java.net.InetSocketAddress
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit

/**
 * Login.start connects to the default host of the host list, here the stand-in on 127.0.0.1.
 */
@RunWith(RobolectricTestRunner::class)
class LoginTest {
    private val standIn = ControllerStandIn(0, 0)

    @Before
    fun setUp() {
        standIn.start()
    }

    @After
    fun tearDown() = standIn.closeLinkAndStop()

    private fun setDefaultHost(ip: String, port: Int) = storeDefaultHost(DeviceInfoEntity("host", ip, port, "0000000001", ""))

    /**
     * Callers that only wait on the latch get a throwaway success flag.
     */
    private fun loginStart(done: CountDownLatch, succeeded: BooleanArray = BooleanArray(1)) =
        Login.start(object : Login.ConnectListerner {
            override fun onSuccess() {
                succeeded[0] = true
                done.countDown()
            }

            override fun onFail() {
                done.countDown()
            }
        })

    @Test
    fun startConnectsToTheDefaultHost() {
        setDefaultHost("127.0.0.1", standIn.tcpPort)
        val done = CountDownLatch(1)
        val succeeded = BooleanArray(1)
        loginStart(done, succeeded)

        assertTrue(done.await(5, TimeUnit.SECONDS))
        assertTrue(succeeded[0])
        assertEquals(standIn.tcpPort, (NettyClient.channel!!.remoteAddress() as InetSocketAddress).port)
    }

    @Test
    fun wrongIpOrPortConnectsToNothing() {
        val done = CountDownLatch(1)
        // The three hosts are unusable: octet 256 is beyond 255, port 0 cannot be connected to,
        // and 65536 is above 65535. They share one latch, so any callback from any of the three
        // fails the test.
        setDefaultHost("127.0.0.256", standIn.tcpPort)
        loginStart(done)
        setDefaultHost("127.0.0.1", 0)
        loginStart(done)
        setDefaultHost("127.0.0.1", 65536)
        loginStart(done)

        assertFalse(done.await(1, TimeUnit.SECONDS))
        assertEquals(0, standIn.connectionCount)
    }
}
