/*
 * Fetches the student list for the int route id stored under "SelectedRoute" and shows it in a
 * vertical RecyclerView with divider lines. The request is sent once, from onCreate, with the
 * stored "token". The response message is always toasted when a body arrives, but only a true
 * status builds the StudentAdapter.
 */
package com.dornevo.EduTrax.activity;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.dornevo.EduTrax.Adapter.StudentAdapter;
import com.dornevo.EduTrax.R;
import com.dornevo.EduTrax.Retrofit.ApiClient;
import com.dornevo.EduTrax.Retrofit.ApiInterface;
import com.dornevo.EduTrax.Retrofit.StudentListModelclass;
import com.preference.PowerPreference;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Lists the students of the trip whose id is stored under "SelectedRoute" in the default preference file.
 */
public class StudentsActivity extends AppCompatActivity implements View.OnClickListener {
    /**
     * Gets its layout manager and adapter only after a successful list response.
     */
    RecyclerView recyclerView;
    StudentAdapter mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
        setContentView(R.layout.activity_students);
        ActionBar actionBar = getSupportActionBar();
        actionBar.setHomeAsUpIndicator(R.drawable.bus_home_icon);
        actionBar.setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setElevation(0);
        recyclerView=findViewById(R.id.studentid);
        // Called only here, so the list is not refreshed when the activity resumes.
        studentListApi();

    }

    private void studentListApi() {
        ApiInterface apiInterface= ApiClient.getApiClient(getApplicationContext()).create(ApiInterface.class);
        // The token and the route id both come from PowerPreference's default file, so both must
        // be stored before this screen opens.
        Call<StudentListModelclass> call=apiInterface.getstudentlist(PowerPreference.getDefaultFile().getString("token"),PowerPreference.getDefaultFile().getInt("SelectedRoute"));
        call.enqueue(new Callback<StudentListModelclass>() {
            @Override
            public void onResponse(Call<StudentListModelclass> call, Response<StudentListModelclass> response) {

                // Expiry is reported but handling continues; since Retrofit's body() is null for
                // these codes, nothing below runs.
                if (response.code() == 401 || response.code() == 403) {
                    ((NovoTraxApplication) getApplication()).tokenExpired();
                }
                if(response.body()!=null) {
                    StudentListModelclass getStudentLists = response.body();
                    // The message is shown for both true and false status; concatenating with ""
                    // turns a null message into the text "null".
                    Toast.makeText(StudentsActivity.this, ""+getStudentLists.message, Toast.LENGTH_SHORT).show();
                    Log.d("getOrders", "onResponse:getOrders " + new Gson().toJson(response.body()));
                    if(getStudentLists.status)
                    {
                        // The record list goes straight to the adapter, and this activity's
                        // onClick is passed as its click listener.
                        mAdapter = new StudentAdapter(getStudentLists.record,StudentsActivity.this,StudentsActivity.this::onClick);

                        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getApplicationContext());
                        recyclerView.setLayoutManager(mLayoutManager);
                        recyclerView.setItemAnimator(new DefaultItemAnimator());
                        // The divider is vertical to match the default vertical
                        // LinearLayoutManager created above.
                        recyclerView.addItemDecoration(new DividerItemDecoration(getApplicationContext(), LinearLayoutManager.VERTICAL));
                        recyclerView.setAdapter(mAdapter);
                    }
                }
            }

            @Override
            public void onFailure(Call<StudentListModelclass> call, Throwable t) {
                // Network or conversion errors are toasted as the Throwable's toString text.
                Toast.makeText(StudentsActivity.this, ""+t, Toast.LENGTH_SHORT).show();
                Log.d("getOrders", "onResponse:getOrders " + t);
            }
        });
    }

    @Override
    public void onClick(View v) {

    }
}
