/*
 * Pairs a view and presenter that fetch one ReturnGoodsDetail by an id and a goods id.
 */
package com.lanletix.ttk.mvp.mall.order.contract;

import com.lanletix.ttk.base.BaseView;
import com.lanletix.ttk.base.RxPresenter;
import com.lanletix.ttk.entity.mall.ReturnGoodsDetail;

public interface ReturnGoodsDetailContract {

    interface View extends BaseView {
        void bindReturnGoodsDetail(ReturnGoodsDetail returnGoodsDetail);
    }

    interface Presenter extends RxPresenter {
        void fetchReturnGoodsDetail(String id, String goodsId);
    }

}
