/*
 * Fetches the invite banner for InviteBannerContract.View. The BaseService call goes through
 * ResponseTransformer.handleResult and SchedulerProvider's schedulers. The subscriber joins
 * mCompositeDisposable, so disposing that composite cancels it. Failures reach the view's onError
 * as a code and display message.
 */
package com.lanletix.ttk.mvp.me.presenter;

import com.lanletix.lib_http.exception.ApiException;
import com.lanletix.lib_http.response.ResponseTransformer;
import com.lanletix.lib_http.schedulers.CustomResourceSubscriber;
import com.lanletix.lib_http.schedulers.SchedulerProvider;
import com.lanletix.ttk.api.BaseService;
import com.lanletix.ttk.base.BasePresenter;
import com.lanletix.ttk.mvp.me.contract.InviteBannerContract;

public class InviteBannerPresenter extends BasePresenter<InviteBannerContract.View> implements InviteBannerContract.Presenter {

    public InviteBannerPresenter(InviteBannerContract.View iView) {
        super(iView);
    }

    @Override
    public void fetchInviteBanner() {
        mCompositeDisposable.add(mRetrofit.create(BaseService.class).fetchInviteBanner()
                .compose(ResponseTransformer.handleResult())
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribeWith(new CustomResourceSubscriber<String>() {
                    @Override
                    public void onError(ApiException e) {
                        mView.onError(e.getCode(), e.getDisplayMessage());
                    }

                    @Override
                    public void onNext(String banner) {
                        super.onNext(banner);
                        // The banner String is passed on unchanged and is not cached.
                        mView.bindInviteBanner(banner);
                    }
                }));
    }
}
