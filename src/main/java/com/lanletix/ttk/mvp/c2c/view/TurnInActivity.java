/*
 * Sets up the transfer-in screen with coin, quantity, balance, balance hint and submit views. It
 * turns status bar light mode off, uses a fixed status bar color, and sets a centered title and a
 * right-side navigation item. Clicks on the coin container, the all button and the submit button
 * all arrive in onViewClicked.
 */
package com.lanletix.ttk.mvp.c2c.view;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lanletix.ttk.R;
import com.lanletix.ttk.base.BaseActivity;

/**
 * 转入页面
 */
public class TurnInActivity extends BaseActivity {
    /**
     * Filled by TurnInActivity_ViewBinding from the layout returned by getContentViewLayoutId.
     */
    @BindView(R.id.coin_text_view)
    TextView coinTextView;
    @BindView(R.id.num_edit_text)
    EditText numEditText;
    @BindView(R.id.balance_text_view)
    TextView balanceTextView;
    @BindView(R.id.balance_hit_text_view)
    TextView balanceHitTextView;
    @BindView(R.id.submit_button)
    Button submitButton;

    @Override
    protected int getContentViewLayoutId() {
        return R.layout.activity_c2c_turn_in;
    }

    @Override
    protected boolean isSetStatusBarLightMode() {
        return false;
    }

    @Override
    protected int getStatusBarColor() {
        return getResources().getColor(R.color.color272A3F);
    }

    @Override
    protected void onCreateViewAfter(Bundle savedInstanceState) {
        super.onCreateViewAfter(savedInstanceState);
        setNavigationCenter(getString(R.string.transfer));
        setNavigationRight(getString(R.string.detailed), getResources().getColor(R.color.color9297B4), new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });
    }

    @OnClick({R.id.coin_container, R.id.all_button, R.id.submit_button})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.coin_container:

                break;
            case R.id.all_button:
                break;
            case R.id.submit_button:
                break;
        }
    }
}
