/*
 * Horizontal variant of the anchored bubble popup, showing the dialog_authorization layout; its
 * onCreate only calls the base version, so the base arrow styling stays.
 */
package com.dortania.cc.ui.xpopup;

import android.content.Context;

import androidx.annotation.NonNull;

import com.dortania.cc.R;
import com.lxj.xpopup.core.BubbleHorizontalAttachPopupView;

public class CustomHorizontalBubbleAttachPopup extends BubbleHorizontalAttachPopupView {
    public CustomHorizontalBubbleAttachPopup(@NonNull Context context) {
        super(context);
    }
    @Override
    protected int getImplLayoutId() {
        return R.layout.dialog_authorization;
    }
    @Override
    protected void onCreate() {
        super.onCreate();
    }
}
