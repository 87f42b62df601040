/*
 * Fetches one coin's balance for the signed-in user and hands the view a coin id and a total. The
 * request carries the token read from MMKVTools, is unwrapped by ResponseTransformer, moved onto
 * the provider's schedulers, and its subscription is kept in mCompositeDisposable.
 */
package com.lanletix.ttk.mvp.c2c.presenter;

import com.lanletix.lib_http.exception.ApiException;
import com.lanletix.lib_http.response.ResponseTransformer;
import com.lanletix.lib_http.schedulers.CustomResourceSubscriber;
import com.lanletix.lib_http.schedulers.SchedulerProvider;
import com.lanletix.ttk.api.C2CService;
import com.lanletix.ttk.base.BasePresenter;
import com.lanletix.ttk.entity.c2c.C2CCoinBalance;
import com.lanletix.ttk.mvp.c2c.contract.C2CCoinBalanceContract;
import com.lanletix.ttk.tools.MMKVTools;

public class C2CCoinBalancePresenter extends BasePresenter<C2CCoinBalanceContract.View> implements C2CCoinBalanceContract.Presenter {


    public C2CCoinBalancePresenter(C2CCoinBalanceContract.View view) {
        super(view);
    }

    @Override
    public void fetchCoinBalance(String coinId) {
        mCompositeDisposable.add(
                mRetrofit.create(C2CService.class)
                        .fetchCoinBalance(MMKVTools.getToken(), coinId)
                        .compose(ResponseTransformer.handleResult())
                        .compose(SchedulerProvider.getInstance().applySchedulers())
                        .subscribeWith(new CustomResourceSubscriber<C2CCoinBalance>() {

                            @Override
                            public void onError(ApiException e) {
                                // On failure the view gets the error first, then a zero balance
                                // for the requested coinId, so the balance display still receives
                                // a value.
                                mView.onError(e.getCode(), e.getDisplayMessage());
                                mView.bindCoinBalance(coinId, 0);
                            }

                            @Override
                            public void onNext(C2CCoinBalance coinBalance) {
                                super.onNext(coinBalance);
                                // A null body falls back to the requested coinId with total 0;
                                // otherwise the coin id comes from the response, not from the
                                // argument.
                                if (coinBalance != null) {
                                    mView.bindCoinBalance(coinBalance.getCoin_id(), coinBalance.getTotal());
                                } else {
                                    mView.bindCoinBalance(coinId, 0);
                                }

                            }
                        })
        );
    }
}
