/*
 * Logs a user in and caches the session locally. On a non-null User the user, the typed password
 * and the area are stored through MMKVTools before onLoginSuccess fires, and a null User is turned
 * into an error on the view. The loading dialog shown at the start is hidden first on every
 * outcome.
 */
package com.lanletix.ttk.mvp.account.presenter;

import com.lanletix.lib_http.exception.ApiException;
import com.lanletix.lib_http.response.ResponseTransformer;
import com.lanletix.lib_http.schedulers.CustomResourceSubscriber;
import com.lanletix.lib_http.schedulers.SchedulerProvider;
import com.lanletix.ttk.Constant;
import com.lanletix.ttk.api.BaseService;
import com.lanletix.ttk.base.BasePresenter;
import com.lanletix.ttk.entity.User;
import com.lanletix.ttk.mvp.account.contract.LoginContract;
import com.lanletix.ttk.tools.MMKVTools;

/**
 * LoginPresenter
 *
 */
public class LoginPresenter extends BasePresenter<LoginContract.View> implements LoginContract.Presenter {

    public LoginPresenter(LoginContract.View view) {
        super(view);
    }

    @Override
    public void submitLogin(String area, String phone, String password) {
        mView.showLoadDialog("");
        BaseService service = mRetrofit.create(BaseService.class);
        // Only phone and password are sent in the request; area is used solely when caching after
        // success.
        mCompositeDisposable.add(service.submitLogin(phone, password)
                .compose(ResponseTransformer.handleResult())
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribeWith(new CustomResourceSubscriber<User>() {
                    @Override
                    public void onError(ApiException exception) {
                        mView.hideLoadDialog();
                        mView.onError(exception.getCode(), exception.getDisplayMessage());
                    }

                    @Override
                    public void onNext(User user) {
                        super.onNext(user);
                        mView.hideLoadDialog();
                        // A response without a User is reported through onError with
                        // SERVICE_ERROR_CODE_TOKEN_ERROE, so the view takes its usual error path
                        // instead of a success carrying null.
                        if (user != null) {
                            MMKVTools.saveUser(user);
                            MMKVTools.saveLoginPassword(password);
                            MMKVTools.saveArea(String.valueOf(area));

                            mView.onLoginSuccess(user);
                        } else {
                            mView.onError(Constant.SERVICE_ERROR_CODE_TOKEN_ERROE, "获取用户信息错误");
                        }
                    }
                }));
    }
}
