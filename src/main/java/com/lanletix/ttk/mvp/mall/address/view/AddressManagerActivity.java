/*
 * Hosts the address list screen in one of two modes: plain management, or picking an address to
 * hand back to the caller. The open methods put the choose flag into the intent and start for a
 * result only in picking mode. handleIntent reads the flag from the bundle it is given, and
 * onCreateViewAfter relies on it already being set when it adds the list fragment and wires the
 * add button. In picking mode, both a row tap and a newly created address end in
 * setCheckedAddress, which returns the address with RESULT_OK and finishes; in management mode a
 * new address only reloads the list.
 */
package com.lanletix.ttk.mvp.mall.address.view;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;

import com.lanletix.ttk.R;
import com.lanletix.ttk.base.BaseActivity;
import com.lanletix.ttk.entity.mall.GoodsAddress;

public class AddressManagerActivity extends BaseActivity {

    /**
     * Request code the caller's onActivityResult receives when this screen was opened for picking;
     * the picked address comes under RESULT_KEY_ADDRESS.
     */
    public static final int REQUEST_CODE_CHOOSE_ADDRESS = 10001;
    /**
     * Codes used when launching the create-address screen; onActivityResult here acts only on the
     * create code.
     */
    public static final int REQUEST_CODE_CREATE_ADDRESS = 1002;
    public static final int REQUEST_CODE_UPDATE_ADDRESS = 1003;

    /**
     * Extra key for the GoodsAddress parcelable, used both for the result this screen returns and
     * for the one it reads back from the create screen.
     */
    public static final String RESULT_KEY_ADDRESS = "result_key_address";

    /**
     * True when the screen returns an address instead of only listing them; it is passed on to the
     * fragment and to the create screen.
     */
    boolean isChooseAddress;
    /**
     * Kept so a returned new address can trigger a reload; after recreation it is looked up from
     * the container instead of created.
     */
    AddressManagerListFragment mAddressManagerListFragment;

    /**
     * 跳转
     *
     * @param context
     * @param isChooseAddress 是否为选择地址
     */
    public static void openAddressManager(BaseActivity context, boolean isChooseAddress) {
        Intent intent = new Intent(context, AddressManagerActivity.class);
        // Only picking mode stores the flag and waits for a result; otherwise the flag is absent,
        // so reading it from the bundle gives the boolean default, false.
        if (isChooseAddress) {
            Bundle bundle = new Bundle();
            bundle.putBoolean("isChooseAddress", true);
            intent.putExtras(bundle);
            context.startActivityForResult(intent, REQUEST_CODE_CHOOSE_ADDRESS);
        } else {
            context.startActivity(intent);
        }
    }

    /**
     * 跳转
     *
     * @param context
     * @param isChooseAddress 是否为选择地址
     */
    public static void openAddressManager(Fragment context, boolean isChooseAddress) {
        // Same as the activity overload, but the result is delivered to the fragment's
        // onActivityResult.
        Intent intent = new Intent(context.getContext(), AddressManagerActivity.class);
        if (isChooseAddress) {
            Bundle bundle = new Bundle();
            bundle.putBoolean("isChooseAddress", true);
            intent.putExtras(bundle);
            context.startActivityForResult(intent, REQUEST_CODE_CHOOSE_ADDRESS);
        } else {
            context.startActivity(intent);
        }
    }

    @Override
    protected int getStatusBarColor() {
        return getResources().getColor(R.color.white);
    }

    @Override
    protected int getContentViewLayoutId() {
        return R.layout.mall_activity_address_manager;
    }

    @Override
    protected void onCreateViewAfter(Bundle savedInstanceState) {
        super.onCreateViewAfter(savedInstanceState);
        setNavigationCenter(getString(R.string.address_management), getResources().getColor(R.color.color262626));
        setNavigationRight(getString(R.string.add_new_address), getResources().getColor(R.color.color64687A), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The create screen is told the mode; in picking mode its result is turned
                // straight into the picked address by onActivityResult.
                CreateAddressActivity.openCreateAddress(AddressManagerActivity.this, isChooseAddress, true, REQUEST_CODE_CREATE_ADDRESS, null);
            }
        });
        // A recreated screen keeps the list restored by the fragment manager.
        if (savedInstanceState != null) {
            mAddressManagerListFragment = (AddressManagerListFragment) getSupportFragmentManager().findFragmentById(R.id.fl_container);
            return;
        }
        // The mode travels in the fragment's arguments, which the fragment reads in initView.
        mAddressManagerListFragment = AddressManagerListFragment.newInstance(isChooseAddress);
        getSupportFragmentManager()
                .beginTransaction()
                .add(R.id.fl_container, mAddressManagerListFragment)
                .commit();
    }

    @Override
    protected void handleIntent(Bundle savedInstanceState) {
        super.handleIntent(savedInstanceState);
        // With no bundle the flag keeps its field default, false, which is management mode.
        if (savedInstanceState != null) {
            isChooseAddress = savedInstanceState.getBoolean("isChooseAddress");
        }
    }

    @Override
    protected boolean isSetStatusBarLightMode() {
        return true;
    }

    @Override
    protected int getNavigationIcon() {
        return R.drawable.rc_back_icon_black;
    }

    /**
     * Ends picking mode: the address goes to the caller under RESULT_KEY_ADDRESS with RESULT_OK,
     * and the screen closes. Called by the list fragment on a row tap and by onActivityResult
     * after a create.
     */
    public void setCheckedAddress(GoodsAddress address) {
        Intent intent = new Intent();
        intent.putExtra(RESULT_KEY_ADDRESS, address);
        this.setResult(RESULT_OK, intent);
        this.finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful create is handled; other request codes and cancelled creates are left
        // to the base class.
        if (resultCode == RESULT_OK && requestCode == REQUEST_CODE_CREATE_ADDRESS) {
            GoodsAddress address = data.getParcelableExtra(RESULT_KEY_ADDRESS);
            // In picking mode a new address counts as the choice and closes this screen; otherwise
            // the list is reloaded so the new entry shows.
            if (isChooseAddress) {
                setCheckedAddress(address);
            } else {
                if (mAddressManagerListFragment != null) {
                    mAddressManagerListFragment.forceRefresh();
                }
            }
        }
    }
}
