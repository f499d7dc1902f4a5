/*
 * Converts dp and sp values to pixels using the application's display metrics, which are read once
 * when the class loads.
 */
package com.dortania.cc.app.util;

import android.util.DisplayMetrics;
import android.util.TypedValue;

/**
 * 安全TypedValue转换
 */
public final class TypedValueTools {
    private TypedValueTools() {
    }

    /**
     * Read during class initialization, so ContextProvider must already hold the application
     * before any method here runs.
     */
    private static final DisplayMetrics metrics = ContextProvider.INSTANCE.getApplication().getResources().getDisplayMetrics();

    public static int convertDP(float value) {
        // The cast truncates, so 10.5 dp at density 1 gives 10 px.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, metrics);
    }

    public static int convertSP(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, value, metrics);
    }

    public static float convertDPFloat(float value) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, metrics);
    }

    public static float convertSPFloat(float value) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, value, metrics);
    }
}
