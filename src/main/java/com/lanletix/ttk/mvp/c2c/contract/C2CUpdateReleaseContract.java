/*
 * Pairs a presenter that sets a release's status by release id with a view that is notified
 * through onUpdateReleaseStatusSuccess once the update succeeds.
 */
package com.lanletix.ttk.mvp.c2c.contract;

import com.lanletix.ttk.base.BaseView;
import com.lanletix.ttk.base.RxPresenter;

/**
 * 类描述：修改状态
 */
public interface C2CUpdateReleaseContract {

    interface View extends BaseView {

        void onUpdateReleaseStatusSuccess();

    }

    interface Presenter extends RxPresenter {

        /**
         * Argument order is releaseId first, then status.
         */
        void updateReleaseStatus(String releaseId, String status);
    }
}
