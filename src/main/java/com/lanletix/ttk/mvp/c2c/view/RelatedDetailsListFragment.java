/*
 * A fixed list of five blank rows, where tapping a row opens the detail screen that matches its
 * position. onRequest supplies the rows, onBindView leaves the item layout unchanged, and
 * onItemClick does the navigation.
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

public class RelatedDetailsListFragment extends BaseListFragment<String> {

    public static RelatedDetailsListFragment newInstance() {
        Bundle args = new Bundle();
        RelatedDetailsListFragment fragment = new RelatedDetailsListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Positions 0 to 4 map to freeze, buy, sell, transfer in and transfer out. Both transfer rows
     * open TransferDetailsActivity with null extras, and any other position does nothing.
     */
    @Override
    public void onItemClick(View itemView, RecyclerView.ViewHolder viewHolder, int position, String data) {
        // 冻结
        if (position == 0) {
            // The cast requires the hosting context to be a BaseActivity; any other context throws
            // ClassCastException.
            FreezeDetailsActivity.openActivity((BaseActivity) getContext(), FreezeDetailsActivity.class, null);
        }
        // 买入
        else if (position == 1) {
            // The second argument selects the buy (1) or sell (2) view of the same screen.
            BuyOrSellDetailsActivity.openBuyOrSellDetailsActivity(getContext(), 1);
        }
        // 卖出
        else if (position == 2) {
            BuyOrSellDetailsActivity.openBuyOrSellDetailsActivity(getContext(), 2);
        }
        // 转入
        else if (position == 3) {
            TransferDetailsActivity.openActivity((BaseActivity) getContext(), TransferDetailsActivity.class, null);
        }
        // 转出
        else if (position == 4) {
            TransferDetailsActivity.openActivity((BaseActivity) getContext(), TransferDetailsActivity.class, null);
        }
    }

    @Override
    public void onRequest(int page) {
        // No request is made. Every call, whatever the page, yields the same five empty
        // placeholder rows.
        List<String> resultData = new ArrayList<>();
        for (int i = 0; i < 5; i++) {
            resultData.add("");
        }
        dispatchResult(resultData);
    }

    @Override
    public RecyclerView.ItemDecoration getItemDecoration() {
        // Returns null instead of an item decoration.
        return null;
    }

    @Override
    public int getItemLayoutResId() {
        return R.layout.item_related_details;
    }

    /**
     * Nothing is bound, so each row shows only what the item layout defines.
     */
    @Override
    public void onBindView(ViewHolder viewHolder, String data, int position) {
    }
}
