/*
 * Shows a live map of school buses and keeps it in step with the server. A Timer polls the bus
 * list on a fixed period. Each response rebuilds the side list and reconciles map markers through
 * vehicleMarkerMap: new vehicles get a marker, known ones glide to their new position, and
 * vanished ones are removed. The map callbacks depend on location permission. They also let the
 * user drop a single pin and delete it again. Tapping a list row zooms to that bus. Most state
 * lives in fields that both the network callback and the map callbacks read.
 */
package com.dornevo.EduTrax.activity;

import static android.Manifest.permission.ACCESS_COARSE_LOCATION;
import static android.Manifest.permission.ACCESS_FINE_LOCATION;
import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;

import android.Manifest;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Point;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.StrictMode;
import android.os.SystemClock;
import android.util.Log;
import android.view.View;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.Projection;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.Polygon;
import com.google.android.gms.maps.model.Polyline;
import com.google.gson.Gson;
import com.dornevo.EduTrax.Adapter.TeamListAdapter;
import com.dornevo.EduTrax.R;
import com.dornevo.EduTrax.Retrofit.ApiClient;
import com.dornevo.EduTrax.Retrofit.ApiInterface;
import com.dornevo.EduTrax.Retrofit.GetMapTraxBusModelclass;
import com.preference.PowerPreference;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Set;
import java.util.Timer;
import java.util.TimerTask;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MapTraxActivity extends AppCompatActivity implements OnMapReadyCallback, GoogleMap.OnPolylineClickListener, GoogleMap.OnPolygonClickListener, GoogleMap.OnMapLongClickListener, View.OnClickListener {

    MarkerOptions marker;
    Marker PinMark;
    private GoogleMap mMap;
    private static final int REQUEST_CODE_PERMISSION = 2;
    private static final int REQUEST_CODE_PERMISSION2 = 3;
    String mPermission = ACCESS_FINE_LOCATION;
    String StPermission = WRITE_EXTERNAL_STORAGE;
    public static final int MY_PERMISSIONS_REQUEST_LOCATION = 99;
    GetMapTraxBusModelclass getMapTraxBusModelclass;
    TeamListAdapter mAdapter;
    RecyclerView teamlistRecycler;
    Bitmap smallMarker;
    Bitmap pinBitmap;

    /**
     * One marker per reported vehicle, keyed by recordID; each poll adds, moves or removes entries
     * here so markers are never duplicated across polls.
     */
    HashMap<String, Marker> vehicleMarkerMap = new HashMap<String, Marker>();
    /**
     * Keyed like vehicleMarkerMap, it holds the bitmap that was current when each vehicle's marker
     * was created.
     */
    HashMap<String, Bitmap> vehicleimageMap = new HashMap<String, Bitmap>();

    /**
     * Set once the camera has been centred on the first reported bus, so later polls no longer
     * move the camera away from where the user panned.
     */
    Boolean focusDone = false;

    int height = 100;
    int width = 100;
    /**
     * True while a user pin is on the map; it limits the map to one pin and stops the first-focus
     * camera move from jumping away from it.
     */
    Boolean PinMarkinitialised = false;
    Timer timer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
        setContentView(R.layout.activity_map_trax);
        teamlistRecycler = findViewById(R.id.teamlistRecycler);

        // Relaxes the thread policy so that network reads on the main thread are not rejected by
        // StrictMode, such as the marker image download inside the Retrofit callback.
        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
        StrictMode.setThreadPolicy(policy);

        BitmapDrawable bitmapdraw = (BitmapDrawable) getResources().getDrawable(R.drawable.bus_logo_icon);

        // Default bus icon at 90x90 px; allDriverBus overwrites smallMarker whenever a vehicle
        // image downloads, and later markers reuse the last value if a download fails.
        smallMarker = Bitmap.createScaledBitmap(bitmapdraw.getBitmap(), 90, 90, false);
        bitmapdraw = (BitmapDrawable) getResources().getDrawable(R.drawable.push_pin_img);
        pinBitmap = Bitmap.createScaledBitmap(bitmapdraw.getBitmap(), width, height, false);

        // Its return value is not used; the grant result arrives later in
        // onRequestPermissionsResult under MY_PERMISSIONS_REQUEST_LOCATION.
        checkLocationPermission();

        // Obtain the SupportMapFragment and get notified when the map is ready to be used.
        SupportMapFragment mapFragment = (SupportMapFragment) getSupportFragmentManager()
                .findFragmentById(R.id.map);

        // onMapReady sets mMap asynchronously, so polls that finish before then skip all map work
        // because of the mMap null check.
        mapFragment.getMapAsync(this);

        // Poll bus positions every "pingTime" seconds, 11 seconds if not set.
        timer = new Timer();
        // Runs on the Timer's own thread with no initial delay, and allDriverBus only enqueues the
        // request. The period is read once here, so pingTime=5 gives 5000 ms for the life of the
        // screen, and later pref changes only alter the logged value.
        timer.scheduleAtFixedRate(new TimerTask() {
            public void run() {
                Log.d("TAG", "run:scheduleAtFixedRate "+(PowerPreference.getDefaultFile().getInt("pingTime")>0?PowerPreference.getDefaultFile().getInt("pingTime")*1000:11000));
                allDriverBus();
            }
        }, 0, PowerPreference.getDefaultFile().getInt("pingTime")>0?PowerPreference.getDefaultFile().getInt("pingTime")*1000:11000);
    }


    @Override
    protected void onDestroy() {
        // Polling stops with the screen.
        timer.cancel();
        super.onDestroy();
    }

    /**
     * It can run twice: once from the fragment, and again from onRequestPermissionsResult after a
     * grant, which installs the marker listener that the first call skipped.
     */
    public void onMapReady(GoogleMap googleMap) {
        mMap = googleMap;
        mMap.setOnMapLongClickListener(this);
        Log.d("TAG", "onMapReady: mMap " + mMap);
        // Without either location permission it returns before the marker click listener is set,
        // so pin deletion is unavailable until permission is granted.
        if (ActivityCompat.checkSelfPermission(MapTraxActivity.this, ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(MapTraxActivity.this, ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return;

        }
        mMap.setOnMarkerClickListener(
                new GoogleMap.OnMarkerClickListener() {
                    @Override
                    public boolean onMarkerClick(Marker marker) {
                        // Only the user's pin opens the delete dialog; taps on bus markers fall
                        // through to the return below.
                        if (marker.equals(PinMark)) {
                            new AlertDialog.Builder(MapTraxActivity.this)
                                    .setTitle("Remove Pin")
                                    .setMessage("Are you sure you want to delete this Pin?")
                                    .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            // Removing the marker and clearing the flag together
                                            // lets the next long press place a fresh pin.
                                            PinMark.remove();
                                            PinMarkinitialised = false;
                                        }
                                    })
                                    .setNegativeButton(android.R.string.no, null)
                                    .setIcon(android.R.drawable.ic_dialog_alert)
                                    .show();
                        }

                        // Consume the event only for markers that carry a tag.
                        return marker.getTag() != null;
                    }
                });
    }

    @Override
    public void onMapLongClick(LatLng latLng) {

        // A second long press is ignored while a pin exists; the pin must be deleted through its
        // marker dialog first.
        if (PinMarkinitialised == false) {
            PinMarkinitialised = true;
            marker = new MarkerOptions().position(latLng).title("Pin");
            marker.icon(BitmapDescriptorFactory.fromBitmap(pinBitmap));
            PinMark = mMap.addMarker(marker);
        }
    }

    @Override
    public void onPolygonClick(@NonNull Polygon polygon) {

    }

    @Override
    public void onPolylineClick(@NonNull Polyline polyline) {

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        switch (requestCode) {
            // Handles only the fine-location request issued by checkLocationPermission; a denial
            // or an empty result (cancelled dialog) does nothing.
            case MapTraxActivity.MY_PERMISSIONS_REQUEST_LOCATION: {
                if (grantResults.length > 0) {
                    //permission granted.
                    if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                        ContextCompat.checkSelfPermission(MapTraxActivity.this,
                                ACCESS_FINE_LOCATION);
                        // The map may not be ready yet when the grant arrives; in that case
                        // onMapReady installs the listener itself when the fragment calls it.
                        if (mMap != null)
                            onMapReady(mMap);
                    }
                }
                return;
            }
        }
    }


    /**
     * Returns true only if fine location is already granted. Otherwise it asks for it, through an
     * explanation dialog first if the system says a rationale should be shown, and returns false
     * at once.
     */
    public boolean checkLocationPermission() {
        if (ContextCompat.checkSelfPermission(this, ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {

            // Asking user if explanation is needed
            if (ActivityCompat.shouldShowRequestPermissionRationale(this, ACCESS_FINE_LOCATION)) {

                // Show an explanation to the user *asynchronously* -- don't block
                // this thread waiting for the user's response! After the user
                // sees the explanation, try again to request the permission.
                new AlertDialog.Builder(MapTraxActivity.this)
                        .setTitle("Allow location permission")
                        .setMessage("allow location permission to access location")
                        .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                ActivityCompat.requestPermissions(MapTraxActivity.this,
                                        new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
                                        MapTraxActivity.MY_PERMISSIONS_REQUEST_LOCATION);
                            }
                        })

                        .create()
                        .show();


            } else {
                // No explanation needed, we can request the permission.
                ActivityCompat.requestPermissions(this,
                        new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
                        MapTraxActivity.MY_PERMISSIONS_REQUEST_LOCATION);
            }
            return false;
        } else {
            return true;
        }
    }

    /**
     * Fetches all bus positions with the stored token and reconciles the map and list in the
     * callback, which Retrofit delivers on the main thread.
     */
    private void allDriverBus() {
        ApiInterface apiInterface = ApiClient.getApiClient(getApplicationContext()).create(ApiInterface.class);
        Call<GetMapTraxBusModelclass> call2 = apiInterface.getMapTraxBus(
                PowerPreference.getDefaultFile().getString("token"));

        call2.enqueue(new Callback<GetMapTraxBusModelclass>() {
            @Override
            public void onResponse(Call<GetMapTraxBusModelclass> call, Response<GetMapTraxBusModelclass> response) {
                // Notifies the application of an expired token, but the response is still logged
                // and processed below.
                if (response.code() == 401 || response.code() == 403) {
                    NovoTraxApplication application = (NovoTraxApplication) getApplication();
                    application.tokenExpired();
                }
                Log.d("getOrders", "onResponse:getMapTraxBusModelclass code" + response.code() + "\n" + new Gson().toJson(response.body()));


                // A null body (for example an error status) or a map that is not ready yet leaves
                // markers and list unchanged for this poll.
                if (response.body() != null && mMap != null) {
                    getMapTraxBusModelclass = response.body();
                    if (focusDone == false) {

                        // An empty list before the first focus returns early, so no markers are
                        // added or removed on that poll.
                        if (getMapTraxBusModelclass.record.isEmpty())
                            return;
                        double lat = getMapTraxBusModelclass.record.get(0).lat;
                        double lng = getMapTraxBusModelclass.record.get(0)._long;
                        CameraUpdate center = CameraUpdateFactory.newLatLngZoom(new LatLng(lat, lng), 9);

                        // With a pin placed, the camera stays put, but focusDone is still set so
                        // the first-bus move never happens later.
                        if (!PinMarkinitialised)
                            mMap.animateCamera(center);
                        focusDone = true;
                    }
                    Log.d("getOrders", "onResponse:getMapTraxBusModelclass " + getMapTraxBusModelclass.status + " -- " + new Gson().toJson(response.body()));
                    if (getMapTraxBusModelclass.status) {
                        List<GetMapTraxBusModelclass.Record2> busRecordList = getMapTraxBusModelclass.record;
                        // The adapter and layout manager are recreated on every successful poll,
                        // which replaces the list with the latest records.
                        mAdapter = new TeamListAdapter(busRecordList, MapTraxActivity.this, getApplicationContext());
                        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getApplicationContext());
                        teamlistRecycler.setLayoutManager(mLayoutManager);
                        teamlistRecycler.setItemAnimator(new DefaultItemAnimator());
                        teamlistRecycler.setAdapter(mAdapter);
                        Set<String> keys = vehicleMarkerMap.keySet();
                        // Starts as every known vehicle ID; IDs reported in this response are
                        // struck off inside the loop, so whatever is left is stale.
                        ArrayList<String> name = new ArrayList<>(keys);
                        Log.d("getOrders", "onResponse:getMapTraxBusModelclass size" + getMapTraxBusModelclass.record.size());
                        for (int i = 0; i < getMapTraxBusModelclass.record.size(); i++) {
                            String code = getMapTraxBusModelclass.record.get(i).recordID;
                            Marker mark = vehicleMarkerMap.get(code);
                            // First sighting of this recordID: its image is downloaded and a
                            // marker is created; later polls only animate it.
                            if (mark == null) {
                                try {
                                    String bLogoPath = getMapTraxBusModelclass.record.get(i).imagePath;
                                    URL url = new URL(bLogoPath);
                                    try (InputStream bLogoStream = url.openConnection().getInputStream()) {
                                        Bitmap bLogoBType = BitmapFactory.decodeStream(bLogoStream);
                                        // A null decode (not an image) keeps the previous
                                        // smallMarker, so the vehicle shows the default icon or
                                        // the last downloaded one.
                                        if (bLogoBType != null)
                                            smallMarker = Bitmap.createScaledBitmap(bLogoBType, width, height, false);
                                    }

                                } catch (IOException e) {
                                    System.out.println(e);
                                }
                                // The snippet carries "key" plus the recordID; no tag is set, so
                                // the click listener returns false for these markers and the map's
                                // default tap handling runs.
                                mark = mMap.addMarker(new MarkerOptions().position(new LatLng(getMapTraxBusModelclass.record.get(i).lat, getMapTraxBusModelclass.record.get(i)._long)).icon(BitmapDescriptorFactory.fromBitmap(smallMarker)).snippet("key" + getMapTraxBusModelclass.record.get(i).recordID));
                                vehicleMarkerMap.put(getMapTraxBusModelclass.record.get(i).recordID, mark);
                                vehicleimageMap.put(getMapTraxBusModelclass.record.get(i).recordID, smallMarker);

                            } else {
                                LatLng newLatLng = new LatLng(getMapTraxBusModelclass.record.get(i).lat, getMapTraxBusModelclass.record.get(i)._long);
                                // hideMarker is false, so the marker ends visible at the new
                                // position.
                                animateMarker(mark, newLatLng, false);
                            }
                            // Removes by value (String overload), so a known ID is struck from the
                            // stale list; an ID just added was never in it.
                            name.remove(getMapTraxBusModelclass.record.get(i).recordID);
                        }
                        // Drop markers of vehicles no longer reported.
                        for (String missingID : name) {
                            // Map.remove returns the stored Marker, and Marker.remove takes it off
                            // the map. Example: known {A,B}, response {B,C} moves B, adds C, and
                            // removes A here.
                            vehicleMarkerMap.remove(missingID).remove();
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<GetMapTraxBusModelclass> call, Throwable t) {
                Log.d("getOrders", "onResponse:getMapTraxBusModelclass " + t);
            }
        });
    }

    /**
     * Moves a marker linearly from its current spot to toPosition over 500 ms, stepping on the
     * main-thread Handler about every 16 ms, and sets visibility at the end from hideMarker.
     */
    public void animateMarker(final Marker marker, final LatLng toPosition,
                              final boolean hideMarker) {
        final Handler handler = new Handler();
        final long start = SystemClock.uptimeMillis();
        Projection proj = mMap.getProjection();
        // The start point goes through the current projection to screen pixels and back, so it is
        // taken as the map currently draws it.
        Point startPoint = proj.toScreenLocation(marker.getPosition());
        final LatLng startLatLng = proj.fromScreenLocation(startPoint);
        final long duration = 500;

        final Interpolator interpolator = new LinearInterpolator();

        handler.post(new Runnable() {
            @Override
            public void run() {
                long elapsed = SystemClock.uptimeMillis() - start;
                // t is the elapsed fraction; at 250 ms t is 0.5 and the marker sits at the
                // midpoint of start and target, and once t reaches 1 the posting stops.
                float t = interpolator.getInterpolation((float) elapsed
                        / duration);
                double lng = t * toPosition.longitude + (1 - t)
                        * startLatLng.longitude;
                double lat = t * toPosition.latitude + (1 - t)
                        * startLatLng.latitude;
                marker.setPosition(new LatLng(lat, lng));
                if (t < 1.0) {
                    // Post again 16ms later.
                    handler.postDelayed(this, 16);
                } else {
                    if (hideMarker) {
                        marker.setVisible(false);
                    } else {
                        marker.setVisible(true);
                    }
                }
            }
        });
    }


    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.busListItem) {
            // The row's tag must be the integer position as text; it indexes the record list from
            // the most recent poll.
            int i = Integer.parseInt(v.getTag().toString());
            if (!getMapTraxBusModelclass.record.isEmpty()) {

                double lat = getMapTraxBusModelclass.record.get(i).lat;
                double lng = getMapTraxBusModelclass.record.get(i)._long;
                // Zoom 20 gives a close street-level view of one bus, against zoom 9 for the first
                // overview focus.
                CameraUpdate center = CameraUpdateFactory.newLatLngZoom(new LatLng(lat, lng), 20);
                mMap.animateCamera(center);
            }
        }
    }
}
