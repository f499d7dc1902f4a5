/*
 * Converts dp to pixels by display density, adding 0.5 to round.
 */
package com.dortania.cc.common.seekbar;

import android.content.Context;

public class Utils {

    public static int dp2px(Context context, int dpValue) {
        return (int) (dpValue * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
