/*
 * Lets the user edit a text widget held in a MoveLayout (its text, size, color, position and size)
 * in a centered popup. The popup shows itself as soon as it is built. When its view is created, it
 * binds the layout, reads a ConfigTextViewEntity for the MoveLayout and fills the inputs. Saving
 * parses the inputs back into that same entity, applies them to the inner text view and the
 * MoveLayout, and reports deletes and layer changes through ModifyListener. The entity is the
 * state shared by load and save, so save reports failure if loading found no config.
 */
package com.dortania.cc.ui.fragment.widgets.modify

import android.graphics.Color
import android.view.Gravity
import android.view.View
import android.view.animation.Animation
import android.view.inputmethod.EditorInfo

import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.Fragment

import com.dortania.cc.R
import com.dortania.cc.app.App
import com.dortania.cc.app.util.KLog
import com.dortania.cc.app.util.ToastHelper
import com.dortania.cc.databinding.FragmentModifyWidgetTextBinding
import com.dortania.cc.ui.fragment.widgets.manager.UpdataWidget
import com.dortania.cc.ui.popup.SelectColorItemPopup
import com.dortania.cc.ui.userdesign.edit.config.ConfigTextViewEntity
import com.dortania.cc.widget.custom.MoveLayout

import razerdp.basepopup.BasePopupWindow
import razerdp.util.animation.AnimationHelper
import razerdp.util.animation.TranslationConfig

class ModifyWidgetTextPopup(
    private var mFragment: Fragment?,
    private var mModifyViewType: Int,
    private var mMoveLayout: MoveLayout
) :
    BasePopupWindow(mFragment) {

    private var mBinding: FragmentModifyWidgetTextBinding? = null
    private var mModifyListener: ModifyListener? = null
    /**
     * Set only when loadViewInfo finds a config; updataViewInfo checks isInitialized before
     * touching it.
     */
    private lateinit var mConfigTextViewEntity: ConfigTextViewEntity
    /**
     * Layer as it was at load time, compared after saving to decide whether onLayer fires.
     */
    private var mOldLayer = 0

    init {
        setContentView(R.layout.fragment_modify_widget_text)
        setPopupGravity(Gravity.CENTER)
        setAutoMirrorEnable(true)
        // The listener is read only inside click handlers, so setModifyListener can still be
        // chained after the constructor has shown the popup.
        showPopupWindow()
    }

    override fun onViewCreated(contentView: View) {
        val fragmentWidgetRadioTextBinding =
            FragmentModifyWidgetTextBinding.bind(contentView)
        this.mBinding = fragmentWidgetRadioTextBinding
        mBinding?.ll?.background = App.context.getDrawable(R.drawable.bg_window)
        loadViewInfo()
        val fragmentMyRadioTextCreate = mBinding?.createView
        fragmentMyRadioTextCreate?.setOnClickListener {
            // A blank or non-numeric size, x, y, width or height makes toInt throw
            // NumberFormatException, which ends up as the failure toast.
            val updated = try { updataViewInfo() } catch (e: NumberFormatException) { false }
            if (updated) {
                showToast("修改成功")
            } else {
                showToast("修改失败")
            }
        }
        val ivCancel = mBinding?.cancel
        ivCancel?.visibility = View.VISIBLE
        ivCancel?.setOnClickListener { dismiss() }
        val deleteView = mBinding?.deleteView
        deleteView?.visibility = View.VISIBLE
        // The popup stays open after delete; removing the MoveLayout is left to the listener.
        deleteView?.setOnClickListener {
            if (mModifyListener != null)
                mModifyListener!!.onDelete(mMoveLayout)
        }
        //输入完成后软键盘的样式
        mBinding?.x?.imeOptions = EditorInfo.IME_ACTION_DONE
        mBinding?.y?.imeOptions = EditorInfo.IME_ACTION_DONE
        mBinding?.width?.imeOptions = EditorInfo.IME_ACTION_DONE
        mBinding?.height?.imeOptions = EditorInfo.IME_ACTION_DONE
        // Dismissing also tears the popup down, so one instance serves a single edit session.
        setOnDismissListener(object : BasePopupWindow.OnDismissListener() {
            override fun onDismiss() {
                onDestroy()
            }
        })
    }

    /**
     * Returns false and leaves every input empty when the MoveLayout has no text config or the
     * binding is missing.
     */
    private fun loadViewInfo(): Boolean {
        //初始化颜色数组
        val colorList = App.context.resources.getStringArray(R.array.my_colors).toList()

        val textViewConfig = UpdataWidget.getTextViewConfig(mMoveLayout)
        if (textViewConfig != null) {
            mConfigTextViewEntity = textViewConfig
        } else {
            return false
        }
        val viewBinding = mBinding
        if (viewBinding != null) {
            viewBinding.text.setText(mConfigTextViewEntity.text)
            viewBinding.textSize.setText(mConfigTextViewEntity.textSize.toString())
            //颜色预览块用背景色显示当前文本颜色
            viewBinding.textColor.setBackgroundColor(Color.parseColor(mConfigTextViewEntity.textColor))
            // updataViewInfo reads the color string back from this tag, not from the background.
            viewBinding.textColor.setTag(R.id.tag_color, mConfigTextViewEntity.textColor)
            viewBinding.textColor.setOnClickListener {
                val selectColorItemPopup = SelectColorItemPopup(mFragment)
                selectColorItemPopup.setColorArrayList(colorList)
                // Picking a color only updates the preview and its tag; nothing is saved until the
                // create button is pressed.
                selectColorItemPopup.setmItemSelectListener { color ->
                    mBinding?.textColor?.setBackgroundColor(Color.parseColor(color))
                    mBinding?.textColor?.setTag(R.id.tag_color, color)
                }
                selectColorItemPopup.showPopupWindow()
            }
            viewBinding.x.setText(mConfigTextViewEntity.x.toString())
            viewBinding.y.setText(mConfigTextViewEntity.y.toString())
            viewBinding.width.setText(mConfigTextViewEntity.width.toString())
            viewBinding.height.setText(mConfigTextViewEntity.height.toString())
            mOldLayer = mConfigTextViewEntity.layer
            return true
        }
        return false
    }

    private fun showToast(msg: String) {
        ToastHelper.showShortToastSafe(msg)
    }


    /**
     * Fields are applied in order. Text and size reach the text view before the color and position
     * inputs are parsed, so a bad x, y, width or height still leaves the new text, size and color
     * in place.
     */
    private fun updataViewInfo(): Boolean {
        if (mBinding != null && ::mConfigTextViewEntity.isInitialized) {
            KLog.v("mConfigTextViewEntity.style=$mConfigTextViewEntity")
            mConfigTextViewEntity.text = mBinding!!.text.text.toString()
            mConfigTextViewEntity.textSize = mBinding!!.textSize.text.toString().toInt()
            // Expects the MoveLayout's own view to be an AppCompatTextView.
            val textView = mMoveLayout.getmSelfView() as AppCompatTextView
            textView.textSize = mConfigTextViewEntity.textSize.toFloat()
            textView.text = mConfigTextViewEntity.text
            mConfigTextViewEntity.textColor =
                mBinding!!.textColor.getTag(R.id.tag_color) as String
            textView.setTextColor(Color.parseColor(mConfigTextViewEntity.textColor))
            mConfigTextViewEntity.x = mBinding!!.x.text.toString().toInt()
            mConfigTextViewEntity.y = mBinding!!.y.text.toString().toInt()
            mConfigTextViewEntity.width = mBinding!!.width.text.toString().toInt()
            mConfigTextViewEntity.height = mBinding!!.height.text.toString().toInt()
            // Stores the edited entity on the MoveLayout under tag_view_info, so later reads of
            // that tag see the new values.
            mMoveLayout.setTag(R.id.tag_view_info, mConfigTextViewEntity)
            mMoveLayout.setPosition(mConfigTextViewEntity.x, mConfigTextViewEntity.y, mConfigTextViewEntity.width, mConfigTextViewEntity.height)
            // Caps layer at 10; for example, a loaded layer of 12 becomes 10.
            if (mConfigTextViewEntity.layer > 10) { //限制layer的值
                mConfigTextViewEntity.layer = 10
            }
            // In that example, mOldLayer is 12 and differs from 10, so onLayer(moveLayout, 12, 10)
            // fires; an unchanged layer of 10 or less fires nothing.
            if (mOldLayer != mConfigTextViewEntity.layer) {
                if (mModifyListener != null)
                    mModifyListener!!.onLayer(mMoveLayout, mOldLayer, mConfigTextViewEntity.layer)
            }
            onDismiss()
            return true
        } else {
            return false
        }
    }

    /**
     * Implemented by the host to remove a widget, or to reorder it when its layer changes.
     */
    interface ModifyListener {
        fun onDelete(view: View)
        fun onLayer(moveLayout: MoveLayout, old: Int, layer: Int)
    }

    /**
     * Returns this so the call can be chained onto the constructor.
     */
    fun setModifyListener(modifyListener: ModifyListener): ModifyWidgetTextPopup {
        this.mModifyListener = modifyListener
        return this
    }

    /**
     * Slides in from the top, and the dismiss animation slides back out to the top.
     */
    override fun onCreateShowAnimation(): Animation? {
        return AnimationHelper.asAnimation().withTranslation(TranslationConfig.FROM_TOP).toShow()
    }

    override fun onCreateDismissAnimation(): Animation? {
        return AnimationHelper.asAnimation().withTranslation(TranslationConfig.TO_TOP).toDismiss()
    }
}
