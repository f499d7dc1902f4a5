/*
 * Reserves and paints a header band above the first item of each group in a RecyclerView, a thin
 * divider above every other item, and a pinned copy of the current group's header at the top.
 * Group starts are decided by isNewStickyHeader from the listener's per-position objects: position
 * 0, any item that reports itself as a header, or, with auto-header on, a change of name from the
 * previous item. getItemOffsets reserves the gaps, onDraw fills them beneath the children, and
 * onDrawOver paints the pinned band over them. The scratch rects are overwritten in every draw
 * call, so their contents hold only within one call.
 */
package com.zensarex.android.widget.decoration;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public class StickyHeaderItemDecoration extends RecyclerView.ItemDecoration {

    /**
     * May be null; then only position 0 gets a header gap, every other item gets a divider gap,
     * and nothing is drawn.
     */
    private final OnStickyHeaderListener mStickyHeaderListener;
    private final Paint mDividerPaint;
    private final Paint mStickyPaint;
    private final Paint mTextPaint;
    private final Rect mTextRect;
    private final Rect mHeaderRect;
    /**
     * Heights and padding are in pixels; the constructor converts its defaults from dp, but the
     * setters store raw pixels.
     */
    private int mHeaderHeight;
    private int mDividerHeight;
    private int mTextPaddingLeft;
    /**
     * When true, a change in header name between neighbouring items starts a new group even
     * without isHeader.
     */
    private boolean mAutoHeader;

    public StickyHeaderItemDecoration(Context context, OnStickyHeaderListener stickyHeaderListener) {
        this.mStickyHeaderListener = stickyHeaderListener;

        mStickyPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mStickyPaint.setStyle(Paint.Style.FILL);
        mStickyPaint.setColor(Color.parseColor("#f3f3f3"));//默认灰色
        mDividerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mDividerPaint.setStyle(Paint.Style.FILL);
        mDividerPaint.setColor(Color.TRANSPARENT);
        mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mTextPaint.setStyle(Paint.Style.FILL);
        mTextPaint.setTextSize(convertDp(context, 12));
        mTextPaint.setColor(Color.BLACK);
        mTextRect = new Rect();
        mHeaderRect = new Rect();
        // At density 3 this gives 105px; the int cast truncates any fraction.
        mHeaderHeight = (int) convertDp(context, 35);
        mDividerHeight = (int) convertDp(context, 1);
        mTextPaddingLeft = (int) convertDp(context, 15);
    }

    public int getDividerColor() {
        return mDividerPaint.getColor();
    }

    public void setDividerColor(@ColorInt int color) {
        this.mDividerPaint.setColor(color);
    }

    public int getStickyColor() {
        return mStickyPaint.getColor();
    }

    public void setStickyColor(@ColorInt int color) {
        this.mStickyPaint.setColor(color);
    }

    public int getTextColor() {
        return mTextPaint.getColor();
    }

    public void setTextColor(@ColorInt int color) {
        this.mTextPaint.setColor(color);
    }

    public float getTextSize() {
        return mTextPaint.getTextSize();
    }

    public void setTextSize(float textSize) {
        this.mTextPaint.setTextSize(textSize);
    }

    public Typeface getTypeface() {
        return mTextPaint.getTypeface();
    }

    public Typeface setTypeface(Typeface typeface) {
        return this.mTextPaint.setTypeface(typeface);
    }

    public int getHeaderHeight() {
        return mHeaderHeight;
    }

    public void setHeaderHeight(int headerHeight) {
        this.mHeaderHeight = headerHeight;
    }

    public int getDividerHeight() {
        return mDividerHeight;
    }

    public void setDividerHeight(int dividerHeight) {
        this.mDividerHeight = dividerHeight;
    }

    public int getTextPaddingLeft() {
        return mTextPaddingLeft;
    }

    public void setTextPaddingLeft(int textPaddingLeft) {
        this.mTextPaddingLeft = textPaddingLeft;
    }

    public boolean isAutoHeader() {
        return mAutoHeader;
    }

    public void setAutoHeader(boolean autoHeader) {
        this.mAutoHeader = autoHeader;
    }

    /**
     * Multiplies by the display density, e.g. 12dp at density 3 becomes 36px.
     */
    private float convertDp(Context context, int value) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                value, context.getResources().getDisplayMetrics());
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        int pos = parent.getChildAdapterPosition(view);
        if (isNewStickyHeader(pos)) {
            // These heights must match the band sizes onDraw paints, or the band and the item
            // overlap or leave a gap.
            outRect.top = mHeaderHeight;
        } else {
            outRect.top = mDividerHeight;
        }
    }

    @Override
    public void onDraw(@NonNull Canvas canvas, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        super.onDraw(canvas, parent, state);
        if (invalidStickyHeader()) {
            return;
        }
        int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View view = parent.getChildAt(i);
            int pos = parent.getChildAdapterPosition(view);
            // Spans the padded width, ending at the child's top, inside the gap getItemOffsets
            // reserved.
            mHeaderRect.set(parent.getPaddingLeft(), view.getTop() - mHeaderHeight, parent.getWidth() - parent.getPaddingRight(), view.getTop());
            if (isNewStickyHeader(pos)) {
                canvas.drawRect(mHeaderRect, mStickyPaint);
                IStickyHeader stickyHeader = getStickyHeader(pos);
                if (stickyHeader != null) {
                    String name = getStickyHeaderName(pos);
                    mTextPaint.getTextBounds(name, 0, name.length(), mTextRect);
                    // getTextBounds measures from the baseline, so subtracting its centre centres
                    // the glyphs. A band from 0 to 105 with bounds from -30 to 6 gives a baseline
                    // of 52 - (-12) = 64.
                    canvas.drawText(name, 0, name.length(), mHeaderRect.left + mTextPaddingLeft, mHeaderRect.centerY() - mTextRect.centerY(), mTextPaint);
                }
            } else {
                // The same rect is shrunk to the divider gap above a non-header child.
                mHeaderRect.top = view.getTop() - mDividerHeight;
                canvas.drawRect(mHeaderRect, mDividerPaint);
            }
        }
    }

    @Override
    public void onDrawOver(@NonNull Canvas canvas, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        super.onDrawOver(canvas, parent, state);

        // Child 0 is the topmost laid-out child, whose group the pinned header shows.
        View firstView = parent.getChildAt(0);
        if (invalidStickyHeader() || firstView == null) {
            return;
        }
        int pos = parent.getChildAdapterPosition(firstView);
        // Starts at y=0, not at the top padding, and ends at the first child's bottom.
        mHeaderRect.set(parent.getPaddingLeft(), 0, parent.getWidth() - parent.getPaddingRight(), firstView.getBottom());
        // When the next item starts a group and the first child's bottom is within a header height
        // of the top, the band is cut to that bottom, so it slides up as the next header arrives.
        // For example, with a 105px header and a bottom at 60, the band spans 0 to 60.
        if (mHeaderRect.bottom <= mHeaderHeight && isNewStickyHeader(pos + 1)) {
            canvas.drawRect(mHeaderRect, mStickyPaint);
            // Uses the first visible item's own name, so each item's object must carry its group's
            // name for the pinned label to be right.
            String name = getStickyHeaderName(pos);
            mTextPaint.getTextBounds(name, 0, name.length(), mTextRect);
            // Centers the glyphs in a header-height band ending at the band's bottom, so the text
            // moves up with the band. With a 105px header and 35px-high text with no descent, the
            // baseline sits 35px above the bottom.
            canvas.drawText(name, 0, name.length(), mHeaderRect.left + mTextPaddingLeft, mHeaderRect.bottom - mHeaderHeight / 2f - mTextRect.centerY(), mTextPaint);
        } else {
            // Otherwise the band is pinned at full height; onDrawOver runs after the children
            // draw, so it covers them.
            mHeaderRect.bottom = mHeaderHeight;
            canvas.drawRect(mHeaderRect, mStickyPaint);
            String name = getStickyHeaderName(pos);
            mTextPaint.getTextBounds(name, 0, name.length(), mTextRect);
            canvas.drawText(name, 0, name.length(), mHeaderRect.left + mTextPaddingLeft, mHeaderRect.centerY() - mTextRect.centerY(), mTextPaint);
        }
    }

    private String getStickyHeaderName(int pos) {
        IStickyHeader stickyHeader = getStickyHeader(pos);
        if (stickyHeader != null) {
            // Maps a null or empty name to "", so that length() and getTextBounds always receive a
            // string.
            return !TextUtils.isEmpty(stickyHeader.getHeaderName()) ? stickyHeader.getHeaderName() : "";
        } else {
            return "";
        }
    }

    private boolean isNewStickyHeader(int pos) {
        // Position 0 always opens a group, with or without a listener.
        if (pos == 0) {
            return true;
        }
        IStickyHeader currentStickyHeader = getStickyHeader(pos);
        if (currentStickyHeader != null && currentStickyHeader.isHeader()) {
            return true;
        }
        if (!mAutoHeader) {
            return false;
        } else {
            IStickyHeader preStickyHeader = getStickyHeader(pos - 1);
            // TextUtils.equals treats two nulls as equal. With names A, A, B, only the third item
            // starts a group, and an item with no object on either side never does.
            return preStickyHeader != null && currentStickyHeader != null && !TextUtils.equals(preStickyHeader.getHeaderName(), currentStickyHeader.getHeaderName());
        }
    }

    private IStickyHeader getStickyHeader(int pos) {
        if (invalidStickyHeader()) {
            return null;
        }
        return mStickyHeaderListener.getStickyHeader(pos);
    }

    private boolean invalidStickyHeader() {
        return mStickyHeaderListener == null;
    }
}
