/*
 * Drives the detail screen for one owned mining product: it loads the product, toggles it closed
 * or open, and submits a repeat purchase. Each action makes one MiningService call with the stored
 * token, unwraps the response through ResponseTransformer, applies SchedulerProvider's schedulers
 * and keeps the subscription in mCompositeDisposable. Results go to dedicated view callbacks, and
 * errors go to mView.onError with the exception's code and display message. No method depends on
 * another having run first.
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
import com.lanletix.ttk.mvp.mining.contract.MyProductDetailContract;
import com.lanletix.ttk.tools.MMKVTools;

import java.util.List;

public class MyProductDetailPresenter extends BasePresenter<MyProductDetailContract.View> implements MyProductDetailContract.Presenter {

    public MyProductDetailPresenter(MyProductDetailContract.View view) {
        super(view);
    }

    @Override
    public void fetchProductDetail(final String productId) {

        // The response type is a list even though a single productId is requested, so onNext
        // reduces it to one entity before binding.
        mCompositeDisposable.add(mRetrofit.create(MiningService.class)
                .fetchMyProductDetail(MMKVTools.getToken(), productId)
                .compose(ResponseTransformer.<List<MyProductEntity>>handleResult())
                .compose(SchedulerProvider.getInstance().<List<MyProductEntity>>applySchedulers())
                .subscribeWith(new CustomResourceSubscriber<List<MyProductEntity>>() {
                    @Override
                    public void onError(ApiException e) {
                        mView.onError(e.getCode(), e.getDisplayMessage());
                    }

                    @Override
                    public void onNext(List<MyProductEntity> myProductEntities) {
                        // Only the first element is used, and a null or empty list leaves entity
                        // null, so bindProduct must accept null. For example, a list of two
                        // products binds the first one, while an empty list binds null.
                        MyProductEntity entity = null;
                        if (myProductEntities != null && myProductEntities.size() > 0) {
                            entity = myProductEntities.get(0);
                        }
                        super.onNext(myProductEntities);
                        mView.bindProduct(entity);
                    }
                }));

    }

    @Override
    public void submitCloseOrOpenProduct(final String buyID) {

        // buyID is final so the callback below can echo it back. The presenter keeps no open or
        // closed state, so the view learns only that the call succeeded for that buyID.
        mCompositeDisposable.add(mRetrofit.create(MiningService.class)
                .submitCloseOrOpenProduct(MMKVTools.getToken(), buyID)
                .compose(ResponseTransformer.<BaseEntity>handleResult())
                .compose(SchedulerProvider.getInstance().<BaseEntity>applySchedulers())
                .subscribeWith(new CustomResourceSubscriber<BaseEntity>() {
                    @Override
                    public void onError(ApiException e) {
                        // On failure onCloseOrOpenProductSuccess is not called, so the view is
                        // never told that the toggle for this buyID succeeded.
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
     * payPassword is forwarded to submitRepeat unchanged; this presenter never checks it.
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
                        // Success passes back the same buyID the caller supplied, which lets a
                        // view holding several items tell which one was repeated.
                        mView.onRepeatSuccess(buyID);
                    }
                }));
    }
}
