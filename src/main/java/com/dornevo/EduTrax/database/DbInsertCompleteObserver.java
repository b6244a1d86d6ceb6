/*
 * Completion observer for database inserts that does nothing on subscribe or on success and shows
 * a short toast on the Context passed in when the insert reports an error.
 */
package com.dornevo.EduTrax.database;

import android.content.Context;
import android.util.Log;
import android.widget.Toast;

import io.reactivex.CompletableObserver;
import io.reactivex.disposables.Disposable;

public class DbInsertCompleteObserver implements CompletableObserver {
    private String name;
    private Context context;

    public DbInsertCompleteObserver(Context context) {
        this.context = context;
    }

    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onComplete() {
    }

    @Override
    public void onError(Throwable e) {
        Log.d("LOG_TAG", "onError");
        // The same message is shown for every error this observer receives.
        Toast.makeText(context, "Duplicate Name", Toast.LENGTH_SHORT).show();
    }
}
