/*
 * Declares SMS code sending: the presenter sends to an area and account, and the view hears back
 * with either success or a failure code and its message.
 */
package com.lanletix.ttk.mvp.account.contract;

import com.lanletix.ttk.base.BaseView;
import com.lanletix.ttk.base.RxPresenter;

/**
 * SendSMSContract
 *
 */
public interface SendSMSContract {

    interface View extends BaseView {

        void onSendSMSSuccess();

        void onSendSMSFail(int code, String message);
    }

    interface Presenter extends RxPresenter {

        void sendSMS(String area, String account);
    }
}
