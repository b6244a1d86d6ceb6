/*
 * Lets a driver pick a bus route from a server list and start or resume its trip, then hands over
 * to MapsActivity. onCreate fetches the routes through routeListApi, which builds the adapter and
 * enables the Done button. Done reads the adapter's selected row: a route with no actualStartTime
 * goes through a confirmation and startTripApi, which posts the latest location fix from the
 * EasyWayLocation callback; an already started route opens the map directly. Both paths store
 * SelectedRoute and SelectedVehicleID, and checkSavedTrip, run in onCreate and every onResume
 * while GPS is on, uses SelectedRoute to skip the list entirely.
 */
package com.dornevo.EduTrax.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.easywaylocation.EasyWayLocation;
import com.example.easywaylocation.Listener;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.leo.simplearcloader.ArcConfiguration;
import com.leo.simplearcloader.SimpleArcDialog;
import com.dornevo.EduTrax.Adapter.RouteListAdapter;
import com.dornevo.EduTrax.R;
import com.dornevo.EduTrax.Retrofit.ApiClient;
import com.dornevo.EduTrax.Retrofit.ApiInterface;
import com.dornevo.EduTrax.Retrofit.GetBusRouteListForDriverModelclass;
import com.dornevo.EduTrax.Retrofit.SaveRadiusModelclass;
import com.dornevo.EduTrax.SensThys.SensThysReader;
import com.dornevo.EduTrax.Service.LocationUpdateService;
import com.preference.PowerPreference;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class RouteListActivity extends AppCompatActivity implements View.OnClickListener, Listener {
    RouteListAdapter mAdapter;
    RecyclerView routelist;
    Button DoneBtn;
    /**
     * Derived from the selected record's actualStartTime in the Done handler, which overwrites any
     * value set by onClick.
     */
    Boolean isactive = false;
    /**
     * Null until the first route list response arrives; the Done handler indexes its record list
     * by the adapter's selected position.
     */
    GetBusRouteListForDriverModelclass getBusRouteListForDriverModelclass;
    /**
     * Built once for MapsActivity and reused; each path puts the "route" extra on it just before
     * starting it.
     */
    Intent intent;
    LinearLayout nodata, loading;

    /**
     * These three hold the last fix as strings and stay null until currentLocation first fires, in
     * which case startTripApi sends nulls.
     */
    String longitude;
    String latitude;
    String altitude;
    EasyWayLocation easyWayLocation;
    SimpleArcDialog mDialog;
    /**
     * Kept so buildAlertMessageNoGps can tell whether its dialog is already on screen.
     */
    AlertDialog gpsDialog;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
        setContentView(R.layout.activity_route_list);
        ActionBar actionBar = getSupportActionBar();
        actionBar.setHomeAsUpIndicator(R.drawable.bus_home_icon);
        actionBar.setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setElevation(0);
        routelist = findViewById(R.id.routelist);
        DoneBtn = findViewById(R.id.DoneBtn);
        nodata = findViewById(R.id.nodata);
        loading = findViewById(R.id.loading);
        intent = new Intent(getApplicationContext(), MapsActivity.class);
        // This activity is passed as the Listener, so fixes arrive in currentLocation.
        easyWayLocation = new EasyWayLocation(this, false, this);
        mDialog = new SimpleArcDialog(this);
        mDialog.setConfiguration(new ArcConfiguration(this));
        // The loader cannot be dismissed by the user; only the trip start callbacks hide it.
        mDialog.setCanceledOnTouchOutside(false);
        mDialog.setCancelable(false);
        // Reconnects the tag reader before any trip starts, since both start paths turn its tag
        // reporting on.
        if (SensThysReader.getInstance(this).isDisconnected()) {
            SensThysReader.getInstance(this).attemptConnection();
        }
        // With GPS on, a stored trip sends the driver straight to the map; otherwise the
        // enable-GPS prompt is shown and the list stays.
        if (statusCheck()) {
            checkSavedTrip();
        } else {
            buildAlertMessageNoGps();
        }
        // Stays disabled until routeListApi receives a non-empty record list.
        DoneBtn.setEnabled(false);
        DoneBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!statusCheck()) {
                    buildAlertMessageNoGps();
                } else {
                    // A negative position means no row has been chosen yet.
                    if (mAdapter.getSelectedPosition() < 0) {
                        Toast.makeText(RouteListActivity.this, "Please Select A Route", Toast.LENGTH_SHORT).show();
                    } else {
                        Integer id = getBusRouteListForDriverModelclass.record.get(mAdapter.getSelectedPosition()).vehicleRouteScheduleID;
                        Integer vehicleID = getBusRouteListForDriverModelclass.record.get(mAdapter.getSelectedPosition()).vehicleID;
                        // A null actualStartTime marks a trip the server has not started, so it
                        // needs the start call; a set one is resumed without it.
                        if (getBusRouteListForDriverModelclass.record.get(mAdapter.getSelectedPosition()).actualStartTime == null) {
                            isactive = false;
                        } else {
                            isactive = true;
                        }
                        if (!isactive) {
                            new AlertDialog.Builder(RouteListActivity.this)
                                    .setTitle("Start Trip")
                                    .setMessage("Are you sure you want to Start this Trip?")
                                    .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface dialog, int whichButton) {
                                            dialog.dismiss();
                                            // id and vehicleID are effectively final locals, so
                                            // the dialog callback can capture them after the
                                            // handler returns.
                                            startTripApi(id, vehicleID);
                                        }
                                    })
                                    .setNegativeButton(android.R.string.no, null).setIcon(android.R.drawable.ic_dialog_alert).show();
                        } else {
                            Log.d("Location_Sample_Logs", "onClick: " + id + "--" + vehicleID);
                            // Persisting the route makes checkSavedTrip reopen the map on the next
                            // launch.
                            PowerPreference.getDefaultFile().setInt("SelectedRoute", id);
                            PowerPreference.getDefaultFile().setInt("SelectedVehicleID", vehicleID);
                            intent.putExtra("route", id);
                            SensThysReader.getInstance(RouteListActivity.this).setTagReportingOn(true);
                            startActivity(intent);
                            // Finishing removes the list from the back stack, so back from the map
                            // does not return here.
                            finish();
                        }
                    }
                }
            }
        });
        Log.d("TAG", "onCreate:vehicleID " + PowerPreference.getDefaultFile().getInt("vehicleID"));
        routeListApi();

    }

    private void checkSavedTrip() {
        // -1 is the default when no trip has been saved; any stored route id counts as an active
        // trip.
        if (PowerPreference.getDefaultFile().getInt("SelectedRoute", -1) != -1) {
            intent.putExtra("route", PowerPreference.getDefaultFile().getInt("SelectedRoute"));
            SensThysReader.getInstance(RouteListActivity.this).setTagReportingOn(true);
            startService(new Intent(getApplicationContext(), LocationUpdateService.class));
            startActivity(intent);
            finish();
        }
    }

    /**
     * Posts the trip start with the current location; on success it stores the selection and
     * enters the map, otherwise it re-enables Done so the driver can retry.
     */
    private void startTripApi(Integer id, Integer vehicleID) {

        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("tripID", id);
        jsonObject.addProperty("lat", latitude);
        jsonObject.addProperty("long", longitude);
        jsonObject.addProperty("alt", altitude);
        mDialog.show();
        // Disabled while the request is in flight to prevent a second start call.
        DoneBtn.setEnabled(false);
        Call<SaveRadiusModelclass> routeListCall = ApiClient.getApiClient(getApplicationContext()).create(ApiInterface.class).saveTripStart(PowerPreference.getDefaultFile().getString("token"), jsonObject);
        routeListCall.enqueue(new Callback<SaveRadiusModelclass>() {
            @Override
            public void onResponse(Call<SaveRadiusModelclass> call, Response<SaveRadiusModelclass> response) {
                // An auth failure calls tokenExpired but processing continues; the body is then
                // read like any other response.
                if (response.code() == 401 || response.code() == 403) {
                    ((NovoTraxApplication) getApplication()).tokenExpired();
                }
                SaveRadiusModelclass saveRadiusModelclass = response.body();
                Gson gson = new Gson();
                String myJson = gson.toJson(response.body());
                Log.d("TAG", "onResponse: saveRadiusModelclass status- " + myJson + "   --code-" + response.code());
                DoneBtn.setEnabled(true);
                if (mDialog != null) mDialog.hide();
                // A null body, such as on an error status, ends in the "Server Error" toast.
                if (saveRadiusModelclass != null) {
                    // Only a true status commits the trip; false shows the server's message and
                    // leaves the driver on the list.
                    if (saveRadiusModelclass.status) {
                        PowerPreference.getDefaultFile().setInt("SelectedRoute", id);
                        PowerPreference.getDefaultFile().setInt("SelectedVehicleID", vehicleID);
                        startService(new Intent(getApplicationContext(), LocationUpdateService.class));
                        intent.putExtra("route", id);
                        SensThysReader.getInstance(RouteListActivity.this).setTagReportingOn(true);
                        startActivity(intent);
                        finish();
                    } else {
                        Toast.makeText(RouteListActivity.this, "" + saveRadiusModelclass.message, Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(RouteListActivity.this, "Server Error", Toast.LENGTH_SHORT).show();
                }
                // Repeated after both branches so the loader is hidden and Done re-enabled
                // whichever branch ran.
                if (mDialog != null) mDialog.hide();
                DoneBtn.setEnabled(true);
            }

            @Override
            public void onFailure(Call<SaveRadiusModelclass> call, Throwable t) {
                Toast.makeText(getApplicationContext(), "Errorq" + t, Toast.LENGTH_SHORT).show();
                DoneBtn.setEnabled(true);
                if (mDialog != null) mDialog.hide();
            }
        });
    }

    /**
     * Fetches the driver's routes with the stored token and, on a non-null body, shows either the
     * list or the no-data view.
     */
    private void routeListApi() {
        loading.setVisibility(View.VISIBLE);
        Log.d("TAG", "routeListApi:GetBusRouteListForDriverModelclass " + PowerPreference.getDefaultFile().getInt("vehicleID"));
        Call<GetBusRouteListForDriverModelclass> routeListCall = ApiClient.getApiClient(getApplicationContext()).create(ApiInterface.class).getBusRouteListForDriver(PowerPreference.getDefaultFile().getString("token"));
        routeListCall.enqueue(new Callback<GetBusRouteListForDriverModelclass>() {
            @Override
            public void onResponse(Call<GetBusRouteListForDriverModelclass> call, Response<GetBusRouteListForDriverModelclass> response) {
                getBusRouteListForDriverModelclass = response.body();
                Gson gson = new Gson();
                String myJson = gson.toJson(response.body());
                Log.d("TAG", "onResponse: getBusRouteListForDriverModelclass status- " + myJson + "   --code-" + response.code());
                if (response.code() == 401 || response.code() == 403) {
                    ((NovoTraxApplication) getApplication()).tokenExpired();
                }
                // A null body returns with the loading view still visible, no adapter set and Done
                // still disabled.
                if (getBusRouteListForDriverModelclass == null) {
                    return;
                } else {
                    loading.setVisibility(View.GONE);
                    // An empty list hides Done entirely, so there is nothing to select.
                    if (getBusRouteListForDriverModelclass.record.isEmpty()) {
                        nodata.setVisibility(View.VISIBLE);
                        DoneBtn.setVisibility(View.GONE);
                    } else {
                        DoneBtn.setEnabled(true);
                        nodata.setVisibility(View.GONE);
                        DoneBtn.setVisibility(View.VISIBLE);
                    }

                }
                // The adapter is built even for an empty list; routeListApi runs once per
                // onCreate, so only one divider decoration is added.
                mAdapter = new RouteListAdapter(RouteListActivity.this, RouteListActivity.this, getBusRouteListForDriverModelclass.record, true);
                RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getApplicationContext());
                routelist.setLayoutManager(mLayoutManager);
                routelist.setItemAnimator(new DefaultItemAnimator());
                routelist.addItemDecoration(new DividerItemDecoration(getApplicationContext(), DividerItemDecoration.VERTICAL));
                routelist.setAdapter(mAdapter);
            }

            @Override
            public void onFailure(Call<GetBusRouteListForDriverModelclass> call, Throwable t) {
                Toast.makeText(getApplicationContext(), "Error5 " + t, Toast.LENGTH_SHORT).show();
                Log.d("TAG", "onFailure:ss " + t.getMessage());
                loading.setVisibility(View.GONE);
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Item rows carry their active flag as a view tag; Boolean.parseBoolean gives true only
        // for "true" in any case, anything else gives false.
        if (v.getId() == R.id.layoutItem) {
            isactive = Boolean.parseBoolean(v.getTag().toString());

        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 5 results are passed on to EasyWayLocation; others are ignored here.
        if (requestCode == 5) {
            easyWayLocation.onActivityResult(resultCode);
        }
    }

    @Override
    protected void onResume() {
        // Rechecking on every resume means that returning from location settings with GPS on goes
        // on to checkSavedTrip.
        if (statusCheck()) {
            checkSavedTrip();
        } else {
            buildAlertMessageNoGps();
        }
        super.onResume();
        // Updates run only between onResume and onPause, so the stored fix may be stale after the
        // screen was in the background.
        easyWayLocation.startLocation();
    }

    @Override
    protected void onPause() {
        super.onPause();
        easyWayLocation.endUpdates();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling and clearing the loader here, and null-checking it elsewhere, keeps later
        // callbacks from touching a dismissed dialog.
        if (mDialog != null) {
            mDialog.cancel();
            mDialog = null;
        }
    }

    @Override
    public void locationOn() {

    }

    @Override
    public void currentLocation(Location location) {
        // Stored as strings because startTripApi adds them to the JSON body as string properties.
        altitude = String.valueOf(location.getAltitude());
        latitude = String.valueOf(location.getLatitude());
        longitude = String.valueOf(location.getLongitude());
    }

    @Override
    public void locationCancelled() {

    }


    /**
     * Only the GPS provider is checked, so a device with network location alone counts as off.
     */
    public boolean statusCheck() {
        final LocationManager manager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        if (!manager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
            return false;
        }
        return true;
    }

    private void buildAlertMessageNoGps() {
        // onCreate and the following onResume both call this while GPS is off; the guard keeps the
        // second call from stacking another dialog.
        if (gpsDialog != null && gpsDialog.isShowing()) {
            return;
        }
        final AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage("Your GPS seems to be disabled, do you want to enable it?")
                .setCancelable(false)
                .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                    public void onClick(final DialogInterface dialog, final int id) {
                        // Opens the system location settings; the result is picked up by the check
                        // in onResume.
                        startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
                    }
                })
                .setNegativeButton("No", new DialogInterface.OnClickListener() {
                    public void onClick(final DialogInterface dialog, final int id) {
                        dialog.cancel();
                    }
                });
        gpsDialog = builder.create();
        gpsDialog.show();
    }

}
