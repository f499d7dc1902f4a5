/*
 * Edits one image-widget configuration held in mConfig (background colour, size, position, layer
 * and image path) and adds it to the edit page of the hosting EditActivity. Each input field's
 * focus listener checks its text and writes it back into mConfig. Picking an image goes through
 * the storage permission check, a GET_CONTENT picker and onActivityResult, which stores the path
 * in mConfig.url. On create, a ".png" is copied and other images are compressed with Luban into
 * the host resource directory, and then createView hands mConfig to the UserEditPageFragment. The
 * host must be an EditActivity whose edit page already exists, or nothing is added.
 */
package com.dortania.cc.ui.fragment.widgets

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.provider.Settings
import android.text.TextUtils
import android.view.View
import androidx.fragment.app.Fragment
import com.dortania.cc.R
import com.dortania.cc.app.App
import com.dortania.cc.app.base.BaseFragment
import com.dortania.cc.app.util.DatetimeUtil
import com.dortania.cc.app.util.FileUtils
import com.dortania.cc.app.util.KLog
import com.dortania.cc.app.util.UtilAlbum
import com.dortania.cc.app.util.WindowUtil
import com.dortania.cc.databinding.FragmentWidgetImageBinding
import com.dortania.cc.hardware.protocol.TypeConfig
import com.dortania.cc.ui.activity.EditActivity
import com.dortania.cc.ui.fragment.user.UserEditPageFragment
import com.dortania.cc.ui.popup.SelectColorItemPopup
import com.dortania.cc.ui.userdesign.edit.config.ConfigImageViewEntity
import com.dortania.cc.viewmodel.WidgetImageViewModel
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.Permission
import com.hjq.permissions.XXPermissions
import java.io.File
import java.util.Locale
import top.zibin.luban.Luban
import top.zibin.luban.OnCompressListener

class WidgetImageFragment : BaseFragment<WidgetImageViewModel, FragmentWidgetImageBinding>() {
    /**
     * Lower bounds for width and height: a smaller value typed into either field is raised to this
     * minimum when the field's focus changes.
     */
    private val DEFAULT_STYLE1_WIDTH = 320
    private val DEFAULT_STYLE1_HEIGHT = 160

    /**
     * Shared state that every listener writes into and that create and createView read; the same
     * instance is reused across creations.
     */
    private var mConfig = ConfigImageViewEntity()

    override fun initView(savedInstanceState: Bundle?) {
        mDatabind.viewmodel = mViewModel
        mDatabind.ll.background = App.context.getDrawable(R.color.black)
        initView()
    }

    private var mSelectColorItemPopup: SelectColorItemPopup? = null
    private fun initView() {
        val fragment: Fragment = this
        // Each entry is passed to Color.parseColor when chosen, so every string in this array must
        // be a colour format that parseColor accepts.
        val colorList: List<String> = resources.getStringArray(R.array.my_colors).toList()
        // Color.parseColor throws IllegalArgumentException for text it cannot parse, so
        // mConfig.normalDrawable must always hold a valid colour string.
        mDatabind.normalDrawable.setBackgroundColor(Color.parseColor(mConfig.normalDrawable))
        mDatabind.normalDrawable.setOnClickListener {
            mSelectColorItemPopup = SelectColorItemPopup(fragment)
            mSelectColorItemPopup?.let {
                it.setColorArrayList(colorList)
                it.setmItemSelectListener { color: String ->
                    mDatabind.normalDrawable.setBackgroundColor(
                        Color.parseColor(
                            color
                        )
                    )
                    mConfig.normalDrawable = color
                }
            }
        }

        mDatabind.width.setText(mConfig.width.toString())
        // hasFocus is not checked, so the check runs on both gaining and losing focus. Example:
        // typing 100 stores 320 and rewrites the field. Empty or non-numeric text shows a toast
        // and restores the last stored width.
        mDatabind.width.setOnFocusChangeListener { view: View?, hasFocus: Boolean ->
            val width = mDatabind.width.text.toString()
            if (width.toIntOrNull() != null) {
                mConfig.width = width.toInt()
                if (mConfig.width < DEFAULT_STYLE1_WIDTH) {
                    mConfig.width = DEFAULT_STYLE1_WIDTH.toInt()
                    mDatabind.width.setText(mConfig.width.toString())
                }
            } else {
                showToast("禁止输入为空")
                mDatabind.width.setText(mConfig.width.toString())
            }
        }

        mDatabind.height.setText(mConfig.height.toString())
        // Same rules as width with a minimum of 160: typing 100 stores 160.
        mDatabind.height.setOnFocusChangeListener { view: View?, hasFocus: Boolean ->
            val height = mDatabind.height.text.toString()
            if (height.toIntOrNull() != null) {
                mConfig.height = height.toInt()
                if (mConfig.height < DEFAULT_STYLE1_HEIGHT) {
                    mConfig.height = DEFAULT_STYLE1_HEIGHT
                    mDatabind.height.setText(mConfig.height.toString())
                }
            } else {
                showToast("禁止输入为空")
                mDatabind.height.setText(mConfig.height.toString())
            }
        }
        mDatabind.x.setText(mConfig.x.toString())
        // x has no range check, so any integer is accepted, including negatives such as "-5".
        mDatabind.x.setOnFocusChangeListener { view: View?, hasFocus: Boolean ->
            val x = mDatabind.x.text.toString()
            if (x.toIntOrNull() != null) {
                mConfig.x = x.toInt()
            } else {
                showToast("禁止输入为空")
                mDatabind.x.setText(mConfig.x.toString())
            }
        }
        mDatabind.y.setText(mConfig.y.toString())
        mDatabind.y.setOnFocusChangeListener { view: View?, hasFocus: Boolean ->
            val y = mDatabind.y.text.toString()
            if (y.toIntOrNull() != null) {
                mConfig.y = y.toInt()
            } else {
                showToast("禁止输入为空")
                mDatabind.y.setText(mConfig.y.toString())
            }
        }
        mDatabind.layer.setText(mConfig.layer.toString())
        // The layer is clamped to 1..10. Example: 15 becomes 10 and 0 becomes 1.
        mDatabind.layer.setOnFocusChangeListener { view: View?, hasFocus: Boolean ->
            val layer = mDatabind.layer.text.toString()
            if (layer.toIntOrNull() != null) {
                var ilayer = layer.toInt()
                if (ilayer > 10) {
                    ilayer = 10
                }
                if (ilayer < 1) {
                    ilayer = 1
                }
                // The stored layer is updated only when the clamped value differs from it. The
                // field always shows the clamped value.
                if (ilayer != mConfig.layer) {
                    mConfig.layer = ilayer
                }
                mDatabind.layer.setText(mConfig.layer.toString())
            } else {
                showToast("禁止输入为空")
                mDatabind.layer.setText(mConfig.layer.toString())
            }
        }

        // Top and bottom set the ends of the same 1..10 range used by the layer field.
        mDatabind.placeTop.setOnClickListener { v: View? ->
            mConfig.layer = 10
            mDatabind.layer.setText(mConfig.layer.toString())
        }

        mDatabind.placeBottom.setOnClickListener { v: View? ->
            mConfig.layer = 1
            mDatabind.layer.setText(mConfig.layer.toString())
        }

        mDatabind.create.setOnClickListener { create() }

        mDatabind.chooseFromAlbum.setOnClickListener { chooseFromAlbum() }
    }

    fun chooseFromAlbum() {
        // On API 30 and above without all-files access, only the settings screen opens and no
        // picker is launched, so the user must tap again after granting access.
        if (Build.VERSION.SDK_INT >= 30 && !Environment.isExternalStorageManager()) {
            val intent = Intent(Settings.ACTION_MANAGE_ALL_FILES_ACCESS_PERMISSION)
            mActivity.startActivity(intent)
        } else {
            XXPermissions.with(this).permission(Permission.WRITE_EXTERNAL_STORAGE)
                .permission(Permission.READ_EXTERNAL_STORAGE)
                .request(object : OnPermissionCallback {
                    override fun onGranted(permissions: List<String>, all: Boolean) {
                        // The picker opens only when every requested permission is granted; a
                        // partial grant does nothing.
                        if (all) {
                            KLog.v("onGranted: 获取权限成功！");
                            val intent = Intent("android.intent.action.GET_CONTENT")
                            intent.type = "image/*"
                            // The chosen image comes back in onActivityResult under the
                            // CHOOSE_PHOTO request code.
                            startActivityForResult(intent, UtilAlbum.CHOOSE_PHOTO)
                        }
                    }

                    override fun onDenied(permissions: List<String>, never: Boolean) {
                        // never is true when the permission is permanently denied, and then only
                        // the app's permission settings can grant it.
                        if (never) {
                            KLog.v(
                                "onDenied：" + "被永久拒绝授权，请手动授予权限 "
                            );
                            // 如果是被永久拒绝就跳转到应用权限系统设置页面
                            XXPermissions.startPermissionActivity(this@WidgetImageFragment, permissions)
                        } else {
                            KLog.v("onDenied: 权限获取失败");
                        }
                    }
                })
        }
    }

    private fun createView() {
        // A new id is set on every call, before the checks below, so mConfig.id changes even when
        // creation fails.
        mConfig.id = DatetimeUtil.getNow().time
        // This cast throws ClassCastException if the fragment is hosted by any other activity.
        val editActivity: EditActivity = mActivity as EditActivity
        editActivity.closeDrawerLeft()
        val userEditPageFragment: UserEditPageFragment? = editActivity.mUserEditPageFragment
        // With no edit page, nothing is added, but the id and any rewritten url set earlier stay
        // in mConfig.
        if (userEditPageFragment == null) {
            showToast("创建失败，请先创建菜单")
            return
        }
        userEditPageFragment.addImageView(mConfig.copy())
        showToast("创建成功")
    }

    @SuppressLint("ClickableViewAccessibility")
    fun create() {
        // Moving focus to the button makes any edit field that still has focus run its focus
        // listener, so typed values reach mConfig before they are read below.
        mDatabind.create.isFocusable = true
        mDatabind.create.requestFocusFromTouch()
        KLog.v("FFF=" + TypeConfig.getHostResDir(mActivity))
        // With no image chosen, the view is created at once without copying or compressing
        // anything.
        if (TextUtils.isEmpty(mConfig.url)) {
            createView();
            return
        }
        // A ".png" is copied into the host resource directory as it is, without Luban compression,
        // and the view uses the copy.
        if (mConfig.url.endsWith(".png")) {
            // The copy is named by System.nanoTime(), for example "<resdir>/123456789.png".
            // endsWith is case-sensitive, so a ".PNG" file goes to the Luban path instead.
            val targetDir = TypeConfig.getHostResDir(mActivity) + "/" + System.nanoTime().toString() + ".png"
            FileUtils.copyFile(mConfig.url, targetDir)
            KLog.v("targetDir=$targetDir")
            // mConfig.url now points at the copy, so a later create copies from this copy rather
            // than from the picked file.
            mConfig.url = targetDir
            createView()
            return
        }

        // Compression runs asynchronously, so create returns before createView is called.
        // ignoreBy(1) sets Luban's size threshold, and the filter leaves empty paths and paths
        // ending in ".gif" (in any letter case) out of compression.
        Luban.with(mActivity).load(mConfig.url)
            .ignoreBy(1).setFocusAlpha(false)
            .setTargetDir(TypeConfig.getHostResDir(mActivity))
            .filter { path: String? ->
                !(TextUtils.isEmpty(path) || path!!.lowercase(Locale.getDefault())
                    .endsWith(".gif"))
            }
            .setCompressListener(object : OnCompressListener {
                override fun onStart() {}
                override fun onSuccess(file: File) {
                    KLog.v("targetDir=${file.absoluteFile}")
                    // The compressed file in the host resource directory replaces the picked path
                    // before the view is created.
                    mConfig.url = file.absolutePath
                    createView()
                }

                // On failure, no view is created and mConfig.url keeps the picked path, so create
                // can be pressed again.
                override fun onError(e: Throwable) {
                    KLog.v("onError: " + e.message)
                    showToast("图片压缩失败")
                }
            }).launch()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        when (requestCode) {
            UtilAlbum.CHOOSE_PHOTO -> {
                // A cancelled pick leaves both the url field and mConfig.url unchanged.
                if (resultCode == Activity.RESULT_OK) {
                    mDatabind.url.setText(UtilAlbum.handleImageOnKitkat(mActivity, data))
                    // mConfig.url is read back from the field, so both hold the same path.
                    mConfig.url = mDatabind.url.text.toString()
                    // Immersive full-screen mode is applied again after returning from the picker.
                    WindowUtil.immersionFull(mActivity)
                }
            }
            else -> {}
        }
    }

    /**
     * No LiveData is observed; all state changes come from the view listeners.
     */
    override fun createObserver() {}

    override fun onDestroy() {
        super.onDestroy()
    }
}
