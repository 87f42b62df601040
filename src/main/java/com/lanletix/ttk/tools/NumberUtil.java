/*
 * Every public method funnels into format and differs only by scale (4, 2 or the caller's) and
 * rounding mode; the String overloads first pass through string2Double.
 */
package com.lanletix.ttk.tools;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * 金额格式化：不分组、去掉末尾的 0，结果可再被 Double.parseDouble 解析。
 * 币的数量保留 4 位小数，人民币/美元保留 2 位；Down 结尾的方法直接舍去多余位数。
 */
public class NumberUtil {

    private static final int MONEY_SCALE = 4;
    private static final int RMB_SCALE = 2;

    public static String formatMoney(double value) {
        return format(value, MONEY_SCALE, RoundingMode.HALF_UP);
    }

    public static String formatMoney(double value, int scale) {
        return format(value, scale, RoundingMode.HALF_UP);
    }

    public static String formatMoney(String value) {
        return formatMoney(string2Double(value));
    }

    public static String formatMoneyDown(double value) {
        return format(value, MONEY_SCALE, RoundingMode.DOWN);
    }

    public static String formatRMB(double value) {
        return format(value, RMB_SCALE, RoundingMode.HALF_UP);
    }

    public static String formatRMB(String value) {
        return formatRMB(string2Double(value));
    }

    public static String formatRMBDown(double value) {
        return format(value, RMB_SCALE, RoundingMode.DOWN);
    }

    /**
     * 空串或不是数字时为 0
     */
    public static double string2Double(String value) {
        // Surrounding spaces are trimmed before parsing, so " 1.5 " gives 1.5.
        if (value == null || value.trim().isEmpty()) {
            return 0;
        }
        try {
            return Double.parseDouble(value.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static String format(double value, int scale, RoundingMode mode) {
        // NaN and infinities have no BigDecimal form, so they are shown as 0.
        if (Double.isNaN(value) || Double.isInfinite(value)) {
            value = 0;
        }
        // Double.toString gives the shortest decimal for the double, so 0.1 is read as 0.1 rather
        // than its binary expansion. For example, 1.23456 at scale 4 is 1.2346 with HALF_UP and
        // 1.2345 with DOWN, and 2.50 at scale 2 strips to 2.5.
        BigDecimal decimal = new BigDecimal(Double.toString(value)).setScale(scale, mode).stripTrailingZeros();
        // Anything that rounds to zero, such as 0.00004 at scale 4 or -0.001 at scale 2, comes
        // back as a plain "0" with no sign.
        if (decimal.signum() == 0) {
            return "0";
        }
        // stripTrailingZeros can leave 1000 as 1E+3, and toPlainString prints it as 1000 again.
        return decimal.toPlainString();
    }
}
