/*
 * Shows centered, styled toasts from any thread by posting the work to the UI thread through
 * BackgroundTasks. Each new toast cancels the one before it. The bold white TextView used as the
 * toast's view is kept through a weak reference and built again once it has been collected.
 */
package com.dortania.cc.app.util;

import android.app.Application;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.TextView;
import android.widget.Toast;

import com.dortania.cc.R;

import java.lang.ref.WeakReference;

public class ToastHelper {
    /**
     * Last toast shown; read and replaced only inside showToast, which runs on the UI thread.
     */
    private static Toast mToast;
    private static WeakReference<TextView> mContentView;

    /**
     * 安全Toast的写法，使用BackgroundTasks在UiThread执行
     *
     * @param text Toast文字
     */
    public static void showShortToastSafe(CharSequence text) {
        BackgroundTasks.getInstance().runOnUiThread(() -> showToast(text, Toast.LENGTH_SHORT));
    }

    /**
     * 安全Toast的写法，使用BackgroundTasks在UiThread执行
     *
     * @param text Toast文字
     */
    public static void showLongToastSafe(CharSequence text) {
        BackgroundTasks.getInstance().runOnUiThread(() -> showToast(text, Toast.LENGTH_LONG));
    }

    private static void showToast(CharSequence text, int duration) {
        if (mToast != null) {
            // Cancelling first stops a quick series of messages from queuing up, so only the
            // newest stays on screen.
            cancelToast();
        }
        final Application context = ContextProvider.INSTANCE.getApplication();
        mToast = Toast.makeText(context, text, duration);
        mToast.setDuration(duration);
        mToast.setGravity(Gravity.CENTER, 0, 0);
        // A null reference means first use, and an empty referent means the cached view was
        // reclaimed; either case builds a fresh view.
        if (mContentView == null || mContentView.get() == null) {
            TextView contentView = new TextView(context);
            contentView.setBackgroundResource(R.drawable.bg_toast);
            contentView.setTextColor(Color.WHITE);
            contentView.setGravity(Gravity.CENTER);
            // At a density of 2 these give 20 px vertical and 30 px horizontal padding.
            int verticalPadding = TypedValueTools.convertDP(10);
            int horizontalPadding = TypedValueTools.convertDP(15);
            contentView.setPadding(horizontalPadding, verticalPadding, horizontalPadding, verticalPadding);
            contentView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            contentView.setTypeface(Typeface.DEFAULT_BOLD);
            mContentView = new WeakReference<>(contentView);
        }
        mContentView.get().setText(text);
        mToast.setView(mContentView.get());
        mToast.show();
    }

    private static void cancelToast() {
        if (mToast != null) {
            mToast.cancel();
            mToast = null;
        }
    }
}
