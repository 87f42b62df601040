/*
 * Screen for picking a coin: it hosts a CoinPickerFragment and returns the chosen coin to the
 * caller as an activity result. The caller starts it with openCoinPickerActivity, passing a
 * request code and an action type. handleIntent stores the action type, which the fragment
 * receives when created. The fragment then calls setResult with the tapped coin.
 */
package com.lanletix.ttk.mvp.wallet.view;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.IntDef;
import android.support.v7.app.AppCompatActivity;

import com.lanletix.ttk.R;
import com.lanletix.ttk.base.BaseActivity;
import com.lanletix.ttk.entity.Coin;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import org.greenrobot.eventbus.EventBus;

/**
 * 功能：货币选择
 */
public class CoinPickerActivity extends BaseActivity {

    /**
     * 动作类型
     */
    @IntDef({ACTION_TYPE_OTHER, ACTION_TYPE_WITHDRAW})
    @Retention(RetentionPolicy.SOURCE)
    public @interface ActionType {
    }

    /**
     * 其他
     */
    public static final int ACTION_TYPE_OTHER = 0;

    /**
     * 提币动作
     */
    public static final int ACTION_TYPE_WITHDRAW = 1;

    /**
     * Holds ACTION_TYPE_OTHER or ACTION_TYPE_WITHDRAW, read from the launching extras.
     */
    int mActionType;

    @Override
    protected int getStatusBarColor() {
        return getResources().getColor(R.color.color272A3F);
    }

    /**
     * The result comes back to the caller's onActivityResult under the given request code.
     */
    public static void openCoinPickerActivity(AppCompatActivity activity, int requestCode, @ActionType int actionType) {
        Intent intent = new Intent(activity, CoinPickerActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt("actionType", actionType);
        intent.putExtras(bundle);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreateViewAfter(Bundle savedInstanceState) {
        super.onCreateViewAfter(savedInstanceState);
        setNavigationCenter(getString(R.string.selection_currency));
        // On recreation the fragment manager restores the existing fragment, so a fragment is
        // added only on first creation to avoid a duplicate.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.fl_container, CoinPickerFragment.newInstance(mActionType)).commit();
        }
    }

    @Override
    protected int getContentViewLayoutId() {
        return R.layout.wallet_activity_coin_picker;
    }

    @Override
    protected boolean isSetStatusBarLightMode() {
        return false;
    }

    @Override
    protected void handleIntent(Bundle bundle) {
        super.handleIntent(bundle);
        if (bundle != null) {
            // A missing value falls back to ACTION_TYPE_OTHER, which shows every coin.
            mActionType = bundle.getInt("actionType", ACTION_TYPE_OTHER);
        }
    }

    /**
     * The coin goes under the "coin" extra with RESULT_OK, and the screen closes right away.
     */
    public void setResult(Coin data) {
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putParcelable("coin", data);
        intent.putExtras(bundle);
        setResult(RESULT_OK, intent);
        finish();
    }


    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
