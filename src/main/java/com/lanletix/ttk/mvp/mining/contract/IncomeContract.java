/*
 * Income contract: the presenter's fetchIncome loads a MiningIncome, and the view receives it
 * through bindIncome.
 */
package com.lanletix.ttk.mvp.mining.contract;

import com.lanletix.ttk.base.BaseView;
import com.lanletix.ttk.base.RxPresenter;
import com.lanletix.ttk.entity.mining.MiningIncome;

public interface IncomeContract {

    interface View extends BaseView {
        void bindIncome(MiningIncome income);
    }

    interface Presenter extends RxPresenter {
        void fetchIncome();
    }
}
