/*
 * A picker wheel that keeps one scroll distance, mOffset, and derives everything from it: onDraw
 * lays out the rows around it, touch drags change it, and computeScroll copies the OverScroller's
 * position into it during a fling or snap. A gesture ends either in a fling or directly in
 * settle(). When a fling runs out, computeScroll calls settle(), which starts a short scroll to
 * the nearest row. When that scroll ends, the row is passed to select(), the only place that calls
 * the listener. mState tells computeScroll which of these steps a finished scroller belongs to.
 */
package com.zensarex.android.widget.wheel;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.OverScroller;

import java.util.ArrayList;
import java.util.List;

/**
 * A picker wheel: its items in rows (the text of an {@link IWheelEntity}, else toString()), the
 * selected one in the middle between two lines. It scrolls and flings, always comes to rest on a
 * row, and then reports that row.
 */
public class WheelView<T> extends View {
    /**
     * The measured height is this many rows, and onDraw looks at half of them, rounded down, plus
     * one more on each side of the middle row.
     */
    private static final int VISIBLE_ITEMS = 5;
    /**
     * A finished scroller means different things by state: after FLING a snap to the nearest row
     * starts, after SETTLE that row is selected, and in IDLE nothing happens.
     */
    private static final int STATE_IDLE = 0;
    private static final int STATE_FLING = 1;
    private static final int STATE_SETTLE = 2;

    /**
     * setData copies the given items into this list, but getData returns the list itself.
     */
    private final List<T> mData = new ArrayList<>();
    private OnItemSelectedListener<T> mOnItemSelectedListener;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final OverScroller mScroller;
    private VelocityTracker mVelocityTracker;
    private final int mMinimumFlingVelocity;
    private final int mMaximumFlingVelocity;
    private final int mItemHeight;
    private final float mTextSize;
    private final int mSelectedTextColor = 0xFF333333;
    private final int mTextColor = 0xFF999999;
    private final int mLineColor = 0xFFDDDDDD;

    /** Scrolled distance: the middle row is mOffset / mItemHeight. */
    private float mOffset;
    /**
     * The previous touch y; each ACTION_MOVE scrolls by the distance from it, not from the down
     * point.
     */
    private float mLastY;
    private int mState = STATE_IDLE;
    /**
     * The last selected row, which setData keeps when it is still in range.
     */
    private int mSelectedIndex;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mScroller = new OverScroller(context);
        ViewConfiguration configuration = ViewConfiguration.get(context);
        mMinimumFlingVelocity = configuration.getScaledMinimumFlingVelocity();
        mMaximumFlingVelocity = configuration.getScaledMaximumFlingVelocity();
        // A text size of 18sp, in pixels for this display, for the middle row.
        mTextSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 18, getResources().getDisplayMetrics());
        // The row height is 2.2 times the text size, truncated: at a density of 1 the text is 18
        // px and a row is 39 px (39.6 cut to 39).
        mItemHeight = (int) (mTextSize * 2.2f);
    }

    /** The wheel stays on its row (or the last one) and reports it when that row changed. */
    public void setData(List<T> data) {
        mData.clear();
        if (data != null) {
            mData.addAll(data);
        }
        // Stops a running fling or snap, so computeScroll cannot later select a row of the old
        // data.
        mScroller.forceFinished(true);
        mState = STATE_IDLE;
        // The old row is clamped to the new data. Selected 7 with 5 new items gives 4, which is
        // reported. With empty data, min gives -1 and max makes it 0, and select skips the
        // listener.
        int index = Math.max(0, Math.min(mSelectedIndex, mData.size() - 1));
        // The offset is set exactly on the row, so it shows centred with no animation.
        mOffset = index * mItemHeight;
        if (index != mSelectedIndex) {
            select(index);
        }
        invalidate();
    }

    public List<T> getData() {
        return mData;
    }

    public void setOnItemSelectedListener(OnItemSelectedListener<T> listener) {
        mOnItemSelectedListener = listener;
    }

    private String textOf(T item) {
        if (item instanceof IWheelEntity) {
            return ((IWheelEntity) item).getWheelText();
        }
        return String.valueOf(item);
    }

    /**
     * The last row can reach the middle but no further; with no data the limit is 0.
     */
    private float maxOffset() {
        return Math.max(0, mData.size() - 1) * mItemHeight;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // onDraw leaves the paint at a scaled size, so the full size is set again before the
        // widest text is measured.
        mPaint.setTextSize(mTextSize);
        float textWidth = 0;
        for (T item : mData) {
            textWidth = Math.max(textWidth, mPaint.measureText(textOf(item)));
        }
        int width = (int) textWidth + getPaddingLeft() + getPaddingRight();
        int height = mItemHeight * VISIBLE_ITEMS + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(Math.max(width, getSuggestedMinimumWidth()), widthMeasureSpec),
                resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The middle of the padded area; the selected band is one row high around it, between the
        // two lines drawn next.
        float centreY = (getPaddingTop() + getHeight() - getPaddingBottom()) / 2f;
        float centreX = (getPaddingLeft() + getWidth() - getPaddingRight()) / 2f;
        mPaint.setColor(mLineColor);
        mPaint.setStrokeWidth(2);
        canvas.drawLine(getPaddingLeft(), centreY - mItemHeight / 2f, getWidth() - getPaddingRight(), centreY - mItemHeight / 2f, mPaint);
        canvas.drawLine(getPaddingLeft(), centreY + mItemHeight / 2f, getWidth() - getPaddingRight(), centreY + mItemHeight / 2f, mPaint);

        mPaint.setTextAlign(Paint.Align.CENTER);
        Paint.FontMetrics fm;
        // At offset 390 with 39 px rows the middle row is 10, so rows 7 to 13 are looked at,
        // clamped to the data.
        int first = Math.max(0, (int) (mOffset / mItemHeight) - VISIBLE_ITEMS / 2 - 1);
        int last = Math.min(mData.size() - 1, (int) (mOffset / mItemHeight) + VISIBLE_ITEMS / 2 + 1);
        for (int i = first; i <= last; i++) {
            // Row i sits as many rows from the centre as it is from the scrolled position; at
            // offset 390, row 12 is 78 px below the centre.
            float y = centreY + i * mItemHeight - mOffset;
            float distance = Math.abs(y - centreY) / mItemHeight;
            if (distance > VISIBLE_ITEMS / 2f + 0.5f) {
                continue;
            }
            // Text shrinks by 0.12 and fades by 0.25 per row of distance, down to 0.7 and 0.3. At
            // 2 rows that is scale 0.76 and alpha 127.
            float scale = Math.max(0.7f, 1 - distance * 0.12f);
            mPaint.setTextSize(mTextSize * scale);
            // setColor also sets the paint's alpha from the colour, so the fade has to be applied
            // after it.
            mPaint.setColor(distance < 0.5f ? mSelectedTextColor : mTextColor);
            mPaint.setAlpha((int) (255 * Math.max(0.3f, 1 - distance * 0.25f)));
            fm = mPaint.getFontMetrics();
            // The baseline is moved by half of ascent plus descent (ascent is negative), which
            // centres the glyphs on the row's y.
            canvas.drawText(textOf(mData.get(i)), centreX, y - (fm.ascent + fm.descent) / 2f, mPaint);
        }
        mPaint.setAlpha(255);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // With nothing to scroll the wheel doesn't take the gesture, so the touch goes to other
        // views.
        if (mData.isEmpty()) {
            return false;
        }
        if (mVelocityTracker == null) {
            mVelocityTracker = VelocityTracker.obtain();
        }
        mVelocityTracker.addMovement(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // A new touch stops a fling or snap and clears the state, so no pending selection
                // fires under the finger.
                mScroller.forceFinished(true);
                mState = STATE_IDLE;
                mLastY = event.getY();
                if (getParent() != null) {
                    // Keeps a scrolling parent from taking the vertical drag away from the wheel.
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                return true;
            case MotionEvent.ACTION_MOVE:
                // Moving the finger down lowers the offset, bringing earlier rows into the middle;
                // the offset is clamped to 0..maxOffset().
                mOffset = Math.max(0, Math.min(maxOffset(), mOffset - (event.getY() - mLastY)));
                mLastY = event.getY();
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mVelocityTracker.computeCurrentVelocity(1000, mMaximumFlingVelocity);
                float velocity = mVelocityTracker.getYVelocity();
                mVelocityTracker.recycle();
                mVelocityTracker = null;
                // Only a fast ACTION_UP flings; ACTION_CANCEL always snaps. The velocity is
                // negated because an upward swipe (negative y velocity) has to raise the offset.
                if (event.getActionMasked() == MotionEvent.ACTION_UP && Math.abs(velocity) > mMinimumFlingVelocity) {
                    mState = STATE_FLING;
                    mScroller.fling(0, (int) mOffset, 0, (int) -velocity, 0, 0, 0, (int) maxOffset());
                    postInvalidateOnAnimation();
                } else {
                    settle();
                }
                return true;
        }
        return super.onTouchEvent(event);
    }

    @Override
    public void computeScroll() {
        // computeScroll runs as part of drawing, so each postInvalidateOnAnimation call brings
        // another step until the scroller is done.
        if (mScroller.computeScrollOffset()) {
            mOffset = mScroller.getCurrY();
            postInvalidateOnAnimation();
        } else if (mState == STATE_FLING) {
            settle();
        } else if (mState == STATE_SETTLE) {
            mState = STATE_IDLE;
            select(Math.round(mOffset / mItemHeight));
        }
    }

    /** Scrolls to the nearest row; the row is reported once there. */
    private void settle() {
        // At offset 100 with 39 px rows, 2.56 rounds to row 3, so the wheel scrolls 17 px to 117
        // over 200 ms.
        int index = Math.round(mOffset / mItemHeight);
        int target = index * mItemHeight;
        // The wheel is already on the row, so it is selected at once and no empty scroll starts.
        if (target == (int) mOffset) {
            mOffset = target;
            mState = STATE_IDLE;
            select(index);
        } else {
            mState = STATE_SETTLE;
            mScroller.startScroll(0, (int) mOffset, 0, target - (int) mOffset, 200);
        }
        postInvalidateOnAnimation();
    }

    private void select(int index) {
        mSelectedIndex = index;
        // The size check keeps an empty wheel, where index is 0, from reading past the data.
        if (mOnItemSelectedListener != null && index < mData.size()) {
            mOnItemSelectedListener.onItemSelected(this, mData.get(index), index);
        }
    }

    public interface OnItemSelectedListener<T> {
        void onItemSelected(WheelView<T> parent, T item, int index);
    }
}
