/*
 * Asks the server to send an SMS verification code for an area code and account, through
 * BaseService. A loading dialog stays up while the request runs. The response goes through
 * ResponseTransformer.handleResult and then the shared schedulers. The subscription is kept in
 * mCompositeDisposable together with the presenter's other requests. Both the success path and the
 * failure path hide the dialog before they report to the view.
 */
package com.lanletix.ttk.mvp.account.presenter;

import com.lanletix.lib_http.exception.ApiException;
import com.lanletix.lib_http.response.ResponseTransformer;
import com.lanletix.lib_http.schedulers.CustomResourceSubscriber;
import com.lanletix.lib_http.schedulers.SchedulerProvider;
import com.lanletix.ttk.api.BaseService;
import com.lanletix.ttk.base.BasePresenter;
import com.lanletix.ttk.entity.BaseEntity;
import com.lanletix.ttk.mvp.account.contract.SendSMSContract;

/**
 * SendSMSPresenter
 * 发送短信验证码
 */
public class SendSMSPresenter extends BasePresenter<SendSMSContract.View> implements SendSMSContract.Presenter {

    public SendSMSPresenter(SendSMSContract.View view) {
        super(view);
    }

    @Override
    public void sendSMS(String area, String account) {
        mView.showLoadDialog("");
        // A service proxy is created on every call, from the presenter's shared Retrofit instance.
        BaseService service = mRetrofit.create(BaseService.class);
        mCompositeDisposable.add(service.sendSMS(area, account)
                .compose(ResponseTransformer.handleResult())
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribeWith(new CustomResourceSubscriber<BaseEntity>() {
                    @Override
                    public void onError(ApiException exception) {
                        mView.hideLoadDialog();
                        // The server's error code and display message are passed to the view
                        // unchanged, so the view can react to particular codes.
                        mView.onSendSMSFail(exception.getCode(), exception.getDisplayMessage());
                    }

                    @Override
                    public void onNext(BaseEntity baseEntity) {
                        super.onNext(baseEntity);
                        mView.hideLoadDialog();
                        mView.onSendSMSSuccess();
                    }
                }));
    }
}
