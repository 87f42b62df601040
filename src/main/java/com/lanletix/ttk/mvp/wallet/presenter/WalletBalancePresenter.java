/*
 * Fetches the balance of one coin and binds it to the view. The request sends the token from
 * MMKVTools with the coin ID, goes through ResponseTransformer.handleResult and SchedulerProvider,
 * and its subscriber is kept in the inherited mCompositeDisposable. There is no loading dialog,
 * and the result is not stored in the presenter.
 */
package com.lanletix.ttk.mvp.wallet.presenter;

import com.lanletix.lib_http.exception.ApiException;
import com.lanletix.lib_http.response.ResponseTransformer;
import com.lanletix.lib_http.schedulers.CustomResourceSubscriber;
import com.lanletix.lib_http.schedulers.SchedulerProvider;
import com.lanletix.ttk.api.WalletService;
import com.lanletix.ttk.base.BasePresenter;
import com.lanletix.ttk.entity.wallet.CoinBalance;
import com.lanletix.ttk.mvp.wallet.contract.WalletBalanceContract;
import com.lanletix.ttk.tools.MMKVTools;

/**
 * 币种余额
 */

public class WalletBalancePresenter extends BasePresenter<WalletBalanceContract.View> implements WalletBalanceContract.Presenter {

    public WalletBalancePresenter(WalletBalanceContract.View view) {
        super(view);
    }

    @Override
    public void fetchCoinBalance(String coinID) {
        // No loading dialog is shown, so the callbacks below have nothing to hide and the fetch
        // runs silently.
        mCompositeDisposable.add(
                mRetrofit.create(WalletService.class)
                        .fetchCoinBalance(MMKVTools.getToken(), coinID)
                        .compose(ResponseTransformer.handleResult())
                        .compose(SchedulerProvider.getInstance().applySchedulers())
                        .subscribeWith(new CustomResourceSubscriber<CoinBalance>() {

                            @Override
                            public void onError(ApiException e) {
                                // On error no balance is bound, so the view keeps whatever balance
                                // it showed before.
                                mView.onError(e.getCode(), e.getDisplayMessage());
                            }

                            @Override
                            public void onNext(CoinBalance balance) {
                                super.onNext(balance);
                                // The CoinBalance is passed on exactly as the service returned it,
                                // with no conversion in the presenter.
                                mView.bindCoinBalance(balance);
                            }
                        })
        );
    }
}
