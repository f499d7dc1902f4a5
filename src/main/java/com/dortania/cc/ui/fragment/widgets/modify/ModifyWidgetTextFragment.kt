/*
 * Edits an existing text widget on the edit page. setMoveLayout loads the widget's
 * ConfigTextViewEntity and its text view, then initView fills the form from that config and wires
 * the listeners. Each listener writes the edited value back into mConfig and applies it at once to
 * the live AppCompatTextView, or to the MoveLayout's position and size. Numeric fields commit when
 * their focus changes, so the create, modify, delete and cancel buttons pull focus onto themselves
 * to commit pending edits. The host must be an EditActivity, whose drag views are searched when
 * the widget is deleted.
 */
package com.dortania.cc.ui.fragment.widgets.modify

import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import com.dortania.cc.R
import com.dortania.cc.app.base.BaseFragment
import com.dortania.cc.databinding.FragmentWidgetTextBinding
import com.dortania.cc.ui.activity.EditActivity
import com.dortania.cc.ui.fragment.widgets.manager.UpdataWidget
import com.dortania.cc.ui.popup.SelectColorItemPopup
import com.dortania.cc.ui.userdesign.edit.config.ConfigTextViewEntity
import com.dortania.cc.viewmodel.WidgetTextViewModel
import com.dortania.cc.widget.custom.DragView
import com.dortania.cc.widget.custom.MoveLayout

class ModifyWidgetTextFragment : BaseFragment<WidgetTextViewModel, FragmentWidgetTextBinding>() {

    /**
     * Starts as a fresh entity and is replaced only when setMoveLayout finds a stored config for
     * the layout.
     */
    private var mConfig = ConfigTextViewEntity()
    private var mMoveLayout: MoveLayout? = null
    private var mAppCompatTextView: AppCompatTextView? = null
    private lateinit var mSelectColorItemPopup: SelectColorItemPopup
    private lateinit var editActivity: EditActivity

    /**
     * Lower bounds for width and height: smaller entries are raised to these values.
     */
    private val DEFAULT_STYLE1_WIDTH = 120
    private val DEFAULT_STYLE1_HEIGHT = 32




    /**
     * Does nothing for null. Otherwise it keeps the layout, takes its config if UpdataWidget
     * returns one, and casts its self view, which throws ClassCastException if that view is not an
     * AppCompatTextView. Call it before initView, because the form is filled from mConfig only
     * once, there.
     */
    fun setMoveLayout(moveLayout: MoveLayout?) {
        moveLayout ?: return
        mMoveLayout = moveLayout
        UpdataWidget.getTextViewConfig(moveLayout)?.let { mConfig = it }
        mAppCompatTextView = moveLayout.getmSelfView() as AppCompatTextView
    }

    override fun initView(savedInstanceState: Bundle?) {
        mDatabind.viewmodel = mViewModel
        mDatabind.llCreate.visibility = View.GONE
        mDatabind.llModify.visibility = View.VISIBLE
        // This cast fails if any other activity hosts the fragment, and the delete and cancel
        // buttons rely on editActivity.
        editActivity = mActivity as EditActivity
        initView()
    }

    private fun initView() {
        val colorList = resources.getStringArray(R.array.my_colors).toList()

        mDatabind.text.setText(mConfig.text)
        // The listener ignores the focus flag, so it commits both when the field gains focus and
        // when it loses it.
        mDatabind.text.setOnFocusChangeListener { _, _ ->
            mConfig.text = mDatabind.text.text.toString()
            mAppCompatTextView?.text = mConfig.text
        }

        // Color.parseColor throws IllegalArgumentException for a string it cannot parse, so stored
        // config colors and the my_colors entries must be in a form it accepts.
        mDatabind.normalDrawable.setBackgroundColor(Color.parseColor(mConfig.normalDrawable))
        mDatabind.normalDrawable.setOnClickListener {
            // A new popup is built on each click. Selecting a color updates the swatch, the config
            // and the widget background together.
            mSelectColorItemPopup = SelectColorItemPopup(this)

            mSelectColorItemPopup.setColorArrayList(colorList)
            mSelectColorItemPopup.setmItemSelectListener {
                mDatabind.normalDrawable.setBackgroundColor(Color.parseColor(it))
                mConfig.normalDrawable = it
                mAppCompatTextView?.setBackgroundColor(Color.parseColor(mConfig.normalDrawable))
            }
        }

        mDatabind.textColor.setBackgroundColor(Color.parseColor(mConfig.textColor))
        mDatabind.textColor.setOnClickListener {
            mSelectColorItemPopup = SelectColorItemPopup(this)

            mSelectColorItemPopup.setColorArrayList(colorList)
            mSelectColorItemPopup.setmItemSelectListener {
                mDatabind.textColor.setBackgroundColor(Color.parseColor(it))
                mConfig.textColor = it
                mAppCompatTextView?.setTextColor(Color.parseColor(mConfig.textColor))
            }
        }

        mDatabind.textSize.setText(mConfig.textSize.toString())
        mDatabind.textSize.setOnFocusChangeListener { _, _ ->
            val s = mDatabind.textSize.text.toString()
            // Non-numeric or empty input shows a toast and restores the last stored size. Values
            // under 10 become 12: typing 8 leaves 12 in both the field and mConfig.
            if (s.toIntOrNull() != null) {
                mConfig.textSize = s.toInt()
                if (mConfig.textSize < 10) {
                    mConfig.textSize = 12
                    mDatabind.textSize.setText(mConfig.textSize.toString())
                }
            } else {
                showToast("禁止输入为空")
                mDatabind.textSize.setText(mConfig.textSize.toString())
            }

            // This setter takes scale-independent pixels, so the stored number is applied as sp.
            mAppCompatTextView?.textSize = mConfig.textSize.toFloat()
        }

        mDatabind.width.setText(mConfig.width.toString())
        mDatabind.width.setOnFocusChangeListener { _, _ ->
            val s = mDatabind.width.text.toString()
            if (s.toIntOrNull() != null) {
                mConfig.width = s.toInt()
                // Example: typing 80 stores 120 and rewrites the field, while typing 200 is kept
                // as it is.
                if (mConfig.width < DEFAULT_STYLE1_WIDTH) {
                    mConfig.width = DEFAULT_STYLE1_WIDTH
                    mDatabind.width.setText(mConfig.width.toString())
                }
            } else {
                showToast("禁止输入为空")
                mDatabind.width.setText(mConfig.width.toString())
            }

            // Position and size are always pushed together, so each geometry field reuses the
            // current x, y, width and height from mConfig.
            mMoveLayout?.setPosition(mConfig.x, mConfig.y, mConfig.width, mConfig.height)
        }

        mDatabind.height.setText(mConfig.height.toString())
        mDatabind.height.setOnFocusChangeListener { _, _ ->
            val s = mDatabind.height.text.toString()
            if (s.toIntOrNull() != null) {
                mConfig.height = s.toInt()
                if (mConfig.height < DEFAULT_STYLE1_HEIGHT) {
                    mConfig.height = DEFAULT_STYLE1_HEIGHT
                    mDatabind.height.setText(mConfig.height.toString())
                }
            } else {
                showToast("禁止输入为空")
                mDatabind.height.setText(mConfig.height.toString())
            }

            mMoveLayout?.setPosition(mConfig.x, mConfig.y, mConfig.width, mConfig.height)
        }

        mDatabind.x.setText(mConfig.x.toString())
        mDatabind.x.setOnFocusChangeListener { _, _ ->
            val s = mDatabind.x.text.toString()
            // Coordinates have no lower bound, so negative values are accepted.
            if (s.toIntOrNull() != null) {
                mConfig.x = s.toInt()
            } else {
                showToast("禁止输入为空")
                mDatabind.x.setText(mConfig.x.toString())
            }

            mMoveLayout?.setPosition(mConfig.x, mConfig.y, mConfig.width, mConfig.height)
        }

        mDatabind.y.setText(mConfig.y.toString())
        mDatabind.y.setOnFocusChangeListener { _, _ ->
            val s = mDatabind.y.text.toString()
            if (s.toIntOrNull() != null) {
                mConfig.y = s.toInt()
            } else {
                showToast("禁止输入为空")
                mDatabind.y.setText(mConfig.y.toString())
            }

            mMoveLayout?.setPosition(mConfig.x, mConfig.y, mConfig.width, mConfig.height)
        }

        // The layer is set to 10 regardless of the value loaded from the stored config.
        mConfig.layer = 10
        mDatabind.create.setOnClickListener { create() }

        modifyBtns()
    }



    // Taking focus away from the input fields triggers their focus listeners
    fun create() {
        // The button must be focusable before requestFocusFromTouch can move focus onto it.
        mDatabind.create.isFocusable = true
        mDatabind.create.requestFocusFromTouch()
    }



    private fun modifyBtns() {
        // The switch and the layout's lock state are synced from the config before the listener is
        // attached, so this initial check does not trigger the listener.
        mDatabind.lock.isChecked = mConfig.isLock
        mMoveLayout?.setLock(mConfig.isLock)
        mDatabind.lock.setOnCheckedChangeListener { _, isChecked ->
            mConfig.isLock = isChecked
            mMoveLayout?.setLock(isChecked)
        }

        mDatabind.modify.setOnClickListener {
            mDatabind.modify.isFocusable = true
            mDatabind.modify.requestFocusFromTouch()
        }

        mDatabind.delete.setOnClickListener {
            // Focus moves first, so any pending field edit is committed before the widget is
            // removed.
            mDatabind.delete.isFocusable = true
            mDatabind.delete.requestFocusFromTouch()

            if (mMoveLayout==null) return@setOnClickListener
            // Only the first drag view that directly contains the layout loses it. If none does,
            // nothing is removed and the drawer stays open.
            editActivity.mUserEditPageFragment?.userDragViews?.forEach { v ->
                if (v.indexOfChild(mMoveLayout!!) != -1) {
                    v.removeView(mMoveLayout)
                    editActivity.closeDrawerRight()
                    return@setOnClickListener
                }
            }
        }

        mDatabind.cancel.setOnClickListener {
            // Cancel still commits pending field edits through the focus change before closing the
            // drawer. Edits are applied live, so nothing is rolled back.
            mDatabind.cancel.isFocusable = true
            mDatabind.cancel.requestFocusFromTouch()
            editActivity.closeDrawerRight()
        }
    }

    private fun modifyLayer(newLayer: Int) {
        val dragView = mMoveLayout?.parent
        if (dragView != null) {
            (dragView as DragView).removeView((mMoveLayout))
            editActivity.mUserEditPageFragment?.userDragViews?.get(newLayer)
                ?.addView((mMoveLayout))
        }
    }

    override fun createObserver() {

    }

    override fun onDestroy() {
        super.onDestroy()
    }

}
