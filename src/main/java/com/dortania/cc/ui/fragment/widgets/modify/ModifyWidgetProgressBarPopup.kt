/*
 * Shows a centered popup for editing the position, size and layer of one progress-bar widget held
 * in a MoveLayout. When the content view is bound, the widget's config entity is fetched from
 * UpdataWidget and copied into five text fields. Saving parses all five fields back into that same
 * entity, stores it as the layout's view-info tag, repositions the layout and reports any layer
 * change through ModifyListener. The place-top and place-bottom buttons set the layer to 10 or 1
 * directly and report the change at once, while delete is only forwarded to the listener. Every
 * handler relies on the entity having been loaded first.
 */
package com.dortania.cc.ui.fragment.widgets.modify

import android.view.Gravity
import android.view.View
import android.view.animation.Animation
import android.view.inputmethod.EditorInfo

import androidx.fragment.app.Fragment

import com.dortania.cc.R
import com.dortania.cc.app.App
import com.dortania.cc.app.util.KLog
import com.dortania.cc.app.util.ToastHelper
import com.dortania.cc.databinding.FragmentModifyWidgetProgressBarBinding
import com.dortania.cc.ui.fragment.widgets.manager.UpdataWidget
import com.dortania.cc.ui.userdesign.edit.config.ConfigProgressBarEntity
import com.dortania.cc.widget.custom.MoveLayout

import razerdp.basepopup.BasePopupWindow
import razerdp.util.animation.AnimationHelper
import razerdp.util.animation.TranslationConfig

class ModifyWidgetProgressBarPopup(
    fragment: Fragment?,
    modifyViewType: Int,
    moveLayout: MoveLayout
) : BasePopupWindow(fragment) {
    private var mFragment: Fragment? = fragment
    private var mModifyViewType: Int = modifyViewType
    /**
     * Set only by a successful loadViewInfo; any handler that reads it before then throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var mConfigProgressBarEntity: ConfigProgressBarEntity
    private var mMoveLayout: MoveLayout = moveLayout
    /**
     * Null until onViewCreated binds the content view, so loadViewInfo and updataViewInfo return
     * false before that.
     */
    private var mBinding: FragmentModifyWidgetProgressBarBinding? = null
    private var mOldLayer: Int = 0

    /**
     * Optional; when it is absent, delete presses and layer changes are silently ignored.
     */
    private var mModifyListener: ModifyListener? = null
    interface ModifyListener {
        fun onDelete(view: View)

        fun onLayer(moveLayout: MoveLayout, old: Int, newLayer: Int)
    }

    init {
        setContentView(R.layout.fragment_modify_widget_progress_bar)
        setPopupGravity(Gravity.CENTER)
        setAutoMirrorEnable(true)
        // The popup shows itself during construction, so callers attach the listener afterwards
        // through the chained setModifyListener; the listener is read only from click handlers.
        showPopupWindow()
    }

    /**
     * Returns false when the layout has no progress-bar config or the view is not yet bound;
     * otherwise it caches the entity and mirrors its values into the edit fields.
     */
    private fun loadViewInfo(): Boolean {
        val entity: ConfigProgressBarEntity =
            UpdataWidget.getProgressBarViewConfig(mMoveLayout)
                ?: return false
        mConfigProgressBarEntity = entity
        mBinding?.run {

            // Styles 1 and 2 hide the same four rows; any other style keeps the rows as laid out.
            when (mConfigProgressBarEntity.style) {
                1 -> {
                    llBtnStyleRadioGroup.visibility = View.GONE
                    llDrawableStyle.visibility = View.GONE
                    llTextStyle.visibility = View.GONE
                    lllocalImg.visibility = View.GONE
                }
                2 -> {
                    llBtnStyleRadioGroup.visibility = View.GONE
                    llDrawableStyle.visibility = View.GONE
                    llTextStyle.visibility = View.GONE
                    lllocalImg.visibility = View.GONE
                }
            }

            x.setText(mConfigProgressBarEntity.x.toString() + "")
            y.setText(mConfigProgressBarEntity.y.toString() + "")
            width.setText(mConfigProgressBarEntity.width.toString() + "")
            height.setText(mConfigProgressBarEntity.height.toString() + "")
            // Baseline for layer-change checks; the place-top and place-bottom buttons move it to
            // the layer they report to onLayer.
            mOldLayer = mConfigProgressBarEntity.layer
            layer.setText(mOldLayer.toString() + "")
            return true
        }
        return false

    }

    private fun showToast(msg: String) {
        ToastHelper.showShortToastSafe(msg)
    }

    private fun updataViewInfo(): Boolean {
        // Fails early when no entity has been loaded yet
        mConfigProgressBarEntity

        mBinding?.run {

            mConfigProgressBarEntity.style

            KLog.v("mConfigProgressBarEntity.style=" + mConfigProgressBarEntity)

            // Each field must hold an integer; empty or non-numeric text fails without changes.
            val newX = x.text.toString().toIntOrNull() ?: return false
            val newY = y.text.toString().toIntOrNull() ?: return false
            val newWidth = width.text.toString().toIntOrNull() ?: return false
            val newHeight = height.text.toString().toIntOrNull() ?: return false
            val newLayer = layer.text.toString().toIntOrNull() ?: return false
            // Assignment starts only after all five fields parse, so a bad field never leaves the
            // entity half updated.
            mConfigProgressBarEntity.x = newX
            mConfigProgressBarEntity.y = newY
            mConfigProgressBarEntity.width = newWidth
            mConfigProgressBarEntity.height = newHeight
            mConfigProgressBarEntity.layer = newLayer

            // The tag holds this same entity object, so the layer clamp below is also visible
            // through the tag.
            mMoveLayout.setTag(R.id.tag_view_info, mConfigProgressBarEntity)
            mMoveLayout.setPosition(
                mConfigProgressBarEntity.x,
                mConfigProgressBarEntity.y,
                mConfigProgressBarEntity.width,
                mConfigProgressBarEntity.height
            )
            // Only an upper bound is enforced: typing 15 stores 10 and rewrites the field to "10",
            // while 0 or negative values pass through unchanged.
            if (mConfigProgressBarEntity.layer > 10) {
                mConfigProgressBarEntity.layer = 10
                mBinding?.layer?.setText(mConfigProgressBarEntity.layer.toString())
            }
            // Compared against the layer seen at load or at the last place-top/bottom press; for
            // example, loaded 3 and saved 5 calls onLayer(layout, 3, 5).
            if (mOldLayer != mConfigProgressBarEntity.layer) {
                mModifyListener?.onLayer(
                    mMoveLayout,
                    mOldLayer,
                    mConfigProgressBarEntity.layer
                )
            }
        } ?: return false

        // Reached only after a successful save; a failed parse returns earlier, so the popup stays
        // open for correction.
        onDismiss()
        return true
    }


    override fun onViewCreated(contentView: View) {
        val binding: FragmentModifyWidgetProgressBarBinding = FragmentModifyWidgetProgressBarBinding.bind(contentView)
        mBinding = binding

        val ll = binding.ll

        ll.background =
            App.getContext().getDrawable(R.drawable.bg_window)

        loadViewInfo()

        val createView = binding.createView

        createView.setOnClickListener {
            // Shows a success or failure toast depending on whether parsing and saving succeeded.
            if (updataViewInfo()) showToast("修改成功") else showToast("修改失败")

        }

        binding.cancel.apply {
            visibility = View.VISIBLE
            setOnClickListener {
                dismiss()
            }
        }

        binding.deleteView.apply {
            visibility = View.VISIBLE
            setOnClickListener {
                // Only notifies the listener; the popup does not dismiss itself here.
                mModifyListener?.onDelete(mMoveLayout)
            }
        }

        // Each field's soft keyboard shows a Done action key.
        binding.x.imeOptions = EditorInfo.IME_ACTION_DONE
        binding.y.imeOptions = EditorInfo.IME_ACTION_DONE
        binding.width.imeOptions = EditorInfo.IME_ACTION_DONE
        binding.height.imeOptions = EditorInfo.IME_ACTION_DONE
        binding.layer.imeOptions = EditorInfo.IME_ACTION_DONE

        binding.placeTop.setOnClickListener {
            // Bypasses the save path: the layer jumps straight to 10 and is reported at once,
            // while x, y and size edits wait for save. Moving mOldLayer along keeps a later save
            // from reporting the same change again.
            mConfigProgressBarEntity.layer = 10
            mBinding?.layer?.setText(mConfigProgressBarEntity.layer.toString())
            if (mOldLayer != mConfigProgressBarEntity.layer) {
                mModifyListener?.onLayer(
                    mMoveLayout,
                    mOldLayer,
                    mConfigProgressBarEntity.layer
                )
                mOldLayer = mConfigProgressBarEntity.layer
            }
        }


        binding.placeBottom.setOnClickListener {
            // Mirror of place-top using the lowest layer, 1; from layer 4 this reports
            // onLayer(layout, 4, 1).
            mConfigProgressBarEntity.layer = 1
            mBinding?.layer?.setText(mConfigProgressBarEntity.layer.toString())
            if (mOldLayer != mConfigProgressBarEntity.layer) {
                mModifyListener?.onLayer(
                    mMoveLayout,
                    mOldLayer,
                    mConfigProgressBarEntity.layer
                )
                mOldLayer = mConfigProgressBarEntity.layer
            }
        }

        setOnDismissListener(object : BasePopupWindow.OnDismissListener() {
            override fun onDismiss() {
                // Every dismissal, whether from cancel or any other path, tears the popup down
                // through onDestroy.
                this@ModifyWidgetProgressBarPopup.onDestroy()

            }
        })

    }

    /**
     * Slides in from the top; the dismiss animation slides it back out upward.
     */
    override fun onCreateShowAnimation(): Animation? {
        return AnimationHelper
            .asAnimation()
            .withTranslation(TranslationConfig.FROM_TOP)
            .toShow()
    }

    override fun onCreateDismissAnimation(): Animation? {
        return AnimationHelper
            .asAnimation()
            .withTranslation(TranslationConfig.TO_TOP)
            .toDismiss()
    }

    /**
     * Returns this so the call can be chained onto the constructor.
     */
    fun setModifyListener(modifyListener: ModifyListener): ModifyWidgetProgressBarPopup{
        mModifyListener = modifyListener
        return this
    }



}
