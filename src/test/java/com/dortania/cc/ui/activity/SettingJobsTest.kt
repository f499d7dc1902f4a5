/*
 * Robolectric tests that drive SettingActivity through its buttons and popups, then check what
 * reached CacheUtil, CacheDeviceConfigUtil, other screens and the ControllerStandIn controller.
 * setUp starts ControllerStandIn and points CacheUtil's scan address and port at its UDP port
 * before any screen is built, because SettingActivity scans as soon as it opens. Every screen
 * comes from open, which keeps its controller so tearDown can end it. Clicks go through press and
 * text through type. Each press is followed by 300 ms of runFor, so toasts, popups and cached
 * values are settled before the assertions read them.
 */
package com.dortania.cc.ui.activity

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.net.Uri
import android.os.Environment
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.dortania.cc.R
import com.dortania.cc.app.client.Login
import com.dortania.cc.app.client.NettyClient
import com.dortania.cc.app.receiver.KeyReceiver
import com.dortania.cc.app.util.CacheUtil
import com.dortania.cc.closeLinkAndStop
import com.dortania.cc.connectLink
import com.dortania.cc.findIn
import com.dortania.cc.hardware.protocol.TypeConfig
import com.dortania.cc.loginConnects
import com.dortania.cc.popupView
import com.dortania.cc.runFor
import com.dortania.cc.runUntil
import com.dortania.cc.ui.userdesign.edit.config.CacheDeviceConfigUtil
import com.dortania.cc.ui.userdesign.edit.entity.DeviceInfoEntity
import com.dortania.cc.windowRoots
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
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowNetworkInfo
import org.robolectric.shadows.ShadowToast
import standin.controller.ControllerStandIn
import java.io.File
import java.net.InetSocketAddress
import java.security.Permission

/**
 * The title, app password, hosts, LAN scan, key binding and import of SettingActivity, opened
 * directly (behind the activation check).
 * The LAN scan goes to the controller stand-in on 127.0.0.1, never to the broadcast address.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w960dp-h540dp-land-mdpi")
class SettingJobsTest {
    private val app = RuntimeEnvironment.getApplication()
    /**
     * udpPort and tcpPort are only read after start in setUp, and the tests always use these
     * properties rather than fixed port numbers.
     */
    private val standIn = ControllerStandIn(0, 0)
    /**
     * Each controller built by open is kept here so that tearDown can take every screen a test
     * opened through pause, stop and destroy.
     */
    private val opened = ArrayList<ActivityController<out Activity>>()

    @Before
    fun setUp() {
        // Must run before udpPort is read on the lines below.
        standIn.start()
        // The scan goes to the loopback address, so only ControllerStandIn can answer it.
        CacheUtil.scanAddress = "127.0.0.1"
        // If this is set after a screen is created, that screen's scan would miss
        // ControllerStandIn.
        CacheUtil.scanPort = standIn.udpPort
        // on Wi-Fi, so the scan doesn't open the network picker first
        shadowOf(app.getSystemService(ConnectivityManager::class.java)).setActiveNetworkInfo(
            ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED
            )
        )
    }

    @After
    fun tearDown() {
        // Screens are ended before the controller stops, so no open screen is left talking to a
        // closed link.
        opened.forEach { it.pause().stop().destroy() }
        standIn.closeLinkAndStop()
        // Login is static state, so a login made by one test would otherwise still be in place
        // when the next test starts.
        Login.login = false
    }

    private fun <T : Activity> open(cls: Class<T>): T {
        // setup() takes the activity through create, start and resume, so its views and any work
        // started on creation are in place.
        val controller = Robolectric.buildActivity(cls).setup()
        opened.add(controller)
        // Gives the new screen 300 ms, so work it starts when created, such as the LAN scan and
        // its answer, has finished before the test looks.
        runFor(300)
        return controller.get()
    }

    /**
     * True while any shown window holds the view with this id. The tests use it to prove that a
     * popup closed after a success.
     */
    private fun popupShown(id: Int) = windowRoots().any { it.isShown && findIn(it, id) != null }

    private fun press(view: View) {
        view.performClick()
        runFor(300)
    }

    private fun type(id: Int, text: String) = popupView<TextView>(id).setText(text)

    private fun toast() = ShadowToast.getTextOfLatestToast()

    /**
     * The list has no real window to lay it out, so it is measured and laid out by hand before its
     * child rows are read.
     */
    private fun rows(list: RecyclerView): List<View> {
        // 960 px matches the w960dp screen at mdpi (density 1). The height is UNSPECIFIED, so
        // every row is laid out, not only those that fit a screen.
        list.measure(View.MeasureSpec.makeMeasureSpec(960, View.MeasureSpec.EXACTLY), View.MeasureSpec.UNSPECIFIED)
        list.layout(0, 0, list.measuredWidth, list.measuredHeight)
        return (0 until list.childCount).map { list.getChildAt(it) }
    }

    private fun text(row: View, id: Int) = row.findViewById<TextView>(id).text.toString()

    /**
     * The adapter marks the default host only by the background of its default button. A row
     * counts as default when that background was built from btn_confirm_selector.
     */
    private fun isDefault(row: View) =
        shadowOf(row.findViewById<View>(R.id.btn_default_login).background).createdFromResId == R.drawable.btn_confirm_selector

    companion object {
        /** what the picker returns for a file under Downloads */
        const val DOCUMENTS = "content://com.android.providers.downloads.documents/document/"
    }

    @Test
    fun titleRefusesAnEmptyNameTakesDefaultsAndShowsOnSettingsHomeAndEdit() {
        val setting = open(SettingActivity::class.java)

        // With the title name empty, saving shows the refusal toast and stores nothing, so
        // titleInfo stays null.
        press(setting.findViewById(R.id.btn_modify_title_name))
        assertEquals("请输入标题名！", toast())
        assertNull(CacheUtil.titleInfo)

        // no colour picked and no size: the code's defaults
        setting.findViewById<TextView>(R.id.title_name).text = "Hall"
        press(setting.findViewById(R.id.btn_modify_title_name))
        assertEquals("修改成功", toast())
        // An empty colour and an empty size are saved as #FFFFFF and 14.
        assertEquals("#FFFFFF", CacheUtil.titleInfo!!.textColor)
        assertEquals(14, CacheUtil.titleInfo!!.textSize)

        // a colour from my_colors, picked in the popup, and a size
        press(setting.findViewById(R.id.title_color))
        // The colour popup shows one row for each entry of my_colors.
        val colors = rows(popupView(R.id.rv_list))
        assertEquals(setting.resources.getStringArray(R.array.my_colors).size, colors.size)
        // The row at index 4 is the one whose value comes back as #FF0000. Picking it closes the
        // popup and writes the value into title_color.
        press(colors[4].findViewById(R.id.color))
        assertFalse(popupShown(R.id.rv_list))
        assertEquals("#FF0000", setting.findViewById<TextView>(R.id.title_color).text.toString())
        setting.findViewById<TextView>(R.id.title_name).text = "Control room"
        setting.findViewById<TextView>(R.id.title_size).text = "20"
        press(setting.findViewById(R.id.btn_modify_title_name))

        val saved = CacheUtil.titleInfo!!
        assertEquals(listOf("Control room", "#FF0000", 20), listOf(saved.name, saved.textColor, saved.textSize))
        // A second SettingActivity, HomeActivity and EditActivity are opened only after the save.
        // Each shows the new title, which proves every screen reads titleInfo when it is created.
        for (screen in listOf(setting, open(SettingActivity::class.java), open(HomeActivity::class.java), open(EditActivity::class.java))) {
            val name = screen.findViewById<View>(R.id.title_bar).findViewById<TextView>(R.id.name)
            assertEquals(screen.javaClass.simpleName, "Control room", name.text.toString())
            assertEquals(Color.RED, name.currentTextColor)
            // At mdpi, a size of 20 is 20 px, so the stored 20 arrives as textSize 20f.
            assertEquals(20f, name.textSize)
        }
    }

    @Test
    fun appPasswordSwitchAndChange() {
        val setting = open(SettingActivity::class.java)
        val switch = setting.findViewById<android.widget.CompoundButton>(R.id.is_app_password)
        // Turning the switch on stores the flag and reveals the change-password button.
        press(switch)
        assertTrue(CacheUtil.isNeedLoginPassword)
        assertEquals(View.VISIBLE, setting.findViewById<View>(R.id.btn_modify_password).visibility)

        // refused: empty fields
        press(setting.findViewById(R.id.btn_modify_password))
        // Both fields are empty, and the refusal for the old field comes first.
        press(popupView(R.id.btn_confirm))
        assertEquals("请输入原密码", toast())
        type(R.id.old_password, "anything")
        press(popupView(R.id.btn_confirm))
        assertEquals("请输入新密码", toast())
        assertNull(CacheUtil.loginPassword)

        // the first password: the old field only has to be filled
        type(R.id.new_password, "1234")
        press(popupView(R.id.btn_confirm))
        assertEquals("修改成功", toast())
        assertEquals("1234", CacheUtil.loginPassword)
        // A successful change closes the popup.
        assertFalse(popupShown(R.id.old_password))

        // refused: a wrong old password
        press(setting.findViewById(R.id.btn_modify_password))
        // The old field does not match the stored 1234, so the change is refused and 1234 is kept.
        type(R.id.old_password, "4321")
        type(R.id.new_password, "5678")
        press(popupView(R.id.btn_confirm))
        assertEquals("修改失败", toast())
        assertEquals("1234", CacheUtil.loginPassword)

        press(setting.findViewById(R.id.btn_modify_password))
        type(R.id.old_password, "1234")
        type(R.id.new_password, "5678")
        press(popupView(R.id.btn_confirm))
        assertEquals("修改成功", toast())
        assertEquals("5678", CacheUtil.loginPassword)
        // The settings screen also shows the password in plain text in app_password.
        assertEquals("5678", setting.findViewById<TextView>(R.id.app_password).text.toString())

        // Turning the switch off clears the flag and hides the button again.
        press(switch)
        assertFalse(CacheUtil.isNeedLoginPassword)
        assertEquals(View.GONE, setting.findViewById<View>(R.id.btn_modify_password).visibility)
    }

    @Test
    fun hostsAddedAfterTheChecksKeptDeletedAndTheDefaultIsWhereLoginConnects() {
        val setting = open(SettingActivity::class.java)
        press(setting.findViewById(R.id.btn_add))
        // each check in the order the code makes them, each input refused until the next is filled
        val steps = listOf(
            null to "请输入设备名",
            (R.id.name to "Hall") to "请输入IP",
            (R.id.ip to "192.168.1.256") to "输入IP不合法",
            (R.id.ip to "127.0.0.1") to "请输入端口",
            (R.id.port to "0") to "输入PORT不合法",
            (R.id.port to "65536") to "输入PORT不合法",
            (R.id.port to "9") to "请输入ID",
            (R.id.id to "123456789") to "输入ID长度不对",
        )
        // Each step types one field and presses confirm, and the expected toast names the next
        // missing or bad field. The first step, null, confirms with every field empty. Worked
        // checks: an octet of 256 is refused; ports 0 and 65536 fall outside 1..65535 while 9
        // passes; the nine-character ID 123456789 is refused, and the ten-character 0000000009
        // below is accepted.
        for ((input, refusal) in steps) {
            input?.let { type(it.first, it.second) }
            press(popupView(R.id.btn_confirm))
            assertEquals(refusal, toast())
        }
        // Nothing is stored while any check still fails.
        assertNull(CacheDeviceConfigUtil.configHostListDatasEntity)
        type(R.id.id, "0000000009")
        press(popupView(R.id.btn_confirm))
        assertEquals("添加成功！", toast())
        assertFalse(popupShown(R.id.btn_confirm))

        press(setting.findViewById(R.id.btn_add))
        // This host carries ControllerStandIn's real address and TCP port, so a later login to it
        // can connect.
        type(R.id.name, ControllerStandIn.NAME)
        type(R.id.ip, "127.0.0.1")
        type(R.id.port, standIn.tcpPort.toString())
        type(R.id.id, ControllerStandIn.ID)
        press(popupView(R.id.btn_confirm))
        press(setting.findViewById(R.id.btn_add))
        type(R.id.name, "Store")
        type(R.id.ip, "10.0.0.3")
        // 65535 is the top of the accepted range.
        type(R.id.port, "65535")
        type(R.id.id, "0000000003")
        press(popupView(R.id.btn_confirm))

        val hall = DeviceInfoEntity("Hall", "127.0.0.1", 9, "0000000009", "")
        val standInHost = DeviceInfoEntity(ControllerStandIn.NAME, "127.0.0.1", standIn.tcpPort, ControllerStandIn.ID, "")
        val store = DeviceInfoEntity("Store", "10.0.0.3", 65535, "0000000003", "")
        // Hosts are kept in the order they were added.
        assertEquals(listOf(hall, standInHost, store), CacheDeviceConfigUtil.configHostListDatasEntity!!.deviceInfoEntitys)
        assertEquals(listOf("Hall", ControllerStandIn.NAME, "Store"), rows(setting.findViewById(R.id.add_device_list)).map { text(it, R.id.name) })

        // kept: a new Settings screen lists them, the first marked (not saved) as default
        val again = open(SettingActivity::class.java)
        var rows = rows(again.findViewById(R.id.add_device_list))
        assertEquals(listOf("Hall", ControllerStandIn.NAME, "Store"), rows.map { text(it, R.id.name) })
        assertEquals(listOf("127.0.0.1", standIn.tcpPort.toString(), ControllerStandIn.ID), listOf(R.id.ip, R.id.port, R.id.id).map { text(rows[1], it) })
        // A fresh screen marks the first row as default only on screen. defaultLoginId stays empty
        // until a default is pressed.
        assertEquals(listOf(true, false, false), rows.map { isDefault(it) })
        assertEquals("", CacheDeviceConfigUtil.configHostListDatasEntity!!.defaultLoginId)

        // Store, at index 2, is deleted before the default at index 1 is pressed, so index 1 still
        // points at the ControllerStandIn row.
        press(rows[2].findViewById(R.id.btn_delete))
        press(rows[1].findViewById(R.id.btn_default_login))
        // The rows are read again, because the adapter rebuilt them after the delete and the
        // default change.
        rows = rows(again.findViewById(R.id.add_device_list))
        assertEquals(listOf("Hall", ControllerStandIn.NAME), rows.map { text(it, R.id.name) })
        assertEquals(listOf(false, true), rows.map { isDefault(it) })
        val saved = CacheDeviceConfigUtil.configHostListDatasEntity!!
        assertEquals(listOf(hall, standInHost), saved.deviceInfoEntitys)
        // The default is saved as the host's ID, not as its position in the list.
        assertEquals(ControllerStandIn.ID, saved.defaultLoginId)

        // The login goes to the default host. Its port is ControllerStandIn's TCP port, not port 9
        // of Hall, which is first in the list.
        assertTrue(loginConnects())
        assertEquals(standIn.tcpPort, (NettyClient.channel!!.remoteAddress() as InetSocketAddress).port)
    }

    @Test
    fun lanScanListsTheControllerThatAnswersAndAddsItOnce() {
        val setting = open(SettingActivity::class.java)
        // The one answer comes from ControllerStandIn, because setUp sent the scan to 127.0.0.1.
        val scanned = rows(setting.findViewById(R.id.scan_device_list))
        assertEquals(1, scanned.size)
        assertEquals(
            listOf(ControllerStandIn.NAME, "127.0.0.1", standIn.tcpPort.toString(), ControllerStandIn.ID),
            listOf(R.id.name, R.id.ip, R.id.port, R.id.id).map { text(scanned[0], it) }
        )
        // A scanned controller is only listed; it is not added by itself.
        assertTrue(rows(setting.findViewById(R.id.add_device_list)).isEmpty())

        press(scanned[0].findViewById(R.id.btn_add))
        assertEquals("添加成功！", toast())
        // Pressing add for the same controller a second time is refused, and the list stays at one
        // host.
        press(scanned[0].findViewById(R.id.btn_add))
        assertEquals("已添加！", toast())

        val host = DeviceInfoEntity(ControllerStandIn.NAME, "127.0.0.1", standIn.tcpPort, ControllerStandIn.ID, "")
        assertEquals(listOf(host), CacheDeviceConfigUtil.configHostListDatasEntity!!.deviceInfoEntitys)
        assertEquals(listOf(ControllerStandIn.NAME), rows(setting.findViewById(R.id.add_device_list)).map { text(it, R.id.name) })
    }

    @Test
    fun keyBindingStoresTheGroupsThatTheKeyReceiverSwitches() {
        val setting = open(SettingActivity::class.java)
        press(setting.findViewById(R.id.btn_key_binding))
        type(R.id.key1_value, "4")
        // Each key's own button saves that key's value.
        press(popupView(R.id.key1))
        assertEquals("保存成功", toast())
        type(R.id.key2_value, "7")
        press(popupView(R.id.key2))
        // Key 3 is saved with its field empty, and that is stored as group 0.
        press(popupView(R.id.key3))
        // getGroupControlToKey takes the key number (1 to 3) and returns its bound group.
        assertEquals(listOf(4, 7, 0), (1..3).map { CacheUtil.getGroupControlToKey(it) })
        type(R.id.key3_value, "12")
        press(popupView(R.id.key3))
        assertEquals(listOf(4, 7, 12), (1..3).map { CacheUtil.getGroupControlToKey(it) })

        // key 2 pressed twice within a second (the first only records the time): the receiver
        // switches group 7 to the opposite of its last known state
        val on = !KeyReceiver.key2Status
        // The controller's group 7 starts in the opposite state of on, so reaching on can only
        // come from the key.
        standIn.setGroup(7, !on)
        // The link must be up first; otherwise the receiver's command has no controller to reach.
        standIn.connectLink()
        repeat(2) {
            // A key-release broadcast addressed to this app's package. Two of them, 100 ms apart,
            // fall inside the one-second window.
            app.sendBroadcast(Intent("judian.intent.action.key2").setPackage(app.packageName).putExtra("down", false))
            runFor(100)
        }
        // The controller's state changes asynchronously, over the link.
        runUntil { standIn.getGroup(7) == on }
        assertEquals(on, standIn.getGroup(7))
    }

    @Test
    @Config(shadows = [ShadowPublicDirectoryEnvironment::class])
    fun importReplacesTheConfigFolderWithTheExportedOneAndExits() {
        val setting = open(SettingActivity::class.java)
        // With ShadowPublicDirectoryEnvironment this is only a path, so a name counts as present
        // only when the test creates it.
        val downloads = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS)
        // an exported folder, as EditActivity's export leaves it in Downloads
        val exported = File(downloads, "HostConfig")
        File(exported, "res").mkdirs()
        // The exported settings: a single titleBarInfo line holding JSON.
        File(exported, "app").writeText("titleBarInfo={\"name\":\"Imported\",\"textColor\":\"#00FF00\",\"textSize\":18}\n")
        File(exported, "res/pic.png").writeBytes(byteArrayOf(1, 2, 3))

        // Walks the whole import: title bar button, confirm dialog, then the file picker. The
        // picker's result is the Downloads document URI for raw: plus the full path of the picked
        // name.
        fun pick(name: String) {
            press(setting.findViewById<View>(R.id.title_bar).findViewById(R.id.btn_import))
            assertEquals("确定需要导入配置吗?", popupView<TextView>(R.id.content).text.toString())
            press(popupView(R.id.btn_confirm))
            val picker = shadowOf(setting).nextStartedActivityForResult
            assertEquals(Intent.ACTION_GET_CONTENT, picker.intent.action)
            // The import is started with request code 0, and the result below is delivered against
            // that request.
            assertEquals(0, picker.requestCode)
            shadowOf(setting).receiveResult(
                picker.intent, Activity.RESULT_OK, Intent().setData(Uri.parse(DOCUMENTS + Uri.encode("raw:" + File(downloads, name))))
            )
            runFor(100)
        }

        // a file saved after the export: a missing name keeps it, the import does not
        val config = File(TypeConfig.getHostConfigDir(app))
        val later = File(config, "res/later.png").apply { parentFile!!.mkdirs() }
        later.writeBytes(byteArrayOf(4))
        // A name that does not exist is refused, and the existing folder is left as it was.
        pick("NotThere")
        assertEquals("配置文件不存在", toast())
        assertTrue(later.exists())
        assertFalse(File(config, "res/pic.png").exists())

        // the code ends the process after the copy: here the exit is stopped and recorded
        val exits = ArrayList<Int>()
        // The one installed now is put back in the finally block below.
        val previous = System.getSecurityManager()
        System.setSecurityManager(object : SecurityManager() {
            // An empty checkPermission lets every other check pass, including the call that puts
            // the previous manager back.
            override fun checkPermission(perm: Permission) {}
            override fun checkExit(status: Int) {
                exits.add(status)
                // Throwing stops System.exit, so the test JVM keeps running. The status is
                // recorded first.
                throw SecurityException("exit $status")
            }
        })
        try {
            pick("HostConfig")
        } catch (e: Exception) {
            // the stopped exit, thrown out of onActivityResult
        } finally {
            // Restored even if the import throws, so later tests run without this manager.
            System.setSecurityManager(previous)
        }
        runFor(100)
        // The process asked to exit once, with status 0.
        assertEquals(listOf(0), exits)
        assertEquals("导入配置成功，请重启软件", toast())
        // later.png is gone and pic.png is present, so the folder was replaced by the export, not
        // merged with it.
        assertEquals(File(exported, "app").readText(), File(config, "app").readText())
        assertTrue(File(config, "res/pic.png").exists())
        assertFalse(later.exists())
    }
}
