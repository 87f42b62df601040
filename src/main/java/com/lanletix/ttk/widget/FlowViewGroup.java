/*
 * Lays out its children left to right in rows, starting a new row when the next child would cross
 * the right padding. A fixed gap follows each child and separates the rows. onMeasure and onLayout
 * run the same wrapping walk over the visible children, so both must change together to keep the
 * measured height matching the placed rows. Every row is spaced by the measured height of the
 * child currently being handled.
 */
package com.lanletix.ttk.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.lanletix.ttk.R;

public class FlowViewGroup extends LinearLayout {

    /**
     * Gap in pixels after each child and between rows. It is 8dp with the attribute constructor
     * unless flowMargin overrides it, and 0 from the one-argument constructor, which reads no
     * attributes.
     */
    private int margin;

    public FlowViewGroup(Context context) {
        super(context);
    }

    public FlowViewGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
        // 间隔默认8dp
        margin = dp2px(context, 8);
        init(context, attrs, 0);
    }

    private void init(Context context, AttributeSet attrs, int defStyleAttr) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.FlowViewGroup, defStyleAttr, 0);
        margin = typedArray.getDimensionPixelSize(R.styleable.FlowViewGroup_flowMargin, margin);
        typedArray.recycle();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int childCount = getChildCount();
        // 已经使用的宽度
        int usedWidth = getPaddingLeft();
        // 测量得到的高度
        int finalHeight = getPaddingTop();
        // 当前行
        int currentLineIndex = 0;
        // 调用所有子控件的measure方法
        for (int index = 0; index < childCount; index++) {
            View child = getChildAt(index);
            // 应该在子控件可见的时候才去处理
            if (child.getVisibility() != View.GONE) {
                // 对子控件进行测量,测量完子控件以后可以使用getMeasureWidth()以及getMeasureHeight方法获得子View的宽高
                // 测量的时候,子View可能会比父view大,所以要MeasureSpec.AT_MOST来获取
                child.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.AT_MOST), 0);
                int childWidth = child.getMeasuredWidth();
                int childHeight = child.getMeasuredHeight();
                // The running width includes the trailing gap, so a child wraps if it plus its gap
                // would cross the right padding. Example: width 300, no padding, gap 8, children
                // 100 wide give 108, 216, then 324 > 300, so the third child starts row 1 at 108.
                usedWidth += margin + childWidth;
                if (usedWidth > (width - getPaddingRight())) {
                    // 如果超过了当前行的宽度，则换成下一行
                    usedWidth = getPaddingLeft() + childWidth + margin;
                    currentLineIndex++;
                }
                // Height of all rows so far, using the current child's height for each row. With
                // 40-high children in two rows this is 2*40 + 8 plus top and bottom padding. With
                // no visible child it stays the top padding, later raised to the minimum height if
                // smaller.
                finalHeight = (currentLineIndex + 1) * childHeight + margin * currentLineIndex + getPaddingTop() + getPaddingBottom();
            }
        }

        //设置我们测量的宽和高
        setMeasuredDimension(width, finalHeight < getMinimumHeight() ? getMinimumHeight() : finalHeight);
    }


    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {

        int childCount = getChildCount();

        // FlowLayout的宽度
        int width = r - l;
        // 已经使用的宽度
        int usedWidth = getPaddingLeft();
        // 当前行
        int currentLineIndex = 0;

        //对子View进行布局
        for (int i = 0; i < childCount; i++) {
            View child = getChildAt(i);
            // 应该在子控件可见的时候才去处理
            if (child.getVisibility() != View.GONE) {
                int childWidth = child.getMeasuredWidth();
                int childHeight = child.getMeasuredHeight();
                usedWidth += margin + childWidth;
                // Bottom edge of the current row: (row + 1) * height + row * gap + top padding.
                int bottom = currentLineIndex * childHeight + childHeight + margin * currentLineIndex + getPaddingTop();

                if (usedWidth > (width - getPaddingRight())) {
                    // 如果超过了当前行的宽度，则换成下一行
                    usedWidth = margin + childWidth + getPaddingLeft();
                    currentLineIndex++;
                    bottom = currentLineIndex * childHeight + childHeight + margin * currentLineIndex + getPaddingTop();
                }
                // usedWidth already holds this child plus its trailing gap, so the left edge is
                // usedWidth - width - gap. The first child in a row therefore starts at the left
                // padding, e.g. 0..100, then 108..208.
                child.layout(usedWidth - childWidth - margin, bottom - childHeight, usedWidth - margin, bottom);
            }
        }
    }

    /**
     * Converts dp to pixels, rounding to nearest by adding 0.5 before truncation. Example: 3dp at
     * density 1.5 gives 4.5 + 0.5, which becomes 5.
     */
    public int dp2px(Context ctx, int dpVal) {
        return (int) (dpVal * ctx.getResources().getDisplayMetrics().density + 0.5f);
    }
}
