/*
 * Shows a paged list of contribution records under a header that holds the wallet's contribution
 * total. Each page request lazily creates both presenters, then fetches the record page and the
 * wallet info side by side. Records flow back through bindContributionRecord into dispatchResult,
 * and the wallet info fills the header text. Both presenters drop their views when the fragment's
 * view is destroyed.
 */
package com.lanletix.ttk.mvp.contribution.view;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.lanletix.common.adapter.base.ViewHolder;
import com.lanletix.ttk.R;
import com.lanletix.ttk.base.BaseListFragment;
import com.lanletix.ttk.entity.ContributionRecord;
import com.lanletix.ttk.entity.wallet.WalletInfo;
import com.lanletix.ttk.mvp.contribution.contract.ContributionRecordContract;
import com.lanletix.ttk.mvp.contribution.presenter.ContributionRecordPresenter;
import com.lanletix.ttk.mvp.wallet.contract.WalletInfoContract;
import com.lanletix.ttk.mvp.wallet.presenter.WalletInfoPresenter;
import com.lanletix.ttk.tools.NumberUtil;

import java.util.List;

public class MyContributionFragment extends BaseListFragment<ContributionRecord> implements ContributionRecordContract.View, WalletInfoContract.View {

    View mHeaderView;
    ContributionRecordContract.Presenter mRecordPresenter;
    WalletInfoContract.Presenter mWalletInfoPresenter;
    TextView mNumTextView;

    public static MyContributionFragment newInstance() {
        Bundle args = new Bundle();

        MyContributionFragment fragment = new MyContributionFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View getHeaderView() {
        // The header is inflated once and cached. mNumTextView is assigned only here, so
        // bindWalletInfo relies on getHeaderView having run first.
        if (mHeaderView == null) {
            mHeaderView = LayoutInflater.from(getContext()).inflate(R.layout.contri_header_my_contribution, mRecyclerView, false);
            mNumTextView = mHeaderView.findViewById(R.id.num_text_view);
        }
        return mHeaderView;
    }

    @Override
    public int getItemLayoutResId() {
        return R.layout.contri_item_my_contribution;
    }

    @Override
    public void onRequest(int page) {
        // Both presenters are created on the first request and reused for later pages.
        if (mRecordPresenter == null) {
            mRecordPresenter = new ContributionRecordPresenter(this);
        }
        if (mWalletInfoPresenter == null) {
            mWalletInfoPresenter = new WalletInfoPresenter(this);
        }

        mRecordPresenter.fetchContributionRecord(page);
        // Wallet info is fetched again on every page request, not only the first.
        mWalletInfoPresenter.fetchWalletInfo();
    }

    @Override
    public void onBindView(ViewHolder holder, ContributionRecord record, int position) {
        // A null record shows dashes in all three fields instead of leaving stale text from a
        // recycled row.
        if (record != null) {
            holder.setText(R.id.title_text_view, record.getNote());
            holder.setText(R.id.num_text_view, NumberUtil.formatMoney(record.getValue()));
            holder.setText(R.id.time_text_view, record.getInputtime());
        } else {
            holder.setText(R.id.title_text_view, "--");
            holder.setText(R.id.num_text_view, "--");
            holder.setText(R.id.time_text_view, "--");
        }
    }

    @Override
    public void onItemClick(View view, RecyclerView.ViewHolder holder, int position, ContributionRecord record) {

    }

    @Override
    public void onDestroyView() {
        // The null checks cover a view that is destroyed before any request was made.
        if (mRecordPresenter != null) {
            mRecordPresenter.dropView();
        }
        if (mWalletInfoPresenter != null) {
            mWalletInfoPresenter.dropView();
        }
        super.onDestroyView();
    }

    @Override
    public void bindContributionRecord(List<ContributionRecord> data) {
        // A null list from a failed fetch is passed to dispatchResult unchanged.
        dispatchResult(data);
    }

    @Override
    public void bindWalletInfo(WalletInfo info) {
        // Null info shows dashes in the header.
        if (info != null) {
            mNumTextView.setText(NumberUtil.formatMoney(info.getContribution()));
        } else {
            mNumTextView.setText("--");
        }
    }
}
