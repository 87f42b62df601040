/*
 * Fetches one page of C2C orders and hands the list to the view. Unlike the token-based presenters
 * here, the request is built only from the caller's uid, type, coin and id filters and page
 * number; no token from MMKVTools is sent. Errors are shown through onError and then an empty list
 * is bound.
 */
package com.lanletix.ttk.mvp.c2c.presenter;

import com.lanletix.lib_http.exception.ApiException;
import com.lanletix.lib_http.response.ResponseTransformer;
import com.lanletix.lib_http.schedulers.CustomResourceSubscriber;
import com.lanletix.lib_http.schedulers.SchedulerProvider;
import com.lanletix.ttk.api.C2CService;
import com.lanletix.ttk.base.BasePresenter;
import com.lanletix.ttk.entity.c2c.C2COrder;
import com.lanletix.ttk.mvp.c2c.contract.C2COrderListContract;

import java.util.ArrayList;
import java.util.List;

/**
 * C2C 订单列表 P
 */
public class C2COrderListPresenter extends BasePresenter<C2COrderListContract.View> implements C2COrderListContract.Presenter {

    public C2COrderListPresenter(C2COrderListContract.View view) {
        super(view);
    }

    /**
     * c2cId and orderId are forwarded as strings without parsing; page selects the page.
     */
    @Override
    public void fetchC2COrderList(String uid, String type,
                                  String coinId, String c2cId, String orderId, int page) {
        // Each call adds a separate subscription to mCompositeDisposable and nothing here cancels
        // an earlier one, so overlapping page requests bind in the order their responses arrive.
        mCompositeDisposable.add(
                mRetrofit.create(C2CService.class)
                        .fetchC2COrderList(uid, type, coinId, c2cId, orderId, page)
                        .compose(ResponseTransformer.handleResult())
                        .compose(SchedulerProvider.getInstance().applySchedulers())
                        .subscribeWith(new CustomResourceSubscriber<List<C2COrder>>() {

                            @Override
                            public void onError(ApiException e) {
                                mView.onError(e.getCode(), e.getDisplayMessage());
                                // Binding a fresh empty list keeps the view's list path the same
                                // for a failure and an empty page.
                                mView.bindC2COrder(new ArrayList<>());
                            }

                            @Override
                            public void onNext(List<C2COrder> orderList) {
                                super.onNext(orderList);
                                // The list is passed on exactly as the transformer delivered it.
                                mView.bindC2COrder(orderList);
                            }
                        })
        );
    }
}
