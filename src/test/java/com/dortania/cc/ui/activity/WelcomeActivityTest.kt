/*
 * Robolectric tests of WelcomeActivity as the launcher starts it. launch first checks that the
 * launcher intent resolves to WelcomeActivity, then builds the activity with that intent. On a
 * first run a privacy dialog is shown, and the screen refuses to move on until it is confirmed. On
 * later runs there is no dialog; after one second HomeActivity starts, or LoginActivity in its
 * LOGIN use when the app password is on. Time moves only through idle, and each nextStarted call
 * takes one started intent.
 */
package com.dortania.cc.ui.activity

import android.content.Intent
import android.os.Looper
import android.view.View
import com.dortania.cc.R
import com.dortania.cc.app.util.CacheUtil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.time.Duration

/**
 * The start through the launcher activity, first run and later runs.
 */
@RunWith(RobolectricTestRunner::class)
class WelcomeActivityTest {
    private val app = RuntimeEnvironment.getApplication()

    private fun launch(): WelcomeActivity {
        val intent = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.packageName)
        val info = app.packageManager.resolveActivity(intent, 0)!!.activityInfo
        // Fails if the manifest makes another activity the launcher entry.
        assertEquals(WelcomeActivity::class.java.name, info.name)
        return Robolectric.buildActivity(WelcomeActivity::class.java, intent).setup().get()
    }

    private fun idle(ms: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    private fun nextStarted(): Intent? = shadowOf(app).nextStartedActivity

    @Test
    fun firstRunRefusesUntilThePrivacyDialogIsConfirmedThenGoesHome() {
        val welcome = launch()
        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(dialog.isShowing)
        assertEquals(View.VISIBLE, welcome.findViewById<View>(R.id.banner_view).visibility)

        welcome.findViewById<View>(R.id.welcomeJoin).performClick()
        // Before the dialog is confirmed, both buttons are refused, with one toast each (two in
        // total), and nothing starts.
        welcome.findViewById<View>(R.id.btnSkip).performClick()
        idle(2000)
        assertEquals("please read privacy policy and agree", ShadowToast.getTextOfLatestToast())
        assertEquals(2, ShadowToast.shownToastCount())
        assertNull(nextStarted())
        // isFirst is still set, so the next launch would show the dialog again.
        assertTrue(CacheUtil.isFirst)

        dialog.findViewById<View>(R.id.btn_confirm).performClick()
        assertFalse(dialog.isShowing)
        val skip = welcome.findViewById<View>(R.id.btnSkip)
        // After confirming, skip must be visible and have a real size on screen.
        assertTrue(skip.isShown && skip.width > 0 && skip.height > 0)
        welcome.findViewById<View>(R.id.welcomeJoin).performClick()
        skip.performClick()
        // isFirst is cleared at the click, before HomeActivity starts.
        assertFalse(CacheUtil.isFirst)
        // HomeActivity starts between 450 and 500 ms after skip is pressed.
        idle(450)
        assertNull(nextStarted())
        idle(50)
        assertEquals(HomeActivity::class.java.name, nextStarted()!!.component!!.className)
        assertTrue(welcome.isFinishing)
        // A second idle starts nothing more, so the skip starts HomeActivity only once.
        idle(1000)
        assertNull(nextStarted())
    }

    @Test
    fun cancelClosesTheApp() {
        val welcome = launch()
        // Cancel finishes the screen, and nothing starts even after two seconds.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.btn_cancel).performClick()
        assertTrue(welcome.isFinishing)
        idle(2000)
        assertNull(nextStarted())
    }

    @Test
    fun laterStartGoesOnAfterOneSecondToHomeOrToTheAppPassword() {
        CacheUtil.isFirst = false
        launch()
        assertNull(ShadowDialog.getLatestDialog())
        // Nothing starts at 900 ms; the start comes at 1000 ms.
        idle(900)
        assertNull(nextStarted())
        idle(100)
        assertEquals(HomeActivity::class.java.name, nextStarted()!!.component!!.className)

        // With the app password on, the same one-second wait leads to LoginActivity instead.
        CacheUtil.isNeedLoginPassword = true
        launch()
        idle(1000)
        val login = nextStarted()!!
        assertEquals(LoginActivity::class.java.name, login.component!!.className)
        assertEquals(LoginActivity.TYPE.LOGIN, login.getIntExtra(LoginActivity.TYPE.KEY, -1))
    }
}
