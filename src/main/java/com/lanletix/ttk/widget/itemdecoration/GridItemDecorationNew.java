/*
 * Computes per-item offsets so a grid gets even gaps between columns and rows by splitting each
 * gap between the two neighbouring cells according to the column.
 */
package com.lanletix.ttk.widget.itemdecoration;

import android.graphics.Rect;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * 网格间距：列间距 horizontalSpacing，行间距 verticalSpacing（px）。
 * includeEdge 为 true 时四周也留出相同的间距，每列宽度相等。
 */
public class GridItemDecorationNew extends RecyclerView.ItemDecoration {

    private final int mHorizontalSpacing;
    private final int mVerticalSpacing;
    private final boolean mIncludeEdge;

    public GridItemDecorationNew(int horizontalSpacing, int verticalSpacing, boolean includeEdge) {
        mHorizontalSpacing = horizontalSpacing;
        mVerticalSpacing = verticalSpacing;
        mIncludeEdge = includeEdge;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Layouts other than GridLayoutManager count as one column, so every item is column 0.
        int spanCount = 1;
        if (parent.getLayoutManager() instanceof GridLayoutManager) {
            spanCount = ((GridLayoutManager) parent.getLayoutManager()).getSpanCount();
        }
        int position = parent.getChildAdapterPosition(view);
        // Items without an adapter position get no offsets.
        if (position < 0) {
            return;
        }
        // Each item is taken to fill one span: with 3 spans, position 7 is column 1.
        int column = position % spanCount;
        if (mIncludeEdge) {
            // With 3 spans and spacing 30, left/right come out as 30/10, 20/20 and 10/30 for
            // columns 0 to 2, each adding up to 40.
            outRect.left = mHorizontalSpacing - column * mHorizontalSpacing / spanCount;
            outRect.right = (column + 1) * mHorizontalSpacing / spanCount;
            if (position < spanCount) {
                outRect.top = mVerticalSpacing;
            }
            outRect.bottom = mVerticalSpacing;
        } else {
            // Without edges the same split gives 0/20, 10/10 and 20/0, each adding up to 20, and
            // only rows after the first get a top gap.
            outRect.left = column * mHorizontalSpacing / spanCount;
            outRect.right = mHorizontalSpacing - (column + 1) * mHorizontalSpacing / spanCount;
            if (position >= spanCount) {
                outRect.top = mVerticalSpacing;
            }
        }
    }
}
