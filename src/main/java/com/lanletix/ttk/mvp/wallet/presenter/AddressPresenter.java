/*
 * Loads a page of saved addresses for a coin and deletes single addresses, each through one
 * WalletService call that carries the token from MMKVTools. Both requests pass through
 * ResponseTransformer.handleResult and SchedulerProvider and are held in the inherited
 * mCompositeDisposable. Only deletion shows a loading dialog; fetching updates the view silently,
 * and each result is handed straight to the view without being kept in the presenter.
 */
package com.lanletix.ttk.mvp.wallet.presenter;

import com.lanletix.lib_http.exception.ApiException;
import com.lanletix.lib_http.response.ResponseTransformer;
import com.lanletix.lib_http.schedulers.CustomResourceSubscriber;
import com.lanletix.lib_http.schedulers.SchedulerProvider;
import com.lanletix.ttk.api.WalletService;
import com.lanletix.ttk.base.BasePresenter;
import com.lanletix.ttk.entity.BaseEntity;
import com.lanletix.ttk.entity.wallet.CoinAddress;
import com.lanletix.ttk.mvp.wallet.contract.AddressContract;
import com.lanletix.ttk.tools.MMKVTools;

import java.util.List;

public class AddressPresenter extends BasePresenter<AddressContract.View> implements AddressContract.Presenter {

    public AddressPresenter(AddressContract.View view) {
        super(view);
    }

    @Override
    public void fetchAddress(String coinID, int page) {

        // No loading dialog is shown for a fetch, so neither callback below has one to hide.
        mCompositeDisposable.add(
                mRetrofit.create(WalletService.class)
                        .fetchCoinAddress(MMKVTools.getToken(), coinID, page)
                        .compose(ResponseTransformer.handleResult())
                        .compose(SchedulerProvider.getInstance().applySchedulers())
                        .subscribeWith(new CustomResourceSubscriber<List<CoinAddress>>() {

                            @Override
                            public void onError(ApiException e) {
                                // On error nothing is bound, so the view keeps whatever list it
                                // already shows; contrast the record list presenter, which binds
                                // an empty list.
                                mView.onError(e.getCode(), e.getDisplayMessage());
                            }

                            @Override
                            public void onNext(List<CoinAddress> objectList) {
                                super.onNext(objectList);
                                // The page as received is passed on; the presenter keeps no page
                                // counter, so the caller decides which page to request next and
                                // how to merge pages.
                                mView.bindAddress(objectList);
                            }
                        })
        );
    }

    @Override
    public void deleteAddress(final String addressID) {
        // This dialog is hidden in both onError and onNext, which must stay paired with any change
        // here.
        mView.showLoadDialog("");
        mCompositeDisposable.add(
                mRetrofit.create(WalletService.class)
                        .deleteAddress(MMKVTools.getToken(), addressID)
                        .compose(ResponseTransformer.handleResult())
                        .compose(SchedulerProvider.getInstance().applySchedulers())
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
                                // The response body is ignored; the captured ID is echoed back so
                                // the view can drop that entry without fetching the list again.
                                mView.onDeleteAddressSuccess(addressID);

                            }
                        })
        );
    }
}
