/*
 * A RecyclerView whose measured height can be capped by the maxListHeight layout attribute. When a
 * positive cap was read, every measure pass asks for at most that many pixels.
 */
package com.lanletix.ttk.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

import com.lanletix.ttk.R;

/**
 * 自定义RecyclerView
 */

public class CustomRecyclerView extends RecyclerView {
    /**
     * Height cap in pixels, where 0 or below means no cap. The one-argument constructor reads no
     * attributes, so it stays 0 there.
     */
    private int mMaxHeight;

    public CustomRecyclerView(@NonNull Context context) {
        super(context);
    }

    public CustomRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initialize(context, attrs);
    }

    private void initialize(Context context, AttributeSet attrs) {
        TypedArray styleable = context.obtainStyledAttributes(attrs, R.styleable.CustomRecyclerView);
        // Defaults to 0; a match_parent or wrap_content value comes back negative and also leaves
        // the height uncapped.
        mMaxHeight = styleable.getLayoutDimension(R.styleable.CustomRecyclerView_maxListHeight, mMaxHeight);
        styleable.recycle();
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        // 设置了最大高度时限制高度
        if (mMaxHeight > 0) {
            // Replaces the parent's height spec outright, so even an exact height from the parent
            // becomes an upper bound of mMaxHeight.
            heightSpec = MeasureSpec.makeMeasureSpec(mMaxHeight, MeasureSpec.AT_MOST);
        }
        super.onMeasure(widthSpec, heightSpec);
    }
}
