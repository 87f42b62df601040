/*
 * Input filter that accepts an edit only when the whole text it would produce still matches the
 * number pattern; any other edit is refused.
 */
package com.lanletix.ttk.tools.filter;

import android.text.InputFilter;
import android.text.Spanned;

import java.util.regex.Pattern;

/**
 * 数量输入过滤：只允许数字和一个小数点，小数最多 4 位（与 NumberUtil.formatMoney 的位数一致）。
 * 改动后的文字不合规则时，这次输入不生效。
 */
public class NumberFilter implements InputFilter {

    private static final Pattern NUMBER = Pattern.compile("^\\d*(\\.\\d{0,4})?$");

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        // Builds the text as it would look after the edit: kept prefix, new characters, kept
        // suffix. E.g. "1.2345" plus a typed "6" gives "1.23456", which has five decimals and
        // fails.
        String result = dest.subSequence(0, dstart).toString()
                + source.subSequence(start, end)
                + dest.subSequence(dend, dest.length());
        if (NUMBER.matcher(result).matches()) {
            // Returning null keeps the edit as typed.
            return null;
        }
        // Returning the replaced range puts back what was there, so a refused insert or paste adds
        // nothing.
        return dest.subSequence(dstart, dend);
    }
}
