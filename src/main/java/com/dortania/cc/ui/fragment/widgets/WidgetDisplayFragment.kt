/*
 * Builds a form that configures one display widget and, on create, passes it to the edit page held
 * by the hosting EditActivity. Every control reads its starting value from the single mConfig
 * entity and writes back to it. The style radio buttons, colour popups, list popups and switches
 * update mConfig at once. Edit fields check and store their text only when focus changes. Picking
 * a style resets width and height to that style's defaults, which also act as minimums for typed
 * sizes. create() first moves focus so that pending field text is stored, then stamps an id and
 * hands over mConfig.copy().
 */
package com.dortania.cc.ui.fragment.widgets

import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import com.dortania.cc.R
import com.dortania.cc.app.App
import com.dortania.cc.app.base.BaseFragment
import com.dortania.cc.app.ext.showMessage
import com.dortania.cc.app.util.DatetimeUtil
import com.dortania.cc.app.util.KLog
import com.dortania.cc.databinding.FragmentWidgetDisplayBinding
import com.dortania.cc.hardware.protocol.TypeConfig
import com.dortania.cc.ui.activity.EditActivity
import com.dortania.cc.ui.fragment.widgets.manager.CommonWidgetUtils
import com.dortania.cc.ui.popup.SelectColorItemPopup
import com.dortania.cc.ui.popup.SelectItemPopup
import com.dortania.cc.ui.userdesign.edit.config.CacheDeviceConfigUtil
import com.dortania.cc.ui.userdesign.edit.config.ConfigDispalyViewEntity
import com.dortania.cc.viewmodel.WidgetDisplayViewModel

class WidgetDisplayFragment : BaseFragment<WidgetDisplayViewModel, FragmentWidgetDisplayBinding>() {

    /**
    风格1 160x160
    风格2 160x120
    风格3 160x80
     */
    private val DEFAULT_STYLE1_WIDTH = 160
    private val DEFAULT_STYLE1_HEIGHT = 160

    /**
     * Per-style default sizes, in pairs. A style's pair is applied when its radio button is
     * checked, and the width and height focus listeners also use it as the lower bound.
     */
    private val DEFAULT_STYLE2_WIDTH = 160
    private val DEFAULT_STYLE2_HEIGHT = 120

    private val DEFAULT_STYLE3_WIDTH = 160
    private val DEFAULT_STYLE3_HEIGHT = 80

    /**
     * The one entity that all listeners in initView read and mutate. create() passes a copy of it
     * and keeps this instance, so a second create starts from the current settings.
     */
    private var mConfig = ConfigDispalyViewEntity();
    /**
     * Each colour swatch click assigns a new popup here, so this field only ever refers to the
     * most recently opened one.
     */
    private lateinit var mSelectColorItemPopup: SelectColorItemPopup

    private lateinit var selectItemPopup: SelectItemPopup
    /**
     * Binds the view model, paints the root layout black, then wires every control through the
     * private initView().
     */
    override fun initView(savedInstanceState: Bundle?) {
        mDatabind.viewmodel = mViewModel
        mDatabind.ll.background = App.context.getDrawable(R.color.black)
        initView()
    }

    /**
     * Listener registration order matters here: the radio group listener is set before the stored
     * style is checked, so that check can apply size defaults.
     */
    private fun initView() {
        //显示控制主机
        val configHostListDatasEntity = CacheDeviceConfigUtil.getConfigHostListDatasEntity(
            true,
        )
        // Labels are numbered from 1 while selection indexes start at 0. For example, the first
        // host becomes "主机1:" followed by its id and name in brackets, and it is stored as
        // showDevice 0.
        val devices = ArrayList<String>()
        if (configHostListDatasEntity != null) {
            var index = 0
            for (i in configHostListDatasEntity.deviceInfoEntitys) {
                index++
                devices.add("主机" + index + ":" + i.id + "(" + i.name + ")")
            }
        }

        // An empty host list only shows a message. Setup continues, and the showDevice and
        // showType click handlers check the list again before doing anything.
        if (devices.size == 0) {
            showMessage("请添加主机！")
        }

        //处理按钮点击事件
        mDatabind.btnStyleRadioGroup.setOnCheckedChangeListener { _, checkedId ->
            when (checkedId) {
                R.id.btn_style1 -> {
                    // Selecting a style always overwrites width and height with that style's
                    // defaults and copies them into the edit fields, so any custom size typed
                    // earlier is lost.
                    mConfig.style = CommonWidgetUtils.STYLE_1
                    mDatabind.lllocalImg.visibility = View.GONE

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
                    mDatabind.lllocalImg.visibility = View.GONE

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
                    mDatabind.lllocalImg.visibility = View.GONE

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


        // This runs after the listener above is registered, so when check() changes the selection
        // the listener fires and resets the size. A style outside the three constants leaves the
        // radio group as the layout declares it.
        when (mConfig.style) {
            CommonWidgetUtils.STYLE_1 -> {
                mDatabind.btnStyleRadioGroup.check(R.id.btn_style1)
            }
            CommonWidgetUtils.STYLE_2 -> {
                mDatabind.btnStyleRadioGroup.check(R.id.btn_style2)
            }
            CommonWidgetUtils.STYLE_3 -> {
                mDatabind.btnStyleRadioGroup.check(R.id.btn_style3)
            }
        }

        // Colour strings from this array are passed to Color.parseColor, which throws
        // IllegalArgumentException for text it cannot parse, so every entry must be a valid colour
        // string.
        val colors = resources.getStringArray(R.array.my_colors).toList()

        // The stored colour is also parsed here at startup, so mConfig.normalDrawable must already
        // hold a parseable colour when the view is built.
        mDatabind.normalDrawable.setBackgroundColor(Color.parseColor(mConfig.normalDrawable))
        mDatabind.normalDrawable.setOnClickListener {
            // The picked colour is both painted on the swatch and stored in mConfig, so the swatch
            // always shows the value create() will use.
            mSelectColorItemPopup = SelectColorItemPopup(this)
            mSelectColorItemPopup.setColorArrayList(colors)
            mSelectColorItemPopup.setmItemSelectListener {
                mDatabind.normalDrawable.setBackgroundColor(Color.parseColor(it))
                mConfig.normalDrawable = it
            }
        }

        mDatabind.pressDrawable.setBackgroundColor(Color.parseColor(mConfig.pressDrawable))
        mDatabind.pressDrawable.setOnClickListener {
            mSelectColorItemPopup = SelectColorItemPopup(this)
            mSelectColorItemPopup.setColorArrayList(colors)
            mSelectColorItemPopup.setmItemSelectListener {
                mDatabind.pressDrawable.setBackgroundColor(Color.parseColor(it))
                mConfig.pressDrawable = it
            }


        }



        mDatabind.textColor.setBackgroundColor(Color.parseColor(mConfig.textColor))
        mDatabind.textColor.setOnClickListener {
            mSelectColorItemPopup = SelectColorItemPopup(this)
            mSelectColorItemPopup.setColorArrayList(colors)
            mSelectColorItemPopup.setmItemSelectListener {
                mDatabind.textColor.setBackgroundColor(Color.parseColor(it))
                mConfig.textColor = it
            }
        }


        mDatabind.textSize.setText(mConfig.textSize.toString())
        // The listener ignores hasFocus, so this validation runs both when the field gains focus
        // and when it loses it.
        mDatabind.textSize.setOnFocusChangeListener { v, hasFocus ->
            val textString = mDatabind.textSize.text.toString()
            // toIntOrNull rejects empty text, non-digits and numbers beyond Int range such as
            // "99999999999". In those cases the field goes back to the last accepted value.
            if (textString.toIntOrNull() != null) {
                mConfig.textSize = textString.toInt()
                //文字最少10px
                if (mConfig.textSize < 10) {
                    // A size under 10 is replaced with 12, not with 10. For example, typing "8"
                    // stores and displays 12.
                    mConfig.textSize = 12
                    mDatabind.textSize.setText(mConfig.textSize.toString())
                }
            } else {
                showToast("禁止输入为空")
                mDatabind.textSize.setText(mConfig.textSize.toString())
            }
        }

        mDatabind.width.setText(mConfig.width.toString())
        mDatabind.width.setOnFocusChangeListener { v, hasFocus ->
            val textString = mDatabind.width.text.toString()
            if (textString.toIntOrNull() != null) {
                mConfig.width = textString.toInt()
                // The minimum depends on the current style. For example, with style 2, typing
                // "100" becomes 160 and "200" is kept. Styles other than 1, 2 or 3 accept any
                // integer.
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
        }

        mDatabind.height.setText(mConfig.height.toString())
        mDatabind.height.setOnFocusChangeListener { v, hasFocus ->
            val textString = mDatabind.height.text.toString()
            if (textString.toIntOrNull() != null) {
                mConfig.height = textString.toInt()
                // Same scheme as width. For example, with style 3, typing "50" for height becomes
                // 80, while with style 1 anything below 160 becomes 160.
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
        }

        mDatabind.x.setText(mConfig.x.toString())
        // X and y accept any integer, including negative ones, with no clamping. Only text that
        // does not parse is rejected.
        mDatabind.x.setOnFocusChangeListener { v, hasFocus ->
            val textString = mDatabind.x.text.toString()
            if (textString.toIntOrNull() != null) {
                mConfig.x = textString.toInt()

            } else {
                showToast("禁止输入为空")
                mDatabind.x.setText(mConfig.x.toString())
            }
        }

        mDatabind.y.setText(mConfig.y.toString())
        mDatabind.y.setOnFocusChangeListener { v, hasFocus ->
            val textString = mDatabind.y.text.toString()
            if (textString.toIntOrNull() != null) {
                mConfig.y = textString.toInt()
            } else {
                showToast("禁止输入为空")
                mDatabind.y.setText(mConfig.y.toString())
            }
        }

        //是否启用16位变量公式控制
        mDatabind.isEnableHighByte.isChecked = mConfig.isEnableHighByte
        // The high-byte variable row follows the switch both at startup and on every toggle.
        if (mConfig.isEnableHighByte) {
            mDatabind.llInitVeriableH.visibility = View.VISIBLE
        } else {
            mDatabind.llInitVeriableH.visibility = View.GONE
        }
        mDatabind.isEnableHighByte.setOnCheckedChangeListener { buttonView, isChecked ->
            mConfig.isEnableHighByte = isChecked
            if (mConfig.isEnableHighByte) {
                mDatabind.llInitVeriableH.visibility = View.VISIBLE
            } else {
                mDatabind.llInitVeriableH.visibility = View.GONE
            }
        }

        //是否启用符号数
        mDatabind.isEnableSymbol.isChecked = mConfig.isEnableSymbol
        mDatabind.isEnableSymbol.setOnCheckedChangeListener { buttonView, isChecked ->
            mConfig.isEnableSymbol = isChecked
        }

        //转换公式b
        mDatabind.conversionFormulaB.setText(mConfig.conversionFormulaB.toString())
        // Only empty text is rejected; whitespace-only text passes TextUtils.isEmpty and is
        // stored. The formula is kept as a string and is not evaluated here.
        mDatabind.conversionFormulaB.setOnFocusChangeListener { v, hasFocus ->
            val textString = mDatabind.conversionFormulaB.text.toString()
            if (!TextUtils.isEmpty(textString)) {
                mConfig.conversionFormulaB = textString

            } else {
                showToast("禁止输入为空")
                mDatabind.conversionFormulaB.setText(mConfig.conversionFormulaB.toString())
            }
        }

        //初始化变量控制公式
        val veriableIds = ArrayList<String>()
        // Builds 100 labels, so the valid variable indexes are 0 to 99. initVeriableIdL and
        // initVeriableIdH must lie in that range or the lookups below throw
        // IndexOutOfBoundsException.
        for (i in 0 until 100) {
            veriableIds.add("变量" + i)
        }

        mDatabind.initVeriableIdL.text = veriableIds[mConfig.initVeriableIdL]
        mDatabind.initVeriableIdL.setOnClickListener {
            selectItemPopup = SelectItemPopup(this)
            selectItemPopup.setStringArrayList("变量设置", veriableIds)
            // The popup reports a list index, which is stored directly as the variable id. Label
            // and config therefore stay aligned with veriableIds.
            selectItemPopup.setmItemSelectListener { index ->
                mDatabind.initVeriableIdL.text = veriableIds[index]
                mConfig.initVeriableIdL = index
            }
        }

        mDatabind.initVeriableIdH.text = veriableIds[mConfig.initVeriableIdH]
        mDatabind.initVeriableIdH.setOnClickListener {
            selectItemPopup = SelectItemPopup(this)
            selectItemPopup.setStringArrayList("变量设置", veriableIds)
            selectItemPopup.setmItemSelectListener { index ->
                mDatabind.initVeriableIdH.text = veriableIds[index]
                mConfig.initVeriableIdH = index
            }
        }


        //显示控制主机
        if (devices.size > 0) {
            // mConfig.showDevice is used directly as an index into the host list, so it must be
            // below the number of hosts.
            mDatabind.showDevice.text = devices[mConfig.showDevice]
        }
        mDatabind.showDevice.setOnClickListener {
            // With no hosts the click does nothing, because the popup is never created.
            if (devices.size > 0) {
                selectItemPopup = SelectItemPopup(this)
                selectItemPopup.setStringArrayList("控制主机", devices)
                selectItemPopup.setmItemSelectListener { i ->
                    showToast(devices[i])
                    mDatabind.showDevice.text = devices[i]
                    mConfig.showDevice = i
                }
            }
        }

        //显示类型
        when (mConfig.showType) {
            // Applies the same row layout as the popup handler below for the stored type. Types
            // other than 0 and 1 leave the rows as the layout declares them.
            0 -> {
                mDatabind.showVeriable.visibility = View.VISIBLE
                mDatabind.showVeriable.text = TypeConfig.SHOW_TYPE_SENSOR[mConfig.showVeriable]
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
        // showType indexes TypeConfig.SHOW_TYPE, and showVeriable indexes
        // TypeConfig.SHOW_TYPE_SENSOR. Both stored values must be valid indexes for those arrays.
        mDatabind.showType.text = TypeConfig.SHOW_TYPE[mConfig.showType]
        mDatabind.showType.setOnClickListener {
            // The display type cannot be changed until a host exists, so the type-dependent rows
            // keep their startup layout.
            if (devices.size == 0) {
                showToast("请先添加主机")
                return@setOnClickListener
            }
            selectItemPopup = SelectItemPopup(this)
            selectItemPopup.setStringArrayList("显示类型", TypeConfig.SHOW_TYPE)
            selectItemPopup.setmItemSelectListener { i ->
                mDatabind.showType.text = TypeConfig.SHOW_TYPE[i]
                mConfig.showType = i
                // Type 0 shows a sensor choice and hides the variable, high-byte and formula rows.
                // Type 1 does the reverse, the high-byte row only while isEnableHighByte is on.
                when (i) {
                    0 -> {
                        mDatabind.showVeriable.visibility = View.VISIBLE
                        mDatabind.showVeriable.text =
                            TypeConfig.SHOW_TYPE_SENSOR[mConfig.showVeriable]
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

        //显示名称
        mDatabind.showVeriable.text = TypeConfig.SHOW_TYPE_SENSOR[mConfig.showVeriable]
        // The sensor list only applies to type 0. For any other type, clicking skips the list and
        // resets the name to "name".
        mDatabind.showVeriable.setOnClickListener {
            selectItemPopup = SelectItemPopup(this)
            if (mConfig.showType == 0) {
                selectItemPopup.setStringArrayList("新风传感", TypeConfig.SHOW_TYPE_SENSOR)
                selectItemPopup.setmItemSelectListener {
                    mConfig.showVeriable = it
                    mDatabind.showVeriable.text = TypeConfig.SHOW_TYPE_SENSOR[it]
                    // Picking a sensor overwrites both the name field and mConfig.name with that
                    // sensor's default name, replacing any name typed earlier.
                    mDatabind.valueName.setText(TypeConfig.SHOW_TYPE_SENSOR_NAME[it])
                    mConfig.name = TypeConfig.SHOW_TYPE_SENSOR_NAME[it]
                }
            } else {
                mConfig.name = "name"
                mDatabind.valueName.setText(mConfig.name)
            }
        }
        mDatabind.valueName.setText(mConfig.name)
        // The name is stored without any check, so empty text is accepted.
        mDatabind.valueName.setOnFocusChangeListener { v, hasFocus ->
            val textString = mDatabind.valueName.text.toString()
            mConfig.name = textString
        }

        //层次
        mDatabind.layer.setText(mConfig.layer.toString())
        mDatabind.layer.setOnFocusChangeListener { v, hasFocus ->
            val textString = mDatabind.layer.text.toString()
            if (textString.toIntOrNull() != null) {
                // Clamps to the range 1 to 10. For example, "15" becomes 10, "0" or "-3" becomes
                // 1, and "abc" shows a toast and restores the previous layer.
                var layer = textString.toInt()
                if (layer > 10) {
                    layer = 10
                }
                if (layer < 1) {
                    layer = 1
                }
                if (layer != mConfig.layer) {
                    mConfig.layer = layer
                }
                mDatabind.layer.setText(mConfig.layer.toString())
            } else {
                showToast("禁止输入为空")
                mDatabind.layer.setText(mConfig.layer.toString())
            }
        }
        mDatabind.placeTop.setOnClickListener {
            // Top and bottom are the ends of the layer range, 10 and 1, matching the clamp above.
            mConfig.layer = 10
            mDatabind.layer.setText(mConfig.layer.toString())
        }
        mDatabind.placeBottom.setOnClickListener {
            mConfig.layer = 1
            mDatabind.layer.setText(mConfig.layer.toString())
        }

        /**
         * 创建
         */
        mDatabind.create.setOnClickListener {
            // Builds and hands off the widget using whatever mConfig holds at the moment of the
            // click.
            create()
        }
        mDatabind.faq.setOnClickListener {
            showMessage(getString(R.string.faq))
        }
    }

    /**
     * Requires the host activity to be an EditActivity; otherwise the casts below throw
     * ClassCastException.
     */
    fun create() {

        // Moving focus onto the button makes any edit field that still has focus lose it. Its
        // focus listener then validates and stores the typed text in mConfig before the copy is
        // made.
        mDatabind.create.isFocusable = true
        mDatabind.create.requestFocusFromTouch()

        // Each created widget gets an id from the current time, so repeated creates from the same
        // form yield separate ids.
        mConfig.id = DatetimeUtil.getNow().getTime()
        (mActivity as EditActivity).closeDrawerLeft()
        // The edit page may be null when no menu page exists yet. In that case nothing is added,
        // although the drawer has already been closed.
        val userEditPageFragment = (mActivity as EditActivity).mUserEditPageFragment
        if (userEditPageFragment != null) {
            userEditPageFragment.addDisplayView(mConfig.copy());
            showToast("创建成功")
        } else {
            showToast("创建失败，请先创建菜单")
        }
    }


    /**
     * No LiveData is observed. All state changes flow through the listeners set up in initView.
     */
    override fun createObserver() {

    }

    override fun onDestroy() {
        super.onDestroy()
    }

}
