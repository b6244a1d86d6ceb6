/*
 * Shows the driver's active trip on a Google map: the selected route's stops with radius circles,
 * a marker that follows the vehicle, a Directions route line to the current stop, and a side
 * drawer that lists either the stops or the students. Trip progress comes from the
 * TripUpdateHelper singleton through the TripUpdateDelegate callbacks, location fixes arrive
 * through onUserLocationChange, and reader connection changes arrive through
 * SensThysReaderDelegate. The route id is read from the default PowerPreference file under
 * SelectedRoute, and onCreate finishes at once when none is stored. Stop lists, student lists,
 * boardings and the trip end go through the Retrofit ApiInterface with the stored token, and a 401
 * or 403 response calls the application's tokenExpired. Stop drawing needs the GoogleMap, so
 * loading of the stops and students starts in onMapReady.
 */
package com.dornevo.EduTrax.activity;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.PorterDuff;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.location.Location;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.util.Log;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.Projection;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.Circle;
import com.google.android.gms.maps.model.CircleOptions;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.Polygon;
import com.google.android.gms.maps.model.Polyline;
import com.google.android.gms.maps.model.PolylineOptions;
import com.google.android.material.navigation.NavigationView;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.leo.simplearcloader.ArcConfiguration;
import com.leo.simplearcloader.SimpleArcDialog;
import com.dornevo.EduTrax.Adapter.BusStoplistListAdapter;
import com.dornevo.EduTrax.Adapter.StudentAdapter;
import com.dornevo.EduTrax.Helper.AESCrypt;
import com.dornevo.EduTrax.Helper.CommonUtilities;
import com.dornevo.EduTrax.Helper.DateHelper;
import com.dornevo.EduTrax.Helper.LocationChangeDelegate;
import com.dornevo.EduTrax.Helper.TripUpdateDelegate;
import com.dornevo.EduTrax.Helper.TripUpdateHelper;
import com.dornevo.EduTrax.MapUtils.DirectionsJSONParser;
import com.dornevo.EduTrax.R;
import com.dornevo.EduTrax.Retrofit.ApiClient;
import com.dornevo.EduTrax.Retrofit.ApiInterface;
import com.dornevo.EduTrax.Retrofit.GetBusStopListForDriverModelclass;
import com.dornevo.EduTrax.Retrofit.SaveRadiusModelclass;
import com.dornevo.EduTrax.Retrofit.StudentListModelclass;
import com.dornevo.EduTrax.SensThys.SensThysReader;
import com.dornevo.EduTrax.SensThys.callback.SensThysReaderDelegate;
import com.dornevo.EduTrax.Service.LocationUpdateService;
import com.preference.PowerPreference;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Acts as the delegate for TripUpdateHelper, SensThysReader and the application's location
 * updates, and its onClick handles the markinbtn, markoutbtn and navigate views; the polygon,
 * polyline, tag-read and inventory callbacks do nothing here.
 */
public class MapsActivity extends AppCompatActivity implements TripUpdateDelegate,OnMapReadyCallback, GoogleMap.OnPolylineClickListener, GoogleMap.OnPolygonClickListener, View.OnClickListener, GoogleMap.OnMapLongClickListener, SensThysReaderDelegate, LocationChangeDelegate {
    private static final String TAG = "tagtagtagtagtag";
    /**
     * Holds the same application object as app; this reference registers the location delegate in
     * onCreate and removes it in onDestroy.
     */
    NovoTraxApplication application;
    private GoogleMap mMap;
    /**
     * All are scaled once in onCreate: smallMarker at 50x104 for the vehicle marker, the two stop
     * icons at 100x100 chosen by a stop's visited flag, and pinBitmap for the long-press pin.
     */
    Bitmap busStandMarker ,busStandMarkerVisited, smallMarker,pinBitmap;
    NavigationView navigation_view;
    DrawerLayout drawerLayout;
    View drawerListHintView;
    RecyclerView nav_list;
    TextView title;
    LinearLayout nodata;
    RelativeLayout loadingScr;
    /**
     * Stops of the selected route, null until they are taken from TripUpdateHelper or from the
     * stop list response; drawBusStops iterates it, so it has to be set before that call.
     */
    private List<GetBusStopListForDriverModelclass.BusStop> busStops;
    /**
     * Last all-students response; ScannerPageStart builds the scanner extras from it, and requests
     * the list instead while it is still null.
     */
    StudentListModelclass studentListModelclass;
    BusStoplistListAdapter bAdapter;
    StudentAdapter studentAdapter;
    /**
     * locationMarker is added on the first location fix and animated afterwards; PinMark is the
     * single user-placed pin and is valid while PinMarkinitialised is true.
     */
    Marker locationMarker,PinMark;
    Button EndBtn;
    /**
     * Request code used only by startBackgroundService; checkLocationPermission uses
     * MY_PERMISSIONS_REQUEST_LOCATION.
     */
    private static final int REQUEST_CODE_PERMISSION = 2;
    String mPermission = Manifest.permission.ACCESS_FINE_LOCATION;
    NovoTraxApplication app;
    SimpleArcDialog mDialog;
    /**
     * Options last used to add the long-press pin.
     */
    MarkerOptions marker;
    TextView nextStationTv,statusSynThesys;
    /**
     * ParserTask writes this on its background thread from the parsed Directions response, and its
     * onPostExecute reads it: index 0 goes to heading and index 1 to subtitle.
     */
    String[] timeDistanceData = null;
    TextView subtitle;
    TextView heading;
    /**
     * True until the first location fix creates locationMarker; every later fix moves that marker
     * with animateMarker instead of adding another one.
     */
    Boolean firsttttt=true;
    /**
     * Set while a pin is on the map; it blocks a second pin in onMapLongClick and stops
     * showRouteToStop from moving the camera away from the pin.
     */
    Boolean PinMarkinitialised=false;
    SensThysReader mReader;
    /**
     * ParserTask.onPostExecute rebuilds these for each parsed route, so lineOptions ends up
     * holding the last route read.
     */
    ArrayList<LatLng> points = null;
    PolylineOptions lineOptions = null;
    /**
     * The one route line on the map; it is removed before a new line is added and when the trip
     * completes.
     */
    Polyline mPolyline = null;
    /**
     * Latest location used for boarding calls; it is set on each fix and replaced in
     * showRouteToStop by app.getLastLocation(), which can be null.
     */
    Location myLocation = null;
    /**
     * elapsedRealtime of the last Directions request that drawRoute sent, used to throttle
     * repeated requests.
     */
    private long mLastClickTime = 0;
    public static final int MY_PERMISSIONS_REQUEST_LOCATION = 99;

    /**
     * Stop markers keyed by stopID as a string, so drawBusStops updates an existing marker instead
     * of adding a duplicate on each redraw.
     */
    HashMap<String, Marker> stopMarkerMap = new HashMap<String, Marker>();

    /**
     * Radius circles keyed the same way as stopMarkerMap, with one circle per stop.
     */
    HashMap<String, Circle> stopRadiusCircleMap = new HashMap<String, Circle>();
    /**
     * True until the first location fix has zoomed the camera to it.
     */
    Boolean initial=true;
    /**
     * Keys for View.getTag(int) on clicked views: onClick reads a student id or a stop name under
     * tagKey1 and a stop id under tagKey2, and showDialogue decrypts a gender under tagKey2 and a
     * name under tagKey3.
     */
    int tagKey1 = -462643401,tagKey2 = -462643400,tagKey3 = -462643399;
    /**
     * Decrypts the name and gender tags in showDialogue; if construction fails it stays null, and
     * showDialogue keeps its defaults because the resulting exception is caught there.
     */
    AESCrypt aesCrypt;

    /**
     * Creates the decryption helper when the activity object is built, before onCreate; a failure
     * is printed and not rethrown.
     */
    public MapsActivity() {
        try {
            aesCrypt = new AESCrypt("YOUR_AES_KEY");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registers for onUserLocationChange; this pairs with removeDelegate in onDestroy.
        application = (NovoTraxApplication) getApplication();
        application.addLocationDelegate(this);
        // Keeps the display on while the trip map is open.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        AppCompatDelegate.setDefaultNightMode( AppCompatDelegate.MODE_NIGHT_NO );
        setContentView(R.layout.activity_maps);
        ActionBar actionBar = getSupportActionBar();
        // The up arrow is replaced by a custom icon, and pressing it goes through
        // onSupportNavigateUp to the exit confirmation.
        actionBar.setHomeAsUpIndicator(R.drawable.bus_home_icon);
        actionBar.setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setElevation(0);

        // setNavigationBarColor exists only from API 21, hence the version check.
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.setNavigationBarColor(getResources().getColor(R.color.primarycolor));
        }

        // The reader is a shared singleton; making this activity its delegate sends connection
        // changes to onConnectionStateChange, which updates statusSynThesys.
        mReader=SensThysReader.getInstance(this);
        mReader.setDelegate(this);
        drawerLayout=findViewById(R.id.drawerLayout);
        navigation_view=findViewById(R.id.navigation_view);
        nav_list=findViewById(R.id.nav_list);
        title=findViewById(R.id.title);
        EndBtn=findViewById(R.id.EndBtn);
        nextStationTv=findViewById(R.id.nextStationTv);
        loadingScr=findViewById(R.id.loadingScr);
        nodata=findViewById(R.id.nodata);
        subtitle=findViewById(R.id.subtitle);
        heading=findViewById(R.id.heading);
        statusSynThesys=findViewById(R.id.statusSynThesys);
        drawerListHintView = findViewById(R.id.drawerListHintView);
        // Blocking progress dialog that the user cannot dismiss; it is shown during the boarding
        // and trip end calls until their callbacks hide it.
        mDialog = new SimpleArcDialog(this);
        mDialog.setConfiguration(new ArcConfiguration(this));
        mDialog.setCanceledOnTouchOutside(false);
        mDialog.setCancelable(false);
        // Assigned before getMapAsync because onMapReady and the network callbacks use this field;
        // the delegate is set a few lines below.
        tripUpdateHelper=TripUpdateHelper.getInstance(this);

        // The permission request is not awaited: the map is requested right after it, and
        // onMapReady checks the permission again before it enables the location features.
        checkLocationPermission();
        ((SupportMapFragment) getSupportFragmentManager()
                .findFragmentById(R.id.map)).getMapAsync(this);

        try
        {
            // Vehicle icon scaled to 50 by 104 pixels; only a NullPointerException is caught here,
            // and smallMarker stays null in that case.
            smallMarker = Bitmap.createScaledBitmap(((BitmapDrawable)getResources().getDrawable(R.drawable.bus_logo_icon)).getBitmap(), 50, 104, false);
        }
        catch (NullPointerException e)
        {
            e.printStackTrace();
        }

        // Stop icons are 100 by 100 pixels; drawBusStops picks the visited variant for stops whose
        // visited flag is set.
        busStandMarker = Bitmap.createScaledBitmap(((BitmapDrawable)getResources().getDrawable(R.drawable.bus_station_icon)).getBitmap(), 100, 100, false);

        busStandMarkerVisited = Bitmap.createScaledBitmap(((BitmapDrawable)getResources().getDrawable(R.drawable.bus_station_icon_visited)).getBitmap(), 100, 100, false);
        pinBitmap = Bitmap.createScaledBitmap(((BitmapDrawable)getResources().getDrawable(R.drawable.push_pin_img)).getBitmap(), 100, 100, false);


        app = (NovoTraxApplication) getApplication();
        // Starts the application's location service for this trip screen.
        app.startLocationService();
        tripUpdateHelper.setDelegate(this);

        // Both adapters start empty and are filled later; nav_list switches between them with
        // setAdapter, depending on which list the drawer shows.
        bAdapter = new BusStoplistListAdapter(this,this, Collections.emptyList(),false);
        studentAdapter = new StudentAdapter(Collections.emptyList(), getApplicationContext(),this);

        // One RecyclerView serves the stop list and both student lists, with a vertical divider
        // between rows.
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getApplicationContext());
        nav_list.setLayoutManager(mLayoutManager);
        nav_list.setItemAnimator(new DefaultItemAnimator());
        nav_list.addItemDecoration(new DividerItemDecoration(getApplicationContext(), DividerItemDecoration.VERTICAL));

        // Reads mReader, so it has to run after the reader is fetched above.
        showStatus();

        // -1 is the default when no route is stored, and the activity then finishes at once;
        // otherwise the End button is shown.
        if (PowerPreference.getDefaultFile().getInt("SelectedRoute",-1)!=-1){
            EndBtn.setVisibility(View.VISIBLE);
        }else {
            finish();
        }

        // Each broadcast on this action reloads the all-students list; the receiver is
        // unregistered in onDestroy.
        LocalBroadcastManager.getInstance(this).registerReceiver(mMessageReceiver,
                new IntentFilter("custom-event-synthesisBroadcastManager"));

        Log.d(TAG, "synthesisBroadcastManager: registered");


        // Ending a trip asks for confirmation first, and only the Yes button calls endTripApi.
        EndBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new AlertDialog.Builder(MapsActivity.this)
                        .setTitle("End Trip")
                        .setMessage("Are you sure you want to End this trip?")

                        // Specifying a listener allows you to take an action before dismissing the dialog.
                        // The dialog is automatically dismissed when a dialog button is clicked.
                        .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                endTripApi();
                            }
                        })

                        // A null listener allows the button to dismiss the dialog and take no further action.
                        .setNegativeButton(android.R.string.no, null)
                        .setIcon(android.R.drawable.ic_dialog_alert)
                        .show();
            }
        });

        // Tapping the reader status opens the connection screen; showStatus in onStart and
        // onResume refreshes the text on return.
        statusSynThesys.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getApplicationContext(), SensThysConnectionActivity.class));
            }
        });

    }


    /**
     * When the stored route is the trip that TripUpdateHelper already tracks, the screen is
     * brought up to date from the helper: it shows the completion message or the route to the
     * current stop. Other routes wait for onMapReady to load their stops.
     */
    @Override
    protected void onStart() {
        showStatus();
        super.onStart();

        int tripId = PowerPreference.getDefaultFile().getInt("SelectedRoute");
        if(tripId == TripUpdateHelper.getInstance(MapsActivity.this).getCurrentTripId())
        {
            updateViewFromTripUpdater();

        }




    }


    /**
     * Releases what onCreate set up: the progress dialog, the location delegate and the broadcast
     * receiver.
     */
    @Override
    protected void onDestroy() {
        if (mDialog!=null){
            mDialog.cancel();
            mDialog=null;
        }

        application.removeDelegate(this);

        LocalBroadcastManager.getInstance(this).unregisterReceiver(mMessageReceiver);
        try {
            super.onDestroy();
        }catch (RuntimeException e){

        }
    }

    /**
     * Asks for fine location with request code 2 when it is missing, and otherwise starts
     * LocationUpdateService; the last startService call runs after the check in every case.
     */
    private void startBackgroundService() {
        try {
            if (ActivityCompat.checkSelfPermission(this, mPermission)
                    != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(this, new String[]{mPermission},
                        REQUEST_CODE_PERMISSION);
            } else {
                startService(new Intent(this, LocationUpdateService.class));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        startService(new Intent(this, LocationUpdateService.class));
    }

    /**
     * Runs once the map fragment has its GoogleMap. The stop list and student list requests start
     * here because drawing stops needs mMap.
     */
    @Override
    public void onMapReady(GoogleMap googleMap) {
        mMap = googleMap;
        mMap.setOnMapLongClickListener(this);


        busStopListForDriver();
        studentListApi();

        Log.d("TAG", "onMapReady: mMap "+mMap);

        // busStopListForDriver may already have filled busStops from TripUpdateHelper; drawing
        // again only updates the keyed markers and circles.
        if (busStops!=null && !busStops.isEmpty()){
            drawBusStops();
        }

        // Without fine or coarse location the method returns here, so the my-location layer, the
        // info window adapter and the marker click listener are never set, and tapping a stop then
        // does not load its students.
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return;
        }


        // Needs a granted location permission, which the check above ensures.
        mMap.setMyLocationEnabled(true);

        mMap.getUiSettings().setMyLocationButtonEnabled(true);
        mMap.getUiSettings().setCompassEnabled(true);



        //set custom info window

        mMap.setInfoWindowAdapter(new GoogleMap.InfoWindowAdapter() {
            TextView latitude,longi;
            // Inflates infowindowlayout for each marker whose info window opens.
            @Override
            public View getInfoContents(Marker marker) {
                View v=getLayoutInflater().inflate(R.layout.infowindowlayout,null);
                LatLng latLng=marker.getPosition();
                latitude =(TextView) v.findViewById(R.id.tv_lat);
                longi =(TextView) v.findViewById(R.id.tv_lng);
                SimpleDateFormat simpleTimeFormat = new SimpleDateFormat("mm");

                return v;

            }

            // Returning null here makes the map draw its default window frame around the view from
            // getInfoContents.
            @Override
            public View getInfoWindow(Marker arg0) {

                return null;
            }
        });

        mMap.setOnInfoWindowClickListener(new GoogleMap.OnInfoWindowClickListener() {
            @Override
            public void onInfoWindowClick(Marker marker) {

            }
        });
        // On a marker tap, the pin offers removal, and a stop marker (one with a stopID tag) loads
        // that stop's students into the drawer.
        mMap.setOnMarkerClickListener(new GoogleMap.OnMarkerClickListener() {
            @Override
            public boolean onMarkerClick(final Marker marker) {
                // The pin has no tag, so once the dialog is shown this tap also falls through to
                // the return false below.
                if (marker.equals(PinMark)){
                    new AlertDialog.Builder(MapsActivity.this)
                            .setTitle("Remove Pin")
                            .setMessage("Are you sure you want to delete this Pin?")

                            // Specifying a listener allows you to take an action before dismissing the dialog.
                            // The dialog is automatically dismissed when a dialog button is clicked.
                            .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {

                                    PinMark.remove();
                                    PinMarkinitialised=false;
                                }
                            })

                            // A null listener allows the button to dismiss the dialog and take no further action.
                            .setNegativeButton(android.R.string.no, null)
                            .setIcon(android.R.drawable.ic_dialog_alert)
                            .show();

                }

                // Returning false lets the map run its default handling for untagged markers, such
                // as the vehicle marker and the pin.
                if(marker.getTag() == null )
                {
                    return false;
                }
                else {
                    // Saved in fields so markStudentInApi can reload this same stop's list after a
                    // boarding call.
                    stopID = marker.getTag().toString();
                    Log.d("ClickstopID", "test"+stopID);
                    stopTitle = marker.getTitle();

                    // Returning true consumes the tap, so the map's default marker handling does
                    // not run for stops.
                    if(stopID!=null && !stopID.equals(""))

                    {
                        studentListBusStopApi(stopID,stopTitle);
                        return true;

                    }
                    else {return false;
                    }
                }
            }
        });

    }

    /**
     * Returns true when fine location is already granted. Otherwise it starts a request with code
     * 99, after an explanation dialog when Android asks for one, and returns false at once without
     * waiting for the answer.
     */
    public boolean checkLocationPermission() {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION)
                != PackageManager.PERMISSION_GRANTED) {

            // Should we show an explanation?
            if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.ACCESS_FINE_LOCATION)) {

                // Show an explanation to the user *asynchronously* -- don't block
                // this thread waiting for the user's response! After the user
                // sees the explanation, try again to request the permission.
                new AlertDialog.Builder(this)
                        .setTitle("Allow location permission")
                        .setMessage("allow location permission to access location")
                        .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                //Prompt the user once explanation has been shown
                                ActivityCompat.requestPermissions(MapsActivity.this,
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
    /**
     * Adds at most one pin; further long presses are ignored until the pin is removed through its
     * marker tap dialog, which clears PinMarkinitialised.
     */
    @Override
    public void onMapLongClick(LatLng latLng) {
        if (!PinMarkinitialised){
            PinMarkinitialised=true;
            marker = new MarkerOptions().position(
                    latLng).title("Pin");
            marker.icon(BitmapDescriptorFactory.fromBitmap(pinBitmap));

            PinMark=mMap.addMarker(marker);
        }

    }

    /**
     * Gets the route's stops without a network call when TripUpdateHelper already tracks this
     * route, as when the activity is opened again during a trip. For example, with SelectedRoute 7
     * and a current trip id of 7, the helper's stops are drawn and the view is refreshed; with any
     * other trip id, the stops are fetched and the helper is started on route 7.
     */
    private void busStopListForDriver(){
        int routeId = PowerPreference.getDefaultFile().getInt("SelectedRoute");
        if(routeId == TripUpdateHelper.getInstance(MapsActivity.this).getCurrentTripId())
        {
            busStops = TripUpdateHelper.getInstance(MapsActivity.this).getBusStops();
            drawBusStops();
            updateViewFromTripUpdater();



        }
        else {
            ApiClient.getApiClient(getApplicationContext()).create(ApiInterface.class).getBusStopListForDriver(PowerPreference.getDefaultFile().getString("token"), PowerPreference.getDefaultFile().getInt("SelectedRoute")).enqueue(new Callback<GetBusStopListForDriverModelclass>() {
                @Override
                public void onResponse(Call<GetBusStopListForDriverModelclass> call, Response<GetBusStopListForDriverModelclass> response) {
                    // A 401 or 403 hands over to tokenExpired, but the body is still checked
                    // below.
                    if (response.code() == 401 || response.code() == 403) {
                        ((NovoTraxApplication) getApplication()).tokenExpired();
                    }
                    Log.d("getOrders", "onResponse:getBusStopListForDriverModelclass code" + response.code());
                    if (response.body() != null) {
                        GetBusStopListForDriverModelclass getBusStopListForDriverModelclass = response.body();

                        // A false status leaves busStops unchanged and draws nothing.
                        if (getBusStopListForDriverModelclass.status){
                            busStops=getBusStopListForDriverModelclass.record;
                            drawBusStops();
                            // Starts the helper on this route with the fetched stops; onStart and
                            // later calls to this method compare SelectedRoute against its current
                            // trip id.
                            tripUpdateHelper.initRouteAndStart(getBusStopListForDriverModelclass.record, routeId);

                        }
                    }
                }

                @Override
                public void onFailure(Call<GetBusStopListForDriverModelclass> call, Throwable t) {
                    Log.d("getOrders", "onResponse:getBusStopListForDriverModelclass "+ t);
                }
            });
        }


    }

    /**
     * Adds or updates one marker and one 15 m circle per stop, then routes to the current stop.
     * Nothing happens until mMap is set, and busStops must not be null.
     */
    private void drawBusStops(){
        if(mMap != null) {
            for (final GetBusStopListForDriverModelclass.BusStop busStop : busStops)
            {
                LatLng latLng = new LatLng(busStop.stopLat, busStop.stopLong);
                // An existing marker for the stop id is moved and given the icon for its visited
                // state, and a new one is added and stored. For example, a redraw after stop 5 is
                // reached finds "5" in stopMarkerMap and swaps its icon to busStandMarkerVisited.
                Marker marker = stopMarkerMap.get(busStop.stopID.toString());
                if (marker == null) {
                    // smallMarker is set first, but the visited check right after replaces it, so
                    // each stop shows one of the two stop icons.
                    MarkerOptions markerOptions = new MarkerOptions()
                            .position(latLng)
                            .icon(BitmapDescriptorFactory.fromBitmap(smallMarker))
                            .snippet("key" +busStop.stopID);
                    if(busStop.visited){
                        markerOptions.icon(BitmapDescriptorFactory.fromBitmap(busStandMarkerVisited));
                    }
                    else {
                        markerOptions.icon(BitmapDescriptorFactory.fromBitmap(busStandMarker));
                    }
                    Marker stopMarker =  mMap.addMarker(markerOptions);
                    // The marker click listener uses this stopID tag to tell stops apart from
                    // other markers.
                    stopMarker.setTag(busStop.stopID);
                    stopMarker.setTitle(busStop.stopName);

                    stopMarkerMap.put(busStop.stopID.toString(), stopMarker);
                } else {
                    marker.setPosition(latLng);
                    if(busStop.visited){
                        marker.setIcon(BitmapDescriptorFactory.fromBitmap(busStandMarkerVisited));
                    }
                    else {
                        marker.setIcon(BitmapDescriptorFactory.fromBitmap(busStandMarker));
                    }
                }

                Circle circle = stopRadiusCircleMap.get(busStop.stopID.toString());
                if (circle == null) {
                    CircleOptions circleOptions = new CircleOptions();
                    circleOptions.center(latLng);

                    //Radius in meters
                    circleOptions.radius(15);
                    circleOptions.strokeColor(Color.BLACK);
                    circleOptions.fillColor(0x30FF0000);
                    circleOptions.strokeWidth(2);
                    Circle stopRadiusCircle = mMap.addCircle(circleOptions);

                    stopRadiusCircleMap.put(busStop.stopID.toString(), stopRadiusCircle);
                }
                else {
                    circle.setCenter(latLng);
                }
            }

            // After the markers are drawn, the line to the helper's current stop is requested
            // again, if there is a current stop.
            GetBusStopListForDriverModelclass.BusStop currentBusStop = TripUpdateHelper.getInstance(MapsActivity.this).getCurrentStop();
            if(currentBusStop != null)
            {
                showRouteToStop(currentBusStop);
            }
        }
    }

    /**
     * Requests a Directions route from start to end in the background: DownloadTask fetches the
     * JSON, and ParserTask turns it into the polyline.
     */
    private void drawRoute(LatLng start, LatLng end)
    {



        // Throttle: within 3000 ms of the previous request, a start and end closer than 3 by
        // CommonUtilities.distanceBetween are skipped. For example, a request at 10000 ms followed
        // by one at 11500 ms with distance 2 is dropped, while distance 50, or a call at 13500 ms,
        // goes out.
        if(SystemClock.elapsedRealtime() - mLastClickTime < 3000){
            float distance = CommonUtilities.distanceBetween(start, end);
            if(distance < 3)
                return;
        }
        // The timestamp is taken only for requests that are actually sent.
        mLastClickTime = SystemClock.elapsedRealtime();
        Log.d("tagtagtagtagtag", "drawRoute: poipoiooiu"+start);
        // Origin of route
        String str_origin = "origin="+start.latitude+","+start.longitude;

        // Destination of route
        String str_dest = "destination="+end.latitude+"," + end.longitude;

        // Building the parameters to the web service
        String parameters = str_origin + "&" + str_dest + "&key=YOUR_API_KEY";

        // Output format
        String output = "json";

        // Building the url to the web service
        String url = getString(R.string.directions_api_url)+output+"?"+parameters;

        // The URL is directions_api_url followed by json?origin=lat,lng&destination=lat,lng and
        // the key parameter; an origin at 1.5, 2.5 gives origin=1.5,2.5.
        DownloadTask downloadTask = new DownloadTask();

        // Start downloading json data from Google Directions API
        downloadTask.execute(url);

    }

    /**
     * Reads the whole HTTP response into one string on the calling thread, which is why it runs
     * inside DownloadTask.doInBackground. An exception while connecting or reading is logged and
     * leaves the result empty; the stream and connection are closed in finally, and only an
     * IOException from closing escapes.
     */
    private String downloadUrl(String strUrl) throws IOException {
        String data = "";
        InputStream iStream = null;
        HttpURLConnection urlConnection = null;
        try{
            URL url = new URL(strUrl);

            // Creating an http connection to communicate with url
            urlConnection = (HttpURLConnection) url.openConnection();

            // Connecting to url
            urlConnection.connect();

            // Reading data from url
            iStream = urlConnection.getInputStream();

            BufferedReader br = new BufferedReader(new InputStreamReader(iStream));

            StringBuffer sb  = new StringBuffer();

            String line = "";
            // Lines are joined without separators, which keeps the JSON intact.
            while( ( line = br.readLine())  != null){
                sb.append(line);
            }

            // data is set only after the whole body has been read, so a failed read returns an
            // empty string.
            data = sb.toString();

            br.close();

        }catch(Exception e){
            Log.d("Exception on download", e.toString());
        }finally{
            if (iStream != null)
                iStream.close();
            if (urlConnection != null)
                urlConnection.disconnect();
        }
        return data;
    }

    /** A class to download data from Google Directions URL */
    private class DownloadTask extends AsyncTask<String, Void, String>{

        /**
         * Exceptions are swallowed, so the result is either the downloaded text or an empty
         * string, never null.
         */
        @Override
        protected String doInBackground(String... url) {

            // For storing data from web service
            String data = "";

            try{
                // Fetching the data from web service
                data = downloadUrl(url[0]);
            }catch(Exception e){
            }
            return data;
        }

        // Executes in UI thread, after the execution of
        // doInBackground()
        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            // Because doInBackground never returns null, parsing always starts; an empty string
            // makes the JSONObject constructor throw in ParserTask, which then returns null and
            // draws nothing.
            if(result!=null){
                ParserTask parserTask = new ParserTask();
                // Invokes the thread for parsing the JSON data
                parserTask.execute(result);
            }

        }
    }

    /** A class to parse the Google Directions in JSON format */
    private class ParserTask extends AsyncTask<String, Integer, List<List<HashMap<String, String>>> >{

        /**
         * Parses the JSON into routes, each a list of points stored as maps with "lat" and "lng"
         * strings, and reads the time and distance texts; a parse error is printed and gives null.
         */
        @Override
        protected List<List<HashMap<String, String>>> doInBackground(String... jsonData) {

            JSONObject jObject;
            List<List<HashMap<String, String>>> routes = null;

            try{
                jObject = new JSONObject(jsonData[0]);
                DirectionsJSONParser parser = new DirectionsJSONParser();
                // Starts parsing data
                routes = parser.parse(jObject);
                // Assigned to the activity field from the background thread; onPostExecute reads
                // it on the UI thread after this returns.
                timeDistanceData=parser.getdistance(jObject);
            }catch(Exception e){
                e.printStackTrace();
            }
            return routes;
        }

        /**
         * Runs on the UI thread: it updates the time and distance texts, builds a polyline from
         * the parsed points and replaces the previous line.
         */
        @Override
        protected void onPostExecute(List<List<HashMap<String, String>>> result) {

            // Traversing through all the routes
            if(result!=null) {
                if (timeDistanceData!=null){
                    heading.setText(timeDistanceData[0]);
                    subtitle.setText(timeDistanceData[1]);
                }
                // Each route overwrites points and lineOptions, so when several routes come back
                // only the last one is drawn; with two routes, index 1 becomes the line.
                for (int i = 0; i < result.size(); i++) {
                    points = new ArrayList<LatLng>();
                    lineOptions = new PolylineOptions();

                    // Fetching i-th route
                    List<HashMap<String, String>> path = result.get(i);

                    // Fetching all the points in i-th route
                    for (int j = 0; j < path.size(); j++) {
                        HashMap<String, String> point = path.get(j);

                        // Each point's coordinates arrive as strings and are parsed to doubles
                        // here.
                        double lat = Double.parseDouble(point.get("lat"));
                        double lng = Double.parseDouble(point.get("lng"));
                        LatLng position = new LatLng(lat, lng);
                        points.add(position);
                    }

                    // Adding all the points in the route to LineOptions
                    lineOptions.addAll(points);
                    // The line is 15 screen pixels wide and coloured blue_dark.
                    lineOptions.width(15);


                    lineOptions.color(ContextCompat.getColor(getApplicationContext(), R.color.blue_dark));

                }
                // A line fetched before the last stop was reached is not drawn once the trip is
                // complete.
                if (lineOptions != null && !tripUpdateHelper.isTripComplete()) {

                    // Removing the old line first keeps exactly one route line on the map.
                    if(mPolyline != null)
                        mPolyline.remove();

                    //Drawing polyline in the Google Map for the i-th route
                    mPolyline = mMap.addPolyline(lineOptions);
                }
            }
        }
    }


    /**
     * Handles row buttons by view id and reads their data from the tagKey tags.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.markinbtn:
                // A click without a student id tag is ignored.
                if (v.getTag(tagKey1) == null) {
                    Log.d(TAG, "onClick: markinbtn null tag");
                    return;
                }
                String studenId = v.getTag(tagKey1).toString();
                // -11 and -12 open a warning dialog instead of a boarding call: showDialogue words
                // -11 as infected and -12 as quarantined. Any other value must parse as an integer
                // and is sent as a boarding.
                if (Integer.parseInt(studenId) == -11){

                    showDialogue(-11, v);

                }
                else if (Integer.parseInt(studenId) == -12){
                    showDialogue(-12, v);

                }
                else
                    markStudentInApi(studenId, true);
                break;
            case R.id.markoutbtn:
                if (v.getTag(tagKey1) == null) {
                    Log.d(TAG, "onClick: get tag null data");
                    return;
                }
                // A drop-off sends the same request as a boarding, with pickUp 0, and makes no
                // infected or quarantined check.
                String studenids = v.getTag(tagKey1).toString();
                Log.d(TAG, "studentId: " + studenids);
                markStudentInApi(studenids,false);
                break;
            case R.id.navigate:
                // Both tags must be present, and tagKey2 must be an integer string; the drawer
                // closes before the confirmation dialog appears.
                String stopName = v.getTag(tagKey1).toString();
                final Integer stopId = Integer.parseInt(v.getTag(tagKey2).toString());
                drawerLayout.closeDrawer(Gravity.END);
                new AlertDialog.Builder(this)
                        .setTitle("Update Navigation?")
                        .setMessage("Are you sure you want to Navigate To "+ stopName +"?")

                        // Specifying a listener allows you to take an action before dismissing the dialog.
                        // The dialog is automatically dismissed when a dialog button is clicked.
                        .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                navigateToBusStop(stopId);
                                dialog.cancel();
                            }
                        })

                        // A null listener allows the button to dismiss the dialog and take no further action.
                        .setNegativeButton(android.R.string.no, null)
                        .setIcon(android.R.drawable.ic_dialog_alert)
                        .show();

                break;

        }

    }

    /**
     * Builds the warning text from decrypted tags. The defaults are "Student" and "he"; a failed
     * decryption keeps the default, and any decrypted gender other than "M" gives "she". For
     * example, s = -12 with gender "F" gives the message that the student can't be boarded because
     * she is quarantined.
     */
    private void showDialogue(int s, View v) {
        String StudentName = "Student";
        String pronoun = "he";
        try {
            StudentName = aesCrypt.decrypt(v.getTag(tagKey3).toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            String gender = aesCrypt.decrypt(v.getTag(tagKey2).toString());
            if(!gender.equals("M"))
                pronoun = "she";
        } catch (Exception e) {
            e.printStackTrace();
        }
        String title = null;
        String message = null;
        // title and message stay null for any other s, but onClick calls this only with -11 or
        // -12.
        if(s == -11) {
            message =  StudentName + " can't be boarded, because " + pronoun + " is infected";
            title = "Student Infected";
        }
        else if(s == -12)
        {
            message =  StudentName + " can't be boarded, because " + pronoun +" is quarantined";
            title = "Student Querentined";
        }

        new AlertDialog.Builder(this)
        .setTitle(title)
        .setMessage(message)

        // Specifying a listener allows you to take an action before dismissing the dialog.
                // The dialog is automatically dismissed when a dialog button is clicked.
        .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();

            }
        })


        .setIcon(android.R.drawable.ic_dialog_alert)
        .show();
    }

    /**
     * Makes the chosen stop current in TripUpdateHelper, refreshes the stop list rows and draws
     * the route to whichever stop the helper then reports as current.
     */
    private void navigateToBusStop(Integer busStopId) {
        this.tripUpdateHelper.selectedStop(busStopId);
        GetBusStopListForDriverModelclass.BusStop currentBusStop = TripUpdateHelper.getInstance(MapsActivity.this).getCurrentStop();
        bAdapter.notifyDataSetChanged();
        if(currentBusStop != null)
        {
            showRouteToStop(currentBusStop);
        }

    }

    /**
     * Nothing is sent until myLocation is set, by a location fix or a call to showRouteToStop.
     * pickUp is 1 for a boarding and 0 for a drop-off.
     */
    private void markStudentInApi(String studenIds, boolean b){
        if (myLocation == null) {
            Toast.makeText(getApplicationContext(), "Location not available, please try again", Toast.LENGTH_SHORT).show();
            return;
        }
        // The dialog is shown only after the location check, and both callbacks hide it.
        mDialog.show();
        // The payload holds the student id as an integer, the trip id from SelectedRoute,
        // vehicleID from preferences, the coordinates and altitude as strings, and the current
        // time as formatted by DateHelper; studenIds must be an integer string, or parseInt throws
        // before any request is made.
        JsonObject jsonObject=new JsonObject();
        jsonObject.addProperty("studentID",Integer.parseInt(studenIds));
        jsonObject.addProperty("tripID",PowerPreference.getDefaultFile().getInt("SelectedRoute"));
        jsonObject.addProperty("vehicleID",PowerPreference.getDefaultFile().getInt("vehicleID"));
        jsonObject.addProperty("pickUp",b?1:0);
        jsonObject.addProperty("lat",String.valueOf(myLocation.getLatitude()));
        jsonObject.addProperty("long",String.valueOf(myLocation.getLongitude()));
        jsonObject.addProperty("alt",String.valueOf(myLocation.getAltitude()));
        jsonObject.addProperty("CurrentReadingTime",DateHelper.toServerDateString(new Date()));

        Log.d(TAG, "markStudentInApi: "+ jsonObject.toString());

        ApiClient.getApiClient(getApplicationContext()).create(ApiInterface.class).saveStudentBoarding(PowerPreference.getDefaultFile().getString("token"),jsonObject).enqueue(new Callback<SaveRadiusModelclass>() {
            @Override
            public void onResponse(Call<SaveRadiusModelclass> call, Response<SaveRadiusModelclass> response) {
                mDialog.hide();
                if (response.code()==401 ||response.code()==403){
                    ((NovoTraxApplication)getApplication()).tokenExpired();
                }
                SaveRadiusModelclass saveRadiusModelclass = response.body();
                Log.d("TAG", "onResponse: saveRadiusModelclass status- "+new Gson().toJson(response.body())+"   --code-"+response.code());

                // Reloads the drawer list for the last tapped stop whatever the response status;
                // if no stop has been tapped, stopID is null and the all-students list is reloaded
                // instead.
                studentListBusStopApi(stopID,stopTitle);

            }

            @Override
            public void onFailure(Call<SaveRadiusModelclass> call, Throwable t) {
                mDialog.hide();
            }
        });

}



    @Override
    public void onNewTagRead(String data) {

    }

    @Override
    public void onInventoryStateChange(boolean on) {

    }

    @Override
    public void onConnectionStateChange(int status) {
        // Shows the reader's current stage text on each connection change.
        statusSynThesys.setText(mReader.getStageStr());
    }

    @Override
    public void onPolygonClick(Polygon polygon) {

    }

    @Override
    public void onPolylineClick(Polyline polyline) {

    }

    /**
     * Ignored until the map is ready. The first fix zooms the camera to level 10 and adds the
     * vehicle marker, later fixes glide the marker to the new spot, and every fix asks for the
     * route to the current stop, which drawRoute throttles.
     */
    @Override
    public void onUserLocationChange(Location location) {
        if (mMap==null) return;
        if (initial){
            CameraUpdate center =
                    CameraUpdateFactory.newLatLngZoom(new LatLng(location.getLatitude(),location.getLongitude()), 10);
            mMap.animateCamera(center);
            initial=false;
        }

        // Kept for boarding calls, although showRouteToStop below replaces it with
        // app.getLastLocation().
        myLocation = location;
        if(firsttttt) {
            MarkerOptions markerOptions = new MarkerOptions()
                    .icon(BitmapDescriptorFactory.fromBitmap(smallMarker));

            // flat(true) makes the marker lie on the map surface, so it turns and tilts with the
            // map.
            markerOptions.position(new LatLng(location.getLatitude(), location.getLongitude())).flat(true);


            locationMarker = mMap.addMarker(markerOptions);


            firsttttt=false;

        }
        else {

            LatLng latLng = new LatLng(location.getLatitude(), location.getLongitude());
            animateMarker(locationMarker, latLng, false);

        }

        GetBusStopListForDriverModelclass.BusStop currentBusStop = TripUpdateHelper.getInstance(MapsActivity.this).getCurrentStop();
        if(currentBusStop != null)
        {
            showRouteToStop(currentBusStop);
        }


    }

    /**
     * Back, the action bar up arrow and navigate-up all go through the same exit confirmation.
     */
    @Override
    public void onBackPressed() {
        exitScreen();

    }

    @Override
    public boolean onSupportNavigateUp() {
        exitScreen();
        // Returns false because leaving is left to the dialog's Yes button.
        return false;
    }

    @Override
    public boolean onNavigateUp() {
        exitScreen();
        return false;
    }
    /**
     * Yes only finishes the activity; unlike endTripApi, it leaves SelectedRoute, the location
     * service and the trip helper as they are, so opening this activity again does not finish at
     * once.
     */
    public void exitScreen(){
        new AlertDialog.Builder(this)
                .setTitle("Exit")
                .setMessage("Are you sure you want to Exit Route?")

                // Specifying a listener allows you to take an action before dismissing the dialog.
                // The dialog is automatically dismissed when a dialog button is clicked.
                .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {

                        finish();

                    }

                })

                .setNegativeButton(android.R.string.no, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {


                    }
                })

                .setIcon(android.R.drawable.ic_dialog_alert)
                .show();
    }


    /**
     * Loads all students on the selected route into the drawer. It is called from onMapReady, the
     * broadcast receiver and the students menu item, and as the fallback in ScannerPageStart and
     * studentListBusStopApi.
     */
    private void studentListApi() {
        nodata.setVisibility(View.GONE);
        loadingScr.setVisibility(View.VISIBLE);
        Log.d(TAG, "studentListApi:ssssss "+PowerPreference.getDefaultFile().getInt("SelectedRoute"));
        ApiClient.getApiClient(getApplicationContext())
                .create(ApiInterface.class).getstudentlist(PowerPreference.getDefaultFile().getString("token"), PowerPreference.getDefaultFile().getInt("SelectedRoute")).enqueue(new Callback<StudentListModelclass>() {
            @Override
            public void onResponse(Call<StudentListModelclass> call, Response<StudentListModelclass> response) {
                if (response.code()==401 ||response.code()==403){
                    ((NovoTraxApplication)getApplication()).tokenExpired();
                }
                loadingScr.setVisibility(View.GONE);
                if (response.code()==401 ||response.code()==403){
                    ((NovoTraxApplication)getApplication()).tokenExpired();
                }
                if (response.body() != null) {
                    // Stored before the status check, so ScannerPageStart uses this response even
                    // when its status is false.
                    studentListModelclass = response.body();
                    Log.d("getOrders", "onResponse:getOrders0 " + studentListModelclass.status+" --"+new Gson().toJson(response.body()));

                    title.setText("All Students");
                    if (studentListModelclass.status) {
                        // An empty list shows the no-data view, but the adapter is still set,
                        // which clears any earlier rows.
                        if (studentListModelclass.record.isEmpty()){
                            nodata.setVisibility(View.VISIBLE);
                        }
                        nav_list.setAdapter(studentAdapter);
                        studentAdapter.setData(studentListModelclass.record);
                        studentAdapter.notifyDataSetChanged();
                        drawerListHintView.setVisibility(View.VISIBLE);

                    }
                }
            }

            @Override
            public void onFailure(Call<StudentListModelclass> call, Throwable t) {
                // On failure only the loader is hidden, and the drawer keeps whatever it showed
                // before.
                loadingScr.setVisibility(View.GONE);
            }
        });



    }
    /**
     * Id and title of the last tapped stop marker; both stay null until a stop is tapped.
     */
    String stopID;
    String stopTitle;
    /**
     * Loads the students of one stop into the drawer and opens it, and a null stop id falls back
     * to the all-students list. A stop titled Stop A gives the title Students on "Stop A". The
     * result is not stored in studentListModelclass, so the scanner keeps using the all-students
     * data.
     */
    private void studentListBusStopApi(String stopId, String busTitle) {
        if (stopId==null){
            studentListApi();
            return;
        }

        nodata.setVisibility(View.GONE);
        loadingScr.setVisibility(View.VISIBLE);
        // stopId must be an integer string, because it is parsed before the request is built.
        ApiClient.getApiClient(getApplicationContext())
                .create(ApiInterface.class).getStudentAvailInBusStopp(PowerPreference.getDefaultFile().getString("token"), PowerPreference.getDefaultFile().getInt("SelectedRoute"),Integer.parseInt(stopId)).enqueue(new Callback<StudentListModelclass>() {
            @Override
            public void onResponse(Call<StudentListModelclass> call, Response<StudentListModelclass> response) {
                if (response.code()==401 ||response.code()==403){
                    ((NovoTraxApplication)getApplication()).tokenExpired();
                }
                loadingScr.setVisibility(View.GONE);
                if (response.body() != null) {
                    StudentListModelclass studentList = response.body();

                    title.setText("Students on \""+busTitle+"\"");
                    if (studentList.status) {
                        if (studentList.record.isEmpty()){
                            nodata.setVisibility(View.VISIBLE);
                        }
                        nav_list.setAdapter(studentAdapter);
                        studentAdapter.setData(studentList.record);
                        drawerLayout.openDrawer(Gravity.END);
                        drawerListHintView.setVisibility(View.VISIBLE);

                    }
                }
            }

            @Override
            public void onFailure(Call<StudentListModelclass> call, Throwable t) {
                loadingScr.setVisibility(View.GONE);
                Log.d("getOrders", "onResponse:getOrders1 " + t);
            }
        });



    }

    /**
     * Shows the stops already held in busStops without a network call; the hint view is hidden for
     * this list and shown for the student lists.
     */
    private void busStopListSetNavigation(){

        title.setText("Bus Stops");
        loadingScr.setVisibility(View.GONE);
        if (busStops.isEmpty()){
            nodata.setVisibility(View.VISIBLE);
        }
        nav_list.setAdapter(bAdapter);
        bAdapter.setData(busStops);
        drawerLayout.openDrawer(Gravity.END);
        drawerListHintView.setVisibility(View.GONE);


    }

    /**
     * Without a last location the trip is not ended and the driver is asked to try again.
     */
    private void endTripApi() {
        if (app.getLastLocation() == null) {
            Toast.makeText(getApplicationContext(), "Location not available, please try again", Toast.LENGTH_SHORT).show();
            return;
        }
        // The coordinates come from the application's last location rather than myLocation, and
        // they are sent as strings together with the trip id.
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("tripID", PowerPreference.getDefaultFile().getInt("SelectedRoute"));
        jsonObject.addProperty("lat",String.valueOf( app.getLastLocation().getLatitude()));
        jsonObject.addProperty("long",String.valueOf( app.getLastLocation().getLongitude()));
        jsonObject.addProperty("alt",String.valueOf( app.getLastLocation().getAltitude()));
        Log.d(TAG, "endTripApi: "+ jsonObject.toString());
        // The dialog is shown after the location check, so an early return never leaves it open.
        mDialog.show();
        ApiClient.getApiClient(getApplicationContext()).create(ApiInterface.class).saveTripFinished(PowerPreference.getDefaultFile().getString("token"), jsonObject).enqueue(new Callback<SaveRadiusModelclass>() {
            @Override
            public void onResponse(Call<SaveRadiusModelclass> call, Response<SaveRadiusModelclass> response) {
                if (response.code()==401 ||response.code()==403){
                    ((NovoTraxApplication)getApplication()).tokenExpired();
                }
                SaveRadiusModelclass saveRadiusModelclass = response.body();
                if (saveRadiusModelclass != null) {

                    // Trip state is cleared only on success. The location service is stopped and
                    // SelectedRoute is removed, so onCreate finishes at once next time. Tag
                    // reporting is switched off and the trip helper is reset. On any other
                    // outcome the activity still closes, but the route stays selected.
                    if (saveRadiusModelclass.status) {
                        stopService(new Intent(getApplicationContext(), LocationUpdateService.class));
                        PowerPreference.getDefaultFile().remove("SelectedRoute");
                        SensThysReader.getInstance(MapsActivity.this).setTagReportingOn(false);
                        TripUpdateHelper.reSetInstance();
                        mDialog.hide();
                        finish();
                    } else {
                        finish();
                        Toast.makeText(getApplicationContext(), "" + saveRadiusModelclass.message, Toast.LENGTH_SHORT).show();

                    }
                } else {
                    finish();
                    Toast.makeText(getApplicationContext(), "Server Error", Toast.LENGTH_SHORT).show();
                }
                finish();
                mDialog.hide();
            }

            @Override
            public void onFailure(Call<SaveRadiusModelclass> call, Throwable t) {
                // A network failure closes the screen without clearing SelectedRoute or stopping
                // the location service.
                mDialog.hide();
                finish();
            }
        });
    }
    /**
     * Brings the view in line with the helper's state: the completion message when the trip is
     * complete, otherwise the route to the current stop if the helper has one.
     */
    private void updateViewFromTripUpdater()
    {
        if(tripUpdateHelper.isTripComplete())
        {
            onTripComplete(tripUpdateHelper.getCurrentTripId());
        }
        else {
            GetBusStopListForDriverModelclass.BusStop currentBusStop = TripUpdateHelper.getInstance(MapsActivity.this).getCurrentStop();
            if(currentBusStop != null)
            {
                showRouteToStop(currentBusStop);
            }
        }
    }


    /**
     * The same singleton that several methods also fetch with TripUpdateHelper.getInstance; it is
     * assigned in onCreate.
     */
    private TripUpdateHelper tripUpdateHelper;
    /**
     * Registered in onCreate for custom-event-synthesisBroadcastManager; the message extra is only
     * logged, and every broadcast reloads the full student list.
     */
    private BroadcastReceiver mMessageReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            Log.d(TAG, "synthesisBroadcastManager: received");
            Log.d("receiver", "Got message: " + intent.getStringExtra("message"));
            studentListApi();
        }
    };


    /**
     * Called through the delegate or from updateViewFromTripUpdater when the trip is complete: the
     * driver is told to press End, and the route line is removed.
     */
    @Override
    public void onTripComplete(int tripId) {
        nextStationTv.setText("Trip complete press the End Button");
        if(mPolyline != null)
            mPolyline.remove();
    }
    /**
     * On arrival at a stop, the scanner opens automatically with request code 1234 when the reader
     * is not connected and automaticfeature is on, which it is by default. The stops are then
     * redrawn so the icons follow each stop's visited flag, and the stop list rows refresh.
     */
    @Override
    public void onStopReach(GetBusStopListForDriverModelclass.BusStop busStop) {
        if(!mReader.isConnected() && PowerPreference.getDefaultFile().getBoolean("automaticfeature", true))
        {
            ScannerPageStart(true);
        }
        drawBusStops();
        bAdapter.notifyDataSetChanged();
    }

    /**
     * finishActivity(1234) closes only a scanner started with that request code, the automatic one
     * from onStopReach; a scanner opened from the menu with startActivity stays open.
     */
    @Override
    public void onStopExit(GetBusStopListForDriverModelclass.BusStop busStop) {
        if(PowerPreference.getDefaultFile().getBoolean("automaticfeature",true))
            finishActivity(1234);
    }

    /**
     * When the helper announces the next monitored stop, the route to it is drawn.
     */
    @Override
    public void onStartMonitorStop(GetBusStopListForDriverModelclass.BusStop busStop) {
        showRouteToStop(busStop);
    }




    /**
     * Shows the next stop name and then, if the application has a location, fits the camera to the
     * vehicle and the stop and requests the route line. The padding is 20 percent of the screen
     * width, so a screen 1080 px wide gives 216 px.
     */
    public void showRouteToStop(GetBusStopListForDriverModelclass.BusStop forStop)
    {

        final LatLng end = new LatLng(forStop.stopLat, forStop.stopLong);


        nextStationTv.setText("Next Stop- " + forStop.stopName);
        // myLocation is replaced here even when app.getLastLocation() is null, and
        // markStudentInApi then refuses to send until a later fix sets it.
        myLocation = app.getLastLocation();
        if(myLocation != null) {
            LatLng currentLocation = new LatLng(myLocation.getLatitude(), myLocation.getLongitude());

            LatLngBounds.Builder builder = new LatLngBounds.Builder();
            builder.include(end);
            builder.include(currentLocation);
            LatLngBounds bounds = builder.build();

            int width = getResources().getDisplayMetrics().widthPixels;
            int height = getResources().getDisplayMetrics().heightPixels;
            int padding = (int) (width * 0.20); // offset from edges of the map 20% of screen width

            CameraUpdate cu = CameraUpdateFactory.newLatLngBounds(bounds, width, height, padding);

            // While a pin is placed, the camera is left alone so the view around the pin stays
            // put.
            if (!PinMarkinitialised && cu != null && mMap != null)
            {
                mMap.animateCamera(cu);
            }
            drawRoute(currentLocation, end);
        }
    }

    /**
     * Moves the marker in a straight line over 500 ms by reposting a runnable every 16 ms, then
     * sets its visibility from hideMarker; onUserLocationChange passes false, so the marker ends
     * up visible.
     */
    public void animateMarker(final Marker marker, final LatLng toPosition, final boolean hideMarker) {
        final Handler handler = new Handler();
        final long start = SystemClock.uptimeMillis();
        Projection proj = mMap.getProjection();
        Point startPoint =
                proj.toScreenLocation(marker.getPosition());
        // The start position goes through a round trip to a screen point with the map projection
        // before the interpolation.
        final LatLng startLatLng = proj.fromScreenLocation(startPoint);
        final double startRotation = bearingBetweenLocations(marker.getPosition(),toPosition);
        final float startrotation = marker.getRotation();
        final long duration = 500;
        final Interpolator interpolator = new LinearInterpolator();
        handler.post(new Runnable() {
            @Override
            public void run() {
                long elapsed = SystemClock.uptimeMillis() - start;
                // LinearInterpolator returns its input, so t is the fraction of time elapsed:
                // after 250 ms, t is 0.5 and the marker sits halfway between start and target.
                float t = interpolator.getInterpolation((float) elapsed
                        / duration);

                double lng = t * toPosition.longitude + (1 - t)
                        * startLatLng.longitude;
                double lat = t * toPosition.latitude + (1 - t)
                        * startLatLng.latitude;


                marker.setPosition(new LatLng(lat, lng));

                if (t < 1.0) {
                    // Post again 16ms later (60fps)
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

    /**
     * Gives the initial bearing in degrees from the first point to the second, using the spherical
     * formula with PI taken as 3.14159. For example, (0,0) to (0,1) gives y = sin(dLon) and x = 0,
     * so atan2 yields 90 and due east is 90; due west gives -90, which the last step turns into
     * 270.
     */
    private double bearingBetweenLocations(LatLng latLng1,LatLng latLng2) {

        double PI = 3.14159;
        double lat1 = latLng1.latitude * PI / 180;
        double long1 = latLng1.longitude * PI / 180;
        double lat2 = latLng2.latitude * PI / 180;
        double long2 = latLng2.longitude * PI / 180;

        double dLon = (long2 - long1);

        double y = Math.sin(dLon) * Math.cos(lat2);
        double x = Math.cos(lat1) * Math.sin(lat2) - Math.sin(lat1)
                * Math.cos(lat2) * Math.cos(dLon);

        double brng = Math.atan2(y, x);

        brng = Math.toDegrees(brng);
        // Adding 360 before % 360 maps the atan2 range of -180 to 180 onto the range from 0 up to,
        // but not including, 360.
        brng = (brng + 360) % 360;

        return brng;
    }

    /**
     * Shows the reader's stage text; onCreate, onStart and onResume call it so the text is current
     * after returning from the connection screen.
     */
    private void showStatus() {
        statusSynThesys.setText(mReader.getStageStr());
    }

    @Override
    protected void onResume() {
        showStatus();
        super.onResume();
    }



    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.maps_menu, menu);




        // Each icon is mutated before tinting, so the white filter changes only this menu's copy
        // and not other users of the same drawable resource.
        for(int i = 0; i < menu.size(); i++){
            Drawable drawable = menu.getItem(i).getIcon();
            if(drawable != null) {
                drawable.mutate();
                drawable.setColorFilter(getResources().getColor(R.color.white), PorterDuff.Mode.SRC_ATOP);
            }
        }

        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // scanner opens the scanner without a result code, stopList shows the stops already
        // loaded, and stList reloads all students.
        switch (item.getItemId())
        {
            case R.id.scanner:
                // Passing false uses startActivity, so onStopExit will not close this scanner.
                ScannerPageStart(false);
                return true;
            case R.id.stopList:
                nodata.setVisibility(View.GONE);
                loadingScr.setVisibility(View.VISIBLE);
                nav_list.setAdapter(null);
                title.setText("");
                if (drawerLayout.isDrawerOpen(Gravity.END)) {
                    drawerLayout.openDrawer(Gravity.END);
                } else {
                    drawerLayout.openDrawer(Gravity.END);
                }
                // Fills the drawer from busStops straight away, which also hides the loader shown
                // just above.
                busStopListSetNavigation();
                return true;
            case R.id.stList:
                nav_list.setAdapter(null);
                title.setText("");
                // The drawer opens at once while the request runs, and the loader that
                // studentListApi shows covers it until the response arrives.
                studentListApi();
                drawerLayout.openDrawer(Gravity.END);
                return true;

            default:
                return super.onOptionsItemSelected(item);
        }
    }

    /**
     * Collects the student data the scanner needs and opens CodeScannerActivity with it, packed in
     * a Bundle under the BUNDLE extra.
     */
    private void ScannerPageStart(boolean  automatic) {
        if (studentListModelclass == null || studentListModelclass.record == null) {
            studentListApi();
            return;
        }
        ArrayList<Integer> list = new ArrayList<>();
        ArrayList<Integer> list1 = new ArrayList<>();
        ArrayList<Integer> list2 = new ArrayList<>();
        ArrayList<Boolean> list3 = new ArrayList<>();
        ArrayList<StudentListModelclass.Record> list4 = new ArrayList<>();
        // ARRAYLIST, truefalse and data are parallel lists with one entry per student in record
        // order. ARRAYLIST1 and ARRAYLIST2 hold only the recordIDs of infected and quarantined
        // students. Until a studentListApi response has set studentListModelclass, the list is
        // asked for again and the scanner does not open.
        for (int i = 0; i < studentListModelclass.record.size(); i++) {
            list4.add(studentListModelclass.record.get(i));
            list.add(studentListModelclass.record.get(i).recordID);
            // A status of "1" becomes true and any other value false; for records with status "1"
            // and then "0", truefalse is [true, false].
            list3.add(studentListModelclass.record.get(i).status.equals("1")?true:false);
            if(studentListModelclass.record.get(i).infected)
                list1.add(studentListModelclass.record.get(i).recordID);
            if(studentListModelclass.record.get(i).quarantine)
                list2.add(studentListModelclass.record.get(i).recordID);
        }
        Bundle args = new Bundle();
        args.putSerializable("ARRAYLIST", list);
        args.putSerializable("ARRAYLIST1", list1);
        args.putSerializable("ARRAYLIST2", list2);
        args.putSerializable("truefalse", list3);
        args.putSerializable("data", list4);
        Intent intent = new Intent(getApplicationContext(),CodeScannerActivity.class);
        intent.putExtra("BUNDLE",args);
        // Automatic opens use request code 1234, so that onStopExit can close the scanner with
        // finishActivity.
        if(automatic)
        {
            startActivityForResult(intent,1234);
        }
        else {
            startActivity(intent);
        }


    }


}
