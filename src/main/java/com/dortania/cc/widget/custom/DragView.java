package com.dortania.cc.widget.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

/**
 * A layer of the edit page: each widget sits in a MoveLayout at its bounds and can be dragged and
 * resized.
 */
public class DragView extends RelativeLayout {

    public DragView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MoveLayout addDragView(View view, int left, int top, int right, int bottom,
                                  MoveLayout.DragMoveListener dragMoveListener,
                                  MoveLayout.ClickDoubleAndSingleListener clickListener) {
        return addDragView(view, left, top, right, bottom, false, false, dragMoveListener, clickListener);
    }

    public MoveLayout addDragView(View view, int left, int top, int right, int bottom,
                                  boolean isFixedSize, boolean whiteBg,
                                  MoveLayout.DragMoveListener dragMoveListener,
                                  MoveLayout.ClickDoubleAndSingleListener clickListener) {
        return add(false, view, left, top, right, bottom, isFixedSize, whiteBg, dragMoveListener, clickListener);
    }

    /** With intercept the frame takes the touch from the view (a slider drags as a whole). */
    public MoveLayout addDragViewAndIntercept(boolean intercept, View view, int left, int top, int right, int bottom,
                                              MoveLayout.DragMoveListener dragMoveListener,
                                              MoveLayout.ClickDoubleAndSingleListener clickListener) {
        return add(intercept, view, left, top, right, bottom, false, false, dragMoveListener, clickListener);
    }

    /** The widget keeps the size its bounds give; the frame's minimum applies only to resizing. */
    private MoveLayout add(boolean intercept, View view, int left, int top, int right, int bottom,
                           boolean isFixedSize, boolean whiteBg,
                           MoveLayout.DragMoveListener dragMoveListener,
                           MoveLayout.ClickDoubleAndSingleListener clickListener) {
        MoveLayout moveLayout = new MoveLayout(getContext());
        moveLayout.setIntercept(intercept);
        moveLayout.setDragMoveListener(dragMoveListener);
        moveLayout.setClickDoubleAndSingleListener(clickListener);
        moveLayout.addSelfView(view, left, top, right, bottom, isFixedSize, whiteBg, 0, 0);
        addView(moveLayout);
        return moveLayout;
    }
}
