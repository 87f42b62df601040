/*
 * Fetches the mall home entity through a Retrofit MallService, unwraps the response with
 * ResponseTransformer, applies the shared schedulers, then hands the entity to the view. On
 * failure the view first gets the error code and display message and then a null entity. That way
 * a failed fetch still reaches bindHomeData, where the fragment ends its refresh and shows an
 * empty list.
 */
package com.lanletix.ttk.mvp.mall.home.presenter;

import com.lanletix.lib_http.exception.ApiException;
import com.lanletix.lib_http.response.ResponseTransformer;
import com.lanletix.lib_http.schedulers.CustomResourceSubscriber;
import com.lanletix.lib_http.schedulers.SchedulerProvider;
import com.lanletix.ttk.api.MallService;
import com.lanletix.ttk.base.BasePresenter;
import com.lanletix.ttk.entity.mall.MallHomeEntity;
import com.lanletix.ttk.mvp.mall.home.contract.HomeListContract;

public class HomeListPresenter extends BasePresenter<HomeListContract.View>
    implements HomeListContract.Presenter {

  public HomeListPresenter(HomeListContract.View view) {
    super(view);
  }

  @Override
  public void fetchHomeData() {

    // The subscription is kept in mCompositeDisposable rather than discarded.
    mCompositeDisposable.add(mRetrofit.create(MallService.class)
        .fetchHomeData()
        .compose(ResponseTransformer.<MallHomeEntity>handleResult())
        .compose(SchedulerProvider.getInstance().<MallHomeEntity>applySchedulers())
        .subscribeWith(new CustomResourceSubscriber<MallHomeEntity>() {
          @Override
          public void onError(ApiException e) {

            mView.onError(e.getCode(), e.getDisplayMessage());
            mView.bindHomeData(null);
          }

          @Override
          public void onNext(MallHomeEntity mallHomeEntity) {
            super.onNext(mallHomeEntity);

            mView.bindHomeData(mallHomeEntity);
          }
        }));
  }
}
