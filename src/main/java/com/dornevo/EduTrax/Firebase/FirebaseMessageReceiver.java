/*
 * Handles push messages and token refreshes. Each incoming message that carries a notification
 * payload becomes either a system notification or, for the acknowledgement category, is first
 * spoken aloud and may then be shown as an overlay dialog. The dialog path moves to the main
 * thread and needs the draw-over-apps permission; without that permission it falls back to the
 * notification path. Pressing the dialog's button sends the typed reply, the message id and the
 * device location to the server through Retrofit, and a 401 or 403 reply tells the application its
 * token has expired. New messaging tokens are saved to preferences and passed to the application.
 */
package com.dornevo.EduTrax.Firebase;

import android.app.AlertDialog;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.location.Location;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RemoteViews;
import android.widget.TextView;

import androidx.core.app.NotificationCompat;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.google.gson.JsonObject;
import com.dornevo.EduTrax.R;
import com.dornevo.EduTrax.Retrofit.ApiClient;
import com.dornevo.EduTrax.Retrofit.ApiInterface;
import com.dornevo.EduTrax.Retrofit.StatusModelclass;
import com.dornevo.EduTrax.activity.NotificationActivity;
import com.dornevo.EduTrax.activity.NovoTraxApplication;
import com.preference.PowerPreference;

import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FirebaseMessageReceiver  extends FirebaseMessagingService {

    private static final String TAG = "ContentValues";

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {

        NovoTraxApplication novoTraxApplication=(NovoTraxApplication) getApplication();
        Log.d(TAG, "onMessageReceived: "+remoteMessage.getNotification());

        // Messages without a notification payload, such as data-only messages, are dropped here
        // and nothing below runs for them.
        if(remoteMessage.getNotification()!=null) {

        Map<String, String> data = remoteMessage.getData();
        Log.d(TAG, "data on notification " + data.toString());

        // Calling equalsIgnoreCase on the literal avoids a null pointer when CategoryType is
        // absent; such messages fall to the plain-notification branch.
        if ("Ack".equalsIgnoreCase(data.get("CategoryType"))){

            // MsgID is kept for the acknowledgement call, which parses it as an integer, so it
            // must hold decimal digits.
            String id= data.get("MsgID");
            // The body is spoken before either display choice, so it is heard whether the dialog
            // or the notification follows.
            novoTraxApplication.speakText(remoteMessage.getNotification().getBody());
            Log.d(TAG, "data on notification " + "showing notificaion -------");
            // When the shownotification flag is false the overlay dialog is used; when it is true
            // a normal notification is shown instead.
            if(!PowerPreference.getDefaultFile().getBoolean("shownotification")) {
               // onMessageReceived runs off the main thread, and a dialog needs a Looper-backed UI
               // thread, so the popup is posted to the main looper.
               Handler handler = new Handler(Looper.getMainLooper());

                handler.post(new Runnable() {
                    @Override
                    public void run() {

                        showPopupWindow(id, remoteMessage.getNotification().getTitle(), remoteMessage.getNotification().getBody());
                    }});
            }else{
                showNotification(remoteMessage.getNotification().getTitle(),remoteMessage.getNotification().getBody());
            }
        }else {

            showNotification(remoteMessage.getNotification().getTitle(),remoteMessage.getNotification().getBody());
        }
    }}

    void showPopupWindow(String id, String title, String body) {
        // Below Android 6 there is no runtime overlay permission to check; from 6 on, without it
        // the message goes to the notification path, which offers no way to acknowledge.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M || Settings.canDrawOverlays(getApplicationContext())) {

            // The builder uses the application context rather than an activity, so the window must
            // be given an overlay type below before show().
            AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(getApplicationContext().getApplicationContext());

            LayoutInflater inflater = LayoutInflater.from(getApplicationContext());
            View dialogView = inflater.inflate(R.layout.ack_dialog_layout, null);

            TextView titleTextView = dialogView.findViewById(R.id.titleTextView);
            TextView messageTextView = dialogView.findViewById(R.id.messageTextView);
            Button ackButton = dialogView.findViewById(R.id.ackButton);
            EditText msgEdt = dialogView.findViewById(R.id.msg);

            titleTextView.setText(title);
            messageTextView.setText(body);

            alertDialogBuilder.setView(dialogView);

            final AlertDialog alertDialog = alertDialogBuilder.create();
            // requestFeature must run before the content is added, so it comes before show().
            alertDialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);

            // TYPE_APPLICATION_OVERLAY is required from Android 8 on; older releases use
            // TYPE_SYSTEM_ALERT.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
                alertDialog.getWindow().setType(WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY);
            else
                alertDialog.getWindow().setType(WindowManager.LayoutParams.TYPE_SYSTEM_ALERT);

            alertDialog.show();

            // The size is applied after show() so the dialog spans the full screen width instead
            // of the default dialog width, with its height fitting the content.
            WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
            Window window = alertDialog.getWindow();
            layoutParams.copyFrom(window.getAttributes());
            layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
            layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setAttributes(layoutParams);

            // The button dismisses the dialog first and then sends the trimmed reply text; an
            // empty reply is still sent.
            ackButton.setOnClickListener(v -> {
                alertDialog.dismiss();
                callApi(msgEdt.getText().toString().trim(), id);
            });
        } else {
            showNotification(title, body);
        }
    }
    private void callApi(String ackDesc, String id) {

        // The location must be non-null, because its coordinates are read below without a check.
        Location location= NovoTraxApplication.getLocation(FirebaseMessageReceiver.this);
        JsonObject jsonObject=new JsonObject();
        jsonObject.addProperty("ackDesc",ackDesc);
        // The id goes out twice, as an integer under id and as the raw string under MsgId;
        // parseInt throws NumberFormatException for a null or non-numeric id.
        jsonObject.addProperty("id",Integer.parseInt(id));
        // Coordinates are sent as strings, not as JSON numbers.
        jsonObject.addProperty("longitude",String.valueOf(location.getLongitude()));
        jsonObject.addProperty("latitude",String.valueOf( location.getLatitude()));
        jsonObject.addProperty("altitude",String.valueOf( location.getAltitude()));
        jsonObject.addProperty("MsgId",id);
        Log.d(TAG, "callApi: ackDesc-->"+jsonObject.toString());
        // The request goes out asynchronously with the stored token; nothing waits for it, and a
        // failure only reaches the log in onFailure.
        ApiClient.getApiClient(getApplicationContext())
                .create(ApiInterface.class)
                .postTripEventsAck(PowerPreference.getDefaultFile().getString("token"), jsonObject)
                .enqueue(new Callback<StatusModelclass>() {
                    @Override
                    public void onResponse(Call<StatusModelclass> call, Response<StatusModelclass> response) {


                        StatusModelclass statusModelclass = response.body();
                        // A 401 or 403 means the stored token was refused, so the application
                        // handles the expiry; otherwise the response body, which may be null, is
                        // only logged.
                        if(response.code()==401 ||response.code()==403){
                            NovoTraxApplication  novoTraxApplication=(NovoTraxApplication) getApplication();
                            novoTraxApplication.tokenExpired();
                        }
                        Log.d(TAG, "saveRadiusModelclass:postTripEventsAck status--"+statusModelclass+"--"+response.code());

                    }

                    @Override
                    public void onFailure(Call<StatusModelclass> call, Throwable t) {
                        Log.d(TAG, "postTripEventsAck onFailure: "+t);
                    }
                });

    }

    @Override
    public void onNewToken(String s) {
        Log.d(TAG, "onNewToken: "+s);
        // The new token is saved under fcmtokenold and then handed to the application to send.
        PowerPreference.getDefaultFile().putString("fcmtokenold",s);
        ((NovoTraxApplication)getApplication()).sendfcmToken(s);
        super.onNewToken(s);
    }
    /**
     * Fills the custom notification layout with the title, the message and the white notification
     * icon, and returns it as RemoteViews.
     */
    private RemoteViews getCustomDesign(String title, String message) {
        RemoteViews remoteView = new RemoteViews(getApplicationContext().getPackageName(),
                R.layout.notification);
        remoteView.setTextViewText(R.id.title, title);
        remoteView.setTextViewText(R.id.message, message);
        remoteView.setImageViewResource(R.id.icon,
                R.drawable.white_notification_icon);
        return remoteView;
    }
    public void showNotification(String title, String message) {
        // Assign channel ID
        String channel_id = "notification_channel";
        Intent i = new Intent(this, NotificationActivity.class);
        i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // Request code 0 with FLAG_ONE_SHOT lets the pending intent fire once; CLEAR_TOP reuses an
        // existing NotificationActivity in the task and closes the activities above it.
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0,i,PendingIntent.FLAG_ONE_SHOT);
        // The vibrate pattern alternates off and on durations in milliseconds: wait 1s, vibrate
        // 1s, wait 1s, vibrate 1s, wait 1s. PRIORITY_MAX governs alerting before Android 8; from 8
        // on the channel's importance does.
        NotificationCompat.Builder odooBuilder = new NotificationCompat.Builder(getApplicationContext(),channel_id)
                .setSmallIcon(R.drawable.white_notification_icon)
                .setPriority(NotificationCompat.PRIORITY_MAX)
                .setAutoCancel(true)
                .setVibrate(new long[]{1000, 1000,1000,1000, 1000})
                .setColor(getResources().getColor(R.color.primarycolor))
                .setOnlyAlertOnce(true)
                .setContentIntent(pendingIntent).setContentTitle(title)
                .setContentText(message);
        // for android version>=O, we need to create
        // NotificationChannel
        NotificationManager
                notificationManager
                = (NotificationManager)
                getSystemService(NOTIFICATION_SERVICE);
        // checking if android version is at least oreo (API 26)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {

            // The channel is created again on every call; a channel that already exists keeps its
            // importance.
            NotificationChannel notificationChannel = new NotificationChannel(channel_id, "web_app", NotificationManager.IMPORTANCE_HIGH);

            notificationManager.createNotificationChannel(
                    notificationChannel);
        }
        // With the fixed id 0, each new notification replaces one still shown, and
        // setOnlyAlertOnce stops an update of a still-visible one from alerting again.
        notificationManager.notify(0,
                odooBuilder.build());
    }
}
