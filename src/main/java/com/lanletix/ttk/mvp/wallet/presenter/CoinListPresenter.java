/*
 * Loads the list of coins and passes it to the view. The call goes through BaseService rather than
 * WalletService and sends no token, then runs through ResponseTransformer.handleResult and
 * SchedulerProvider, with its subscriber held in the inherited mCompositeDisposable. No loading
 * dialog is used.
 */
package com.lanletix.ttk.mvp.wallet.presenter;

import com.lanletix.lib_http.exception.ApiException;
import com.lanletix.lib_http.response.ResponseTransformer;
import com.lanletix.lib_http.schedulers.CustomResourceSubscriber;
import com.lanletix.lib_http.schedulers.SchedulerProvider;
import com.lanletix.ttk.api.BaseService;
import com.lanletix.ttk.base.BasePresenter;
import com.lanletix.ttk.entity.Coin;
import com.lanletix.ttk.mvp.wallet.contract.CoinListContract;

import java.util.List;

/**
 * 币种列表
 */

public class CoinListPresenter extends BasePresenter<CoinListContract.View> implements CoinListContract.Presenter {
    public CoinListPresenter(CoinListContract.View view) {
        super(view);
    }

    @Override
    public void fetchCoinList() {
        mCompositeDisposable.add(
                mRetrofit.create(BaseService.class)
                        .fetchCoinList()
                        .compose(ResponseTransformer.handleResult())
                        .compose(SchedulerProvider.getInstance().applySchedulers())
                        .subscribeWith(new CustomResourceSubscriber<List<Coin>>() {
                            @Override
                            public void onError(ApiException e) {
                                // On error only the error is reported; no list is bound, so the
                                // view receives no empty placeholder.
                                mView.onError(e.getCode(), e.getDisplayMessage());
                            }

                            @Override
                            public void onNext(List<Coin> coinList) {
                                super.onNext(coinList);
                                // The list is passed on as received, with no filtering or copying
                                // in the presenter.
                                mView.bindCoinList(coinList);
                            }
                        })
        );
    }
}
