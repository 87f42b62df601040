/*
 * Shows the two language options, marks the active one and, on a tap, stores the new choice and
 * restarts from the home screen. onCreateViewAfter picks the marked option from the saved value,
 * or from the system locale when nothing is saved. onClick maps each view to a language code.
 * changeLanguage either just closes the screen or saves the code and relaunches.
 */
package com.lanletix.ttk.mvp;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.lanletix.ttk.R;
import com.lanletix.ttk.base.BaseActivity;
import com.lanletix.ttk.mvp.home.view.HomeActivity;
import com.lanletix.ttk.tools.AppManager;
import com.lanletix.ttk.tools.MMKVTools;

/**
 * 切换语言：中文或英文。选择保存到 MMKVTools，页面重新创建时由 LanguageUtil 应用
 */
public class LanguageActivity extends BaseActivity implements View.OnClickListener {

    TextView chineseTextView;

    TextView englishTextView;

    @Override
    protected int getContentViewLayoutId() {
        return R.layout.activity_language;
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
        setNavigationCenter(getString(R.string.language));
        chineseTextView = (TextView) findViewById(R.id.chinese_text_view);
        englishTextView = (TextView) findViewById(R.id.english_text_view);
        chineseTextView.setOnClickListener(this);
        englishTextView.setOnClickListener(this);
        // 未设置时跟随系统语言
        String language = MMKVTools.getLanguage();
        // Any saved value other than "en" marks Chinese. For example, an empty saved value with an
        // English system locale marks English, while a saved "zh" marks Chinese whatever the
        // locale.
        boolean isEnglish = TextUtils.isEmpty(language)
                ? "en".equals(getResources().getConfiguration().locale.getLanguage())
                : "en".equals(language);
        chineseTextView.setSelected(!isEnglish);
        englishTextView.setSelected(isEnglish);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.chinese_text_view:
                changeLanguage("zh");
                break;
            case R.id.english_text_view:
                changeLanguage("en");
                break;
        }
    }

    private void changeLanguage(String language) {
        // Compares with the saved value, not the highlighted option. With nothing saved and a
        // Chinese system locale, tapping Chinese still saves "zh" and restarts.
        if (language.equals(MMKVTools.getLanguage())) {
            finish();
            return;
        }
        MMKVTools.saveLanguage(language);
        // 已打开的页面仍是旧语言：全部关闭，重新打开首页
        startActivity(new Intent(this, HomeActivity.class));
        AppManager.getInstance().finishOtherActivity();
    }
}
