/*
 * Lists coins for picking. When opened for withdrawal, it keeps only coins that allow withdrawal.
 * The action type from newInstance is read in initData before the base list setup runs. Each
 * request asks CoinListPresenter for the whole coin list; the reply arrives in bindCoinList, is
 * filtered, and then goes to dispatchResult. Tapping a coin passes it to the host
 * CoinPickerActivity, which returns it and closes.
 */
package com.lanletix.ttk.mvp.wallet.view;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.lanletix.common.adapter.base.ViewHolder;
import com.lanletix.common.view.CircleImageView;
import com.lanletix.ttk.R;
import com.lanletix.ttk.base.BaseListFragment;
import com.lanletix.ttk.entity.Coin;
import com.lanletix.ttk.mvp.wallet.contract.CoinListContract;
import com.lanletix.ttk.mvp.wallet.presenter.CoinListPresenter;
import com.lanletix.ttk.tools.GlideLoadUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 功能：货币选择
 */
public class CoinPickerFragment extends BaseListFragment<Coin> implements CoinListContract.View {

    CoinListContract.Presenter mPresenter;
    int mActionType;

    public static CoinPickerFragment newInstance(@CoinPickerActivity.ActionType int actionType) {
        Bundle bundle = new Bundle();
        bundle.putInt("actionType", actionType);
        CoinPickerFragment fragment = new CoinPickerFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void initData() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            mActionType = bundle.getInt("actionType", CoinPickerActivity.ACTION_TYPE_OTHER);
        }
        // The action type is stored before calling the base setup, so it is set before
        // bindCoinList filters any reply.
        super.initData();
    }

    @Override
    public boolean isSupportLoadMore() {
        // The whole list comes in one request, so there is no paging.
        return false;
    }

    @Override
    public void onItemClick(View view, RecyclerView.ViewHolder viewHolder, int position, Coin data) {
        // The cast assumes the host is CoinPickerActivity.
        if (data != null) {
            ((CoinPickerActivity) getContext()).setResult(data);
        }
    }

    @Override
    public int getItemLayoutResId() {
        return R.layout.item_dialog_coin_list;
    }

    @Override
    public void onRequest(int page) {
        // The page number is ignored because fetchCoinList takes no page.
        if (mPresenter == null) {
            mPresenter = new CoinListPresenter(this);
        }
        mPresenter.fetchCoinList();
    }

    @Override
    public void onBindView(ViewHolder holder, Coin data, int position) {
        CircleImageView coverImageView = holder.getView(R.id.cover_image_view);
        if (data != null) {
            GlideLoadUtils.getInstance().glideLoad(getContext(), data.getIcon(), coverImageView);
            holder.setText(R.id.title_text_view, data.getCoinname());
        } else {
            // A null item is drawn blank, with an empty image, so a recycled row shows no stale
            // coin.
            GlideLoadUtils.getInstance().glideLoad(getContext(), "", coverImageView);
            holder.setText(R.id.title_text_view, "");
        }
    }

    @Override
    public void bindCoinList(List<Coin> data) {
        // 过滤掉不支持提币的币种
        List<Coin> coinList = new ArrayList<>();
        // Null or empty input dispatches an empty list. Null entries are always skipped. For a
        // withdrawal with input [A enabled, null, B disabled] the result is [A]; for any other
        // action it is [A, B].
        if (data != null && data.size() > 0) {
            for (int i = 0; i < data.size(); i++) {
                Coin coin = data.get(i);
                if (coin == null) continue;
                if (mActionType == CoinPickerActivity.ACTION_TYPE_WITHDRAW) {
                    if (coin.getCashEnable()) {
                        coinList.add(coin);
                    }
                } else {
                    coinList.add(coin);
                }
            }
        }
        dispatchResult(coinList);
    }

    @Override
    public void onDestroyView() {
        // Detaching the presenter here keeps a late reply from reaching a destroyed view.
        if (mPresenter != null) {
            mPresenter.dropView();
        }
        super.onDestroyView();
    }
}
