/*
 * Draws the integers from mMinValue through mMaxValue as one horizontal row of equal cells, each
 * mNumAreaWidth wide and mNumAreaHeight tall and centered vertically in the view, and lets the
 * user drag the row sideways and tap a cell to select it. onMeasure fixes the strip's top and
 * bottom, onDraw lays the cells out starting at mScrollOffsetX and decorates the selected one, and
 * the gesture callbacks use that same geometry to handle touches. Dragging moves mScrollOffsetX
 * within bounds. A single tap rebuilds the cells to find the one under the finger, stores its
 * number, redraws and notifies OnNumberChangeListener. Every setter except
 * setOnNumberChangeListener schedules a redraw.
 */
package com.zensarex.android.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

public class HorizontalNumberView extends View implements GestureDetector.OnGestureListener {

    /**
     * Values compared against the numberSelectStyle attribute and setSelectBgStyle; any other
     * value draws no background, so the selected number is marked only by mSelectColor text.
     */
    private static final int RECTANGLE = 0;
    private static final int ROUNDED_RECTANGLE = 1;
    private static final int CIRCLE = 2;
    private static final int UNDERLINE = 3;


    /**
     * -1 means nothing is selected only while -1 lies outside mMinValue..mMaxValue; a range such
     * as -5..5 would show -1 as selected from the start.
     */
    private int mSelectedNum = -1;
    private int mTextSize;
    private int mTextColor;
    private int mSelectBgColor;
    private int mSelectBgStyle;
    private int mSelectColor;
    private Paint mNumPaint;
    private Paint mSelectPaint;
    private RectF mNumRectF;
    private int mNumAreaWidth;
    private int mNumAreaHeight;
    private GestureDetector mGestureDetector;
    /**
     * Horizontal shift of the first cell, kept in [-maxOffsetX, 0] by onScroll, so the row only
     * ever moves left of its resting position.
     */
    private float mScrollOffsetX;
    private int mMaxValue;
    private int mMinValue;
    private int mTouchSlop;
    private OnNumberChangeListener mOnNumberChangeListener;
    /**
     * Vertical bounds of the cell strip, computed in onMeasure and reused by both onDraw and
     * onSingleTapUp.
     */
    private float mTop;
    private float mBottom;
    private int mUnderlineSize;
    private int mSelectBackgroundRoundedRadius;

    public HorizontalNumberView(Context context) {
        this(context, null);
    }

    public HorizontalNumberView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HorizontalNumberView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttrs(context, attrs, defStyleAttr);
        init(context);
    }


    private void initAttrs(Context context, AttributeSet attrs, int defStyleAttr) {
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.HorizontalNumberView, defStyleAttr, 0);
        if (ta != null) {
            // Defaults when an attribute is absent: 16sp text, black text, gray selection colors,
            // RECTANGLE style, 50dp square cells, a 2dp underline and a 5dp corner radius.
            mTextSize = ta.getDimensionPixelSize(R.styleable.HorizontalNumberView_numberTextSize, (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 16, getResources().getDisplayMetrics()));
            mTextColor = ta.getColor(R.styleable.HorizontalNumberView_numberTextColor, Color.BLACK);
            mSelectBgColor = ta.getColor(R.styleable.HorizontalNumberView_numberSelectBackgroundColor, Color.GRAY);
            mSelectColor = ta.getColor(R.styleable.HorizontalNumberView_numberSelectColor, Color.GRAY);
            mSelectBgStyle = ta.getInt(R.styleable.HorizontalNumberView_numberSelectStyle, RECTANGLE);
            mNumAreaWidth = ta.getDimensionPixelSize(R.styleable.HorizontalNumberView_numberAreaWidth, (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 50, getResources().getDisplayMetrics()));
            mNumAreaHeight = ta.getDimensionPixelSize(R.styleable.HorizontalNumberView_numberAreaHeight, (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 50, getResources().getDisplayMetrics()));
            mUnderlineSize = ta.getDimensionPixelSize(R.styleable.HorizontalNumberView_numberUnderlineSize, (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2, getResources().getDisplayMetrics()));
            mSelectBackgroundRoundedRadius = ta.getDimensionPixelSize(R.styleable.HorizontalNumberView_numberSelectBackgroundRoundedRadius, (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 5, getResources().getDisplayMetrics()));
            // With both bounds defaulting to 0, an unconfigured view draws the single number 0.
            mMaxValue = ta.getInt(R.styleable.HorizontalNumberView_numberMaxValue, 0);
            mMinValue = ta.getInt(R.styleable.HorizontalNumberView_numberMinValue, 0);
            ta.recycle();
        }
    }


    private void init(Context context) {
        mNumPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mNumPaint.setColor(mTextColor);
        mNumPaint.setTextSize(mTextSize);
        // Centered alignment makes the x passed to drawText the middle of the cell rather than its
        // left edge.
        mNumPaint.setTextAlign(Paint.Align.CENTER);
        mSelectPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mSelectPaint.setColor(mSelectBgColor);
        mSelectPaint.setStyle(Paint.Style.FILL);

        mNumRectF = new RectF();
        // The view is its own listener, so the detector calls back into onDown, onScroll and
        // onSingleTapUp below.
        mGestureDetector = new GestureDetector(context, this);
        // Minimum total drag, in pixels, before onScroll starts moving the row.
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Centers the strip, e.g. a measured height of 100 with a 50px area gives mTop 25 and
        // mBottom 75.
        mTop = (getMeasuredHeight() - mNumAreaHeight) * 1.0f / 2;
        mBottom = (getMeasuredHeight() + mNumAreaHeight) * 1.0f / 2;
        mNumRectF.set(0, mTop, mNumAreaWidth, (getMeasuredHeight() + mNumAreaHeight) * 1.0f / 2);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            // Calling performClick on ACTION_DOWN keeps the view's click handling and
            // accessibility click events working while the detector consumes the touch.
            performClick();
        }
        // The detector's result is returned, so onDown returning true for ACTION_DOWN is what
        // keeps later move and up events coming to this view.
        return mGestureDetector.onTouchEvent(event);
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // An inverted range has no numbers to draw, so the view stays blank.
        if (mMinValue > mMaxValue) {
            return;
        }
        //将自己定义的RectF与真正的RectF对应
        mNumRectF.set(0, mTop, mNumAreaWidth, mBottom);
        // Shifting both edges by the scroll offset moves the first cell without changing its
        // width.
        mNumRectF.left += mScrollOffsetX;
        mNumRectF.right += mScrollOffsetX;
        float widthPerText = mNumRectF.width();
        // Ascent is negative and descent positive, so e.g. -15 and 4 give 11 and a baseline 5.5px
        // below the cell center, which roughly centers the digits vertically.
        float fontHeight = Math.abs(mNumPaint.ascent() + mNumPaint.descent());
        for (int i = mMinValue; i <= mMaxValue; i++) {
            // The selection color is set before the branch so the underline and the selected
            // number use it; unselected numbers switch back to mTextColor below.
            mNumPaint.setColor(mSelectColor);
            //若选中 画一个底色
            if (i == mSelectedNum) {
                if (mSelectBgStyle == RECTANGLE) {
                    canvas.drawRoundRect(mNumRectF, 0, 0, mSelectPaint);
                } else if (mSelectBgStyle == ROUNDED_RECTANGLE) {
                    canvas.drawRoundRect(mNumRectF, mSelectBackgroundRoundedRadius, mSelectBackgroundRoundedRadius, mSelectPaint);
                } else if (mSelectBgStyle == CIRCLE) {
                    // Radii of half the width give a circle only when the cell is square;
                    // otherwise the corners are clamped to the shorter side.
                    canvas.drawRoundRect(mNumRectF, mNumRectF.width() / 2, mNumRectF.width() / 2, mSelectPaint);
                } else if (mSelectBgStyle == UNDERLINE) {
                    // The shared text paint draws the underline, so its stroke width is saved and
                    // restored around the line along the cell's bottom edge.
                    float mNumTextUnderlineSize = mNumPaint.getStrokeWidth();
                    mNumPaint.setStrokeWidth(mUnderlineSize);
                    canvas.drawLine(mNumRectF.left, mNumRectF.bottom, mNumRectF.right, mNumRectF.bottom, mNumPaint);
                    mNumPaint.setStrokeWidth(mNumTextUnderlineSize);
                }
                //没选中就恢复
            } else {
                mNumPaint.setColor(mTextColor);
            }
            //写上文字
            canvas.drawText(i + "", mNumRectF.centerX(), mNumRectF.centerY() + fontHeight / 2, mNumPaint);
            //新的位置
            mNumRectF.left = mNumRectF.right;
            mNumRectF.right = mNumRectF.left + widthPerText;
        }
    }

    public int getSelectedNum() {
        return mSelectedNum;
    }

    /**
     * Only redraws; unlike a tap, it does not notify OnNumberChangeListener.
     */
    public void setSelectedNum(int selectedNum) {
        mSelectedNum = selectedNum;
        invalidate();
    }

    public int getTextSize() {
        return mTextSize;
    }

    public void setTextSize(int textSize) {
        mTextSize = textSize;
        mNumPaint.setTextSize(textSize);
        invalidate();
    }

    public int getTextColor() {
        return mTextColor;
    }

    /**
     * onDraw reassigns the paint color for every number, so the stored field is what decides the
     * drawn color.
     */
    public void setTextColor(int textColor) {
        mTextColor = textColor;
        mNumPaint.setColor(textColor);
        invalidate();
    }

    public int getSelectBgColor() {
        return mSelectBgColor;
    }

    public void setSelectBgColor(int selectBgColor) {
        mSelectBgColor = selectBgColor;
        mSelectPaint.setColor(selectBgColor);
        invalidate();
    }

    public int getSelectBgStyle() {
        return mSelectBgStyle;
    }

    /**
     * Expects one of the four style constants; the value is used as given.
     */
    public void setSelectBgStyle(int selectBgStyle) {
        mSelectBgStyle = selectBgStyle;
        invalidate();
    }

    public int getNumAreaWidth() {
        return mNumAreaWidth;
    }

    /**
     * requestLayout makes onMeasure run again, so mTop, mBottom and the cell rect follow the new
     * size.
     */
    public void setNumAreaWidth(int numAreaWidth) {
        mNumAreaWidth = numAreaWidth;
        requestLayout();
        invalidate();
    }

    public int getNumAreaHeight() {
        return mNumAreaHeight;
    }

    public void setNumAreaHeight(int numAreaHeight) {
        mNumAreaHeight = numAreaHeight;
        requestLayout();
        invalidate();
    }

    public int getMaxValue() {
        return mMaxValue;
    }

    /**
     * Changing the bounds only redraws; the scroll offset is left as it was until the next drag.
     */
    public void setMaxValue(int maxValue) {
        mMaxValue = maxValue;
        invalidate();
    }

    public int getMinValue() {
        return mMinValue;
    }

    public void setMinValue(int minValue) {
        mMinValue = minValue;
        invalidate();
    }

    public int getSelectColor() {
        return mSelectColor;
    }

    /**
     * Only the field changes here, because onDraw applies mSelectColor to the paint itself on each
     * pass.
     */
    public void setSelectColor(int selectColor) {
        mSelectColor = selectColor;
        invalidate();
    }

    public int getUnderlineSize() {
        return mUnderlineSize;
    }

    public void setUnderlineSize(int underlineSize) {
        mUnderlineSize = underlineSize;
        invalidate();
    }

    public int getSelectBackgroundRoundedRadius() {
        return mSelectBackgroundRoundedRadius;
    }

    public void setSelectBackgroundRoundedRadius(int selectBackgroundRoundedRadius) {
        mSelectBackgroundRoundedRadius = selectBackgroundRoundedRadius;
        invalidate();
    }

    //处理点击事件（点击数字改变被点击的数字的颜色）
    @Override
    public boolean onDown(MotionEvent e) {
        // Returning true claims the gesture so the detector goes on to deliver taps and scrolls.
        return true;
    }

    @Override
    public void onShowPress(MotionEvent e) {

    }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        float mX = e.getX();
        // Rebuilds the cell walk of onDraw from the same offset, so the hit test matches what is
        // on screen.
        RectF rectF = new RectF(0, mTop, mNumAreaWidth, mBottom);
        rectF.left += mScrollOffsetX;
        rectF.right += mScrollOffsetX;
        float widthPerText = rectF.width();
        //查看点击是否位于某一个数字内
        for (int i = mMinValue; i <= mMaxValue; i++) {
            // The strip's center y is used in place of the touch y, so only the horizontal
            // position decides the hit. With 50px cells and offset -20, cell 0 spans -20..30 and a
            // tap at x=40 selects cell 1.
            if (rectF.contains(mX, mNumRectF.centerY())) {
                mSelectedNum = i;
                invalidate();
                //触发接口
                if (mOnNumberChangeListener != null) {
                    // The listener receives the selected number itself, not its position from
                    // mMinValue.
                    mOnNumberChangeListener.onNumberChange(mSelectedNum);
                }
                return true;
            }
            rectF.left = rectF.right;
            rectF.right = rectF.left + widthPerText;
        }
        // Reached when the tap lands to the right of the last cell.
        return false;
    }


    //处理滑动事件，改变起始坐标
    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        // Total horizontal movement since the finger went down, checked against the touch slop so
        // small jitters do not scroll.
        float mX = e2.getX() - e1.getX();
        //计算最大偏移位置，防止滑太远
        float maxOffsetX = Math.max(0, mNumRectF.width() * (mMaxValue - mMinValue + 1) - getWidth());
        //如果偏移足够则触发滑动
        if (Math.abs(mX) >= mTouchSlop) {
            // Stops a scrolling parent from taking over the gesture once this view has started
            // dragging the row.
            getParent().requestDisallowInterceptTouchEvent(true);
            // distanceX is the previous x minus the current x, so moving the finger right makes it
            // negative and increases the offset.
            mScrollOffsetX += -distanceX;
            //防止滑出界
            if (mScrollOffsetX > 0) {
                mScrollOffsetX = 0;
            }
            // The limit is the content width minus the view width: 10 cells of 50px in a 320px
            // view give 180, so the offset stays within -180..0. It is 0 when the content fits,
            // which disables scrolling.
            if (mScrollOffsetX < -maxOffsetX) {
                mScrollOffsetX = -maxOffsetX;
            }
            invalidate();
            return true;
        }
        return false;
    }


    @Override
    public void onLongPress(MotionEvent e) {

    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        // Flings are not consumed, so the row stops as soon as the finger lifts.
        return false;
    }


    /**
     * 供外界监听的接口 供在监听点切换时调用
     */
    public interface OnNumberChangeListener {
        /**
         * Called with the tapped number's value.
         */
        void onNumberChange(int pos);
    }

    public OnNumberChangeListener getOnNumberChangeListener() {
        return mOnNumberChangeListener;
    }

    public void setOnNumberChangeListener(OnNumberChangeListener onNumberChangeListener) {
        mOnNumberChangeListener = onNumberChangeListener;
    }
}
