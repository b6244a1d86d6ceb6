/*
 * Lists engine diagnostics for a date range. On open, the two date fields are filled with the
 * default range and loaded at once. Find reloads with whatever text the fields hold, and tapping a
 * field opens a picker that overwrites it. engineDiagnosticsApi turns both texts into server date
 * strings, hides the list, shows loading and disables Find. Its reply either shows nodata or puts
 * a fresh FleetAdapter over the returned records. A 401 or 403 reply tells the application the
 * token has expired.
 */
package com.dornevo.EduTrax.activity;

import android.app.DatePickerDialog;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.dornevo.EduTrax.Adapter.FleetAdapter;
import com.dornevo.EduTrax.Helper.DateHelper;
import com.dornevo.EduTrax.R;
import com.dornevo.EduTrax.Retrofit.ApiClient;
import com.dornevo.EduTrax.Retrofit.ApiInterface;
import com.dornevo.EduTrax.Retrofit.EngineDiagnosticsModelclass;
import com.preference.PowerPreference;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Lists the engine diagnostics of the vehicle stored under "vehicleID", one row per day, between
 * two picked dates. The default range runs from seven days ago to today and is loaded on open.
 */
public class DayWiseReportFragment extends Fragment {
    /**
     * The shown text is what gets sent, so it must stay in a form TripHistoryActivity.toDate
     * parses.
     */
    TextView from, to;
    Button find;
    RecyclerView recyclerView;
    FleetAdapter mAdapter;
    LinearLayoutManager mLayoutManager;
    /**
     * Body of the latest reply; each reply overwrites it.
     */
    EngineDiagnosticsModelclass engineDiagnosticsModelclass;
    LinearLayout nodata, loading;
    /**
     * Refilled with the current date each time a picker opens, so pickers never start on the
     * field's existing value.
     */
    Integer mYear, mDay, mMonth;
    Context context;

    /**
     * The context passed in here, and the hosting screen once the view is created, is used for
     * the pickers and the API client.
     */
    public DayWiseReportFragment(Context context) {
        this.context = context;
    }

    public DayWiseReportFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The hosting screen, also after the system recreated this fragment without a context.
        context = requireContext();
        View view = inflater.inflate(R.layout.fragment_day_wisee_report, container, false);
        find = view.findViewById(R.id.find);
        from = view.findViewById(R.id.from);
        to = view.findViewById(R.id.to);
        recyclerView = view.findViewById(R.id.recyclerView);
        nodata = view.findViewById(R.id.nodata);
        loading = view.findViewById(R.id.loading);

        mLayoutManager = new LinearLayoutManager(context);
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.addItemDecoration(new DividerItemDecoration(context, LinearLayoutManager.VERTICAL));

        // Same pattern as TripHistoryActivity.toDate without its time part.
        final SimpleDateFormat sdf = new SimpleDateFormat("MM/dd/yyyy");
        String currentDateandTime = sdf.format(new Date());
        to.setText(currentDateandTime);
        to.setOnClickListener(v -> pickDate(to));

        Calendar cal = GregorianCalendar.getInstance();
        cal.setTime(new Date());
        // Stepping back by DAY_OF_YEAR rolls over month and year boundaries, so a range opened
        // early in a month starts in the previous month.
        cal.add(Calendar.DAY_OF_YEAR, -7);
        String fromDate = sdf.format(cal.getTime());
        from.setText(fromDate);
        from.setOnClickListener(v -> pickDate(from));

        find.setOnClickListener(v -> {
            engineDiagnosticsApi(from.getText().toString(), to.getText().toString());
        });
        // Loads the default range right away, with Find disabled until it answers.
        engineDiagnosticsApi(from.getText().toString(), to.getText().toString());
        return view;
    }

    /**
     * Opens a picker on today's date and writes the choice as M/d/yyyy into the field.
     */
    private void pickDate(final TextView field) {
        final Calendar c = Calendar.getInstance();
        mYear = c.get(Calendar.YEAR);
        mMonth = c.get(Calendar.MONTH);
        mDay = c.get(Calendar.DAY_OF_MONTH);

        // monthOfYear is zero-based, hence the +1. Month and day are not zero-padded here, unlike
        // the MM/dd/yyyy text set on open.
        DatePickerDialog dpd = new DatePickerDialog(context, (view, year, monthOfYear, dayOfMonth) ->
                field.setText((monthOfYear + 1) + "/" + (dayOfMonth) + "/" + year), mYear, mMonth, mDay);

        // Only the upper bound is limited; either field can take any past day.
        dpd.getDatePicker().setMaxDate(System.currentTimeMillis());
        dpd.show();
    }

    private void engineDiagnosticsApi(String fromDate, String ToDate) {
        // Both ends resolve to 00:01 of the chosen day, as in TripHistoryActivity.
        String dateFrom = DateHelper.toServerDateString(TripHistoryActivity.toDate(fromDate + " 00:01:00"));
        String dateTo = DateHelper.toServerDateString(TripHistoryActivity.toDate(ToDate + " 00:01:00"));
        Log.d("TAG", "engineDiagnosticsApi: from dateToDate = " + PowerPreference.getDefaultFile().getInt("vehicleID") + "---" + dateFrom + "---" + dateTo);
        // Find stays disabled until a callback re-enables it, so requests do not overlap.
        recyclerView.setVisibility(View.GONE);
        loading.setVisibility(View.VISIBLE);
        nodata.setVisibility(View.GONE);
        find.setEnabled(false);
        // The vehicle and token are read from the default preference file at call time, so a
        // vehicle chosen elsewhere applies on the next Find.
        Call<EngineDiagnosticsModelclass> engineDiagnosticsCall = ApiClient.getApiClient(context).create(ApiInterface.class).engineDiagnostics(PowerPreference.getDefaultFile().getString("token"), PowerPreference.getDefaultFile().getInt("vehicleID"), dateFrom, dateTo);
        engineDiagnosticsCall.enqueue(new Callback<EngineDiagnosticsModelclass>() {
            @Override
            public void onResponse(Call<EngineDiagnosticsModelclass> call, Response<EngineDiagnosticsModelclass> response) {
                // Read before the status check; for 401 or 403 Retrofit gives a null body, so the
                // empty branch below shows nodata.
                engineDiagnosticsModelclass = response.body();
                if (response.code() == 401 || response.code() == 403) {
                    ((NovoTraxApplication) context.getApplicationContext()).tokenExpired();
                }
                Log.d("TAG", "onResponse:engineDiagnosticsModelclass status- " + new Gson().toJson(response.body()) + "   --code-" + response.code());
                loading.setVisibility(View.GONE);
                find.setEnabled(true);
                // The list was hidden before the call, so in this branch only nodata is visible.
                if (engineDiagnosticsModelclass == null || engineDiagnosticsModelclass.record == null || engineDiagnosticsModelclass.record.isEmpty()) {
                    nodata.setVisibility(View.VISIBLE);
                    return;
                }
                nodata.setVisibility(View.GONE);
                recyclerView.setVisibility(View.VISIBLE);
                // A new adapter per reply replaces the rows of any earlier range instead of
                // appending to them.
                mAdapter = new FleetAdapter(engineDiagnosticsModelclass.record);
                recyclerView.setAdapter(mAdapter);
            }

            @Override
            public void onFailure(Call<EngineDiagnosticsModelclass> call, Throwable t) {
                // On failure neither the list nor nodata is shown, so the area stays blank until
                // Find is pressed again.
                Log.d("TAG", "onFailure: " + t.getMessage());
                loading.setVisibility(View.GONE);
                find.setEnabled(true);
            }
        });
    }
}
