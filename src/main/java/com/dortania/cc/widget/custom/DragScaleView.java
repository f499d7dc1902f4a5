/*
 * Keeps a fill colour and the outline settings in fields and rebuilds the whole background from
 * them whenever either changes, so a later fill change keeps the outline and vice versa. The
 * set…Full methods pick the fill, setCostomBackground picks the outline, and updateBackground
 * combines them. onTouchEvent drives the pressed state that switches the outline colour, then
 * hands the event to MoveLayout for dragging, resizing and taps.
 */
package com.dortania.cc.widget.custom;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.view.MotionEvent;
import android.view.View;

/**
 * A button of the page editor (Pages): a frame that drags and resizes like MoveLayout, filled in
 * a colour that tells what the button carries and outlined in its up/down colours.
 */
public class DragScaleView extends MoveLayout {
    private int mFillColor = Color.TRANSPARENT;
    private boolean isCostom;
    private int mUpColor;
    private int mDownColor;
    private int mLineWidth;

    public DragScaleView(Context context, DragMoveListener dragMoveListener) {
        super(context);
        setDragMoveListener(dragMoveListener);
        // isCostom is still false here, so a new button starts with a plain transparent
        // background.
        updateBackground();
    }

    public void setOnClickDoubleAndSingleListener(final OnClickDoubleAndSingleListener listener) {
        // Adapts the caller's listener to MoveLayout's; MoveLayout passes itself, which is a View.
        // A null listener clears MoveLayout's, so taps are reported to no one.
        setClickDoubleAndSingleListener(listener == null ? null : new ClickDoubleAndSingleListener() {
            @Override
            public void onDoubleClick(MoveLayout v) {
                listener.onDoubleClick(v);
            }

            @Override
            public void onSingleClick(MoveLayout v) {
                listener.onSingleClick(v);
            }
        });
    }

    public void setNoFull() {
        setFill(Color.TRANSPARENT);
    }

    public void setFullBlue() {
        // ARGB with alpha 0x80, so the fill is about half opaque and the widget under it stays
        // visible.
        setFill(0x800000FF);
    }

    public void setFullRed() {
        setFill(0x80FF0000);
    }

    public void setFullGreen() {
        setFill(0x8000FF00);
    }

    /**
     * With costom the button is outlined lineWidth wide, in upColor and in downColor while
     * pressed; without, it shows only its fill.
     */
    public void setCostomBackground(boolean costom, int upColor, int downColor, int lineWidth) {
        isCostom = costom;
        mUpColor = upColor;
        mDownColor = downColor;
        mLineWidth = lineWidth;
        updateBackground();
    }

    private void setFill(int color) {
        mFillColor = color;
        updateBackground();
    }

    /**
     * Without isCostom the fill is set as a plain colour and the stroke settings are ignored until
     * isCostom is set again.
     */
    private void updateBackground() {
        if (!isCostom) {
            setBackgroundColor(mFillColor);
            return;
        }
        StateListDrawable drawable = new StateListDrawable();
        // The pressed entry must be added before the empty state set, because StateListDrawable
        // uses the first entry that matches and the empty set matches every state.
        drawable.addState(new int[]{android.R.attr.state_pressed}, frame(mDownColor));
        drawable.addState(new int[]{}, frame(mUpColor));
        setBackground(drawable);
    }

    /**
     * A rectangle filled in the current fill with a border mLineWidth pixels wide in the given
     * colour.
     */
    private GradientDrawable frame(int lineColor) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(mFillColor);
        drawable.setStroke(mLineWidth, lineColor);
        return drawable;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            // MoveLayout.onTouchEvent never calls View.onTouchEvent, so the view is never pressed
            // unless it is set here; the state list drawable reads this state.
            setPressed(true);
        } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            setPressed(false);
        }
        return super.onTouchEvent(event);
    }

    public interface OnClickDoubleAndSingleListener {
        void onSingleClick(View v);

        void onDoubleClick(View v);
    }
}
