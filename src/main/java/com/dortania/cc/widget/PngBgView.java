package com.dortania.cc.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * Paints a checkerboard of RECT_SIZE-pixel squares in two greys. The squares are drawn before
 * super.onDraw, so the image appears on top of them.
 */
public class PngBgView extends AppCompatImageView {
    private int viewWidth=0;
    private int viewHeight=0;
    private static final int RECT_SIZE = 20;
    private static final int COLOR1 = 120;
    private static final int COLOR2 = 60;
    @Override
    protected void onDraw(Canvas canvas) {
        Paint paint = new Paint();
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.rgb(60, 60, 60));
        paint.setAntiAlias(true);
        float x=0;
        float y=0;
        int X=0;
        int Y=0;
        // x and y hold the right and bottom edge of the current square. The last square may
        // overrun the view: width 50 gives edges 20, 40 and 60.
        while (x<viewWidth) {
            x += RECT_SIZE;
            X += 1;
            // each column starts again at the top
            y = 0;
            Y = 0;
            while (y<viewHeight) {
                y += RECT_SIZE;
                Y += 1;
                // Matching parity of X and Y gives COLOR2, differing parity gives COLOR1. Y counts
                // squares within the current column.
                if (Y % 2 == 0) {
                    if (X % 2 == 0) {
                        paint.setColor(Color.rgb(COLOR2, COLOR2, COLOR2));
                    }
                    else {
                        paint.setColor(Color.rgb(COLOR1, COLOR1, COLOR1));
                    }
                } else {
                    if (X % 2 == 0) {
                        paint.setColor(Color.rgb(COLOR1, COLOR1, COLOR1));
                    } else {
                        paint.setColor(Color.rgb(COLOR2, COLOR2, COLOR2));
                    }
                }
                RectF rectF = new RectF(x - RECT_SIZE, y - RECT_SIZE, x, y);
                canvas.drawRoundRect(rectF, 0f, 0f, paint);
            }
        }
        super.onDraw(canvas);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        //标记宽高
        viewWidth=w;
        viewHeight=h;
    }

    public PngBgView(Context context) {
        super(context);
    }

    public PngBgView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PngBgView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
