/*
 * Fetches one page of C2C transaction entries filtered by uid, coin id, release id and type, and
 * hands the list to the view. No token is read here; the caller's arguments are forwarded in the
 * same order. Failures are reported through onError and followed by an empty list, and no load
 * dialog is shown.
 */
package com.lanletix.ttk.mvp.c2c.presenter;

import com.lanletix.lib_http.exception.ApiException;
import com.lanletix.lib_http.response.ResponseTransformer;
import com.lanletix.lib_http.schedulers.CustomResourceSubscriber;
import com.lanletix.lib_http.schedulers.SchedulerProvider;
import com.lanletix.ttk.api.C2CService;
import com.lanletix.ttk.base.BasePresenter;
import com.lanletix.ttk.entity.c2c.C2CTransactionInfo;
import com.lanletix.ttk.mvp.c2c.contract.C2CTransactionListContract;

import java.util.ArrayList;
import java.util.List;

/**
 * 类描述：C2C交易
 */
public class C2CTransactionListPresenter extends BasePresenter<C2CTransactionListContract.View> implements C2CTransactionListContract.Presenter {

    public C2CTransactionListPresenter(C2CTransactionListContract.View view) {
        super(view);
    }

    @Override
    public void fetchC2CTransactionInfo(String uid, String coinId, String releaseId, String type, int page) {
        // Each call adds a separate subscription to mCompositeDisposable and nothing cancels an
        // earlier one, so overlapping page requests bind in the order their responses arrive.
        mCompositeDisposable.add(
                mRetrofit.create(C2CService.class)
                        .fetchC2CTransactionList(uid, coinId, releaseId, type, page)
                        .compose(ResponseTransformer.handleResult())
                        .compose(SchedulerProvider.getInstance().applySchedulers())
                        .subscribeWith(new CustomResourceSubscriber<List<C2CTransactionInfo>>() {

                            @Override
                            public void onError(ApiException e) {
                                mView.onError(e.getCode(), e.getDisplayMessage());
                                // An empty list after the error lets the view finish its list
                                // update the same way it would for an empty page.
                                mView.bindListC2CTransactionInfo(new ArrayList<>());
                            }

                            @Override
                            public void onNext(List<C2CTransactionInfo> itemList) {
                                super.onNext(itemList);
                                // The received list is bound as is, with no copying or filtering.
                                mView.bindListC2CTransactionInfo(itemList);
                            }
                        })
        );
    }
}
