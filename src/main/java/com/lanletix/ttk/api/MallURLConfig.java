/*
 * Holds the mall endpoint paths as string constants that MallService annotations reference, along
 * with the base address and the tag used in the Domain-Name header. Each path is the AUTH prefix
 * followed by an index.php query string with s, c and m parameters. MiningURLConfig builds its own
 * paths from the same AUTH prefix, so the two classes share one place to change it.
 */
package com.lanletix.ttk.api;

public class MallURLConfig {

    //商城域
    public static final String MALL_BASE_URL ="https://203.0.113.10/";

    /**
     * Value placed after "Domain-Name: " in the header on every MallService method. The header
     * text is assembled at compile time, so changing this string changes the header that every
     * mall request sends, and anything that matches on that header must use the same value.
     */
    public static final String MALL_DOMAIN_NAME = "MALL_DOMAIN_NAME";
    /**
     * Prefix concatenated in front of every mall path here and every mining path in
     * MiningURLConfig, so one edit moves all endpoints together. It must stay a compile-time
     * constant, because the Retrofit annotations that use those paths require constant
     * expressions.
     */
    public static final String AUTH = "";

    /**
     *******************************************************| 商城接口
     */
    /**
     * GET 获取商城首页信息
     */
    public static final String URL_MALL_HOME = AUTH + "index.php?s=mall&c=api&m=getHome";

    /**
     * GET 获取商品列表
     */
    public static final String URL_MALL_GOODS_LIST = AUTH + "index.php?s=mall&c=api&m=getGoodsList";

    /**
     * GET 获取分类列表
     */
    public static final String URL_MALL_CATEGORY_LIST = AUTH + "index.php?s=mall&c=api&m=getCategory";

    /**
     * GET 获取分类列表Banner
     */
    public static final String URL_MALL_CATEGORY_BANNER = AUTH + "index.php?s=mall&c=api&m=categoryBanner";

    /**
     * GET 获取商品详情
     */
    public static final String URL_MALL_GOODS_DETAIL = AUTH + "index.php?s=mall&c=api&m=getGoodsDetail";

    /**
     * GET 获取评论列表
     */
    public static final String URL_MALL_COMMENT_LIST = AUTH + "index.php?s=mall&c=api&m=getGoodsComment";

    /**
     * GET 搜索商家
     */
    public static final String URL_MALL_SHOP_LIST = AUTH + "index.php?s=mall&c=api&m=getGoodsList";

    /**
     * GET 获取商家详情
     */
    public static final String URL_MALL_SHOP_DETAIL = AUTH + "index.php?s=mall&c=api&m=storeHome";

    /**
     * GET 获取附近商家
     */
    public static final String URL_MALL_NEARBY_SHOP = AUTH + "index.php?s=mall&c=api&m=StoreList";

    /**
     * POST 获取下单运费
     */
    public static final String URL_MALL_POSTAGE_INFO = AUTH + "index.php?s=order&c=api&m=calFreight";

    /**
     * POST 提交商品订单
     */
    public static final String URL_MALL_SUBMIT_ORDER = AUTH + "index.php?s=order&c=api&m=submitOrder";

    /**
     * POST 商品订单确认支付
     */
    public static final String URL_MALL_PAY_ORDER = AUTH +"index.php?s=order&c=api&m=payment";

    /**
     * GET 获得全部订单
     */
    public static final String URL_MALL_ORDER_LIST = AUTH + "index.php?s=order&c=api&m=getAllOrder";

    /**
     * GET 取消订单
     * GET 确认收货
     */
    public static final String URL_MALL_OPERATE_ORDER = AUTH + "index.php?s=order&c=api&m=operateOrder";

    /**
     * GET 获得所有收货地址
     */
    public static final String URL_MALL_ADDRESS_LIST = AUTH + "index.php?s=order&c=api&m=getAddressList";

    /**
     * POST 添加/修改收货地址
     */
    public static final String URL_MALL_UPDATE_ADDRESS  = AUTH + "index.php?s=order&c=api&m=updateAddress";

    /**
     * GET 删除收货地址
     */
    public static final String URL_MALL_DELETE_ADDRESS  = AUTH + "index.php?s=order&c=api&m=deleteAddress";

    /**
     * GET 获得所有银行卡
     */
    public static final String URL_MALL_BANK_CARD_LIST = AUTH + "index.php?s=order&c=api&m=getBankList";

    /**
     * POST 添加银行卡
     */
    public static final String URL_MALL_ADD_BANK_CARD = AUTH + "index.php?s=order&c=api&m=addBankCard";

    /**
     * GET 删除银行卡
     */
    public static final String URL_MALL_DELETE_BANK_CARD = AUTH + "index.php?s=order&c=api&m=deleteBankCard";

    /**
     * GET 获取订单详情
     */
    public static final String URL_MALL_ORDER_DETAIL = AUTH + "index.php?s=order&c=api&m=getOrderDetail";

    /**
     * GET 获取各种订单数量
     */
    public static final String URL_MALL_ORDER_NUM_INFO = AUTH + "index.php?s=order&c=api&m=orderStatusNums";

    /**
     * GET 退货商品详情
     */
    public static final String URL_MALL_RETURN_GOODS_DETAIL = AUTH + "index.php?s=order&c=api&m=returnDetail";

    /**
     * POST 提交退货申请
     */
    public static final String URL_MALL_APPLY_RETURN = AUTH + "index.php?s=order&c=api&m=applyReturn";

    /**
     * POST 评论订单
     */
    public static final String URL_MALL_SUBMIT_COMMENT  = AUTH + "index.php?s=mall&c=api&m=submitComment";

    /**
     * GET 获取物流信息
     */
    public static final String URL_MALL_LOGISTICS_INFO = AUTH + "index.php?s=order&c=api&m=express";

    /**
     * GET 商品收藏操作
     */
    public static final String URL_MALL_COLLECT_GOODS  = AUTH + "index.php?s=mall&c=api&m=favorite";

    /**
     * GET 商家收藏操作
     */
    public static final String URL_MALL_COLLECT_SHOP = AUTH + "index.php?s=mall&c=api&m=favorStore";

    /**
     * GET 申请成为商家
     */
    public static final String URL_MALL_APPLICATION_FOR_BUSINESS = AUTH + "index.php?s=mall&c=api&m=applyStore";

    /**
     * GET 申请商家状态
     */
    public static final String URL_MALL_APPLY_STATUS = AUTH + "index.php?s=mall&c=api&m=storeApplicationStatus";

    /**
     * GET 获得全部收藏的商品
     */
    public static final String URL_MALL_COLLECT_GOODS_LIST = AUTH + "index.php?s=mall&c=api&m=getFavorite";

    /**
     * GET 获得商家收藏列表
     */
    public static final String URL_MALL_COLLECT_SHOP_LIST = AUTH + "index.php?s=mall&c=api&m=getFavoriteStore";

    /**
     * GET 加入购物车
     */
    public static final String URL_MALL_ADD_INTO_SHOPPING_CART = AUTH + "index.php?s=order&c=api&m=addCart";

    /**
     * GET 获取购物车列表
     */
    public static final String URL_MALL_SHOPPING_CART_LIST = AUTH + "index.php?s=order&c=api&m=getCarts";

    /**
     * POST 更新购物车商品数量
     */
    public static final String URL_MALL_UPDATE_SHOPPING_CART = AUTH + "index.php?s=order&c=api&m=updateCartNum";

    /**
     * GET 删除购物车
     */
    public static final String URL_MALL_DELETE_SHOPPING_CART  = AUTH + "index.php?s=order&c=api&m=deleteCartAll";

    /**
     * GET 获取公告列表
     */
    public static final String URL_MALL_BULLETIN_LIST  = AUTH + "index.php?s=news&c=api&m=news";

    /**
     * GET 获取信箱列表
     */
    public static final String URL_MALL_MESSAGE_LIST  = AUTH + "index.php?s=mall&c=api&m=notice";

    /**
     * GET 获取未读信息数量
     */
    public static final String URL_MALL_MESSAGE_NUM  = AUTH + "index.php?s=mall&c=api&m=getNonReadNoticeNum";

    /**
     * GET 修改密码
     */
    public static final String URL_MALL_UPDATE_PASSWORD  = AUTH + "index.php?s=appapi&c=api&m=editpassword";

    /**
     * GET 安全密码状态
     */
    public static final String URL_MALL_PAY_PASSWORD_STATUS  = AUTH + "index.php?s=wallet&c=api&m=getDealPswStatus";

    /**
     * GET 忘记安全密码
     */
    public static final String URL_MALL_FORGET_SAFE_PASSWORD  = AUTH + "index.php?s=wallet&c=api&m=forgetDealPsw";

    /**
     * GET 修改安全密码
     */
    public static final String URL_MALL_UPDATE_SAFE_PASSWORD  = AUTH + "index.php?s=wallet&c=api&m=editdealpsw";

}
