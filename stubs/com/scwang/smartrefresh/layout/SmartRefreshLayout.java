// Small stand-in for SmartRefreshLayout 1.x's com.scwang.smartrefresh.layout.SmartRefreshLayout
// (the 1.x library is not served by a registry here): a ViewGroup holding one content view and a
// header above it. Pulling the content down past the header height, or autoRefresh, shows the
// header and calls the OnRefreshListener; finishRefresh hides the header again. No load-more.
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

public class SmartRefreshLayout extends ViewGroup implements RefreshLayout {

    private ClassicsHeader mHeader;
    private View mContent;
    private OnRefreshListener mRefreshListener;
    private boolean mEnableLoadMore = true;
    private boolean mRefreshing;

    private final int mTouchSlop;
    private float mDownY;
    private boolean mDragging;
    private int mDragOffset;

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        findContent();
    }

    /**
     * Only a header set through setRefreshHeader is told apart here, so a header declared as an
     * XML child before the content would be taken as the content; the library recognises header
     * views among its children.
     */
    private void findContent() {
        mContent = null;
        for (int i = 0; i < getChildCount(); i++) {
            if (getChildAt(i) != mHeader) {
                mContent = getChildAt(i);
                return;
            }
        }
    }

    @Override
    public RefreshLayout setRefreshHeader(ClassicsHeader header) {
        if (mHeader != null) {
            removeView(mHeader);
        }
        mHeader = header;
        addView(header, 0, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        findContent();
        return this;
    }

    @Override
    public RefreshLayout setEnableLoadMore(boolean enabled) {
        mEnableLoadMore = enabled;
        return this;
    }

    @Override
    public RefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        mRefreshListener = listener;
        return this;
    }

    @Override
    public boolean autoRefresh() {
        if (mRefreshing) {
            return false;
        }
        post(new Runnable() {
            @Override
            public void run() {
                startRefresh();
            }
        });
        return true;
    }

    private void startRefresh() {
        if (mRefreshing) {
            return;
        }
        mRefreshing = true;
        mDragOffset = 0;
        if (mHeader != null) {
            mHeader.onStateChanged(ClassicsHeader.STATE_REFRESHING);
        }
        requestLayout();
        if (mRefreshListener != null) {
            mRefreshListener.onRefresh(this);
        }
    }

    @Override
    public RefreshLayout finishRefresh() {
        mRefreshing = false;
        mDragOffset = 0;
        if (mHeader != null) {
            mHeader.onStateChanged(ClassicsHeader.STATE_PULL);
        }
        requestLayout();
        return this;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int contentWidth = 0;
        int contentHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            measureChild(child, widthMeasureSpec, heightMeasureSpec);
            if (child == mContent) {
                contentWidth = child.getMeasuredWidth();
                contentHeight = child.getMeasuredHeight();
            }
        }
        setMeasuredDimension(
                resolveSize(contentWidth + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
                resolveSize(contentHeight + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int left = getPaddingLeft();
        int top = getPaddingTop();
        int headerHeight = mHeader != null ? mHeader.getMeasuredHeight() : 0;
        int offset = mRefreshing ? headerHeight : mDragOffset;
        if (mHeader != null) {
            mHeader.layout(left, top + offset - headerHeight, left + mHeader.getMeasuredWidth(), top + offset);
        }
        if (mContent != null) {
            mContent.layout(left, top + offset, left + mContent.getMeasuredWidth(),
                    top + offset + mContent.getMeasuredHeight());
        }
    }

    private boolean canPull() {
        return !mRefreshing && mHeader != null && isEnabled()
                && (mContent == null || !mContent.canScrollVertically(-1));
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = ev.getY();
                mDragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (!mDragging && canPull() && ev.getY() - mDownY > mTouchSlop) {
                    mDragging = true;
                }
                break;
            default:
                break;
        }
        return mDragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = ev.getY();
                return canPull();
            case MotionEvent.ACTION_MOVE:
                if (!mDragging && canPull() && ev.getY() - mDownY > mTouchSlop) {
                    mDragging = true;
                }
                if (mDragging) {
                    int headerHeight = mHeader.getMeasuredHeight();
                    // The finger's travel is halved and capped at twice the header height. For
                    // example, with a 100px header a 300px pull gives min(150, 200) = 150, which
                    // reaches release because 150 ≥ 100. The library's default cap is two and a
                    // half header heights.
                    mDragOffset = (int) Math.min(Math.max(0, (ev.getY() - mDownY) / 2), headerHeight * 2);
                    mHeader.onStateChanged(mDragOffset >= headerHeight
                            ? ClassicsHeader.STATE_RELEASE : ClassicsHeader.STATE_PULL);
                    requestLayout();
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mDragging) {
                    mDragging = false;
                    if (mDragOffset >= mHeader.getMeasuredHeight()
                            && ev.getActionMasked() == MotionEvent.ACTION_UP) {
                        startRefresh();
                    } else {
                        // The header and content snap back at once in this stub, whereas the
                        // library animates them back.
                        mDragOffset = 0;
                        mHeader.onStateChanged(ClassicsHeader.STATE_PULL);
                        requestLayout();
                    }
                }
                return true;
            default:
                return super.onTouchEvent(ev);
        }
    }
}
