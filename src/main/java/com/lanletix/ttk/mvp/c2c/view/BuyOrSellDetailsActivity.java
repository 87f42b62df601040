package com.lanletix.ttk.mvp.c2c.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;

import com.lanletix.common.tool.StatusBarTool;
import com.lanletix.ttk.R;
import com.lanletix.ttk.base.BaseActivity;

/**
 * Details screen for one side of a C2C trade. The "buy_or_sell" extra selects the wording used in
 * the title and the three labels.
 */
public class BuyOrSellDetailsActivity extends BaseActivity {

    @BindView(R.id.bsCoin_text_view)
    TextView coinTip;
    @BindView(R.id.bsType_text_view)
    TextView typeTip;
    @BindView(R.id.bsWho_text_view)
    TextView whoTip;

    /**
     * Stays 0 when no extras arrive. 0 matches neither branch below.
     */
    private int mBuyOrSell = 0;
    private String mType;

    /**
     * Pass 1 to get the buy wording or 2 to get the sell wording. Any other value leaves mType
     * unset.
     */
    public static void openBuyOrSellDetailsActivity(Context ctx, int buyOrSell) {
        Intent intent = new Intent(ctx, BuyOrSellDetailsActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt("buy_or_sell", buyOrSell);
        intent.putExtras(bundle);
        ctx.startActivity(intent);
    }

    @Override
    protected void handleIntent(Bundle bundle) {
        super.handleIntent(bundle);
    }

    @Override
    protected void onCreateViewAfter(Bundle savedInstanceState) {
        super.onCreateViewAfter(savedInstanceState);
        StatusBarTool.setTranslucentForImageView(this, mToolBarContainer);
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // Any value other than 1 or 2, or no extras at all, leaves mType null and whoTip with
            // its layout text.
            mBuyOrSell = bundle.getInt("buy_or_sell");
            if (mBuyOrSell == 1) {
                mType = getString(R.string.buy);
                whoTip.setText(getString(R.string.seller));
            } else if (mBuyOrSell == 2) {
                mType = getString(R.string.sell);
                whoTip.setText(getString(R.string.buyers));
            }
        }

        // The title and both labels format mType, so they must run after mType is chosen above.
        setNavigationCenter(String.format(getString(R.string.what_details), mType));

        initTextView();
    }

    private void initTextView(){
        coinTip.setText(String.format(getString(R.string.pay_coin_type), mType));
        typeTip.setText(String.format(getString(R.string.pay_type), mType));
    }

    @Override
    protected int getContentViewLayoutId() {
        return R.layout.activity_buy_or_sell_details;
    }

}
