/*
 * Collects server path constants. Every path routes through index.php using the s, c and m query
 * parameters. URL_* values are relative paths that Retrofit resolves against BASE_URL. PAGE_WEB_*
 * values already include BASE_URL and are complete page addresses. Some of them end in an open
 * query parameter, such as id= or invite_code=, to which the caller appends a value.
 */
package com.lanletix.ttk.api;

/**
 * BASE_URL and every path are final String literals, so each PAGE_WEB_* concatenation is a
 * compile-time constant. That constant is inlined into every class that reads it, so those classes
 * must be recompiled after a change here.
 */
public class BaseURLConfig {
    public static final String AUTH = "";
    /**
     * Retrofit rejects a base URL that does not end in a slash. The relative URL_* paths start
     * without one, so they resolve beneath it, and the PAGE_WEB_* strings rely on the same
     * trailing slash when they are concatenated.
     */
    public static final String BASE_URL = "https://203.0.113.10/";


    /**
     * 发送短信
     */
    public static final String URL_SEND_SMS = "index.php?s=sms&c=api&m=send";

    /**
     * 注册
     */
    public static final String URL_REGISTER = "index.php?s=member&c=register&m=index";

    /**
     * 登录
     */
    public static final String URL_LOGIN = "index.php?s=appapi&c=api&m=login";

    /**
     * 获取广告列表
     */
    public static final String URL_BANNER = "index.php?s=appapi&c=api&m=getAppBanner";

    /**
     * 获取公告列表
     */
    public static final String URL_BULLETIN_LIST = "index.php?s=news&c=api&m=news";

    /**
     * 获取联系客服
     */
    public static final String URL_CUSTOM_SERVICE = "index.php?s=wallet&c=tTK&m=getLxwm";

    /**
     * 获取发现模块banner
     */
    public static final String URL_DISCOVER_BANNER = "index.php?s=faxian&c=api&m=findBanner";
    /**
     * 获取发现列表
     */
    public static final String URL_DISCOVER_LIST = "index.php?s=faxian&c=api&m=findList";
    /**
     * 获取内容列表
     */
    public static final String URL_DISCOVER_CONTENT_LIST = "index.php?s=faxian&c=api&m=findContent";

    /**
     * 获取币种列表
     */
    public static final String URL_COIN_LIST = "index.php?s=wallet&c=api&m=getCoinList";

    /**
     * 获取详细的用户信息
     */
    public static final String URL_USER_INFO = "index.php?s=appapi&c=api&m=memberInfo";

    /**
     * 获取钱包信息
     */
    public static final String URL_WALLET_INFO = "index.php?s=wallet&c=api&m=mywalletinfo";

    /**
     * 修改昵称
     */
    public static final String URL_UPDATE_NICK = "index.php?s=appapi&c=api&m=editName";

    /**
     * 获取平台币收益
     */
    public static final String URL_CONTRIBUTION_RECORD = "index.php?s=wallet&c=tTK&m=getContribution";

    /**
     * 修改登录密码
     */
    public static final String URL_UPDATE_PASSWORD = "index.php?s=appapi&c=api&m=editpassword";

    /**
     * 修改资金密码
     */
    public static final String URL_UPDATE_SAFE_PASSWORD = "index.php?s=wallet&c=api&m=editdealpsw";

    /**
     * 获取私钥
     */
    public static final String URL_GET_PRIVATE_KEY = "index.php?s=wallet&c=api&m=exportPrivateKey";

    /**
     * Path used by BaseService.verifyWords, which checks the submitted mnemonic words for a user.
     */
    public static final String URL_BACKUP_WORD = "index.php?s=wallet&c=api&m=checkword";

    /**
     * 获取邀请图
     */
    public static final String URL_INVITE_BANNER = "index.php?s=wallet&c=tTK&m=getyqymt";

    /**
     * 分享注册的URL地址
     */
    public static final String PAGE_WEB_REGISTER = BASE_URL + "index.php?s=appapi&c=share&m=sharereg&invite_code=";

    /**
     * 获取行情
     */
    public static final String URL_QUOTES = "index.php?s=wallet&c=api&m=getQuotations";

    /**
     * 获取团队信息
     */
    public static final String URL_GROUP_MEMBER = "index.php?s=wallet&c=invite&m=getMyzt";

    /**
     * 获取支付密码状态
     */
    public static final String URL_PAY_PASSWORD_STATUS = "index.php?s=wallet&c=api&m=getDealPswStatus";

    /**
     * 上传图片
     */
    public static final String URL_UPLOAD_IMAGE = "index.php?s=appapi&c=api&m=upload";
    /**
     * 修改头像
     */
    public static final String URL_UPDATE_AVATAR = "index.php?s=appapi&c=api&m=update_avatar";

    /**
     * Path used by BaseService.forgetPassword, which sets a new login password from the phone
     * number, SMS code and private key.
     */
    public static final String URL_FORGET_PASSWORD = "index.php?s=appapi&c=api&m=forgetPassword";

    /**
     * Path used by BaseService.forgetSafePassword, which sets a new fund password for a user ID.
     */
    public static final String URL_FORGET_SAFE_PASSWORD = "index.php?s=wallet&c=api&m=forgetDealPsw";

    /**
     * 用户协议
     */
    public static final String PAGE_WEB_AGREEMENT = BASE_URL + "index.php?s=news&c=api&m=serviceAgreement";

    /**
     * 隐私政策
     */
    public static final String PAGE_WEB_POLICY = BASE_URL + "index.php?s=news&c=api&m=privacyPolicy";

    /**
     * 公告详情的URL
     */
    public static final String PAGE_WEB_BULLETIN_DETAIL = BASE_URL + "index.php?s=news&c=api&m=newsShow&id=";

    /**
     * 联系客服
     */
    public static final String PAGE_WEB_CUSTOMER_SERVICE = BASE_URL + "index.php?s=news&c=api&m=contactCustomerService";


}
