/*
 * Lists one coin's wallet records under a header that shows the coin's icon, name and total
 * balance. The coin id comes from the fragment arguments in initData. Each onRequest then sends
 * two requests with that id: a balance fetch answered by bindCoinBalance, and a record fetch
 * answered by bindWalletDetailRecord, which passes the rows to the base list. Loading more pages
 * is switched off, and the header's more link opens the full record screen. Both presenters are
 * created on the first request and dropped in onDestroy.
 */
package com.lanletix.ttk.mvp.wallet.view;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.lanletix.common.adapter.base.ViewHolder;
import com.lanletix.common.view.CircleImageView;
import com.lanletix.ttk.R;
import com.lanletix.ttk.base.BaseListFragment;
import com.lanletix.ttk.entity.wallet.CoinBalance;
import com.lanletix.ttk.entity.wallet.WalletDetailRecord;
import com.lanletix.ttk.mvp.wallet.contract.WalletBalanceContract;
import com.lanletix.ttk.mvp.wallet.contract.WalletDetailRecordListContract;
import com.lanletix.ttk.mvp.wallet.presenter.WalletBalancePresenter;
import com.lanletix.ttk.mvp.wallet.presenter.WalletDetailRecordListPresenter;
import com.lanletix.ttk.tools.GlideLoadUtils;
import com.lanletix.ttk.tools.NumberUtil;

import java.util.List;

public class WalletDetailFragment extends BaseListFragment<WalletDetailRecord> implements WalletBalanceContract.View,
        WalletDetailRecordListContract.View {

    TextView mTitleTextView;
    CircleImageView mCoverImageView;
    TextView mNumTextView;
    View mMoreContainer;

    View mHeaderView;

    String mCoinID;

    WalletBalanceContract.Presenter mBalancePresenter;
    WalletDetailRecordListContract.Presenter mRecordPresenter;

    /**
     * The coin id is stored under "id", which is the key initData reads back.
     */
    public static WalletDetailFragment newInstance(String coinID) {

        Bundle args = new Bundle();
        args.putString("id", coinID);

        WalletDetailFragment fragment = new WalletDetailFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View getHeaderView() {
        // The header is inflated once and cached. The header field references are only assigned
        // here, so bindCoinBalance relies on this having run.
        if (mHeaderView == null) {
            // Passing mRecyclerView with attach set to false gives the header layout params from
            // the list without adding it to the list.
            mHeaderView = getLayoutInflater().inflate(R.layout.wallet_header_wallet_detail, mRecyclerView, false);
            mCoverImageView = mHeaderView.findViewById(R.id.cover_image_view);
            mTitleTextView = mHeaderView.findViewById(R.id.title_text_view);
            mNumTextView = mHeaderView.findViewById(R.id.num_text_view);
            mMoreContainer = mHeaderView.findViewById(R.id.more_container);
            // The more link is handled by this fragment's own onClick.
            mMoreContainer.setOnClickListener(this);
        }
        return mHeaderView;
    }

    @Override
    public boolean isSupportLoadMore() {
        return false;
    }

    @Override
    public int getItemLayoutResId() {
        return R.layout.wallet_item_wallet_detail;
    }

    @Override
    public void onItemClick(View view, RecyclerView.ViewHolder holder, int position, WalletDetailRecord data) {

    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            case R.id.more_container:
                // mCoinID is null here if the fragment was created without arguments.
                WalletRecordActivity.openTransactionRecordActivity(getContext(), mCoinID);
                break;
        }
    }

    @Override
    protected void initData() {
        Bundle arguments = getArguments();
        if (arguments != null) {
            // A missing id becomes the empty string. With no arguments at all, mCoinID stays null.
            mCoinID = arguments.getString("id", "");
        }
        // The id is read before super.initData() so that anything the base class starts there
        // already has it.
        super.initData();
    }

    @Override
    public void onRequest(int page) {
        // Presenters are created lazily, so repeated refreshes reuse the same two instances.
        if (mBalancePresenter == null) {
            mBalancePresenter = new WalletBalancePresenter(this);
        }
        if (mRecordPresenter == null) {
            mRecordPresenter = new WalletDetailRecordListPresenter(this);
        }

        // The balance is fetched again on every call, whatever the page number, and the second
        // record argument is always the empty string.
        mBalancePresenter.fetchCoinBalance(mCoinID);
        mRecordPresenter.fetchWalletDetailRecord(mCoinID, "", page);
    }

    @Override
    public RecyclerView.ItemDecoration getItemDecoration() {
        return null;
    }

    @Override
    public void bindCoinBalance(CoinBalance coinBalance) {
        // A null balance resets the header to an empty icon, a blank name and a zero amount,
        // rather than leaving the previous values on screen.
        if (coinBalance != null) {
            GlideLoadUtils.getInstance().glideLoad(getContext(), coinBalance.getIcon(), mCoverImageView);
            mTitleTextView.setText(coinBalance.getCoinname());
            mNumTextView.setText(NumberUtil.formatMoneyDown(coinBalance.getTotal()));
        } else {
            GlideLoadUtils.getInstance().glideLoad(getContext(), "", mCoverImageView);
            mTitleTextView.setText("");
            mNumTextView.setText(NumberUtil.formatMoney(0.0));
        }
    }

    @Override
    public void bindWalletDetailRecord(List<WalletDetailRecord> list) {
        // The rows go to the base list's dispatchResult unchanged, with no filtering or sorting
        // here.
        dispatchResult(list);
    }

    @Override
    public void onBindView(ViewHolder holder, WalletDetailRecord data, int position) {
        TextView statusTextView = holder.getView(R.id.status_text_view);
        TextView timeTextView = holder.getView(R.id.time_text_view_);
        if (data != null) {
            holder.setText(R.id.title_text_view, data.getNote() + "(" + data.getCoin_name() + ")");
            // Only strictly positive values get a plus sign. For example, 5 shows "+" followed by
            // the formatted 5, while 0 and negative values show the formatted value as it is.
            if (data.getValue() > 0) {
                holder.setText(R.id.num_text_view, "+" + NumberUtil.formatMoney(data.getValue()));
            } else {
                holder.setText(R.id.num_text_view, NumberUtil.formatMoney(data.getValue()));
            }
            holder.setText(R.id.time_text_view, data.getInputtime());
            // Every record is labelled completed in the same colour, without consulting any field
            // of the record.
            statusTextView.setText(getString(R.string.completed));
            statusTextView.setTextColor(getResources().getColor(R.color.color24E855));
        } else {
            // A null record blanks every text so a recycled row shows no leftover data.
            holder.setText(R.id.title_text_view, "");
            holder.setText(R.id.num_text_view, "");
            holder.setText(R.id.time_text_view, "");
            statusTextView.setText("");
            timeTextView.setText("");
        }
    }

    @Override
    public void onDestroy() {
        // Each presenter is told to drop this view before the fragment is destroyed. Either
        // presenter may be null if no request was ever made.
        if (mRecordPresenter != null) {
            mRecordPresenter.dropView();
        }
        if (mBalancePresenter != null) {
            mBalancePresenter.dropView();
        }
        super.onDestroy();
    }
}
