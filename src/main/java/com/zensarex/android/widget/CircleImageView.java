package com.zensarex.android.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * Image view that shows its image cropped to the largest circle that fits inside the padding.
 */
public class CircleImageView extends AppCompatImageView {

    private final Path mOutsidePath = new Path();
    private final Paint mClearPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public CircleImageView(Context context) {
        this(context, null);
    }

    public CircleImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CircleImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mClearPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));
        mOutsidePath.setFillType(Path.FillType.INVERSE_WINDING);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float contentWidth = getWidth() - getPaddingLeft() - getPaddingRight();
        float contentHeight = getHeight() - getPaddingTop() - getPaddingBottom();
        mOutsidePath.reset();
        mOutsidePath.addCircle(getPaddingLeft() + contentWidth / 2, getPaddingTop() + contentHeight / 2,
                Math.min(contentWidth, contentHeight) / 2, Path.Direction.CW);

        // The image is drawn into a layer of its own, where everything outside the circle is then
        // cleared; what was drawn on the canvas before stays.
        int saveCount = canvas.saveLayer(0, 0, getWidth(), getHeight(), null);
        super.onDraw(canvas);
        canvas.drawPath(mOutsidePath, mClearPaint);
        canvas.restoreToCount(saveCount);
    }
}
