/*
 * Edits the settings of one progress-bar widget that already sits on the edit page. It keeps them
 * in a ConfigProgressBarEntity and pushes each change to the live seek bar held by the widget's
 * MoveLayout. setMoveLayout loads the widget's config and seek-bar reference. initView then fills
 * every field from mConfig as it stands at that moment, so setMoveLayout needs to come first for
 * the fields to show the widget's own values. Most text fields are checked and written back to
 * mConfig from focus-change listeners, and the buttons commit a pending edit by taking focus. The
 * fragment registers with NettyClient and asks for variable data when its view is set up, toasts
 * on a save reply, and unregisters in onDestroy.
 */
package com.dortania.cc.ui.fragment.widgets.modify

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.provider.Settings
import android.text.TextUtils
import android.view.View
import com.dortania.cc.R
import com.dortania.cc.app.and
import com.dortania.cc.app.base.BaseFragment
import com.dortania.cc.app.client.NettyClient
import com.dortania.cc.app.ext.showMessage
import com.dortania.cc.app.spirit.protocol.PacketCodeC
import com.dortania.cc.app.util.ByteUtil
import com.dortania.cc.app.util.ExpressionUtils
import com.dortania.cc.app.util.KLog
import com.dortania.cc.app.util.UtilAlbum
import com.dortania.cc.app.util.WindowUtil
import com.dortania.cc.common.seekbar.RangeSeekBar
import com.dortania.cc.common.seekbar.Utils
import com.dortania.cc.common.seekbar.VerticalRangeSeekBar
import com.dortania.cc.databinding.FragmentWidgetProgressBarBinding
import com.dortania.cc.hardware.protocol.TypeConfig
import com.dortania.cc.spirit.protocol.Packet
import com.dortania.cc.ui.activity.EditActivity
import com.dortania.cc.ui.fragment.widgets.manager.CommonWidgetUtils
import com.dortania.cc.ui.fragment.widgets.manager.UpdataWidget
import com.dortania.cc.ui.popup.SelectColorItemPopup
import com.dortania.cc.ui.popup.SelectItemPopup
import com.dortania.cc.ui.userdesign.edit.config.CacheDeviceConfigUtil
import com.dortania.cc.ui.userdesign.edit.config.ConfigProgressBarEntity
import com.dortania.cc.viewmodel.WidgetProgressBarViewModel
import com.dortania.cc.widget.custom.DragView
import com.dortania.cc.widget.custom.MoveLayout
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.Permission
import com.hjq.permissions.XXPermissions

class ModifyWidgetProgressBarFragment :
    BaseFragment<WidgetProgressBarViewModel, FragmentWidgetProgressBarBinding>(), NettyClient.OnReceiveMessageListener {
    /**
     * Set in initView from mActivity. Used to reach the user edit page's drag layers for layer
     * moves and deletion, and to close the right drawer.
     */
    private lateinit var editActivity: EditActivity

    /**
     * The container of the widget being edited. It stays null until setMoveLayout gets a non-null
     * argument, and every position, lock and layer update is skipped while it is null.
     */
    private var mMoveLayout: MoveLayout? = null

    /**
     * Only one of these two references is set by setMoveLayout, chosen by style. With style 3
     * neither is set, so the colour, text size and range listeners leave the view alone.
     */
    private var mRangeSeekBar: RangeSeekBar? = null

    private var mVerticalRangeSeekBar: VerticalRangeSeekBar? = null

    private lateinit var mSelectColorItemPopup: SelectColorItemPopup

    private lateinit var selectItemPopup: SelectItemPopup

    /**
     * These pairs serve twice: as the size written when a style is picked in the style radio
     * group, and as the floor the width and height listeners enforce. For example, with style 2 a
     * typed height of 100 is raised to 120.
     */
    private val DEFAULT_STYLE1_WIDTH = 160

    private val DEFAULT_STYLE1_HEIGHT = 160

    private val DEFAULT_STYLE2_WIDTH = 160

    private val DEFAULT_STYLE2_HEIGHT = 120

    private val DEFAULT_STYLE3_WIDTH = 160

    private val DEFAULT_STYLE3_HEIGHT = 80

    /**
     * A null argument changes nothing. If UpdataWidget returns no config, mConfig keeps its
     * previous value while the layout is still taken.
     */
    fun setMoveLayout(moveLayout: MoveLayout?){
        moveLayout ?.let {
            mMoveLayout = moveLayout

            UpdataWidget.getProgressBarViewConfig(it) ?.let { config ->
                mConfig = config
            }

            if (mConfig.style == CommonWidgetUtils.STYLE_1) {
                // The self view must really be a RangeSeekBar for style 1 and a
                // VerticalRangeSeekBar for style 2, or the cast throws ClassCastException.
                mRangeSeekBar = moveLayout.getmSelfView() as RangeSeekBar
            } else if (mConfig.style == CommonWidgetUtils.STYLE_2) {
                mVerticalRangeSeekBar = moveLayout.getmSelfView() as VerticalRangeSeekBar
            }
        }
    }

    /**
     * Starts as a default entity and is replaced by setMoveLayout. Every listener in initView
     * reads and writes this one property rather than a captured copy.
     */
    private var mConfig = ConfigProgressBarEntity()

    /**
     * Wires the lock, modify, delete and cancel buttons. It is called at the end of initView.
     */
    private fun modifyBtns() {
        // The checkbox is set before its listener is attached, so this initial sync does not run
        // the listener.
        mDatabind.lock.isChecked = mConfig.isLock

        mMoveLayout ?.let {
            it.setLock(mConfig.isLock)
        }

        mDatabind.lock.setOnCheckedChangeListener { _, b ->
            mConfig.isLock = b

            mMoveLayout ?.let {
                it.setLock(b)
            }
        }

        // Taking focus from touch moves focus off any EditText that is being edited. That fires
        // the field's focus-change listener, which validates the text and stores it, so this
        // button has no other action.
        mDatabind.modify.setOnClickListener {
            mDatabind.modify.isFocusable = true
            mDatabind.modify.requestFocusFromTouch()
        }

        mDatabind.delete.setOnClickListener {
            mDatabind.delete.isFocusable = true
            mDatabind.delete.requestFocusFromTouch()

            // The delete and cancel buttons grab focus the same way first, so a pending field edit
            // is stored before the widget is removed or the drawer closes.
            mMoveLayout ?:return@setOnClickListener

            // Searches each layer for the layout, removes it from the first one that holds it,
            // closes the drawer and stops. If no layer holds it, the drawer stays open.
            editActivity.mUserEditPageFragment ?.userDragViews ?.forEach {
                if (it.indexOfChild(mMoveLayout!!) != -1) {
                    it.removeView(mMoveLayout!!)
                    editActivity.closeDrawerRight()

                    return@setOnClickListener
                }
            }
        }

        mDatabind.cancel.setOnClickListener {
            mDatabind.cancel.isFocusable = true
            mDatabind.cancel.requestFocusFromTouch()

            editActivity.closeDrawerRight()
        }

    }

    /**
     * 修改控件层级
     */
    private fun modifyLayer(newLayer: Int) {
        // Moves the widget between layers. newLayer is zero-based, so layer 1 maps to index 0 and
        // layer 10 to index 9. If the layout has no DragView parent, nothing is moved.
        val dragView = mMoveLayout ?.parent as DragView?

        dragView ?. let {
            // The view is detached from its current layer before being added to the target,
            // because a View can have only one parent at a time.
            it.removeView(mMoveLayout!!)

            editActivity.mUserEditPageFragment ?.userDragViews ?.let { userDragViews ->
                userDragViews[newLayer] ?.let { dragView1 ->
                    dragView1.addView(mMoveLayout)
                }
            }
        }
    }

    /**
     * Shows only the modify panel and hides the style radio group, so in this fragment the style
     * can be set only by the code path below, not by the user.
     */
    override fun initView(savedInstanceState: Bundle?) {
        mDatabind.viewmodel = mViewModel

        mDatabind.llCreate.visibility = View.GONE
        mDatabind.llModify.visibility = View.VISIBLE
        mDatabind.llBtnStyleRadioGroup.visibility = View.GONE

        editActivity = mActivity as EditActivity
        initView()

        // The listener is registered before the request is written, so a reply can reach
        // onMessage.
        NettyClient.addOnReceiveMessageListener(this)

        NettyClient.writeAndFlush(
            PacketCodeC.getVeriableAssignmentControl(1)
        )
    }

    private fun initView() {
        // Builds one label per configured host, numbered from 1. For example, a first host with id
        // 5 and name A gives "主机1:5(A)". The list index is what is stored as actionDevice.
        val hostListEntity = CacheDeviceConfigUtil.getConfigHostListDatasEntity(true)

        val actionNames = ArrayList<String>()
        hostListEntity ?. let {
            for ((index, value) in it.deviceInfoEntitys.withIndex()) {
                actionNames.add("主机${index + 1}:${value.id}(${value.name})")
            }
        }
        // With no hosts, a message is shown and the action device field is left unfilled further
        // down.
        if (actionNames.size == 0) {
            showMessage("请添加主机！")
        }

        // The indicators show whole numbers. The progress min/max listeners later switch the live
        // bar to a percent format when the show type is 1.
        mDatabind.style1View.setIndicatorTextDecimalFormat("0")
        mDatabind.style2View.setIndicatorTextDecimalFormat("0")

        //控件样式
        mDatabind.btnStyleRadioGroup.setOnCheckedChangeListener { group, checkedId ->
            when(checkedId) {
                // Picking style 1 shows its preview, hides the other preview and the local image
                // row, resets the size to 160 x 160 and writes those numbers into the size fields.
                R.id.style1 ->{
                    mDatabind.style1View.visibility = View.VISIBLE

                    mDatabind.style2View.visibility = View.GONE

                    mDatabind.lllocalImg.visibility = View.GONE

                    mConfig.style = CommonWidgetUtils.STYLE_1

                    mConfig.width = DEFAULT_STYLE1_WIDTH
                    mConfig.height = DEFAULT_STYLE1_HEIGHT

                    mDatabind.width.setText(mConfig.width.toString())
                    mDatabind.height.setText(mConfig.height.toString())
                }
                // Style 2 follows the same steps with a 160 x 120 default.
                R.id.style2 ->{
                    mDatabind.style1View.visibility = View.GONE

                    mDatabind.style2View.visibility = View.VISIBLE

                    mDatabind.lllocalImg.visibility = View.GONE

                    mConfig.style = CommonWidgetUtils.STYLE_2

                    mConfig.width = DEFAULT_STYLE2_WIDTH
                    mConfig.height = DEFAULT_STYLE2_HEIGHT

                    mDatabind.width.setText(mConfig.width.toString())
                    mDatabind.height.setText(mConfig.height.toString())
                }
                else -> {
                    // btn_style3 has no case here, so checking it only logs and leaves mConfig's
                    // style and size as they were.
                    KLog.e("checkedId error!")
                }
            }
        }

        // check() runs the listener above, which sets the style's default size; the saved width and
        // height are put back after it.
        val savedWidth = mConfig.width
        val savedHeight = mConfig.height
        // A style value other than 1, 2 or 3 checks no button, so no preview is made visible here.
        when(mConfig.style) {
            CommonWidgetUtils.STYLE_1 -> {
                mDatabind.btnStyleRadioGroup.check(R.id.style1)
            }
            CommonWidgetUtils.STYLE_2 -> {
                mDatabind.btnStyleRadioGroup.check(R.id.style2)
            }
            CommonWidgetUtils.STYLE_3 -> {
                mDatabind.btnStyleRadioGroup.check(R.id.btn_style3)
            }
        }
        mConfig.width = savedWidth
        mConfig.height = savedHeight

        // Each entry in the colour array must be a string Color.parseColor accepts, such as
        // #RRGGBB; any other string makes parseColor throw IllegalArgumentException.
        val arrayColors = resources.getStringArray(R.array.my_colors)
        val colorList = arrayColors.toList()
        //进度颜色
        mDatabind.progressDrawable.setBackgroundColor(Color.parseColor(mConfig.progressDrawable))
        // A new popup is built on each click. Picking a colour updates the swatch and mConfig,
        // then repaints whichever seek bar matches the style.
        mDatabind.progressDrawable.setOnClickListener {
            mSelectColorItemPopup = SelectColorItemPopup(this)
            mSelectColorItemPopup.setColorArrayList(colorList)
            mSelectColorItemPopup.setmItemSelectListener { color ->
                mDatabind.progressDrawable.setBackgroundColor(Color.parseColor(color))

                mConfig.progressDrawable = color

                if(mConfig.style == CommonWidgetUtils.STYLE_1) {
                    mRangeSeekBar ?.setProgressDefaultColor(Color.parseColor(mConfig.progressDrawable))
                    mRangeSeekBar ?.invalidate()
                } else if (mConfig.style == CommonWidgetUtils.STYLE_2) {
                    mVerticalRangeSeekBar ?.setProgressDefaultColor(Color.parseColor(mConfig.progressDrawable))
                    mVerticalRangeSeekBar ?.invalidate()
                }
            }
        }

        //文字颜色
        mDatabind.textColor.setBackgroundColor(Color.parseColor(mConfig.textColor))
        // The text colour applies both to the tick mark labels and to the left thumb's indicator
        // text, then the bar is redrawn.
        mDatabind.textColor.setOnClickListener {
            mSelectColorItemPopup = SelectColorItemPopup(this)
            mSelectColorItemPopup.setColorArrayList(colorList)
            mSelectColorItemPopup.setmItemSelectListener { color ->
                mDatabind.textColor.setBackgroundColor(Color.parseColor(color))

                mConfig.textColor = color

                if(mConfig.style == CommonWidgetUtils.STYLE_1) {
                    mRangeSeekBar ?.setTickMarkTextColor(Color.parseColor(mConfig.textColor))
                    mRangeSeekBar ?.leftSeekBar ?. setIndicatorTextColor(Color.parseColor(mConfig.textColor))
                    mRangeSeekBar ?.invalidate()
                } else if (mConfig.style == CommonWidgetUtils.STYLE_2) {
                    mVerticalRangeSeekBar ?.setTickMarkTextColor(Color.parseColor(mConfig.textColor))
                    mVerticalRangeSeekBar ?.leftSeekBar ?. setIndicatorTextColor(Color.parseColor(mConfig.textColor))
                    mVerticalRangeSeekBar ?.invalidate()
                }
            }

        }

        //文字大小
        mDatabind.textSize.setText(mConfig.textSize.toString())
        // hasFocus is ignored, so the value is stored on both gaining and losing focus.
        mDatabind.textSize.setOnFocusChangeListener { v, hasFocus ->
            val content = mDatabind.textSize.text.toString()
            // A number below 10 is replaced by 12, not 10: typing 8 stores 12, while typing 10
            // stores 10. Text that is not a number shows a toast and restores the stored size.
            if(content.toIntOrNull() != null) {
                mConfig.textSize = content.toInt()

                if(mConfig.textSize < 10) {
                    mConfig.textSize = 12

                    mDatabind.textSize.setText(mConfig.textSize.toString())
                }

            } else {
                showToast("禁止输入为空")

                mDatabind.textSize.setText(mConfig.textSize.toString())
            }

            if(mConfig.style == CommonWidgetUtils.STYLE_1) {
                // textSize is kept in dp and converted to pixels by Utils.dp2px before it reaches
                // the seek bar.
                mRangeSeekBar ?.setTickMarkTextSize(Utils.dp2px(context, mConfig.textSize))
                mRangeSeekBar ?.leftSeekBar ?. setIndicatorTextSize(Utils.dp2px(context, mConfig.textSize))
                mRangeSeekBar ?.invalidate()
            } else if (mConfig.style == CommonWidgetUtils.STYLE_2) {
                mVerticalRangeSeekBar ?.setTickMarkTextSize(Utils.dp2px(context, mConfig.textSize))
                mVerticalRangeSeekBar ?.leftSeekBar ?. setIndicatorTextSize(Utils.dp2px(context, mConfig.textSize))
                mVerticalRangeSeekBar ?.invalidate()
            }
        }

        //宽度
        mDatabind.width.setText(mConfig.width.toString())
        // Non-empty text that does not parse keeps the old width and rewrites the field with it.
        // Empty text shows a toast instead.
        mDatabind.width.setOnFocusChangeListener { v, hasFocus ->
            val content = mDatabind.width.text.toString()
            if(!TextUtils.isEmpty(content)) {
                mConfig.width = content.toIntOrNull() ?: mConfig.width.also { mDatabind.width.setText(it.toString()) }

                // Floors by style value 1, 2 or 3; for example, with style 1 a width of 100
                // becomes 160. Any other style value gets no floor.
                when(mConfig.style) {
                    1 -> {
                        if(mConfig.width < DEFAULT_STYLE1_WIDTH) {
                            mConfig.width = DEFAULT_STYLE1_WIDTH

                            mDatabind.width.setText(mConfig.width.toString())

                        }
                    }
                    2 -> {
                        if(mConfig.width < DEFAULT_STYLE2_WIDTH) {
                            mConfig.width = DEFAULT_STYLE2_WIDTH

                            mDatabind.width.setText(mConfig.width.toString())

                        }
                    }
                    3 -> {
                        if(mConfig.width < DEFAULT_STYLE3_WIDTH) {
                            mConfig.width = DEFAULT_STYLE3_WIDTH

                            mDatabind.width.setText(mConfig.width.toString())
                        }
                    }
                }

            } else {
                showToast("禁止输入为空")

                mDatabind.width.setText(mConfig.width.toString())
            }

            // The whole rectangle is reapplied from mConfig even when only the width changed, so
            // x, y and height must already hold valid values.
            mMoveLayout ?.setPosition(mConfig.x, mConfig.y, mConfig.width, mConfig.height)
        }

        //高度
        mDatabind.height.setText(mConfig.height.toString())
        // Same rules as width, with the height floors. For example, with style 3 a height of 50
        // becomes 80.
        mDatabind.height.setOnFocusChangeListener { v, hasFocus ->
            val content = mDatabind.height.text.toString()
            if(content.toIntOrNull() != null) {
                mConfig.height = content.toInt()

                when(mConfig.style) {
                    1 -> {
                        if(mConfig.height < DEFAULT_STYLE1_HEIGHT) {
                            mConfig.height = DEFAULT_STYLE1_HEIGHT

                            mDatabind.height.setText(mConfig.height.toString())

                        }
                    }
                    2 -> {
                        if(mConfig.height < DEFAULT_STYLE2_HEIGHT) {
                            mConfig.height = DEFAULT_STYLE2_HEIGHT

                            mDatabind.height.setText(mConfig.height.toString())

                        }
                    }
                    3 -> {
                        if(mConfig.height < DEFAULT_STYLE3_HEIGHT) {
                            mConfig.height = DEFAULT_STYLE3_HEIGHT

                            mDatabind.height.setText(mConfig.height.toString())
                        }
                    }
                }
            } else {
                showToast("禁止输入为空")

                mDatabind.height.setText(mConfig.height.toString())
            }

            mMoveLayout ?.setPosition(mConfig.x, mConfig.y, mConfig.width, mConfig.height)
        }

        //坐标x
        mDatabind.x.setText(mConfig.x.toString())
        // x and y have no range check, so negative or off-screen positions are stored and applied
        // as typed.
        mDatabind.x.setOnFocusChangeListener { v, hasFocus ->
            val content = mDatabind.x.text.toString()
            if(content.toIntOrNull() != null) {
                mConfig.x = content.toInt()
            } else {
                showToast("禁止输入为空")

                mDatabind.x.setText(mConfig.x.toString())
            }

            mMoveLayout ?.setPosition(mConfig.x, mConfig.y, mConfig.width, mConfig.height)
        }

        //坐标y
        mDatabind.y.setText(mConfig.y.toString())
        mDatabind.y.setOnFocusChangeListener { v, hasFocus ->
            val content = mDatabind.y.text.toString()
            if(content.toIntOrNull() != null) {
                mConfig.y = content.toInt()
            } else {
                showToast("禁止输入为空")

                mDatabind.y.setText(mConfig.y.toString())
            }

            mMoveLayout ?.setPosition(mConfig.x, mConfig.y, mConfig.width, mConfig.height)
        }

        //设定初始结果
        mDatabind.initVeriableResult.setText(mConfig.initVeriableResult.toString())
        // A new initial result is run through rtCalculate, so the low and high byte values are
        // recomputed from the current formula.
        mDatabind.initVeriableResult.setOnFocusChangeListener { v, hasFocus ->
            val content = mDatabind.initVeriableResult.text.toString()
            if(content.toIntOrNull() != null) {
                mConfig.initVeriableResult = content.toInt()
                rtCalculate()
            } else {
                showToast("禁止输入为空")

                mDatabind.initVeriableResult.setText(mConfig.initVeriableResult.toString())
            }
        }

        //启用高位字节
        mDatabind.isEnableHighByte.isChecked = mConfig.isEnableHighByte
        // The high-byte rows are shown only when high byte is enabled. The listener below applies
        // the same rule whenever the checkbox changes.
        if(mConfig.isEnableHighByte) {
            mDatabind.initVeriableH.visibility = View.VISIBLE
            mDatabind.initVeriableIdH.visibility = View.VISIBLE
            mDatabind.initVeriableValueH.visibility = View.VISIBLE
        } else {
            mDatabind.initVeriableH.visibility = View.GONE
            mDatabind.initVeriableIdH.visibility = View.GONE
            mDatabind.initVeriableValueH.visibility = View.GONE
        }
        mDatabind.isEnableHighByte.setOnCheckedChangeListener { group, isChecked ->
            mConfig.isEnableHighByte = isChecked
            if(mConfig.isEnableHighByte) {
                mDatabind.initVeriableH.visibility = View.VISIBLE
                mDatabind.initVeriableIdH.visibility = View.VISIBLE
                mDatabind.initVeriableValueH.visibility = View.VISIBLE
            } else {
                mDatabind.initVeriableH.visibility = View.GONE
                mDatabind.initVeriableIdH.visibility = View.GONE
                mDatabind.initVeriableValueH.visibility = View.GONE
            }
        }

        //启用符号位
        mDatabind.isEnableSymbol.isChecked = mConfig.isEnableSymbol
        // Only stored. Nothing here uses it in a calculation.
        mDatabind.isEnableSymbol.setOnCheckedChangeListener { group, isChecked ->
            mConfig.isEnableSymbol = isChecked
        }
        //转换公式
        mDatabind.conversionFormulaP.setText(mConfig.conversionFormulaP)
        // The formula is stored only through rtCalculate, and only when it evaluates. A formula
        // that fails leaves the previous one in mConfig.
        mDatabind.conversionFormulaP.setOnFocusChangeListener { v, hasFocus ->
            rtCalculate()
        }

        //转换公式
        mDatabind.conversionFormulaB.setText(mConfig.conversionFormulaB.toString())
        // Stored as plain text without evaluation. Empty text shows a toast and brings back the
        // stored value.
        mDatabind.conversionFormulaB.setOnFocusChangeListener { v, hasFocus ->
            val content = mDatabind.conversionFormulaB.text.toString()
            if(!TextUtils.isEmpty(content)) {
                mConfig.conversionFormulaB = content
            } else {
                showToast("禁止输入为空")

                mDatabind.conversionFormulaB.setText(mConfig.conversionFormulaB.toString())
            }
        }
        //初始变量类型
        mDatabind.initVeriableType.setText(TypeConfig.INIT_VARIABLE_TYPE[mConfig.initVeriableType])
        // The type's index in INIT_VARIABLE_TYPE is what is stored.
        mDatabind.initVeriableType.setOnClickListener {
            selectItemPopup = SelectItemPopup(this)
            selectItemPopup.setStringArrayList("初始变量类型", TypeConfig.INIT_VARIABLE_TYPE)
            selectItemPopup.setmItemSelectListener { position ->
                mDatabind.initVeriableType.setText(TypeConfig.INIT_VARIABLE_TYPE[position])
                mConfig.initVeriableType = position

                // Choosing type 1 sends a request for both the low and the high variable id. With
                // type 0, requests are sent instead when a single id is picked below.
                if(mConfig.initVeriableType == 1) {
                    NettyClient.writeAndFlush(
                        PacketCodeC.getVeriableAssignmentControl(
                            mConfig.initVeriableIdL
                        )
                    )
                    NettyClient.writeAndFlush(
                        PacketCodeC.getVeriableAssignmentControl(
                            mConfig.initVeriableIdH
                        )
                    )
                }
            }
        }

        //初始变量号低位
        val veriableIds = ArrayList<String>()
        // The label index equals the variable number, so labels run from 变量0 to 变量99. The stored
        // ids index this list, so they need to lie in 0..99.
        for (i in 0..99) {
            veriableIds.add("变量${i}")
        }

        mDatabind.initVeriableIdL.setText(veriableIds[mConfig.initVeriableIdL])
        mDatabind.initVeriableIdL.setOnClickListener {
            selectItemPopup = SelectItemPopup(this)
            selectItemPopup.setStringArrayList("变量设置", veriableIds)
            selectItemPopup.setmItemSelectListener { position ->
                mDatabind.initVeriableIdL.setText(veriableIds[position])
                mConfig.initVeriableIdL = position

                // Only type 0 sends a request on each pick. Under type 1 the new id is stored but
                // not requested until the type is chosen again.
                if(mConfig.initVeriableType == 0) {
                    NettyClient.writeAndFlush(
                        PacketCodeC.getVeriableAssignmentControl(
                            mConfig.initVeriableIdL
                        )
                    )
                }
            }
        }
        //初始变量号高位
        mDatabind.initVeriableIdH.setText(veriableIds[mConfig.initVeriableIdH])
        mDatabind.initVeriableIdH.setOnClickListener {
            selectItemPopup = SelectItemPopup(this)
            selectItemPopup.setStringArrayList("变量设置", veriableIds)
            selectItemPopup.setmItemSelectListener { position ->
                mDatabind.initVeriableIdH.setText(veriableIds[position])
                mConfig.initVeriableIdH = position

                if(mConfig.initVeriableType == 0) {
                    NettyClient.writeAndFlush(
                        PacketCodeC.getVeriableAssignmentControl(
                            mConfig.initVeriableIdH
                        )
                    )
                }
            }
        }

        //数值类型
        mDatabind.progressShowType.setText(TypeConfig.PROGRESS_SHOW_TYPE[mConfig.progressShowType])
        // Only stored. The live bar's format and range are rebuilt only when the progress min or
        // max field's focus changes.
        mDatabind.progressShowType.setOnClickListener {
            selectItemPopup = SelectItemPopup(this)
            selectItemPopup.setStringArrayList("数值类型", TypeConfig.PROGRESS_SHOW_TYPE)
            selectItemPopup.setmItemSelectListener { position ->
                mDatabind.progressShowType.setText(TypeConfig.PROGRESS_SHOW_TYPE[position])
                mConfig.progressShowType = position
            }
        }

        //进度下限
        mDatabind.progressMin.setText(mConfig.progressMin.toString())
        // After the value is stored, the bar's labels, range and progress are rebuilt. With show
        // type 1, values are scaled to fractions with a percent indicator: min 20, max 80 and
        // result 50 give range 0.2..0.8, progress 0.5 and ticks "20%" and "80%". Otherwise the raw
        // numbers are used. Min is not checked against max.
        mDatabind.progressMin.setOnFocusChangeListener { v, hasFocus ->
            val content = mDatabind.progressMin.text.toString()
            if(content.toIntOrNull() != null) {
                mConfig.progressMin = content.toInt()
            } else {
                showToast("禁止输入为空")

                mDatabind.progressMin.setText(mConfig.progressMin.toString())
            }

            if(mConfig.style == CommonWidgetUtils.STYLE_1) {
                val tickMarks = arrayOfNulls<CharSequence>(2)
                if(mConfig.progressShowType == 1) {
                    mRangeSeekBar ?.leftSeekBar ?.setIndicatorTextDecimalFormat("0%")
                    tickMarks[0] = "${mConfig.progressMin}%"
                    tickMarks[1] = "${mConfig.progressMax}%"
                    mRangeSeekBar ?.setTickMarkTextArray(tickMarks)
                    mRangeSeekBar ?.setRange(
                        mConfig.progressMin / 100.0f,
                        mConfig.progressMax / 100.0f
                    )
                    mRangeSeekBar ?.setProgress(
                        mConfig.initVeriableResult / 100.0f
                    )
                } else {
                    mRangeSeekBar ?.leftSeekBar ?.setIndicatorTextDecimalFormat("0")
                    tickMarks[0] = "${mConfig.progressMin}"
                    tickMarks[1] = "${mConfig.progressMax}"
                    mRangeSeekBar ?.setTickMarkTextArray(tickMarks)
                    mRangeSeekBar ?.setRange(
                        mConfig.progressMin.toFloat(),
                        mConfig.progressMax.toFloat()
                    )
                    mRangeSeekBar ?.setProgress(
                        mConfig.initVeriableResult.toFloat()
                    )
                }
            } else if (mConfig.style == CommonWidgetUtils.STYLE_2) {
                val tickMarks = arrayOfNulls<CharSequence>(2)
                if(mConfig.progressShowType == 1) {
                    mVerticalRangeSeekBar ?.leftSeekBar ?.setIndicatorTextDecimalFormat("0%")
                    tickMarks[0] = "${mConfig.progressMin}%"
                    tickMarks[1] = "${mConfig.progressMax}%"
                    mVerticalRangeSeekBar ?.setTickMarkTextArray(tickMarks)
                    mVerticalRangeSeekBar ?.setRange(
                        mConfig.progressMin / 100.0f,
                        mConfig.progressMax / 100.0f
                    )
                    mVerticalRangeSeekBar ?.setProgress(
                        mConfig.initVeriableResult / 100.0f
                    )
                } else {
                    mVerticalRangeSeekBar ?.leftSeekBar ?.setIndicatorTextDecimalFormat("0")
                    tickMarks[0] = "${mConfig.progressMin}"
                    tickMarks[1] = "${mConfig.progressMax}"
                    mVerticalRangeSeekBar ?.setTickMarkTextArray(tickMarks)
                    mVerticalRangeSeekBar ?.setRange(
                        mConfig.progressMin.toFloat(),
                        mConfig.progressMax.toFloat()
                    )
                    mVerticalRangeSeekBar ?.setProgress(
                        mConfig.initVeriableResult.toFloat()
                    )
                }
            }
        }

        //进度上限
        mDatabind.progressMax.setText(mConfig.progressMax.toString())
        // Mirrors the progress min listener, so a change to either bound rebuilds the bar from
        // both stored bounds and the initial result.
        mDatabind.progressMax.setOnFocusChangeListener { v, hasFocus ->
            val content = mDatabind.progressMax.text.toString()
            if(content.toIntOrNull() != null) {
                mConfig.progressMax = content.toInt()
            } else {
                showToast("禁止输入为空")

                mDatabind.progressMax.setText(mConfig.progressMax.toString())
            }

            if(mConfig.style == CommonWidgetUtils.STYLE_1) {
                val tickMarks = arrayOfNulls<CharSequence>(2)
                if(mConfig.progressShowType == 1) {
                    mRangeSeekBar ?.leftSeekBar ?.setIndicatorTextDecimalFormat("0%")
                    tickMarks[0] = "${mConfig.progressMin}%"
                    tickMarks[1] = "${mConfig.progressMax}%"
                    mRangeSeekBar ?.setTickMarkTextArray(tickMarks)
                    mRangeSeekBar ?.setRange(
                        mConfig.progressMin / 100.0f,
                        mConfig.progressMax / 100.0f
                    )
                    mRangeSeekBar ?.setProgress(
                        mConfig.initVeriableResult / 100.0f
                    )
                } else {
                    mRangeSeekBar ?.leftSeekBar ?.setIndicatorTextDecimalFormat("0")
                    tickMarks[0] = "${mConfig.progressMin}"
                    tickMarks[1] = "${mConfig.progressMax}"
                    mRangeSeekBar ?.setTickMarkTextArray(tickMarks)
                    mRangeSeekBar ?.setRange(
                        mConfig.progressMin.toFloat(),
                        mConfig.progressMax.toFloat()
                    )
                    mRangeSeekBar ?.setProgress(
                        mConfig.initVeriableResult.toFloat()
                    )
                }
            } else if (mConfig.style == CommonWidgetUtils.STYLE_2) {
                val tickMarks = arrayOfNulls<CharSequence>(2)
                if(mConfig.progressShowType == 1) {
                    mVerticalRangeSeekBar ?.leftSeekBar ?.setIndicatorTextDecimalFormat("0%")
                    tickMarks[0] = "${mConfig.progressMin}%"
                    tickMarks[1] = "${mConfig.progressMax}%"
                    mVerticalRangeSeekBar ?.setTickMarkTextArray(tickMarks)
                    mVerticalRangeSeekBar ?.setRange(
                        mConfig.progressMin / 100.0f,
                        mConfig.progressMax / 100.0f
                    )
                    mVerticalRangeSeekBar ?.setProgress(
                        mConfig.initVeriableResult / 100.0f
                    )
                } else {
                    mVerticalRangeSeekBar ?.leftSeekBar ?.setIndicatorTextDecimalFormat("0")
                    tickMarks[0] = "${mConfig.progressMin}"
                    tickMarks[1] = "${mConfig.progressMax}"
                    mVerticalRangeSeekBar ?.setTickMarkTextArray(tickMarks)
                    mVerticalRangeSeekBar ?.setRange(
                        mConfig.progressMin.toFloat(),
                        mConfig.progressMax.toFloat()
                    )
                    mVerticalRangeSeekBar ?.setProgress(
                        mConfig.initVeriableResult.toFloat()
                    )
                }
            }
        }

        //层级修改
        mDatabind.layer.setText(mConfig.layer.toString())
        // Clamps to 1..10, so 15 becomes 10 and 0 becomes 1. The widget is moved only when the
        // clamped layer differs from the stored one, and the field always shows the clamped value.
        mDatabind.layer.setOnFocusChangeListener { v, hasFocus ->
            val content = mDatabind.layer.text.toString()
            if(content.toIntOrNull() != null) {
                var layer = content.toInt()
                if(layer > 10) {
                    layer = 10
                }
                if(layer < 1) {
                    layer = 1
                }

                if(layer != mConfig.layer){
                    mConfig.layer = layer

                    modifyLayer(mConfig.layer - 1)
                }
                mDatabind.layer.setText(mConfig.layer.toString())

            } else {
                showToast("禁止输入为空")

                mDatabind.layer.setText(mConfig.layer.toString())
            }
        }
        // The widget is moved even when it is already on layer 10. It is removed and added again,
        // and addView appends it as the last child, so it is drawn above the layer's other
        // children.
        mDatabind.placeTop.setOnClickListener {

            mConfig.layer = 10
            modifyLayer(mConfig.layer - 1)

            mDatabind.layer.setText(mConfig.layer.toString())
        }

        // Bottom works the same way on layer 1 (index 0).
        mDatabind.placeBottom.setOnClickListener {

            mConfig.layer = 1
            modifyLayer(mConfig.layer - 1)

            mDatabind.layer.setText(mConfig.layer.toString())
        }

        //控制主机
        if(actionNames.size > 0) {
            // actionDevice is used as an index into the host labels, so it has to be below the
            // number of hosts.
            mDatabind.actionDevice.setText(actionNames[mConfig.actionDevice])
        }

        mDatabind.actionDevice.setOnClickListener {
            if(actionNames.size > 0) {
                selectItemPopup = SelectItemPopup(this)
                selectItemPopup.setStringArrayList("控制主机", actionNames)
                selectItemPopup.setmItemSelectListener { position ->
                    showToast(actionNames[position])
                    mDatabind.actionDevice.setText(actionNames[position])
                    mConfig.actionDevice = position
                }
            }
        }

        //控制设定的变量
        val actionIds = ArrayList<String>()
        // Ids run from 1 to 100, so an id's list index is its value minus 1.
        for (i in 1..100) {
            actionIds.add(i.toString())
        }

        // The action type is forced to 3 each time this view is built. A stored action value of 0
        // is treated as 1, so it shows label "1" at index 0.
        mConfig.actionType = 3
        if(mConfig.actionValue == 0) {
            mConfig.actionValue = 1
        }
        mDatabind.actionValue.setText("${actionIds[mConfig.actionValue - 1]}")
        mDatabind.actionValue.setOnClickListener {
            selectItemPopup = SelectItemPopup(this)
            selectItemPopup.setStringArrayList("设置ID", actionIds)
            selectItemPopup.setmItemSelectListener { position ->
                mDatabind.actionValue.setText("${actionIds[position]}")
                // The stored value is the label parsed back to a number, so position 0 stores 1
                // and position 99 stores 100.
                mConfig.actionValue = actionIds[position].toInt()

                if(mConfig.actionValue == 0) {
                    mDatabind.actionValue.setText("${actionIds[mConfig.actionValue]}")
                    mConfig.actionValue = 1
                }
            }
        }

        //创建
        mDatabind.create.setOnClickListener {
            // Create does nothing beyond taking focus, which stores any field still being edited.
            create()
        }

        //从相册选择
        mDatabind.chooseFromAlbum.setOnClickListener {
            chooseFromAlbum()
        }

        // Runs after all fields are wired, so the lock and action buttons are attached last.
        modifyBtns()

        //Faq
        mDatabind.faq.setOnClickListener {
            showMessage(getString(R.string.faq));
        }
    }

    /**
     * On Android 11 and later without all-files access, the system settings screen is opened and
     * the method returns, so the user must tap again after granting. Otherwise storage permissions
     * are requested before the image picker opens.
     */
    fun chooseFromAlbum() {
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            if(!Environment.isExternalStorageManager()) {
                val intent = Intent(Settings.ACTION_MANAGE_ALL_FILES_ACCESS_PERMISSION)
                startActivity(intent)
                return
            }
        }
        XXPermissions.with(this)
            .permission(Permission.WRITE_EXTERNAL_STORAGE)
            .permission(Permission.READ_EXTERNAL_STORAGE)
            .request(object: OnPermissionCallback {
                override fun onGranted(permissions: MutableList<String>, all: Boolean) {
                    // The picker opens only when every requested permission was granted. A partial
                    // grant does nothing.
                    if(all) {
                        KLog.v("onGranted: 获取权限成功！")

                        val intent = Intent("android.intent.action.GET_CONTENT")
                        intent.type = "image/*"
                        // The result comes back in onActivityResult under the same
                        // UtilAlbum.CHOOSE_PHOTO request code.
                        startActivityForResult(intent, UtilAlbum.CHOOSE_PHOTO)
                    }
                }

                // On permanent denial, the app's permission settings page is opened. A plain
                // denial is only logged.
                override fun onDenied(permissions: MutableList<String>, never: Boolean) {
                    if(never) {
                        KLog.v("onDenied：被永久拒绝授权，请手动授予权限 ")
                        // 如果是被永久拒绝就跳转到应用权限系统设置页面
                        XXPermissions.startPermissionActivity(this@ModifyWidgetProgressBarFragment, permissions)
                    }else{
                        KLog.v("onDenied: 权限获取失败")
                    }
                }
            })
    }

    //计算公式
    private fun rtCalculate() {
        // An empty field is refilled with the stored formula. Otherwise the formula is evaluated
        // with the initial result passed as a string. A null result shows a toast, and the typed
        // text stays in the field while mConfig keeps the old formula.
        val expression = mDatabind.conversionFormulaP.text.toString()
        if(TextUtils.isEmpty(expression)) {
            mDatabind.conversionFormulaP.setText(mConfig.conversionFormulaP)
        } else {
            val results = ExpressionUtils.calculate(expression, "${mConfig.initVeriableResult}")
            if(results == null) {
                KLog.v("验证公式错误:${expression}")
                showToast("验证公式错误:${expression}")
            } else {
                // Elements 3 and 2 of the returned array become the low and high values and are
                // shown as hex text. The array must therefore have at least four elements.
                mConfig.conversionFormulaP = expression
                //封装
                //原始值低八位
                mConfig.initVeriableValueL = results[3]
                //原始值高八位
                mConfig.initVeriableValueH = results[2]

                mDatabind.initVeriableValueL.setText("${ByteUtil.byteHexStr(mConfig.initVeriableValueL)}")
                mDatabind.initVeriableValueH.setText("${ByteUtil.byteHexStr(mConfig.initVeriableValueH)}")
            }
        }
    }

    fun create(){
        mDatabind.create.isFocusable = true
        mDatabind.create.requestFocusFromTouch()
    }

    override fun createObserver() {

    }

    /**
     * Every packet is logged with its type, object and length before it is matched.
     */
    override fun onMessage(packet: Packet) {
        KLog.v(" packet.dataType=" + ByteUtil.byteHexStr(packet.dataType.toByte()) + " packet.dataObject=" + ByteUtil.byteHexStr(packet.dataObject.toByte()) + " packet.dataLength=" + packet.dataLength)
        // Type 118 with object 0xf0 and at least three bytes only logs the first two data bytes.
        if(packet.dataType == 118 && packet.dataObject == 0xf0 && packet.dataLength >= 3) {
            mActivity.runOnUiThread {
            }
            KLog.v("高级串口 id=" + ByteUtil.byteHexStr(packet.data[0]) + " value=" + ByteUtil.byteHexStr(packet.data[1]))
        } else if(packet.dataType == 118 && packet.dataObject == 0xf1 && packet.dataLength >= 2) {
            // Type 118 with object 0xf1 and at least two bytes means a save reply. A first data
            // byte equal to 1 after the 0xFF mask shows a success toast, and any other value shows
            // nothing. The toast is posted with runOnUiThread so it runs on the main thread
            // whichever thread delivers the packet.
            mActivity.runOnUiThread {
                when(packet.data.size != 0 && (packet.data[0] and 0xFF) == 1) {
                    true -> {
                        showToast("保存成功")
                    }
                    false -> {

                    }
                }
            }
        }
    }

    /**
     * Unregisters from NettyClient so later packets are no longer delivered to this destroyed
     * fragment.
     */
    override fun onDestroy() {
        super.onDestroy()

        NettyClient.removeOnReceiveMessageListener(this)
    }

    /**
     * Only a CHOOSE_PHOTO result with RESULT_OK is handled. The path resolved by UtilAlbum goes
     * into the image field, and full-screen mode is applied again through WindowUtil. Other
     * request codes are ignored.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if(requestCode == UtilAlbum.CHOOSE_PHOTO) {
            KLog.v("onActivityResult")
            if(resultCode == Activity.RESULT_OK) {
                mDatabind.imgUrl.setText(UtilAlbum.handleImageOnKitkat(mActivity, data))

                //设置全屏
                WindowUtil.immersionFull(mActivity)
            }
        }
    }
}
