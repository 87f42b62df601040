/*
 * Entry screen offering login and registration. Each button opens the matching screen, and this
 * screen stays underneath until a LoginEvent or RegisterEvent is posted, which closes it.
 * Registration with EventBus happens in onCreateViewAfter and is undone in onDestroy, so events
 * are received only while the activity exists.
 */
package com.lanletix.ttk.mvp;

import android.os.Bundle;
import android.view.View;

import butterknife.OnClick;

import com.lanletix.ttk.R;
import com.lanletix.ttk.base.BaseActivity;
import com.lanletix.ttk.event.LoginEvent;
import com.lanletix.ttk.event.RegisterEvent;
import com.lanletix.ttk.mvp.account.view.LoginActivity;
import com.lanletix.ttk.mvp.account.view.RegisterActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 登录或注册
 * 由欢迎页和退出登录打开；登录或注册成功（LoginEvent / RegisterEvent）后关闭
 */
public class LoginRegisterActivity extends BaseActivity {

    @Override
    protected int getContentViewLayoutId() {
        return R.layout.activity_login_register;
    }

    @Override
    protected int getStatusBarColor() {
        return getResources().getColor(R.color.white);
    }

    @Override
    protected boolean toolbarIsEnable() {
        return false;
    }

    @Override
    protected void onCreateViewAfter(Bundle savedInstanceState) {
        super.onCreateViewAfter(savedInstanceState);
        // Must pair with the unregister in onDestroy; EventBus throws if the same object is
        // registered twice, and a missed unregister keeps the finished activity reachable from the
        // bus.
        EventBus.getDefault().register(this);
    }

    @OnClick({R.id.login_button, R.id.register_button})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.login_button:
                openActivity(this, LoginActivity.class, null);
                break;
            case R.id.register_button:
                openActivity(this, RegisterActivity.class, null);
                break;
        }
    }

    /**
     * MAIN delivers on the UI thread whichever thread posted the event, and finish() is called
     * there.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginEvent(LoginEvent event) {
        finish();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRegisterEvent(RegisterEvent event) {
        finish();
    }

    @Override
    protected void onDestroy() {
        // Unregisters before super.onDestroy so no event reaches an activity being torn down.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
