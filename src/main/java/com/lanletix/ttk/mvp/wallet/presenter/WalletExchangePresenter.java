/*
 * Drives the wallet exchange screen through three independent network requests. Each one builds a
 * WalletService from the inherited Retrofit instance, passes through
 * ResponseTransformer.handleResult and the shared scheduler setup, and is added to the inherited
 * composite disposable. The result, or an ApiException, goes to the view. Fee and ratio failures
 * also push an empty value so the view can reset, while a failed submission only reports the
 * error. The calls share no state and can be made in any order; the fee and submission requests
 * send the token read from MMKVTools.
 */
package com.lanletix.ttk.mvp.wallet.presenter;

import com.lanletix.lib_http.exception.ApiException;
import com.lanletix.lib_http.response.ResponseTransformer;
import com.lanletix.lib_http.schedulers.CustomResourceSubscriber;
import com.lanletix.lib_http.schedulers.SchedulerProvider;
import com.lanletix.ttk.api.WalletService;
import com.lanletix.ttk.base.BasePresenter;
import com.lanletix.ttk.entity.BaseEntity;
import com.lanletix.ttk.entity.wallet.ExchangeRatio;
import com.lanletix.ttk.entity.wallet.ExchangeServiceCharge;
import com.lanletix.ttk.mvp.wallet.contract.WalletExchangeContract;
import com.lanletix.ttk.tools.MMKVTools;

import java.util.ArrayList;
import java.util.List;

public class WalletExchangePresenter extends BasePresenter<WalletExchangeContract.View> implements WalletExchangeContract.Presenter {

    public WalletExchangePresenter(WalletExchangeContract.View rootView) {
        super(rootView);
    }

    @Override
    public void fetchServiceCharge(String coinId, String amount) {
        // A new service proxy is created on every call, and only the subscriber handle is kept, in
        // mCompositeDisposable.
        mCompositeDisposable.add(mRetrofit.create(WalletService.class)
                .fetchExchangeServiceCharge(MMKVTools.getToken(), coinId, amount)
                .compose(ResponseTransformer.handleResult())
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribeWith(new CustomResourceSubscriber<ExchangeServiceCharge>() {
                    @Override
                    public void onError(ApiException ex) {
                        mView.onError(ex.getCode(), ex.getDisplayMessage());
                        // Binding null after the error lets the view clear a fee computed for an
                        // earlier amount instead of keeping it.
                        mView.bindServiceCharge(null);
                    }

                    @Override
                    public void onNext(ExchangeServiceCharge entity) {
                        super.onNext(entity);
                        mView.bindServiceCharge(entity);
                    }
                }));
    }

    @Override
    public void fetchExchangeRatio() {
        mCompositeDisposable.add(mRetrofit.create(WalletService.class)
                .fetchExchangeRatio()
                .compose(ResponseTransformer.handleResult())
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribeWith(new CustomResourceSubscriber<List<ExchangeRatio>>() {
                    @Override
                    public void onError(ApiException ex) {
                        mView.onError(ex.getCode(), ex.getDisplayMessage());
                        // On failure the view gets an empty list rather than null, so it can
                        // iterate the ratios without a null check.
                        mView.bindExchangeRatio(new ArrayList<ExchangeRatio>());
                    }

                    @Override
                    public void onNext(List<ExchangeRatio> entity) {
                        super.onNext(entity);
                        mView.bindExchangeRatio(entity);
                    }
                }));
    }

    @Override
    public void submitExchange(String incoin, String outcoin, String amount, String tradePass) {
        mCompositeDisposable.add(mRetrofit.create(WalletService.class)
                .submitExchange(MMKVTools.getToken(), incoin, outcoin, amount, tradePass)
                .compose(ResponseTransformer.handleResult())
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribeWith(new CustomResourceSubscriber<BaseEntity>() {
                    @Override
                    public void onError(ApiException ex) {
                        // Nothing is bound on failure here: the view learns of a failed exchange
                        // only through onError, and onExchangeSuccess runs only when a response
                        // arrives.
                        mView.onError(ex.getCode(), ex.getDisplayMessage());
                    }

                    @Override
                    public void onNext(BaseEntity entity) {
                        super.onNext(entity);
                        mView.onExchangeSuccess();
                    }
                }));
    }
}
