/*
 * Declares the Retrofit endpoints for the wallet feature: balances, withdrawal addresses, coin
 * exchange, withdrawals and transaction history. Every method carries the same Domain-Name header
 * and a path constant, both taken from WalletURLConfig, so a route change means editing both files
 * together. Each call returns an RxJava Observable that wraps a Response envelope around the
 * entity type, and no request is sent until a caller subscribes. Reads go out as GET query
 * parameters. The write calls (adding an address, exchanging, withdrawing) are form-encoded POSTs
 * whose field names are nested under data[...].
 */
package com.lanletix.ttk.api;

import com.lanletix.lib_http.response.Response;
import com.lanletix.ttk.entity.BaseEntity;
import com.lanletix.ttk.entity.Coin;
import com.lanletix.ttk.entity.wallet.CoinAddress;
import com.lanletix.ttk.entity.wallet.CoinBalance;
import com.lanletix.ttk.entity.wallet.ExchangeRatio;
import com.lanletix.ttk.entity.wallet.ExchangeServiceCharge;
import com.lanletix.ttk.entity.wallet.WalletDetailRecord;
import com.lanletix.ttk.entity.wallet.WalletEntity;
import com.lanletix.ttk.entity.wallet.WalletInfo;
import com.lanletix.ttk.entity.wallet.WithdrawServiceCharge;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface WalletService {

    /**
     * 获取钱包余额
     *
     * @param uid  用户id
     * @param cid  币ID
     */
    @Headers("Domain-Name: " + WalletURLConfig.WALLET_DOMAIN_NAME)
    @GET(WalletURLConfig.URL_COIN_BALANCE)
    Observable<Response<CoinBalance>> fetchCoinBalance(@Query("uid") String uid, @Query("coin_id") String cid);

    /**
     * 获取钱包对应币的2USDT汇率
     *
     * @param cid  币ID
     */
    @Headers("Domain-Name: " + WalletURLConfig.WALLET_DOMAIN_NAME)
    @GET(WalletURLConfig.URL_COIN_2_USDT_RATIO)
    Observable<Response<String>> fetchCoin2USDTRatio(@Query("coin_id") String cid);

    /**
     * 地址列表
     * @param cid 币ID
     * @param page 分页
     */
    @Headers("Domain-Name: " + WalletURLConfig.WALLET_DOMAIN_NAME)
    @GET(WalletURLConfig.URL_COIN_ADDRESS)
    Observable<Response<List<CoinAddress>>> fetchCoinAddress(@Query("uid") String uid, @Query("coin_id") String cid, @Query("page") int page);

    /**
     * 添加币提现地址
     */
    @Headers("Domain-Name: " + WalletURLConfig.WALLET_DOMAIN_NAME)
    @FormUrlEncoded
    @POST(WalletURLConfig.URL_ADD_COIN_ADDRESS)
    Observable<Response<BaseEntity>> submitAddAddress(@Field("data[uid]") String uid, @Field("data[coin_id]") String cid, @Field("data[title]") String title, @Field("data[address]") String address);

    /**
     * 删除提现地址
     */
    @Headers("Domain-Name: " + WalletURLConfig.WALLET_DOMAIN_NAME)
    @GET(WalletURLConfig.URL_DELETE_ADDRESS)
    Observable<Response<BaseEntity>> deleteAddress(@Query("uid") String uid, @Query("id") String addressId);

    /**
     * 币种列表
     */
    @Headers("Domain-Name: " + WalletURLConfig.WALLET_DOMAIN_NAME)
    @GET(WalletURLConfig.URL_COIN_LIST)
    Observable<Response<List<Coin>>> fetchCoinList();

    /**
     * 兑换
     * @param uid 用户ID
     * @param fromCid 从哪儿兑换
     * @param toCid 兑换到
     * @param integerNum 兑换个数
     * @param transferPassword 转账密码
     */
    @Headers("Domain-Name: " + WalletURLConfig.WALLET_DOMAIN_NAME)
    @FormUrlEncoded
    @POST(WalletURLConfig.URL_COIN_EXCHANGE)
    Observable<Response<BaseEntity>> submitExchange(
            @Field("data[uid]") String uid,
            @Field("data[fromcid]") String fromCid,
            @Field("data[coin_id]") String toCid,
            @Field("data[exchange_num]") String integerNum,
            @Field("data[deal_psw]") String transferPassword
    );

    /**
     * 兑换服务费
     */
    @Headers("Domain-Name: " + WalletURLConfig.WALLET_DOMAIN_NAME)
    @GET(WalletURLConfig.URL_COIN_EXCHANGE_FEE)
    Observable<Response<ExchangeServiceCharge>> fetchExchangeServiceCharge(@Query("uid") String uid, @Query("coin_id") String cid, @Query("nums") String num);


    /**
     * 兑换汇率
     */
    @Headers("Domain-Name: " + WalletURLConfig.WALLET_DOMAIN_NAME)
    @GET(WalletURLConfig.URL_COIN_EXCHANGE_RATIO)
    Observable<Response<List<ExchangeRatio>>> fetchExchangeRatio();


    /**
     * 收款地址
     * @param uid 用户ID
     * @param cid 币种id
     */
    @Headers("Domain-Name: " + WalletURLConfig.WALLET_DOMAIN_NAME)
    @GET(WalletURLConfig.URL_RECEIPT_ADDRESS)
    Observable<Response<String>> fetchReceiptAddress(@Query("uid") String uid, @Query("coin_id") String cid);


    /**
     * 提现
     * @param uid 用户ID
     * @param cid 币种ID
     * @param address 转出地址
     * @param address_id 目标地址ID
     * @param memo 备注
     * @param num 数量
     * @param emailCode 邮箱验证码
     * @param transferPassword 转账密码
     */
    @Headers("Domain-Name: " + WalletURLConfig.WALLET_DOMAIN_NAME)
    @FormUrlEncoded
    @POST(WalletURLConfig.URL_SUBMIT_WITHDRAW)
    Observable<Response<BaseEntity>> submitTransferOut(
            @Field("data[uid]") String uid,
            @Field("data[coin_id]") String cid,
            @Field("data[address]") String address,
            @Field("data[address_id]") String address_id,
            @Field("data[memo]") String memo,
            @Field("data[num]") String num,
            @Field("data[code]") String emailCode,
            @Field("data[deal_psw]") String transferPassword
    );


    /**
     * 提现手续费
     * @param uid 用户ID
     * @param cid 币种ID
     * @param transferAmount 提现数量
     */
    @Headers("Domain-Name: " + WalletURLConfig.WALLET_DOMAIN_NAME)
    @GET(WalletURLConfig.URL_WITHDRAW_FEE)
    Observable<Response<WithdrawServiceCharge>> fetchTransferFee(@Query("uid") String uid, @Query("coin_id") String cid, @Query("nums") String transferAmount);

    /**
     * 钱包信息
     */
    @Headers("Domain-Name: " + WalletURLConfig.WALLET_DOMAIN_NAME)
    @GET(WalletURLConfig.URL_WALLET_INFO)
    Observable<Response<WalletInfo>> fetchWalletInfo(@Query("uid") String uid);

    /**
     * 用户钱包列表
     */
    @Headers("Domain-Name: " + WalletURLConfig.WALLET_DOMAIN_NAME)
    @GET(WalletURLConfig.URL_WALLET)
    Observable<Response<WalletEntity>> fetchWallet(@Query("uid") String uid);

    /**
     * 钱包详细记录
     * @param uid 用户ID
     * @param cid 币种ID
     * @param type 分类	不传或null为全部	1收入 2支出
     * @param page 分页
     */
    @Headers("Domain-Name: " + WalletURLConfig.WALLET_DOMAIN_NAME)
    @GET(WalletURLConfig.URL_WALLET_DETAIL_RECORD)
    Observable<Response<List<WalletDetailRecord>>> fetchWalletDetailRecord(@Query("uid") String uid, @Query("coin_id") String cid, @Query("type") String type, @Query("page") int page);

}
