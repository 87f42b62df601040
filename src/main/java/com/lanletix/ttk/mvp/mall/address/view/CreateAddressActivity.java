/*
 * Provides the form for adding a new shipping address or editing an existing one. The open methods
 * pack the mode flags and the optional address into the intent, and handleIntent reads them back.
 * onCreateViewAfter then sets up the presenter, the title and the save button, and fills the form
 * from the address if there is one. Province, city and district come from a picker task and are
 * kept both as ids for submission and as names for display. Saving validates the fields, asks for
 * confirmation and submits through UpdateAddressPresenter, with an empty id when no address is
 * being edited; on success an UpdateAddressEvent is posted and the screen closes.
 */
package com.lanletix.ttk.mvp.mall.address.view;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lanletix.ttk.R;
import com.lanletix.ttk.base.BaseActivity;
import com.lanletix.ttk.entity.mall.GoodsAddress;
import com.lanletix.ttk.event.mall.UpdateAddressEvent;
import com.lanletix.ttk.mvp.mall.address.contract.UpdateAddressContract;
import com.lanletix.ttk.mvp.mall.address.presenter.UpdateAddressPresenter;
import com.lanletix.ttk.tools.AddressPickTask;
import com.lanletix.ttk.tools.Validator;
import com.lanletix.ttk.widget.dialog.MessageDialog;
import com.lanletix.wheelpicker.entity.City;
import com.lanletix.wheelpicker.entity.County;
import com.lanletix.wheelpicker.entity.Province;

import org.greenrobot.eventbus.EventBus;

public class CreateAddressActivity extends BaseActivity implements UpdateAddressContract.View {
    boolean isChooseAddress;
    /**
     * Chooses the title only; whether a save counts as an add or an update in this class depends
     * on mAddress being null.
     */
    boolean isCreate;
    /**
     * The address being edited, or null when adding; read from the bundle key addressInfo.
     */
    GoodsAddress mAddress;

    @BindView(R.id.name_edit_text)
    EditText mNameEditText;
    @BindView(R.id.phone_edit)
    EditText mPhoneEdit;
    @BindView(R.id.area_text_view)
    TextView mAreaTextView;
    @BindView(R.id.address_edit)
    EditText mAddressEdit;
    @BindView(R.id.switch_button)
    Switch switchButton;

    /**
     * Only the province id starts as an empty string; the other ids and names stay null until
     * bindAddress or the picker sets them, which showAreaPicker's null check on mDistrict depends
     * on.
     */
    String mProvinceID = "";
    String mCityID;
    String mDistrictID;
    /**
     * The names are shown in the area text and checked by doAction; the ids are what get
     * submitted.
     */
    String mProvince;
    String mCity;
    String mDistrict;
    UpdateAddressContract.Presenter mPresenter;


    @Override
    protected boolean isSetStatusBarColor() {
        return true;
    }

    @Override
    protected boolean isSetStatusBarLightMode() {
        return true;
    }

    @Override
    protected int getStatusBarColor() {
        return getResources().getColor(R.color.white);
    }

    @Override
    protected int getToolbarColor() {
        return getResources().getColor(R.color.white);
    }

    @Override
    protected int getContentViewLayoutId() {
        return R.layout.mall_activity_create_address;
    }

    /**
     * The address extra may be null, meaning a new address; the caller's onActivityResult later
     * receives requestCode.
     */
    public static void openCreateAddress(BaseActivity context, boolean isChooseAddress, boolean isCreate, int requestCode, GoodsAddress address) {
        Intent intent = new Intent(context, CreateAddressActivity.class);
        Bundle bundle = new Bundle();
        bundle.putBoolean("isChooseAddress", isChooseAddress);
        bundle.putBoolean("isCreate", isCreate);
        bundle.putParcelable("addressInfo", address);
        intent.putExtras(bundle);
        context.startActivityForResult(intent, requestCode);
    }

    /**
     * Fragment overload: the result is delivered to the fragment rather than to its activity.
     */
    public static void openCreateAddress(Fragment context, boolean isChooseAddress, boolean isCreate, int requestCode, GoodsAddress address) {
        Intent intent = new Intent(context.getContext(), CreateAddressActivity.class);
        Bundle bundle = new Bundle();
        bundle.putBoolean("isChooseAddress", isChooseAddress);
        bundle.putBoolean("isCreate", isCreate);
        bundle.putParcelable("addressInfo", address);
        intent.putExtras(bundle);
        context.startActivityForResult(intent, requestCode);
    }


    @Override
    protected void onCreateViewAfter(Bundle savedInstanceState) {
        super.onCreateViewAfter(savedInstanceState);
        // initView and bindAddress depend on isCreate and mAddress already having been set by
        // handleIntent.
        mPresenter = new UpdateAddressPresenter(this);
        initView();
        bindAddress();
    }

    @Override
    protected void handleIntent(Bundle savedInstanceState) {
        super.handleIntent(savedInstanceState);
        // Without a bundle the screen keeps its defaults: not choosing, not creating (so the edit
        // title is shown), and no address.
        if (savedInstanceState != null) {
            isChooseAddress = savedInstanceState.getBoolean("isChooseAddress");
            isCreate = savedInstanceState.getBoolean("isCreate");
            mAddress = savedInstanceState.getParcelable("addressInfo");
        }
    }

    private void bindAddress() {
        // In edit mode the picker state is seeded from the stored address, so saving without
        // reopening the picker keeps the same area. The area text joins the non-empty names with
        // single spaces; for example, names P and C with an empty district give "P C".
        if (this.mAddress != null) {
            //region 初始化地址选择器地址数据
            mProvinceID = mAddress.getProvince();
            mCityID = mAddress.getCity();
            mDistrictID = mAddress.getDistrict();
            mProvince = mAddress.getProvince_name();
            mCity = mAddress.getCity_name();
            mDistrict = mAddress.getDistrict_name();
            //endregion
            mNameEditText.setText(mAddress.getName());
            mPhoneEdit.setText(mAddress.getPhone());
            mAddressEdit.setText(mAddress.getAddress());
            switchButton.setChecked(mAddress.isDefault());
            StringBuilder sb = new StringBuilder("");
            if (!TextUtils.isEmpty(mProvince)) {
                sb.append(mProvince);
            }
            if (!TextUtils.isEmpty(mCity)) {
                if (sb.length() > 0) sb.append(" ");
                sb.append(mCity);
            }
            if (!TextUtils.isEmpty(mDistrict)) {
                if (sb.length() > 0) sb.append(" ");
                sb.append(mDistrict);
            }
            mAreaTextView.setText(sb.toString());
        } else {
            // Adding: the text fields start blank and the switch is left as it is.
            mNameEditText.setText("");
            mPhoneEdit.setText("");
            mAreaTextView.setText("");
            mAddressEdit.setText("");

        }
    }

    private void initView() {
        // Save in the toolbar runs validation first; nothing is sent until the user confirms the
        // dialog.
        setNavigationRight(getString(R.string.save), getResources().getColor(R.color.color64687A), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                doAction();
            }
        });
        if (isCreate) {
            setNavigationCenter(getString(R.string.add_new_address), getResources().getColor(R.color.color262626));
        } else {
            setNavigationCenter(getString(R.string.modification_of_receiving_address), getResources().getColor(R.color.color262626));
        }

    }


    @Override
    protected int getNavigationIcon() {
        return R.drawable.rc_back_icon_black;
    }

    /**
     * Submits the current texts with the area ids held by this screen; an empty id is sent when no
     * address is being edited.
     */
    private void submitUpdateAddressInfo() {
        String name = mNameEditText.getText().toString();
        String phone = mPhoneEdit.getText().toString();
        String address = mAddressEdit.getText().toString();
        mPresenter.submitUpdateAddress(
                mAddress == null ? "" : mAddress.getId(),
                name,
                phone,
                mProvinceID,
                mCityID,
                mDistrictID,
                address,
                switchButton.isChecked());
    }

    @OnClick({R.id.area_text_view})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.area_text_view:
                showAreaPicker();
                break;
        }
    }

    /**
     * Checks run in order and stop at the first failure, each with its own toast: name, phone
     * present, phone format, area, then detailed address.
     */
    private void doAction() {
        String name = mNameEditText.getText().toString();
        String phone = mPhoneEdit.getText().toString();
        String address = mAddressEdit.getText().toString();
        if (TextUtils.isEmpty(name)) {
            showToast(getString(R.string.input_name_hint));
            return;
        }
        if (TextUtils.isEmpty(phone)) {
            showToast(getString(R.string.please_enter_a_contact_number));
            return;
        }
        if (!Validator.isMobile(phone)) {
            showToast(getString(R.string.please_enter_the_correct_contact_number));
            return;
        }
        // The district is not required, since the picker can return no county.
        if (TextUtils.isEmpty(mProvince) || TextUtils.isEmpty(mCity)) {
            showToast(getString(R.string.please_choose_your_area));
            return;
        }
        if (TextUtils.isEmpty(address)) {
            showToast(getString(R.string.input_detailed_address_hint));
            return;
        }
        showMessageDialog();
    }

    /**
     * The picker opens on the current selection, falling back to fixed default names when none is
     * chosen; the province and county levels are both shown.
     */
    private void showAreaPicker() {
        AddressPickTask task = new AddressPickTask(CreateAddressActivity.this);
        task.setHideProvince(false);
        task.setHideCounty(false);
        task.setCallback(new AddressPickTask.Callback() {

            @Override
            public void onAddressInitFailed() {
                showToast(getString(R.string.init_data_fail));
            }

            @Override
            public void onAddressPicked(Province province, City city, County county) {
                // Ids and names are replaced together, so the submitted ids match the area that is
                // shown.
                mProvinceID = province == null ? "" : province.getAreaId();
                mCityID = city.getAreaId();
                mProvince = province == null ? "" : province.getAreaName();
                mCity = city == null ? "" : city.getAreaName();
                // With no county the district is cleared to empty strings, which doAction accepts,
                // and the area text holds two names instead of three.
                if (county == null) {
                    mDistrict = "";
                    mDistrictID = "";
                    mAreaTextView.setText(province.getAreaName() + " " + city.getAreaName());
                } else {
                    mDistrictID = county.getAreaId();
                    mDistrict = county.getAreaName();
                    mAreaTextView.setText(province.getAreaName() + " " + city.getAreaName() + " " + county.getAreaName());
                }
            }
        });
        // mProvince and mCity fall back when empty or null, but mDistrict only when null, so an
        // empty district from a two-level pick is passed as it is.
        task.execute(
                TextUtils.isEmpty(mProvince) ? "北京" : mProvince,
                TextUtils.isEmpty(mCity) ? "北京" : mCity,
                mDistrict == null ? "东城区" : mDistrict);
    }

    /**
     * Save confirmation; only the OK button submits, after closing the dialog.
     */
    private void showMessageDialog() {
        new MessageDialog(this)
                .setCancelText(getString(R.string.cancel))
                .setOkText(getString(R.string.save))
                .setMessage(getString(R.string.do_you_want_to_save_the_editing_results))
                .setOkColor(getResources().getColor(R.color.color0089FF))
                .setCancelColor(getResources().getColor(R.color.color0089FF))
                .setMessageColor(getResources().getColor(R.color.color030303))
                .setBackgroundRes(R.drawable.shape_white_radius_8)
                .setDividerColor(getResources().getColor(R.color.colorDividerGray))
                .setOnOkButtonClickListener(new MessageDialog.OnOkButtonClickListener() {
                    @Override
                    public void onOkButtonClick(MessageDialog dialog) {
                        dialog.dismiss();
                        submitUpdateAddressInfo();
                    }
                })
                .show();
    }

    @Override
    public void onUpdateAddressSuccess(String addressId) {
        // Posts the address id on EventBus, picks the add or update toast by whether an address
        // was being edited, then closes the form.
        EventBus.getDefault().post(new UpdateAddressEvent(addressId));
        showToast(getString(mAddress == null ? R.string.add_success : R.string.update_success));
        finish();
    }

    @Override
    protected void onDestroy() {
        // The presenter is detached before the activity is torn down.
        if (mPresenter != null) {
            mPresenter.dropView();
        }
        super.onDestroy();
    }
}
