/*
 * Draws a pie chart from a list of BasePie slices, each with a label line carrying two lines of
 * text, and reports which slice was tapped. Sizes, colors and the style come from XML attributes
 * in initAttrs; init then builds the paints from those values, so initAttrs must run first.
 * onSizeChanged fixes the center and bounding square, and onDraw walks the slices clockwise from
 * the top, saving each slice's start and sweep angles on the slice itself. Touch handling converts
 * a tap into an angle and asks each slice whether it contains it, so taps only match slices after
 * at least one draw.
 */
package com.zensarex.android.widget.chart;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import com.zensarex.android.widget.R;

import java.util.ArrayList;
import java.util.List;

public class PieChartView extends View {
  /**
   * Text size and margin defaults are converted to pixels with the current display metrics, so the
   * same value gives larger pixels on denser screens.
   */
  private static final int DEFAULT_TEXT_SIZE = 14;//SP
  private static final int DEFAULT_TEXT_MARGIN = 8;//DP
  private static final int DEFAULT_DIRECTIVE_LINE_WIDTH = 2;//DP
  /**
   * Style codes shared by the XML attribute default and the PieType enum values; 0 leaves a hole
   * in the middle, 1 does not.
   */
  private static final int DEFAULT_PIE_TYPE_STROKE = 0;
  private static final int DEFAULT_PIE_TYPE_FILL = 1;
  private static final int DEFAULT_POINT_RADIUS = 2;
  private static final int DEFAULT_PIE_LINE_LENGTH = 100;
  private static final int DEFAULT_POINT_MARGIN = 8;
  private static final int DEFAULT_PIE_CENTER_CIRCLE_RADIUS = 25;
  private static final int DEFAULT_TURNING_LINE_LENGTH = 15;

  /**
   * Owned by the view: setPieList copies entries in rather than keeping the caller's list.
   */
  private final List<BasePie> mPieList = new ArrayList<BasePie>();

  private float mDescPointMargin;
  private float mDescLineLength;
  private float mTextMargin;
  private int mTurningLineLength;
  private int mDescTextSize;
  private int mExtraTextSize;
  private int mDirectiveLineWidth;
  /**
   * Holds a style code, 0 or 1; getPieType indexes PieType.values() with it, so any other value
   * read from XML makes that call throw.
   */
  private int mPieType;
  private int mCenterCircleRadius;
  private int mCenterCircleColor;
  private int mPointRadius;
  private float mPieCenterX;
  private float mPieCenterY;
  /**
   * Fraction of half the shorter side used as the pie radius, kept within 0 to 1 by initAttrs.
   */
  private float mRadiusScale;
  private Paint mPiePaint;
  private Paint mLinePaint;
  private Paint mPointPaint;
  private Paint mDescPaint;
  private Paint mExtraPaint;
  private RectF mPieRectF;
  private Path mDirectiveLinePath;

  private OnPieAreaClickListener mOnPieAreaClickListener;

  public PieChartView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    initAttrs(context, attrs, defStyleAttr);
    init(context);
  }

  public PieChartView(Context context) {
    this(context, null);
  }

  public PieChartView(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  private void initAttrs(Context context, AttributeSet attrs, int defStyleAttr) {
    TypedArray typedArray =
        context.obtainStyledAttributes(attrs, R.styleable.PieChartView, defStyleAttr, 0);

    // Each dimension falls back to the dp or sp default converted to pixels when the attribute is
    // absent.
    mCenterCircleRadius =
        typedArray.getDimensionPixelSize(R.styleable.PieChartView_pieChartCenterCircleRadius,
            convertDp2Px(DEFAULT_PIE_CENTER_CIRCLE_RADIUS));

    mDescPointMargin =
        typedArray.getDimensionPixelSize(R.styleable.PieChartView_pieChartPointMargin,
            convertDp2Px(DEFAULT_POINT_MARGIN));
    mTextMargin =
        typedArray.getDimensionPixelSize(R.styleable.PieChartView_pieChartTextMargin,
            convertDp2Px(DEFAULT_TEXT_MARGIN));
    mDirectiveLineWidth =
        typedArray.getDimensionPixelSize(R.styleable.PieChartView_pieChartLineWidth,
            convertDp2Px(DEFAULT_DIRECTIVE_LINE_WIDTH));
    mDescTextSize =
        typedArray.getDimensionPixelSize(R.styleable.PieChartView_pieChartDescTextSize,
            convertSp2Px(DEFAULT_TEXT_SIZE));
    mExtraTextSize =
        typedArray.getDimensionPixelSize(R.styleable.PieChartView_pieChartExtraTextSize,
            convertSp2Px(DEFAULT_TEXT_SIZE));
    mPieType =
        typedArray.getInt(R.styleable.PieChartView_pieChartStyle, DEFAULT_PIE_TYPE_STROKE);
    mPointRadius =
        typedArray.getDimensionPixelSize(R.styleable.PieChartView_pieChartPointRadius,
            convertDp2Px(DEFAULT_POINT_RADIUS));
    mDescLineLength =
        typedArray.getDimensionPixelSize(R.styleable.PieChartView_pieChartLineLength,
            convertDp2Px(DEFAULT_PIE_LINE_LENGTH));
    mTurningLineLength =
        typedArray.getDimensionPixelSize(R.styleable.PieChartView_pieChartTurningLineLength,
            convertDp2Px(DEFAULT_TURNING_LINE_LENGTH));

    mCenterCircleColor =
        typedArray.getColor(R.styleable.PieChartView_pieChartCenterCircleColor, Color.WHITE);
    mRadiusScale =
        typedArray.getFloat(R.styleable.PieChartView_pieChartRadiusScale, 0.5f);

    // A scale outside 0 to 1 would make the pie larger than the view or inverted, so it is reset
    // to the default.
    if (mRadiusScale < 0.0f || mRadiusScale > 1.0f) {
      mRadiusScale = 0.5f;
    }

    // The TypedArray is recycled only after every attribute has been read; reading after recycle
    // is not allowed.
    typedArray.recycle();
  }

  /**
   * Truncates toward zero, e.g. 2dp at density 1.5 gives 3.0 and returns 3, while 8dp at density
   * 1.75 gives 14.
   */
  public int convertDp2Px(float dpVal) {
    return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dpVal,
        getResources().getDisplayMetrics());
  }

  public int convertSp2Px(float dpVal) {
    return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, dpVal,
        getResources().getDisplayMetrics());
  }

  /**
   * Returns the live list, so changes made through it are not drawn until something else
   * invalidates the view.
   */
  public List<BasePie> getPieList() {
    return mPieList;
  }

  public void setPieList(List<BasePie> pieList) {
    mPieList.clear();
    mPieList.addAll(pieList);
    invalidate();
  }

  public float getDescPointMargin() {
    return mDescPointMargin;
  }

  public void setDescPointMargin(float descPointMargin) {
    this.mDescPointMargin = descPointMargin;
    invalidate();
  }

  public float getDescLineLength() {
    return mDescLineLength;
  }

  public void setDescLineLength(float descLineLength) {
    this.mDescLineLength = descLineLength;
    invalidate();
  }

  public float getTextMargin() {
    return mTextMargin;
  }

  public void setTextMargin(float textMargin) {
    this.mTextMargin = textMargin;
    invalidate();
  }

  public int getDirectiveLineWidth() {
    return mDirectiveLineWidth;
  }

  /**
   * The width is also pushed into the cached line paint, because init read it only once.
   */
  public void setDirectiveLineWidth(int directiveLineWidth) {
    this.mDirectiveLineWidth = directiveLineWidth;
    mLinePaint.setStrokeWidth(directiveLineWidth);
    invalidate();
  }

  public int getDescTextSize() {
    return mDescTextSize;
  }

  public void setDescTextSize(int descTextSize) {
    this.mDescTextSize = descTextSize;
    mDescPaint.setTextSize(descTextSize);
    invalidate();
  }

  public int getExtraTextSize() {
    return mExtraTextSize;
  }

  public void setExtraTextSize(int extraTextSize) {
    this.mExtraTextSize = extraTextSize;
    mExtraPaint.setTextSize(extraTextSize);
    invalidate();
  }

  public int getPointRadius() {
    return mPointRadius;
  }

  /**
   * The radius is read at draw time, so invalidating is enough here.
   */
  public void setPointRadius(int pointRadius) {
    this.mPointRadius = pointRadius;
    invalidate();
  }

  public PieType getPieType() {
    return PieType.values()[mPieType];
  }

  public void setPieType(PieType pieType) {
    this.mPieType = pieType.value();
    mPiePaint.setStyle(Paint.Style.FILL);
    invalidate();
  }

  private void init(Context context) {
    // init paint
    mPiePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    mPiePaint.setStyle(Paint.Style.FILL);

    mPointPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    mPointPaint.setStyle(Paint.Style.FILL);

    mLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    mLinePaint.setStyle(Paint.Style.STROKE);
    mLinePaint.setStrokeWidth(mDirectiveLineWidth);

    mDescPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    mDescPaint.setStyle(Paint.Style.FILL);
    mDescPaint.setTextSize(mDescTextSize);
    mDescPaint.setTextAlign(Paint.Align.CENTER);

    mExtraPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    mExtraPaint.setStyle(Paint.Style.FILL);
    mExtraPaint.setTextSize(mExtraTextSize);
    mExtraPaint.setTextAlign(Paint.Align.CENTER);

    mPieRectF = new RectF();
    mDirectiveLinePath = new Path();
  }

  public OnPieAreaClickListener getOnPieAreaClickListener() {
    return mOnPieAreaClickListener;
  }

  public void setOnPieAreaClickListener(OnPieAreaClickListener onPieAreaClickListener) {
    this.mOnPieAreaClickListener = onPieAreaClickListener;
  }

  @Override
  protected void onSizeChanged(int w, int h, int oldw, int oldh) {
    super.onSizeChanged(w, h, oldw, oldh);
    // Example: a 400 by 600 view with scale 0.5 gets radius 400 / 2 * 0.5 = 100 and bounds 100,
    // 200, 300, 400.
    mPieCenterX = w * 1.0f / 2.0f;
    mPieCenterY = h * 1.0f / 2.0f;
    float pieRadius = Math.min(w, h) * 1.0f / 2.0f * mRadiusScale;
    mPieRectF.set(mPieCenterX - pieRadius, mPieCenterY - pieRadius, mPieCenterX + pieRadius,
        mPieCenterY + pieRadius);
  }

  @Override
  public boolean onTouchEvent(MotionEvent event) {
    // Returning true claims the whole gesture so ACTION_UP is delivered; the click is fired on
    // down and hit-testing waits for up.
    switch (event.getAction()) {
      case MotionEvent.ACTION_DOWN:
        performClick();
        break;
      case MotionEvent.ACTION_UP:
        handlerClick(event.getX(), event.getY());
        break;
    }
    return true;
  }

  /**
   * Only the first slice in list order whose range holds the angle is reported; nothing happens
   * outside the pie or without a listener.
   */
  private void handlerClick(float eventX, float eventY) {
    if (effectiveTouchArea(eventX, eventY)) {
      int angle = calculateTouchAngle(eventX, eventY);

      for (int i = 0; i < mPieList.size(); i++) {
        BasePie pie = mPieList.get(i);
        if (pie.containsAngle(angle) && mOnPieAreaClickListener != null) {
          mOnPieAreaClickListener.onPieAreaClick(pie);
          break;
        }
      }
    }
  }

  /**
   * Example with radius 100 and center radius 25: a tap 10 pixels from the center counts for FILL
   * but not for STROKE, and one 120 pixels out never counts.
   */
  private boolean effectiveTouchArea(float eventX, float eventY) {
    float outR = mPieRectF.width() / 2.0f;
    // the stroke style leaves the center circle uncovered
    float inR = mCenterCircleRadius;
    float distance = (float) Math.sqrt(Math.pow(eventY - mPieCenterY, 2) + Math.pow(eventX - mPieCenterX, 2));
    if (mPieType == DEFAULT_PIE_TYPE_FILL) {
      return distance <= outR;
    } else {
      return distance <= outR && distance >= inR;
    }
  }

  /**
   * Returns degrees in canvas orientation, 0 at three o'clock growing clockwise because y points
   * down. Example: offset (+10, -10) gives atan(-1) = -45, then +360 gives 315; offset (-10, +10)
   * gives -45 + 180 = 135.
   */
  private int calculateTouchAngle(float eventX, float eventY) {
    float k = (eventY - mPieCenterY) / (eventX - mPieCenterX);
    int angle = (int) Math.toDegrees(Math.atan(k));

    // atan only covers -90 to 90, so taps left of center add 180 and upper-right taps add 360 to
    // land in 0 to 360.
    if (eventX < mPieCenterX) {
      angle = angle + 180;
    } else if (eventY < mPieCenterY) {
      angle = angle + 360;
    }

    return angle;
  }

  @Override
  public boolean performClick() {
    return super.performClick();
  }

  @Override
  protected void onDraw(Canvas canvas) {
    super.onDraw(canvas);
    // Slices start at -90, twelve o'clock, and advance clockwise by percent times 360, e.g. 0.25
    // sweeps 90 degrees.
    float perAngle = 0;
    float currentStartAngle = -90;

    for (int i = 0; i < mPieList.size(); i++) {
      BasePie pie = mPieList.get(i);
      perAngle = pie.getPercent() * 360;
      mPiePaint.setColor(pie.getColor());

      // The line and point take their color from mPiePaint before drawCenterCircle overwrites it,
      // and the next slice resets the color at the top of the loop.
      drawPie(canvas, currentStartAngle, perAngle, pie);
      drawPointLine(canvas, currentStartAngle, perAngle, pie);
      // Redrawing the center circle after every slice keeps the hole on top of each new wedge.
      drawCenterCircle(canvas);

      currentStartAngle += perAngle;
    }
  }

  private void drawPie(Canvas canvas, float currentStartAngle, float perAngle, BasePie pie) {
    // These saved angles are what containsAngle later tests against, so clicks depend on this
    // having run.
    pie.setStartAngle(currentStartAngle);
    pie.setSweepAngle(perAngle);
    canvas.drawArc(mPieRectF, currentStartAngle, perAngle, true, mPiePaint);
  }

  private void drawPointLine(Canvas canvas, float currentStartAngle, float perAngle, BasePie pie) {
    mDirectiveLinePath.reset();

    // The marker sits mDescPointMargin outside the rim on the slice's middle angle; the turning
    // point is mTurningLineLength farther along that radius.
    float w = mPieRectF.width() * 1.0f / 2.0f + mDescPointMargin;
    float angle = currentStartAngle + perAngle * 1.0f / 2.0f;
    float pX = (float) (mPieRectF.centerX() + w * Math.cos(angle * Math.PI / 180.0f));
    float pY = (float) (mPieRectF.centerY() + w * Math.sin(angle * Math.PI / 180.0f));

    float pX1 = (float) (mPieRectF.centerX() + (mTurningLineLength + w) * Math.cos(angle * Math.PI / 180.0f));
    float pY1 = (float) (mPieRectF.centerY() + (mTurningLineLength + w) * Math.sin(angle * Math.PI / 180.0f));

    mDirectiveLinePath.moveTo(pX, pY);
    mDirectiveLinePath.lineTo(pX1, pY1);

    mPointPaint.setColor(mPiePaint.getColor());
    mLinePaint.setColor(mPiePaint.getColor());
    drawPoint(canvas, pX, pY);

    float descTextHeight = mDescPaint.descent() - mDescPaint.ascent();
    mDescPaint.setColor(pie.getColor());
    mExtraPaint.setColor(pie.getColor());

    // Mid-angles above -90 and up to 90 lie on the right half, so the horizontal segment runs
    // right; since angles range up to 270, the rest run left.
    if (angle > -90 && angle <= 90) {
      mDirectiveLinePath.lineTo(pX1 + mDescLineLength, pY1);
      drawDirectiveLine(canvas, mDirectiveLinePath);
      // Both texts are centered on the horizontal segment's midpoint; the extra text sits
      // mTextMargin above the line and the description one text height plus half a margin below
      // it.
      float descX = (mDescLineLength / 2.0f) + pX1;
      drawPieDesc(canvas, descX, pY1 + descTextHeight + mTextMargin / 2.0f, pie);
      drawPieExtra(canvas, descX, pY1 - mTextMargin, pie);
    } else {
      mDirectiveLinePath.lineTo(pX1 - mDescLineLength, pY1);
      drawDirectiveLine(canvas, mDirectiveLinePath);
      float descX = pX1 - (mDescLineLength / 2.0f);
      drawPieDesc(canvas, descX, pY1 + descTextHeight + mTextMargin / 2.0f, pie);
      drawPieExtra(canvas, descX, pY1 - mTextMargin, pie);
    }
  }

  private void drawCenterCircle(Canvas canvas) {
    // Only the STROKE style draws the covering circle, matching the ring that effectiveTouchArea
    // accepts.
    if (mPieType == DEFAULT_PIE_TYPE_STROKE) {
      mPiePaint.setColor(mCenterCircleColor);
      canvas.drawCircle(mPieRectF.centerX(), mPieRectF.centerY(), mCenterCircleRadius, mPiePaint);
    }
  }

  private void drawDirectiveLine(Canvas canvas, Path path) {
    canvas.drawPath(path, mLinePaint);
  }

  private void drawPoint(Canvas canvas, float pX, float pY) {
    canvas.drawCircle(pX, pY, mPointRadius, mPointPaint);
  }

  private void drawPieDesc(Canvas canvas, float pX, float pY, BasePie pie) {
    canvas.drawText(pie.getDesc(), pX, pY, mDescPaint);
  }

  private void drawPieExtra(Canvas canvas, float pX, float pY, BasePie pie) {
    canvas.drawText(pie.getExtra(), pX, pY, mExtraPaint);
  }

  public interface OnPieAreaClickListener {
    void onPieAreaClick(BasePie pie);
  }

  public enum PieType {
    /**
     * The stored codes also double as positions in values(), which getPieType relies on.
     */
    STROKE(PieChartView.DEFAULT_PIE_TYPE_STROKE),
    FILL(PieChartView.DEFAULT_PIE_TYPE_FILL);

    private int type;

    PieType(int type) {
      this.type = type;
    }

    public int value() {
      return type;
    }
  }
}
