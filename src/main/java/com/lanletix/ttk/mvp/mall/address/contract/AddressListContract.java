/*
 * Pairs the address-list screen with its presenter: fetchAddress results go to bindAddressList,
 * and a successful deleteAddress reports its id to onDeleteAddressSuccess.
 */
package com.lanletix.ttk.mvp.mall.address.contract;

import com.lanletix.ttk.base.BaseView;
import com.lanletix.ttk.base.RxPresenter;
import com.lanletix.ttk.entity.mall.GoodsAddress;

import java.util.List;

public interface AddressListContract {
    interface View extends BaseView {
        void bindAddressList(List<GoodsAddress> list);

        void onDeleteAddressSuccess(String id);
    }

    interface Presenter extends RxPresenter {

        void fetchAddress();

        void deleteAddress(String id);
    }
}
