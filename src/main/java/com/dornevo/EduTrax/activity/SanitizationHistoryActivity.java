/*
 * Shows a vehicle's sanitization history as an endlessly scrolling list loaded twenty records per
 * page. Each onResume clears the shared list, resets the paging fields, increments
 * requestGeneration and loads page 1; the scroll listener loads further pages while fewer than
 * totalRecord records are held. Every request captures the generation it started in, so responses
 * from before the latest reset are dropped. Pages are appended to stDataList, which the adapter
 * was built with, and the adapter is notified after each change.
 */
package com.dornevo.EduTrax.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.leo.simplearcloader.ArcConfiguration;
import com.leo.simplearcloader.SimpleArcDialog;
import com.dornevo.EduTrax.Adapter.EndlessRecyclerViewScrollListener;
import com.dornevo.EduTrax.Adapter.SanitizationHistoryAdapter;
import com.dornevo.EduTrax.R;
import com.dornevo.EduTrax.Retrofit.ApiClient;
import com.dornevo.EduTrax.Retrofit.ApiInterface;
import com.dornevo.EduTrax.Retrofit.GetVehicleSanitizationHistoryModelclass;
import com.preference.PowerPreference;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SanitizationHistoryActivity extends AppCompatActivity {

    private RecyclerView recyclerView;
    SanitizationHistoryAdapter mAdapter;
    /**
     * Sent as the page size on every request.
     */
    Integer pageSize = 20;
    Integer PageNumber = 1;
    /**
     * Starts unbounded so scrolling keeps loading until an empty page lowers it.
     */
    Integer totalRecord=Integer.MAX_VALUE;
    /**
     * Incremented on every reset; callbacks compare it with the value they captured to ignore
     * stale responses.
     */
    private int requestGeneration = 0;
    /**
     * Passed to the adapter in onCreate and only cleared or appended to afterwards, never
     * replaced, so the adapter keeps showing this list.
     */
    ArrayList<GetVehicleSanitizationHistoryModelclass.Record> stDataList = new ArrayList<>();
    GetVehicleSanitizationHistoryModelclass getNotificationListModelclass;
    LinearLayout nodata,loading;
    SimpleArcDialog mDialog;
    LinearLayoutManager mLayoutManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
        setContentView(R.layout.activity_sanitization_history);
        ActionBar actionBar = getSupportActionBar();
        actionBar.setHomeAsUpIndicator(R.drawable.bus_home_icon);
        actionBar.setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setElevation(0);
        mDialog = new SimpleArcDialog(this);
        mDialog.setConfiguration(new ArcConfiguration(this));
        mDialog.setCanceledOnTouchOutside(false);
        mDialog.setCancelable(false);
        recyclerView=findViewById(R.id.notifiRecycler);
        nodata=findViewById(R.id.nodata);
        loading=findViewById(R.id.loading);
        mAdapter= new SanitizationHistoryAdapter(stDataList);

        mLayoutManager = new LinearLayoutManager(getApplicationContext());
        recyclerView.setLayoutManager(mLayoutManager);
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(getApplicationContext(),
                DividerItemDecoration.VERTICAL);
        recyclerView.addItemDecoration(dividerItemDecoration);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(mAdapter);
        recyclerView.addOnScrollListener(new EndlessRecyclerViewScrollListener(mLayoutManager) {
            @Override
            public void onLoadMore(int page, int totalItemsCount, RecyclerView view) {
                Log.d("TAG", "onLoadMore: "+page+"-"+totalItemsCount+" condition-"+stDataList.size()+"  "+totalRecord);
                // Requests the page after the one the listener reports, but only while totalRecord
                // has not been reached.
                if(stDataList.size()<totalRecord){
                    adminStudentList(page+1);
                }
            }
        });

    }

    /**
     * The PageNumber parameter shadows the field of the same name, so the callbacks use the
     * requested page, not the field.
     */
    private void adminStudentList(Integer PageNumber) {
        Log.d("TAG", "adminStudentList: PageNumber-"+PageNumber+" pageSize-"+pageSize+" vehicleID- "+PowerPreference.getDefaultFile().getInt("vehicleID"));
        // The full-screen loading view is shown only for the first page; later pages load
        // silently.
        if (PageNumber==1) loading.setVisibility(View.VISIBLE);
        final int generation = requestGeneration;
        Call<GetVehicleSanitizationHistoryModelclass> getNotificationListCall = ApiClient.getApiClient(getApplicationContext()).create(ApiInterface.class).getVehicleSanitizationHistory(PowerPreference.getDefaultFile().getString("token"),PowerPreference.getDefaultFile().getInt("vehicleID"),pageSize,PageNumber);
        getNotificationListCall.enqueue(new Callback<GetVehicleSanitizationHistoryModelclass>() {
            @Override
            public void onResponse(Call<GetVehicleSanitizationHistoryModelclass> call, Response<GetVehicleSanitizationHistoryModelclass> response) {
                // A response for a request made before the last reset would append old records to
                // the cleared list, so it is discarded.
                if (generation != requestGeneration) return;
                getNotificationListModelclass = response.body();
                // An auth failure calls tokenExpired; the null-body check below then stops the
                // update.
                if (response.code()==401||response.code()==403) {
                    ((NovoTraxApplication) getApplication()).tokenExpired();
                }
                Gson gson = new Gson();
                String myJson = gson.toJson(response.body());
                Log.d("TAG", "onResponse: getBusRouteListForDriverModelclxass status- "+myJson+"   --code-"+response.code());
                loading.setVisibility(View.GONE);
                if (getNotificationListModelclass == null || getNotificationListModelclass.record == null) {
                    return;
                }
                // An empty page caps totalRecord at its page number: an empty page 3 after 40
                // records sets it to 3, and 40 < 3 fails, so loading stops.
                if (getNotificationListModelclass.record.isEmpty()) {
                    if (PageNumber==1) nodata.setVisibility(View.VISIBLE);
                    totalRecord = PageNumber;
                }
                if (getNotificationListModelclass.record.isEmpty()) {
                    return;
                } else {
                    // A false status leaves the list unchanged.
                    if (getNotificationListModelclass.status) {
                        try {
                            if (getNotificationListModelclass.record.isEmpty()) {
                                nodata.setVisibility(View.VISIBLE);
                                recyclerView.setVisibility(View.GONE);

                            } else {
                                nodata.setVisibility(View.GONE);

                                recyclerView.setVisibility(View.VISIBLE);
                                // Appends rather than replaces, so pages accumulate in request
                                // order.
                                stDataList.addAll(getNotificationListModelclass.record);
                                mAdapter.notifyDataSetChanged();

                            }
                        } catch (NullPointerException e) {
                            nodata.setVisibility(View.VISIBLE);
                            recyclerView.setVisibility(View.GONE);
                        }
                        loading.setVisibility(View.GONE);
                    }

                }
            }

            @Override
            public void onFailure(Call<GetVehicleSanitizationHistoryModelclass> call, Throwable t) {
                if (generation != requestGeneration) return;
                // On failure the no-data view appears only if nothing has been loaded yet; earlier
                // pages stay visible.
                if (stDataList.isEmpty()) nodata.setVisibility(View.VISIBLE);
                loading.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Opens the sanitization entry screen; on return onResume reloads from page 1, so a new entry
     * appears in the list.
     */
    public void addSanitization(View view) {
        startActivity(new Intent(getApplicationContext(),VehicleSanitizationActivity.class));
    }
    @Override
    protected void onResume() {
        // Resets paging before loading so a return from another screen shows fresh data.
        PageNumber=1;
        totalRecord = Integer.MAX_VALUE;
        stDataList.clear();
        // Bumping the generation invalidates any request still in flight from the previous load.
        requestGeneration++;
        // Notifying right after the clear keeps the view from showing records that are no longer
        // in the list.
        mAdapter.notifyDataSetChanged();
        adminStudentList(PageNumber);
        super.onResume();
    }
}
