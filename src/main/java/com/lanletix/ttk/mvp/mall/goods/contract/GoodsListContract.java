/*
 * Pairs a goods-list view with a presenter that fetches one page of goods filtered by keywords,
 * catId, brandId, ytypeId, price1 and price2.
 */
package com.lanletix.ttk.mvp.mall.goods.contract;

import com.lanletix.ttk.base.BaseView;
import com.lanletix.ttk.base.RxPresenter;
import com.lanletix.ttk.entity.mall.GoodsEntity;

import java.util.List;

public interface GoodsListContract {

    interface View extends BaseView {
        void bindGoodsList(List<GoodsEntity> entity);
    }

    interface Presenter extends RxPresenter {
        void fetchGoodsList(String keywords, String catId, String brandId, String ytypeId, String price1, String price2, int	page);
    }

}
