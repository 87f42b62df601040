/*
 * Pairs a presenter that requests wallet information with no arguments and a view that receives it
 * as one WalletInfo object.
 */
package com.lanletix.ttk.mvp.wallet.contract;

import com.lanletix.ttk.base.BaseView;
import com.lanletix.ttk.base.RxPresenter;
import com.lanletix.ttk.entity.wallet.WalletInfo;

/**
 * 钱包信息
 */

public interface WalletInfoContract {

    interface View extends BaseView {
        void bindWalletInfo(WalletInfo info);
    }

    interface Presenter extends RxPresenter {
        void fetchWalletInfo();
    }
}
