/*
 * Lists bus trips between two user-chosen dates. onCreate sets the range from seven days ago
 * through today in MM/dd/yyyy and lets a date picker, capped at the current time, change either
 * end. It loads once at start and again on each Find press. tripHistoryApi turns both strings into
 * server dates, hides the list and disables Find during the call. The callback then re-enables
 * Find and shows the empty panel or a fresh adapter over the returned records.
 */
package com.dornevo.EduTrax.activity;

import android.app.DatePickerDialog;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.dornevo.EduTrax.Adapter.TripHistoryAdapter;
import com.dornevo.EduTrax.Helper.DateHelper;
import com.dornevo.EduTrax.R;
import com.dornevo.EduTrax.Retrofit.ApiClient;
import com.dornevo.EduTrax.Retrofit.ApiInterface;
import com.dornevo.EduTrax.Retrofit.GetBusTripHistoryModelclass;
import com.preference.PowerPreference;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class TripHistoryActivity extends AppCompatActivity {
    TextView from,to;
    Button find;
    RecyclerView recyclerView;
    TripHistoryAdapter mAdapter;
    LinearLayoutManager mLayoutManager;
    GetBusTripHistoryModelclass getBusTripHistoryModelclass;
    LinearLayout nodata,loading;
    /**
     * Picker start values; each click resets them to the current date, so a picker opens on today
     * rather than on the date already chosen.
     */
    Integer mYear,mDay,mMonth;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_trip_history);
        ActionBar actionBar = getSupportActionBar();
        actionBar.setHomeAsUpIndicator(R.drawable.bus_home_icon);
        actionBar.setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setElevation(0);

        find = findViewById(R.id.find);
        from = findViewById(R.id.from);
        to = findViewById(R.id.to);
        recyclerView = findViewById(R.id.recyclerView);
        nodata = findViewById(R.id.nodata);
        loading = findViewById(R.id.loading);


        mLayoutManager = new LinearLayoutManager(this);
        final SimpleDateFormat sdf = new SimpleDateFormat("MM/dd/yyyy");
        String currentDateandTime = sdf.format(new Date());
        to.setText(currentDateandTime);
        to.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final Calendar c = Calendar.getInstance();
                mYear = c.get(Calendar.YEAR);
                mMonth = c.get(Calendar.MONTH);
                mDay = c.get(Calendar.DAY_OF_MONTH);

                // monthOfYear is zero-based, hence the +1; month and day are not zero-padded, so
                // the third month's fifth day is written as 3/5/ then the year, which toDate still
                // parses.
                DatePickerDialog dpd = new DatePickerDialog(TripHistoryActivity.this, (view, year, monthOfYear, dayOfMonth) ->
                        to.setText((monthOfYear + 1) + "/" + (dayOfMonth) + "/" + year), mYear, mMonth, mDay);

                // Each end is capped at today, but nothing keeps from at or before to.
                dpd.getDatePicker().setMaxDate(System.currentTimeMillis());
                dpd.show();
            }
        });

        Calendar cal = GregorianCalendar.getInstance();
        cal.setTime(new Date());
        // Seven calendar days back from now gives the default start of the range.
        cal.add(Calendar.DAY_OF_YEAR, -7);
        String fromDate = sdf.format(cal.getTime());
        from.setText(fromDate);
        from.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final Calendar c = Calendar.getInstance();
                mYear = c.get(Calendar.YEAR);
                mMonth = c.get(Calendar.MONTH);
                mDay = c.get(Calendar.DAY_OF_MONTH);

                DatePickerDialog dpd = new DatePickerDialog(TripHistoryActivity.this, (view, year, monthOfYear, dayOfMonth) ->
                        from.setText((monthOfYear + 1) + "/" + (dayOfMonth) + "/" + year), mYear, mMonth, mDay);

                dpd.getDatePicker().setMaxDate(System.currentTimeMillis());
                dpd.show();
            }
        });

        find.setOnClickListener(v -> {
            tripHistoryApi(from.getText().toString(),to.getText().toString());

        });
        // Initial load with the default range, without waiting for Find.
        tripHistoryApi(from.getText().toString(),to.getText().toString());

    }

    /**
     * Parses "MM/dd/yyyy HH:mm:ss"; on a parse error the stack trace is printed and null is
     * returned.
     */
    public static Date toDate(String str) {
        SimpleDateFormat sdf = new SimpleDateFormat("MM/dd/yyyy HH:mm:ss");
        Date date = null;
        try {
            date = sdf.parse(str);
            System.out.println(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return date;
    }

    private boolean compareDtaes(String fromDate,String ToDate){
        // Compares the strings character by character, not as dates; true when ToDate sorts at or
        // after fromDate.
        if (ToDate.compareTo(fromDate)>=0){
            //toDate is greater than or equal to fromDate
            return true;
        }else{
            return false;
        }

    }

    private void tripHistoryApi(String fromDate,String ToDate) {
        // A fixed time is appended because toDate's pattern requires one; both ends use 00:01:00
        // of their day.
        String dateFrom = DateHelper.toServerDateString(toDate(fromDate + " 00:01:00"));
        String dateTo = DateHelper.toServerDateString(toDate(ToDate + " 00:01:00"));
        // vehicleID is only logged; the request carries just the token and the two dates.
        Log.d("TAG", "tripHistoryApi: from dateToDate = "+  PowerPreference.getDefaultFile().getInt("vehicleID")+"---"+ dateFrom+"---"+ dateTo);
        recyclerView.setVisibility(View.GONE);
        loading.setVisibility(View.VISIBLE);
        nodata.setVisibility(View.GONE);
        // Find stays disabled until one of the callback paths re-enables it, so searches cannot
        // overlap.
        find.setEnabled(false);
        Call<GetBusTripHistoryModelclass> allTripHistory = ApiClient.getApiClient(getApplicationContext()).create(ApiInterface.class).getBusTripHistory(PowerPreference.getDefaultFile().getString("token"), dateFrom, dateTo);
        allTripHistory.enqueue(new Callback<GetBusTripHistoryModelclass>() {
            @Override
            public void onResponse(Call<GetBusTripHistoryModelclass> call, Response<GetBusTripHistoryModelclass> response) {
                getBusTripHistoryModelclass = response.body();
                if (response.code() == 401 || response.code() == 403) {
                    ((NovoTraxApplication) getApplication()).tokenExpired();
                }
                Log.d("TAG", "onResponse:getBusTripHistoryModelclass status- " + new Gson().toJson(response.body()) + "   --code-" + response.code());
                // A null body, which includes the 401/403 case, shows nodata and leaves the list
                // hidden.
                if (getBusTripHistoryModelclass == null || getBusTripHistoryModelclass.record == null) {
                    nodata.setVisibility(View.VISIBLE);
                    loading.setVisibility(View.GONE);
                    find.setEnabled(true);
                    return;
                }
                // An empty list still installs an empty adapter below, with nodata shown as well.
                if (getBusTripHistoryModelclass.record.isEmpty()) {
                    nodata.setVisibility(View.VISIBLE);

                }else{
                    nodata.setVisibility(View.GONE);
                }

                loading.setVisibility(View.GONE);
                find.setEnabled(true);
                recyclerView.setVisibility(View.VISIBLE);
                recyclerView.setLayoutManager(mLayoutManager);
                recyclerView.setItemAnimator(new DefaultItemAnimator());
                // The divider is added only once; without this check each search would stack
                // another one.
                if (recyclerView.getItemDecorationCount() == 0) {
                    recyclerView.addItemDecoration(new DividerItemDecoration(getApplicationContext(), LinearLayoutManager.VERTICAL));
                }
                // A new adapter per response replaces the previous results entirely.
                mAdapter = new TripHistoryAdapter(getBusTripHistoryModelclass.record);
                recyclerView.setAdapter(mAdapter);

            }

            @Override
            public void onFailure(Call<GetBusTripHistoryModelclass> call, Throwable t) {
                // On failure loading is hidden, but neither nodata nor the list is shown.
                loading.setVisibility(View.GONE);
                find.setEnabled(true);

            }
        });

    }
}
