/*
 * Shows the wallet's backup words as a wrapping set of chips, and lets the user go on to the
 * backup step or, right after registration, skip to the home screen. openMnemonicActivity packs
 * the fromRegister flag into the intent, and handleIntent reads it back into isFromRegister.
 * onCreateViewAfter uses the flag to hide the skip link, then asks WalletInfoPresenter for the
 * wallet. The presenter answers through bindWalletInfo, which rebuilds flowViewGroup from the word
 * list, and onDestroy calls dropView on the presenter before the base teardown.
 */
package com.lanletix.ttk.mvp.me.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lanletix.common.tool.DimensionTool;
import com.lanletix.ttk.R;
import com.lanletix.ttk.base.BaseActivity;
import com.lanletix.ttk.entity.wallet.WalletInfo;
import com.lanletix.ttk.event.LoginEvent;
import com.lanletix.ttk.mvp.home.view.HomeActivity;
import com.lanletix.ttk.mvp.wallet.contract.WalletInfoContract;
import com.lanletix.ttk.mvp.wallet.presenter.WalletInfoPresenter;
import com.lanletix.ttk.widget.FlowViewGroup;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class MnemonicActivity extends BaseActivity implements WalletInfoContract.View {

    @BindView(R.id.flow_view_group)
    FlowViewGroup flowViewGroup;
    @BindView(R.id.other_text_view)
    TextView otherTextView;

    WalletInfoContract.Presenter mPresenter;

    /**
     * True when the screen was opened from registration, and passed on to BackupActivity. It stays
     * false when the intent carries no extras.
     */
    boolean isFromRegister;

    /**
     * Four dp in pixels, cached once in onCreateViewAfter and used as the padding unit for every
     * chip.
     */
    int dp2px4;

    public static void openMnemonicActivity(Context context,boolean isFromRegister) {

        Intent intent = new Intent(context,MnemonicActivity.class);
        Bundle bundle = new Bundle();
        // The key "fromRegister" must match the one read in handleIntent.
        bundle.putBoolean("fromRegister",isFromRegister);
        intent.putExtras(bundle);
        context.startActivity(intent);

    }

    @Override
    protected int getStatusBarColor() {
        return getResources().getColor(R.color.color272A3F);
    }

    @Override
    protected int getContentViewLayoutId() {
        return R.layout.activity_mnemonic;
    }

    @Override
    protected boolean isSetStatusBarLightMode() {
        return false;
    }

    @Override
    protected void onCreateViewAfter(Bundle savedInstanceState) {
        super.onCreateViewAfter(savedInstanceState);
        setNavigationCenter(getString(R.string.backup_word));
        // This must be set before any chip is built, because setupFlowViewGroup reads it for
        // padding and a zero here would give unpadded chips.
        dp2px4 = DimensionTool.dp2px(this, 4);

        // Outside registration the skip-to-home link is hidden, so only the submit button is left.
        if (!isFromRegister) {
            otherTextView.setVisibility(View.GONE);
        }

        mPresenter = new WalletInfoPresenter(this);
        mPresenter.fetchWalletInfo();
    }

    @Override
    protected void handleIntent(Bundle bundle) {
        super.handleIntent(bundle);
        if (bundle != null) {
            isFromRegister = bundle.getBoolean("fromRegister");
        }
    }

    @OnClick({R.id.submit_button, R.id.other_text_view})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.submit_button:
                // Hands the same flag on and closes this screen, so going back from the backup
                // step does not return here.
                BackupActivity.openBackupActivity(this,isFromRegister);
                finish();
                break;
            case R.id.other_text_view:
                openActivity(this, HomeActivity.class, null);
                // Starts HomeActivity, then posts a LoginEvent to EventBus subscribers before
                // closing this screen.
                EventBus.getDefault().post(new LoginEvent());
                finish();
                break;
        }
    }




    private void setupFlowViewGroup(List<String> wordList) {
        // Clears the old chips first, so a repeated bindWalletInfo does not add the words twice. A
        // null or empty list leaves the group empty, and empty words are skipped, so ["a", "",
        // "b"] gives two chips. Each chip gets 3×dp2px4 of horizontal padding and dp2px4 of
        // vertical padding, which is 12px by 4px at a density of 1.
        flowViewGroup.removeAllViews();
        if (wordList != null && wordList.size() > 0) {
            for (String word : wordList) {
                if (!TextUtils.isEmpty(word)) {
                    TextView textView = new TextView(this);
                    textView.setTextColor(getResources().getColor(R.color.color35394C));
                    textView.setTextSize(14);
                    textView.setPadding(dp2px4 * 3, dp2px4, dp2px4 * 3, dp2px4);
                    textView.setText(word);
                    textView.setIncludeFontPadding(false);
                    textView.setBackground(getResources().getDrawable(R.drawable.shape_ffffff_round));
                    flowViewGroup.addView(textView);
                }
            }
        }
    }

    @Override
    public void bindWalletInfo(WalletInfo walletInfo) {
        // A null wallet leaves the current chips in place.
        if (walletInfo != null) {
            setupFlowViewGroup(walletInfo.getWord());
        }
    }

    @Override
    protected void onDestroy() {
        if(mPresenter!=null){
            mPresenter.dropView();
        }
        super.onDestroy();
    }
}
