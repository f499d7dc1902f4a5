/*
 * Draws a scrollable table from a list of ITableRow: row 0 supplies the column titles, column 0 of
 * every later row sits in a frozen left column, and the remaining cells scroll beneath both.
 * onSizeChanged fixes the cell size and the three clip regions, then recomputes the scroll limits,
 * which setTableRows also refreshes. Touch events pass through a GestureDetector whose callbacks
 * move the offsets mScrollDistanceX and mScrollDistanceY within their limits. Flings hand the
 * motion to two Runnables that step a Scroller every 16 ms. onDraw turns the offsets into index
 * ranges and paints the frozen column, the titles and the cells with one shared Paint.
 */
package com.zensarex.android.widget.table;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.Scroller;

import java.util.List;

/**
 * @desc: 表格视图
 */
public class TableView extends View implements GestureDetector.OnGestureListener {
    private List<? extends ITableRow> mTableRows;
    /**
     * Horizontal content offset in pixels, kept between -mMaxScrollX and 0; a more negative value
     * shows columns further right. The vertical offset below follows the same rule for rows.
     */
    private float mScrollDistanceX;
    private float mScrollDistanceY;
    /**
     * These starting limits of 500 are replaced by updateMaxScroll, which runs on every size
     * change and every setTableRows.
     */
    private float mMaxScrollX = 500;
    private float mMaxScrollY = 500;
    /**
     * Number of row and column indices spanned by one draw pass, including two extra for cells cut
     * off at the edges.
     */
    private int mRowDrawCount;
    private int mColumnDrawCount;
    private Paint mPaint;
    private Rect mTextRect;
    private RectF mCellRectF;
    private RectF mTitleArea;
    private RectF mFreezeArea;
    private RectF mScrollArea;
    private RectF mGapArea;
    private GestureDetector mGestureDetector;
    private int mTouchSlop;
    private int mMinVelocity;
    private boolean mInterceptInvalidate;
    private HorizontalFlingScroller mHorizontalScroller;
    private VerticalFlingScroller mVerticalScroller;
    private int mGapColor = Color.parseColor("#F2F1F8");
    private int mCellTextColor =Color.parseColor("#078121");

    /**
     * The one- and two-argument constructors chain into this one with null attributes and a zero
     * style, so init runs exactly once for every constructor.
     */
    public TableView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public TableView(Context context) {
        this(context, null);
    }

    public TableView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    private void init(Context context) {
        // One Paint is reused for all drawing, and each drawing method sets the text size and
        // color it needs before drawing.
        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaint.setColor(Color.BLACK);
        mPaint.setTextSize(applyDimension(12f));
        mGestureDetector = new GestureDetector(context, this);
        ViewConfiguration configuration = ViewConfiguration.get(context);
        // Both thresholds are scaled up from the system values, 8 times the touch slop and 10
        // times the minimum fling velocity. A drag or fling must therefore be much longer or
        // faster than the platform default before the table reacts.
        mTouchSlop = configuration.getScaledTouchSlop() * 8;
        mMinVelocity = configuration.getScaledMinimumFlingVelocity() * 10;
        mTextRect = new Rect();
        mCellRectF = new RectF();
        mScrollArea = new RectF();
        mTitleArea = new RectF();
        mFreezeArea = new RectF();
        mGapArea = new RectF();
        mHorizontalScroller = new HorizontalFlingScroller(context);
        mVerticalScroller = new VerticalFlingScroller(context);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Cells are 60 by 35 dp. The scroll area starts two cell widths from the left and one and
        // a half cell heights from the top, which leaves a frozen column 120 dp wide and a title
        // band 52.5 dp tall.
        mCellRectF.set(0, 0, applyDimension(60), applyDimension(35));
        mScrollArea.set(mCellRectF.width() * 2, mCellRectF.height() * 1.5f, w, h);
        mTitleArea.set(mScrollArea.left, 0, w, mScrollArea.top);
        mFreezeArea.set(0, mScrollArea.top, mScrollArea.left, h);
        // For example, 360 dp wide gives ceil(240 / 60) + 2 = 6 columns.
        mColumnDrawCount = (int) Math.ceil((w - mFreezeArea.width()) * 1f / mCellRectF.width()) + 2;
        // For example, 640 dp tall gives ceil(587.5 / 35) + 2 = 19 rows.
        mRowDrawCount = (int) Math.ceil((h - mTitleArea.height()) * 1f / mCellRectF.height()) + 2;
        updateMaxScroll();
    }

    /**
     * Derives how far the content can move on each axis. The widest non-empty row, capped at 30
     * columns, sets the width. Each non-empty row after row 0 that asks for a gap adds a 20 px
     * band. The minus one drops column 0 and row 0, which are drawn in the frozen areas. Example
     * at density 1: 10 columns and a 240 px scroll area give 9 * 60 - 240 = 300. The offsets are
     * then pulled back inside the new limits, so a shorter table is not left scrolled past its
     * end.
     */
    private void updateMaxScroll() {
        int columnCount = 0;
        float gapHeight = 0;
        int rowCount = mTableRows == null ? 0 : mTableRows.size();
        for (int i = 0; i < rowCount; i++) {
            ITableRow row = mTableRows.get(i);
            if (row == null || row.getColumns() == null || row.getColumns().isEmpty()) {
                continue;
            }
            columnCount = Math.max(columnCount, Math.min(row.getColumns().size(), 30));
            if (i > 0 && row.isNeedGap()) {
                gapHeight += 20;
            }
        }
        mMaxScrollX = Math.max(0, (columnCount - 1) * mCellRectF.width() - mScrollArea.width());
        mMaxScrollY = Math.max(0, (rowCount - 1) * mCellRectF.height() + gapHeight - mScrollArea.height());
        mScrollDistanceX = Math.max(mScrollDistanceX, -mMaxScrollX);
        mScrollDistanceY = Math.max(mScrollDistanceY, -mMaxScrollY);
    }

    /**
     * Converts dp to pixels with the current display metrics. It is used for cell and text sizes,
     * while gap bands stay at a raw 20 px.
     */
    private float applyDimension(float dpValue) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dpValue, getResources().getDisplayMetrics());
    }

    public List<? extends ITableRow> getTableRows() {
        return mTableRows;
    }

    public void setTableRows(List<? extends ITableRow> tableRows) {
        mTableRows = tableRows;
        // Only the reference is kept, and the scroll offsets are only clamped to the new limits.
        updateMaxScroll();
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mTableRows == null || mTableRows.isEmpty()) {
            return;
        }
        // Index of the column slot under the left edge. For example, offset -150 with 60 px cells
        // gives floor(2.5) = 2. Drawing starts one index later because column 0 lives in the
        // frozen area, so column j sits at frozen width + offset + (j - 1) * cell width.
        int columnBegin = (int) Math.floor(-mScrollDistanceX / mCellRectF.width());
        // The cap of 30 matches the column cap in updateMaxScroll, so columns past index 29 are
        // never counted or drawn.
        int columnEnd = Math.min(columnBegin + mColumnDrawCount, 30);
        // A negative begin arises only from a positive offset, and begin passes end only when it
        // lies beyond the cap. In either case the whole pass is skipped, including the frozen
        // column and the titles.
        if (columnBegin > columnEnd || columnBegin < 0) {
            return;
        }
        int rowBegin = (int) Math.floor(-mScrollDistanceY / mCellRectF.height());
        int rowEnd = Math.min(rowBegin + mRowDrawCount, mTableRows.size());
        if (rowBegin > rowEnd || rowBegin < 0) {
            return;
        }
        // The three clip regions do not overlap, and each part sets its own text size and color,
        // so none of them depends on state left by another.
        onDrawTableFreezeColumn(canvas, rowBegin, rowEnd);
        onDrawTableTitle(canvas, columnBegin, columnEnd);
        onDrawTableCell(canvas, columnBegin, columnEnd, rowBegin, rowEnd);
    }

    /**
     * Draws the column 0 value of each visible row after the title row, centered across the frozen
     * column and clipped to it.
     */
    private void onDrawTableFreezeColumn(Canvas canvas, int rowBegin, int rowEnd) {
        canvas.save();
        canvas.clipRect(mFreezeArea);
        // Top edge of slot rowBegin, computed from the row index alone. Gap bands are added to top
        // only for rows inside the drawn range.
        float top = mScrollDistanceY + rowBegin * mCellRectF.height() + mTitleArea.height();
        mPaint.setTextSize(applyDimension(14f));
        for (int i = rowBegin + 1; i < rowEnd; i++) {
            ITableRow row = mTableRows.get(i);
            // Null or empty rows still take one cell height, which keeps these positions in step
            // with onDrawTableCell, since it walks the rows the same way.
            if (row == null || row.getColumns() == null || row.getColumns().isEmpty()) {
                top += mCellRectF.height();
                continue;
            }
            if (row.isNeedGap()) {
                mPaint.setColor(mGapColor);
                // The band spans the frozen width (mTitleArea.left equals it) and pushes this row
                // and every later drawn row down by 20 px.
                mGapArea.set(0f, top, mTitleArea.left, (float) 20 + top);
                canvas.drawRect(mGapArea, mPaint);
                top += mGapArea.height();
            }
            mPaint.setColor(Color.BLACK);
            String text = row.getColumns().get(0).getValue();
            mPaint.getTextBounds(text, 0, text.length(), mTextRect);
            // getTextBounds measures from the baseline origin, so subtracting the bounds' center
            // from the target center centers the glyphs. A negative centerY moves the baseline
            // below the middle.
            canvas.drawText(text, mFreezeArea.centerX() - mTextRect.centerX(), mCellRectF.centerY() + top - mTextRect.centerY(), mPaint);
            top += mCellRectF.height();
        }
        canvas.restore();
    }

    private void onDrawTableTitle(Canvas canvas, int columnBegin, int columnEnd) {
        canvas.save();
        canvas.clipRect(mTitleArea);
        mPaint.setColor(Color.BLACK);
        mPaint.setTextSize(applyDimension(14f));
        float left = mScrollDistanceX + columnBegin * mCellRectF.width() + mFreezeArea.width();
        // Titles come from row 0, which is never drawn as a data row, and its column 0 is skipped
        // here too.
        ITableRow row = mTableRows.get(0);
        if (row != null && row.getColumns() != null && !row.getColumns().isEmpty()) {
            // Stops at whichever comes first, the visible range end or this row's column count.
            for (int i = columnBegin + 1; i < columnEnd && i < row.getColumns().size(); i++) {
                String title = row.getColumns().get(i).getValue();
                mPaint.getTextBounds(title, 0, title.length(), mTextRect);
                canvas.drawText(title, left + mCellRectF.centerX() - mTextRect.centerX(), mTitleArea.centerY() - mTextRect.centerY(), mPaint);
                left += mCellRectF.width();
            }
        }
        canvas.restore();
    }

    private void onDrawTableCell(Canvas canvas, int columnBegin, int columnEnd, int rowBegin, int rowEnd) {
        canvas.save();
        canvas.clipRect(mScrollArea);
        mPaint.setTextSize(applyDimension(12f));
        float top = mScrollDistanceY + rowBegin * mCellRectF.height() + mTitleArea.height();
        for (int i = rowBegin + 1; i < rowEnd; i++) {
            ITableRow row = mTableRows.get(i);
            if (row == null || row.getColumns() == null || row.getColumns().isEmpty()) {
                top += mCellRectF.height();
                continue;
            }
            if (row.isNeedGap()) {
                mPaint.setColor(mGapColor);
                mGapArea.set(mTitleArea.left, top, mTitleArea.right, (float) 20 + top);
                canvas.drawRect(mGapArea, mPaint);
                top += mGapArea.height();
            }
            mPaint.setColor(mCellTextColor);
            // left is reset for every row so each row starts at the same column position.
            float left = mScrollDistanceX + columnBegin * mCellRectF.width() + mFreezeArea.width();
            for (int j = columnBegin + 1; j < columnEnd && j < row.getColumns().size(); j++) {
                String text = row.getColumns().get(j).getValue();
                mPaint.getTextBounds(text, 0, text.length(), mTextRect);
                canvas.drawText(text, left + mCellRectF.centerX() - mTextRect.centerX(), top + mCellRectF.centerY() - mTextRect.centerY(), mPaint);
                left += mCellRectF.width();
            }
            top += mCellRectF.height();
        }
        canvas.restore();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return mGestureDetector.onTouchEvent(event);
    }

    @Override
    public boolean onDown(MotionEvent e) {
        // 停止滚动
        removeCallbacks(mHorizontalScroller);
        // Only the pending callbacks are removed, which freezes the offset where the fling left
        // it. startFling aborts the Scroller itself before the next fling.
        removeCallbacks(mVerticalScroller);
        // GestureDetector returns this value for ACTION_DOWN. With no rows the view declines the
        // gesture and gets none of its later events.
        return mTableRows != null && !mTableRows.isEmpty();
    }

    @Override
    public void onShowPress(MotionEvent e) {
    }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        return false;
    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        // Distances are measured from the down event rather than per step, so once a drag passes
        // the enlarged slop on an axis, every later step moves that axis. Horizontal is checked
        // first. An axis with a zero limit is skipped, and when neither applies no disallow
        // request is made, so the parent may still intercept.
        float absY = Math.abs(e1.getY() - e2.getY());
        float absX = Math.abs(e1.getX() - e2.getX());
        if (Math.abs(absX) >= mTouchSlop && mMaxScrollX > 0) {
            return handleScrollX(distanceX);
        } else if (Math.abs(absY) >= mTouchSlop && mMaxScrollY > 0) {
            return handleScrollY(distanceY);
        }
        return false;
    }

    /**
     * distanceX is the previous x minus the current x, so a leftward finger move is positive and
     * makes the offset more negative. Example with limit 300: offset -100 and dx 250 give -350,
     * clamped to -300. The parent is told not to intercept once the table moves.
     */
    private boolean handleScrollX(float dx) {
        getParent().requestDisallowInterceptTouchEvent(true);
        float lastScrollDistanceX = mScrollDistanceX;
        mScrollDistanceX = Math.min(0, mScrollDistanceX - dx);
        if (mScrollDistanceX > 0) {
            mScrollDistanceX = 0;
        } else if (Math.abs(mScrollDistanceX) > mMaxScrollX) {
            mScrollDistanceX = -mMaxScrollX;
        }
        // A redraw is skipped when the previous step already left the offset at a limit and this
        // step did not move it. This flag is shared by both axes.
        if (!mInterceptInvalidate || mScrollDistanceX != lastScrollDistanceX) {
            invalidate();
        }
        mInterceptInvalidate = mScrollDistanceX == 0 || mScrollDistanceX == -mMaxScrollX;
        return true;
    }

    /**
     * Mirrors handleScrollX on the vertical axis, where an upward finger move reveals later rows.
     */
    private boolean handleScrollY(float dy) {
        // 拦截父布局的touch事件
        getParent().requestDisallowInterceptTouchEvent(true);
        float lastScrollDistanceY = mScrollDistanceY;
        mScrollDistanceY = Math.min(0, mScrollDistanceY - dy);
        if (mScrollDistanceY > 0) {
            mScrollDistanceY = 0;
        } else if (Math.abs(mScrollDistanceY) > mMaxScrollY) {
            mScrollDistanceY = -mMaxScrollY;
        }
        if (!mInterceptInvalidate || mScrollDistanceY != lastScrollDistanceY) {
            invalidate();
        }
        mInterceptInvalidate = mScrollDistanceY == 0 || mScrollDistanceY == -mMaxScrollY;
        return true;
    }

    @Override
    public void onLongPress(MotionEvent e) {
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        // Horizontal wins when both velocities pass the threshold. The float offset is truncated
        // to int for the scroller.
        if (Math.abs(velocityX) >= mMinVelocity && mMaxScrollX > 0) {
            mHorizontalScroller.startFling((int) velocityX, (int) mMaxScrollX, (int) mScrollDistanceX);
            return true;
        } else if (Math.abs(velocityY) >= mMinVelocity && mMaxScrollY > 0) {
            mVerticalScroller.startFling((int) velocityY, (int) mMaxScrollY, (int) mScrollDistanceY);
            return true;
        }
        return false;
    }

    /**
     * 水平滚动
     */
    private class HorizontalFlingScroller implements Runnable {
        private final Scroller scroller;
        /**
         * Scroller position already added to mScrollDistanceX, so run applies only the change
         * since the previous step.
         */
        private int lastScrollX;

        private HorizontalFlingScroller(Context context) {
            scroller = new Scroller(context, null, true);
        }

        /**
         * Runs the fling in a coordinate that starts at 0 and is bounded by the distance left to
         * each limit, so the added travel stays within [-maxScrollX, 0]. Example: limit 300 and
         * offset -100 give a positive velocity the range 0..100, back to offset 0, and a negative
         * one -200..0, out to offset -300.
         */
        public void startFling(int velocityX, int maxScrollX, int scrollDistanceX) {
            if (!scroller.isFinished()) {
                scroller.abortAnimation();
            }
            lastScrollX = 0;
            boolean forward = velocityX > 0;
            int startX = 0;
            int minX = forward ? 0 : -(maxScrollX + scrollDistanceX);
            int maxX = forward ? -scrollDistanceX : 0;
            scroller.fling(startX, 0, velocityX, 0, minX, maxX, 0, 0);
            post(this);
        }

        @Override
        public void run() {
            // computeScrollOffset advances the Scroller to the current time and returns false once
            // the fling ends, which stops the repost chain.
            boolean finished = !scroller.computeScrollOffset();
            if (finished) {
                return;
            }
            mScrollDistanceX += (scroller.getCurrX() - lastScrollX);
            lastScrollX = scroller.getCurrX();
            invalidate();
            // Reposts about once per 60 fps frame until the fling ends or onDown removes the
            // callback. The offset is not clamped again here and relies on the range set in
            // startFling.
            postDelayed(this, 16);
        }
    }

    /**
     * 竖直滚动
     */
    private class VerticalFlingScroller implements Runnable {
        private final Scroller scroller;
        private int lastScrollY;

        private VerticalFlingScroller(Context context) {
            scroller = new Scroller(context, null, true);
        }

        /**
         * maxScrollX and scrollDistanceX carry mMaxScrollY and mScrollDistanceY here, as onFling
         * passes them. The same relative-range scheme as the horizontal startFling runs on the
         * Scroller's y axis.
         */
        public void startFling(int velocityY, int maxScrollX, int scrollDistanceX) {
            if (!scroller.isFinished()) {
                scroller.abortAnimation();
            }
            lastScrollY = 0;
            boolean forward = velocityY > 0;
            int startY = 0;
            int minY = forward ? 0 : -(maxScrollX + scrollDistanceX);
            int maxY = forward ? -scrollDistanceX : 0;
            scroller.fling(0, startY, 0, velocityY, 0, 0, minY, maxY);
            post(this);
        }

        @Override
        public void run() {
            boolean finished = !scroller.computeScrollOffset();
            if (finished) {
                return;
            }
            mScrollDistanceY += scroller.getCurrY() - lastScrollY;
            lastScrollY = scroller.getCurrY();
            invalidate();
            // Same 16 ms repost loop as the horizontal runnable, and onDown removes it the same
            // way.
            postDelayed(this, 16);
        }
    }

}
