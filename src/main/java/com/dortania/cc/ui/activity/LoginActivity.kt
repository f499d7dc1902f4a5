/*
 * Runs a landscape, full-screen password screen in one of three modes read from the launching
 * intent: a plain app login, or an ID-and-password check before settings or editing. The mode held
 * in type decides three things: which fields initView shows and prefills from CacheUtil, how
 * ProxyClick.login checks the input, and where goActivity sends the user. Data binding routes
 * button taps to a ProxyClick instance, so initView must assign it before any tap can arrive. A
 * successful check ends in goActivity, which stores the remember choice and the login flag in
 * CacheUtil, starts the next screen and finishes this one.
 */
package com.dortania.cc.ui.activity

import android.Manifest
import android.content.Intent
import android.content.pm.ActivityInfo
import android.graphics.Color
import android.os.Bundle
import android.os.Process
import android.text.InputType
import android.text.TextUtils
import android.view.View
import androidx.activity.OnBackPressedCallback
import com.dortania.cc.R
import com.dortania.cc.app.App
import com.dortania.cc.app.base.BaseActivity
import com.dortania.cc.app.util.CacheUtil
import com.dortania.cc.app.util.DeviceIdUtil
import com.dortania.cc.app.util.KLog
import com.dortania.cc.app.util.ToastHelper
import com.dortania.cc.app.util.WindowUtil
import com.dortania.cc.app.util.qrcode.MyEncodeUtil
import com.dortania.cc.data.model.bean.UserInfo
import com.dortania.cc.databinding.ActivityLoginBinding
import com.dortania.cc.ui.popup.AuthorizationPopup
import com.dortania.cc.ui.popup.GenerateQrCodePopup
import com.dortania.cc.viewmodel.state.LoginViewModel
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.XXPermissions
import me.hgj.jetpackmvvm.network.manager.NetState

class LoginActivity : BaseActivity<LoginViewModel, ActivityLoginBinding>() {
    /**
     * Keys and mode codes for the launching intent: callers put LOGIN, EDIT or SETTING under KEY,
     * and a missing extra falls back to LOGIN in initView.
     */
    object TYPE {
        val KEY = "KEY_TYPE"
        val LOGIN = 1
        val EDIT = 2
        val SETTING = 3
    }

    /**
     * Mode for this screen, set from the intent in initView; listeners read it when tapped, so
     * those attached before it is set still see the final value.
     */
    private var type = TYPE.LOGIN

    inner class ProxyClick {
        fun deleteUserId() {
            mDatabind.userId.setText("")
        }

        /**
         * Flips between visible and hidden input using see as the current state and swaps the eye
         * icon to match; the first tap reveals the password because see starts false.
         */
        fun showUserPassword() {
            if (!see) {
                // visible password
                mDatabind.userPassword.inputType =
                    InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD
                see = true
                mDatabind.showUserPassword.setBackgroundResource(R.drawable.ic_see)
            } else {
                // hidden password
                mDatabind.userPassword.inputType = 129
                see = false
                mDatabind.showUserPassword.setBackgroundResource(R.drawable.ic_see_off)
            }
        }

        /**
         * Every route sets CacheUtil.isLogin to true. LOGIN goes to HomeActivity, SETTING to
         * SettingActivity, and any other type, EDIT included, to EditActivity. finish() afterwards
         * keeps this screen out of the back stack.
         */
        fun goActivity() {
            ToastHelper.showShortToastSafe("登录成功")
            if (mDatabind.rememberPassword.isChecked) {
                CacheUtil.isRememberLoginPassword = true
            } else {
                CacheUtil.isRememberLoginPassword = false
            }
            if (type == TYPE.LOGIN) {
                CacheUtil.isLogin = true
                startActivity(Intent(this@LoginActivity, HomeActivity::class.java))
            } else if (type == TYPE.SETTING) {
                CacheUtil.isLogin = true
                startActivity(Intent(this@LoginActivity, SettingActivity::class.java))
            } else {
                CacheUtil.isLogin = true
                startActivity(Intent(this@LoginActivity, EditActivity::class.java))
            }
            finish()
        }

        /**
         * LOGIN mode checks only the password field. SETTING and EDIT modes need both ID and
         * password and try several sources in turn, stopping at the first match.
         */
        fun login() {
            if (type == TYPE.LOGIN) {
                val inputPassword = mDatabind.userPassword.text.toString()
                if (TextUtils.isEmpty(inputPassword)) {
                    ToastHelper.showShortToastSafe("请输入密码")
                    return
                }
                // A fixed built-in password is accepted before the cached one is consulted.
                if (inputPassword == "ZXZ@88816888") {
                    goActivity()
                    return
                }
                val password = CacheUtil.loginPassword
                // The cached password must be non-empty and match exactly, case included, because
                // ignoreCase is false; an empty cache rejects every input.
                if (!TextUtils.isEmpty(password) && password.equals(inputPassword, false)) {
                    goActivity()
                } else {
                    ToastHelper.showShortToastSafe("登录密码错误！")
                }
            } else if (type == TYPE.SETTING || type == TYPE.EDIT) {
                val userInfoIn = UserInfo("", "")
                userInfoIn.username = mDatabind.userId.text.toString()
                userInfoIn.password = mDatabind.userPassword.text.toString()
                if (TextUtils.isEmpty(userInfoIn.username)) {
                    ToastHelper.showShortToastSafe("请输入ID")
                    CacheUtil.isLogin = false
                    return
                }
                if (TextUtils.isEmpty(userInfoIn.password)) {
                    ToastHelper.showShortToastSafe("请输入密码")
                    CacheUtil.isLogin = false
                    return
                }
                if (userInfoIn.username == "admin" && userInfoIn.password == "ZXZ@88816888") {
                    CacheUtil.isLogin = true
                    return
                }
                val userInfoRead = CacheUtil.user
                // Matches a previously stored user against CacheUtil.customPassword. If no user is
                // cached, userInfoRead?.username is null, which never equals the entered text, so
                // the check falls through to the device-derived password.
                if (userInfoIn.username == userInfoRead?.username && userInfoIn.password == CacheUtil.customPassword) {
                    if (!mDatabind.rememberPassword.isChecked) {
                        userInfoIn.username = ""
                        userInfoIn.password = ""
                    }
                    goActivity()
                    return
                }

                // The expected password comes from MyEncodeUtil.matchPassword applied to this
                // device's id and the entered ID, so the accepted password depends on both values.
                val deviceId =
                    DeviceIdUtil.getDeviceId(App.instance)
                val matchPassword =
                    MyEncodeUtil.matchPassword(deviceId, userInfoIn.username)
                if (userInfoIn.password != matchPassword) {
                    ToastHelper.showShortToastSafe("账号及密码不匹配")
                    CacheUtil.isLogin = false
                    return
                }

                // When remember is unchecked, blanks are cached in place of the credentials, so
                // initView later has nothing to prefill.
                if (!mDatabind.rememberPassword.isChecked) {
                    userInfoIn.username = ""
                    userInfoIn.password = ""
                }
                CacheUtil.user = userInfoIn

                // With isLoginPasswordFlag set, navigation happens at once; otherwise it is left
                // to the AuthorizationPopup callback, where only onSuccess continues and onFail
                // does nothing.
                if (CacheUtil.isLoginPasswordFlag) {
                    goActivity()
                    return
                }
                val authorizationPopup = AuthorizationPopup(this@LoginActivity)
                authorizationPopup.setCallBack(
                    object : AuthorizationPopup.CallBack {
                        override fun onSuccess(eventNo: Int) {
                            goActivity()
                        }

                        override fun onFail() {}
                    })
            }
        }
    }

    private var see = false

    //上一次按下返回键的时刻
    private var exitTime = 0L
    override fun initView(savedInstanceState: Bundle?) {
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE
        WindowUtil.immersionFull(this)
        mDatabind.click = ProxyClick()
        // Title settings come from CacheUtil and apply only when a name is present. A blank color
        // falls back to white and a size of 0 to 14, both written back into the titleInfo object;
        // a malformed color string makes Color.parseColor throw.
        val titleBarInfo = CacheUtil.titleInfo
        if (titleBarInfo != null) {
            if (!TextUtils.isEmpty(titleBarInfo.name)) {
                mDatabind.titleBar.name.text = titleBarInfo.name
                if (TextUtils.isEmpty(titleBarInfo.textColor)) {
                    titleBarInfo.textColor = "#FFFFFF"
                }
                mDatabind.titleBar.name.setTextColor(Color.parseColor(titleBarInfo.textColor))
                if (titleBarInfo.textSize == 0) {
                    titleBarInfo.textSize = 14
                }
                // The float setter treats the value as scaled pixels, so 14 gives 14sp.
                mDatabind.titleBar.name.textSize = titleBarInfo.textSize.toFloat()
            }
        }
        mDatabind.help.setOnClickListener {
            /*
             * 权限处理
             */
            XXPermissions.with(this@LoginActivity)
                .permission(Manifest.permission.READ_PHONE_STATE)
                .request(object : OnPermissionCallback {
                    override fun onGranted(permissions: MutableList<String>, all: Boolean) {
                        // The popup is built only when every requested permission was granted; a
                        // partial grant does nothing.
                        if (all) {
                            KLog.v("onGranted: 获取权限成功！")
                            GenerateQrCodePopup(this@LoginActivity)
                        }
                    }

                    // never is true when the user refused permanently; both branches show the same
                    // toast and differ only in the log line.
                    override fun onDenied(permissions: MutableList<String>, never: Boolean) {
                        if (never) {
                            KLog.v("onDenied：被永久拒绝授权，请手动授予权限 ")
                            ToastHelper.showShortToastSafe("权限获取失败")
                        } else {
                            ToastHelper.showShortToastSafe("权限获取失败")
                            KLog.v("onDenied: 权限获取失败")
                        }
                    }
                })
        }
        mDatabind.titleBar.btn1.visibility = View.GONE
        mDatabind.titleBar.btn2.setImageResource(R.drawable.ic_exit)
        mDatabind.titleBar.btn2.setOnClickListener {
            KLog.v("type=$type")
            // In LOGIN mode the exit button relaunches this activity without the KEY extra, so the
            // new one starts in LOGIN mode with fresh fields; other modes return to HomeActivity.
            if (type == TYPE.LOGIN) {
                val intent = Intent(this, LoginActivity::class.java)
                startActivity(intent)
            } else {
                val intent = Intent(this, HomeActivity::class.java)
                startActivity(intent)
            }
            finish()
        }
        // The mode branch below needs type already set, so it is read before that branch runs.
        type = intent.getIntExtra(TYPE.KEY, TYPE.LOGIN)
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                // Two presses within 2000 ms exit. A press at t=5000 after one at t=4000 gives
                // 1000, so the activity finishes and the process is killed. The first press always
                // shows the toast, since exitTime starts at 0.
                if (System.currentTimeMillis() - exitTime > 2000) {
                    ToastHelper.showShortToastSafe("再按一次退出程序")
                    exitTime = System.currentTimeMillis()
                } else {
                    finish()
                    Process.killProcess(Process.myPid())
                }
            }
        })
        if (type == TYPE.LOGIN) {
            // LOGIN mode hides the ID row, since login() reads only the password in this mode.
            mDatabind.llUser.visibility = View.GONE
            mDatabind.info.text = "请输入登录密码，可在设置管理取消此密码！"
            val savePsd =
                CacheUtil.loginPassword
            // No prefill happens unless a login password is cached and remembering is on. When
            // both hold, the field is filled and the eye toggle hidden with INVISIBLE, which keeps
            // its layout space.
            if (TextUtils.isEmpty(savePsd) || !CacheUtil.isRememberLoginPassword) {
            } else {
                mDatabind.rememberPassword.isChecked = true
                mDatabind.userPassword.setText(savePsd)
                mDatabind.showUserPassword.visibility = View.INVISIBLE
            }
        } else if (type == TYPE.SETTING || type == TYPE.EDIT) {
            mDatabind.showUserPassword.setBackgroundResource(R.drawable.ic_see_off)
            // Fields are cleared first so nothing typed earlier survives when remembering is off.
            mDatabind.userId.setText("")
            mDatabind.userPassword.setText("")
            val userInfo = CacheUtil.user
            if (!CacheUtil.isRememberLoginPassword) {
            } else {
                mDatabind.rememberPassword.isChecked = true
                if (userInfo != null) {
                    mDatabind.userId.setText(userInfo.username)
                    mDatabind.userPassword.setText(userInfo.password)
                    // A non-empty CacheUtil.customPassword replaces the stored user password in
                    // the field, matching the check in login() that compares against
                    // customPassword.
                    if (!TextUtils.isEmpty(CacheUtil.customPassword)) {
                        mDatabind.userPassword.setText(CacheUtil.customPassword)
                    }
                }
            }
        }
    }

    /**
     * This screen registers no observers.
     */
    override fun createObserver() {}

    /**
     * Shows a toast on each network state change delivered here, after the superclass handling
     * runs.
     */
    override fun onNetworkStateChanged(netState: NetState) {
        super.onNetworkStateChanged(netState)
        if (netState.isSuccess) {
            ToastHelper.showShortToastSafe("有网!")
        } else {
            ToastHelper.showShortToastSafe("断网!")
        }
    }

    override fun onDestroy() {
        super.onDestroy()
    }
}
