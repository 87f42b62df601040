/*
 * Reuses the buy-ad release screen for sell ads, changing the release type and layout and adding a
 * balance row. Each time a coin is bound, the balance presenter is asked for that coin's balance.
 * The reply is shown and kept in mBalance, and the "all" button copies it into the amount field.
 * The balance presenter is created on the first coin bind and detached when the view is destroyed.
 */
package com.lanletix.ttk.mvp.c2c.view;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lanletix.ttk.R;
import com.lanletix.ttk.entity.Coin;
import com.lanletix.ttk.mvp.c2c.contract.C2CCoinBalanceContract;
import com.lanletix.ttk.mvp.c2c.presenter.C2CCoinBalancePresenter;
import com.lanletix.ttk.tools.NumberUtil;

/**
 * 发布出售广告（type 2）：同发布购买，另显示所选币种的可用余额，"全部"填入全部余额。
 */
public class ReleaseSellFragment extends ReleaseBuyFragment implements C2CCoinBalanceContract.View {

    @BindView(R.id.balance_text_view)
    TextView balanceTextView;

    /**
     * Last balance reported for the checked coin. It stays 0 until the first reply, so an early
     * tap on "all" fills in the formatted zero.
     */
    double mBalance;
    C2CCoinBalanceContract.Presenter mCoinBalancePresenter;

    public static ReleaseSellFragment newInstance() {
        Bundle args = new Bundle();
        ReleaseSellFragment fragment = new ReleaseSellFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected String getReleaseType() {
        return "2";
    }

    @Override
    protected int getRootViewLayout() {
        return R.layout.fragment_c2c_release_sell;
    }

    @Override
    void bindCheckedCoin(Coin coin) {
        super.bindCheckedCoin(coin);
        // Created lazily on the first coin bind and reused for every later bind.
        if (mCoinBalancePresenter == null) {
            mCoinBalancePresenter = new C2CCoinBalancePresenter(this);
        }
        mCoinBalancePresenter.fetchCoinBalance(coin.getId());
    }

    @Override
    public void bindCoinBalance(String coinId, double total) {
        mBalance = total;
        balanceTextView.setText(String.format(getString(R.string.c2c_available_balance),
                NumberUtil.formatMoney(total) + " " + mCheckedCoin.getCoinname()));
    }

    @OnClick({R.id.bank_card_container, R.id.alipay_container, R.id.wechat_container, R.id.submit_button, R.id.coin_container, R.id.all_button})
    @Override
    public void onViewClicked(View view) {
        if (view.getId() == R.id.all_button) {
            numEditText.setText(NumberUtil.formatMoney(mBalance));
        } else {
            super.onViewClicked(view);
        }
    }

    @Override
    public void onDestroyView() {
        if (mCoinBalancePresenter != null) {
            mCoinBalancePresenter.dropView();
        }
        super.onDestroyView();
    }
}
