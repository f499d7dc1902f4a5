/*
 * Two-button confirmation popup with a title and a message. Every constructor sets the content and
 * runs init, which sets up background blur from the public fields, alpha animations and centered
 * gravity. onViewCreated binds the views and wires confirm and cancel to call the optional
 * Listener and then dismiss, and dismissal runs onDestroy. Callers show it through either show
 * overload, which fills the text views before showing.
 */
package com.dortania.cc.ui.popup;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Rect;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.dortania.cc.R;
import com.dortania.cc.databinding.PopupDoubleCheckBinding;

import razerdp.basepopup.BasePopupWindow;
import razerdp.util.animation.AlphaConfig;
import razerdp.util.animation.AnimationHelper;
import razerdp.util.animation.TranslationConfig;

public class DoubleCheckPopup extends BasePopupWindow {

    PopupDoubleCheckBinding mBinding;
    private Listener mListener;


    /**
     * Read by init, which runs inside each constructor; since blurEnable is tested only there,
     * changing it after construction does not turn blur on or off.
     */
    public float scaled = 0.15f;
    public float blurRadius = 10f;
    public boolean blurEnable = true;
    public boolean blurAnchorView = false;
    public int blurInTime = 500;
    public int blurOutTime = 500;
    private static final int gravity = Gravity.CENTER;

    /**
     * mBinding is set during setContentView, so this works at any time after construction.
     */
    public void setTitle(String title) {
        mBinding.title.setText(title);
    }

    public DoubleCheckPopup(Context context) {
        super(context);
        setContentView(R.layout.popup_double_check);
        init();

    }

    public DoubleCheckPopup(Fragment fragment) {
        super(fragment);
        setContentView(R.layout.popup_double_check);
        init();

    }

    public DoubleCheckPopup(Dialog dialog) {
        super(dialog);
        setContentView(R.layout.popup_double_check);
        init();
    }

    /**
     * Only the message is replaced, so a title from setTitle or an earlier show stays.
     */
    public void show(String content) {
        mBinding.content.setText(content);
        showPopupWindow();
    }

    public void show(String title, String content) {
        mBinding.title.setText(title);
        mBinding.content.setText(content);
        showPopupWindow();
    }

    private void init() {
        if (blurEnable) {
            // The lambda fills the library's blur option from this instance's blur fields.
            setBlurBackgroundEnable(true, blurOption -> {
                blurOption.setBlurInDuration(blurInTime);
                blurOption.setBlurOutDuration(blurOutTime);
                blurOption.setBlurRadius(blurRadius);
                blurOption.setBlurPreScaleRatio(scaled);
            });
        } else {
            setBlurBackgroundEnable(false);
            // Turning blur off also clears any blur option already set.
            setBlurOption(null);
        }
        setAutoMirrorEnable(true);
        setShowAnimation(AnimationHelper.asAnimation()
                .withAlpha(AlphaConfig.IN)
                .toShow());
        setDismissAnimation(AnimationHelper.asAnimation()
                .withAlpha(AlphaConfig.OUT)
                .toDismiss());
        // gravity is a constant, so every instance is centered.
        setPopupGravity(gravity);
    }

    @Override
    public void onViewCreated(@NonNull View contentView) {
        mBinding = PopupDoubleCheckBinding.bind(contentView);
        mBinding.btnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.positiveButton();
                }
                // The listener runs before dismiss for both buttons; with no listener set, either
                // button just closes the popup.
                dismiss();
            }
        });
        mBinding.btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.negativeButton();
                }
                dismiss();
            }
        });
        // Registered here rather than in a constructor, so dismissal runs onDestroy whichever
        // constructor built the popup.
        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
                onDestroy();
            }
        });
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

    /**
     * Returns this, so the call can be chained straight into show.
     */
    public DoubleCheckPopup setListener(Listener listener) {
        this.mListener = listener;
        return this;
    }

    @Override
    public void onPopupLayout(Rect popupRect, Rect anchorRect) {
        super.onPopupLayout(popupRect, anchorRect);
    }

    public interface Listener {
        void positiveButton();

        void negativeButton();
    }
}
