/*
 * Holds the wallet API's shared constants: the header value that marks a request as a wallet call,
 * and the relative route for each endpoint in WalletService.
 */
package com.lanletix.ttk.api;

/**
 * Each route is a relative index.php query string whose s, c and m values select the endpoint.
 * Those values must match the server exactly as spelled here, so a rename here changes which
 * endpoint is called.
 */
public class WalletURLConfig {

    /**
     * The value equals the constant's own name and is sent as the Domain-Name header by every
     * WalletService method, so changing it changes the header on every wallet request.
     */
    public static final String WALLET_DOMAIN_NAME = "WALLET_DOMAIN_NAME";

    public static final String WALLET_BASE_URL = "https://203.0.113.10/";

    public static final String AUTH = "";

    /**
     * 余额
     */
    public static final String URL_COIN_BALANCE = "index.php?s=wallet&c=api&m=getWalletBlance";

    /**
     * 地址列表
     */
    public static final String URL_COIN_ADDRESS = "index.php?s=wallet&c=cash&m=walletCashAddressList";

    /**
     * 添加地址
     */
    public static final String URL_ADD_COIN_ADDRESS = "index.php?s=wallet&c=cash&m=addWalletCashAddress";

    /**
     * 删除提现地址
     */
    public static final String URL_DELETE_ADDRESS = "index.php?s=wallet&c=cash&m=delCashAddress";

    /**
     * Used by fetchCoinList, which sends no parameters, so this route alone defines that request.
     */
    public static final String URL_COIN_LIST = "index.php?s=wallet&c=api&m=getCoinList";


    /**
     * 兑换
     */
    public static final String URL_COIN_EXCHANGE = "index.php?s=wallet&c=exchange&m=startExchange";

    /**
     * 兑换的服务费
     */
    public static final String URL_COIN_EXCHANGE_FEE = "index.php?s=wallet&c=exchange&m=exhcangeFees";

    /**
     * 兑换汇率
     */
    public static final String URL_COIN_EXCHANGE_RATIO = "index.php?s=wallet&c=exchange&m=getSubscriptionRatio";

    /**
     * 币兑换USDT的汇率
     */
    public static final String URL_COIN_2_USDT_RATIO = "index.php?s=wallet&c=api&m=getToUsdtRat";

    /**
     * 收款地址
     */
    public static final String URL_RECEIPT_ADDRESS = "index.php?s=wallet&c=api&m=address";

    /**
     * 提交提现申请
     */
    public static final String URL_SUBMIT_WITHDRAW = "index.php?s=wallet&c=cash&m=startCash";

    /**
     * 提现手续费
     */
    public static final String URL_WITHDRAW_FEE = "index.php?s=wallet&c=cash&m=getFrees";

    /**
     * 钱包信息
     */
    public static final String URL_WALLET_INFO = "index.php?s=wallet&c=api&m=mywalletinfo";

    /**
     * 钱包列表
     */
    public static final String URL_WALLET = "index.php?s=wallet&c=api&m=walletindex";

    /**
     * 钱包详情
     */
    public static final String URL_WALLET_DETAIL_RECORD = "index.php?s=wallet&c=api&m=getTransactionDetails";

}
