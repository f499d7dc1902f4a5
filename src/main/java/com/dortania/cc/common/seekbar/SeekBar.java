/*
 * Holds the look and state of one slider thumb and draws the thumb with an optional value box
 * beside it. A caller sets value and the activate flag, then calls draw with the thumb's centre.
 * draw asks isShowIndicator whether to paint the box, sizes it from getIndicatorText through the
 * two measure methods, places it by orientation, then paints the thumb as the drawable or a
 * default white circle. One Paint and one RectF are shared by measuring and drawing, so each step
 * sets the text size, style and colour it needs before use. Default sizes are dp values converted
 * with Utils.dp2px.
 */
package com.dortania.cc.common.seekbar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

import java.text.DecimalFormat;

/**
 * One thumb of a RangeSeekBar with its value indicator: a box that shows the value (through the
 * decimal format) above the thumb, or left of it on a vertical bar.
 */
public class SeekBar {
    /**
     * Show modes read by isShowIndicator; any other stored value falls to its default branch and
     * acts like INDICATOR_SHOW_WHEN_TOUCH.
     */
    static final int INDICATOR_SHOW_WHEN_TOUCH = 0;
    static final int INDICATOR_ALWAYS_HIDE = 1;
    static final int INDICATOR_ALWAYS_SHOW_AFTER_TOUCH = 2;
    static final int INDICATOR_ALWAYS_SHOW = 3;

    private int indicatorShowMode = INDICATOR_SHOW_WHEN_TOUCH;
    /** Zero or less: as high as the text and the paddings. */
    private int indicatorHeight = -1;
    /** Zero or less: as wide as the text and the paddings. */
    private int indicatorWidth = -1;
    private int indicatorMargin;
    private int indicatorTextSize;
    private int indicatorTextColor = Color.WHITE;
    private int indicatorBackgroundColor = 0xFF4BD962;
    private int indicatorPaddingLeft;
    private int indicatorPaddingRight;
    private int indicatorPaddingTop;
    private int indicatorPaddingBottom;
    private float indicatorRadius;
    private int thumbWidth;
    private int thumbHeight;
    private Drawable thumbDrawable;
    private boolean isVisible = true;
    private DecimalFormat indicatorTextDecimalFormat;

    float value;
    /**
     * In show-when-touch mode the indicator is shown exactly while this is true.
     */
    boolean isActivate;
    /**
     * Latched true by setActivate(true) and never cleared in this class, so
     * INDICATOR_ALWAYS_SHOW_AFTER_TOUCH keeps the box after the first activation.
     */
    private boolean isTouched;
    /**
     * Shared by measuring and drawing; each use sets the attributes it relies on first, because
     * the previous call may have left another text size, style or colour.
     */
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();

    SeekBar(Context context) {
        // Defaults in dp; at density 2.0, for example, the text is 28 px and the thumb 52 by 52
        // px.
        indicatorTextSize = Utils.dp2px(context, 14);
        indicatorMargin = Utils.dp2px(context, 4);
        indicatorPaddingLeft = indicatorPaddingRight = Utils.dp2px(context, 6);
        indicatorPaddingTop = indicatorPaddingBottom = Utils.dp2px(context, 4);
        thumbWidth = thumbHeight = Utils.dp2px(context, 26);
    }

    void setActivate(boolean activate) {
        isActivate = activate;
        if (activate) {
            isTouched = true;
        }
    }

    boolean isShowIndicator() {
        switch (indicatorShowMode) {
            case INDICATOR_ALWAYS_HIDE:
                return false;
            case INDICATOR_ALWAYS_SHOW_AFTER_TOUCH:
                return isTouched;
            case INDICATOR_ALWAYS_SHOW:
                return true;
            default:
                return isActivate;
        }
    }

    String getIndicatorText() {
        // Without a format, String.valueOf turns 3 into "3.0"; after
        // setIndicatorTextDecimalFormat("0") the same value reads "3".
        return indicatorTextDecimalFormat == null ? String.valueOf(value) : indicatorTextDecimalFormat.format(value);
    }

    int getIndicatorBoxWidth() {
        if (indicatorWidth > 0) {
            return indicatorWidth;
        }
        // Text size is set before measuring because draw may have left a different size on the
        // shared paint.
        paint.setTextSize(indicatorTextSize);
        // Example: text measuring 23.4 px with 12 px padding on each side gives 24 + 12 + 12 = 48.
        return (int) Math.ceil(paint.measureText(getIndicatorText())) + indicatorPaddingLeft + indicatorPaddingRight;
    }

    int getIndicatorBoxHeight() {
        if (indicatorHeight > 0) {
            return indicatorHeight;
        }
        paint.setTextSize(indicatorTextSize);
        Paint.FontMetrics fm = paint.getFontMetrics();
        // ascent is negative, so descent - ascent is the full line height; ascent -26 and descent
        // 7 give 33, plus 8 + 8 padding = 49.
        return (int) Math.ceil(fm.descent - fm.ascent) + indicatorPaddingTop + indicatorPaddingBottom;
    }

    /** Draws the thumb centred on (cx, cy) and, when shown, the indicator beside it. */
    void draw(Canvas canvas, float cx, float cy, boolean vertical) {
        // A hidden thumb draws neither its indicator nor itself.
        if (!isVisible) {
            return;
        }
        if (isShowIndicator()) {
            float boxWidth = getIndicatorBoxWidth();
            float boxHeight = getIndicatorBoxHeight();
            if (vertical) {
                // Vertical: the box's right edge sits margin left of the thumb's left edge,
                // centred on cy; cx 100, thumb 52 and margin 8 give right = 66.
                float right = cx - thumbWidth / 2f - indicatorMargin;
                rect.set(right - boxWidth, cy - boxHeight / 2f, right, cy + boxHeight / 2f);
            } else {
                // Horizontal: the box's bottom sits margin above the thumb's top edge, centred on
                // cx.
                float bottom = cy - thumbHeight / 2f - indicatorMargin;
                rect.set(cx - boxWidth / 2f, bottom - boxHeight, cx + boxWidth / 2f, bottom);
            }
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(indicatorBackgroundColor);
            canvas.drawRoundRect(rect, indicatorRadius, indicatorRadius, paint);
            paint.setColor(indicatorTextColor);
            paint.setTextSize(indicatorTextSize);
            paint.setTextAlign(Paint.Align.CENTER);
            Paint.FontMetrics fm = paint.getFontMetrics();
            // Midpoint of the padded area; with Align.CENTER the text stays centred in it even
            // when left and right paddings differ.
            float textX = (rect.left + indicatorPaddingLeft + rect.right - indicatorPaddingRight) / 2f;
            // Baseline is the padded centre minus the midpoint of ascent and descent; with ascent
            // -26 and descent 7 it lies 9.5 below centre, so the glyphs sit centred.
            float textY = (rect.top + indicatorPaddingTop + rect.bottom - indicatorPaddingBottom) / 2f
                    - (fm.ascent + fm.descent) / 2f;
            canvas.drawText(getIndicatorText(), textX, textY, paint);
        }
        // Bounds are truncated to whole pixels, so the drawable can sit up to a pixel off the
        // exact centre.
        int left = (int) (cx - thumbWidth / 2f);
        int top = (int) (cy - thumbHeight / 2f);
        if (thumbDrawable != null) {
            thumbDrawable.setBounds(left, top, left + thumbWidth, top + thumbHeight);
            thumbDrawable.draw(canvas);
        } else {
            // Default thumb uses half the smaller side, so a non-square size still gives a round
            // thumb.
            float radius = Math.min(thumbWidth, thumbHeight) / 2f;
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(Color.WHITE);
            canvas.drawCircle(cx, cy, radius, paint);
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(2);
            paint.setColor(Color.LTGRAY);
            // The 2 px stroke is centred on radius - 1, so it covers radius - 2 to radius and
            // stays inside the filled circle's edge.
            canvas.drawCircle(cx, cy, radius - 1, paint);
        }
    }

    public void setIndicatorTextDecimalFormat(String formatPattern) {
        // The pattern is parsed here; DecimalFormat throws IllegalArgumentException on a bad
        // pattern before the field is assigned, so the previous format stays.
        indicatorTextDecimalFormat = new DecimalFormat(formatPattern);
    }

    public int getIndicatorShowMode() {
        return indicatorShowMode;
    }

    public void setIndicatorShowMode(int indicatorShowMode) {
        // Not range-checked; values other than the four constants behave as show-when-touch.
        this.indicatorShowMode = indicatorShowMode;
    }

    public int getIndicatorHeight() {
        return indicatorHeight;
    }

    public void setIndicatorHeight(int indicatorHeight) {
        // A value above zero fixes the box height and text is not scaled to fit it; zero or less
        // returns to measuring.
        this.indicatorHeight = indicatorHeight;
    }

    public int getIndicatorWidth() {
        return indicatorWidth;
    }

    public void setIndicatorWidth(int indicatorWidth) {
        // A value above zero fixes the box width and text is not scaled to fit it; zero or less
        // returns to measuring.
        this.indicatorWidth = indicatorWidth;
    }

    public int getIndicatorMargin() {
        return indicatorMargin;
    }

    public void setIndicatorMargin(int indicatorMargin) {
        this.indicatorMargin = indicatorMargin;
    }

    public int getIndicatorTextSize() {
        return indicatorTextSize;
    }

    public void setIndicatorTextSize(int indicatorTextSize) {
        this.indicatorTextSize = indicatorTextSize;
    }

    public int getIndicatorTextColor() {
        return indicatorTextColor;
    }

    public void setIndicatorTextColor(int indicatorTextColor) {
        this.indicatorTextColor = indicatorTextColor;
    }

    public int getIndicatorBackgroundColor() {
        return indicatorBackgroundColor;
    }

    public void setIndicatorBackgroundColor(int indicatorBackgroundColor) {
        this.indicatorBackgroundColor = indicatorBackgroundColor;
    }

    public int getIndicatorPaddingLeft() {
        return indicatorPaddingLeft;
    }

    public void setIndicatorPaddingLeft(int indicatorPaddingLeft) {
        this.indicatorPaddingLeft = indicatorPaddingLeft;
    }

    public int getIndicatorPaddingRight() {
        return indicatorPaddingRight;
    }

    public void setIndicatorPaddingRight(int indicatorPaddingRight) {
        this.indicatorPaddingRight = indicatorPaddingRight;
    }

    public int getIndicatorPaddingTop() {
        return indicatorPaddingTop;
    }

    public void setIndicatorPaddingTop(int indicatorPaddingTop) {
        this.indicatorPaddingTop = indicatorPaddingTop;
    }

    public int getIndicatorPaddingBottom() {
        return indicatorPaddingBottom;
    }

    public void setIndicatorPaddingBottom(int indicatorPaddingBottom) {
        this.indicatorPaddingBottom = indicatorPaddingBottom;
    }

    public float getIndicatorRadius() {
        return indicatorRadius;
    }

    public void setIndicatorRadius(float indicatorRadius) {
        this.indicatorRadius = indicatorRadius;
    }

    public int getThumbWidth() {
        return thumbWidth;
    }

    public void setThumbWidth(int thumbWidth) {
        // Also moves the indicator, which draw places relative to the thumb's edge on a vertical
        // bar.
        this.thumbWidth = thumbWidth;
    }

    public int getThumbHeight() {
        return thumbHeight;
    }

    public void setThumbHeight(int thumbHeight) {
        // Also moves the indicator, which draw places relative to the thumb's top on a horizontal
        // bar.
        this.thumbHeight = thumbHeight;
    }

    public Drawable getThumbDrawable() {
        return thumbDrawable;
    }

    public void setThumbDrawable(Drawable thumbDrawable) {
        // When non-null, replaces the default circle and is stretched to thumbWidth by
        // thumbHeight.
        this.thumbDrawable = thumbDrawable;
    }

    public boolean isVisible() {
        return isVisible;
    }

    public void setVisible(boolean visible) {
        isVisible = visible;
    }
}
