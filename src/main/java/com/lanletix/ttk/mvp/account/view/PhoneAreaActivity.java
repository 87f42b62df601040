/*
 * Area picker. It loads the areas through PhoneAreaPresenter, shows each as "name  +code", and
 * returns the tapped PhoneArea as a RESULT_OK result. mAreas backs both the row labels and the
 * click lookup, so a row position indexes straight into it.
 */
package com.lanletix.ttk.mvp.account.view;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.OnItemClick;

import com.lanletix.ttk.R;
import com.lanletix.ttk.base.BaseActivity;
import com.lanletix.ttk.entity.PhoneArea;
import com.lanletix.ttk.mvp.account.contract.PhoneAreaContract;
import com.lanletix.ttk.mvp.account.presenter.PhoneAreaPresenter;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择手机号地区，选中后以 "bundle_key_area"（PhoneArea）返回 RESULT_OK
 */
public class PhoneAreaActivity extends BaseActivity implements PhoneAreaContract.View {

    @BindView(R.id.phone_area_list_view)
    ListView phoneAreaListView;

    /**
     * Kept in the same order as the adapter's labels. onItemClick depends on that to turn a
     * position into an area.
     */
    List<PhoneArea> mAreas = new ArrayList<>();
    PhoneAreaContract.Presenter mAreaPresenter;

    @Override
    protected int getContentViewLayoutId() {
        return R.layout.activity_phone_area;
    }

    @Override
    protected int getStatusBarColor() {
        return getResources().getColor(R.color.color272A3F);
    }

    @Override
    protected boolean isSetStatusBarLightMode() {
        return false;
    }

    @Override
    protected void onCreateViewAfter(Bundle savedInstanceState) {
        super.onCreateViewAfter(savedInstanceState);
        setNavigationCenter(getString(R.string.choose_area_hint));
        mAreaPresenter = new PhoneAreaPresenter(this);
        mAreaPresenter.fetchPhoneArea();
    }

    @Override
    public void bindPhoneArea(List<PhoneArea> areas) {
        // Clearing first means a repeated bind does not add duplicates. A null list leaves an
        // empty screen.
        mAreas.clear();
        if (areas != null) {
            mAreas.addAll(areas);
        }
        String language;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            language = getResources().getConfiguration().getLocales().get(0).getLanguage();
        } else {
            language = getResources().getConfiguration().locale.getLanguage();
        }
        List<String> names = new ArrayList<>();
        for (PhoneArea area : mAreas) {
            // Example: with language "zh", an area named 中国 with code 86 is shown as "中国  +86".
            // Any other language uses the English name.
            names.add(("zh".equals(language) ? area.getZh() : area.getEn()) + "  +" + area.getCode());
        }
        phoneAreaListView.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, names));
    }

    @OnItemClick(R.id.phone_area_list_view)
    public void onItemClick(int position) {
        Intent intent = new Intent();
        // Sent as a Parcelable under the key LoginActivity reads with getParcelable.
        intent.putExtra("bundle_key_area", mAreas.get(position));
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    protected void onDestroy() {
        if (mAreaPresenter != null) {
            mAreaPresenter.dropView();
        }
        super.onDestroy();
    }
}
