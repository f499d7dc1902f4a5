/*
 * Bubble popup attached to an anchor view that fills its bubble with the dialog_authorization
 * layout and keeps the base class's arrow styling.
 */
package com.dortania.cc.ui.xpopup;

import android.content.Context;

import androidx.annotation.NonNull;

import com.dortania.cc.R;
import com.lxj.xpopup.core.BubbleAttachPopupView;

public class CustomAttachPopup extends BubbleAttachPopupView {
    public CustomAttachPopup(@NonNull Context context) {
        super(context);
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.dialog_authorization;
    }
}
