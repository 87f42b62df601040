/*
 * Sends a safe-password change request and reports the result to the view. A loading dialog
 * brackets the request. Success is signalled through onUpdateSuccess with no data, and failure
 * through onError with the server's code and display message.
 */
package com.lanletix.ttk.mvp.me.presenter;

import com.lanletix.lib_http.exception.ApiException;
import com.lanletix.lib_http.response.ResponseTransformer;
import com.lanletix.lib_http.schedulers.CustomResourceSubscriber;
import com.lanletix.lib_http.schedulers.SchedulerProvider;
import com.lanletix.ttk.api.BaseService;
import com.lanletix.ttk.base.BasePresenter;
import com.lanletix.ttk.entity.BaseEntity;
import com.lanletix.ttk.mvp.me.contract.UpdateSafePasswordContract;
import com.lanletix.ttk.tools.MMKVTools;

import io.reactivex.disposables.Disposable;

/**
 * Presenter that changes the safe password; the request carries the stored token, the old password
 * and the new password with its confirmation.
 */
public class UpdateSafePasswordPresenter extends BasePresenter<UpdateSafePasswordContract.View> implements UpdateSafePasswordContract.Presenter {
    public UpdateSafePasswordPresenter(UpdateSafePasswordContract.View view) {
        super(view);
    }


    @Override
    public void updateSafePassword(String oldPassword, String newPassword, String confirmPassword) {
        // Shown before the request starts; each callback below hides it first so the dialog never
        // outlives the request.
        mView.showLoadDialog("");
        String token = MMKVTools.getToken();
        BaseService service = mRetrofit.create(BaseService.class);
        // The three password strings are passed through unchanged; any comparison of new and
        // confirmation is left to the server or the caller.
        Disposable disposable = service.updateSafePassword(token, oldPassword, newPassword, confirmPassword)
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
                        // The BaseEntity payload is not read; its arrival alone counts as success.
                        super.onNext(baseEntity);
                        mView.hideLoadDialog();
                        mView.onUpdateSuccess();
                    }
                });
        mCompositeDisposable.add(disposable);
    }

}
