/*
 * Declares the mall backend's HTTP API as a Retrofit interface. Each method binds one endpoint
 * path from MallURLConfig, its HTTP verb, and its query or form parameters, and returns an RxJava
 * Observable of the shared Response wrapper around a mall entity or list. Every method carries the
 * same Domain-Name header built from MallURLConfig.MALL_DOMAIN_NAME, so all mall calls are tagged
 * alike. Reads mostly use GET with @Query, and submissions use POST with @FormUrlEncoded and
 * @Field. Several state changes, such as deletes, cart adds and favorites, are GETs, and the verb
 * must match the server, so it cannot be swapped freely. List endpoints are paged through an int
 * page parameter.
 */
package com.lanletix.ttk.api;

import com.lanletix.lib_http.response.Response;
import com.lanletix.ttk.entity.BaseEntity;
import com.lanletix.ttk.entity.mall.BankCard;
import com.lanletix.ttk.entity.mall.CommentBean;
import com.lanletix.ttk.entity.mall.FavoriteGoods;
import com.lanletix.ttk.entity.mall.GoodsAddress;
import com.lanletix.ttk.entity.mall.GoodsDetailBean;
import com.lanletix.ttk.entity.mall.GoodsEntity;
import com.lanletix.ttk.entity.mall.Logistics;
import com.lanletix.ttk.entity.mall.MallCategory;
import com.lanletix.ttk.entity.mall.MallHomeEntity;
import com.lanletix.ttk.entity.mall.NearbyShop;
import com.lanletix.ttk.entity.mall.Order;
import com.lanletix.ttk.entity.mall.OrderNumInfo;
import com.lanletix.ttk.entity.mall.PostageEntity;
import com.lanletix.ttk.entity.mall.ReturnGoodsDetail;
import com.lanletix.ttk.entity.mall.Shop;
import com.lanletix.ttk.entity.mall.ShopEntity;
import com.lanletix.ttk.entity.mall.ShoppingCartModel;
import com.lanletix.ttk.entity.mall.SortBanner;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface MallService {

    /**
     * 获取商城首页信息
     */
    @GET(MallURLConfig.URL_MALL_HOME)
    @Headers({"Domain-Name: " + MallURLConfig.MALL_DOMAIN_NAME})
    Observable<Response<MallHomeEntity>> fetchHomeData();

    /**
     * 获取商品列表
     * @param catId
     */
    @GET(MallURLConfig.URL_MALL_GOODS_LIST)
    @Headers({"Domain-Name: " + MallURLConfig.MALL_DOMAIN_NAME})
    Observable<Response<List<GoodsEntity>>> fetchGoodsList(@Query("catid") String catId,
                                                           @Query("keywords") String keyword,
                                                           @Query("order") String order,
                                                           @Query("type") String type,
                                                           @Query("store_id") String storeId,
                                                           @Query("flag_id") String flagId,
                                                           @Query("page") int page);

    /**
     * 获取分类列表
     * @param uid
     * @param pid
     */
    @GET(MallURLConfig.URL_MALL_CATEGORY_LIST)
    @Headers({"Domain-Name: " + MallURLConfig.MALL_DOMAIN_NAME})
    Observable<Response<List<MallCategory>>> fetchCategoryList(@Query("uid") String uid, @Query("pid") String pid);

    /**
     * 获取分类列表Banner
     */
    @GET(MallURLConfig.URL_MALL_CATEGORY_BANNER)
    @Headers({"Domain-Name: " + MallURLConfig.MALL_DOMAIN_NAME})
    Observable<Response<SortBanner>> fetchCategoryBanner();

    /**
     * 获取商品详情
     * @param uid
     * @param goodsId
     */
    @GET(MallURLConfig.URL_MALL_GOODS_DETAIL)
    @Headers({"Domain-Name: " + MallURLConfig.MALL_DOMAIN_NAME})
    Observable<Response<GoodsDetailBean>> fetchGoodsDetail(@Query("uid") String uid, @Query("id") String goodsId);

    /**
     * 获取评论列表
     * @param goodsId
     * @param page
     */
    @GET(MallURLConfig.URL_MALL_COMMENT_LIST)
    @Headers({"Domain-Name: " + MallURLConfig.MALL_DOMAIN_NAME})
    Observable<Response<List<CommentBean>>> fetchCommentList(@Query("id") String goodsId, @Query("page") int page);

    /**
     * 搜索商家
     * @param type
     * @param page
     */
    @GET(MallURLConfig.URL_MALL_SHOP_LIST)
    @Headers({"Domain-Name: " + MallURLConfig.MALL_DOMAIN_NAME})
    Observable<Response<List<ShopEntity>>> fetchShopList(@Query("keywords") String keyword,
                                                         @Query("type") String type,
                                                         @Query("page") int page);

    /**
     * 获取附近商家
     * @param lat
     * @param lng
     */
    @GET(MallURLConfig.URL_MALL_NEARBY_SHOP)
    @Headers({"Domain-Name: " + MallURLConfig.MALL_DOMAIN_NAME})
    Observable<Response<List<NearbyShop>>> fetchNearbyShop(@Query("lat") double lat,
                                                  @Query("lng") double lng);

    /**
     * 获取商家详情
     * @param shopId
     */
    @GET(MallURLConfig.URL_MALL_SHOP_DETAIL)
    @Headers({"Domain-Name: " + MallURLConfig.MALL_DOMAIN_NAME})
    Observable<Response<Shop>> fetchShopDetail(@Query("uid") String uid, @Query("store_id") String shopId);

    /**
     * 获取下单运费
     * @param goods
     */
    @FormUrlEncoded
    @POST(MallURLConfig.URL_MALL_POSTAGE_INFO)
    @Headers({"Domain-Name: " + MallURLConfig.MALL_DOMAIN_NAME})
    Observable<Response<List<PostageEntity>>> fetchPostage(@Field("address_id") String addressId,
                                                           @Field("goods") String goods);

    /**
     * 提交商品订单
     * @param mid
     * @param uid
     * @param cid  商品Id
     * @param num  数量
     * @param spec
     * @param orderId
     * @param payType  支付类型
     * @param shippingCity
     * @param password 支付密码
     */
    @FormUrlEncoded
    @POST(MallURLConfig.URL_MALL_SUBMIT_ORDER)
    @Headers({"Domain-Name: " + MallURLConfig.MALL_DOMAIN_NAME})
    Observable<Response<List<String>>> submitOrder(@Field("mid") String mid,
                                         @Field("uid") String uid,
                                         @Field("cid") String cid,
                                         @Field("num") int num,
                                         @Field("spec") String spec,
                                         @Field("oid") String orderId,
                                         @Field("data[pay_type]") String payType,
                                         @Field("data[shipping_city]") String shippingCity,
                                         @Field("password") String password);

    /**
     * 商品订单确认支付
     * @param uid
     * @param oid
     * @param password
     */
    @FormUrlEncoded
    @POST(MallURLConfig.URL_MALL_PAY_ORDER)
    @Headers({"Domain-Name: " + MallURLConfig.MALL_DOMAIN_NAME})
    Observable<Response<BaseEntity>> submitPayOrder(@Field("uid") String uid, @Field("oid") String oid,
                                                    @Field("password") String password);


    /**
     * 获取全部订单
     * @param uid
     */
    @GET(MallURLConfig.URL_MALL_ORDER_LIST)
    @Headers({"Domain-Name: " + MallURLConfig.MALL_DOMAIN_NAME})
    Observable<Response<List<Order>>> fetchOrderList(@Query("uid") String uid,
                                                     @Query("page") int page,
                                                     @Query("status") String status);


    /**
     * 取消订单 / 确认收货
     * @param uid 用户ID
     * @param oid 订单ID
     * @param type 操作类型
     */
    @GET(MallURLConfig.URL_MALL_OPERATE_ORDER)
    @Headers({"Domain-Name: " + MallURLConfig.MALL_DOMAIN_NAME})
    Observable<Response<BaseEntity>> submitOperateOrder(@Query("uid") String uid,
                                                        @Query("id") String oid,
                                                        @Query("type") int type);

    /**
     * 获取全部收货地址
     * @param uid
     */
    @GET(MallURLConfig.URL_MALL_ADDRESS_LIST)
    @Headers({"Domain-Name: " + MallURLConfig.MALL_DOMAIN_NAME})
    Observable<Response<List<GoodsAddress>>> fetchAddressList(@Query("uid") String uid);

    /**
     * 添加/修改收货地址
     * @param uid
     * @param userId
     * @param name  联系人姓名
     * @param phone  联系人电话
     * @param province  省
     * @param city    市
     * @param district  区
     * @param detailedAddress  详细地址
     * @param isDefault  是否为默认地址
     */
    @FormUrlEncoded
    @POST(MallURLConfig.URL_MALL_UPDATE_ADDRESS)
    @Headers({"Domain-Name: " + MallURLConfig.MALL_DOMAIN_NAME})
    Observable<Response<BaseEntity>> updateAddress(@Field("data[uid]") String uid,
                                           @Field("data[id]") String userId,
                                           @Field("data[name]") String name,
                                           @Field("data[phone]") String phone,
                                           @Field("data[province]") String province,
                                           @Field("data[city]") String city,
                                           @Field("data[district]") String district,
                                           @Field("data[address]") String detailedAddress,
                                           @Field("data[default]") String isDefault);

    /**
     * 删除收货地址
     * @param uid
     * @param addressId
     */
    @GET(MallURLConfig.URL_MALL_DELETE_ADDRESS)
    @Headers({"Domain-Name: " + MallURLConfig.MALL_DOMAIN_NAME})
    Observable<Response<BaseEntity>> deleteAddress(@Query("uid") String uid, @Query("id") String addressId);


    /**
     * 获取全部银行卡
     * @param uid
     */
    @GET(MallURLConfig.URL_MALL_BANK_CARD_LIST)
    @Headers({"Domain-Name: " + MallURLConfig.MALL_DOMAIN_NAME})
    Observable<Response<List<BankCard>>> fetchBankCardList(@Query("uid") String uid);

    /**
     * 添加银行卡
     * @param uid
     * @param name
     * @param bankName
     * @param bankCardNum
     * @param openAddress
     */
    @FormUrlEncoded
    @POST(MallURLConfig.URL_MALL_ADD_BANK_CARD)
    @Headers({"Domain-Name: " + MallURLConfig.MALL_DOMAIN_NAME})
    Observable<Response<BaseEntity>> submitBankCard(@Field("uid") String uid,
                                                    @Field("name") String name,
                                                    @Field("bank_name") String bankName,
                                                    @Field("bank_num") String bankCardNum,
                                                    @Field("bank_address") String openAddress);

    /**
     * 删除银行卡
     * @param uid
     * @param bankId
     */
    @GET(MallURLConfig.URL_MALL_DELETE_BANK_CARD)
    @Headers({"Domain-Name: " + MallURLConfig.MALL_DOMAIN_NAME})
    Observable<Response<BaseEntity>> deleteBankCard(@Query("uid") String uid,
                                                    @Query("id") String bankId);

    /**
     * 获取订单详情
     * @param uid
     * @param oid
     */
    @GET(MallURLConfig.URL_MALL_ORDER_DETAIL)
    @Headers({"Domain-Name: " + MallURLConfig.MALL_DOMAIN_NAME})
    Observable<Response<Order>> fetchOrderDetail(@Query("uid") String uid, @Query("id") String oid);

    /**
     * 获取订单数量信息
     * @param uid
     */
    @GET(MallURLConfig.URL_MALL_ORDER_NUM_INFO)
    @Headers({"Domain-Name: " + MallURLConfig.MALL_DOMAIN_NAME})
    Observable<Response<OrderNumInfo>> fetchOrderNumInfo(@Query("uid") String uid);

    /**
     * 获取退货商品详情
     * @param uid
     * @param oid
     * @param gid
     */
    @GET(MallURLConfig.URL_MALL_RETURN_GOODS_DETAIL)
    @Headers({"Domain-Name: " + MallURLConfig.MALL_DOMAIN_NAME})
    Observable<Response<ReturnGoodsDetail>> fetchReturnGoodsDetail(@Query("uid") String uid,
                                                                   @Query("oid") String oid,
                                                                   @Query("gid") String gid);

    /**
     * 提交退货申请
     * @param uid
     * @param oid
     * @param gid
     * @param reason
     * @param images
     * @param expressCompany
     * @param expressNum
     * @param expressImgUrl
     */
    @FormUrlEncoded
    @POST(MallURLConfig.URL_MALL_APPLY_RETURN)
    @Headers({"Domain-Name: " + MallURLConfig.MALL_DOMAIN_NAME})
    Observable<Response<BaseEntity>> submitApplyReturn(@Field("uid") String uid,
                                                       @Field("oid") String oid,
                                                       @Field("id") String gid,
                                                       @Field("reason") String reason,
                                                       @Field("img_url") String images,
                                                       @Field("express_company") String expressCompany,
                                                       @Field("express_no") String expressNum,
                                                       @Field("express_img_url") String expressImgUrl);


    /**
     * 评论订单
     * @param uid
     * @param orderId
     * @param commentJsonArrayStr
     */
    @FormUrlEncoded
    @POST(MallURLConfig.URL_MALL_SUBMIT_COMMENT)
    @Headers({"Domain-Name: " + MallURLConfig.MALL_DOMAIN_NAME})
    Observable<Response<BaseEntity>> submitComment(@Field("uid") String uid,
                                                    @Field("orderID") String orderId,
                                                    @Field("content") String commentJsonArrayStr);

    /**
     * 获取物流信息
     * @param expId
     */
    @GET(MallURLConfig.URL_MALL_LOGISTICS_INFO)
    @Headers({"Domain-Name: " + MallURLConfig.MALL_DOMAIN_NAME})
    Observable<Response<Logistics>> fetchOrderLogistics(@Query("id") String expId);

    /**
     * 商品收藏/取消收藏操作
     * @param uid 用户ID
     * @param goodId 商品ID
     * @param opt
     */
    @GET(MallURLConfig.URL_MALL_COLLECT_GOODS)
    @Headers({"Domain-Name: " + MallURLConfig.MALL_DOMAIN_NAME})
    Observable<Response<BaseEntity>> submitCollectGoods(@Query("uid") String uid, @Query("id") String goodId,
                                                       @Query("delete") String opt);

    /**
     * 商家收藏/取消收藏操作
     * @param uid 用户ID
     * @param shopId 商家ID
     */
    @GET(MallURLConfig.URL_MALL_COLLECT_SHOP)
    @Headers({"Domain-Name: " + MallURLConfig.MALL_DOMAIN_NAME})
    Observable<Response<BaseEntity>> submitCollectShop(@Query("uid") String uid, @Query("sid") String shopId);

    /**
     * 获取我的收藏商品列表
     * @param uid
     * @param page
     */
    @GET(MallURLConfig.URL_MALL_COLLECT_GOODS_LIST)
    @Headers({"Domain-Name: " + MallURLConfig.MALL_DOMAIN_NAME})
    Observable<Response<List<FavoriteGoods>>> fetchCollectGoodsList(@Query("uid") String uid,
                                                                    @Query("page") int page);

    /**
     * 获取商家收藏列表
     * @param uid
     * @param page
     */
    @GET(MallURLConfig.URL_MALL_COLLECT_SHOP_LIST)
    @Headers({"Domain-Name: " + MallURLConfig.MALL_DOMAIN_NAME})
    Observable<Response<List<ShopEntity>>> fetchCollectShop(@Query("uid") String uid, @Query("page") int page);

    /**
     * 加入购物车
     * @param uid
     * @param goodsId
     * @param shopId
     * @param num
     * @param spec
     */
    @GET(MallURLConfig.URL_MALL_ADD_INTO_SHOPPING_CART)
    @Headers({"Domain-Name: " + MallURLConfig.MALL_DOMAIN_NAME})
    Observable<Response<BaseEntity>> addIntoShoppingCart(@Query("uid") String uid,
                                                         @Query("cid") String goodsId,
                                                         @Query("mid") String shopId,
                                                         @Query("num") int num,
                                                         @Query("spec") String spec);

    /**
     * 获取购物车列表
     * @param uid
     */
    @GET(MallURLConfig.URL_MALL_SHOPPING_CART_LIST)
    @Headers({"Domain-Name: " + MallURLConfig.MALL_DOMAIN_NAME})
    Observable<Response<ShoppingCartModel>> fetchShoppingCart(@Query("uid") String uid);

    /**
     * 更新购物车商品数量
     * @param uid
     * @param goodId
     * @param num
     */
    @FormUrlEncoded
    @POST(MallURLConfig.URL_MALL_UPDATE_SHOPPING_CART)
    @Headers({"Domain-Name: " + MallURLConfig.MALL_DOMAIN_NAME})
    Observable<Response<BaseEntity>> updateShoppingCart(@Field("uid") String uid,
                                                        @Field("id") String goodId,
                                                        @Field("num") int num);

    /**
     * 删除购物车
     * @param uid
     * @param goodId
     */
    @GET(MallURLConfig.URL_MALL_DELETE_SHOPPING_CART)
    @Headers({"Domain-Name: " + MallURLConfig.MALL_DOMAIN_NAME})
    Observable<Response<BaseEntity>> deleteShoppingCart(@Query("uid") String uid,
                                                    @Query("ids") String goodId);
}
