/*
 * Sends a status change for a C2C release, given its release id and status string, with the stored
 * token. The values are passed on without checks. A loading dialog is shown before the request and
 * hidden in both result branches. Success calls onUpdateReleaseStatusSuccess, and failure calls
 * onError with the server code and display message. The subscription is kept in
 * mCompositeDisposable with the presenter's other requests.
 */
package com.lanletix.ttk.mvp.c2c.presenter;

import com.lanletix.lib_http.exception.ApiException;
import com.lanletix.lib_http.response.ResponseTransformer;
import com.lanletix.lib_http.schedulers.CustomResourceSubscriber;
import com.lanletix.lib_http.schedulers.SchedulerProvider;
import com.lanletix.ttk.api.C2CService;
import com.lanletix.ttk.base.BasePresenter;
import com.lanletix.ttk.entity.BaseEntity;
import com.lanletix.ttk.mvp.c2c.contract.C2CUpdateReleaseContract;
import com.lanletix.ttk.tools.MMKVTools;

/**
 * 修改C2C发布状态（5 撤销，6 删除）
 */
public class C2CUpdateReleasePresenter extends BasePresenter<C2CUpdateReleaseContract.View> implements C2CUpdateReleaseContract.Presenter {

    public C2CUpdateReleasePresenter(C2CUpdateReleaseContract.View view) {
        super(view);
    }

    @Override
    public void updateReleaseStatus(String releaseId, String status) {
        // Shown before the request is built, which is why both onError and onNext must hide it.
        mView.showLoadDialog("");
        mCompositeDisposable.add(
                mRetrofit.create(C2CService.class)
                        .updateC2CUpdateReleaseStatus(MMKVTools.getToken(), releaseId, status)
                        .compose(ResponseTransformer.handleResult())
                        .compose(SchedulerProvider.getInstance().applySchedulers())
                        .subscribeWith(new CustomResourceSubscriber<BaseEntity>() {

                            @Override
                            public void onError(ApiException e) {
                                mView.hideLoadDialog();
                                mView.onError(e.getCode(), e.getDisplayMessage());
                            }

                            @Override
                            public void onNext(BaseEntity entity) {
                                mView.hideLoadDialog();
                                super.onNext(entity);
                                // Reported only after a successful response has gone through
                                // handleResult.
                                mView.onUpdateReleaseStatusSuccess();
                            }
                        })
        );
    }
}
