/*
 * Shows a centered popup for editing an image widget held in a MoveLayout. It reads the widget's
 * ConfigImageViewEntity into the input fields, and on confirm it parses them back into that same
 * entity. The popup then stores the entity on the layout, moves and resizes the layout, and
 * reloads the image from the path. mConfigImageViewEntity and mOldLayer are shared by loading,
 * confirming and the top/bottom buttons, and any layer change is reported through ModifyListener.
 * The constructor shows the popup straight away, and the listener is attached afterwards through
 * the chainable setModifyListener.
 */
package com.dortania.cc.ui.fragment.widgets.modify

import android.content.Intent
import android.graphics.drawable.BitmapDrawable
import android.os.Build
import android.os.Environment
import android.provider.Settings
import android.view.Gravity
import android.view.View
import android.view.animation.Animation
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatImageView
import androidx.fragment.app.Fragment
import com.dortania.cc.R
import com.dortania.cc.app.App
import com.dortania.cc.app.util.ToastHelper
import com.dortania.cc.app.util.UtilAlbum
import com.dortania.cc.databinding.FragmentModifyWidgetImageBinding
import com.dortania.cc.ui.fragment.widgets.manager.UpdataWidget
import com.dortania.cc.ui.userdesign.edit.config.ConfigImageViewEntity
import com.dortania.cc.widget.custom.MoveLayout
import razerdp.basepopup.BasePopupWindow
import razerdp.util.animation.AnimationHelper
import razerdp.util.animation.TranslationConfig

/**
 * The fragment is kept so that permission and picker intents can be launched from it, and the
 * MoveLayout is the single widget this popup reads and rewrites.
 */
class ModifyWidgetImagePopup(
    fragment: Fragment?,
    private var mModifyViewType: Int,
    private val mMoveLayout: MoveLayout
) : BasePopupWindow(fragment) {

    //定义监听器
    interface ModifyListener {
        fun onDelete(view: View)
        fun onLayer(moveLayout: MoveLayout, old: Int, new: Int)
    }

    private var mBinding: FragmentModifyWidgetImageBinding? = null

    private var mModifyListener: ModifyListener? = null

    private var mFragment: Fragment? = fragment

    //图片控件的配置
    private lateinit var mConfigImageViewEntity: ConfigImageViewEntity
    /**
     * Layer value captured when the fields are loaded; every layer callback compares against it
     * and passes it as the old value.
     */
    private var mOldLayer = 0

    private var mUrl: String? = null

    init {
        // The content view is set before showPopupWindow, so the bound views exist by the time
        // onViewCreated loads the data.
        setContentView(R.layout.fragment_modify_widget_image)
        setPopupGravity(Gravity.CENTER)
        setAutoMirrorEnable(true)
        showPopupWindow()
    }

    private fun loadViewInfo(): Boolean {
        // If the layout carries no image config, loading stops here and the fields stay empty.
        mConfigImageViewEntity = UpdataWidget.getImageViewConfig(mMoveLayout) ?: return false
        mBinding?.run {
            //显示数据
            url.setText(mConfigImageViewEntity.url)
            x.setText(mConfigImageViewEntity.x.toString())
            y.setText(mConfigImageViewEntity.y.toString())
            width.setText(mConfigImageViewEntity.width.toString())
            height.setText(mConfigImageViewEntity.height.toString())
            mOldLayer = mConfigImageViewEntity.layer
            layer.setText(mOldLayer.toString())
        } ?: return false
        return true
    }

    private fun showToast(msg: String) {
        ToastHelper.showShortToastSafe(msg)
    }

    private fun updataViewInfo(): Boolean {
        //从输入框获取信息
        mBinding?.run {
            //构造数据
            mConfigImageViewEntity.url = url.text.toString()
            // An empty or non-numeric field makes this return false before the view is updated,
            // so the click handler shows its failure toast.
            mConfigImageViewEntity.x = x.text.toString().toIntOrNull() ?: return false
            mConfigImageViewEntity.y = y.text.toString().toIntOrNull() ?: return false
            mConfigImageViewEntity.width = width.text.toString().toIntOrNull() ?: return false
            mConfigImageViewEntity.height = height.text.toString().toIntOrNull() ?: return false
            mConfigImageViewEntity.layer = layer.text.toString().toIntOrNull() ?: return false
        } ?: return false
        //更新视图
        mMoveLayout.setTag(R.id.tag_view_info, mConfigImageViewEntity)
        //更新位置
        mMoveLayout.setPosition(
            mConfigImageViewEntity.x, mConfigImageViewEntity.y,
            mConfigImageViewEntity.width, mConfigImageViewEntity.height
        )
        //更新内容
        val imageView = mMoveLayout.getmSelfView() as AppCompatImageView
        // FIT_XY with the image set as background makes the picture stretch to the width and
        // height typed in.
        imageView.scaleType = ImageView.ScaleType.FIT_XY
        // createFromPath returns null when the path cannot be decoded, and the view is then left
        // with no background.
        imageView.setBackgroundDrawable(BitmapDrawable.createFromPath(mConfigImageViewEntity.url))
        // Layers are capped at 10, the value placeTop uses. For example, an entry of 15 becomes
        // 10, the field is rewritten, and with an old layer of 3 onLayer gets (3, 10).
        if (mConfigImageViewEntity.layer > 10) {
            mConfigImageViewEntity.layer = 10
            mBinding?.layer?.setText(mConfigImageViewEntity.layer.toString())
        }
        if (mOldLayer != mConfigImageViewEntity.layer) {
            mModifyListener?.onLayer(mMoveLayout, mOldLayer, mConfigImageViewEntity.layer)
        }
        onDismiss()
        return true
    }

    override fun onViewCreated(contentView: View) {
        mBinding = FragmentModifyWidgetImageBinding.bind(contentView)

        //加载UI
        mBinding?.run {
            ll.background = App.getContext().getDrawable(R.drawable.bg_window)
            loadViewInfo()
            //创建
            createView.setOnClickListener {
                // The toast reflects only whether every field parsed and a binding existed; the
                // layout is changed only on success.
                if (updataViewInfo())
                    showToast("修改成功")
                else showToast("修改失败")
            }
            //取消
            cancel.visibility = View.VISIBLE
            cancel.setOnClickListener { dismiss() }
            //删除
            deleteView.visibility = View.VISIBLE
            deleteView.setOnClickListener { mModifyListener?.onDelete(mMoveLayout) }

            x.imeOptions = 6
            y.imeOptions = 6
            width.imeOptions = 6
            height.imeOptions = 6
            layer.imeOptions = 6
            localImg.setOnClickListener {
                // isExternalStorageManager exists only from API 30, so older versions go straight
                // to the picker.
                if (Build.VERSION.SDK_INT >= 30) {
                    // 先检查权限是否获取（调用android提供的API，查看是否有"管理所有文件的权限"）
                    if (!Environment.isExternalStorageManager()) {
                        //请求获取外部存储所有管理权限（MANAGE_ALL_FILES_ACCESS_PERMISSION）
                        val intent = Intent(Settings.ACTION_MANAGE_ALL_FILES_ACCESS_PERMISSION)
                        mFragment?.startActivity(intent)
                        // The picker is not opened in this click; the user must grant access and
                        // tap again.
                        return@setOnClickListener
                    }
                }
                val intent = Intent(Intent.ACTION_GET_CONTENT)
                intent.type = "image/*"
                // The chosen image comes back to the fragment under UtilAlbum.CHOOSE_PHOTO, not to
                // this popup.
                mFragment?.startActivityForResult(intent, UtilAlbum.CHOOSE_PHOTO)
            }
            //置于顶层
            placeTop.setOnClickListener {
                // Only the entity and the field change here; the layout itself is not updated
                // until confirm, and mOldLayer is not advanced, so repeated taps report the same
                // old value.
                mConfigImageViewEntity.layer = 10
                mBinding?.layer?.setText(mConfigImageViewEntity.layer.toString())
                if (mOldLayer != mConfigImageViewEntity.layer) {
                    mModifyListener?.onLayer(mMoveLayout, mOldLayer, mConfigImageViewEntity.layer)
                }
            }
            //置于底层
            placeBottom.setOnClickListener {
                // Mirrors placeTop with 1 as the bottom layer.
                mConfigImageViewEntity.layer = 1
                mBinding?.layer?.setText(mConfigImageViewEntity.layer.toString())
                if (mOldLayer != mConfigImageViewEntity.layer) {
                    mModifyListener?.onLayer(mMoveLayout, mOldLayer, mConfigImageViewEntity.layer)
                }
            }
        }

        setOnDismissListener(object : BasePopupWindow.OnDismissListener() {
            override fun onDismiss() {
                // Any dismissal destroys the popup, so each edit needs a new instance.
                this@ModifyWidgetImagePopup.onDestroy()
            }
        })
    }

    /**
     * Slides in from the top, matching the dismiss animation that slides back out to the top.
     */
    override fun onCreateShowAnimation(): Animation {
        return AnimationHelper.asAnimation().withTranslation(TranslationConfig.FROM_TOP).toShow()
    }

    override fun onCreateDismissAnimation(): Animation {
        return AnimationHelper.asAnimation().withTranslation(TranslationConfig.TO_TOP).toDismiss()
    }

    fun setUrl(url: String?): ModifyWidgetImagePopup {
        mUrl = url
        // A null url keeps whatever the field already shows, though mUrl is still cleared.
        url?.let {
            mBinding?.url?.setText(mUrl)
        }
        return this
    }

    //设置监听器
    fun setModifyListener(modifyListener: ModifyListener): ModifyWidgetImagePopup {
        mModifyListener = modifyListener
        return this
    }

}
