/*
 * Fetches one coin's USDT conversion ratio and always binds a numeric value to the view. The
 * service returns the ratio as a String, which is parsed through BigDecimal into a double; an
 * empty answer or a failed request both yield 0. Unlike the other wallet calls here, no token is
 * sent with this request.
 */
package com.lanletix.ttk.mvp.wallet.presenter;

import android.text.TextUtils;

import com.lanletix.lib_http.exception.ApiException;
import com.lanletix.lib_http.response.ResponseTransformer;
import com.lanletix.lib_http.schedulers.CustomResourceSubscriber;
import com.lanletix.lib_http.schedulers.SchedulerProvider;
import com.lanletix.ttk.api.WalletService;
import com.lanletix.ttk.base.BasePresenter;
import com.lanletix.ttk.mvp.wallet.contract.Coin2USDTRatioContract;

import java.math.BigDecimal;

public class Coin2USDTRatioPresenter extends BasePresenter<Coin2USDTRatioContract.View> implements Coin2USDTRatioContract.Presenter {
    public Coin2USDTRatioPresenter(Coin2USDTRatioContract.View view) {
        super(view);
    }

    @Override
    public void fetchCoin2USDTRatio(final String coinID) {
        mCompositeDisposable.add(
                mRetrofit.create(WalletService.class)
                        .fetchCoin2USDTRatio(coinID)
                        .compose(ResponseTransformer.handleResult())
                        .compose(SchedulerProvider.getInstance().applySchedulers())
                        .subscribeWith(new CustomResourceSubscriber<String>() {
                            @Override
                            public void onError(ApiException e) {
                                mView.onError(e.getCode(), e.getDisplayMessage());
                                // After reporting the error the view still receives a ratio of 0
                                // for the same coin, so it is bound once per request in either
                                // outcome.
                                mView.bindCoin2USDTRatio(0, coinID);
                            }

                            @Override
                            public void onNext(String s) {
                                super.onNext(s);
                                // An empty or null string is replaced by "0" because new
                                // BigDecimal on an empty string throws NumberFormatException.
                                if (TextUtils.isEmpty(s)) {
                                    s = "0";
                                }

                                // For example "0.25" becomes a BigDecimal and then the double
                                // 0.25; an empty response ends as 0.0.
                                BigDecimal decimal = new BigDecimal(s);
                                mView.bindCoin2USDTRatio(decimal.doubleValue(), coinID);
                            }
                        })
        );
    }
}
