/*
 * Pairs a countdown view with its presenter: the presenter is started with a number of seconds and
 * reports the start, each remaining value and the end back through the view.
 */
package com.lanletix.ttk.mvp.account.contract;

import com.lanletix.ttk.base.BaseView;
import com.lanletix.ttk.base.RxPresenter;

/**
 * CountDownTimeContract
 *
 */
public interface CountDownTimeContract {

    interface View extends BaseView {

        void onCountDownTimeStart();

        void onCountDownTimeEnd();

        void showCountDownTime(int countDownTime);
    }

    interface Presenter extends RxPresenter {

        void startCountDownTime(int countDownTime);
    }
}
