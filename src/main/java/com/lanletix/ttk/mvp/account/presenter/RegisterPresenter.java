/*
 * Submits a registration and, on success, passes the submitted area, phone and password back to
 * the view along with the returned User. The loading dialog is hidden on both outcomes, and errors
 * are forwarded as code and display message.
 */
package com.lanletix.ttk.mvp.account.presenter;

import com.lanletix.lib_http.exception.ApiException;
import com.lanletix.lib_http.response.ResponseTransformer;
import com.lanletix.lib_http.schedulers.CustomResourceSubscriber;
import com.lanletix.lib_http.schedulers.SchedulerProvider;
import com.lanletix.ttk.api.BaseService;
import com.lanletix.ttk.base.BasePresenter;
import com.lanletix.ttk.entity.User;
import com.lanletix.ttk.mvp.account.contract.RegisterContract;

/**
 * RegisterPresenter
 *
 */
public class RegisterPresenter extends BasePresenter<RegisterContract.View> implements RegisterContract.Presenter {

    public RegisterPresenter(RegisterContract.View view) {
        super(view);
    }

    @Override
    public void submitRegister(int area, String phone, String code, String password, String confirmPassword, String captcha, String startDate, String url) {
        mView.showLoadDialog("");
        BaseService service = mRetrofit.create(BaseService.class);
        // The subscription is held in mCompositeDisposable from the base presenter; the response
        // goes through ResponseTransformer.handleResult before the SchedulerProvider schedulers.
        mCompositeDisposable.add(service.submitRegister(area, phone, code, password, confirmPassword, captcha, startDate, url)
                .compose(ResponseTransformer.handleResult())
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribeWith(new CustomResourceSubscriber<User>() {

                    @Override
                    public void onNext(User user) {
                        super.onNext(user);
                        mView.hideLoadDialog();
                        // The int area is turned into text for the view, e.g. 86 becomes "86"; the
                        // password passed on is the one typed, not anything from the server.
                        mView.onRegisterSuccess(String.valueOf(area), phone, password, user);
                    }

                    @Override
                    public void onError(ApiException exception) {
                        mView.hideLoadDialog();
                        mView.onError(exception.getCode(), exception.getDisplayMessage());
                    }
                }));
    }
}
