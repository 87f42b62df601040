/*
 * Declares how phone area codes reach a screen: the presenter fetches them and hands the whole
 * list to the view to bind.
 */
package com.lanletix.ttk.mvp.account.contract;

import com.lanletix.ttk.base.BaseView;
import com.lanletix.ttk.base.RxPresenter;
import com.lanletix.ttk.entity.PhoneArea;

import java.util.List;

/**
 * PhoneAreaContract
 *
 */
public interface PhoneAreaContract {

    interface View extends BaseView {

        void bindPhoneArea(List<PhoneArea> areas);
    }

    interface Presenter extends RxPresenter {

        void fetchPhoneArea();
    }
}
