/*
 * Shows customer-service contact details: on creation it asks the presenter for them, and the
 * answer arrives through bindCustomService, which fills six text views from the wechat and mail
 * groups. A missing group, or a missing response, shows "--" in the affected rows, and the
 * presenter is released in onDestroy.
 */
package com.lanletix.ttk.mvp.me.view;

import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;

import com.lanletix.ttk.R;
import com.lanletix.ttk.base.BaseActivity;
import com.lanletix.ttk.entity.CustomServiceEntity;
import com.lanletix.ttk.mvp.me.contract.CustomServiceContract;
import com.lanletix.ttk.mvp.me.presenter.CustomServicePresenter;

public class FeedbackActivity extends BaseActivity implements CustomServiceContract.View {

    @BindView(R.id.wechat_name_text_view)
    TextView wechatNameTextView;
    @BindView(R.id.wechat_service_text_view)
    TextView wechatServiceTextView;
    @BindView(R.id.email_text_view)
    TextView emailTextView;
    @BindView(R.id.email_text_view_)
    TextView emailTextView_;
    @BindView(R.id.qq_text_view)
    TextView qqTextView;
    @BindView(R.id.qq_text_view_)
    TextView qqTextView_;

    CustomServiceContract.Presenter mPresenter;

    @Override
    protected int getToolbarColor() {
        return getResources().getColor(R.color.color34364D);
    }

    @Override
    protected int getStatusBarColor() {
        return getResources().getColor(R.color.color34364D);
    }

    @Override
    protected void onCreateViewAfter(Bundle savedInstanceState) {
        super.onCreateViewAfter(savedInstanceState);
        setNavigationCenter(getString(R.string.feedback));
        // The fetch starts right after the presenter is made, so the text views keep their layout
        // defaults until bindCustomService runs.
        mPresenter = new CustomServicePresenter(this);
        mPresenter.fetchCustomService();
    }

    @Override
    public void bindCustomService(CustomServiceEntity data) {
        // A null response resets all six rows to "--"; with a response each group is checked on
        // its own, so a missing mail group, for example, blanks only the two email rows.
        if (data != null) {
            CustomServiceEntity.WxBean wx = data.getWx();
            if (wx != null) {
                wechatNameTextView.setText(wx.getGfwx());
                wechatServiceTextView.setText(wx.getZskf());
            } else {
                wechatNameTextView.setText("--");
                wechatServiceTextView.setText("--");
            }

            CustomServiceEntity.MailBean mail = data.getMail();
            if (mail != null) {
                emailTextView.setText(mail.getWt1());
                emailTextView_.setText(mail.getWt2());
            } else {
                emailTextView.setText("--");
                emailTextView_.setText("--");
            }

            // The QQ rows show the wechat values, so they need both groups.
            Object other = data.getOther();
            // The other group's content is not displayed; it only decides, together with wx,
            // whether these rows get values.
            if (other != null && wx != null) {
                qqTextView.setText(wx.getGfwx());
                qqTextView_.setText(wx.getZskf());
            } else {
                qqTextView.setText("--");
                qqTextView_.setText("--");
            }
        } else {
            wechatNameTextView.setText("--");
            wechatServiceTextView.setText("--");
            emailTextView.setText("--");
            emailTextView_.setText("--");
            qqTextView.setText("--");
            qqTextView_.setText("--");
        }
    }

    @Override
    protected void onDestroy() {
        // mPresenter is set in onCreateViewAfter, so the check matters only if the activity is
        // destroyed before that ran.
        if (mPresenter != null) {
            mPresenter.dropView();
        }
        super.onDestroy();
    }

    @Override
    protected int getContentViewLayoutId() {
        return R.layout.activity_feedback;
    }

    @Override
    protected boolean isSetStatusBarLightMode() {
        return false;
    }
}
