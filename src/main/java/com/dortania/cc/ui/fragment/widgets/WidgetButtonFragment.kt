/*
 * Lets a user set up one on-screen button widget and add it to the page being edited. The fragment
 * fills the form from the mutable mConfig and wires every control to write back into that same
 * object. Text fields write on focus change, while popups and switches write on selection. The
 * chosen style decides which form sections are visible, and the chosen action type decides which
 * ID list the action-value popup offers. Pressing create commits the focused field. For style 3 it
 * first copies or compresses both chosen images into the host resource folder, then createView
 * hands a copy of the config to the EditActivity's page fragment.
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
import android.view.View.OnFocusChangeListener
import com.dortania.cc.R
import com.dortania.cc.app.App
import com.dortania.cc.app.base.BaseFragment
import com.dortania.cc.app.ext.showMessage
import com.dortania.cc.app.util.DatetimeUtil
import com.dortania.cc.app.util.FileUtils
import com.dortania.cc.app.util.KLog
import com.dortania.cc.app.util.UtilAlbum
import com.dortania.cc.app.util.WindowUtil
import com.dortania.cc.databinding.FragmentWidgetButtonBinding
import com.dortania.cc.hardware.protocol.TypeConfig
import com.dortania.cc.ui.activity.EditActivity
import com.dortania.cc.ui.fragment.widgets.manager.CommonWidgetUtils
import com.dortania.cc.ui.popup.SelectColorItemPopup
import com.dortania.cc.ui.popup.SelectItemPopup
import com.dortania.cc.ui.userdesign.edit.config.CacheDeviceConfigUtil
import com.dortania.cc.ui.userdesign.edit.config.ConfigButtonViewEntity
import com.dortania.cc.viewmodel.WidgetButtonViewModel
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.Permission
import com.hjq.permissions.XXPermissions
import java.io.File
import java.util.Locale
import top.zibin.luban.Luban
import top.zibin.luban.OnCompressListener

/**
 * All form state lives in mConfig and the bound views only mirror it, so code reading the result
 * should read mConfig once focus has left the text fields.
 */
class WidgetButtonFragment : BaseFragment<WidgetButtonViewModel, FragmentWidgetButtonBinding>() {
    /**
     * Minimum width and height for each style, in the same units as mConfig.width and height; the
     * width and height focus listeners raise any smaller entry to these values.
     */
    private val DEFAULT_STYLE1_WIDTH = 160
    private val DEFAULT_STYLE1_HEIGHT = 160
    private val DEFAULT_STYLE2_WIDTH = 160
    private val DEFAULT_STYLE2_HEIGHT = 120
    private val DEFAULT_STYLE3_WIDTH = 160
    private val DEFAULT_STYLE3_HEIGHT = 80
    /**
     * Both popups are rebuilt on every click that opens one, so these fields only hold the most
     * recent instance.
     */
    private lateinit var mSelectColorItemPopup: SelectColorItemPopup
    private lateinit var selectItemPopup: SelectItemPopup

    /**
     * Edited in place by every control below; initView reads it to fill the form, so values
     * assigned from outside show up only if set before the view is initialised.
     */
    var mConfig = ConfigButtonViewEntity()

    /**
     * Base-class hook: attaches the view model to the binding, paints the root black, then wires
     * the form through the private overload.
     */
    override fun initView(savedInstanceState: Bundle?) {
        mDatabind.viewmodel = mViewModel
        mDatabind.ll.background = App.getContext().getDrawable(R.color.black)
        initView()
    }

    private fun initView() {
        // Builds one label per configured host, numbered from 1 and holding its id and name; if
        // the cached entity or its list is null, the list stays empty.
        val hostInfo = CacheDeviceConfigUtil.getConfigHostListDatasEntity(true)
        val hostList = ArrayList<String>()
        hostInfo?.deviceInfoEntitys?.forEachIndexed { index, it ->
            hostList.add("主机${index + 1}:${it.id}(${it.name})")
        }

        // With no hosts the form still loads, but the device picker stays blank and does nothing,
        // and the action-type picker refuses to open.
        if (hostList.size == 0) {
            showMessage("请添加主机！")
        }

        //选择样式
        mDatabind.btnStyleRadioGroup.setOnCheckedChangeListener { _, checkId ->
            when (checkId) {
                // Styles 1 and 2 are colour-and-text buttons, so the local-image rows are hidden
                // and the drawable and text style rows are shown.
                R.id.btn_style1 -> {
                    mDatabind.btnStyle1View.visibility = View.VISIBLE
                    mDatabind.btnStyle2View.visibility = View.GONE
                    mDatabind.btnStyle3View.visibility = View.GONE
                    mDatabind.lllocalImg.visibility = View.GONE
                    mDatabind.lllocalImgPressed.visibility = View.GONE
                    mDatabind.llDrawableStyle.visibility = View.VISIBLE
                    mDatabind.llTextStyle.visibility = View.VISIBLE
                    mConfig.style = CommonWidgetUtils.STYLE_1
                }
                R.id.btn_style2 -> {
                    mDatabind.btnStyle1View.visibility = View.GONE
                    mDatabind.btnStyle2View.visibility = View.VISIBLE
                    mDatabind.btnStyle3View.visibility = View.GONE
                    mDatabind.lllocalImg.visibility = View.GONE
                    mDatabind.lllocalImgPressed.visibility = View.GONE
                    mDatabind.llDrawableStyle.visibility = View.VISIBLE
                    mDatabind.llTextStyle.visibility = View.VISIBLE
                    mConfig.style = CommonWidgetUtils.STYLE_2
                }
                R.id.btn_style3 -> {
                    mDatabind.btnStyle1View.visibility = View.GONE
                    mDatabind.btnStyle2View.visibility = View.GONE
                    mDatabind.btnStyle3View.visibility = View.VISIBLE
                    // Style 3 is image based: both image pickers are shown and the colour and text
                    // rows are hidden, which is why create() demands both image URLs for this
                    // style.
                    mDatabind.lllocalImg.visibility = View.VISIBLE
                    mDatabind.lllocalImgPressed.visibility = View.VISIBLE
                    mDatabind.llDrawableStyle.visibility = View.GONE
                    mDatabind.llTextStyle.visibility = View.GONE
                    mConfig.style = CommonWidgetUtils.STYLE_3
                }
                else -> {
                    KLog.e("checkedId error!")
                }
            }
        }
        // The listener is registered before this check, so the programmatic selection runs it and
        // sets the matching visibility; a style matching none of the three leaves nothing checked
        // and keeps the layout's own visibility.
        if (mConfig.style == CommonWidgetUtils.STYLE_1) {
            mDatabind.btnStyleRadioGroup.check(R.id.btn_style1)
        } else if (mConfig.style == CommonWidgetUtils.STYLE_2) {
            mDatabind.btnStyleRadioGroup.check(R.id.btn_style2)
        } else if (mConfig.style == CommonWidgetUtils.STYLE_3) {
            mDatabind.btnStyleRadioGroup.check(R.id.btn_style3)
        }
        //默认色，按下色，字体色
        val colorArrayList = resources.getStringArray(R.array.my_colors).toList()
        // The stored colour strings are parsed here, so mConfig must hold values that
        // Color.parseColor accepts, or setup throws.
        mDatabind.normalDrawable.setBackgroundColor(Color.parseColor(mConfig.normalDrawable))
        // Each of the three swatches opens a fresh popup over the same colour list and, on
        // selection, updates both the swatch and the matching string in mConfig.
        mDatabind.normalDrawable.setOnClickListener {
            mSelectColorItemPopup = SelectColorItemPopup(this)
            mSelectColorItemPopup.setColorArrayList(colorArrayList)
            mSelectColorItemPopup.setmItemSelectListener {
                mDatabind.normalDrawable.setBackgroundColor(Color.parseColor(it))
                mConfig.normalDrawable = it
            }
        }
        mDatabind.pressDrawable.setBackgroundColor(Color.parseColor(mConfig.pressDrawable))
        mDatabind.pressDrawable.setOnClickListener {
            mSelectColorItemPopup = SelectColorItemPopup(this)
            mSelectColorItemPopup.setColorArrayList(colorArrayList)
            mSelectColorItemPopup.setmItemSelectListener {
                mDatabind.pressDrawable.setBackgroundColor(Color.parseColor(it))
                mConfig.pressDrawable = it
            }
        }
        mDatabind.textColor.setBackgroundColor(Color.parseColor(mConfig.textColor))
        mDatabind.textColor.setOnClickListener {
            mSelectColorItemPopup = SelectColorItemPopup(this)
            mSelectColorItemPopup.setColorArrayList(colorArrayList)
            mSelectColorItemPopup.setmItemSelectListener {
                mDatabind.textColor.setBackgroundColor(Color.parseColor(it))
                mConfig.textColor = it
            }
        }

        //字体大小
        mDatabind.textSize.setText(mConfig.textSize.toString())
        // Focus listeners fire on both gaining and losing focus, so this check also runs on entry.
        // Values below 10 become 12: an entry of 8 is stored and shown as 12, while 10 is kept as
        // is.
        mDatabind.textSize.onFocusChangeListener = OnFocusChangeListener { _, _ ->
            val etString = mDatabind.textSize.getText().toString()
            if (etString.toIntOrNull() != null) {
                mConfig.textSize = etString.toInt()
                if (mConfig.textSize < 10) {
                    mConfig.textSize = 12
                    mDatabind.textSize.setText(mConfig.textSize.toString())
                }
            } else {
                // The toast appears for any text that is not an integer, not only for empty input,
                // e.g. "12a" or a number beyond Int range, since toIntOrNull returns null for
                // both.
                showToast("禁止输入为空")
                mDatabind.textSize.setText(mConfig.textSize.toString())
            }
        }

        //宽
        mDatabind.width.setText(mConfig.width.toString())
        // Enforces the per-style minimum from the DEFAULT_ fields: with style 3, an entry of 150
        // becomes 160. A style other than 1, 2 or 3 stores the number unchecked.
        mDatabind.width.onFocusChangeListener = OnFocusChangeListener { _, _ ->
            val etString = mDatabind.width.getText().toString()
            if (etString.toIntOrNull() != null) {
                mConfig.width = etString.toInt()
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
        //高
        mDatabind.height.setText(mConfig.height.toString())
        // Same rule as width, against the height minimums of 160, 120 and 80 for styles 1, 2 and
        // 3; with style 2, a height of 100 becomes 120.
        mDatabind.height.onFocusChangeListener = OnFocusChangeListener { _, _ ->
            val etString = mDatabind.height.getText().toString()
            if (etString.toIntOrNull() != null) {
                mConfig.height = etString.toInt()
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
        //x
        mDatabind.x.setText(mConfig.x.toString())
        // Position takes any integer, negatives included, with no clamping; only text that does
        // not parse is reverted.
        mDatabind.x.onFocusChangeListener = OnFocusChangeListener { _, _ ->
            val etString = mDatabind.x.getText().toString()
            if (etString.toIntOrNull() != null) {
                mConfig.x = etString.toInt()
            } else {
                showToast("禁止输入为空")
                mDatabind.x.setText(mConfig.x.toString())
            }
        }
        //y
        mDatabind.y.setText(mConfig.y.toString())
        mDatabind.y.onFocusChangeListener = OnFocusChangeListener { _, _ ->
            val etString = mDatabind.y.getText().toString()
            if (etString.toIntOrNull() != null) {
                mConfig.y = etString.toInt()
            } else {
                showToast("禁止输入为空")
                mDatabind.y.setText(mConfig.y.toString())
            }
        }
        //actionDevice
        if (hostList.size > 0) {
            // actionDevice is a position in hostList, so the label shown is the host at that
            // index.
            mDatabind.actionDevice.setText(hostList[mConfig.actionDevice])
        }

        // Opens only when hosts exist; the selected list position is stored, not the host id.
        mDatabind.actionDevice.setOnClickListener {
            //创建
            if (hostList.size > 0) {
                selectItemPopup = SelectItemPopup(this)
                selectItemPopup.setStringArrayList("控制主机", hostList)
                selectItemPopup.setmItemSelectListener {
                    showToast(hostList[it])
                    mDatabind.actionDevice.setText(hostList[it])
                    mConfig.actionDevice = it
                }
            }
        }

        // One hundred labels for variable indices 0 to 99; initVeriableId indexes this list
        // directly, so its stored value equals the number in the label.
        val yarableIds = ArrayList<String>()
        for (i in 0 until 100) {
            yarableIds.add("变量$i")
        }

        // Declared var because the action-type popup replaces it, and the action-value click
        // lambda reads the variable at click time, so it always sees the latest list. It starts
        // with "1" to "24".
        var actionIds = ArrayList<String>()
        for (i in 1 until 25) {
            actionIds.add(i.toString())
        }
        //actionType
        mDatabind.actionType.setText(TypeConfig.ACTION_TYPE[mConfig.actionType])
        mDatabind.actionType.setOnClickListener {
            //创建
            if (hostList.size == 0) {
                showToast("请先添加主机")
                return@setOnClickListener
            }
            selectItemPopup = SelectItemPopup(this)
            selectItemPopup.setStringArrayList("设置类型", TypeConfig.ACTION_TYPE)
            selectItemPopup.setmItemSelectListener { i ->
                mDatabind.actionType.setText(TypeConfig.ACTION_TYPE[i])
                // Changing the type resets the value to 1 and clears the matrix flag, since the ID
                // lists differ in length and an old value may not exist in the new list.
                mConfig.actionType = i
                mConfig.actionValue = 1
                mConfig.isMatrixButton = false
                mDatabind.actionValue.setText("1")
                mDatabind.llVeriableValue.visibility = View.GONE
                // Each type gets its own ID list starting at "1": type 0 gives 24 entries, type 1
                // gives 56, type 2 gives 36 and type 3 gives 99; any other index keeps the
                // previous list.
                when (i) {
                    0 -> {
                        actionIds = ArrayList()
                        for (i1 in 1 until 25) {
                            actionIds.add(i1.toString())
                        }
                    }
                    1 -> {
                        actionIds = ArrayList()
                        for (i1 in 1 until 57) {
                            actionIds.add(i1.toString())
                        }
                    }
                    2 -> {
                        actionIds = ArrayList()
                        for (i1 in 1 until 37) {
                            actionIds.add(i1.toString())
                        }
                    }
                    3 -> {
                        actionIds = ArrayList()
                        for (i1 in 1 until 100) {
                            actionIds.add(i1.toString())
                        }
                        // Only type 3 shows the variable section, resets its index and initial
                        // value to 0, and marks the button as a matrix button.
                        mDatabind.llVeriableValue.visibility = View.VISIBLE
                        mConfig.initVeriableId = 0
                        mConfig.initVeriableValue = 0
                        mDatabind.initVeriableId.setText(yarableIds[mConfig.initVeriableId])
                        mDatabind.initVeriableValue.setText(mConfig.initVeriableValue.toString())
                        mConfig.isMatrixButton = true
                    }
                }
            }
        }

        //actionValue
        if (mConfig.actionValue == 0) {
            // Zero is treated as unset and becomes 1, because the display below subtracts one to
            // get a list index.
            mConfig.actionValue = 1
        }
        // Stored values are 1-based while the list is 0-based: an actionValue of 5 shows
        // actionIds[4], which is "5".
        mDatabind.actionValue.setText(actionIds[mConfig.actionValue - 1])
        mDatabind.actionValue.setOnClickListener {
            //创建
            selectItemPopup = SelectItemPopup(this)
            selectItemPopup.setStringArrayList("设置ID", actionIds)
            // The stored value is the parsed label, so picking index 4 stores 5, matching the
            // 1-based rule used at start-up.
            selectItemPopup.setmItemSelectListener { i ->
                mDatabind.actionValue.setText(actionIds[i])
                mConfig.actionValue = actionIds[i].toInt()
                if (mConfig.actionValue == 0) {
                    mDatabind.actionValue.setText(actionIds[mConfig.actionValue])
                    mConfig.actionValue = 1
                }
            }
        }

        //variableValue
        mDatabind.initVeriableId.setText(yarableIds[mConfig.initVeriableId])
        mDatabind.initVeriableId.setOnClickListener {
            selectItemPopup = SelectItemPopup(this)
            selectItemPopup.setStringArrayList("变量设置", yarableIds)
            selectItemPopup.setmItemSelectListener { i ->
                mDatabind.initVeriableId.setText(yarableIds[i])
                mConfig.initVeriableId = i
            }
        }

        mDatabind.initVeriableValue.setText(mConfig.initVeriableValue.toString())
        // Unlike the other numeric fields, invalid input here is reverted silently, with no toast.
        mDatabind.initVeriableValue.onFocusChangeListener = OnFocusChangeListener { _, _ ->
            val etString = mDatabind.initVeriableValue.getText().toString()
            if (etString.toIntOrNull() != null) {
                mConfig.initVeriableValue = etString.toInt()
            } else {
                mDatabind.initVeriableValue.setText(mConfig.initVeriableValue.toString())
            }
        }

        //isSend
        mDatabind.isSend.isChecked = mConfig.isSend
        // The switch writes straight into mConfig on every change rather than waiting for a focus
        // change.
        mDatabind.isSend.setOnCheckedChangeListener { buttonView, isChecked ->
            mConfig.isSend = isChecked
        }

        //文本
        mDatabind.text.setText(mConfig.text.toString())
        // Text is stored as typed, empty included, whenever focus changes.
        mDatabind.text.onFocusChangeListener = OnFocusChangeListener { _, _ ->
            val etString = mDatabind.text.getText().toString()
            mConfig.text = etString
        }

        //创建
        mDatabind.create.setOnClickListener {
            create()
        }

        //本地图片
        mDatabind.chooseFromAlbumPressed.setOnClickListener {
            chooseFromAlbumPressed()
        }
        mDatabind.chooseFromAlbum.setOnClickListener {
            chooseFromAlbum()
        }
    }

    /**
     * Picks the pressed-state image. On API 30 and above without all-files access, this only opens
     * the system access screen and returns, so the user must tap again after granting. Otherwise
     * it requests read and write storage and, once all are granted, starts an image picker whose
     * request code tells onActivityResult to fill pressedUrl.
     */
    fun chooseFromAlbumPressed() {
        if (Build.VERSION.SDK_INT >= 30 && !Environment.isExternalStorageManager()) {
            val intent = Intent(Settings.ACTION_MANAGE_ALL_FILES_ACCESS_PERMISSION)
            startActivity(intent)
        } else {
            XXPermissions.with(this)
                .permission(Permission.WRITE_EXTERNAL_STORAGE)
                .permission(Permission.READ_EXTERNAL_STORAGE)
                .request(object : OnPermissionCallback {
                    override fun onGranted(permissions: List<String>, all: Boolean) {
                        if (all) {
                            KLog.v("onGranted: 获取权限成功！")
                            val intent = Intent(Intent.ACTION_GET_CONTENT)
                            intent.type = "image/*"
                            startActivityForResult(
                                intent,
                                UtilAlbum.CHOOSE_PHOTO_PRESSED
                            )
                        }
                    }

                    // never means the user has permanently declined, so the app's permission
                    // settings page is opened instead of asking again; any other denial is only
                    // logged.
                    override fun onDenied(permissions: List<String>, never: Boolean) {
                        if (never) {
                            KLog.v("onDenied：被永久拒绝授权，请手动授予权限 ")
                            //跳转到该应用的权限设置页
                            XXPermissions.startPermissionActivity(
                                this@WidgetButtonFragment, permissions
                            )
                        } else {
                            KLog.v("onDenied: 权限获取失败")
                        }
                    }
                })
        }
    }

    /**
     * Same flow as chooseFromAlbumPressed, differing only in the request code; its result fills
     * normalUrl.
     */
    fun chooseFromAlbum() {
        if (Build.VERSION.SDK_INT >= 30 && !Environment.isExternalStorageManager()) {
            val intent = Intent(Settings.ACTION_MANAGE_ALL_FILES_ACCESS_PERMISSION)
            startActivity(intent)
        } else {
            XXPermissions.with(this)
                .permission(Permission.WRITE_EXTERNAL_STORAGE)
                .permission(Permission.READ_EXTERNAL_STORAGE)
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
                            //跳转到该应用的权限设置页
                            XXPermissions.startPermissionActivity(
                                this@WidgetButtonFragment, permissions
                            )
                        } else {
                            KLog.v("onDenied: 权限获取失败")
                        }
                    }
                })
        }
    }

    /**
     * Final step of creation for every style. The fragment must be hosted by an EditActivity,
     * because the cast throws otherwise. The id is taken from the current time. The drawer closes
     * before the add, and nothing is added if the activity has no page fragment yet.
     */
    internal fun createView() {
        //创建按钮
        mConfig.id = DatetimeUtil.getNow().time
        val editActivity = mActivity as EditActivity
        editActivity.closeDrawerLeft()
        val userEditPageFragment = editActivity.mUserEditPageFragment
        if (userEditPageFragment != null) {
            // Passes mConfig.copy() rather than mConfig itself, the object this form keeps editing
            // after creation.
            userEditPageFragment.addButton(mConfig.copy())
            showToast("创建成功")
        } else {
            showToast("创建失败，请先创建菜单")
        }
    }

    fun create() {
        // Moving focus to the create button makes the previously focused text field lose focus, so
        // its listener commits its latest value into mConfig before the config is read below.
        mDatabind.create.isFocusable = true
        mDatabind.create.requestFocusFromTouch()
        // Style 3 needs both images. They are moved into the host resource folder in a fixed
        // chain: normal image, then pressed image, then createView. Other styles go straight to
        // createView.
        if (mConfig.style == CommonWidgetUtils.STYLE_3) {
            if (TextUtils.isEmpty(mConfig.normalUrl)
                || TextUtils.isEmpty(mConfig.pressedUrl)
            ) {
                showToast("请上传图片")
                return
            }
            //首先检查文件后缀，若为.png则直接复制粘贴
            if (mConfig.normalUrl.endsWith(".png")) {
                val targetDir: String = (TypeConfig.getHostResDir(mActivity)
                    + "/" + System.nanoTime() + ".png")
                FileUtils.copyFile(
                    mConfig.normalUrl, targetDir
                )
                KLog.v("targetDir=$targetDir")
                mConfig.normalUrl = targetDir
                //检测 pressedUrl
                if (mConfig.pressedUrl.endsWith(".png")) {
                    val targetDir2: String = (TypeConfig.getHostResDir(mActivity)
                        + "/" + System.nanoTime() + ".png")
                    FileUtils.copyFile(
                        mConfig.pressedUrl, targetDir2
                    )
                    KLog.v("targetDir=$targetDir2")
                    mConfig.pressedUrl = targetDir2
                    //创建
                    createView()
                } else {
                    compressPressedAndCreate()
                }
            } else {
                KLog.v("压缩复制图片资源=" + mConfig.normalUrl)
                // Non-png normal images are compressed asynchronously by Luban into the host
                // folder. The pressed image is handled only from onSuccess, so creation waits for
                // both images.
                Luban.with(mActivity)
                    .load(mConfig.normalUrl)
                    .ignoreBy(1)
                    .setFocusAlpha(false)
                    .setTargetDir(TypeConfig.getHostResDir(mActivity))
                    .filter { path ->
                        !(TextUtils.isEmpty(path) || path.lowercase(Locale.getDefault())
                            .endsWith(
                                ".gif"
                            ))
                    }.setCompressListener(object : OnCompressListener {
                        override fun onStart() {}
                        override fun onSuccess(file: File) {
                            KLog.v("压缩targetDir=" + file.absoluteFile)
                            mConfig.normalUrl = file.absolutePath
                            compressPressedAndCreate()
                        }

                        // A failure ends the chain with a toast; no button is added, and normalUrl
                        // still points at the picked file.
                        override fun onError(e: Throwable) {
                            KLog.v("onError")
                            showToast("创建失败")
                        }
                    })
                    .launch()
            }
        } else {
            //创建
            createView()
        }
    }

    /** Compresses the pressed image into the host's resource folder, then creates the button. */
    private fun compressPressedAndCreate() {
        // Runs whether the normal image was copied or compressed. The filter accepts only
        // non-empty paths that do not end in .gif, compared in lower case, so ".GIF" is excluded
        // too.
        Luban.with(mActivity)
            .ignoreBy(1)
            .setFocusAlpha(false)
            .load(mConfig.pressedUrl)
            .setTargetDir(TypeConfig.getHostResDir(mActivity))
            .filter { path ->
                !(TextUtils.isEmpty(path) || path.lowercase(
                    Locale.getDefault()
                ).endsWith(
                    ".gif"
                ))
            }.setCompressListener(object : OnCompressListener {
                override fun onStart() {}
                override fun onSuccess(file: File) {
                    KLog.v("targetDir=" + file.absoluteFile)
                    mConfig.pressedUrl = file.absolutePath
                    //创建
                    createView()
                }

                override fun onError(e: Throwable) {
                    KLog.v("onError")
                    showToast("创建失败")
                }
            })
            .launch()
    }

    /**
     * 图片上传
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // The picker result is resolved to a path by UtilAlbum, shown in the field and read back
        // from it, so mConfig holds what the field displays; cancelled picks and unknown request
        // codes change nothing.
        if (requestCode == UtilAlbum.CHOOSE_PHOTO) {
            if (resultCode == Activity.RESULT_OK) {
                mDatabind.normalUrl.setText(UtilAlbum.handleImageOnKitkat(mActivity, data))
                mConfig.normalUrl = mDatabind.normalUrl.getText().toString()
                //重新初始沉浸式
                WindowUtil.immersionFull(mActivity)
            }
        } else if (requestCode == UtilAlbum.CHOOSE_PHOTO_PRESSED) {
            if (resultCode == Activity.RESULT_OK) {
                mDatabind.pressedUrl.setText(UtilAlbum.handleImageOnKitkat(mActivity, data))
                mConfig.pressedUrl = mDatabind.pressedUrl.getText().toString()
                //重新初始沉浸式
                WindowUtil.immersionFull(mActivity)
            }
        }
    }

    /**
     * No observers are registered; the form works only through mConfig and the view listeners set
     * up in initView.
     */
    override fun createObserver() {}

    override fun onDestroy() {
        super.onDestroy()
    }
}
