/*
 * Base observer that converts any stream error into an ApiException and passes it to the
 * subclass's typed onError; completion and items are ignored unless a subclass overrides them.
 */
package com.lanletix.lib_http.schedulers;

import com.lanletix.lib_http.exception.ApiException;
import com.lanletix.lib_http.exception.CustomException;

import io.reactivex.observers.ResourceObserver;

public abstract class CustomResourceSubscriber<T> extends ResourceObserver<T> {

    @Override
    public void onError(Throwable e) {
        final ApiException apiException = CustomException.handleException(e);
        // Java picks the most specific overload, so this calls the abstract onError(ApiException)
        // rather than recursing into onError(Throwable).
        onError(apiException);
    }

    @Override
    public void onComplete() {

    }

    @Override
    public void onNext(T t) {

    }

    public abstract void onError(ApiException e);
}
