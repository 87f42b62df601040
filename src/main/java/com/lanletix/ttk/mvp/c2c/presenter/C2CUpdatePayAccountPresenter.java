/*
 * Saves the user's bank, alipay and wxpay pay-account values, authorised by the pay password, and
 * tells the view when the save succeeds. A load dialog covers the request and both subscriber
 * callbacks close it; the response body is not read, and any failure goes to onError.
 */
package com.lanletix.ttk.mvp.c2c.presenter;

import com.lanletix.lib_http.exception.ApiException;
import com.lanletix.lib_http.response.ResponseTransformer;
import com.lanletix.lib_http.schedulers.CustomResourceSubscriber;
import com.lanletix.lib_http.schedulers.SchedulerProvider;
import com.lanletix.ttk.api.C2CService;
import com.lanletix.ttk.base.BasePresenter;
import com.lanletix.ttk.entity.BaseEntity;
import com.lanletix.ttk.mvp.c2c.contract.C2CUpdatePayAccountContract;
import com.lanletix.ttk.tools.MMKVTools;

public class C2CUpdatePayAccountPresenter extends BasePresenter<C2CUpdatePayAccountContract.View> implements C2CUpdatePayAccountContract.Presenter {

    public C2CUpdatePayAccountPresenter(C2CUpdatePayAccountContract.View view) {
        super(view);
    }

    @Override
    public void submitC2CPayAccount(String bank, String alipay, String wxpay, String payPassword) {
        mView.showLoadDialog("");
        // A fixed empty string fills the service argument between the token and bank, so callers
        // cannot supply that value.
        mCompositeDisposable.add(
                mRetrofit.create(C2CService.class)
                        .submitC2CPayAccount(MMKVTools.getToken(), "", bank, alipay, wxpay, payPassword)
                        .compose(ResponseTransformer.handleResult())
                        .compose(SchedulerProvider.getInstance().applySchedulers())
                        .subscribeWith(new CustomResourceSubscriber<BaseEntity>() {

                            @Override
                            public void onError(ApiException e) {
                                // Closes the dialog first, then forwards the ApiException code and
                                // display message.
                                mView.hideLoadDialog();
                                mView.onError(e.getCode(), e.getDisplayMessage());
                            }

                            @Override
                            public void onNext(BaseEntity entity) {
                                mView.hideLoadDialog();
                                super.onNext(entity);
                                // Success is signalled only when onNext runs; the BaseEntity is
                                // passed to the superclass and otherwise ignored.
                                mView.onSubmitC2CPayAccountSuccess();
                            }
                        })
        );
    }
}
