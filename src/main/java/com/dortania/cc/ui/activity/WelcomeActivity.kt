/*
 * Shows a full-screen landscape welcome banner and a privacy-consent dialog on first launch, then
 * moves on to the login or home screen after a delay. initView sets the window up, hands a
 * ProxyClick to the data binding and calls start. On a first run, start builds the banner and
 * opens the dialog, and only its confirm button sets isAgreement, which both ProxyClick actions
 * require before they clear CacheUtil.isFirst. Later runs go straight to goMainActivity.
 * goMainActivity latches isLeaving, so only its first call starts the Login connection and
 * schedules navigation.
 */
package com.dortania.cc.ui.activity

import android.content.Intent
import android.content.pm.ActivityInfo
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.method.LinkMovementMethod
import android.widget.Button
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatButton
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.viewpager2.widget.ViewPager2

import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.customview.customView
import com.dortania.cc.R
import com.dortania.cc.app.base.BaseActivity
import com.dortania.cc.app.client.Login
import com.dortania.cc.app.util.CacheUtil
import com.dortania.cc.app.util.MyTextUtils
import com.dortania.cc.app.util.UtilLog
import com.dortania.cc.app.util.WindowUtil
import com.dortania.cc.databinding.ActivityWelcomeBinding
import com.zhpan.bannerview.BannerViewPager

import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import me.hgj.jetpackmvvm.demo.app.weight.banner.WelcomeBannerImgAdapter
import me.hgj.jetpackmvvm.demo.app.weight.banner.WelcomeBannerImgViewHolder
import me.hgj.jetpackmvvm.ext.view.gone
import me.hgj.jetpackmvvm.ext.view.visible

class WelcomeActivity : BaseActivity<BaseViewModel, ActivityWelcomeBinding>() {
    /**
     * Set to true only by the dialog's confirm button; while it is false, toMain and toSkip show a
     * toast and stay on this screen.
     */
    var isAgreement = false
    /**
     * Latched by the first goMainActivity call, so repeated taps cannot start Login twice or queue
     * a second navigation.
     */
    private var isLeaving = false
    private lateinit var mViewPager: BannerViewPager<Int, WelcomeBannerImgViewHolder>
    /**
     * Banner pages; index size - 1 marks the last page that reveals the join and skip buttons,
     * which with this single entry is page 0.
     */
    private var resImgList = arrayOf(R.drawable.welcome)
    override fun initView(savedInstanceState: Bundle?) {
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE
        WindowUtil.immersionFull(this)
        // Started again on top of an already running task: keep the existing instance
        if (intent.flags and Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT != 0) {
            finish()
            return
        }
        // The layout's click bindings call toMain and toSkip through this instance.
        mDatabind.click = ProxyClick()
        mViewPager = findViewById(R.id.banner_view)
        start()
    }

    /**
     * Both actions share the same agreement gate and differ only in delay: 500 ms for toMain and 1
     * ms for toSkip. Clearing CacheUtil.isFirst before leaving makes the next launch skip the
     * banner and the dialog.
     */
    inner class ProxyClick {
        fun toMain() {
            if (isAgreement) {
                CacheUtil.isFirst = false
                goMainActivity(500)
            } else {
                showMsg("please read privacy policy and agree")
            }
        }

        fun toSkip() {
            if (isAgreement) {
                CacheUtil.isFirst = false
                goMainActivity(1)
            } else {
                showMsg("please read privacy policy and agree")
            }
        }
    }

    fun start() {
        if (mViewPager.equals(null)) return
        if (CacheUtil.isFirst) {
            findViewById<BannerViewPager<Int,WelcomeBannerImgViewHolder>>(R.id.banner_view).visible()
            findViewById<AppCompatButton>(R.id.welcomeJoin).visible()
            mViewPager.setAdapter(WelcomeBannerImgAdapter())
            mViewPager.setLifecycleRegistry(lifecycle)
            // On the last page both join and skip become visible; on any other page join is hidden
            // and skip is left as it is. With one image, position 0 equals size - 1, so both
            // buttons show.
            mViewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                override fun onPageSelected(position: Int) {
                    super.onPageSelected(position)
                    UtilLog.d("WGJ", "position=$position")
                    if (position==resImgList.size-1){
                        findViewById<AppCompatButton>(R.id.welcomeJoin).visible()
                        findViewById<AppCompatButton>(R.id.btnSkip).visible()
                    }else{
                        findViewById<AppCompatButton>(R.id.welcomeJoin).gone()
                    }
                }
            })
            // The adapter and lifecycle are set before create is called with the page data.
            mViewPager.create(resImgList.toList())
            showMessagePrivacyClause()
        } else {
            // Returning user: no banner or dialog, navigation after 1000 ms.
            goMainActivity(1000)
        }
    }

    override fun onPause() {
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
    }

    /**
     * The dialog text is read from tv_content, restyled by MyTextUtils and written back. Cancel
     * finishes the activity, and confirm sets isAgreement, shows btnSkip and dismisses the dialog.
     * The body uses WelcomeActivity members, so it works only on this activity.
     */
    fun AppCompatActivity.showMessagePrivacyClause(): MaterialDialog {
        val materialDialog = MaterialDialog(this)
            .customView(
                R.layout.dialog_privacy_clause,
                scrollable = true,
                noVerticalPadding = true,
                dialogWrapContent = true
            )
        var style = SpannableStringBuilder()
        style.append(materialDialog.view.findViewById<TextView>(R.id.tv_content).text)
        style = MyTextUtils.setWelcomeSpannableText(this@WelcomeActivity, style, 67, 73, 74, 80)
        // LinkMovementMethod lets the spans set by MyTextUtils receive taps.
        materialDialog.view.findViewById<TextView>(R.id.tv_content).movementMethod =
            LinkMovementMethod.getInstance()
        materialDialog.view.findViewById<TextView>(R.id.tv_content).text = style
        // A transparent highlight stops a tapped span from flashing a background colour.
        materialDialog.view.findViewById<TextView>(R.id.tv_content).highlightColor =
            ContextCompat.getColor(applicationContext, R.color.transparent)
        materialDialog.view.findViewById<Button>(R.id.btn_cancel).setOnClickListener {
            finish()
        }
        materialDialog.view.findViewById<Button>(R.id.btn_confirm).setOnClickListener {
            isAgreement = true
            mDatabind.btnSkip.visible()
            materialDialog.dismiss()
        }
        materialDialog.show()
        // Taps outside the dialog do not close it, so the user must choose cancel or confirm.
        materialDialog.cancelOnTouchOutside(false)
        materialDialog.show()
        return materialDialog
    }

    /**
     * Login.start runs first, and its result only produces a toast, posted through runOnUiThread.
     * Navigation is scheduled independently on the root view after delay ms and does not wait for
     * that result.
     */
    fun goMainActivity(delay: Long) {
        if (isLeaving) return
        isLeaving = true
        Login.start(object : Login.ConnectListerner {
            override fun onSuccess() {
                runOnUiThread { showToast("连接成功！") }
            }

            override fun onFail() {
                runOnUiThread { showToast("连接失败！") }
            }
        })
        findViewById<ConstraintLayout>(R.id.welcome_baseview).postDelayed({
            // When a password login is needed, LoginActivity opens with the TYPE.LOGIN extra;
            // otherwise HomeActivity opens.
            if (CacheUtil.isNeedLoginPassword) {
                Intent(this, LoginActivity::class.java).let {
                    it.putExtra(
                        LoginActivity.TYPE.KEY,
                        LoginActivity.TYPE.LOGIN
                    )
                    startActivity(it)
                }
            } else {
                startActivity(Intent(this, HomeActivity::class.java))
            }
            finish()
            // Replaces the default transition so this screen fades out and the next one fades in.
            overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out)
        }, delay)
    }

    fun showMsg(msg: String) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show()
    }
}
