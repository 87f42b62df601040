package com.lanletix.ttk.mvp.wallet.contract;

import com.lanletix.ttk.base.BaseView;
import com.lanletix.ttk.base.RxPresenter;

/**
 * 添加提币地址
 */

public interface AddAddressContract {

    interface View extends BaseView {
        void onSubmitAddressSuccess();
    }

    interface Presenter extends RxPresenter {
        /**
         * The title is sent with the address; success is reported only through
         * onSubmitAddressSuccess.
         */
        void submitAddress(String coinID, String title, String address);
    }
}
