package com.dortania.cc.common.seekbar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.dortania.cc.R;
import com.dortania.cc.widget.custom.OpDragView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/**
 * A slider on the operation page: released after a drag, it reports the released value once with
 * isFromUser false, which is when the page sends it.
 */
@RunWith(RobolectricTestRunner.class)
public class RangeSeekBarTest {

    @Test
    public void releaseAfterDragReportsTheReleasedValueOnce() {
        Context context = RuntimeEnvironment.getApplication();
        OpDragView opDragView = new OpDragView(context, null);
        RangeSeekBar seekBar = new RangeSeekBar(context);
        seekBar.setSeekBarMode(1);
        seekBar.setRange(0, 100);
        seekBar.setProgress(10f);
        seekBar.setTag(R.id.tag_progress_bar_flag, false);
        opDragView.addDragViewAndIntercept(true, seekBar, 0, 0, 400, 100);
        opDragView.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        opDragView.layout(0, 0, 1000, 800);
        assertEquals(400, seekBar.getWidth());

        // the operation page's listener: a touch sets the flag, the first change not from the
        // user after it sends the value and clears the flag
        final List<Float> sent = new ArrayList<>();
        final List<Boolean> stops = new ArrayList<>();
        seekBar.setOnRangeChangedListener(new OnRangeChangedListener() {
            @Override
            public void onRangeChanged(RangeSeekBar view, float leftValue, float rightValue, boolean isFromUser) {
                boolean flag = (Boolean) view.getTag(R.id.tag_progress_bar_flag);
                if (!isFromUser && flag) {
                    view.setTag(R.id.tag_progress_bar_flag, false);
                    sent.add(leftValue);
                }
            }

            @Override
            public void onStartTrackingTouch(RangeSeekBar view, boolean isLeft) {
                view.setTag(R.id.tag_progress_bar_flag, true);
            }

            @Override
            public void onStopTrackingTouch(RangeSeekBar view, boolean isLeft) {
                stops.add(isLeft);
            }
        });

        long down = SystemClock.uptimeMillis();
        touch(opDragView, down, down, MotionEvent.ACTION_DOWN, 100);
        touch(opDragView, down, down + 20, MotionEvent.ACTION_MOVE, 150);
        touch(opDragView, down, down + 40, MotionEvent.ACTION_MOVE, 200);
        assertTrue(sent.isEmpty());
        touch(opDragView, down, down + 60, MotionEvent.ACTION_UP, 200);

        // the middle of the bar is the middle of the range
        assertEquals(1, sent.size());
        assertEquals(50f, sent.get(0), 0.001f);
        assertEquals(1, stops.size());
        assertTrue(stops.get(0));

        // a value set from code afterwards (a status reply) sends nothing
        seekBar.setProgress(30f);
        assertEquals(1, sent.size());
    }

    private static void touch(View target, long downTime, long time, int action, float x) {
        MotionEvent event = MotionEvent.obtain(downTime, time, action, x, 50, 0);
        target.dispatchTouchEvent(event);
        event.recycle();
    }
}
