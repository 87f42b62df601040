/*
 * Maps any Throwable from a request to an ApiException with one of the codes below and a
 * user-facing message, so callers handle a single error type.
 */
package com.lanletix.lib_http.exception;

import com.google.gson.JsonParseException;

import org.json.JSONException;

import java.io.IOException;
import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import retrofit2.HttpException;

/**
 * 把各种异常统一转为 ApiException
 */
public class CustomException {

    public static final int UNKNOWN = 1000;
    public static final int PARSE_ERROR = 1001;
    public static final int NETWORK_ERROR = 1002;
    public static final int HTTP_ERROR = 1003;

    public static ApiException handleException(Throwable e) {
        if (e instanceof ApiException) {
            // Errors that are already ApiException pass through unchanged, so calling this twice
            // gives the same result.
            return (ApiException) e;
        }
        if (e instanceof JsonParseException || e instanceof JSONException || e instanceof IllegalStateException) {
            return new ApiException(PARSE_ERROR, "数据解析错误");
        }
        if (e instanceof ConnectException || e instanceof UnknownHostException || e instanceof SocketTimeoutException) {
            return new ApiException(NETWORK_ERROR, "网络连接失败，请稍后重试");
        }
        if (e instanceof HttpException) {
            // The HTTP status is kept in the message, e.g. a 500 gives code 1003 with "(500)" in
            // the text.
            return new ApiException(HTTP_ERROR, "服务器错误(" + ((HttpException) e).code() + ")");
        }
        // Other IOExceptions land here because the specific network types were matched above.
        if (e instanceof IOException) {
            return new ApiException(NETWORK_ERROR, "网络连接失败，请稍后重试");
        }
        // Falls back to the throwable's own message, or a generic text when it has none.
        return new ApiException(UNKNOWN, e.getMessage() == null ? "未知错误" : e.getMessage());
    }
}
