/*
 * Sends a safe-password reset using the stored login token and shows a loading dialog for the
 * whole request. The call passes through ResponseTransformer.handleResult and SchedulerProvider's
 * schedulers, and its subscription joins mCompositeDisposable. Both callbacks close the dialog
 * first, then the view gets either onError with the ApiException's code and message or
 * onSubmitPasswordSuccess.
 */
package com.lanletix.ttk.mvp.me.presenter;

import com.lanletix.lib_http.exception.ApiException;
import com.lanletix.lib_http.response.ResponseTransformer;
import com.lanletix.lib_http.schedulers.CustomResourceSubscriber;
import com.lanletix.lib_http.schedulers.SchedulerProvider;
import com.lanletix.ttk.api.BaseService;
import com.lanletix.ttk.base.BasePresenter;
import com.lanletix.ttk.entity.BaseEntity;
import com.lanletix.ttk.mvp.me.contract.ForgetSafePasswordContract;
import com.lanletix.ttk.tools.MMKVTools;

public class ForgetSafePasswordPresenter extends BasePresenter<ForgetSafePasswordContract.View> implements ForgetSafePasswordContract.Presenter {
    public ForgetSafePasswordPresenter(ForgetSafePasswordContract.View iView) {
        super(iView);
    }

    @Override
    public void submitPassword(String code, String password, String repeatPassword, String type) {
        // Opened before the request starts, so each callback below must hide it or it stays on
        // screen.
        mView.showLoadDialog("");
        // The argument order differs from the contract: the token comes first and code last.
        // Both passwords go to the server unchanged.
        mCompositeDisposable.add(mRetrofit.create(BaseService.class).forgetSafePassword(MMKVTools.getToken(), password, repeatPassword, type, code)
                .compose(ResponseTransformer.handleResult())
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribeWith(new CustomResourceSubscriber<BaseEntity>() {
                    @Override
                    public void onError(ApiException e) {
                        mView.hideLoadDialog();
                        mView.onError(e.getCode(), e.getDisplayMessage());
                    }

                    @Override
                    public void onNext(BaseEntity baseEntity) {
                        // The BaseEntity content is not read, so any response that reaches onNext
                        // counts as success.
                        super.onNext(baseEntity);
                        mView.hideLoadDialog();
                        mView.onSubmitPasswordSuccess();
                    }
                }));
    }
}
