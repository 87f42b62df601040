/*
 * Fetches the wallet for the current token and binds it to the view, or binds null on failure. The
 * isFirst flag is shared between calls and cleared by either callback, so the first request goes
 * out at once and every later one is delayed by two seconds.
 */
package com.lanletix.ttk.mvp.wallet.presenter;

import com.lanletix.lib_http.exception.ApiException;
import com.lanletix.lib_http.response.ResponseTransformer;
import com.lanletix.lib_http.schedulers.CustomResourceSubscriber;
import com.lanletix.lib_http.schedulers.SchedulerProvider;
import com.lanletix.ttk.api.WalletService;
import com.lanletix.ttk.base.BasePresenter;
import com.lanletix.ttk.entity.wallet.WalletEntity;
import com.lanletix.ttk.mvp.wallet.contract.WalletContract;
import com.lanletix.ttk.tools.MMKVTools;

import java.util.concurrent.TimeUnit;

public class WalletPresenter extends BasePresenter<WalletContract.View> implements WalletContract.Presenter {

    public WalletPresenter(WalletContract.View rootView) {
        super(rootView);
    }

    /**
     * Stays true until the first response or error arrives. It is read when a request is built, so
     * two calls made before any reply both run without delay.
     */
    boolean isFirst = true;

    @Override
    public void fetchWallet() {
        mCompositeDisposable.add(mRetrofit.create(WalletService.class)
                .fetchWallet(MMKVTools.getToken())
                .delay(isFirst ? 0 : 2, TimeUnit.SECONDS)
                .compose(ResponseTransformer.handleResult())
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribeWith(new CustomResourceSubscriber<WalletEntity>() {
                    @Override
                    public void onError(ApiException ex) {
                        isFirst = false;
                        mView.onError(ex.getCode(), ex.getDisplayMessage());
                        mView.bindWallet(null);
                    }

                    @Override
                    public void onNext(WalletEntity entity) {
                        super.onNext(entity);
                        isFirst = false;
                        mView.bindWallet(entity);
                    }
                }));
    }
}
