/*
 * Shows a centered popup where the user assigns control-group numbers to three keys. Each key
 * button reads the number typed in its matching field, stores it for that key through CacheUtil
 * and confirms with a toast. The popup stays open after a save, so several keys can be set in one
 * visit. The close button dismisses it, and dismissing destroys it. Only the Context constructor
 * wires listeners and shows the popup; the Dialog and Fragment constructors just set the layout.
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
import com.dortania.cc.databinding.DialogKeyBindingBinding;

import razerdp.basepopup.BasePopupWindow;
import razerdp.util.animation.AnimationHelper;
import razerdp.util.animation.TranslationConfig;

public class KeyBindingPopup extends BasePopupWindow {

    public interface CallBack{
        void onSuccess();
        void onFail();
    }

    private boolean isSee = false;
    private int eventNo =0;
    private CallBack mCallBack;
    private DialogKeyBindingBinding mBinding;


    public KeyBindingPopup(Dialog dialog) {
        super(dialog);
        setContentView(R.layout.dialog_key_binding);
    }

    public KeyBindingPopup(Context context) {
        super(context);
        setContentView(R.layout.dialog_key_binding);
        setPopupGravity(Gravity.CENTER);

        // mBinding is already bound here because setContentView led to onViewCreated.
        mBinding.navigationBar.getBarMoreRightView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        // Key 1 handler: text "5" in key1Value stores group 5 for key 1. Empty text is skipped
        // quietly, with nothing saved and no toast.
        mBinding.key1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String groupID = mBinding.key1Value.getText().toString();
                if (!TextUtils.isEmpty(groupID)){
                    // Only non-empty text reaches parseInt, which reads it as a decimal integer
                    // such as 12.
                    int gId = Integer.parseInt(groupID);
                    CacheUtil.INSTANCE.setGroupControlToKey(1,gId);
                    ToastHelper.showShortToastSafe("保存成功");
                }
            }
        });
        // Same flow as key 1 for key 2 and key2Value; for example "7" calls
        // setGroupControlToKey(2, 7).
        mBinding.key2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String groupID = mBinding.key2Value.getText().toString();
                if (!TextUtils.isEmpty(groupID)){
                    int gId = Integer.parseInt(groupID);
                    CacheUtil.INSTANCE.setGroupControlToKey(2,gId);
                    ToastHelper.showShortToastSafe("保存成功");
                }
            }
        });
        // Same flow again for key 3, reading key3Value.
        mBinding.key3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String groupID = mBinding.key3Value.getText().toString();
                if (!TextUtils.isEmpty(groupID)){
                    int gId = Integer.parseInt(groupID);
                    CacheUtil.INSTANCE.setGroupControlToKey(3,gId);
                    ToastHelper.showShortToastSafe("保存成功");
                }
            }
        });

        setAutoMirrorEnable(true);
        // Dismissing calls onDestroy, so the popup is released once closed.
        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
                onDestroy();
            }
        });
        showPopupWindow();
    }

    /**
     * Only sets the layout; listeners are wired and the popup is shown only by the Context
     * constructor.
     */
    public KeyBindingPopup(Fragment fragment) {
        super(fragment);
        setContentView(R.layout.dialog_key_binding);
    }

    public void setEventNo(int no){
        this.eventNo = no;
    }
    public void setCallBack(CallBack callBack){
        mCallBack = callBack;
    }


    @Override
    public void onViewCreated(@NonNull View contentView) {
        mBinding = DialogKeyBindingBinding.bind(contentView);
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
    /**
     * Returns this so the setter can be chained.
     */
    public KeyBindingPopup setLayoutListener(OnPopupLayoutListener layoutListener){
        this.layoutListener = layoutListener;
        return this;
    }

    /**
     * Lets the library lay out the popup first, then forwards both rectangles to the optional
     * layoutListener.
     */
    @Override
    public void onPopupLayout(Rect mPopupRect, Rect mAnchorRect) {
        super.onPopupLayout(mPopupRect, mAnchorRect);
        if (layoutListener != null) layoutListener.onPopupLayout(mPopupRect, mAnchorRect);
    }
}
