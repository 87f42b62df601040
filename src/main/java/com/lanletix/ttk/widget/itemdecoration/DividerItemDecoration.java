/*
 * Draws a 1 px divider after every child of a RecyclerView: getItemOffsets reserves one pixel
 * below or to the right of each item, and onDraw paints the colored bar into exactly that gap,
 * spanning the list's width or height inside its padding.
 */
package com.lanletix.ttk.widget.itemdecoration;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.lanletix.ttk.R;

/**
 * 列表分割线（1px，colorDividerGray）。
 * HORIZONTAL：每项下方一条横线（竖直列表）；VERTICAL：每项右侧一条竖线（水平列表）。
 */
public class DividerItemDecoration extends RecyclerView.ItemDecoration {

    public static final int HORIZONTAL = 0;
    public static final int VERTICAL = 1;

    private final int mOrientation;
    /**
     * Offset and bar thickness share this value, so the bar fills the reserved gap exactly.
     */
    private final int mSize = 1;
    private final Paint mPaint = new Paint();

    public DividerItemDecoration(Context context, int orientation) {
        mOrientation = orientation;
        mPaint.setColor(context.getResources().getColor(R.color.colorDividerGray));
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (mOrientation == HORIZONTAL) {
            outRect.set(0, 0, 0, mSize);
        } else {
            // Any orientation value other than HORIZONTAL is treated as VERTICAL.
            outRect.set(0, 0, mSize, 0);
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        // Draws for every attached child, the last one included.
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (mOrientation == HORIZONTAL) {
                c.drawRect(parent.getPaddingLeft(), child.getBottom(),
                        parent.getWidth() - parent.getPaddingRight(), child.getBottom() + mSize, mPaint);
            } else {
                c.drawRect(child.getRight(), parent.getPaddingTop(),
                        child.getRight() + mSize, parent.getHeight() - parent.getPaddingBottom(), mPaint);
            }
        }
    }
}
