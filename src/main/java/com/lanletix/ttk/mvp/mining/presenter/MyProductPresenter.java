/*
 * Backs a paged list of the user's own mining products filtered by status, with the same
 * close/open toggle and repeat actions that the detail screen offers. Every method issues one
 * MiningService request with the stored token, unwraps it through ResponseTransformer, switches
 * schedulers via SchedulerProvider and registers the subscription in mCompositeDisposable. A list
 * load ends in bindMyProduct on both success and error. The two submit actions report success with
 * the buyID they were given.
 */
package com.lanletix.ttk.mvp.mining.presenter;

import com.lanletix.lib_http.exception.ApiException;
import com.lanletix.lib_http.response.ResponseTransformer;
import com.lanletix.lib_http.schedulers.CustomResourceSubscriber;
import com.lanletix.lib_http.schedulers.SchedulerProvider;
import com.lanletix.ttk.api.MiningService;
import com.lanletix.ttk.base.BasePresenter;
import com.lanletix.ttk.entity.BaseEntity;
import com.lanletix.ttk.entity.mining.MyProductEntity;
import com.lanletix.ttk.mvp.mining.contract.MyProductContract;
import com.lanletix.ttk.tools.MMKVTools;

import java.util.ArrayList;
import java.util.List;

public class MyProductPresenter extends BasePresenter<MyProductContract.View> implements MyProductContract.Presenter {

    public MyProductPresenter(MyProductContract.View view) {
        super(view);
    }

    @Override
    public void fetchMyProductList(String status, int page) {

        // status and page are passed straight through. The presenter keeps no page counter, so the
        // caller must supply the page number it wants.
        mCompositeDisposable.add(mRetrofit.create(MiningService.class)
                .fetchMyProduct(MMKVTools.getToken(), status, page)
                .compose(ResponseTransformer.<List<MyProductEntity>>handleResult())
                .compose(SchedulerProvider.getInstance().<List<MyProductEntity>>applySchedulers())
                .subscribeWith(new CustomResourceSubscriber<List<MyProductEntity>>() {
                    @Override
                    public void onError(ApiException e) {
                        mView.onError(e.getCode(), e.getDisplayMessage());
                        // Binding an empty list after the error means a load reaches bindMyProduct
                        // whether it succeeds or fails. A view can rely on that call to finish its
                        // refresh or paging state.
                        mView.bindMyProduct(new ArrayList<MyProductEntity>());
                    }

                    @Override
                    public void onNext(List<MyProductEntity> myProductEntities) {
                        super.onNext(myProductEntities);
                        // The list is handed on as received, with no null or size check made here.
                        mView.bindMyProduct(myProductEntities);
                    }
                }));

    }

    @Override
    public void submitCloseOrOpenProduct(final String buyID) {
        // This is the same request as the detail presenter's toggle. The response body is ignored
        // and only buyID is echoed to the view.
        mCompositeDisposable.add(mRetrofit.create(MiningService.class)
                .submitCloseOrOpenProduct(MMKVTools.getToken(), buyID)
                .compose(ResponseTransformer.<BaseEntity>handleResult())
                .compose(SchedulerProvider.getInstance().<BaseEntity>applySchedulers())
                .subscribeWith(new CustomResourceSubscriber<BaseEntity>() {
                    @Override
                    public void onError(ApiException e) {
                        // A failed toggle or repeat only reports the error; the list is not
                        // reloaded or rebound.
                        mView.onError(e.getCode(), e.getDisplayMessage());
                    }

                    @Override
                    public void onNext(BaseEntity baseEntity) {
                        super.onNext(baseEntity);
                        mView.onCloseOrOpenProductSuccess(buyID);
                    }
                }));

    }

    /**
     * buyID is final so the callback can capture it. payPassword is passed through unchecked.
     */
    @Override
    public void submitRepeat(final String buyID, String payPassword) {
        mCompositeDisposable.add(mRetrofit.create(MiningService.class)
                .submitRepeat(MMKVTools.getToken(), buyID, payPassword)
                .compose(ResponseTransformer.<BaseEntity>handleResult())
                .compose(SchedulerProvider.getInstance().<BaseEntity>applySchedulers())
                .subscribeWith(new CustomResourceSubscriber<BaseEntity>() {
                    @Override
                    public void onError(ApiException e) {
                        mView.onError(e.getCode(), e.getDisplayMessage());
                    }

                    @Override
                    public void onNext(BaseEntity baseEntity) {
                        super.onNext(baseEntity);
                        mView.onRepeatSuccess(buyID);
                    }
                }));
    }
}
