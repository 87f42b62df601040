package com.lanletix.ttk.mvp.c2c.contract;

import com.lanletix.ttk.base.BaseView;
import com.lanletix.ttk.base.RxPresenter;

/**
 * 修改订单状态
 */
public interface UpdateOrderStatusContract {

    interface View extends BaseView {

        /**
         * No result data is passed; failures arrive through BaseView onError instead.
         */
        void onUpdateOrderStatusSuccess();

    }

    interface Presenter extends RxPresenter {

        void updateOrderStatus(String orderId, String status, String payment, String payment_account, String payment_trade);
    }
}
