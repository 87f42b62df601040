/*
 * Fetches one page of contribution records using the stored token. It hands the list to the bound
 * view, or reports the error and then hands over null.
 */
package com.lanletix.ttk.mvp.contribution.presenter;

import com.lanletix.lib_http.exception.ApiException;
import com.lanletix.lib_http.response.ResponseTransformer;
import com.lanletix.lib_http.schedulers.CustomResourceSubscriber;
import com.lanletix.lib_http.schedulers.SchedulerProvider;
import com.lanletix.ttk.api.BaseService;
import com.lanletix.ttk.base.BasePresenter;
import com.lanletix.ttk.entity.ContributionRecord;
import com.lanletix.ttk.mvp.contribution.contract.ContributionRecordContract;
import com.lanletix.ttk.tools.MMKVTools;

import java.util.List;

public class ContributionRecordPresenter extends BasePresenter<ContributionRecordContract.View> implements ContributionRecordContract.Presenter {

    public ContributionRecordPresenter(ContributionRecordContract.View view) {
        super(view);
    }

    @Override
    public void fetchContributionRecord(int page) {
        // The subscription is added to mCompositeDisposable, the presenter's shared disposable
        // set. The chain unwraps the response through ResponseTransformer and applies the shared
        // schedulers before the subscriber sees the result.
        mCompositeDisposable.add(
                mRetrofit.create(BaseService.class)
                        .fetchContributionRecord(MMKVTools.getToken(), page)
                        .compose(ResponseTransformer.handleResult())
                        .compose(SchedulerProvider.getInstance().applySchedulers())
                        .subscribeWith(new CustomResourceSubscriber<List<ContributionRecord>>() {
                            @Override
                            public void onError(ApiException e) {
                                // The error code and message are reported first. Null is then
                                // bound so the view's list still receives a result for this page.
                                mView.onError(e.getCode(), e.getDisplayMessage());
                                mView.bindContributionRecord(null);
                            }

                            @Override
                            public void onNext(List<ContributionRecord> records) {
                                // The base subscriber's onNext runs before the records reach the
                                // view.
                                super.onNext(records);

                                mView.bindContributionRecord(records);
                            }
                        })
        );
    }
}
