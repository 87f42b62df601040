/*
 * Drives the order list: fetches a page of orders for a label, and runs cancel, remind-shipment
 * and confirm-receipt actions on single orders. Requests carry the token read from MMKVTools at
 * call time, pass through the shared response and scheduler transformers, and are held in the
 * presenter's composite disposable. The three actions send submitOperateOrder the numbers 1, 2 and
 * 3, with the loading dialog, as the detail presenter does; list fetches show no dialog.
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
import com.lanletix.ttk.mvp.mall.order.contract.OrderListContract;
import com.lanletix.ttk.tools.MMKVTools;

import java.util.ArrayList;
import java.util.List;

public class OrderListPresenter extends BasePresenter<OrderListContract.View> implements OrderListContract.Presenter {

    public OrderListPresenter(OrderListContract.View view) {
        super(view);
    }

    @Override
    public void fetchOrderList(String label, int page) {
        // MallService.fetchOrderList takes the token, then page, then label, the reverse of this
        // method's parameter order.
        mCompositeDisposable.add(mRetrofit.create(MallService.class).fetchOrderList(MMKVTools.getToken(), page, label)
                .compose(ResponseTransformer.handleResult())
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribeWith(new CustomResourceSubscriber<List<Order>>() {
                    @Override
                    public void onError(ApiException e) {
                        mView.onError(e.getCode(), e.getDisplayMessage());
                        // An empty list is bound after the error is reported, so this path never
                        // hands the view null, and a failed page looks like a page with no orders.
                        mView.bindOrderList(new ArrayList<>());
                    }

                    @Override
                    public void onNext(List<Order> orders) {
                        super.onNext(orders);
                        // The list is passed on as received, with no mark of whether it is the
                        // first page or a later one, so the view must track which page it asked
                        // for.
                        mView.bindOrderList(orders);
                    }
                })
        );
    }

    @Override
    public void cancelOrder(String orderId) {
        mView.showLoadDialog("");
        // cancelOrder sends 1, the same number as in the detail presenter; keep the two in step so
        // both screens send the same request.
        mCompositeDisposable.add(mRetrofit.create(MallService.class).submitOperateOrder(MMKVTools.getToken(), orderId, 1)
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
                        // The list is not reloaded after a successful action; the view decides
                        // whether to call fetchOrderList again.
                        mView.onCancelOrderSuccess();
                    }
                })
        );
    }

    @Override
    public void reminderShipment(String orderId) {
        mView.showLoadDialog("");
        // Number 2 on the shared endpoint, answered by onReminderShipmentSuccess.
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
        // Number 3 on the shared endpoint; as with the other actions, failure reaches the view
        // only through onError.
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
