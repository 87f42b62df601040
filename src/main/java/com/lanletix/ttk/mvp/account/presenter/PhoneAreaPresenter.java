/*
 * Reads the phone-area list from a JSON asset bundled with the app, on the calling thread, and
 * parses it with Gson into a List<PhoneArea>. The view always gets exactly one bindPhoneArea call,
 * even when the read or the parse fails.
 */
package com.lanletix.ttk.mvp.account.presenter;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lanletix.ttk.TTKApplication;
import com.lanletix.ttk.base.BasePresenter;
import com.lanletix.ttk.entity.PhoneArea;
import com.lanletix.ttk.mvp.account.contract.PhoneAreaContract;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.util.List;

/**
 * PhoneAreaPresenter
 * 手机号地区列表，来自应用内置的 assets/phone_area.json（没有对应接口）
 */
public class PhoneAreaPresenter extends BasePresenter<PhoneAreaContract.View> implements PhoneAreaContract.Presenter {

    private static final String PHONE_AREA_FILE = "phone_area.json";

    public PhoneAreaPresenter(PhoneAreaContract.View view) {
        super(view);
    }

    @Override
    public void fetchPhoneArea() {
        List<PhoneArea> areas = null;
        try (InputStream in = TTKApplication.getContext().getAssets().open(PHONE_AREA_FILE);
             Reader reader = new InputStreamReader(in, "UTF-8")) {
            // The anonymous TypeToken subclass keeps the generic type, so Gson creates PhoneArea
            // objects rather than generic maps.
            areas = new Gson().fromJson(reader, new TypeToken<List<PhoneArea>>() {
            }.getType());
        } catch (IOException | RuntimeException e) {
            // Both I/O failures and Gson parse exceptions (runtime exceptions) end up here, and
            // areas stays null.
            e.printStackTrace();
        }
        // 读取失败时传 null，页面默认使用中国 +86
        mView.bindPhoneArea(areas);
    }
}
