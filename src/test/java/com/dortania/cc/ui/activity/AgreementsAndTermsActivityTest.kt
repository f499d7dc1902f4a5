/*
 * Drives AgreementsAndTermsActivity through Robolectric. The welcome screen's privacy dialog holds
 * two clickable links. Each link must start this activity with a "welcome" extra naming its page,
 * and the started activity shows a WelcomeWebFragment whose WebView has loaded a fixed URL. Any
 * other extra value, or no extra at all, makes the activity finish at once.
 */
package com.dortania.cc.ui.activity

import android.content.Intent
import android.os.Looper
import android.text.Spanned
import android.text.style.ClickableSpan
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.TextView
import com.dortania.cc.R
import com.dortania.cc.ui.fragment.web.WelcomeWebFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/**
 * The two links of the privacy dialog open the agreement and the terms.
 */
@RunWith(RobolectricTestRunner::class)
class AgreementsAndTermsActivityTest {
    private val app = RuntimeEnvironment.getApplication()

    /**
     * Builds the activity from the given intent, then runs the main looper until idle, so work
     * posted during setup has run before the test inspects it.
     */
    private fun open(intent: Intent) =
        Robolectric.buildActivity(AgreementsAndTermsActivity::class.java, intent).setup().get()
            .also { shadowOf(Looper.getMainLooper()).idle() }

    @Test
    fun eachLinkOpensItsPageAndBackClosesIt() {
        Robolectric.buildActivity(WelcomeActivity::class.java).setup()
        val content = ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.tv_content)
        val text = content.text as Spanned
        for ((link, page) in listOf("《用户协议》" to "agreement", "《隐私政策》" to "terms")) {
            // One character past the link's start lies inside the link's span, and single()
            // insists that exactly one ClickableSpan covers it.
            val at = text.indexOf(link) + 1
            text.getSpans(at, at, ClickableSpan::class.java).single().onClick(content)
            val intent = shadowOf(app).nextStartedActivity
            assertEquals(AgreementsAndTermsActivity::class.java.name, intent.component!!.className)
            assertEquals(page, intent.getStringExtra("welcome"))

            val activity = open(intent)
            assertFalse(activity.isFinishing)
            val fragment = activity.supportFragmentManager.findFragmentById(R.id.fragment) as WelcomeWebFragment
            var web = fragment.requireView().findViewById<ViewGroup>(R.id.webcontent)
            // The WebView sits some levels below the webcontent container, so the loop follows
            // each first child down until it reaches it.
            while (web !is WebView) web = web.getChildAt(0) as ViewGroup
            assertEquals("https://www.baidu.com/", shadowOf(web).lastLoadedUrl)

            activity.onBackPressedDispatcher.onBackPressed()
            assertTrue(activity.isFinishing)
        }
    }

    @Test
    fun anyOtherPageCloses() {
        val intent = Intent(app, AgreementsAndTermsActivity::class.java).putExtra("welcome", "other")
        assertTrue(open(intent).isFinishing)
        // An intent with no "welcome" extra at all closes the activity just like an unknown page
        // name.
        assertTrue(open(Intent(app, AgreementsAndTermsActivity::class.java)).isFinishing)
    }
}
