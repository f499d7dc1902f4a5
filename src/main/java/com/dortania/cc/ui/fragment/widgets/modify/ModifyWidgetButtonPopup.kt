/*
 * Edits one button hosted in a MoveLayout through a centered popup. On creation the popup binds
 * its layout, reads the button's ConfigButtonViewEntity through UpdataWidget and fills the form,
 * showing form sections by the entity's style: 1 and 2 build shape backgrounds from colors, and 3
 * uses an image file. Colors picked in SelectColorItemPopup are kept as strings in each swatch's
 * tag_color tag, which the save path reads back. Saving writes the form into the entity, restyles
 * the button, repositions the layout, caps the layer and reports layer changes and deletion
 * through ModifyListener. Dismissing the popup destroys it.
 */
package com.dortania.cc.ui.fragment.widgets.modify

import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.StateListDrawable
import android.os.Build
import android.os.Environment
import android.text.TextUtils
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
import com.dortania.cc.app.util.UtilAlbum
import com.dortania.cc.databinding.FragmentModifyWidgetButtonBinding
import com.dortania.cc.ui.fragment.widgets.manager.UpdataWidget
import com.dortania.cc.ui.popup.SelectColorItemPopup
import com.dortania.cc.ui.userdesign.edit.config.ConfigButtonViewEntity
import com.dortania.cc.widget.custom.MoveLayout
import razerdp.basepopup.BasePopupWindow
import razerdp.util.animation.AnimationHelper
import razerdp.util.animation.TranslationConfig

/**
 * popup按键窗口小部件
 */
class ModifyWidgetButtonPopup(
    fragment: Fragment?,
    mModifyViewType: Int,
    moveLayout: MoveLayout,
) : BasePopupWindow(fragment) {

    //  需要修改的视图类型
    private var mModifyViewType = 0

    //  需要修改按键背景的url
    private var mUrl: String? = null

    //  需要修改的视图
    private var mMoveLayout: MoveLayout = moveLayout

    //  需要修改的视图实体信息
    private lateinit var mConfigButtonViewEntity: ConfigButtonViewEntity

    //  旧视图的层级
    private var mOldLayer = 0

    /**
     * Set in onViewCreated; every form read and write goes through it with safe calls, so nothing
     * happens while it is null.
     */
    private var mBinding: FragmentModifyWidgetButtonBinding? = null

    /**
     * Optional receiver of layer changes and delete requests; with none set, those events are
     * simply not reported.
     */
    private var mModifyListener: ModifyListener? = null

    /**
     * Supplies resources for the shape drawables, acts as host for the color pickers and starts
     * the settings and image-picker activities.
     */
    private var mFragment: Fragment? = null


    /**
     * The content view is set before showPopupWindow so that the form exists when the popup first
     * appears.
     */
    init {
        this.mModifyViewType = mModifyViewType
        this.mFragment = fragment

        setContentView(R.layout.fragment_modify_widget_button)
        setPopupGravity(Gravity.CENTER)
        setAutoMirrorEnable(true)
        showPopupWindow()
    }

    /**
     * 加载视图信息
     *
     */
    private fun loadViewInfo(): Boolean {
        //  颜色集合
        val mColorArrayList = App.context.resources.getStringArray(R.array.my_colors).toList()
        // Without a config for this layout, the form is left empty and the method returns false
        // before any listener is attached.
        UpdataWidget.getButtonViewConfig(mMoveLayout)?.let {
            mConfigButtonViewEntity = it
        } ?: return false
        mBinding?.let {

            // Styles 1 and 2 fill the form the same way; style 3 hides the text-style section, and
            // its textSize field is never filled here.
            when (mConfigButtonViewEntity.style) {
                1 -> {
                    it.llDrawableStyle.visibility = View.VISIBLE
                    it.llBtnStyleRadioGroup.visibility = View.GONE
                    it.lllocalImg.visibility = View.GONE
                    it.text.setText(mConfigButtonViewEntity.text)
                    it.textSize.setText(mConfigButtonViewEntity.textSize.toString())
                }
                2 -> {
                    it.llDrawableStyle.visibility = View.VISIBLE
                    it.llBtnStyleRadioGroup.visibility = View.GONE
                    it.lllocalImg.visibility = View.GONE
                    it.text.setText(mConfigButtonViewEntity.text)
                    it.textSize.setText(mConfigButtonViewEntity.textSize.toString())
                }
                // 自定义背景按键
                3 -> {
                    it.lllocalImg.visibility = View.VISIBLE
                    it.llBtnStyleRadioGroup.visibility = View.GONE
                    it.llDrawableStyle.visibility = View.GONE
                    it.llTextStyle.visibility = View.GONE
                    it.text.setText(mConfigButtonViewEntity.text)
                    it.url.setText(mConfigButtonViewEntity.normalUrl)
                }
            }
            // These fields are shared by all styles and are parsed back into integers by
            // updataViewInfo.
            it.x.setText(mConfigButtonViewEntity.x.toString())
            it.y.setText(mConfigButtonViewEntity.y.toString())
            it.width.setText(mConfigButtonViewEntity.width.toString())
            it.height.setText(mConfigButtonViewEntity.height.toString())
            // The layer at load time is kept so a save can tell whether the layer moved, for
            // example from 3 to 5.
            mOldLayer = mConfigButtonViewEntity.layer
            it.layer.setText(mOldLayer.toString())
            // Color.parseColor needs a color string it can parse, such as "#RRGGBB"; the same
            // string is stored in the tag so that saving reuses it as is.
            it.textColor.setBackgroundColor(Color.parseColor(mConfigButtonViewEntity.textColor))
            it.textColor.setTag(R.id.tag_color, mConfigButtonViewEntity.textColor)
            //  背景
            it.normalDrawable.setBackgroundColor(Color.parseColor(mConfigButtonViewEntity.normalDrawable))
            it.normalDrawable.setTag(R.id.tag_color, mConfigButtonViewEntity.normalDrawable)
            //  按下背景
            it.pressDrawable.setBackgroundColor(Color.parseColor(mConfigButtonViewEntity.pressDrawable))
            it.pressDrawable.setTag(R.id.tag_color, mConfigButtonViewEntity.pressDrawable)
        } ?: return false

        //  颜色
        mBinding?.textColor?.setOnClickListener {
            // Each swatch opens its own picker; a picked color updates both the swatch background
            // and its tag, so the last pick is what a save reads.
            SelectColorItemPopup(mFragment).apply {
                this.setColorArrayList(mColorArrayList)
                this.setmItemSelectListener { color ->
                    mBinding?.textColor?.setBackgroundColor(Color.parseColor(color))
                    mBinding?.textColor?.setTag(R.id.tag_color, color)
                }
                this.showPopupWindow()
            }
        }

        mBinding?.normalDrawable?.setOnClickListener {
            SelectColorItemPopup(mFragment).apply {
                this.setColorArrayList(mColorArrayList)
                this.setmItemSelectListener { color ->
                    mBinding?.normalDrawable?.setBackgroundColor(Color.parseColor(color))
                    mBinding?.normalDrawable?.setTag(R.id.tag_color, color)
                }
                this.showPopupWindow()
            }
        }

        mBinding?.pressDrawable?.setOnClickListener {
            SelectColorItemPopup(mFragment).apply {
                this.setColorArrayList(mColorArrayList)
                this.setmItemSelectListener { color ->
                    mBinding?.pressDrawable?.setBackgroundColor(Color.parseColor(color))
                    mBinding?.pressDrawable?.setTag(R.id.tag_color, color)
                }
                this.showPopupWindow()
            }
        }
        return true
    }

    /**
     * Shows the save result as a short toast.
     */
    private fun showToast(msg: String) {
        //  弹出信息
        ToastHelper.showShortToastSafe(msg)
    }

    /**
     *
     * 更新视图信息
     */
    private fun updataViewInfo(): Boolean {
        // Empty or non-numeric position, size or layer text makes this return false.
        if (!::mConfigButtonViewEntity.isInitialized) return false
        // Each style copies text, size and text color into both the entity and the button view,
        // then builds the background its own way.
        mBinding?.apply {
            // 更新
            when (mConfigButtonViewEntity.style) {

                1 -> {
                    //  更新信息
                    mConfigButtonViewEntity.text = text.text.toString()
                    // Here the size field must hold a number, since it is parsed with toInt rather
                    // than toIntOrNull.
                    mConfigButtonViewEntity.textSize = this.textSize.text.toString().toInt()
                    val mButton = mMoveLayout.getmSelfView() as AppCompatTextView
                    mButton.textSize = mConfigButtonViewEntity.textSize.toFloat()
                    mButton.text = mConfigButtonViewEntity.text
                    //  更新字体颜色
                    mConfigButtonViewEntity.textColor = this.textColor.getTag(R.id.tag_color) as String
                    mButton.setTextColor(Color.parseColor(mConfigButtonViewEntity.textColor))
                    //  按键背景
                    val background = mFragment?.resources?.getDrawable(R.drawable.background_shape_rectangle_orange)?.mutate() as GradientDrawable
                    val gdp = mFragment?.resources?.getDrawable(R.drawable.background_shape_rectangle_orange_press)?.mutate() as GradientDrawable
                    val gdn = mFragment?.resources?.getDrawable(R.drawable.background_shape_rectangle_orange)?.mutate() as GradientDrawable
                    mConfigButtonViewEntity.pressDrawable = this.pressDrawable.getTag(R.id.tag_color) as String
                    mConfigButtonViewEntity.normalDrawable = this.normalDrawable.getTag(R.id.tag_color) as String
                    gdp.setColor(Color.parseColor(mConfigButtonViewEntity.pressDrawable))
                    gdn.setColor(Color.parseColor(mConfigButtonViewEntity.normalDrawable))
                    //  设置颜色
                    background.setColor(Color.parseColor(mConfigButtonViewEntity.normalDrawable))
                    //  创建一个新的StateListDrawable
                    val stateList = StateListDrawable()
                    // StateListDrawable picks the first state set that matches, so pressed is
                    // checked before selected, and the empty set, which matches every state, must
                    // come last as the fallback.
                    stateList.addState(intArrayOf(android.R.attr.state_pressed), gdp)
                    stateList.addState(intArrayOf(android.R.attr.state_selected), gdn)
                    stateList.addState(intArrayOf(), background)
                    mButton.background = stateList
                }

                // Same steps as style 1, but the backgrounds come from the key_image_shape
                // resources.
                2 -> {
                    //  更新信息
                    mConfigButtonViewEntity.text = text.text.toString()
                    mConfigButtonViewEntity.textSize = this.textSize.text.toString().toInt()
                    val mButton = mMoveLayout.getmSelfView() as AppCompatTextView
                    mButton.textSize = mConfigButtonViewEntity.textSize.toFloat()
                    mButton.text = mConfigButtonViewEntity.text
                    //  更新字体颜色
                    mConfigButtonViewEntity.textColor = this.textColor.getTag(R.id.tag_color) as String
                    mButton.setTextColor(Color.parseColor(mConfigButtonViewEntity.textColor))
                    //  按键背景
                    val background = mFragment?.resources?.getDrawable(R.drawable.key_image_shape_font)?.mutate() as GradientDrawable
                    val gdp = mFragment?.resources?.getDrawable(R.drawable.key_image_shape_back)?.mutate() as GradientDrawable
                    val gdn = mFragment?.resources?.getDrawable(R.drawable.key_image_shape_font)?.mutate() as GradientDrawable
                    mConfigButtonViewEntity.pressDrawable = this.pressDrawable.getTag(R.id.tag_color) as String
                    mConfigButtonViewEntity.normalDrawable = this.normalDrawable.getTag(R.id.tag_color) as String
                    gdp.setColor(Color.parseColor(mConfigButtonViewEntity.pressDrawable))
                    gdn.setColor(Color.parseColor(mConfigButtonViewEntity.normalDrawable))
                    //  设置颜色
                    background.setColor(Color.parseColor(mConfigButtonViewEntity.normalDrawable))
                    //  创建一个新的StateListDrawable
                    val stateList = StateListDrawable()
                    stateList.addState(intArrayOf(android.R.attr.state_pressed), gdp)
                    stateList.addState(intArrayOf(android.R.attr.state_selected), gdn)
                    stateList.addState(intArrayOf(), background)
                    mButton.background = stateList
                }

                3 -> {
                    //  更新信息
                    mConfigButtonViewEntity.text = text.text.toString()
                    // For style 3 the size field is usually empty because loadViewInfo never fills
                    // it, so an empty or non-numeric value keeps the stored size.
                    mConfigButtonViewEntity.textSize = this.textSize.text.toString().toIntOrNull() ?: mConfigButtonViewEntity.textSize
                    val mButton = mMoveLayout.getmSelfView() as AppCompatTextView
                    mButton.textSize = mConfigButtonViewEntity.textSize.toFloat()
                    mButton.text = mConfigButtonViewEntity.text
                    //  更新字体颜色
                    mConfigButtonViewEntity.textColor = this.textColor.getTag(R.id.tag_color) as String
                    mButton.setTextColor(Color.parseColor(mConfigButtonViewEntity.textColor))
                    //  按键背景
                    if (!TextUtils.isEmpty(this.url.text.toString())) {
                        //  保存新的背景imgUrl
                        mConfigButtonViewEntity.normalUrl = this.url.text.toString()
                        // createFromPath decodes the file at that path and returns null if it
                        // cannot, in which case the button gets a null background.
                        val drawable = Drawable.createFromPath(mConfigButtonViewEntity.normalUrl)
                        mMoveLayout.getmSelfView().setBackgroundDrawable(drawable)
                    }
                }
            }
            //  视图信息
            KLog.v("mConfigButtonViewEntity.style=$mConfigButtonViewEntity")

            // Each return here exits before setPosition and the layer check, even though text,
            // color and background changes above have already been applied.
            mConfigButtonViewEntity.x = x.text.toString().toIntOrNull() ?: return false
            mConfigButtonViewEntity.y = y.text.toString().toIntOrNull() ?: return false
            mConfigButtonViewEntity.width = width.text.toString().toIntOrNull() ?: return false
            mConfigButtonViewEntity.height = height.text.toString().toIntOrNull() ?: return false
            mConfigButtonViewEntity.layer = layer.text.toString().toIntOrNull() ?: return false
            // The entity is stored on the layout as its tag_view_info tag; because this is the
            // same object, the layer cap below also shows up in the tag.
            mMoveLayout.setTag(R.id.tag_view_info, mConfigButtonViewEntity)
            //  设置宽高位置
            mMoveLayout.setPosition(
                mConfigButtonViewEntity.x,
                mConfigButtonViewEntity.y,
                mConfigButtonViewEntity.width,
                mConfigButtonViewEntity.height
            )
            //  层级判断
            if (mConfigButtonViewEntity.layer > 10) {
                // Layers above 10 are capped, for example an entry of 15 becomes 10 and the field
                // is rewritten to show 10; values of 10 or less, including negatives, pass
                // through.
                mConfigButtonViewEntity.layer = 10
                layer?.setText(mConfigButtonViewEntity.layer.toString())
            }
            //  新旧层数不相等时通知
            if (mOldLayer != mConfigButtonViewEntity.layer) {
                // The comparison uses the capped value, so going from layer 3 to an entry of 15
                // reports onLayer(layout, 3, 10).
                mModifyListener?.onLayer(mMoveLayout, mOldLayer, mConfigButtonViewEntity.layer)
            }
        } ?: return false
        // Reached only after a complete save; a save that returns false leaves the popup open.
        onDismiss()
        return true
    }


    /**
     * popup被加载
     *
     * @param contentView View
     */
    override fun onViewCreated(contentView: View) {
        // Binds the layout set in init, then fills the form and attaches every handler.
        mBinding = FragmentModifyWidgetButtonBinding.bind(contentView)

        mBinding?.apply {

            //  背景
            ll.background = App.context.getDrawable(R.drawable.bg_window)
            //  信息视图
            loadViewInfo()

            //  保存
            createView.setOnClickListener {
                // A false result from updataViewInfo covers a missing entity, a missing binding
                // and any non-numeric position, size or layer.
                if (updataViewInfo()) {
                    showToast("修改成功")
                } else {
                    showToast("修改失败")
                }
            }
            //  取消
            cancel.visibility = View.VISIBLE
            // Cancel closes the popup without writing anything, so values typed so far are
            // dropped.
            cancel.setOnClickListener {
                dismiss()
            }
            //  删除
            deleteView.visibility = View.VISIBLE
            deleteView.setOnClickListener {
                // Delete only notifies the listener with the MoveLayout; the popup does not close
                // itself here.
                mModifyListener?.onDelete(mMoveLayout)
            }
            //  键盘显示完成按钮
            x.imeOptions = EditorInfo.IME_ACTION_DONE
            // Each numeric field shows a Done action on the soft keyboard.
            y.imeOptions = EditorInfo.IME_ACTION_DONE
            width.imeOptions = EditorInfo.IME_ACTION_DONE
            height.imeOptions = EditorInfo.IME_ACTION_DONE
            layer.imeOptions = EditorInfo.IME_ACTION_DONE
            //  选择图片
            localImg.setOnClickListener {
                // On API 30 and later without all-files access, the settings screen opens instead
                // of the picker, and the user has to tap again after granting access.
                if (Build.VERSION.SDK_INT >= 30) {
                    if (!Environment.isExternalStorageManager()) {

                        // 安卓11及以上但没有被授予管理所有文件的权限，跳转到授权页面
                        var intent = Intent("android.settings.MANAGE_ALL_FILES_ACCESS_PERMISSION")
                        mFragment?.startActivity(intent)
                        return@setOnClickListener
                    }
                }


                //  创建一个Intent
                val intent = Intent(Intent.ACTION_GET_CONTENT)
                //  类型是图片
                intent.type = "image/*"
                // The picker result goes to the fragment under UtilAlbum.CHOOSE_PHOTO, not to this
                // popup; setUrl can write a path into the url field.
                mFragment?.startActivityForResult(intent, UtilAlbum.CHOOSE_PHOTO)
            }

            //  锁定触摸
            isLock.setOnCheckedChangeListener { _, _ ->
                mMoveLayout.setLock(isLock.isChecked)
            }


        }

        //  设置关闭回调，关闭时销毁
        setOnDismissListener(object : BasePopupWindow.OnDismissListener() {
            // Any dismiss, whether from cancel, a save or an outside touch, destroys the popup, so
            // it cannot be shown again and a new instance is needed.
            override fun onDismiss() {
                onDestroy()
            }
        })
    }


    /**
     * On create show animation [Animation]
     *
     * @return [Animation]
     */
    override fun onCreateShowAnimation(): Animation {
        // The popup slides in from the top.
        return AnimationHelper.asAnimation()
            .withTranslation(TranslationConfig.FROM_TOP)
            .toShow()
    }

    /**
     * The popup slides back out to the top, mirroring the show animation.
     */
    override fun onCreateDismissAnimation(): Animation {
        return AnimationHelper.asAnimation()
            .withTranslation(TranslationConfig.TO_TOP)
            .toDismiss()
    }

    /**
     * The value is always kept in mUrl, but it reaches the url field only when the url is non-null
     * and the binding already exists.
     */
    fun setUrl(mUrl: String?): ModifyWidgetButtonPopup {
        this.mUrl = mUrl
        //  背景URL
        if (mUrl != null) {
            mBinding?.url?.setText(mUrl)
        }
        return this
    }

    //  修改
    fun setModifyListener(mModifyListener: ModifyListener): ModifyWidgetButtonPopup {
        // Returns this so the call can be chained after the constructor.
        this.mModifyListener = mModifyListener
        return this
    }

    //  修改接口
    interface ModifyListener {
        /**
         * Gets the layout together with the layer from load time and the capped layer after the
         * save.
         */
        fun onLayer(moveLayout: MoveLayout, oldPosition: Int, newPosition: Int)
        /**
         * Gets the MoveLayout this popup was built for.
         */
        fun onDelete(view: View)
    }

}
