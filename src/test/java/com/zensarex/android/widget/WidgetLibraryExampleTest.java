package com.zensarex.android.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.zensarex.android.widget.chart.BasePie;
import com.zensarex.android.widget.chart.PieChartView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowCanvas;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The widget library on one screen: a pie chart, the numeric keypad, a progress view and a toggle
 * button, each given values and drawn into a canvas whose recorded drawing is checked (Robolectric's
 * LEGACY graphics records the texts and shapes drawn, the same on every machine).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.LEGACY)
public class WidgetLibraryExampleTest {

    @Test
    public void controlsOnAScreenDrawWhatTheyAreGiven() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        Slice solar = new Slice("Solar", "75%", 0.75f, Color.YELLOW);
        Slice grid = new Slice("Grid", "25%", 0.25f, Color.BLUE);
        // as from a layout: the radius scale is an attribute only
        PieChartView pie = new PieChartView(activity,
                Robolectric.buildAttributeSet().addAttribute(R.attr.pieChartRadiusScale, "0.5").build());
        pie.setPieList(Arrays.<BasePie>asList(solar, grid));
        NumericKeypadView keypad = new NumericKeypadView(activity);
        AirDetectionProgressView progress = new AirDetectionProgressView(activity, null, android.R.attr.progressBarStyleHorizontal);
        progress.setProgress(42.4f);
        ToggleTextButton toggle = new ToggleTextButton(activity);
        toggle.setButtonCheckedText("ON");
        toggle.setButtonUnCheckedText("OFF");

        LinearLayout screen = new LinearLayout(activity);
        screen.setOrientation(LinearLayout.VERTICAL);
        screen.addView(pie, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 200));
        screen.addView(keypad, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 200));
        screen.addView(progress, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 20));
        screen.addView(toggle, new LinearLayout.LayoutParams(100, 40));
        activity.setContentView(screen);
        shadowOf(Looper.getMainLooper()).idle();

        // the pie: a slice per entry from 12 o'clock, sized by its share, labelled with its texts;
        // a tap inside a slice's ring reports that slice
        ShadowCanvas drawn = draw(pie);
        assertEquals(2, drawn.getArcPaintHistoryCount());
        assertEquals(-90f, drawn.getDrawnArc(0).startAngle, 0.01f);
        assertEquals(270f, drawn.getDrawnArc(0).sweepAngle, 0.01f);
        assertEquals(180f, drawn.getDrawnArc(1).startAngle, 0.01f);
        assertEquals(90f, drawn.getDrawnArc(1).sweepAngle, 0.01f);
        assertEquals(Arrays.asList("Solar", "75%", "Grid", "25%"), texts(drawn));
        final List<BasePie> clicked = new ArrayList<>();
        pie.setOnPieAreaClickListener(new PieChartView.OnPieAreaClickListener() {
            @Override
            public void onPieAreaClick(BasePie slice) {
                clicked.add(slice);
            }
        });
        tap(pie, pie.getWidth() / 2f - 25, pie.getHeight() / 2f - 25); // upper left: the last quarter
        assertEquals(1, clicked.size());
        assertSame(grid, clicked.get(0));

        // the keypad: its ten digits and the delete key; a tap on "5" is reported on the next draw
        drawn = draw(keypad);
        assertEquals(Arrays.asList("1", "2", "3", "4", "5", "6", "7", "8", "9", "", "0"), texts(drawn));
        assertTrue(drawn.getDescription().contains("widget_img_numeric_keypad_del"));
        final List<CharSequence> typed = new ArrayList<>();
        keypad.setOnNumericKeypadListener(new NumericKeypadView.OnNumericKeypadListener() {
            @Override
            public void onNumberChanged(CharSequence number) {
                typed.add(number);
            }

            @Override
            public void onDelete() {
                typed.add("del");
            }
        });
        tap(keypad, keypad.getWidth() / 2f, keypad.getHeight() * 3f / 8); // row 2, column 2
        draw(keypad);
        assertEquals(Arrays.<CharSequence>asList("5"), typed);

        // the progress view: its progress layer takes the colour of the band the value falls in
        draw(progress);
        assertEquals(42, progress.getProgress());
        assertEquals(progress.getWarningColor(), progress.getProgressColor());
        progress.setProgress(80f);
        draw(progress);
        assertEquals(progress.getDangerColor(), progress.getProgressColor());

        // the toggle: the text of its state, and the button on the left when off, right when on
        drawn = draw(toggle);
        assertEquals(Arrays.asList("OFF"), texts(drawn));
        assertTrue(drawn.getDrawnCircle(0).centerX < toggle.getWidth() / 2f);
        toggle.performClick();
        drawn = draw(toggle);
        assertTrue(toggle.isChecked());
        assertEquals(Arrays.asList("ON"), texts(drawn));
        assertTrue(drawn.getDrawnCircle(0).centerX > toggle.getWidth() / 2f);
    }

    private static ShadowCanvas draw(View view) {
        Canvas canvas = new Canvas(Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888));
        view.draw(canvas);
        return shadowOf(canvas);
    }

    private static List<String> texts(ShadowCanvas drawn) {
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < drawn.getTextHistoryCount(); i++) {
            texts.add(drawn.getDrawnTextEvent(i).text);
        }
        return texts;
    }

    private static void tap(View view, float x, float y) {
        MotionEvent down = MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0);
        MotionEvent up = MotionEvent.obtain(0, 50, MotionEvent.ACTION_UP, x, y, 0);
        view.dispatchTouchEvent(down);
        view.dispatchTouchEvent(up);
        down.recycle();
        up.recycle();
    }

    private static class Slice extends BasePie {
        private final String desc;
        private final String extra;
        private final float percent;
        private final int color;

        Slice(String desc, String extra, float percent, int color) {
            this.desc = desc;
            this.extra = extra;
            this.percent = percent;
            this.color = color;
        }

        @Override
        public float getPercent() {
            return percent;
        }

        @Override
        public int getColor() {
            return color;
        }

        @Override
        public String getDesc() {
            return desc;
        }

        @Override
        public String getExtra() {
            return extra;
        }
    }
}
