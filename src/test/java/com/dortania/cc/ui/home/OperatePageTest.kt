/*
 * Stores a single page of widgets the way the editor does, opens Home on it with a live link to
 * the stand's controller, then works the widgets and checks both the views and the controller's
 * state. Each test calls open first, because open stores the page, opens Home and waits for the
 * connection that later clicks and polls depend on. widgets finds the placed views by their type
 * tag and colour reads a button's fill, so the assertions can follow the controller's answers back
 * into the page.
 */
package com.dortania.cc.ui.home

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import com.dortania.cc.R
import com.dortania.cc.awaitConnection
import com.dortania.cc.common.seekbar.RangeSeekBar
import com.dortania.cc.common.seekbar.VerticalRangeSeekBar
import com.dortania.cc.runUntil
import com.dortania.cc.ui.activity.HomeActivity
import com.dortania.cc.ui.userdesign.edit.config.ConfigButtonViewEntity
import com.dortania.cc.ui.userdesign.edit.config.ConfigDispalyViewEntity
import com.dortania.cc.ui.userdesign.edit.config.ConfigImageViewEntity
import com.dortania.cc.ui.userdesign.edit.config.ConfigProgressBarEntity
import com.dortania.cc.ui.userdesign.edit.config.ConfigTextViewEntity
import com.dortania.cc.widget.custom.OpDragView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast

/**
 * A page stored by the editor, operated on Home against the controller stand-in.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w960dp-h540dp-land-mdpi")
class OperatePageTest {
    private val stand = HomeStand()
    private lateinit var home: HomeActivity

    @Before
    fun setUp() {
        stand.start()
        // A single navigation entry, so Home shows page 0 without any tabs.
        stand.storeNavigation(0, "one")
    }

    @After
    fun tearDown() = stand.stop()

    /**
     * Stores the widgets as page 0 before Home opens, since Home reads the page while it sets up;
     * fails the test if the link to the controller does not come up.
     */
    private fun open(vararg widgets: Pair<Int, Any>) {
        stand.storePage(0, *widgets)
        home = stand.openHome()
        assertTrue(stand.standIn.awaitConnection())
    }

    /** The widget views of a type (1 text .. 5 display), in the order they were stored. */
    private fun widgets(type: Int, v: View = home.window.decorView): List<View> {
        // A widget is a view carrying the wanted type tag whose parent is an add_your_view_here
        // holder; the tag is tested first, so the cast of the parent is reached only for tagged
        // views.
        if (v.getTag(R.id.tag_view_type) == type && (v.parent as View).id == R.id.add_your_view_here) return listOf(v)
        // Recurses depth-first into every group; a leaf view that did not match adds nothing.
        return if (v is ViewGroup) (0 until v.childCount).flatMap { widgets(type, v.getChildAt(it)) } else emptyList()
    }

    /**
     * The fill colour of a GradientDrawable background, or null for any other background, so
     * comparing it with a colour simply fails.
     */
    private fun colour(v: View) = (v.background as? GradientDrawable)?.color?.defaultColor

    @Test
    fun widgetsArePlacedOnTheirLayersAndButtonsFollowTheController() {
        open(
            1 to ConfigTextViewEntity(text = "hello", x = 10, y = 300),
            2 to ConfigImageViewEntity(normalDrawable = "#123456", x = 300, y = 300, width = 50, height = 50),
            3 to ConfigButtonViewEntity(text = "lamp", actionType = 1, actionValue = 5, x = 10, y = 10, layer = 3),
            3 to ConfigButtonViewEntity(text = "hall", actionType = 0, actionValue = 3, x = 100, y = 10)
        )
        val (lamp, hall) = widgets(3)
        assertEquals("lamp", (lamp as AppCompatTextView).text.toString())
        assertEquals("hello", (widgets(1).single() as AppCompatTextView).text.toString())
        assertEquals(1, widgets(2).size)
        // layer 3 is the third OpDragView, layer 10 the last; a text always goes on the last
        val layerOf = { v: View -> generateSequence(v.parent) { it.parent }.first { it is OpDragView } as View }
        assertEquals(R.id.user_drag_view3, layerOf(lamp).id)
        assertEquals(R.id.user_drag_view10, layerOf(hall).id)
        assertEquals(R.id.user_drag_view10, layerOf(widgets(1).single()).id)

        // Lamp has action type 1 and value 5, so each click toggles the controller's switch 5; the
        // button's fill follows, "#00FFFF" while on and "#808080" while off.
        lamp.performClick()
        assertTrue(runUntil { stand.standIn.getSwitch(5) })
        assertTrue(runUntil { colour(lamp) == Color.parseColor("#00FFFF") })
        lamp.performClick()
        assertTrue(runUntil { !stand.standIn.getSwitch(5) && colour(lamp) == Color.parseColor("#808080") })

        // Hall has action type 0 and value 3, so it toggles group 3 instead of a switch, with the
        // same fill colours.
        hall.performClick()
        assertTrue(runUntil { stand.standIn.getGroup(3) && colour(hall) == Color.parseColor("#00FFFF") })
        hall.performClick()
        assertTrue(runUntil { !stand.standIn.getGroup(3) && colour(hall) == Color.parseColor("#808080") })
    }

    @Test
    fun displayShowsTheVariableThroughItsFormulaWithinAPoll() {
        open(
            3 to ConfigButtonViewEntity(),
            5 to ConfigDispalyViewEntity(name = "temp", showType = 1, initVeriableIdL = 3, initVeriableIdH = 4,
                isEnableHighByte = true, conversionFormulaB = "B/10", x = 200)
        )
        val value = widgets(5).single().findViewById<AppCompatTextView>(R.id.value)
        // Low byte 0x2C in variable 3 and high byte 0x01 in variable 4 make 0x012C = 300; the
        // formula B/10 gives 30, which must show within 1.5 s.
        stand.standIn.setVariable(3, 0x2C)
        stand.standIn.setVariable(4, 0x01)
        assertTrue(runUntil(1500) { value.text.toString() == "30" })
    }

    @Test
    fun sliderReleaseWritesItsVariablesThroughItsFormulaAndCallsTheSerialPort() {
        open(4 to ConfigProgressBarEntity(style = 1, width = 400, height = 100, x = 100, y = 100, conversionFormulaP = "P*10",
            initVeriableIdL = 6, initVeriableIdH = 7, isEnableHighByte = true, actionValue = 9))
        // Style 1 builds a horizontal RangeSeekBar; its width is the stored 400 because mdpi has a
        // density of 1.
        val bar = widgets(4).single() as RangeSeekBar
        assertEquals(400, bar.width)
        // Touches are placed from the bar's position in the window and dispatched through the
        // decor view, as a finger's would be: down at 100, a move to 150 and the release at 200 of
        // 400, all at half the bar's height.
        val at = IntArray(2).also { bar.getLocationInWindow(it) }
        val y = at[1] + 50f
        val t = SystemClock.uptimeMillis()
        listOf(MotionEvent.ACTION_DOWN to at[0] + 100f, MotionEvent.ACTION_MOVE to at[0] + 150f, MotionEvent.ACTION_UP to at[0] + 200f)
            .forEachIndexed { i, (action, x) ->
                val e = MotionEvent.obtain(t, t + i * 20L, action, x, y, 0)
                home.window.decorView.dispatchTouchEvent(e)
                e.recycle()
            }
        // released in the middle: 50, times 10 is 500 = 0x01F4
        assertTrue(runUntil { stand.standIn.serialPortCalls == listOf(9) })
        // The low byte goes to variable 6 (initVeriableIdL) and the high byte to variable 7, and
        // the release calls the serial port with actionValue 9.
        assertEquals(0xF4, stand.standIn.getVariable(6))
        assertEquals(0x01, stand.standIn.getVariable(7))
    }

    @Test
    fun percentSliderFollowsTheDevicesVariable() {
        open(4 to ConfigProgressBarEntity(style = 2, progressShowType = 1, width = 100, height = 300, x = 100, initVeriableIdL = 6))
        // Style 2 builds a VerticalRangeSeekBar; the thumb's private value field is read by
        // reflection.
        val thumb = (widgets(4).single() as VerticalRangeSeekBar).leftSeekBar
        val value = thumb.javaClass.getDeclaredField("value").apply { isAccessible = true }
        // With progressShowType 1 the device value 60 is a percentage, so the thumb should reach
        // 0.6 within a 1.5 s poll.
        stand.standIn.setVariable(6, 60)
        assertTrue(runUntil(1500) { value.getFloat(thumb) == 0.6f })
    }

    @Test
    fun percentSliderSendsItsStartValueInPercent() {
        // initVeriableType 1 with result 53 gives the slider a start value of 53, which is
        // expected to arrive in variable 6.
        open(4 to ConfigProgressBarEntity(style = 1, progressShowType = 1, initVeriableType = 1, initVeriableResult = 53,
            width = 400, height = 100, x = 100, y = 100, initVeriableIdL = 6, actionValue = 9))
        // the page is built again with the link surely up, so its start value goes out
        home.mUserOperationPageFragment!!.changePage(0)
        assertTrue(runUntil { stand.standIn.getVariable(6) == 53 })
    }

    @Test
    fun matrixSendBeforeASourceSendsNothingAndAsksForASource() {
        open(
            3 to ConfigButtonViewEntity(text = "source", actionType = 3, isMatrixButton = true, initVeriableId = 7, initVeriableValue = 11),
            3 to ConfigButtonViewEntity(text = "send", actionType = 3, isMatrixButton = true, isSend = true,
                initVeriableId = 8, initVeriableValue = 22, actionValue = 4, x = 100)
        )
        // Both are matrix buttons with action type 3: source carries variable 7 = 11, and send
        // carries variable 8 = 22 and serial port 4.
        val (source, send) = widgets(3)
        // Sending before any source is chosen shows the choose-a-source toast and sends nothing:
        // there is no serial port call, and variables 7 and 8 add up to 0.
        send.performClick()
        runUntil(1000) { false }
        assertEquals("请先选择输入源", ShadowToast.getTextOfLatestToast())
        assertTrue(stand.standIn.serialPortCalls.isEmpty())
        assertEquals(0, stand.standIn.getVariable(7) + stand.standIn.getVariable(8))

        // Once the source is chosen, send writes both buttons' values and calls serial port 4
        // exactly once.
        source.performClick()
        send.performClick()
        assertTrue(runUntil { stand.standIn.serialPortCalls == listOf(4) })
        assertEquals(11, stand.standIn.getVariable(7))
        assertEquals(22, stand.standIn.getVariable(8))
    }
}
