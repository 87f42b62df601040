/*
 * Fetches one page of discover content for a category and passes it to the list view. The request
 * goes through the result transformer and then the scheduler transformer, and its subscription is
 * held in the presenter's composite disposable.
 */
package com.lanletix.ttk.mvp.discover.presenter;

import com.lanletix.lib_http.exception.ApiException;
import com.lanletix.lib_http.response.ResponseTransformer;
import com.lanletix.lib_http.schedulers.CustomResourceSubscriber;
import com.lanletix.lib_http.schedulers.SchedulerProvider;
import com.lanletix.ttk.api.BaseService;
import com.lanletix.ttk.base.BasePresenter;
import com.lanletix.ttk.entity.DiscoverContent;
import com.lanletix.ttk.mvp.discover.contract.DiscoverListContract;

import java.util.List;

public class DiscoverListPresenter extends BasePresenter<DiscoverListContract.View> implements DiscoverListContract.Presenter {

    public DiscoverListPresenter(DiscoverListContract.View view) {
        super(view);
    }

    @Override
    public void fetchDiscoverList(String catID, int page) {
        // A new BaseService is created from mRetrofit on every call, so nothing is kept between
        // pages.
        BaseService api = mRetrofit.create(BaseService.class);
        mCompositeDisposable.add(api.fetchDiscoverList(catID, page)
                .compose(ResponseTransformer.handleResult())
                .compose(SchedulerProvider.getInstance().applySchedulers()).subscribeWith(new CustomResourceSubscriber<List<DiscoverContent>>() {
                    @Override
                    public void onError(ApiException e) {
                        // Only the error code and display message reach the view; unlike
                        // DiscoverPresenter, no empty list is bound on failure.
                        mView.onError(e.getCode(), e.getDisplayMessage());
                    }

                    @Override
                    public void onNext(List<DiscoverContent> discoverContents) {
                        super.onNext(discoverContents);
                        mView.bindDiscoverList(discoverContents);
                    }
                }));
    }
}
