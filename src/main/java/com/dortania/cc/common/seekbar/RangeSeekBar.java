package com.dortania.cc.common.seekbar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * A slider between minProgress and maxProgress with a left thumb and, in range mode, a right one;
 * each thumb has a value indicator, and tick mark texts are spread along the track.
 * <p>
 * seekBarMode: 2 range, any other single (left thumb only); a hidden right thumb also makes it
 * single. gravity: where the track sits across the bar,
 * 0 top, 1 bottom, 2 centre. tickMarkMode: 0 each text centred on its mark, 1 the same but kept
 * inside the bar. tickMarkGravity: the side of the track the texts go, 0 before (above, or left
 * of a vertical bar), 1 on it, 2 after. indicatorShowMode (on the thumbs): 0 while touched,
 * 1 never, 2 after the first touch, 3 always.
 */
public class RangeSeekBar extends View {
    private static final int SEEKBAR_MODE_RANGE = 2;
    private static final int GRAVITY_TOP = 0;
    private static final int GRAVITY_BOTTOM = 1;
    private static final int TICK_MARK_MODE_OTHER = 1;
    private static final int TICK_MARK_GRAVITY_BEFORE = 0;
    private static final int TICK_MARK_GRAVITY_ON = 1;

    private int seekBarMode = SEEKBAR_MODE_RANGE;
    private int gravity = 2;
    private int progressHeight;
    private float progressRadius;
    private int progressColor = 0xFF4BD962;
    private int progressDefaultColor = 0xFFD7D7D7;
    private int tickMarkTextColor = 0xFF999999;
    private int tickMarkTextSize;
    private int tickMarkTextMargin;
    private int tickMarkMode;
    private int tickMarkGravity = 2;
    private CharSequence[] tickMarkTextArray;
    private String indicatorTextDecimalFormat = "0";
    private float minProgress = 0;
    private float maxProgress = 100;

    private final SeekBar leftSeekBar;
    private final SeekBar rightSeekBar;
    private SeekBar currTouchSeekBar;
    private OnRangeChangedListener onRangeChangedListener;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();

    public RangeSeekBar(Context context) {
        this(context, null);
    }

    public RangeSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        progressHeight = Utils.dp2px(context, 2);
        tickMarkTextSize = Utils.dp2px(context, 12);
        tickMarkTextMargin = Utils.dp2px(context, 7);
        leftSeekBar = new SeekBar(context);
        rightSeekBar = new SeekBar(context);
        leftSeekBar.setIndicatorTextDecimalFormat(indicatorTextDecimalFormat);
        rightSeekBar.setIndicatorTextDecimalFormat(indicatorTextDecimalFormat);
        leftSeekBar.value = minProgress;
        rightSeekBar.value = maxProgress;
    }

    /** Vertical bars run from the bottom (minProgress) to the top. */
    protected boolean isVertical() {
        return false;
    }

    private boolean isRange() {
        return seekBarMode == SEEKBAR_MODE_RANGE && rightSeekBar.isVisible();
    }

    // ---------------------------------------------------------------- geometry

    /** The thumbs' extent along the track, and across it. */
    private float thumbAlong() {
        return Math.max(extentAlong(leftSeekBar), extentAlong(rightSeekBar));
    }

    private float extentAlong(SeekBar seekBar) {
        return isVertical() ? seekBar.getThumbHeight() : seekBar.getThumbWidth();
    }

    private float bandAcross() {
        float thumb = isVertical() ? Math.max(leftSeekBar.getThumbWidth(), rightSeekBar.getThumbWidth())
                : Math.max(leftSeekBar.getThumbHeight(), rightSeekBar.getThumbHeight());
        return Math.max(thumb, progressHeight);
    }

    /** Where minProgress lies along the track (x, or y on a vertical bar). */
    private float trackStart() {
        return isVertical() ? getHeight() - getPaddingBottom() - thumbAlong() / 2f
                : getPaddingLeft() + thumbAlong() / 2f;
    }

    private float trackEnd() {
        return isVertical() ? getPaddingTop() + thumbAlong() / 2f
                : getWidth() - getPaddingRight() - thumbAlong() / 2f;
    }

    private float valueToPosition(float value) {
        float range = maxProgress - minProgress;
        float fraction = range == 0 ? 0 : (value - minProgress) / range;
        return trackStart() + fraction * (trackEnd() - trackStart());
    }

    private float positionToValue(float position) {
        float length = trackEnd() - trackStart();
        float fraction = length == 0 ? 0 : (position - trackStart()) / length;
        fraction = Math.max(0, Math.min(1, fraction));
        return minProgress + fraction * (maxProgress - minProgress);
    }

    private float indicatorSpace() {
        float space = 0;
        for (SeekBar seekBar : new SeekBar[]{leftSeekBar, rightSeekBar}) {
            if (seekBar.getIndicatorShowMode() != SeekBar.INDICATOR_ALWAYS_HIDE) {
                float box = isVertical() ? seekBar.getIndicatorBoxWidth() : seekBar.getIndicatorBoxHeight();
                space = Math.max(space, box + seekBar.getIndicatorMargin());
            }
        }
        return space;
    }

    private float tickMarkSpace() {
        if (tickMarkTextArray == null || tickMarkTextArray.length == 0 || tickMarkGravity == TICK_MARK_GRAVITY_ON) {
            return 0;
        }
        paint.setTextSize(tickMarkTextSize);
        float text = 0;
        if (isVertical()) {
            for (CharSequence s : tickMarkTextArray) {
                text = Math.max(text, s == null ? 0 : paint.measureText(s.toString()));
            }
        } else {
            Paint.FontMetrics fm = paint.getFontMetrics();
            text = fm.descent - fm.ascent;
        }
        return tickMarkTextMargin + text;
    }

    /** The centre line of the track, across the bar (y, or x on a vertical bar). */
    private float bandCentre() {
        float before = indicatorSpace();
        float after = 0;
        if (tickMarkGravity == TICK_MARK_GRAVITY_BEFORE) {
            before += tickMarkSpace();
        } else {
            after = tickMarkSpace();
        }
        float start = (isVertical() ? getPaddingLeft() : getPaddingTop()) + before;
        float end = (isVertical() ? getWidth() - getPaddingRight() : getHeight() - getPaddingBottom()) - after;
        float band = bandAcross();
        if (gravity == GRAVITY_TOP) {
            return start + band / 2f;
        } else if (gravity == GRAVITY_BOTTOM) {
            return end - band / 2f;
        }
        return (start + end) / 2f;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int across = (int) Math.ceil(indicatorSpace() + bandAcross() + tickMarkSpace());
        int along = Utils.dp2px(getContext(), 200);
        if (isVertical()) {
            setMeasuredDimension(resolveSize(across + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
                    resolveSize(along, heightMeasureSpec));
        } else {
            setMeasuredDimension(resolveSize(along, widthMeasureSpec),
                    resolveSize(across + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
        }
    }

    /** A rectangle from a to b along the track and from c to d across it, on screen. */
    private RectF axisRect(float a, float b, float c, float d) {
        if (isVertical()) {
            rect.set(Math.min(c, d), Math.min(a, b), Math.max(c, d), Math.max(a, b));
        } else {
            rect.set(Math.min(a, b), Math.min(c, d), Math.max(a, b), Math.max(c, d));
        }
        return rect;
    }

    // ---------------------------------------------------------------- drawing

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float centre = bandCentre();
        float half = progressHeight / 2f;
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(progressDefaultColor);
        canvas.drawRoundRect(axisRect(trackStart(), trackEnd(), centre - half, centre + half),
                progressRadius, progressRadius, paint);
        float leftPos = valueToPosition(leftSeekBar.value);
        float from = isRange() ? leftPos : trackStart();
        float to = isRange() ? valueToPosition(rightSeekBar.value) : leftPos;
        paint.setColor(progressColor);
        canvas.drawRoundRect(axisRect(from, to, centre - half, centre + half), progressRadius, progressRadius, paint);

        drawTickMarkTexts(canvas, centre);

        drawSeekBar(canvas, leftSeekBar, leftPos, centre);
        if (seekBarMode == SEEKBAR_MODE_RANGE) {
            drawSeekBar(canvas, rightSeekBar, valueToPosition(rightSeekBar.value), centre);
        }
    }

    private void drawSeekBar(Canvas canvas, SeekBar seekBar, float position, float centre) {
        if (isVertical()) {
            seekBar.draw(canvas, centre, position, true);
        } else {
            seekBar.draw(canvas, position, centre, false);
        }
    }

    private void drawTickMarkTexts(Canvas canvas, float centre) {
        if (tickMarkTextArray == null || tickMarkTextArray.length == 0) {
            return;
        }
        paint.setTextSize(tickMarkTextSize);
        paint.setColor(tickMarkTextColor);
        Paint.FontMetrics fm = paint.getFontMetrics();
        float textHeight = fm.descent - fm.ascent;
        float band = bandAcross() / 2f;
        int count = tickMarkTextArray.length;
        for (int i = 0; i < count; i++) {
            if (tickMarkTextArray[i] == null) {
                continue;
            }
            String text = tickMarkTextArray[i].toString();
            float textWidth = paint.measureText(text);
            float position = trackStart() + (count == 1 ? 0 : (float) i / (count - 1)) * (trackEnd() - trackStart());
            float x;
            float y;
            if (isVertical()) {
                paint.setTextAlign(Paint.Align.LEFT);
                if (tickMarkGravity == TICK_MARK_GRAVITY_BEFORE) {
                    x = centre - band - tickMarkTextMargin - textWidth;
                } else if (tickMarkGravity == TICK_MARK_GRAVITY_ON) {
                    x = centre - textWidth / 2f;
                } else {
                    x = centre + band + tickMarkTextMargin;
                }
                float middle = position;
                if (tickMarkMode == TICK_MARK_MODE_OTHER) {
                    middle = Math.max(getPaddingTop() + textHeight / 2f,
                            Math.min(middle, getHeight() - getPaddingBottom() - textHeight / 2f));
                }
                y = middle - (fm.ascent + fm.descent) / 2f;
            } else {
                paint.setTextAlign(Paint.Align.LEFT);
                x = position - textWidth / 2f;
                if (tickMarkMode == TICK_MARK_MODE_OTHER) {
                    x = Math.max(getPaddingLeft(), Math.min(x, getWidth() - getPaddingRight() - textWidth));
                }
                if (tickMarkGravity == TICK_MARK_GRAVITY_BEFORE) {
                    y = centre - band - tickMarkTextMargin - fm.descent;
                } else if (tickMarkGravity == TICK_MARK_GRAVITY_ON) {
                    y = centre - (fm.ascent + fm.descent) / 2f;
                } else {
                    y = centre + band + tickMarkTextMargin - fm.ascent;
                }
            }
            canvas.drawText(text, x, y, paint);
        }
    }

    // ---------------------------------------------------------------- touch

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return false;
        }
        float position = isVertical() ? event.getY() : event.getX();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                currTouchSeekBar = pickSeekBar(position);
                if (getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                currTouchSeekBar.setActivate(true);
                if (onRangeChangedListener != null) {
                    onRangeChangedListener.onStartTrackingTouch(this, currTouchSeekBar == leftSeekBar);
                }
                moveTo(position, true);
                return true;
            case MotionEvent.ACTION_MOVE:
                if (currTouchSeekBar != null) {
                    moveTo(position, true);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (currTouchSeekBar == null) {
                    return true;
                }
                SeekBar released = currTouchSeekBar;
                currTouchSeekBar = null;
                released.setActivate(false);
                // The thumb settles where it was let go; that value is reported as not coming
                // from a drag, so a listener can act once per touch on the final value.
                if (event.getActionMasked() == MotionEvent.ACTION_UP) {
                    setValue(released, positionToValue(position));
                }
                invalidate();
                if (onRangeChangedListener != null) {
                    onRangeChangedListener.onRangeChanged(this, leftSeekBar.value, rightSeekBar.value, false);
                    onRangeChangedListener.onStopTrackingTouch(this, released == leftSeekBar);
                }
                return true;
        }
        return super.onTouchEvent(event);
    }

    private SeekBar pickSeekBar(float position) {
        if (!isRange()) {
            return leftSeekBar;
        }
        float toLeft = Math.abs(position - valueToPosition(leftSeekBar.value));
        float toRight = Math.abs(position - valueToPosition(rightSeekBar.value));
        if (toLeft == toRight) {
            // Thumbs on top of each other: the one that can still move that way.
            return positionToValue(position) < leftSeekBar.value ? leftSeekBar : rightSeekBar;
        }
        return toLeft < toRight ? leftSeekBar : rightSeekBar;
    }

    private void moveTo(float position, boolean isFromUser) {
        setValue(currTouchSeekBar, positionToValue(position));
        invalidate();
        if (onRangeChangedListener != null) {
            onRangeChangedListener.onRangeChanged(this, leftSeekBar.value, rightSeekBar.value, isFromUser);
        }
    }

    /** In range mode the thumbs don't pass each other. */
    private void setValue(SeekBar seekBar, float value) {
        value = Math.max(minProgress, Math.min(maxProgress, value));
        if (isRange()) {
            if (seekBar == leftSeekBar) {
                value = Math.min(value, rightSeekBar.value);
            } else {
                value = Math.max(value, leftSeekBar.value);
            }
        }
        seekBar.value = value;
    }

    // ---------------------------------------------------------------- values

    public void setRange(float min, float max) {
        minProgress = min;
        maxProgress = max;
        leftSeekBar.value = Math.max(min, Math.min(max, leftSeekBar.value));
        rightSeekBar.value = Math.max(min, Math.min(max, rightSeekBar.value));
        invalidate();
    }

    public void setRange(int min, int max) {
        setRange((float) min, (float) max);
    }

    /** Sets the left thumb; reported to the listener with isFromUser false. */
    public void setProgress(float value) {
        setValue(leftSeekBar, value);
        if (rightSeekBar.value < leftSeekBar.value) {
            rightSeekBar.value = leftSeekBar.value;
        }
        invalidate();
        if (onRangeChangedListener != null) {
            onRangeChangedListener.onRangeChanged(this, leftSeekBar.value, rightSeekBar.value, false);
        }
    }

    public void setProgress(int value) {
        setProgress((float) value);
    }

    public float getMinProgress() {
        return minProgress;
    }

    public float getMaxProgress() {
        return maxProgress;
    }

    public void setOnRangeChangedListener(OnRangeChangedListener listener) {
        onRangeChangedListener = listener;
    }

    public SeekBar getLeftSeekBar() {
        return leftSeekBar;
    }

    public SeekBar getRightSeekBar() {
        return rightSeekBar;
    }

    public void setTickMarkTextArray(CharSequence[] tickMarkTextArray) {
        this.tickMarkTextArray = tickMarkTextArray;
        requestLayout();
        invalidate();
    }

    public String getIndicatorTextDecimalFormat() {
        return indicatorTextDecimalFormat;
    }

    /** The pattern (DecimalFormat) of both thumbs' indicator texts; "0%" shows 0.37 as 37%. */
    public void setIndicatorTextDecimalFormat(String formatPattern) {
        indicatorTextDecimalFormat = formatPattern;
        leftSeekBar.setIndicatorTextDecimalFormat(formatPattern);
        rightSeekBar.setIndicatorTextDecimalFormat(formatPattern);
        invalidate();
    }

    public int getSeekBarMode() {
        return seekBarMode;
    }

    public void setSeekBarMode(int seekBarMode) {
        this.seekBarMode = seekBarMode;
        invalidate();
    }

    public int getGravity() {
        return gravity;
    }

    public void setGravity(int gravity) {
        this.gravity = gravity;
        invalidate();
    }

    public int getProgressHeight() {
        return progressHeight;
    }

    public void setProgressHeight(int progressHeight) {
        this.progressHeight = progressHeight;
    }

    public float getProgressRadius() {
        return progressRadius;
    }

    public void setProgressRadius(float progressRadius) {
        this.progressRadius = progressRadius;
    }

    public int getProgressColor() {
        return progressColor;
    }

    public void setProgressColor(int progressColor) {
        this.progressColor = progressColor;
    }

    public int getProgressDefaultColor() {
        return progressDefaultColor;
    }

    public void setProgressDefaultColor(int progressDefaultColor) {
        this.progressDefaultColor = progressDefaultColor;
    }

    public int getTickMarkTextColor() {
        return tickMarkTextColor;
    }

    public void setTickMarkTextColor(int tickMarkTextColor) {
        this.tickMarkTextColor = tickMarkTextColor;
    }

    public int getTickMarkTextSize() {
        return tickMarkTextSize;
    }

    public void setTickMarkTextSize(int tickMarkTextSize) {
        this.tickMarkTextSize = tickMarkTextSize;
    }

    public int getTickMarkTextMargin() {
        return tickMarkTextMargin;
    }

    public void setTickMarkTextMargin(int tickMarkTextMargin) {
        this.tickMarkTextMargin = tickMarkTextMargin;
    }

    public int getTickMarkMode() {
        return tickMarkMode;
    }

    public void setTickMarkMode(int tickMarkMode) {
        this.tickMarkMode = tickMarkMode;
    }

    public int getTickMarkGravity() {
        return tickMarkGravity;
    }

    public void setTickMarkGravity(int tickMarkGravity) {
        this.tickMarkGravity = tickMarkGravity;
    }
}
