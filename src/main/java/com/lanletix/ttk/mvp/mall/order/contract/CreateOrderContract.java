/*
 * Defines order submission: the presenter takes goods, cart, payment and address data; the view
 * gets the new order ids with pay type and total, or a failure signal.
 */
package com.lanletix.ttk.mvp.mall.order.contract;

import com.lanletix.ttk.base.BaseView;
import com.lanletix.ttk.base.RxPresenter;

import java.util.List;

public interface CreateOrderContract {

    interface View extends BaseView {
        void onSubmitOrderSuccess(List<String> orderIds, String payType, String sumMoney);
        void onSubmitOrderFail();
    }

    interface Presenter extends RxPresenter {
        void submitOrder(String mid, String goodsId, int num, String spec, String cartIds, String payType, String sumMoney, String addressId, String password);
    }

}
