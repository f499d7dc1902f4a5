/*
 * Edits one image element on the editing canvas by keeping a ConfigImageViewEntity in step with
 * the form fields and pushing each change to the selected MoveLayout and its image view. Call
 * setMoveLayout before the view is built so the fields start from that element's config; otherwise
 * they show the defaults. A layer change detaches the MoveLayout and re-adds it to another
 * DragView of the activity's page fragment. Picking an image first asks for storage access, then
 * opens a content chooser whose result sets the config url; the cancel button then copies or
 * compresses that file into the host resource folder and points the url at the new file.
 */
package com.dortania.cc.ui.fragment.widgets.modify

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.provider.Settings
import android.text.TextUtils
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import com.dortania.cc.R
import com.dortania.cc.app.base.BaseFragment
import com.dortania.cc.app.util.FileUtils
import com.dortania.cc.app.util.KLog
import com.dortania.cc.app.util.UtilAlbum
import com.dortania.cc.app.util.WindowUtil
import com.dortania.cc.databinding.FragmentWidgetImageBinding
import com.dortania.cc.hardware.protocol.TypeConfig
import com.dortania.cc.ui.activity.EditActivity
import com.dortania.cc.ui.fragment.widgets.manager.UpdataWidget
import com.dortania.cc.ui.popup.SelectColorItemPopup
import com.dortania.cc.ui.userdesign.edit.config.ConfigImageViewEntity
import com.dortania.cc.viewmodel.WidgetImageViewModel
import com.dortania.cc.widget.custom.DragView
import com.dortania.cc.widget.custom.MoveLayout
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.XXPermissions
import java.io.File
import java.util.Locale
import top.zibin.luban.Luban
import top.zibin.luban.OnCompressListener

class ModifyWidgetImageFragment : BaseFragment<WidgetImageViewModel, FragmentWidgetImageBinding>() {
    private lateinit var editActivity: EditActivity
    /**
     * Comes from the MoveLayout's own view and gets either a solid colour background or the picked
     * image as its background drawable.
     */
    var mAppCompatImageView: AppCompatImageView? = null
    private var mMoveLayout: MoveLayout? = null
    private var mSelectColorItemPopup: SelectColorItemPopup? = null
    /**
     * Smallest width and height the form allows; smaller entered values are raised to these.
     */
    private val DEFAULT_STYLE1_WIDTH = 320
    private val DEFAULT_STYLE1_HEIGHT = 160

    /**
     * A null layout is ignored. The config is replaced only when UpdataWidget returns one, so
     * otherwise the earlier or default config stays. The cast needs the layout's own view to be an
     * AppCompatImageView.
     */
    fun setMoveLayout(moveLayout: MoveLayout?) {
        if (moveLayout != null) {
            mMoveLayout = moveLayout
            val c = UpdataWidget.getImageViewConfig(moveLayout)
            if (c != null) mConfig = c
            mAppCompatImageView = moveLayout.getmSelfView() as AppCompatImageView
        }
    }

    /**
     * The fragment must be hosted by EditActivity, because the delete, cancel and layer code uses
     * that activity's drawer and page fragment.
     */
    override fun initView(savedInstanceState: Bundle?) {
        mDatabind.viewmodel = mViewModel
        mDatabind.llCreate.visibility = View.GONE
        mDatabind.llModify.visibility = View.VISIBLE
        editActivity = mActivity as EditActivity
        initView()
    }

    /**
     * Shared state that every listener below reads and writes.
     */
    private var mConfig: ConfigImageViewEntity = ConfigImageViewEntity()


    private fun initView() {
        // Each entry must be a string Color.parseColor can read, because a picked entry is parsed
        // directly.
        val colors = resources.getStringArray(R.array.my_colors)
        val strings = colors.toList()
        mDatabind.normalDrawable.setBackgroundColor(Color.parseColor(mConfig.normalDrawable))
        // Each click builds a new popup, and the reference is replaced.
        mDatabind.normalDrawable.setOnClickListener {
            mSelectColorItemPopup = SelectColorItemPopup(this)
            mSelectColorItemPopup!!.setColorArrayList(strings)
            mSelectColorItemPopup!!.setmItemSelectListener { s ->
                run {
                    mDatabind.normalDrawable.setBackgroundColor(Color.parseColor(s))
                    mConfig.normalDrawable = s
                    // While an image url is set, the picked colour is only stored and the image is
                    // drawn again. The colour shows only when there is no image.
                    if (TextUtils.isEmpty(mConfig.url)) {
                        mAppCompatImageView?.setBackgroundColor(Color.parseColor(mConfig.normalDrawable))
                    } else {
                        mAppCompatImageView?.setBackgroundDrawable(
                            BitmapDrawable.createFromPath(
                                mConfig.url
                            )
                        )
                    }
                }
            }
        }

        mDatabind.width.setText(mConfig.width.toString())
        // The listener runs when focus is gained and when it is lost, so the value is committed
        // either way. For example, entering 100 is stored as 320 and written back into the field.
        // Text that is not a number shows a toast and restores the last value. The layout is
        // repositioned in every case.
        mDatabind.width.setOnFocusChangeListener { _, _ ->
            val s = mDatabind.width.text.toString()
            if (s.toIntOrNull() != null) {
                mConfig.width = s.toInt()
                if (mConfig.width < DEFAULT_STYLE1_WIDTH) {
                    mConfig.width = DEFAULT_STYLE1_WIDTH
                    mDatabind.width.setText(mConfig.width.toString())
                }
            } else {
                showToast("禁止输入为空")
                mDatabind.width.setText(mConfig.width.toString())
            }
            mMoveLayout?.setPosition(mConfig.x, mConfig.y, mConfig.width, mConfig.height)
        }

        mDatabind.height.setText(mConfig.height.toString())
        // Works the same way as the width field, with a minimum of 160.
        mDatabind.height.setOnFocusChangeListener { _, _ ->
            val s = mDatabind.height.text.toString()
            if (s.toIntOrNull() != null) {
                mConfig.height = s.toInt()
                if (mConfig.height < DEFAULT_STYLE1_HEIGHT) {
                    mConfig.height = DEFAULT_STYLE1_HEIGHT
                    mDatabind.height.setText(mConfig.height.toString())
                }
            } else {
                showToast("禁止输入为空")
                mDatabind.height.setText(mConfig.height.toString())
            }
            mMoveLayout?.setPosition(mConfig.x, mConfig.y, mConfig.width, mConfig.height)
        }

        mDatabind.x.setText(mConfig.x.toString())
        // x and y are not clamped, so negative or very large offsets go straight to setPosition.
        mDatabind.x.setOnFocusChangeListener { _, _ ->
            val s = mDatabind.x.text.toString()
            if (s.toIntOrNull() != null) {
                mConfig.x = s.toInt()
            } else {
                showToast("禁止输入为空")
                mDatabind.x.setText(mConfig.x.toString())
            }
            mMoveLayout?.setPosition(mConfig.x, mConfig.y, mConfig.width, mConfig.height)
        }

        mDatabind.y.setText(mConfig.y.toString())
        mDatabind.y.setOnFocusChangeListener { _, _ ->
            val s = mDatabind.y.text.toString()
            if (s.toIntOrNull() != null) {
                mConfig.y = s.toInt()
            } else {
                showToast("禁止输入为空")
                mDatabind.y.setText(mConfig.y.toString())
            }
            mMoveLayout?.setPosition(mConfig.x, mConfig.y, mConfig.width, mConfig.height)
        }

        mDatabind.layer.setText(mConfig.layer.toString())
        // Clamps to 1..10, so 15 becomes 10 and 0 becomes 1. The layout moves only when the value
        // changes. modifyLayer gets a zero-based index, for example layer 3 becomes
        // userDragViews[2].
        mDatabind.layer.setOnFocusChangeListener { _, _ ->
            val s = mDatabind.layer.text.toString()
            if (s.toIntOrNull() != null) {
                var layer = s.toInt()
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

        // Sets the top layer (10, index 9) and moves the layout even if it is already there.
        // placeBottom does the same with layer 1, index 0.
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

        // Clicking takes focus away from the field being edited, so that field's focus listener
        // commits its pending value.
        mDatabind.create.setOnClickListener {
            create()
        }

        mDatabind.chooseFromAlbum.setOnClickListener {
            chooseFromAlbum()
        }

        modifyBtns()
    }

    /**
     * On Android 11 and later, without all-files access, this only opens the system settings page
     * and returns. The user has to tap again after granting access.
     */
    fun chooseFromAlbum() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            if (!Environment.isExternalStorageManager()) {
                val intent = Intent(Settings.ACTION_MANAGE_ALL_FILES_ACCESS_PERMISSION)
                mActivity.startActivity(intent)
                return
            }
        }
        // Both storage permissions go in one request. The chooser opens only after the callback.
        XXPermissions.with(this)
            // 申请多个权限
            .permission("android.permission.WRITE_EXTERNAL_STORAGE")
            .permission("android.permission.READ_EXTERNAL_STORAGE")
            .request(
                object : OnPermissionCallback {
                    // The chooser opens only when every requested permission is granted. Its
                    // result returns to onActivityResult under UtilAlbum.CHOOSE_PHOTO.
                    override fun onGranted(permissions: MutableList<String>, all: Boolean) {
                        if (all) {
                            KLog.v("onGranted: 获取权限成功！")
                            val intent = Intent("android.intent.action.GET_CONTENT")
                            intent.type = "image/*"
                            startActivityForResult(
                                intent,
                                UtilAlbum.CHOOSE_PHOTO
                            )
                        }
                    }

                    // A permanent denial opens the app's permission settings. An ordinary denial
                    // is only logged.
                    override fun onDenied(permissions: MutableList<String>, never: Boolean) {
                        if (never) {
                            KLog.v("onDenied：被永久拒绝授权，请手动授予权限 ")
                            // 如果是被永久拒绝就跳转到应用权限系统设置页面
                            XXPermissions.startPermissionActivity(
                                this@ModifyWidgetImageFragment,
                                permissions
                            )
                        } else {
                            KLog.v("onDenied: 权限获取失败")
                        }

                    }
                }
            )
    }

    fun create() {
        mDatabind.create.isFocusable = true
        mDatabind.create.requestFocusFromTouch()
    }

    private fun modifyBtns() {
        // The saved lock state is applied before the listener is attached, so this first
        // setChecked does not trigger the listener.
        mDatabind.lock.setChecked(mConfig.isLock)
        mMoveLayout?.setLock(mConfig.isLock)
        mDatabind.lock.setOnCheckedChangeListener { _, isChecked ->
            mConfig.isLock = isChecked
            mMoveLayout?.setLock(isChecked)
        }
        // Does nothing except take focus, which commits any pending field value.
        mDatabind.modify.setOnClickListener {
            mDatabind.modify.isFocusable = true
            mDatabind.modify.requestFocusFromTouch()
        }

        // Focus moves first so pending input is committed. The loop removes the layout from the
        // first DragView that holds it and then closes the drawer. If no DragView holds it, the
        // drawer stays open.
        mDatabind.delete.setOnClickListener {
            mDatabind.delete.isFocusable = true
            mDatabind.delete.requestFocusFromTouch()
            if (mMoveLayout == null) return@setOnClickListener
            val fragment = editActivity.mUserEditPageFragment
            if (fragment != null) {
                for (f in fragment.userDragViews) {
                    if (f.indexOfChild(mMoveLayout!!) != -1) {
                        f.removeView(mMoveLayout)
                        editActivity.closeDrawerRight()
                        break
                    }
                }
            }
        }
        // The drawer closes before any file work. With no url the handler stops there.
        mDatabind.cancel.setOnClickListener {
            mDatabind.cancel.isFocusable = true
            mDatabind.cancel.requestFocusFromTouch()
            editActivity.closeDrawerRight()
            if (TextUtils.isEmpty(mConfig.url)) return@setOnClickListener
            // The check is case-sensitive, so a name ending in ".PNG" goes to the compression
            // branch. Each press copies from the current url, and after the first press that url
            // is a file already in the resource folder.
            if (mConfig.url.endsWith(".png")) {
                // Uses System.nanoTime() as the file name so each copy gets its own name within
                // the folder.
                val targetDir: String =
                    TypeConfig.getHostResDir(mActivity) + "/" + System.nanoTime() + ".png"
                FileUtils.copyFile(mConfig.url, targetDir)
                KLog.v("targetDir=" + targetDir)
                mConfig.url = targetDir
                mAppCompatImageView?.setBackgroundDrawable(
                    BitmapDrawable.createFromPath(
                        mConfig.url
                    )
                )
                mAppCompatImageView?.invalidate()
            } else {
                // Compression runs asynchronously. ignoreBy(1) sets a 1 KB size threshold, and the
                // filter skips empty paths and gif files.
                Luban.with(mActivity)
                    .load(mConfig.url)
                    .ignoreBy(1)
                    .setFocusAlpha(false)
                    .setTargetDir(TypeConfig.getHostResDir(mActivity))
                    .filter { path ->
                        !(TextUtils.isEmpty(path) || path.lowercase(Locale.getDefault())
                            .endsWith(".gif"))
                    }
                    .setCompressListener(object : OnCompressListener {
                        override fun onStart() {}
                        // Only a successful compression changes the url. It then points at the
                        // compressed file and the image is redrawn from it.
                        override fun onSuccess(file: File) {
                            KLog.v("targetDir=" + file.absoluteFile)
                            mConfig.url = file.absolutePath
                            mAppCompatImageView?.setBackgroundDrawable(
                                BitmapDrawable.createFromPath(
                                    mConfig.url
                                )
                            )
                            mAppCompatImageView?.invalidate()
                        }

                        // On failure the url keeps the earlier path.
                        override fun onError(e: Throwable) {}
                    }).launch()

            }
        }
    }


    /**
     * Returns when there is no layout or it has no parent. The layout is removed from its current
     * DragView before being added to the new one, because a view can have only one parent.
     * newLayer must be a valid index into userDragViews, which the callers keep between 0 and 9.
     */
    private fun modifyLayer(newLayer: Int) {
        val dragView = mMoveLayout?.parent as DragView? ?: return
        dragView.removeView(mMoveLayout)
        val fragment = editActivity.mUserEditPageFragment
        if (fragment != null) {
            fragment.userDragViews[newLayer].addView(mMoveLayout)
        }
    }


    override fun createObserver() {}
    /**
     * Only a successful CHOOSE_PHOTO result is handled. The path from UtilAlbum goes into the url
     * field first, and the config reads it back from there. An empty path leaves the image
     * unchanged.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // 选择图片
        if (requestCode == UtilAlbum.CHOOSE_PHOTO) {
            if (resultCode == Activity.RESULT_OK) {
                mDatabind.url.setText(UtilAlbum.handleImageOnKitkat(mActivity as Activity, data))
                mConfig.url = mDatabind.url.text.toString()
                if (!TextUtils.isEmpty(mConfig.url)) {
                    mAppCompatImageView?.setBackgroundDrawable(
                        BitmapDrawable.createFromPath(
                            mConfig.url
                        )
                    )
                    mAppCompatImageView?.invalidate()
                }
                // Runs on every successful pick, whether or not a path was found.
                WindowUtil.immersionFull(mActivity as Activity)
            }
        }
    }


    override fun onDestroy() {
        super.onDestroy()

    }
}
