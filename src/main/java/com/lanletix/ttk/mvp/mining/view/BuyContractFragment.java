/*
 * Lists purchasable mining contracts and runs the purchase flow for them. Rows come from the
 * presenter through bindProductList, which reverses them and drops nulls, and onBindView then
 * draws each one. Tapping a row's button stores that product in mBuyProduct. After checking
 * real-name status and whether a pay password is set, it opens the password dialog, whose callback
 * getPayPassword submits the purchase for the stored product. On success the matching row is
 * marked held in place and the success screen opens.
 */
package com.lanletix.ttk.mvp.mining.view;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanletix.common.adapter.base.ViewHolder;
import com.lanletix.ttk.Constant;
import com.lanletix.ttk.R;
import com.lanletix.ttk.base.BaseListFragment;
import com.lanletix.ttk.entity.mining.ProductEntity;
import com.lanletix.ttk.mvp.me.view.SetSafePasswordActivity;
import com.lanletix.ttk.mvp.mining.contract.ProductListContract;
import com.lanletix.ttk.mvp.mining.presenter.ProductListPresenter;
import com.lanletix.ttk.tools.GlideLoadUtils;
import com.lanletix.ttk.tools.MMKVTools;
import com.lanletix.ttk.tools.NumberUtil;
import com.lanletix.ttk.widget.dialog.MessageDialog;
import com.lanletix.ttk.widget.dialog.PayPasswordDialog;

import java.util.ArrayList;
import java.util.List;

public class BuyContractFragment extends BaseListFragment<ProductEntity> implements ProductListContract.View, PayPasswordDialog.InputPayPasswordCallBack {
    /**
     * Created lazily by whichever of onRequest or getPayPassword runs first, and detached in
     * onDestroyView.
     */
    ProductListContract.Presenter mProductListPresenter;
    /**
     * One dialog instance is reused for every purchase, and its callback is attached only once,
     * when it is created.
     */
    PayPasswordDialog mPasswordDialog;
    /**
     * Product whose button was last tapped; getPayPassword reads it to know what to buy, so it is
     * set before any dialog opens.
     */
    ProductEntity mBuyProduct;

    public static BuyContractFragment newInstance() {
        Bundle args = new Bundle();
        BuyContractFragment fragment = new BuyContractFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onRequest(int pageIndex) {
        if (mProductListPresenter == null) {
            mProductListPresenter = new ProductListPresenter(this);
        }
        mProductListPresenter.fetchProductList(pageIndex);
    }

    @Override
    public void bindProductList(List<ProductEntity> list) {
        // Builds a new list in reverse server order and skips null entries, so a result of [A,
        // null, B] is shown as [B, A]. A null or empty result still dispatches an empty list.
        List<ProductEntity> resultList = new ArrayList<>();
        if (list != null && list.size() > 0) {
            for (int i = list.size() - 1; i >= 0; i--) {
                ProductEntity entity = list.get(i);
                if (entity != null) {
                    resultList.add(entity);
                }
            }
        }
        dispatchResult(resultList);
    }

    @Override
    public boolean isSupportLoadMore() {
        return false;
    }

    @Override
    public int getItemLayoutResId() {
        return R.layout.mining_item_buy_contract;
    }

    @Override
    public void onItemClick(View view, RecyclerView.ViewHolder itemHolder, int position, ProductEntity data) {

    }

    @Override
    public void onBindView(ViewHolder holder, final ProductEntity product, int position) {
        ImageView carImageView = holder.getView(R.id.car_image_view);
        TextView submitButton = holder.getView(R.id.submit_button);
        if (product != null) {
            holder.setText(R.id.force_value_text_view, NumberUtil.formatMoney(product.getArithmetic_value()));
            holder.setText(R.id.price_text_view, NumberUtil.formatMoney(product.getPrice()) + " " + Constant.PLATFORM_CURRENCY_NAME);
            holder.setText(R.id.title_text_view, product.getContent());
            if ("1".equals(product.getBuystatus())) {
                submitButton.setText(R.string.already_held);
                submitButton.setTextColor(getResources().getColor(R.color.color53587C));
                submitButton.setEnabled(false);
            } else {
                if (product.getPrice() <= 0) {
                    submitButton.setText(R.string.free_collection);
                } else {
                    submitButton.setText(R.string.buy);
                }
                submitButton.setTextColor(getResources().getColor(R.color.white));
                submitButton.setEnabled(true);
            }
            // Product id "1" lays out the stat pairs differently: the first pair is blanked and
            // the second shows the total output label with the yield, so no maintenance rate
            // appears. Ids "2" to "5" each load their own vehicle image, and any other id loads no
            // image.
            if ("1".equals(product.getId())) {
                GlideLoadUtils.getInstance().glideLoad(getContext(), R.drawable.mining_image_tractor, carImageView);
                holder.setText(R.id.total_text_view_, "");
                holder.setText(R.id.rate_text_view_, getString(R.string.total_output));
                holder.setText(R.id.total_text_view, "");
                holder.setText(R.id.rate_text_view, NumberUtil.formatMoney(product.getTotalyield()));
            } else {
                holder.setText(R.id.total_text_view_, getString(R.string.total_output));
                holder.setText(R.id.rate_text_view_, getString(R.string.maintenance_rate));
                holder.setText(R.id.total_text_view, NumberUtil.formatMoney(product.getTotalyield()));
                // The rate is multiplied by 100 before formatting with 2 as the second argument,
                // so a stored 0.05 becomes 5 before the percent sign is appended.
                holder.setText(R.id.rate_text_view, NumberUtil.formatMoney(product.getByfl() * 100, 2) + "%");
                if ("2".equals(product.getId())) {
                    GlideLoadUtils.getInstance().glideLoad(getContext(), R.drawable.mining_image_light_truck, carImageView);
                } else if ("3".equals(product.getId())) {
                    GlideLoadUtils.getInstance().glideLoad(getContext(), R.drawable.mining_image_heavy_truck, carImageView);
                } else if ("4".equals(product.getId())) {
                    GlideLoadUtils.getInstance().glideLoad(getContext(), R.drawable.mining_image_heavy_tractor, carImageView);
                } else if ("5".equals(product.getId())) {
                    GlideLoadUtils.getInstance().glideLoad(getContext(), R.drawable.mining_image_optimus_prime, carImageView);
                }
            }
        } else {
            // A null product gets dash placeholders and an empty image source, and its button does
            // nothing because the click handler returns on null.
            GlideLoadUtils.getInstance().glideLoad(getContext(), "", carImageView);
            holder.setText(R.id.total_text_view_, getString(R.string.total_output));
            holder.setText(R.id.rate_text_view_, getString(R.string.maintenance_rate));
            holder.setText(R.id.force_value_text_view, "--");
            holder.setText(R.id.price_text_view, "--");
            holder.setText(R.id.total_text_view, "--");
            holder.setText(R.id.rate_text_view, "--%");
            holder.setText(R.id.title_text_view, "--");
        }
        // The listener is replaced on every bind, so a recycled row's button always acts on the
        // product it currently shows.
        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (product == null) {
                    return;
                }
                mBuyProduct = product;
                String authenticationStatus = MMKVTools.getAuthenticationStatus();
                // Only status "3" counts as verified; any other value, or an empty one, shows a
                // toast and opens no dialog.
                if (!TextUtils.isEmpty(authenticationStatus) && "3".equals(authenticationStatus)) {
                    // 已实名
                    if (!MMKVTools.hasSetPayPassword()) {
                        //没有设置支付密码，弹窗提示设置支付密码
                        showMessageDialog();
                    } else {
                        showPasswordDialog();
                    }
                } else {
                    //未实名
                    showToast(getString(R.string.has_not_real_name));
                }
            }
        });
    }

    /* *
    * 显示支付密码输入对话框
     * */
    private void showPasswordDialog() {
        if (mPasswordDialog == null) {
            mPasswordDialog = new PayPasswordDialog(getContext());
            mPasswordDialog.setInputPayPasswordCallBack(this);
        }
        // Skips show when the dialog is already visible, so a second tap does not reopen it.
        if (!mPasswordDialog.isShowing()) {
            mPasswordDialog.show();
        }
    }

    /* *
     * 弹出框提示设置支付密码
     * */
    private void showMessageDialog() {
        // A new dialog is built on each call. Its OK button closes it and opens
        // SetSafePasswordActivity, while cancel leaves the purchase unsent with mBuyProduct still
        // set.
        new MessageDialog(getContext())
                .setCancelText(getString(R.string.cancel))
                .setOkText(getString(R.string.ok))
                .setMessage(getString(R.string.not_set_pay_password_hint))
                .setOnOkButtonClickListener(new MessageDialog.OnOkButtonClickListener() {
                    @Override
                    public void onOkButtonClick(MessageDialog dialog) {
                        dialog.dismiss();
                        Intent intent = new Intent(getContext(), SetSafePasswordActivity.class);
                        startActivity(intent);
                    }
                })
                .show();
    }

    /* *
    * 获取到密码
     * */
    @Override
    public void getPayPassword(String password) {
        // Without a stored product there is nothing to buy, so the password is dropped.
        if (mBuyProduct == null) {
            return;
        }
        if (mProductListPresenter == null) {
            mProductListPresenter = new ProductListPresenter(this);
        }
        mProductListPresenter.submitBuyProduct(mBuyProduct.getId(), password);
    }

    /* *
    * 购买结束
     * */
    @Override
    public void onBuyProductSuccess(String productID) {
        // 更新列表状态进行刷新
        List<ProductEntity> dataSource = getDataSource();
        // Finds the first row whose id equals the bought id and sets its buystatus to "1". The
        // rebind after notifyDataSetChanged then shows it as held without refetching the list. An
        // empty id or a missing row skips the update, but the list still refreshes and the success
        // screen still opens.
        if (dataSource != null && dataSource.size() > 0 && !TextUtils.isEmpty(productID)) {
            ProductEntity product = null;
            for (ProductEntity entity : dataSource) {
                if (entity != null && productID.equals(entity.getId())) {
                    product = entity;
                    break;
                }
            }
            if (product != null) {
                product.setBuystatus("1");
            }
        }
        notifyDataSetChanged();
        BuySuccessActivity.openBuySuccessActivity(getContext(), productID);
    }

    @Override
    public void onDestroyView() {
        // Detaches the presenter from this view and dismisses a visible password dialog before the
        // base class tears the view down.
        if (mProductListPresenter != null) {
            mProductListPresenter.dropView();
        }
        if (mPasswordDialog != null && mPasswordDialog.isShowing()) {
            mPasswordDialog.dismiss();
        }
        super.onDestroyView();
    }
}
