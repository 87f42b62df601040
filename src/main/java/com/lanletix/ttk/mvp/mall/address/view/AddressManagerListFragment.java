/*
 * Shows the user's shipping addresses as a single-page list and handles row actions: choosing,
 * deleting, editing and making an address the default. Loading goes through AddressListPresenter:
 * onRequest asks for the addresses and bindAddressList hands them to the base list. forceRefresh
 * in onStart reloads the list whenever the fragment starts, including on return from the edit
 * screen. Setting a default reuses the update presenter with every field copied from the row and
 * the default flag set to true, and delete asks for confirmation first. A successful delete or
 * update reloads the list, and a delete is also posted on EventBus with the address id.
 */
package com.lanletix.ttk.mvp.mall.address.view;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.lanletix.common.adapter.base.ViewHolder;
import com.lanletix.ttk.R;
import com.lanletix.ttk.base.BaseListFragment;
import com.lanletix.ttk.entity.mall.GoodsAddress;
import com.lanletix.ttk.event.mall.DeleteAddressEvent;
import com.lanletix.ttk.mvp.mall.address.contract.AddressListContract;
import com.lanletix.ttk.mvp.mall.address.contract.UpdateAddressContract;
import com.lanletix.ttk.mvp.mall.address.presenter.AddressListPresenter;
import com.lanletix.ttk.mvp.mall.address.presenter.UpdateAddressPresenter;
import com.lanletix.ttk.widget.dialog.MessageDialog;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class AddressManagerListFragment extends BaseListFragment<GoodsAddress> implements AddressListContract.View, UpdateAddressContract.View {
    /**
     * Read from the arguments in initView; when true, a tap on the row returns the address to
     * AddressManagerActivity.
     */
    boolean isChooseAddress;
    AddressListContract.Presenter mPresenter;
    /**
     * Created lazily on the first default change, so it stays null if the user never sets a
     * default; onDestroyView checks for that.
     */
    UpdateAddressContract.Presenter mUpdateAddressPresenter;

    /**
     * Stores the mode in the arguments rather than only in a field, so the value comes back with
     * the fragment after recreation.
     */
    public static AddressManagerListFragment newInstance(boolean isChooseAddress) {
        Bundle args = new Bundle();
        args.putBoolean("isChooseAddress", isChooseAddress);
        AddressManagerListFragment fragment = new AddressManagerListFragment();
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    protected void initView(View view) {
        super.initView(view);
        mRecyclerView.setBackgroundColor(Color.TRANSPARENT);
        Bundle args = getArguments();
        if (args != null) {
            isChooseAddress = args.getBoolean("isChooseAddress");
        }
        // Created here because onRequest and the delete path call it without a null check.
        mPresenter = new AddressListPresenter(this);
    }

    @Override
    protected int getEmptyImage() {
        return super.getEmptyImage();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Reloads on every start, so changes made on the edit screen appear when this screen comes
        // back into view.
        forceRefresh();
    }

    @Override
    protected void initData() {

    }

    @Override
    public void onRequest(int pageNo) {
        // The page number is ignored: the presenter fetches the whole list, which matches
        // isSupportLoadMore returning false.
        mPresenter.fetchAddress();
    }

    @Override
    public RecyclerView.ItemDecoration getItemDecoration() {
        return null;
    }

    @Override
    public int getItemLayoutResId() {
        return R.layout.mall_item_address_manager;
    }


    @Override
    public void onItemClick(View clickView, RecyclerView.ViewHolder viewHolder, int position, GoodsAddress address) {

    }

    @Override
    public void onBindView(ViewHolder holder, final GoodsAddress address, int position) {
        TextView checkBox = holder.getView(R.id.check_box);
        // A null item still binds empty texts and an unselected box, so a reused row shows no
        // stale address.
        if (address != null) {
            checkBox.setSelected(address.isDefault());
            holder.setText(R.id.name_text_view, address.getName());
            holder.setText(R.id.phone_text_view, address.getPhone());
            holder.setText(R.id.address_text_view, address.getRelAddress());
        } else {
            checkBox.setSelected(false);
            holder.setText(R.id.name_text_view, "");
            holder.setText(R.id.phone_text_view, "");
            holder.setText(R.id.address_text_view, "");
            holder.getView(R.id.check_box).setSelected(false);
        }

        // A row tap acts only in picking mode, where it hands the address to the host activity,
        // which finishes with it as the result; in management mode the tap does nothing.
        holder.getView(R.id.address_container).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (address == null || !isChooseAddress) return;
                if (isChooseAddress) {
                    ((AddressManagerActivity) getContext()).setCheckedAddress(address);
                } else {
                    if (address == null) return;
                    if (address.isDefault()) return;
                    submitUpdateAddressInfo(address);
                }
            }
        });
        // Delete runs only after the user confirms in showDeleteDialog.
        holder.getView(R.id.address_del).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (address == null) return;
                showDeleteDialog(address.getId());
            }
        });
        holder.getView(R.id.edit_image_view).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (address == null) return;
                // Edit launches the form with isCreate false and this row's address; the list
                // picks up the change through the reload in onStart.
                CreateAddressActivity.openCreateAddress(AddressManagerListFragment.this, isChooseAddress, false, AddressManagerActivity.REQUEST_CODE_UPDATE_ADDRESS, address);
            }
        });
        // Tapping the box of an address that is already the default does nothing; otherwise that
        // address is resubmitted as the default.
        checkBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (address == null) return;
                if (address.isDefault()) return;
                submitUpdateAddressInfo(address);
            }
        });
    }

    /**
     * The id is captured as final so the OK listener deletes the row the dialog was opened for.
     */
    private void showDeleteDialog(final String addressID) {
        new MessageDialog(getContext())
                .setCancelText(getString(R.string.cancel))
                .setOkText(getString(R.string.delete))
                .setMessage(getString(R.string.delete_mall_address_hint))
                .setOkColor(getResources().getColor(R.color.color0089FF))
                .setCancelColor(getResources().getColor(R.color.color0089FF))
                .setMessageColor(getResources().getColor(R.color.color030303))
                .setBackgroundRes(R.drawable.shape_white_radius_8)
                .setDividerColor(getResources().getColor(R.color.colorDividerGray))
                .setOnOkButtonClickListener(new MessageDialog.OnOkButtonClickListener() {
                    @Override
                    public void onOkButtonClick(MessageDialog dialog) {
                        dialog.dismiss();
                        submitDelAddress(addressID);
                    }
                })
                .show();
    }

    /**
     * Sends the row's own values back unchanged with the default flag forced to true, so the
     * default status is the only thing that differs from what the row holds.
     */
    private void submitUpdateAddressInfo(GoodsAddress address) {
        if (address == null) return;
        if (mUpdateAddressPresenter == null) {
            mUpdateAddressPresenter = new UpdateAddressPresenter(this);
        }
        mUpdateAddressPresenter.submitUpdateAddress(
                address.getId(),
                address.getName(),
                address.getPhone(),
                address.getProvince(),
                address.getCity(),
                address.getDistrict(),
                address.getAddress(),
                true);
    }

    private void submitDelAddress(String addressID) {
        mPresenter.deleteAddress(addressID);
    }

    /**
     * Reloads the list and posts DeleteAddressEvent with the id, so any EventBus subscriber can
     * react to the removed address.
     */
    @Override
    public void onDeleteAddressSuccess(String addressID) {
        forceRefresh();
        EventBus.getDefault().post(new DeleteAddressEvent(addressID));
    }

    /**
     * Called after a default change; the reload redraws every row's default mark from fresh data.
     */
    @Override
    public void onUpdateAddressSuccess(String addressId) {
        forceRefresh();
    }

    @Override
    public void bindAddressList(List<GoodsAddress> goodsAddresses) {
        dispatchResult(goodsAddresses);
    }

    @Override
    protected int getEmptyString() {
        return R.string.not_add_mall_address_hint;
    }

    @Override
    public void onDestroyView() {
        // Both presenters are detached here; the update presenter may never have been created,
        // hence the null check.
        if (mPresenter != null) {
            mPresenter.dropView();
        }
        if (mUpdateAddressPresenter != null) {
            mUpdateAddressPresenter.dropView();
        }
        super.onDestroyView();
    }

    /**
     * Off because onRequest fetches the full list in one call.
     */
    @Override
    public boolean isSupportLoadMore() {
        return false;
    }
}
