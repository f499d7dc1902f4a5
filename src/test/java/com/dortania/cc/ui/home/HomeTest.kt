/*
 * Checks how Home builds itself from what is cached: the title bar's name, colour and size, the
 * stored navigation as a row or a column of tabs (or no tabs for a single page), and the widgets
 * of the stored pages. It also covers the two title buttons and back handling. Each test gets a
 * HomeStand that is started before it and stopped after it, so the stand's controller is the
 * default host and every Home opened through the stand is torn down at the end. Tests store the
 * cached settings before they open Home, because Home reads them while it is being set up.
 */
package com.dortania.cc.ui.home

import android.graphics.Color
import android.os.Process
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import com.dortania.cc.R
import com.dortania.cc.app.client.NettyClient
import com.dortania.cc.app.util.CacheUtil
import com.dortania.cc.data.model.bean.TitleBarInfo
import com.dortania.cc.runUntil
import com.dortania.cc.ui.activity.HomeActivity
import com.dortania.cc.ui.activity.LoginActivity
import com.dortania.cc.ui.userdesign.edit.config.CacheConfigUtil
import com.dortania.cc.ui.userdesign.edit.config.ConfigButtonViewEntity
import com.dortania.cc.ui.userdesign.edit.config.ConfigNavigationEntity
import com.dortania.cc.ui.userdesign.edit.entity.WidgetNavigationEditEntity
import com.tencent.mmkv.MMKV
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowProcess
import org.robolectric.shadows.ShadowToast
import org.robolectric.util.ReflectionHelpers

/**
 * Home with its cached title, its pages as tabs, the title buttons and back.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w960dp-h540dp-land-mdpi")
class HomeTest {
    /**
     * JUnit makes a new instance for each test, so each test has its own stand and no Home opened
     * by one test carries over to the next.
     */
    private val stand = HomeStand()

    @Before
    fun setUp() {
        stand.start()
    }

    @After
    fun tearDown() = stand.stop()

    /** The texts of the page's widgets that show. */
    private fun pageTexts(home: HomeActivity): List<String> {
        // The page is taken as the parent of the first drag layer, so widgets on any layer under
        // that parent are collected, not only those on layer 1.
        val page = home.findViewById<View>(R.id.user_drag_view1).parent as ViewGroup
        fun texts(v: View): List<String> = when {
            v is TextView -> listOf(v.text.toString())
            // Recurses depth-first, so texts come back in child order; a view that is neither a
            // TextView nor a group adds nothing.
            v is ViewGroup -> (0 until v.childCount).flatMap { texts(v.getChildAt(it)) }
            else -> emptyList()
        }
        return texts(page)
    }

    /**
     * Two pages, Light (id 0) and Sound (id 1), with distinct normal and pressed text colours, so
     * the selected tab can be told apart by its colour.
     */
    private fun storeNavigation(orientation: Int) = CacheConfigUtil.setConfigNavigationEntity(ConfigNavigationEntity(
        orientation = orientation, normalTextColor = "#AAAAAA", pressTextColor = "#FFFF00",
        widgetNavigationEditEntitys = mutableListOf(WidgetNavigationEditEntity(0, "Light"), WidgetNavigationEditEntity(1, "Sound"))
    ))

    @Test
    fun titleAndTabsOnTopChangeThePageAndRememberIt() {
        // as SettingActivity and WidgetNavigationFragment store them
        CacheUtil.titleInfo = TitleBarInfo().apply { name = "Hall"; textColor = "#FF0000"; textSize = 20 }
        storeNavigation(LinearLayout.HORIZONTAL)
        stand.storePage(0, 3 to ConfigButtonViewEntity(text = "lamp"))
        stand.storePage(1, 3 to ConfigButtonViewEntity(text = "fan"))
        val home = stand.openHome()

        val title = home.mDatabind.titleBar.name
        assertEquals("Hall", title.text.toString())
        // The stored "#FF0000" parses to Color.RED; at mdpi the density is 1, so the stored size
        // 20 reads back as 20 pixels.
        assertEquals(Color.RED, title.currentTextColor)
        assertEquals(20f, title.textSize, 0f)

        val tabs = home.mDslTabLayout!!
        // Tabs laid out in a row sit above the page, so the outer container stacks its children
        // vertically.
        assertEquals(LinearLayout.VERTICAL, home.mDatabind.llTabDragView.orientation)
        assertEquals(LinearLayout.HORIZONTAL, tabs.orientation)
        val (light, sound) = (0 until tabs.childCount).map { tabs.getChildAt(it) as TextView }
        assertEquals(listOf("Light", "Sound"), listOf(light.text.toString(), sound.text.toString()))
        // The first tab is selected when Home opens and takes the pressed colour; the other tab
        // keeps the normal colour.
        assertEquals(Color.parseColor("#FFFF00"), light.currentTextColor)
        assertEquals(Color.parseColor("#AAAAAA"), sound.currentTextColor)
        assertEquals(listOf("lamp"), pageTexts(home))

        // Selecting the second tab shows page 1 in place of page 0 and stores its index under
        // LAST_EDIT_PAGE in the "app" MMKV store; the default of -1 would show up if nothing had
        // been stored.
        sound.performClick()
        runUntil(500) { false }
        assertEquals(listOf("fan"), pageTexts(home))
        assertEquals(1, MMKV.mmkvWithID("app").decodeInt("LAST_EDIT_PAGE", -1))
    }

    @Test
    fun aTitleWithoutANameStillBuildsTheScreen() {
        CacheUtil.titleInfo = TitleBarInfo()
        storeNavigation(LinearLayout.HORIZONTAL)
        assertEquals(2, stand.openHome().mDslTabLayout!!.childCount)
    }

    @Test
    fun tabsAtTheSideAndASinglePageWithoutTabs() {
        storeNavigation(LinearLayout.VERTICAL)
        val side = stand.openHome()
        // With a column of tabs the container turns horizontal, which puts the tabs beside the
        // page, and the tab layout fills the whole height.
        assertEquals(LinearLayout.HORIZONTAL, side.mDatabind.llTabDragView.orientation)
        assertEquals(LinearLayout.VERTICAL, side.mDslTabLayout!!.orientation)
        assertEquals(ViewGroup.LayoutParams.MATCH_PARENT, side.mDslTabLayout!!.layoutParams.height)

        // With one page only, Home builds no tab layout, leaves the tab holder empty and still
        // shows that page.
        stand.storeNavigation(0, "Only")
        stand.storePage(0, 3 to ConfigButtonViewEntity(text = "lamp"))
        val single = stand.openHome()
        assertNull(single.mDslTabLayout)
        assertEquals(0, single.mDatabind.tabDragView.childCount)
        assertEquals(listOf("lamp"), pageTexts(single))
    }

    @Test
    fun titleButtonsOpenLoginForEditAndSettingsAndBackTwiceLeaves() {
        val app = RuntimeEnvironment.getApplication()
        // btn1 opens login for editing and btn2 opens it for settings; each pass opens a new Home
        // because the click finishes the Home it was made on.
        for ((button, type) in listOf(R.id.btn1 to LoginActivity.TYPE.EDIT, R.id.btn2 to LoginActivity.TYPE.SETTING)) {
            val home = stand.openHome()
            home.mDatabind.titleBar.root.findViewById<View>(button).performClick()
            val login = shadowOf(app).nextStartedActivity
            assertEquals(LoginActivity::class.java.name, login.component!!.className)
            assertEquals(type, login.getIntExtra(LoginActivity.TYPE.KEY, -1))
            assertTrue(home.isFinishing)
        }
        // a home that is finished and gone is no longer held by the link
        val finished = Robolectric.buildActivity(HomeActivity::class.java).setup()
        // Built directly instead of through the stand, so the test can destroy it here and check
        // it afterwards.
        finished.get().mDatabind.titleBar.btn1.performClick()
        finished.pause().stop().destroy()
        // NettyClient's private static listeners list is read by reflection; the destroyed Home
        // must not be in it.
        assertFalse(ReflectionHelpers.getStaticField<List<*>>(NettyClient::class.java, "listeners").contains(finished.get()))

        val home = stand.openHome()
        // The first back press only shows the exit hint toast and keeps Home open; a second press
        // finishes Home and kills the process.
        home.onBackPressedDispatcher.onBackPressed()
        runUntil(100) { false }
        assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast())
        assertFalse(home.isFinishing)
        home.onBackPressedDispatcher.onBackPressed()
        assertTrue(home.isFinishing)
        assertTrue(ShadowProcess.wasKilled(Process.myPid()))
    }
}
