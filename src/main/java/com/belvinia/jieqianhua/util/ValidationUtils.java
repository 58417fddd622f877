package com.belvinia.jieqianhua.util;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

import java.util.regex.Pattern;

/**
 * 验证工具类
 */
public final class ValidationUtils {
    /**
     * 验证是否合法的用户名（长度为6到18之间，非数字、字母、点的组合字符不算用户名）
     *
     * @param username 要验证的用户名
     * @return 是一个合法的用户名时返回true
     */
    public static boolean isValidUsername(String username) {
        // The anchors make find() a whole-string match. For example, "abc.123" passes and
        // "abc_123" fails.
        return username != null && Pattern.compile("^[A-Za-z0-9.]{6,18}$").matcher(username).find();
    }

    /**
     * 验证是否全部为中文
     *
     * @param str 要验证的字符串
     * @return 字符串全部为中文时返回true
     */
    public static boolean isChineseOnly(String str) {
        // The accepted range is U+0391 to U+FFE5, which also includes Greek letters and full-width
        // symbols. An empty string fails.
        return str != null && Pattern.compile("^([\\u0391-\\uFFE5])+$").matcher(str).matches();
    }

    /**
     * 验证是否为手机号码
     *
     * @param number 要验证的字符串
     * @return 是一个手机号码时返回true
     */
    public static boolean isPhoneNumber(String number) {
        // The pattern is 11 characters and the length must be 11, so it has to match the whole
        // string, e.g. 13812345678.
        return number != null && Pattern.compile("1[3578][0-9]{9}").matcher(number).find() && number.length() == 11;
    }

    /**
     * 验证是否合法的密码（长度为6到18之间，只含字母和数字，不含特殊字符）
     *
     * @param password 要验证的密码
     * @return 是一个合法的密码时返回true
     */
    public static boolean isValidPassword(String password) {
        return password != null && Pattern.compile("^[A-Za-z0-9]{6,18}$").matcher(password).matches();
    }

    /**
     * 将文本复制到剪贴板
     * @param context 上下文
     * @param text 要复制的文本
     */
    public static void copyText(Context context,String text) {
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        clipboard.setPrimaryClip(ClipData.newPlainText(null, text));
    }
}
