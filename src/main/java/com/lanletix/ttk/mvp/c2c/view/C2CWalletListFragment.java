/*
 * Fills the C2C wallet page with a fixed list of ten blank rows, each inflated from
 * item_c2c_wallet, with no presenter or request behind them. Every row's related-details button
 * opens RelatedDetailsActivity with null extras, whatever the row's position.
 */
package com.lanletix.ttk.mvp.c2c.view;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.lanletix.common.adapter.base.ViewHolder;
import com.lanletix.ttk.R;
import com.lanletix.ttk.base.BaseActivity;
import com.lanletix.ttk.base.BaseListFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * c2c 钱包列表的页面
 */

public class C2CWalletListFragment extends BaseListFragment<String> {


    // 用于显示c2c的钱包列表的页面
    public static C2CWalletListFragment newInstance() {
        Bundle args = new Bundle();
        C2CWalletListFragment fragment = new C2CWalletListFragment();
        fragment.setArguments(args);
        return fragment;
    }


    /*************************************************************************
     * 开始请求区域
     */

    // 加载数据
    @Override
    public void onRequest(int page) {
        // No request is made and page is ignored, so every load gives the same ten empty rows.
        List<String> list = new ArrayList<>();
        for (int i = 0; i < 10; i++) {
            list.add("");
        }

        dispatchResult(list);
    }


    /********************************************************************************************
     * 页面布局相关区域
     */

    @Override
    public void onItemClick(View v, RecyclerView.ViewHolder holder, int position, final String bean) {
    }

    @Override
    public void onBindView(ViewHolder holder, final String bean, int position) {
        // Bean and position are ignored, so every row opens the same screen; the listener is set
        // again on each bind.
        holder.getView(R.id.related_details_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The cast requires the hosting context to be a BaseActivity, which
                // C2CWalletActivity is.
                RelatedDetailsActivity.openActivity((BaseActivity) getContext(),RelatedDetailsActivity.class, null);
            }
        });
    }


    @Override
    public RecyclerView.ItemDecoration getItemDecoration() {
        // Supplies no item decoration between wallet rows.
        return null;
    }

    @Override
    public int getItemLayoutResId() {
        return R.layout.item_c2c_wallet;
    }
}
