/*
 * Paged list fragment: a RecyclerView with optional pull-to-refresh, load-more at the bottom, one
 * optional header and footer, and an empty view. Its state is mPage, mLoading and mHasMore.
 * onRefresh and the scroll listener set mLoading and call the subclass's onRequest; dispatchResult
 * clears it, merges the page and refreshes the adapter. The first page is requested automatically
 * from initData once the view exists.
 */
package com.lanletix.ttk.base;

import android.support.annotation.DrawableRes;
import android.support.annotation.NonNull;
import android.support.annotation.StringRes;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.lanletix.common.adapter.base.ViewHolder;
import com.lanletix.ttk.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 列表页：下拉刷新、滑到底部加载下一页（页码从 1 开始）、头部/尾部、空视图。
 * 子类在 onRequest(page) 中请求数据，拿到结果后调用 dispatchResult(list)（失败时传 null）。
 * 自定义根布局需包含 base_recycler_view，可选 base_refresh_layout、base_empty_view。
 */
public abstract class BaseListFragment<T> extends BaseFragment {

    /**
     * Negative, so they cannot clash with the normal item type 0.
     */
    private static final int TYPE_HEADER = -1;
    private static final int TYPE_FOOTER = -2;

    protected RecyclerView mRecyclerView;
    private SwipeRefreshLayout mRefreshLayout;
    private TextView mEmptyView;
    private View mHeaderView;
    private View mFooterView;
    /**
     * ListAdapter indexes into this list with the header offset subtracted.
     */
    private final List<T> mDataSource = new ArrayList<>();
    private ListAdapter mAdapter;
    /**
     * One-based; advanced before a load-more request and stepped back if that request fails.
     */
    private int mPage = 1;
    /**
     * True while a request is in flight; blocks further load-more triggers until dispatchResult.
     */
    private boolean mLoading;
    /**
     * Cleared when a page comes back empty and reset by onRefresh.
     */
    private boolean mHasMore = true;

    @Override
    protected int getRootViewLayout() {
        return R.layout.fragment_base_list;
    }

    @Override
    protected void initView(View root) {
        super.initView(root);
        mRecyclerView = root.findViewById(R.id.base_recycler_view);
        // The refresh layout and empty view may be absent from a custom layout, so both are
        // null-checked; the recycler view is required.
        mRefreshLayout = root.findViewById(R.id.base_refresh_layout);
        mEmptyView = root.findViewById(R.id.base_empty_view);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        RecyclerView.ItemDecoration decoration = getItemDecoration();
        if (decoration != null) {
            mRecyclerView.addItemDecoration(decoration);
        }
        // Fetched once per view creation; the adapter's item count depends on whether these are
        // null.
        mHeaderView = getHeaderView();
        mFooterView = getFooterView();
        mAdapter = new ListAdapter();
        mRecyclerView.setAdapter(mAdapter);
        if (mRefreshLayout != null) {
            // Disabling only blocks the swipe gesture; initData still loads page 1.
            mRefreshLayout.setEnabled(isSupportRefresh());
            mRefreshLayout.setOnRefreshListener(this::onRefresh);
        }
        if (mEmptyView != null) {
            mEmptyView.setText(getEmptyString());
            mEmptyView.setCompoundDrawablesWithIntrinsicBounds(0, getEmptyImage(), 0, 0);
        }
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                // Loads the next page only when scrolling stops, the list cannot scroll further
                // down, more pages are expected, no request is pending and at least one item is
                // shown.
                if (newState == RecyclerView.SCROLL_STATE_IDLE && isSupportLoadMore() && mHasMore && !mLoading
                        && !recyclerView.canScrollVertically(1) && !mDataSource.isEmpty()) {
                    mLoading = true;
                    // Pre-increment: after page 1 this requests page 2.
                    onRequest(++mPage);
                }
            }
        });
    }

    @Override
    protected void initData() {
        super.initData();
        onRefresh();
    }

    /**
     * 重新加载第一页
     */
    public void onRefresh() {
        mPage = 1;
        // Marks loading so a bottom scroll during a refresh cannot start a parallel page request;
        // subclasses must always end with dispatchResult, or loading stays blocked.
        mLoading = true;
        mHasMore = true;
        onRequest(mPage);
    }

    /**
     * 显示刷新状态并重新加载；视图尚未创建时等 initData 加载
     */
    public void forceRefresh() {
        // mRecyclerView is null before initView runs, and initData requests page 1 then.
        if (mRecyclerView == null) {
            return;
        }
        if (mRefreshLayout != null && isSupportRefresh()) {
            mRefreshLayout.setRefreshing(true);
        }
        onRefresh();
    }

    public void dispatchResult(List<T> data) {
        mLoading = false;
        if (mRefreshLayout != null) {
            mRefreshLayout.setRefreshing(false);
        }
        // Null means failure, and the page number steps back so the next bottom scroll retries it:
        // a failed page 3 leaves mPage at 2, and the next load asks for 3 again. On page 1 the old
        // items stay.
        if (data == null) {
            if (mPage > 1) {
                mPage--;
            }
        } else {
            if (mPage == 1) {
                // Page 1 replaces the old content instead of appending, so a refresh does not
                // duplicate rows.
                mDataSource.clear();
            }
            mDataSource.addAll(data);
            // An empty page ends load-more; a short but non-empty page still allows one more
            // request.
            mHasMore = !data.isEmpty();
        }
        notifyDataSetChanged();
    }

    public List<T> getDataSource() {
        // The live list; external edits need notifyDataSetChanged before they show.
        return mDataSource;
    }

    public void notifyDataSetChanged() {
        if (mAdapter != null) {
            mAdapter.notifyDataSetChanged();
        }
        if (mEmptyView != null) {
            // Shown only when there is no data and no header; a footer alone does not hide it.
            mEmptyView.setVisibility(mDataSource.isEmpty() && mHeaderView == null ? View.VISIBLE : View.GONE);
        }
    }

    public abstract int getItemLayoutResId();

    public abstract void onRequest(int page);

    public abstract void onBindView(ViewHolder holder, T item, int position);

    public void onItemClick(View view, RecyclerView.ViewHolder holder, int position, T item) {
    }

    public RecyclerView.ItemDecoration getItemDecoration() {
        return null;
    }

    public View getHeaderView() {
        return null;
    }

    public View getFooterView() {
        return null;
    }

    public boolean isSupportLoadMore() {
        return true;
    }

    public boolean isSupportRefresh() {
        return true;
    }

    @DrawableRes
    protected int getEmptyImage() {
        return R.drawable.base_empty_image;
    }

    @StringRes
    protected int getEmptyString() {
        return R.string.base_empty_data;
    }

    private class ListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        /**
         * At most one header, and item positions shift by this amount.
         */
        private int headerCount() {
            return mHeaderView == null ? 0 : 1;
        }

        @Override
        public int getItemViewType(int position) {
            // With a header and 3 items: position 0 is the header, 1 to 3 are items, and 4 is the
            // footer if present.
            if (position < headerCount()) {
                return TYPE_HEADER;
            }
            if (position >= headerCount() + mDataSource.size()) {
                return TYPE_FOOTER;
            }
            return 0;
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            if (viewType == TYPE_HEADER || viewType == TYPE_FOOTER) {
                View view = viewType == TYPE_HEADER ? mHeaderView : mFooterView;
                // A view can have only one parent, so the header or footer is detached from any
                // earlier holder before it is wrapped again.
                if (view.getParent() instanceof ViewGroup) {
                    ((ViewGroup) view.getParent()).removeView(view);
                }
                // Wrapped in a FrameLayout with RecyclerView params so the supplied view keeps its
                // own layout params.
                FrameLayout wrapper = new FrameLayout(parent.getContext());
                wrapper.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT));
                wrapper.addView(view);
                return new ViewHolder(parent.getContext(), wrapper);
            }
            return ViewHolder.createViewHolder(parent.getContext(), parent, getItemLayoutResId());
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            // Header and footer holders need no binding.
            if (getItemViewType(position) != 0) {
                return;
            }
            final T item = mDataSource.get(position - headerCount());
            // The position given to onBindView is the adapter position, header included, not the
            // data index.
            onBindView((ViewHolder) holder, item, position);
            holder.itemView.setOnClickListener(v -> {
                // Read at click time because rows may have moved since binding; NO_POSITION means
                // the row is being removed.
                int pos = holder.getAdapterPosition();
                if (pos != RecyclerView.NO_POSITION) {
                    onItemClick(v, holder, pos, mDataSource.get(pos - headerCount()));
                }
            });
        }

        @Override
        public int getItemCount() {
            // Header plus items plus footer, e.g. a header, 3 items and a footer give 5.
            return headerCount() + mDataSource.size() + (mFooterView == null ? 0 : 1);
        }
    }
}
