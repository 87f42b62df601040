/*
 * Declares the mining and identity-verification API as a Retrofit interface, using paths from
 * MiningURLConfig and returning RxJava Observables of the shared Response wrapper. Purchases,
 * reinvestment, real-name status and real-name submission are form-encoded POSTs. Product
 * listings, income, records, the on/off switch and total power are GETs. Unlike MallService, no
 * method here carries the Domain-Name header.
 */
package com.lanletix.ttk.api;

import com.lanletix.lib_http.response.Response;
import com.lanletix.ttk.entity.BaseEntity;
import com.lanletix.ttk.entity.mining.MiningIncome;
import com.lanletix.ttk.entity.mining.MyProductEntity;
import com.lanletix.ttk.entity.mining.ProductEntity;
import com.lanletix.ttk.entity.mining.ProductRecord;
import com.lanletix.ttk.entity.mining.RealNameStatus;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * fetchMyProduct and fetchMyProductDetail call the same path and differ only in their parameters:
 * the list sends status and page, the detail sends proid, and both return a list of
 * MyProductEntity. Retrofit leaves null String arguments out of the request, while an int page is
 * always sent. Keys such as proid, buyid, deal_psw and data[auth_name] must match the server's
 * names exactly. fetchTotalPower returns its payload as a raw String, so any numeric use is left
 * to the caller.
 */
public interface MiningService {

    /**
     * 提交购买商品
     * @param uid
     * @param goodsId
     * @param dealPsw 安全密码
     */
    @FormUrlEncoded
    @POST(MiningURLConfig.URL_MINING_BUY)
    Observable<Response<BaseEntity>> submitBuyProduct(@Field("uid") String uid,
                                                      @Field("proid") String goodsId,
                                                      @Field("deal_psw") String dealPsw);

    /**
     * 获取产品列表
     * @param uid
     * @param page
     */
    @GET(MiningURLConfig.URL_MINING_PRODUCT_LIST)
    Observable<Response<List<ProductEntity>>> fetchProductList(@Query("uid") String uid,
                                                               @Query("page") int page);

    /**
     * 获取收益信息
     * @param uid
     */
    @GET(MiningURLConfig.URL_MINING_INCOME)
    Observable<Response<MiningIncome>> fetchIncome(@Query("uid") String uid);

    /**
     * 获取挖矿记录
     * @param uid
     * @param coinId
     * @param cid
     * @param type
     * @param page
     */
    @GET(MiningURLConfig.URL_MINING_RECORD)
    Observable<Response<List<ProductRecord>>> fetchProductRecord(@Query("uid") String uid,
                                                                 @Query("coin_id") String coinId,
                                                                 @Query("cid") String cid,
                                                                 @Query("type") String type,
                                                                 @Query("page") int page);

    /**
     * 获取我的挖矿
     * @param uid
     * @param status
     * @param page
     */
    @GET(MiningURLConfig.URL_MINING_MY_PRODUCT)
    Observable<Response<List<MyProductEntity>>> fetchMyProduct(@Query("uid") String uid,
                                                               @Query("status") String status,
                                                               @Query("page") int page);

    /**
     * 获取我的产品详情
     * @param uid
     * @param productId
     */
    @GET(MiningURLConfig.URL_MINING_MY_PRODUCT)
    Observable<Response<List<MyProductEntity>>> fetchMyProductDetail(@Query("uid") String uid,
                                                                     @Query("proid") String productId);

    /**
     * 就/复投挖矿
     *
     * @param uid
     * @param buyId 买入的产品索引
     * @param safePassword 安全密码
     */
    @FormUrlEncoded
    @POST(MiningURLConfig.URL_MINING_REPEAT)
    Observable<Response<BaseEntity>> submitRepeat(@Field("uid") String uid,
                                                  @Field("buyid") String buyId,
                                                  @Field("deal_psw") String safePassword);

    /**
     *  停止/启动挖矿
     * @param uid
     * @param buyId //买入的产品索引
     */
    @GET(MiningURLConfig.URL_MINING_SWITCH)
    Observable<Response<BaseEntity>> submitCloseOrOpenProduct(@Query("uid") String uid,
                                                              @Query("buyid") String buyId);

    /**
     * 获取实名认证状态
     * @param uid
     */
    @FormUrlEncoded
    @POST(MiningURLConfig.URL_MINING_REAL_NAME_STATUS)
    Observable<Response<RealNameStatus>> fetchRealNameStatus(@Field("uid") String uid);

    /**
     * 提交实名认证信息
     * @param uid
     * @param realName
     * @param idCard
     * @param idCardType
     * @param idCardFace
     * @param idCardBack
     * @param accessory
     */
    @FormUrlEncoded
    @POST(MiningURLConfig.URL_MINING_REAL_NAME)
    Observable<Response<BaseEntity>> submitRealName(@Field("uid") String uid,
                                                    @Field("data[auth_name]") String realName,
                                                    @Field("data[auth_sn]") String idCard,
                                                    @Field("data[auth_type]") String idCardType,
                                                    @Field("data[auth_sfzzm]") String idCardFace,
                                                    @Field("data[auth_sfzfm]") String idCardBack,
                                                    @Field("data[auth_scsfz]") String accessory);

    /**
     * 返回总算力
     * @param uid
     */
    @GET(MiningURLConfig.URL_MINING_TOTAL_POWER)
    Observable<Response<String>> fetchTotalPower(@Query("uid") String uid);
}
