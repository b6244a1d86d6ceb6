/*
 * Lets a driver send a text message to the stops of one of their routes. On start the route list
 * is fetched into a spinner. Picking a route fetches that route's stops and selects all of them. A
 * separate picker screen can narrow the selection. Send posts the message with the trip ID and the
 * chosen stop IDs, then closes the screen. The stop response and listOfBusStopsSelected are shared
 * state: the selection holds positions into that response's record list, so a route and its stops
 * must load before a send can map positions to stop IDs.
 */
package com.dornevo.EduTrax.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.leo.simplearcloader.ArcConfiguration;
import com.leo.simplearcloader.SimpleArcDialog;
import com.dornevo.EduTrax.R;
import com.dornevo.EduTrax.Retrofit.ApiClient;
import com.dornevo.EduTrax.Retrofit.ApiInterface;
import com.dornevo.EduTrax.Retrofit.GetBusRouteListForDriverModelclass;
import com.dornevo.EduTrax.Retrofit.GetBusStopListForDriverModelclass;
import com.dornevo.EduTrax.Retrofit.StatusModelclass;
import com.preference.PowerPreference;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class BroadcastActivity extends AppCompatActivity {
    Spinner routelist;
    TextView stoplistTv ;
    List<String> listOfRoutes = new ArrayList<>();
    /**
     * Stop names in the order the server returned them, so position i here matches record.get(i)
     * of the stop response.
     */
    ArrayList<String> listOfBusStops = new ArrayList<>();
    /**
     * Selected stops as decimal position strings such as "0" and "2", not stop IDs; postBroadcast
     * parses them back to index the stop records.
     */
    ArrayList<String> listOfBusStopsSelected = new ArrayList<>();

    Button cancel, send;
    EditText descriptionEt;
    GetBusStopListForDriverModelclass getBusStopListForDriverModelclass;
    TextView tv2;
    GetBusRouteListForDriverModelclass getBusRouteListForDriverModelclass;
    /**
     * routeScheduleID is set only when the spinner reports a selection and stays null until then.
     */
    Integer BusStopPosition, RoutePosition, routeScheduleID;
    SimpleArcDialog mDialog;
    /**
     * Starts at 0, which postBroadcast treats as the signal to use the selected-stops list instead
     * of a single stop.
     */
    Integer BusStopId = 0;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_broadcast);
        ActionBar actionBar = getSupportActionBar();
        actionBar.setHomeAsUpIndicator(R.drawable.bus_home_icon);
        actionBar.setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setElevation(0);

        routelist = findViewById(R.id.routelist);
        stoplistTv = findViewById(R.id.stoplist);
        cancel = findViewById(R.id.cancel);
        send = findViewById(R.id.send);
        descriptionEt = findViewById(R.id.descriptionEt);
        tv2 = findViewById(R.id.tv2);
        mDialog = new SimpleArcDialog(this);
        mDialog.setConfiguration(new ArcConfiguration(this));
        // With both cancel options off, the progress dialog stays up until the code hides or
        // dismisses it.
        mDialog.setCanceledOnTouchOutside(false);
        mDialog.setCancelable(false);

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String description = descriptionEt.getText().toString();
                // Only an exactly empty message is blocked; the text is not trimmed, so a message
                // of spaces is sent.
                if(description.equals("")){
                    descriptionEt.setError("Please Enter Message");
                }else {
                    postBroadcast(description, routeScheduleID, BusStopId);
                }
            }
        });
        routelist.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The spinner position indexes the route records directly, because listOfRoutes
                // was filled from those records in the same order.
                routeScheduleID = getBusRouteListForDriverModelclass.record.get(position).vehicleRouteScheduleID;
                RoutePosition = position;
                busStopListForDriver(routeScheduleID);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        stoplistTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent  (BroadcastActivity.this,MultipleStopSelectActivity.class);
                intent.putStringArrayListExtra("list", listOfBusStops);
                intent.putStringArrayListExtra("selected", listOfBusStopsSelected);
                // Request code 20 is the one onActivityResult checks; both lists are passed so the
                // picker can show the current choice.
                startActivityForResult(intent, 20);
            }
        });

        routeListApi();
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.d("TAG", "onActivityResult:t "+data);
        if(requestCode == 20  ){
            try {
                // A null Intent throws here and is caught, and a result without "list" also
                // returns; either way the previous selection is kept.
                if(data.getStringArrayListExtra("list") == null)
                    return;

            }catch (NullPointerException nullPointerException){
                return;
            }
            listOfBusStopsSelected.clear();
            listOfBusStopsSelected = data.getStringArrayListExtra("list");
            // An empty selection means every stop
            if(listOfBusStopsSelected.size() == 0){
                // For example, with 4 stops an empty result becomes "0", "1", "2", "3".
                for(int i=0; i< listOfBusStops.size(); i++){
                    listOfBusStopsSelected.add(String.valueOf(i));
                }
            }
            Log.d("TAG", "onActivityResult:2 "+listOfBusStopsSelected.size());
            // When every stop is chosen the label reads "All"; 2 of 5 reads "2 Stops Selected".
            // Size 0 can only remain here when the route has no stops.
            if(listOfBusStopsSelected.size() == 0 || listOfBusStopsSelected.size() == listOfBusStops.size())
                stoplistTv.setText("All");
            else
                stoplistTv.setText(listOfBusStopsSelected.size()+" Stops Selected");
        }
    }
    private void postBroadcast(String description, Integer routeScheduleID, final Integer busStopId) {
        mDialog.show();
        JsonArray stopId = new JsonArray();
        // A nonzero ID sends just that stop. Otherwise each selected position maps to its stop's
        // ID; a selection of "1" and "3" sends record[1].stopID and record[3].stopID.
        if(busStopId != 0){
            stopId.add(busStopId);
        }else{
            for(int i=0; i< listOfBusStopsSelected.size(); i++){
                stopId.add(getBusStopListForDriverModelclass.record.get(Integer.parseInt(listOfBusStopsSelected.get(i))).stopID);
            }
        }

        // The request body has three keys: tripID, a stopID array and the message text.
        final JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("tripID", routeScheduleID);
        jsonObject.add("stopID",  stopId);
        jsonObject.addProperty("message", description);

        Log.d("TAG", "postBroadcast: |||||||||"+jsonObject.toString());
        final ApiInterface apiService = ApiClient.getApiClient(getApplicationContext()).create(ApiInterface.class);
        Call<StatusModelclass> call = apiService.postBulkMessage(PowerPreference.getDefaultFile().getString("token"),jsonObject);
        call.enqueue(new Callback<StatusModelclass>() {
            @Override
            public void onResponse(Call<StatusModelclass> call, Response<StatusModelclass> response) {
                // A 401 or 403 tells the application the token has expired, but handling of this
                // response still continues below.
                if(response.code() == 401 || response.code() == 403){
                    NovoTraxApplication novoTraxApplication = (NovoTraxApplication) getApplication();
                    novoTraxApplication.tokenExpired();
                }
                final StatusModelclass s = response.body();
                Log.d("TAG", "postpostBroadcast: "+new Gson().toJson(response.body()));
                Log.d("qwerty", "onResponse: postBroadcast statuss- " + new Gson().toJson(response.body())+"   --code-"+response.code()+ "---"+response.message());
                try {
                    // A null body throws on s.status and shows "Broadcast Error". A false status
                    // shows no toast. Either way the dialog is dismissed and the screen closes.
                    if(s.status) {
                        Toast.makeText(getApplicationContext(), "Broadcast Sent Successully", Toast.LENGTH_SHORT).show();
                    }
                }catch (NullPointerException e){
                    Toast.makeText(BroadcastActivity.this, "Broadcast Error", Toast.LENGTH_SHORT).show();
                }
                mDialog.dismiss();
                finish();


            }

            @Override
            public void onFailure(Call<StatusModelclass> call, Throwable t) {
                // Log error here since request failed
                Log.d("postBroadcast", "onFailure: "+t);
                mDialog.dismiss();
                // A network failure also closes the screen, so the typed message is lost.
                finish();

            }
        });
    }

    private void busStopListForDriver(Integer routeScheduleID) {

        mDialog.show();
        final ApiInterface apiService = ApiClient.getApiClient(getApplicationContext()).create(ApiInterface.class);
        Call<GetBusStopListForDriverModelclass> call = apiService.getBusStopListForDriver(PowerPreference.getDefaultFile().getString("token"), routeScheduleID);
        call.enqueue(new Callback<GetBusStopListForDriverModelclass>() {
            @Override
            public void onResponse(Call<GetBusStopListForDriverModelclass> call, Response<GetBusStopListForDriverModelclass> response) {
                if(response.code() == 401 || response.code() == 403){
                    NovoTraxApplication novoTraxApplication = (NovoTraxApplication) getApplication();
                    novoTraxApplication.tokenExpired();
                }
                Log.d("getOrders", "onResponse:getBusStopListForDriverModelclass code" + response.code());
                if (response.body() != null) {
                    getBusStopListForDriverModelclass = response.body();
                    // Both lists are rebuilt for the new route, so positions from a previous
                    // route's selection never index the new records.
                    listOfBusStops.clear();
                    listOfBusStopsSelected.clear();
                    for (int i = 0; i < getBusStopListForDriverModelclass.record.size(); i++) {
                        Log.d("TAG", "onResponse: h-"+i+"---"+getBusStopListForDriverModelclass.record.size());
                        listOfBusStops.add(getBusStopListForDriverModelclass.record.get(i).stopName);
                        // Every stop starts selected, which is why the label is reset to "All"
                        // below.
                        listOfBusStopsSelected.add(String.valueOf(i));
                    }
                    stoplistTv.setText("All");

                }
                // The dialog is hidden even when the body is null, leaving the previous lists in
                // place.
                mDialog.hide();
            }

            @Override
            public void onFailure(Call<GetBusStopListForDriverModelclass> call, Throwable t) {
                Log.d("getOrders", "onResponse:getBusStopListForDriverModelclass " + t);
                mDialog.hide();

            }
        });

    }



    private void routeListApi() {
        mDialog.show();

        Log.d("TAG", "routeListApi:GetBusRouteListForDriverModelclass -----" + PowerPreference.getDefaultFile().getInt("vehicleID"));
        final ApiInterface apiService = ApiClient.getApiClient(getApplicationContext()).create(ApiInterface.class);
        Call<GetBusRouteListForDriverModelclass> call = apiService.getBusRouteListForDriver(PowerPreference.getDefaultFile().getString("token"));
        call.enqueue(new Callback<GetBusRouteListForDriverModelclass>() {
            @Override
            public void onResponse(Call<GetBusRouteListForDriverModelclass> call, Response<GetBusRouteListForDriverModelclass> response) {
                Log.d("TAG", "onResponse: getBusRouteListForDriverModelclass status- " + new Gson().toJson(response.body())+"   --code-"+response.code());
                if(response.code() == 401 || response.code() == 403){
                    NovoTraxApplication novoTraxApplication = (NovoTraxApplication) getApplication();
                    novoTraxApplication.tokenExpired();
                }
                getBusRouteListForDriverModelclass = response.body();
                // The spinner gets an adapter only when the body is non-null and its status is
                // true; otherwise it stays empty and no route is ever selected.
                if(getBusRouteListForDriverModelclass != null && getBusRouteListForDriverModelclass.status){
                    if(getBusRouteListForDriverModelclass.record != null && !getBusRouteListForDriverModelclass.record.isEmpty()) {
                        for (int i = 0; i < getBusRouteListForDriverModelclass.record.size(); i++) {
                            Log.d("TAG", "onResponse: h-"+i+"---"+getBusRouteListForDriverModelclass.record.size());
                            listOfRoutes.add(getBusRouteListForDriverModelclass.record.get(i).routeName);
                        }
                    }
                    routelist = (Spinner) findViewById(R.id.routelist);
                    // Backed by listOfRoutes, so spinner positions line up with record indices as
                    // onItemSelected expects.
                    ArrayAdapter<String> routelistAdapter = new ArrayAdapter<String>(getApplicationContext(), R.layout.simple_spinner_item_custom1, listOfRoutes);
                    routelist.setAdapter(routelistAdapter);
                }
                mDialog.hide();
            }

            @Override
            public void onFailure(Call<GetBusRouteListForDriverModelclass> call, Throwable t) {
                // The throwable's text is shown to the user; the spinner stays empty and
                // routeScheduleID remains null.
                Toast.makeText(getApplicationContext(), "Error5 " + t, Toast.LENGTH_SHORT).show();
                Log.d("TAG", "onFailure:ss " + t.getMessage());
                mDialog.hide();
            }
        });


    }
}
