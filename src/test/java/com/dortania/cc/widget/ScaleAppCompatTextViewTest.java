/*
 * Checks when ScaleAppCompatTextView counts a click on a plain activity: a release inside the view
 * counts, and a release off the view or on a disabled view does not.
 */
package com.dortania.cc.widget;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class ScaleAppCompatTextViewTest {
    private int clicks;

    /**
     * Down at (10, 10), then up 50 ms later at upX, then 300 ms of the main looper, so anything
     * the view posts after the release has run before clicks is read.
     */
    private void tap(ScaleAppCompatTextView view, float upX) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 10, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, upX, 10, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
    }

    @Test
    public void onlyAReleaseInsideTheEnabledViewClicks() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ScaleAppCompatTextView view = new ScaleAppCompatTextView(activity);
        activity.setContentView(view);
        // Idles once so the view is laid out and has a width before the off-view tap uses it.
        shadowOf(Looper.getMainLooper()).idle();
        view.setOnClickListener(v -> clicks++);

        tap(view, 10);
        assertEquals(1, clicks);
        // the finger moved off the view before it was lifted
        tap(view, view.getWidth() + 10);
        assertEquals(1, clicks);
        view.setEnabled(false);
        tap(view, 10);
        assertEquals(1, clicks);
    }
}
