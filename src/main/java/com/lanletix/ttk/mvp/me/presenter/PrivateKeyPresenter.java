/*
 * Fetches the user's private key by sending the stored login token, an SMS code and the safe
 * password through BaseService. A loading dialog is shown before the request and hidden on either
 * outcome. A success passes the key string to the view, and a failure passes the error code and
 * display message.
 */
package com.lanletix.ttk.mvp.me.presenter;

import com.lanletix.lib_http.exception.ApiException;
import com.lanletix.lib_http.response.ResponseTransformer;
import com.lanletix.lib_http.schedulers.CustomResourceSubscriber;
import com.lanletix.lib_http.schedulers.SchedulerProvider;
import com.lanletix.ttk.api.BaseService;
import com.lanletix.ttk.base.BasePresenter;
import com.lanletix.ttk.mvp.me.contract.PrivateKeyContract;
import com.lanletix.ttk.tools.MMKVTools;

import io.reactivex.disposables.Disposable;

public class PrivateKeyPresenter extends BasePresenter<PrivateKeyContract.View> implements PrivateKeyContract.Presenter {
    public PrivateKeyPresenter(PrivateKeyContract.View view) {
        super(view);
    }

    @Override
    public void fetchPrivateKey(String code, String safePassword) {
        // Both onError and onNext hide this dialog, so each path must keep its hideLoadDialog call
        // or the dialog stays up.
        mView.showLoadDialog("");
        // The token is read from MMKVTools at call time, not when the presenter is built.
        String token = MMKVTools.getToken();
        BaseService service = mRetrofit.create(BaseService.class);
        Disposable disposable = service.fetchPrivateKey(token, code, safePassword)
                .compose(ResponseTransformer.handleResult())
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribeWith(new CustomResourceSubscriber<String>() {
                    @Override
                    public void onError(ApiException e) {
                        mView.hideLoadDialog();
                        mView.onError(e.getCode(), e.getDisplayMessage());
                    }

                    @Override
                    public void onNext(String privateKey) {
                        super.onNext(privateKey);
                        mView.hideLoadDialog();
                        // The view receives the raw string from the response with no further
                        // checks here.
                        mView.bindPrivateKey(privateKey);
                    }
                });
        mCompositeDisposable.add(disposable);
    }

}
