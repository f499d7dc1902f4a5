/*
 * Puts a TextView or a RangeSeekBar in a MoveLayout frame on a DragView, lays the DragView out at
 * 1000 by 800, and drags with synthetic touches to check the bounds the DragMoveListener reports
 * and the bounds the frame keeps. Each report is x, y, width and height; downs and moves keep them
 * in order, so the last move holds the frame's newest bounds. drag lays out again after every
 * gesture, so checks on the frame's position and size see a finished layout pass.
 */
package com.dortania.cc.widget.custom;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.dortania.cc.R;
import com.dortania.cc.common.seekbar.OnRangeChangedListener;
import com.dortania.cc.common.seekbar.RangeSeekBar;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/** Widgets on the edit page: their frames drag and resize, report it, and keep still when locked. */
@RunWith(RobolectricTestRunner.class)
public class MoveLayoutTest {
    private Context context;
    private DragView dragView;
    private final List<int[]> downs = new ArrayList<>();
    private final List<int[]> moves = new ArrayList<>();
    private final List<View> movedViews = new ArrayList<>();

    /**
     * Records what the frame reports: an entry for each press, and for each move both the bounds
     * and the view that moved.
     */
    private final MoveLayout.DragMoveListener dragMoveListener = new MoveLayout.DragMoveListener() {
        @Override
        public void onDown(View v, int x, int y, int width, int height) {
            downs.add(new int[]{x, y, width, height});
        }

        @Override
        public void onMove(View v, int x, int y, int width, int height) {
            movedViews.add(v);
            moves.add(new int[]{x, y, width, height});
        }
    };

    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
        dragView = new DragView(context, null);
    }

    /**
     * A text widget with the type, info and lock tags the frame reads; passing true for lock makes
     * the frame refuse drags.
     */
    private MoveLayout addText(boolean lock) {
        TextView view = new TextView(context);
        view.setTag(R.id.tag_view_type, 1);
        view.setTag(R.id.tag_view_info, "info");
        view.setTag(R.id.tag_lock, lock);
        // The four numbers are left, top, right and bottom: 100 to 400 by 100 to 300 gives a frame
        // 300 wide and 200 high at (100, 100), as the first press reports.
        MoveLayout moveLayout = dragView.addDragView(view, 100, 100, 400, 300, dragMoveListener, null);
        layout();
        return moveLayout;
    }

    private void layout() {
        dragView.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        dragView.layout(0, 0, 1000, 800);
    }

    /** Presses at (x, y) of the DragView, moves to (toX, toY) in two steps and lets go. */
    private void drag(int x, int y, int toX, int toY) {
        long down = SystemClock.uptimeMillis();
        touch(down, down, MotionEvent.ACTION_DOWN, x, y);
        // The halfway step makes two move events, so the frame sees a drag in steps rather than a
        // single jump.
        touch(down, down + 20, MotionEvent.ACTION_MOVE, (x + toX) / 2f, (y + toY) / 2f);
        touch(down, down + 40, MotionEvent.ACTION_MOVE, toX, toY);
        touch(down, down + 60, MotionEvent.ACTION_UP, toX, toY);
        layout();
    }

    private void touch(long downTime, long time, int action, float x, float y) {
        MotionEvent event = MotionEvent.obtain(downTime, time, action, x, y, 0);
        dragView.dispatchTouchEvent(event);
        event.recycle();
    }

    private static void assertBounds(int[] expected, int[] actual) {
        assertEquals(expected[0], actual[0]);
        assertEquals(expected[1], actual[1]);
        assertEquals(expected[2], actual[2]);
        assertEquals(expected[3], actual[3]);
    }

    @Test
    public void dragAndResizeReportNewBoundsOfTheFrame() {
        MoveLayout moveLayout = addText(false);
        assertEquals(1, moveLayout.getTag(R.id.tag_view_type));
        assertEquals("info", moveLayout.getTag(R.id.tag_view_info));

        // Pressing inside the frame and moving by (50, 60) shifts it from (100, 100) to (150, 160)
        // with its size unchanged.
        drag(250, 200, 300, 260);
        assertBounds(new int[]{100, 100, 300, 200}, downs.get(0));
        assertBounds(new int[]{150, 160, 300, 200}, moves.get(moves.size() - 1));
        assertEquals(moveLayout, movedViews.get(movedViews.size() - 1));
        // the page reads the bounds from the frame itself, and they outlast a layout pass
        assertEquals(150, (int) moveLayout.getX());
        assertEquals(160, (int) moveLayout.getY());

        // right handle (middle of the right side) widens it
        drag(449, 260, 549, 260);
        assertBounds(new int[]{150, 160, 400, 200}, moves.get(moves.size() - 1));
        assertEquals(400, moveLayout.getWidth());

        // bottom handle: no lower than the minimum height
        drag(350, 359, 350, 0);
        assertBounds(new int[]{150, 160, 400, 80}, moves.get(moves.size() - 1));
        assertEquals(80, moveLayout.getHeight());
    }

    @Test
    public void lockedFrameNeitherMovesNorResizes() {
        MoveLayout moveLayout = addText(true);
        // Neither a move from inside the frame nor a pull on its right edge at 399 produces a move
        // report, and the frame keeps its left and its width.
        drag(250, 200, 300, 260);
        drag(399, 200, 499, 200);
        assertTrue(moves.isEmpty());
        assertEquals(100, moveLayout.getLeft());
        assertEquals(300, moveLayout.getWidth());

        // Unlocking takes effect on the same frame without adding the view again: the same drag
        // now moves it by (50, 60).
        moveLayout.setLock(false);
        drag(250, 200, 300, 260);
        assertBounds(new int[]{150, 160, 300, 200}, moves.get(moves.size() - 1));
    }

    @Test
    public void interceptingFrameDragsSliderAsAWhole() {
        RangeSeekBar seekBar = new RangeSeekBar(context);
        final boolean[] tracked = {false};
        seekBar.setOnRangeChangedListener(new OnRangeChangedListener() {
            @Override
            public void onRangeChanged(RangeSeekBar view, float leftValue, float rightValue, boolean isFromUser) {
                tracked[0] = true;
            }

            @Override
            public void onStartTrackingTouch(RangeSeekBar view, boolean isLeft) {
                tracked[0] = true;
            }

            @Override
            public void onStopTrackingTouch(RangeSeekBar view, boolean isLeft) {
                tracked[0] = true;
            }
        });
        // Passing true makes the frame take the touches itself, so the slider reports no tracking
        // at all while the frame moves just as a text widget's does.
        MoveLayout moveLayout = dragView.addDragViewAndIntercept(true, seekBar, 100, 100, 400, 300,
                dragMoveListener, null);
        layout();
        drag(250, 200, 300, 260);
        assertFalse(tracked[0]);
        assertBounds(new int[]{150, 160, 300, 200}, moves.get(moves.size() - 1));
        assertEquals(150, moveLayout.getLeft());
    }
}
