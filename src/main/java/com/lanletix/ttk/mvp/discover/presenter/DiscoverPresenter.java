/*
 * Loads the two parts of the discover screen, banners and categories, as separate requests, and
 * each result goes to the view on its own. Both requests use the same result and scheduler
 * transformers and add their subscriptions to the shared composite disposable, so they can finish
 * in either order.
 */
package com.lanletix.ttk.mvp.discover.presenter;

import com.lanletix.lib_http.exception.ApiException;
import com.lanletix.lib_http.response.ResponseTransformer;
import com.lanletix.lib_http.schedulers.CustomResourceSubscriber;
import com.lanletix.lib_http.schedulers.SchedulerProvider;
import com.lanletix.ttk.api.BaseService;
import com.lanletix.ttk.base.BasePresenter;
import com.lanletix.ttk.entity.DiscoverBanner;
import com.lanletix.ttk.entity.DiscoverEntity;
import com.lanletix.ttk.mvp.discover.contract.DiscoverContract;

import java.util.ArrayList;
import java.util.List;

public class DiscoverPresenter extends BasePresenter<DiscoverContract.View> implements DiscoverContract.Presenter {


    public DiscoverPresenter(DiscoverContract.View view) {
        super(view);
    }


    @Override
    public void fetchBanner() {
        // A new BaseService is built from mRetrofit for each request instead of being kept in a
        // field.
        BaseService api = mRetrofit.create(BaseService.class);
        mCompositeDisposable.add(api.fetchDiscoverBanner()
                .compose(ResponseTransformer.handleResult())
                .compose(SchedulerProvider.getInstance().applySchedulers()).subscribeWith(new CustomResourceSubscriber<List<DiscoverBanner>>() {
                    @Override
                    public void onError(ApiException e) {
                        // After the error is reported, an empty banner list is still bound, so the
                        // view gets a bindBanner call on failure as well as on success.
                        mView.onError(e.getCode(), e.getDisplayMessage());
                        mView.bindBanner(new ArrayList<DiscoverBanner>());
                    }

                    @Override
                    public void onNext(List<DiscoverBanner> discoverBanners) {
                        super.onNext(discoverBanners);
                        mView.bindBanner(discoverBanners);
                    }
                }));
    }

    @Override
    public void fetchDiscover() {
        BaseService api = mRetrofit.create(BaseService.class);
        mCompositeDisposable.add(api.fetchDiscover()
                .compose(ResponseTransformer.handleResult())
                .compose(SchedulerProvider.getInstance().applySchedulers()).subscribeWith(new CustomResourceSubscriber<List<DiscoverEntity>>() {
                    @Override
                    public void onError(ApiException e) {
                        mView.onError(e.getCode(), e.getDisplayMessage());
                        // Follows the banner error path: the view gets an empty category list, so
                        // its bindDiscover handling runs whether the request fails or succeeds.
                        mView.bindDiscover(new ArrayList<DiscoverEntity>());
                    }

                    @Override
                    public void onNext(List<DiscoverEntity> discoverEntity) {
                        super.onNext(discoverEntity);
                        mView.bindDiscover(discoverEntity);
                    }
                }));
    }
}
