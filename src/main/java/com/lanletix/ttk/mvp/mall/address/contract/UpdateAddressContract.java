/*
 * Defines the edit-address exchange: the view submits every address field plus a default flag, and
 * gets the same address id back once the update succeeds.
 */
package com.lanletix.ttk.mvp.mall.address.contract;

import com.lanletix.ttk.base.BaseView;
import com.lanletix.ttk.base.RxPresenter;

public interface UpdateAddressContract {
    interface View extends BaseView {

        void onUpdateAddressSuccess(String addressID);
    }

    interface Presenter extends RxPresenter {
        void submitUpdateAddress(String addressID, String consignee, String mobile, String province,
                                 String city, String district, String address, boolean isDefault);
    }
}
