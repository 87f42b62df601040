/*
 * Pairs a presenter that requests one page of C2C orders, filtered by user, type, coin and ids,
 * with a view that receives the list.
 */
package com.lanletix.ttk.mvp.c2c.contract;

import com.lanletix.ttk.base.BaseView;
import com.lanletix.ttk.base.RxPresenter;
import com.lanletix.ttk.entity.c2c.C2COrder;

import java.util.List;

public interface C2COrderListContract {

    interface View extends BaseView {

        void bindC2COrder(List<C2COrder> data);

    }

    interface Presenter extends RxPresenter {

        void fetchC2COrderList(String uid, String type, String coinId, String c2cId, String orderId, int page);

    }
}
