// Stand-in for XPopup (com.lxj.xpopup), which no registry here serves: the part its two bubble popups
// share, a white frame with an arrow that holds the popup's own layout.
package com.lxj.xpopup.core;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.CornerPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import com.lxj.xpopup.util.XPopupUtils;

class BubbleFrame extends FrameLayout {
    private final boolean mArrowOnLeft;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path mPath = new Path();
    private int mArrowWidth;
    private int mArrowHeight;
    private boolean mCreated;

    /** arrowOnLeft: the arrow points left (horizontal popup), else up. */
    BubbleFrame(Context context, boolean arrowOnLeft) {
        super(context);
        mArrowOnLeft = arrowOnLeft;
        mPaint.setColor(Color.WHITE);
        setWillNotDraw(false);
        mArrowWidth = XPopupUtils.dp2px(context, 10);
        setArrowHeight(XPopupUtils.dp2px(context, 9));
        setArrowRadius(XPopupUtils.dp2px(context, 2));
    }

    /** The popup's content layout; 0 for none. */
    protected int getImplLayoutId() {
        return 0;
    }

    /** Puts the content layout into the frame; runs once, when the popup is first attached. */
    protected void onCreate() {
        if (getImplLayoutId() != 0) {
            LayoutInflater.from(getContext()).inflate(getImplLayoutId(), this, true);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (!mCreated) {
            mCreated = true;
            onCreate();
        }
    }

    public void setArrowWidth(int width) {
        mArrowWidth = width;
        invalidate();
    }

    /** The content is padded by the arrow's height on the arrow's side. */
    public void setArrowHeight(int height) {
        mArrowHeight = height;
        if (mArrowOnLeft) {
            setPadding(height, 0, 0, 0);
        } else {
            setPadding(0, height, 0, 0);
        }
        invalidate();
    }

    /** Rounds the arrow's tip and the frame's corners. */
    public void setArrowRadius(int radius) {
        mPaint.setPathEffect(radius > 0 ? new CornerPathEffect(radius) : null);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int w = getWidth();
        int h = getHeight();
        mPath.reset();
        if (mArrowOnLeft) {
            float mid = h / 2f;
            mPath.moveTo(mArrowHeight, 0);
            mPath.lineTo(w, 0);
            mPath.lineTo(w, h);
            mPath.lineTo(mArrowHeight, h);
            mPath.lineTo(mArrowHeight, mid + mArrowWidth / 2f);
            mPath.lineTo(0, mid);
            mPath.lineTo(mArrowHeight, mid - mArrowWidth / 2f);
        } else {
            float mid = w / 2f;
            mPath.moveTo(0, mArrowHeight);
            mPath.lineTo(mid - mArrowWidth / 2f, mArrowHeight);
            mPath.lineTo(mid, 0);
            mPath.lineTo(mid + mArrowWidth / 2f, mArrowHeight);
            mPath.lineTo(w, mArrowHeight);
            mPath.lineTo(w, h);
            mPath.lineTo(0, h);
        }
        mPath.close();
        canvas.drawPath(mPath, mPaint);
    }
}
