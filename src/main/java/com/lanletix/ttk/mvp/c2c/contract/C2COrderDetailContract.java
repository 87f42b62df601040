/*
 * Pairs a presenter that requests one C2C order by its id with a view that receives the resulting
 * order object.
 */
package com.lanletix.ttk.mvp.c2c.contract;

import com.lanletix.ttk.base.BaseView;
import com.lanletix.ttk.base.RxPresenter;
import com.lanletix.ttk.entity.c2c.C2COrder;

/**
 * 类描述：获取c2c订单详情
 */
public interface C2COrderDetailContract {

    interface View extends BaseView {

        void bindC2COrderDetail(C2COrder order);
    }

    interface Presenter extends RxPresenter {

        void fetchC2COrderDetail(String orderId);
    }
}
