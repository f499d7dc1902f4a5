/*
 * Shows a centered popup for editing the position and size of one MoveLayout on a design canvas.
 * The constructor sets the layout and shows the popup right away, and onViewCreated then binds the
 * views. It fills the x, y, width and height fields from the config that UpdataWidget returns for
 * that MoveLayout. Confirming parses the fields, writes them back into the same config object,
 * stores it as the view's tag and moves the view. Deletion and layer changes are handed to a
 * ModifyListener, which callers attach through setModifyListener; it is read only when a button is
 * clicked.
 */
package com.dortania.cc.ui.fragment.widgets.modify

import android.content.Intent
import android.os.Build
import android.os.Environment
import android.provider.Settings
import android.view.Gravity
import android.view.View
import android.view.animation.Animation
import android.view.inputmethod.EditorInfo

import androidx.fragment.app.Fragment

import com.dortania.cc.R
import com.dortania.cc.app.App
import com.dortania.cc.app.util.KLog
import com.dortania.cc.app.util.ToastHelper
import com.dortania.cc.app.util.UtilAlbum
import com.dortania.cc.databinding.FragmentModifyWidgetDisplayBinding
import com.dortania.cc.ui.fragment.widgets.manager.UpdataWidget
import com.dortania.cc.ui.userdesign.edit.config.ConfigDispalyViewEntity
import com.dortania.cc.widget.custom.MoveLayout

import razerdp.basepopup.BasePopupWindow
import razerdp.util.animation.AnimationHelper
import razerdp.util.animation.TranslationConfig

/**
 * fragment may be null; then the permission and image-picker intents are silently not started,
 * because every call goes through mFragment?.
 */
class ModifyWidgetDisplayPopup(
    fragment: Fragment?,
    modifyViewType: Int,
    moveLayout: MoveLayout
) : BasePopupWindow(fragment) {
    private var mFragment: Fragment? = fragment
    private lateinit var mConfigDispalyViewEntity: ConfigDispalyViewEntity
    private var mBinding: FragmentModifyWidgetDisplayBinding? = null
    private var mModifyViewType = modifyViewType
    private var mMoveLayout = moveLayout
    private var mModifyListener: ModifyListener? = null
    /**
     * Layer read at load time; after an edit, onLayer fires only when the stored layer differs
     * from it.
     */
    private var mOldLayer = 0

    init {
        setContentView(R.layout.fragment_modify_widget_display)
        popupGravity = Gravity.CENTER
        setAutoMirrorEnable(true)
        showPopupWindow()
    }

    /**
     * Returns false when there is no config or no binding. onViewCreated ignores the result, so a
     * failed load leaves the entity uninitialized and makes every later confirm fail.
     */
    private fun loadViewInfo(): Boolean {
        val info = UpdataWidget.getDispalyViewConfig(mMoveLayout)
        KLog.v("CCC=$info")
        if (info == null) {
            return false
        }
        mConfigDispalyViewEntity = info
        val binding = mBinding ?: return false
        binding.run {
            // Styles 1 and 2 hide the button-style and local-image rows; any other style keeps the
            // visibility set in the layout.
            when (info.style) {
                1 -> {
                    llBtnStyleRadioGroup.visibility = View.GONE
                    lllocalImg.visibility = View.GONE
                }

                2 -> {
                    llBtnStyleRadioGroup.visibility = View.GONE
                    lllocalImg.visibility = View.GONE
                }
            }
            x.setText(info.x.toString())
            y.setText(info.y.toString())
            width.setText(info.width.toString())
            height.setText(info.height.toString())
        }
        mOldLayer = info.layer
        return true
    }

    private fun showToast(mstr: String) {
        ToastHelper.showShortToastSafe(mstr)
    }

    private fun updataViewInfo(): Boolean {
        val binding = mBinding ?: return false
        if (!::mConfigDispalyViewEntity.isInitialized) return false
        KLog.v("mConfigDispalyViewEntity.style=${mConfigDispalyViewEntity}")

        // Each field must parse as an Int before anything is written, so "" or "12.5" in any field
        // returns false and leaves the entity unchanged.
        val newX = binding.x.text.toString().toIntOrNull() ?: return false
        val newY = binding.y.text.toString().toIntOrNull() ?: return false
        val newWidth = binding.width.text.toString().toIntOrNull() ?: return false
        val newHeight = binding.height.text.toString().toIntOrNull() ?: return false
        mConfigDispalyViewEntity.x = newX
        mConfigDispalyViewEntity.y = newY
        mConfigDispalyViewEntity.width = newWidth
        mConfigDispalyViewEntity.height = newHeight

        // The tag holds the same entity object that was just edited, so readers of the tag see the
        // new values.
        mMoveLayout.setTag(R.id.tag_view_info, mConfigDispalyViewEntity)

        val leftMargin = mConfigDispalyViewEntity.x
        val topMargin = mConfigDispalyViewEntity.y
        val viewWidth = mConfigDispalyViewEntity.width
        val viewHeight = mConfigDispalyViewEntity.height
        mMoveLayout.setPosition(leftMargin, topMargin, viewWidth, viewHeight)
        // Layers are capped at 10
        if (mConfigDispalyViewEntity.layer > 10) {
            mConfigDispalyViewEntity.layer = 10
        }

        if (mOldLayer != mConfigDispalyViewEntity.layer) {
            mModifyListener?.onLayer(
                mMoveLayout,
                mOldLayer,
                mConfigDispalyViewEntity.layer
            )
        }

        onDismiss()
        return true
    }


    override fun onViewCreated(contentView: View) {
        val binding = FragmentModifyWidgetDisplayBinding.bind(contentView)
        mBinding = binding
        binding.ll.background = App.context.getDrawable(R.drawable.bg_window)
        loadViewInfo()
        // The toast reports whether updataViewInfo accepted and applied the input.
        binding.create.setOnClickListener {
            if (updataViewInfo()) {
                showToast("修改成功")
            } else {
                showToast("修改失败")
            }
        }
        binding.cancel.visibility = View.VISIBLE
        binding.cancel.setOnClickListener {
            dismiss()
        }

        binding.deleteView.visibility = View.VISIBLE
        // Only notifies the listener; this handler does not dismiss the popup.
        binding.deleteView.setOnClickListener {
            mModifyListener?.onDelete(mMoveLayout)
        }

        // Each field's keyboard shows a Done action instead of moving to the next field.
        binding.x.imeOptions = EditorInfo.IME_ACTION_DONE
        binding.y.imeOptions = EditorInfo.IME_ACTION_DONE
        binding.width.imeOptions = EditorInfo.IME_ACTION_DONE
        binding.height.imeOptions = EditorInfo.IME_ACTION_DONE

        binding.localImg.setOnClickListener {
            // On Android 11 and later, without all-files access the user is sent to settings and
            // the picker is not opened; after granting, a second tap is needed.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                if (!Environment.isExternalStorageManager()) {
                    //打开允许所有文件访问权限的设置页
                    val intent = Intent(Settings.ACTION_MANAGE_ALL_FILES_ACCESS_PERMISSION)
                    mFragment?.startActivity(intent)
                    return@setOnClickListener
                }
            }
            // The picked image comes back to the fragment's onActivityResult under
            // UtilAlbum.CHOOSE_PHOTO, not to this popup.
            val intent = Intent("android.intent.action.GET_CONTENT")
            intent.setType("image/*")
            mFragment?.startActivityForResult(intent, UtilAlbum.CHOOSE_PHOTO)
        }
        // Every dismissal, whether by cancel, confirm or outside touch, also destroys the popup,
        // so an instance is not shown again.
        setOnDismissListener(object : BasePopupWindow.OnDismissListener() {
            override fun onDismiss() {
                this@ModifyWidgetDisplayPopup.onDestroy()
            }
        })
    }

    /**
     * Slides in from the top; the dismiss animation slides back out to the top.
     */
    override fun onCreateShowAnimation(): Animation {
        return AnimationHelper.asAnimation()
            .withTranslation(TranslationConfig.FROM_TOP)
            .toShow()
    }

    override fun onCreateDismissAnimation(): Animation {
        return AnimationHelper.asAnimation()
            .withTranslation(TranslationConfig.TO_TOP)
            .toDismiss()
    }

    /**
     * Returns this so it can be chained onto the constructor call.
     */
    fun setModifyListener(modifyListener: ModifyListener): ModifyWidgetDisplayPopup {
        mModifyListener = modifyListener
        return this
    }

    interface ModifyListener {
        fun onDelete(view: View?)
        fun onLayer(moveLayout: MoveLayout?, old: Int, new: Int)
    }
}
