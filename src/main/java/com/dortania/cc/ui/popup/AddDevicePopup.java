/*
 * Centered popup form for adding a device. It reads name, IP, port, ID and password fields, checks
 * them in a fixed order and shows a toast for the first problem found. When every check passes it
 * fills a DeviceInfoEntity, hands it to the CallBack and dismisses, and dismissal runs onDestroy.
 * Only the Context constructor wires the buttons and shows the popup, relying on setContentView
 * having already run onViewCreated so that mBinding is set.
 */
package com.dortania.cc.ui.popup;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Rect;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.dortania.cc.R;
import com.dortania.cc.app.util.ToastHelper;
import com.dortania.cc.app.util.WifiUtils;
import com.dortania.cc.databinding.DialogAddDeviceBinding;
import com.dortania.cc.ui.userdesign.edit.entity.DeviceInfoEntity;

import razerdp.basepopup.BasePopupWindow;
import razerdp.util.animation.AnimationHelper;
import razerdp.util.animation.TranslationConfig;

public class AddDevicePopup extends BasePopupWindow {
    /**
     * Optional hook told the popup and anchor rectangles after each layout; see onPopupLayout.
     */
    private OnPopupLayoutListener layoutListener;
    private CallBack mCallBack;
    private DialogAddDeviceBinding mBinding;
    private boolean isSee = false;
    private int eventNo = 0;

    public AddDevicePopup(Context context) {
        super(context);
        setContentView(R.layout.dialog_add_device);
        setPopupGravity(Gravity.CENTER);
        mBinding.btnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checks run in order and stop at the first failure, so only one toast appears per
                // tap.
                if (TextUtils.isEmpty(mBinding.name.getText().toString())) {
                    ToastHelper.showShortToastSafe("请输入设备名");
                } else if (TextUtils.isEmpty(mBinding.ip.getText().toString())) {
                    ToastHelper.showShortToastSafe("请输入IP");
                } else if (!WifiUtils.isCorrectIp(mBinding.ip.getText().toString())) {
                    ToastHelper.showShortToastSafe("输入IP不合法");
                } else if (TextUtils.isEmpty(mBinding.port.getText().toString())) {
                    ToastHelper.showShortToastSafe("请输入端口");
                } else if (Integer.valueOf(mBinding.port.getText().toString())>65535||Integer.valueOf(mBinding.port.getText().toString())== 0) {
                    ToastHelper.showShortToastSafe("输入PORT不合法");
                } else if (TextUtils.isEmpty(mBinding.id.getText().toString())) {
                    ToastHelper.showShortToastSafe("请输入ID");
                } else if (mBinding.id.getText().toString().length() != 10) {
                    ToastHelper.showShortToastSafe("输入ID长度不对");
                } else {
                    // Reached only after all checks pass: name, IP and ID are non-empty, the IP
                    // passed WifiUtils.isCorrectIp, and the port is non-zero and at most 65535.
                    DeviceInfoEntity d = new DeviceInfoEntity();
                    if (TextUtils.isEmpty(mBinding.password.getText().toString())) {
                        d.setPassword("");
                    }
                    d.setName(mBinding.name.getText().toString());
                    d.setIp(mBinding.ip.getText().toString());
                    d.setPort(Integer.valueOf(mBinding.port.getText().toString()));
                    d.setId(mBinding.id.getText().toString());
                    // The password is the one field with no check, so an empty password is
                    // accepted.
                    d.setPassword(mBinding.password.getText().toString());
                    if (mCallBack != null) {
                        mCallBack.onSuccess(d);
                    }
                    // The callback runs before dismiss, so the caller receives the entity before
                    // the dismiss listener calls onDestroy.
                    dismiss();
                }
            }
        });
        mBinding.navigationBar.getBarMoreRightView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        setAutoMirrorEnable(true);
        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
                onDestroy();
            }
        });
        showPopupWindow();
    }

    /**
     * Unlike the Context constructor, this one attaches no button listeners and does not show the
     * popup.
     */
    public AddDevicePopup(Fragment fragment) {
        super(fragment);
        setContentView(R.layout.dialog_add_device);
    }

    public AddDevicePopup(Dialog dialog) {
        super(dialog);
        setContentView(R.layout.dialog_add_device);
    }

    public void setEventNo(int eventNo) {
        this.eventNo = eventNo;
    }

    public void setCallBack(CallBack callBack) {
        mCallBack = callBack;
    }

    @Override
    public void onViewCreated(@NonNull View contentView) {
        // The library calls this for the inflated content, so mBinding is filled as soon as
        // setContentView returns.
        mBinding = DialogAddDeviceBinding.bind(contentView);
    }

    @Nullable
    @Override
    protected Animation onCreateShowAnimation() {
        // Slides in from the top; the dismiss animation below slides back out to the top.
        return AnimationHelper.asAnimation().withTranslation(TranslationConfig.FROM_TOP).toShow();
    }

    @Nullable
    @Override
    protected Animation onCreateDismissAnimation() {
        return AnimationHelper.asAnimation().withTranslation(TranslationConfig.TO_TOP).toDismiss();
    }

    public AddDevicePopup setLayoutListener(AddDevicePopup.OnPopupLayoutListener listener) {
        this.layoutListener = listener;
        return this;
    }

    @Override
    public void onPopupLayout(Rect popupRect, Rect anchorRect) {
        super.onPopupLayout(popupRect, anchorRect);
        if (layoutListener != null) {
            layoutListener.onPopupLayout(popupRect, anchorRect);
        }
    }

    public interface OnPopupLayoutListener {
        void onPopupLayout(Rect popupRect, Rect anchorRect);
    }

    public interface CallBack {
        void onSuccess(DeviceInfoEntity deviceInfoEntity);

        void onFail();
    }
}
