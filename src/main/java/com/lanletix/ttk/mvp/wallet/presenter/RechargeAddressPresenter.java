/*
 * Requests the receiving address for one coin and binds it to the view as a string. The call sends
 * the token from MMKVTools and the coin ID, passes through ResponseTransformer.handleResult and
 * SchedulerProvider, and is held in the inherited mCompositeDisposable. A loading dialog is shown
 * for the request and hidden in both callbacks.
 */
package com.lanletix.ttk.mvp.wallet.presenter;

import com.lanletix.lib_http.exception.ApiException;
import com.lanletix.lib_http.response.ResponseTransformer;
import com.lanletix.lib_http.schedulers.CustomResourceSubscriber;
import com.lanletix.lib_http.schedulers.SchedulerProvider;
import com.lanletix.ttk.api.WalletService;
import com.lanletix.ttk.base.BasePresenter;
import com.lanletix.ttk.mvp.wallet.contract.RechargeAddressContract;
import com.lanletix.ttk.tools.MMKVTools;

public class RechargeAddressPresenter extends BasePresenter<RechargeAddressContract.View> implements RechargeAddressContract.Presenter {
    public RechargeAddressPresenter(RechargeAddressContract.View view) {
        super(view);
    }

    @Override
    public void fetchReceiptAddress(String coinID) {
        // Hidden again in onError and in onNext; both paths must keep doing so.
        mView.showLoadDialog("");
        mCompositeDisposable.add(
                mRetrofit.create(WalletService.class)
                        .fetchReceiptAddress(MMKVTools.getToken(), coinID)
                        .compose(ResponseTransformer.handleResult())
                        .compose(SchedulerProvider.getInstance().applySchedulers())
                        .subscribeWith(new CustomResourceSubscriber<String>() {
                            @Override
                            public void onError(ApiException e) {
                                mView.hideLoadDialog();
                                mView.onError(e.getCode(), e.getDisplayMessage());
                                // After the error an empty string is bound, so the view is bound
                                // exactly once per request and any address shown earlier is
                                // replaced.
                                mView.bindReceiptAddress("");
                            }

                            @Override
                            public void onNext(String s) {
                                super.onNext(s);
                                mView.hideLoadDialog();
                                // The address string is passed on unchanged; no empty check is
                                // made here, unlike the ratio presenter.
                                mView.bindReceiptAddress(s);
                            }
                        })
        );
    }
}
