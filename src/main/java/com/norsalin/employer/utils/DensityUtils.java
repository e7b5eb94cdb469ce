/*
 * Converts dp to px with the system display density, rounding by adding 0.5 before truncating:
 * 10dp at density 1.5 gives 15.
 */
package com.norsalin.employer.utils;

import android.content.res.Resources;

/**
 * dp与px转换
 */
public class DensityUtils {

    public static int dip2px(int dp) {
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }
}
