package com.lanletix.ttk.mvp.mining.contract;

import com.lanletix.ttk.base.BaseView;
import com.lanletix.ttk.base.RxPresenter;
import com.lanletix.ttk.entity.mining.ProductRecord;

import java.util.List;

/**
 * Product records queried by a date range, a user id and a page number.
 */
public interface ProductRecordContract {
    interface View extends BaseView {
        void bindProductRecord(List<ProductRecord> productRecordList);
    }

    interface Presenter extends RxPresenter {
        void fetchProductRecord(String begDate, String endDate, String uid, int page);
    }
}
