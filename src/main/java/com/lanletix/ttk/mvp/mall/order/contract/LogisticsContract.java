/*
 * Pairs a view and presenter that load tracking data for one order id and hand back one Logistics
 * object.
 */
package com.lanletix.ttk.mvp.mall.order.contract;

import com.lanletix.ttk.base.BaseView;
import com.lanletix.ttk.base.RxPresenter;
import com.lanletix.ttk.entity.mall.Logistics;

public interface LogisticsContract {

    interface View extends BaseView {
        void bindLogistics(Logistics logistics);
    }

    interface Presenter extends RxPresenter {
        void fetchOrderLogistics(String orderId);
    }

}
