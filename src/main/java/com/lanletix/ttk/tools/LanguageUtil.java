/*
 * Wraps a context in one whose configuration carries the chosen locale, so resources resolve in
 * that language.
 */
package com.lanletix.ttk.tools;

import android.content.Context;
import android.content.res.Configuration;
import android.text.TextUtils;

import java.util.Locale;

/**
 * 按保存的语言（"zh" / "en"）替换页面的 Locale；未设置时跟随系统
 */
public class LanguageUtil {

    public static Context attachBaseContext(Context context, String language) {
        if (TextUtils.isEmpty(language)) {
            return context;
        }
        // Any non-empty value other than "en" selects Simplified Chinese.
        Locale locale = "en".equals(language) ? Locale.ENGLISH : Locale.SIMPLIFIED_CHINESE;
        // Also changes the process default locale, which affects locale-sensitive formatting
        // elsewhere, such as the patterns in DateTimeTool.
        Locale.setDefault(locale);
        // Copies the current configuration so that only the locale differs.
        Configuration configuration = new Configuration(context.getResources().getConfiguration());
        configuration.setLocale(locale);
        return context.createConfigurationContext(configuration);
    }
}
