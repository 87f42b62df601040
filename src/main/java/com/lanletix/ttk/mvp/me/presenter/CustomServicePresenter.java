/*
 * Fetches the custom-service entity for CustomServiceContract.View. The BaseService call passes
 * through ResponseTransformer.handleResult and SchedulerProvider's schedulers. The subscriber
 * joins mCompositeDisposable, so disposing that composite cancels the request. Failures reach the
 * view's onError as the ApiException's code and display message.
 */
package com.lanletix.ttk.mvp.me.presenter;

import com.lanletix.lib_http.exception.ApiException;
import com.lanletix.lib_http.response.ResponseTransformer;
import com.lanletix.lib_http.schedulers.CustomResourceSubscriber;
import com.lanletix.lib_http.schedulers.SchedulerProvider;
import com.lanletix.ttk.api.BaseService;
import com.lanletix.ttk.base.BasePresenter;
import com.lanletix.ttk.entity.CustomServiceEntity;
import com.lanletix.ttk.mvp.me.contract.CustomServiceContract;

public class CustomServicePresenter extends BasePresenter<CustomServiceContract.View> implements CustomServiceContract.Presenter {
    public CustomServicePresenter(CustomServiceContract.View view) {
        super(view);
    }

    @Override
    public void fetchCustomService() {
        mCompositeDisposable.add(mRetrofit.create(BaseService.class).fetchCustomService()
                .compose(ResponseTransformer.handleResult())
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribeWith(new CustomResourceSubscriber<CustomServiceEntity>() {
                    @Override
                    public void onError(ApiException e) {
                        mView.onError(e.getCode(), e.getDisplayMessage());
                    }

                    @Override
                    public void onNext(CustomServiceEntity entity) {
                        super.onNext(entity);
                        // The entity is handed to the view unchanged, and nothing is cached
                        // locally.
                        mView.bindCustomService(entity);
                    }
                }));
    }
}
