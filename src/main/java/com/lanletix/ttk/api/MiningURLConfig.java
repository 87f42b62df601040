/*
 * Holds the mining endpoint paths that MiningService uses. Each one is built by prefixing
 * MallURLConfig.AUTH to an index.php query string, so the shared prefix is controlled from
 * MallURLConfig.
 */
package com.lanletix.ttk.api;

public class MiningURLConfig {

    /**
     * GET 获取产品列表
     */
    public static final String URL_MINING_PRODUCT_LIST = MallURLConfig.AUTH + "index.php?s=wallet&c=product&m=getProduct";

    /**
     * 挖矿首页
     * GET 获取收益信息
     */
    public static final String URL_MINING_INCOME = MallURLConfig.AUTH + "index.php?s=wallet&c=product&m=getFinancialInfo";

    /**
     * GET 获取挖矿记录
     */
    public static final String URL_MINING_RECORD = MallURLConfig.AUTH + "index.php?s=wallet&c=financial&m=getTransactionDetails";

    /**
     * GET 获取我的产品详情
     * GET 获取我的产品列表
     */
    public static final String URL_MINING_MY_PRODUCT = MallURLConfig.AUTH + "index.php?s=wallet&c=product&m=getProductBuyLog";

    /**
     * POST 提交购买矿机
     */
    public static final String URL_MINING_BUY = MallURLConfig.AUTH + "index.php?s=wallet&c=product&m=buyProduct";

    /**
     * GET 提交复投
     */
    public static final String URL_MINING_REPEAT = MallURLConfig.AUTH + "index.php?s=wallet&c=tTK&m=reProduct";

    /**
     * GET 挖矿开启/停止挖矿
     */
    public static final String URL_MINING_SWITCH = MallURLConfig.AUTH + "index.php?s=wallet&c=tTK&m=setIsoff";

    /**
     * POST 获取实名认证状态
     */
    public static final String URL_MINING_REAL_NAME_STATUS = MallURLConfig.AUTH + "index.php?s=auth&c=api&m=getAuthStatus";

    /**
     * POST 提交实名认证信息
     */
    public static final String URL_MINING_REAL_NAME  = MallURLConfig.AUTH + "index.php?s=auth&c=api&m=submitApply";

    /**
     * GET 挖矿我的矿机总算力
     */
    public static final String URL_MINING_TOTAL_POWER = MallURLConfig.AUTH + "index.php?s=wallet&c=tTK&m=getMysl";

}
