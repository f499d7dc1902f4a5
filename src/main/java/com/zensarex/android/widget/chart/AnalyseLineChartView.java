/*
 * Draws a horizontally scrollable line chart with several series on a Canvas. It also draws a Y
 * axis labelled every second scale step, numbered X labels, a legend that wraps into rows below
 * the chart, and a pop-up box for a tapped data point. Callers supply the series, legend entries,
 * units and axis range through setters, then request a redraw. onDraw lays out the legend, then
 * the Y axis and its clip, then each series, then the X axis, and it records every drawn point in
 * a list that touch handling later hit-tests. A drag, routed through a GestureDetector, moves one
 * shared X offset that both the series and the X labels add. A tap in the legend band toggles the
 * highlighted entry id, and a tap near a point selects it for the description box.
 */
package com.zensarex.android.widget.chart;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.PointF;
import android.graphics.RectF;
import android.graphics.Region;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.zensarex.android.widget.R;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * The view is its own gesture listener so that onScroll can pan the chart; the other callbacks
 * only consume the down event or do nothing.
 */
public class AnalyseLineChartView extends View implements GestureDetector.OnGestureListener {

    /**
     * Both units are drawn exactly as given: the Y unit above the top of the Y axis, the X unit
     * after each X label number.
     */
    private String mYAxisUnit = ""; // Y轴单位
    private String mXAxisUnit = ""; //x轴单位

    private Paint mTextPaint;

    private Paint mYAxisPaint; //Y轴线画笔

    private Paint mGridPaint; // 网格线画笔
    private DashPathEffect mDashPathEffect;

    private Paint mLegendPaint; //图例画笔
    private Paint mEntryLinePaint; //数据线画笔

    private Paint mPointPaint; //数据点画笔

    private Paint mEntryDescPaint; //数据点描述框画笔

    /**
     * Sets the distance between neighbouring points and X labels; together with mXAxisMax it fixes
     * the scrollable content width.
     */
    private int mScaleGapX; //X轴每个刻度间距
    /**
     * Sets the pixels per Y value unit, and half of it is the half-side of each point's touch box.
     */
    private int mScaleGapY; //Y轴每个刻度间距
    private int mXAxisValueHeight; //X轴value所占高度
    private int mYAxisValueWidth; //Y轴value所占宽度
    /**
     * The bottom band reserved for the legend; an up event at or below its top edge counts as a
     * legend tap.
     */
    private int mLegendHeight; //图例所占高度
    private int mTextSize; //文字大小
    private int mYAxisTextMargin; //y轴距离文字的距离
    private int mXAxisTextMargin; //x轴文字距离x轴的距离  
    private int mTriangleVerticalLineLength; //最后一个数据点三角形的竖线线段长度
    private int mLegendLineLength; //图例线段长度
    private int mLegendTextMargin;
    private int mLegendMargin;
    private float mLegendMarginTop;
    private int mLegendTextSize;

    private int mEntryDescBackgroundColor; // 数据点三角形提示框背景颜色
    private RectF mEntryDescRectF;
    private int mEntryDescTriangleVerticalLineLength; //数据点三角形提示框的竖线线段长度
    private int mEntryDescHeight;
    private int mEntryDescWidth;

    private int mYAxisMinValue; //Y轴最小值（包括负数）
    private int mYAxisMaxValue; //Y轴上能表示的最大值
    /**
     * setYAxisMaxValue sets this equal to the max, so the ratio mYAxisMaxValue /
     * mYAxisCardinalNumber used for labels and point heights is 1.
     */
    private int mYAxisCardinalNumber; // Y轴基数
    /**
     * Number of X labels, numbered from 1; it also bounds how far the chart can scroll.
     */
    private int mXAxisMax; // x轴上的点数

    /**
     * The outer index selects a series and the inner index a point; EntryPointF keeps both indices
     * so a tapped point maps back to its entry.
     */
    private List<List<? extends BaseLineEntry>> mEntryList; //数据拆线集合
    private List<? extends BaseLineEntry> mLegendList; //图例集合
    /**
     * Refilled on every onDraw with on-screen positions (scroll offset included) from the latest
     * draw, and tested against on each tap.
     */
    private List<EntryPointF> mEntryPointList; //数据点集合

    private GestureDetector mGestureDetector;

    private int mTouchSlop; //滑动最小值

    /**
     * Set together with mEntryPointF on a hit and cleared together on a miss or a scroll; the box
     * is drawn only while both are non-null.
     */
    private BaseLineEntry mLineEntry; //表示手指点击了哪个entry
    private EntryPointF mEntryPointF; //表示手指点击了哪个point，用于绘制描述框

    private String mHighlightEntryId; //需要高亮显示的entryId，Id相同的EntryLine以不透明度255显示，其他的以55显示

    private int mGridLineColor; //网格线颜色

    /**
     * Kept between minus the scroll range and 0 and added to every point and X label x; dragging
     * left makes it more negative.
     */
    private float mScrollOffsetX; //X轴偏移量

    private int mEntryPointRadius = 10; //数据点半径

    /**
     * Holds the last point drawn as a circle, so the closing triangle of a solid series can be
     * turned towards it.
     */
    private PointF mLastCirclePointF;

    /**
     * Set once a drag passes the slop and cleared when the offset is clamped back to 0; while set,
     * drawYAxis clips away everything left of the Y axis.
     */
    private boolean mClipCanvas; //滑动时是否裁掉Y轴左边区域

    public AnalyseLineChartView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // initAttrs must run before init, because init copies the text size, grid colour and
        // description background colour read here into the paints.
        initAttrs(context, attrs, defStyleAttr);
        init(context);
    }

    public AnalyseLineChartView(Context context) {
        this(context, null);
    }

    public AnalyseLineChartView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    private void initAttrs(Context context, AttributeSet attrs, int defStyleAttr) {
        // Each dimension falls back to a dp or sp default converted to pixels, so a layout may
        // leave out any attribute.
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.AnalyseLineChartView, defStyleAttr, 0);
        if (ta != null) {
            mScaleGapX = ta.getDimensionPixelSize(R.styleable.AnalyseLineChartView_analyseLineScaleGapX, (int) convertPx2Dp(TypedValue.COMPLEX_UNIT_DIP, 50));
            mScaleGapY = ta.getDimensionPixelSize(R.styleable.AnalyseLineChartView_analyseLineScaleGapY, (int) convertPx2Dp(TypedValue.COMPLEX_UNIT_DIP, 25));
            mXAxisValueHeight = ta.getDimensionPixelSize(R.styleable.AnalyseLineChartView_analyseLineXAxisValueHeight, (int) convertPx2Dp(TypedValue.COMPLEX_UNIT_DIP, 25));
            mYAxisValueWidth = ta.getDimensionPixelSize(R.styleable.AnalyseLineChartView_analyseLineYAxisValueWidth, (int) convertPx2Dp(TypedValue.COMPLEX_UNIT_DIP, 25));
            mLegendHeight = ta.getDimensionPixelSize(R.styleable.AnalyseLineChartView_analyseLineLegendHeight, (int) convertPx2Dp(TypedValue.COMPLEX_UNIT_DIP, 20));

            mTextSize = ta.getDimensionPixelSize(R.styleable.AnalyseLineChartView_analyseLineTextSize, (int) convertPx2Dp(TypedValue.COMPLEX_UNIT_SP, 14));
            mYAxisTextMargin = ta.getDimensionPixelSize(R.styleable.AnalyseLineChartView_analyseLineYAxisTextMargin, (int) convertPx2Dp(TypedValue.COMPLEX_UNIT_DIP, 8));
            mXAxisTextMargin = ta.getDimensionPixelSize(R.styleable.AnalyseLineChartView_analyseLineXAxisTextMargin, (int) convertPx2Dp(TypedValue.COMPLEX_UNIT_DIP, 8));
            mLegendLineLength = ta.getDimensionPixelSize(R.styleable.AnalyseLineChartView_analyseLineLegendLineLength, (int) convertPx2Dp(TypedValue.COMPLEX_UNIT_DIP, 32));
            mLegendTextMargin = ta.getDimensionPixelSize(R.styleable.AnalyseLineChartView_analyseLineLegendTextMargin, (int) convertPx2Dp(TypedValue.COMPLEX_UNIT_DIP, 6));
            mLegendMargin = ta.getDimensionPixelSize(R.styleable.AnalyseLineChartView_analyseLineLegendMargin, (int) convertPx2Dp(TypedValue.COMPLEX_UNIT_DIP, 20));
            mTriangleVerticalLineLength = ta.getDimensionPixelSize(R.styleable.AnalyseLineChartView_analyseLineTriangleVerticalLineLength, (int) convertPx2Dp(TypedValue.COMPLEX_UNIT_DIP, 8));
            mLegendTextSize = ta.getDimensionPixelSize(R.styleable.AnalyseLineChartView_analyseLineLegendTextSize, (int) convertPx2Dp(TypedValue.COMPLEX_UNIT_SP, 8));

            mGridLineColor = ta.getColor(R.styleable.AnalyseLineChartView_analyseLineGridLineColor, Color.GRAY);
            mEntryDescBackgroundColor = ta.getColor(R.styleable.AnalyseLineChartView_analyseLineEntryDescBackgroundColor, Color.GRAY);
            mEntryDescTriangleVerticalLineLength = ta.getDimensionPixelSize(R.styleable.AnalyseLineChartView_analyseLineEntryDescTriangleVerticalLineLength, (int) convertPx2Dp(TypedValue.COMPLEX_UNIT_DIP, 8));
            mEntryDescHeight = ta.getDimensionPixelSize(R.styleable.AnalyseLineChartView_analyseLineEntryDescHeight, (int) convertPx2Dp(TypedValue.COMPLEX_UNIT_DIP, 30));
            mEntryDescWidth = ta.getDimensionPixelSize(R.styleable.AnalyseLineChartView_analyseLineEntryDescWidth, (int) convertPx2Dp(TypedValue.COMPLEX_UNIT_DIP, 70));

            ta.recycle();
        }
    }

    /**
     * Converts value from the given TypedValue unit to pixels using the display metrics; for
     * example 50 dip at density 2 gives 100.
     */
    private float convertPx2Dp(int unit, int value) {
        return TypedValue.applyDimension(unit, value, getResources().getDisplayMetrics());
    }

    private void init(Context context) {
        mYAxisPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mYAxisPaint.setStyle(Paint.Style.FILL);
        mYAxisPaint.setColor(Color.BLACK);

        mEntryDescPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mEntryDescPaint.setStyle(Paint.Style.FILL);
        mEntryDescPaint.setColor(mEntryDescBackgroundColor);

        mLegendPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mLegendPaint.setStyle(Paint.Style.FILL);
        mLegendPaint.setColor(Color.BLACK);
        mLegendPaint.setStrokeWidth(2);

        mEntryLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mEntryLinePaint.setStyle(Paint.Style.STROKE);
        mEntryLinePaint.setStrokeWidth(2);
        mEntryLinePaint.setColor(Color.BLACK);

        mPointPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPointPaint.setStyle(Paint.Style.FILL);
        mPointPaint.setColor(Color.BLACK);

        mGridPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mGridPaint.setStyle(Paint.Style.FILL);
        mGridPaint.setColor(mGridLineColor);
        // An 8 on, 10 off dash pattern, shared by the grid lines, dashed series and dashed legend
        // lines.
        mDashPathEffect = new DashPathEffect(new float[] {8, 10, 8, 10, }, 0);
        mGridPaint.setPathEffect(mDashPathEffect);

        mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mTextPaint.setStyle(Paint.Style.FILL);
        mTextPaint.setColor(Color.BLACK);
        mTextPaint.setTextSize(mTextSize);
        // With centre alignment, every drawText x below is the centre of the text, not its left
        // edge.
        mTextPaint.setTextAlign(Paint.Align.CENTER);

        mGestureDetector = new GestureDetector(context, this);
        // The minimum drag distance before onScroll starts panning.
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();

        mEntryPointList = new ArrayList<>();
        mEntryDescRectF = new RectF();
        // The gap from the top of the legend band to the first legend row, and also between rows.
        mLegendMarginTop = convertPx2Dp(TypedValue.COMPLEX_UNIT_DIP, 10);
    }

    public int getXAxisMax() {
        return mXAxisMax;
    }

    /**
     * No setter requests a redraw; call invalidate after changing the data, range, units or
     * highlight.
     */
    public void setXAxisMax(int XAxisMax) {
        this.mXAxisMax = XAxisMax;
    }

    public int getYAxisMaxValue() {
        return mYAxisMaxValue;
    }

    /**
     * Also stored as the cardinal number, which onDraw divides by, so the max must be non-zero
     * before the chart is drawn.
     */
    public void setYAxisMaxValue(int YAxisMaxValue) {
        this.mYAxisMaxValue = YAxisMaxValue;
        this.mYAxisCardinalNumber = YAxisMaxValue;
    }

    public int getYAxisMinValue() {
        return mYAxisMinValue;
    }

    /**
     * The min is the value of the bottom grid line; a negative min places a bold zero line inside
     * the axis.
     */
    public void setYAxisMinValue(int YAxisMinValue) {
        this.mYAxisMinValue = YAxisMinValue;
    }

    public List<List<? extends BaseLineEntry>> getEntryList() {
        return mEntryList;
    }

    /**
     * Read again on each draw and tap; tap handling indexes it with positions saved in the last
     * draw, so change it only together with a redraw.
     */
    public void setEntryList(List<List<? extends BaseLineEntry>> entryList) {
        this.mEntryList = entryList;
    }

    public List<? extends BaseLineEntry> getLegendList() {
        return mLegendList;
    }

    /**
     * drawLegend writes each item's laid-out bounds onto the item, so legend taps depend on a
     * prior draw.
     */
    public void setLegendList(List<? extends BaseLineEntry> legendList) {
        this.mLegendList = legendList;
    }

    public String getYAxisUnit() {
        return mYAxisUnit;
    }

    public void setYAxisUnit(String YAxisUnit) {
        this.mYAxisUnit = YAxisUnit;
    }

    public String getXAxisUnit() {
        return mXAxisUnit;
    }

    public void setXAxisUnit(String XAxisUnit) {
        this.mXAxisUnit = XAxisUnit;
    }

    public int getLegendTextSize() {
        return mLegendTextSize;
    }

    /**
     * drawLegend uses this value directly as a pixel text size, while the attribute value is
     * converted from sp.
     */
    public void setLegendTextSize(int legendTextSize) {
        this.mLegendTextSize = legendTextSize;
    }

    public String getHighlightEntryId() {
        return mHighlightEntryId;
    }

    /**
     * A null or empty id means no highlight and every series is drawn opaque; any other id dims
     * each series whose last entry carries a different id.
     */
    public void setHighlightEntryId(String highlightEntryId) {
        this.mHighlightEntryId = highlightEntryId;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The detector sees every event first, so drags reach onScroll; the switch below handles
        // only taps.
        mGestureDetector.onTouchEvent(event);
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                performClick();
                break;
            case MotionEvent.ACTION_MOVE:
                break;
            case MotionEvent.ACTION_UP:
                float eventX = event.getX();
                float eventY = event.getY();
                // For example, with a height of 800 and a legend height of 40, an up event at y
                // 770 is a legend tap.
                if (eventY >= getHeight() - mLegendHeight) {
                    for (int i = 0; mLegendList != null && i < mLegendList.size(); i++) {
                        BaseLineEntry entry = mLegendList.get(i);
                        if (entry.contain(eventX, eventY)) {
                            // Tapping the highlighted item again clears the highlight; tapping
                            // another item moves it there.
                            if (TextUtils.equals(entry.getEntryId(), mHighlightEntryId)) {
                                mHighlightEntryId = null;
                            } else {
                                mHighlightEntryId = entry.getEntryId();
                            }
                            invalidate();
                            break;
                        }
                    }
                } else {
                    // Only taps right of the Y axis and left of the right padding are tested
                    // against points.
                    if (eventX >= mYAxisValueWidth && eventX <= getWidth() - getPaddingRight()
                            && eventY <= getHeight() - mLegendHeight) {
                        // The first point in draw order whose box contains the tap wins, so where
                        // series overlap, the earlier series takes the tap.
                        for (int i = 0; i < mEntryPointList.size(); i++) {
                            EntryPointF entryPointF = mEntryPointList.get(i);
                            if (entryPointF.contain(eventX, eventY)) {
                                mEntryPointF = entryPointF;
                                mLineEntry = mEntryList.get(entryPointF.entryParentPosition).get(entryPointF.entryPosition);
                                invalidate();
                                return true;
                            }
                        }
                        // A tap that hits no point closes an open description box.
                        if (mLineEntry != null) {
                            mEntryPointF = null;
                            mLineEntry = null;
                            invalidate();
                        }
                    }
                }
                break;
        }
        // Returning true keeps the view receiving the rest of the gesture after ACTION_DOWN.
        return true;
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Cleared before drawing, so points from removed series or an old scroll position can no
        // longer be hit.
        mEntryPointList.clear();
        if (mLegendList != null) {
            drawLegend(canvas);
        }
        // Order matters: drawYAxis sets the clip that the series, X axis and description box are
        // drawn within, while the legend, drawn earlier, is not clipped.
        if (mEntryList != null) {
            drawYAxis(canvas);
            for (int i = 0; i < mEntryList.size(); i++) {
                drawEntryLine(canvas, i, mEntryList.get(i));
            }
            drawXAxis(canvas);
        }

        // Drawn last so the box covers every line.
        drawEntryDesc(canvas, mLineEntry, mEntryPointF);
    }

    /**
     * 绘制数据项描述信息框
     * @param canvas    画布
     * @param entry        数据项
     * @param pointF    数据项坐标点
     */
    private void drawEntryDesc(Canvas canvas, BaseLineEntry entry, EntryPointF pointF) {
        if (entry == null || pointF == null) {
            return;
        }

        Path path = new Path();
        path.moveTo(pointF.x, pointF.y);
        // A half base of L/√3 with height L gives an equilateral triangle; its tip is on the point
        // and its base is L above, so it points down at the point.
        float triangleHalfLength = (float) (mEntryDescTriangleVerticalLineLength / Math.sqrt(3));
        float top = pointF.y - mEntryDescTriangleVerticalLineLength;
        path.lineTo(pointF.x + triangleHalfLength, top);
        path.lineTo(pointF.x - triangleHalfLength, top);
        path.close();

        float rectHalfWidth = mEntryDescWidth * 1f / 2;
        // The box is mEntryDescWidth by mEntryDescHeight, centred on the point's x and resting on
        // the triangle's base.
        mEntryDescRectF.set(pointF.x - rectHalfWidth, top - mEntryDescHeight, pointF.x + rectHalfWidth, top);
        path.addRoundRect(mEntryDescRectF, 10, 10, Path.Direction.CW);


        canvas.drawPath(path, mEntryDescPaint);
        // |ascent + descent| gives the glyph height; adding half of it to the box centre puts the
        // baseline where the text looks vertically centred.
        float textHeight = Math.abs(mTextPaint.ascent() + mTextPaint.descent());
        // The text colour is switched to white for the box and then restored, so later text keeps
        // its colour.
        int textColor = mTextPaint.getColor();
        mTextPaint.setColor(Color.WHITE);
        canvas.drawText(MessageFormat.format("{0}:{1}", entry.getText(), entry.getPercent()),
                mEntryDescRectF.centerX(), mEntryDescRectF.centerY() + textHeight / 2, mTextPaint);
        mTextPaint.setColor(textColor);
    }

    private void drawYAxis(Canvas canvas) {
        // For example, max 10 and min -4 give 14 steps, already even.
        int yAxisValuesCount = mYAxisMaxValue - mYAxisMinValue;
        // For example, max 5 and min 0 give 5, raised to 6, so labels 0, 2, 4 and 6 are drawn.
        if ((yAxisValuesCount % 2) != 0) {
            // 每隔一格画一个刻度，所以需要一个偶数
            yAxisValuesCount++;
        }
        int yAxisStartY = getHeight() - mXAxisValueHeight - mLegendHeight;
        // For example, with 14 steps the axis line spans 15 × mScaleGapY, one step above the top
        // label.
        int yAxisStopY = yAxisStartY - ((yAxisValuesCount + 1) * mScaleGapY);  // 需要多画1格
        // 画y轴线
        canvas.drawLine(mYAxisValueWidth, yAxisStartY, mYAxisValueWidth, yAxisStopY, mYAxisPaint);

        for (int i = 0; i <= yAxisValuesCount; i += 2) {
            // Because the ratio is 1, the label is min + i; with min -4 and max 10 that gives -4,
            // -2, 0, …, 10.
            int value = (mYAxisMaxValue / mYAxisCardinalNumber) * (mYAxisMinValue + i);
            int y = yAxisStartY - (i * mScaleGapY);
            float textHeight = Math.abs(mTextPaint.ascent() + mTextPaint.descent());
            // With a negative min, the label 0 is drawn bold and gets a solid line across the
            // plot; other labels above the bottom get dashed grid lines.
            boolean isHasMinus = mYAxisMinValue < 0 && mYAxisMinValue + i == 0;
            mTextPaint.setTypeface(isHasMinus ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
            canvas.drawText("" + value, mYAxisValueWidth - mYAxisTextMargin, y + textHeight / 2, mTextPaint);
            if (isHasMinus) { // 画一条分割线
                canvas.drawLine(mYAxisValueWidth, y, getWidth() - getPaddingRight(), y, mYAxisPaint);
            } else if (i > 0) { // 画一条网格每格X轴线
                canvas.drawLine(mYAxisValueWidth, y, getWidth() - getPaddingRight(), y, mGridPaint);
            }
        }
        // The unit is centred on the axis, 20 px above its top.
        canvas.drawText(mYAxisUnit, mYAxisValueWidth, yAxisStopY - 20, mTextPaint);

        // No save or restore surrounds these clips, so they last for the rest of onDraw.
        if (mClipCanvas) {
            // 滑动时裁掉Y轴左边区域
            RectF preYAxisRectF = new RectF(0, 0, mYAxisValueWidth, getHeight());
            // Resetting the clip to the full view and then subtracting the label column stops
            // scrolled lines from covering the Y labels.
            canvas.clipRect(0, 0, getWidth(), getHeight());
            canvas.clipRect(preYAxisRectF, Region.Op.DIFFERENCE);
        }
        // 裁剪到右内边距以内
        RectF otherRectF = new RectF(0, 0, getWidth() - getPaddingRight(), getHeight());
        // This clip also removes the right padding strip, so lines scrolled past it are cut at the
        // padding.
        canvas.clipRect(0, 0, getWidth(), getHeight());
        canvas.clipRect(otherRectF, Region.Op.INTERSECT);
    }

    private void drawXAxis(Canvas canvas) {
        int startY = getHeight() - mXAxisValueHeight - mLegendHeight;
        // The line is drawn to the full width, but the clip from drawYAxis cuts it at the right
        // padding.
        canvas.drawLine(mYAxisValueWidth, startY, getWidth(), startY, mYAxisPaint);


        for (int i = 0; i < mXAxisMax; i++) {
            // Label i uses the same x as point i of each series, scroll offset included, so labels
            // stay under their points while panning.
            float startX = mYAxisValueWidth + mScrollOffsetX + (mScaleGapX * i);
            float textHeight = Math.abs(mTextPaint.ascent() + mTextPaint.descent());
            canvas.drawText(MessageFormat.format("{0}{1}", i + 1, mXAxisUnit), startX, startY + textHeight + mXAxisTextMargin, mTextPaint);
        }
    }

    private void drawLegend(Canvas canvas) {
        int count = mLegendList.size();
        int textColor = mTextPaint.getColor();
        // top is the y of the current row's legend lines; the text baseline sits half a text
        // height below it.
        float top = getHeight() - mLegendHeight + mLegendMarginTop;
        float startX = getPaddingLeft();
        float textSize = mTextPaint.getTextSize();
        for (int i = 0; i < count; i++) {
            BaseLineEntry BaseLineEntry = mLegendList.get(i);
            mTextPaint.setColor(BaseLineEntry.getColor());
            mTextPaint.setTextSize(mLegendTextSize);
            float textHeight = Math.abs(mTextPaint.ascent() + mTextPaint.descent());
            float textWidth = mTextPaint.measureText(BaseLineEntry.getText());
            float textWidthHalf = textWidth / 2;

            // Every fifth item starts a new row at the left padding; for example, items 5 to 9
            // drop by mLegendMarginTop plus the text height.
            if (i % 5 == 0) {
                startX = getPaddingLeft();
                if (i != 0)
                    top += mLegendMarginTop + textHeight;
            }
            // Because text is centre aligned, startX moves by half the text width so the text's
            // left edge lands on the previous startX.
            startX += textWidthHalf;

            float textY = top + textHeight / 2;
            canvas.drawText(BaseLineEntry.getText(), startX, textY, mTextPaint);
            mLegendPaint.setPathEffect(BaseLineEntry.isDash() ? mDashPathEffect : null);
            mPointPaint.setStyle(BaseLineEntry.isDash() ? Paint.Style.STROKE : Paint.Style.FILL);
            mPointPaint.setColor(BaseLineEntry.getColor());
            mLegendPaint.setColor(BaseLineEntry.getColor());
            float lineStartX = startX + textWidthHalf + mLegendTextMargin;
            float lineStopX = lineStartX + mLegendLineLength;
            canvas.drawLine(lineStartX, top, lineStopX, top, mLegendPaint);
            float pointX = lineStartX + mLegendLineLength * 1f / 2;
            // A radius-10 marker is drawn at the middle of the legend line; for dashed items a
            // white radius-9 fill goes on top of the outline, leaving a hollow ring.
            canvas.drawCircle(pointX, top, 10, mPointPaint);

            if (BaseLineEntry.isDash()) {
                mPointPaint.setStyle(Paint.Style.FILL);
                mPointPaint.setColor(Color.WHITE);
                canvas.drawCircle(pointX, top, 9, mPointPaint);
                mPointPaint.setColor(Color.BLACK);
            }
            // Records the item's extent on the entry: from the text's left edge to the line end,
            // and from the line y down to the text baseline.
            BaseLineEntry.setStartX(startX - textWidth / 2);
            BaseLineEntry.setStopX(lineStopX);
            BaseLineEntry.setStartY(top);
            BaseLineEntry.setStopY(textY);

            startX = lineStopX + mLegendMargin;
        }
        // Restores the shared paints so axis and label text keep their colour and size.
        mTextPaint.setColor(textColor);
        mTextPaint.setTextSize(textSize);
        mPointPaint.setStyle(Paint.Style.FILL);
    }

    private void drawEntryLine(Canvas canvas, int entryParentPosition, List<? extends BaseLineEntry> entryList) {
        // With the cardinal number equal to the max this is 1, so one Y unit is exactly mScaleGapY
        // pixels.
        int yAxisSectionValue = mYAxisMaxValue / mYAxisCardinalNumber;
        int bottomY = getHeight() - mXAxisValueHeight - mLegendHeight;

        List<EntryPointF> pointFList = new ArrayList<>();
        EntryDashPath path = new EntryDashPath();
        for (int i = 0; i < entryList.size(); i++) {
            BaseLineEntry BaseLineEntry = entryList.get(i);
            float x = mYAxisValueWidth + (mScaleGapX * i);
            float y;
            if (BaseLineEntry.getPercent() >= 0) {
                // For example, with gap 25, min -4 and percent 3: y = bottom − 75 − 100 = bottom −
                // 175, the seventh step, which is labelled 3.
                y = bottomY - ((1f * mScaleGapY / yAxisSectionValue) * BaseLineEntry.getPercent()) + (mYAxisMinValue * mScaleGapY);
            } else {
                // For example, with percent -2 and min -4: y = bottom − 25 × 2 = bottom − 50, the
                // second step, which is labelled -2.
                y = bottomY - ((1f * mScaleGapY / yAxisSectionValue) * (Math.abs(mYAxisMinValue - BaseLineEntry.getPercent())));
            }
            // The stored x includes the scroll offset so it matches where the point is drawn, and
            // the two indices lead back to the entry.
            pointFList.add(new EntryPointF(x + mScrollOffsetX, y, entryParentPosition, i));
            if (i == 0) {
                path.dash = BaseLineEntry.isDash();
                path.color = BaseLineEntry.getColor();
                path.moveTo(mScrollOffsetX + x, y);
            } else {
                path.lineTo(mScrollOffsetX + x, y);
            }

            // Reassigned for every entry, so the last entry's id decides the whole series' alpha.
            path.alpha = !TextUtils.isEmpty(mHighlightEntryId) && !TextUtils.equals(mHighlightEntryId, BaseLineEntry.getEntryId()) ? 55 : 255;
        }
        // Dash style and colour come from the series' first entry.
        mEntryLinePaint.setPathEffect(path.dash ? mDashPathEffect : null);
        mEntryLinePaint.setColor(path.color);
        mEntryLinePaint.setAlpha(path.alpha);

        canvas.drawPath(path, mEntryLinePaint);
        int size = pointFList.size();
        for (int i = 0; i < size; i++) {
            PointF pointF = pointFList.get(i);
            mPointPaint.setStyle(path.dash ? Paint.Style.STROKE : Paint.Style.FILL);
            mPointPaint.setColor(path.color);
            mPointPaint.setAlpha(path.alpha);


            // A solid series with two or more points ends in a triangle; mLastCirclePointF then
            // holds the point just before it.
            if (i == size -1 && size != 1 && !path.dash) { // 画一个三角形代替圆点
                drawTriangle(canvas, pointF, mLastCirclePointF);
            } else { // 画一个圆点
                mLastCirclePointF = pointF;
                canvas.drawCircle(pointF.x, pointF.y, mEntryPointRadius, mPointPaint);
            }
            int color = mPointPaint.getColor();
            // Dashed series get a white fill one pixel smaller over the outlined circle, so their
            // points look hollow.
            if (path.dash) {
                mPointPaint.setColor(Color.WHITE);
                mPointPaint.setStyle(Paint.Style.FILL);
                canvas.drawCircle(pointF.x, pointF.y, this.mEntryPointRadius - 1, mPointPaint);
            }
            mPointPaint.setColor(color);
        }

        // Added after drawing, so hit order follows draw order across series.
        mEntryPointList.addAll(pointFList);
    }

    /**
     * 画三角形
     * @param canvas    画布
     * @param lastPointF 最后一个数据点
     * @param preLastPointF 最后一个数据点的上一个数据点（用来确定最后一个数据点三角形在竖直面的旋转角度）
     */
    private void drawTriangle(Canvas canvas, PointF lastPointF, PointF preLastPointF) {
        Path path = new Path();
        path.moveTo(lastPointF.x, lastPointF.y);
        // This builds an equilateral triangle with its tip on the point, pointing up before
        // rotation.
        float triangleHalfLength = (float) (mTriangleVerticalLineLength / Math.sqrt(3));
        path.lineTo(lastPointF.x + triangleHalfLength, lastPointF.y + mTriangleVerticalLineLength);
        path.lineTo(lastPointF.x - triangleHalfLength, lastPointF.y + mTriangleVerticalLineLength);
        path.close();
        float degrees;
        // The point lies lower, so the angle is measured from straight down; dx 50 and dy 50 give
        // 180 − 45 = 135°, turning the tip down-right.
        if (lastPointF.y > preLastPointF.y) { // 若最后一个数据点的y值大于前一个点的Y值，则用180度减去夹角（旋转角度为正判断为顺时针）
            degrees = 180 - (float) Math.toDegrees(Math.atan((lastPointF.x - preLastPointF.x) / (lastPointF.y - preLastPointF.y)));
        } else {
            // Rising or level: a rise of 50 with dx 50 gives 45°, and equal y makes the float
            // quotient infinite, giving 90° so the tip points right.
            degrees = (float) Math.toDegrees(Math.atan((lastPointF.x - preLastPointF.x) / (preLastPointF.y - lastPointF.y)));
        }
        // Save and restore confine the rotation to this triangle; the clip from drawYAxis stays in
        // force.
        int saveCount = canvas.save();
        canvas.rotate(degrees, lastPointF.x, lastPointF.y); // 以最后一个数据点为中心旋转画布
        canvas.drawPath(path, mPointPaint);
        canvas.restoreToCount(saveCount);
    }

    @Override
    public boolean onDown(MotionEvent e) {
        // Consuming the down event lets the detector go on to report scrolls.
        return true;
    }

    @Override
    public void onShowPress(MotionEvent e) {

    }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        // Taps are handled in onTouchEvent, not here.
        return false;
    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        // The total displacement since the down event decides whether the slop is passed, while
        // the step distanceX moves the offset.
        float distance = e2.getX() - e1.getX();
        // For example, gap 50, 20 labels, width 600 and right padding 20 give 1000 − 600 + 20 =
        // 420 px of scroll; narrower content gives 0.
        float scrollMax = Math.max(0f, mScaleGapX * mXAxisMax - getWidth() + getPaddingRight());
        if (Math.abs(distance) >= mTouchSlop) {
            // Keeps the parent from taking over the horizontal drag.
            getParent().requestDisallowInterceptTouchEvent(true);
            if (mLineEntry != null) {
                mEntryPointF = null;
                mLineEntry = null;
            }
            mClipCanvas = true;
            // distanceX is positive when the finger moves left, so subtracting it shifts the
            // content left.
            mScrollOffsetX += (-distanceX);
            // Clamping at 0 stops panning past the first point and turns clipping off again.
            if (mScrollOffsetX > 0) {
                mScrollOffsetX = 0;
                mClipCanvas = false;
            }
            if (mScrollOffsetX < -scrollMax)
                mScrollOffsetX = -scrollMax;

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
        // Flings are ignored, so panning stops when the finger lifts.
        return false;
    }

    /**
     * A drawn point that remembers which series and which entry it came from, so a tap can be
     * mapped back to its entry.
     */
    class EntryPointF extends PointF {

        private int entryParentPosition;
        private int entryPosition;

        public EntryPointF() {
            super();
        }

        public EntryPointF(float x, float y) {
            super(x, y);
        }

        public EntryPointF(float x, float y, int entryParentPosition, int entryPosition) {
            super(x, y);
            this.entryParentPosition = entryParentPosition;
            this.entryPosition = entryPosition;
        }

        public EntryPointF(Point p) {
            super(p);
        }

        public boolean contain(float touchX, float touchY) {
            // The touch box is a square of half-side mScaleGapY / 2, using integer division: gap
            // 25 gives 12, so the box is 24 px wide.
            int radius = mScaleGapY / 2;
            return touchX >= x - radius && touchX <= x +radius && touchY >= y - radius && touchY <= y + radius;
        }
    }

    /**
     * A path that also carries one series' dash flag, colour and alpha from building to drawing.
     */
    class EntryDashPath extends Path {
        private boolean dash;
        private int color;
        private int alpha;
    }
}
