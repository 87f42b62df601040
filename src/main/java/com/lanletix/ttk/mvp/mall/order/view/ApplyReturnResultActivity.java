/*
 * Shows the details of one return-goods refund request. A static launcher packs an order ID and a
 * record ID into the Intent, handleIntent reads them back, and onCreateViewAfter sets up the title
 * bar and asks a ReturnGoodsDetailPresenter for the record. The presenter answers through
 * bindReturnGoodsDetail, which fills a progress timeline, the refund amount and a product summary,
 * or blanks every view when the record is null. The presenter is created lazily, holds this
 * activity as its view, and is detached in onDestroy.
 */
package com.lanletix.ttk.mvp.mall.order.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.lanletix.ttk.api.BaseURLConfig;
import com.lanletix.ttk.R;
import com.lanletix.ttk.base.BaseActivity;
import com.lanletix.ttk.entity.mall.ReturnGoodsDetail;
import com.lanletix.ttk.net.RetrofitServiceManager;
import com.lanletix.ttk.mvp.WebBrowser;
import com.lanletix.ttk.mvp.mall.order.contract.ReturnGoodsDetailContract;
import com.lanletix.ttk.mvp.mall.order.presenter.ReturnGoodsDetailPresenter;
import com.lanletix.ttk.tools.DateTimeTool;
import com.lanletix.ttk.tools.GlideLoadUtils;
import com.lanletix.ttk.tools.NumberUtil;

public class ApplyReturnResultActivity extends BaseActivity implements ReturnGoodsDetailContract.View {

    @BindView(R.id.apply_time_text_view)
    TextView applyTimeTextView;
    @BindView(R.id.review_time_text_view)
    TextView reviewTimeTextView;
    @BindView(R.id.end_time_text_view)
    TextView endTimeTextView;
    @BindView(R.id.end_tip_text_view)
    TextView endTipTextView;
    @BindView(R.id.end_image_view)
    ImageView endImageView;
    @BindView(R.id.end_line_view)
    View endLineView;
    @BindView(R.id.money_text_view)
    TextView moneyTextView;

    @BindView(R.id.cover_image_view)
    ImageView coverImageView;
    @BindView(R.id.title_text_view)
    TextView titleTextView;
    @BindView(R.id.price_text_view)
    TextView priceTextView;
    @BindView(R.id.num_text_view)
    TextView numTextView;
    @BindView(R.id.time_text_view)
    TextView timeTextView;

    /**
     * Order and record IDs from the launching Intent; they become empty strings when the extras
     * lack them, and stay null if no bundle was delivered at all.
     */
    String mOrderID;
    String mID;

    /**
     * Created on the first fetch and kept afterwards, so onDestroy can tell whether there is a
     * view to detach.
     */
    ReturnGoodsDetailContract.Presenter mDetailPresenter;

    /**
     * The extra keys "orderID" and "id" must match the ones read back in handleIntent, or both IDs
     * arrive empty.
     */
    public static void openApplyReturnResultActivity(Context context, String orderID, String id) {
        Intent intent = new Intent(context, ApplyReturnResultActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("orderID", orderID);
        bundle.putString("id", id);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    @Override
    protected void onCreateViewAfter(Bundle savedInstanceState) {
        super.onCreateViewAfter(savedInstanceState);
        setNavigationCenter(getString(R.string.refund_details), getResources().getColor(R.color.color262626));
        // The right-hand title action opens an in-app web page for customer service, built from
        // the configured base URL plus a fixed query path.
        setNavigationRight(getString(R.string.contact_customer_service), getResources().getColor(R.color.color64687A), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                WebBrowser.openWebBrowser(ApplyReturnResultActivity.this, RetrofitServiceManager.url(BaseURLConfig.BASE_URL) + "index.php?s=news&c=api&m=contactCustomerService", getString(R.string.intelligent_customer_service));
            }
        });
        // Starts loading once the screen is set up; the result arrives later through
        // bindReturnGoodsDetail.
        fetchDetail();
    }

    @Override
    protected void handleIntent(Bundle bundle) {
        super.handleIntent(bundle);
        if (bundle != null) {
            mOrderID = bundle.getString("orderID", "");
            mID = bundle.getString("id", "");
        }
    }


    /**
     * Reuses one presenter across calls, so repeated fetches do not leave several presenters bound
     * to this view.
     */
    private void fetchDetail() {
        if (mDetailPresenter == null) {
            mDetailPresenter = new ReturnGoodsDetailPresenter(this);
        }
        mDetailPresenter.fetchReturnGoodsDetail(mOrderID, mID);
    }

    @Override
    protected void onDestroy() {
        // The presenter exists only if fetchDetail ran. dropView stops it from delivering results
        // to an activity that is being destroyed.
        if (mDetailPresenter != null) {
            mDetailPresenter.dropView();
        }
        super.onDestroy();
    }

    @Override
    protected int getContentViewLayoutId() {
        return R.layout.mall_activity_apply_return_result;
    }

    @Override
    protected int getStatusBarColor() {
        return getResources().getColor(R.color.white);
    }

    @Override
    protected int getToolbarColor() {
        return getResources().getColor(R.color.white);
    }

    @Override
    protected int getNavigationIcon() {
        return R.drawable.rc_back_icon_black;
    }

    @Override
    protected boolean isSetStatusBarLightMode() {
        return true;
    }

    /**
     * Called by the presenter with the fetched record, or with null, in which case every field is
     * cleared and the final timeline step is greyed.
     */
    @Override
    public void bindReturnGoodsDetail(ReturnGoodsDetail entity) {
        if (entity != null) {
            applyTimeTextView.setText(DateTimeTool.getYYYYMMDDHHMM(entity.getInput_time()));
            reviewTimeTextView.setText(DateTimeTool.getYYYYMMDDHHMM(entity.getInput_time()));

            // Status "2" and "3" both mark the final timeline step as reached, with a highlighted
            // line and ring and the check time shown, and differ only in the tip text. Any other
            // status, including null, leaves the step grey with no time or tip. Calling equals on
            // the literal keeps a null status from throwing.
            if ("2".equals(entity.getStatus())) {
                endLineView.setBackgroundColor(getResources().getColor(R.color.colorFF8C08));
                endImageView.setImageResource(R.drawable.mall_ic_ring_apply_return);
                endTipTextView.setText(R.string.refund_successfully);
                endTimeTextView.setText(DateTimeTool.getYYYYMMDDHHMM(entity.getCheck_time()));

            } else if ("3".equals(entity.getStatus())) {
                endLineView.setBackgroundColor(getResources().getColor(R.color.colorFF8C08));
                endImageView.setImageResource(R.drawable.mall_ic_ring_apply_return);
                endTipTextView.setText(R.string.refund_failed);
                endTimeTextView.setText(DateTimeTool.getYYYYMMDDHHMM(entity.getCheck_time()));
            } else {
                endLineView.setBackgroundColor(getResources().getColor(R.color.colorEFF0F4));
                endImageView.setImageResource(R.drawable.mall_ic_ring_apply_return_gray);
                endTimeTextView.setText("");
                endTipTextView.setText("");
            }

            // Pay type "4" shows the formatted amount followed by the mall unit string. Every
            // other pay type, null included, shows it with a ¥ prefix, for example "¥" plus the
            // formatted money.
            if ("4".equals(entity.getPay_type())){
                moneyTextView.setText(NumberUtil.formatRMB(entity.getMoney())+ "  "+ getString(R.string.mall_unit));
            } else {
                moneyTextView.setText("¥" + NumberUtil.formatRMB(entity.getMoney()));
            }


            GlideLoadUtils.getInstance().glideLoad(this, entity.getThumb(), coverImageView);
            titleTextView.setText(entity.getTitle());
            priceTextView.setText(NumberUtil.formatRMB(entity.getOrder_price()));
            numTextView.setText(entity.getQuantity());
            timeTextView.setText(DateTimeTool.getYYYYMMDDHHMM(entity.getInput_time()));
        } else {
            applyTimeTextView.setText("");
            reviewTimeTextView.setText("");

            endLineView.setBackgroundColor(getResources().getColor(R.color.colorEFF0F4));
            endImageView.setImageResource(R.drawable.mall_ic_ring_apply_return_gray);
            endTimeTextView.setText("");
            endTipTextView.setText("");

            moneyTextView.setText("");

            GlideLoadUtils.getInstance().glideLoad(this, "", coverImageView);
            titleTextView.setText("");
            priceTextView.setText("");
            numTextView.setText("");
            timeTextView.setText("");
        }
    }
}
