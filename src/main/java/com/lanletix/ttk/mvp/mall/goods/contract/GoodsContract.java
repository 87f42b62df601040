/*
 * Pairs a goods-detail view with its presenter: the presenter loads details by id, submits a
 * collect request and adds to the shopping cart, and the view receives the details or a success
 * callback.
 */
package com.lanletix.ttk.mvp.mall.goods.contract;

import com.lanletix.ttk.base.BaseView;
import com.lanletix.ttk.base.RxPresenter;
import com.lanletix.ttk.entity.mall.GoodsDetailBean;

public interface GoodsContract {

    interface View extends BaseView {
        void bindGoodsInfo(GoodsDetailBean goodsDetailBean);
        void onCollectSuccess();
        void onPutIntoShoppingCartSuccess();
    }

    interface Presenter extends RxPresenter {
        void fetchGoodsInfo(String id);
        void submitCollect(String goodsId,boolean isChecked);
        void putIntoShoppingCart(String goodsId, String productId, int goodsNum);
    }

}
