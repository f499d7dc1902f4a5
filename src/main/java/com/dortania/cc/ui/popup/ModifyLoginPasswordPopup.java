/*
 * Shows a centered popup for setting or changing the login password kept through CacheUtil. On
 * confirm, the click handler reads the stored password and both input fields and requires both
 * fields to be filled. It then either saves the new password and reports onSuccess with eventNo,
 * or reports onFail. Both outcomes dismiss the popup, and dismissing destroys it. The handler
 * reads eventNo and mCallBack at click time, so the values set before the click are the ones used.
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
import androidx.fragment.app.Fragment;

import com.dortania.cc.R;
import com.dortania.cc.app.util.CacheUtil;
import com.dortania.cc.app.util.ToastHelper;
import com.dortania.cc.databinding.DialogModifyLoginPasswordBinding;

import razerdp.basepopup.BasePopupWindow;
import razerdp.util.animation.AnimationHelper;
import razerdp.util.animation.TranslationConfig;

public class ModifyLoginPasswordPopup extends BasePopupWindow {

    public interface CallBack{
        void onSuccess(int eventNo);
        void onFail();
    }

    private boolean isSee = false;
    private int eventNo =0;
    private CallBack mCallBack;
    private DialogModifyLoginPasswordBinding mBinding;

    String savePsd = "";        //保存的密码
    String oldPsd = "";         //原密码
    String newPsd = "";         //新密码

    public ModifyLoginPasswordPopup(Dialog dialog) {
        super(dialog);
        setContentView(R.layout.dialog_modify_login_password);
    }

    public ModifyLoginPasswordPopup(Context context) {
        super(context);
        setContentView(R.layout.dialog_modify_login_password);
        setPopupGravity(Gravity.CENTER);
        mBinding.btnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Read again on every click rather than at construction, so the comparison uses
                // whatever is stored at that moment.
                savePsd = CacheUtil.INSTANCE.getLoginPassword();
                oldPsd = mBinding.oldPassword.getText().toString();
                newPsd = mBinding.newPassword.getText().toString();

                // Both fields must be non-empty even on first setup, when the old password is
                // never compared; an empty field shows a prompt and leaves the popup open.
                if (TextUtils.isEmpty(oldPsd)){
                    ToastHelper.showShortToastSafe("请输入原密码");
                    return;
                }
                if (TextUtils.isEmpty(newPsd)){
                    ToastHelper.showShortToastSafe("请输入新密码");
                    return;
                }

                // No stored password yet: the new one is saved whatever the old field holds; for
                // example, stored "", old "x" and new "abc" saves "abc".
                if (TextUtils.isEmpty(savePsd)){    //无原密码，第一次设置
                    CacheUtil.INSTANCE.setNeedLoginPassword(newPsd);
                    ToastHelper.showShortToastSafe("修改成功");
                    // eventNo is the value last passed to setEventNo, 0 by default.
                    if (mCallBack != null) mCallBack.onSuccess(eventNo);
                    dismiss();
                }else{
                    // Needs an exact, case-sensitive match: stored "1234" with old "1234" saves
                    // the new password, while old "1235" takes the failure branch.
                    if (savePsd.equals(oldPsd)){    //修改密码
                        CacheUtil.INSTANCE.setNeedLoginPassword(newPsd);
                        ToastHelper.showShortToastSafe("修改成功");
                        if (mCallBack != null) mCallBack.onSuccess(eventNo);
                        dismiss();
                    }else{
                        // A wrong old password also closes the popup, so the user has to reopen it
                        // to try again.
                        ToastHelper.showShortToastSafe("修改失败");
                        if (mCallBack != null) mCallBack.onFail();
                        dismiss();
                    }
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
        // Dismissing calls onDestroy, so the popup is released after either outcome.
        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
                onDestroy();
            }
        });
        showPopupWindow();
    }

    /**
     * Only sets the layout; the confirm and close handlers exist only with the Context
     * constructor.
     */
    public ModifyLoginPasswordPopup(Fragment fragment) {
        super(fragment);
        setContentView(R.layout.dialog_modify_login_password);
    }

    public void setEventNo(int no){
        this.eventNo = no;
    }
    public void setCallBack(CallBack callBack){
        mCallBack = callBack;
    }


    @Override
    public void onViewCreated(@NonNull View contentView) {
        mBinding = DialogModifyLoginPasswordBinding.bind(contentView);
    }

    @Override
    protected Animation onCreateShowAnimation() {
        return AnimationHelper.asAnimation()
                .withTranslation(TranslationConfig.FROM_TOP)
                .toShow();
    }

    @Override
    protected Animation onCreateDismissAnimation() {
        return AnimationHelper.asAnimation()
                .withTranslation(TranslationConfig.TO_TOP)
                .toDismiss();
    }

    public interface OnPopupLayoutListener{
        void onPopupLayout(Rect mPopupRect, Rect mAnchorRect);
    }
    private OnPopupLayoutListener layoutListener;
    public ModifyLoginPasswordPopup setLayoutListener(OnPopupLayoutListener layoutListener){
        this.layoutListener = layoutListener;
        return this;
    }

    /**
     * Runs the library layout first, then forwards the popup and anchor rectangles to the optional
     * layoutListener.
     */
    @Override
    public void onPopupLayout(Rect mPopupRect, Rect mAnchorRect) {
        super.onPopupLayout(mPopupRect, mAnchorRect);
        if (layoutListener != null) layoutListener.onPopupLayout(mPopupRect, mAnchorRect);
    }
}
