/*
 * Fetches the current user's C2C pay-account info with the stored token. The response goes through
 * ResponseTransformer and the shared schedulers, and the subscription is kept in
 * mCompositeDisposable. Success calls bindC2CPayAccountInfo with the info. The server's "account
 * not found" error code also calls bindC2CPayAccountInfo, with null, so the view handles that case
 * as data rather than as an error. All other errors go to onError. No loading dialog is shown for
 * this request.
 */
package com.lanletix.ttk.mvp.c2c.presenter;

import com.lanletix.lib_http.exception.ApiException;
import com.lanletix.lib_http.response.ResponseTransformer;
import com.lanletix.lib_http.schedulers.CustomResourceSubscriber;
import com.lanletix.lib_http.schedulers.SchedulerProvider;
import com.lanletix.ttk.Constant;
import com.lanletix.ttk.api.C2CService;
import com.lanletix.ttk.base.BasePresenter;
import com.lanletix.ttk.entity.c2c.C2CPayAccountInfo;
import com.lanletix.ttk.mvp.c2c.contract.C2CPayAccountContract;
import com.lanletix.ttk.tools.MMKVTools;

/**
 * 获取C2C支付账号信息
 */
public class C2CPayAccountPresenter extends BasePresenter<C2CPayAccountContract.View> implements C2CPayAccountContract.Presenter {

    public C2CPayAccountPresenter(C2CPayAccountContract.View view) {
        super(view);
    }

    @Override
    public void fetchC2CPayAccountInfo() {
        mCompositeDisposable.add(
                mRetrofit.create(C2CService.class)
                        .fetchC2CPayAccountInfo(MMKVTools.getToken())
                        .compose(ResponseTransformer.handleResult())
                        .compose(SchedulerProvider.getInstance().applySchedulers())
                        .subscribeWith(new CustomResourceSubscriber<C2CPayAccountInfo>() {

                            @Override
                            public void onError(ApiException e) {
                                // 未开通收款账户：按没有账户处理
                                if (e.getCode() == Constant.SERVICE_ERROR_CODE_C2C_ACCOUT_NOT_FIND) {
                                    // A null argument means no account is configured. Views must
                                    // handle null here instead of treating it as a failure.
                                    mView.bindC2CPayAccountInfo(null);
                                } else {
                                    // Every other failure, network errors included, goes to the
                                    // generic error callback with its code and message.
                                    mView.onError(e.getCode(), e.getDisplayMessage());
                                }
                            }

                            @Override
                            public void onNext(C2CPayAccountInfo info) {
                                super.onNext(info);
                                mView.bindC2CPayAccountInfo(info);
                            }
                        })
        );
    }
}
