/*
 * A press picks a mode from where the finger lands; the raw position and the bounds at that moment
 * are stored; each later move past the touch slop rebuilds the bounds from those start values plus
 * the total travel, lays the frame out at once and reports them. The gesture detector sees every
 * event first, so single taps, double taps and long presses are reported whatever the mode. The
 * mode and start fields are shared between the down, move and up cases and hold only for the
 * current gesture.
 */
package com.dortania.cc.widget.custom;

import android.content.Context;
import android.graphics.Color;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.dortania.cc.R;
import com.dortania.cc.databinding.DragSubViewBinding;

/**
 * The editable frame of a widget on the edit page: drags the widget, resizes it from the handles
 * in the middle of its sides, and reports taps. A locked frame neither moves nor resizes.
 */
public class MoveLayout extends OpMoveLayout {
    /**
     * NONE means this gesture neither moves nor resizes: the frame is locked, or no gesture is
     * running.
     */
    private static final int MODE_NONE = 0;
    private static final int MODE_MOVE = 1;
    private static final int MODE_LEFT = 2;
    private static final int MODE_TOP = 3;
    private static final int MODE_RIGHT = 4;
    private static final int MODE_BOTTOM = 5;

    /**
     * Null until addSelfView runs; setLock checks it so it can be called before then.
     */
    private DragSubViewBinding mBinding;
    private DragMoveListener mDragMoveListener;
    private ClickDoubleAndSingleListener mClickDoubleAndSingleListener;
    private final GestureDetector mGestureDetector;
    private final int mTouchSlop;
    private boolean isLock;
    private boolean isFixedSize;

    private int mMode = MODE_NONE;
    private boolean isDragging;
    /**
     * Raw screen coordinates, because the frame moves under the finger while dragging and
     * coordinates relative to the view would shift with it.
     */
    private float mDownRawX;
    private float mDownRawY;
    /**
     * Bounds at the press. Every move is computed from these and the total travel, not step by
     * step, so no error adds up over many moves.
     */
    private int mStartLeft;
    private int mStartTop;
    private int mStartWidth;
    private int mStartHeight;

    public MoveLayout(Context context) {
        super(context);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        // onSingleTapConfirmed fires only once the double-tap timeout has passed without a second
        // tap, so a single click arrives with a short delay.
        mGestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                if (mClickDoubleAndSingleListener != null) {
                    mClickDoubleAndSingleListener.onSingleClick(MoveLayout.this);
                }
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                if (mClickDoubleAndSingleListener != null) {
                    mClickDoubleAndSingleListener.onDoubleClick(MoveLayout.this);
                }
                return true;
            }

            @Override
            public void onLongPress(MotionEvent e) {
                // Lets a long-click listener set on the frame run, since onTouchEvent never
                // reaches View's own long-press handling.
                performLongClick();
            }
        });
    }

    @Override
    protected int getSubViewLayout() {
        return R.layout.drag_sub_view;
    }

    /**
     * Besides the type and info tags, the frame takes its lock from the view's tag_lock. A fixed
     * size frame only moves; whitebg puts a white background behind the view.
     */
    @Override
    public void addSelfView(View view, int left, int top, int right, int bottom,
                            boolean isFixedSize, boolean whitebg, int minwidth, int minheight) {
        super.addSelfView(view, left, top, right, bottom, isFixedSize, whitebg, minwidth, minheight);
        // Binds the last child, expected to be the drag_sub_view layout that getSubViewLayout
        // names; its handles and changeBg are used below.
        mBinding = DragSubViewBinding.bind(getChildAt(getChildCount() - 1));
        this.isFixedSize = isFixedSize;
        if (whitebg) {
            mBinding.changeBg.setBackgroundColor(Color.WHITE);
        }
        // Only a tag equal to Boolean.TRUE locks; a missing tag or any other value leaves the
        // frame unlocked.
        setLock(Boolean.TRUE.equals(view.getTag(R.id.tag_lock)));
    }

    public void setLock(boolean lock) {
        isLock = lock;
        if (mBinding != null) {
            // INVISIBLE keeps the handles' space in the layout; they show only on a frame that is
            // neither locked nor fixed size.
            int visibility = lock || isFixedSize ? View.INVISIBLE : View.VISIBLE;
            mBinding.spotT.setVisibility(visibility);
            mBinding.spotB.setVisibility(visibility);
            mBinding.spotL.setVisibility(visibility);
            mBinding.spotR.setVisibility(visibility);
        }
    }

    public void setDragMoveListener(DragMoveListener dragMoveListener) {
        mDragMoveListener = dragMoveListener;
    }

    public void setClickDoubleAndSingleListener(ClickDoubleAndSingleListener listener) {
        mClickDoubleAndSingleListener = listener;
    }

    /** An intercepting frame takes the gesture from its view, so a slider drags as a whole. */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return intercept || super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Fed before the switch and even for a locked frame, so a locked widget still reports
        // taps.
        mGestureDetector.onTouchEvent(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                isDragging = false;
                // Event x and y are relative to this frame, as touchMode expects.
                mMode = isLock ? MODE_NONE : touchMode((int) event.getX(), (int) event.getY());
                if (mMode != MODE_NONE) {
                    mDownRawX = event.getRawX();
                    mDownRawY = event.getRawY();
                    mStartLeft = getLeft();
                    mStartTop = getTop();
                    mStartWidth = getWidth();
                    mStartHeight = getHeight();
                    if (getParent() != null) {
                        // Keeps ancestors from taking the gesture once a drag may start; a locked
                        // frame never asks.
                        getParent().requestDisallowInterceptTouchEvent(true);
                    }
                    if (mDragMoveListener != null) {
                        mDragMoveListener.onDown(this, mStartLeft, mStartTop, mStartWidth, mStartHeight);
                    }
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (mMode == MODE_NONE) {
                    break;
                }
                int dx = (int) (event.getRawX() - mDownRawX);
                int dy = (int) (event.getRawY() - mDownRawY);
                // Until the finger leaves the tap region the frame stays put, so taps don't move it.
                if (!isDragging && Math.abs(dx) < mTouchSlop && Math.abs(dy) < mTouchSlop) {
                    break;
                }
                // Once past the slop the drag goes on for the rest of the gesture, even if the
                // finger comes back near the press point.
                isDragging = true;
                dragBy(dx, dy);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // isDragging is left as is and cleared on the next press; with the mode NONE any
                // stray moves are ignored.
                mMode = MODE_NONE;
                break;
        }
        // Every event is consumed, including on a locked frame, so the frame keeps receiving the
        // whole gesture for the detector.
        return true;
    }

    /**
     * The handle areas are touchAreaLength squares (at most a third of the frame) at the middle of
     * each side; the rest of the frame moves it.
     */
    private int touchMode(int x, int y) {
        // A fixed-size frame has no handles, so any touch moves it.
        if (isFixedSize) {
            return MODE_MOVE;
        }
        int width = getWidth();
        int height = getHeight();
        int areaX = Math.min(touchAreaLength, width / 3);
        int areaY = Math.min(touchAreaLength, height / 3);
        boolean middleX = Math.abs(x - width / 2) < areaX / 2 + 1;
        boolean middleY = Math.abs(y - height / 2) < areaY / 2 + 1;
        // Left and right are tested before top and bottom, so where areas overlap the side handle
        // wins. Example: width 90, height 60 and touchAreaLength at least 30 give areaX 30 and
        // areaY 20; a touch at (10, 30) lies within 11 of the middle row and gives LEFT, while
        // (10, 5) gives MOVE.
        if (x < areaX && middleY) {
            return MODE_LEFT;
        }
        if (x >= width - areaX && middleY) {
            return MODE_RIGHT;
        }
        if (y < areaY && middleX) {
            return MODE_TOP;
        }
        if (y >= height - areaY && middleX) {
            return MODE_BOTTOM;
        }
        return MODE_MOVE;
    }

    /**
     * Moves or resizes the frame by the finger's travel since the press, inside the parent and no
     * smaller than the minimum size (or its size at the press, if that was smaller), then reports
     * the new bounds, which the frame already has.
     */
    private void dragBy(int dx, int dy) {
        View parent = (View) getParent();
        int maxRight = parent.getWidth();
        int maxBottom = parent.getHeight();
        int minW = Math.min(minWidth, mStartWidth);
        int minH = Math.min(minHeight, mStartHeight);
        int left = mStartLeft;
        int top = mStartTop;
        int right = mStartLeft + mStartWidth;
        int bottom = mStartTop + mStartHeight;
        switch (mMode) {
            case MODE_MOVE:
                // Example: parent 400 wide, start left 100, width 100, dx 250: 350 is clamped to
                // 300, so the frame ends at right 400. A frame wider than its parent is held at 0,
                // as clamp returns min when min exceeds max.
                left = clamp(mStartLeft + dx, 0, maxRight - mStartWidth);
                top = clamp(mStartTop + dy, 0, maxBottom - mStartHeight);
                right = left + mStartWidth;
                bottom = top + mStartHeight;
                break;
            case MODE_LEFT:
                // The opposite side stays where it was. Example: start left 100, right 200, minW
                // 40, dx 80: 180 is clamped to 160, leaving width 40.
                left = clamp(mStartLeft + dx, 0, right - minW);
                break;
            case MODE_RIGHT:
                right = clamp(right + dx, left + minW, maxRight);
                break;
            case MODE_TOP:
                top = clamp(mStartTop + dy, 0, bottom - minH);
                break;
            case MODE_BOTTOM:
                bottom = clamp(bottom + dy, top + minH, maxBottom);
                break;
        }
        int width = right - left;
        int height = bottom - top;
        // Besides handing the bounds to setPosition, the frame is measured and laid out at once,
        // so it moves on this event and not only after the next layout pass.
        setPosition(left, top, width, height);
        measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
        layout(left, top, right, bottom);
        if (mDragMoveListener != null) {
            // The listener gets left, top, width and height, not right and bottom; onDown is sent
            // at the press, onMove only after the slop.
            mDragMoveListener.onMove(this, left, top, width, height);
        }
    }

    /**
     * Returns min whenever min is larger than max.
     */
    private static int clamp(int value, int min, int max) {
        return Math.max(min, Math.min(value, max));
    }

    public interface DragMoveListener {
        void onDown(View v, int x, int y, int width, int height);

        void onMove(View v, int x, int y, int width, int height);
    }

    public interface ClickDoubleAndSingleListener {
        void onDoubleClick(MoveLayout v);

        void onSingleClick(MoveLayout v);
    }
}
