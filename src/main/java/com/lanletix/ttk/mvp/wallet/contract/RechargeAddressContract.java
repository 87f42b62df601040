/*
 * Pairs a presenter that requests the receiving address for one coin with a view that receives it
 * as a string.
 */
package com.lanletix.ttk.mvp.wallet.contract;

import com.lanletix.ttk.base.BaseView;
import com.lanletix.ttk.base.RxPresenter;

/**
 * 充币地址
 */

public interface RechargeAddressContract {

    interface View extends BaseView {
        void bindReceiptAddress(String address);
    }

    interface Presenter extends RxPresenter {
        void fetchReceiptAddress(String coinID);
    }
}
