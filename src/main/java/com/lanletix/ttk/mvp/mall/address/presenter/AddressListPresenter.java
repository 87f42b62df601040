/*
 * Runs the address list and delete requests against MallService using the stored token, passing
 * each response through ResponseTransformer and the scheduler transformer before it reaches the
 * bound view. Each subscription is kept in the base presenter's mCompositeDisposable. Delete shows
 * a loading dialog and hides it on either outcome, while fetch shows no dialog. A failed fetch
 * still binds a list, which is empty.
 */
package com.lanletix.ttk.mvp.mall.address.presenter;

import com.lanletix.lib_http.exception.ApiException;
import com.lanletix.lib_http.response.ResponseTransformer;
import com.lanletix.lib_http.schedulers.CustomResourceSubscriber;
import com.lanletix.lib_http.schedulers.SchedulerProvider;
import com.lanletix.ttk.api.MallService;
import com.lanletix.ttk.base.BasePresenter;
import com.lanletix.ttk.entity.BaseEntity;
import com.lanletix.ttk.entity.mall.GoodsAddress;
import com.lanletix.ttk.mvp.mall.address.contract.AddressListContract;
import com.lanletix.ttk.tools.MMKVTools;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.disposables.Disposable;

public class AddressListPresenter extends BasePresenter<AddressListContract.View>
        implements AddressListContract.Presenter {

    public AddressListPresenter(AddressListContract.View view) {
        super(view);
    }

    @Override
    public void deleteAddress(final String id) {
        // Shown before the request starts; both onError and onNext hide it, so it closes on
        // failure as well as on success.
        mView.showLoadDialog("");
        Disposable disposable = mRetrofit.create(MallService.class)
                .deleteAddress(MMKVTools.getToken(), id)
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
                        super.onNext(baseEntity);
                        mView.hideLoadDialog();
                        // Reports the id passed into deleteAddress, captured through the final
                        // parameter; the response body is not used.
                        mView.onDeleteAddressSuccess(id);
                    }


                });
        // Stored with the base presenter's other subscriptions in mCompositeDisposable.
        mCompositeDisposable.add(disposable);
    }

    @Override
    public void fetchAddress() {
        Disposable disposable = mRetrofit.create(MallService.class)
                .fetchAddressList(MMKVTools.getToken())
                .compose(ResponseTransformer.<List<GoodsAddress>>handleResult())
                .compose(SchedulerProvider.getInstance().<List<GoodsAddress>>applySchedulers())
                .subscribeWith(new CustomResourceSubscriber<List<GoodsAddress>>() {

                    @Override
                    public void onError(ApiException e) {
                        mView.onError(e.getCode(), e.getDisplayMessage());
                        // After the error, an empty list is bound, so any addresses already on
                        // screen are replaced rather than left in place.
                        mView.bindAddressList(new ArrayList<GoodsAddress>());
                    }

                    @Override
                    public void onNext(List<GoodsAddress> goodsAddresses) {
                        super.onNext(goodsAddresses);
                        // The list is handed to the view exactly as it was emitted after
                        // handleResult.
                        mView.bindAddressList(goodsAddresses);
                    }
                });
        // Added to the same composite as the delete subscription.
        mCompositeDisposable.add(disposable);
    }


}
