/*
 * Pairs a presenter that requests one page of contribution records with a view that receives the
 * resulting list, or null after a failed request.
 */
package com.lanletix.ttk.mvp.contribution.contract;

import com.lanletix.ttk.base.BaseView;
import com.lanletix.ttk.base.RxPresenter;
import com.lanletix.ttk.entity.ContributionRecord;

import java.util.List;

public interface ContributionRecordContract {
    interface Presenter extends RxPresenter {

        void fetchContributionRecord(int page);
    }

    interface View extends BaseView {

        void bindContributionRecord(List<ContributionRecord> data);
    }
}
