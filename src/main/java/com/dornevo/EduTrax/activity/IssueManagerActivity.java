/*
 * Lists issues in three tabs ("All", "In Progress", "Completed") whose selection is kept in step
 * with a ViewPager, and handles two actions on them. The floating button opens
 * HelpDescriptionActivity to create an issue. A click on a "continue" view asks whether to log an
 * expense: YES opens IssueFormActivity for that issue, and NO posts a multipart form through
 * postIssueCompleted1 with fixed expense fields. Location updates run between resume and pause,
 * and each fix is handed to the application object, which sendDataApi reads when building the
 * form.
 */
package com.dornevo.EduTrax.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.location.Location;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import com.example.easywaylocation.EasyWayLocation;
import com.example.easywaylocation.Listener;
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.dornevo.EduTrax.Adapter.IssueManagerAdapter;
import com.dornevo.EduTrax.R;
import com.dornevo.EduTrax.Retrofit.ApiClient;
import com.dornevo.EduTrax.Retrofit.ApiInterface;
import com.dornevo.EduTrax.Retrofit.PostFuelExpanseModelClass;
import com.preference.PowerPreference;

import okhttp3.MultipartBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class IssueManagerActivity extends AppCompatActivity implements View.OnClickListener, Listener {
    ViewPager viewPager;
    TabLayout tabLayout;
    ExtendedFloatingActionButton extFab;
    IssueManagerAdapter issueManagerAdapter;

    EasyWayLocation easyWayLocation;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_issue_manager);

        ActionBar actionBar = getSupportActionBar();
        actionBar.setHomeAsUpIndicator(R.drawable.bus_home_icon);
        actionBar.setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setElevation(0.0f);

        // Created once here; onResume, onRestart and onPause start and stop updates on this
        // instance, so it must exist before the first resume.
        easyWayLocation = new EasyWayLocation(this, false, this);


        tabLayout = findViewById(R.id.tab);
        viewPager = findViewById(R.id.pager);
        tabLayout.addTab(tabLayout.newTab().setText("All"));
        tabLayout.addTab(tabLayout.newTab().setText("In Progress"));
        tabLayout.addTab(tabLayout.newTab().setText("Completed"));
        tabLayout.setTabGravity(TabLayout.GRAVITY_FILL);

        // The activity is passed twice, with the tab count (three here), so the adapter's page
        // count matches the tabs added above.
        issueManagerAdapter = new IssueManagerAdapter(this, this, getSupportFragmentManager(), tabLayout.getTabCount());
        viewPager.setAdapter(issueManagerAdapter);

        // The page listener moves the tab indicator on swipe, and the tab listener below moves the
        // pager on tap; both are needed for two-way sync.
        viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                viewPager.setCurrentItem(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        extFab=findViewById(R.id.extFab);

        extFab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getApplicationContext(), HelpDescriptionActivity.class);
                intent.putExtra("value", "Create Issue");
                // Forwards the stored integer under "issueiddd" unchanged; this activity never
                // writes that key.
                intent.putExtra("int", PowerPreference.getDefaultFile().getInt("issueiddd"));
                Log.d("TAG", "onCreate:descid "+PowerPreference.getDefaultFile().getInt("issueiddd"));
                startActivity(intent);
            }
        });

    }

    @Override
    public void onClick(View v) {
        String issueID = "";
        int id = v.getId();
        // Every view routed to this listener must carry a tag, since toString() is called on it
        // before the id check.
        issueID = v.getTag().toString();
        if (id == R.id.continuebtn) {
            // Copied into a final local so the anonymous dialog listeners can capture it.
            final String finalIssueID = issueID;
            new AlertDialog.Builder(this)
                    .setTitle("log Expense")
                    .setMessage("Do you want to log expense on this issue ?")
                    .setPositiveButton("YES", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            Intent intent = new Intent(getApplicationContext(), IssueFormActivity.class);
                            intent.putExtra("val", finalIssueID);
                            startActivity(intent);
                        }
                    })
                    .setNegativeButton("NO", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            // NO still sends a request; it records the issue without an expense
                            // rather than cancelling.
                            sendDataApi(finalIssueID);
                        }
                    })
                    .setIcon(android.R.drawable.ic_dialog_alert)
                    .show();
        }
    }

    private void sendDataApi(String finalIssueID) {
        NovoTraxApplication app = ((NovoTraxApplication) getApplication());
        MultipartBody.Part profileHasHeightToPart = null;
        MultipartBody.Part profileWeightPart = null;
        MultipartBody.Part profileHeightPart = null;
        // Parts left null when no location is known yet
        try {
            // If getLastLocation() returns null, the first call throws and all three location
            // parts stay null; note the longitude goes into profileHeightPart and the latitude
            // into profileWeightPart.
            profileHeightPart = MultipartBody.Part.createFormData("ToLongitude", String.valueOf(app.getLastLocation().getLongitude()));
            profileWeightPart = MultipartBody.Part.createFormData("ToLatitude", String.valueOf(app.getLastLocation().getLatitude()));
            profileHasHeightToPart = MultipartBody.Part.createFormData("ToAltitude", String.valueOf(app.getLastLocation().getAltitude()));
        } catch (NullPointerException e) {
        }
        MultipartBody.Part profileFkProfileIDPart;

        int id = -1;
        try {
            // On success this part carries the stored vehicle id as text, for example 12 becomes
            // "12".
            id = PowerPreference.getDefaultFile().getInt("vehicleID");
            profileFkProfileIDPart = MultipartBody.Part.createFormData("fk_VehicleID", String.valueOf(id));
        } catch (NullPointerException e) {
            profileFkProfileIDPart = null;
        }
        MultipartBody.Part issueID =
                MultipartBody.Part.createFormData("IssueID", finalIssueID);
        MultipartBody.Part hasExpense =
                MultipartBody.Part.createFormData("HasExpenses", String.valueOf(false));
        MultipartBody.Part expenseType =
                MultipartBody.Part.createFormData("ExpenseType", "Service");
        MultipartBody.Part description =
                MultipartBody.Part.createFormData("Description", "");
        // Builds the vehicle part again from the same preference; if this throws, the part from
        // the earlier block is kept.
        try {
            id = PowerPreference.getDefaultFile().getInt("vehicleID");
            profileFkProfileIDPart = MultipartBody.Part.createFormData("fk_VehicleID", String.valueOf(id));
        } catch (NullPointerException e) {
        }
        // ExpenseDate, Vendor, Total, InvoiceNo and InvoiceDate are fixed literal values, since no
        // expense is entered on this path.
        MultipartBody.Part profileProfileIDPart = MultipartBody.Part.createFormData("ExpenseDate", "0");
        MultipartBody.Part vendor = MultipartBody.Part.createFormData("Vendor", "0");
        MultipartBody.Part total = MultipartBody.Part.createFormData("Total", "0.0");
        MultipartBody.Part invoiceNo = MultipartBody.Part.createFormData("InvoiceNo", "6");
        MultipartBody.Part invoiceDate = MultipartBody.Part.createFormData("InvoiceDate", "--");
        ApiInterface apiService = ApiClient.getApiClient(getApplicationContext()).create(ApiInterface.class);
        // The token from preferences goes first and the second argument is null; the parts follow
        // in the order the interface declares, latitude before longitude and altitude.
        Call<PostFuelExpanseModelClass> call = apiService.postIssueCompleted1(PowerPreference.getDefaultFile().getString("token"), null, profileWeightPart, profileHeightPart, profileHasHeightToPart, description, profileFkProfileIDPart, profileProfileIDPart, vendor, total, issueID, hasExpense, invoiceNo, invoiceDate, expenseType);

        call.enqueue(new Callback<PostFuelExpanseModelClass>() {
            @Override
            public void onResponse(Call<PostFuelExpanseModelClass> call, Response<PostFuelExpanseModelClass> response) {
                int statusCode = response.code();
                // A 401 or 403 hands control to the application's tokenExpired(); the body is
                // still read and logged afterwards.
                if (statusCode == 401 || statusCode == 403) {
                    NovoTraxApplication app = ((NovoTraxApplication) getApplication());
                    app.tokenExpired();
                }
                // Retrofit leaves body() null for non-2xx responses, so the log then shows "null"
                // for the body.
                PostFuelExpanseModelClass postFuelExpenseResponse = response.body();
                Log.d("TAG", "onResponse: postIssueCompleted status- " + new Gson().toJson(response.body()) + "   --code-" + statusCode);
            }

            // Network or conversion failures end here and produce no log or user message.
            @Override
            public void onFailure(Call<PostFuelExpanseModelClass> call1, Throwable t) {

            }
        });


    }

    @Override
    protected void onRestart() {
        // When returning from the stopped state, onResume runs right after onRestart, so
        // startLocation is called twice in that case.
        easyWayLocation.startLocation();
        super.onRestart();
    }

    @Override
    protected void onResume() {
        easyWayLocation.startLocation();
        super.onResume();
    }

    @Override
    protected void onPause() {
        // Stopping updates here pairs with the start in onResume, so no fixes arrive while the
        // activity is paused.
        easyWayLocation.endUpdates();
        super.onPause();
    }

    /**
     * Each new fix replaces the one stored on the application object; sendDataApi reads location
     * back from that object through getLastLocation().
     */
    @Override
    public void currentLocation(Location location) {
        ((NovoTraxApplication) getApplication()).setLocation(location);
    }

    @Override
    public void locationCancelled() {

    }

    @Override
    public void locationOn() {

    }
}
