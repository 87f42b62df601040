/*
 * Shows a paged, swipe-to-delete list of saved addresses for one coin. In picking mode it hands a
 * tapped address back to the host AddressActivity. The coin id and picking flag come from the
 * arguments built by newInstance and are read in initData. Each page request asks AddressPresenter
 * for that page, and the presenter answers through bindAddress and onDeleteAddressSuccess. The
 * list reloads on every resume, and the presenter is detached when the view is destroyed.
 */
package com.lanletix.ttk.mvp.wallet.view;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.lanletix.common.adapter.base.ViewHolder;
import com.lanletix.ttk.R;
import com.lanletix.ttk.base.BaseListFragment;
import com.lanletix.ttk.entity.wallet.CoinAddress;
import com.lanletix.ttk.mvp.wallet.contract.AddressContract;
import com.lanletix.ttk.mvp.wallet.presenter.AddressPresenter;
import com.lanletix.ttk.tools.GlideLoadUtils;
import com.mcxtzhang.swipemenulib.SwipeMenuLayout;

import java.util.Iterator;
import java.util.List;

/**
 * 功能：地址列表
 */
public class AddressFragment extends BaseListFragment<CoinAddress> implements AddressContract.View {

    AddressContract.Presenter mPresenter;
    String mCoinID;
    boolean isCheckAddress;

    public static AddressFragment newInstance(String coinID, boolean isCheckAddress) {
        Bundle bundle = new Bundle();
        bundle.putString("coinID", coinID);
        bundle.putBoolean("isCheckAddress", isCheckAddress);
        AddressFragment fragment = new AddressFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getEmptyString() {
        return R.string.empty_address_list;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloading on each resume keeps the list current after returning from another screen.
        forceRefresh();
    }

    @Override
    protected void initView(View rootView) {
        super.initView(rootView);
    }

    @Override
    protected void initData() {
        Bundle args = getArguments();
        if (args != null) {
            // Without arguments the coin id stays null and picking mode stays off; with arguments,
            // a missing id falls back to an empty string.
            mCoinID = args.getString("coinID", "");
            isCheckAddress = args.getBoolean("isCheckAddress", false);
        }
    }


    @Override
    public RecyclerView.ItemDecoration getItemDecoration() {
        return null;
    }

    @Override
    public void onItemClick(View view, RecyclerView.ViewHolder viewHolder, int position, CoinAddress data) {
        if (data == null) return;
        // Only in picking mode does a tap return the address. The cast assumes the host is
        // AddressActivity and fails under any other host.
        if (isCheckAddress) {
            ((AddressActivity) getContext()).setResult(data);
        }
    }

    @Override
    public int getItemLayoutResId() {
        return R.layout.wallet_item_address;
    }

    @Override
    public void onRequest(int page) {
        // The presenter is created on the first request and then reused for later pages and for
        // deletes.
        if (mPresenter == null) {
            mPresenter = new AddressPresenter(this);
        }
        mPresenter.fetchAddress(mCoinID, page);
    }

    @Override
    public void onBindView(ViewHolder holder, final CoinAddress data, int position) {
        final SwipeMenuLayout swipeMenuLayout = holder.getView(R.id.swipe_menu_layout);
        if (data != null) {
            holder.setText(R.id.title_text_view, data.getTitle() + "(" + data.getCoin_name() + ")");
            holder.setText(R.id.other_text_view, data.getAddress());
            GlideLoadUtils.getInstance().glideLoad(getContext(), data.getThumb(), (ImageView) holder.getView(R.id.cover_image_view));
            holder.setOnClickListener(R.id.delete_button, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The swipe menu closes at once, but the row stays until the presenter reports
                    // success through onDeleteAddressSuccess.
                    if (data == null) return;
                    swipeMenuLayout.quickClose();
                    mPresenter.deleteAddress(data.getId());
                }
            });
            holder.setOnClickListener(R.id.address_container, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (data == null) return;
                    if (isCheckAddress) {
                        ((AddressActivity) getContext()).setResult(data);
                    }
                }
            });
        } else {
            // A null item is shown blank, with an empty image source, so a recycled row shows no
            // stale data.
            holder.setText(R.id.title_text_view, "");
            holder.setText(R.id.other_text_view, "");
            GlideLoadUtils.getInstance().glideLoad(getContext(), "", (ImageView) holder.getView(R.id.cover_image_view));
        }
    }

    @Override
    public void bindAddress(List<CoinAddress> data) {
        dispatchResult(data);
    }


    @Override
    public void onDeleteAddressSuccess(String addressID) {
        List<CoinAddress> dataSource = getDataSource();
        CoinAddress delCoinAddress = null;
        // An empty id or an empty list leaves the list untouched. Otherwise the first non-null
        // address whose id matches is taken; for example, id "7" removes the first row with id "7"
        // and stops there.
        if (!TextUtils.isEmpty(addressID) && dataSource != null && dataSource.size() > 0) {
            Iterator<CoinAddress> iterator = dataSource.iterator();
            while (iterator.hasNext()) {
                CoinAddress address = iterator.next();
                if (address == null) continue;
                if (addressID.equals(address.getId())) {
                    delCoinAddress = address;
                    break;
                }
            }
        }
        if (delCoinAddress != null) {
            // 删除
            dataSource.remove(delCoinAddress);
            notifyDataSetChanged();
        }
    }


    @Override
    public void onDestroyView() {
        if (mPresenter != null) {
            // Detaching the presenter before the view goes away stops late replies from reaching a
            // destroyed view.
            mPresenter.dropView();
        }
        super.onDestroyView();
    }
}
