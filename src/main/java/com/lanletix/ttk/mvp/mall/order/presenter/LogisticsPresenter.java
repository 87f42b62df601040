/*
 * Loads tracking information for one order and binds it to the view. fetchOrderLogistics calls
 * MallService with only the order id, passes the result through the shared response and scheduler
 * transformers, and holds the subscription in the composite disposable.
 */
package com.lanletix.ttk.mvp.mall.order.presenter;

import com.lanletix.lib_http.exception.ApiException;
import com.lanletix.lib_http.response.ResponseTransformer;
import com.lanletix.lib_http.schedulers.CustomResourceSubscriber;
import com.lanletix.lib_http.schedulers.SchedulerProvider;
import com.lanletix.ttk.api.MallService;
import com.lanletix.ttk.base.BasePresenter;
import com.lanletix.ttk.entity.mall.Logistics;
import com.lanletix.ttk.mvp.mall.order.contract.LogisticsContract;

public class LogisticsPresenter extends BasePresenter<LogisticsContract.View> implements LogisticsContract.Presenter {

    public LogisticsPresenter(LogisticsContract.View view) {
        super(view);
    }

    @Override
    public void fetchOrderLogistics(String orderId) {
        // Unlike the other order presenters, this request sends no token and shows no loading
        // dialog, so nothing needs hiding in either callback.
        mCompositeDisposable.add(mRetrofit.create(MallService.class).fetchOrderLogistics(orderId)
                .compose(ResponseTransformer.handleResult())
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribeWith(new CustomResourceSubscriber<Logistics>() {
                    @Override
                    public void onError(ApiException e) {
                        // bindLogistics is not called on failure.
                        mView.onError(e.getCode(), e.getDisplayMessage());
                    }

                    @Override
                    public void onNext(Logistics logistics) {
                        super.onNext(logistics);
                        mView.bindLogistics(logistics);
                    }
                })
        );
    }
}
