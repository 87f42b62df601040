package com.lanletix.ttk.mvp.mall.order.contract;

import com.lanletix.ttk.base.BaseView;
import com.lanletix.ttk.base.RxPresenter;
import com.lanletix.ttk.entity.mall.PostageEntity;

import java.util.List;

public interface PostageContract {

    interface View extends BaseView {
        void bindPostage(List<PostageEntity> postageList);
    }

    interface Presenter extends RxPresenter {
        /**
         * goods is a single String, the JSON array of the goods to ship.
         */
        void fetchPostage(String addressId, String goods);
    }

}
