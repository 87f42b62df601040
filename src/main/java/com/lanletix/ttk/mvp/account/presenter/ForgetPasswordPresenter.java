/*
 * Submits a password reset to the server through Retrofit and RxJava and reports the outcome to
 * the view. A loading dialog is shown before the request and hidden on both the success and the
 * error path, so the view is not left blocked. On success the phone and new password are written
 * through MMKVTools before the view is told.
 */
package com.lanletix.ttk.mvp.account.presenter;

import android.text.TextUtils;

import com.lanletix.lib_http.exception.ApiException;
import com.lanletix.lib_http.response.ResponseTransformer;
import com.lanletix.lib_http.schedulers.CustomResourceSubscriber;
import com.lanletix.lib_http.schedulers.SchedulerProvider;
import com.lanletix.ttk.api.BaseService;
import com.lanletix.ttk.base.BasePresenter;
import com.lanletix.ttk.entity.BaseEntity;
import com.lanletix.ttk.mvp.account.contract.ForgetPasswordContract;
import com.lanletix.ttk.tools.MMKVTools;

/**
 * ForgetPasswordPresenter
 *
 */
public class ForgetPasswordPresenter extends BasePresenter<ForgetPasswordContract.View> implements ForgetPasswordContract.Presenter {

    public ForgetPasswordPresenter(ForgetPasswordContract.View view) {
        super(view);
    }

    @Override
    public void submitPassword(String area, String phone, String password, String confirm_password, String code, String resetPassword, String type) {
        mView.showLoadDialog("");
        BaseService service = mRetrofit.create(BaseService.class);
        // The subscription is kept in mCompositeDisposable owned by the base presenter; responses
        // pass through ResponseTransformer.handleResult before the schedulers from
        // SchedulerProvider are applied.
        mCompositeDisposable.add(service.forgetPassword(area, phone, password, confirm_password, code, resetPassword, type)
                .compose(ResponseTransformer.handleResult())
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribeWith(new CustomResourceSubscriber<BaseEntity>() {
                    @Override
                    public void onError(ApiException exception) {
                        mView.hideLoadDialog();
                        // Errors reach the view only as the exception's code and display message.
                        mView.onError(exception.getCode(), exception.getDisplayMessage());
                    }

                    @Override
                    public void onNext(BaseEntity baseEntity) {
                        super.onNext(baseEntity);
                        // Credentials are cached only when both phone and password are non-empty,
                        // so an empty value never overwrites the stored ones.
                        if (!TextUtils.isEmpty(phone) && !TextUtils.isEmpty(password)) {
                            MMKVTools.saveUserName(phone);
                            MMKVTools.saveLoginPassword(password);
                        }

                        mView.hideLoadDialog();
                        mView.onSubmitPasswordSuccess();
                    }
                }));
    }
}
