package com.tencent.tauth;

/**
 * Stand-in for the QQ open SDK's UiError, which no registry serves: a failed QQ call with its code
 * ({@link #a}), message ({@link #b}) and detail ({@link #c}).
 */
public class UiError {
    public int a;
    public String b;
    public String c;

    public UiError(int code, String message, String detail) {
        a = code;
        b = message;
        c = detail;
    }
}
