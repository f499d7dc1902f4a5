/*
 * Centered popup for setting a custom password: the user types it twice, and only when both
 * entries are non-empty and equal is it saved through CacheUtil with the login-password flag
 * turned on. On success a toast confirms it, the CallBack receives the number given to setEventNo,
 * and the popup dismisses. The close button dismisses without saving anything. Dismissal runs
 * onDestroy, and only the Context constructor wires the buttons and shows the popup.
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
import com.dortania.cc.app.util.CacheUtil;
import com.dortania.cc.app.util.ToastHelper;
import com.dortania.cc.databinding.DialogAuthorizationBinding;

import razerdp.basepopup.BasePopupWindow;
import razerdp.util.animation.AnimationHelper;
import razerdp.util.animation.TranslationConfig;

public class AuthorizationPopup extends BasePopupWindow {
    private OnPopupLayoutListener layoutListener;
    private CallBack mCallBack;
    private DialogAuthorizationBinding mBinding;
    private boolean isSee = false;
    /**
     * Number passed back through CallBack.onSuccess; it stays 0 unless setEventNo is called before
     * confirm is tapped.
     */
    private int eventNo = 0;

    public AuthorizationPopup(Context context) {
        super(context);
        setContentView(R.layout.dialog_authorization);
        // Uses mBinding, which setContentView has just filled through onViewCreated.
        mBinding.navigationBar.getBarMoreRightView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        mBinding.btnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String p1 = mBinding.userPassword1.getText().toString();
                String p2 = mBinding.userPassword2.getText().toString();
                // The empty checks come first, so the mismatch toast appears only when both fields
                // hold text, for example "abc" and "abd".
                if (TextUtils.isEmpty(p1)) {
                    ToastHelper.showShortToastSafe("请输入密码");
                } else if (TextUtils.isEmpty(p2)) {
                    ToastHelper.showShortToastSafe("请再次输入密码");
                } else if (p1.equals(p2)) {
                    // Both values are saved before the callback runs, so the caller is told of
                    // success only after the password and flag are stored.
                    CacheUtil.INSTANCE.setCustomPassword(p1);
                    CacheUtil.INSTANCE.setLoginPasswordFlag(true);
                    ToastHelper.showShortToastSafe("设置密码成功！");
                    if (mCallBack != null) {
                        mCallBack.onSuccess(eventNo);
                    }
                    dismiss();
                } else {
                    ToastHelper.showShortToastSafe("两次输入密码不同");
                }
            }
        });
        setPopupGravity(Gravity.CENTER);
        setPopupFadeEnable(false);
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
     * Sets only the content; this constructor attaches no button listeners and does not show the
     * popup.
     */
    public AuthorizationPopup(Fragment fragment) {
        super(fragment);
        setContentView(R.layout.dialog_authorization);
    }

    public AuthorizationPopup(Dialog dialog) {
        super(dialog);
        setContentView(R.layout.dialog_authorization);
    }

    public void setEventNo(int eventNo) {
        this.eventNo = eventNo;
    }

    public void setCallBack(CallBack callBack) {
        mCallBack = callBack;
    }

    @Override
    public void onViewCreated(@NonNull View contentView) {
        mBinding = DialogAuthorizationBinding.bind(contentView);
    }

    @Nullable
    @Override
    protected Animation onCreateShowAnimation() {
        return AnimationHelper.asAnimation().withTranslation(TranslationConfig.FROM_TOP).toShow();
    }

    @Nullable
    @Override
    protected Animation onCreateDismissAnimation() {
        return AnimationHelper.asAnimation().withTranslation(TranslationConfig.TO_TOP).toDismiss();
    }

    public AuthorizationPopup setLayoutListener(OnPopupLayoutListener listener) {
        this.layoutListener = listener;
        return this;
    }

    @Override
    public void onPopupLayout(Rect popupRect, Rect anchorRect) {
        // Lets the library place the popup first, then passes both rectangles to the optional
        // listener.
        super.onPopupLayout(popupRect, anchorRect);
        if (layoutListener != null) {
            layoutListener.onPopupLayout(popupRect, anchorRect);
        }
    }

    public interface OnPopupLayoutListener {
        void onPopupLayout(Rect popupRect, Rect anchorRect);
    }

    public interface CallBack {
        void onSuccess(int eventNo);

        void onFail();
    }
}
