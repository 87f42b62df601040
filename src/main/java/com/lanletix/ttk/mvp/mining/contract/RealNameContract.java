/*
 * Real-name submission: the presenter sends the name, ID number, ID card face and back values and
 * an accessory value, and the view is called back on success.
 */
package com.lanletix.ttk.mvp.mining.contract;

import com.lanletix.ttk.base.BaseView;
import com.lanletix.ttk.base.RxPresenter;

public interface RealNameContract {
    interface View extends BaseView {
        void onSubmitRealNameSuccess();
    }

    interface Presenter extends RxPresenter {
        void submitRealName(String realName, String idCard, String idCardFace, String idCardBack, String accessory);
    }
}
