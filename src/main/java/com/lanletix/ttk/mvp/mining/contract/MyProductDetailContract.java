/*
 * Product detail contract: fetch one product by id, close or open it, and set repeat using the pay
 * password. Each success is reported back with the buy id.
 */
package com.lanletix.ttk.mvp.mining.contract;

import com.lanletix.ttk.base.BaseView;
import com.lanletix.ttk.base.RxPresenter;
import com.lanletix.ttk.entity.mining.MyProductEntity;

public interface MyProductDetailContract {
    interface View extends BaseView {

        void bindProduct(MyProductEntity product);

        void onCloseOrOpenProductSuccess(String buyID);

        void onRepeatSuccess(String buyID);
    }

    interface Presenter extends RxPresenter {

        void fetchProductDetail(String productId);

        void submitCloseOrOpenProduct(String buyID);

        void submitRepeat(String buyID, String payPassword);
    }
}
