/*
 * Pairs a presenter that submits a new C2C ad with coin, price, quantity, min and max limits, pay
 * type, type and pay password with a view told of success or failure.
 */
package com.lanletix.ttk.mvp.c2c.contract;

import com.lanletix.ttk.base.BaseView;
import com.lanletix.ttk.base.RxPresenter;

/**
 * 类描述：创建C2C广告
 */
public interface C2CReleaseContract {

    interface View extends BaseView {

        void onC2CReleaseSuccess(String data);

        void onC2CReleaseFail(int code, String msg);
    }

    interface Presenter extends RxPresenter {

        void submitC2CRelease(String coinId, String coinName, String price, String nums,
                              String min, String max, String payType, String type, String payPassword);
    }
}
