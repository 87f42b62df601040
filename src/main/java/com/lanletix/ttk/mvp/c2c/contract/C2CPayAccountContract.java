/*
 * Pairs a presenter that requests the user's C2C payment account info, taking no arguments, with a
 * view that receives that info.
 */
package com.lanletix.ttk.mvp.c2c.contract;

import com.lanletix.ttk.base.BaseView;
import com.lanletix.ttk.base.RxPresenter;
import com.lanletix.ttk.entity.c2c.C2CPayAccountInfo;

/**
 * 类描述：获取C2C支付账号信息
 */
public interface C2CPayAccountContract {

    interface View extends BaseView {

        void bindC2CPayAccountInfo(C2CPayAccountInfo info);

    }

    interface Presenter extends RxPresenter {

        void fetchC2CPayAccountInfo();

    }
}
