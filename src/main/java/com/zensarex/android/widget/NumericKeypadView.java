/*
 * Draws a 4-by-3 keypad of digits 1 to 9 and 0, an optional decimal point at bottom left and a
 * delete bitmap at bottom right, and reports presses to an OnNumericKeypadListener. onSizeChanged
 * splits the view into equal cells. onTouchEvent only stores a touch point and a released flag.
 * Each onDraw pass paints the cells and, when the flag is set, finds the cell under the stored
 * point and fires the listener. Key events therefore reach the listener only during the redraw
 * that follows ACTION_UP, and the stored point is then cleared so later redraws do not repeat the
 * event.
 */
package com.zensarex.android.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import androidx.core.view.ViewConfigurationCompat;

/**
 * 数字键盘视图
 */
public class NumericKeypadView extends View {

    private static final String DEFAULT_DIVIDER_COLOR = "#F2F2F2";
    private static final int DEFAULT_KEYPAD_TEXT_SIZE = 18; //数字大小，单位SP
    private static final int DEFAULT_DIVIDER_WIDTH = 1; //数字键盘分隔线宽度，单位DP
    private static final int DEFAULT_MAX_COLUMN = 3; //键盘列数
    private static final int DEFAULT_MAX_ROW = 4;    //键盘行数

    private boolean mFakeBoldText; //是否加粗
    private int mKeypadDelResId; //删除键资源
    private int mKeypadTextColor; //数字颜色
    private int mKeypadTextSize; //数字大小
    private int mDividerWidth; //分隔线宽度
    private int mDividerColor; //分隔线颜色
    private boolean mKeypadDecimalEnabled; //是否启用小数点

    /**
     * Set on ACTION_UP and cleared on down, accepted move and cancel; while false a touched cell
     * is only highlighted, while true drawNumber dispatches it to the listener.
     */
    private boolean mRecordNumber;
    private Bitmap mDelBitmap;
    private Paint mNumberPaint; //数字画笔
    private float mVerticalDividerStartX; //垂直分割线水平起点坐标
    private float mHorizontalDividerStartX; //水平分割线垂直起点坐标
    private float mNumberStartX; //数字起始点坐标
    private float mNumberStartY; //数字起始点坐标

    private final String DECIMAL_POINT = "•"; //小数点
    /**
     * Labels indexed by [row][column]; init may replace [3][0] with the decimal point, while
     * [3][2] is never drawn as text because the delete bitmap takes its place.
     */
    private final String[][] NUMBER_ARR = new String[DEFAULT_MAX_ROW][DEFAULT_MAX_COLUMN];
    /**
     * Marker for no pending touch; -1 falls left of and above every cell, whose edges start at 0
     * plus the divider width, so contains never matches it.
     */
    private static final int NON_TOUCH = -1;

    //记录触摸位置
    private float mTouchX = NON_TOUCH, mTouchY = NON_TOUCH;
    //分隔线画笔
    private Paint mDividerPaint;
    //按钮背景
    private Paint mBgPaint;
    private RectF mRectF;
    private OnNumericKeypadListener mOnNumericKeypadListener;
    /**
     * Minimum vertical travel in pixels before an ACTION_MOVE replaces the stored touch point.
     */
    private int mHoverSlop;

    {
        // 初始化数字
        NUMBER_ARR[0][0] = "1";
        NUMBER_ARR[0][1] = "2";
        NUMBER_ARR[0][2] = "3";
        NUMBER_ARR[1][0] = "4";
        NUMBER_ARR[1][1] = "5";
        NUMBER_ARR[1][2] = "6";
        NUMBER_ARR[2][0] = "7";
        NUMBER_ARR[2][1] = "8";
        NUMBER_ARR[2][2] = "9";
        NUMBER_ARR[3][0] = "";
        NUMBER_ARR[3][1] = "0";
        NUMBER_ARR[3][2] = "";
    }

    public NumericKeypadView(Context context) {
        this(context, null);
    }

    public NumericKeypadView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * initAttrs must run before init, because init builds the paints, the decimal cell and the
     * delete bitmap from the attribute values; the instance initializer has already filled
     * NUMBER_ARR, so init's write to [3][0] wins.
     */
    public NumericKeypadView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttrs(context, attrs, defStyleAttr);
        init(context);
    }

    private void initAttrs(Context context, AttributeSet attrs, int defStyleAttr) {
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.NumericKeypadView, defStyleAttr, 0);
        if (a != null) {
            mKeypadTextSize = a.getDimensionPixelSize(R.styleable.NumericKeypadView_keypadTextSize, (int) TypedValue
                    .applyDimension(TypedValue.COMPLEX_UNIT_SP, DEFAULT_KEYPAD_TEXT_SIZE, getResources()
                            .getDisplayMetrics()));
            mDividerWidth = a.getDimensionPixelSize(R.styleable.NumericKeypadView_keypadDividerWidth,
                    (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, DEFAULT_DIVIDER_WIDTH, getResources()
                            .getDisplayMetrics()));
            mDividerColor = a.getColor(R.styleable.NumericKeypadView_keypadDividerColor, Color.parseColor(DEFAULT_DIVIDER_COLOR));
            mKeypadTextColor = a.getColor(R.styleable.NumericKeypadView_keypadTextColor, Color.BLACK);
            // Falls back to the library's delete drawable when keypadDelSrc is unset; init decodes
            // whichever id ends up here into mDelBitmap.
            mKeypadDelResId = a.getResourceId(R.styleable.NumericKeypadView_keypadDelSrc, R.drawable.widget_img_numeric_keypad_del);
            mFakeBoldText = a.getBoolean(R.styleable.NumericKeypadView_keypadFakeBoldText, true);
            mKeypadDecimalEnabled = a.getBoolean(R.styleable.NumericKeypadView_keypadDecimalEnabled, false);
            a.recycle();
        }
    }


    private void init(Context context) {
        // With decimals disabled the bottom-left cell keeps an empty label, so pressing it sends
        // nothing.
        NUMBER_ARR[3][0] = mKeypadDecimalEnabled ? DECIMAL_POINT : "";

        mDividerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mDividerPaint.setStrokeWidth(mDividerWidth);
        mDividerPaint.setStyle(Paint.Style.FILL);
        mDividerPaint.setColor(mDividerColor);
        mBgPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mBgPaint.setStyle(Paint.Style.FILL);
        mBgPaint.setColor(Color.WHITE);
        mNumberPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mNumberPaint.setStyle(Paint.Style.FILL);
        mNumberPaint.setColor(mKeypadTextColor);
        mNumberPaint.setTextSize(mKeypadTextSize);
        // 加粗
        mNumberPaint.setFakeBoldText(mFakeBoldText);
        mNumberPaint.setTextAlign(Paint.Align.CENTER);
        mRectF = new RectF();
        // 删除按钮
        mDelBitmap = BitmapFactory.decodeResource(getResources(), mKeypadDelResId);
        final ViewConfiguration configuration = ViewConfiguration.get(context);
        mHoverSlop = ViewConfigurationCompat.getScaledHoverSlop(configuration);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        //3个数字，数字起始点分别为：
        // 0, 最左侧，x = 0
        // 1，中间位置，x = w*1/3
        // 2，右侧，x = w*2/3
        mVerticalDividerStartX = w * 1.0f / DEFAULT_MAX_COLUMN;
        //4行数字，数字起始点：
        // 0，最顶部，y0 = 0
        // 1，第二行，y1 = h*1/4
        // 2，第三行，y2 = h*1/2
        // 3，第四行，y3 = h*3/4
        mHorizontalDividerStartX = h * 1.0f / DEFAULT_MAX_ROW;
        // x偏移起始点：1/6，3/6，5/6；y偏移起始点：1/8，3/8，5/8， 7/8
        mNumberStartX = w * 1.0f / (DEFAULT_MAX_COLUMN * 2);
        // For w = 900 and h = 800, cells are 300 by 200, so mVerticalDividerStartX = 300 and
        // mHorizontalDividerStartX = 200, and the half-cell offsets mNumberStartX = 150 and
        // mNumberStartY = 100 are what drawNumber multiplies by odd numbers to reach cell centres.
        mNumberStartY = h * 1.0f / (DEFAULT_MAX_ROW * 2);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Click listeners fire as soon as the finger goes down, before any key is
                // resolved.
                performClick();
                mTouchX = event.getX();
                mTouchY = event.getY();
                mRecordNumber = false;
                invalidate();
                break;
            case MotionEvent.ACTION_UP:
                // The key is resolved from the last stored point, the down or last accepted move
                // position, not from the up coordinates.
                mRecordNumber = true;
                invalidate();
                break;
            case MotionEvent.ACTION_CANCEL:
                // Clearing the point keeps a cancelled gesture from staying highlighted or firing
                // a key.
                mTouchX = mTouchY = NON_TOUCH;
                mRecordNumber = false;
                invalidate();
                break;
            case MotionEvent.ACTION_MOVE:
                // Only vertical travel is compared with the slop, so a purely horizontal slide
                // keeps the original point and still resolves to the cell where the finger went
                // down.
                if(Math.abs(event.getY() - mTouchY) < mHoverSlop){
                    break;
                }
                mTouchX = event.getX();
                mTouchY = event.getY();
                mRecordNumber = false;
                invalidate();
        }
        return true;
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        drawVerticalDivider(canvas);
        drawHorizontalDivider(canvas);
        drawNumber(canvas);
    }

    /**
     * 绘制垂直分隔线
     */
    private void drawVerticalDivider(Canvas canvas) {
        //画两条直线: DEFAULT_MAX_COLUMN - 1
        //1、x=w*1/3
        //2、x=w*2/3
        //宽度w * 1.0f / (DEFAULT_MAX_COLUMN)
        //高度h
        float startX;
        for (int i = 1; i < DEFAULT_MAX_COLUMN; i++) {
            startX = (i * mVerticalDividerStartX);
            canvas.drawLine(startX, 0, startX, getHeight(), mDividerPaint);
        }
    }

    /**
     * 绘制水平分隔线
     */
    private void drawHorizontalDivider(Canvas canvas) {
        //画四条直线: DEFAULT_MAX_ROW
        //宽度w
        //1、y = 0
        //2、y = h*1/4
        //3、y = h*1/2
        //4、y = h*3/4
        //高度h * 1.0f / DEFAULT_MAX_ROW;
        float startY;
        // Starts at i = 0, so one line runs along the top edge and one at each inner row boundary,
        // with none at the bottom edge.
        for (int i = 0; i < DEFAULT_MAX_ROW; i++) {
            startY = i * mHorizontalDividerStartX;
            canvas.drawLine(0, startY, getWidth(), startY, mDividerPaint);
        }
    }

    /**
     * 绘制文本
     */
    private synchronized void drawNumber(Canvas canvas) {
        float numberHeight;
        float centerX, centerY;
        boolean touch, delete;
        for (int i = 0; i < DEFAULT_MAX_ROW; i++) {
            for (int j = 0; j < DEFAULT_MAX_COLUMN; j++) {
                // ascent() is negative and descent() positive, so the absolute sum is their
                // difference; using centre plus half of it as the baseline puts the glyphs roughly
                // centred vertically.
                numberHeight = Math.abs(mNumberPaint.ascent() + mNumberPaint.descent());
                // Odd multiples of the half-cell offsets give cell centres: with the sizes from
                // onSizeChanged, row 1 column 2 is centred at (5 * 150, 3 * 100) = (750, 300) and
                // shows 6.
                centerX = (j * 2 + 1) * mNumberStartX;
                centerY = (i * 2 + 1) * mNumberStartY;
                //画背景
                mRectF.set(
                        centerX - mNumberStartX + mDividerWidth,
                        centerY - mNumberStartY + mDividerWidth,
                        centerX + mNumberStartX - mDividerWidth,
                        centerY + mNumberStartY - mDividerWidth);
                // The cell rectangle above is inset by the divider width on every side, so a touch
                // on a divider strip matches no cell and fires nothing.
                touch = mRectF.contains(mTouchX, mTouchY);
                // The two bottom corner cells use the divider colour as background regardless of
                // touch; other cells take it only while pressed and not yet released.
                if ((i == 3 && (j == 0 || j == 2)) || (touch && !mRecordNumber)) {
                    mBgPaint.setColor(mDividerColor);
                } else {
                    mBgPaint.setColor(Color.WHITE);
                }
                canvas.drawRect(mRectF, mBgPaint);
                String number = null;
                // The bottom-right cell draws the delete bitmap centred on the cell and maps to
                // onDelete instead of a label.
                delete = i == 3 && j == 2;
                if (delete) {
                    mNumberPaint.setFilterBitmap(true);
                    canvas.drawBitmap(mDelBitmap, centerX - mDelBitmap.getWidth() * 1.0f / 2,
                            centerY - mDelBitmap.getHeight() * 1.0f / 2, mNumberPaint);
                } else {
                    number = NUMBER_ARR[i][j];
                    canvas.drawText(number, centerX, numberHeight / 2 + centerY, mNumberPaint);
                }
                // Dispatch happens only for the cell holding the stored point after release and
                // only when a listener is set; an empty label sends nothing.
                if (touch && mRecordNumber && mOnNumericKeypadListener != null) {
                    if (delete) {
                        mOnNumericKeypadListener.onDelete();
                    } else {
                        // The bullet label reaches the listener as a plain "." character, while
                        // digits pass through as their label.
                        boolean decimal = TextUtils.equals(number, DECIMAL_POINT);
                        if (mKeypadDecimalEnabled || !decimal) {
                            if (!TextUtils.isEmpty(number)) {
                                mOnNumericKeypadListener.onNumberChanged(decimal ? "." : number);
                            }
                        } else {
                            return;
                        }
                    }
                }
                if (touch && mRecordNumber) {
                    // Clearing the point after dispatch stops later redraws from reporting the
                    // same key again.
                    mTouchX = mTouchY = -1;
                }
            }
        }
    }

    public OnNumericKeypadListener getOnNumericKeypadListener() {
        return mOnNumericKeypadListener;
    }

    public void setOnNumericKeypadListener(OnNumericKeypadListener onNumericKeypadListener) {
        this.mOnNumericKeypadListener = onNumericKeypadListener;
    }

    public interface OnNumericKeypadListener {

        void onNumberChanged(CharSequence number);

        void onDelete();
    }

}
