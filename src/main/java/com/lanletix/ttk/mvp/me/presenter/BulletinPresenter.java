/*
 * Loads one page of bulletins for BulletinContract.View. The BaseService request passes through
 * ResponseTransformer.handleResult and SchedulerProvider's schedulers. The subscriber is added to
 * mCompositeDisposable, so disposing that composite cancels the request. Failures reach the view's
 * onError as the ApiException's code and display message.
 */
package com.lanletix.ttk.mvp.me.presenter;

import com.lanletix.lib_http.exception.ApiException;
import com.lanletix.lib_http.response.ResponseTransformer;
import com.lanletix.lib_http.schedulers.CustomResourceSubscriber;
import com.lanletix.lib_http.schedulers.SchedulerProvider;
import com.lanletix.ttk.api.BaseService;
import com.lanletix.ttk.base.BasePresenter;
import com.lanletix.ttk.entity.Bulletin;
import com.lanletix.ttk.mvp.me.contract.BulletinContract;

import java.util.List;

public class BulletinPresenter extends BasePresenter<BulletinContract.View> implements BulletinContract.Presenter {
    public BulletinPresenter(BulletinContract.View view) {
        super(view);
    }

    @Override
    public void fetchBulletinList(int page) {
        mCompositeDisposable.add((mRetrofit.create(BaseService.class).fetchBulletinList(page)
                .compose(ResponseTransformer.handleResult())
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribeWith(new CustomResourceSubscriber<List<Bulletin>>() {
                    @Override
                    public void onError(ApiException e) {
                        mView.onError(e.getCode(), e.getDisplayMessage());
                    }

                    @Override
                    public void onNext(List<Bulletin> bulletins) {
                        super.onNext(bulletins);
                        // The list goes to the view as received, with no empty or null check here.
                        mView.bindBulletinList(bulletins);
                    }
                })));
    }
}
