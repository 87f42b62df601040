/*
 * Lists one coin's wallet records for a single type filter, page by page. newInstance stores the
 * coin id and type in the arguments, and initData copies them into fields. Each onRequest then
 * passes them, with the page number, to a WalletDetailRecordListPresenter created on first use,
 * whose results come back through bindWalletDetailRecord into the base list.
 */
package com.lanletix.ttk.mvp.wallet.view;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.lanletix.common.adapter.base.ViewHolder;
import com.lanletix.ttk.R;
import com.lanletix.ttk.base.BaseListFragment;
import com.lanletix.ttk.entity.wallet.WalletDetailRecord;
import com.lanletix.ttk.mvp.wallet.contract.WalletDetailRecordListContract;
import com.lanletix.ttk.mvp.wallet.presenter.WalletDetailRecordListPresenter;
import com.lanletix.ttk.tools.NumberUtil;

import java.util.List;

@SuppressWarnings({"NullableProblems", "Convert2Lambda"})
public class WalletRecordFragment extends BaseListFragment<WalletDetailRecord> implements WalletDetailRecordListContract.View {

    String mCoinID;
    String mType;

    WalletDetailRecordListContract.Presenter mPresenter;

    public static WalletRecordFragment newInstance(String coinID, String type) {
        Bundle args = new Bundle();
        args.putString("id", coinID);
        args.putString("type", type);
        WalletRecordFragment fragment = new WalletRecordFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public RecyclerView.ItemDecoration getItemDecoration() {
        // Returns null instead of an item decoration.
        return null;
    }

    @Override
    protected void initData() {
        // Assumes the fragment was built by newInstance; without arguments getArguments returns
        // null and this line throws. The fields are set before super.initData, so they are ready
        // if a request starts from there.
        Bundle bundle = getArguments();
        mCoinID = bundle.getString("id", "");
        mType = bundle.getString("type", "");
        super.initData();
    }

    @Override
    public void onRequest(int page) {
        if (mPresenter == null) {
            mPresenter = new WalletDetailRecordListPresenter(this);
        }
        // Unlike the wallet list, the page number is forwarded, so each page is fetched separately
        // with the same coin id and type.
        mPresenter.fetchWalletDetailRecord(mCoinID, mType, page);
    }

    @Override
    public int getItemLayoutResId() {
        return R.layout.wallet_item_wallet_detail;
    }

    @Override
    public void bindWalletDetailRecord(List<WalletDetailRecord> data) {
        dispatchResult(data);
    }

    @Override
    public void onItemClick(View view, RecyclerView.ViewHolder holder, int position, WalletDetailRecord data) {

    }

    @Override
    public void onBindView(ViewHolder holder, WalletDetailRecord data, int position) {
        TextView status_textView = holder.getView(R.id.status_text_view);
        TextView time_textView = holder.getView(R.id.time_text_view_);

        if (data != null) {
            holder.setText(R.id.title_text_view, data.getNote() + "(" + data.getCoin_name() + ")");
            // Only positive values get a leading "+", so 5 becomes "+" followed by the formatted
            // 5. Zero and negative values are shown exactly as formatMoney returns them.
            if (data.getValue() > 0) {
                holder.setText(R.id.num_text_view, "+" + NumberUtil.formatMoney(data.getValue()));
            } else {
                holder.setText(R.id.num_text_view, NumberUtil.formatMoney(data.getValue()));
            }

            holder.setText(R.id.time_text_view, data.getInputtime());

            // Every non-null record is shown as completed in green; no field of the record is read
            // to decide the status.
            status_textView.setText(getString(R.string.completed));
            status_textView.setTextColor(getResources().getColor(R.color.color24E855));
        } else {
            // A null record clears all texts; time_text_view_ is written only in this branch.
            holder.setText(R.id.title_text_view, "");
            holder.setText(R.id.num_text_view, "");
            holder.setText(R.id.time_text_view, "");
            status_textView.setText("");
            time_textView.setText("");
        }
    }

    @Override
    public void onDestroy() {
        // The presenter exists only if a request was made; its view is dropped before
        // super.onDestroy.
        if (mPresenter != null) {
            mPresenter.dropView();
        }
        super.onDestroy();
    }
}
