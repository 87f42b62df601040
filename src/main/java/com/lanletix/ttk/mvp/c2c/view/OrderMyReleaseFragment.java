/*
 * Shows the user's own C2C releases as a paged list built on BaseListFragment. The base class asks
 * for each page through onRequest, and the list presenter answers through
 * bindListC2CTransactionInfo, which hands the rows back via dispatchResult. onBindView fills each
 * row from its status and type and wires three actions: opening the record screen, cancelling the
 * release and deleting it. The two dialogs send status "5" or "6" through the update presenter,
 * and a successful update forces a refresh. Both presenters are created lazily on first use and
 * released in onDestroyView.
 */
package com.lanletix.ttk.mvp.c2c.view;

import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanletix.common.adapter.base.ViewHolder;
import com.lanletix.ttk.R;
import com.lanletix.ttk.base.BaseListFragment;
import com.lanletix.ttk.entity.c2c.C2CTransactionInfo;
import com.lanletix.ttk.mvp.c2c.contract.C2CTransactionListContract;
import com.lanletix.ttk.mvp.c2c.contract.C2CUpdateReleaseContract;
import com.lanletix.ttk.mvp.c2c.presenter.C2CTransactionListPresenter;
import com.lanletix.ttk.mvp.c2c.presenter.C2CUpdateReleasePresenter;
import com.lanletix.ttk.tools.MMKVTools;
import com.lanletix.ttk.tools.NumberUtil;
import com.lanletix.ttk.widget.dialog.MessageDialog;
import com.mcxtzhang.swipemenulib.SwipeMenuLayout;

import java.util.List;

public class OrderMyReleaseFragment extends BaseListFragment<C2CTransactionInfo> implements C2CTransactionListContract.View, C2CUpdateReleaseContract.View {
    /**
     * Stays null until the first onRequest call creates it.
     */
    C2CTransactionListContract.Presenter mTransactionInfoPresenter;
    /**
     * Created only when the user first confirms a cancel or delete dialog.
     */
    C2CUpdateReleaseContract.Presenter mUpdatePresenter;

    /**
     * Arguments are set to an empty bundle; the fragment reads no arguments.
     */
    public static OrderMyReleaseFragment newInstance() {
        Bundle args = new Bundle();
        OrderMyReleaseFragment fragment = new OrderMyReleaseFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initData() {

    }

    @Override
    public void onRequest(int page) {
        if (mTransactionInfoPresenter == null) {
            mTransactionInfoPresenter = new C2CTransactionListPresenter(this);
        }
        // Sends the stored token and the page number, with the three middle string arguments
        // passed as empty strings.
        mTransactionInfoPresenter.fetchC2CTransactionInfo(MMKVTools.getToken(), "", "", "", page);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Refetches whenever the fragment is shown again, so rows changed while it was hidden are
        // brought up to date.
        if (!hidden) {
            forceRefresh();
        }
    }

    @Override
    public void onItemClick(View view, RecyclerView.ViewHolder holder, int position, C2CTransactionInfo info) {

    }

    @Override
    public void onBindView(ViewHolder helper, final C2CTransactionInfo transactionInfo, int position) {
        ImageView deleteButton = helper.getView(R.id.delete_button);
        SwipeMenuLayout swipeLayout = helper.getView(R.id.swipe_layout);
        TextView titleTextView = helper.getView(R.id.title_text_view);
        ConstraintLayout contentContainer = helper.getView(R.id.content_container);
        Button submitButton = helper.getView(R.id.submit_button);

        helper.setText(R.id.num_text_view, NumberUtil.formatMoney(transactionInfo.getTotalnums()));
        // Transaction volume is the total minus nums; for example, totalnums 100 and nums 30 show
        // 70.
        helper.setText(R.id.transaction_volume_text_view, NumberUtil.formatMoney(transactionInfo.getTotalnums() - transactionInfo.getNums()));
        helper.setText(R.id.time_text_view, transactionInfo.getInputtime());
        helper.setText(R.id.transaction_volume_hint_text_view, String.format(getString(R.string.transaction_volume_), transactionInfo.getCoinname()));

        // Type "1" gets the total purchase label and type "2" gets the total sales label; any
        // other type shows only the coin name.
        if ("1".equals(transactionInfo.getType())) {
            helper.setText(R.id.num_hint_text_view, String.format(getString(R.string.total_purchase_), transactionInfo.getCoinname()));
        } else if ("2".equals(transactionInfo.getType())) {
            helper.setText(R.id.num_hint_text_view, String.format(getString(R.string.total_sales_quantity_), transactionInfo.getCoinname()));
        } else {
            helper.setText(R.id.num_hint_text_view, transactionInfo.getCoinname());
        }

        // Status "1" or "2" counts as publishing: swiping is off, so the delete menu cannot be
        // reached, and the cancel button is shown. Status "4" is completed and any other status is
        // offline; both allow swiping, and offline hides the button.
        if ("1".equals(transactionInfo.getStatus()) || "2".equals(transactionInfo.getStatus())) {
            titleTextView.setText(String.format(getString(R.string.publishing_), transactionInfo.getCoinname()));
            titleTextView.setTextColor(getResources().getColor(R.color.color2676B5));
            swipeLayout.setSwipeEnable(false);
            submitButton.setVisibility(View.VISIBLE);
        } else {
            if ("4".equals(transactionInfo.getStatus())) {
                titleTextView.setText(String.format(getString(R.string.completed_), transactionInfo.getCoinname()));
                titleTextView.setTextColor(getResources().getColor(R.color.color2676B5));
                swipeLayout.setSwipeEnable(true);
                submitButton.setVisibility(View.VISIBLE);
            } else {
                titleTextView.setText(String.format(getString(R.string.offline_), transactionInfo.getCoinname()));
                titleTextView.setTextColor(getResources().getColor(R.color.color9297B4));
                swipeLayout.setSwipeEnable(true);
                submitButton.setVisibility(View.GONE);
            }
        }

        // Listeners are set again on every bind, replacing the ones left from the holder's
        // previous item.
        contentContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (transactionInfo == null) {
                    return;
                }
                // Passes the id, coin, type, total and the same traded amount computed for the
                // row's volume text.
                OrderRecordActivity.openOrderRecordActivity(getContext(),
                        transactionInfo.getId(),
                        transactionInfo.getCoinname(),
                        transactionInfo.getType(),
                        transactionInfo.getTotalnums(),
                        transactionInfo.getTotalnums() - transactionInfo.getNums());
            }
        });

        // Asks for confirmation before cancelling; shown only for publishing and completed rows.
        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (transactionInfo == null) {
                    return;
                }
                showCancelDialog(transactionInfo.getId());
            }
        });

        // The delete button sits in the swipe menu, so it can be reached only on rows whose status
        // enables swiping.
        deleteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (transactionInfo == null) {
                    return;
                }
                showDeleteDialog(transactionInfo.getId());
            }
        });

    }

    @Override
    public int getItemLayoutResId() {
        return R.layout.item_c2c_order_my_release;
    }

    @Override
    public void bindListC2CTransactionInfo(List<C2CTransactionInfo> list) {
        // Hands the fetched page to the base list, which adds or replaces the rows.
        dispatchResult(list);
    }

    @Override
    public void onUpdateReleaseStatusSuccess() {
        // Reloads the list after a cancel or delete so each row shows its new status or
        // disappears.
        forceRefresh();
    }

    /**
     * The presenter is called only from the OK handler, after the dialog is dismissed, with status
     * "5" for the given release id.
     */
    private void showCancelDialog(final String id) {
        new MessageDialog(getContext())
                .setMessage(getString(R.string.cancel_release_hint))
                .setCancelText(getString(R.string.cancel))
                .setOkText(getString(R.string.ok))
                .setOnOkButtonClickListener(new MessageDialog.OnOkButtonClickListener() {
                    @Override
                    public void onOkButtonClick(MessageDialog dialog) {
                        dialog.dismiss();
                        if (mUpdatePresenter == null) {
                            mUpdatePresenter = new C2CUpdateReleasePresenter(OrderMyReleaseFragment.this);
                        }
                        mUpdatePresenter.updateReleaseStatus(id, "5");
                    }
                }).show();
    }


    /**
     * Works like showCancelDialog but sends status "6".
     */
    private void showDeleteDialog(final String id) {
        new MessageDialog(getContext())
                .setMessage(getString(R.string.delete_release_hint))
                .setCancelText(getString(R.string.cancel))
                .setOkText(getString(R.string.ok))
                .setOnOkButtonClickListener(new MessageDialog.OnOkButtonClickListener() {
                    @Override
                    public void onOkButtonClick(MessageDialog dialog) {
                        dialog.dismiss();
                        if (mUpdatePresenter == null) {
                            mUpdatePresenter = new C2CUpdateReleasePresenter(OrderMyReleaseFragment.this);
                        }
                        mUpdatePresenter.updateReleaseStatus(id, "6");
                    }
                }).show();
    }

    @Override
    public void onDestroyView() {
        // Presenters drop their view before super runs, so late responses no longer call back into
        // a fragment whose views are gone.
        if (mTransactionInfoPresenter != null) {
            mTransactionInfoPresenter.dropView();
        }
        if (mUpdatePresenter != null) {
            mUpdatePresenter.dropView();
        }
        super.onDestroyView();
    }

}
