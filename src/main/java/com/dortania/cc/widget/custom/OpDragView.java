package com.dortania.cc.widget.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

/**
 * A layer of the operation page: each widget sits in a fixed OpMoveLayout at its bounds.
 */
public class OpDragView extends RelativeLayout {

    public OpDragView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public OpMoveLayout addDragView(View view, int left, int top, int right, int bottom) {
        return addDragView(view, left, top, right, bottom, false, false);
    }

    public OpMoveLayout addDragView(View view, int left, int top, int right, int bottom,
                                    boolean isFixedSize, boolean whiteBg) {
        return add(false, view, left, top, right, bottom, isFixedSize, whiteBg);
    }

    /**
     * With intercept the frame keeps the gesture for the view (a slider keeps its own touch, and
     * no ancestor takes it).
     */
    public OpMoveLayout addDragViewAndIntercept(boolean intercept, View view, int left, int top, int right, int bottom) {
        return add(intercept, view, left, top, right, bottom, false, false);
    }

    private OpMoveLayout add(boolean intercept, View view, int left, int top, int right, int bottom,
                             boolean isFixedSize, boolean whiteBg) {
        OpMoveLayout moveLayout = new OpMoveLayout(getContext());
        moveLayout.setIntercept(intercept);
        moveLayout.addSelfView(view, left, top, right, bottom, isFixedSize, whiteBg, 0, 0);
        addView(moveLayout);
        return moveLayout;
    }
}
