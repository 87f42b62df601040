/*
 * Real-name status lookup: fetchRealNameStatus takes no arguments, and the view receives the
 * result as a RealNameStatus through bindRealNameStatus.
 */
package com.lanletix.ttk.mvp.mining.contract;

import com.lanletix.ttk.base.BaseView;
import com.lanletix.ttk.base.RxPresenter;
import com.lanletix.ttk.entity.mining.RealNameStatus;

public interface RealNameStatusContract {
    interface View extends BaseView {
        void bindRealNameStatus(RealNameStatus status);
    }

    interface Presenter extends RxPresenter {
        void fetchRealNameStatus();
    }
}
