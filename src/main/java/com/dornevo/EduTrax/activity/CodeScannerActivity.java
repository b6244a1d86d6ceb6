/*
 * Scans QR codes that carry an encrypted student id and toggles that student's boarding mark for
 * the selected trip, sending each mark with the application's last known location to the server.
 * onCreate takes the trip's student ids, their starting marks and the infected and quarantine
 * lists from the launching intent, saves them as JSON in preferences and builds studentMarkMap,
 * which onQRCodeRead, markinOut and onPause then share. A mark that cannot be posted goes through
 * storeMark into the Room table. A local broadcast on "custom-event-name" makes the screen read
 * those rows and post them again through handleResponse, deleting each row the server accepts. The
 * camera view exists only once camera permission is granted, so the lifecycle methods check it for
 * null.
 */
package com.dornevo.EduTrax.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.PointF;
import android.location.Location;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.os.VibrationEffect;
import android.os.Vibrator;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;
import androidx.work.WorkRequest;

import com.bumptech.glide.Glide;
import com.dlazaro66.qrcodereaderview.QRCodeReaderView;
import com.example.easywaylocation.EasyWayLocation;
import com.example.easywaylocation.Listener;
import com.google.android.material.snackbar.Snackbar;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.dornevo.EduTrax.Helper.AESCrypt;
import com.dornevo.EduTrax.Helper.CommonUtilities;
import com.dornevo.EduTrax.Helper.DateHelper;
import com.dornevo.EduTrax.Helper.UploadWorker;
import com.dornevo.EduTrax.R;
import com.dornevo.EduTrax.Retrofit.ApiClient;
import com.dornevo.EduTrax.Retrofit.ApiInterface;
import com.dornevo.EduTrax.Retrofit.SaveRadiusModelclass;
import com.dornevo.EduTrax.database.DbInsertCompleteObserver;
import com.dornevo.EduTrax.database.Student;
import com.dornevo.EduTrax.database.StudentDao;
import com.dornevo.EduTrax.database.StudentDatabase;
import com.preference.PowerPreference;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;


/**
 * Acts as its own QR read listener, permission result callback and EasyWayLocation listener, so
 * every one of these callbacks lands on this instance.
 */
public class CodeScannerActivity extends AppCompatActivity implements ActivityCompat.OnRequestPermissionsResultCallback, QRCodeReaderView.OnQRCodeReadListener,Listener {
    private static final int MY_PERMISSION_REQUEST_CAMERA = 0;
    private ViewGroup mainLayout;
    private TextView resultTextView;
    private QRCodeReaderView qrCodeReaderView;
    private CheckBox enableDecodingCheckBox;
    private PointsOverlayView pointsOverlayView;

    /**
     * Torch state as the flash button last set it; the button's icon is swapped to match on each
     * tap.
     */
    Boolean isTorchon = false;
    private ImageView flashlightCheckBox;
    /**
     * Raw text of the last accepted scan, including any part after "|". It is compared with the
     * next read to drop repeats.
     */
    String codeData = "";
    Location location = null;
    ArrayList<Integer> studentIds = new ArrayList<>();
    Gson gson = new Gson();

    /**
     * STATUS_UNAVAILABLE minus 11 or 12 gives -11 and -12, the codes showDialogue maps to the
     * infected and quarantined messages.
     */
    final int STATUS_UNKNOWN = -1;
    final int STATUS_AVAILABLE = 1;
    final int STATUS_UNAVAILABLE = 0;
    private StudentDatabase db;
    private StudentDao dao;
    Integer pickUp;
    NovoTraxApplication application;
    /**
     * Time in milliseconds of the last accepted scan, which starts the repeat window.
     */
    long startTime;
    /**
     * Student id to boarding state: true once a scan marked the student picked up, false after a
     * drop or as loaded. It is built in onCreate, toggled by markinOut and written to preferences
     * in onPause.
     */
    HashMap<Integer, Boolean> studentMarkMap;
    /**
     * Ids in this list and in studentIdsQuerentine are refused only when a scan would board them;
     * dropping them is not checked.
     */
    ArrayList<Integer> studentIdsInfected = new ArrayList<>();
    ArrayList<Integer> studentIdsQuerentine = new ArrayList<>();
    ArrayList<Boolean> truefalse = new ArrayList<>();
    /**
     * One player is kept so that the previous sound can be released before the next one is
     * created.
     */
    MediaPlayer mediaPlayer;



    AESCrypt aesCrypt;

    {
        // Runs at construction, before onCreate. A constructor exception is only printed and
        // leaves aesCrypt null.
        try {
            aesCrypt = new AESCrypt("YOUR_AES_KEY");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Id from the last successful decrypt, overwritten by every such scan.
     */
    int keyId=0;
    EasyWayLocation easyWayLocation;

    /**
     * Setup order: action bar, location listener, broadcast receiver, location service, database,
     * then the trip lists from the intent, then the mark map, and last the camera, which starts
     * only if permission is already held.
     */
    @Override
    protected void onCreate(Bundle icicle) {
        super.onCreate(icicle);

        setContentView(R.layout.activity_code_scanner);


        ActionBar als = getSupportActionBar();
        als.setHomeAsUpIndicator(R.drawable.bus_home_icon);
        als.setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setElevation(0);




        // Passes this activity as the Listener, so each fix arrives in currentLocation.
        easyWayLocation = new EasyWayLocation(this, false, this);

        // Registered for the whole life of the activity, not just while it is resumed; onDestroy
        // removes it.
        LocalBroadcastManager.getInstance(this).registerReceiver(mMessageReceiver,
                new IntentFilter("custom-event-name"));

        application = (NovoTraxApplication) getApplication();
        application.startLocationService();

        db = StudentDatabase.getInstance(this);
        dao = db.nameDao();
        // The handler is process-wide. Errors RxJava cannot deliver are logged under this tag
        // instead of going to the default handler, which rethrows them.
        RxJavaPlugins.setErrorHandler(new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                Log.e("LOG_TAG", throwable.getMessage());
            }
        });
        NovoTraxApplication.getLocation(getApplicationContext());


        String markData = PowerPreference.getDefaultFile().getString("hashMapString", "");
        String infectedData = PowerPreference.getDefaultFile().getString("hashMapInfected");
        String quarantineData = PowerPreference.getDefaultFile().getString("hashMapQuerentine");


        // The launching intent must carry a bundle under "BUNDLE"; without it getBundleExtra
        // returns null and the next read throws.
        Bundle bundle = getIntent().getBundleExtra("BUNDLE");

        String jsonSt;

        studentIds = (ArrayList<Integer>) bundle.getSerializable("ARRAYLIST");
        String json = gson.toJson(studentMarkMap);

        //save your map to preferenceHelper in string format
        PowerPreference.getDefaultFile().putString("hashMapString", json);
        // Records the route that was selected at launch under "oldtripid".
        PowerPreference.getDefaultFile().putInt("oldtripid", PowerPreference.getDefaultFile().getInt("SelectedRoute"));

        studentIdsInfected = (ArrayList<Integer>) bundle.getSerializable("ARRAYLIST1");
        studentIdsQuerentine = (ArrayList<Integer>) bundle.getSerializable("ARRAYLIST2");

        // Parallel to studentIds: the flag at index i is the starting mark of the id at index i.
        truefalse = (ArrayList<Boolean>) bundle.getSerializable("truefalse");

        jsonSt = gson.toJson(truefalse);

        //save your ArrayList to preferenceHelper in string format
        PowerPreference.getDefaultFile().putString("hashMaptruefalse", jsonSt);

        jsonSt = gson.toJson(studentIdsInfected);

        //save your ArrayList to preferenceHelper in string format
        PowerPreference.getDefaultFile().putString("hashMapInfected", jsonSt);


        jsonSt = gson.toJson(studentIdsQuerentine);

        //save your ArrayList to preferenceHelper in string format
        PowerPreference.getDefaultFile().putString("hashMapQuerentine", jsonSt);


        // Pairs the ids and flags by index. For example, ids [7, 9] with flags [true, false] give
        // {7=true, 9=false}.
        studentMarkMap = convertArrayListToHashMap(studentIds, truefalse);

        mainLayout = (ViewGroup) findViewById(R.id.main_layout);


        // The QR view is inflated here only if permission is held; otherwise
        // onRequestPermissionsResult does it after a grant.
        int hasCameraPermission = ActivityCompat.checkSelfPermission(this, android.Manifest.permission.CAMERA);

        if (hasCameraPermission == PackageManager.PERMISSION_GRANTED) {
            initQRCodeReaderView();
        } else {
            requestCameraPermission();
        }

    }
    /**
     * Builds the map by walking names by index. A repeated id keeps the flag of its later
     * position. Extra flags are ignored, and fewer flags than names throws
     * IndexOutOfBoundsException.
     */
    private static HashMap<Integer, Boolean> convertArrayListToHashMap(
            ArrayList<Integer> names, ArrayList<Boolean> position) {
        HashMap<Integer, Boolean> hash = new HashMap<>();
        for (int i = 0; i < names.size(); i++) {
            hash.put(names.get(i), position.get(i));
        }
        return hash;
    }

    /**
     * Stores each fix that EasyWayLocation delivers.
     */
    @Override
    public void currentLocation(Location location) {
        this.location = location;
    }

    @Override
    public void locationCancelled() {

    }

    @Override
    public void locationOn() {

    }

    /**
     * qrCodeReaderView stays null until permission is granted, so the preview restarts only after
     * the view exists.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (qrCodeReaderView != null) {
            qrCodeReaderView.startCamera(); // Start camera preview
        }
    }

    /**
     * Saves the current marks under "hashMapString" each time the screen leaves the foreground,
     * then stops the preview.
     */
    @Override
    protected void onPause() {
        super.onPause();

        String json = gson.toJson(studentMarkMap);

        //save your map to preferenceHelper in string format
        PowerPreference.getDefaultFile().putString("hashMapString", json);
        if (qrCodeReaderView != null) {
            qrCodeReaderView.stopCamera(); // Stop camera preview
        }
    }

    /**
     * Pairs with the registration in onCreate, so the receiver does not outlive the activity.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        LocalBroadcastManager.getInstance(this).unregisterReceiver(mMessageReceiver);
    }

    /**
     * Acts only on request code 0. A grant needs exactly one result, and it must be granted; a
     * denial leaves the screen without a camera view.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, final String[] permissions, final int[] grantResults) {
        if (requestCode != MY_PERMISSION_REQUEST_CAMERA) {
            return;
        }

        if (grantResults.length == 1 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            Snackbar.make(mainLayout, "Camera permission was granted.", Snackbar.LENGTH_SHORT).show();
            initQRCodeReaderView();
        } else {
            Snackbar.make(mainLayout, "Camera permission request was denied.", Snackbar.LENGTH_SHORT).show();
        }
    }

    /**
     * Steps in order: trim, URL-decode, decrypt, parse the id, drop repeats, then give feedback
     * and mark or ask.
     */
    @Override
    public void onQRCodeRead(String text, final PointF[] points) {
        Log.e("text1:-->", "" + text);
        String txt = text;
        // Only the part before the first "|" is decrypted. For example, "abc|xyz" becomes "abc".
        if (text.contains("|")) {
            txt = text.substring(0, text.indexOf("|"));
        }
        Log.e("text2:-->", "" + txt);
        try {
            // Any failure in decoding, decryption or parseInt returns here, before the overlay,
            // feedback or repeat check, so an unreadable code gives no sign to the user.
            txt = URLDecoder.decode(txt, "UTF-8");
            Log.e("text3:-->", "" + txt);
            keyId = Integer.parseInt(aesCrypt.decrypt(txt));
        } catch (Exception e) {
            Log.e("text4:-->", "Found Exception");
            e.printStackTrace();
            return;
        }
        pointsOverlayView.setPoints(points);


        // Membership is read before the repeat check. It picks both the sound and whether marking
        // needs confirmation.
        final boolean containsKey = studentMarkMap.containsKey(keyId);

        // Ignore the same code read again within 10 seconds
        if (codeData.equals(text)) {
            long currentTime = System.currentTimeMillis();
            long diff = currentTime - startTime;
            Log.d("qqqqqqqq", "onQRCodeTime2: -----------" + diff);
            if (diff < 1000 * 10)
                return;
        }
        // startTime is reset only for accepted reads, so the window counts from the last accepted
        // one. Accepted at 0 s, the same text at 4 s is dropped and at 11 s is accepted. A
        // different text skips the check.
        startTime = System.currentTimeMillis();
        Log.d("qqqqqqqq", "onQRCodeTime1: " + startTime);


        // VibrationEffect exists from API 26; older devices use the millisecond overload.
        Vibrator v = (Vibrator) getApplicationContext().getSystemService(Context.VIBRATOR_SERVICE);
// Vibrate for 500 milliseconds
        if (Build.VERSION.SDK_INT >= 26) {
            v.vibrate(VibrationEffect.createOneShot(500, VibrationEffect.DEFAULT_AMPLITUDE));
        } else {
            v.vibrate(500);
        }

        codeData = text;


        // Releasing the previous player first keeps at most one player held across scans.
        if (mediaPlayer != null)
          mediaPlayer.release();

        // A listed student is toggled at once. An unlisted id plays the warning sound and is
        // marked only if the user confirms.
        if (containsKey) {
            mediaPlayer = MediaPlayer.create(getApplicationContext(), R.raw.barcode_normal);
            mediaPlayer.start();
            markinOut(keyId);
        } else {
            mediaPlayer = MediaPlayer.create(getApplicationContext(), R.raw.barcode_abnormal);
            mediaPlayer.start();

            final int scannedId = keyId;
            new AlertDialog.Builder(CodeScannerActivity.this)
                    .setTitle("Wrong Student")
                    .setMessage("This Student is Not assigned To this Trip?")
                    .setPositiveButton(android.R.string.yes, (dialog, which) -> {
                                // The lambda uses the id captured when the dialog opens, so a
                                // scan that decrypts in between does not change which student
                                // gets marked.
                                markinOut(scannedId);
                            }
                    )
                    .setNegativeButton(android.R.string.no, null)
                    .setIcon(android.R.drawable.ic_dialog_alert)
                    .show();
        }
    }


    /**
     * Toggles the student's mark and sends it. With {7=false}, a scan of 7 gives {7=true} and
     * pickUp 1; the next scan gives {7=false} and pickUp 0.
     */
    private void markinOut(Integer keyId) {
        // Runs before any change, so without a fix the map is untouched and nothing is sent. The
        // scan still counts for the repeat window, because onQRCodeRead has already set codeData
        // and startTime.
        if (application.getLastLocation() == null) {
            Toast.makeText(getApplicationContext(), "Location not available, please try again", Toast.LENGTH_SHORT).show();
            return;
        }

            Integer pickUpInt = 0;

            final boolean containsKey = studentMarkMap.containsKey(keyId);
            Log.d("Location_Sample_Logs", "markinOut: 1 " + containsKey);
            if (containsKey) {
                // A true value means the student is on board, so this scan records a drop with
                // pickUp 0.
                if (studentMarkMap.get(keyId)) {
                    Log.d("Location_Sample_Logs", "markinOut: 22");
                    studentMarkMap.put(keyId, false);
                    pickUpInt = 0;
                }
                else {

                    // Only a boarding scan is blocked. When it is, the map stays unchanged and
                    // only the dialog shows.
                    if (studentIdsInfected.contains(keyId)) {
                        showDialogue(STATUS_UNAVAILABLE - 11);
                        return;
                    }
                    if (studentIdsQuerentine.contains(keyId)) {
                        showDialogue(STATUS_UNAVAILABLE - 12);
                        return;
                    }
                    Log.d("Location_Sample_Logs", "markinOut: 2");
                    studentMarkMap.put(keyId, true);
                    pickUpInt = 1;
                }
            }
            else {
                // An id reached through the wrong-student dialog is added as boarded without
                // checking the infected or quarantine lists.
                Log.d("Location_Sample_Logs", "markinOut: 3");
                studentMarkMap.put(keyId, true);
                pickUpInt = 1;
            }

        // pickUp is 1 for boarding and 0 for a drop.
        final Integer pickUp = pickUpInt;

            Log.d("Location_Sample_Logs", "markinOut: 4");
            // When online, the mark is posted at once. The outcome is logged, and 401 or 403
            // hands over to tokenExpired. A failed call or server error is written to the local table.
            JsonObject jsonObject = new JsonObject();
            // The same body is posted now or kept for storeMark, so its keys must match the ones
            // storeMark reads. Latitude, longitude and altitude are sent as strings.
            jsonObject.addProperty("studentID", keyId);
            jsonObject.addProperty("tripID", PowerPreference.getDefaultFile().getInt("SelectedRoute"));
            jsonObject.addProperty("vehicleID", PowerPreference.getDefaultFile().getInt("vehicleID"));
            jsonObject.addProperty("pickUp", pickUp);
            jsonObject.addProperty("lat", String.valueOf(application.getLastLocation().getLatitude()));
            jsonObject.addProperty("long", String.valueOf(application.getLastLocation().getLongitude()));
            jsonObject.addProperty("alt", String.valueOf(application.getLastLocation().getAltitude()));
            // Stamped at scan time, so a mark that is queued and sent later still carries the time
            // of the scan.
            jsonObject.addProperty("CurrentReadingTime", DateHelper.toServerDateString(new Date()));
            if (CommonUtilities.isNetworkAvailable(CodeScannerActivity.this)) {
                Log.d("Location_Sample_Logs", "markinOut: 5");


                Log.d("Location_Sample_Logs", "markStudentInApi: " + jsonObject.toString());
                ApiInterface simpleApiInterface =
                        ApiClient.getApiClient(getApplicationContext()).create(ApiInterface.class);
                // The token stored in preferences is passed as the first argument of each call.
                Call<SaveRadiusModelclass> call = simpleApiInterface.saveStudentBoarding(PowerPreference.getDefaultFile().getString("token"), jsonObject);
                call.enqueue(new Callback<SaveRadiusModelclass>() {
                    @Override
                    public void onResponse(Call<SaveRadiusModelclass> call, Response<SaveRadiusModelclass> response) {
                        // A 401 or 403 only triggers tokenExpired. Since only codes of 500 and up
                        // are stored, such a mark, like any other non-5xx failure, is logged and
                        // not queued.
                        if (response.code() == 401 || response.code() == 403) {
                            ((NovoTraxApplication) (CodeScannerActivity.this).getApplication()).tokenExpired();
                        }
                        SaveRadiusModelclass saveRadiusModelclass = response.body();
                        Log.d("TAG", "onResponse: saveRadiusModelclass status- " + new Gson().toJson(response.body()) + "   --code-" + response.code());
                        // The map was already toggled before the call, so queueing the mark keeps
                        // the screen and the server in step once it uploads.
                        if (response.code() >= 500) {
                            storeMark(jsonObject);
                        }

                    }


                    @Override
                    public void onFailure(Call<SaveRadiusModelclass> call, Throwable t) {
                        Log.d("TAG", "onResponse: saveRadiusModelclass status- " + t.getMessage());
                        storeMark(jsonObject);
                    }
                });

            }

            else {
            // When offline, the mark goes into the Room table, and a one-time UploadWorker is
            // enqueued for every such mark.
            Log.d("Location_Sample_Logs", "markinOut: 6");
            storeMark(jsonObject);
        }


    }

    /**
     * Rebuilds a Student row from the JSON keys markinOut writes. The insert runs on the io
     * scheduler and its completion is observed on the main thread by DbInsertCompleteObserver.
     */
    private void storeMark(JsonObject jsonObject) {
        Student student = new Student(jsonObject.get("studentID").getAsInt(), jsonObject.get("tripID").getAsInt(),
                jsonObject.get("vehicleID").getAsInt(), jsonObject.get("pickUp").getAsInt(),
                jsonObject.get("lat").getAsString(), jsonObject.get("long").getAsString(), jsonObject.get("alt").getAsString(),
                jsonObject.get("CurrentReadingTime").getAsString());
        dao.insert(student).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DbInsertCompleteObserver(this));
        WorkRequest uploadWorkRequest = new OneTimeWorkRequest.Builder(UploadWorker.class).build();
        WorkManager.getInstance(getApplicationContext()).enqueue(uploadWorkRequest);
    }

    /**
     * Maps -11 to the infected message and -12 to the quarantined message. Any other value leaves
     * title and message null. The button only closes the dialog.
     */
    private void showDialogue(int size) {
        String textheader = null;
        String text = null;
        if (size == STATUS_UNAVAILABLE - 11) {
            textheader = "Student Infected";
            text = "This student is infected, so can't be boarded";
        } else if (size == STATUS_UNAVAILABLE - 12) {
            textheader = "Student Querentined";
            text = "This student is quarantined, so can't be boarded";
        }

        new AlertDialog.Builder(CodeScannerActivity.this).setTitle(textheader)
                .setMessage(text)
                .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                    }
                }).setIcon(android.R.drawable.ic_dialog_alert)
                .show();
    }

    /**
     * Re-posts each stored row as its own call. A row is deleted only on a successful response; a
     * failure or error response leaves it for the next broadcast. pickUp ends up holding the last
     * row's value.
     */
    private void handleResponse(List<Student> studentModels) {

        Log.e("student size :", "" + studentModels.size());
        // An empty table ends the pass with no calls.
        if (studentModels.size() == 0) {
            return;
        } else {
            for (int i = 0; i < studentModels.size(); i++) {
                pickUp = studentModels.get(i).getPickUp();
                // A final copy of the index lets each callback delete its own row.
                final int index = i;
                // Connectivity is checked per row. Rows skipped while offline stay in the table.
                if (CommonUtilities.isNetworkAvailable(CodeScannerActivity.this)) {
                    JsonObject jsonObject = new JsonObject();
                    jsonObject.addProperty("studentID", studentModels.get(i).getStudentID());
                    jsonObject.addProperty("tripID", studentModels.get(i).getTripID());
                    jsonObject.addProperty("vehicleID", studentModels.get(i).getVehicleID());
                    jsonObject.addProperty("pickUp", studentModels.get(i).getPickUp());
                    jsonObject.addProperty("lat", studentModels.get(i).getLat());
                    jsonObject.addProperty("long", studentModels.get(i).getLong1());
                    jsonObject.addProperty("alt", studentModels.get(i).getAlt());
                    // Sends the time stored with the row, not the current time.
                    jsonObject.addProperty("CurrentReadingTime", studentModels.get(i).getDatetime());
                    Log.d("Location_Sample_Logs", "markStudentInApi: " + jsonObject.toString());
                    ApiInterface simpleApiInterface =
                            ApiClient.getApiClient(getApplicationContext()).create(ApiInterface.class);
                    Call<SaveRadiusModelclass> call = simpleApiInterface.saveStudentBoarding((PowerPreference.getDefaultFile().getString("token")), jsonObject);
                    call.enqueue(new Callback<SaveRadiusModelclass>() {
                        @Override
                        public void onResponse(Call<SaveRadiusModelclass> call, Response<SaveRadiusModelclass> response) {
                            if (response.code() == 401 || response.code() == 403) {
                                ((NovoTraxApplication) (CodeScannerActivity.this).getApplication()).tokenExpired();
                            }
                            SaveRadiusModelclass saveRadiusModelclass = response.body();
                            Log.e("TAG", "onResponse: saveRadiusModelclass status- " + new Gson().toJson(response.body()) + "   --code-" + response.code());
                            // Taken by the server: the row leaves the queue, so it is sent only once.
                            if (response.isSuccessful()) {
                                dao.deleteStudent(studentModels.get(index).uid).subscribeOn(Schedulers.io()).subscribe();
                            }


                        }

                        // A failed call leaves the row stored.
                        @Override
                        public void onFailure(Call<SaveRadiusModelclass> call, Throwable t) {
                            Log.d("TAG", "onResponse: saveRadiusModelclass status- " + t.getMessage());
                        }
                    });

                }
            }
        }

    }


    /**
     * If the user denied before, a Snackbar explains the need and waits for OK; otherwise the
     * request goes out at once. Both paths return through onRequestPermissionsResult with code 0.
     */
    private void requestCameraPermission() {
        if (ActivityCompat.shouldShowRequestPermissionRationale(this,
                android.Manifest.permission.CAMERA)) {
            Snackbar.make(mainLayout, "Camera access is required to display the camera preview.",
                    Snackbar.LENGTH_INDEFINITE).setAction("OK", new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ActivityCompat.requestPermissions(CodeScannerActivity.this, new String[]{
                            android.Manifest.permission.CAMERA
                    }, MY_PERMISSION_REQUEST_CAMERA);
                }
            }).show();
        } else {
            Snackbar.make(mainLayout, "Permission is not available. Requesting camera permission.",
                    Snackbar.LENGTH_SHORT).show();
            ActivityCompat.requestPermissions(this, new String[]{android.Manifest.permission.CAMERA}, MY_PERMISSION_REQUEST_CAMERA);
        }
    }

    /**
     * Inflates the decoder layout into mainLayout and wires its controls. It is called from
     * onCreate when permission is held, or after a grant.
     */
    private void initQRCodeReaderView() {
        View content = getLayoutInflater().inflate(R.layout.content_decoder, mainLayout, true);

        qrCodeReaderView = (QRCodeReaderView) content.findViewById(R.id.qrdecoderview);
        resultTextView = (TextView) content.findViewById(R.id.result_text_view);
        flashlightCheckBox = (ImageView) content.findViewById(R.id.flashlight_checkbox);
        enableDecodingCheckBox = (CheckBox) content.findViewById(R.id.enable_decoding_checkbox);
        pointsOverlayView = (PointsOverlayView) content.findViewById(R.id.points_overlay_view);

        // Autofocus runs every 2000 ms on the back camera, and this activity receives the decoded
        // text.
        qrCodeReaderView.setAutofocusInterval(2000L);
        qrCodeReaderView.setOnQRCodeReadListener(this);
        qrCodeReaderView.setBackCamera();
        // Each tap flips the torch and shows the icon for the other state.
        flashlightCheckBox.setOnClickListener(view -> {
            if (isTorchon) {
                qrCodeReaderView.setTorchEnabled(false);
                Glide.with(getApplicationContext()).load(R.drawable.flash).into(flashlightCheckBox);
                isTorchon = false;

            } else {
                qrCodeReaderView.setTorchEnabled(true);
                Glide.with(getApplicationContext()).load(R.drawable.turn_off).into(flashlightCheckBox);
                isTorchon = true;
            }
        });

        // Unchecking pauses decoding while the preview keeps running.
        enableDecodingCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                qrCodeReaderView.setQRDecodingEnabled(isChecked);
            }
        });

        // Started here directly, because onResume may already have run while the view was still
        // null.
        qrCodeReaderView.startCamera();
    }

    /**
     * Receives the "custom-event-name" broadcast that triggers a resend of the stored marks.
     */
    private BroadcastReceiver mMessageReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Get extra data included in the Intent
            final String message = intent.getStringExtra("message");
            Log.e("receiver", "Got message: " + message);

            // One read per reconnection: the rows stored until now.
            dao.getAllStudent().firstElement().subscribe(new Consumer<List<Student>>() {
                @Override
                public void accept(List<Student> studentModels) {
                    handleResponse(studentModels);
                }


            });
        }
    };


}
