/*
 * Subscriber that logs each emitted list of strings by its size, together with the subscribe,
 * error and completion events.
 */
package com.dornevo.EduTrax.database;

import android.util.Log;

import io.reactivex.FlowableSubscriber;

import java.util.List;

import org.reactivestreams.Subscription;

public class DbUpdateObserver implements FlowableSubscriber<List<String>> {
    @Override
    public void onSubscribe(Subscription s) {
        Log.d("LOG_TAG", "onSubscribe");
        // Requesting Long.MAX_VALUE means unbounded demand, so backpressure never slows the
        // upstream.
        s.request(Long.MAX_VALUE);
    }

    @Override
    public void onNext(List<String> strings) {
        Log.d("LOG_TAG", strings.size() + "");
    }

    @Override
    public void onError(Throwable t) {
        Log.e("LOG_TAG", "onError", t);
    }

    @Override
    public void onComplete() {
        Log.d("LOG_TAG", "onComplete");
    }
}
