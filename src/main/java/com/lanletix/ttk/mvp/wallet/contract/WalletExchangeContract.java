/*
 * Declares the coin-to-coin exchange pair: the presenter loads exchange ratios, quotes a service
 * charge for a coin and amount, and submits an exchange that carries a trade password, while the
 * view receives the ratios, the charge and a success signal.
 */
package com.lanletix.ttk.mvp.wallet.contract;

import com.lanletix.ttk.base.BaseView;
import com.lanletix.ttk.base.RxPresenter;
import com.lanletix.ttk.entity.wallet.ExchangeRatio;
import com.lanletix.ttk.entity.wallet.ExchangeServiceCharge;

import java.util.List;

/**
 * 币币兑换
 */

public interface WalletExchangeContract {

    interface View extends BaseView {
        void bindExchangeRatio(List<ExchangeRatio> exchangeRatioList);

        void bindServiceCharge(ExchangeServiceCharge serviceCharge);

        void onExchangeSuccess();
    }

    interface Presenter extends RxPresenter {
        void fetchExchangeRatio();

        /**
         * The service charge depends on the coin and the amount.
         */
        void fetchServiceCharge(String coinID, String amount);

        /**
         * The amount is a String here, as in fetchServiceCharge, so any numeric parsing happens
         * outside this interface.
         */
        void submitExchange(String fromCoinID, String toCoinID, String amount, String tradePassword);
    }
}
