/*
 * Posts an issue completion with a service expense through postIssueCompleted1. onCreate binds the
 * form, reads the issue id and fills the expense date with today. pickDate fills either date
 * field, and the send button checks only the description before calling sendDataApi. sendDataApi
 * takes location from the application's last known fix rather than from a listener of its own. It
 * passes both dates through toServerDate and sends the token plus fourteen parts, of which the
 * photo, the three location parts and the issue id may be null.
 */
package com.dornevo.EduTrax.activity;

import android.app.DatePickerDialog;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatDelegate;

import com.google.android.material.textfield.TextInputEditText;
import com.google.gson.Gson;
import com.leo.simplearcloader.ArcConfiguration;
import com.leo.simplearcloader.SimpleArcDialog;
import com.dornevo.EduTrax.Helper.DateHelper;
import com.dornevo.EduTrax.R;
import com.dornevo.EduTrax.Retrofit.ApiClient;
import com.dornevo.EduTrax.Retrofit.ApiInterface;
import com.dornevo.EduTrax.Retrofit.PostFuelExpanseModelClass;
import com.preference.PowerPreference;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import okhttp3.MultipartBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Completes the issue whose id comes in the "val" extra and logs an expense with it: description,
 * vendor, amount, expense date, invoice number and date, and an optional image. The parts are
 * the same as IssueManagerActivity.sendDataApi sends, with HasExpenses true and the form's values.
 */
public class IssueFormActivity extends PhotoFormActivity {
    TextInputEditText Description, Vendor, amount, date, invoiceDate, invoiceNo;
    Button cancel, send;
    String issueID;
    SimpleArcDialog mDialog;
    /**
     * Refilled with today's date on every pickDate call and used only to open the picker there.
     */
    Integer mYear, mMonth, mDay;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
        setContentView(R.layout.activity_issue_form);

        ActionBar actionBar = getSupportActionBar();
        actionBar.setHomeAsUpIndicator(R.drawable.bus_home_icon);
        actionBar.setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setElevation(0);

        setUpPhotoViews();
        Description = findViewById(R.id.Description);
        Vendor = findViewById(R.id.Vendor);
        amount = findViewById(R.id.amount);
        date = findViewById(R.id.date);
        invoiceDate = findViewById(R.id.invoiceDate);
        invoiceNo = findViewById(R.id.invoiceNo);
        cancel = findViewById(R.id.cancel);
        send = findViewById(R.id.send);

        // Null when the extra is absent; sendDataApi then sends no IssueID part.
        issueID = getIntent().getStringExtra("val");

        mDialog = new SimpleArcDialog(this);
        mDialog.setConfiguration(new ArcConfiguration(this));
        mDialog.setCanceledOnTouchOutside(false);
        mDialog.setCancelable(false);

        // The expense date starts at today, as in FuelEntryActivity.
        date.setText(new SimpleDateFormat("yyyy-MM-dd").format(new Date()));
        // Both fields share one picker; the lambda captures the field the result is written into.
        date.setOnClickListener(v -> pickDate(date));
        invoiceDate.setOnClickListener(v -> pickDate(invoiceDate));

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String descriptionstr = Description.getText().toString().trim();
                // Only the description is checked; vendor, amount and invoice fields may go out
                // empty.
                if (descriptionstr.equals("")) {
                    Toast.makeText(IssueFormActivity.this, "Please Enter Descripton", Toast.LENGTH_SHORT).show();
                } else {
                    sendDataApi(descriptionstr);
                }
            }
        });
    }

    /**
     * Opens a picker on today's date and writes the choice as yyyy-M-d into the field.
     */
    private void pickDate(final TextInputEditText field) {
        final Calendar c = Calendar.getInstance();
        // Calendar months are zero-based, as DatePickerDialog expects, so the listener adds 1 when
        // writing: the third month arrives as 2 and is written as 3.
        mYear = c.get(Calendar.YEAR);
        mMonth = c.get(Calendar.MONTH);
        mDay = c.get(Calendar.DAY_OF_MONTH);

        DatePickerDialog datePickerDialog = new DatePickerDialog(IssueFormActivity.this,
                (view, year, monthOfYear, dayOfMonth) -> field.setText(year + "-" + (monthOfYear + 1) + "-" + dayOfMonth),
                mYear, mMonth, mDay);
        datePickerDialog.show();
    }

    /**
     * The chosen date plus the current time of day, as a server date (as FuelEntryActivity does).
     * Empty text stays empty; text that does not parse is sent as typed.
     */
    private String toServerDate(String dateS) {
        if (dateS.equals("")) {
            return "";
        }
        // The current time of day is appended, so the field text "Y-M-D" is parsed as "Y-M-D
        // HH:mm:ss"; DateHelper returns null when that fails.
        Date dates = DateHelper.localstringToLocalDate(dateS + " " + new SimpleDateFormat("HH:mm:ss").format(new Date()));
        if (dates == null) {
            return dateS;
        }
        return DateHelper.toServerDateString(dates);
    }

    /**
     * Posts the completion with the expense and the optional image. The progress dialog blocks
     * input until a callback hides it.
     */
    private void sendDataApi(String descriptionstr) {
        // The cast needs the manifest to declare NovoTraxApplication as the application class; any
        // other class throws ClassCastException here.
        NovoTraxApplication app = ((NovoTraxApplication) getApplication());

        // The form name here is "file", while FeedbackActivity uses "image"; the part is null when
        // there is no photo.
        MultipartBody.Part body = imagePart("file");

        MultipartBody.Part toLatitude = null;
        MultipartBody.Part toLongitude = null;
        MultipartBody.Part toAltitude = null;
        // Parts left null when no location is known yet
        try {
            // With no fix, getLastLocation returns null and the first line throws, so the three
            // location parts stay null together.
            toLatitude = MultipartBody.Part.createFormData("ToLatitude", String.valueOf(app.getLastLocation().getLatitude()));
            toLongitude = MultipartBody.Part.createFormData("ToLongitude", String.valueOf(app.getLastLocation().getLongitude()));
            toAltitude = MultipartBody.Part.createFormData("ToAltitude", String.valueOf(app.getLastLocation().getAltitude()));
        } catch (NullPointerException e) {
        }
        MultipartBody.Part fkVehicleID =
                MultipartBody.Part.createFormData("fk_VehicleID", String.valueOf(PowerPreference.getDefaultFile().getInt("vehicleID")));
        MultipartBody.Part description = MultipartBody.Part.createFormData("Description", descriptionstr);
        // Both dates go through toServerDate; an empty field is sent as an empty value, not left
        // out.
        MultipartBody.Part expenseDate = MultipartBody.Part.createFormData("ExpenseDate", toServerDate(date.getText().toString().trim()));
        MultipartBody.Part vendor = MultipartBody.Part.createFormData("Vendor", Vendor.getText().toString().trim());
        // The amount is sent as typed text with no numeric check.
        MultipartBody.Part total = MultipartBody.Part.createFormData("Total", amount.getText().toString().trim());
        MultipartBody.Part issueIDPart = null;
        try {
            // createFormData throws NullPointerException on a null value, which the catch turns
            // into a null part that Retrofit leaves out.
            issueIDPart = MultipartBody.Part.createFormData("IssueID", issueID);
        } catch (NullPointerException e) {
        }
        MultipartBody.Part hasExpense = MultipartBody.Part.createFormData("HasExpenses", String.valueOf(true));
        MultipartBody.Part invoiceNoPart = MultipartBody.Part.createFormData("InvoiceNo", invoiceNo.getText().toString().trim());
        MultipartBody.Part invoiceDatePart = MultipartBody.Part.createFormData("InvoiceDate", toServerDate(invoiceDate.getText().toString().trim()));
        // The fixed "Service" type and HasExpenses true mark this completion as always carrying an
        // expense.
        MultipartBody.Part expenseType = MultipartBody.Part.createFormData("ExpenseType", "Service");

        mDialog.show();
        ApiInterface apiService = ApiClient.getApiClient(getApplicationContext()).create(ApiInterface.class);
        // Each part carries its own form name, so the declared parameter names do not matter.
        Call<PostFuelExpanseModelClass> call = apiService.postIssueCompleted1(PowerPreference.getDefaultFile().getString("token"),
                body, toLatitude, toLongitude, toAltitude, description, fkVehicleID, expenseDate, vendor, total,
                issueIDPart, hasExpense, invoiceNoPart, invoiceDatePart, expenseType);

        call.enqueue(new Callback<PostFuelExpanseModelClass>() {
            @Override
            public void onResponse(Call<PostFuelExpanseModelClass> call, Response<PostFuelExpanseModelClass> response) {
                // tokenExpired is called, but the response still reaches the generic failure toast
                // and the hide below.
                if (response.code() == 401 || response.code() == 403) {
                    ((NovoTraxApplication) getApplication()).tokenExpired();
                }
                PostFuelExpanseModelClass postFuelExpenseResponse = response.body();
                Log.d("TAG", "onResponse: postIssueCompleted status- " + new Gson().toJson(response.body()) + "   --code-" + response.code());
                // A 200 answer with status false carries the reason in message; the form stays open
                // for a retry. Only status true closes the screen.
                if (response.code() == 200 && postFuelExpenseResponse != null) {
                    Toast.makeText(IssueFormActivity.this, "" + postFuelExpenseResponse.message, Toast.LENGTH_SHORT).show();
                    if (Boolean.TRUE.equals(postFuelExpenseResponse.status)) {
                        // Dismissing before finish releases the dialog window with the activity;
                        // every other path only hides it, so a retry can show it again.
                        mDialog.dismiss();
                        finish();
                    }
                } else {
                    Toast.makeText(IssueFormActivity.this, "Couldn't Work.. Please try again", Toast.LENGTH_SHORT).show();
                }
                mDialog.hide();
            }

            @Override
            public void onFailure(Call<PostFuelExpanseModelClass> call, Throwable t) {
                Log.d("TAG", "onFailure: postIssueCompleted " + t.getMessage());
                // A network failure only logs and hides the dialog, with no toast, leaving the
                // form as filled for another send.
                mDialog.hide();
            }
        });
    }
}
