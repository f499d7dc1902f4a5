/*
 * Collects the settings for a new text widget in one ConfigTextViewEntity and hands a copy of it
 * to the editor page. At startup each input is filled from mConfig. Focus listeners write field
 * values back to mConfig, and each color swatch opens a popup whose choice updates both the swatch
 * and the config. create() first moves focus to the create button so that the field being edited
 * commits its value before the copy is taken. Widgets already created keep their own copies, so
 * later edits here do not reach them.
 */
package com.dortania.cc.ui.fragment.widgets

import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.View.OnFocusChangeListener
import com.dortania.cc.R
import com.dortania.cc.app.App
import com.dortania.cc.app.base.BaseFragment
import com.dortania.cc.app.util.DatetimeUtil
import com.dortania.cc.databinding.FragmentWidgetTextBinding
import com.dortania.cc.ui.activity.EditActivity
import com.dortania.cc.ui.popup.SelectColorItemPopup
import com.dortania.cc.ui.userdesign.edit.config.ConfigTextViewEntity
import com.dortania.cc.viewmodel.WidgetTextViewModel

class WidgetTextFragment : BaseFragment<WidgetTextViewModel, FragmentWidgetTextBinding>() {
    /**
     * A new popup is built on every swatch tap and replaces the one held here.
     */
    private lateinit var mSelectColorItemPopup: SelectColorItemPopup
    /**
     * DEFAULT_STYLE1_WIDTH and DEFAULT_STYLE1_HEIGHT are minimums: smaller width or height input
     * is raised to them.
     */
    private val DEFAULT_STYLE1_WIDTH = 120
    private val DEFAULT_STYLE1_HEIGHT = 32
    /**
     * Every listener below reads and writes this one mutable entity, which starts with
     * ConfigTextViewEntity's defaults.
     */
    private var mConfig: ConfigTextViewEntity = ConfigTextViewEntity()
    /**
     * Binds the view model and sets a black background, then builds the form in the private
     * overload.
     */
    override fun initView(savedInstanceState: Bundle?) {
        mDatabind.viewmodel = mViewModel
        mDatabind.ll.background= App.context.getDrawable(R.color.black)
        initView()
    }

    private fun initView() {
        // Both color popups share this list, and each chosen entry goes to Color.parseColor, which
        // throws IllegalArgumentException on strings it cannot read.
        val colorList: ArrayList<String> =
            ArrayList(resources.getStringArray(R.array.my_colors).toList())
        mDatabind.text.setText(mConfig.text)
        // The listener ignores hasFocus, so it runs both on gaining and on losing focus. The text
        // is stored as typed, including empty text.
        mDatabind.text.onFocusChangeListener = OnFocusChangeListener { view: View, hasFocus: Boolean ->
            mConfig.text = mDatabind.text.text.toString()
        }
        // Shows the current background color. An unparseable mConfig value would throw here during
        // setup.
        mDatabind.normalDrawable.setBackgroundColor(Color.parseColor(mConfig.normalDrawable))
        mDatabind.normalDrawable.setOnClickListener {
            mSelectColorItemPopup = SelectColorItemPopup(this)
            mSelectColorItemPopup.setColorArrayList(colorList)
            // A selection updates the swatch and mConfig.normalDrawable together, so the preview
            // matches the config.
            mSelectColorItemPopup.setmItemSelectListener(SelectColorItemPopup.ItemSelectListener { item: String ->
                //将颜色转换为color对象
                mDatabind.normalDrawable.setBackgroundColor(Color.parseColor(item))
                mConfig.normalDrawable = item
            })
        }
        // Same pattern as the background swatch, but for mConfig.textColor.
        mDatabind.textColor.setBackgroundColor(Color.parseColor(mConfig.textColor))
        mDatabind.textColor.setOnClickListener {

            mSelectColorItemPopup = SelectColorItemPopup(this)
            mSelectColorItemPopup.setColorArrayList(colorList)
            mSelectColorItemPopup.setmItemSelectListener(SelectColorItemPopup.ItemSelectListener { item: String ->
                //将颜色转换为color对象
                mDatabind.textColor.setBackgroundColor(Color.parseColor(item))
                mConfig.textColor = item
            })
        }
        // Like every numeric listener below, this one ignores hasFocus and revalidates each time
        // focus changes.
        mDatabind.textSize.setText(mConfig.textSize.toString())
        // Empty or out-of-range input is refused and refilled from mConfig; a size below 10 becomes
        // 12, e.g. 8 becomes 12, while 10 stays 10.
        mDatabind.textSize.onFocusChangeListener = OnFocusChangeListener { view: View, hasFocus: Boolean ->
            if (mDatabind.textSize.text.toString().toIntOrNull() == null) {
                showToast("禁止输入为空")
                mDatabind.textSize.setText(mConfig.textSize.toString())
                return@OnFocusChangeListener
            } else {
                mConfig.textSize = mDatabind.textSize.text.toString().toInt()
                if (mConfig.textSize < 10) {
                    mConfig.textSize = 12
                    mDatabind.textSize.setText(mConfig.textSize.toString())
                }
            }
        }
        mDatabind.width.setText(mConfig.width.toString())
        // Empty or out-of-range input is refused and refilled; widths under DEFAULT_STYLE1_WIDTH are
        // raised to it, e.g. 90 becomes 120.
        mDatabind.width.onFocusChangeListener = OnFocusChangeListener { view: View, hasFocus: Boolean ->
            if (mDatabind.width.text.toString().toIntOrNull() == null) {
                showToast("禁止输入为空")
                mDatabind.width.setText(mConfig.width.toString())
                return@OnFocusChangeListener
            } else {
                mConfig.width = mDatabind.width.text.toString().toInt()
                if (mConfig.width < DEFAULT_STYLE1_WIDTH) {
                    mConfig.width = DEFAULT_STYLE1_WIDTH
                    mDatabind.width.setText(mConfig.width.toString())
                }
            }
        }
        // Height follows the width rule with DEFAULT_STYLE1_HEIGHT as the minimum, e.g. 20 becomes
        // 32.
        mDatabind.height.setText(mConfig.height.toString())
        mDatabind.height.onFocusChangeListener = OnFocusChangeListener { view: View, hasFocus: Boolean ->
            if (mDatabind.height.text.toString().toIntOrNull() == null) {
                showToast("禁止输入为空")
                mDatabind.height.setText(mConfig.height.toString())
                return@OnFocusChangeListener
            } else {
                mConfig.height = mDatabind.height.text.toString().toInt()
                if (mConfig.height < DEFAULT_STYLE1_HEIGHT) {
                    mConfig.height = DEFAULT_STYLE1_HEIGHT
                    mDatabind.height.setText(mConfig.height.toString())
                }
            }
        }
        mDatabind.x.setText(mConfig.x.toString())
        // x and y have no bounds; only empty or out-of-range input is refused.
        mDatabind.x.onFocusChangeListener = OnFocusChangeListener { view: View, hasFocus: Boolean ->
            if (mDatabind.x.text.toString().toIntOrNull() == null) {
                showToast("禁止输入为空")
                mDatabind.x.setText(mConfig.x.toString())
                return@OnFocusChangeListener
            } else {
                mConfig.x = mDatabind.x.text.toString().toInt()
            }
        }
        mDatabind.y.setText(mConfig.y.toString())
        mDatabind.y.onFocusChangeListener = OnFocusChangeListener { view: View, hasFocus: Boolean ->
            if (mDatabind.y.text.toString().toIntOrNull() == null) {
                showToast("禁止输入为空")
                mDatabind.y.setText(mConfig.y.toString())
                return@OnFocusChangeListener
            } else {
                mConfig.y = mDatabind.y.text.toString().toInt()
            }
        }
        // The layer is fixed at 10 and has no input on this form.
        mConfig.layer = 10
        mDatabind.create.setOnClickListener {
            create()
        }
    }

    /**
     * Builds the widget from the current mConfig and adds it to the editor page, with a toast for
     * success or failure.
     */
    fun create() {
        // Taking focus away from the field being edited fires that field's listener, so its value
        // is checked and stored before the copy below.
        mDatabind.create.isFocusable = true
        mDatabind.create.requestFocusFromTouch()
        // Stamps a fresh id from DatetimeUtil on each creation, so repeated creations do not share
        // mConfig's previous id.
        mConfig.id = DatetimeUtil.getNow().time
        // This cast throws ClassCastException if the fragment is hosted by any other activity.
        val editActivity: EditActivity = mActivity as EditActivity
        editActivity.closeDrawerLeft()
        // With no editor page fragment, nothing is added and the toast asks the user to create a
        // menu first. Otherwise a copy is passed, so later form edits do not change the added
        // widget.
        editActivity.mUserEditPageFragment?.let { fragment ->
            fragment.addTextView(mConfig.copy())
            showToast("创建成功")
        } ?: run {
            showToast("创建失败，请先创建菜单")
        }
    }
    /**
     * Nothing is observed, because all form state lives in mConfig.
     */
    override fun createObserver() {

    }

    override fun onDestroy() {
        super.onDestroy()
    }



}
