/*
 * A horizontal 24-hour time picker: a rounded label shows the current time, a 0–24 scale and a
 * rounded track sit below it, and a pointer-shaped handle under the track is dragged sideways.
 * onScroll adds horizontal drag to mScrollOffsetX and invalidates. Each onDraw clamps the handle
 * to the track, turns its position into milliseconds of the day, and formatTime splits that into
 * the hour, minute and second fields and reports them. The draw helpers depend on their order,
 * because drawTimeScale reads mInstructRectF, drawTimeProgress reads mScaleTextY and
 * drawTimeHandle reads mProgressRectF, each stored by the step before. Releasing the finger
 * reports the time computed at the last draw.
 */
package com.zensarex.android.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import java.util.Locale;

/**
 * <p><b>Classname</b> TimeProgressView </p>
 * <p><b>Description</b> 一天时长24小时
 */
public class TimeProgressView extends View implements GestureDetector.OnGestureListener {
    private static final long SECOND = 1000;
    private static final long MINUTE = 60 * SECOND;
    private static final long HOUR = 60 * MINUTE;
    /**
     * DAY is one second short of 24 hours, so the right end of the track maps to 86,399,000 ms,
     * which formats as 23:59:59 rather than 24:00:00.
     */
    private static final long DAY = 24 * HOUR - 1000;

    /**
     * Default for both the label background and the track and handle fill.
     */
    private static final int DEFAULT_COLOR = Color.parseColor("#3D8A00");


    //计算时分秒
    private long mHour;
    /**
     * The hour, minute and second fields are written by formatTime during each draw, so they hold
     * the time shown last; onTouchEvent reports them on ACTION_UP without recomputing.
     */
    private long mMinute;
    private long mSecond;

    /**
     * 顶部显示时间文字的矩形区域
     */
    private RectF mInstructRectF;
    /**
     * Track bounds, rebuilt on every draw; the handle x is clamped to its left and right edges.
     */
    private RectF mProgressRectF;

    /**
     * 顶部时间背景画笔
     */
    private Paint mInstructPaint;

    /**
     * 进度条及滑块画笔
     */
    private Paint mProgressPaint;

    /**
     * 画笔
     */
    private Paint mTextPaint;

    /**
     * 滑动手势识别器
     */
    private GestureDetector mGestureDetector;
    /**
     * 时间监听器
     */
    private OnTimeChangeListener mOnTimeChangeListener;

    /**
     * 像素滚动距离
     */
    private float mScrollOffsetX;

    /**
     * 最小滑动触发距离
     */
    private int mTouchSlop;

    /**
     * 当前手势是否已超过最小滑动距离
     */
    private boolean mDragging;

    private int mInstructBackgroundColor;
    private int mProgressBackgroundColor;
    private int mInstructTextColor;
    private int mScaleTextColor;
    private int mScaleTextSize;
    private int mInstructTextSize;
    /**
     * The label is centered horizontally on the view, so this width spreads equally to both sides.
     */
    private int mInstructWidth;
    private int mInstructHeight;
    private int mProgressHeight;

    /**
     * 时间标尺文字Y坐标
     */
    private float mScaleTextY;
    /**
     * 拖动尺寸
     */
    private int mHandleHeight;
    /**
     * 时间标尺 Y 方向的 Margin
     */
    private int mTimeScaleMarginTop;
    /**
     * 进度条 Y 方向的 Margin
     */
    private int mProgressMarginTop;
    /**
     * 三角形竖直长度
     */
    private float mTriangleVerticalLineLength;

    public TimeProgressView(Context context) {
        this(context, null);
    }

    public TimeProgressView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TimeProgressView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // Attributes are read before init because the paints take their colors and text size from
        // them.
        initAttrs(context, attrs, defStyleAttr);
        init(context);
    }

    private void initAttrs(Context context, AttributeSet attrs, int defStyleAttr) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.TimeProgressView, defStyleAttr, 0);

        // Each default is given in dp or sp and converted to pixels for the current display.
        mInstructWidth = typedArray.getDimensionPixelSize(R.styleable.TimeProgressView_timeInstructWidth,
                (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 100, getResources().getDisplayMetrics())
        );
        mInstructHeight = typedArray.getDimensionPixelSize(R.styleable.TimeProgressView_timeInstructHeight,
                (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 30, getResources().getDisplayMetrics()));
        mProgressHeight = typedArray.getDimensionPixelSize(R.styleable.TimeProgressView_timeProgressHeight,
                (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 6, getResources().getDisplayMetrics()));
        mScaleTextSize = typedArray.getDimensionPixelSize(R.styleable.TimeProgressView_timeScaleTextSize,
                (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12, getResources().getDisplayMetrics()));
        mInstructTextSize = typedArray.getDimensionPixelSize(R.styleable.TimeProgressView_timeInstructTextSize,
                (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 18, getResources().getDisplayMetrics()));
        mHandleHeight = typedArray.getDimensionPixelSize(R.styleable.TimeProgressView_timeHandleHeight,
                (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 50, getResources().getDisplayMetrics()));
        mTimeScaleMarginTop = typedArray.getDimensionPixelSize(R.styleable.TimeProgressView_timeScaleMarginTop,
                (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 20, getResources().getDisplayMetrics()));
        mProgressMarginTop = typedArray.getDimensionPixelSize(R.styleable.TimeProgressView_timeProgressMarginTop,
                (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 15, getResources().getDisplayMetrics()));
        // Read as whole pixels, but kept as a float for the triangle math.
        mTriangleVerticalLineLength = typedArray.getDimensionPixelSize(R.styleable.TimeProgressView_timeTriangleVerticalLineLength,
                (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10, getResources().getDisplayMetrics()));

        mInstructBackgroundColor = typedArray.getColor(R.styleable.TimeProgressView_timeInstructBackgroundColor, DEFAULT_COLOR);
        mProgressBackgroundColor = typedArray.getColor(R.styleable.TimeProgressView_timeInstructBackgroundColor, DEFAULT_COLOR);
        mInstructTextColor = typedArray.getColor(R.styleable.TimeProgressView_timeInstructTextColor, Color.WHITE);
        mScaleTextColor = typedArray.getColor(R.styleable.TimeProgressView_timeScaleTextColor, Color.GRAY);


        typedArray.recycle();
    }

    private void init(Context context) {
        mInstructRectF = new RectF();
        mProgressRectF = new RectF();

        mInstructPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mInstructPaint.setColor(mInstructBackgroundColor);

        mProgressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mProgressPaint.setColor(mProgressBackgroundColor);

        mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // Center alignment makes each drawText x the text's horizontal center, for both the scale
        // numbers and the label.
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        mTextPaint.setTextSize(mScaleTextSize);

        // This view is its own gesture listener, and onTouchEvent forwards every event to the
        // detector.
        mGestureDetector = new GestureDetector(context, this);
        // Touch slop in pixels; onScroll ignores drags shorter than this.
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int measureWidth = measureWidth(widthMeasureSpec);
        int measureHeight = measureHeight(heightMeasureSpec);

        // 设置View的测量宽高
        setMeasuredDimension(measureWidth, measureHeight);
    }

    /**
     * 测量宽度
     *
     * @param measureSpec 详细模式
     * @return 测量后的宽度
     */
    private int measureWidth(int measureSpec) {
        int result, specMode, specSize;
        specSize = MeasureSpec.getSize(measureSpec);
        specMode = MeasureSpec.getMode(measureSpec);
        // 当指定具体数值或者MATCH_PARENT, 请求的实际宽度
        if (specMode == MeasureSpec.EXACTLY) {
            result = specSize;
        } else if (specMode == MeasureSpec.AT_MOST) {
            //当自适应时，根据内容决定View的实际大小
            result = getSuggestedMinimumWidth();
        } else {
            // For UNSPECIFIED the spec size is used as is. AT_MOST (wrap_content) takes the
            // suggested minimum from minWidth or the background rather than the drawn content, so
            // without either the width can be 0.
            result = specSize;
        }
        return result;
    }

    /**
     * 测量高度
     *
     * @param measureSpec 测量的模式
     * @return 测量的高度
     */
    private int measureHeight(int measureSpec) {
        int result, specMode, specSize;
        specSize = MeasureSpec.getSize(measureSpec);
        specMode = MeasureSpec.getMode(measureSpec);
        // 当指定具体数值或者MATCH_PARENT, 请求的实际高度
        if (specMode == MeasureSpec.EXACTLY) {
            result = specSize;
        } else if (specMode == MeasureSpec.AT_MOST) {
            //自适应时，根据内容决定View的实际大小
            result = getSuggestedMinimumHeight();
        } else {
            // Same rule as measureWidth: wrap_content gives the suggested minimum height, not the
            // stacked label, scale, track and handle.
            result = specSize;
        }
        return result;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only up and down need extra handling here; every action still reaches the gesture
        // detector below.
        switch (event.getAction()) {
            case MotionEvent.ACTION_MOVE:
                break;
            case MotionEvent.ACTION_UP:
                if (mOnTimeChangeListener != null) {
                    // Reports the time from the last draw, which includes the handle position of
                    // the final scroll.
                    mOnTimeChangeListener.onTimeChangeAfter(mHour, mMinute, mSecond);
                }
                break;
            case MotionEvent.ACTION_DOWN:
                performClick();
                break;
            case MotionEvent.ACTION_CANCEL:
                break;
            default:
                break;
        }

        // onDown returns true, so the detector claims the gesture and later events keep arriving.
        return mGestureDetector.onTouchEvent(event);
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    public int getInstructWidth() {
        return mInstructWidth;
    }

    public void setInstructWidth(int instructWidth) {
        mInstructWidth = instructWidth;
        // Sizes are read only at draw time, so invalidate is enough; measurement does not use
        // them, so no layout pass is requested.
        invalidate();
    }

    public int getInstructHeight() {
        return mInstructHeight;
    }

    public void setInstructHeight(int instructHeight) {
        mInstructHeight = instructHeight;
        invalidate();
    }

    public int getProgressHeight() {
        return mProgressHeight;
    }

    public void setProgressHeight(int progressHeight) {
        this.mProgressHeight = progressHeight;
        invalidate();
    }

    public int getScaleTextSize() {
        return mScaleTextSize;
    }

    public void setScaleTextSize(int scaleTextSize) {
        mScaleTextSize = scaleTextSize;
        invalidate();
    }

    public int getInstructTextSize() {
        return mInstructTextSize;
    }

    public void setInstructTextSize(int instructTextSize) {
        mInstructTextSize = instructTextSize;
        invalidate();
    }

    public int getHandleHeight() {
        return mHandleHeight;
    }

    public void setHandleHeight(int handleHeight) {
        mHandleHeight = handleHeight;
        invalidate();
    }

    public int getTimeScaleMarginTop() {
        return mTimeScaleMarginTop;
    }

    public void setTimeScaleMarginTop(int timeScaleMarginTop) {
        mTimeScaleMarginTop = timeScaleMarginTop;
        invalidate();
    }

    public int getProgressMarginTop() {
        return mProgressMarginTop;
    }

    public void setProgressMarginTop(int progressMarginTop) {
        mProgressMarginTop = progressMarginTop;
        invalidate();
    }

    public float getTriangleVerticalLineLength() {
        return mTriangleVerticalLineLength;
    }

    public void setTriangleVerticalLineLength(float triangleVerticalLineLength) {
        mTriangleVerticalLineLength = triangleVerticalLineLength;
        invalidate();
    }

    public int getInstructBackgroundColor() {
        return mInstructBackgroundColor;
    }

    public void setInstructBackgroundColor(int instructBackgroundColor) {
        mInstructBackgroundColor = instructBackgroundColor;
        // The background paints are set up only once in init, so the color setters for them must
        // also update the paint.
        mInstructPaint.setColor(instructBackgroundColor);
        invalidate();
    }

    public int getProgressBackgroundColor() {
        return mProgressBackgroundColor;
    }

    public void setProgressBackgroundColor(int progressBackgroundColor) {
        mProgressBackgroundColor = progressBackgroundColor;
        mProgressPaint.setColor(progressBackgroundColor);
        invalidate();
    }

    public int getInstructTextColor() {
        return mInstructTextColor;
    }

    public void setInstructTextColor(int instructTextColor) {
        // Text colors are applied to mTextPaint at each draw, so only the field changes here.
        mInstructTextColor = instructTextColor;
        invalidate();
    }

    public int getScaleTextColor() {
        return mScaleTextColor;
    }

    public void setScaleTextColor(int scaleTextColor) {
        mScaleTextColor = scaleTextColor;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // 绘制顶部当前时间
        drawTimeInstruct(canvas);
        // 绘制时间标尺
        drawTimeScale(canvas);
        // 绘制时间滑块进度条
        drawTimeProgress(canvas);
        // 绘制时间滑块
        drawTimeHandle(canvas);
    }

    /**
     * 绘制顶部时间的圆角背景
     *
     * @param canvas 画布
     */
    private void drawTimeInstruct(Canvas canvas) {
        // The label is centered on the full view width, ignoring horizontal padding, and its top
        // sits at the top padding.
        int offsetX = getWidth() / 2;

        mInstructRectF.set(offsetX - mInstructWidth * 1.0f / 2, getPaddingTop(), offsetX + mInstructWidth * 1.0f / 2, getPaddingTop() + mInstructHeight);

        // A corner radius of half the height gives the label fully rounded ends.
        float datia = mInstructRectF.height() / 2;

        canvas.drawRoundRect(mInstructRectF, datia, datia, mInstructPaint);
    }


    /**
     * 绘制时间刻度
     *
     * @param canvas 画布
     */
    private void drawTimeScale(Canvas canvas) {
        // The width inside the padding is split into 24 hour steps, with 25 labels from 0 to 24; a
        // 480px inner width gives 20px per hour.
        float perScale = (getWidth() - getPaddingLeft() - getPaddingRight()) * 1.0f / 24;

        mTextPaint.setTextSize(mScaleTextSize);
        mTextPaint.setColor(mScaleTextColor);
        float fontTotalHeight = Math.abs(mTextPaint.ascent() + mTextPaint.descent());

        // The scale baseline sits one text height plus the margin below the label;
        // drawTimeProgress places the track from it.
        mScaleTextY = mInstructRectF.bottom + fontTotalHeight + mTimeScaleMarginTop;

        for (int i = 0; i <= 24; i++) {
            float offsetX = i * perScale;
            String text = i + "";
            // Because the text is centered, the 0 and 24 labels extend half their width past the
            // padding edges.
            canvas.drawText(text, getPaddingLeft() + offsetX, mScaleTextY, mTextPaint);
        }
    }


    /**
     * 绘制时间滑块进度条
     *
     * @param canvas 画布
     */
    private void drawTimeProgress(Canvas canvas) {
        // The track top is measured from the scale text baseline, not from the bottom of the text.
        float topY = mScaleTextY + mProgressMarginTop;

        mProgressRectF.set(getPaddingLeft(), topY, getWidth() - getPaddingRight(), topY + mProgressHeight);

        float radio = mProgressRectF.height() * 1.0f / 2;

        canvas.drawRoundRect(mProgressRectF, radio, radio, mProgressPaint);
    }

    /**
     * 画倒三角状的 handle
     *
     * @param canvas 画布
     */
    private void drawTimeHandle(Canvas canvas) {
        Path path = new Path();

        // mScrollOffsetX itself is never clamped; only the drawn x is. After dragging past an end,
        // the handle stays put until the finger comes back by the same excess.
        float x = mProgressRectF.left + mScrollOffsetX;
        // x的范围
        if (x < mProgressRectF.left) {
            x = mProgressRectF.left;
        } else if (x > mProgressRectF.right) {
            x = mProgressRectF.right;
        }

        // A half width of h/√3 makes all three sides 2h/√3, so the tip is an equilateral triangle
        // pointing up at the track's bottom edge. Below it, a rectangle of the same width runs
        // down to mHandleHeight; for h=10 the half width is about 5.77px.
        float triangleHeightHalf = (float) (mTriangleVerticalLineLength / Math.sqrt(3));

        path.moveTo(x, mProgressRectF.bottom);
        path.lineTo(x + triangleHeightHalf, mProgressRectF.bottom + mTriangleVerticalLineLength);
        path.lineTo(x + triangleHeightHalf, mProgressRectF.bottom + mHandleHeight);
        path.lineTo(x - triangleHeightHalf, mProgressRectF.bottom + mHandleHeight);
        path.lineTo(x - triangleHeightHalf, mProgressRectF.bottom + mTriangleVerticalLineLength);
        path.close();
        canvas.drawPath(path, mProgressPaint);

        // The label text is drawn here because it needs the clamped x.
        drawTimeInstructText(canvas, x);
    }

    /**
     * 绘制顶部时间文字内容
     *
     * @param canvas 画布
     */
    private void drawTimeInstructText(Canvas canvas, float x) {
        // With the clamped x, percent runs from 0 to 1. A track from 10 with width 480 and x 250
        // gives 0.5, then 43,199,500 ms, shown as 11:59:59.
        float percent = (x - mProgressRectF.left) / mProgressRectF.width();

        long curTimeMillis = (long) (DAY * percent);
        CharSequence str = formatTime(curTimeMillis);

        mTextPaint.setTextSize(mInstructTextSize);
        mTextPaint.setColor(mInstructTextColor);
        float fontTotalHeight = Math.abs(mTextPaint.ascent() + mTextPaint.descent());

        // Adding half the text height to the center y gives a baseline that centers the text
        // vertically in the label.
        canvas.drawText(str.toString(), mInstructRectF.centerX(), mInstructRectF.centerY() + fontTotalHeight / 2, mTextPaint);
    }

    @Override
    public boolean onDown(MotionEvent e) {
        // Each new press clears the drag flag, so every gesture must pass the touch slop again.
        mDragging = false;
        return true;
    }

    @Override
    public void onShowPress(MotionEvent e) {

    }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        return false;
    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        // Until a drag first exceeds the touch slop from the press point, the handle stays still
        // and the parent can still intercept.
        float len = e2.getX() - e1.getX();

        // e1 is the down event, so the distance is measured from the press point; once mDragging
        // is set, small movements are no longer filtered until the next press.
        if (!mDragging && Math.abs(len) < mTouchSlop) {
            return false;
        }
        mDragging = true;

        // After the slop is passed, the parent may no longer intercept the gesture, e.g. to
        // scroll.
        getParent().requestDisallowInterceptTouchEvent(true);

        // distanceX is the previous x minus the current x, so negating it adds rightward motion: a
        // 12px move to the right gives -12 and adds 12 to the offset.
        mScrollOffsetX += -distanceX;

        // The redraw recomputes the time from the new position and fires onTimeChange.
        invalidate();

        return true;
    }

    @Override
    public void onLongPress(MotionEvent e) {

    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        return false;
    }


    /**
     * 格式化时间
     *
     * @param curTimeMillis 当前时间 ms
     * @return 格式化后的当前时间
     */
    private CharSequence formatTime(long curTimeMillis) {
        // Called from every draw, so onTimeChange fires on each redraw, including ones caused by
        // setters and not by dragging. Example: 3,661,000 ms gives hour 1, minute 1, second 1.
        mHour = curTimeMillis / HOUR;
        mMinute = curTimeMillis % HOUR / MINUTE;
        // Integer division truncates, so any leftover milliseconds below a second are dropped.
        mSecond = curTimeMillis % HOUR % MINUTE / SECOND;

        if (mOnTimeChangeListener != null) {
            mOnTimeChangeListener.onTimeChange(mHour, mMinute, mSecond);
        }

        // %02d pads each field to two digits, e.g. 9:05:03 becomes 09:05:03.
        return String.format(Locale.CHINESE, "%02d:%02d:%02d", mHour, mMinute, mSecond);
    }

    /**
     * 获取时间改变监听器
     */
    public OnTimeChangeListener getOnTimeChangeListener() {
        return mOnTimeChangeListener;
    }

    /**
     * 设置时间改变监听器
     */
    public void setOnTimeChangeListener(OnTimeChangeListener onTimeChangeListener) {
        // A newly set listener first hears onTimeChange at the next draw, not at once.
        mOnTimeChangeListener = onTimeChangeListener;
    }


    /**
     * 滑动时间改变监听
     */
    public interface OnTimeChangeListener {
        /**
         * 滑动时间改变
         *
         * @param hour   小时
         * @param minute 分钟
         * @param second 秒数
         */
        void onTimeChange(long hour, long minute, long second);

        /**
         * 滑动完成后，触发
         *
         * @param hour   小时
         * @param minute 分钟
         * @param second 秒数
         */
        void onTimeChangeAfter(long hour, long minute, long second);
    }
}
