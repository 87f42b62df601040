/*
 * Builds the user profile screen: each onStart asks five presenters for user details, pay-password
 * status, total power, wallet contribution, real-name status, income and group size, and each
 * presenter calls back into one of the bind methods, which fills a text view or falls back to
 * "--". Level and nickname are read from MMKVTools rather than from callback data, so the private
 * bindUserInfo overload can fill them from initData before any request returns. Taps on the rows
 * go through onViewClicked, where several destinations open only when the locally stored
 * authentication status is "3". Logging out clears storage and restarts the login screens, and
 * onDestroyView detaches every created presenter before releasing the bound views.
 */
package com.lanletix.ttk.mvp.me.view;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bumptech.glide.request.RequestOptions;
import com.lanletix.common.view.CircleImageView;
import com.lanletix.ttk.R;
import com.lanletix.ttk.base.BaseFragment;
import com.lanletix.ttk.entity.GroupInfo;
import com.lanletix.ttk.entity.User;
import com.lanletix.ttk.entity.mining.MiningIncome;
import com.lanletix.ttk.entity.mining.RealNameStatus;
import com.lanletix.ttk.entity.wallet.WalletInfo;
import com.lanletix.ttk.mvp.LanguageActivity;
import com.lanletix.ttk.mvp.LoginRegisterActivity;
import com.lanletix.ttk.mvp.account.view.LoginActivity;
import com.lanletix.ttk.mvp.contribution.view.MyContributionActivity;
import com.lanletix.ttk.mvp.mall.address.view.AddressManagerActivity;
import com.lanletix.ttk.mvp.mall.order.view.OrderListActivity;
import com.lanletix.ttk.mvp.me.contract.MeContract;
import com.lanletix.ttk.mvp.me.contract.MyGroupContract;
import com.lanletix.ttk.mvp.me.presenter.MePresenter;
import com.lanletix.ttk.mvp.me.presenter.MyGroupPresenter;
import com.lanletix.ttk.mvp.mining.contract.IncomeContract;
import com.lanletix.ttk.mvp.mining.contract.RealNameStatusContract;
import com.lanletix.ttk.mvp.mining.presenter.IncomePresenter;
import com.lanletix.ttk.mvp.mining.presenter.RealNameStatusPresenter;
import com.lanletix.ttk.mvp.mining.view.MyContractActivity;
import com.lanletix.ttk.mvp.wallet.contract.WalletInfoContract;
import com.lanletix.ttk.mvp.wallet.presenter.WalletInfoPresenter;
import com.lanletix.ttk.tools.AppManager;
import com.lanletix.ttk.tools.DeviceTools;
import com.lanletix.ttk.tools.GlideLoadUtils;
import com.lanletix.ttk.tools.MMKVTools;
import com.lanletix.ttk.tools.NumberUtil;
import com.lanletix.ttk.tools.StringTools;
import com.lanletix.ttk.widget.dialog.MessageDialog;

/**
 * Implements five view contracts so one fragment can be the callback target of every presenter it
 * creates; each presenter receives this in its constructor.
 */
public class MeFragment extends BaseFragment implements MeContract.View, WalletInfoContract.View,
        IncomeContract.View, RealNameStatusContract.View, MyGroupContract.View {

    @BindView(R.id.circleImageView)
    CircleImageView circleImageView;

    @BindView(R.id.level_text_view)
    TextView levelTextView;

    @BindView(R.id.nick_text_view)
    TextView nickTextView;

    @BindView(R.id.language_image_view)
    ImageView languageImageView;

    @BindView(R.id.level_image_view)
    ImageView levelImageView;

    @BindView(R.id.group_num_text_view)
    TextView groupNumTextView;

    @BindView(R.id.contract_num_text_view)
    TextView contractNumTextView;

    @BindView(R.id.star_text_view)
    TextView starTextView;

    @BindView(R.id.invite_image_view)
    ImageView inviteImageView;

    @BindView(R.id.invite_title_text_view)
    TextView inviteTitleTextView;

    @BindView(R.id.authentication_status_text_view)
    TextView authenticationStatusTextView;

    @BindView(R.id.version_text_view)
    TextView versionTextView;

    @BindView(R.id.total_power_text_view)
    TextView totalPowerTextView;

    Unbinder unbinder;

    /**
     * Each presenter field starts null, is created on the first onStart that needs it, and is
     * reused on later starts; onDestroyView drops only the ones that were created.
     */
    MeContract.Presenter mUserPresenter;

    WalletInfoContract.Presenter mWalletInfoPresenter;

    RealNameStatusContract.Presenter mRealNameStatusPresenter;

    IncomeContract.Presenter mIncomePresenter;

    MyGroupContract.Presenter mGroupPresenter;

    /**
     * Built on the first logout tap and reused afterwards, so repeated taps show the same dialog
     * instance.
     */
    MessageDialog mLoginOutDialog;

    /**
     * Stays null until a callback reports that no pay password is set, which is why
     * showPayPasswordDialog checks it before use.
     */
    MessageDialog mSafePasswordDialog;

    /**
     * Limits the no-pay-password prompt to one showing per fragment instance, although onStart
     * asks for the status again on every start.
     */
    boolean hasShowPayPasswordDialog;

    /**
     * Attaches an empty argument bundle; nothing in this class reads arguments.
     */
    public static MeFragment newInstance() {
        Bundle args = new Bundle();
        MeFragment fragment = new MeFragment();
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    protected int getRootViewLayout() {
        return R.layout.fragment_me;
    }

    @Override
    protected void initView(View rootView) {
        // Binding must come before every view access below; the Unbinder is kept for
        // onDestroyView.
        unbinder = ButterKnife.bind(this, rootView);
        // Placeholders shown until stored or fetched values replace them.
        levelTextView.setText("--");
        nickTextView.setText("--");
        // Any stored language other than "en", including null or empty, selects the Chinese icon,
        // because the literal is the receiver of equals.
        if ("en".equals(MMKVTools.getLanguage())) {
            languageImageView.setImageResource(R.drawable.ic_language_en);
        } else {
            languageImageView.setImageResource(R.drawable.ic_language_zh);
        }

        versionTextView.setText(DeviceTools.getLocalVersionName(getContext()));
    }

    @Override
    protected void initData() {
        // Fills level and nickname from local storage without waiting for the network.
        bindUserInfo();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Fetching in onStart rather than once in initData refreshes every counter each time the
        // fragment becomes visible again, for example after returning from one of the activities
        // opened below.
        fetchUserInfo();
        fetchWalletInfo();
        fetchRealNameStatus();
        fetchIncome();
        fetchGroupInfo();
    }

    /**
     * 获取用户信息
     */
    private void fetchUserInfo() {
        if (mUserPresenter == null) {
            mUserPresenter = new MePresenter(this);
        }

        // Three separate requests, each answered by its own callback: bindUserInfo,
        // bindPayPasswordStatus and bindTotalPower.
        mUserPresenter.fetchUserInfo(MMKVTools.getToken());
        mUserPresenter.fetchPayPasswordStatus();
        mUserPresenter.fetchTotalPower();
    }

    /**
     * 获取钱包信息
     */
    private void fetchWalletInfo() {
        if (mWalletInfoPresenter == null) {
            mWalletInfoPresenter = new WalletInfoPresenter(this);
        }
        mWalletInfoPresenter.fetchWalletInfo();
    }

    /**
     * 获取认证状态
     */
    private void fetchRealNameStatus() {
        if (mRealNameStatusPresenter == null) {
            mRealNameStatusPresenter = new RealNameStatusPresenter(this);
        }
        mRealNameStatusPresenter.fetchRealNameStatus();
    }

    /**
     * 获取合约数量
     */
    private void fetchIncome() {
        if (mIncomePresenter == null) {
            mIncomePresenter = new IncomePresenter(this);
        }
        mIncomePresenter.fetchIncome();
    }

    private void fetchGroupInfo() {
        if (mGroupPresenter == null) {
            mGroupPresenter = new MyGroupPresenter(this);
        }
        // Only the invite count of the returned group info is shown, in bindGroupMember.
        mGroupPresenter.fetchGroupMember(MMKVTools.getUID(), 1);
    }

    @OnClick({R.id.info_container, R.id.invite_button, R.id.safe_center_container,
            R.id.authentication_container, R.id.news_container, R.id.order_container,
            R.id.mall_address_container, R.id.feedback_container, R.id.language_image_view,
            R.id.group_container, R.id.contract_container, R.id.star_container, R.id.login_out_button})
    public void onViewClicked(View view) {
        // Read once per tap from local storage, so the gates below follow the stored status, not
        // the label last set by bindRealNameStatus.
        String status = MMKVTools.getAuthenticationStatus();
        switch (view.getId()) {
            case R.id.feedback_container:
                startActivity(new Intent(getContext(), FeedbackActivity.class));
                break;
            case R.id.group_container:
                // Only status "3" opens the page; null, empty or any other value shows the
                // has_not_real_name toast instead. The same gate guards the contract,
                // contribution, order and address rows.
                if (!TextUtils.isEmpty(status) && "3".equals(status)) {
                    startActivity(new Intent(getContext(), MyGroupActivity.class));
                } else {
                    showToast(getString(R.string.has_not_real_name));
                }
                break;
            case R.id.contract_container:
                if (!TextUtils.isEmpty(status) && "3".equals(status)) {
                    startActivity(new Intent(getContext(), MyContractActivity.class));
                } else {
                    showToast(getString(R.string.has_not_real_name));
                }
                break;
            case R.id.star_container:
                if (!TextUtils.isEmpty(status) && "3".equals(status)) {
                    startActivity(new Intent(getContext(), MyContributionActivity.class));
                } else {
                    showToast(getString(R.string.has_not_real_name));
                }
                break;
            case R.id.info_container:
                startActivity(new Intent(getContext(), PersonalInfoActivity.class));
                break;
            case R.id.invite_button:
                startActivity(new Intent(getContext(), InviteActivity.class));
                break;
            case R.id.language_image_view:
                startActivity(new Intent(getContext(), LanguageActivity.class));
                break;
            case R.id.news_container:
                startActivity(new Intent(getContext(), BulletinListActivity.class));
                break;
            case R.id.safe_center_container:
                startActivity(new Intent(getContext(), SafeCenterActivity.class));
                break;
            case R.id.authentication_container:
                // Statuses "0", "1", "2" and "3" open RealNameResultActivity; null, empty or any
                // other value opens RealNameActivity. For example "2" goes to the result page,
                // while "" goes to the form.
                Intent intent = null;
                if (!TextUtils.isEmpty(status) && ("1".equals(status) ||
                        "0".equals(status) || "2".equals(status) || "3".equals(status))) {
                    intent = new Intent(getContext(), RealNameResultActivity.class);
                } else {
                    intent = new Intent(getContext(), RealNameActivity.class);
                }
                startActivity(intent);
                break;
            case R.id.order_container:
                if (!TextUtils.isEmpty(status) && "3".equals(status)) {
                    OrderListActivity.openOrderActivity(getContext(), 0);
                } else {
                    showToast(getString(R.string.has_not_real_name));
                }
                break;
            case R.id.mall_address_container:
                if (!TextUtils.isEmpty(status) && "3".equals(status)) {
                    AddressManagerActivity.openAddressManager(this, false);
                } else {
                    showToast(getString(R.string.has_not_real_name));
                }
                break;
            case R.id.login_out_button:
                showLoginOutDialog();
                break;
        }
    }

    /**
     * 显示退出登录提示框
     */
    private void showLoginOutDialog() {
        // Built once with a lazily set listener; later taps reuse it.
        if (mLoginOutDialog == null) {
            mLoginOutDialog = new MessageDialog(getContext())
                    .setCancelText(getString(R.string.cancel))
                    .setOkText(getString(R.string.ok))
                    .setMessage(getString(R.string.login_out_message))
                    .setOnOkButtonClickListener(new MessageDialog.OnOkButtonClickListener() {
                        @Override
                        public void onOkButtonClick(MessageDialog dialog) {
                            dialog.dismiss();
                            // Clears local storage first, then starts LoginRegisterActivity with
                            // LoginActivity on top of it, since startActivities places the last
                            // intent at the top of the stack.
                            MMKVTools.clearAll(getContext());
                            Intent[] intents = new Intent[]{
                                    new Intent(MeFragment.this.getContext(), LoginRegisterActivity.class),
                                    new Intent(MeFragment.this.getContext(), LoginActivity.class)
                            };
                            MeFragment.this.getContext().startActivities(intents);
                            // Runs after startActivities and passes the two login classes, which
                            // are excluded from AppManager's finishOtherActivity call.
                            AppManager.getInstance().finishOtherActivity(LoginRegisterActivity.class, LoginActivity.class);
                        }
                    });
        }

        // Prevents a second show call while the dialog is already on screen.
        if (!mLoginOutDialog.isShowing()) {
            mLoginOutDialog.show();
        }
    }

    /**
     * 显示未设置支付密码对话框
     */
    private void showPayPasswordDialog() {
        // All three conditions are needed: the dialog exists only after initPayPasswordDialog, it
        // must not already be visible, and the flag keeps later onStart refreshes from showing it
        // again.
        if (mSafePasswordDialog != null && !mSafePasswordDialog.isShowing() && !hasShowPayPasswordDialog) {
            mSafePasswordDialog.show();
            hasShowPayPasswordDialog = true;
        }
    }

    /**
     * 未设置支付密码
     */
    private void initPayPasswordDialog() {
        // Created once; later calls leave the existing dialog and its listeners untouched.
        if (mSafePasswordDialog == null) {
            mSafePasswordDialog = new MessageDialog(this.getContext());
            mSafePasswordDialog.setCancelText(getString(R.string.cancel))
                    .setOkText(getString(R.string.ok))
                    .setMessage(getString(R.string.not_set_pay_password_hint))
                    .setOnCancelButtonClickListener(new MessageDialog.OnCancelButtonClickListener() {
                        @Override
                        public void onCancelButtonClick(MessageDialog dialog) {
                        }
                    })
                    .setOnOkButtonClickListener(new MessageDialog.OnOkButtonClickListener() {
                        @Override
                        public void onOkButtonClick(MessageDialog dialog) {
                            // Dismissed before the pay-password activity starts, so the dialog is
                            // not left open behind it.
                            dialog.dismiss();
                            Intent intent = new Intent(MeFragment.this.getContext(), SetSafePasswordActivity.class);
                            MeFragment.this.startActivity(intent);
                        }
                    });
        }
    }

    @Override
    public void bindTotalPower(String power) {
        // Null or empty power shows "--"; any other string is passed to NumberUtil.formatMoney.
        totalPowerTextView.setText(TextUtils.isEmpty(power) ? "--" : NumberUtil.formatMoney(power));
    }

    @Override
    public void bindGroupMember(GroupInfo groupInfo) {
        // A null groupInfo shows "--"; otherwise the invite count is shown as returned, without
        // formatMoney.
        if (groupInfo != null) {
            groupNumTextView.setText(groupInfo.getInvitenums());
        } else {
            groupNumTextView.setText("--");
        }

    }

    @Override
    public void bindIncome(MiningIncome income) {
        // The contract-count view shows the income's getItest value formatted as money, or "--"
        // for a null income.
        if (income != null) {
            contractNumTextView.setText(NumberUtil.formatMoney(income.getItest()));
        } else {
            contractNumTextView.setText("--");
        }
    }

    @Override
    public void bindWalletInfo(WalletInfo info) {
        if (info != null) {
            // Only the contribution value of the wallet info is displayed.
            starTextView.setText(NumberUtil.formatMoney(info.getContribution()));
        } else {
            starTextView.setText("--");
        }
    }

    @Override
    public void bindUserInfo(User userInfo) {
        if (userInfo != null) {
            RequestOptions options = new RequestOptions();
            options.error(R.drawable.image_avatar_def);

            GlideLoadUtils.getInstance().glideLoad(getContext(), userInfo.getAvatar(), circleImageView, options);
        }
        bindUserInfo();
    }

    /**
     * Level and nickname come from MMKVTools; when no nickname is stored, the stored user name
     * formatted by StringTools.phoneNumberFormat is shown instead.
     */
    private void bindUserInfo() {
        levelTextView.setText(MMKVTools.getLevelName());

        String nickName = MMKVTools.getNick();
        if (TextUtils.isEmpty(nickName)) {
            nickName = StringTools.phoneNumberFormat(MMKVTools.getUserName());
        }
        nickTextView.setText(nickName);
    }

    @Override
    public void bindPayPasswordStatus(boolean hasSetPayPassword) {
        // Only the false case acts: the dialog is built on first need, then shown at most once per
        // fragment.
        if (!hasSetPayPassword) {
            initPayPasswordDialog();
            showPayPasswordDialog();
        }
    }

    /**
     * Maps status strings to label and colour: "0" or "1" gives under_review, "2"
     * authentication_rejected, "3" certification_passed in color2777B7, and any other value or a
     * null status object uncertified. Every case except "3" uses colorFF4059.
     */
    @Override
    public void bindRealNameStatus(RealNameStatus status) {
        if (status != null) {
            if ("1".equals(status.getStatus()) || "0".equals(status.getStatus())) {
                //审核中
                authenticationStatusTextView.setText(R.string.under_review);
                authenticationStatusTextView.
                        setTextColor(getResources().getColor(R.color.colorFF4059));
            } else if ("2".equals(status.getStatus())) {
                //审核不通过
                authenticationStatusTextView.setText(R.string.authentication_rejected);
                authenticationStatusTextView.
                        setTextColor(getResources().getColor(R.color.colorFF4059));
            } else if ("3".equals(status.getStatus())) {
                //审核通过
                authenticationStatusTextView.setText(R.string.certification_passed);
                authenticationStatusTextView.
                        setTextColor(getResources().getColor(R.color.color2777B7));
            } else {
                authenticationStatusTextView.setText(R.string.uncertified);
                authenticationStatusTextView.
                        setTextColor(getResources().getColor(R.color.colorFF4059));
            }
        } else {
            authenticationStatusTextView.setText(R.string.uncertified);
            authenticationStatusTextView.
                    setTextColor(getResources().getColor(R.color.colorFF4059));
        }
    }

    @Override
    public void onDestroyView() {
        // Presenters are detached before unbind, which nulls the view fields that the bind
        // callbacks write to; the null checks cover presenters never created because onStart did
        // not run.
        if (mUserPresenter != null) {
            mUserPresenter.dropView();
        }

        if (mWalletInfoPresenter != null) {
            mWalletInfoPresenter.dropView();
        }

        if (mRealNameStatusPresenter != null) {
            mRealNameStatusPresenter.dropView();
        }

        if (mGroupPresenter != null) {
            mGroupPresenter.dropView();
        }

        if (mIncomePresenter != null) {
            mIncomePresenter.dropView();
        }

        super.onDestroyView();
        // Must run once per bind in initView; a second unbind on the same binding throws
        // IllegalStateException.
        unbinder.unbind();
    }

    /**
     * The avatar and nick upload callbacks of MeContract.View cause no change on this screen.
     */
    @Override
    public void onSubmitAvatarSuccess(String avatar) {

    }

    @Override
    public void onSubmitNickSuccess(String nick) {

    }

}
