package com.dornevo.EduTrax.networkBroadcast;

import android.app.job.JobParameters;
import android.app.job.JobService;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

/**
 * Watches connectivity while its job runs. Each time the network comes back it sends the local
 * broadcast "custom-event-name" (extra "message": Constants.CONNECT_TO_WIFI or CONNECT_TO_MOBILE,
 * else the network's type name), on which the scanner screen reads the boardings stored while
 * offline and posts them.
 */
public class NetworkSchedulerService extends JobService {

    private static final String TAG = NetworkSchedulerService.class.getSimpleName();
    /**
     * The local broadcast the scanner screen listens to.
     */
    private static final String ACTION_NETWORK_BACK = "custom-event-name";

    private BroadcastReceiver connectivityReceiver;
    private boolean connected;

    /**
     * Started with a plain Intent from the application; the watching is done by the job.
     */
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return START_NOT_STICKY;
    }

    @Override
    public boolean onStartJob(JobParameters params) {
        Log.d(TAG, "onStartJob");
        if (connectivityReceiver == null) {
            // The first report after registering (the current state) counts as the network
            // coming back when it is connected.
            connected = false;
            connectivityReceiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    onConnectivityChanged();
                }
            };
            // CONNECTIVITY_ACTION reaches only receivers registered at run time.
            registerReceiver(connectivityReceiver, new IntentFilter(Constants.CONNECTIVITY_ACTION));
        }
        // Keep running: the receiver stays registered until the job is stopped.
        return true;
    }

    @Override
    public boolean onStopJob(JobParameters params) {
        Log.d(TAG, "onStopJob");
        unregisterConnectivityReceiver();
        return true;
    }

    @Override
    public void onDestroy() {
        unregisterConnectivityReceiver();
        super.onDestroy();
    }

    private void unregisterConnectivityReceiver() {
        if (connectivityReceiver != null) {
            unregisterReceiver(connectivityReceiver);
            connectivityReceiver = null;
        }
    }

    private void onConnectivityChanged() {
        String status = getConnectionStatus();
        boolean nowConnected = !Constants.NOT_CONNECT.equals(status);
        Log.d(TAG, "onConnectivityChanged: " + status);
        if (nowConnected && !connected) {
            Intent intent = new Intent(ACTION_NETWORK_BACK);
            intent.putExtra("message", status);
            LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
        }
        connected = nowConnected;
    }

    private String getConnectionStatus() {
        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connectivityManager == null ? null : connectivityManager.getActiveNetworkInfo();
        if (networkInfo == null || !networkInfo.isConnected()) {
            return Constants.NOT_CONNECT;
        }
        if (networkInfo.getType() == ConnectivityManager.TYPE_WIFI) {
            return Constants.CONNECT_TO_WIFI;
        }
        if (networkInfo.getType() == ConnectivityManager.TYPE_MOBILE) {
            return Constants.CONNECT_TO_MOBILE;
        }
        return networkInfo.getTypeName();
    }
}
