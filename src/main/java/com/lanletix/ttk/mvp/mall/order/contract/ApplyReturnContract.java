/*
 * Declares the view and presenter pair for a return request: the presenter takes seven string
 * fields, and the view gets one success callback.
 */
package com.lanletix.ttk.mvp.mall.order.contract;

import com.lanletix.ttk.base.BaseView;
import com.lanletix.ttk.base.RxPresenter;

public interface ApplyReturnContract {

    interface View extends BaseView {
        void onSubmitApplyReturnSuccess();
    }

    interface Presenter extends RxPresenter {
        void submitApplyReturn(String orderId, String goodsId, String reason, String images, String expressCompany, String expressNo, String expressImgUrl);
    }

}
