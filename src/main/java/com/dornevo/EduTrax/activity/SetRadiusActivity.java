/*
 * Lets the user pick a student and one of that student's bus stops, shows the stop on a Google map
 * with a red circle for the radius, and posts the chosen radius to the server. onCreate loads the
 * students; picking a student sets the seek bar from the stored radius and fetches that student's
 * stops; picking a stop centres the map and draws the circle; moving the seek bar redraws it; the
 * save button sends it. The listeners share radiusFeet, selectedLatLng, selectedstopListid and
 * selectedStudentId, and rely on parallel lists whose positions match spinner positions. Every
 * network call is an asynchronous Retrofit call using the token stored in PowerPreference.
 */
package com.dornevo.EduTrax.activity;

import android.Manifest;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.CircleOptions;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.leo.simplearcloader.ArcConfiguration;
import com.leo.simplearcloader.SimpleArcDialog;
import com.dornevo.EduTrax.R;
import com.dornevo.EduTrax.Retrofit.ApiClient;
import com.dornevo.EduTrax.Retrofit.ApiInterface;
import com.dornevo.EduTrax.Retrofit.BusStopListModelclass;
import com.dornevo.EduTrax.Retrofit.SaveRadiusModelclass;
import com.dornevo.EduTrax.Retrofit.StudentListModelclass;
import com.dornevo.EduTrax.Retrofit.StudentWithMapInfoModelclass;
import com.preference.PowerPreference;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SetRadiusActivity extends FragmentActivity implements OnMapReadyCallback {

    /**
     * Request code passed to requestPermissions and matched in onRequestPermissionsResult.
     */
    public static final int MY_PERMISSIONS_REQUEST_LOCATION = 99;
    private GoogleMap mMap;
    TextView textft,textmi;
    /**
     * Parallel to studentListid and to studentWithMapInfoModelclass.record: position i in the
     * student spinner is index i in all three.
     */
    List<String> studentList = new ArrayList<>();
    /**
     * Filled first from the student records, then cleared and refilled by stopListApi with the
     * chosen student's stops; stopListid is kept parallel to it.
     */
    List<String> stopList = new ArrayList<>();
    /**
     * Holds the last bus stop list response; the stop spinner reads stop coordinates from its
     * record by spinner position.
     */
    BusStopListModelclass studentListModelclass;
    /**
     * Last response of getStudentswithMapInfo; the student spinner reads each student's stored
     * radius and stop name from it.
     */
    StudentWithMapInfoModelclass studentWithMapInfoModelclass;
    Spinner spinnerstudent, spinnerstop;
    List<Integer> studentListid = new ArrayList<>();
    List<Integer> stopListid = new ArrayList<>();
    LatLng selectedLatLng;
    /**
     * Radius in miles as text, set only by the seek bar and used only in logging.
     */
    String selectedProgress;
    Integer selectedstopListid;
    Integer selectedStudentId;
    SeekBar seekDistanceBar;
    /**
     * Current radius in feet as text, read by the stop spinner, stopListApi and the save button.
     * It comes from the server record or the seek bar, so it may have any number of decimals.
     */
    String radiusFeet = "20";
    Button btnsave;
    /**
     * Blocking progress dialog shown while a save request is in flight.
     */
    SimpleArcDialog mDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
        setContentView(R.layout.activity_set_radius);
        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle("Set Radius");
        toolbar.setNavigationIcon(R.drawable.ic_baseline_arrow_back_24);
        spinnerstudent = findViewById(R.id.spinnerstudent);
        spinnerstop = findViewById(R.id.spinnerstop);
        seekDistanceBar = findViewById(R.id.seekDistanceBar);
        textft = findViewById(R.id.textft);
        textmi = findViewById(R.id.textmi);
        btnsave = findViewById(R.id.btnsave);
        mDialog = new SimpleArcDialog(this);
        mDialog.setConfiguration(new ArcConfiguration(this));
        // Touches outside and back presses cannot close it, so it stays up until a save callback
        // dismisses it.
        mDialog.setCanceledOnTouchOutside(false);
        mDialog.setCancelable(false);
        // The permission request runs before the map and data load, but its result is not waited
        // for.
        checkLocationPermission();
        initializeMaps();
        // Starts the chain: the student response fills the student spinner, whose selection loads
        // that student's stops.
        getStudentswithMapInfo();
        // 100 steps of 0.02 miles each, so the bar covers 0 to 2 miles (0 to 10560 ft).
        seekDistanceBar.setMin(0);
        seekDistanceBar.setMax(100);
        seekDistanceBar.setProgress(0);
        btnsave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Log.d("TAG", "onStopTrackingTouch: -selectedstopListid- " + selectedstopListid + ", selectedLtlg-" + selectedLatLng + ", selectedProgress-" + selectedProgress + ", selectedStudentId-" + selectedStudentId);
                // selectedLatLng and selectedstopListid are set only after a stop has been picked.
                // saveRadiusApi reads the point's coordinates.
                saveRadiusApi(selectedstopListid, selectedLatLng, radiusFeet, selectedStudentId);
            }
        });
        spinnerstudent.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                Log.d("TAG", "onItemSelected: " + adapterView.getItemAtPosition(i));
                // Safe only while studentListid stays index-aligned with
                // studentWithMapInfoModelclass.record.
                selectedStudentId = studentListid.get(i);
                radiusFeet = studentWithMapInfoModelclass.record.get(i).radius;
                Log.d("TAG", "onItemSelected: inft-" + radiusFeet);
                try {
                    // Converts feet to bar steps of 105.6 ft (0.02 mi × 5280). For a stored radius
                    // of 500: 500 / 105.6 ≈ 4.73, rounded to 5, which is 0.10 mi. A changed
                    // progress fires onProgressChanged, which overwrites radiusFeet.
                    seekDistanceBar.setProgress(Math.round(Float.parseFloat(radiusFeet) / (0.02f * 5280)));
                    // setProgress rounds the radius to the bar's steps; the stored one stays until
                    // the bar is moved.
                    radiusFeet = studentWithMapInfoModelclass.record.get(i).radius;
                    textft.setText(radiusFeet + "ft");
                } catch (NullPointerException e) {
                    radiusFeet = String.format(Locale.US, "%.2f", seekDistanceBar.getProgress() * 0.02 * 5280);
                }
                // The stop name is passed so that stopListApi can preselect the stop this student
                // is already mapped to.
                stopListApi(selectedStudentId, studentWithMapInfoModelclass.record.get(i).stopName);
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
                //Do nothing
            }
        });
        spinnerstop.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                Log.d("TAG", "onItemSelected: " + adapterView.getItemAtPosition(i));
                // Position i must match studentListModelclass.record, which holds only after
                // stopListApi has refilled stopList from that response.
                selectedstopListid = stopListid.get(i);
                mMap.clear();
                selectedLatLng = new LatLng(studentListModelclass.record.get(i).stopLat, studentListModelclass.record.get(i).stopLong);
                CameraUpdate cameraUpdate = CameraUpdateFactory.newLatLngZoom(selectedLatLng, 20);
                mMap.animateCamera(cameraUpdate);
                mMap.addMarker(new MarkerOptions().position(selectedLatLng).title("It's Me!"));
                // radiusFeet is in feet but map circles take metres: 500 ft × 0.3048 = 152.4 m.
                drawCircle(selectedLatLng, Float.parseFloat(radiusFeet) * 0.3048f);
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
                //do nothing
            }
        });
        seekDistanceBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
                // Example: progress 25 gives 0.5 mi, shown as "0.50mi", which is 2640 ft, stored
                // as "2640.00".
                double miles = i * 0.02;
                try {
                    selectedProgress = String.valueOf(miles);
                    // Formats with the device's default locale, so the separator shown in miles
                    // can differ from the feet value.
                    String milesonetwodecimalpoints = String.format("%.2f", Double.parseDouble("" + selectedProgress));
                    textmi.setText(milesonetwodecimalpoints + "mi");
                    radiusFeet = (miles * 5280) + "";
                    // Locale.US keeps '.' as the decimal point, which Float.parseFloat needs when
                    // the stop spinner reads radiusFeet back.
                    radiusFeet = String.format(Locale.US, "%.2f", Double.parseDouble(radiusFeet));
                    textft.setText(radiusFeet + "ft");
                } catch (StringIndexOutOfBoundsException e) {
                }
                // Recentres on the chosen stop every time; before onMapReady has run mMap is null
                // and the NullPointerException is caught here.
                CameraUpdate cameraUpdate = CameraUpdateFactory.newLatLngZoom(selectedLatLng, 20);
                try {
                    mMap.animateCamera(cameraUpdate);
                } catch (NullPointerException e) {
                    e.printStackTrace();
                }
                // Circle radius in metres: at 0.5 mi, 2640 × 0.3048 ≈ 804.7 m. drawCircle does
                // nothing until a stop sets selectedLatLng.
                drawCircle(selectedLatLng, (float) (miles * 5280 * 0.3048));
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                //Do Nothing
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                //Do Nothing

            }
        });
    }

    private void initializeMaps() {
        SupportMapFragment mapFragment = (SupportMapFragment) getSupportFragmentManager()
                .findFragmentById(R.id.map);
        // onMapReady is called later with the map; until then mMap is null.
        mapFragment.getMapAsync(this);

    }


    @Override
    public void onMapReady(GoogleMap googleMap) {
        // Every later map call uses this reference.
        mMap = googleMap;
        Log.d("TAG", "onMapReady: mMap " + mMap);

        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
           //Do Nothing
        }
    }


    /**
     * Clears the whole map each time, so only one marker and one circle are shown. The marker is
     * placed at selectedLatLng, while the circle is centred on location.
     */
    private void drawCircle (LatLng location,float radius) {
        if(selectedLatLng==null){
            return;
        }
        mMap.clear();
        mMap.addMarker(new MarkerOptions().position(selectedLatLng));
        CircleOptions options = new CircleOptions();
        options.center(location);
        //Radius in meters
        options.radius(radius);
        options.strokeColor(Color.BLACK);
        options.fillColor(0x30ff0000);
        options.strokeWidth(2);
        mMap.addCircle(options);
    }

    /**
     * Returns true only if fine location is already granted; otherwise asks for it and returns
     * false, and the user's answer arrives in onRequestPermissionsResult.
     */
    public boolean checkLocationPermission() {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION)
                != PackageManager.PERMISSION_GRANTED) {

            // If the user refused before, a dialog explains first and its OK button makes the same
            // request.
            if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.ACCESS_FINE_LOCATION)) {

                new AlertDialog.Builder(this)
                        .setTitle("Allow location permission")
                        .setMessage("allow location permission to access location")
                        .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                ActivityCompat.requestPermissions(SetRadiusActivity.this,
                                        new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
                                        MY_PERMISSIONS_REQUEST_LOCATION);
                            }
                        })
                        .create()
                        .show();


            } else {
                // No explanation needed, we can request the permission.
                ActivityCompat.requestPermissions(this,
                        new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
                        MY_PERMISSIONS_REQUEST_LOCATION);
            }
            return false;
        } else {
            return true;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        switch (requestCode) {
            case MY_PERMISSIONS_REQUEST_LOCATION: {
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    if (ContextCompat.checkSelfPermission(this,
                            Manifest.permission.ACCESS_FINE_LOCATION)
                            == PackageManager.PERMISSION_GRANTED) {

                    }
                } else {

                }
                return;
            }

        }
    }

    //////////////////GET STUDENTS WITH THEIR MAPPED STOPS
    private void getStudentswithMapInfo() {
        // Each call builds its own ApiInterface and reads the saved token for the request.
        ApiInterface apiInterface = ApiClient.getApiClient(getApplicationContext()).create(ApiInterface.class);
        String token = PowerPreference.getDefaultFile().getString("token");
        Call<StudentWithMapInfoModelclass> call = apiInterface.getStudentswithMapInfo(token);
        call.enqueue(new Callback<StudentWithMapInfoModelclass>() {
            @Override
            public void onResponse(Call<StudentWithMapInfoModelclass> call, Response<StudentWithMapInfoModelclass> response) {
                // Unauthorised or forbidden answers tell the application the token expired;
                // handling goes on, and with no body it reaches the "Server Error" toast.
                if (response.code() == 401 || response.code() == 403) {
                    ((NovoTraxApplication)getApplication()).tokenExpired();
                }
                studentWithMapInfoModelclass = response.body();
                Log.d("TAG", "onResponse: StudentWithMapInfoModelclass status- " + (studentWithMapInfoModelclass != null ? studentWithMapInfoModelclass.status : null));
                // A null body or a false status shows "Server Error" and leaves the spinners
                // empty.
                if (studentWithMapInfoModelclass != null && studentWithMapInfoModelclass.status) {
                    try {
                        // Appends to the lists without clearing them, so the lists hold one entry
                        // per record only because this runs once, from onCreate.
                        for (int i = 0; i < studentWithMapInfoModelclass.record.size(); i++) {
                            studentList.add(studentWithMapInfoModelclass.record.get(i).name);
                            studentListid.add(studentWithMapInfoModelclass.record.get(i).studentID);
                            Log.d("TAG", "onResponse: name" + studentWithMapInfoModelclass.record.get(i).studentID);

                            stopList.add(studentWithMapInfoModelclass.record.get(i).stopName);
                            stopListid.add(studentWithMapInfoModelclass.record.get(i).stopID);

                        }
                        // Giving the spinner an adapter with items makes it report its first
                        // student, which starts the radius and stop loading.
                        spinnerstudent = findViewById(R.id.spinnerstudent);
                        ArrayAdapter<String> adapter = new ArrayAdapter<String>
                                (getApplicationContext(), R.layout.simple_spinner_item_custom, studentList);
                        spinnerstudent.setAdapter(adapter);
                    } catch (NullPointerException e) {
                        Toast.makeText(SetRadiusActivity.this, "No Student Available", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(SetRadiusActivity.this, "Server Error", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<StudentWithMapInfoModelclass> call, Throwable t) {
                Toast.makeText(getApplicationContext(), "Error3 " + t, Toast.LENGTH_SHORT).show();
            }
        });
    }

    ////////////////////// GET stopsList APi Call

    private void stopListApi(Integer studentid, String stopName) {
        ApiInterface apiInterface = ApiClient.getApiClient(getApplicationContext()).create(ApiInterface.class);
        String token = PowerPreference.getDefaultFile().getString("token");
        // Fetches the stops for the given student; the response replaces the stop spinner's
        // contents.
        Call<BusStopListModelclass> call = apiInterface.getBusStopList(studentid, token);
        call.enqueue(new Callback<BusStopListModelclass>() {
            @Override
            public void onResponse(Call<BusStopListModelclass> call, Response<BusStopListModelclass> response) {
                if (response.code() == 401 || response.code() == 403) {
                    ((NovoTraxApplication)getApplication()).tokenExpired();
                }
                if (response.body() != null) {
                    // Kept in the field because the stop spinner's listener reads coordinates from
                    // it by position.
                    studentListModelclass = response.body();
                    Log.d("getOrders", "onResponse:getOrders " + studentListModelclass.status + " size- " + studentListModelclass.record.size());
                    LatLngBounds.Builder builder = new LatLngBounds.Builder();
                    if (studentListModelclass.status) {
                        // Cleared before refilling so stop spinner positions match
                        // studentListModelclass.record indexes; if status is false, the earlier
                        // stop list is left and shown.
                        stopList.clear();
                        stopListid.clear();
                        for (int i = 0; i < studentListModelclass.record.size(); i++) {
                            stopList.add(studentListModelclass.record.get(i).stopName);
                            stopListid.add(studentListModelclass.record.get(i).stopID);
                            // One marker per stop; drawCircle then clears the map and redraws the
                            // selected stop with its circle.
                            mMap.addMarker(new MarkerOptions().position(new LatLng(studentListModelclass.record.get(i).stopLat, studentListModelclass.record.get(i).stopLong)).title("It's Me!"));
                            drawCircle(selectedLatLng, Float.parseFloat(radiusFeet) * 0.3048f);
                            Log.d("TAG", "onResponse: name" + studentListModelclass.record.get(i).stopName);
                        }
                    }
                    spinnerstop = findViewById(R.id.spinnerstop);
                    ArrayAdapter<String> adapter = new ArrayAdapter<String>
                            (getApplicationContext(), R.layout.simple_spinner_item_custom, stopList);
                    // A new adapter fires the stop spinner's onItemSelected. That sets
                    // selectedLatLng and draws the marker and circle for the chosen stop.
                    spinnerstop.setAdapter(adapter);
                    try {
                        // Matches the stop by name. A name not in the list gives -1 from indexOf;
                        // if setSelection throws IndexOutOfBoundsException, the first stop is
                        // chosen instead.
                        spinnerstop.setSelection(stopList.indexOf(stopName));
                    } catch (IndexOutOfBoundsException e) {
                        spinnerstop.setSelection(0);
                    }
                }
            }

            @Override
            public void onFailure(Call<BusStopListModelclass> call, Throwable t) {
                Log.d("getOrders", "onResponse:getOrders " + t);

            }
        });
    }
    ///////////////////////Get student list api call
    private void studentListApi() {
        // Loads students for the route id saved under "SelectedRoute" and appends them to the same
        // studentList and studentListid lists.
        ApiInterface apiInterface = ApiClient.getApiClient(getApplicationContext()).create(ApiInterface.class);
        String token = PowerPreference.getDefaultFile().getString("token");
        int id = PowerPreference.getDefaultFile().getInt("SelectedRoute");
        Call<StudentListModelclass> call = apiInterface.getstudentlist(token, id);
        call.enqueue(new Callback<StudentListModelclass>() {
            @Override
            public void onResponse(Call<StudentListModelclass> call, Response<StudentListModelclass> response) {
                if (response.code() == 401 || response.code() == 403) {
                    ((NovoTraxApplication)getApplication()).tokenExpired();
                }
                if (response.body() != null) {
                    StudentListModelclass studentListModelclass = response.body();
                    Log.d("getOrders", "onResponse:studentListModelclass- " + studentListModelclass.status + ",data- " + new Gson().toJson(studentListModelclass) + " size- " + studentListModelclass.record.size());
                    if (studentListModelclass.status) {
                        for (int i = 0; i < studentListModelclass.record.size(); i++) {
                            studentList.add(studentListModelclass.record.get(i).assetName);
                            // assetNumber is parsed as an integer, so a non-numeric value throws
                            // NumberFormatException inside the callback.
                            studentListid.add(Integer.valueOf(studentListModelclass.record.get(i).assetNumber));
                            Log.d("TAG", "onResponse: name" + studentListModelclass.record.get(i).assetNumber);
                        }
                    }
                    spinnerstudent = findViewById(R.id.spinnerstudent);
                    ArrayAdapter<String> adapter = new ArrayAdapter<String>
                            (getApplicationContext(), R.layout.simple_spinner_item_custom, studentList);
                    spinnerstudent.setAdapter(adapter);
                    Log.d("TAG", "onResponse: spinnerstudent-" + spinnerstudent.getSelectedItem() + "--" + spinnerstudent.getSelectedItemId());
                }
            }

            @Override
            public void onFailure(Call<StudentListModelclass> call, Throwable t) {
                Log.d("getOrders", "onResponse:getOrders " + t);
            }
        });
    }
    //////////////////// SaveRadius API Call
    private void saveRadiusApi(Integer busStopId, LatLng point, String radius, Integer studentId) {
        // Nothing is sent until a stop has set selectedLatLng; the user is asked to pick one
        // instead.
        if (point == null) {
            Toast.makeText(SetRadiusActivity.this, "Select a stop", Toast.LENGTH_SHORT).show();
            return;
        }
        Log.d("TAG", "saveRadiusApi:radius " + radius + "  ---  12279");
        // Point is sent as "latitude,longitude", e.g. 12.5 and 77.25 become "12.5,77.25".
        String strpoint = "" + point.latitude + "," + point.longitude;
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("busStopID", busStopId);
        jsonObject.addProperty("point", strpoint);
        // Radius is sent in feet as a string, exactly as held in radiusFeet.
        jsonObject.addProperty("radius", radius);
        jsonObject.addProperty("studentID", studentId);
        // Shown before the call is queued; both onResponse and onFailure dismiss it, so it never
        // stays up after a reply or an error.
        mDialog.show();
        ApiInterface apiInterface = ApiClient.getApiClient(getApplicationContext()).create(ApiInterface.class);
        String token = PowerPreference.getDefaultFile().getString("token");
        Call<SaveRadiusModelclass> call = apiInterface.getsaveRadius(token, jsonObject);
        call.enqueue(new Callback<SaveRadiusModelclass>() {
            @Override
            public void onResponse(Call<SaveRadiusModelclass> call, Response<SaveRadiusModelclass> response) {
                if (response.code() == 401 || response.code() == 403) {
                    ((NovoTraxApplication)getApplication()).tokenExpired();
                }
                SaveRadiusModelclass saveRadiusModelclass = response.body();
                Log.d("TAG", "onResponse: SaveRadiusModelclass status- " + saveRadiusModelclass + "   --code-" + response.code());
                // Success is shown only for a body with status true; other answers only close the
                // dialog.
                if (saveRadiusModelclass != null && saveRadiusModelclass.status) {
                    Toast.makeText(SetRadiusActivity.this, "SuccessFully Updated", Toast.LENGTH_SHORT).show();
                }
                mDialog.dismiss();
            }

            @Override
            public void onFailure(Call<SaveRadiusModelclass> call, Throwable t) {
                Toast.makeText(getApplicationContext(), "Error2 " + t, Toast.LENGTH_SHORT).show();
                mDialog.dismiss();
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Dismissed here so the dialog's window is not left attached after the activity is
        // destroyed.
        mDialog.dismiss();
        super.onDestroy();
    }
}
