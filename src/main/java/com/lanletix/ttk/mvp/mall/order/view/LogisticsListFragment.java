/*
 * Lists the tracking entries for one order under a header that shows the shipping type and
 * shipping number. BaseListFragment calls onRequest, which asks LogisticsPresenter for the order's
 * logistics. The presenter answers through bindLogistics, which fills the header and passes the
 * entries to dispatchResult for display. Pull-to-refresh is enabled but load-more is not, so each
 * request fetches the whole list again. The presenter is created on first request and detached
 * when the view is destroyed.
 */
package com.lanletix.ttk.mvp.mall.order.view;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanletix.common.adapter.base.ViewHolder;
import com.lanletix.ttk.R;
import com.lanletix.ttk.base.BaseListFragment;
import com.lanletix.ttk.entity.mall.Logistics;
import com.lanletix.ttk.mvp.mall.order.contract.LogisticsContract;
import com.lanletix.ttk.mvp.mall.order.presenter.LogisticsPresenter;

import java.util.ArrayList;

/**
 * Description: 物流信息fragment
 */
public class LogisticsListFragment extends BaseListFragment<Logistics.ListBean> implements LogisticsContract.View {

    /**
     * Created lazily in onRequest and detached in onDestroyView.
     */
    private LogisticsContract.Presenter mPresenter;
    /**
     * Filled from the "order_id" argument in initView.
     */
    private String mOrderId = null;
    /**
     * Both header text views are assigned in getHeaderView, and bindLogistics writes to them, so
     * the header must exist before data arrives.
     */
    private TextView companyTextView;
    private TextView logisticsNoTextView;

    /**
     * 生成fragment对象
     *
     * @param orderId
     * @return
     */
    public static LogisticsListFragment newInstance(String orderId) {
        Bundle bundle = new Bundle();
        // The key "order_id" must match the one read in initView.
        bundle.putString("order_id", orderId);
        LogisticsListFragment fragment = new LogisticsListFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View getHeaderView() {
        // Inflated without a parent, so the header layout's root layout parameters are not
        // applied.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.mall_header_logistics, null);
        companyTextView = view.findViewById(R.id.company_text_view);
        logisticsNoTextView = view.findViewById(R.id.logistics_no_text_view);
        return view;
    }

    @Override
    protected void initView(View view) {
        super.initView(view);
        mRecyclerView.setBackgroundColor(getResources().getColor(R.color.colorF7F7FA));
        // Arguments exist only when the fragment is built through newInstance; otherwise
        // getArguments() is null and this line throws.
        mOrderId = getArguments().getString("order_id");
    }

    @Override
    public void onRequest(int page) {
        if (mPresenter == null) {
            mPresenter = new LogisticsPresenter(this);
        }
        mPresenter.fetchOrderLogistics(mOrderId);
    }

    @Override
    public boolean isSupportLoadMore() {
        return false;
    }

    @Override
    public boolean isSupportRefresh() {
        return true;
    }

    @Override
    public RecyclerView.ItemDecoration getItemDecoration() {
        return null;
    }

    @Override
    public int getItemLayoutResId() {
        return R.layout.mall_item_logistics;
    }

    @Override
    public void onBindView(ViewHolder holder, Logistics.ListBean entity, int position) {
        ImageView imageTransform = holder.getView(R.id.image_transform);
        ImageView imagePoint = holder.getView(R.id.image_point);
        TextView textTitle = holder.getView(R.id.text_title);
        TextView textData = holder.getView(R.id.text_data);

        // Only the item at position 1 gets the transform icon and colorFF2741 title. Every other
        // position shows the point icon with a color9298B3 title.
        if (position == 1) {
            imageTransform.setVisibility(View.VISIBLE);
            imagePoint.setVisibility(View.GONE);
            textTitle.setTextColor(getResources().getColor(R.color.colorFF2741));
        } else {
            textTitle.setTextColor(getResources().getColor(R.color.color9298B3));
            imageTransform.setVisibility(View.GONE);
            imagePoint.setVisibility(View.VISIBLE);
        }

        // The text is only set for a non-null entity.
        if (entity != null) {
            textTitle.setText(entity.getContext());
            textData.setText(entity.getFtime());
        }
    }

    @Override
    public void onItemClick(View view, RecyclerView.ViewHolder holder, int position, Logistics.ListBean entity) {

    }

    @Override
    public void bindLogistics(Logistics logistics) {
        // A null result leaves the header and list untouched, and nothing is dispatched.
        if (logistics != null) {
            companyTextView.setText(logistics.getShipping_type());
            logisticsNoTextView.setText(logistics.getShipping_sn());

            // A null or empty list is replaced by an empty ArrayList, so dispatchResult always
            // receives a non-null list.
            if (logistics.getList() == null || logistics.getList().isEmpty()) {
                dispatchResult(new ArrayList<Logistics.ListBean>());
            } else {
                dispatchResult(logistics.getList());
            }
        }
    }

    @Override
    public void onDestroyView() {
        // The presenter is detached before the view goes away, so late responses do not touch
        // destroyed header views.
        if (mPresenter != null) {
            mPresenter.dropView();
        }
        super.onDestroyView();
    }
}
