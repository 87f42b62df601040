/*
 * Drives the goods-detail screen through MallService: it loads one goods item's details, submits a
 * collect request for it, and puts a product into the shopping cart. Each call reads the login
 * token from MMKVTools at call time, so a token changed between calls is picked up. The collect
 * and cart calls show a load dialog first and hide it on both success and error, while the detail
 * load shows none. Every request is held in mCompositeDisposable with the presenter's other
 * subscriptions.
 */
package com.lanletix.ttk.mvp.mall.goods.presenter;

import com.lanletix.lib_http.exception.ApiException;
import com.lanletix.lib_http.response.ResponseTransformer;
import com.lanletix.lib_http.schedulers.CustomResourceSubscriber;
import com.lanletix.lib_http.schedulers.SchedulerProvider;
import com.lanletix.ttk.api.MallService;
import com.lanletix.ttk.base.BasePresenter;
import com.lanletix.ttk.entity.BaseEntity;
import com.lanletix.ttk.entity.mall.GoodsDetailBean;
import com.lanletix.ttk.mvp.mall.goods.contract.GoodsContract;
import com.lanletix.ttk.tools.MMKVTools;

public class GoodsPresenter extends BasePresenter<GoodsContract.View> implements GoodsContract.Presenter {

    public GoodsPresenter(GoodsContract.View view) {
        super(view);
    }

    @Override
    public void fetchGoodsInfo(String id) {
        String token = MMKVTools.getToken();
        mCompositeDisposable.add(mRetrofit.create(MallService.class)
                .fetchGoodsDetail(token, id)
                .compose(ResponseTransformer.<GoodsDetailBean>handleResult())
                .compose(SchedulerProvider.getInstance().<GoodsDetailBean>applySchedulers())
                .subscribeWith(new CustomResourceSubscriber<GoodsDetailBean>() {
                    @Override
                    public void onError(ApiException e) {
                        mView.onError(e.getCode(), e.getDisplayMessage());
                        // Null is bound on error, so bindGoodsInfo must accept a null detail.
                        mView.bindGoodsInfo(null);
                    }

                    @Override
                    public void onNext(GoodsDetailBean goodsDetailBean) {
                        super.onNext(goodsDetailBean);
                        mView.bindGoodsInfo(goodsDetailBean);
                    }
                })
        );
    }

    @Override
    public void submitCollect(String id, boolean add) {
        // The empty-message dialog opened here is closed in both onError and onNext below.
        mView.showLoadDialog("");
        String token = MMKVTools.getToken();
        mCompositeDisposable.add(mRetrofit.create(MallService.class)
                .submitCollectGoods(token, id, add ? "1" : null)
                .compose(ResponseTransformer.<BaseEntity>handleResult())
                .compose(SchedulerProvider.getInstance().<BaseEntity>applySchedulers())
                .subscribeWith(new CustomResourceSubscriber<BaseEntity>() {
                    @Override
                    public void onError(ApiException e) {
                        mView.hideLoadDialog();
                        mView.onError(e.getCode(), e.getDisplayMessage());
                    }

                    @Override
                    public void onNext(BaseEntity entity) {
                        super.onNext(entity);
                        mView.hideLoadDialog();
                        // Only onNext reports success; an error leaves onCollectSuccess uncalled.
                        mView.onCollectSuccess();
                    }
                })
        );
    }

    @Override
    public void putIntoShoppingCart(String goodsId, String productId, int goodsNum) {
        mView.showLoadDialog("");
        String token = MMKVTools.getToken();
        mCompositeDisposable.add(mRetrofit.create(MallService.class)
                .addIntoShoppingCart(token, goodsId, "mall", goodsNum, productId)
                .compose(ResponseTransformer.<BaseEntity>handleResult())
                .compose(SchedulerProvider.getInstance().<BaseEntity>applySchedulers())
                .subscribeWith(new CustomResourceSubscriber<BaseEntity>() {
                    @Override
                    public void onError(ApiException e) {
                        mView.hideLoadDialog();
                        mView.onError(e.getCode(), e.getDisplayMessage());
                    }

                    @Override
                    public void onNext(BaseEntity baseEntity) {
                        mView.hideLoadDialog();
                        super.onNext(baseEntity);
                        // onPutIntoShoppingCartSuccess fires only after the request passes
                        // handleResult without error.
                        mView.onPutIntoShoppingCartSuccess();
                    }
                })
        );
    }
}
