/*
 * Declares the pair for a coin's saved addresses: the presenter fetches one page of them or
 * deletes one by ID, and the view receives the list or the deleted ID.
 */
package com.lanletix.ttk.mvp.wallet.contract;

import com.lanletix.ttk.base.BaseView;
import com.lanletix.ttk.base.RxPresenter;
import com.lanletix.ttk.entity.wallet.CoinAddress;

import java.util.List;

/**
 * 提币地址
 */

public interface AddressContract {

    interface View extends BaseView {
        void bindAddress(List<CoinAddress> addressLis);

        /**
         * Receives the same ID that was passed to deleteAddress, so the view knows which entry is
         * gone.
         */
        void onDeleteAddressSuccess(String addressID);
    }

    interface Presenter extends RxPresenter {
        void fetchAddress(String coinID, int page);

        void deleteAddress(String addressID);
    }
}
