/*
 * Draws a horizontally scrollable bar chart in which each item shows an actual bar, a budget
 * marker and a rotated name, all over a Y axis with ten dashed tick lines. Item data arrives
 * through setHistograms; onSizeChanged fixes the geometry (baseline, tick spacing, clip area,
 * visible-bar count); onDraw then paints only the bars under the current scroll offset. Touches go
 * to a GestureDetector: onDown stops any fling and recomputes the scroll limit, onScroll and the
 * FlingScroller runnable move mScrollDistanceX, and onSingleTapUp maps a tap back to an item and a
 * region for the listener. setHistograms clamps the offset against mHistogramArea, so its width is
 * only meaningful once onSizeChanged has run.
 */
package com.zensarex.android.widget.histogram;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.Scroller;

import androidx.core.content.ContextCompat;

import com.google.android.material.animation.ArgbEvaluatorCompat;
import com.zensarex.android.widget.R;
import com.zensarex.android.widget.model.IHistogram;

import java.util.HashMap;
import java.util.List;

public class BureauHistogramChartView extends View implements GestureDetector.OnGestureListener {

    /**
     * Maps each actual bar color to its blended budget color; one entry per distinct actual color,
     * kept for the life of the view.
     */
    private HashMap<Integer, Integer> mBudgetColorCache;
    private GestureDetector mGestureDetector;
    /**
     * Nine fallback color resources, picked by item index modulo the array length when an item has
     * no usable hex color.
     */
    private int[] mHistogramColorArr;
    private OnHistogramEventChangedListener mOnHistogramEventChangedListener;
    private FlingScroller mScroller;

    /**
     * Receives taps that onSingleTapUp resolves to a bar, to the budget part above it, or to the
     * name row below the baseline.
     */
    public interface OnHistogramEventChangedListener {

        /**
         * 点击柱状图
         *
         * @param histogram
         */
        void onClickActual(IHistogram histogram);

        /**
         * 点击预算
         *
         * @param histogram
         */
        void onClickBudget(IHistogram histogram);

        /**
         * 点击柱状体 名称
         *
         * @param histogram
         */
        void onClickHistogramName(IHistogram histogram);

    }

    /**
     * Drives fling animation by feeding the deltas of a Scroller that starts at 0 into
     * mScrollDistanceX, reposting itself on the view until the scroll finishes.
     */
    private class FlingScroller implements Runnable {

        private int lastScrollX;
        private final Scroller scroller;

        private FlingScroller(Context context) {
            this.scroller = new Scroller(context, null, true);
        }

        /**
         * The bounds are relative to the current offset so the fling cannot pass either end. For
         * example, with scrollDistanceX -300 and maxScrollX 500, a rightward fling may move up to
         * +300 (back to 0) and a leftward one down to -200 (to -500).
         */
        public void startFling(int velocityX, int maxScrollX, int scrollDistanceX) {
            // Aborting first and resetting lastScrollX before fling keeps the first delta in run
            // measured from 0, not from a previous fling's position.
            if (!scroller.isFinished()) {
                scroller.abortAnimation();
            }
            lastScrollX = 0;
            boolean isTowardsRight = velocityX > 0;
            int minX = isTowardsRight ? 0 : -(maxScrollX + scrollDistanceX);
            int maxX = isTowardsRight ? -scrollDistanceX : 0;
            scroller.fling(0, 0, velocityX, 0, minX, maxX, 0, 0);
            post(this);
        }

        @Override
        public void run() {
            if (scroller.computeScrollOffset()) {
                // Only the change since the last frame is added, so scrolls made by onScroll
                // between frames are not overwritten.
                mScrollDistanceX += (scroller.getCurrX() - lastScrollX);
                lastScrollX = scroller.getCurrX();
                invalidate();
                post(this);
            }
        }
    }

    //绘制线条的画笔
    private Paint mNormalPaint;
    //虚线的样式
    private DashPathEffect mPathEffect;
    //原点坐标Y
    private float mStartY;
    //原点坐标X
    private float mStartX;
    //柱状图X坐标开始的偏移量
    private float mStartXOffset;
    //刻度轴的间距
    private float mTickMarkGap;
    //Y轴最大的值
    private float mYAxisMaxValue;



    //屏幕最左边到X原点的距离
    private float mScrollDistanceX;
    //能滑动的最大距离
    private float mMaxScrollX;

    //预算颜色向白色混合的比例
    private float mBudgetColorFraction;
    //预算的RectF
    private RectF mBudgetRectF;
    //实际的RectF
    private RectF mActualRectF;
    //文本的Rect
    private Rect mTextRect;


    //柱状图柱条的宽度
    private float mHistogramWidth;
    //柱状图柱条之间的间隔
    private float mHistogramGap;
    //绘制柱状图图片的画笔
    private Paint mHistogramPaint;
    //YAxisUnit的字体大小
    private int mYAxisUnitTextSize;
    //YAxis的字体大小
    private int mYAxisTextSize;
    //XAxis的字体大小
    private int mXAxisTextSize;
    //Budget的字体大小
    private int mBudgetTextSize;
    //Actual的字体大小
    private int mActualTextSize;
    /**
     * Clip and hit area for bars: from mStartX to a margin of mStartX / 2 on the right, covering
     * the full view height so the name row is included.
     */
    private RectF mHistogramArea;
    private int mTouchSlop;
    private int mMinVelocity;
    /**
     * Number of tiles drawn per frame, one more than fit in mHistogramArea so a partly visible bar
     * at the edge is still painted.
     */
    private int mMaxDrawCount;
    /**
     * True when the last scroll event left the offset at 0 or at -mMaxScrollX.
     */
    private boolean mInterceptInvalidate;


    //xy轴显示的开关
    private boolean mXAxisEnabled, mYAxisEnabled;
    private String mYAxisDescription;

    //XAxis的颜色
    private int mXAxisColor;
    //YAxis的颜色
    private int mYAxisColor;
    //标记线和刻度轴的颜色
    private int mMarkLineColor;
    //YAxisUnit的颜色
    private int mYAxisUnitTextColor;
    //Budget的颜色
    private int mBudgetTextColor;
    //XAxis文字的颜色
    private int mXAxisTextColor;
    //YAxis文字的颜色
    private int mYAxisTextColor;
    /**
     * Held by reference; changes to this list show up only after notifyDataSetChanged or another
     * redraw.
     */
    private List<? extends IHistogram> mHistograms;


    public BureauHistogramChartView(Context context) {
        this(context, null);
    }

    public BureauHistogramChartView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BureauHistogramChartView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setLayerType(LAYER_TYPE_SOFTWARE, null);
        // 获取自定义属性
        initAttributeSet(context, attrs, defStyleAttr);
        init(context);
    }

    private void initAttributeSet(Context context, AttributeSet attrs, int defStyleAttr) {
        // Dimension defaults are given in dp and converted to whole pixels, since
        // getDimensionPixelSize returns an int.
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.BureauHistogramChartView, defStyleAttr, 0);
        //设置默认值
        mHistogramWidth = ta.getDimensionPixelSize(R.styleable.BureauHistogramChartView_chartHistogramWidth, (int) applyDimension(30));
        mHistogramGap = ta.getDimensionPixelSize(R.styleable.BureauHistogramChartView_chartHistogramGap, (int) applyDimension(20));
        mYAxisUnitTextSize = ta.getDimensionPixelSize(R.styleable.BureauHistogramChartView_chartYAxisUnitTextSize, (int) applyDimension(12));
        mYAxisTextSize = ta.getDimensionPixelSize(R.styleable.BureauHistogramChartView_chartYAxisTextSize, (int) applyDimension(12));
        mXAxisTextSize = ta.getDimensionPixelSize(R.styleable.BureauHistogramChartView_chartXAxisTextSize, (int) applyDimension(12));
        mBudgetTextSize = ta.getDimensionPixelSize(R.styleable.BureauHistogramChartView_chartBudgetTextSize, (int) applyDimension(12));
        mActualTextSize = ta.getDimensionPixelSize(R.styleable.BureauHistogramChartView_chartActualTextSize, (int) applyDimension(12));
        mStartX = ta.getDimensionPixelSize(R.styleable.BureauHistogramChartView_chartHistogramStartX, (int) applyDimension(50));
        // Share of white mixed into the budget color; the default 0.8 makes it 80% of the way to
        // white.
        mBudgetColorFraction = ta.getFloat(R.styleable.BureauHistogramChartView_chartBudgetColorFraction, 0.8f);
        //颜色
        mXAxisTextColor = ta.getColor(R.styleable.BureauHistogramChartView_chartXAxisTextColor, Color.BLACK);
        mYAxisTextColor = ta.getColor(R.styleable.BureauHistogramChartView_chartYAxisTextColor, Color.BLACK);
        mBudgetTextColor = ta.getColor(R.styleable.BureauHistogramChartView_chartBudgetTextColor, Color.BLACK);
        mYAxisUnitTextColor = ta.getColor(R.styleable.BureauHistogramChartView_chartYAxisUnitTextColor, Color.BLACK);
        mMarkLineColor = ta.getColor(R.styleable.BureauHistogramChartView_chartMarkLineColor, Color.LTGRAY);
        mXAxisColor = ta.getColor(R.styleable.BureauHistogramChartView_chartXAxisColor, Color.LTGRAY);
        mYAxisColor = ta.getColor(R.styleable.BureauHistogramChartView_chartYAxisColor, Color.LTGRAY);

        mXAxisEnabled = ta.getBoolean(R.styleable.BureauHistogramChartView_chartXAxisEnabled, true);
        mYAxisEnabled = ta.getBoolean(R.styleable.BureauHistogramChartView_chartYAxisEnabled, true);

        ta.recycle();
    }

    private void init(Context context) {

        // 初始化画笔
        mNormalPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

        //柱状图的画笔
        mHistogramPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mHistogramPaint.setStyle(Paint.Style.FILL);

        //原点坐标X偏移距离
        mStartXOffset = -applyDimension(10);

        //用于设置虚线
        mPathEffect = new DashPathEffect(new float[]{8, 10, 8, 10}, 0);

        //预算和实际的矩形
        mBudgetRectF = new RectF();
        mActualRectF = new RectF();
        mTextRect = new Rect();
        mHistogramArea = new RectF();

        // This view acts as its own gesture listener, so the onDown, onScroll, onFling and
        // onSingleTapUp below receive all touch input.
        mGestureDetector = new GestureDetector(context, this);
        ViewConfiguration configuration = ViewConfiguration.get(context);
        mTouchSlop = configuration.getScaledTouchSlop();
        mMinVelocity = configuration.getScaledMinimumFlingVelocity();

        // 缓存预算颜色，避免在onDraw中重复计算
        mBudgetColorCache = new HashMap<>();

        mScroller = new FlingScroller(context);

        mHistogramColorArr = new int[]{R.color.histogramColor0,R.color.histogramColor1,R.color.histogramColor2,R.color.histogramColor3,R.color.histogramColor4
                ,R.color.histogramColor5,R.color.histogramColor6,R.color.histogramColor7,R.color.histogramColor8};

    }


    /**
     * 获取Y轴的描述
     *
     * @return 返回y轴描述
     */
    public String getYAxisDescription() {
        return mYAxisDescription;
    }

    /**
     * 设置y轴描述
     *
     * @param YAxisDescription y轴描述
     */
    public void setYAxisDescription(String YAxisDescription) {
        mYAxisDescription = YAxisDescription;
    }

    /**
     * 返回y轴最大值
     *
     * @return
     */
    public float getYAxisMaxValue() {
        return mYAxisMaxValue;
    }

    /**
     * 设置y轴最大值
     *
     * @param YAxisMaxValue y轴最大值
     */
    public void setYAxisMaxValue(float YAxisMaxValue) {
        mYAxisMaxValue = YAxisMaxValue;
    }

    public List<? extends IHistogram> getHistograms() {
        return mHistograms;
    }

    public void setHistograms(List<? extends IHistogram> histograms) {
        mHistograms = histograms;
        // Same limit as onDown: content width minus visible width, plus one trailing gap as right
        // padding. E.g. 10 items with 30 px bars and 20 px gaps in a 300 px area give 500 - 300 +
        // 20 = 220.
        float maxScrollX = histograms == null ? 0 : (histograms.size() * (mHistogramGap + mHistogramWidth) - mHistogramArea.width()) + mHistogramGap;
        // Clamps the offset into [-maxScrollX, 0] so a shorter list does not leave the view
        // scrolled past its end; when everything fits, maxScrollX is treated as 0 and the offset
        // resets to 0. No redraw happens here.
        mScrollDistanceX = Math.min(0, Math.max(-Math.max(0, maxScrollX), mScrollDistanceX));
    }

    public void notifyDataSetChanged() {
        invalidate();
    }

    public OnHistogramEventChangedListener getOnHistogramEventChangedListener() {
        return mOnHistogramEventChangedListener;
    }

    public void setOnHistogramEventChangedListener(OnHistogramEventChangedListener onHistogramEventChangedListener) {
        mOnHistogramEventChangedListener = onHistogramEventChangedListener;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Baseline of the bars; the 30 dp below it hold the rotated names.
        mStartY = h - applyDimension(30);
        // Eleven intervals fit between the baseline and 25 dp from the top, but only ten tick
        // lines are drawn, leaving one interval of headroom. With mStartY 300 px at density 1, the
        // gap is (300 - 25) / 11 = 25 px.
        mTickMarkGap = (mStartY - applyDimension(25)) / 11.0f;
        mHistogramArea.set(mStartX, 0, getWidth() - mStartX / 2.0f, h);
        //计算绘制的个数
        mMaxDrawCount = (int) Math.ceil((mHistogramArea.width()) / (mHistogramGap + mHistogramWidth));
        mMaxDrawCount += 1;
    }


    /**
     * dp转换为像素
     *
     * @param unit 需要转换的值
     * @return 返回结果值
     */
    private float applyDimension(float unit) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, unit, getResources().getDisplayMetrics());
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mHistograms == null || mHistograms.isEmpty()) {
            return;
        }
        // Tick lines are drawn before the bars so the bars cover them; the X axis comes after the
        // bars so it sits over their bottoms.
        if (mYAxisEnabled) {
            drawYAxis(canvas);
            drawTickMarkLine(canvas);
            drawTickMarkText(canvas);
        }
        drawHistogram(canvas);
        if(mXAxisEnabled){
            drawYAxisUnit(canvas);
            drawXAxis(canvas);
        }
    }


    /**
     * 绘制X轴
     *
     * @param canvas
     */
    private void drawXAxis(Canvas canvas) {
        mNormalPaint.setColor(mXAxisColor);
        // Starts at the tick-label edge (mStartXOffset is -10 dp), so the axis reaches slightly
        // left of the Y axis.
        canvas.drawLine(mStartX + mStartXOffset, mStartY, mHistogramArea.right, mStartY, mNormalPaint);
    }

    /**
     * 绘制Y轴
     *
     * @param canvas
     */
    private void drawYAxis(Canvas canvas) {
        mNormalPaint.setColor(mYAxisColor);
        canvas.drawLine(mStartX, getHeight(), mStartX, mStartX / 2.0f, mNormalPaint);
    }

    /**
     * 绘制刻度轴
     *
     * @param canvas
     */
    private void drawTickMarkLine(Canvas canvas) {
        //设置虚线的样式
        mNormalPaint.setPathEffect(mPathEffect);
        //设置画笔的颜色
        mNormalPaint.setColor(mMarkLineColor);
        // Starts at 1 because the line at index 0 would coincide with the X axis.
        for (int i = 1; i <= 10; i++) {
            float startY = mStartY - i * mTickMarkGap;
            float endX = mHistogramArea.right;
            canvas.drawLine(mStartX, startY, endX, startY, mNormalPaint);
        }
        // The paint is shared, so the dash effect must be cleared or later text and axes would
        // also be drawn dashed.
        mNormalPaint.setPathEffect(null);
    }

    /**
     * 绘制刻度轴的坐标
     *
     * @param canvas
     */
    private void drawTickMarkText(Canvas canvas) {
        //设置画笔的颜色
        mNormalPaint.setColor(mYAxisTextColor);
        mNormalPaint.setTextSize(mYAxisTextSize);
        // Value represented by one tick interval; labels are multiples of it, so a max of 1000
        // gives 0.0, 100.0 … 1000.0 as String.valueOf prints floats.
        float gap = mYAxisMaxValue / 10.0f;
        for (int i = 0; i <= 10; i++) {
            float startY = mStartY - i * mTickMarkGap;
            String text = String.valueOf(i * gap);
            mNormalPaint.getTextBounds(text, 0, text.length(), mTextRect);
            // Right-aligns each label 10 dp left of the Y axis and adds half the text height so
            // the text is vertically centered on its tick line.
            canvas.drawText(text, mStartX + mStartXOffset - mTextRect.width(), (mTextRect.height() * 1.0f / 2) + startY, mNormalPaint);
        }

    }


    /**
     * 绘制柱状图
     *
     * @param canvas
     */
    private void drawHistogram(Canvas canvas) {
        //每个柱状体平铺后实际占用的宽度
        float tileWidth = mHistogramWidth + mHistogramGap;
        //计算从左边到右边的第几个需要第多少个
        int startIndex = (int) Math.floor(-mScrollDistanceX / tileWidth);
        int endIndex = Math.min(startIndex + mMaxDrawCount, mHistograms.size());
        if (startIndex > endIndex) {
            return;
        }
        if (startIndex < 0) {
            return;
        }
        //屏幕最左边的那一个柱状体的left
        float currentHistogramLeftX = mStartX + mScrollDistanceX + startIndex * tileWidth;
        //绘制时用于计算的比率gap值
        float gap = mYAxisMaxValue / 10.0f;
        //裁剪区域
        canvas.save();
        // Keeps scrolled bars, value labels and names out of the Y-axis label column and the right
        // margin.
        canvas.clipRect(mHistogramArea);
        for (int i = startIndex; i < endIndex; i++) {
            IHistogram data = mHistograms.get(i);
            //获取实际颜色
            int actualColor = parseHistogramColor(data, i);
            //绘制居中的文字，所以默认left和gap对上right和宽度对上
            float currentHistogramRightX = currentHistogramLeftX + tileWidth;
            //实际占比的y坐标
            float actualY = mStartY - ((data.getActualValue() / gap) * mTickMarkGap);
            mActualRectF.set(currentHistogramLeftX + mHistogramGap, actualY, currentHistogramRightX, mStartY);
            mHistogramPaint.setColor(actualColor);
            canvas.drawRect(mActualRectF, mHistogramPaint);
            //占比的Y坐标
            float budgetY = mStartY - ((data.getBudgetValue() / gap) * mTickMarkGap);
            //超出 则左边加右边减
            if (budgetY < actualY) {
                // A budget above the actual value is drawn as a block stacked on top of the bar,
                // from budgetY down to the bar's top.
                mBudgetRectF.set(currentHistogramLeftX + mHistogramGap, mActualRectF.top + (budgetY - actualY),
                        currentHistogramRightX, mActualRectF.top);
            } else {
                //占比高度为2px  所以top-1 bottom+1
                mBudgetRectF.set(currentHistogramLeftX + mHistogramGap, budgetY - 1.0f, currentHistogramRightX, budgetY + 1.0f);
            }
            mHistogramPaint.setColor(getBudgetColor(actualColor));
            canvas.drawRect(mBudgetRectF, mHistogramPaint);
            //绘制文字
            drawHistogramMarkText(canvas, data);
            drawXTickMarkText(canvas, data);
            // Bar positions advance one tile width per item rather than being recomputed from the
            // index.
            currentHistogramLeftX = currentHistogramRightX;
        }
        canvas.restore();
    }

    /**
     * 获取预算颜色（实际颜色向白色混合）
     *
     * @param actualColor 实际的color
     * @return 预算的color
     */
    private Integer getBudgetColor(int actualColor) {
        // Blending is cached because the ArgbEvaluator result is the same for a given actual color
        // and fraction.
        Integer budgetColor = mBudgetColorCache.get(actualColor);
        if (budgetColor == null) {
            budgetColor = (Integer) ArgbEvaluatorCompat.getInstance().evaluate(mBudgetColorFraction, actualColor, Color.WHITE);
            mBudgetColorCache.put(actualColor, budgetColor);
        }
        return budgetColor;
    }

    /**
     * 获取实际颜色
     *
     * @param histogram IHistogram
     * @param index     index
     * @return color
     */
    private int parseHistogramColor(IHistogram histogram, int index) {
        int actualColor = Color.TRANSPARENT;
        try {
            String colorHex = histogram.getColorHex();
            // Empty or null hex, and any hex that Color.parseColor rejects, fall back to the
            // palette; e.g. index 10 uses 10 % 9 = 1, histogramColor1.
            if (TextUtils.isEmpty(colorHex)) {
                final int colorRes = mHistogramColorArr[index%mHistogramColorArr.length];
                actualColor = ContextCompat.getColor(getContext(),colorRes);
            } else {
                actualColor = Color.parseColor(colorHex);
            }
        } catch (Exception e) {
            final int colorRes = mHistogramColorArr[index%mHistogramColorArr.length];
            actualColor = ContextCompat.getColor(getContext(),colorRes);
        }
        return actualColor;
    }


    /**
     * 绘制柱状图中的文字
     *
     * @param histogram 柱状图的实体
     * @param canvas    绘制的Canvas
     */
    private void drawHistogramMarkText(Canvas canvas, IHistogram histogram) {
        //预算的绘制
        String text = String.valueOf(histogram.getBudgetValue());
        mNormalPaint.setTextSize(mBudgetTextSize);
        mNormalPaint.getTextBounds(text, 0, text.length(), mTextRect);
        mNormalPaint.setColor(mBudgetTextColor);
        // Budget value is centered over the bar, half a text height above the top of the budget
        // rectangle, whether that is the stacked block or the thin marker.
        canvas.drawText(text, mActualRectF.centerX() - mTextRect.width() * 1.0f / 2,
                mBudgetRectF.top - mTextRect.height() * 1.0f / 2, mNormalPaint);
        mTextRect.setEmpty();
        canvas.save();
        //实际的绘制
        String textActual = String.valueOf(histogram.getActualValue());
        mNormalPaint.setTextSize(mActualTextSize);
        mNormalPaint.getTextBounds(textActual, 0, textActual.length(), mTextRect);
        mNormalPaint.setColor(Color.WHITE);
        // Actual value is drawn in white inside the bar, its baseline 1.5 text heights below the
        // bar top.
        canvas.drawText(textActual, mActualRectF.centerX() - mTextRect.width() * 1.0f / 2,
                mActualRectF.top + mTextRect.height() * 1.5f, mNormalPaint);
        mTextRect.setEmpty();
        canvas.restore();
    }

    /**
     * 绘制X轴底部文字
     *
     * @param canvas    绘制的Canvas
     * @param histogram 柱状图的实体
     */
    private void drawXTickMarkText(Canvas canvas, IHistogram histogram) {
        // A null or empty name is drawn as an empty string so getTextBounds and drawText get a
        // non-null value.
        String text = TextUtils.isEmpty(histogram.getName()) ? "" : histogram.getName();
        mNormalPaint.setTextSize(mXAxisTextSize);
        mNormalPaint.getTextBounds(text, 0, text.length(), mTextRect);
        mNormalPaint.setColor(mXAxisTextColor);
        // Save count taken before save so restoreToCount below undoes the rotation without
        // touching the clip from drawHistogram.
        final int saveCount = canvas.getSaveCount();
        canvas.save();
        // Rotates by -15 degrees around the text's own anchor, midway down the name row, so each
        // label tilts in place under its bar.
        canvas.rotate(-15, mActualRectF.centerX(), mStartY + (getHeight() - mStartY + mTextRect.height()) / 2.0f);
        canvas.drawText(text, mActualRectF.centerX() - (mTextRect.width() * 1.0f / 2),
                mStartY + (getHeight() - mStartY + mTextRect.height()) / 2.0f, mNormalPaint);
        canvas.restoreToCount(saveCount);
    }


    /***
     * 绘制Y轴最上面的文字(Unit)
     * @param canvas
     */
    private void drawYAxisUnit(Canvas canvas) {
        String unit = TextUtils.isEmpty(mYAxisDescription) ? "" : mYAxisDescription;
        mNormalPaint.setTextSize(mYAxisUnitTextSize);
        mNormalPaint.getTextBounds(unit, 0, unit.length(), mTextRect);
        mNormalPaint.setColor(mYAxisUnitTextColor);
        // Centered horizontally on the Y axis, with its baseline above the axis top at mStartX /
        // 2.
        canvas.drawText(unit, mStartX - mTextRect.width() * 1.0f / 2,
                (mStartX - mTextRect.height()) / 2.0f, mNormalPaint);
    }


    @Override
    public boolean onTouchEvent(MotionEvent event) {
        //调用onGestureTouchEvent事件来监听Touch事件
        return mGestureDetector.onTouchEvent(event);
    }

    @Override
    public boolean onDown(MotionEvent e) {
        // Touching stops an ongoing fling by removing the reposted runnable.
        removeCallbacks(mScroller);
        if (mHistograms != null && !mHistograms.isEmpty()) {
            // Recomputed on every touch so the scroll limit matches the current list and size;
            // onScroll and onFling read it.
            mMaxScrollX = (mHistograms.size() * (mHistogramGap + mHistogramWidth) - mHistogramArea.width()) + mHistogramGap;
        } else {
            mMaxScrollX = 0;
        }
        return true;
    }

    @Override
    public void onShowPress(MotionEvent e) {
    }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        if (mOnHistogramEventChangedListener == null) {
            return false;
        }
        final float touchX = e.getX();
        final float touchY = e.getY();
        //不在区域内
        if (!mHistogramArea.contains(touchX, touchY)) {
            return false;
        }
        if (mHistograms == null || mHistograms.isEmpty()) {
            return false;
        }
        //解决偏移量,touch的点距离最左边的实际位置 + 偏移量绝对值 = touch的点距离最左边的distance
        float offsetDistanceX = touchX - mStartX + Math.abs(mScrollDistanceX);
        float tileWidth = mHistogramGap + mHistogramWidth;
        //第几个
        int index = (int) Math.floor(offsetDistanceX / tileWidth);
        if (index >= mHistograms.size()) {
            return false;
        }
        //柱状体的右边界距离最左边的实际位置，左边界为右边界减去柱条宽度
        float itemRight = (index + 1) * tileWidth;
        float itemLeft = itemRight - mHistogramWidth;
        if (offsetDistanceX < itemLeft || offsetDistanceX > itemRight) {
            return false;
        }
        IHistogram histogram = mHistograms.get(index);
        if (histogram == null) {
            return false;
        }

        //比率gap值
        float gap = mYAxisMaxValue / 10.0f;
        //实际占比的y坐标
        float actualY = mStartY - ((histogram.getActualValue() / gap) * mTickMarkGap);
        //预算占比的y坐标
        float budgetY = mStartY - ((histogram.getBudgetValue() / gap) * mTickMarkGap);
        // Regions are tested in order: the bar itself, then the budget area above it, then the
        // name row below the baseline; a touch exactly on the baseline counts as the bar.
        if (touchY >= actualY && touchY <= mStartY) {
            mOnHistogramEventChangedListener.onClickActual(histogram);
        } else if (touchY >= budgetY && touchY <= mStartY) {
            mOnHistogramEventChangedListener.onClickBudget(histogram);
        } else if (touchY >= mStartY && touchY <= (getMeasuredHeight())) {
            mOnHistogramEventChangedListener.onClickHistogramName(histogram);
        } else {
            return false;
        }

        return true;
    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        // Movement under the touch slop is ignored, so small jitters neither scroll nor block the
        // parent.
        if (Math.abs(Math.abs(e1.getX() - e2.getX())) < mTouchSlop) {
            return false;
        }
        // Zero or negative means all bars fit, so there is nothing to scroll.
        if (mMaxScrollX <= 0) {
            return false;
        }
        //请求禁止拦截
        getParent().requestDisallowInterceptTouchEvent(true);
        //mScrollDistanceX 从 负数 - -的数 防止一直往左 超出了
        float lastScrollDistanceX = mScrollDistanceX;
        // distanceX is positive when the finger moves left, which moves the offset further
        // negative and reveals later bars.
        mScrollDistanceX -= distanceX;
        mScrollDistanceX = Math.min(0, mScrollDistanceX);
        //不能超过能滑动的最大距离
        mScrollDistanceX = Math.max(-mMaxScrollX, mScrollDistanceX);
        // Redraws unless the previous event ended at an edge and this one did not move the offset.
        if (!mInterceptInvalidate || mScrollDistanceX != lastScrollDistanceX) {
            invalidate();
        }
        // Records whether this event ended at an edge; if it did, the next scroll event redraws
        // only when the offset moves.
        mInterceptInvalidate = mScrollDistanceX == 0 || mScrollDistanceX == -mMaxScrollX;
        return true;
    }

    @Override
    public void onLongPress(MotionEvent e) {
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        // Only horizontal speed is considered; vertical velocity is ignored.
        if (Math.abs(velocityX) >= mMinVelocity) {
            if (mMaxScrollX > 0) {
                mScroller.startFling((int) velocityX, (int) mMaxScrollX, (int) mScrollDistanceX);
            }
        }
        return true;
    }

}
