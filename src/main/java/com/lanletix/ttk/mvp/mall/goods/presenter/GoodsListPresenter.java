/*
 * Fetches one filtered page of goods through MallService and passes it to the list view. On
 * failure it reports the error code and message, then binds an empty list.
 */
package com.lanletix.ttk.mvp.mall.goods.presenter;

import com.lanletix.lib_http.exception.ApiException;
import com.lanletix.lib_http.response.ResponseTransformer;
import com.lanletix.lib_http.schedulers.CustomResourceSubscriber;
import com.lanletix.lib_http.schedulers.SchedulerProvider;
import com.lanletix.ttk.api.MallService;
import com.lanletix.ttk.base.BasePresenter;
import com.lanletix.ttk.entity.mall.GoodsEntity;
import com.lanletix.ttk.mvp.mall.goods.contract.GoodsListContract;

import java.util.ArrayList;
import java.util.List;

public class GoodsListPresenter extends BasePresenter<GoodsListContract.View> implements GoodsListContract.Presenter {

    public GoodsListPresenter(GoodsListContract.View view) {
        super(view);
    }

    @Override
    public void fetchGoodsList(String keywords, String catId, String brandId, String ytypeId, String price1, String price2, int page) {
        // All seven filter values go to fetchGoodsList unchanged and in declared order, so null or
        // empty filters are passed on as given; the subscription is held in mCompositeDisposable.
        mCompositeDisposable.add(mRetrofit.create(MallService.class)
                .fetchGoodsList(keywords, catId, brandId, ytypeId, price1, price2, page)
                .compose(ResponseTransformer.<List<GoodsEntity>>handleResult())
                .compose(SchedulerProvider.getInstance().<List<GoodsEntity>>applySchedulers())
                .subscribeWith(new CustomResourceSubscriber<List<GoodsEntity>>() {
                    @Override
                    public void onError(ApiException e) {
                        mView.onError(e.getCode(), e.getDisplayMessage());
                        // An empty list rather than null is bound on error, so the view gets a
                        // list object even when the request fails.
                        mView.bindGoodsList(new ArrayList<GoodsEntity>());
                    }

                    @Override
                    public void onNext(List<GoodsEntity> entities) {
                        super.onNext(entities);
                        mView.bindGoodsList(entities);
                    }
                })
        );
    }

}
