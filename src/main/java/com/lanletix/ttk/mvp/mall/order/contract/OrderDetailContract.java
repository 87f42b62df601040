/*
 * Pairs the order-detail screen with its presenter: one call loads an Order for binding, and three
 * calls act on that order, each with its own success callback.
 */
package com.lanletix.ttk.mvp.mall.order.contract;

import com.lanletix.ttk.base.BaseView;
import com.lanletix.ttk.base.RxPresenter;
import com.lanletix.ttk.entity.mall.Order;

public interface OrderDetailContract {

    interface View extends BaseView {
        void bindOrder(Order order);
        void onCancelOrderSuccess();
        void onReminderShipmentSuccess();
        void onConfirmReceiptSuccess();
    }

    interface Presenter extends RxPresenter {
        void fetchOrderDetail(String orderId);
        void cancelOrder(String orderId);
        void reminderShipment(String orderId);
        void confirmReceipt(String orderId);
    }

}
