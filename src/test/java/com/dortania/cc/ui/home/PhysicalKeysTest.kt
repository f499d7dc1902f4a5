/*
 * Sends the physical keys' down and up broadcasts to the app while Home runs a page linked to the
 * stand's controller, and checks which controller groups end up on. setUp clears KeyReceiver's
 * statics before it starts the stand, so each test begins with no key state left over. Key
 * bindings, navigation and the page are stored before Home opens.
 */
package com.dortania.cc.ui.home

import android.content.Intent
import com.dortania.cc.app.client.NettyClient
import com.dortania.cc.app.receiver.KeyReceiver
import com.dortania.cc.app.util.CacheUtil
import com.dortania.cc.awaitConnection
import com.dortania.cc.connectLink
import com.dortania.cc.runUntil
import com.dortania.cc.ui.userdesign.edit.config.ConfigButtonViewEntity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.util.concurrent.TimeUnit

/**
 * The physical keys' broadcasts, taken by the manifest's receivers while Home runs its page.
 */
@RunWith(RobolectricTestRunner::class)
class PhysicalKeysTest {
    private val stand = HomeStand()

    @Before
    fun setUp() {
        // a fresh process: the receiver keeps its state in statics
        KeyReceiver.isInit = false
        KeyReceiver.exitTime = 0
        KeyReceiver.key1 = 0
        KeyReceiver.key2 = 0
        KeyReceiver.key3 = 0
        KeyReceiver.key1Status = false
        KeyReceiver.key2Status = false
        KeyReceiver.key3Status = false
        stand.start()
    }

    @After
    fun tearDown() = stand.stop()

    /**
     * A press is the key's broadcast with down set to true and then to false, each followed by 50
     * ms for the receivers to run.
     */
    private fun press(key: Int) {
        for (down in listOf(true, false)) {
            RuntimeEnvironment.getApplication().sendBroadcast(Intent("judian.intent.action.key$key").putExtra("down", down))
            runUntil(50) { false }
        }
    }

    /**
     * The groups among 1 to 24 that are on, in ascending order.
     */
    private fun groupsOn() = (1..24).filter { stand.standIn.getGroup(it) }

    @Test
    fun releaseOfKeys1To3TogglesTheBoundGroupAndKey4DoesNothing() {
        // as KeyBindingPopup stores the bindings: keys 1, 2, 3 to groups 7, 8, 9
        (1..3).forEach { CacheUtil.setGroupControlToKey(it, it + 6) }
        stand.storeNavigation(0, "one")
        stand.storePage(0, 3 to ConfigButtonViewEntity(actionType = 0, actionValue = 8))
        stand.openHome()
        assertTrue(stand.standIn.awaitConnection())

        // Keys 1 to 3 are bound to groups 7 to 9; each key turns its group on at its first press
        // and off at its second, once the page's poll has reported the group as on.
        for (key in 1..3) {
            press(key)
            assertTrue(runUntil { groupsOn() == listOf(key + 6) })
            // the page's poll tells the receiver the group is on
            runUntil(1000) { false }
            press(key)
            assertTrue(runUntil { groupsOn().isEmpty() })
        }
        // Key 4 has no binding, so after a second of waiting every group is still off.
        press(4)
        runUntil(1000) { false }
        assertEquals(emptyList<Int>(), groupsOn())
    }

    @Test
    fun aKeyStillFollowsItsGroupAfterTheLinkIsClosedAndOpenedAgain() {
        CacheUtil.setGroupControlToKey(1, 7)
        stand.storeNavigation(0, "one")
        stand.storePage(0, 3 to ConfigButtonViewEntity(actionType = 0, actionValue = 8))
        stand.openHome()
        assertTrue(stand.standIn.awaitConnection())
        press(1)
        assertTrue(runUntil { groupsOn() == listOf(7) })

        // Closes the client's link and waits up to 5 s for the channel to close, then links the
        // controller again.
        NettyClient.close().channel?.closeFuture()?.await(5, TimeUnit.SECONDS)
        stand.standIn.connectLink()
        // the receiver registers again, and the page's poll tells it the group is on
        press(1)
        runUntil(1000) { false }
        press(1)
        assertTrue(runUntil { groupsOn().isEmpty() })
    }
}
