/*
 * Hosts a landscape editor for user-designed control pages. The no-argument initView wires the
 * title bar's export, import, add and exit buttons, fills the left drawer with six widget types
 * that each swap in an add-widget fragment, and builds the page navigation from the cached config
 * through createView and showMenu. showMenu builds a DslTabLayout when the config has more than
 * one entry and, for any non-empty config, installs a fresh UserEditPageFragment. Tab changes are
 * forwarded to that fragment's changePage and stored under "LAST_EDIT_PAGE". Widgets call
 * openDrawerRight with a type and a MoveLayout to edit them in the right drawer, and import
 * replaces the host config folder and ends the process.
 */
package com.dortania.cc.ui.activity

import android.content.Intent
import android.content.pm.ActivityInfo
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.net.Uri
import android.os.Bundle
import android.os.Environment
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams
import android.widget.LinearLayout

import androidx.activity.OnBackPressedCallback
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager

import com.angcyo.tablayout.DslTabLayout
import com.dortania.cc.R
import com.dortania.cc.app.base.BaseActivity
import com.dortania.cc.app.util.CacheUtil
import com.dortania.cc.app.util.FileUtils
import com.dortania.cc.app.util.KLog
import com.dortania.cc.app.util.MyFileUtils
import com.dortania.cc.app.util.ToastHelper
import com.dortania.cc.app.util.UtilData
import com.dortania.cc.app.util.UtilLog
import com.dortania.cc.app.util.WindowUtil
import com.dortania.cc.databinding.ActivityEditBinding
import com.dortania.cc.hardware.protocol.TypeConfig
import com.dortania.cc.ui.adapter.AdapterAddWidget
import com.dortania.cc.ui.fragment.user.UserEditPageFragment
import com.dortania.cc.ui.fragment.widgets.WidgetButtonFragment
import com.dortania.cc.ui.fragment.widgets.WidgetDisplayFragment
import com.dortania.cc.ui.fragment.widgets.WidgetImageFragment
import com.dortania.cc.ui.fragment.widgets.WidgetNavigationFragment
import com.dortania.cc.ui.fragment.widgets.WidgetProgressBarFragment
import com.dortania.cc.ui.fragment.widgets.WidgetTextFragment
import com.dortania.cc.ui.fragment.widgets.modify.ModifyWidgetButtonFragment
import com.dortania.cc.ui.fragment.widgets.modify.ModifyWidgetDisplayFragment
import com.dortania.cc.ui.fragment.widgets.modify.ModifyWidgetImageFragment
import com.dortania.cc.ui.fragment.widgets.modify.ModifyWidgetProgressBarFragment
import com.dortania.cc.ui.fragment.widgets.modify.ModifyWidgetTextFragment
import com.dortania.cc.ui.popup.DoubleCheckPopup
import com.dortania.cc.ui.userdesign.edit.config.CacheConfigUtil
import com.dortania.cc.ui.userdesign.edit.config.ConfigNavigationEntity
import com.dortania.cc.ui.userdesign.edit.entity.WidgetTypeEntity
import com.dortania.cc.viewmodel.state.EditViewModel
import com.dortania.cc.widget.custom.DragView
import com.dortania.cc.widget.custom.MoveLayout

import java.io.File
import java.util.ArrayList

import kotlin.system.exitProcess

import me.hgj.jetpackmvvm.ext.util.dp2px

class EditActivity : BaseActivity<EditViewModel, ActivityEditBinding>() {

    /**
     * Rebuilt in initView with ids 0 to 5; the click handler reads an entry's id rather than its
     * list position, so ids and the when branches must stay in step.
     */
    private val widgetEntitys = ArrayList<WidgetTypeEntity>()
    private lateinit var adapterAddWidget: AdapterAddWidget

    /**
     * Stays null until showMenu runs with more than one navigation entry; editPage only selects a
     * tab when it is set.
     */
    var mDslTabLayout: DslTabLayout? = null
    private var mTabDragView: DragView? = null
    /**
     * Set by showMenu. The back handler and the exit button call saveCurrentPages on whichever
     * instance was installed last; while it is null they skip the save.
     */
    var mUserEditPageFragment: UserEditPageFragment? = null
    /**
     * Forces sensor landscape and full immersion, then registers the back handler before
     * delegating to the no-argument initView, which builds the rest of the screen.
     */
    override fun initView(savedInstanceState: Bundle?) {

        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE
        WindowUtil.immersionFull(this)
        mTabDragView = mDatabind.tabDragView
        // The callback is created enabled, so system back never reaches the default handling. It
        // saves pages, finishes this activity and starts HomeActivity, the same sequence as the
        // exit button.
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                mUserEditPageFragment?.saveCurrentPages()
                finish()
                startActivity(Intent(this@EditActivity, HomeActivity::class.java))
            }
        })
        initView()

    }

    fun initView() {
        // An empty name skips the whole block. Missing values are written back into titleInfo as
        // defaults: an empty color becomes "#FFFFFF" and a textSize of 0 becomes 14, applied as
        // 14sp. Color.parseColor throws IllegalArgumentException on a string it cannot parse.
        CacheUtil.titleInfo?.let {
            if (TextUtils.isEmpty(it.name)) return@let
            mDatabind.titleBar.name.text = it.name
            if (TextUtils.isEmpty(it.textColor)) it.textColor = "#FFFFFF"
            mDatabind.titleBar.name.setTextColor(Color.parseColor(it.textColor))
            if (it.textSize == 0) it.textSize = 14
            mDatabind.titleBar.name.textSize = it.textSize.toFloat()
        }


        mDatabind.titleBar.btnExport.visibility = View.VISIBLE
        mDatabind.titleBar.btnExport.setOnClickListener {
            val exportPopup = DoubleCheckPopup(this)
            exportPopup.setListener(object : DoubleCheckPopup.Listener {
                override fun negativeButton() {}
                override fun positiveButton() {
                    // Copy the host configuration into the public Downloads folder
                    val configDir = File(TypeConfig.getHostConfigDir(this@EditActivity))
                    // The export target is a folder in public Downloads named after the last path
                    // segment of the host config folder, so a config folder ending in "abc" is
                    // copied to Downloads/abc.
                    val exportDir = File(
                        Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS),
                        configDir.name
                    )
                    MyFileUtils.copyFolder(configDir, exportDir)
                    ToastHelper.showShortToastSafe("导出配置成功")
                }
            })
            exportPopup.show("确定需要导出配置吗?")
        }

        mDatabind.titleBar.btnImport.visibility = View.VISIBLE
        mDatabind.titleBar.btnImport.setOnClickListener {
            val importPopup = DoubleCheckPopup(this)
            importPopup.setListener(object : DoubleCheckPopup.Listener {
                override fun negativeButton() {}
                override fun positiveButton() {
                    // The picked file is handled in onActivityResult with request code 0
                    val intent = Intent(Intent.ACTION_GET_CONTENT)
                    intent.type = "*/*"
                    intent.addCategory(Intent.CATEGORY_OPENABLE)
                    startActivityForResult(intent, 0)
                }
            })
            importPopup.show("确定需要导入配置吗?")
        }

        mDatabind.titleBar.btn1.setImageResource(R.drawable.ic_add)
        mDatabind.titleBar.btn1.setOnClickListener { openDrawerLeft() }

        mDatabind.titleBar.btn2.setImageResource(R.drawable.ic_exit)
        mDatabind.titleBar.btn2.setOnClickListener {
            mUserEditPageFragment?.saveCurrentPages()
            finish()
            startActivity(
                Intent(
                    this@EditActivity,
                    HomeActivity::class.java
                )
            )
        }


        // Clearing first keeps repeated calls from doubling the list.
        widgetEntitys.clear()
        widgetEntitys.add(
            WidgetTypeEntity(
                0,
                R.drawable.ic_menu_navigation,
                "导航"
            )
        )
        widgetEntitys.add(
            WidgetTypeEntity(
                1,
                R.drawable.ic_menu_image,
                "图片"
            )
        )
        widgetEntitys.add(
            WidgetTypeEntity(
                2,
                R.drawable.ic_menu_botton,
                "按键"
            )
        )
        widgetEntitys.add(
            WidgetTypeEntity(
                3,
                R.drawable.ic_menu_progress,
                "推子"
            )
        )
        widgetEntitys.add(
            WidgetTypeEntity(
                4,
                R.drawable.ic_menu_text,
                "文本"
            )
        )
        widgetEntitys.add(
            WidgetTypeEntity(
                5,
                R.drawable.ic_menu_display,
                "显示"
            )
        )

        adapterAddWidget = AdapterAddWidget(widgetEntitys)
        val lineLayoutManager = LinearLayoutManager(this)
        mDatabind.rvWidgetList.layoutManager = lineLayoutManager
        mDatabind.rvWidgetList.adapter = adapterAddWidget
        adapterAddWidget.setOnAdapterItemClickListener(object :
            AdapterAddWidget.OnItemClickListener {
            override fun onItemClick(
                view: View,
                widgetTypeEntity: WidgetTypeEntity
            ) {
                UtilLog.d("WGJ", widgetTypeEntity.toString() + "")
                // Storing the id as the adapter's position lets the adapter redraw with that entry
                // selected after notifyDataSetChanged.
                val position: Int = widgetTypeEntity.id
                adapterAddWidget.position = position
                adapterAddWidget.notifyDataSetChanged()
                // Shows the container that the chosen add-widget fragment is placed into. Ids
                // outside 0 to 5 still show it but replace nothing.
                mDatabind.llEditWidgetFragment.visibility = View.VISIBLE
                when (position) {
                    0 -> {
                        replaceFragment(WidgetNavigationFragment())
                    }
                    1 -> {
                        replaceFragment(WidgetImageFragment())
                    }
                    2 -> {
                        replaceFragment(WidgetButtonFragment())
                    }
                    3 -> {
                        replaceFragment(WidgetProgressBarFragment())
                    }
                    4 -> {
                        replaceFragment(WidgetTextFragment())
                    }
                    5 -> {
                        replaceFragment(WidgetDisplayFragment())
                    }
                    else -> {}
                }
            }
        })

        createView()

        // setDrawerListener replaces any listener already set on the DrawerLayout instead of
        // adding another.
        mDatabind.drawerLayout.setDrawerListener(object : DrawerLayout.DrawerListener {
            override fun onDrawerSlide(drawerView: View, slideOffset: Float) {
                // The first time the right drawer starts to slide, open it fully
                if (drawerView.id == R.id.right) {
                    // Nothing in this class clears firstOpenDrawerLayout, so the forced full open
                    // happens only on the first slide of the right drawer in this activity's
                    // lifetime.
                    if (!firstOpenDrawerLayout) {
                        if (slideOffset > 0) {
                            firstOpenDrawerLayout = true
                            mDatabind.drawerLayout.openDrawer(Gravity.END)
                        }
                    }
                }
            }
            override fun onDrawerOpened(drawerView: View) {}
            override fun onDrawerClosed(drawerView: View) {}
            override fun onDrawerStateChanged(newState: Int) {}
        })
    }

    private var firstOpenDrawerLayout = false


    /**
     * Uses commit rather than commitNow, so the swap runs on a later main-thread pass and the new
     * fragment is not attached when this returns.
     */
    fun replaceFragment(fragmennt: Fragment) {
        val fragmentManager = supportFragmentManager
        val transaction =
            fragmentManager.beginTransaction()
        transaction.replace(R.id.edit_widget_fragment, fragmennt)
        transaction.commit()
    }

    /**
     * A null fragment still commits a transaction that changes nothing.
     */
    fun replaceFragmentTofUserEditPage(fragmennt: Fragment?) {
        val fragmentManager = supportFragmentManager
        val transaction =
            fragmentManager.beginTransaction()
        if (fragmennt != null) {
            transaction.replace(R.id.framelayout_user, fragmennt)
        }
        transaction.commit()
    }

    fun replaceFragmentTofUserEditPageModify(fragmennt: Fragment?) {
        val fragmentManager = supportFragmentManager
        val transaction = fragmentManager.beginTransaction()
        if (fragmennt != null) {
            transaction.replace(R.id.framelayout_user_modify, fragmennt)
        }
        transaction.commit()
    }

    fun closeDrawerLeft() {
        mDatabind.drawerLayout.closeDrawer(GravityCompat.START)
    }

    fun openDrawerLeft() {
        mDatabind.drawerLayout.openDrawer(GravityCompat.START)
    }

    /**
     * Type 1 opens the text editor, 2 image, 3 button, 4 progress bar and 5 display. This
     * numbering differs from the left drawer's ids. Any other value changes no fragment, but the
     * drawer still opens on whatever modify fragment was there before.
     */
    fun openDrawerRight(viewType: Int, moveLayout: MoveLayout) {
        when (viewType) {
            1 -> {
                val f = ModifyWidgetTextFragment()
                f.setMoveLayout(moveLayout)
                replaceFragmentTofUserEditPageModify(f)
            }
            2 -> {
                val f = ModifyWidgetImageFragment()
                f.setMoveLayout(moveLayout)
                replaceFragmentTofUserEditPageModify(f)
            }
            3 -> {
                val f = ModifyWidgetButtonFragment()
                f.setMoveLayout(moveLayout)
                replaceFragmentTofUserEditPageModify(f)
            }
            4 -> {
                val f = ModifyWidgetProgressBarFragment()
                f.setMoveLayout(moveLayout)
                replaceFragmentTofUserEditPageModify(f)
            }
            5 -> {
                val f = ModifyWidgetDisplayFragment()
                f.setMoveLayout(moveLayout)
                replaceFragmentTofUserEditPageModify(f)
            }
        }


        // The open is requested after the replace is queued, so the drawer may start sliding
        // before the new fragment is attached.
        mDatabind.drawerLayout.openDrawer(GravityCompat.END)

    }

    fun closeDrawerRight() {
        mDatabind.drawerLayout.closeDrawer(GravityCompat.END)
    }

    /**
     * Does nothing until showMenu has installed a page fragment. With no tab layout (a single-page
     * config) it only stores the index and closes the left drawer.
     */
    fun editPage(pageId: Int) {
        KLog.v("pageId=${pageId}")
        mUserEditPageFragment?.let {
            mDslTabLayout?.let { tab ->
                tab.setCurrentItem(pageId)
            }
            // UtilData.putInt takes the value first and the key second, the same order used in the
            // tab observer.
            UtilData.putInt(pageId, "LAST_EDIT_PAGE")
            closeDrawerLeft()
        }
    }

    private fun createView() {
        // When no navigation config is cached, showMenu is never called, so no page fragment is
        // installed and editPage stays inert.
        CacheConfigUtil.getConfigNavigationEntity()?.let { showMenu(it) }
    }

    fun showMenu(config: ConfigNavigationEntity) {
        // An empty config shows a failure toast and returns before removing the old tabs or
        // replacing the page fragment, so the previous menu stays on screen.
        val size = config.widgetNavigationEditEntitys.size
        if (size == 0) {
            showToast("生成菜单栏失败")
            return
        }
        // Clears any earlier tab strip so calls through addMenuTab rebuild the menu instead of
        // stacking strips.
        mTabDragView?.removeAllViews()
        // A config with exactly one entry gets no tab strip and no success toast, only the page
        // fragment below.
        if (size > 1) {
            mDatabind.tabDragView.setBackgroundColor(
                Color.parseColor(
                    config.normalDrawable
                )
            )
            // Orientation 0 stacks the tab strip above the page. Any other value places it beside
            // the page, with the page frame given 0 along the stacking axis.
            if (config.orientation == 0) {
                mDatabind.llTabDragView.orientation = LinearLayout.VERTICAL
                mDatabind.tabDragView.layoutParams.width = LayoutParams.MATCH_PARENT
                mDatabind.tabDragView.layoutParams.height = LayoutParams.WRAP_CONTENT
                mDatabind.framelayoutUser.layoutParams.width = LayoutParams.MATCH_PARENT
                mDatabind.framelayoutUser.layoutParams.height = 0
            } else {
                mDatabind.llTabDragView.orientation = LinearLayout.HORIZONTAL
                mDatabind.tabDragView.layoutParams.width = LayoutParams.WRAP_CONTENT
                mDatabind.tabDragView.layoutParams.height = LayoutParams.MATCH_PARENT
                mDatabind.framelayoutUser.layoutParams.width = 0
                mDatabind.framelayoutUser.layoutParams.height = LayoutParams.MATCH_PARENT
            }
            // A new tab layout is created on each call, and mDslTabLayout is switched to it before
            // the old one is detached.
            mDslTabLayout = DslTabLayout(this)
            mDslTabLayout?.let { mDslTabLayout ->

                mDslTabLayout.itemIsEquWidth = true
                mDslTabLayout.setBackgroundColor(
                    Color.parseColor(
                        config.normalDrawable
                    )
                )
                if (config.orientation == 0) {
                    mDslTabLayout.orientation = LinearLayout.HORIZONTAL
                    mDslTabLayout.layoutParams = ViewGroup.LayoutParams(
                        LayoutParams.MATCH_PARENT,
                        LayoutParams.WRAP_CONTENT
                    )
                    mDslTabLayout.tabIndicator.indicatorWidth = LayoutParams.MATCH_PARENT
                    mDslTabLayout.tabIndicator.indicatorHeight = mDslTabLayout.dp2px(4)
                    // The cast to GradientDrawable throws ClassCastException if
                    // tab_indicator_color is any other drawable type. The indicator is tinted with
                    // the config's pressDrawable color.
                    val pressDrawable = mDslTabLayout.resources
                        .getDrawable(R.drawable.tab_indicator_color)
                    (pressDrawable as GradientDrawable).setColor(
                        Color.parseColor(
                            config.pressDrawable
                        )
                    )
                    mDslTabLayout.tabIndicator.indicatorDrawable = pressDrawable
                    // bottom indicator
                    mDslTabLayout.tabIndicator.indicatorStyle = 2
                } else {
                    mDslTabLayout.orientation = LinearLayout.VERTICAL
                    mDslTabLayout.layoutParams = ViewGroup.LayoutParams(
                        LayoutParams.WRAP_CONTENT,
                        LayoutParams.MATCH_PARENT
                    )
                    mDslTabLayout.tabIndicator.indicatorWidth = mDslTabLayout.dp2px(4)
                    mDslTabLayout.tabIndicator.indicatorHeight = LayoutParams.MATCH_PARENT
                    val pressDrawable = mDslTabLayout.resources
                        .getDrawable(R.drawable.tab_indicator_color)
                    (pressDrawable as GradientDrawable).setColor(
                        Color.parseColor(
                            config.pressDrawable
                        )
                    )
                    mDslTabLayout.tabIndicator.indicatorDrawable = pressDrawable
                    // These later assignments override the width and height set just above, so the
                    // vertical indicator ends up wrap-content sized and shrunk by 5dp in width and
                    // 10dp in height through the negative offsets.
                    mDslTabLayout.tabIndicator.indicatorHeight = LayoutParams.WRAP_CONTENT
                    mDslTabLayout.tabIndicator.indicatorWidth = LayoutParams.WRAP_CONTENT
                    mDslTabLayout.tabIndicator.indicatorWidthOffset = -mDslTabLayout.dp2px(5)
                    mDslTabLayout.tabIndicator.indicatorHeightOffset = -mDslTabLayout.dp2px(10)
                    // centered indicator
                    mDslTabLayout.tabIndicator.indicatorStyle = 4
                }
                // Selected tab text uses the same color as the indicator, and unselected tab text
                // is white.
                mDslTabLayout.configTabLayoutConfig {
                    tabSelectColor = Color.parseColor(config.pressDrawable)
                    tabDeselectColor = Color.WHITE
                }
                mDslTabLayout.observeIndexChange { fromIndex, toIndex, reselect, fromUser ->
                    KLog.v("fromIndex=${fromIndex} toIndex=${toIndex} reselect=${reselect} fromUser=${fromUser}")
                    // A fromIndex of -1 marks the initial selection and is ignored, as is
                    // reselecting the current tab. Starting on tab 0 gives -1 to 0, which is
                    // skipped. A later tap from 0 to 2 calls changePage(2) and stores 2.
                    if (fromIndex == -1 || fromIndex == toIndex) {
                        return@observeIndexChange
                    }
                    mUserEditPageFragment?.apply {
                        changePage(toIndex)
                    }
                    UtilData.putInt(toIndex, "LAST_EDIT_PAGE")
                }
            }
            // Adds one centered 16sp text tab per navigation entry in config order, so tab index i
            // matches the page index passed to changePage.
            for (i in 0 until size) {
                val appCompatTextView = AppCompatTextView(this)
                appCompatTextView.text = config.widgetNavigationEditEntitys[i].name
                appCompatTextView.gravity = Gravity.CENTER
                appCompatTextView.textSize = 16f
                if (config.orientation == 0) {
                    val layoutParams = DslTabLayout.LayoutParams(
                        LayoutParams.WRAP_CONTENT,
                        LayoutParams.WRAP_CONTENT
                    )
                    // The padding goes on the tab layout itself, not on the tab, so every
                    // iteration sets the same 5dp top and bottom. Vertical strips instead get 5dp
                    // left and right, and each tab is fixed at 96dp wide.
                    mDslTabLayout?.setPadding(
                        0,
                        appCompatTextView.dp2px(5),
                        0,
                        appCompatTextView.dp2px(5)
                    )
                    appCompatTextView.layoutParams = layoutParams
                } else {
                    val layoutParams = DslTabLayout.LayoutParams(
                        appCompatTextView.dp2px(96),
                        LayoutParams.WRAP_CONTENT
                    )
                    mDslTabLayout?.setPadding(
                        appCompatTextView.dp2px(5),
                        0,
                        appCompatTextView.dp2px(5),
                        0
                    )
                    appCompatTextView.layoutParams = layoutParams
                }
                mDslTabLayout?.addView(appCompatTextView)
            }
            // Attaches the finished strip to the drag view after all tabs are added. The
            // requestLayout call that follows forces a measure with the final children.
            mTabDragView?.addView(mDslTabLayout)
            mDslTabLayout?.apply { requestLayout() }
            showToast("操作成功")
        }

        // Each call installs a new page fragment starting at page 0, replacing the previous one.
        // The field is updated so later saves target the new instance.
        val f = UserEditPageFragment()
        val b = Bundle()
        b.putInt(UserEditPageFragment.Constant.KEY_PAGE_ID, 0)
        f.arguments = b
        mUserEditPageFragment = f
        replaceFragmentTofUserEditPage(f)


    }

    /**
     * The left drawer closes even when the entity is null.
     */
    fun addMenuTab(configNavigationEntity: ConfigNavigationEntity?) {
        closeDrawerLeft()
        if (configNavigationEntity == null) {
            showToast("创建失败")
            return
        }
        KLog.v("创建，加载更新:${configNavigationEntity}")
        showMenu(configNavigationEntity)
    }

    override fun createObserver() {

    }


    override fun onDestroy() {
        super.onDestroy()
    }

    /**
     * Request code 0 is the one used by the import button's picker.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        if (requestCode == 0) {
            if (data != null) {
                val uri: Uri? = data.data
                if (uri != null) {
                    // The source path is rebuilt as the top level of public Downloads plus the
                    // picked item's file name. Picking an item named "cfg" resolves to
                    // Downloads/cfg wherever it was actually chosen from.
                    val srcFileName: String =
                        FileUtils.getFileName(uri)
                    val srcFilePath: String =
                        Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS + "/" + srcFileName)
                            .toString()
                    val srcFile = File(srcFilePath)
                    val newFile = File(TypeConfig.getHostConfigDir(this))
                    // When no item of that name exists in Downloads, the current config is left
                    // untouched and only a toast is shown.
                    if (srcFile.exists()) {
                        // Points to the same path as newFile. The existing host config is deleted
                        // first, so the copy does not merge with old files.
                        val oldFile = File(TypeConfig.getHostConfigDir(this))
                        if (oldFile.exists()) {
                            oldFile.deleteRecursively()
                        }
                        KLog.v("srcFile=${srcFile} newFile=${newFile}")

                        MyFileUtils.copyFolder(srcFile, newFile)
                        ToastHelper.showShortToastSafe("导入配置成功，请重启软件")
                        // Ends the process right after the copy and toast, so the imported config
                        // is only loaded on the next launch.
                        exitProcess(0)
                    } else {
                        ToastHelper.showShortToastSafe("配置文件不存在")
                    }
                }
            }
        }

    }

}
