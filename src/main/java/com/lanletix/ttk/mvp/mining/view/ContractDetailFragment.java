/*
 * Shows one mining contract: a header with the product's status, figures, progress bar and working
 * switch, above a paged list of its records. Each page request from the base list fragment fetches
 * both the product detail and a page of records through two lazily created presenters, which
 * answer through bindProduct and bindProductRecord. The product stored by bindProduct is what the
 * switch and repeat actions act on, and both do nothing until a detail has been bound. Repeating
 * goes through a pay-password dialog whose callback submits the repeat and, on success, fetches
 * the detail again.
 */
package com.lanletix.ttk.mvp.mining.view;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lanletix.common.adapter.base.ViewHolder;
import com.lanletix.ttk.R;
import com.lanletix.ttk.base.BaseListFragment;
import com.lanletix.ttk.entity.mining.MyProductEntity;
import com.lanletix.ttk.entity.mining.ProductRecord;
import com.lanletix.ttk.mvp.mining.contract.MyProductDetailContract;
import com.lanletix.ttk.mvp.mining.contract.ProductRecordContract;
import com.lanletix.ttk.mvp.mining.presenter.MyProductDetailPresenter;
import com.lanletix.ttk.mvp.mining.presenter.ProductRecordPresenter;
import com.lanletix.ttk.tools.NumberUtil;
import com.lanletix.ttk.widget.dialog.PayPasswordDialog;

import java.math.BigDecimal;
import java.util.List;

public class ContractDetailFragment extends BaseListFragment<ProductRecord> implements MyProductDetailContract.View, ProductRecordContract.View, PayPasswordDialog.InputPayPasswordCallBack {

    View mHeaderView;

    ImageView mSwitchButton;

    TextView mSwitchTextView;

    TextView mForceTextView;

    TextView mTotalTextView;

    /**
     * The underscore-suffixed views hold labels taken from string resources in bindProduct, paired
     * with the unsuffixed views that hold the values.
     */
    TextView mTotalTextView_;

    TextView mRateTextView;

    TextView mRateTextView_;

    ProgressBar mProgressBar;

    TextView mBalanceTextView;

    TextView mProgressBarTextView;

    ImageView mCarImageView;

    TextView mStatusTextView;

    TextView mTitleTextView;

    RelativeLayout mSubmitButtonContainer;

    Button mSubmitButton;

    /**
     * Read from the "id" argument in initData; it is empty if the key is missing and stays null if
     * the fragment has no arguments.
     */
    String mProductID;

    PayPasswordDialog mPasswordDialog;

    MyProductDetailContract.Presenter mMyProductDetailPresenter;

    ProductRecordContract.Presenter mRecordPresenter;

    /**
     * Last product passed to bindProduct, possibly null; its off flag is flipped locally after a
     * successful switch call.
     */
    MyProductEntity mProduct;

    /**
     * The id is stored under the "id" key, which initData reads back, so both places must use the
     * same key.
     */
    public static ContractDetailFragment newInstance(String productId) {

        Bundle args = new Bundle();
        args.putString("id", productId);
        ContractDetailFragment fragment = new ContractDetailFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initView(View rootView) {
        super.initView(rootView);
        mSubmitButtonContainer = rootView.findViewById(R.id.submit_button_container);
        mSubmitButton = rootView.findViewById(R.id.submit_button);
        // The fragment is the listener; onClick tells this button apart from the header switch by
        // view id.
        mSubmitButton.setOnClickListener(this);
    }

    @Override
    public View getHeaderView() {
        // The header is inflated once and cached, and its views are looked up only here, so
        // bindProduct needs getHeaderView to have run first. It is inflated with the recycler view
        // as parent for layout parameters but not attached, leaving placement to the list.
        if (mHeaderView == null) {
            mHeaderView = LayoutInflater.from(getContext()).inflate(R.layout.mining_header_contract_detail, mRecyclerView, false);
            mCarImageView = mHeaderView.findViewById(R.id.car_image_view);
            mStatusTextView = mHeaderView.findViewById(R.id.status_text_view);
            mTitleTextView = mHeaderView.findViewById(R.id.title_text_view);
            mSwitchButton = mHeaderView.findViewById(R.id.switch_button);
            mSwitchTextView = mHeaderView.findViewById(R.id.switch_text_view);
            mForceTextView = mHeaderView.findViewById(R.id.force_value_text_view);
            mTotalTextView_ = mHeaderView.findViewById(R.id.total_text_view_);
            mTotalTextView = mHeaderView.findViewById(R.id.total_text_view);
            mRateTextView_ = mHeaderView.findViewById(R.id.rate_text_view_);
            mRateTextView = mHeaderView.findViewById(R.id.rate_text_view);
            mProgressBar = mHeaderView.findViewById(R.id.progress_bar);
            mBalanceTextView = mHeaderView.findViewById(R.id.balance_text_view);
            mProgressBarTextView = mHeaderView.findViewById(R.id.progress_text_view);
            mSwitchButton.setOnClickListener(this);
        }
        return mHeaderView;
    }

    @Override
    public void onClick(View v) {
        // The base class handles its own clicks before the two ids below are checked.
        super.onClick(v);
        if (v.getId() == R.id.switch_button) {
            changeSwitch();
        } else if (v.getId() == R.id.submit_button) {
            showPasswordDialog();
        }
    }


    /**
     * Sends a toggle request for the bound product; the on-screen state changes only when
     * onCloseOrOpenProductSuccess is called back.
     */
    private void changeSwitch() {
        if (mProduct==null){
            return;
        }
        if (mMyProductDetailPresenter == null) {
            mMyProductDetailPresenter = new MyProductDetailPresenter(this);
        }

        mMyProductDetailPresenter.submitCloseOrOpenProduct(mProduct.getId());
    }

    /**
     * Called with the password from the dialog; the request is dropped if no product has been
     * bound yet.
     */
    private void repeat(String payPassword) {
        if (mProduct==null){
            return;
        }
        if (mMyProductDetailPresenter == null) {
            mMyProductDetailPresenter = new MyProductDetailPresenter(this);
        }

        mMyProductDetailPresenter.submitRepeat(mProduct.getId(), payPassword);
    }

    @Override
    protected void initData() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            mProductID = bundle.getString("id", "");
        }
        // mProductID is filled before super.initData runs, so anything the base class starts there
        // already sees it.
        super.initData();
    }

    @Override
    public void onRequest(int page) {
        fetchMyProductDetail();
        if (mRecordPresenter == null) {
            mRecordPresenter = new ProductRecordPresenter(this);
        }
        mRecordPresenter.fetchProductRecord("", mProductID, "", page);
    }

    private void fetchMyProductDetail(){
        if (mMyProductDetailPresenter == null) {
            mMyProductDetailPresenter = new MyProductDetailPresenter(this);
        }
        mMyProductDetailPresenter.fetchProductDetail(mProductID);
    }

    @Override
    public void onItemClick(View v, RecyclerView.ViewHolder holder, int position, ProductRecord item) {
    }

    @Override
    public void bindProductRecord(List<ProductRecord> list) {
        // Hands the page to the base list, which owns paging and the adapter data.
        dispatchResult(list);
    }

    @Override
    public int getItemLayoutResId() {
        return R.layout.mining_item_contract_detail;
    }

    @Override
    public void onBindView(ViewHolder holder, ProductRecord item, int position) {
        // A null item writes empty text so a reused row shows nothing from its earlier item.
        if (item != null) {
            holder.setText(R.id.title_text_view, item.getNote());
            holder.setText(R.id.num_text_view, NumberUtil.formatMoney(item.getValue()));
            holder.setText(R.id.time_text_view, item.getInputtime());
        } else {
            holder.setText(R.id.title_text_view, "");
            holder.setText(R.id.num_text_view, "");
            holder.setText(R.id.time_text_view, "");
        }
    }

    @Override
    protected int getRootViewLayout() {
        return R.layout.mining_fragment_contract_detail;
    }

    @Override
    public void bindProduct(MyProductEntity product) {
        // Stored even when null, which makes the switch and repeat actions return early until a
        // product arrives.
        mProduct = product;
        if (product != null) {
            mForceTextView.setText(NumberUtil.formatMoney(product.getArithmetic_value()));
            // Status "1" is an active contract: a true getIsoff shows the running style and a
            // false one the not-running style, and the switch's selected state mirrors the same
            // flag.
            if ("1".equals(product.getStatus())) {
                if (product.getIsoff()) {
                    mStatusTextView.setBackground(getResources().getDrawable(R.drawable.mining_ic_status_1));
                    mStatusTextView.setText(R.string.running);
                } else {
                    mStatusTextView.setBackground(getResources().getDrawable(R.drawable.mining_ic_status_2));
                    mStatusTextView.setText(R.string.not_running);
                }
                mBalanceTextView.setText(NumberUtil.formatMoney(product.getBalance()));

                // The balance as a percentage of total yield is formatted to two places; that
                // string is shown with a percent sign, and the bar gets its int-truncated value,
                // so a string of "12.50" gives progress 12 and text "12.50%".
                String rateString = NumberUtil.formatMoney((product.getBalance() / product.getTotalyield() * 100), 2);
                BigDecimal rateBigDecimal = new BigDecimal(rateString);
                mProgressBar.setProgress((int) rateBigDecimal.doubleValue());
                mProgressBar.setSecondaryProgress(0);
                mProgressBarTextView.setText(rateString + "%");

                mSubmitButtonContainer.setVisibility(View.GONE);
                mSwitchTextView.setText(R.string.working_switch);
                mSwitchButton.setVisibility(View.VISIBLE);
                mSwitchButton.setSelected(product.getIsoff());
            } else if ("2".equals(product.getStatus())) {
                mStatusTextView.setBackground(getResources().getDrawable(R.drawable.mining_ic_status_2));
                mStatusTextView.setText(R.string.repeat);
                mProgressBar.setProgress(0);
                mProgressBar.setSecondaryProgress(0);
                mProgressBarTextView.setText("--%");
                mBalanceTextView.setText("--");

                mSubmitButtonContainer.setVisibility(View.VISIBLE);
                mSwitchTextView.setText(R.string.repeat_hint);
                mSwitchButton.setVisibility(View.GONE);
            } else {
                // Any other status is shown as expired, with the secondary progress filled to 100
                // and no actions.
                mStatusTextView.setBackground(getResources().getDrawable(R.drawable.mining_ic_status_4));
                mStatusTextView.setText(R.string.expired_);
                mProgressBar.setProgress(0);
                mProgressBar.setSecondaryProgress(100);
                mProgressBarTextView.setText("0.00%");
                mBalanceTextView.setText("0");

                mSubmitButtonContainer.setVisibility(View.GONE);
                mSwitchTextView.setText(R.string.contract_has_expired);
                mSwitchButton.setVisibility(View.GONE);
            }

            // Product id "1" shows only the total output, in the rate slot, and leaves the other
            // pair blank. All other ids show total output plus a maintenance rate of byfl times
            // 100, so a byfl of 0.05 gives 5 before two-place formatting. Ids other than 2 to 5
            // leave the title and image as they were.
            if ("1".equals(product.getProid())) {
                mTotalTextView_.setText("");
                mRateTextView_.setText(getString(R.string.total_output));

                mTitleTextView.setText(getString(R.string.tractor));
                mTotalTextView.setText("");
                mRateTextView.setText(NumberUtil.formatMoney(product.getTotalyield()));
                mCarImageView.setImageResource(R.drawable.mining_image_tractor);
            } else {
                mTotalTextView_.setText(getString(R.string.total_output));
                mRateTextView_.setText(getString(R.string.maintenance_rate));
                mTotalTextView.setText(NumberUtil.formatMoney(product.getTotalyield()));
                mRateTextView.setText(NumberUtil.formatMoney((product.getByfl() * 100), 2) + "%");

                if ("2".equals(product.getProid())) {
                    mTitleTextView.setText(getString(R.string.light_truck));
                    mCarImageView.setImageResource(R.drawable.mining_image_light_truck);
                } else if ("3".equals(product.getProid())) {
                    mTitleTextView.setText(getString(R.string.heavy_truck));
                    mCarImageView.setImageResource(R.drawable.mining_image_heavy_truck);
                } else if ("4".equals(product.getProid())) {
                    mTitleTextView.setText(getString(R.string.heavy_tractor));
                    mCarImageView.setImageResource(R.drawable.mining_image_heavy_tractor);
                } else if ("5".equals(product.getProid())) {
                    mTitleTextView.setText(getString(R.string.optimus_prime));
                    mCarImageView.setImageResource(R.drawable.mining_image_optimus_prime);
                }
            }

        } else {
            // With no product the header falls back to placeholders and hides the submit button;
            // the switch button's visibility is left as it was.
            mStatusTextView.setBackground(getResources().getDrawable(R.drawable.mining_ic_status_4));
            mStatusTextView.setText("");

            mTitleTextView.setText("--");
            mStatusTextView.setText("--");
            mTotalTextView_.setText(getString(R.string.total_output));
            mRateTextView_.setText(getString(R.string.maintenance_rate));
            mForceTextView.setText("--");
            mTotalTextView.setText("--");
            mRateTextView.setText("--%");
            mBalanceTextView.setText("--");
            mProgressBarTextView.setText("--%");

            mSubmitButtonContainer.setVisibility(View.GONE);
            mSwitchTextView.setText("");

            mProgressBar.setSecondaryProgress(100);
            mProgressBar.setProgress(0);
        }
    }

    @Override
    public void getPayPassword(String payPassword) {
        repeat(payPassword);
    }

    private void showPasswordDialog() {
        // One dialog is created and reused, and the isShowing check keeps a second click from
        // showing it twice.
        if (mPasswordDialog == null) {
            mPasswordDialog = new PayPasswordDialog(getContext());
            mPasswordDialog.setInputPayPasswordCallBack(this);
        }
        if (!mPasswordDialog.isShowing()) {
            mPasswordDialog.show();
        }
    }

    @Override
    public void onCloseOrOpenProductSuccess(String buyID) {
        if (mProduct == null){
            return;
        }
        mProduct.changeIsOff();

        mSwitchButton.setSelected(mProduct.getIsoff());
        if (mProduct.getIsoff()) {
            mStatusTextView.setBackground(getResources().getDrawable(R.drawable.mining_ic_status_1));
            mStatusTextView.setText(R.string.running);
        } else {
            mStatusTextView.setBackground(getResources().getDrawable(R.drawable.mining_ic_status_2));
            mStatusTextView.setText(R.string.not_running);
        }

    }

    @Override
    public void onRepeatSuccess(String buyID) {
        // Fetches the detail again so bindProduct moves the header out of the repeat state when
        // the new status arrives.
        fetchMyProductDetail();
    }

    @Override
    public void onDestroyView() {
        // Each presenter that was created is detached before the view is torn down, so none is
        // left holding this fragment's views.
        if (mMyProductDetailPresenter != null) {
            mMyProductDetailPresenter.dropView();
        }
        if (mRecordPresenter != null) {
            mRecordPresenter.dropView();
        }
        super.onDestroyView();
    }
}
