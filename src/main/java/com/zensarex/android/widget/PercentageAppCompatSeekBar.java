/*
 * Seek bar that, after its normal drawing, writes a label centred on the thumb, made of an
 * optional prefix and the current progress as a percentage. The prefix, text colour and text size
 * come from styled attributes, with an empty prefix and 14dp text by default.
 */
package com.zensarex.android.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;

import androidx.appcompat.widget.AppCompatSeekBar;

/**
 * 定义一个滑块
 */
public class PercentageAppCompatSeekBar extends AppCompatSeekBar {

    private TextPaint mPaint;
    private int mProgressTextColor;
    private CharSequence mProgressText;
    private float mProgressTextSize;
    private Rect mTextBounds;

    public PercentageAppCompatSeekBar(Context context) {
        this(context, null);
    }

    public PercentageAppCompatSeekBar(Context context, AttributeSet attrs) {
        this(context, attrs, R.attr.seekBarStyle);
    }

    public PercentageAppCompatSeekBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttributeSet(context, attrs, defStyleAttr);
        initPaint();
    }

    private void initAttributeSet(Context context, AttributeSet attrs, int defStyleAttr) {
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.PercentageAppCompatSeekBar, defStyleAttr, 0);
        mProgressText = ta.getString(R.styleable.PercentageAppCompatSeekBar_progressText);
        // A missing attribute becomes an empty string, so the format in onDraw never prints null.
        if (TextUtils.isEmpty(mProgressText)) {
            mProgressText = "";
        }
        mProgressTextColor = ta.getColor(R.styleable.PercentageAppCompatSeekBar_progressTextColor, Color.BLACK);
        mProgressTextSize = ta.getDimensionPixelSize(R.styleable.PercentageAppCompatSeekBar_progressTextSize, (int) defaultTextSize());
        ta.recycle();
    }

    private float defaultTextSize() {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 14, getResources().getDisplayMetrics());
    }

    private void initPaint() {
        mPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        mPaint.setColor(mProgressTextColor);
        mPaint.setTextSize(mProgressTextSize);
        mTextBounds = new Rect();
    }

    @Override
    protected synchronized void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        Drawable thumb = getThumb();
        if (thumb != null) {
            // Prefix Volume with progress 40 gives "Volume 40%", and no prefix gives " 40%" with a
            // leading space; the number is the raw progress, not scaled by getMax().
            String currentPercentage = String.format("%s %s%%", mProgressText, getProgress());
            // Text bounds are measured from the baseline origin, so subtracting their centre from
            // the thumb centre centres the text: bounds (0, -20, 60, 4) have centre (30, -8), and
            // a thumb centred at (200, 50) gives a draw origin of (170, 58).
            Rect boundsRect = thumb.getBounds();
            //文本的中心
            mPaint.getTextBounds(currentPercentage, 0, currentPercentage.length(), mTextBounds);
            //绘制位置必须设置为滑块的中心点再减去文本中心点
            canvas.drawText(currentPercentage,
                    boundsRect.centerX() - mTextBounds.centerX(),
                    boundsRect.centerY() - mTextBounds.centerY(),
                    mPaint);
        }
    }
}
