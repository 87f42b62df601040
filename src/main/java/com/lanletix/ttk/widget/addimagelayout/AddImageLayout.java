/*
 * Arranges its children in a grid of equal square cells, a fixed number of columns wide, with
 * mDividerSize pixels between cells. addImagePath inserts an ItemAddImageView at index 0 and
 * records its path and id in two parallel lists. Each item's remove button calls back
 * onRemoveClick, which drops both entries and the view. onLayout creates the add button on its
 * first pass and appends it, so it stays the last child. onMeasure sizes the grid from the
 * measured width, and onLayout places each child by its index.
 */
package com.lanletix.ttk.widget.addimagelayout;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.lanletix.ttk.R;

import java.util.ArrayList;
import java.util.List;

/**
 * A Layout used displaying multiple images and with a ADD button.
 * The last one of it's children is a 'ADD' button.
 * The others are ItemAddImageViews.*/
public class AddImageLayout extends ViewGroup implements ItemAddImageView.OnRemoveClickListener {

    /**
     * Fired when the add button is tapped; the layout passes itself, so one listener can serve
     * several layouts.
     */
    public interface OnAddImageViewClickListener {
        void onAddImageViewClick(AddImageLayout layout);
    }

    /**
     * Layout configuration
     */
    int mColumnCount = 3;
    /**
     * Together with mColumnCount this caps the number of images: 3 columns by 2 rows allows 6.
     */
    int mMaxRowCount = 2;
    int mDividerSize = 1;

    /**
     * Layout itemSize set in 'onMeasure' and 'onLayout'
     * */
    int mItemSize;

    /**
     * The views' info
     */
    List<String> mImageIdsList;
    /**
     * Both lists stay parallel and in insertion order, oldest first. The views are inserted at
     * index 0, so the grid shows the newest image first.
     */
    List<String> mImagePathList;

    /**
     * A ADD button
     */
    ImageView mAddButton;

    /**
     * Callback
     */
    OnAddImageViewClickListener mOnAddImageViewClickListener;

    public void setOnAddImageViewClickListener(OnAddImageViewClickListener listener) {
        mOnAddImageViewClickListener = listener;
    }

    public AddImageLayout(Context context) {
        this(context, null);
    }

    public AddImageLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AddImageLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initialize(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        int width = getMeasuredWidth();
        // The cell side fills the width left after the gaps: width 302, 3 columns and divider 1
        // give (302 - 2) / 3 = 100. Integer division drops any remainder.
        mItemSize = (width - mDividerSize * (mColumnCount - 1)) / mColumnCount;

        int childCount = getChildCount();
        // Children past the rows-by-columns cap are neither measured nor counted toward the
        // height.
        if (childCount > mMaxRowCount * mColumnCount) {
            childCount = mMaxRowCount * mColumnCount;
        }

        Log.d("TAG", "onMeasure: " + childCount);

        int rowCount;
        // Rows round up, with at least one row: 4 children in 3 columns give 2 rows, and no
        // children still give 1.
        if (childCount <= 0) {
            rowCount = 1;
        } else if (childCount % mColumnCount == 0) {
            rowCount = childCount / mColumnCount;
        } else {
            rowCount = childCount / mColumnCount + 1;
        }
        int totalWidth = (mDividerSize + mItemSize) * mColumnCount - mDividerSize;
        // With 100px cells, 1px gaps and 2 rows, the height is 101 * 2 - 1 = 201. The width is
        // rebuilt the same way: 101 * 3 - 1 = 302.
        int totalHeight = (mDividerSize + mItemSize) * rowCount - mDividerSize;

        setMeasuredDimension(totalWidth, totalHeight);

        for (int i = 0; i < childCount; i++) {
            View child = getChildAt(i);
            measureChild(child, widthMeasureSpec, heightMeasureSpec);

            // Each child is first measured against this layout's specs, then measured again with
            // EXACTLY at the size it reported, which fixes it to that size.
            int childHeightMeasureSpec = MeasureSpec.makeMeasureSpec(
                    child.getMeasuredHeight(), MeasureSpec.EXACTLY);
            int childWidthMeasureSpec = MeasureSpec.makeMeasureSpec(child.getMeasuredWidth(), MeasureSpec.EXACTLY);
            child.measure(childWidthMeasureSpec, childHeightMeasureSpec);
        }
    }

    private void initialize(Context context, AttributeSet attrs) {
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.AddImageLayout);
        mColumnCount = array.getInteger(R.styleable.AddImageLayout_itemColumnCount, mColumnCount);
        mMaxRowCount = array.getInteger(R.styleable.AddImageLayout_maxRowCount, mMaxRowCount);
        mDividerSize = array.getDimensionPixelSize(R.styleable.AddImageLayout_dividerSize, mDividerSize);
        array.recycle();

        mImagePathList = new ArrayList<>();
        mImageIdsList = new ArrayList<>();
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {

        // Recomputed here because the add button created below takes its size from it.
        mItemSize = (getMeasuredWidth() - mDividerSize * (mColumnCount - 1)) / mColumnCount;

        /**
         * Add the last one child view.
         */
        if (mAddButton == null) {
            // Created once, on the first layout pass, and appended after any items already
            // present. It calls the listener only when one is set.
            mAddButton = new ImageView(getContext());
            mAddButton.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnAddImageViewClickListener != null) {
                        mOnAddImageViewClickListener.onAddImageViewClick(AddImageLayout.this);
                    }
                }
            });
            LayoutParams layoutParams = new LayoutParams(mItemSize, mItemSize);
            addView(mAddButton, layoutParams);
            mAddButton.setImageResource(R.drawable.image_add_image);
            mAddButton.setScaleType(ImageView.ScaleType.CENTER_CROP);
        }

        int childCount = getChildCount();
        for (int i = 0; i < childCount; i++) {
            int top, bottom, left, right;

            // Children are placed by index, row by row: with 3 columns, 100px cells and 1px gaps,
            // index 4 is row 1, column 1, with left and top 101 and right and bottom 201.
            int childRow = i / mColumnCount;
            int childColumn = i % mColumnCount;

            View child = getChildAt(i);
            left = (mDividerSize + mItemSize) * childColumn;
            top = (mDividerSize + mItemSize) * childRow;

            right = (childColumn + 1) * (mDividerSize + mItemSize) - mDividerSize;
            bottom = (childRow + 1) * (mDividerSize + mItemSize) - mDividerSize;

            child.layout(left, top, right, bottom);
        }
    }

    public void addImagePath(String path, String id) {
        // Once the cap is reached, further paths are dropped without notice.
        if (mImagePathList.size() >= mMaxRowCount * mColumnCount) {
            return;
        }
        ItemAddImageView view = new ItemAddImageView(getContext());
        view.setLayoutParams(new LayoutParams(mItemSize, mItemSize));
        // Index 0 keeps the add button last.
        addView(view, 0);
        view.setImagePath(path,id);
        view.setOnRemoveClickListener(this);

        mImagePathList.add(path);
        mImageIdsList.add(id);
    }

    @Override
    public void onRemoveClick(ItemAddImageView view) {
        // List.remove(Object) drops the first equal entry, so with duplicate paths or ids the
        // entry removed may belong to another item. Both lists still shrink by one each.
        mImagePathList.remove(view.getImagePath());
        mImageIdsList.remove(view.getImageId());
        removeView(view);
    }

    /**
     * Returns the live list, not a copy, so changes made through it also change the count that
     * addImagePath checks against the cap.
     */
    public List<String> getImagePathList() {
        return mImagePathList;
    }

    public List<String> getIdsList() {
        return mImageIdsList;
    }
}
