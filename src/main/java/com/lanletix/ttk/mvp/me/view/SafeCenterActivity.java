/*
 * Reads from MMKVTools whether a payment password exists, and uses that both to shape the security
 * screen and to choose where clicks lead. onStart refreshes the pay-password label and the
 * visibility of the recovery row each time the screen becomes visible. Because of this, returning
 * from another screen shows the current state without recreating the activity.
 * SafeCenterActivity_ViewBinding routes all five clickable rows to onViewClicked, which switches
 * on the view id.
 */
package com.lanletix.ttk.mvp.me.view;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lanletix.ttk.R;
import com.lanletix.ttk.base.BaseActivity;
import com.lanletix.ttk.tools.MMKVTools;

/**
 * Account security screen with links to change the login password, to set, change or recover
 * the payment password, and to back up the mnemonic and the private key.
 */
public class SafeCenterActivity extends BaseActivity {

    @BindView(R.id.pay_password_text_view)
    TextView payPasswordTextView;
    /**
     * The trailing underscore separates this recovery row from pay_password_container; the two ids
     * open different screens.
     */
    @BindView(R.id.pay_password_container_)
    RelativeLayout payPasswordContainer_;

    @Override
    protected boolean isSetStatusBarLightMode() {
        return false;
    }

    @Override
    protected int getStatusBarColor() {
        return getResources().getColor(R.color.color272A3F);
    }

    @Override
    protected int getContentViewLayoutId() {
        return R.layout.activity_safe_center;
    }

    @Override
    protected void onCreateViewAfter(Bundle savedInstanceState) {
        super.onCreateViewAfter(savedInstanceState);
        setNavigationCenter(getString(R.string.account_management));
    }

    @Override
    protected void onStart() {
        super.onStart();

        // Read once per onStart and used for both views so they agree. With no password, the
        // recovery row is hidden and the label offers to set one.
        boolean hasSetSafePassword = MMKVTools.hasSetPayPassword();

        payPasswordContainer_.setVisibility(hasSetSafePassword ? View.VISIBLE : View.GONE);
        payPasswordTextView.setText(getString(hasSetSafePassword ? R.string.modify_payment_password : R.string.setting_payment_password));

    }

    @OnClick({R.id.login_password_container, R.id.pay_password_container, R.id.pay_password_container_,
            R.id.mnemonic_container, R.id.private_key_container})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.login_password_container: {
                openActivity(this, UpdateLoginPasswordActivity.class, null);
                break;
            }
            case R.id.pay_password_container: {
                // Re-reads the stored flag at click time instead of reusing the value from
                // onStart, so the destination follows the current stored state.
                if (MMKVTools.hasSetPayPassword()) {
                    openActivity(this, UpdateSafePasswordActivity.class, null);
                } else {
                    openActivity(this, SetSafePasswordActivity.class, null);
                }
                break;
            }
            case R.id.pay_password_container_: {
                // Reachable only when a payment password exists, because onStart hides this row
                // otherwise.
                openActivity(this, ForgetSafePasswordActivity.class, null);
                break;
            }
            case R.id.mnemonic_container: {
                MnemonicActivity.openMnemonicActivity(this, false);
                break;
            }
            case R.id.private_key_container: {
                openActivity(this, BackupKeyActivity.class, null);
                break;
            }
            default: {
                break;
            }
        }
    }
}
