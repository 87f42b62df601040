/*
 * A flow layout that ignores padding and puts a gap above each row and after each child. onMeasure
 * and onLayout repeat the same wrapping walk over the visible children, so the measured height
 * matches the rows that onLayout places.
 */
package com.lanletix.ttk.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

/**
 * 流式布局，子控件依次排列，一行放不下时换到下一行
 */
public class SearchFlowViewGroup extends LinearLayout {

    /**
     * Gap in pixels, 8dp from either constructor, with no attribute to override it.
     */
    private int margin;
    private int mHeight;

    public SearchFlowViewGroup(Context context) {
        super(context);
        // 间隔默认8dp
        margin = dp2px(context, 8);
    }

    public SearchFlowViewGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
        // 间隔默认8dp
        margin = dp2px(context, 8);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int childcount = getChildCount();
        int lineW = 0;
        int lineH = 0;
        int lines = 0;
        for (int n = 0; n < childcount; n++) {
            View v = getChildAt(n);
            if (v.getVisibility() != View.GONE) {
                v.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.AT_MOST), 0);
                int w = v.getMeasuredWidth();
                int h = v.getMeasuredHeight();
                lineW += (w + margin);
                // Wraps when the row, including each child's trailing gap, passes the full width.
                // Example: width 300, gap 8 and children 100 wide give 108, 216, then 324 > 300,
                // so the third child opens row 1 at 108.
                if (lineW > width) {
                    lineW = margin + w;
                    lines++;
                }
                // Each row takes height plus gap, with one more gap at the end. Two rows of
                // 40-high children give 48*2 + 8 = 104, and with no visible child the height is 0.
                lineH = (h + margin) * (lines + 1) + margin;
            }
        }
        setMeasuredDimension(width, lineH);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int childCount = getChildCount();
        int width = r - l;
        int lineW = 0;
        int bottom = 0;
        for (int i = 0, lines = 0; i < childCount; i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == View.GONE) {
                continue;
            }
            int childWidth = child.getMeasuredWidth();
            int childHeight = child.getMeasuredHeight();
            lineW += (childWidth + margin);
            // Row bottom is (row + 1) * (height + gap), so each row has a gap above it. Row 0
            // spans 8..48 and row 1 spans 56..96, leaving 8 of the 104 below.
            bottom = lines * childHeight + childHeight + margin * (lines + 1);
            if (lineW > width) {
                lineW = margin + childWidth;
                lines++;
                bottom = lines * childHeight + childHeight + (lines + 1) * margin;
            }
            // The first child in a row starts at x 0, and its gap follows it.
            child.layout(lineW - childWidth - margin, bottom - childHeight, lineW - margin, bottom);
        }
    }

    public int dp2px(Context ctx, int dpVal) {
        return (int) (dpVal * ctx.getResources().getDisplayMetrics().density + 0.5f);
    }
}
