/*
 * Retrofit interface for C2C trading. It covers payment-account setup, posting buy or sell offers,
 * placing and listing orders, and changing the status of orders and offers. Paths are written as
 * literals here rather than taken from BaseURLConfig. Every call except fetchCoinBalance carries
 * the header Domain-Name: C2C_DOMAIN_NAME. fetchCoinBalance uses the wallet path family that
 * BaseService also calls. Transaction and payment type arguments take the string codes defined in
 * Constant, such as C2C_TRANSACTION_TYPE_BUY or C2C_PAY_TYPE_BANK_CARD_ALIPAY.
 */
package com.lanletix.ttk.api;

import com.lanletix.lib_http.response.Response;
import com.lanletix.ttk.entity.BaseEntity;
import com.lanletix.ttk.entity.c2c.C2CCoinBalance;
import com.lanletix.ttk.entity.c2c.C2COrder;
import com.lanletix.ttk.entity.c2c.C2CPayAccountInfo;
import com.lanletix.ttk.entity.c2c.C2CTransactionInfo;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface C2CService {

    /**
     * 完善资金账户信息
     */
    @FormUrlEncoded
    @POST("index.php?s=trans&c=api&m=updateUserinfo")
    @Headers({"Domain-Name: C2C_DOMAIN_NAME"})
    Observable<Response<BaseEntity>> submitC2CPayAccount(@Field("uid") String uid, @Field("truename") String truename, @Field("bank") String bank, @Field("alipay") String alipay, @Field("wxpay") String wxpay, @Field("deal_psw") String safePW);

    /**
     * 获取C2C账户资金信息
     */
    @GET("index.php?s=trans&c=api&m=getUserinfo")
    @Headers({"Domain-Name: C2C_DOMAIN_NAME"})
    Observable<Response<C2CPayAccountInfo>> fetchC2CPayAccountInfo(@Query("uid") String uid);

    /**
     * c2c发布
     */
    @FormUrlEncoded
    @POST("index.php?s=trans&c=api&m=creatTrans")
    @Headers({"Domain-Name: C2C_DOMAIN_NAME"})
    Observable<Response<String>> c2cRelease(@Field("uid") String uid, @Field("coin_id") String coinId, @Field("coinname") String coinName, @Field("price") String price, @Field("nums") String num, @Field("min") String min, @Field("max") String max, @Field("pay_type") String payType, @Field("type") String transactionType, @Field("deal_psw") String safePW);

    /**
     * c2c用户提交订单
     */
    @FormUrlEncoded
    @POST("index.php?s=trans&c=api&m=transaction")
    @Headers({"Domain-Name: C2C_DOMAIN_NAME"})
    Observable<Response<String>> submitTransaction(@Field("uid") String uid, @Field("cid") String cid, @Field("nums") String nums, @Field("type") String type, @Field("pay_type") String payType, @Field("deal_psw") String safePW);

    /**
     * 获取c2c 币币流水
     */
    @GET("index.php?s=trans&c=api&m=getTrans")
    @Headers({"Domain-Name: C2C_DOMAIN_NAME"})
    Observable<Response<List<C2CTransactionInfo>>> fetchC2CTransactionList(@Query("uid") String uid, @Query("coin_id") String coinID, @Query("id") String releaseID, @Query("type") String type, @Query("page") int page);

    /**
     * 获取币种余额
     */
    @GET("index.php?s=wallet&c=api&m=getWalletBlance")
    Observable<Response<C2CCoinBalance>> fetchCoinBalance(@Query("uid") String uid, @Query("coin_id") String coinID);

    /**
     * 获取c2c订单列表
     */
    @GET("index.php?s=trans&c=api&m=getOrder")
    @Headers({"Domain-Name: C2C_DOMAIN_NAME"})
    Observable<Response<List<C2COrder>>> fetchC2COrderList(@Query("uid") String uid, @Query("type") String transactionType/*交易类型 1买 2卖*/, @Query("coin_id") String currencyID/*币种id*/, @Query("cid") String c2cID/*c2cID 匹配订单*/, @Query("id") String orderID, @Query("page") int page);

    /**
     * 获取c2c订单详情信息
     */
    @GET("index.php?s=trans&c=api&m=getOrder")
    @Headers({"Domain-Name: C2C_DOMAIN_NAME"})
    Observable<Response<List<C2COrder>>> fetchC2COrderDetail(@Query("uid") String uid, @Query("id") String orderID);

    /**
     * 更新c2c订单状态
     * 支付成功：参数 statu=2
     * 放币成功、申诉成功：参数 statu=3
     * 撤单：参数 statu=-1
     * 申诉：参数 statu=3
     * @param orderID 订单ID
     */
    @GET("index.php?s=trans&c=api&m=updateOrder")
    @Headers({"Domain-Name: C2C_DOMAIN_NAME"})
    Observable<Response<BaseEntity>> updateOrderStatus(@Query("uid") String uid, @Query("id") String orderID, @Query("pay_type") String payType, @Query("reason") String reason, @Query("payvoucher") String vouchers, @Query("status") String status);

    /**
     * 更新c2c发布状态
     * 撤单：status=-1
     * 关闭：status=0
     * 正常： status=1
     */
    @GET("index.php?s=trans&c=api&m=updateTrans")
    @Headers({"Domain-Name: C2C_DOMAIN_NAME"})
    Observable<Response<BaseEntity>> updateC2CUpdateReleaseStatus(@Query("uid") String uid, @Query("id") String orderID, @Query("status") String status);
}
