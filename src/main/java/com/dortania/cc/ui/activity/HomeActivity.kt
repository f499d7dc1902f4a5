/*
 * Builds the landscape home screen. It holds a title bar, a navigation tab strip generated from
 * the cached ConfigNavigationEntity, and a UserOperationPageFragment whose page follows the
 * selected tab. The title bar's text style comes from CacheUtil.titleInfo, and its two buttons
 * reopen LoginActivity in edit or setting mode. initView registers the activity with NettyClient
 * as a message listener and sets the device-status icon from Login's state or from the outcome of
 * Login.start; onDestroy undoes the registration. A second back press within two seconds ends the
 * process.
 */
package com.dortania.cc.ui.activity

import android.content.Intent
import android.content.pm.ActivityInfo
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.os.Process
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import com.angcyo.tablayout.DslTabLayout
import com.dortania.cc.R
import com.dortania.cc.app.base.BaseActivity
import com.dortania.cc.app.client.Login
import com.dortania.cc.app.client.NettyClient
import com.dortania.cc.app.util.CacheUtil
import com.dortania.cc.app.util.KLog
import com.dortania.cc.app.util.ToastHelper
import com.dortania.cc.app.util.UtilData
import com.dortania.cc.app.util.WindowUtil
import com.dortania.cc.data.model.bean.TitleBarInfo
import com.dortania.cc.databinding.ActivityHomeBinding
import com.dortania.cc.spirit.protocol.Packet
import com.dortania.cc.ui.fragment.user.UserOperationPageFragment
import com.dortania.cc.ui.userdesign.edit.config.CacheConfigUtil
import com.dortania.cc.ui.userdesign.edit.config.ConfigNavigationEntity
import com.dortania.cc.viewmodel.state.HomeViewModel
import com.dortania.cc.widget.custom.DragView
import me.hgj.jetpackmvvm.ext.util.dp2px
import me.hgj.jetpackmvvm.network.manager.NetState

class HomeActivity : BaseActivity<HomeViewModel, ActivityHomeBinding>(),
    NettyClient.OnReceiveMessageListener {

    /**
     * Replaced by a new instance on each showMenu call that has more than one page; it stays null
     * while only single-page menus have been shown.
     */
    var mDslTabLayout: DslTabLayout? = null
    private var mTabDragView: DragView? = null
    /**
     * Replaced on every showMenu call; the tab listener forwards index changes to whichever
     * instance is current.
     */
    var mUserOperationPageFragment: UserOperationPageFragment? = null

    /**
     * Time of the last back press that showed the exit toast. Starting at 0 guarantees the first
     * press only shows the toast.
     */
    private var exitTime: Long = 0
    override fun initView(savedInstanceState: Bundle?) {
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE
        WindowUtil.immersionFull(this)

        // ProxyClick declares no members, so this binding variable carries nothing beyond the
        // instance itself.
        mDatabind.click = ProxyClick()

        mTabDragView = mDatabind.tabDragView

        mDatabind.titleBar.deviceStatus.visibility = View.VISIBLE

        val titleBarInfo: TitleBarInfo? = CacheUtil.titleInfo
        if (titleBarInfo != null) {
            if (!TextUtils.isEmpty(titleBarInfo.name)) {
                mDatabind.titleBar.name.text = titleBarInfo.name
            }
            // Missing values are filled into the cached object itself: the colour defaults to
            // white, and a size of 0 counts as unset and becomes 14 (TextView.textSize is in sp).
            if (TextUtils.isEmpty(titleBarInfo.textColor)) {
                titleBarInfo.textColor = "#FFFFFF"
            }
            // Color.parseColor throws IllegalArgumentException for a non-empty string that is not
            // a valid colour.
            mDatabind.titleBar.name.setTextColor(Color.parseColor(titleBarInfo.textColor))
            if (titleBarInfo.textSize == 0) {
                titleBarInfo.textSize = 14
            }
            mDatabind.titleBar.name.textSize = titleBarInfo.textSize.toFloat()

        }

        mDatabind.titleBar.btn1.setImageResource(R.drawable.ic_edit)
        // Both buttons finish this activity after starting LoginActivity, so the home screen does
        // not stay on the back stack.
        mDatabind.titleBar.btn1.setOnClickListener {
            val mInetnt = Intent(this, LoginActivity::class.java)
            mInetnt.putExtra(LoginActivity.TYPE.KEY, LoginActivity.TYPE.EDIT)
            startActivity(mInetnt)
            finish()
        }
        mDatabind.titleBar.btn2.setImageResource(R.drawable.ic_setting)
        mDatabind.titleBar.btn2.setOnClickListener {
            val mInetnt = Intent(this, LoginActivity::class.java)
            mInetnt.putExtra(LoginActivity.TYPE.KEY, LoginActivity.TYPE.SETTING)
            startActivity(mInetnt)
            finish()
        }

        // Two-press exit. With exitTime 0, a press at t=10000 shows the toast and stores 10000. A
        // press at 11500 differs by 1500 (≤ 2000), so the activity finishes and the process is
        // killed. A press at 12500 instead (2500 > 2000) would show the toast again.
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                if (System.currentTimeMillis() - exitTime > 2000) {
                    ToastHelper.showShortToastSafe("再按一次退出程序")
                    exitTime = System.currentTimeMillis()
                } else {
                    finish()
                    Process.killProcess(Process.myPid())
                }
            }
        })
        createView()
        // Paired with removeOnReceiveMessageListener in onDestroy.
        NettyClient.addOnReceiveMessageListener(this)
        if (Login.isLogin()) {
            mDatabind.titleBar.deviceStatus.setImageResource(R.drawable.ic_connect_device)
        } else {
            // The callbacks switch to the UI thread before touching views. Until onSuccess runs,
            // the disconnected icon set just below is what is shown.
            Login.start(object : Login.ConnectListerner {
                override fun onSuccess() {
                    runOnUiThread {
                        showToast("连接成功！")
                        mDatabind.titleBar.deviceStatus.setImageResource(R.drawable.ic_connect_device)
                    }
                }

                override fun onFail() {
                    runOnUiThread {
                        showToast("连接失败！")
                    }
                }
            })

            mDatabind.titleBar.deviceStatus.setImageResource(R.drawable.ic_disconnect_device)
        }
    }

    /**
     * With no cached navigation config, neither the tab strip nor the page fragment is created.
     */
    private fun createView() {
        val config = CacheConfigUtil.getConfigNavigationEntity()
        if (config != null) {
            showMenu(config)
        }
    }

    fun showMenu(config: ConfigNavigationEntity) {

        // An empty entry list returns before removeAllViews, so whatever menu and fragment were
        // already shown remain.
        val pageSize: Int = config.widgetNavigationEditEntitys.size
        if (pageSize == 0) {
            showToast("生成菜单栏失败")
            return
        }

        // Clearing first keeps repeated showMenu calls from stacking several tab layouts in the
        // drag view.
        mTabDragView?.removeAllViews()

        // With exactly one entry, no tab strip is built and only the fragment is shown.
        if (pageSize > 1) {

            // config.normalDrawable is parsed as a colour string and used as the background of
            // both the drag view and the tab layout.
            mDatabind.tabDragView.setBackgroundColor(Color.parseColor(config.normalDrawable))

            // Orientation 0 puts the strip across the top, stacked above the fragment container.
            // Any other value puts it at the side. The container's size along the stacking axis is
            // set to 0.
            if (config.orientation == 0) {
                mDatabind.llTabDragView.orientation = LinearLayout.VERTICAL
                mDatabind.tabDragView.layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
                mDatabind.tabDragView.layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
                mDatabind.framelayoutUser.layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
                mDatabind.framelayoutUser.layoutParams.height = 0
            } else {
                mDatabind.llTabDragView.orientation = LinearLayout.HORIZONTAL
                mDatabind.tabDragView.layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT
                mDatabind.tabDragView.layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT
                mDatabind.framelayoutUser.layoutParams.width = 0
                mDatabind.framelayoutUser.layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT
            }

            // itemIsEquWidth gives the tabs equal widths.
            mDslTabLayout = DslTabLayout(this).apply {

                itemIsEquWidth = true
            }
            mDslTabLayout!!.setBackgroundColor(Color.parseColor(config.normalDrawable))


            if (config.orientation == 0) {
                mDslTabLayout!!.orientation = LinearLayout.HORIZONTAL
                mDslTabLayout!!.layoutParams = ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
                mDslTabLayout!!.tabIndicator.indicatorWidth = ViewGroup.LayoutParams.MATCH_PARENT
                mDslTabLayout!!.tabIndicator.indicatorHeight = mDslTabLayout!!.dp2px(4)
                // The cast requires R.drawable.tab_indicator_color to inflate as a
                // GradientDrawable; it is then tinted with config.pressDrawable.
                mDslTabLayout!!.tabIndicator.indicatorDrawable =
                    mDslTabLayout!!.resources.getDrawable(R.drawable.tab_indicator_color)
                        .apply {
                            (this as GradientDrawable).setColor(Color.parseColor(config.pressDrawable))
                        }
                mDslTabLayout!!.tabIndicator.indicatorStyle = 2
            } else {
                mDslTabLayout!!.orientation = LinearLayout.VERTICAL
                mDslTabLayout!!.layoutParams = ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.MATCH_PARENT
                )
                mDslTabLayout!!.tabIndicator.indicatorWidth = mDslTabLayout!!.dp2px(4)
                mDslTabLayout!!.tabIndicator.indicatorHeight = ViewGroup.LayoutParams.MATCH_PARENT

                mDslTabLayout!!.tabIndicator.indicatorHeight = ViewGroup.LayoutParams.WRAP_CONTENT
                mDslTabLayout!!.tabIndicator.indicatorWidth = ViewGroup.LayoutParams.WRAP_CONTENT

                // The negative offsets shrink the side-strip indicator by 5 dp in width and 10 dp
                // in height.
                mDslTabLayout!!.tabIndicator.indicatorWidthOffset =
                    -mDslTabLayout!!.dp2px(5)
                mDslTabLayout!!.tabIndicator.indicatorHeightOffset =
                    -mDslTabLayout!!.dp2px(10)

                mDslTabLayout!!.tabIndicator.indicatorStyle = 4
            }
            // Setting the minimum and maximum text size to the same value (config.textSize in dp,
            // converted to px) means the gradient changes only the tab's colour, not its size.
            mDslTabLayout!!.configTabLayoutConfig {

                /*设置渐变色渐变字体*/
                setTabEnableGradientColor(true)
                setTabSelectColor(Color.parseColor(config.pressTextColor))
                setTabTextMinSize(mDslTabLayout!!.dp2px(config.textSize))
                setTabTextMaxSize(mDslTabLayout!!.dp2px(config.textSize))

                setTabDeselectColor(Color.parseColor(config.normalTextColor))
            }
            // fromIndex -1 marks the first selection; it is skipped, so the fragment keeps page 0
            // and nothing is stored. A reselect of the same index is also skipped. Moving from tab
            // 0 to tab 2 calls changePage(2) and stores 2 under "LAST_EDIT_PAGE".
            mDslTabLayout!!.observeIndexChange { fromIndex, toIndex, reselect, fromUser ->
                KLog.v("fromIndex=$fromIndex toIndex=$toIndex reselect=$reselect fromUser=$fromUser")
                if (fromIndex != -1) {
                    if (fromIndex == toIndex) {
                        return@observeIndexChange
                    }
                    if (null != mUserOperationPageFragment) {
                        mUserOperationPageFragment!!.changePage(toIndex)
                    }
                    UtilData.putInt(toIndex, "LAST_EDIT_PAGE")
                }
            }
            // Tabs are added in list order, so a tab's index equals the entry index passed to
            // changePage.
            for (position in 0 until pageSize) {
                val item = AppCompatTextView(this)
                item.text = config.widgetNavigationEditEntitys[position].name
                item.gravity = Gravity.CENTER
                item.textSize = 16f

                if (config.orientation == 0) {
                    val params = DslTabLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                    )
                    // The padding is applied to the tab layout itself and repeated identically on
                    // each iteration.
                    mDslTabLayout?.setPadding(0, item.dp2px(5), 0, item.dp2px(5))
                    item.layoutParams = params
                } else {
                    val params =
                        DslTabLayout.LayoutParams(item.dp2px(96), ViewGroup.LayoutParams.WRAP_CONTENT)
                    mDslTabLayout?.setPadding(item.dp2px(5), 0, item.dp2px(5), 0)
                    item.layoutParams = params
                }


                mDslTabLayout?.addView(item)
            }

            mTabDragView?.addView(mDslTabLayout)

            mDslTabLayout?.requestLayout()
        }
        // A new fragment is created on each call and always starts at page id 0, whatever was last
        // stored under "LAST_EDIT_PAGE".
        mUserOperationPageFragment = UserOperationPageFragment()
        val bundle: Bundle = Bundle()
        bundle.putInt(UserOperationPageFragment.Constant.KEY_PAGE_ID, 0)
        mUserOperationPageFragment!!.arguments = bundle
        replaceFragmentTofUserOperationPage(mUserOperationPageFragment)
    }

    /**
     * A null fragment still commits an empty transaction.
     */
    fun replaceFragmentTofUserOperationPage(fragmennt: Fragment?) {
        val fragmentManager: FragmentManager = supportFragmentManager
        val transaction: FragmentTransaction = fragmentManager.beginTransaction()
        if (fragmennt != null) {
            transaction.replace(R.id.framelayout_user, fragmennt)
        }
        transaction.commit()
    }

    override fun createObserver() {
    }

    inner class ProxyClick


    /**
     * A toast reports each network state change after the base class has handled it.
     */
    override fun onNetworkStateChanged(netState: NetState) {
        super.onNetworkStateChanged(netState)

        if (netState.isSuccess) {
            ToastHelper.showShortToastSafe("有网")
        } else {
            ToastHelper.showShortToastSafe("断网")
        }

    }

    /**
     * Packets delivered to this listener are ignored.
     */
    override fun onMessage(packet: Packet) {
    }

    override fun onDestroy() {
        super.onDestroy()
        // Clears the listeners held by NettyClient when this activity goes away.
        NettyClient.setGenericFutureListener(null)
        NettyClient.removeOnReceiveMessageListener(this)
    }
}
