/*
 * Provides the settings screen, where the user edits the title bar's name, colour and size, turns
 * the app login password on or off, keeps a list of host devices and finds new hosts on the local
 * network. initView wires every view, then calls loadHostData, initUDPClient and startQuaryDevice
 * in that order. UDP replies fill scanDevices, and tapping one copies it into devices. Each add or
 * delete writes devices back through CacheDeviceConfigUtil, while title settings go to CacheUtil
 * only when the modify button is pressed. onActivityResult replaces the host config folder with
 * one picked from Downloads and then ends the process.
 */
package com.dortania.cc.ui.activity

import android.graphics.Color
import android.content.Intent
import android.content.pm.ActivityInfo
import android.os.Bundle
import android.os.Environment
import android.text.InputType
import android.text.TextUtils
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.fastjson.JSON
import com.dortania.cc.R
import com.dortania.cc.app.base.BaseActivity
import com.dortania.cc.app.util.CacheUtil
import com.dortania.cc.app.util.FileUtils
import com.dortania.cc.app.util.KLog
import com.dortania.cc.app.util.MyFileUtils
import com.dortania.cc.app.util.ToastHelper
import com.dortania.cc.app.util.WifiUtil
import com.dortania.cc.app.util.WifiUtils
import com.dortania.cc.app.util.WindowUtil
import com.dortania.cc.data.model.bean.TitleBarInfo
import com.dortania.cc.databinding.ActivitySettingBinding
import com.dortania.cc.hardware.protocol.TypeConfig
import com.dortania.cc.spirit.client.HostListData
import com.dortania.cc.spirit.client.UDPClient
import com.dortania.cc.spirit.model.UDPParam
import com.dortania.cc.ui.adapter.AdapterAddDevice
import com.dortania.cc.ui.adapter.AdapterScanDevice
import com.dortania.cc.ui.popup.AddDevicePopup
import com.dortania.cc.ui.popup.DoubleCheckPopup
import com.dortania.cc.ui.popup.KeyBindingPopup
import com.dortania.cc.ui.popup.ModifyLoginPasswordPopup
import com.dortania.cc.ui.popup.SelectColorItemPopup
import com.dortania.cc.ui.userdesign.edit.config.CacheDeviceConfigUtil
import com.dortania.cc.ui.userdesign.edit.config.ConfigHostListDatasEntity
import com.dortania.cc.ui.userdesign.edit.entity.DeviceInfoEntity
import com.dortania.cc.viewmodel.SettingViewModel
import java.io.File
import java.util.ArrayList
import java.util.Arrays
import me.hgj.jetpackmvvm.network.manager.NetState

/**
 * @description: 设置页
 */
class SettingActivity : BaseActivity<SettingViewModel, ActivitySettingBinding>() {

    /** 主机配置 */
    internal val devices = ArrayList<DeviceInfoEntity>()

    /** 设备选择适配器 */
    internal lateinit var adapterAddDevice: AdapterAddDevice

    /** 扫描到的设备  */
    private val scanDevices = ArrayList<DeviceInfoEntity>()

    /** 局域网扫描适配器 */
    private lateinit var adapterScanDevice: AdapterScanDevice
    /**
     * Holds the title settings read from CacheUtil, or null if none are cached; initView fills an
     * empty colour with "#FFFFFF" and a zero size with 14 in this object without saving them.
     */
    private var titleBarInfo: TitleBarInfo? = null
    /**
     * True while the password field shows plain text; each seePassword click flips it along with
     * the input type and icon.
     */
    private var see = false

    /**
     * Adapters must be assigned before loadHostData runs, because it calls
     * adapterAddDevice.notifyDataSetChanged on a lateinit field.
     */
    override fun initView(savedInstanceState: Bundle?) {
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE

        //透明状态栏
        WindowUtil.immersionFull(this)

        //设置View点击事件
        mDatabind.click = ProxyClick()

        // The version label is "V" followed by the package's versionName.
        val pInfo = packageManager.getPackageInfo(packageName, 0)
        val versionName = pInfo.versionName
        mDatabind.version.text = "V$versionName"

        // 加载标题栏信息
        titleBarInfo = CacheUtil.titleInfo
        // Runs only when a cached title with a non-empty name exists; otherwise the views keep
        // their layout defaults.
        if (titleBarInfo != null && !TextUtils.isEmpty(titleBarInfo!!.name)) {
            //设置标题
            mDatabind.titleBar.name.text = titleBarInfo!!.name
            mDatabind.titleName.setText(titleBarInfo!!.name)
            //设置标题颜色
            if (TextUtils.isEmpty(titleBarInfo!!.textColor)) {
                titleBarInfo!!.textColor = "#FFFFFF"
            }
            // Color.parseColor accepts forms such as "#RRGGBB" or "#AARRGGBB" and throws
            // IllegalArgumentException on any other string.
            mDatabind.titleBar.name.setTextColor(Color.parseColor(titleBarInfo!!.textColor))
            mDatabind.titleColor.setBackgroundColor(Color.parseColor(titleBarInfo!!.textColor))
            // The colour button's text holds the chosen colour string, and btnModifyTitleName
            // reads it back from here.
            mDatabind.titleColor.text = titleBarInfo!!.textColor
            //设置标题文字大小
            if (titleBarInfo!!.textSize == 0) {
                titleBarInfo!!.textSize = 14
            }
            mDatabind.titleBar.name.textSize = titleBarInfo!!.textSize.toFloat()
            mDatabind.titleSize.setText(titleBarInfo!!.textSize.toString())
        }

        //导入配置按钮
        mDatabind.titleBar.btnImport.visibility = View.VISIBLE
        // Only a confirmation is shown here; the follow-up is left to ImportConfigListener, which
        // receives this activity.
        mDatabind.titleBar.btnImport.setOnClickListener {
            //弹窗
            val doubleCheckPopup = DoubleCheckPopup(this)
            doubleCheckPopup.setListener(ImportConfigListener(this))
            doubleCheckPopup.show("确定需要导入配置吗?")
        }
        mDatabind.titleBar.btn1.visibility = View.GONE

        //退出设置
        mDatabind.titleBar.btn2.setImageResource(R.drawable.ic_exit)
        // Leaving by this button works like the back press: it opens HomeActivity and finishes
        // this screen.
        mDatabind.titleBar.btn2.setOnClickListener {
            startActivity(Intent(this@SettingActivity, HomeActivity::class.java))
            finish()
        }

        //添加设备
        mDatabind.btnAdd.setOnClickListener {
            // AddDeviceCallBack is given the activity; devices and adapterAddDevice are internal,
            // so code outside this class in the module can reach them.
            val addDevicePopup = AddDevicePopup(this@SettingActivity)
            addDevicePopup.setCallBack(
                AddDeviceCallBack(this@SettingActivity)
            )
        }
        // The adapter wraps the same list object as devices, so changing devices and calling
        // notifyDataSetChanged refreshes the view.
        adapterAddDevice = AdapterAddDevice(devices)
        val lineLayoutManager = LinearLayoutManager(this)
        mDatabind.addDeviceList.layoutManager = lineLayoutManager
        mDatabind.addDeviceList.adapter = adapterAddDevice
        adapterAddDevice.setOnAdapterItemClickListener(object :
            AdapterAddDevice.OnItemClickListener {
            override fun onItemClickDelete(itemView: View, itemIndex: DeviceInfoEntity) {
                //删除
                if (devices.contains(itemIndex)) {
                    devices.remove(itemIndex)
                    adapterAddDevice.notifyDataSetChanged()
                    KLog.v("移除成功:$itemIndex")
                    //缓存数据
                    var configHostListDatasEntity =
                        CacheDeviceConfigUtil.configHostListDatasEntity
                    // The cached entity is reused if present; its deviceInfoEntitys is set to the
                    // devices list itself, then assigned back so the property setter receives the
                    // updated list.
                    if (configHostListDatasEntity == null) {
                        configHostListDatasEntity = ConfigHostListDatasEntity()
                    }
                    configHostListDatasEntity.deviceInfoEntitys = devices
                    CacheDeviceConfigUtil.configHostListDatasEntity =
                        configHostListDatasEntity
                } else {
                    KLog.v("移除失败！")
                }
            }
        })

        adapterScanDevice = AdapterScanDevice(scanDevices)
        val lineLayoutManagerScanDevice = LinearLayoutManager(this)
        mDatabind.scanDeviceList.layoutManager = lineLayoutManagerScanDevice
        mDatabind.scanDeviceList.adapter = adapterScanDevice
        adapterScanDevice.setOnAdapterItemClickListener(object :
            AdapterScanDevice.OnItemClickListener {
            override fun onItemClickAdd(itemView: View, itemIndex: DeviceInfoEntity) {
                //添加
                if (!devices.contains(itemIndex)) {
                    devices.add(
                        DeviceInfoEntity(
                            itemIndex.name,
                            itemIndex.ip,
                            itemIndex.port,
                            itemIndex.id,
                            ""
                        )
                    )
                    showToast("添加成功！")
                    KLog.v("添加:$itemIndex")
                    adapterAddDevice.notifyDataSetChanged()
                    //缓存数据
                    var configHostListDatasEntity =
                        CacheDeviceConfigUtil.configHostListDatasEntity
                    // Same cache write-back as in delete: reuse or create the entity, point it at
                    // devices and reassign it.
                    if (configHostListDatasEntity == null) {
                        configHostListDatasEntity = ConfigHostListDatasEntity()
                    }
                    configHostListDatasEntity.deviceInfoEntitys = devices
                    CacheDeviceConfigUtil.configHostListDatasEntity =
                        configHostListDatasEntity
                } else {
                    showToast("已添加！")
                }
            }
        })
        // The colour palette comes from the my_colors string array and is loaded once, then handed
        // to every colour popup.
        val mColorArrayList = Arrays.asList(*resources.getStringArray(R.array.my_colors))

        //标题颜色选择
        mDatabind.titleColor.setOnClickListener {
            // A new popup is created on each click. Picking a colour changes only the button's
            // background and text; the title itself changes when the modify button is pressed.
            mSelectColorItemPopup = SelectColorItemPopup(this@SettingActivity)
            mSelectColorItemPopup.setColorArrayList(mColorArrayList)
            mSelectColorItemPopup.setmItemSelectListener { colorValue ->
                mDatabind.titleColor.setBackgroundColor(
                    Color.parseColor(
                        colorValue
                    )
                )
                mDatabind.titleColor.text = colorValue
            }
            mSelectColorItemPopup.showPopupWindow()
        }
        // Creates the title info if none exists, then reads name, colour and size from the inputs.
        // An empty colour becomes white, and an empty size becomes 14; otherwise size is parsed
        // with toInt. For example, name "A" with an empty size saves size 14.
        mDatabind.btnModifyTitleName.setOnClickListener {
            //修改标题
            if (titleBarInfo == null) {
                titleBarInfo = TitleBarInfo()
            }
            if (titleBarInfo != null) {
                titleBarInfo!!.name = mDatabind.titleName.text.toString()
                titleBarInfo!!.textColor =
                    mDatabind.titleColor.text.toString()
                val toString = mDatabind.titleSize.text.toString()
                if (TextUtils.isEmpty(titleBarInfo!!.textColor)) {
                    titleBarInfo!!.textColor = "#FFFFFF"
                }
                if (TextUtils.isEmpty(toString)) {
                    titleBarInfo!!.textSize = 14
                } else {
                    titleBarInfo!!.textSize = toString.toInt()
                }
                // Saving and applying happen only when the name is non-empty; otherwise the
                // in-memory object keeps the edited values but nothing is cached.
                if (!TextUtils.isEmpty(titleBarInfo!!.name)) {
                    CacheUtil.titleInfo = titleBarInfo!!
                    showToast("修改成功")
                    mDatabind.titleBar.name.text = titleBarInfo!!.name
                    mDatabind.titleBar.name.setTextColor(Color.parseColor(titleBarInfo!!.textColor))
                    mDatabind.titleBar.name.textSize = titleBarInfo!!.textSize.toFloat()
                } else {
                    showToast("请输入标题名！")
                }
            }
        }

        //app登录密码
        mDatabind.isAppPassword.isChecked = CacheUtil.isNeedLoginPassword
        if (mDatabind.isAppPassword.isChecked) {
            mDatabind.llPassword.visibility = View.VISIBLE
            mDatabind.btnModifyPassword.visibility = View.VISIBLE
            mDatabind.appPassword.setText(CacheUtil.loginPassword)
        } else {
            mDatabind.llPassword.visibility = View.GONE
            mDatabind.btnModifyPassword.visibility = View.GONE
        }
        // The flag is written to CacheUtil at once. Turning it off only hides the password views
        // and leaves the stored password as it is.
        mDatabind.isAppPassword.setOnCheckedChangeListener { buttonView, isChecked ->
            if (isChecked) {
                CacheUtil.isNeedLoginPassword = true
                mDatabind.llPassword.visibility = View.VISIBLE
                mDatabind.btnModifyPassword.visibility = View.VISIBLE
                mDatabind.appPassword.setText(CacheUtil.loginPassword)
            } else {
                CacheUtil.isNeedLoginPassword = false
                mDatabind.llPassword.visibility = View.GONE
                mDatabind.btnModifyPassword.visibility = View.GONE
            }
        }

        //密码显示
        mDatabind.seePassword.setOnClickListener {
            // Switching between the visible-password and password variations of a text input shows
            // or masks the same field contents.
            if (!see) {
                mDatabind.appPassword.inputType =
                    InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD
                see = true
                mDatabind.seePassword.setBackgroundResource(R.drawable.ic_see)
            } else {
                mDatabind.appPassword.inputType =
                    InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
                see = false
                mDatabind.seePassword.setBackgroundResource(R.drawable.ic_see_off)
            }
        }
        //修改登录密码
        mDatabind.btnModifyPassword.setOnClickListener {
            // The popup handles the change itself; ModifyPasswordCallBack only reloads the field
            // afterwards.
            val modifyLoginPasswordPopup = ModifyLoginPasswordPopup(this@SettingActivity)
            modifyLoginPasswordPopup.setCallBack(ModifyPasswordCallBack())
        }

        //按键绑定
        mDatabind.btnKeyBinding.setOnClickListener {
            val keyBindingPopup = KeyBindingPopup(this@SettingActivity)
            keyBindingPopup.setCallBack(KeyBindingCallBack())
        }

        //监听返回事件
        onBackPressedDispatcher.addCallback(
            this,
            object : OnBackPressedCallback(true) {
                // Back does not simply pop the screen: it always starts HomeActivity and finishes
                // this activity.
                override fun handleOnBackPressed() {
                    startActivity(Intent(this@SettingActivity, HomeActivity::class.java))
                    finish()
                }
            })

        // WifiUtils must be initialised with a context before ip and hostAddress are read for the
        // two labels.
        val wifiUtils = WifiUtils()
        wifiUtils.init(this)
        val ip = wifiUtils.ip
        mDatabind.ip.text = ip
        val hostAddress = wifiUtils.hostAddress
        mDatabind.hostIp.text = hostAddress
        mDatabind.mark.visibility = View.GONE
        // initUDPClient must come before startQuaryDevice, because send uses the lateinit
        // udpClient, which would throw UninitializedPropertyAccessException if unset.
        loadHostData()
        initUDPClient()
        startQuaryDevice()
    }

    /**
     * 主机数据
     */
    private fun loadHostData() {
        // Appends the cached hosts to devices without a duplicate check, so it relies on being
        // called once per activity instance.
        val configEntity = CacheDeviceConfigUtil.configHostListDatasEntity
        if (configEntity != null) {
            devices.addAll(configEntity.deviceInfoEntitys)
            adapterAddDevice.notifyDataSetChanged()
        }
    }

    /**
     * Each received datagram is parsed as HostListData JSON. The list change and adapter refresh
     * are posted with runOnUiThread, since RecyclerView adapters must be updated on the main
     * thread.
     */
    private fun initUDPClient() {
        udpClient = UDPClient()
        udpClient.setUdpDataBackListener { _, _, data ->
            val hostListData = JSON.parseObject<HostListData>(data, HostListData::class.java)
            // Repeated replies from the same host are appended again, because scanDevices is not
            // checked for duplicates.
            if (hostListData != null) {
                runOnUiThread {
                    KLog.v(
                        "wgj",
                        "ip=" + hostListData.ip + " port=" + hostListData.port + " name=" + hostListData.name + " id=" + hostListData.id
                    )
                    scanDevices.add(
                        DeviceInfoEntity(
                            hostListData.name, hostListData.ip,
                            hostListData.port, hostListData.id, ""
                        )
                    )
                    adapterScanDevice.notifyDataSetChanged()
                }
            }
        }
    }

    /**
     * 开始查询添加设备
     */
    private fun startQuaryDevice() {
        // Without Wi-Fi, the user gets a toast and the system Wi-Fi picker, and the query below is
        // still sent.
        if (!WifiUtil.WifiConnected(this)) {
            ToastHelper.showShortToastSafe("请连接wifi再重试")
            val intent = Intent()
            intent.setAction("android.net.wifi.PICK_WIFI_NETWORK")
            startActivity(intent)
        }
        // The query payload is UDPParam("ALL", 255) serialized to JSON bytes by fastjson, and its
        // full length is passed to send.
        val byteArrayTemp = JSON.toJSONBytes(UDPParam("ALL", 255))
        // The query goes out as JSON bytes to the scan address (the limited broadcast address on
        // port 34321 unless set), so every host on the local segment can see it; replies come back
        // through the listener set in initUDPClient.
        udpClient.send(CacheUtil.scanAddress, CacheUtil.scanPort, byteArrayTemp, byteArrayTemp.size)
    }


    /**
     * Set by initUDPClient and closed in onDestroy only if it was initialised.
     */
    private lateinit var udpClient: UDPClient
    override fun createObserver() {}
    /**
     * The base class handles the state change first; then a short toast reports whether the
     * network is up.
     */
    override fun onNetworkStateChanged(netState: NetState) {
        super.onNetworkStateChanged(netState)
        if (netState.isSuccess) {
            ToastHelper.showShortToastSafe("有网")
        } else {
            ToastHelper.showShortToastSafe("断网")
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // The isInitialized check keeps onDestroy from touching a client that was never created.
        if (this::udpClient.isInitialized) udpClient.close()
    }


    /**
     * Only request code 0 with returned data is handled. The picked file's name is resolved to a
     * path directly under the public Downloads directory, so the source must sit there under that
     * name.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 0 && data != null) {
            //请求码 导入配置
            val uri = data.data
            if (uri != null) {
                val srcFileName = FileUtils.getFileName(uri)
                val srcPath =
                    Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS + "/" + srcFileName)
                        .toString()
                val srcFile = File(srcPath)
                //复制配置目录
                val newFilePath = TypeConfig.getHostConfigDir(this)
                val newFile = File(newFilePath)
                // Nothing is changed when the source path does not exist; only a toast is shown.
                if (srcFile.exists()) {
                    //先删除旧的配置
                    val oldFilePath = TypeConfig.getHostConfigDir(this)
                    val oldFile = File(oldFilePath)
                    // oldFilePath and newFilePath come from the same TypeConfig call, so the
                    // current host config folder is removed and then refilled by copyFolder.
                    if (oldFile.exists()) {
                        oldFile.deleteRecursively()
                    }
                    KLog.v("srcFile=$srcFile newFile=$newFile")
                    MyFileUtils.copyFolder(srcFile, newFile)
                    ToastHelper.showShortToastSafe("导入配置成功，请重启软件")
                    // The process is ended right after copying, matching the toast that asks the
                    // user to restart the app.
                    System.exit(0)
                } else {
                    ToastHelper.showShortToastSafe("配置文件不存在")
                }
            }
        }
    }

    /**
     * An instance is assigned to the binding's click variable at the start of initView.
     */
    inner class ProxyClick {
        /** 编辑界面 */
        fun edit() {

        }

        /** 设置界面 */
        fun setting() {

        }
    }

    /**
     * Reassigned with a fresh popup on each click of the title colour button.
     */
    private lateinit var mSelectColorItemPopup: SelectColorItemPopup

    /**
     * The popup saves the new app password and shows the result itself; the password field here is
     * brought up to date.
     */
    inner class ModifyPasswordCallBack : ModifyLoginPasswordPopup.CallBack {
        /**
         * The eventNo argument is not used; the field is simply refilled from
         * CacheUtil.loginPassword.
         */
        override fun onSuccess(eventNo: Int) {
            mDatabind.appPassword.setText(CacheUtil.loginPassword)
        }

        /**
         * A failed change leaves the field untouched.
         */
        override fun onFail() {}
    }
}
