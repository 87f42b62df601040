/*
 * Shows one mall product, whose id arrives in the launch bundle under "id", and lets the user pick
 * a quantity and property, add the product to the cart or go to order confirmation. Each onStart
 * asks GoodsPresenter for the product and CommentListPresenter for page 1 of comments. The
 * presenters call back into bindGoodsInfo and bindGoodsComment, which fill the banner, the price
 * and stock texts, the HTML description WebView and one comment preview. The GoodsNumPicker dialog
 * reports choices through onNumChecked, which writes quantity and property into the shared mGoods
 * bean. The buy flow and the cart request later read those values back from mGoods.
 */
package com.lanletix.ttk.mvp.mall.goods.view;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.request.RequestOptions;
import com.lanletix.ttk.tools.DateTimeTool;
import com.lanletix.common.tool.DimensionTool;
import com.lanletix.common.view.CircleImageView;
import com.lanletix.lib_banner.Banner;
import com.lanletix.lib_banner.Transformer;
import com.lanletix.ttk.R;
import com.lanletix.ttk.base.BaseActivity;
import com.lanletix.ttk.entity.mall.CommentBean;
import com.lanletix.ttk.entity.mall.ConfirmOrderEntity;
import com.lanletix.ttk.entity.mall.GoodsDetailBean;
import com.lanletix.ttk.mvp.mall.goods.contract.CommentListContract;
import com.lanletix.ttk.mvp.mall.goods.contract.GoodsContract;
import com.lanletix.ttk.mvp.mall.goods.presenter.CommentListPresenter;
import com.lanletix.ttk.mvp.mall.goods.presenter.GoodsPresenter;
import com.lanletix.ttk.mvp.mall.order.view.ConfirmOrderActivity;
import com.lanletix.ttk.tools.GlideLoadUtils;
import com.lanletix.ttk.tools.NumberUtil;
import com.lanletix.ttk.tools.StringTools;
import com.lanletix.ttk.tools.imageloader.BannerImageLoader;
import com.lanletix.ttk.widget.NoScrollWebView;
import com.lanletix.ttk.widget.dialog.goodsnumpicker.GoodsNumPicker;

import java.util.ArrayList;
import java.util.List;

public class GoodsDetailActivity
        extends BaseActivity implements GoodsContract.View, CommentListContract.View, GoodsNumPicker.OnNumCheckedListener {

    @BindView(R.id.banner_view)
    Banner mBannerView;
    @BindView(R.id.price_text_view)
    TextView mPriceTextView;
    @BindView(R.id.title_text_view)
    TextView mTitleTextView;
    @BindView(R.id.postage_text_view)
    TextView mPostageTextView;
    @BindView(R.id.sales_volume_text_view)
    TextView mSalesVolumeTextView;
    @BindView(R.id.num_text_view)
    TextView mNumTextView;
    @BindView(R.id.num_checked_text_view)
    TextView mNumCheckedTextView;
    @BindView(R.id.comment_item_container)
    ConstraintLayout mCommentItemContainer;

    @BindView(R.id.web_view)
    NoScrollWebView mWebView;

    @BindView(R.id.comment_container)
    RelativeLayout mCommentTitleContainer;
    @BindView(R.id.comment_circle_image_view)
    CircleImageView commentCircleImageView;
    @BindView(R.id.comment_tv_name)
    TextView commentTvName;
    @BindView(R.id.comment_rating_bar)
    RatingBar commentRatingBar;
    @BindView(R.id.comment_tv_time)
    TextView commentTvTime;
    @BindView(R.id.comment_tv_content)
    TextView commentTvContent;

    /**
     * Both presenters are created lazily in requestData and released with dropView in onDestroy.
     */
    GoodsContract.Presenter mPresenter;
    CommentListContract.Presenter mCommentPresenter;

    /**
     * Stays null until the presenter delivers a product, and is reset to null if it delivers null;
     * the buy button and openConfirmOrderActivity do nothing while it is null.
     */
    GoodsDetailBean mGoods;
    String mGoodsID;

    /**
     * Collects every comment page received; the preview itself only uses the page just delivered.
     */
    ArrayList<CommentBean> mCommentList = new ArrayList<>();
    int mDp2px8;
    int mScreenWidth;
    GoodsNumPicker mNumCheckPop;

    /**
     * Puts the id under the same "id" key that handleIntent reads back.
     */
    public static void openProductDetail(Context context, String goodsId) {
        Intent intent = new Intent(context, GoodsDetailActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("id", goodsId);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    @Override
    protected void onCreateViewAfter(Bundle savedInstanceState) {
        super.onCreateViewAfter(savedInstanceState);
        setNavigationCenter(getString(R.string.product_details), getResources().getColor(R.color.color070707));
        initView();
    }

    private void initView() {
        mDp2px8 = DimensionTool.dp2px(this, 8);
        mScreenWidth = DimensionTool.getScreenWidth(this);
        setupBannerStyle();
    }

    /**
     * A bundle without "id" gives an empty id, while a null bundle leaves mGoodsID null; either
     * value is still sent to the presenters.
     */
    @Override
    protected void handleIntent(Bundle bundle) {
        super.handleIntent(bundle);
        if (bundle != null) {
            mGoodsID = bundle.getString("id", "");
        }
    }

    /**
     * 轮播图高度与屏幕宽度相同
     */
    private void setupBannerStyle() {
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Width is MATCH_PARENT, so using the screen width as the height gives a square banner on
        // a full-width layout.
        params.height = mScreenWidth;
        mBannerView.setLayoutParams(params);
        mBannerView.setBannerStyle(Banner.NUM_INDICATOR);
        mBannerView.setImageLoader(new BannerImageLoader());
        mBannerView.setBannerAnimation(Transformer.Default);
        mBannerView.isAutoPlay(true);
        // Auto-play advances one slide every 3000 ms.
        mBannerView.setDelayTime(3000);
        mBannerView.setIndicatorGravity(Banner.RIGHT);
    }

    /**
     * Runs on every return to the foreground, so coming back from order confirmation or the
     * comment list refetches the product and comments.
     */
    @Override
    protected void onStart() {
        super.onStart();
        requestData();
    }

    /**
     * Presenters are kept across onStart calls, so only the fetches repeat; comments always start
     * at page 1.
     */
    private void requestData() {

        if (mPresenter == null) {
            mPresenter = new GoodsPresenter(this);
        }

        if (mCommentPresenter == null) {
            mCommentPresenter = new CommentListPresenter(this);
        }

        mPresenter.fetchGoodsInfo(mGoodsID);
// 请求评论列表
        mCommentPresenter.fetchGoodsComment(mGoodsID, 1);
    }

    @Override
    protected void onPause() {
        // Auto-play is paused while the activity is not in front and restarted in onResume, so the
        // two calls stay paired.
        mBannerView.stopAutoPlay();
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        mBannerView.startAutoPlay();
    }

    @Override
    public void bindGoodsInfo(GoodsDetailBean goodsDetailBean) {

        // Assigned before the null check, so a null result also clears the product the buy flow
        // would use.
        mGoods = goodsDetailBean;
        if (mGoods != null) {
// 设置轮播图数据
            bindBannerData(mGoods.getThumb());
// 绑定商品信息
            bindGoodsInfoData(mGoods);
// 绑定商品详情数据
            bindGoodsDetail(mGoods.getContent());
        }
    }

    /**
     * Null and empty content both become "", which gives an empty HTML body.
     */
    private void bindGoodsDetail(String content) {
        setupGoodsDetailHtml(TextUtils.isEmpty(content) ? "" : content);
    }

    @Override
    public void bindGoodsComment(List<CommentBean> commentBeanList) {
        // Null input is treated as an empty page, so the else branch below hides the preview.
        if (mCommentList == null) {
            mCommentList = new ArrayList<>();
        }
        if (commentBeanList == null) {
            commentBeanList = new ArrayList<>();
        }

        mCommentList.addAll(commentBeanList);

        // Only the first comment of the page is displayed. An empty or null page hides the comment
        // item, and a later page with comments shows it again.
        if (commentBeanList.size() > 0 && commentBeanList != null) {
            mCommentItemContainer.setVisibility(View.VISIBLE);
            commentTvName.setText(StringTools.phoneNumberFormat(commentBeanList.get(0).getAuthor()));
            // The input time string is parsed as a long before formatting; a non-numeric value
            // throws NumberFormatException.
            String formatDate = DateTimeTool.getYYYYMMDDHHMMSS(Long.parseLong(commentBeanList.get(0).getInputtime()));
            commentTvTime.setText(formatDate);
            commentTvContent.setText(commentBeanList.get(0).getContent());
            commentRatingBar.setRating(commentBeanList.get(0).getSort1());

            RequestOptions requestOptions = new RequestOptions();
            // The default avatar is shown when the comment avatar fails to load.
            requestOptions.error(R.drawable.image_avatar_def);
            GlideLoadUtils.getInstance().glideLoad(this, commentBeanList.get(0).getAvatar(), commentCircleImageView, requestOptions);
        } else {
            mCommentItemContainer.setVisibility(View.GONE);
        }

    }

    @Override
    public void onCollectSuccess() {
    }

    @Override
    public void onPutIntoShoppingCartSuccess() {
        showToast(getString(R.string.add_shopping_cart_successfully));
    }

    /**
     * The thumb list is copied into a new list, so null and empty both update the banner with no
     * images. start() must follow update() for the new images to take effect.
     */
    private void bindBannerData(List<String> thumb) {
        List<String> data = new ArrayList<>();
        if (thumb != null && thumb.size() > 0) {
            for (String str : thumb) {
                data.add(str);
            }
        }
        mBannerView.update(data);
        mBannerView.start();
    }

    private void bindGoodsInfoData(GoodsDetailBean goodsDetailBean) {

        if (goodsDetailBean != null) {

            // The order price goes through formatRMB, is parsed to a double, and is passed through
            // formatRMB again for display.
            double price = Double.parseDouble(NumberUtil.formatRMB(goodsDetailBean.getOrder_price()));
            mPriceTextView.setText(NumberUtil.formatRMB(price));
            mTitleTextView.setText(goodsDetailBean.getTitle());
            mPostageTextView.setText(getString(R.string.postage) + ": " + NumberUtil.formatRMB(goodsDetailBean.getOrder_shipping()) +
                    getString(R.string.mall_unit));
            mSalesVolumeTextView.setText(String.format(getString(R.string.sales_volume_), goodsDetailBean.getOrder_volume()));
            mNumTextView.setText(String.format(getString(R.string.in_stock), goodsDetailBean.getOrder_quantity()));
            // Clears any earlier selection text, since a refetch starts with no quantity shown.
            mNumCheckedTextView.setText("");

            // The picker is built only on the first product delivery. Later refetches update
            // mGoods but do not call setGoods on the picker again.
            if (mNumCheckPop == null) {
                mNumCheckPop = new GoodsNumPicker(this);
                mNumCheckPop.setOnNumCheckedListener(this);
                mNumCheckPop.setGoods(goodsDetailBean);
            }
        }
    }

    /**
     * 设置商品详情数据
     */
    private void setupGoodsDetailHtml(String content) {
        // The content is inserted raw between the body tags, so it must already be HTML. The style
        // block caps tables and images at the WebView width and fixes heading, paragraph and link
        // styles.
        StringBuilder finalCont = new StringBuilder("<html><head>" +
                "<meta charset=\"UTF-8\">" +
                "<style>" +
                "table{width: 100% !important;}" +
                " img {max-width:100%; width:auto; height:auto!important;}" +
                " h1{font-size: 30px !important;color: #00BFFF!important;}" +
                " p{font-size: 15px !important;}" +
                " a{text-decoration: none ; color: #0086b3}" +
                "</style></head>")
                .append("<body>")
                .append(content)
                .append("</body>")
                .append("<script>window.location.hash = 1;$(function(){document.title = $(window).height();});</script>")
                .append("</html>");
        WebSettings settings = mWebView.getSettings();
        settings.setDefaultTextEncodingName("UTF-8");
        // A null base URL gives relative links and images in the content no server to resolve
        // against.
        mWebView.loadDataWithBaseURL(null, finalCont.toString(), "text/html", "UTF-8", null);
        // Installing a plain WebViewClient keeps link navigation inside this WebView rather than
        // handing it to a browser.
        mWebView.setWebViewClient(new WebViewClient());
    }

    /**
     * Last quantity reported by the picker; it is mirrored into mGoods as a string.
     */
    int mCheckedNum;

    @Override
    public void onNumChecked(int action, int num, String properName, String properValue) {
        if (TextUtils.isEmpty(properName)) {
            properName = "";
        }
        if (TextUtils.isEmpty(properValue)) {
            properValue = "";
        }
        // The choice is written into mGoods before the action switch, because both
        // openConfirmOrderActivity and the cart request read quantity and property from mGoods.
        mCheckedNum = num;

        if (mGoods != null) {
            mGoods.setQuantity(String.valueOf(mCheckedNum));
            mGoods.setPropertyName(properName);
            mGoods.setPropertyValue(properValue);
            // The price shown follows the chosen property value, via getPriceByProperty.
            mPriceTextView.setText(mGoods.getPriceByProperty(properValue));
        }

        // For example, properName "Red" and num 2 show "Red   2" followed by the piece string,
        // while num 0 clears the text.
        mNumCheckedTextView.setText(mCheckedNum > 0 ? (properName + "   " + mCheckedNum + getString(R.string.piece)) : "");
        // 1: 仅选择数量, 2: 立即购买, 3: 加入购物车
        switch (action) {
            case GoodsNumPicker.ACTION_BUY:
                openConfirmOrderActivity();
                break;
            case GoodsNumPicker.ACTION_PUT_INTO_SHOPPING_CART:
                mPresenter.putIntoShoppingCart(mGoodsID, mGoods.getPropertyValue(), mGoods.getQuantity());
                break;
            case GoodsNumPicker.ACTION_CHECK_PROPERTY:
                break;
        }
    }

    /**
     * Builds one shop entry holding one goods item from mGoods. The price is recomputed from the
     * chosen property and parsed to a double, and the quantity and property come from the last
     * picker choice.
     */
    private void openConfirmOrderActivity() {
        if (mGoods == null) {
            return;
        }
        ArrayList<ConfirmOrderEntity> orderList = new ArrayList<>();
        ConfirmOrderEntity confirmOrderEntity = new ConfirmOrderEntity();
        confirmOrderEntity.setShopTitle(mGoods.getStore_name());
        confirmOrderEntity.setShopID(mGoods.getStore_id());

        ConfirmOrderEntity.Goods goods = new ConfirmOrderEntity.Goods();
        goods.setThumb(mGoods.getPhoto());
        goods.setGoodsID(mGoods.getId());
        goods.setSpecificationName(mGoods.getPropertyName());
        goods.setSpecification(mGoods.getPropertyValue());
        goods.setPrice(Double.parseDouble(mGoods.getPriceByProperty(mGoods.getPropertyValue())));
        goods.setShipping(mGoods.getOrder_shipping());
        goods.setNum(mGoods.getQuantity());
        goods.setGoodsTitle(mGoods.getTitle());

        List<ConfirmOrderEntity.Goods> goodsList = new ArrayList<>();
        goodsList.add(goods);
        confirmOrderEntity.setGoodsList(goodsList);
        orderList.add(confirmOrderEntity);
        ConfirmOrderActivity.openConfirmOrderActivity(this, orderList);
    }

    @Override
    protected void onDestroy() {
        // The banner, WebView and presenters are released before super.onDestroy, while the view
        // fields are still set.
        mBannerView.stopAutoPlay();
        mBannerView.releaseBanner();
        mWebView.destroy();

        if (mCommentPresenter != null) {
            mCommentPresenter.dropView();
        }

        if (mPresenter != null) {
            mPresenter.dropView();
        }

        super.onDestroy();
    }

    @OnClick({R.id.checked_num_container, R.id.comment_container, R.id.buy_button})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.buy_button:
                if (mNumCheckPop == null || mGoods == null) {
                    return;
                }
                // With no quantity chosen yet, the picker opens in buy mode and its callback then
                // opens order confirmation; otherwise the stored choice is used directly.
                if (mGoods.getQuantity() <= 0) {
                    mNumCheckPop.show(GoodsNumPicker.ACTION_BUY);
                } else {
                    openConfirmOrderActivity();
                }
                break;
            case R.id.checked_num_container:
                if (mNumCheckPop == null) {
                    return;
                }
                mNumCheckPop.show(GoodsNumPicker.ACTION_CHECK_PROPERTY);
                break;
            // Passes the goods id under "id" so the comment screen can load the same product's
            // comments.
            case R.id.comment_container:
                Bundle bundle = new Bundle();
                bundle.putString("id", mGoodsID);
                openActivity(this, CommentActivity.class, bundle);
                break;
        }
    }

    @Override
    protected boolean isSetStatusBarLightMode() {
        return true;
    }

    @Override
    protected int getContentViewLayoutId() {
        return R.layout.mall_activity_goods_detail;
    }

    @Override
    protected int getStatusBarColor() {
        return Color.WHITE;
    }

    @Override
    protected int getToolbarColor() {
        return Color.WHITE;
    }

    @Override
    protected int getNavigationIcon() {
        return R.drawable.rc_back_icon_black;
    }

}
