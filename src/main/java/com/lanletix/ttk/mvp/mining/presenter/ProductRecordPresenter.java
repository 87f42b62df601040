/*
 * Requests one page of product output records and passes it to the view as a list. The request
 * uses the stored token, ResponseTransformer and SchedulerProvider, and is tracked in
 * mCompositeDisposable. A failed load reports the error and then binds an empty list, so
 * bindProductRecord is reached on both paths.
 */
package com.lanletix.ttk.mvp.mining.presenter;

import com.lanletix.lib_http.exception.ApiException;
import com.lanletix.lib_http.response.ResponseTransformer;
import com.lanletix.lib_http.schedulers.CustomResourceSubscriber;
import com.lanletix.lib_http.schedulers.SchedulerProvider;
import com.lanletix.ttk.api.MiningService;
import com.lanletix.ttk.base.BasePresenter;
import com.lanletix.ttk.entity.mining.ProductRecord;
import com.lanletix.ttk.mvp.mining.contract.ProductRecordContract;
import com.lanletix.ttk.tools.MMKVTools;

import java.util.ArrayList;
import java.util.List;

/**
 * Loads output records filtered by coin, product and type, one page at a time.
 */
public class ProductRecordPresenter extends BasePresenter<ProductRecordContract.View> implements ProductRecordContract.Presenter {

    public ProductRecordPresenter(ProductRecordContract.View view) {
        super(view);
    }

    @Override
    public void fetchProductRecord(String coinId, String cid, String type, int page) {

        // coinId, cid, type and page go to the server unchanged. No check is made here.
        mCompositeDisposable.add(mRetrofit.create(MiningService.class)
                .fetchProductRecord(MMKVTools.getToken(), coinId, cid, type, page)
                .compose(ResponseTransformer.<List<ProductRecord>>handleResult())
                .compose(SchedulerProvider.getInstance().<List<ProductRecord>>applySchedulers())
                .subscribeWith(new CustomResourceSubscriber<List<ProductRecord>>() {
                    @Override
                    public void onError(ApiException e) {
                        mView.onError(e.getCode(), e.getDisplayMessage());
                        // onError runs before the empty list is bound. The view therefore sees the
                        // error first and then a zero-length page, which it can treat as the end
                        // of the load.
                        mView.bindProductRecord(new ArrayList<ProductRecord>());
                    }

                    @Override
                    public void onNext(List<ProductRecord> productRecords) {
                        super.onNext(productRecords);
                        // Records reach the view in the order they arrive, with no sorting,
                        // filtering or null check here.
                        mView.bindProductRecord(productRecords);
                    }
                }));

    }
}
