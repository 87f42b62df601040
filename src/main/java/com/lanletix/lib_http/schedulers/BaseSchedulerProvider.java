/*
 * Declares the RxJava schedulers for CPU-bound, I/O and main-thread work, plus a transformer that
 * applies them to an Observable chain.
 */
package com.lanletix.lib_http.schedulers;

import android.support.annotation.NonNull;

import io.reactivex.ObservableTransformer;
import io.reactivex.Scheduler;

public interface BaseSchedulerProvider {

    @NonNull
    Scheduler computation();

    @NonNull
    Scheduler io();

    @NonNull
    Scheduler ui();

    @NonNull
    <T> ObservableTransformer<T, T> applySchedulers();
}
