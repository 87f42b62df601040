package com.lanletix.ttk.mvp.mining.contract;

import com.lanletix.ttk.base.BaseView;
import com.lanletix.ttk.base.RxPresenter;
import com.lanletix.ttk.entity.mining.MyProductEntity;

import java.util.List;

/**
 * The user's own products, listed by status and page. Close/open and the repeat setting apply per
 * buy id, and each success is reported with that id.
 */
public interface MyProductContract {
    interface View extends BaseView {
        void bindMyProduct(List<MyProductEntity> list);

        void onCloseOrOpenProductSuccess(String buyID);

        void onRepeatSuccess(String buyID);
    }

    interface Presenter extends RxPresenter {
        void fetchMyProductList(String status, int page);

        void submitCloseOrOpenProduct(String buyID);

        void submitRepeat(String buyID, String payPassword);
    }
}
