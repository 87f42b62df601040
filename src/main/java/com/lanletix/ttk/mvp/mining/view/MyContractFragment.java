/*
 * Shows the user's mining contracts as a paged list under a header with a cumulative-income
 * figure, a bulk start/stop button and a three-tab status filter. Every load goes through
 * onRequest, which maps the selected tab to a status code and asks IncomePresenter for the income
 * total and MyProductPresenter for the page. Results come back through bindIncome and
 * bindMyProduct, and per-item actions (toggle, password-confirmed submit) return through the
 * success callbacks, which patch the cached list or force a full refresh. A coloured background
 * behind the status bar and back button shrinks as the header scrolls away, driven by heights
 * measured once after layout.
 */
package com.lanletix.ttk.mvp.mining.view;

import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.lanletix.common.adapter.base.ViewHolder;
import com.lanletix.common.tool.DimensionTool;
import com.lanletix.common.tool.StatusBarTool;
import com.lanletix.ttk.Constant;
import com.lanletix.ttk.R;
import com.lanletix.ttk.base.BaseListFragment;
import com.lanletix.ttk.entity.mining.MiningIncome;
import com.lanletix.ttk.entity.mining.MyProductEntity;
import com.lanletix.ttk.mvp.mining.contract.IncomeContract;
import com.lanletix.ttk.mvp.mining.contract.MyProductContract;
import com.lanletix.ttk.mvp.mining.presenter.IncomePresenter;
import com.lanletix.ttk.mvp.mining.presenter.MyProductPresenter;
import com.lanletix.ttk.tools.NumberUtil;
import com.lanletix.ttk.widget.dialog.PayPasswordDialog;
import com.lanletix.ttk.widget.tablayout.TabEntity;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * 我的合约
 */
public class MyContractFragment extends BaseListFragment<MyProductEntity> implements OnTabSelectListener, MyProductContract.View, IncomeContract.View {

    /**
     * Inflated lazily by getHeaderView; the four views below it are only non-null after that first
     * call.
     */
    View mHeaderView;
    TextView mTitleTextView;
    TextView mStartButton;
    TextView mNumTextView;
    CommonTabLayout mTabLayout;

    View mStatusBar;
    ImageView mBackButton;
    View mBackgroundView;

    IncomeContract.Presenter mIncomePresenter;
    MyProductContract.Presenter mMyProductPresenter;

    /**
     * Pixel height of the status bar, set only on API 19 and above, so it stays 0 below that and
     * adds nothing to the background height sums.
     */
    int mStatusBarHeight;
    /**
     * Read from the laid-out back button in setupBackgroundView's posted runnable; it is 0 until
     * that runnable has run.
     */
    int mBackButtonHeight;
    /**
     * Pixel size of 46dp, the part of the background that collapses as the header scrolls up.
     */
    int mDp2px46;

    public static MyContractFragment newInstance() {
        Bundle args = new Bundle();
        MyContractFragment fragment = new MyContractFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initView(View rootView) {
        super.initView(rootView);
        // Computed before setupBackgroundView and setupScrollListener, which both add it into the
        // background height.
        mDp2px46 = DimensionTool.dp2px(getContext(), 46);

        mBackgroundView = rootView.findViewById(R.id.background_view);
        mStatusBar = rootView.findViewById(R.id.status_bar);
        mBackButton = rootView.findViewById(R.id.back_button);
        mBackButton.setOnClickListener(this);
        // Must run before setupBackgroundView so mStatusBarHeight is set when the posted runnable
        // sums the heights.
        setupStatusBar();
        setupBackgroundView();
        setupScrollListener();
    }

    @Override
    protected void initData() {
    }

    @Override
    public void onStart() {
        super.onStart();
        // Reloads on every start, so returning from the contract detail screen shows fresh data.
        forceRefresh();
    }

    @Override
    protected int getRootViewLayout() {
        return R.layout.mining_fragment_my_contract;
    }

    @Override
    public View getHeaderView() {
        if (mHeaderView == null) {
            // Inflated against the recycler view with attachToRoot false, so it gets matching
            // layout params but the list adapter stays responsible for adding it.
            mHeaderView = LayoutInflater.from(getContext()).inflate(R.layout.mining_header_my_contract, mRecyclerView, false);
            mTitleTextView = mHeaderView.findViewById(R.id.title_text_view);
            mStartButton = mHeaderView.findViewById(R.id.start_all_button);
            mNumTextView = mHeaderView.findViewById(R.id.num_text_view);
            mTabLayout = mHeaderView.findViewById(R.id.tab_layout);
            setupTabLayout();

            // The string resource is a format pattern that takes the platform currency name.
            mTitleTextView.setText(String.format(getString(R.string.cumulative_income),
                    Constant.PLATFORM_CURRENCY_NAME));
            mStartButton.setOnClickListener(this);
            mTabLayout.setOnTabSelectListener(this);
        }
        return mHeaderView;
    }

    private void setupStatusBar() {
        //状态栏
        if (Build.VERSION.SDK_INT >= 19) {
            mStatusBarHeight = StatusBarTool.getStatusBarHeight(getContext());
            mStatusBar.setVisibility(View.VISIBLE);
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mStatusBar.getLayoutParams();
            layoutParams.height = mStatusBarHeight;
            mStatusBar.setLayoutParams(layoutParams);
        } else {
            mStatusBar.setVisibility(View.GONE);
        }
    }

    private void setupBackgroundView() {
        // Posted because the back button's height is 0 until it has been measured; the runnable
        // sets the initial, fully expanded background height, for example 24 + 48 + 138 = 210 px.
        mBackButton.post(new Runnable() {
            @Override
            public void run() {
                mBackButtonHeight = mBackButton.getHeight();
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mBackgroundView.getLayoutParams();
                layoutParams.height = mStatusBarHeight + mBackButtonHeight + mDp2px46;
                mBackgroundView.setLayoutParams(layoutParams);
            }
        });
    }

    private void setupTabLayout() {
        // Tab order matters: onRequest maps index 0, 1 and any other index to status codes "1",
        // "2" and "4".
        ArrayList<CustomTabEntity> data = new ArrayList<>();
        data.add(new TabEntity(getString(R.string.valid_contract)));
        data.add(new TabEntity(getString(R.string.need_to_return)));
        data.add(new TabEntity(getString(R.string.expired)));
        mTabLayout.setTabData(data);
    }

    @Override
    public int getItemLayoutResId() {
        return R.layout.mining_item_my_contract;
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.back_button:
                getCurrentActivity().finish();
                break;
            case R.id.start_all_button:
                if (mMyProductPresenter == null) {
                    mMyProductPresenter = new MyProductPresenter(this);
                }
                // An empty id asks for the bulk start/stop; onCloseOrOpenProductSuccess answers an
                // empty id with a full refresh instead of a local patch.
                mMyProductPresenter.submitCloseOrOpenProduct("");
                break;
        }
    }

    @Override
    public void onItemClick(View v, RecyclerView.ViewHolder holder, int position, MyProductEntity data) {
        // Items without a proid are ignored, since the detail screen is opened by that id.
        if (data == null || TextUtils.isEmpty(data.getProid())) {
            return;
        }
        ContractDetailActivity.openContractDetailActivity(getContext(), data.getProid());
    }

    @Override
    public void onTabSelect(int position) {
        // Switching tab reloads from the first page because onRequest reads the status from the
        // current tab.
        forceRefresh();
    }

    @Override
    public void onTabReselect(int position) {
    }

    @Override
    public void onRequest(int page) {
        String status = "";
        // Tab 0 gives "1", tab 1 gives "2", and any other index gives "4"; onBindView styles rows
        // by these same status values.
        if (mTabLayout.getCurrentTab() == 0) {
            status = "1";
        } else if (mTabLayout.getCurrentTab() == 1) {
            status = "2";
        } else {
            status = "4";
        }
        if (mMyProductPresenter == null) {
            mMyProductPresenter = new MyProductPresenter(this);
        }
        if (mIncomePresenter == null) {
            mIncomePresenter = new IncomePresenter(this);
        }
        // The income total is refetched alongside every page request, not just the first.
        mIncomePresenter.fetchIncome();
        // Disabled while a page is loading and re-enabled in bindMyProduct, so the bulk action
        // can't start mid-load.
        mStartButton.setEnabled(false);
        mMyProductPresenter.fetchMyProductList(status, page);
    }

    @Override
    public void bindIncome(MiningIncome result) {
        if (result != null) {
            // A null result shows "--" rather than leaving a stale amount.
            mNumTextView.setText(NumberUtil.formatMoney(result.getItest()));
        } else {
            mNumTextView.setText("--");
        }
    }

    @Override
    public void bindMyProduct(List<MyProductEntity> result) {
        dispatchResult(result);
        mStartButton.setEnabled(true);
    }

    @Override
    public void onCloseOrOpenProductSuccess(String id) {
        // An empty id means the bulk action ran, so every row may have changed and the whole list
        // is reloaded.
        if (TextUtils.isEmpty(id)) {
            forceRefresh();
            return;
        }
        List<MyProductEntity> dataSource = getDataSource();
        if (dataSource != null && dataSource.size() > 0) {
            //更新状态
            for (MyProductEntity data : dataSource) {
                if (data == null) {
                    continue;
                }
                // Only the first item with a matching id is flipped; the list is then redrawn from
                // the updated cached data without a network call.
                if (id.equals(data.getId())) {
                    data.changeIsOff();
                    break;
                }
            }
        }
        notifyDataSetChanged();
    }

    @Override
    public void onRepeatSuccess(String id) {
        List<MyProductEntity> dataSource = getDataSource();
        if (dataSource != null && dataSource.size() > 0) {
            for (MyProductEntity data : dataSource) {
                if (data == null) {
                    continue;
                }
                // Only a row with the given id that is also in status "2" is removed from the
                // cached list.
                if (id.equals(data.getId()) && "2".equals(data.getStatus())) {
                    dataSource.remove(data);
                    // Breaking right after the removal ends the for-each loop before its iterator
                    // advances again.
                    break;
                }
            }
        }
        notifyDataSetChanged();
    }

    @Override
    public void onBindView(ViewHolder holder, final MyProductEntity data, int position) {
        // Views are recycled, so every branch below resets visibility, progress and text that
        // another status may have set.
        ProgressBar progressBar = holder.getView(R.id.progress_bar);
        Button submitButton = holder.getView(R.id.submit_button);
        TextView statusTextView = holder.getView(R.id.status_text_view);
        ImageView switchButton = holder.getView(R.id.switch_button);
        if (data != null) {
            holder.setText(R.id.force_value_text_view, NumberUtil.formatMoney(data.getArithmetic_value()));
            holder.setText(R.id.title_text_view, data.getContent());

            // Only the item bound at position 1 sets the header button's label, from that item's
            // on/off flag.
            if (position == 1) {
                //全部开启/关闭
                if (data.getIsoff()) {
                    mStartButton.setText(R.string.close_all);
                } else {
                    mStartButton.setText(R.string.start_all);
                }
            }

            if ("1".equals(data.getStatus())) {
                if (data.getIsoff()) {
                    statusTextView.setBackground(getResources().getDrawable(R.drawable.mining_ic_status_1));
                    statusTextView.setText(R.string.running);
                } else {
                    statusTextView.setBackground(getResources().getDrawable(R.drawable.mining_ic_status_2));
                    statusTextView.setText(R.string.not_running);
                }
                // Progress is balance divided by total yield times 100; for balance 30 and total
                // 120 that is 25. The formatted string is parsed back through BigDecimal, so it
                // must be a plain number, and the int cast drops any fraction.
                String balanceString = NumberUtil.formatMoney(data.getBalance() / data.getTotalyield() * 100.0, 2);
                progressBar.setProgress((int) new BigDecimal(balanceString).doubleValue());
                // Status "1" rows show only primary progress; the expired branch instead fills the
                // secondary bar to 100.
                progressBar.setSecondaryProgress(0);
                holder.setText(R.id.progress_text_view, balanceString + "%");
                holder.setText(R.id.balance_text_view, NumberUtil.formatMoney(data.getBalance()));
                submitButton.setVisibility(View.GONE);
                holder.setVisible(R.id.divider10, true);
                holder.setVisible(R.id.switch_text_view, true);
                switchButton.setVisibility(View.VISIBLE);
                // The switch's selected state mirrors the on/off flag, and tapping it sends this
                // item's id to submitCloseOrOpenProduct.
                switchButton.setSelected(data.getIsoff());
            } else if ("2".equals(data.getStatus())) {
                statusTextView.setBackground(getResources().getDrawable(R.drawable.mining_ic_status_2));
                statusTextView.setText(R.string.repeat);
                progressBar.setProgress(0);
                progressBar.setSecondaryProgress(0);
                holder.setText(R.id.progress_text_view, "--%");
                holder.setText(R.id.balance_text_view, "--");
                submitButton.setVisibility(View.VISIBLE);
                holder.setVisible(R.id.divider10, false);
                holder.setVisible(R.id.switch_text_view, false);
                switchButton.setVisibility(View.GONE);
            } else {
                statusTextView.setBackground(getResources().getDrawable(R.drawable.mining_ic_status_4));
                statusTextView.setText(R.string.expired_);
                progressBar.setProgress(0);
                progressBar.setSecondaryProgress(100);
                holder.setText(R.id.progress_text_view, "0.00%");
                holder.setText(R.id.balance_text_view, "0");
                submitButton.setVisibility(View.GONE);
                holder.setVisible(R.id.divider10, false);
                holder.setVisible(R.id.switch_text_view, false);
                switchButton.setVisibility(View.GONE);
            }
            // For proid "1" the left column is blanked and the right column shows the total
            // output; other products show total output left and the rate right.
            if ("1".equals(data.getProid())) {
                holder.setText(R.id.total_text_view_, "");
                holder.setText(R.id.rate_text_view_, getString(R.string.total_output));
                holder.setText(R.id.total_text_view, "");
                holder.setText(R.id.rate_text_view, NumberUtil.formatMoney(data.getTotalyield()));
            } else {
                holder.setText(R.id.total_text_view_, getString(R.string.total_output));
                holder.setText(R.id.rate_text_view_, getString(R.string.maintenance_rate));
                holder.setText(R.id.total_text_view, NumberUtil.formatMoney(data.getTotalyield()));
                // The stored rate is multiplied by 100 for display, so 0.05 is shown from 5 with
                // two decimals and a "%".
                holder.setText(R.id.rate_text_view, NumberUtil.formatMoney(data.getByfl() * 100.0, 2) + "%");
            }
        } else {
            statusTextView.setBackground(getResources().getDrawable(R.drawable.mining_ic_status_4));
            statusTextView.setText("");
            holder.setText(R.id.title_text_view, "--");
            holder.setText(R.id.status_text_view, "--");
            holder.setText(R.id.total_text_view_, getString(R.string.total_output));
            holder.setText(R.id.rate_text_view_, getString(R.string.maintenance_rate));
            holder.setText(R.id.force_value_text_view, "--");
            holder.setText(R.id.total_text_view, "--");
            holder.setText(R.id.rate_text_view, "--%");
            holder.setText(R.id.balance_text_view, "--");
            holder.setText(R.id.progress_text_view, "--%");
            submitButton.setVisibility(View.GONE);
            holder.setVisible(R.id.divider10, false);
            holder.setVisible(R.id.switch_text_view, false);
            switchButton.setVisibility(View.GONE);
            progressBar.setSecondaryProgress(100);
            progressBar.setProgress(0);
        }

        // Listeners are reassigned on every bind so a recycled row never acts on the item it
        // showed before; both ignore a null item.
        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (data == null) {
                    return;
                }
                showPasswordDialog(data);
            }
        });
        switchButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (data == null) {
                    return;
                }
                if (mMyProductPresenter == null) {
                    // The presenter is created lazily here as well, since a row can be tapped
                    // before onRequest has built one.
                    mMyProductPresenter = new MyProductPresenter(MyContractFragment.this);
                }
                mMyProductPresenter.submitCloseOrOpenProduct(data.getId());
            }
        });
    }

    private void setupScrollListener() {
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Assumes the recycler uses a LinearLayoutManager; any other manager would make
                // this cast fail.
                LinearLayoutManager layoutManager = ((LinearLayoutManager) recyclerView.getLayoutManager());
                int visibleHeight;
                // While the header is the first visible item, the background shrinks by the
                // header's scrolled-off distance, but never by more than 46dp.
                if (layoutManager.findFirstVisibleItemPosition() == 0) {
                    View childAt = layoutManager.findViewByPosition(0);
                    // A header top at or above 0 means nothing has scrolled off, so the full
                    // expanded height is used.
                    if (childAt.getTop() >= 0) {
                        visibleHeight = mStatusBarHeight + mBackButtonHeight + mDp2px46;
                    } else {
                        // With 46dp at 138 px, a top of -150 clamps to the collapsed height, for
                        // example 24 + 48 = 72 px.
                        if (Math.abs(childAt.getTop()) >= mDp2px46) {
                            visibleHeight = mStatusBarHeight + mBackButtonHeight;
                        } else {
                            // A top of -50 instead gives 210 - 50 = 160 px, so the background
                            // follows the scroll smoothly.
                            visibleHeight = (mStatusBarHeight + mBackButtonHeight + mDp2px46) + childAt.getTop();
                        }
                    }
                } else {
                    // Once the header has left the screen the background stays at its collapsed
                    // height.
                    visibleHeight = mStatusBarHeight + mBackButtonHeight;
                }
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mBackgroundView.getLayoutParams();
                layoutParams.height = visibleHeight;
                mBackgroundView.setLayoutParams(layoutParams);
            }
        });
    }

    private void showPasswordDialog(final MyProductEntity data) {
        PayPasswordDialog dialog = new PayPasswordDialog(getContext());
        // The entered password is sent with this item's id to submitRepeat; on success
        // onRepeatSuccess removes the row locally.
        dialog.setInputPayPasswordCallBack(new PayPasswordDialog.InputPayPasswordCallBack() {
            @Override
            public void getPayPassword(String password) {
                if (mMyProductPresenter == null) {
                    mMyProductPresenter = new MyProductPresenter(MyContractFragment.this);
                }
                mMyProductPresenter.submitRepeat(data.getId(), password);
            }
        });
        dialog.show();
    }

    @Override
    public void onDestroyView() {
        // Both presenters are detached before super tears down the view, so late responses don't
        // call back into destroyed views.
        if (mIncomePresenter != null) {
            mIncomePresenter.dropView();
        }
        if (mMyProductPresenter != null) {
            mMyProductPresenter.dropView();
        }
        super.onDestroyView();
    }
}
