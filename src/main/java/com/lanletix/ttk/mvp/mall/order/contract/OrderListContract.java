/*
 * Pairs the order-list screen with its presenter: lists are fetched by a label and a page number,
 * and the cancel, shipment-reminder and receipt-confirm actions each report success separately.
 */
package com.lanletix.ttk.mvp.mall.order.contract;

import com.lanletix.ttk.base.BaseView;
import com.lanletix.ttk.base.RxPresenter;
import com.lanletix.ttk.entity.mall.Order;

import java.util.List;

public interface OrderListContract {

    interface View extends BaseView {
        void bindOrderList(List<Order> orders);
        void onCancelOrderSuccess();
        void onReminderShipmentSuccess();
        void onConfirmReceiptSuccess();
    }

    interface Presenter extends RxPresenter {
        void fetchOrderList(String label, int page);
        void cancelOrder(String orderId);
        void reminderShipment(String orderId);
        void confirmReceipt(String orderId);
    }

}
