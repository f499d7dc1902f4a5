/*
 * Extends an AppCompat edit text to draw a fixed unit label on top of the parent's text,
 * right-aligned at the right padding and vertically centered. The constructor reads the label
 * text, size and color from XML, and only then builds the paint from them. No setters are shown,
 * so the label stays as constructed.
 */
package com.zensarex.android.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * 单位编辑文本框，在编辑文本的基础上扩展了单位功能
 */
public class UnitEditText extends AppCompatEditText {
    /* 绘制单位使用的Paint */
    private Paint mUnitPaint;
    /* 单位text */
    private String mUnitText;
    /* 单位text大小 */
    private float mUnitTextSize;
    /* 单位text颜色 */
    private int mUnitTextColor;

    public UnitEditText(Context context) {
        this(context, null);
    }

    public UnitEditText(Context context, AttributeSet attrs) {
        //使用EditText默认的样式属性editTextStyle
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public UnitEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        initAttrs(context, attrs, defStyleAttr);
        initPaint(context);
    }

    /**
     * 初始化自定义属性
     *
     * @param context
     * @param attrs
     * @param defStyleAttr
     */
    private void initAttrs(Context context, AttributeSet attrs, int defStyleAttr) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.UnitEditText, defStyleAttr, 0);

        mUnitText = typedArray.getString(R.styleable.UnitEditText_unitText);
        // The 15sp default is truncated to whole pixels.
        mUnitTextSize = typedArray.getDimensionPixelSize(R.styleable.UnitEditText_unitTextSize, (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 15, getResources().getDisplayMetrics()));
        mUnitTextColor = typedArray.getColor(R.styleable.UnitEditText_unitTextColor, Color.BLACK);

        typedArray.recycle();
    }

    /**
     * 初始化绘制单位的Paint
     *
     * @param context
     */
    private void initPaint(Context context) {
        mUnitPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mUnitPaint.setTextSize(mUnitTextSize);
        mUnitPaint.setColor(mUnitTextColor);
        // Right alignment makes the x passed to drawText the label's right edge.
        mUnitPaint.setTextAlign(Paint.Align.RIGHT);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Without a unitText attribute only the normal edit text is drawn.
        if (mUnitText == null) {
            return;
        }

        //计算单位文字垂直居中时的基线位置
        float descent = mUnitPaint.descent();

        float ascent = mUnitPaint.ascent();
        // Ascent is negative and descent positive, so this is the ascent height minus the descent.
        // With ascent -14 and descent 4 it is 10, and a height of 50 gives a baseline of 30,
        // centering the 16 to 34 glyph band on 25.
        float length = Math.abs(descent + ascent);

        // The canvas arrives shifted by the text scroll, so adding the scroll offsets keeps the
        // label fixed at the view's right edge while the text scrolls.
        int x = getWidth() - getPaddingRight() + getScrollX();
        float y = (getHeight() + length) * 0.5f + getScrollY();

        canvas.drawText(mUnitText, x, y, mUnitPaint);
    }
}
