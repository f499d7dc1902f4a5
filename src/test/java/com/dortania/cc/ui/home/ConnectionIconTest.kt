package com.dortania.cc.ui.home

import android.widget.ImageView
import com.dortania.cc.R
import com.dortania.cc.app.client.Login
import com.dortania.cc.runUntil
import com.dortania.cc.ui.userdesign.edit.config.ConfigButtonViewEntity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/**
 * The link on screen: the connection icon on Home's title bar.
 */
@RunWith(RobolectricTestRunner::class)
class ConnectionIconTest {
    private val stand = HomeStand()

    @Before
    fun setUp() {
        stand.start()
    }

    @After
    fun tearDown() = stand.stop()

    private fun ImageView.shows() = shadowOf(drawable).createdFromResId

    @Test
    fun iconShowsConnectedWhenLoginSucceedsAndDisconnectedWhenTheHeartbeatGoesUnanswered() {
        stand.storeNavigation(0, "one")
        stand.storePage(0, 3 to ConfigButtonViewEntity())
        val icon = stand.openHome().mDatabind.titleBar.deviceStatus

        assertTrue(runUntil { icon.shows() == R.drawable.ic_connect_device })
        assertEquals("连接成功！", ShadowToast.getTextOfLatestToast())
        assertTrue(Login.isLogin())

        // the controller goes away: no heartbeat (20 s) is answered within the page's 51 polls
        stand.standIn.stop()
        assertTrue(runUntil(30000) { icon.shows() == R.drawable.ic_disconnect_device })
        assertFalse(Login.isLogin())

        // it comes back: the link reconnects and the icon says so
        stand.restartStandIn()
        assertTrue(runUntil { icon.shows() == R.drawable.ic_connect_device })
    }
}
