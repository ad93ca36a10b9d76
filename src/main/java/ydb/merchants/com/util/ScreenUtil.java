/*
 * Converts dp to pixels using the current display density.
 */
package ydb.merchants.com.util;

import android.content.Context;

/**
 * Screen unit conversions.
 */
public class ScreenUtil {

    public static int dp2px(int dp, Context context) {
        // Rounds to the nearest pixel; 3dp at density 1.5 is 4.5, which rounds up to 5.
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }
}
