/*
 * Pairs a view and presenter that pay one order with a password and report success.
 */
package com.lanletix.ttk.mvp.mall.order.contract;

import com.lanletix.ttk.base.BaseView;
import com.lanletix.ttk.base.RxPresenter;

public interface PayContract {

    interface View extends BaseView {
        void onPaySuccess();
    }

    interface Presenter extends RxPresenter {
        void payOrder(String orderId, String password);
    }

}
