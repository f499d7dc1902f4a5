/*
 * Text view that shrinks while pressed and grows back on release, giving its own press feedback.
 * Each constructor reads the shrink factor from the ScaleClickView attributes, and onTouchEvent
 * animates the scale and, after a release inside the view, fires the click once the size restore
 * ends.
 */
package com.dortania.cc.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.interpolator.view.animation.FastOutSlowInInterpolator;

import com.dortania.cc.R;

public class ScaleAppCompatTextView extends AppCompatTextView {

    private float scale;

    public ScaleAppCompatTextView(Context context) {
        super(context);
        init(context, null, 0, 0);
    }

    public ScaleAppCompatTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs, 0, 0);
    }

    public ScaleAppCompatTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs, defStyleAttr, 0);
    }

    private void init(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        try {
            TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.ScaleClickView, defStyleAttr, defStyleRes);
            // Index 0 is the first ScaleClickView attribute; when it is absent the view shrinks to
            // 85% of its size.
            scale = array.getFloat(0, 0.85f);
            array.recycle();
        } catch (Exception e) {
            e.printStackTrace();
            scale = 0.85f;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            animate().setDuration(200).setInterpolator(new FastOutSlowInInterpolator()).scaleX(scale).scaleY(scale).start();
        } else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
            animate().setDuration(200).setInterpolator(new FastOutSlowInInterpolator()).scaleX(1).scaleY(1).start();
            if (event.getAction() == MotionEvent.ACTION_UP && isEnabled() && isClickable()
                    && event.getX() >= 0 && event.getX() < getWidth() && event.getY() >= 0 && event.getY() < getHeight()) {
                // The click fires 200 ms after a release inside the enabled, clickable view, when
                // the size restore finishes. CANCEL only restores the size.
                postDelayed(this::callOnClick, 200);
            }
        }
        // Consuming every event keeps the move, up and cancel events of the gesture coming to this
        // view, and clicks come only from the delayed callOnClick above, not from the base touch
        // handling.
        return true;
    }
}
