package com.lanletix.ttk.mvp.mining.contract;

import com.lanletix.ttk.base.BaseView;
import com.lanletix.ttk.base.RxPresenter;
import com.lanletix.ttk.entity.mining.ProductRecord;

import java.util.List;

/**
 * Product records queried by a coin id, a product id, a type and a page number.
 */
public interface ProductRecordContract {
    interface View extends BaseView {
        void bindProductRecord(List<ProductRecord> productRecordList);
    }

    interface Presenter extends RxPresenter {
        void fetchProductRecord(String coinId, String cid, String type, int page);
    }
}
