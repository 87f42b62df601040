/*
 * Unwraps Response envelopes in an RxJava chain: a success with data emits the payload, and
 * anything else fails with ApiException.
 */
package com.lanletix.lib_http.response;

import com.lanletix.lib_http.exception.ApiException;

import io.reactivex.Observable;
import io.reactivex.ObservableTransformer;

/**
 * 取出 Response 中的 data；code 不为成功时转为 ApiException(code, msg)
 */
public class ResponseTransformer {

    public static <T> ObservableTransformer<Response<T>, T> handleResult() {
        return upstream -> upstream
                .flatMap(response -> {
                    // RxJava 2 rejects null items, so a successful reply with null data also
                    // errors, carrying code 1.
                    if (response.isSuccess() && response.getData() != null) {
                        return Observable.just(response.getData());
                    }
                    return Observable.error(new ApiException(response.getCode(), response.getMsg()));
                });
    }
}
