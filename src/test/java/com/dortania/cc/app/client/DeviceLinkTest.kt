package com.dortania.cc.app.client

import com.dortania.cc.app.spirit.protocol.PacketCodeC
import com.dortania.cc.closeLinkAndStop
import com.dortania.cc.connectLink
import com.dortania.cc.hardware.model.DConfig
import com.dortania.cc.spirit.protocol.Packet
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import standin.controller.ControllerStandIn
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit

/**
 * Frames between NettyClient and a controller, here the stand-in on 127.0.0.1.
 */
@RunWith(RobolectricTestRunner::class)
class DeviceLinkTest {
    private val standIn = ControllerStandIn(0, 0)
    /**
     * A blocking queue, so the listener threads can add packets while the test thread waits on
     * them.
     */
    private val replies = LinkedBlockingQueue<Packet>()
    private val listener = object : NettyClient.OnReceiveMessageListener {
        override fun onMessage(packet: Packet) {
            replies.add(packet)
        }
    }

    @Before
    fun setUp() {
        standIn.start()
        standIn.connectLink()
        NettyClient.addOnReceiveMessageListener(listener)
    }

    /** NettyClient outlives the test: its listener goes with it. */
    @After
    fun tearDown() {
        NettyClient.removeOnReceiveMessageListener(listener)
        standIn.closeLinkAndStop()
    }

    @Test
    fun switchCommandSwitchesTheDeviceAndItsReplyIsDecoded() {
        NettyClient.writeAndFlush(PacketCodeC.switchControlPacket(5, 1))

        val reply = replies.poll(5, TimeUnit.SECONDS)
        assertNotNull(reply)
        assertEquals(0x65, reply.dataType)
        assertEquals(5, reply.dataObject)
        assertEquals(1, reply.data[0].toInt())
        assertTrue(standIn.getSwitch(5))
    }

    @Test
    fun savedCommandFlagsArePackedEightToAByte() {
        // Eight 1 flags fill the first flag byte to 0xFF; the last two 0 flags go into the next
        // byte.
        val flags = List(8) { 1 } + listOf(0, 0)
        val packet = PacketCodeC.saveAios86CmdPacket(flags.map { DConfig<String?, Int>("", 0, it) })
        assertEquals(0xFF.toByte(), packet.data[4])
        assertEquals(0.toByte(), packet.data[5])
    }

    @Test
    fun connectingToAnotherHostClosesTheFirstLink() {
        val other = ControllerStandIn(0, 0).apply { start() }
        try {
            other.connectLink()
            Thread.sleep(500)
            standIn.send(ControllerStandIn.frame(0x65, 7, 1))
            // Keeps polling until a wait of 1 s comes back empty; any packet for object 7 would
            // mean the old link still delivers.
            assertFalse(generateSequence { replies.poll(1, TimeUnit.SECONDS) }.any { it.dataObject == 7 })
        } finally {
            other.closeLinkAndStop()
        }
    }

    @Test
    fun frameWithWrongHeadCheckIsNotReadAsData() {
        val wrongHeadCheck = ControllerStandIn.frame(0x65, 7, 1)
        // One byte of the first frame's head is changed, so its check fails; that frame must
        // decode with data 0 while the good frame behind it keeps its 1.
        wrongHeadCheck[7]++

        standIn.send(wrongHeadCheck + ControllerStandIn.frame(0x65, 8, 1))

        // the listeners run on a pool, so the two may come in either order
        val packets = listOf(replies.poll(5, TimeUnit.SECONDS), replies.poll(5, TimeUnit.SECONDS))
        // single fails when both packets or neither carry the object.
        val wrong = packets.single { it.dataObject == 7 }
        val right = packets.single { it.dataObject == 8 }
        assertEquals(0, wrong.data[0].toInt())
        assertEquals(1, right.data[0].toInt())
    }
}
