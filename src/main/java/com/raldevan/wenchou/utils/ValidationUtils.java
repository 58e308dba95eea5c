/*
 * Checks real-name input: a Chinese name, possibly in parts joined by a middle dot, and an
 * 18-character ID number whose birth date and check character are verified. Each failed ID check
 * shows a toast with its reason before returning false.
 */
package com.raldevan.wenchou.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.regex.Pattern;

/**
 * 实名信息校验：姓名、身份证号
 */
public class ValidationUtils {
    /**
     * One or more CJK characters, optionally followed by further CJK groups after · or •; Latin
     * letters or digits fail.
     */
    private static final Pattern NAME = Pattern.compile("^[\\u4e00-\\u9fa5]+([·•][\\u4e00-\\u9fa5]+)*$");
    private static final Pattern ID_18 = Pattern.compile("^\\d{17}[0-9Xx]$");
    private static final int[] WEIGHTS = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
    private static final char[] CHECK_CODES = {'1', '0', 'X', '9', '8', '7', '6', '5', '4', '3', '2'};

    /** 中文姓名(可含间隔号·) */
    public static boolean isValidName(String name) {
        return name != null && NAME.matcher(name.trim()).matches();
    }

    /**
     * 18 位居民身份证号：出生日期有效且不晚于今天，末位校验码正确。不合法时提示原因。
     *
     * @throws ParseException 出生日期无法解析
     */
    public static boolean isValidIdCard(String idCard) throws ParseException {
        String id = idCard == null ? "" : idCard.trim();
        if (!ID_18.matcher(id).matches()) {
            AppToast.show("身份证号码应为18位");
            return false;
        }
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd", Locale.CHINA);
        // Non-lenient parsing throws ParseException for dates like 20230230 instead of rolling
        // them into March.
        format.setLenient(false);
        Date birth = format.parse(id.substring(6, 14));
        if (birth.after(new Date()) || Integer.parseInt(id.substring(6, 10)) < 1900) {
            AppToast.show("身份证出生日期无效");
            return false;
        }
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            sum += (id.charAt(i) - '0') * WEIGHTS[i];
        }
        // The check character is CHECK_CODES at the weighted sum mod 11: a sum of 189 gives 189 %
        // 11 = 2 and needs 'X'; a lowercase x passes through toUpperCase.
        if (Character.toUpperCase(id.charAt(17)) != CHECK_CODES[sum % 11]) {
            AppToast.show("身份证号码不合法");
            return false;
        }
        return true;
    }
}
