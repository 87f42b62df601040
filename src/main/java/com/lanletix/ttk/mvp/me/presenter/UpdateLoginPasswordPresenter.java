/*
 * Changes the login password. It posts the token, the old password and both copies of the new one
 * through BaseService under a loading dialog. It then reports to the view either the error code
 * and message or onUpdateSuccess.
 */
package com.lanletix.ttk.mvp.me.presenter;

import com.lanletix.lib_http.exception.ApiException;
import com.lanletix.lib_http.response.ResponseTransformer;
import com.lanletix.lib_http.schedulers.CustomResourceSubscriber;
import com.lanletix.lib_http.schedulers.SchedulerProvider;
import com.lanletix.ttk.api.BaseService;
import com.lanletix.ttk.base.BasePresenter;
import com.lanletix.ttk.entity.BaseEntity;
import com.lanletix.ttk.mvp.me.contract.UpdateLoginPasswordContract;
import com.lanletix.ttk.tools.MMKVTools;

import io.reactivex.disposables.Disposable;

/**
 * 修改登录密码：带上当前用户的 token、旧密码和两次新密码
 */
public class UpdateLoginPasswordPresenter extends BasePresenter<UpdateLoginPasswordContract.View> implements UpdateLoginPasswordContract.Presenter {
    public UpdateLoginPasswordPresenter(UpdateLoginPasswordContract.View view) {
        super(view);
    }

    @Override
    public void updateLoginPassword(String oldPassword, String newPassword, String confirmPassword) {
        mView.showLoadDialog("");
        BaseService service = mRetrofit.create(BaseService.class);
        // The three passwords are passed on as given; this method neither compares the new
        // password with its confirmation nor checks any of them for emptiness.
        Disposable disposable = service.updatePassword(MMKVTools.getToken(), oldPassword, newPassword, confirmPassword)
                .compose(ResponseTransformer.handleResult())
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribeWith(new CustomResourceSubscriber<BaseEntity>() {
                    @Override
                    public void onError(ApiException e) {
                        // The dialog is hidden on both paths before the view is told the outcome.
                        mView.hideLoadDialog();
                        mView.onError(e.getCode(), e.getDisplayMessage());
                    }

                    @Override
                    public void onNext(BaseEntity baseEntity) {
                        super.onNext(baseEntity);
                        mView.hideLoadDialog();
                        mView.onUpdateSuccess();
                    }
                });
        // The subscription is kept in mCompositeDisposable with the presenter's other requests.
        mCompositeDisposable.add(disposable);
    }
}
