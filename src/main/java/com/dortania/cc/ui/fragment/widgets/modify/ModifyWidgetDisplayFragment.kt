/*
 * Edits the settings of one display widget already placed on the edit page and applies each change
 * straight to that widget on screen. setMoveLayout has to run before the view is initialised for
 * the fields to show the widget's saved values, because initView reads mConfig and mDisplayView
 * once and then attaches listeners. Text fields commit on every focus change, and color and list
 * choices commit through popups. Each commit writes mConfig and, where it applies, moves or
 * resizes the MoveLayout, restyles its inner view or moves it to another layer. The action buttons
 * take focus from touch so that a field still being typed in loses focus and commits first.
 */
package com.dortania.cc.ui.fragment.widgets.modify

import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.CompoundButton
import androidx.appcompat.widget.AppCompatTextView
import com.dortania.cc.R
import com.dortania.cc.app.base.BaseFragment
import com.dortania.cc.app.ext.showMessage
import com.dortania.cc.app.util.KLog
import com.dortania.cc.databinding.FragmentWidgetDisplayBinding
import com.dortania.cc.hardware.protocol.TypeConfig
import com.dortania.cc.ui.activity.EditActivity
import com.dortania.cc.ui.fragment.widgets.manager.CommonWidgetUtils
import com.dortania.cc.ui.fragment.widgets.manager.UpdataWidget
import com.dortania.cc.ui.popup.SelectColorItemPopup
import com.dortania.cc.ui.popup.SelectItemPopup
import com.dortania.cc.ui.userdesign.edit.config.CacheDeviceConfigUtil
import com.dortania.cc.ui.userdesign.edit.config.ConfigDispalyViewEntity
import com.dortania.cc.ui.userdesign.edit.config.ConfigHostListDatasEntity
import com.dortania.cc.viewmodel.WidgetDisplayViewModel
import com.dortania.cc.widget.custom.DragView
import com.dortania.cc.widget.custom.MoveLayout

/**
 * Hosted only by EditActivity, since initView casts mActivity to it; the remove and layer
 * operations go through that activity's page fragment and its list of drag views.
 */
class ModifyWidgetDisplayFragment : BaseFragment<WidgetDisplayViewModel, FragmentWidgetDisplayBinding>() {

    /**
     * Inner view of the selected MoveLayout. The color, text-size and name handlers look up its
     * R.id.name and R.id.value text views, and they cast the result to a non-null type, so these
     * handlers need this set to a view that holds both ids.
     */
    private var mDisplayView: View? = null
    /**
     * Selected widget container; null until setMoveLayout gets a non-null layout, in which case
     * the position, lock, layer and delete actions leave the page untouched.
     */
    private var mMoveLayout: MoveLayout? = null
    /**
     * Working config for the widget. It starts as a fresh entity and is replaced only when
     * UpdataWidget returns a config for the selected layout; every handler below reads and writes
     * this one object.
     */
    private var mConfig: ConfigDispalyViewEntity = ConfigDispalyViewEntity()
    /**
     * Assigned in initView; any handler that touches it must not run before initView.
     */
    private lateinit var editActivity: EditActivity
    /**
     * Replaced with a new popup on each click, so only the most recent one is held here.
     */
    private var mSelectColorItemPopup: SelectColorItemPopup? = null
    private var selectItemPopup: SelectItemPopup? = null

    /**
     * A null argument changes nothing. A layout with no stored config keeps the current mConfig
     * but still becomes the target for position, lock and layer changes.
     */
    fun setMoveLayout(moveLayout: MoveLayout?) {
        if (moveLayout != null) {
                mMoveLayout = moveLayout
                val config = UpdataWidget.getDispalyViewConfig(moveLayout)
                if (config != null) {
                        mConfig = config
                }
                mDisplayView = moveLayout.getmSelfView()
        }
    }

    /**
     * Per-style sizes used twice: the listener on the style radio group writes them as the new
     * size, and the width and height handlers use them as the lowest value they accept.
     */
    private val DEFAULT_STYLE1_WIDTH: Int = 160
    private val DEFAULT_STYLE1_HEIGHT: Int = 160
    private val DEFAULT_STYLE2_WIDTH: Int = 160
    private val DEFAULT_STYLE2_HEIGHT: Int = 120
    private val DEFAULT_STYLE3_WIDTH: Int = 160
    private val DEFAULT_STYLE3_HEIGHT: Int = 80

    /**
     * Shows the modify section in place of the create section and hides the style radio row, then
     * builds the rest of the form from mConfig.
     */
    override fun initView(savedInstanceState: Bundle?) {
        mDatabind.viewmodel = mViewModel
        mDatabind.llCreate.visibility = View.GONE
        mDatabind.llModify.visibility = View.VISIBLE
        mDatabind.llBtnStyleRadioGroup.visibility = View.GONE
        editActivity = mActivity as EditActivity
        //初始化view
        initView()


    }


    /**
     * Fills each field from mConfig and wires one handler per field. Each handler checks its
     * input, writes mConfig, and pushes the change to the selected widget.
     */
    private fun initView() {

        // Each host becomes a label made of its 1-based position, its id and its name in
        // parentheses. The position of a label in this list is the index stored in
        // mConfig.showDevice.
        val deviceInfoEntitys: ConfigHostListDatasEntity? = CacheDeviceConfigUtil.getConfigHostListDatasEntity(true)
        val deviceArrayList = ArrayList<String>()
        if (deviceInfoEntitys != null) {
            var count = 0
            for (deviceInfoEntity in deviceInfoEntitys.deviceInfoEntitys) {
                count++
                deviceArrayList.add("主机" + count + ":" + deviceInfoEntity.id + "(" + deviceInfoEntity.name + ")")
            }
        }
        // With no hosts only a message is shown here. The device field is then left empty, and
        // choosing a display type is blocked further down.
        if(deviceArrayList.size==0){
            showMessage("请添加主机！")
        }
        // Registered before the check() calls below, so restoring the saved style also runs this
        // branch. The saved width and height are put back after those calls.
        mDatabind.btnStyleRadioGroup.setOnCheckedChangeListener { group, checkedId ->
            when(checkedId){
                R.id.btn_style1 -> {
                    mConfig.style = CommonWidgetUtils.STYLE_1
                    mDatabind.lllocalImg.visibility=View.GONE
                    mConfig.width = DEFAULT_STYLE1_WIDTH
                    mConfig.height = DEFAULT_STYLE1_HEIGHT


                    mDatabind.width.setText(mConfig.width.toString())
                    mDatabind.height.setText(mConfig.height.toString())

                    mDatabind.llLayoutStyle1.visibility = View.VISIBLE
                    mDatabind.llLayoutStyle2.visibility = View.GONE
                    mDatabind.llLayoutStyle3.visibility = View.GONE
                }
                R.id.btn_style2 -> {
                    mConfig.style = CommonWidgetUtils.STYLE_2
                    mDatabind.lllocalImg.visibility=View.GONE
                    mConfig.width = DEFAULT_STYLE2_WIDTH
                    mConfig.height = DEFAULT_STYLE2_HEIGHT


                    mDatabind.width.setText(mConfig.width.toString())
                    mDatabind.height.setText(mConfig.height.toString())

                    mDatabind.llLayoutStyle1.visibility = View.GONE
                    mDatabind.llLayoutStyle2.visibility = View.VISIBLE
                    mDatabind.llLayoutStyle3.visibility = View.GONE
                }
                R.id.btn_style3 -> {
                    mConfig.style = CommonWidgetUtils.STYLE_3
                    mDatabind.lllocalImg.visibility=View.GONE
                    mConfig.width = DEFAULT_STYLE3_WIDTH
                    mConfig.height = DEFAULT_STYLE3_HEIGHT


                    mDatabind.width.setText(mConfig.width.toString())
                    mDatabind.height.setText(mConfig.height.toString())

                    mDatabind.llLayoutStyle1.visibility = View.GONE
                    mDatabind.llLayoutStyle2.visibility = View.GONE
                    mDatabind.llLayoutStyle3.visibility = View.VISIBLE
                }
                else -> KLog.e("checkedId error!")
            }
        }
        // The listener above resets the size to that style's defaults, so the saved size is
        // captured first and written back once check() is done. With a saved style 2 widget at 200
        // by 150, check() sets 160 by 120 and this puts 200 by 150 back. The width and height
        // fields are refilled from mConfig further down, which replaces the defaults the listener
        // typed into them.
        val savedWidth = mConfig.width
        val savedHeight = mConfig.height
        when (mConfig.style) {
            CommonWidgetUtils.STYLE_1 -> mDatabind.btnStyleRadioGroup.check(R.id.btn_style1)
            CommonWidgetUtils.STYLE_2 -> mDatabind.btnStyleRadioGroup.check(R.id.btn_style2)
            CommonWidgetUtils.STYLE_3 -> mDatabind.btnStyleRadioGroup.check(R.id.btn_style3)
        }
        mConfig.width = savedWidth
        mConfig.height = savedHeight

        // Every color popup offers this resource list. Each stored color must be a string
        // Color.parseColor accepts, such as "#RRGGBB", or parseColor throws while the fragment is
        // being built.
        val colorList: List<String> = resources.getStringArray(R.array.my_colors).toList()
        mDatabind.normalDrawable.setBackgroundColor(Color.parseColor(mConfig.normalDrawable))
        mDatabind.normalDrawable.setOnClickListener {
            mSelectColorItemPopup = SelectColorItemPopup(this)
            mSelectColorItemPopup!!.setColorArrayList(colorList)
            mSelectColorItemPopup!!.setmItemSelectListener { color ->
                mDatabind.normalDrawable.setBackgroundColor(Color.parseColor(color))
                mConfig.normalDrawable = color
                // A new drawable for the current style is built on each pick, and its fill and
                // stroke colors are set here.
                val drawable = CommonWidgetUtils.getDisplayWidgetStyle(mConfig.style)
                drawable.setColor(Color.parseColor(mConfig.normalDrawable))
                // The press color is drawn as a 3 px outline around the normal fill. That is why
                // picking either color rebuilds the whole drawable with both values.
                drawable.setStroke(3, Color.parseColor(mConfig.pressDrawable))
                mDisplayView?.background = drawable
            }
        }
        mDatabind.pressDrawable.setBackgroundColor(Color.parseColor(mConfig.pressDrawable))
        mDatabind.pressDrawable.setOnClickListener {
            mSelectColorItemPopup = SelectColorItemPopup(this)
            mSelectColorItemPopup!!.setColorArrayList(colorList)
            mSelectColorItemPopup!!.setmItemSelectListener { color ->
                mDatabind.pressDrawable.setBackgroundColor(Color.parseColor(color))
                mConfig.pressDrawable = color
                val drawable = CommonWidgetUtils.getDisplayWidgetStyle(mConfig.style)
                drawable.setColor(Color.parseColor(mConfig.normalDrawable))
                drawable.setStroke(3, Color.parseColor(mConfig.pressDrawable))
                mDisplayView?.background = drawable
            }
        }
        mDatabind.textColor.setBackgroundColor(Color.parseColor(mConfig.textColor))
        mDatabind.textColor.setOnClickListener {
            mSelectColorItemPopup = SelectColorItemPopup(this)
            mSelectColorItemPopup!!.setColorArrayList(colorList)
            // The picked color goes to both the name and value text views of the widget, so the
            // two always share one text color.
            mSelectColorItemPopup!!.setmItemSelectListener { color ->
                mDatabind.textColor.setBackgroundColor(Color.parseColor(color))
                mConfig.textColor = color
                val name = mDisplayView?.findViewById<View>(R.id.name) as AppCompatTextView
                val value = mDisplayView?.findViewById<View>(R.id.value) as AppCompatTextView
                name.setTextColor(Color.parseColor(mConfig.textColor))
                value.setTextColor(Color.parseColor(mConfig.textColor))
            }
        }
        mDatabind.textSize.setText(mConfig.textSize.toString())
        // Runs both when the field gains focus and when it loses focus, since hasFocus is ignored,
        // and the result is always applied to the widget. A value below 10 becomes 12: 8 gives 12,
        // while 10 is kept. Empty or non-integer input such as "12.5" puts back the last accepted
        // size.
        mDatabind.textSize.setOnFocusChangeListener { v, hasFocus ->
            val temp: String = mDatabind.textSize.text.toString()
            if (temp.toIntOrNull() != null) {
                mConfig.textSize = Integer.parseInt(temp)
                if (mConfig.textSize < 10) {
                    mConfig.textSize = 12
                    mDatabind.textSize.setText(mConfig.textSize.toString())
                }
            } else {
                showToast("禁止输入为空")
                mDatabind.textSize.setText(mConfig.textSize.toString())
            }
            val name = mDisplayView?.findViewById<View>(R.id.name) as AppCompatTextView
            val value = mDisplayView?.findViewById<View>(R.id.value) as AppCompatTextView
            name.textSize = mConfig.textSize.toFloat()
            value.textSize = mConfig.textSize.toFloat()
        }

        mDatabind.width.setText(mConfig.width.toString())
        // The lowest width depends on the style value: for style 2 an entry of 100 becomes 160. A
        // style other than 1, 2 or 3 has no lowest value. The position and size are pushed to the
        // MoveLayout even when the input was rejected, and in that case they are the unchanged
        // values.
        mDatabind.width.setOnFocusChangeListener { v, hasFocus ->
            val temp: String = mDatabind.width.text.toString()
            if (temp.toIntOrNull() != null) {
                mConfig.width = Integer.parseInt(temp)
                when (mConfig.style) {
                    1 -> {
                        if (mConfig.width < DEFAULT_STYLE1_WIDTH) {
                            mConfig.width = DEFAULT_STYLE1_WIDTH
                            mDatabind.width.setText(mConfig.width.toString())
                        }
                    }
                    2 -> {
                        if (mConfig.width < DEFAULT_STYLE2_WIDTH) {
                            mConfig.width = DEFAULT_STYLE2_WIDTH
                            mDatabind.width.setText(mConfig.width.toString())
                        }
                    }
                    3 -> {
                        if (mConfig.width < DEFAULT_STYLE3_WIDTH) {
                            mConfig.width = DEFAULT_STYLE3_WIDTH
                            mDatabind.width.setText(mConfig.width.toString())
                        }
                    }
                }
            } else {
                showToast("禁止输入为空")
                mDatabind.width.setText(mConfig.width.toString())
            }
            mMoveLayout?.setPosition(mConfig.x, mConfig.y, mConfig.width, mConfig.height)
        }
        mDatabind.height.setText(mConfig.height.toString())
        // Same rules as width, using the per-style heights: for style 3 an entry of 50 becomes 80,
        // and for style 1 an entry of 150 becomes 160.
        mDatabind.height.setOnFocusChangeListener { v, hasFocus ->
            val temp: String = mDatabind.height.text.toString()
            if (temp.toIntOrNull() != null) {
                mConfig.height = Integer.parseInt(temp)
                when (mConfig.style) {
                    1 -> {
                        if (mConfig.height < DEFAULT_STYLE1_HEIGHT) {
                            mConfig.height = DEFAULT_STYLE1_HEIGHT
                            mDatabind.height.setText(mConfig.height.toString())
                        }
                    }
                    2 -> {
                        if (mConfig.height < DEFAULT_STYLE2_HEIGHT) {
                            mConfig.height = DEFAULT_STYLE2_HEIGHT
                            mDatabind.height.setText(mConfig.height.toString())
                        }
                    }
                    3 -> {
                        if (mConfig.height < DEFAULT_STYLE3_HEIGHT) {
                            mConfig.height = DEFAULT_STYLE3_HEIGHT
                            mDatabind.height.setText(mConfig.height.toString())
                        }
                    }
                }
            } else {
                showToast("禁止输入为空")
                mDatabind.height.setText(mConfig.height.toString())
            }
            mMoveLayout?.setPosition(mConfig.x, mConfig.y, mConfig.width, mConfig.height)
        }

        mDatabind.x.setText(mConfig.x.toString())
        // X and y take any integer, negative included, with no clamping. Each commit repositions
        // the widget using the current width and height.
        mDatabind.x.setOnFocusChangeListener { v, hasFocus ->
            val temp: String = mDatabind.x.text.toString()
            if (temp.toIntOrNull() != null) {
                mConfig.x = Integer.parseInt(temp)
            } else {
                showToast("禁止输入为空")
                mDatabind.x.setText(mConfig.x.toString())
            }
            mMoveLayout?.setPosition(mConfig.x, mConfig.y, mConfig.width, mConfig.height)
        }
        mDatabind.y.setText(mConfig.y.toString())
        mDatabind.y.setOnFocusChangeListener { v, hasFocus ->
            val temp: String = mDatabind.y.text.toString()
            if (temp.toIntOrNull() != null) {
                mConfig.y = Integer.parseInt(temp)
            } else {
                showToast("禁止输入为空")
                mDatabind.y.setText(mConfig.y.toString())
            }
            mMoveLayout?.setPosition(mConfig.x, mConfig.y, mConfig.width, mConfig.height)
        }

        // The high-byte variable row follows this switch here and in its listener. The showType
        // block below then sets that row's visibility again.
        mDatabind.isEnableHighByte.isChecked = mConfig.isEnableHighByte
        if (mConfig.isEnableHighByte) {
            mDatabind.llInitVeriableH.visibility = View.VISIBLE
        } else {
            mDatabind.llInitVeriableH.visibility = View.GONE
        }
        mDatabind.isEnableHighByte.setOnCheckedChangeListener { buttonView: CompoundButton, b: Boolean ->
            mConfig.isEnableHighByte = b
            if (mConfig.isEnableHighByte) {
                mDatabind.llInitVeriableH.visibility = View.VISIBLE
            } else {
                mDatabind.llInitVeriableH.visibility = View.GONE
            }
        }

        mDatabind.isEnableSymbol.isChecked = mConfig.isEnableSymbol
        mDatabind.isEnableSymbol.setOnCheckedChangeListener { buttonView: CompoundButton, b: Boolean ->
            mConfig.isEnableSymbol = b
        }

        // Any non-empty text is stored as it is typed, with no check on its format.
        mDatabind.conversionFormulaB.setText(mConfig.conversionFormulaB.toString())
        mDatabind.conversionFormulaB.setOnFocusChangeListener { v, hasFocus ->
            val temp: String = mDatabind.conversionFormulaB.text.toString()
            if (!TextUtils.isEmpty(temp)) {
                mConfig.conversionFormulaB = temp
            } else {
                showToast("禁止输入为空")
                mDatabind.conversionFormulaB.setText(mConfig.conversionFormulaB.toString())
            }
        }

        // The 100 labels run from index 0 to 99, and the stored ids are indexes into this list. A
        // saved initVeriableIdL or initVeriableIdH outside 0..99 makes the lookups below throw.
        val veriableIds = ArrayList<String>()
        for (count in 0 until 100) {
            veriableIds.add("变量$count")
        }
        mDatabind.initVeriableIdL.setText(veriableIds[mConfig.initVeriableIdL])
        mDatabind.initVeriableIdL.setOnClickListener {
            selectItemPopup = SelectItemPopup(this)
            selectItemPopup!!.setStringArrayList("变量设置", veriableIds)
            selectItemPopup!!.setmItemSelectListener { index ->
                mDatabind.initVeriableIdL.setText(veriableIds[index])
                mConfig.initVeriableIdL = index
            }
        }
        mDatabind.initVeriableIdH.setText(veriableIds[mConfig.initVeriableIdH])
        mDatabind.initVeriableIdH.setOnClickListener {
            selectItemPopup = SelectItemPopup(this)
            selectItemPopup!!.setStringArrayList("变量设置", veriableIds)
            selectItemPopup!!.setmItemSelectListener { index ->
                mDatabind.initVeriableIdH.setText(veriableIds[index])
                mConfig.initVeriableIdH = index
            }
        }

        // Only filled when hosts exist; the saved showDevice index must be below the number of
        // hosts. A pick stores the index of the host in the list built above.
        if(deviceArrayList.size>0) mDatabind.showDevice.setText(deviceArrayList[mConfig.showDevice])
        mDatabind.showDevice.setOnClickListener {
            if(deviceArrayList.size>0){
                selectItemPopup = SelectItemPopup(this)
                selectItemPopup!!.setStringArrayList("控制主机", deviceArrayList)
                selectItemPopup!!.setmItemSelectListener {index ->
                    showToast(deviceArrayList[index])
                    mDatabind.showDevice.setText(deviceArrayList[index])
                    mConfig.showDevice = index
                }
            }
        }
        // Type 0 shows the sensor selector and hides the variable and formula rows. Type 1 shows
        // those rows, with the high-byte row only when that switch is on. Any other value leaves
        // the visibilities as the layout set them. The popup handler below repeats this same
        // block, so the two must be changed together.
        when (mConfig.showType) {
            0 -> {
                mDatabind.showVeriable.visibility = View.VISIBLE
                mDatabind.showVeriable.setText(TypeConfig.SHOW_TYPE_SENSOR[mConfig.showVeriable])
                mDatabind.llInitVeriableH.visibility = View.GONE
                mDatabind.llInitVeriableL.visibility = View.GONE
                mDatabind.llVeriableConfig.visibility = View.GONE
                mDatabind.llConversionFormula1.visibility = View.GONE
            }
            1 -> {
                mDatabind.showVeriable.visibility = View.GONE
                mDatabind.llInitVeriableH.visibility =
                    if (mConfig.isEnableHighByte) View.VISIBLE else View.GONE
                mDatabind.llInitVeriableL.visibility = View.VISIBLE
                mDatabind.llVeriableConfig.visibility = View.VISIBLE
                mDatabind.llConversionFormula1.visibility = View.VISIBLE
            }
        }
        mDatabind.showType.setText(TypeConfig.SHOW_TYPE[mConfig.showType])
        mDatabind.showType.setOnClickListener {
            if(deviceArrayList.size==0){
                showToast("请先添加主机")
                return@setOnClickListener
            }else{
                selectItemPopup = SelectItemPopup(this)
                selectItemPopup!!.setStringArrayList("显示类型", TypeConfig.SHOW_TYPE)
                selectItemPopup!!.setmItemSelectListener {index ->
                    mDatabind.showType.setText(TypeConfig.SHOW_TYPE[index])
                    mConfig.showType = index
                    // Mirrors the initial block above for the index just picked.
                    when(index){
                        0 -> {
                            mDatabind.showVeriable.visibility = View.VISIBLE
                            mDatabind.showVeriable.setText(TypeConfig.SHOW_TYPE_SENSOR[mConfig.showVeriable])
                            mDatabind.llInitVeriableH.visibility = View.GONE
                            mDatabind.llInitVeriableL.visibility = View.GONE
                            mDatabind.llVeriableConfig.visibility = View.GONE
                            mDatabind.llConversionFormula1.visibility = View.GONE
                        }
                        1 -> {
                            mDatabind.showVeriable.visibility = View.GONE
                            mDatabind.llInitVeriableH.visibility =
                                if (mConfig.isEnableHighByte) View.VISIBLE else View.GONE
                            mDatabind.llInitVeriableL.visibility = View.VISIBLE
                            mDatabind.llVeriableConfig.visibility = View.VISIBLE
                            mDatabind.llConversionFormula1.visibility = View.VISIBLE
                        }
                    }
                }
            }

        }
        mDatabind.showVeriable.setText(TypeConfig.SHOW_TYPE_SENSOR[mConfig.showVeriable])
        // For type 0 the picked sensor index sets both the selector text and the widget name,
        // taken from SHOW_TYPE_SENSOR_NAME at the same index, so the two arrays must line up. For
        // any other type a click skips the popup and resets the name to "name" in the field only.
        // The widget's name view changes when the name field's focus next changes.
        mDatabind.showVeriable.setOnClickListener {
            selectItemPopup = SelectItemPopup(this)
            if(mConfig.showType==0){
                selectItemPopup!!.setStringArrayList("新风传感", TypeConfig.SHOW_TYPE_SENSOR)
                selectItemPopup!!.setmItemSelectListener { index ->
                    mConfig.showVeriable = index
                    mDatabind.showVeriable.setText(TypeConfig.SHOW_TYPE_SENSOR[index])
                    mDatabind.valueName.setText(TypeConfig.SHOW_TYPE_SENSOR_NAME[index])
                    mConfig.name = TypeConfig.SHOW_TYPE_SENSOR_NAME[index]
                }
            }else{
                mConfig.name = "name"
                mDatabind.valueName.setText(mConfig.name)
            }
        }
        mDatabind.valueName.setText(mConfig.name)
        // Accepts any text, empty included, and copies it to the widget's name view on each focus
        // change.
        mDatabind.valueName.setOnFocusChangeListener { v, hasFocus ->
            mConfig.name = mDatabind.valueName.text.toString()
            val name = mDisplayView?.findViewById<View>(R.id.name) as AppCompatTextView
            name.text = mConfig.name
        }

        mDatabind.layer.setText(mConfig.layer.toString())
        // The value is clamped to 1..10, so 15 becomes 10 and 0 becomes 1. It is passed to
        // modifyLayer as a 0-based index, so layer 10 goes to drag view 9. The widget is moved
        // only when the clamped value differs from the current layer.
        mDatabind.layer.setOnFocusChangeListener { v, hasFocus ->
            val temp: String = mDatabind.layer.text.toString()
            if (temp.toIntOrNull() != null) {
                var layer = Integer.parseInt(temp)

                if (layer > 10) layer = 10
                if (layer < 1) layer = 1
                if (layer != mConfig.layer) {
                    mConfig.layer = layer
                    modifyLayer(mConfig.layer - 1)
                }
                mDatabind.layer.setText(mConfig.layer.toString())
            } else {
                showToast("禁止输入为空")
                mDatabind.layer.setText(mConfig.layer.toString())
            }
        }
        // Unlike the typed field, both buttons move the widget even when it is already on that
        // layer. It is removed and added again to the same drag view.
        mDatabind.placeTop.setOnClickListener {
            mConfig.layer = 10
            modifyLayer(mConfig.layer - 1)
            mDatabind.layer.setText(mConfig.layer.toString())
        }
        mDatabind.placeBottom.setOnClickListener {
            mConfig.layer = 1
            modifyLayer(mConfig.layer - 1)
            mDatabind.layer.setText(mConfig.layer.toString())
        }

        mDatabind.create.setOnClickListener {
            create()
        }

        modifyBtns()

        mDatabind.faq.setOnClickListener {
            showMessage(getString(R.string.faq))
        }
    }

    /**
     * Taking focus makes the field being typed in lose focus, which fires its focus handler and
     * commits its value.
     */
    fun create() {
        mDatabind.create.isFocusable = true
        mDatabind.create.requestFocusFromTouch()
    }

    /**
     * The lock is applied to the MoveLayout as soon as the form is built, not only when the
     * checkbox changes.
     */
    private fun modifyBtns() {
        mDatabind.lock.isChecked = mConfig.isLock
        mMoveLayout?.setLock(mConfig.isLock)
        mDatabind.lock.setOnCheckedChangeListener { buttonView, isChecked ->
            mConfig.isLock = isChecked
            mMoveLayout?.setLock(isChecked)
        }
        mDatabind.modify.setOnClickListener {
            mDatabind.modify.isFocusable = true
            mDatabind.modify.requestFocusFromTouch()
        }
        // Focus is taken first so a pending field edit commits. The widget is removed from the
        // first drag view that holds it as a direct child, and the drawer closes only in that
        // case. If no drag view holds it, nothing else happens and the drawer stays open.
        mDatabind.delete.setOnClickListener {
            mDatabind.delete.isFocusable = true
            mDatabind.delete.requestFocusFromTouch()
            if (mMoveLayout == null) {
                return@setOnClickListener
            }
            val moveLayout = mMoveLayout
            val mUserEditPageFragment = editActivity.mUserEditPageFragment
            if (mUserEditPageFragment != null) {
                val userDragViews = mUserEditPageFragment.userDragViews
                for (userDragView in userDragViews) {
                    if (userDragView.indexOfChild(moveLayout) != -1) {
                        userDragView.removeView(moveLayout)
                        editActivity.closeDrawerRight()
                        break
                    }
                }
            }
        }
        // Edits already committed to mConfig and to the widget are kept; this only commits any
        // pending field and closes the drawer.
        mDatabind.cancel.setOnClickListener {
            mDatabind.cancel.isFocusable = true
            mDatabind.cancel.requestFocusFromTouch()
            editActivity.closeDrawerRight()
        }
    }

    /**
     * The layout has to leave its current parent before it is added to the target, because an
     * Android view with a parent cannot be added to another. newLayer is an index into
     * userDragViews and must exist in that list, since get throws when it is out of range.
     */
    private fun modifyLayer(newLayer: Int) {
        val moveLayout = mMoveLayout
        val dragView = moveLayout?.parent
        if (dragView != null) {
            (dragView as DragView).removeView(mMoveLayout)
            editActivity.mUserEditPageFragment?.userDragViews?.get(newLayer)?.addView(mMoveLayout)
        }
    }

    /**
     * Nothing is observed; the form reads and writes mConfig directly.
     */
    override fun createObserver() {

    }

    override fun onDestroy() {
        super.onDestroy()
    }

}
