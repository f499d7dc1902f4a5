/*
 * Robolectric tests of LoginActivity in three uses: the app password at start, the activation gate
 * in front of Edit, and the help QR code in front of Settings. Each use is chosen by a
 * LoginActivity.TYPE value passed under TYPE.KEY. The helpers press the single login Button, feed
 * a permission answer back into the activity, and move the main looper with idle so delayed work
 * runs. Started activities are read from the application's queue, and each nextStarted call
 * removes one intent from it.
 */
package com.dortania.cc.ui.activity

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.drawable.BitmapDrawable
import android.os.Looper
import android.os.Process
import android.view.View
import android.widget.Button
import android.widget.CheckBox
import android.widget.EditText
import android.widget.ImageView
import com.dortania.cc.R
import com.dortania.cc.app.App
import com.dortania.cc.app.util.CacheUtil
import com.dortania.cc.app.util.DeviceIdUtil
import com.dortania.cc.findIn
import com.dortania.cc.runUntil
import com.dortania.cc.ui.popup.AuthorizationPopup
import com.dortania.cc.windowRoots
import com.google.zxing.BinaryBitmap
import com.google.zxing.RGBLuminanceSource
import com.google.zxing.common.HybridBinarizer
import com.google.zxing.qrcode.QRCodeReader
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
import org.robolectric.shadows.ShadowProcess
import org.robolectric.shadows.ShadowToast
import java.time.Duration

/**
 * The app password, the activation before Edit and Settings (behind the check: only its refusals
 * and the step after it) and the device id as a QR code.
 */
@RunWith(RobolectricTestRunner::class)
class UnlockJobsTest {
    private val app = RuntimeEnvironment.getApplication()

    /**
     * Moves the main looper's clock forward, by 10 ms unless told otherwise, and runs whatever
     * falls due.
     */
    private fun idle(ms: Long = 10) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    private fun toast(): String? = ShadowToast.getTextOfLatestToast()

    private fun nextStarted(): Intent? = shadowOf(app).nextStartedActivity

    private fun open(intent: Intent): LoginActivity =
        Robolectric.buildActivity(LoginActivity::class.java, intent).setup().get()

    /**
     * Builds LoginActivity in the given use, as other screens start it.
     */
    private fun login(type: Int) = open(Intent(app, LoginActivity::class.java).putExtra(LoginActivity.TYPE.KEY, type))

    private fun LoginActivity.enter(id: Int, text: String) = findViewById<EditText>(id).setText(text)

    private fun LoginActivity.pressLogin() {
        val found = ArrayList<View>()
        // Looks the button up by its visible text. single fails the test unless exactly one Button
        // carries that text; other views with the same text are skipped.
        window.decorView.findViewsWithText(found, "登录", View.FIND_VIEWS_WITH_TEXT)
        found.single { it is Button }.performClick()
        idle()
    }

    /**
     * Null once the QR popup's window is gone or not shown yet.
     */
    private fun qrImage(): ImageView? = windowRoots().firstNotNullOfOrNull { findIn(it, R.id.code) } as ImageView?

    /** The system's permission dialog, answered by the user. */
    private fun LoginActivity.answerPermission(grant: Boolean) {
        // The activity must have asked for exactly READ_PHONE_STATE.
        val request = shadowOf(this).lastRequestedPermission
        assertEquals(listOf(Manifest.permission.READ_PHONE_STATE), request.requestedPermissions.toList())
        // The grant is made before the answer is delivered, so a permission check after the result
        // agrees with it.
        if (grant) shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE)
        val result = if (grant) PackageManager.PERMISSION_GRANTED else PackageManager.PERMISSION_DENIED
        val dialog = shadowOf(this).nextStartedActivityForResult.intent
        // The result reaches the activity the way the system's permission dialog returns it: the
        // permission names and their results under the two extras.
        shadowOf(this).receiveResult(dialog, Activity.RESULT_OK, Intent()
            .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", request.requestedPermissions)
            .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", intArrayOf(result)))
        idle()
    }

    @Test
    fun appPasswordRefusesEmptyAndWrongAndOpensHomeWithTheStoredOne() {
        // as Settings stores it: the switch on, the password set through ModifyLoginPasswordPopup
        CacheUtil.isFirst = false
        CacheUtil.isNeedLoginPassword = true
        CacheUtil.setNeedLoginPassword("2468")
        val launch = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.packageName)
        Robolectric.buildActivity(WelcomeActivity::class.java, launch).setup()
        // WelcomeActivity moves on after one second, and here it starts LoginActivity.
        idle(1000)
        // The unlock screen is built from the very intent that WelcomeActivity started.
        val unlock = open(nextStarted()!!)
        // In the login use, the user ID field is hidden.
        assertEquals(View.GONE, unlock.findViewById<View>(R.id.llUser).visibility)

        unlock.pressLogin()
        assertEquals("请输入密码", toast())
        // One digit off: refused, nothing starts, and no login is recorded.
        unlock.enter(R.id.user_password, "2469")
        unlock.pressLogin()
        assertEquals("登录密码错误！", toast())
        assertNull(nextStarted())
        assertFalse(CacheUtil.isLogin)

        unlock.enter(R.id.user_password, "2468")
        unlock.findViewById<CheckBox>(R.id.remember_password).isChecked = true
        unlock.pressLogin()
        // The right password starts HomeActivity and finishes the unlock screen.
        assertEquals(HomeActivity::class.java.name, nextStarted()!!.component!!.className)
        assertTrue(unlock.isFinishing && CacheUtil.isLogin && CacheUtil.isRememberLoginPassword)

        // remembered: the next unlock screen is filled in; its exit button opens it anew, back twice quits
        val again = login(LoginActivity.TYPE.LOGIN)
        assertEquals("2468", again.findViewById<EditText>(R.id.user_password).text.toString())
        assertTrue(again.findViewById<CheckBox>(R.id.remember_password).isChecked)
        // btn2 starts a new LoginActivity.
        again.findViewById<View>(R.id.btn2).performClick()
        assertEquals(LoginActivity::class.java.name, nextStarted()!!.component!!.className)
        val third = login(LoginActivity.TYPE.LOGIN)
        // The first back press only warns with a toast.
        third.onBackPressedDispatcher.onBackPressed()
        idle()
        assertEquals("再按一次退出程序", toast())
        assertFalse(third.isFinishing)
        // A second back press finishes the screen and kills the process, which ShadowProcess
        // records.
        third.onBackPressedDispatcher.onBackPressed()
        assertTrue(third.isFinishing && ShadowProcess.wasKilled(Process.myPid()))
    }

    @Test
    fun activationRefusesEmptyIdAndWrongCodeThenAuthorizationPopupStoresOnlyEqualEntries() {
        // In the Edit use, the user ID field is shown.
        val gate = login(LoginActivity.TYPE.EDIT)
        assertEquals(View.VISIBLE, gate.findViewById<View>(R.id.llUser).visibility)
        // The ID is checked first, even when the code is filled in.
        gate.enter(R.id.user_password, "0123456789")
        gate.pressLogin()
        assertEquals("请输入ID", toast())
        gate.enter(R.id.user_id, "A001")
        gate.enter(R.id.user_password, "")
        gate.pressLogin()
        assertEquals("请输入密码", toast())
        // a code not made for this device's id
        gate.enter(R.id.user_password, "0123456789")
        gate.pressLogin()
        assertEquals("账号及密码不匹配", toast())
        assertFalse(CacheUtil.isLogin)
        assertNull(CacheUtil.user)
        assertNull(nextStarted())

        // behind the check: the popup as LoginActivity makes it after a matching code
        val popup = AuthorizationPopup(gate)
        popup.setCallBack(object : AuthorizationPopup.CallBack {
            // goActivity starts the screen for the gate's use, here EDIT.
            override fun onSuccess(eventNo: Int) = gate.ProxyClick().goActivity()
            override fun onFail() {}
        })
        idle()
        val content = popup.contentView
        content.findViewById<EditText>(R.id.user_password1).setText("pass1")
        content.findViewById<EditText>(R.id.user_password2).setText("pass2")
        content.findViewById<View>(R.id.btnConfirm).performClick()
        idle()
        // Different entries are refused, the popup stays open, and nothing is stored.
        assertEquals("两次输入密码不同", toast())
        assertTrue(popup.isShowing)
        assertEquals("", CacheUtil.customPassword)
        assertFalse(CacheUtil.isLoginPasswordFlag)
        assertNull(nextStarted())

        content.findViewById<EditText>(R.id.user_password2).setText("pass1")
        content.findViewById<View>(R.id.btnConfirm).performClick()
        // The next screen starts after a delay, so the clock is moved a full second.
        idle(1000)
        assertEquals("pass1", CacheUtil.customPassword)
        assertTrue(CacheUtil.isLoginPasswordFlag)
        assertFalse(popup.isShowing)
        assertEquals(EditActivity::class.java.name, nextStarted()!!.component!!.className)
    }

    @Test
    fun helpAsksForThePhoneStateAndShowsTheDeviceIdAsQrCode() {
        // The help button belongs to the Settings use.
        val gate = login(LoginActivity.TYPE.SETTING)
        val help = gate.findViewById<View>(R.id.help)
        help.performClick()
        // A refusal ends with a toast and no QR popup.
        gate.answerPermission(grant = false)
        assertEquals("权限获取失败", toast())
        assertNull(qrImage())

        help.performClick()
        gate.answerPermission(grant = true)
        // the popup's image, once the encoding task has finished
        runUntil { qrImage()?.drawable != null }
        val bitmap = (qrImage()!!.drawable as BitmapDrawable).bitmap
        val pixels = IntArray(bitmap.width * bitmap.height)
        // getPixels fills pixels row by row, using the bitmap width as the stride.
        bitmap.getPixels(pixels, 0, bitmap.width, 0, 0, bitmap.width, bitmap.height)
        val source = RGBLuminanceSource(bitmap.width, bitmap.height, pixels)
        // ZXing reads the bitmap back: the luminance source feeds HybridBinarizer, and
        // QRCodeReader decodes the result into text.
        val text = QRCodeReader().decode(BinaryBitmap(HybridBinarizer(source))).text
        assertTrue(text.isNotEmpty())
        assertEquals(DeviceIdUtil.getDeviceId(App.instance), text)

        // its close button
        findIn(qrImage()!!.rootView, R.id.iv_nav_more_right)!!.performClick()
        idle(1000)
        assertNull(qrImage())
    }
}
