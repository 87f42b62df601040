package com.lanletix.ttk.mvp.me.contract;

import com.lanletix.ttk.base.BaseView;
import com.lanletix.ttk.base.RxPresenter;

/**
 * Fetching the private key needs the SMS code and the safe password. The key comes back as a plain
 * String.
 */
public interface PrivateKeyContract {
    interface View extends BaseView {
        void bindPrivateKey(String privateKey);
    }

    interface Presenter extends RxPresenter {
        void fetchPrivateKey(String code, String safePassword);
    }
}
