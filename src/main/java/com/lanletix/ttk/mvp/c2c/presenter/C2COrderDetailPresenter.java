/*
 * Loads one C2C order by id for the signed-in user and passes it to the view, with a load dialog
 * shown while the request runs. The service answers with a list, of which only the first entry is
 * used; errors and empty results both reach the view as a null order, so bindC2COrderDetail must
 * accept null.
 */
package com.lanletix.ttk.mvp.c2c.presenter;

import com.lanletix.lib_http.exception.ApiException;
import com.lanletix.lib_http.response.ResponseTransformer;
import com.lanletix.lib_http.schedulers.CustomResourceSubscriber;
import com.lanletix.lib_http.schedulers.SchedulerProvider;
import com.lanletix.ttk.api.C2CService;
import com.lanletix.ttk.base.BasePresenter;
import com.lanletix.ttk.entity.c2c.C2COrder;
import com.lanletix.ttk.mvp.c2c.contract.C2COrderDetailContract;
import com.lanletix.ttk.tools.MMKVTools;

import java.util.List;

public class C2COrderDetailPresenter extends BasePresenter<C2COrderDetailContract.View> implements C2COrderDetailContract.Presenter {

    public C2COrderDetailPresenter(C2COrderDetailContract.View view) {
        super(view);
    }

    @Override
    public void fetchC2COrderDetail(String orderId) {
        // The dialog opened here is closed in both onError and onNext; any new exit from the
        // subscriber must also call hideLoadDialog.
        mView.showLoadDialog("");
        mCompositeDisposable.add(
                mRetrofit.create(C2CService.class)
                        .fetchC2COrderDetail(MMKVTools.getToken(), orderId)
                        .compose(ResponseTransformer.handleResult())
                        .compose(SchedulerProvider.getInstance().applySchedulers())
                        .subscribeWith(new CustomResourceSubscriber<List<C2COrder>>() {

                            @Override
                            public void onError(ApiException e) {
                                // Reports the error, then binds null, the same value an empty
                                // result produces.
                                mView.hideLoadDialog();
                                mView.onError(e.getCode(), e.getDisplayMessage());
                                mView.bindC2COrderDetail(null);
                            }

                            @Override
                            public void onNext(List<C2COrder> orders) {
                                mView.hideLoadDialog();
                                super.onNext(orders);
                                // Takes the first order when the list has one or more entries,
                                // e.g. a list of 2 binds element 0; a null or empty list binds
                                // null.
                                C2COrder order = null;
                                if (orders != null && orders.size() > 0) {
                                    order = orders.get(0);
                                }
                                mView.bindC2COrderDetail(order);
                            }
                        })
        );
    }
}
