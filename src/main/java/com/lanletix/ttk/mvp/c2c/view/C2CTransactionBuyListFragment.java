/*
 * Shows a paged list of C2C offers for one coin, requested with transaction type "1", and opens
 * the sell screen for an offer when the stored authentication status is "3". The list reloads
 * through forceRefresh in three cases: on onStart, on each re-show after the first hidden-state
 * change, and whenever bindCheckedCoin supplies a coin. onRequest then passes the coin id, type
 * and page to a presenter it creates on first use. The presenter's bindListC2CTransactionInfo
 * callback hands the rows to dispatchResult. Until a coin is bound, every load ends with an empty
 * list.
 */
package com.lanletix.ttk.mvp.c2c.view;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;

import com.lanletix.common.adapter.base.ViewHolder;
import com.lanletix.ttk.R;
import com.lanletix.ttk.base.BaseListFragment;
import com.lanletix.ttk.entity.Coin;
import com.lanletix.ttk.entity.c2c.C2CTransactionInfo;
import com.lanletix.ttk.mvp.c2c.contract.C2CTransactionListContract;
import com.lanletix.ttk.mvp.c2c.presenter.C2CTransactionListPresenter;
import com.lanletix.ttk.tools.MMKVTools;
import com.lanletix.ttk.tools.NumberUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 交易信息一览列表的页面
 */

public class C2CTransactionBuyListFragment extends BaseListFragment<C2CTransactionInfo> implements C2CTransactionListContract.View {

    /**
     * This value is sent as the type argument of every request from this fragment; the sell-list
     * fragment sends "2" instead.
     */
    String mTransactionType = "1";//1我要卖 2我要买

    /**
     * Left empty because loading is driven by the forceRefresh calls, not by this hook.
     */
    @Override
    protected void initData() {

    }

    // 用于显示 C2CTransactionBuyListFragment
    public static C2CTransactionBuyListFragment newInstance() {
        // This class puts nothing in the bundle; the coin arrives later through bindCheckedCoin.
        Bundle args = new Bundle();
        C2CTransactionBuyListFragment fragment = new C2CTransactionBuyListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onStart() {
        super.onStart();

        // Reloads on every start, so returning to the screen fetches again. With no coin bound
        // yet, this only shows an empty list.
        forceRefresh();
    }

    /**
     * Stays false until the first onHiddenChanged call, which keeps that first call from
     * triggering a refresh.
     */
    boolean hasShow;

    //fragment隐藏、显示
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);

        //显示&非第一次 回调刷新数据
        if (!hidden && hasShow) {
            forceRefresh();
        }

        // Set after the check, so the first call never refreshes, whether hidden or not, and every
        // later show does.
        hasShow = true;
    }

    /*************************************************************************
     * 开始请求区域
     */

    // 加载数据
    @Override
    public void onRequest(int page) {
        // Without a coin there is no id to query, so the load still completes, with zero rows.
        if (mCheckedCoin == null) {
            //未获取币种
            dispatchResult(new ArrayList<C2CTransactionInfo>());
            return;
        }

        // Created lazily, so no presenter exists until a coin has been bound and a load has run;
        // onDestroyView drops its view.
        if (mC2CTransactionInfoPresenter == null)
            mC2CTransactionInfoPresenter = new C2CTransactionListPresenter(this);

        // Only the coin id, the type and page change between requests. The other two arguments
        // are always empty.
        mC2CTransactionInfoPresenter.fetchC2CTransactionInfo("", mCheckedCoin.getId(), "", mTransactionType, page);
    }

    /**
     * 传递币种信息
     */
    Coin mCheckedCoin;

    /**
     * Storing the coin and then refreshing makes the list follow the new coin. Passing null makes
     * the next load empty.
     */
    public void bindCheckedCoin(Coin checkedCoin) {
        mCheckedCoin = checkedCoin;
        forceRefresh();
    }

    C2CTransactionListContract.Presenter mC2CTransactionInfoPresenter;

    /**
     * Presenter callback that passes the fetched page straight to the base list.
     */
    @Override
    public void bindListC2CTransactionInfo(List<C2CTransactionInfo> list) {
        dispatchResult(list);
    }

    @Override
    public int getItemLayoutResId() {
        return R.layout.item_c2c;
    }

    /********************************************************************************************
     * 页面布局相关区域
     */

    @Override
    public void onItemClick(View v, RecyclerView.ViewHolder holder, int position, final C2CTransactionInfo bean) {
    }

    @Override
    public void onBindView(ViewHolder holder, final C2CTransactionInfo bean, int position) {
        // The label is set on every bind, for both real rows and null rows.
        holder.setText(R.id.min_num_text_view_, getString(R.string.minimum_sale_quantity_));
        final Button btn = holder.getView(R.id.submit_button);
        // A null row renders placeholders: dashes in the four text fields, no pay icons and a
        // hidden button.
        if (bean != null) {
            bindPayType(bean.getPay_type(), holder);
            holder.setText(R.id.title_text_view, bean.getUsername());
            holder.setText(R.id.price_text_view, NumberUtil.formatRMB(bean.getPrice()));
            holder.setText(R.id.num_text_view, NumberUtil.formatMoney(bean.getTotalnums()));
            holder.setText(R.id.min_num_text_view, NumberUtil.formatMoney(bean.getMin()));
            // Type "1" shows the sell label and "2" shows buy. Any other value, for example "9" or
            // null, hides the button, so that row offers no action.
            if ("1".equals(bean.getType())) {
                btn.setText(R.string.sell);
                btn.setVisibility(View.VISIBLE);
            } else if ("2".equals(bean.getType())) {
                btn.setText(R.string.buy);
                btn.setVisibility(View.VISIBLE);
            } else {
                btn.setVisibility(View.GONE);
            }
        } else {
            bindPayType("", holder);
            holder.setText(R.id.title_text_view, "--");
            holder.setText(R.id.price_text_view, "--");
            holder.setText(R.id.num_text_view, "--");
            holder.setText(R.id.min_num_text_view, "--");
            btn.setVisibility(View.GONE);
        }
        // Set on every bind so that a recycled holder's button acts on the current bean, not on
        // the one it showed before.
        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (bean == null) {
                    return;
                }
                String status = MMKVTools.getAuthenticationStatus();
                // Only status "3" opens the sell screen, with the offer's id, coin name, pay type,
                // min, max and price. An empty, null or other status shows the not-real-name toast
                // instead.
                if (!TextUtils.isEmpty(status) && "3".equals(status)) {
                    SellActivity.openSellActivity(getContext(), bean.getId(), bean.getCoinname(), bean.getPay_type(), bean.getMin(), bean.getMax(), bean.getPrice());
                } else {
                    showToast(getString(R.string.has_not_real_name));
                }
            }
        });
    }


    /**
     * Each branch sets all three icons because holders are reused, and a visibility left over from
     * an earlier row would otherwise stay. Codes 4 to 7 are combinations: "5" shows bank card and
     * WeChat, and "7" shows all three. Unknown, empty or null codes hide all three.
     */
    private void bindPayType(String payType, ViewHolder holder) {
        if ("1".equals(payType)) {//支持银行卡
            holder.setVisible(R.id.bank_card_image_view, true);
            holder.setVisible(R.id.alipay_image_view, false);
            holder.setVisible(R.id.wechat_image_view, false);
        } else if ("2".equals(payType)) {//支持支付宝
            holder.setVisible(R.id.bank_card_image_view, false);
            holder.setVisible(R.id.alipay_image_view, true);
            holder.setVisible(R.id.wechat_image_view, false);
        } else if ("3".equals(payType)) {//支持微信
            holder.setVisible(R.id.bank_card_image_view, false);
            holder.setVisible(R.id.alipay_image_view, false);
            holder.setVisible(R.id.wechat_image_view, true);
        } else if ("4".equals(payType)) {//支持银行卡/支付宝
            holder.setVisible(R.id.bank_card_image_view, true);
            holder.setVisible(R.id.alipay_image_view, true);
            holder.setVisible(R.id.wechat_image_view, false);
        } else if ("5".equals(payType)) {//支持银行卡/微信
            holder.setVisible(R.id.bank_card_image_view, true);
            holder.setVisible(R.id.alipay_image_view, false);
            holder.setVisible(R.id.wechat_image_view, true);
        } else if ("6".equals(payType)) {//支持微信/支付宝
            holder.setVisible(R.id.bank_card_image_view, false);
            holder.setVisible(R.id.alipay_image_view, true);
            holder.setVisible(R.id.wechat_image_view, true);
        } else if ("7".equals(payType)) {//支持微信/支付宝/银行卡
            holder.setVisible(R.id.bank_card_image_view, true);
            holder.setVisible(R.id.alipay_image_view, true);
            holder.setVisible(R.id.wechat_image_view, true);
        } else {
            holder.setVisible(R.id.bank_card_image_view, false);
            holder.setVisible(R.id.alipay_image_view, false);
            holder.setVisible(R.id.wechat_image_view, false);
        }
    }

    @Override
    public void onDestroyView() {
        // The presenter is null if onRequest never got past the coin check, so there is nothing to
        // drop.
        if (mC2CTransactionInfoPresenter != null) {
            mC2CTransactionInfoPresenter.dropView();
        }
        super.onDestroyView();
    }
}
