/*
 * Bottom navigation tab built in code as a vertical stack: a 24dp icon over an 11sp title. It
 * holds resource ids and colors for both states. setChecked swaps the icon and text color and sets
 * the view's selected state, and the constructor starts the tab unchecked.
 */
package com.lanletix.lib_bottomnavigation;

import android.content.Context;
import android.support.annotation.ColorInt;
import android.support.annotation.DrawableRes;
import android.support.annotation.StringRes;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 底部导航的一个tab：图标在上，文字在下；选中与未选中各有自己的图标和文字颜色
 */
public class BaseTab extends LinearLayout {

    private final ImageView mIconView;
    private final TextView mTitleView;
    /**
     * Drawable resource ids, not drawables; the image is loaded again on each setChecked.
     */
    private final int mDrawableNormal;
    private final int mDrawableChecked;
    /**
     * Resolved ARGB color values, not color resource ids.
     */
    private final int mColorNormal;
    private final int mColorChecked;

    public BaseTab(Context context, @DrawableRes int drawableNormal, @DrawableRes int drawableChecked,
                   @ColorInt int colorNormal, @ColorInt int colorChecked, @StringRes int title) {
        super(context);
        mDrawableNormal = drawableNormal;
        mDrawableChecked = drawableChecked;
        mColorNormal = colorNormal;
        mColorChecked = colorChecked;
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        mIconView = new ImageView(context);
        // Truncated toward zero, e.g. density 2 gives 48px.
        int iconSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 24, getResources().getDisplayMetrics());
        addView(mIconView, new LayoutParams(iconSize, iconSize));
        mTitleView = new TextView(context);
        mTitleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
        mTitleView.setGravity(Gravity.CENTER);
        mTitleView.setText(title);
        addView(mTitleView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        setChecked(false);
    }

    public void setChecked(boolean checked) {
        // The selected state also lets state-list backgrounds on the tab react.
        setSelected(checked);
        mIconView.setImageResource(checked ? mDrawableChecked : mDrawableNormal);
        mTitleView.setTextColor(checked ? mColorChecked : mColorNormal);
    }
}
