/*
 * Background WorkManager job that only shows a confirmation toast, writes a log line and reports
 * success.
 */
package com.dornevo.EduTrax.Helper;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.widget.Toast;

import androidx.work.Worker;
import androidx.work.WorkerParameters;

public class UploadWorker extends Worker {

    public UploadWorker(Context context, WorkerParameters workerParams) {
        super(context, workerParams);
    }

    @Override
    public Result doWork() {
        // doWork runs off the main thread, so the toast is posted to the main looper.
        new Handler(Looper.getMainLooper()).post(() -> Toast.makeText(getApplicationContext(), "Job Done", Toast.LENGTH_SHORT).show());
        Log.d("ContentValues", "doWork: --------------------------------");
        return Result.success();
    }


}
