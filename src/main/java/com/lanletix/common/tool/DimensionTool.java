/*
 * Static helpers that read the display metrics of a Context; the status bar height is delegated to
 * StatusBarTool.
 */
package com.lanletix.common.tool;

import android.content.Context;
import android.util.DisplayMetrics;

public class DimensionTool {

    public static int dp2px(Context context, int dp) {
        // Adding 0.5 before truncation rounds to the nearest pixel: 10dp at density 2.75 gives
        // 27.5 + 0.5 = 28px instead of 27.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int getScreenWidth(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return metrics.widthPixels;
    }

    public static int getScreenHeight(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return metrics.heightPixels;
    }

    public static int getStatusBarHeight(Context context) {
        return StatusBarTool.getStatusBarHeight(context);
    }
}
