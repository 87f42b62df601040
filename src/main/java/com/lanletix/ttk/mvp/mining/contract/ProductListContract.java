package com.lanletix.ttk.mvp.mining.contract;

import com.lanletix.ttk.base.BaseView;
import com.lanletix.ttk.base.RxPresenter;
import com.lanletix.ttk.entity.mining.ProductEntity;

import java.util.List;

/**
 * A paged product list plus buying. The purchase is sent with a product id and the pay password,
 * both as strings.
 */
public interface ProductListContract {
    interface View extends BaseView {

        void bindProductList(List<ProductEntity> productEntities);

        void onBuyProductSuccess(String productID);
    }

    interface Presenter extends RxPresenter {
        void fetchProductList(int page);

        void submitBuyProduct(String productID, String payPassword);
    }
}
