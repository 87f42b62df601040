/*
 * Exception carrying a numeric code and a user-facing message; the message is also passed as the
 * exception's own message, so getMessage returns it too.
 */
package com.lanletix.lib_http.exception;

/**
 * 接口错误：服务端返回的错误码与提示，或本地的网络/解析错误
 */
public class ApiException extends Exception {

    private final int code;
    private final String displayMessage;

    public ApiException(int code, String displayMessage) {
        super(displayMessage);
        this.code = code;
        this.displayMessage = displayMessage;
    }

    public int getCode() {
        return code;
    }

    public String getDisplayMessage() {
        return displayMessage;
    }
}
