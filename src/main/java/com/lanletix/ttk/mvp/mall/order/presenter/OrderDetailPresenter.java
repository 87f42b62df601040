/*
 * Loads one order for the detail screen and runs three actions on it: cancel, remind shipment and
 * confirm receipt. Every request carries the token read from MMKVTools at call time, passes
 * through the shared response and scheduler transformers, and is added to the presenter's
 * composite disposable. All four methods show a loading dialog before the request and hide it in
 * both callbacks. The three actions share one MallService endpoint, submitOperateOrder, and differ
 * only in the number they pass and the success callback they fire.
 */
package com.lanletix.ttk.mvp.mall.order.presenter;

import com.lanletix.lib_http.exception.ApiException;
import com.lanletix.lib_http.response.ResponseTransformer;
import com.lanletix.lib_http.schedulers.CustomResourceSubscriber;
import com.lanletix.lib_http.schedulers.SchedulerProvider;
import com.lanletix.ttk.api.MallService;
import com.lanletix.ttk.base.BasePresenter;
import com.lanletix.ttk.entity.BaseEntity;
import com.lanletix.ttk.entity.mall.Order;
import com.lanletix.ttk.mvp.mall.order.contract.OrderDetailContract;
import com.lanletix.ttk.tools.MMKVTools;

public class OrderDetailPresenter extends BasePresenter<OrderDetailContract.View> implements OrderDetailContract.Presenter {

    public OrderDetailPresenter(OrderDetailContract.View view) {
        super(view);
    }

    @Override
    public void fetchOrderDetail(String orderId) {
        mView.showLoadDialog("");
        mCompositeDisposable.add(mRetrofit.create(MallService.class).fetchOrderDetail(MMKVTools.getToken(), orderId)
                .compose(ResponseTransformer.handleResult())
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribeWith(new CustomResourceSubscriber<Order>() {
                    @Override
                    public void onError(ApiException e) {
                        mView.hideLoadDialog();
                        mView.onError(e.getCode(), e.getDisplayMessage());
                        // After the error is reported the view is still bound, with null, so
                        // bindOrder must accept null as well as a loaded Order.
                        mView.bindOrder(null);
                    }

                    @Override
                    public void onNext(Order order) {
                        mView.hideLoadDialog();
                        super.onNext(order);
                        mView.bindOrder(order);
                    }
                })
        );
    }

    @Override
    public void cancelOrder(String orderId) {
        mView.showLoadDialog("");
        // cancelOrder sends 1 to submitOperateOrder, reminderShipment sends 2 and confirmReceipt
        // sends 3; these numbers are the only thing in the request that tells the three calls
        // apart.
        mCompositeDisposable.add(mRetrofit.create(MallService.class).submitOperateOrder(MMKVTools.getToken(), orderId, 1)
                .compose(ResponseTransformer.handleResult())
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribeWith(new CustomResourceSubscriber<BaseEntity>() {
                    @Override
                    public void onError(ApiException e) {
                        // Action failures end with the dialog hidden and onError; with no
                        // action-specific failure callback, the view cannot tell which action
                        // failed except by what it last called.
                        mView.hideLoadDialog();
                        mView.onError(e.getCode(), e.getDisplayMessage());
                    }

                    @Override
                    public void onNext(BaseEntity baseEntity) {
                        mView.hideLoadDialog();
                        super.onNext(baseEntity);
                        // Only the success callback fires; the order is not refetched, so a caller
                        // that wants fresh state must call fetchOrderDetail again.
                        mView.onCancelOrderSuccess();
                    }
                })
        );
    }

    @Override
    public void reminderShipment(String orderId) {
        mView.showLoadDialog("");
        // The same request as cancelOrder except for the number 2, and the success callback is
        // onReminderShipmentSuccess.
        mCompositeDisposable.add(mRetrofit.create(MallService.class).submitOperateOrder(MMKVTools.getToken(), orderId, 2)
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
                        mView.hideLoadDialog();
                        super.onNext(baseEntity);
                        mView.onReminderShipmentSuccess();
                    }
                })
        );
    }

    @Override
    public void confirmReceipt(String orderId) {
        mView.showLoadDialog("");
        // Number 3 on the shared endpoint, answered by onConfirmReceiptSuccess.
        mCompositeDisposable.add(mRetrofit.create(MallService.class).submitOperateOrder(MMKVTools.getToken(), orderId, 3)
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
                        mView.hideLoadDialog();
                        super.onNext(baseEntity);
                        mView.onConfirmReceiptSuccess();
                    }
                })
        );
    }
}
