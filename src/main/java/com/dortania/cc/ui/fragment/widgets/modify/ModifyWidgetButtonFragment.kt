/*
 * Edits one button widget that already sits on the editing page. setMoveLayout takes the widget's
 * MoveLayout, loads its ConfigButtonViewEntity into mConfig and keeps its inner text view as mBtn.
 * initView fills the form from mConfig and wires each control so that an edit updates mConfig and
 * the live widget: background selector, text colour, text size, or MoveLayout position. Number and
 * text fields commit only when their focus changes, so the create, modify, delete and cancel
 * buttons take focus first to commit the field being typed in. setMoveLayout has to run before
 * initView, or the form shows a fresh entity and every ?. update on mBtn and mMoveLayout is
 * skipped. Album picks return through onActivityResult into mConfig's image paths, and cancel
 * copies or compresses those images into the host resource directory.
 */
package com.dortania.cc.ui.fragment.widgets.modify

import android.Manifest
import android.app.Activity.RESULT_OK
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.provider.Settings
import android.text.TextUtils
import android.view.View
import android.view.View.OnFocusChangeListener
import androidx.appcompat.widget.AppCompatTextView
import com.dortania.cc.R
import com.dortania.cc.app.base.BaseFragment
import com.dortania.cc.app.ext.showMessage
import com.dortania.cc.app.util.FileUtils
import com.dortania.cc.app.util.KLog
import com.dortania.cc.app.util.UtilAlbum
import com.dortania.cc.app.util.WindowUtil
import com.dortania.cc.databinding.FragmentWidgetButtonBinding
import com.dortania.cc.hardware.protocol.TypeConfig
import com.dortania.cc.ui.activity.EditActivity
import com.dortania.cc.ui.fragment.widgets.manager.CommonWidgetUtils
import com.dortania.cc.ui.fragment.widgets.manager.UpdataWidget
import com.dortania.cc.ui.popup.SelectColorItemPopup
import com.dortania.cc.ui.popup.SelectItemPopup
import com.dortania.cc.ui.userdesign.edit.config.CacheDeviceConfigUtil
import com.dortania.cc.ui.userdesign.edit.config.ConfigButtonViewEntity
import com.dortania.cc.viewmodel.WidgetButtonViewModel
import com.dortania.cc.widget.custom.DragView
import com.dortania.cc.widget.custom.MoveLayout
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.XXPermissions
import java.io.File
import java.util.Locale
import top.zibin.luban.Luban
import top.zibin.luban.OnCompressListener

class ModifyWidgetButtonFragment : BaseFragment<WidgetButtonViewModel, FragmentWidgetButtonBinding>() {
    /**
     * Assigned in initView(savedInstanceState) by casting the host activity, which throws if that
     * activity is not an EditActivity; delete and cancel use it to reach the layer list and to
     * close the right drawer.
     */
    private lateinit var editActivity: EditActivity
    /**
     * Text view inside the edited MoveLayout; it stays null until setMoveLayout gets a non-null
     * layout, and every write goes through ?., so with no layout the edits change only mConfig.
     */
    var mBtn: AppCompatTextView? = null
    private var mMoveLayout: MoveLayout? = null
    private lateinit var mSelectColorItemPopup: SelectColorItemPopup
    private lateinit var selectItemPopup: SelectItemPopup
    /**
     * Per-style lower bounds for size, used as floors by the width and height listeners: style 1
     * is 160x160, style 2 is 160x120, style 3 is 160x80; a smaller entry is raised to the floor,
     * e.g. style 2 with height 90 becomes 120.
     */
    private val DEFAULT_STYLE1_WIDTH: Int = 160
    private val DEFAULT_STYLE1_HEIGHT: Int = 160
    private val DEFAULT_STYLE2_WIDTH: Int = 160
    private val DEFAULT_STYLE2_HEIGHT: Int = 120
    private val DEFAULT_STYLE3_WIDTH: Int = 160
    private val DEFAULT_STYLE3_HEIGHT: Int = 80

    /**
     * Working configuration that every control reads and mutates in place; it starts as a new
     * entity and is replaced only when setMoveLayout finds a stored config for the layout.
     */
    var mConfig = ConfigButtonViewEntity()

    /**
     * 设置主体button实例
     */
    fun setMoveLayout(moveLayout: MoveLayout?) {
        // A null layout is ignored and the previous mConfig, mBtn and mMoveLayout stay as they
        // were.
        if (moveLayout != null) {
            mMoveLayout = moveLayout
            // When no config is found for the layout, mConfig keeps whatever it held before, so
            // the form starts from a default entity.
            val config = UpdataWidget.getButtonViewConfig(moveLayout)
            if (config != null) {
                mConfig = config
            }
            // The cast throws ClassCastException if the layout's own view is not an
            // AppCompatTextView.
            mBtn = moveLayout.getmSelfView() as AppCompatTextView
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        // Switches the shared layout into modify mode: the create section and the style radio
        // group are hidden, but the radio group's listener is still used below to apply the stored
        // style.
        mDatabind.viewmodel = mViewModel
        mDatabind.llCreate.visibility = View.GONE
        mDatabind.llModify.visibility = View.VISIBLE
        mDatabind.llBtnStyleRadioGroup.visibility = View.GONE
        // Must be set before initView() wires delete and cancel, because both handlers dereference
        // editActivity.
        editActivity = mActivity as EditActivity
        initView()
    }

    /**
     * 所有控件初始化
     */
    private fun initView() {
        //获取主机列表
        val hostListDatasEntity =
            CacheDeviceConfigUtil.getConfigHostListDatasEntity(true)
        // Host labels numbered from 1 in the order of deviceInfoEntitys, e.g. the second entry
        // reads 主机2:id(name); a label's 0-based position in this list is what mConfig.actionDevice
        // stores.
        val list = ArrayList<String>()
        if (hostListDatasEntity != null) {
            var i = 0
            for (deviceInfoEntity in hostListDatasEntity.deviceInfoEntitys) {
                i++
                list.add("主机$i:" + deviceInfoEntity.id + "(" + deviceInfoEntity.name + ")")
            }
        }
        // With no hosts only a message is shown and setup continues; the host and action-type
        // pickers then refuse to open.
        if (list.size == 0) {
            this.showMessage("请添加主机！")
        }

        //控件样式初始化
        mDatabind.btnStyleRadioGroup.setOnCheckedChangeListener { group, checkedId ->
            when (checkedId) {
                R.id.btn_style1 -> {
                    mDatabind.btnStyle1View.visibility = View.VISIBLE
                    mDatabind.btnStyle2View.visibility = View.GONE
                    mDatabind.btnStyle3View.visibility = View.GONE
                    mDatabind.lllocalImg.visibility = View.GONE
                    mDatabind.lllocalImgPressed.visibility = View.GONE
                    mDatabind.llDrawableStyle.visibility = View.VISIBLE
                    //config
                    mConfig.style = CommonWidgetUtils.STYLE_1
                }
                R.id.btn_style2 -> {
                    mDatabind.btnStyle1View.visibility = View.GONE
                    mDatabind.btnStyle2View.visibility = View.VISIBLE
                    mDatabind.btnStyle3View.visibility = View.GONE
                    mDatabind.lllocalImg.visibility = View.GONE
                    mDatabind.lllocalImgPressed.visibility = View.GONE
                    mDatabind.llDrawableStyle.visibility = View.VISIBLE
                    //config
                    mConfig.style = CommonWidgetUtils.STYLE_2
                }
                R.id.btn_style3 -> {
                    mDatabind.btnStyle1View.visibility = View.GONE
                    mDatabind.btnStyle2View.visibility = View.GONE
                    mDatabind.btnStyle3View.visibility = View.VISIBLE
                    mDatabind.lllocalImg.visibility = View.VISIBLE
                    mDatabind.lllocalImgPressed.visibility = View.VISIBLE
                    mDatabind.llDrawableStyle.visibility = View.GONE
                    //config
                    mConfig.style = CommonWidgetUtils.STYLE_3
                }
                else -> {
                    // Unknown ids only log, leaving visibility and mConfig.style unchanged.
                    KLog.e("checkedId error!")
                }
            }
        }

        //初始化工作
        when (mConfig.style) {
            CommonWidgetUtils.STYLE_1 -> mDatabind.btnStyleRadioGroup.check(R.id.btn_style1)
            CommonWidgetUtils.STYLE_2 -> mDatabind.btnStyleRadioGroup.check(R.id.btn_style2)
            CommonWidgetUtils.STYLE_3 -> mDatabind.btnStyleRadioGroup.check(R.id.btn_style3)
        }
        // Colour strings from resources feed every colour popup; stored colours go through
        // Color.parseColor, which throws IllegalArgumentException for a string it cannot parse, so
        // mConfig colours must be in a form it accepts such as #RRGGBB.
        val strColors = resources.getStringArray(R.array.my_colors)
        val colorList = strColors.toList()
        mDatabind.normalDrawable.setBackgroundColor(Color.parseColor(mConfig.normalDrawable))
        // Each click builds a new popup; a pick updates the swatch and mConfig, then rebuilds the
        // button's selector from the style plus both colours, so normal and pressed colours are
        // always applied as a pair.
        mDatabind.normalDrawable.setOnClickListener {
            mSelectColorItemPopup = SelectColorItemPopup(this)
            mSelectColorItemPopup.setColorArrayList(colorList)
            mSelectColorItemPopup.setmItemSelectListener { value ->
                mDatabind.normalDrawable.setBackgroundColor(Color.parseColor(value))
                mConfig.normalDrawable = value
                mBtn?.background =
                    CommonWidgetUtils.getBtnSelectorStyle(
                        mConfig.style,
                        mConfig.normalDrawable,
                        mConfig.pressDrawable
                    )
            }
        }
        mDatabind.pressDrawable.setBackgroundColor(Color.parseColor(mConfig.pressDrawable))
        // Same flow as the normal colour, writing pressDrawable and rebuilding the same selector.
        mDatabind.pressDrawable.setOnClickListener {
            mSelectColorItemPopup = SelectColorItemPopup(this)
            mSelectColorItemPopup.setColorArrayList(colorList)
            mSelectColorItemPopup.setmItemSelectListener { value ->
                mDatabind.pressDrawable.setBackgroundColor(Color.parseColor(value))
                mConfig.pressDrawable = value
                mBtn?.background =
                    CommonWidgetUtils.getBtnSelectorStyle(
                        mConfig.style,
                        mConfig.normalDrawable,
                        mConfig.pressDrawable
                    )
            }
        }
        mDatabind.textColor.setBackgroundColor(Color.parseColor(mConfig.textColor))
        // Text colour is applied straight to the button, with no selector involved.
        mDatabind.textColor.setOnClickListener {
            mSelectColorItemPopup = SelectColorItemPopup(this)
            mSelectColorItemPopup.setColorArrayList(colorList)
            mSelectColorItemPopup.setmItemSelectListener { value ->
                mDatabind.textColor.setBackgroundColor(Color.parseColor(value))
                mConfig.textColor = value
                mBtn?.setTextColor(Color.parseColor(mConfig.textColor))
            }
        }
        mDatabind.textSize.setText(mConfig.textSize.toString())
        // Runs on both focus gain and focus loss; integers below 10 become 12 (8 becomes 12, 10 is
        // kept), anything non-numeric shows a toast and restores the last valid size, and the
        // button's size is set either way.
        mDatabind.textSize.onFocusChangeListener =
            OnFocusChangeListener { view, b ->
                val str = mDatabind.textSize.text.toString()
                if (str.toIntOrNull() != null) {
                    mConfig.textSize = str.toInt()
                    if (mConfig.textSize < 10) {
                        mConfig.textSize = 12
                        mDatabind.textSize.setText(mConfig.textSize.toString())
                    }
                    mBtn?.textSize = mConfig.textSize.toFloat()
                } else {
                    showToast("禁止输入为空")
                    mDatabind.textSize.setText(mConfig.textSize.toString())
                    mBtn?.textSize = mConfig.textSize.toFloat()
                }
            }
        mDatabind.width.setText(mConfig.width.toString())
        // Parses the width, then raises it to the current style's floor, e.g. style 3 with 100
        // becomes 160; styles outside 1..3 are not clamped. Rejected input restores the previous
        // width.
        mDatabind.width.onFocusChangeListener =
            OnFocusChangeListener { view, b -> //view的宽度限制
                val str = mDatabind.width.text.toString()
                if (str.toIntOrNull() != null) {
                    mConfig.width = str.toInt()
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
                // Reapplied even after rejected input, so the layout is always resynced to all
                // four stored values.
                mMoveLayout?.setPosition(mConfig.x, mConfig.y, mConfig.width, mConfig.height)
            }
        mDatabind.height.setText(mConfig.height.toString())
        // Same rule as width using the height floors: with style 3, 50 becomes 80 and 100 is kept.
        mDatabind.height.onFocusChangeListener =
            OnFocusChangeListener { view, b -> //view的高度限制
                val str = mDatabind.height.text.toString()
                if (str.toIntOrNull() != null) {
                    mConfig.height = str.toInt()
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
        // x and y take any integer, including negatives; only non-numeric input is rejected and
        // restored.
        mDatabind.x.onFocusChangeListener =
            OnFocusChangeListener { view, b ->
                val str = mDatabind.x.text.toString()
                if (str.toIntOrNull() != null) {
                    mConfig.x = str.toInt()
                } else {
                    showToast("禁止输入为空")
                    mDatabind.x.setText(mConfig.x.toString())
                }
                mMoveLayout?.setPosition(mConfig.x, mConfig.y, mConfig.width, mConfig.height)
            }
        mDatabind.y.setText(mConfig.y.toString())
        mDatabind.y.onFocusChangeListener =
            OnFocusChangeListener { view, b ->
                val str = mDatabind.y.text.toString()
                if (str.toIntOrNull() != null) {
                    mConfig.y = str.toInt()
                } else {
                    showToast("禁止输入为空")
                    mDatabind.y.setText(mConfig.y.toString())
                }
                mMoveLayout?.setPosition(mConfig.x, mConfig.y, mConfig.width, mConfig.height)
            }
        // Uses mConfig.actionDevice as an index into the host labels, so the stored value has to
        // be below the number of hosts.
        if (list.size > 0) {
            mDatabind.actionDevice.text = list[mConfig.actionDevice]
        }
        // The popup returns a 0-based position, stored directly as actionDevice; with no hosts
        // clicks do nothing.
        mDatabind.actionDevice.setOnClickListener {
            if (list.size > 0) {
                selectItemPopup = SelectItemPopup(this)
                selectItemPopup.setStringArrayList("控制主机", list)
                selectItemPopup.setmItemSelectListener { value ->
                    showToast(list[value])
                    mDatabind.actionDevice.text = list[value]
                    mConfig.actionDevice = value
                }
            }
        }

        //动作
        val actionVeriableIdArraylist = ArrayList<String>()
        // One hundred labels, 变量0 to 变量99, whose position equals initVeriableId.
        for (i in 0..99) {
            actionVeriableIdArraylist.add("变量$i")
        }
        // Declared var because the action-type picker swaps in a new list; the ID picker's lambda
        // reads this variable when clicked, so it always sees the latest list.
        var actionIdArraylist = ArrayList<String>()
        for (i in 1..24) {
            actionIdArraylist.add(i.toString())
        }
        // The variable row is hidden unless the action type is 3.
        mDatabind.llVeriableValue.visibility = View.GONE
        // Sizes the ID list by action type: 0 gives 1..24, 1 gives 1..56, 2 gives 1..36, 3 gives
        // 1..99 and shows the variable row; any other type keeps the 1..24 default.
        when (mConfig.actionType) {
            0 -> {
                actionIdArraylist = ArrayList()
                for (i in 1..24) {
                    actionIdArraylist.add(i.toString())
                }
            }
            1 -> {
                actionIdArraylist = ArrayList()
                for (i in 1..56) {
                    actionIdArraylist.add(i.toString())
                }
            }
            2 -> {
                actionIdArraylist = ArrayList()
                for (i in 1..36) {
                    actionIdArraylist.add(i.toString())
                }
            }
            3 -> {
                mDatabind.llVeriableValue.visibility = View.VISIBLE
                actionIdArraylist = ArrayList()
                for (i in 1..99) {
                    actionIdArraylist.add(i.toString())
                }
            }
        }

        // TypeConfig.ACTION_TYPE is indexed by actionType, so the stored type must be a valid
        // index into it.
        mDatabind.actionType.text = TypeConfig.ACTION_TYPE[mConfig.actionType]
        // Refuses to open without hosts. A pick resets actionValue to 1 and isMatrixButton to
        // false, then rebuilds the ID list as in the block above; type 3 also resets the variable
        // id and value to 0, refreshes both fields and sets isMatrixButton to true.
        mDatabind.actionType.setOnClickListener {
            if (list.size == 0) {
                showToast("请先添加主机")
                return@setOnClickListener
            }
            selectItemPopup = SelectItemPopup(this)
            selectItemPopup.setStringArrayList("设置类型", TypeConfig.ACTION_TYPE)
            selectItemPopup.setmItemSelectListener { value ->
                mDatabind.actionType.text = TypeConfig.ACTION_TYPE[value]
                mConfig.actionType = value
                mConfig.actionValue = 1
                mConfig.isMatrixButton = false
                mDatabind.actionValue.text = "1"
                mDatabind.llVeriableValue.visibility = View.GONE
                when (value) {
                    0 -> {
                        actionIdArraylist = ArrayList()
                        for (i in 1..24) {
                            actionIdArraylist.add(i.toString())
                        }
                    }
                    1 -> {
                        actionIdArraylist = ArrayList()
                        for (i in 1..56) {
                            actionIdArraylist.add(i.toString())
                        }
                    }
                    2 -> {
                        actionIdArraylist = ArrayList()
                        for (i in 1..36) {
                            actionIdArraylist.add(i.toString())
                        }
                    }
                    3 -> {
                        actionIdArraylist = ArrayList()
                        for (i in 1..99) {
                            actionIdArraylist.add(i.toString())
                        }
                        mDatabind.llVeriableValue.visibility = View.VISIBLE
                        mConfig.initVeriableId = 0
                        mConfig.initVeriableValue = 0
                        mDatabind.initVeriableId.text = actionVeriableIdArraylist[mConfig.initVeriableId]
                        mDatabind.initVeriableValue.setText(mConfig.initVeriableValue.toString())
                        mConfig.isMatrixButton = true
                    }
                }
            }
        }
        // actionValue is 1-based and the list is read at actionValue - 1, so 0 is first raised to
        // 1; e.g. 5 shows list[4], which is "5". A value larger than the current list's size would
        // index past its end.
        if (mConfig.actionValue == 0) {
            mConfig.actionValue = 1
        }
        mDatabind.actionValue.text = actionIdArraylist[mConfig.actionValue - 1]
        // Stores the number parsed from the chosen label, not the popup's position: picking
        // position 2 stores 3.
        mDatabind.actionValue.setOnClickListener {
            selectItemPopup = SelectItemPopup(this)
            selectItemPopup.setStringArrayList("设置ID", actionIdArraylist)
            selectItemPopup.setmItemSelectListener { value ->
                mDatabind.actionValue.text = actionIdArraylist[value]
                mConfig.actionValue = actionIdArraylist[value].toInt()
                if (mConfig.actionValue == 0) {
                    mDatabind.actionValue.text = actionIdArraylist[mConfig.actionValue]
                    mConfig.actionValue = 1
                }
            }
        }
        // initVeriableId is a 0-based index into the 100 variable labels, so it must be between 0
        // and 99.
        mDatabind.initVeriableId.text = actionVeriableIdArraylist[mConfig.initVeriableId]
        mDatabind.initVeriableId.setOnClickListener {
            selectItemPopup = SelectItemPopup(this)
            selectItemPopup.setStringArrayList("变量设置", actionVeriableIdArraylist)
            selectItemPopup.setmItemSelectListener { value ->
                mDatabind.initVeriableId.text = actionVeriableIdArraylist[value]
                mConfig.initVeriableId = value
            }
        }
        mDatabind.initVeriableValue.setText(mConfig.initVeriableValue.toString())
        // Any integer is accepted without range checks; non-numeric input silently restores the
        // previous value, with no toast unlike the other number fields.
        mDatabind.initVeriableValue.onFocusChangeListener =
            OnFocusChangeListener { view, b ->
                val str = mDatabind.initVeriableValue.text.toString()
                if (str.toIntOrNull() != null) {
                    mConfig.initVeriableValue = str.toInt()
                } else {
                    mDatabind.initVeriableValue.setText(mConfig.initVeriableValue.toString())
                }
            }
        mDatabind.isSend.isChecked = mConfig.isSend
        // The switch writes straight to mConfig.isSend, with no view update.
        mDatabind.isSend.setOnCheckedChangeListener { buttonView, isChecked -> mConfig.isSend = isChecked }
        mDatabind.text.setText(mConfig.text.toString())
        // 注册EditText焦点监听
        mDatabind.text.onFocusChangeListener =
            OnFocusChangeListener { view, b ->
                val str = mDatabind.text.text.toString()
                mConfig.text = str
                mBtn?.text = mConfig.text
            }

        // create() only moves focus, which makes the field being edited run its focus listener and
        // commit.
        mDatabind.create.setOnClickListener {
            //创建
            create()
        }
        mDatabind.chooseFromAlbumPressed.setOnClickListener {
            chooseFromAlbumPressed()
        }
        mDatabind.chooseFromAlbum.setOnClickListener {
            //相册
            chooseFromAlbum()
        }
        //控件指针设置
        modifyBtns()
    }

    /**
     * 选择相册
     */
    fun chooseFromAlbumPressed() {
        // From API 30 without all-files access it opens the system settings page and returns, so
        // the user has to tap again after granting. Otherwise it requests both storage permissions
        // and opens an image picker under CHOOSE_PHOTO_PRESSED only when all are granted; the
        // result arrives in onActivityResult.
        if (Build.VERSION.SDK_INT >= 30) {
            //android 11 请求管理所有文件权限
            if (!Environment.isExternalStorageManager()) {
                val intent = Intent(Settings.ACTION_MANAGE_ALL_FILES_ACCESS_PERMISSION)
                startActivity(intent)
                return
            }
        }
        //申请权限
        XXPermissions.with(this)
            .permission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
            .permission(Manifest.permission.READ_EXTERNAL_STORAGE)
            .request(object : OnPermissionCallback {
                override fun onGranted(permissions: List<String>, all: Boolean) {
                    if (all) {
                        KLog.v("onGranted: 获取权限成功！")
                        val intent = Intent(Intent.ACTION_GET_CONTENT)
                        intent.type = "image/*"
                        startActivityForResult(intent, UtilAlbum.CHOOSE_PHOTO_PRESSED)
                    }
                }

                override fun onDenied(permissions: List<String>, never: Boolean) {
                    // When the permission is permanently denied, the app's permission settings
                    // page is opened instead of the picker.
                    if (never) {
                        KLog.v("onDenied：被永久拒绝授权，请手动授予权限 ")
                        // 如果是被永久拒绝就跳转到应用权限系统设置页面
                        XXPermissions.startPermissionActivity(this@ModifyWidgetButtonFragment, permissions)
                    } else {
                        KLog.v("onDenied: 权限获取失败")
                    }
                }
            })
    }

    /**
     * 选择相册
     */
    fun chooseFromAlbum() {
        // Same steps as chooseFromAlbumPressed; only the request code, CHOOSE_PHOTO, differs, and
        // onActivityResult uses it to write normalUrl instead of pressedUrl.
        if (Build.VERSION.SDK_INT >= 30) {
            //android 11 请求管理所有文件权限
            if (!Environment.isExternalStorageManager()) {
                val intent = Intent(Settings.ACTION_MANAGE_ALL_FILES_ACCESS_PERMISSION)
                startActivity(intent)
                return
            }
        }
        //申请权限
        XXPermissions.with(this)
            .permission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
            .permission(Manifest.permission.READ_EXTERNAL_STORAGE)
            .request(object : OnPermissionCallback {
                override fun onGranted(permissions: List<String>, all: Boolean) {
                    if (all) {
                        KLog.v("onGranted: 获取权限成功！")
                        val intent = Intent(Intent.ACTION_GET_CONTENT)
                        intent.type = "image/*"
                        startActivityForResult(intent, UtilAlbum.CHOOSE_PHOTO)
                    }
                }

                override fun onDenied(permissions: List<String>, never: Boolean) {
                    if (never) {
                        KLog.v("onDenied：被永久拒绝授权，请手动授予权限 ")
                        // 如果是被永久拒绝就跳转到应用权限系统设置页面
                        XXPermissions.startPermissionActivity(this@ModifyWidgetButtonFragment, permissions)
                    } else {
                        KLog.v("onDenied: 权限获取失败")
                    }
                }
            })
    }

    fun create() {
        // Making the button focusable and taking focus from touch pulls focus off any EditText,
        // whose listener then commits the typed value into mConfig.
        mDatabind.create.isFocusable = true
        mDatabind.create.requestFocusFromTouch()
    }

    private fun modifyBtns() {
        //锁定模式的开启与关闭
        mDatabind.lock.isChecked = mConfig.isLock
        mMoveLayout?.setLock(mConfig.isLock)
        mDatabind.lock.setOnCheckedChangeListener { v, isChecked ->
            mConfig.isLock = isChecked
            mMoveLayout?.setLock(isChecked)
        }
        mDatabind.modify.setOnClickListener {
            KLog.v("modify")
            // Only takes focus so that a pending field edit commits; there is no other action
            // here.
            mDatabind.modify.isFocusable = true
            mDatabind.modify.requestFocusFromTouch()

        }
        mDatabind.delete.setOnClickListener {
            KLog.v("delete")
            // Focus is taken first so a pending edit commits. The handler then searches each
            // DragView layer, removes the layout from the first layer that holds it, closes the
            // drawer and returns; if no layer holds it the drawer stays open.
            mDatabind.delete.isFocusable = true
            mDatabind.delete.requestFocusFromTouch()
            if (mMoveLayout == null) {
                return@setOnClickListener
            }
            editActivity.mUserEditPageFragment?.userDragViews?.forEach {
                if (it.indexOfChild(mMoveLayout!!) != -1) {
                    it.removeView(mMoveLayout)
                    editActivity.closeDrawerRight()
                    return@setOnClickListener
                }
            }
        }
        mDatabind.cancel.setOnClickListener {
            mDatabind.cancel.isFocusable = true
            mDatabind.cancel.requestFocusFromTouch()
            // The drawer closes before the images are processed, so the copy or compression below
            // finishes after the panel is gone.
            editActivity.closeDrawerRight()
            // The labelled run block lets return@normal skip to the pressed image without leaving
            // the click handler.
            run normal@{
            if (TextUtils.isEmpty(mConfig.normalUrl)) {
                return@normal
            }
            // The suffix check is case-sensitive, so a file ending in .PNG goes through
            // compression instead of the plain copy.
            if (mConfig.normalUrl.endsWith(".png")) {
                // A file path in the host resource directory named after System.nanoTime(), so
                // each copy gets its own file name.
                val targetDir = TypeConfig.getHostResDir(mActivity) + "/" + System.nanoTime() + ".png"
                FileUtils.copyFile(mConfig.normalUrl, targetDir)
                KLog.v("targetDir=$targetDir")
                mConfig.normalUrl = targetDir
                // The normal image replaces the button's background with a bitmap loaded from the
                // copied file.
                mBtn?.setBackgroundDrawable(BitmapDrawable.createFromPath(mConfig.normalUrl))
                mBtn?.invalidate()
                return@normal
            }
            // Non-PNG images are compressed into the host resource directory; the filter passes
            // only non-empty paths that do not end in .gif, case-insensitively, to the compressor.
            // On success mConfig points at the compressed file and the button shows it.
            Luban.with(mActivity)
                .load(mConfig.normalUrl)
                .ignoreBy(1)
                .setFocusAlpha(false)
                .setTargetDir(TypeConfig.getHostResDir(mActivity))
                .filter { path ->
                    !(TextUtils.isEmpty(path) ||
                            path.lowercase(Locale.getDefault())
                                .endsWith(".gif"))
                }
                .setCompressListener(object : OnCompressListener {
                    override fun onStart() {}
                    override fun onSuccess(path: File) {
                        KLog.v("targetDir=" + path.absoluteFile)
                        mConfig.normalUrl = path.absolutePath
                        mBtn?.setBackgroundDrawable(
                            BitmapDrawable.createFromPath(mConfig.normalUrl)
                        )
                        mBtn?.invalidate()
                    }

                    override fun onError(e: Throwable) {
                    }
                }).launch()
            }
            // An empty pressed path ends the handler, since the pressed image is handled last.
            if (TextUtils.isEmpty(mConfig.pressedUrl)) {
                return@setOnClickListener
            }
            // The pressed image is copied and recorded in mConfig.pressedUrl, but mBtn's
            // background is left unchanged here; only invalidate() is called.
            if (mConfig.pressedUrl.endsWith(".png")) {
                val targetDir = TypeConfig.getHostResDir(mActivity) + "/" + System.nanoTime() + ".png"
                FileUtils.copyFile(mConfig.pressedUrl, targetDir)
                KLog.v("targetDir=$targetDir")
                mConfig.pressedUrl = targetDir
                mBtn?.invalidate()
                return@setOnClickListener
            }
            // Same compression as the normal image, writing the result path to pressedUrl only.
            Luban.with(mActivity)
                .load(mConfig.pressedUrl)
                .ignoreBy(1)
                .setFocusAlpha(false)
                .setTargetDir(TypeConfig.getHostResDir(mActivity))
                .filter { path ->
                    !(TextUtils.isEmpty(path) ||
                            path.lowercase(Locale.getDefault())
                                .endsWith(".gif"))
                }
                .setCompressListener(object : OnCompressListener {
                    override fun onStart() {}
                    override fun onSuccess(path: File) {
                        KLog.v("targetDir=" + path.absoluteFile)
                        mConfig.pressedUrl = path.absolutePath
                        mBtn?.invalidate()
                    }

                    override fun onError(e: Throwable) {
                    }
                }).launch()
        }
    }

    private fun modifyLayer(newLayer: Int) {
        // Detaches the layout from its current parent, which must be a DragView, then adds it to
        // the layer at position newLayer; a layout with no parent is left alone.
        val parent = mMoveLayout?.getParent()
        if (parent != null) {
            (parent as DragView).removeView(mMoveLayout)
            editActivity.mUserEditPageFragment?.userDragViews?.get(newLayer)?.addView(mMoveLayout)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Only RESULT_OK is handled; the resolved path is written into the text field first and
        // mConfig reads it back from there, so the two always match. WindowUtil.immersionFull is
        // then called on the activity.
        if (requestCode == UtilAlbum.CHOOSE_PHOTO) {
            if (resultCode == RESULT_OK) {
                mDatabind.normalUrl.setText(UtilAlbum.handleImageOnKitkat(mActivity, data))
                mConfig.normalUrl = mDatabind.normalUrl.text.toString()
                WindowUtil.immersionFull(mActivity)
            }
        } else if (requestCode == UtilAlbum.CHOOSE_PHOTO_PRESSED) {
            if (resultCode == RESULT_OK) {
                mDatabind.pressedUrl.setText(UtilAlbum.handleImageOnKitkat(mActivity, data))
                mConfig.pressedUrl = mDatabind.pressedUrl.text.toString()
                WindowUtil.immersionFull(mActivity)
            }
        }
    }

    override fun createObserver() {

    }

    override fun onDestroy() {
        super.onDestroy()
    }
}
