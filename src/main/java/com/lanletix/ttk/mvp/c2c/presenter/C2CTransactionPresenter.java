/*
 * Submits a trade against a release, sending the user's token with the release id, coin amount,
 * type, payment and pay password, and reports the created order id to the view. Unlike the other
 * submit presenters here, it shows no load dialog, and failure only goes to the generic onError.
 */
package com.lanletix.ttk.mvp.c2c.presenter;

import com.lanletix.lib_http.exception.ApiException;
import com.lanletix.lib_http.response.ResponseTransformer;
import com.lanletix.lib_http.schedulers.CustomResourceSubscriber;
import com.lanletix.lib_http.schedulers.SchedulerProvider;
import com.lanletix.ttk.api.C2CService;
import com.lanletix.ttk.base.BasePresenter;
import com.lanletix.ttk.mvp.c2c.contract.C2CTransactionContract;
import com.lanletix.ttk.tools.MMKVTools;

public class C2CTransactionPresenter extends BasePresenter<C2CTransactionContract.View> implements C2CTransactionContract.Presenter {

    public C2CTransactionPresenter(C2CTransactionContract.View view) {
        super(view);
    }

    @Override
    public void submitTransaction(String releaseId, String coinNum, String type, String payment, String payPassword) {
        // Arguments reach submitTransaction in the same order they arrive, placed after the token.
        mCompositeDisposable.add(
                mRetrofit.create(C2CService.class)
                        .submitTransaction(MMKVTools.getToken(), releaseId, coinNum, type, payment, payPassword)
                        .compose(ResponseTransformer.handleResult())
                        .compose(SchedulerProvider.getInstance().applySchedulers())
                        .subscribeWith(new CustomResourceSubscriber<String>() {

                            @Override
                            public void onError(ApiException e) {
                                // No success callback follows an error, so the view learns of a
                                // failure only from onError.
                                mView.onError(e.getCode(), e.getDisplayMessage());
                            }

                            @Override
                            public void onNext(String orderId) {
                                super.onNext(orderId);
                                // The string the service returns is treated as the new order id.
                                mView.onSubmitTransactionSuccess(orderId);
                            }
                        })
        );
    }

}
