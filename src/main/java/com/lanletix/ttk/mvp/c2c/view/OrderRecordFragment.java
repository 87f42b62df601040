/*
 * Shows the orders placed against one release as a paged list, under a header with that release's
 * total and remaining amount. newInstance packs the arguments, and initData reads them back and
 * sets the header title. Each onRequest fires two presenter calls keyed by the release ID: the
 * info call fills the header through bindListC2CTransactionInfo, and the order call passes rows
 * through bindC2COrder to dispatchResult. Completed or closed rows can be swiped to a delete
 * button. Confirming the delete sends status "6" through the update presenter, and its success
 * calls forceRefresh. The presenters are created lazily, and each one that exists is detached in
 * onDestroyView.
 */
package com.lanletix.ttk.mvp.c2c.view;

import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanletix.common.adapter.base.ViewHolder;
import com.lanletix.ttk.R;
import com.lanletix.ttk.base.BaseListFragment;
import com.lanletix.ttk.entity.c2c.C2COrder;
import com.lanletix.ttk.entity.c2c.C2CTransactionInfo;
import com.lanletix.ttk.mvp.c2c.contract.C2COrderListContract;
import com.lanletix.ttk.mvp.c2c.contract.C2CTransactionListContract;
import com.lanletix.ttk.mvp.c2c.contract.UpdateOrderStatusContract;
import com.lanletix.ttk.mvp.c2c.presenter.C2COrderListPresenter;
import com.lanletix.ttk.mvp.c2c.presenter.C2CTransactionListPresenter;
import com.lanletix.ttk.mvp.c2c.presenter.UpdateOrderStatusPresenter;
import com.lanletix.ttk.tools.MMKVTools;
import com.lanletix.ttk.tools.NumberUtil;
import com.lanletix.ttk.widget.dialog.MessageDialog;
import com.mcxtzhang.swipemenulib.SwipeMenuLayout;

import java.util.List;

public class OrderRecordFragment extends BaseListFragment<C2COrder> implements C2COrderListContract.View, UpdateOrderStatusContract.View, C2CTransactionListContract.View {

    /**
     * Header views found in getHeaderView; they stay null until that method has run once.
     */
    TextView mTitleTextView;
    TextView mNumTextView;
    TextView mTotalHintTextView;
    TextView mTotalTextView;

    /**
     * Presenters start null; onRequest creates the list and info presenters, and showDeleteDialog
     * creates the update presenter on first confirmation.
     */
    C2COrderListContract.Presenter mOrderPresenter;
    UpdateOrderStatusContract.Presenter mUpdateOrderStatusPresenter; // 删除订单
    C2CTransactionListContract.Presenter mReleaseInfoPresenter;

    String mReleaseID; // 发布ID，用于获取订单列表以及发布信息（发布数量、剩余数量）
    String mCoinName;
    /**
     * Compared as strings in initData; any other value, including an empty or missing argument,
     * gives a title of the bare coin name and an empty total hint.
     */
    String mTransactionType; // 交易类型 1：买 2：卖
    double mTotalNum; // 总数量
    double mTransactionNum; // 已交易数量


    /**
     * The keys written here must match the ones initData reads back.
     */
    public static OrderRecordFragment newInstance(String releaseID, String coinName, String transactionType, double totalNum, double transactionNum) {
        Bundle args = new Bundle();
        args.putString("releaseID", releaseID);
        args.putString("transactionType", transactionType);
        args.putDouble("totalNum", totalNum);
        args.putDouble("transactionNum", transactionNum);
        args.putString("coinName", coinName);
        OrderRecordFragment fragment = new OrderRecordFragment();
        fragment.setArguments(args);
        return fragment;
    }

    View mHeaderView;

    /**
     * Inflates the header once and caches it, so later calls return the same view without
     * repeating the lookups; the RecyclerView is passed only for layout params, with attach set to
     * false.
     */
    @Override
    public View getHeaderView() {
        if (mHeaderView == null) {
            mHeaderView = LayoutInflater.from(getContext()).inflate(R.layout.header_c2c_order_record, mRecyclerView, false);
            mTitleTextView = mHeaderView.findViewById(R.id.title_text_view);
            mNumTextView = mHeaderView.findViewById(R.id.num_text_view);
            mTotalHintTextView = mHeaderView.findViewById(R.id.total_hint_text_view);
            mTotalTextView = mHeaderView.findViewById(R.id.total_text_view);
        }
        return mHeaderView;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Runs each time the fragment starts again, for example after returning from the order
        // detail screen, so rows and header show current state.
        forceRefresh(); // 重新获取订单
    }

    /**
     * Sets the header views, so it needs getHeaderView to have run first. With no arguments
     * bundle, the fields stay null and the last title branch applies.
     */
    @Override
    protected void initData() {
        // 获取数据
        Bundle bundle = getArguments();
        if (bundle != null) {
            mReleaseID = bundle.getString("releaseID", "");
            mTotalNum = bundle.getDouble("totalNum", 0);
            mTransactionNum = bundle.getDouble("transactionNum", 0);
            mTransactionType = bundle.getString("transactionType", "");
            mCoinName = bundle.getString("coinName", "");
        }
        // 设置title
        if ("2".equals(mTransactionType)) {
            // Example: type "2" with coin name X gives the sell string, a space, then X, and a
            // total-sales hint.
            mTotalHintTextView.setText(R.string.total_sales);
            mTitleTextView.setText(getString(R.string.sell) + " " + mCoinName);
        } else if ("1".equals(mTransactionType)) {
            mTotalHintTextView.setText(R.string.total_purchase);
            mTitleTextView.setText(getString(R.string.buy) + " " + mCoinName);
        } else {
            mTotalHintTextView.setText("");
            mTitleTextView.setText(mCoinName);
        }
    }

    /**
     * Both requests go out for every page, so the header info is fetched again on each load. The
     * info fetch always asks for page 1, and the empty strings leave the other filters unset.
     */
    @Override
    public void onRequest(int page) {
        if (mOrderPresenter == null) {
            mOrderPresenter = new C2COrderListPresenter(this);
        }
        if (mReleaseInfoPresenter == null) {
            mReleaseInfoPresenter = new C2CTransactionListPresenter(this);
        }
        // 获取已经成交的数量
        mReleaseInfoPresenter.fetchC2CTransactionInfo(MMKVTools.getToken(), "", mReleaseID, "", 1);
        // 获取订单列表
        mOrderPresenter.fetchC2COrderList(MMKVTools.getToken(), "", "", mReleaseID, "", page);
    }

    @Override
    public void bindC2COrder(List<C2COrder> resultData) {
        // Hands the fetched page to BaseListFragment's dispatchResult, which owns list state and
        // paging.
        dispatchResult(resultData);
    }

    /**
     * The header is filled only when exactly one info entry comes back; a null, empty or longer
     * list shows "--" in both fields.
     */
    @Override
    public void bindListC2CTransactionInfo(List<C2CTransactionInfo> detailsList) {
        // 设置剩余数量
        C2CTransactionInfo detail = null;
        if (!(detailsList == null || detailsList.size() != 1)) {
            detail = detailsList.get(0);
        }
        if (detail != null) {
            // 设置总数量
            mTotalTextView.setText(NumberUtil.formatMoney(detail.getTotalnums()));
            // 设置剩余数量
            mNumTextView.setText(NumberUtil.formatMoney(detail.getTotalnums() - detail.getNums()));
        } else {
            mTotalTextView.setText("--");
            mNumTextView.setText("--");
        }

    }

    @Override
    public void onItemClick(View itemView, RecyclerView.ViewHolder viewHolder, int position, C2COrder data) {
    }

    /**
     * Holders are reused, so every bind sets every field and both listeners again; this stops a
     * row from keeping the previous order's text, swipe state or ID.
     */
    @Override
    public void onBindView(ViewHolder viewHolder, C2COrder data, int position) {
        ImageView deleteButton = viewHolder.getView(R.id.delete_button);
        SwipeMenuLayout swipeLayout = viewHolder.getView(R.id.swipe_layout);
        TextView statusTextView = viewHolder.getView(R.id.status_text_view);
        ConstraintLayout containerLayout = viewHolder.getView(R.id.content_container);
        if (data == null) {
            // 没有数据时显示默认值
            viewHolder.setText(R.id.title_text_view, "--");
            viewHolder.setText(R.id.num_text_view, "--");
            viewHolder.setText(R.id.amount_text_view, "--");
            viewHolder.setText(R.id.no_text_view, "--");
            viewHolder.setText(R.id.time_text_view, "--");
            statusTextView.setText("--");
            statusTextView.setTextColor(getResources().getColor(R.color.color9297B4));
            swipeLayout.setSwipeEnable(false);
        } else {
            // The label comes from the order's own type, and a type other than "1" or "2" gets no
            // prefix.
            if ("1".equals(data.getType())) {
                viewHolder.setText(R.id.title_text_view, getString(R.string.sell) + " " + data.getCoinname());
                viewHolder.setText(R.id.num_text_view, getString(R.string.sell) + " " + NumberUtil.formatMoney(data.getNums()));
            } else if ("2".equals(data.getType())) {
                viewHolder.setText(R.id.title_text_view, getString(R.string.buy) + " " + data.getCoinname());
                viewHolder.setText(R.id.num_text_view, getString(R.string.buy) + " " + NumberUtil.formatMoney(data.getNums()));
            } else {
                viewHolder.setText(R.id.title_text_view, data.getCoinname());
                viewHolder.setText(R.id.num_text_view, NumberUtil.formatMoney(data.getNums()));
            }
            // The amount is price times quantity: price 6.5 and nums 10 shows "¥ " followed by 65
            // as formatted by formatRMB.
            viewHolder.setText(R.id.amount_text_view, "¥ " + NumberUtil.formatRMB(data.getPrice() * data.getNums()));
            viewHolder.setText(R.id.no_text_view, data.getPaycode());
            viewHolder.setText(R.id.time_text_view, data.getInputtime());

            // 1: 未付款 2：待确认 3：申述中 4：已完成 其他：交易关闭
            if ("1".equals(data.getStatus())) {
                // 未付款
                statusTextView.setText(R.string.unpaid);
                statusTextView.setTextColor(getResources().getColor(R.color.color2676B5));
                // Swiping, which is the only way to reach the delete button, stays off while the
                // order is unpaid, awaiting confirmation or under appeal.
                swipeLayout.setSwipeEnable(false);
            } else if ("2".equals(data.getStatus())) {
                // 待确认
                statusTextView.setText(R.string.to_be_confirmed);
                statusTextView.setTextColor(getResources().getColor(R.color.color2676B5));
                swipeLayout.setSwipeEnable(false);
            } else if ("3".equals(data.getStatus())) {
                // 申述中
                statusTextView.setText(R.string.representation);
                statusTextView.setTextColor(getResources().getColor(R.color.colorFF4059));
                swipeLayout.setSwipeEnable(false);
            } else if ("4".equals(data.getStatus())) {
                // 已完成
                statusTextView.setText(R.string.completed);
                statusTextView.setTextColor(getResources().getColor(R.color.color9297B4));
                // Swiping is allowed only for completed orders and for the closed catch-all
                // branch.
                swipeLayout.setSwipeEnable(true);
            } else {
                // 交易关闭
                statusTextView.setText(R.string.deal_closure);
                statusTextView.setTextColor(getResources().getColor(R.color.color9297B4));
                swipeLayout.setSwipeEnable(true);
            }
        }
        // The lambda captures this bind's data; a placeholder row with null data ignores the
        // click.
        containerLayout.setOnClickListener((v) -> {
            if (data == null) {
                return;
            }
            // 跳转到订单详情页面
            OrderDetailActivity.openOrderDetailActivity(getContext(), data.getId());
        });
        deleteButton.setOnClickListener(v -> {
            if (data == null) {
                return;
            }
            // 删除订单对话框
            showDeleteDialog(data.getId());
        });
    }

    /**
     * The dialog closes before the request is sent. The order ID goes out with status "6" and
     * empty other fields, and the result comes back through onUpdateOrderStatusSuccess.
     */
    private void showDeleteDialog(String orderID) {
        new MessageDialog(getContext()).setMessage(getString(R.string.whether_to_delete_the_order)).setOkText(getString(R.string.ok)).setCancelText(getString(R.string.cancel)).setOnOkButtonClickListener(dialog -> {
            dialog.dismiss();
            if (mUpdateOrderStatusPresenter == null) {
                mUpdateOrderStatusPresenter = new UpdateOrderStatusPresenter(this);
            }
            mUpdateOrderStatusPresenter.updateOrderStatus(orderID, "", "", "", "6");
        }).show();
    }

    /**
     * 删除订单返回
     */
    @Override
    public void onUpdateOrderStatusSuccess() {
        // Repeats the onStart refresh after the status change succeeds, so the list and header are
        // fetched again.
        forceRefresh();
    }

    @Override
    public void onDestroyView() {
        // Only presenters that were created are detached; any never needed stay null and are
        // skipped. This runs before super.onDestroyView.
        if (mOrderPresenter != null) {
            mOrderPresenter.dropView();
        }
        if (mUpdateOrderStatusPresenter != null) {
            mUpdateOrderStatusPresenter.dropView();
        }
        if (mReleaseInfoPresenter != null) {
            mReleaseInfoPresenter.dropView();
        }
        super.onDestroyView();
    }

    @Override
    public int getItemLayoutResId() {
        // This layout must contain every view ID that onBindView looks up, including the swipe
        // layout and the delete button.
        return R.layout.item_c2c_order_record;
    }

}
