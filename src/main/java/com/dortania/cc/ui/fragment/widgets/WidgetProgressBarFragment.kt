/*
 * Edits one progress-bar widget for the editor and hands a copy of it to the activity's edit page.
 * The base class calls initView(savedInstanceState), which fills each form view from the shared
 * mConfig and attaches listeners that write user input back into it. Most text fields commit only
 * when they lose focus, and rtCalculate turns the conversion formula into the low and high byte
 * values. The fragment also sends variable requests through NettyClient and handles the matching
 * replies in onMessage. The listener added in initView is removed again in onDestroy.
 */
package com.dortania.cc.ui.fragment.widgets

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
import com.dortania.cc.app.App
import com.dortania.cc.app.and
import com.dortania.cc.app.base.BaseFragment
import com.dortania.cc.app.client.NettyClient
import com.dortania.cc.app.ext.showMessage
import com.dortania.cc.app.spirit.protocol.PacketCodeC
import com.dortania.cc.app.util.ByteUtil
import com.dortania.cc.app.util.DatetimeUtil
import com.dortania.cc.app.util.ExpressionUtils
import com.dortania.cc.app.util.KLog
import com.dortania.cc.app.util.UtilAlbum
import com.dortania.cc.app.util.WindowUtil
import com.dortania.cc.databinding.FragmentWidgetProgressBarBinding
import com.dortania.cc.hardware.protocol.TypeConfig
import com.dortania.cc.spirit.protocol.Packet
import com.dortania.cc.ui.activity.EditActivity
import com.dortania.cc.ui.fragment.widgets.manager.CommonWidgetUtils
import com.dortania.cc.ui.popup.SelectColorItemPopup
import com.dortania.cc.ui.popup.SelectItemPopup
import com.dortania.cc.ui.userdesign.edit.config.CacheDeviceConfigUtil
import com.dortania.cc.ui.userdesign.edit.config.ConfigProgressBarEntity
import com.dortania.cc.viewmodel.WidgetProgressBarViewModel
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.Permission
import com.hjq.permissions.XXPermissions

/**
 * Also a NettyClient receive listener, so packets from the shared client reach onMessage while the
 * fragment is registered.
 */
class WidgetProgressBarFragment : BaseFragment<WidgetProgressBarViewModel, FragmentWidgetProgressBarBinding>(),
        NettyClient.OnReceiveMessageListener {

    /**
     * Holds the latest color popup; each swatch click replaces it with a new instance rather than
     * reusing the old one.
     */
    private var mSelectColorItemPopup: SelectColorItemPopup? = null
    /**
     * Holds the latest list popup, shared by every pick-from-list field, and replaced on each
     * click.
     */
    private var selectItemPopup: SelectItemPopup? = null

    /**
     * Builds the form before registering for packets. Registration happens before the first
     * request is written, so a reply to that request can reach onMessage.
     */
    override fun initView(savedInstanceState: Bundle?) {
        mDatabind.viewmodel = mViewModel
        mDatabind.ll.background = App.context.getDrawable(R.color.black)
        initView()
        NettyClient.addOnReceiveMessageListener(this)
        NettyClient.writeAndFlush(
                PacketCodeC.getVeriableAssignmentControl(1)
        )
    }

    /**
     * Each view is first filled from mConfig and then given a listener that writes back into
     * mConfig. Text fields commit only on a focus change, so a value still being typed is not
     * stored until focus moves elsewhere.
     */
    private fun initView() {
        // The host list may be null; the device list then stays empty and the action-device field
        // is left without a label.
        val configHostListDatasEntity = CacheDeviceConfigUtil.getConfigHostListDatasEntity(true)
        val deviceArrayList = arrayListOf<String>()
        configHostListDatasEntity?.let {
            // The counter numbers labels from 1, so the second device becomes "主机2:" followed by
            // its id and, in brackets, its name.
            var i=0
            it.deviceInfoEntitys.forEach {deviceInfoEntity->
                i++
                deviceArrayList.add("主机$i:"+deviceInfoEntity.id+"("+deviceInfoEntity.name+")")
            }
        }
        // A missing host only shows a message; the rest of the form is still built.
        if(deviceArrayList.size==0){
            showMessage("请添加主机！")
        }
        mDatabind.style1View.indicatorTextDecimalFormat = "0"
        mDatabind.style2View.indicatorTextDecimalFormat = "0"
        // Switching style overwrites width and height with that style's defaults, discarding typed
        // values; for example style 2 gives 160 by 120. Both named branches evaluate to Unit, so
        // the Elvis log runs only for ids that reach the else branch.
        mDatabind.btnStyleRadioGroup.setOnCheckedChangeListener { group, checkedId ->
            when (checkedId) {
                R.id.style1 -> {
                    //style1
                    mDatabind.style1View.visibility = View.VISIBLE
                    mDatabind.style2View.visibility = View.GONE
                    mDatabind.lllocalImg.visibility = View.GONE
                    mConfig.style = CommonWidgetUtils.STYLE_1
                    mConfig.width = DEFAULT_STYLE1_WIDTH
                    mConfig.height = DEFAULT_STYLE1_HEIGHT
                    mDatabind.width.setText(mConfig.width.toString())
                    mDatabind.height.setText(mConfig.height.toString())
                }
                R.id.style2 -> {
                    //style2
                    mDatabind.style1View.visibility = View.GONE
                    mDatabind.style2View.visibility = View.VISIBLE
                    mDatabind.lllocalImg.visibility = View.GONE
                    mConfig.style = CommonWidgetUtils.STYLE_2
                    mConfig.width = DEFAULT_STYLE2_WIDTH
                    mConfig.height = DEFAULT_STYLE2_HEIGHT
                    mDatabind.width.setText(mConfig.width.toString())
                    mDatabind.height.setText(mConfig.height.toString())
                }
                else -> null
            } ?: KLog.e("checkedId error!")
        }
        // The style listener is attached above, so when check() changes the selection it also
        // resets width and height to the style defaults before the size fields are filled below.
        when (mConfig.style) {
            CommonWidgetUtils.STYLE_1 -> mDatabind.btnStyleRadioGroup.check(R.id.style1)
            CommonWidgetUtils.STYLE_2 -> mDatabind.btnStyleRadioGroup.check(R.id.style2)
            CommonWidgetUtils.STYLE_3 -> mDatabind.btnStyleRadioGroup.check(R.id.btn_style3)
        }
        // Each entry is later passed to Color.parseColor, so every string in this array must be in
        // a format parseColor accepts, or it throws IllegalArgumentException.
        val colorArrayList = resources.getStringArray(R.array.my_colors)
        val mColors = colorArrayList.toList()
        // The progress color is kept as a color string in mConfig and is shown here as the
        // swatch's background.
        mDatabind.progressDrawable.setBackgroundColor(Color.parseColor(mConfig.progressDrawable))
        mDatabind.progressDrawable.setOnClickListener {
            // A fresh popup is built on each click; choosing a color updates both the swatch and
            // mConfig at once.
            mSelectColorItemPopup = SelectColorItemPopup(this)
            mSelectColorItemPopup!!.setColorArrayList(mColors)
            mSelectColorItemPopup!!.setmItemSelectListener { it ->
                mDatabind.progressDrawable.setBackgroundColor(Color.parseColor(it))
                mConfig.progressDrawable = it
            }
        }

        mDatabind.textColor.setBackgroundColor(Color.parseColor(mConfig.textColor))
        // Works the same way as the progress color swatch, but for the text color.
        mDatabind.textColor.setOnClickListener {
            mSelectColorItemPopup = SelectColorItemPopup(this)
            mSelectColorItemPopup!!.setColorArrayList(mColors)
            mSelectColorItemPopup!!.setmItemSelectListener { it ->
                mDatabind.textColor.setBackgroundColor(Color.parseColor(it))
                mConfig.textColor = it
            }
        }

        mDatabind.textSize.setText(mConfig.textSize.toString())
        // Non-numeric or empty input puts back the previous size. A value below 10 is replaced by
        // 12, so 8 becomes 12 while 10 is kept.
        mDatabind.textSize.setOnFocusChangeListener { view, b ->
            val text = mDatabind.textSize.text.toString()
            if (text.toIntOrNull() != null) {
                mConfig.textSize = text.toInt()
                if (mConfig.textSize < 10) {
                    mConfig.textSize = 12
                    mDatabind.textSize.setText(mConfig.textSize.toString())
                }
            } else {
                showToast("禁止输入为空")
                mDatabind.textSize.setText(mConfig.textSize.toString())
            }
        }

        mDatabind.width.setText(mConfig.width.toString())
        // A width below the current style's default is raised to that default; with style 2,
        // entering 100 gives 160. Other widths are kept as entered.
        mDatabind.width.setOnFocusChangeListener { view, b ->
            val text = mDatabind.width.text.toString()
            if (text.toIntOrNull() != null) {
                mConfig.width = text.toInt()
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
        // A height below the current style's default is raised to that default: with style 2,
        // entering 100 gives 120, and with style 1, entering 150 gives 160.
        mDatabind.height.setOnFocusChangeListener { view, b ->
            val text = mDatabind.height.text.toString()
            if (text.toIntOrNull() != null) {
                mConfig.height = text.toInt()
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
        // Any integer is accepted, including a negative one; only input that does not parse is
        // rejected.
        mDatabind.x.setOnFocusChangeListener { view, b ->
            val text = mDatabind.x.text.toString()
            if (text.toIntOrNull() != null) {
                mConfig.x = text.toInt()
            } else {
                showToast("禁止输入为空")
                mDatabind.x.setText(mConfig.x.toString())
            }
        }

        mDatabind.y.setText(mConfig.y.toString())
        mDatabind.y.setOnFocusChangeListener { view, b ->
            val text = mDatabind.y.text.toString()
            if (text.toIntOrNull() != null) {
                mConfig.y = text.toInt()
            } else {
                showToast("禁止输入为空")
                mDatabind.y.setText(mConfig.y.toString())
            }
        }
        /**
         * 初始化变量result
         */
        mDatabind.initVeriableResult.setText(mConfig.initVeriableResult.toString())
        // A valid result is stored first and then fed to rtCalculate, so the low and high byte
        // fields follow the new input.
        mDatabind.initVeriableResult.setOnFocusChangeListener { view, b ->
            val text = mDatabind.initVeriableResult.text.toString()
            if (text.toIntOrNull() != null) {
                mConfig.initVeriableResult = text.toInt()
                rtCalculate()
            } else {
                showToast("禁止输入为空")
                mDatabind.initVeriableResult.setText(mConfig.initVeriableResult.toString())
            }
        }
        // The same show/hide block runs here for the stored flag and again in the listener, so the
        // three high-byte views always follow the checkbox.
        mDatabind.isEnableHighByte.isChecked = mConfig.isEnableHighByte
        if (mConfig.isEnableHighByte) {
            mDatabind.initVeriableH.visibility = View.VISIBLE
            mDatabind.initVeriableIdH.visibility = View.VISIBLE
            mDatabind.initVeriableValueH.visibility = View.VISIBLE
        } else {
            mDatabind.initVeriableH.visibility = View.GONE
            mDatabind.initVeriableIdH.visibility = View.GONE
            mDatabind.initVeriableValueH.visibility = View.GONE
        }
        mDatabind.isEnableHighByte.setOnCheckedChangeListener { compoundButton, b ->
            mConfig.isEnableHighByte = b
            if (mConfig.isEnableHighByte) {
                mDatabind.initVeriableH.visibility = View.VISIBLE
                mDatabind.initVeriableIdH.visibility = View.VISIBLE
                mDatabind.initVeriableValueH.visibility = View.VISIBLE
            } else {
                mDatabind.initVeriableH.visibility = View.GONE
                mDatabind.initVeriableIdH.visibility = View.GONE
                mDatabind.initVeriableValueH.visibility = View.GONE
            }
        }

        mDatabind.isEnableSymbol.isChecked = mConfig.isEnableSymbol
        // The flag is only stored; nothing else in this form reacts to it.
        mDatabind.isEnableSymbol.setOnCheckedChangeListener { compoundButton, b ->
            mConfig.isEnableSymbol = b
        }
        /**
         * 初始化变量公式
         */
        mDatabind.conversionFormulaP.setText(mConfig.conversionFormulaP)
        // The formula is not stored here; rtCalculate stores it only once ExpressionUtils accepts
        // it.
        mDatabind.conversionFormulaP.setOnFocusChangeListener { view, b -> rtCalculate() }
        mDatabind.conversionFormulaB.setText(mConfig.conversionFormulaB.toString())
        // Formula B is only checked for being non-empty; unlike formula P it is not evaluated.
        mDatabind.conversionFormulaB.setOnFocusChangeListener { view, b ->
            val text = mDatabind.conversionFormulaB.text.toString()
            if (!TextUtils.isEmpty(text)) {
                mConfig.conversionFormulaB = text
            } else {
                showToast("禁止输入为空")
                mDatabind.conversionFormulaB.setText(mConfig.conversionFormulaB.toString())
            }
        }
        /**
         * 初始化变量类型
         */
        mDatabind.initVeriableType.setText(TypeConfig.INIT_VARIABLE_TYPE[mConfig.initVeriableType])
        // Choosing type 1 requests both the low and the high variable at once. Under type 0, each
        // variable is requested when its id is picked below.
        mDatabind.initVeriableType.setOnClickListener {
            selectItemPopup = SelectItemPopup(this)
            selectItemPopup!!.setStringArrayList("初始变量类型", TypeConfig.INIT_VARIABLE_TYPE)
            selectItemPopup!!.setmItemSelectListener { position ->
                mDatabind.initVeriableType.setText(TypeConfig.INIT_VARIABLE_TYPE[position])
                mConfig.initVeriableType = position
                if (mConfig.initVeriableType == 1) {
                    NettyClient.writeAndFlush(PacketCodeC.getVeriableAssignmentControl(mConfig.initVeriableIdL))
                    NettyClient.writeAndFlush(PacketCodeC.getVeriableAssignmentControl(mConfig.initVeriableIdH))
                }
            }
        }
        /**
         * 变量设置
         */
        val veriableIds = ArrayList<String>()
        // Builds 100 labels; the list position equals the variable index, so the stored low and
        // high ids must stay between 0 and 99 or the label lookup throws.
        for (i in 0 until 100) {
            veriableIds.add("变量$i")
        }
        mDatabind.initVeriableIdL.setText(veriableIds[mConfig.initVeriableIdL])
        // Picking a low id sends a request for it only when the variable type is 0.
        mDatabind.initVeriableIdL.setOnClickListener {
            selectItemPopup = SelectItemPopup(this)
            selectItemPopup!!.setStringArrayList("变量设置", veriableIds)
            selectItemPopup!!.setmItemSelectListener { position ->
                mDatabind.initVeriableIdL.setText(veriableIds[position])
                mConfig.initVeriableIdL = position
                if (mConfig.initVeriableType == 0) {
                    NettyClient.writeAndFlush(PacketCodeC.getVeriableAssignmentControl(mConfig.initVeriableIdL))
                }
            }
        }

        mDatabind.initVeriableIdH.setText(veriableIds[mConfig.initVeriableIdH])
        // Works the same way for the high id, and it sends the request even when the high-byte
        // checkbox is off.
        mDatabind.initVeriableIdH.setOnClickListener {
            selectItemPopup = SelectItemPopup(this)
            selectItemPopup!!.setStringArrayList("变量设置", veriableIds)
            selectItemPopup!!.setmItemSelectListener { position ->
                mDatabind.initVeriableIdH.setText(veriableIds[position])
                mConfig.initVeriableIdH = position
                if (mConfig.initVeriableType == 0) {
                    NettyClient.writeAndFlush(PacketCodeC.getVeriableAssignmentControl(mConfig.initVeriableIdH))
                }
            }
        }

        // The stored value is an index into TypeConfig.PROGRESS_SHOW_TYPE, so it must lie inside
        // that list.
        mDatabind.progressShowType.setText(TypeConfig.PROGRESS_SHOW_TYPE[mConfig.progressShowType])
        mDatabind.progressShowType.setOnClickListener {
            selectItemPopup = SelectItemPopup(this)
            selectItemPopup!!.setStringArrayList("数值类型", TypeConfig.PROGRESS_SHOW_TYPE)
            selectItemPopup!!.setmItemSelectListener { position ->
                mDatabind.progressShowType.setText(TypeConfig.PROGRESS_SHOW_TYPE[position])
                mConfig.progressShowType = position
            }
        }

        mDatabind.progressMin.setText(mConfig.progressMin.toString())
        // Min and max are stored separately; neither listener compares them with the other.
        mDatabind.progressMin.setOnFocusChangeListener { view, b ->
            val text: String = mDatabind.progressMin.text.toString()
            if (text.toIntOrNull() != null) {
                mConfig.progressMin = text.toInt()
            } else {
                showToast("禁止输入为空")
                mDatabind.progressMin.setText(mConfig.progressMin.toString())
            }
        }

        mDatabind.progressMax.setText(mConfig.progressMax.toString())
        mDatabind.progressMax.setOnFocusChangeListener { view, b ->
            val text: String = mDatabind.progressMax.text.toString()
            if (text.toIntOrNull() != null) {
                mConfig.progressMax = text.toInt()
            } else {
                showToast("禁止输入为空")
                mDatabind.progressMax.setText(mConfig.progressMax.toString())
            }
        }
        mDatabind.layer.setText(mConfig.layer.toString())
        // The layer is clamped to 1..10, so 15 becomes 10 and 0 becomes 1. The field is always
        // rewritten so that it shows the clamped value.
        mDatabind.layer.setOnFocusChangeListener { view, b ->
            val text: String = mDatabind.layer.text.toString()
            if (text.toIntOrNull() != null) {
                var layer = text.toInt()
                if (layer > 10) layer = 10
                if(layer<1) layer = 1
                if (layer != mConfig.layer) {
                    mConfig.layer = layer
                }
                mDatabind.layer.setText(mConfig.layer.toString())
            } else {
                showToast("禁止输入为空")
                mDatabind.layer.setText(mConfig.layer.toString())
            }
        }
        // Top and bottom set the two ends of the same 1..10 range that the layer field enforces.
        mDatabind.placeTop.setOnClickListener {
            mConfig.layer = 10
            mDatabind.layer.setText(mConfig.layer.toString())
        }
        mDatabind.placeBottom.setOnClickListener {
            mConfig.layer = 1
            mDatabind.layer.setText(mConfig.layer.toString())
        }
        /**
         * 动作设备
         */
        if (deviceArrayList.size > 0)
            // The action device is stored as a position in deviceArrayList; with no hosts the
            // label is not set and clicks do nothing.
            mDatabind.actionDevice.setText(deviceArrayList[mConfig.actionDevice])
        mDatabind.actionDevice.setOnClickListener {
            if (deviceArrayList.size > 0) {
                selectItemPopup = SelectItemPopup(this)
                selectItemPopup!!.setStringArrayList("控制主机", deviceArrayList)
                selectItemPopup!!.setmItemSelectListener { position ->
                    showToast(deviceArrayList[position])
                    mDatabind.actionDevice.setText(deviceArrayList[position])
                    mConfig.actionDevice = position
                }
            }
        }
        /**
         * 设置ID
         */
        val actionIds = ArrayList<String>()
        // Builds the labels "1" to "100", so list position p stands for action value p + 1.
        for (i in 1 until 101) {
            actionIds.add(i.toString())
        }
        // The action type is forced to 3 each time the form is built, whatever value was loaded.
        mConfig.actionType = 3
        // A value of 0 is treated as unset and becomes 1, so actionValue - 1 indexes 0..99; a
        // stored 5 shows position 4, which is "5".
        if (mConfig.actionValue == 0) mConfig.actionValue = 1
        mDatabind.actionValue.setText(actionIds[mConfig.actionValue - 1])
        mDatabind.actionValue.setOnClickListener {
            selectItemPopup = SelectItemPopup(this)
            selectItemPopup!!.setStringArrayList("设置ID", actionIds)
            selectItemPopup!!.setmItemSelectListener { position ->
                mDatabind.actionValue.setText(actionIds[position])
                // The value is parsed back from its label: position 4 gives "5" and is stored as
                // 5.
                mConfig.actionValue = actionIds[position].toInt()
                if (mConfig.actionValue == 0) {
                    mDatabind.actionValue.setText(actionIds[mConfig.actionValue])
                    mConfig.actionValue = 1
                }
            }
        }

        // Create commits the form; the album button fills the image path field, and faq shows a
        // help string.
        mDatabind.create.setOnClickListener { create() }
        mDatabind.chooseFromAlbum.setOnClickListener { chooseFromAlbum() }
        mDatabind.faq.setOnClickListener { showMessage(getString(R.string.faq)) }
    }

    /**
     * On Android 11 and later, without all-files access, only the system settings screen opens and
     * no picker is shown; the user must tap again after granting access. Otherwise storage
     * permissions are requested, and the picker's result comes back to onActivityResult under
     * CHOOSE_PHOTO.
     */
    fun chooseFromAlbum() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R && !Environment.isExternalStorageManager()) {
            val intent = Intent(Settings.ACTION_MANAGE_ALL_FILES_ACCESS_PERMISSION)
            startActivity(intent)
        } else {
            XXPermissions.with(this@WidgetProgressBarFragment)
                    .permission(Permission.WRITE_EXTERNAL_STORAGE)
                    .permission(Permission.READ_EXTERNAL_STORAGE)
                    .request(object : OnPermissionCallback{
                        override fun onGranted(permissions: MutableList<String>, all: Boolean) {
                            // The image picker opens only when every requested permission is
                            // granted; a partial grant does nothing.
                            if (all) {
                                //到这里说明已经把所有权限都获取了
                                KLog.v("onGranted: 获取权限成功！")
                                val intent = Intent("android.intent.action.GET_CONTENT");
                                intent.type = "image/*"
                                startActivityForResult(intent, UtilAlbum.CHOOSE_PHOTO)
                            }
                        }

                        override fun onDenied(permissions: MutableList<String>, never: Boolean) {
                            // never is true when the permission is denied permanently. In that
                            // case the app's permission settings are opened, because asking again
                            // would not show a dialog.
                            if (never) {
                                KLog.v("onDenied：被永久拒绝授权，请手动授予权限 ")
                                // 如果是被永久拒绝就跳转到应用权限系统设置页面
                                XXPermissions.startPermissionActivity(this@WidgetProgressBarFragment, permissions)
                            } else {
                                KLog.v("onDenied: 权限获取失败")
                            }
                        }
                    })
        }
    }

    /**
     * Empty formula text puts back the stored formula. Otherwise the formula is evaluated against
     * initVeriableResult, and a null result means it is rejected: a toast is shown and the old
     * formula and bytes are kept.
     */
    private fun rtCalculate() {
        val string: String = mDatabind.conversionFormulaP.text.toString()
        if (TextUtils.isEmpty(string)) {
            mDatabind.conversionFormulaP.setText(mConfig.conversionFormulaP)
        } else {
            val results: ByteArray? = ExpressionUtils.calculate(string, mConfig.initVeriableResult.toString())
            if (results == null) {
                KLog.v("验证公式错误:$string")
                showToast("验证公式错误:$string")
                return
            } else {
                // After a successful evaluation, results[3] is stored as the low value and
                // results[2] as the high value, so the array must hold at least four bytes.
                mConfig.conversionFormulaP = string
                mConfig.initVeriableValueL = results[3]
                mConfig.initVeriableValueH = results[2]
                // Both bytes are shown as hex through ByteUtil.byteHexStr.
                mDatabind.initVeriableValueL.setText(ByteUtil.byteHexStr(mConfig.initVeriableValueL).toString())
                mDatabind.initVeriableValueH.setText(ByteUtil.byteHexStr(mConfig.initVeriableValueH).toString())
            }
        }
    }

    /**
     * Making the button focusable and taking focus from touch makes any focused text field lose
     * focus. Its listener then fires and commits a half-typed value before mConfig is copied.
     */
    fun create() {
        mDatabind.create.isFocusable = true
        mDatabind.create.requestFocusFromTouch()
        // The id is the current time in milliseconds, so each creation gets a new id.
        mConfig.id = DatetimeUtil.getNow().getTime()
        (mActivity as EditActivity).closeDrawerLeft()
        (mActivity as EditActivity).mUserEditPageFragment?.let {
            // Passing mConfig.copy() instead of mConfig leaves this form with its own instance.
            // Success returns early; a missing edit page or an exception from addProgressBar leads
            // to the failure toast below.
            try {
                it.addProgressBar(mConfig.copy())
                showToast("创建成功")
                return
            }catch (e:Exception){
                e.toString()
            }
        }
        showToast("创建失败，请检测参数")
    }

    /**
     * Every packet is logged with its type and object as hex. Only the two data objects under type
     * 118 are handled; UI work is posted with runOnUiThread before showing anything.
     */
    override fun onMessage(packet: Packet) {
        KLog.v(" packet.dataType=" + ByteUtil.byteHexStr(packet.dataType.toByte()) + " packet.dataObject=" + ByteUtil.byteHexStr(packet.dataObject.toByte()) + " packet.dataLength=" + packet.dataLength)
        when (packet.dataType) {
            118 ->
                when (packet.dataObject) {
                    // 高级串口返回
                    240->{
                        // Packets shorter than 3 bytes are ignored; otherwise the first two data
                        // bytes are logged as id and value.
                        if(packet.dataLength<3)return
                        mActivity.runOnUiThread{

                        }
                        KLog.v("高级串口 id="+ ByteUtil.byteHexStr(packet.data[0])+" value="+ ByteUtil.byteHexStr(packet.data[1]))
                    }
                    // 保存结果返回
                    241 ->{
                        // A packet shorter than 2 bytes is ignored. Success needs a first data
                        // byte that equals 1 after masking with 0xFF: 0x01 shows the toast, and
                        // 0x00 shows nothing.
                        if(packet.dataLength<2)return
                        var successful = false
                        if (packet.data.isNotEmpty() && packet.data[0] and 0x000000FF == 0x00000001) {
                            successful = true
                        }
                        mActivity.runOnUiThread{
                            if(successful)
                                showToast("保存成功")
                        }
                    }
                }
        }
    }

    /**
     * No view-model data is observed; the form reads and writes mConfig directly.
     */
    override fun createObserver() {
    }

    /**
     * Only a successful CHOOSE_PHOTO result is handled. The resolved path goes into the imgUrl
     * field, not into mConfig, and then WindowUtil.immersionFull is called on the activity.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode == UtilAlbum.CHOOSE_PHOTO) {
            KLog.v("onActivityResult")
            if (resultCode == Activity.RESULT_OK) {
                mDatabind.imgUrl.setText(UtilAlbum.handleImageOnKitkat(mActivity, data))
                WindowUtil.immersionFull(mActivity)
            }
        }
    }

    /**
     * Removes the listener added in initView, so packets are no longer sent to this destroyed
     * fragment.
     */
    override fun onDestroy() {
        super.onDestroy()
        NettyClient.removeOnReceiveMessageListener(this)
    }

    companion object {

        /**
         * Each style's default size is used twice: it is applied when that style is chosen, and
         * the width and height fields enforce it as the minimum.
         */
        private val DEFAULT_STYLE1_WIDTH = 160
        private val DEFAULT_STYLE1_HEIGHT = 160

        private val DEFAULT_STYLE2_WIDTH = 160
        private val DEFAULT_STYLE2_HEIGHT = 120

        private val DEFAULT_STYLE3_WIDTH = 160
        private val DEFAULT_STYLE3_HEIGHT = 80
    }

    /**
     * The single mutable config that every listener writes to; create hands out copies of it. It
     * is set up when the fragment is constructed, before the base class calls initView.
     */
    private var mConfig = ConfigProgressBarEntity()

}
