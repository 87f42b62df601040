/*
 * Submits a new C2C release with the user's token and the caller's coin, price, quantity, limit,
 * pay-type, type and pay-password fields, all as strings. A load dialog covers the request; the
 * outcome reaches the view through the dedicated onC2CReleaseSuccess or onC2CReleaseFail callbacks
 * rather than the generic onError.
 */
package com.lanletix.ttk.mvp.c2c.presenter;

import com.lanletix.lib_http.exception.ApiException;
import com.lanletix.lib_http.response.ResponseTransformer;
import com.lanletix.lib_http.schedulers.CustomResourceSubscriber;
import com.lanletix.lib_http.schedulers.SchedulerProvider;
import com.lanletix.ttk.api.C2CService;
import com.lanletix.ttk.base.BasePresenter;
import com.lanletix.ttk.mvp.c2c.contract.C2CReleaseContract;
import com.lanletix.ttk.tools.MMKVTools;

public class C2CReleasePresenter extends BasePresenter<C2CReleaseContract.View> implements C2CReleaseContract.Presenter {

    public C2CReleasePresenter(C2CReleaseContract.View view) {
        super(view);
    }

    @Override
    public void submitC2CRelease(String coinId, String coinName, String price, String nums, String min, String max, String payType, String type, String payPassword) {
        // Both subscriber callbacks close this dialog before they notify the view.
        mView.showLoadDialog("");
        mCompositeDisposable.add(
                mRetrofit.create(C2CService.class)
                        .c2cRelease(MMKVTools.getToken(), coinId, coinName, price, nums, min, max, payType, type, payPassword)
                        .compose(ResponseTransformer.handleResult())
                        .compose(SchedulerProvider.getInstance().applySchedulers())
                        .subscribeWith(new CustomResourceSubscriber<String>() {

                            @Override
                            public void onError(ApiException e) {
                                mView.hideLoadDialog();
                                // The code and display message come from the ApiException and are
                                // passed unchanged to onC2CReleaseFail.
                                mView.onC2CReleaseFail(e.getCode(), e.getDisplayMessage());
                            }

                            @Override
                            public void onNext(String id) {
                                mView.hideLoadDialog();
                                super.onNext(id);
                                // The string emitted by the service, named id here, is handed to
                                // the view as the success value.
                                mView.onC2CReleaseSuccess(id);
                            }
                        })
        );
    }
}
