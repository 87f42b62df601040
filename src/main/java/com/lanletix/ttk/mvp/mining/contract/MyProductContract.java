package com.lanletix.ttk.mvp.mining.contract;

import com.lanletix.ttk.base.BaseView;
import com.lanletix.ttk.base.RxPresenter;
import com.lanletix.ttk.entity.mining.MyProductEntity;

import java.util.List;

/**
 * The user's own products, listed by status and page. Close/open and the repeat setting apply per
 * product id, and each success is reported with a message.
 */
public interface MyProductContract {
    interface View extends BaseView {
        void bindMyProduct(List<MyProductEntity> list);

        void onCloseOrOpenProductSuccess(String msg);

        void onRepeatSuccess(String msg);
    }

    interface Presenter extends RxPresenter {
        void fetchMyProductList(String status, int page);

        void submitCloseOrOpenProduct(String productId);

        void submitRepeat(String productId, String isRepeat);
    }
}
