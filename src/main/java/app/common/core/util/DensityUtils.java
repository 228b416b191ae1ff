/*
 * Converts with the system display metrics rather than a context's, so it can be called without a
 * context. dp2px and sp2px are the two conversions; dpToPx, dp, dip2px and dipToPx all forward to
 * dp2px.
 */
package app.common.core.util;

import android.content.res.Resources;
import android.util.TypedValue;

/**
 * Converts dp and sp values to pixels with the display metrics.
 */
public class DensityUtils {

    public static int dp2px(float dp) {
        // Adding 0.5f before the int cast rounds positive results to nearest: 15dp at density 1.5
        // is 22.5 + 0.5, giving 23.
        return (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                Resources.getSystem().getDisplayMetrics()) + 0.5f);
    }

    public static int dpToPx(float dp) { return dp2px(dp); }

    public static int dp(float dp) { return dp2px(dp); }

    public static int dip2px(float dp) { return dp2px(dp); }

    public static int dipToPx(float dp) { return dp2px(dp); }

    public static int sp2px(float sp) {
        return (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp,
                Resources.getSystem().getDisplayMetrics()) + 0.5f);
    }
}
