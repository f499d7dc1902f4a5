/*
 * Bubble popup anchored to a view, showing the dialog_authorization layout. After the base
 * onCreate builds the view, the arrow is resized to 8 dp wide and 9 dp high with a 2 dp corner
 * radius, each converted to pixels for the screen density.
 */
package com.dortania.cc.ui.xpopup;

import android.content.Context;

import androidx.annotation.NonNull;

import com.dortania.cc.R;
import com.lxj.xpopup.core.BubbleAttachPopupView;
import com.lxj.xpopup.util.XPopupUtils;

public class CustomBubbleAttachPopup extends BubbleAttachPopupView {
    public CustomBubbleAttachPopup(@NonNull Context context) {
        super(context);
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.dialog_authorization;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        //可以在这里自定义样式
        setArrowWidth(XPopupUtils.dp2px(getContext(), 8));
        setArrowHeight(XPopupUtils.dp2px(getContext(), 9));
        setArrowRadius(XPopupUtils.dp2px(getContext(), 2));
    }
}
