/*
 * Loads a province-city-county tree from an asset JSON file on a background thread, then shows a
 * dialog of three side-by-side NumberPickers bound to that tree. doInBackground stores the
 * preselect names given as execute arguments. showPicker, fillCities and fillCounties turn each
 * name into an index, and change listeners refill the lower columns whenever a higher one moves.
 * Confirming reads the three current values back into the lists and passes the chosen objects to
 * Callback; a failed or empty load goes to onAddressInitFailed instead. The setters must be called
 * before execute, since the flags are read when the dialog is built.
 */
package com.lanletix.ttk.tools;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.AsyncTask;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lanletix.ttk.R;
import com.lanletix.wheelpicker.entity.City;
import com.lanletix.wheelpicker.entity.County;
import com.lanletix.wheelpicker.entity.Province;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 * 省市区选择：后台读取 assets 中的地区数据（area.json），然后弹出三列滚轮选择。
 * execute(省名, 市名, 区名) 的名称用于预先选中；找不到时选中第一项。
 */
public class AddressPickTask extends AsyncTask<String, Void, List<Province>> {

    private static final String AREA_FILE = "area.json";

    /**
     * Held for the task's whole life; it supplies the assets, the dialog context and the
     * isFinishing check.
     */
    private final Activity mActivity;
    private Callback mCallback;
    private boolean mHideProvince;
    private boolean mHideCounty;
    /**
     * Each column starts on its first item unless an area has exactly this name.
     */
    private String mSelectedProvince = "";
    private String mSelectedCity = "";
    private String mSelectedCounty = "";

    public AddressPickTask(Activity activity) {
        mActivity = activity;
    }

    /**
     * 隐藏省一列（只选市、区，省为预选的省）
     */
    public void setHideProvince(boolean hideProvince) {
        mHideProvince = hideProvince;
    }

    /**
     * 隐藏区/县一列，回调的 county 为 null
     */
    public void setHideCounty(boolean hideCounty) {
        mHideCounty = hideCounty;
    }

    public void setCallback(Callback callback) {
        mCallback = callback;
    }

    @Override
    protected List<Province> doInBackground(String... params) {
        // Missing or null arguments keep the defaults, so both execute() and a call with only a
        // province name are accepted.
        if (params != null) {
            if (params.length > 0 && params[0] != null) mSelectedProvince = params[0];
            if (params.length > 1 && params[1] != null) mSelectedCity = params[1];
            if (params.length > 2 && params[2] != null) mSelectedCounty = params[2];
        }
        try (InputStream in = mActivity.getAssets().open(AREA_FILE)) {
            List<Province> list = new Gson().fromJson(new InputStreamReader(in, StandardCharsets.UTF_8),
                    new TypeToken<List<Province>>() {
                    }.getType());
            // Gson gives null for an empty file. Both that case and any read or parse error become
            // an empty list, which onPostExecute treats as failure.
            return list == null ? new ArrayList<Province>() : list;
        } catch (Exception e) {
            return new ArrayList<>();
        }
    }

    @Override
    protected void onPostExecute(List<Province> provinces) {
        // No dialog is shown for a closing activity, and no callback is made in that case either.
        if (mActivity.isFinishing()) {
            return;
        }
        if (provinces == null || provinces.isEmpty()) {
            if (mCallback != null) {
                mCallback.onAddressInitFailed();
            }
            return;
        }
        showPicker(provinces);
    }

    private void showPicker(final List<Province> provinces) {
        LinearLayout layout = new LinearLayout(mActivity);
        layout.setOrientation(LinearLayout.HORIZONTAL);
        layout.setGravity(Gravity.CENTER);
        final NumberPicker provincePicker = addPicker(layout);
        final NumberPicker cityPicker = addPicker(layout);
        final NumberPicker countyPicker = addPicker(layout);
        // A hidden province column still holds a value, so the preselected province, or the first
        // one, is what gets returned.
        provincePicker.setVisibility(mHideProvince ? View.GONE : View.VISIBLE);

        String[] provinceNames = new String[provinces.size()];
        int provinceIndex = 0;
        for (int i = 0; i < provinces.size(); i++) {
            provinceNames[i] = provinces.get(i).getAreaName();
            // The match is exact and case-sensitive. With duplicate names the last one wins,
            // because the loop keeps overwriting the index.
            if (provinceNames[i].equals(mSelectedProvince)) {
                provinceIndex = i;
            }
        }
        setValues(provincePicker, provinceNames, provinceIndex);
        fillCities(provinces.get(provinceIndex), cityPicker, countyPicker, mSelectedCity, mSelectedCounty);

        provincePicker.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                // Moving the province resets city and county to their first entries, since the new
                // province's lists have nothing to do with the old indexes.
                fillCities(provinces.get(newVal), cityPicker, countyPicker, "", "");
            }
        });
        cityPicker.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                // Reads the province from its picker so the city list always belongs to the
                // province shown on screen.
                fillCounties(provinces.get(provincePicker.getValue()).getCities().get(newVal), countyPicker, "");
            }
        });

        new AlertDialog.Builder(mActivity)
                .setTitle(R.string.please_choose_your_area)
                .setView(layout)
                .setNegativeButton(R.string.cancel, null)
                .setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Province province = provinces.get(provincePicker.getValue());
                        // A province with no cities gives a null city. Otherwise the index is
                        // valid because setValues sized the picker to this list.
                        City city = province.getCities().isEmpty() ? null : province.getCities().get(cityPicker.getValue());
                        County county = null;
                        // The county is read only when its column is in use and the city has
                        // counties; in the empty case the picker shows a blank placeholder at
                        // index 0 that has no backing object.
                        if (!mHideCounty && city != null && !city.getCounties().isEmpty()) {
                            county = city.getCounties().get(countyPicker.getValue());
                        }
                        if (mCallback != null) {
                            mCallback.onAddressPicked(province, city, county);
                        }
                    }
                })
                .show();
    }

    private NumberPicker addPicker(LinearLayout layout) {
        NumberPicker picker = new NumberPicker(mActivity);
        // Blocks focus on the inner text field, so values can only be scrolled, not typed.
        picker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        // Zero width with weight 1 splits the row equally among visible pickers; a GONE picker
        // gives up its share.
        layout.addView(picker, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        return picker;
    }

    private void fillCities(Province province, NumberPicker cityPicker, NumberPicker countyPicker,
                            String selectedCity, String selectedCounty) {
        List<City> cities = province.getCities();
        String[] names = new String[cities.size()];
        int index = 0;
        for (int i = 0; i < cities.size(); i++) {
            names[i] = cities.get(i).getAreaName();
            if (names[i].equals(selectedCity)) {
                index = i;
            }
        }
        setValues(cityPicker, names, index);
        // With no cities the county column is hidden, while the city column stays visible showing
        // one blank entry.
        if (cities.isEmpty()) {
            countyPicker.setVisibility(View.GONE);
        } else {
            fillCounties(cities.get(index), countyPicker, selectedCounty);
        }
    }

    private void fillCounties(City city, NumberPicker countyPicker, String selectedCounty) {
        List<County> counties = city.getCounties();
        String[] names = new String[counties.size()];
        int index = 0;
        for (int i = 0; i < counties.size(); i++) {
            names[i] = counties.get(i).getAreaName();
            if (names[i].equals(selectedCounty)) {
                index = i;
            }
        }
        setValues(countyPicker, names, index);
        // Set after setValues, so even a hidden column holds a range that matches its current
        // list.
        countyPicker.setVisibility(mHideCounty || counties.isEmpty() ? View.GONE : View.VISIBLE);
    }

    private static void setValues(NumberPicker picker, String[] names, int index) {
        // 先清空显示值，再改范围，避免新范围超出旧数组
        picker.setDisplayedValues(null);
        picker.setMinValue(0);
        // An empty list would give a maximum of -1, so the range is held at 0..0 and a single
        // blank label fills it; three names give 0..2.
        picker.setMaxValue(Math.max(names.length - 1, 0));
        picker.setDisplayedValues(names.length == 0 ? new String[]{""} : names);
        // The index comes from the name loops, so it always lies within the new range.
        picker.setValue(index);
        // Scrolling past the last item stops there instead of jumping back to the first.
        picker.setWrapSelectorWheel(false);
    }

    public interface Callback {
        void onAddressInitFailed();

        /**
         * county 在隐藏区/县或该市没有区/县时为 null
         */
        void onAddressPicked(Province province, City city, County county);
    }
}
