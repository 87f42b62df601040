/*
 * Links a view that displays a CustomServiceEntity with a presenter that fetches it without
 * arguments.
 */
package com.lanletix.ttk.mvp.me.contract;

import com.lanletix.ttk.base.BaseView;
import com.lanletix.ttk.base.RxPresenter;
import com.lanletix.ttk.entity.CustomServiceEntity;

public interface CustomServiceContract {
    interface View extends BaseView {
        void bindCustomService(CustomServiceEntity customService);
    }

    interface Presenter extends RxPresenter {
        void fetchCustomService();
    }
}
