/*
 * Shows one vehicle's engine diagnostics for the current day. onCreateView binds the labels,
 * builds a non-cancelable arc dialog, writes today's date into the header and starts an
 * asynchronous request carrying the stored token and vehicle id. The Retrofit callback swaps the
 * loading panel for the result panel and hands the body to setdata. setdata fills each value label
 * and its paired unit label, falling back to "--" or "0". A failed call is only logged.
 */
package com.dornevo.EduTrax.activity;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.google.gson.Gson;
import com.leo.simplearcloader.ArcConfiguration;
import com.leo.simplearcloader.SimpleArcDialog;
import com.dornevo.EduTrax.Helper.DateHelper;
import com.dornevo.EduTrax.R;
import com.dornevo.EduTrax.Retrofit.ApiClient;
import com.dornevo.EduTrax.Retrofit.ApiInterface;
import com.dornevo.EduTrax.Retrofit.EngineDiagnosticsModelclassDaywise;
import com.preference.PowerPreference;

import java.text.SimpleDateFormat;
import java.util.Date;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class TodayReportFragmentt extends Fragment {
    View.OnClickListener onclick;
    /**
     * Each plain label shows a value, and its "1" twin shows the unit text; a unit is written only
     * when its value is present.
     */
    TextView totalTimeTv,totalTimeTv1,dateTv,totalDistancetv,fuelUsedTv,carbatteryTv,fuelConsumptionTv,totalDistancetv1,fuelUsedTv1,fuelConsumptionTv1,carbatteryTv1;
    /**
     * Last response body received; null until the callback runs, and null again if the body was
     * empty.
     */
    EngineDiagnosticsModelclassDaywise engineDiagnosticsModelclass;
    SimpleArcDialog mDialog;
    /**
     * loading stays visible until a response arrives, loadingDone is then revealed, and nodata
     * appears only when the body has no record.
     */
    LinearLayout loading,nodata,loadingDone;
    Context context;
    /**
     * The context passed in here, and the hosting screen once the view is created, is used for
     * the dialog and the API client.
     */
    public TodayReportFragmentt(Context context) {
        this.context = context;
    }

    /**
     * The system recreates fragments through a no-argument constructor, so context is filled in
     * again in onCreateView.
     */
    public TodayReportFragmentt() {
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The hosting screen, also after the system recreated this fragment without a context.
        context = requireContext();
        View view = inflater.inflate(R.layout.fragment_today_report, container, false);
        nodata = view.findViewById(R.id.nodata);
        totalTimeTv = view.findViewById(R.id.totalTimeTv);
        totalTimeTv1 = view.findViewById(R.id.totalTimeTv1);
        dateTv = view.findViewById(R.id.dateTv);
        totalDistancetv = view.findViewById(R.id.totalDistancetv);
        totalDistancetv1 = view.findViewById(R.id.totalDistancetv1);
        fuelUsedTv = view.findViewById(R.id.fuelUsedTv);
        fuelUsedTv1 = view.findViewById(R.id.fuelUsedTv1);
        carbatteryTv = view.findViewById(R.id.carbatteryTv);
        carbatteryTv1 = view.findViewById(R.id.carbatteryTv1);
        fuelConsumptionTv = view.findViewById(R.id.fuelConsumptionTv);
        fuelConsumptionTv1 = view.findViewById(R.id.fuelConsumptionTv1);
        loading = view.findViewById(R.id.loading);
        loadingDone = view.findViewById(R.id.loadingDone);

        mDialog = new SimpleArcDialog(context);

        mDialog.setConfiguration(new ArcConfiguration(context));
        mDialog.setCanceledOnTouchOutside(false);
        mDialog.setCancelable(false);

        // The header uses year/month/day with slashes; the server string is built separately by
        // DateHelper from the same Date.
        final SimpleDateFormat formatter = new SimpleDateFormat("yyyy/MM/dd");
        Date today = new Date();
        String dateToString = formatter.format(today);
        dateTv.setText("Report For " + dateToString);

        // The same Date object feeds the header and the request, so both name the same day.
        fleetList(today);
        return view;
    }

    private void fleetList(Date date) {
        String dateToString = DateHelper.toServerDateString(date);
        // The token and vehicleID come from the default preference file.
        Call<EngineDiagnosticsModelclassDaywise> getEngineDiagnosticsModelclassDaywiseCall = ApiClient.getApiClient(context).create(ApiInterface.class).engineDiagnosticsDaywise(PowerPreference.getDefaultFile().getString("token"), PowerPreference.getDefaultFile().getInt("vehicleID"), dateToString);
        getEngineDiagnosticsModelclassDaywiseCall.enqueue(new Callback<EngineDiagnosticsModelclassDaywise>() {
                                               @Override
                                               public void onResponse(Call<EngineDiagnosticsModelclassDaywise> call, Response<EngineDiagnosticsModelclassDaywise> response) {
                                                   engineDiagnosticsModelclass = response.body();
                                                   Log.d("TAG", "onResponse:engineDiagnosticsModelclassdaywise status- " + new Gson().toJson(response.body()) + "   --code-" + response.code());
                                                   // For these codes Retrofit's body() is null, so
                                                   // after tokenExpired runs, handling continues into
                                                   // the "--" branch below.
                                                   if (response.code() == 401 || response.code() == 403) {
                                                       ((NovoTraxApplication) context.getApplicationContext()).tokenExpired();
                                                   }

                                                        // The panel switch happens for every response,
                                                        // whether or not a body came back.
                                                        loading.setVisibility(View.GONE);
                                                        loadingDone.setVisibility(View.VISIBLE);

                                                       // Without a body only the five value labels get
                                                       // "--"; unit labels keep their layout text.
                                                       if (engineDiagnosticsModelclass != null){
                                                           setdata(engineDiagnosticsModelclass);
                                                       }else{
                                                           totalTimeTv.setText("--");
                                                           carbatteryTv.setText("--");
                                                           fuelConsumptionTv.setText("--");
                                                           fuelUsedTv.setText("--");
                                                           totalDistancetv.setText("--");
                                                       }

                                               }

                                               @Override
                                               public void onFailure(Call<EngineDiagnosticsModelclassDaywise> call, Throwable t) {
                                                   // Only logged: the loading panel stays visible and
                                                   // no value is shown.
                                                   Log.d("TAG", "onFailure: "+t.getMessage());
                                               }
                                           }
        );
    }

    private void setdata(EngineDiagnosticsModelclassDaywise engineDiagnosticsModelclass) {
        // On a record-less response this still runs, so nodata appears alongside the result panel.
        loadingDone.setVisibility(View.VISIBLE);

        // A missing record leaves every value label at its layout text and returns early.
        if (engineDiagnosticsModelclass.record == null){
            nodata.setVisibility(View.VISIBLE);
            return;
        }
        if (TextUtils.isEmpty(engineDiagnosticsModelclass.record.enginTime)) {
            totalTimeTv.setText("--");

        } else {
            // The engine time string is shown unchanged, followed by " Min".
            totalTimeTv.setText(engineDiagnosticsModelclass.record.enginTime.toString());
            totalTimeTv1.setText(" Min");
        }
        if (!TextUtils.isEmpty(engineDiagnosticsModelclass.record.distance)) {
            totalDistancetv.setText(engineDiagnosticsModelclass.record.distance.toString());
            totalDistancetv1.setText(" Miles");
        } else {
            totalDistancetv.setText("--");
        }
        if (!TextUtils.isEmpty(engineDiagnosticsModelclass.record.fuelUsed)) {
            fuelUsedTv.setText(engineDiagnosticsModelclass.record.fuelUsed.toString());
            fuelUsedTv1.setText(" Gal ");
        } else {
            fuelUsedTv.setText("--");
        }
        if (!TextUtils.isEmpty(engineDiagnosticsModelclass.record.fuelConsumption)) {
            // A value with a decimal point is parsed and rounded to two places, so "23.456"
            // becomes "23.46"; a value such as "24" is shown as sent. String.format uses the
            // default locale, so the separator may be a comma.
            if (engineDiagnosticsModelclass.record.fuelConsumption.toString().contains(".")){
                fuelConsumptionTv.setText(String.format("%.2f", Double.parseDouble(engineDiagnosticsModelclass.record.fuelConsumption.toString())));
            }else{
                fuelConsumptionTv.setText(engineDiagnosticsModelclass.record.fuelConsumption);
            }


            fuelConsumptionTv1.setText(" MPG");
        } else {
            fuelConsumptionTv.setText("--");
        }
        if (!TextUtils.isEmpty(engineDiagnosticsModelclass.record.batteryOnEnd)) {
            if (engineDiagnosticsModelclass.record.batteryOnEnd != null) {
                Double batteryvolt = 0.0;
                String battery = engineDiagnosticsModelclass.record.batteryOnEnd.toString();
                // A millivolt reading is converted to volts, e.g. "12450 mV" is stripped to
                // "12450", parsed to 12450.0 and divided by 1000 to show "12.45".
                if (battery.contains("mV")){
                    // value reported in millivolts, shown in volts
                    String realVolt = battery.replace("mV","").trim();
                    Double d = Double.parseDouble(realVolt);
                    Double mVVolt = d / 1000.0;
                    carbatteryTv.setText(mVVolt+"");
                    carbatteryTv1.setText(" V");
                }else{
                    // Any other format is shown verbatim, and the unit label keeps its layout
                    // text.
                    carbatteryTv.setText(battery);
                }
            } else {
                carbatteryTv.setText("0");
                carbatteryTv1.setText(" V");
            }
        } else {
            // An empty or missing battery value is shown as "0 V".
            carbatteryTv.setText("0");
            carbatteryTv1.setText(" V");
        }

    }


}
