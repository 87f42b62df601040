/*
 * Static helpers that change the status bar of an Activity's window. They set the icon tone
 * through decor view system UI flags on API 23+, a solid color computed from color and alpha, or a
 * transparent bar with content drawn beneath it on API 21+. On older releases these calls change
 * nothing, except that setTranslucentForImageView still offsets its view. Views pushed below the
 * bar are offset by getStatusBarHeight, which reads the platform dimen.
 */
package com.lanletix.common.tool;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.support.annotation.ColorInt;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

/**
 * 状态栏：颜色、透明、深浅色图标
 */
public class StatusBarTool {

    /**
     * 浅色状态栏（深色图标）
     */
    public static void StatusBarLightMode(Activity activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            View decor = activity.getWindow().getDecorView();
            // ORs the flag onto the existing flags so other system UI settings are kept;
            // StatusBarDarkMode clears only this bit.
            decor.setSystemUiVisibility(decor.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
    }

    /**
     * 深色状态栏（浅色图标）
     */
    public static void StatusBarDarkMode(Activity activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            View decor = activity.getWindow().getDecorView();
            decor.setSystemUiVisibility(decor.getSystemUiVisibility() & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
    }

    public static void setColor(Activity activity, @ColorInt int color, int alpha) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = activity.getWindow();
            // The window must draw system bar backgrounds and must not be translucent, or
            // setStatusBarColor has no visible effect.
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.setStatusBarColor(calculateColor(color, alpha));
        }
    }

    /**
     * The view is only created, not attached; the caller adds it, and its params are full-width
     * LinearLayout.LayoutParams with the status bar's height.
     */
    public static View createStatusBarView(Activity activity, @ColorInt int color) {
        View statusBarView = new View(activity);
        statusBarView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                getStatusBarHeight(activity)));
        statusBarView.setBackgroundColor(color);
        return statusBarView;
    }

    /**
     * 状态栏透明，内容延伸到状态栏下；needOffsetView 下移状态栏高度
     */
    public static void setTranslucentForImageView(Activity activity, View needOffsetView) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = activity.getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            // LAYOUT_FULLSCREEN lets content start at the top of the screen under the bar;
            // LAYOUT_STABLE keeps insets steady when the bars change.
            window.getDecorView().setSystemUiVisibility(window.getDecorView().getSystemUiVisibility()
                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            window.setStatusBarColor(Color.TRANSPARENT);
        }
        // Runs at every API level, independent of the check above.
        if (needOffsetView != null) {
            setupStatusBar(activity, needOffsetView);
        }
    }

    /**
     * 给 view 加上状态栏高度的上边距
     */
    public static void setupStatusBar(Context context, View view) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        // Views whose params support margins get a top margin and the others get top padding;
        // either way the previous top value is replaced, not added to.
        if (params instanceof ViewGroup.MarginLayoutParams) {
            ((ViewGroup.MarginLayoutParams) params).topMargin = getStatusBarHeight(context);
            view.setLayoutParams(params);
        } else {
            view.setPadding(view.getPaddingLeft(), getStatusBarHeight(context), view.getPaddingRight(), view.getPaddingBottom());
        }
    }

    public static int getStatusBarHeight(Context context) {
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        // getIdentifier returns 0 when the dimen is missing, so the height falls back to 0.
        return resourceId > 0 ? context.getResources().getDimensionPixelSize(resourceId) : 0;
    }

    private static int calculateColor(@ColorInt int color, int alpha) {
        // Alpha darkens the color: each channel is scaled by 1 - alpha/255 and rounded, and the
        // result is always opaque. Example: color 0xFF8040 with alpha 128 gives a factor of about
        // 0.498, producing 0x7F4020.
        float a = 1 - alpha / 255f;
        int red = (int) (((color >> 16) & 0xff) * a + 0.5);
        int green = (int) (((color >> 8) & 0xff) * a + 0.5);
        int blue = (int) ((color & 0xff) * a + 0.5);
        return 0xff << 24 | red << 16 | green << 8 | blue;
    }
}
