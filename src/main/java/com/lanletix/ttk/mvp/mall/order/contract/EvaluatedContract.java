/*
 * Pairs a view and presenter that post one text review of an order, with a single success
 * callback.
 */
package com.lanletix.ttk.mvp.mall.order.contract;

import com.lanletix.ttk.base.BaseView;
import com.lanletix.ttk.base.RxPresenter;

public interface EvaluatedContract {

    interface View extends BaseView {
        void submitOrderEvaluatedSuccess();
    }

    interface Presenter extends RxPresenter {
        void submitOrderEvaluated(String orderId, String content);
    }

}
