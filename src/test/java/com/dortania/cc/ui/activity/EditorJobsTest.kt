package com.dortania.cc.ui.activity

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.net.Uri
import android.os.Environment
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.EditText
import android.widget.TextView
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import androidx.recyclerview.widget.RecyclerView
import com.dortania.cc.R
import com.dortania.cc.app.client.NettyClient
import com.dortania.cc.app.spirit.protocol.PacketCodeC
import com.dortania.cc.awaitConnection
import com.dortania.cc.closeLinkAndStop
import com.dortania.cc.hardware.protocol.TypeConfig
import com.dortania.cc.loginConnects
import com.dortania.cc.popupView
import com.dortania.cc.runUntil
import com.dortania.cc.spirit.protocol.Packet
import com.dortania.cc.storeAsDefaultHost
import com.dortania.cc.ui.userdesign.edit.config.CacheConfigUtil
import com.dortania.cc.ui.userdesign.edit.config.ConfigButtonViewEntity
import com.dortania.cc.ui.userdesign.edit.config.ConfigDispalyViewEntity
import com.dortania.cc.ui.userdesign.edit.config.ConfigImageViewEntity
import com.dortania.cc.ui.userdesign.edit.config.ConfigProgressBarEntity
import com.dortania.cc.ui.userdesign.edit.config.ConfigTextViewEntity
import com.dortania.cc.widget.custom.MoveLayout
import com.dortania.cc.widget.custom.OpMoveLayout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowEnvironment
import org.robolectric.shadows.ShadowToast
import org.robolectric.util.ReflectionHelpers
import standin.controller.ControllerStandIn
import java.awt.image.BufferedImage
import java.io.File
import java.time.Duration
import java.util.Random
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit
import javax.imageio.ImageIO

/**
 * The editor's navigation, forms, dragging, modify forms and export, started behind the activation
 * check.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w960dp-h540dp-land-mdpi")
class EditorJobsTest {
    private val app = RuntimeEnvironment.getApplication()
    private val standIn = ControllerStandIn(0, 0)
    /**
     * The listener queues every packet the app's link receives here, so a test can wait for one
     * particular reply with a timed poll.
     */
    private val replies = LinkedBlockingQueue<Packet>()
    private val listener = object : NettyClient.OnReceiveMessageListener {
        override fun onMessage(packet: Packet) {
            replies.add(packet)
        }
    }
    /**
     * Every controller that open builds is kept here, so tearDown can pause, stop and destroy each
     * one.
     */
    private val opened = ArrayList<ActivityController<out Activity>>()

    /** The stand-in is the default host, connected as HomeActivity leaves it (Login.start). */
    @Before
    fun setUp() {
        standIn.start()
        standIn.storeAsDefaultHost()
        // The test goes no further unless the login connection succeeds.
        assertTrue(loginConnects())
        standIn.awaitConnection()
        // Registered only after the connection is up, and removed in tearDown before the link
        // closes.
        NettyClient.addOnReceiveMessageListener(listener)
    }

    /** The screens are closed (their forms stop listening to the link), then the link and the stand-in. */
    @After
    fun tearDown() {
        opened.forEach { it.pause().stop().destroy() }
        NettyClient.removeOnReceiveMessageListener(listener)
        standIn.closeLinkAndStop()
    }

    /**
     * Advances the main looper's clock by ms and runs every task that falls due in that time, so
     * delayed work posted by the screens gets to run.
     */
    private fun idle(ms: Long = 100) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    private fun launch(): EditActivity = open(EditActivity::class.java, null)

    private fun <T : Activity> open(cls: Class<T>, intent: Intent?): T {
        // setup takes the activity through create, start and resume; idle(300) then lets the work
        // it posted run.
        val controller = Robolectric.buildActivity(cls, intent).setup()
        opened.add(controller)
        idle(300)
        return controller.get()
    }

    /** The left drawer's list: entry i (0 navigation, 1 image, 2 button, 3 slider, 4 text, 5 display). */
    private fun openEntry(edit: EditActivity, i: Int) {
        // btn1 shows the widget list. Scrolling to i first makes sure a holder is bound there,
        // because findViewHolderForAdapterPosition returns null for rows that are not laid out.
        edit.findViewById<View>(R.id.btn1).performClick()
        idle()
        val list = edit.findViewById<RecyclerView>(R.id.rv_widget_list)
        list.scrollToPosition(i)
        idle()
        list.findViewHolderForAdapterPosition(i)!!.itemView.performClick()
        idle()
    }

    /** The user taps the field, types and leaves it (the value commits on focus change). */
    private fun type(field: EditText, text: String) {
        field.requestFocus()
        // The text is set while the field has focus, and clearFocus then fires the field's
        // focus-change handling, where the form reads and checks the value.
        field.setText(text)
        field.clearFocus()
    }

    private fun toast() = ShadowToast.getTextOfLatestToast()

    /** In the list popup (SelectItemPopup): the user turns the wheel by rows and confirms. */
    private fun pick(rows: Int) {
        val wheel = popupView<View>(R.id.wlv_list)
        // Moving the finger up by dy = rows × mItemHeight (the wheel's own row height, read by
        // reflection) turns the wheel that many rows further on.
        val dy = rows * ReflectionHelpers.getField<Int>(wheel, "mItemHeight").toFloat()
        val t = SystemClock.uptimeMillis()
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 50f, 4000f, 0))
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t + 500, MotionEvent.ACTION_MOVE, 50f, 4000f - dy, 0))
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t + 1000, MotionEvent.ACTION_UP, 50f, 4000f - dy, 0))
        // idle(300) gives the wheel time to settle on a row before confirm is clicked.
        idle(300)
        popupView<View>(R.id.confirm).performClick()
        idle()
    }

    /** Taps the field that opens a list popup, then picks. */
    private fun choose(edit: Activity, id: Int, rows: Int) {
        edit.findViewById<View>(id).performClick()
        idle()
        pick(rows)
    }

    private fun <T : View> v(edit: Activity, id: Int): T = edit.findViewById(id)

    /** The album answers the picker with a file the test wrote. */
    private fun pickFromAlbum(edit: EditActivity, button: Int, file: File) {
        // An external directory and the two storage permissions are set up before the album button
        // is clicked. The test then checks that the button asked for ACTION_GET_CONTENT.
        ShadowEnvironment.addExternalDir("sdcard")
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        v<View>(edit, button).performClick()
        idle()
        val picker = shadowOf(edit).nextStartedActivityForResult
        assertEquals(Intent.ACTION_GET_CONTENT, picker.intent.action)
        // receiveResult hands the file's URI to the activity as an OK result, as a real picker
        // would.
        shadowOf(edit).receiveResult(picker.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(file)))
        idle()
    }

    private fun image(name: String, size: Int, format: String): File {
        val img = BufferedImage(size, size, BufferedImage.TYPE_INT_RGB)
        // A fixed seed gives the same pixels on every run.
        val random = Random(1)
        for (x in 0 until size) for (y in 0 until size) img.setRGB(x, y, random.nextInt())
        val file = File(app.cacheDir, name)
        ImageIO.write(img, format, file)
        return file
    }

    /** The navigation made with its form: count 2, create, confirm. */
    private fun createNavigation(edit: EditActivity) {
        openEntry(edit, 0)
        // Typing 2 changes the count from its default of 5, so the page button is not refused. The
        // first child of create then asks for confirmation in a popup.
        type(v(edit, R.id.widget_navigation_edit_name), "2")
        v<View>(edit, R.id.widget_navigation_edit_page).performClick()
        v<ViewGroup>(edit, R.id.create).getChildAt(0).performClick()
        idle()
        popupView<View>(R.id.btn_confirm).performClick()
        idle()
    }

    /** The editor with a navigation, a text "Hi" at (200, 100) and an image at (400, 150), both made with their forms. */
    private fun launchWithTextAndImage(): EditActivity {
        val edit = launch()
        createNavigation(edit)
        openEntry(edit, 4)
        type(v(edit, R.id.text), "Hi")
        type(v(edit, R.id.x), "200")
        type(v(edit, R.id.y), "100")
        v<View>(edit, R.id.create).performClick()
        openEntry(edit, 1)
        type(v(edit, R.id.x), "400")
        type(v(edit, R.id.y), "150")
        v<View>(edit, R.id.create).performClick()
        // idle(1000) gives both create actions time to place their frames before frames() reads
        // them.
        idle(1000)
        return edit
    }

    /** The user presses the view at (x, y) of it, drags by (dx, dy) and lets go. */
    private fun drag(edit: Activity, view: View, x: Int, y: Int, dx: Int, dy: Int) {
        val at = IntArray(2)
        view.getLocationInWindow(at)
        // The touch point is in window space: the view's window position plus the point inside it.
        val x0 = (at[0] + x).toFloat()
        val y0 = (at[1] + y).toFloat()
        val t = SystemClock.uptimeMillis()
        // The events go to the activity, so they pass through the same dispatch path as real
        // touches, including any parent that intercepts them. There are two moves, at half and
        // full distance 50 ms apart, then the release at the end point.
        edit.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x0, y0, 0))
        edit.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, x0 + dx / 2, y0 + dy / 2, 0))
        edit.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_MOVE, x0 + dx, y0 + dy, 0))
        edit.dispatchTouchEvent(MotionEvent.obtain(t, t + 150, MotionEvent.ACTION_UP, x0 + dx, y0 + dy, 0))
        idle()
    }

    /** Two taps on the middle of the view. */
    private fun doubleTap(edit: Activity, view: View) {
        val at = IntArray(2)
        view.getLocationInWindow(at)
        val x = at[0] + view.width / 2f
        val y = at[1] + view.height / 2f
        val t = SystemClock.uptimeMillis()
        // Two down-up pairs on the same point, 150 ms apart, which is inside Android's double-tap
        // timeout. idle(500) lets the gesture detector's delayed callbacks run.
        for ((down, up) in listOf(t to t + 50, t + 150 to t + 200)) {
            edit.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0))
            edit.dispatchTouchEvent(MotionEvent.obtain(down, up, MotionEvent.ACTION_UP, x, y, 0))
        }
        idle(500)
    }

    /** The screen is drawn frame by frame for a second, so that the drawers slide (computeScroll). */
    private fun render(edit: Activity) {
        val decor = edit.window.decorView
        // A throwaway bitmap as big as the decor view. Drawing into it is what calls
        // computeScroll, so 60 frames of 16 ms each (960 ms) advance the drawer animation to its
        // end.
        val canvas = Canvas(Bitmap.createBitmap(decor.width, decor.height, Bitmap.Config.ARGB_8888))
        repeat(60) {
            idle(16)
            decor.draw(canvas)
        }
    }

    /** A view of the right drawer's modify form. */
    private fun <T : View> m(edit: Activity, id: Int): T = edit.findViewById<View>(R.id.framelayout_user_modify).findViewById(id)

    /** The widgets' frames on the current edit page, layer by layer. */
    private fun frames(edit: EditActivity): List<MoveLayout> =
        edit.mUserEditPageFragment!!.userDragViews.flatMap { layer -> (0 until layer.childCount).map { layer.getChildAt(it) as MoveLayout } }

    /** Every widget on the current edit page: its type and stored entity, layer by layer. */
    private fun widgets(edit: EditActivity): List<Pair<Int, Any>> =
        edit.mUserEditPageFragment!!.userDragViews.flatMap { layer ->
            (0 until layer.childCount).map { layer.getChildAt(it) }
                .map { it.getTag(R.id.tag_view_type) as Int to it.getTag(R.id.tag_view_info) }
        }

    @Test
    fun navigationSetsPagesAndRebuildsTheTabs() {
        val edit = launch()
        openEntry(edit, 0)
        val count = edit.findViewById<EditText>(R.id.widget_navigation_edit_name)
        assertEquals("5", count.text.toString())
        // refused: the count unchanged
        edit.findViewById<View>(R.id.widget_navigation_edit_page).performClick()
        idle()
        assertEquals("菜单数无变化", toast())
        // 1-10 pages: 25 is taken as 10
        type(count, "25")
        edit.findViewById<View>(R.id.widget_navigation_edit_page).performClick()
        idle()
        assertEquals("10", count.text.toString())
        type(count, "3")
        edit.findViewById<View>(R.id.widget_navigation_edit_page).performClick()
        idle()
        val names = edit.findViewById<RecyclerView>(R.id.rv_widget_navigation_edit_list)
        // With 3 pages the names list rebinds to three rows, one per page.
        assertEquals(3, names.adapter!!.itemCount)
        idle()
        for (i in 0 until 3) {
            val name = names.findViewHolderForAdapterPosition(i)!!.itemView.findViewById<EditText>(R.id.widget_navigation_edit_name)
            // The names are set with setText alone, without the focus step that type uses, and
            // they still end up stored.
            name.setText("Page${i + 1}")
        }
        // refused: an empty text size, refilled
        val size = edit.findViewById<EditText>(R.id.textSize)
        type(size, "")
        assertEquals("禁止输入为空", toast())
        assertEquals("30", size.text.toString())
        type(size, "18")
        edit.findViewById<View>(R.id.normalDrawable).performClick()
        idle()
        val colors = popupView<RecyclerView>(R.id.rv_list)
        // The third row of the colour popup, so the stored normalDrawable must equal the third
        // entry of R.array.my_colors.
        colors.findViewHolderForAdapterPosition(2)!!.itemView.findViewById<View>(R.id.color).performClick()
        idle()
        // style_vertical is stored as orientation 1.
        edit.findViewById<View>(R.id.style_vertical).performClick()
        // Only the confirm in the popup commits the navigation; after it the entity is stored, the
        // tabs are rebuilt and the edit page fragment exists.
        edit.findViewById<ViewGroup>(R.id.create).getChildAt(0).performClick()
        idle()
        popupView<View>(R.id.btn_confirm).performClick()
        idle()

        val stored = CacheConfigUtil.getConfigNavigationEntity()!!
        assertEquals(listOf("Page1", "Page2", "Page3"), stored.widgetNavigationEditEntitys.map { it.name })
        assertEquals(18, stored.textSize)
        assertEquals(1, stored.orientation)
        assertEquals(app.resources.getStringArray(R.array.my_colors)[2], stored.normalDrawable)
        val tabs = edit.mDslTabLayout!!
        assertEquals(listOf("Page1", "Page2", "Page3"), (0 until tabs.childCount).map { (tabs.getChildAt(it) as TextView).text.toString() })
        assertNotNull(edit.mUserEditPageFragment)
    }

    @Test
    fun eachFormAddsItsWidgetToThePage() {
        standIn.setVariable(5, 42)
        val edit = launch()
        // refused: no page yet
        openEntry(edit, 4)
        v<View>(edit, R.id.create).performClick()
        idle()
        assertEquals("创建失败，请先创建菜单", toast())
        createNavigation(edit)
        // The navigation alone places no widget.
        assertEquals(0, widgets(edit).size)

        // image: a PNG from the album is copied into the config's image folder
        openEntry(edit, 1)
        pickFromAlbum(edit, R.id.chooseFromAlbum, image("a.png", 4, "png"))
        type(v(edit, R.id.x), "20")
        // The image is given x 20 and layer 3, and both come back in its entity below.
        type(v(edit, R.id.layer), "3")
        v<View>(edit, R.id.create).performClick()
        idle()
        assertEquals("创建成功", toast())
        // a JPEG is compressed into it (Luban)
        pickFromAlbum(edit, R.id.chooseFromAlbum, image("b.jpg", 64, "jpg"))
        v<View>(edit, R.id.create).performClick()
        // The JPEG is not placed by the time create returns, so runUntil polls until a second
        // widget appears.
        assertTrue(runUntil { widgets(edit).size == 2 })

        // button: style 2; group ids are 1-24 (the wheel goes no further), then a matrix variable button
        openEntry(edit, 2)
        v<View>(edit, R.id.btn_style2).performClick()
        type(v(edit, R.id.text), "Lamp")
        // On action type row 0, the value wheel stops at its last group id: 40 rows down gives 24.
        choose(edit, R.id.action_type, 0)
        choose(edit, R.id.action_value, 40)
        assertEquals("24", v<TextView>(edit, R.id.action_value).text.toString())
        // Action type row 3 makes the variable section visible. On the value wheel, 50 rows down
        // is stored as actionValue 51, so that wheel's rows start at 1.
        choose(edit, R.id.action_type, 3)
        assertEquals(View.VISIBLE, v<View>(edit, R.id.ll_veriable_value).visibility)
        choose(edit, R.id.action_value, 50)
        choose(edit, R.id.init_veriable_id, 7)
        type(v(edit, R.id.init_veriable_value), "9")
        // is_send starts unchecked, so one click stores isSend true.
        v<CheckBox>(edit, R.id.is_send).performClick()
        v<View>(edit, R.id.create).performClick()
        idle()

        // slider: a formula ExpressionUtils can't read is refused; its variable is read on the controller
        openEntry(edit, 3)
        type(v(edit, R.id.init_veriable_result), "150")
        // The formula is checked when the field loses focus. ExpressionUtils gives null for P*, so
        // a toast names the formula.
        type(v(edit, R.id.conversionFormulaP), "P*")
        assertEquals("验证公式错误:P*", toast())
        type(v(edit, R.id.conversionFormulaP), "P*2+1")
        // An empty maximum is refused, and the field is refilled with 100.
        type(v(edit, R.id.progressMax), "")
        assertEquals("禁止输入为空", toast())
        assertEquals("100", v<TextView>(edit, R.id.progressMax).text.toString())
        choose(edit, R.id.init_veriable_id_l, 5)
        val read = generateSequence { replies.poll(5, TimeUnit.SECONDS) }
            .first { it.dataType == 0x76 && it.dataObject == 0xF0 && it.data[0].toInt() == 5 }
        assertEquals(42, read.data[1].toInt())
        // a write to the variable (as the operation page's slider sends it) is reported saved
        NettyClient.writeAndFlush(PacketCodeC.setVeriableAssignmentControl(5, 37))
        // runUntil keeps polling the latest toast until the save report arrives.
        assertTrue(runUntil { toast() == "保存成功" })
        assertEquals(37, standIn.getVariable(5))
        v<View>(edit, R.id.create).performClick()
        idle()

        // text and display (variable value with formula B)
        openEntry(edit, 4)
        type(v(edit, R.id.text), "Hello")
        v<View>(edit, R.id.create).performClick()
        idle()
        openEntry(edit, 5)
        // Show type row 1 brings up the variable row llInitVeriableL.
        choose(edit, R.id.show_type, 1)
        assertEquals(View.VISIBLE, v<View>(edit, R.id.llInitVeriableL).visibility)
        type(v(edit, R.id.value_name), "Temp")
        choose(edit, R.id.init_veriable_id_l, 3)
        type(v(edit, R.id.conversionFormulaB), "B/10")
        v<View>(edit, R.id.create).performClick()
        idle()

        // layer by layer: slider and display on layer 1, the images on 3, button, text on top
        val placed = widgets(edit)
        // The view types in layer order are 4 slider, 5 display, 2 and 2 images, 3 button and 1
        // text.
        assertEquals(listOf(4, 5, 2, 2, 3, 1), placed.map { it.first })
        // Both the copied PNG and the compressed JPEG end up in the host's res directory.
        val res = File(TypeConfig.getHostResDir(app))
        val png = placed[2].second as ConfigImageViewEntity
        val jpg = placed[3].second as ConfigImageViewEntity
        assertEquals(res, File(png.url).parentFile)
        assertTrue(File(png.url).name.endsWith(".png") && File(png.url).exists())
        assertEquals(20, png.x)
        assertEquals(3, png.layer)
        assertEquals(res, File(jpg.url).parentFile)
        assertTrue(File(jpg.url).name.endsWith(".jpg") && File(jpg.url).exists())
        val button = placed[4].second as ConfigButtonViewEntity
        // actionType 3 and isMatrixButton true follow from action type row 3, and actionValue 51
        // from turning the wheel 50 rows.
        assertEquals(listOf(2, "Lamp", 3, 51, true, 7, 9, true),
            listOf(button.style, button.text, button.actionType, button.actionValue, button.isMatrixButton,
                button.initVeriableId, button.initVeriableValue, button.isSend))
        val slider = placed[0].second as ConfigProgressBarEntity
        // 150 through P*2+1 gives 301 = 0x012D, stored as low byte 0x2D and high byte 0x01. The
        // slider's size is 160 × 160.
        assertEquals(listOf("P*2+1", 150, 0x2D.toByte(), 0x01.toByte(), 5, 160, 160),
            listOf(slider.conversionFormulaP, slider.initVeriableResult, slider.initVeriableValueL,
                slider.initVeriableValueH, slider.initVeriableIdL, slider.width, slider.height))
        val display = placed[1].second as ConfigDispalyViewEntity
        assertEquals(listOf(1, "Temp", 3, "B/10"),
            listOf(display.showType, display.name, display.initVeriableIdL, display.conversionFormulaB))
        assertEquals("Hello", (placed[5].second as ConfigTextViewEntity).text)
    }

    @Test
    fun widgetsDragResizeAndAreSavedPerPageAndShownOnHome() {
        val edit = launchWithTextAndImage()

        // the image (layer 1) moves by its middle, the text (top layer) widens from its right handle
        val (image, text) = frames(edit)
        // The image frame at (400, 150) is pressed at (160, 80), the middle of a 320 × 160 frame.
        // Moved by (100, 60), it ends at (500, 210) with its size unchanged.
        drag(edit, image, 160, 80, 100, 60)
        // Pressed at x 115 on its right handle, the text frame grows by 60, from 120 to 180 wide,
        // while x and y stay at (200, 100).
        drag(edit, text, 115, 16, 60, 0)
        val imageInfo = image.getTag(R.id.tag_view_info) as ConfigImageViewEntity
        val textInfo = text.getTag(R.id.tag_view_info) as ConfigTextViewEntity
        assertEquals(listOf(500, 210, 320, 160), listOf(imageInfo.x, imageInfo.y, imageInfo.width, imageInfo.height))
        assertEquals(listOf(200, 100, 180, 32), listOf(textInfo.x, textInfo.y, textInfo.width, textInfo.height))

        // the second tab: the first page is saved, the second is empty and gets a text
        edit.mDslTabLayout!!.getChildAt(1).performClick()
        idle()
        assertEquals(2, CacheConfigUtil.getTagViewInfoListEntity(0)!!.tagViewInfo.size)
        assertEquals(0, frames(edit).size)
        openEntry(edit, 4)
        type(v(edit, R.id.text), "Two")
        v<View>(edit, R.id.create).performClick()
        idle(1000)
        // back: the second page is saved, the first comes back as arranged
        edit.mDslTabLayout!!.getChildAt(0).performClick()
        idle()
        assertEquals(1, CacheConfigUtil.getTagViewInfoListEntity(1)!!.tagViewInfo.size)
        val back = frames(edit)
        assertEquals(listOf(500, 210, 320, 160, 200, 100, 180, 32), back.flatMap { listOf(it.left, it.top, it.width, it.height) })

        // leaving Edit saves and returns Home, whose operation page shows the same widgets
        v<View>(edit, R.id.btn2).performClick()
        assertTrue(edit.isFinishing)
        val next = shadowOf(app).nextStartedActivity
        assertEquals(HomeActivity::class.java.name, next.component!!.className)
        val home = open(HomeActivity::class.java, next)
        val layers = listOf(R.id.user_drag_view1, R.id.user_drag_view2, R.id.user_drag_view3, R.id.user_drag_view4,
            R.id.user_drag_view5, R.id.user_drag_view6, R.id.user_drag_view7, R.id.user_drag_view8,
            R.id.user_drag_view9, R.id.user_drag_view10)
        // The home screen has ten layer containers. Their OpMoveLayout children, in layer order,
        // are the image and then the text.
        val shown = layers.flatMap { id -> home.findViewById<ViewGroup>(id).let { l -> (0 until l.childCount).map { l.getChildAt(it) as OpMoveLayout } } }
        assertEquals(listOf(2, 1), shown.map { it.getTag(R.id.tag_view_type) })
        assertEquals(listOf(500, 210, 320, 160, 200, 100, 180, 32), shown.flatMap { listOf(it.left, it.top, it.width, it.height) })
        assertEquals("Hi", (shown[1].getmSelfView() as TextView).text.toString())
    }

    @Test
    fun doubleTapOpensTheModifyFormThatChangesLocksRelayersAndDeletes() {
        val edit = launchWithTextAndImage()
        val drawer = v<DrawerLayout>(edit, R.id.drawer_layout)
        val (image, text) = frames(edit)

        // text: the change shows at once and goes into its entity; locked, it no longer drags
        doubleTap(edit, text)
        render(edit)
        assertTrue(drawer.isDrawerOpen(GravityCompat.END))
        assertEquals("Hi", m<EditText>(edit, R.id.text).text.toString())
        // The text view changes as soon as the field commits.
        type(m(edit, R.id.text), "Bye")
        assertEquals("Bye", (text.getmSelfView() as TextView).text.toString())
        // lock, then cancel: cancel closes the drawer, and the lock stays in the entity.
        m<View>(edit, R.id.lock).performClick()
        m<View>(edit, R.id.cancel).performClick()
        render(edit)
        assertTrue(!drawer.isDrawerOpen(GravityCompat.END))
        // A drag by (100, 60) on the locked frame leaves it at (200, 100).
        drag(edit, text, 60, 16, 100, 60)
        assertEquals(listOf(200, 100), listOf(text.left, text.top))
        val textInfo = text.getTag(R.id.tag_view_info) as ConfigTextViewEntity
        assertEquals(listOf("Bye", true), listOf(textInfo.text, textInfo.isLock))

        // image: a number too long for its width is refused, the layer field moves it to layer 5,
        // then delete removes it
        doubleTap(edit, image)
        // 99999999999 is beyond Int's 2147483647. The form refuses it with the same toast as an
        // empty field and puts the entity's width back into the field.
        type(m(edit, R.id.width), "99999999999")
        assertEquals("禁止输入为空", toast())
        assertEquals("${(image.getTag(R.id.tag_view_info) as ConfigImageViewEntity).width}", m<EditText>(edit, R.id.width).text.toString())
        // Layer 5 moves the frame into userDragViews[4], so layers count from 1 while the list
        // counts from 0.
        type(m(edit, R.id.layer), "5")
        val pages = edit.mUserEditPageFragment!!.userDragViews
        assertEquals(4, pages.indexOf(image.parent))
        assertEquals(5, (image.getTag(R.id.tag_view_info) as ConfigImageViewEntity).layer)
        // Delete closes the drawer and removes the image's frame, leaving only the text.
        m<View>(edit, R.id.delete).performClick()
        render(edit)
        assertTrue(!drawer.isDrawerOpen(GravityCompat.END))
        assertEquals(listOf(text), frames(edit))

        // stored (back leaves Edit like the exit button): the editor opened again shows the changed, locked text alone
        edit.onBackPressedDispatcher.onBackPressed()
        assertEquals(HomeActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
        // A fresh editor reads the store: one text frame, still "Bye" and still locked, so the
        // same drag leaves it at (200, 100).
        val again = launch()
        val reloaded = frames(again)
        assertEquals(1, reloaded.size)
        assertEquals("Bye", (reloaded[0].getmSelfView() as TextView).text.toString())
        drag(again, reloaded[0], 60, 16, 100, 60)
        assertEquals(listOf(200, 100), listOf(reloaded[0].left, reloaded[0].top))
    }

    @Test
    fun exportCopiesTheConfigFolderToDownloads() {
        val edit = launch()
        createNavigation(edit)
        openEntry(edit, 1)
        pickFromAlbum(edit, R.id.chooseFromAlbum, image("a.png", 4, "png"))
        v<View>(edit, R.id.create).performClick()
        idle()
        // The config folder holds a file named config at its root and the PNG under res.
        val config = File(TypeConfig.getHostConfigDir(app))
        val files = config.walk().filter { it.isFile }.map { it.relativeTo(config) }.toSet()
        assertTrue(File("config") in files)
        assertTrue(files.any { it.parentFile == File("res") && it.name.endsWith(".png") })

        // Export asks for confirmation in a popup, and a toast reports success after the confirm.
        v<View>(edit, R.id.btn_export).performClick()
        idle()
        popupView<View>(R.id.btn_confirm).performClick()
        idle()
        assertEquals("导出配置成功", toast())
        // The export is a folder of the same name in the public Downloads directory. Matching
        // relative paths and byte-identical contents show that every file was copied.
        val export = File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), config.name)
        assertEquals(files, export.walk().filter { it.isFile }.map { it.relativeTo(export) }.toSet())
        for (f in files) assertTrue(File(config, f.path).readBytes().contentEquals(File(export, f.path).readBytes()))
    }
}
