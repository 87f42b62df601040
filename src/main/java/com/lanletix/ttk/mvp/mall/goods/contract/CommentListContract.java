/*
 * Pairs a view that receives a page of goods comments with a presenter that fetches one page by
 * goods id and page number.
 */
package com.lanletix.ttk.mvp.mall.goods.contract;

import com.lanletix.ttk.base.BaseView;
import com.lanletix.ttk.base.RxPresenter;
import com.lanletix.ttk.entity.mall.CommentBean;

import java.util.List;

public interface CommentListContract {

    interface View extends BaseView {
        void bindGoodsComment(List<CommentBean> commentBeans);
    }

    interface Presenter extends RxPresenter {
        void fetchGoodsComment(String id, int page);
    }

}
