/*
 * Lets the user set up a navigation bar and save its configuration. The configuration comes from
 * CacheConfigUtil, or is a new ConfigNavigationEntity when nothing is cached. initView wires the
 * data binding, selects the default orientation and calls initMenu. initMenu builds a RecyclerView
 * adapter from the config's item list and attaches listeners for the item count, item taps, four
 * colors and text size, most of which write straight into mConfig. ProxyClick.create asks for
 * confirmation, copies the chosen orientation into mConfig, stores it through CacheConfigUtil and
 * passes it to EditActivity.addMenuTab.
 */
package com.dortania.cc.ui.fragment.widgets

import android.graphics.Color
import android.os.Bundle
import android.text.InputFilter
import android.text.InputType
import android.text.TextUtils
import android.view.View
import android.widget.LinearLayout
import androidx.recyclerview.widget.LinearLayoutManager
import com.dortania.cc.R
import com.dortania.cc.app.App
import com.dortania.cc.app.base.BaseFragment
import com.dortania.cc.app.util.KLog
import com.dortania.cc.databinding.FragmentWidgetNavigationBinding
import com.dortania.cc.ui.activity.EditActivity
import com.dortania.cc.ui.adapter.AdapterWidgetNavigationEdit
import com.dortania.cc.ui.popup.DoubleCheckPopup
import com.dortania.cc.ui.popup.SelectColorItemPopup
import com.dortania.cc.ui.popup.SelectItemPopup
import com.dortania.cc.ui.userdesign.edit.config.CacheConfigUtil
import com.dortania.cc.ui.userdesign.edit.config.ConfigNavigationEntity
import com.dortania.cc.ui.userdesign.edit.entity.WidgetNavigationEditEntity
import com.dortania.cc.viewmodel.WidgetNavigationViewModel

/**
 * The host activity must be an EditActivity, because item taps and the saved config are handed to
 * it by casting mActivity.
 */
class WidgetNavigationFragment :
    BaseFragment<WidgetNavigationViewModel, FragmentWidgetNavigationBinding>() {

    companion object Const {
        private const val MAX_NAVIGATION_NUM = 5
    }

    private var selectItemPopup: SelectItemPopup? = null
    /**
     * Reassigned with a fresh popup on every color-swatch click, so it holds only the most
     * recently opened one.
     */
    private lateinit var mSelectColorItemPopup: SelectColorItemPopup
    /**
     * Assigned in initMenu, so initMenu must run before ProxyClick.create reads it.
     */
    lateinit var adapterWidgetNavigationEdit: AdapterWidgetNavigationEdit
    /**
     * Stays null only until initMenu runs, which replaces a missing cache entry with a new entity;
     * the listeners' non-null assertions rely on that.
     */
    var mConfig: ConfigNavigationEntity? = null // 编辑的原始数据

    override fun initView(savedInstanceState: Bundle?) {
        //页面接管点击事件
        mDatabind.viewmodel = mViewModel
        // The layout's binding invokes ProxyClick.create through this instance.
        mDatabind.click = ProxyClick()
        mDatabind.ll.background = App.context.getDrawable(R.color.black)
        initSpinner()
        initMenu()
    }

    override fun createObserver() {
    }

    private fun initSpinner() {
        mDatabind.styleRadioGroup.setOnCheckedChangeListener { group, checkedId ->
            when (checkedId) {
                R.id.style_horizontal -> showToast("横向")
                R.id.style_vertical -> showToast("竖向")
            }
        }
        // Checked after the listener is set, so this first selection also shows its toast, and
        // create always finds a checked orientation unless the user clears it.
        mDatabind.styleRadioGroup.check(R.id.style_horizontal)
    }

    // 菜单设置
    private fun initMenu() {
        // Loaded from R.array.my_colors further down and shared by all four color popups.
        val colorList = ArrayList<String>()
        // Shared with the confirm-button closure, which overwrites it with each parsed count.
        var number = 0
        mDatabind.include.widgetNavigationEditPage.setText("确定")
        mDatabind.include.widgetNavigationEditName.hint = "导航总个数"
        mDatabind.include.widgetNavigationEditName.inputType = InputType.TYPE_CLASS_NUMBER
        // Number-only input of at most two digits means the parsed count is 0 to 99 before the
        // clamping below.
        mDatabind.include.widgetNavigationEditName.filters = arrayOf<InputFilter>(InputFilter.LengthFilter(2))
        mConfig = CacheConfigUtil.getConfigNavigationEntity()
        if (mConfig == null)
            mConfig = ConfigNavigationEntity()
        KLog.v("mConfigNavigationEntity A=${mConfig}")
        mConfig?.let {
            number = it.widgetNavigationEditEntitys.size
            mDatabind.include.widgetNavigationEditName.setText(number.toString())
            //添加默认菜单
            if (number == 0) {
                // An empty cached list is filled with five default items, with ids 0 to 4 and
                // labels numbered 1 to 5.
                number = 5
                mDatabind.include.widgetNavigationEditName.setText(number.toString())
                for (i in 0 until number) {
                    it.widgetNavigationEditEntitys.add(WidgetNavigationEditEntity(i, "导航${i + 1}"))
                }
            }
            //添加删除菜单
            adapterWidgetNavigationEdit =
                AdapterWidgetNavigationEdit(it.widgetNavigationEditEntitys)
            var lineLayoutManager = LinearLayoutManager(context)
            mDatabind.rvWidgetNavigationEditList.setLayoutManager(lineLayoutManager)
            mDatabind.rvWidgetNavigationEditList.setAdapter(adapterWidgetNavigationEdit)

            mDatabind.include.widgetNavigationEditPage.setOnClickListener {
                // Taking focus here pulls it away from any field being edited, such as textSize,
                // whose focus listener then commits its value.
                mDatabind.include.widgetNavigationEditPage.setFocusable(true)
                mDatabind.include.widgetNavigationEditPage.requestFocusFromTouch()
                val string = mDatabind.include.widgetNavigationEditName.text.toString()
                if (!TextUtils.isEmpty(string)) {
                    number = string.toInt()
                    // Clamps the count to 1..10 and writes the result back, e.g. "25" becomes 10,
                    // and "0" or "00" becomes 1.
                    if (number > 10) {
                        number = 10
                        mDatabind.include.widgetNavigationEditName.setText(number.toString())
                    }
                    if (number == 0) {
                        number = 1
                        mDatabind.include.widgetNavigationEditName.setText(number.toString())
                    }
                    val viewTotal = adapterWidgetNavigationEdit.widgetNavigationEditEntitys.size
                    // An unchanged count only shows a toast and leaves the list alone.
                    if (number == viewTotal) {
                        showToast("菜单数无变化")
                        return@setOnClickListener
                    }
                    if (number > viewTotal) {
                        //添加
                        val updataItemSize = number - viewTotal
                        // Appends to the end with ids continuing from the current size, e.g. going
                        // from 5 to 8 adds ids 5, 6 and 7 labelled 6 to 8, so ids keep matching
                        // positions.
                        for (i in 0 until updataItemSize) {
                            adapterWidgetNavigationEdit.widgetNavigationEditEntitys.add(
                                WidgetNavigationEditEntity(viewTotal + i, "导航${viewTotal + i + 1}")
                            )
                        }
                    } else if (number < viewTotal) {
                        //删除
                        val updataItemSize = viewTotal - number
                        // Trims from the end, e.g. going from 5 to 3 removes ids 4 and then 3.
                        for (i in 0 until updataItemSize) {
                            adapterWidgetNavigationEdit.widgetNavigationEditEntitys.removeLast()
                        }
                    }
                    // A full refresh, because items may have been added or removed in one batch.
                    adapterWidgetNavigationEdit.notifyDataSetChanged()
                }
            }

            //菜单Item点击
            adapterWidgetNavigationEdit.setOnAdapterItemClickListener(object :
                AdapterWidgetNavigationEdit.OnItemClickListener {
                override fun onItemClick(
                    view: View,
                    widgetNavigationEditEntity: WidgetNavigationEditEntity
                ) {
                    KLog.v("onItemClick=${widgetNavigationEditEntity}")
                }

                // Opens the per-item page editor in EditActivity, keyed by the item's id.
                override fun onItemIntnalClick(
                    view: View,
                    widgetNavigationEditEntity: WidgetNavigationEditEntity
                ) {
                    KLog.v("onItemIntnalClick=${widgetNavigationEditEntity}")
                    (mActivity as EditActivity).editPage(widgetNavigationEditEntity.id)
                }
            })

            //颜色选择.start
            colorList.addAll(resources.getStringArray(R.array.my_colors).toList())

            // Each color string in the config must be in a form Color.parseColor accepts, such as
            // #RRGGBB.
            mDatabind.normalDrawable.setBackgroundColor(Color.parseColor(it.normalDrawable))
            mDatabind.normalDrawable.setOnClickListener {
                // Inside the selection listener, "it" is the chosen color string rather than the
                // config; it recolors the swatch and is stored in the matching config field.
                mSelectColorItemPopup = SelectColorItemPopup(this)
                mSelectColorItemPopup.setColorArrayList(colorList)
                mSelectColorItemPopup.setmItemSelectListener {
                    mDatabind.normalDrawable.setBackgroundColor(Color.parseColor(it))
                    mConfig!!.normalDrawable = it
                }
            }
            // Same flow as the normal background, applied to the pressed background color.
            mDatabind.pressDrawable.setBackgroundColor(Color.parseColor(it.pressDrawable))
            mDatabind.pressDrawable.setOnClickListener {
                mSelectColorItemPopup = SelectColorItemPopup(this)
                mSelectColorItemPopup.setColorArrayList(colorList)
                mSelectColorItemPopup.setmItemSelectListener {
                    mDatabind.pressDrawable.setBackgroundColor(Color.parseColor(it))
                    mConfig!!.pressDrawable = it
                }
            }
            // Same flow, applied to the normal text color.
            mDatabind.normalTextColor.setBackgroundColor(Color.parseColor(it.normalTextColor))
            mDatabind.normalTextColor.setOnClickListener {
                mSelectColorItemPopup = SelectColorItemPopup(this)
                mSelectColorItemPopup.setColorArrayList(colorList)
                mSelectColorItemPopup.setmItemSelectListener {
                    mDatabind.normalTextColor.setBackgroundColor(Color.parseColor(it))
                    mConfig!!.normalTextColor = it
                }
            }
            // Same flow, applied to the pressed text color.
            mDatabind.pressTextColor.setBackgroundColor(Color.parseColor(it.pressTextColor))
            mDatabind.pressTextColor.setOnClickListener {
                mSelectColorItemPopup = SelectColorItemPopup(this)
                mSelectColorItemPopup.setColorArrayList(colorList)
                mSelectColorItemPopup.setmItemSelectListener {
                    mDatabind.pressTextColor.setBackgroundColor(Color.parseColor(it))
                    mConfig!!.pressTextColor = it
                }
            }
            //颜色选择.end

            mDatabind.textSize.setText(it.textSize.toString())
            // Runs when focus is gained and when it is lost. A numeric entry is stored with a
            // floor of 12, e.g. "8" is saved and shown as 12. Empty or non-numeric text is
            // replaced by the last stored size.
            mDatabind.textSize.setOnFocusChangeListener { v, b ->
                val string = mDatabind.textSize.text.toString()
                if (string.toIntOrNull() != null) {
                    mConfig!!.textSize = string.toInt()
                    if (mConfig!!.textSize < 12) {
                        mConfig!!.textSize = 12
                        mDatabind.textSize.setText(mConfig!!.textSize.toString())
                    }
                } else {
                    //不能为空
                    showToast("禁止输入为空")
                    mDatabind.textSize.setText(mConfig!!.textSize.toString())
                }
            }
        }
    }

    //界面事件接管处理类
    inner class ProxyClick {
        //创建导航控件
        fun create() {
            // Moving focus here commits any pending textSize edit through its focus listener
            // before the user confirms.
            mDatabind.createView.setFocusable(true)
            mDatabind.createView.requestFocusFromTouch()
            val doubleCheckPopup = DoubleCheckPopup(this@WidgetNavigationFragment)
            doubleCheckPopup.setListener(object : DoubleCheckPopup.Listener {
                override fun negativeButton() {
                }

                override fun positiveButton() {
                    // Saving is refused while the item list is empty.
                    if (adapterWidgetNavigationEdit.widgetNavigationEditEntitys.size == 0) {
                        showToast("请先创建菜单")
                        return
                    }
                    mConfig?.let {
                        // Maps the checked radio button to a LinearLayout orientation. If neither
                        // is checked, the loaded orientation is kept.
                        when (mDatabind.styleRadioGroup.checkedRadioButtonId) {
                            R.id.style_horizontal -> it.orientation = LinearLayout.HORIZONTAL
                            R.id.style_vertical -> it.orientation = LinearLayout.VERTICAL
                        }
                        // The config reaches EditActivity only after CacheConfigUtil reports a
                        // successful save; otherwise a failure toast is shown.
                        if (CacheConfigUtil.setConfigNavigationEntity(mConfig) && mConfig != null) {
                            (mActivity as EditActivity).addMenuTab(mConfig)
                        } else
                            showToast("添加失败")
                    }
                }
            })
            // Only the positive button of this prompt saves; the negative button does nothing.
            doubleCheckPopup.show("确定创建新的导航?")
        }
    }
}
