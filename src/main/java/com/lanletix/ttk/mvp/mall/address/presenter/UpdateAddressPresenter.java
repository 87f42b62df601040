/*
 * Sends one edited address to MallService together with the stored token, wrapping the call in a
 * loading dialog that is hidden on both success and error. The boolean default flag is sent as a
 * string, and on success the view receives the same address id it passed in. Errors are passed to
 * the view's onError with the exception's code and display message. The subscription is kept in
 * the base presenter's composite disposable.
 */
package com.lanletix.ttk.mvp.mall.address.presenter;

import com.lanletix.lib_http.exception.ApiException;
import com.lanletix.lib_http.response.ResponseTransformer;
import com.lanletix.lib_http.schedulers.CustomResourceSubscriber;
import com.lanletix.lib_http.schedulers.SchedulerProvider;
import com.lanletix.ttk.api.MallService;
import com.lanletix.ttk.base.BasePresenter;
import com.lanletix.ttk.entity.BaseEntity;
import com.lanletix.ttk.mvp.mall.address.contract.UpdateAddressContract;
import com.lanletix.ttk.tools.MMKVTools;

import io.reactivex.disposables.Disposable;

public class UpdateAddressPresenter extends BasePresenter<UpdateAddressContract.View>
        implements UpdateAddressContract.Presenter {

    public UpdateAddressPresenter(UpdateAddressContract.View view) {
        super(view);
    }

    @Override
    public void submitUpdateAddress(final String addressID, String consignee, String mobile, String province,
                                    String city, String district, String address, boolean isDefault) {
        mView.showLoadDialog("");
        Disposable disposable = mRetrofit.create(MallService.class)
                .updateAddress(MMKVTools.getToken(),
                        addressID,
                        consignee,
                        mobile,
                        province,
                        city,
                        district,
                        address,
                        isDefault ? "1" : "0")
                .compose(ResponseTransformer.<BaseEntity>handleResult())
                .compose(SchedulerProvider.getInstance().<BaseEntity>applySchedulers())
                .subscribeWith(new CustomResourceSubscriber<BaseEntity>() {


                    @Override
                    public void onError(ApiException e) {
                        // The dialog is hidden before the error is reported, so it does not stay
                        // open on failure.
                        mView.hideLoadDialog();
                        mView.onError(e.getCode(), e.getDisplayMessage());
                    }

                    @Override
                    public void onNext(BaseEntity baseEntity) {
                        super.onNext(baseEntity);
                        mView.hideLoadDialog();
                        // Returns addressID, captured through the final parameter; nothing from
                        // the response body is passed on.
                        mView.onUpdateAddressSuccess(addressID);
                    }
                });
        // Kept in mCompositeDisposable from BasePresenter, alongside any other subscriptions of
        // this presenter.
        mCompositeDisposable.add(disposable);
    }
}
