/*
 * Pairs a presenter that updates an order's status, along with pay type, reason and payment
 * voucher, with a view told when the update succeeds.
 */
package com.lanletix.ttk.mvp.c2c.contract;

import com.lanletix.ttk.base.BaseView;
import com.lanletix.ttk.base.RxPresenter;

/**
 * 修改订单状态
 */
public interface UpdateOrderStatusContract {

    interface View extends BaseView {

        void onUpdateOrderStatusSuccess();

    }

    interface Presenter extends RxPresenter {

        void updateOrderStatus(String orderId, String payType, String reason, String payVoucher, String status);
    }
}
