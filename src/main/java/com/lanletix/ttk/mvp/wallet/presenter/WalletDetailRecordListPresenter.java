/*
 * Loads one page of wallet detail records for a coin and record type and binds it to the view. The
 * request sends the token from MMKVTools with the coin ID, the type and the page number, passes
 * through ResponseTransformer.handleResult and SchedulerProvider, and is held in the inherited
 * mCompositeDisposable. Both outcomes end in bindWalletDetailRecord, on failure with an empty
 * list.
 */
package com.lanletix.ttk.mvp.wallet.presenter;

import com.lanletix.lib_http.exception.ApiException;
import com.lanletix.lib_http.response.ResponseTransformer;
import com.lanletix.lib_http.schedulers.CustomResourceSubscriber;
import com.lanletix.lib_http.schedulers.SchedulerProvider;
import com.lanletix.ttk.api.WalletService;
import com.lanletix.ttk.base.BasePresenter;
import com.lanletix.ttk.entity.wallet.WalletDetailRecord;
import com.lanletix.ttk.mvp.wallet.contract.WalletDetailRecordListContract;
import com.lanletix.ttk.tools.MMKVTools;

import java.util.ArrayList;
import java.util.List;

public class WalletDetailRecordListPresenter extends BasePresenter<WalletDetailRecordListContract.View> implements WalletDetailRecordListContract.Presenter {

    public WalletDetailRecordListPresenter(WalletDetailRecordListContract.View view) {
        super(view);
    }


    @Override
    public void fetchWalletDetailRecord(String coinID, String recordType, int page) {
        mCompositeDisposable.add(
                mRetrofit.create(WalletService.class)
                        .fetchWalletDetailRecord(MMKVTools.getToken(), coinID, recordType, page)
                        .compose(ResponseTransformer.handleResult())
                        .compose(SchedulerProvider.getInstance().applySchedulers())
                        .subscribeWith(new CustomResourceSubscriber<List<WalletDetailRecord>>() {

                            @Override
                            public void onError(ApiException e) {
                                mView.onError(e.getCode(), e.getDisplayMessage());
                                // A fresh empty list is bound after the error, so the view is
                                // bound once per request and never receives null from this path.
                                mView.bindWalletDetailRecord(new ArrayList<WalletDetailRecord>());
                            }

                            @Override
                            public void onNext(List<WalletDetailRecord> walletDetailRecordList) {
                                super.onNext(walletDetailRecordList);
                                // The page is passed on as received; merging it with earlier pages
                                // is left to the view.
                                mView.bindWalletDetailRecord(walletDetailRecordList);
                            }
                        })
        );
    }
}
