/*
 * Loads the catalogue of mining products page by page and submits a purchase of one product with a
 * pay password. Both requests use the stored token, ResponseTransformer unwrapping and
 * SchedulerProvider scheduling, and are held in mCompositeDisposable. The purchase brackets its
 * request with a loading dialog that is hidden on both success and error. A page load ends in
 * bindProductList, with an empty list when it fails.
 */
package com.lanletix.ttk.mvp.mining.presenter;

import com.lanletix.lib_http.exception.ApiException;
import com.lanletix.lib_http.response.ResponseTransformer;
import com.lanletix.lib_http.schedulers.CustomResourceSubscriber;
import com.lanletix.lib_http.schedulers.SchedulerProvider;
import com.lanletix.ttk.api.MiningService;
import com.lanletix.ttk.base.BasePresenter;
import com.lanletix.ttk.entity.BaseEntity;
import com.lanletix.ttk.entity.mining.ProductEntity;
import com.lanletix.ttk.mvp.mining.contract.ProductListContract;
import com.lanletix.ttk.tools.MMKVTools;

import java.util.ArrayList;
import java.util.List;

public class ProductListPresenter extends BasePresenter<ProductListContract.View> implements ProductListContract.Presenter {
    public ProductListPresenter(ProductListContract.View view) {
        super(view);
    }

    @Override
    public void fetchProductList(int page) {

        mCompositeDisposable.add(mRetrofit.create(MiningService.class)
                .fetchProductList(MMKVTools.getToken(), page)
                .compose(ResponseTransformer.<List<ProductEntity>>handleResult())
                .compose(SchedulerProvider.getInstance().<List<ProductEntity>>applySchedulers())
                .subscribeWith(new CustomResourceSubscriber<List<ProductEntity>>() {
                    @Override
                    public void onError(ApiException e) {
                        mView.onError(e.getCode(), e.getDisplayMessage());
                        // An empty list instead of null keeps bindProductList's argument non-null
                        // on the error path. The error itself has already been shown through
                        // onError.
                        mView.bindProductList(new ArrayList<ProductEntity>());
                    }

                    @Override
                    public void onNext(List<ProductEntity> productEntityList) {
                        super.onNext(productEntityList);
                        mView.bindProductList(productEntityList);
                    }
                }));
    }

    @Override
    public void submitBuyProduct(final String productID, String payPassword) {

        // The dialog is shown before the request is even built, so each callback below must hide
        // it. A path that skipped hideLoadDialog would leave the dialog on screen.
        mView.showLoadDialog("");

        mCompositeDisposable.add(mRetrofit.create(MiningService.class)
                .submitBuyProduct(MMKVTools.getToken(), productID, payPassword)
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
                        // Success reports the productID that was bought, which the callback
                        // captures through the final parameter.
                        mView.onBuyProductSuccess(productID);
                    }
                }));
    }
}
