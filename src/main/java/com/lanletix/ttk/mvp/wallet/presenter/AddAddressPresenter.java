/*
 * Submits a new address for a coin to the wallet service and reports the outcome to the view. The
 * request carries the token read from MMKVTools with the coin ID, title and address, is unwrapped
 * by ResponseTransformer.handleResult, moved across threads by SchedulerProvider, and its
 * subscriber is held in mCompositeDisposable inherited from BasePresenter. A loading dialog
 * brackets the request.
 */
package com.lanletix.ttk.mvp.wallet.presenter;

import com.lanletix.lib_http.exception.ApiException;
import com.lanletix.lib_http.response.ResponseTransformer;
import com.lanletix.lib_http.schedulers.CustomResourceSubscriber;
import com.lanletix.lib_http.schedulers.SchedulerProvider;
import com.lanletix.ttk.api.WalletService;
import com.lanletix.ttk.base.BasePresenter;
import com.lanletix.ttk.entity.BaseEntity;
import com.lanletix.ttk.mvp.wallet.contract.AddAddressContract;
import com.lanletix.ttk.tools.MMKVTools;

public class AddAddressPresenter extends BasePresenter<AddAddressContract.View> implements AddAddressContract.Presenter {
    public AddAddressPresenter(AddAddressContract.View view) {
        super(view);
    }

    @Override
    public void submitAddress(String coinID, String title, String address) {
        // The dialog shown here is hidden in both onError and onNext; any new exit path in the
        // subscriber must also hide it, or the dialog stays on screen.
        mView.showLoadDialog("");
        mCompositeDisposable.add(
                mRetrofit.create(WalletService.class)
                        .submitAddAddress(MMKVTools.getToken(), coinID, title, address)
                        .compose(ResponseTransformer.handleResult())
                        .compose(SchedulerProvider.getInstance().applySchedulers())
                        .subscribeWith(new CustomResourceSubscriber<BaseEntity>() {

                            @Override
                            public void onError(ApiException e) {
                                // Errors arrive as ApiException, so the view gets a code and a
                                // display message rather than a raw throwable; the dialog is
                                // hidden first.
                                mView.hideLoadDialog();
                                mView.onError(e.getCode(), e.getDisplayMessage());
                            }

                            @Override
                            public void onNext(BaseEntity baseEntity) {
                                // The BaseEntity body is not inspected; reaching onNext after
                                // handleResult is treated as success, and the view is told only
                                // that, with no address data.
                                super.onNext(baseEntity);
                                mView.hideLoadDialog();
                                mView.onSubmitAddressSuccess();
                            }
                        })
        );
    }
}
