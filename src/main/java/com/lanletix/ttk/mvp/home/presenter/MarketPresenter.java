/*
 * Loads market quotes and banner entries through the Retrofit service and passes each result to
 * the bound view. Each fetch builds an Rx stream that unwraps the response with
 * ResponseTransformer and applies the provider's schedulers. The resulting subscriber is added to
 * mCompositeDisposable from BasePresenter. Quote results are not delayed on the first call and are
 * delayed by two seconds on later calls. On failure, both methods report the error code and
 * display message to the view, then bind an empty list, so the view is never left without a list
 * update for that request.
 */
package com.lanletix.ttk.mvp.home.presenter;

import com.lanletix.lib_http.exception.ApiException;
import com.lanletix.lib_http.response.ResponseTransformer;
import com.lanletix.lib_http.schedulers.CustomResourceSubscriber;
import com.lanletix.lib_http.schedulers.SchedulerProvider;
import com.lanletix.ttk.api.BaseService;
import com.lanletix.ttk.base.BasePresenter;
import com.lanletix.ttk.entity.BannerEntity;
import com.lanletix.ttk.entity.Quotes;
import com.lanletix.ttk.mvp.home.contract.MarketContract;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class MarketPresenter extends BasePresenter<MarketContract.View> implements MarketContract.Presenter {

    public MarketPresenter(MarketContract.View view) {
        super(view);
    }

    /**
     * Starts true and is set false by the first quote response, whether it succeeds or fails.
     * While it is true, the quote request runs without a delay.
     */
    boolean isFirst = true;

    @Override
    public void fetchQuotes() {
        mCompositeDisposable.add(
                mRetrofit.create(BaseService.class).fetchQuotes()
                        .delay(isFirst ? 0 : 2, TimeUnit.SECONDS)
                        .compose(ResponseTransformer.<List<Quotes>>handleResult())
                        .compose(SchedulerProvider.<List<Quotes>>getInstance().<List<Quotes>>applySchedulers())
                        .subscribeWith(new CustomResourceSubscriber<List<Quotes>>() {

                            @Override
                            public void onError(ApiException e) {
                                isFirst = false;
                                mView.onError(e.getCode(), e.getDisplayMessage());
                                // The empty list is bound after the error report, so the view
                                // still gets a quote update it can render.
                                mView.bindQuotes(new ArrayList<Quotes>());
                            }

                            @Override
                            public void onNext(List<Quotes> quotes) {
                                isFirst = false;
                                super.onNext(quotes);
                                mView.bindQuotes(quotes);
                            }
                        })
        );
    }

    @Override
    public void fetchBanner() {
        mCompositeDisposable.add(
                mRetrofit.create(BaseService.class).fetchBanner()
                        .compose(ResponseTransformer.<List<BannerEntity>>handleResult())
                        .compose(SchedulerProvider.<List<BannerEntity>>getInstance().<List<BannerEntity>>applySchedulers())
                        .subscribeWith(new CustomResourceSubscriber<List<BannerEntity>>() {

                            @Override
                            public void onError(ApiException e) {
                                mView.onError(e.getCode(), e.getDisplayMessage());
                                mView.bindBanner(new ArrayList<BannerEntity>());
                            }

                            @Override
                            public void onNext(List<BannerEntity> list) {
                                super.onNext(list);
                                mView.bindBanner(list);
                            }
                        })
        );
    }
}
