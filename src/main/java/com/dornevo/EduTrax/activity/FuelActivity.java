/*
 * Shows the current vehicle's fuel expense records as a paged list, and its floating button opens
 * the entry screen. Each resume empties the list, raises a request generation counter and fetches
 * page 1. Scrolling near the end asks getFuelHistory for further pages, and each non-empty page is
 * appended to the list shared with the adapter. Responses carrying an older generation are
 * ignored, so a reload never mixes with rows from an earlier pass. An empty page ends paging by
 * lowering totalRecord, the limit the scroll listener checks.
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

import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;
import com.google.gson.Gson;
import com.leo.simplearcloader.ArcConfiguration;
import com.leo.simplearcloader.SimpleArcDialog;
import com.dornevo.EduTrax.Adapter.EndlessRecyclerViewScrollListener;
import com.dornevo.EduTrax.Adapter.FuelExpenseAdapter;
import com.dornevo.EduTrax.R;
import com.dornevo.EduTrax.Retrofit.ApiClient;
import com.dornevo.EduTrax.Retrofit.ApiInterface;
import com.dornevo.EduTrax.Retrofit.GetFuelExpenseModelClass;
import com.preference.PowerPreference;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FuelActivity extends AppCompatActivity {

    ExtendedFloatingActionButton fab;
    private RecyclerView recyclerView;
    /**
     * Backing list shared with mAdapter. Rows are appended to it in place and the adapter is then
     * told to redraw, so it must stay the same instance.
     */
    ArrayList<GetFuelExpenseModelClass.Record> stDataList = new ArrayList<>();
    FuelExpenseAdapter mAdapter;
    GetFuelExpenseModelClass getFuelExpenseModelClass;
    /**
     * Page size sent with every request.
     */
    Integer pageSize = 20;
    Integer PageNumber = 1;
    /**
     * Row count below which paging continues. It starts at Integer.MAX_VALUE, so paging stays open
     * until an empty page arrives, and onResume resets it.
     */
    Integer totalRecord = Integer.MAX_VALUE;
    /**
     * Raised on each reload. A callback whose captured value differs from this returns without
     * touching the list or the views.
     */
    private int requestGeneration = 0;
    LinearLayout nodata, loading;
    LinearLayoutManager linearLayoutManager;
    SimpleArcDialog mDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
        setContentView(R.layout.activity_fuel);

        ActionBar actionBar = getSupportActionBar();
        actionBar.setHomeAsUpIndicator(R.drawable.bus_home_icon);
        actionBar.setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setElevation(0);

        fab = findViewById(R.id.fab);
        recyclerView = findViewById(R.id.fuelRecycler);
        nodata = findViewById(R.id.nodata);
        loading = findViewById(R.id.loading);

        mDialog = new SimpleArcDialog(this);
        mDialog.setConfiguration(new ArcConfiguration(this));
        mDialog.setCanceledOnTouchOutside(false);
        mDialog.setCancelable(false);

        fab.setOnClickListener(v -> {
            Intent entry = new Intent(getApplicationContext(), FuelEntryActivity.class);
            startActivity(entry);
        });

        linearLayoutManager =
                new LinearLayoutManager(getApplicationContext());

        mAdapter = new FuelExpenseAdapter(stDataList);
        recyclerView.setLayoutManager(linearLayoutManager);

        recyclerView.setItemAnimator(new DefaultItemAnimator());

        recyclerView.addItemDecoration(new DividerItemDecoration(getApplicationContext(), DividerItemDecoration.VERTICAL));

        recyclerView.setAdapter(mAdapter);

        recyclerView.addOnScrollListener(new EndlessRecyclerViewScrollListener(linearLayoutManager) {
            @Override
            public void onLoadMore(int page, int totalItemsCount, RecyclerView view) {
                // The listener's page plus one is requested, and only while the listed row count
                // is below totalRecord.
                if (stDataList.size() < totalRecord) {
                    getFuelHistory(page + 1);
                }
            }
        });

    }

    private void getFuelHistory(Integer pageNumber) {
        // Only the first page shows the full-screen loader; later pages load below the rows
        // already shown.
        if (pageNumber == 1)
            loading.setVisibility(View.VISIBLE);
        nodata.setVisibility(View.GONE);
        ApiInterface apiService =
                ApiClient.getApiClient(getApplicationContext()).create(ApiInterface.class);
        // Captured now so the callback can tell whether an onResume reload happened while this
        // request was in flight.
        final int generation = requestGeneration;
        // Token and vehicle id are read from the default preference file on every call, so a
        // change there applies to the next page.
        Call<GetFuelExpenseModelClass> call = apiService.getFuelExpense(
                PowerPreference.getDefaultFile().getString("token"), pageSize, pageNumber, PowerPreference.getDefaultFile().getInt("vehicleID")
        );
        call.enqueue(new Callback<GetFuelExpenseModelClass>() {
            @Override
            public void onResponse(Call<GetFuelExpenseModelClass> call, Response<GetFuelExpenseModelClass> response) {
                if (generation != requestGeneration) return;

                // An auth failure is reported to the application and the body is still examined
                // below. Retrofit gives no body for an error status, so such a response ends at
                // the null check.
                if (response.code() == 401 || response.code() == 403) {
                    ((NovoTraxApplication) FuelActivity.this.getApplication()).tokenExpired();
                }
                getFuelExpenseModelClass = response.body();
                // A missing body or record list hides the loader and leaves the list and the
                // empty-state view as they are.
                if (getFuelExpenseModelClass == null || getFuelExpenseModelClass.record == null) {
                    loading.setVisibility(View.GONE);
                    return;
                }

                Log.d("TAG", "onResponse: getTransporterOfSameCampusModelclass status- " + new Gson().toJson(response.body()) + "   --code-" + response.code());
                loading.setVisibility(View.GONE);
                // Example: 40 rows listed and page 3 comes back empty, so totalRecord becomes 3,
                // 40 < 3 fails in the scroll listener and no further pages are requested.
                if (getFuelExpenseModelClass.record.isEmpty()) {
                    if (pageNumber == 1) {
                        nodata.setVisibility(View.VISIBLE);

                    }
                    // An empty page marks the end of the list
                    totalRecord = pageNumber;
                } else {
                    // Rows are appended in arrival order, and the full redraw shows them.
                    stDataList.addAll(getFuelExpenseModelClass.record);
                    mAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onFailure(Call<GetFuelExpenseModelClass> call, Throwable t) {
                if (generation != requestGeneration) return;
                // Any failure hides the loader and shows the empty-state view only when no rows are
                // listed yet.
                loading.setVisibility(View.GONE);
                if (stDataList.isEmpty()) nodata.setVisibility(View.VISIBLE);
                Log.d("TAG", "onFailure: Error  " + t);
            }
        });
    }

    @Override
    protected void onResume() {
        // Reloads from page 1 on every resume, including the return from the entry screen, so a
        // newly saved expense is listed. The generation bump makes any older response still in
        // flight drop out.
        stDataList.clear();
        PageNumber = 1;
        totalRecord = Integer.MAX_VALUE;
        requestGeneration++;
        mAdapter.notifyDataSetChanged();
        getFuelHistory(PageNumber);
        super.onResume();
    }
}
