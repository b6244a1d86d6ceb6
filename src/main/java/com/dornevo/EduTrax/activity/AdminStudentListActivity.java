/*
 * Shows the student list from the server page by page, adding each page's records to one list that
 * the adapter displays. The first page loads in onCreate. An endless scroll listener asks for
 * further pages only while fewer rows are loaded than the total the server reported. A 401 or 403
 * response is passed to the application's tokenExpired handler. The button opens the add-student
 * screen, and a row click opens that student's details with the id and photo taken from the view's
 * tags.
 */
package com.dornevo.EduTrax.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;
import com.google.gson.Gson;
import com.leo.simplearcloader.ArcConfiguration;
import com.leo.simplearcloader.SimpleArcDialog;
import com.dornevo.EduTrax.Adapter.EndlessRecyclerViewScrollListener;
import com.dornevo.EduTrax.Adapter.StListAdapter;
import com.dornevo.EduTrax.R;
import com.dornevo.EduTrax.Retrofit.AdminStudentListModelclass;
import com.dornevo.EduTrax.Retrofit.ApiClient;
import com.dornevo.EduTrax.Retrofit.ApiInterface;
import com.preference.PowerPreference;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AdminStudentListActivity extends AppCompatActivity implements View.OnClickListener {

    RecyclerView recyclerVieww;
    ArrayList<AdminStudentListModelclass.Record> stDataList = new ArrayList<>();
    StListAdapter mAdapter;
    ExtendedFloatingActionButton fab;
    AdminStudentListModelclass adminStudentListModelclass;
    SimpleArcDialog mDialog;
    LinearLayoutManager linearLayoutManager;
    /**
     * Starts at zero, so scrolling cannot request another page until a successful response has set
     * the server total.
     */
    Integer totalRecord = 0;
    Integer pageSize = 20;
    Integer PageNumber = 1;
    /**
     * Footer loader shown while a page request is running.
     */
    LinearLayout pbar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_admin_student_list);
        ActionBar actionBar = getSupportActionBar();
        // This assumes the theme gives the activity an action bar, since getSupportActionBar is
        // used without a null check.
        actionBar.setHomeAsUpIndicator(R.drawable.bus_home_icon);
        actionBar.setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setElevation(0);
        recyclerVieww = findViewById(R.id.recyclerVieww);
        fab = findViewById(R.id.fabccc);
        pbar = findViewById(R.id.pbar);
        pbar.setVisibility(View.GONE);
        mDialog = new SimpleArcDialog(this);
        mDialog.setConfiguration(new ArcConfiguration(this));
        mDialog.setCanceledOnTouchOutside(false);
        mDialog.setCancelable(false);
        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(getApplicationContext(), AddStudentActivity.class));
            }
        });

        linearLayoutManager = new LinearLayoutManager(this);
        recyclerVieww.setLayoutManager(linearLayoutManager);
        // The adapter is given stDataList itself, so addAll followed by notifyDataSetChanged is
        // enough to show new rows.
        mAdapter = new StListAdapter(this, AdminStudentListActivity.this, stDataList, false);
        //itemAnimator

        recyclerVieww.setItemAnimator(new DefaultItemAnimator());
        recyclerVieww.addItemDecoration(new DividerItemDecoration(getApplicationContext(), DividerItemDecoration.VERTICAL));
        recyclerVieww.setAdapter(mAdapter);
        recyclerVieww.addOnScrollListener(new EndlessRecyclerViewScrollListener(linearLayoutManager) {
            @Override
            public void onLoadMore(int page, int totalItemsCount, RecyclerView view) {
                // Triggered only when new data needs to be appended to the list
                if (stDataList.size() < totalRecord) {
                    // The listener's page value is shifted by one before it is sent as the API
                    // page number.
                    adminStudentList(page + 1);
                }
            }
        });
        adminStudentList(PageNumber);
    }

    private void isloading(boolean isloading) {
        if (isloading) {
            pbar.setVisibility(View.VISIBLE);
        } else {
            pbar.setVisibility(View.GONE);
        }

    }

    /**
     * Sends the stored token with pageSize and the page number; Retrofit runs the call in the
     * background and delivers these callbacks on the main thread, so the views can be updated
     * directly.
     */
    private void adminStudentList(Integer pageNumber) {
        Log.d("TAG", "adminStudentList: PageNumber-" + pageNumber);
        isloading(true);
        ApiInterface apiService =
                ApiClient.getApiClient(getApplicationContext()).create(ApiInterface.class);
        Call<AdminStudentListModelclass> call = apiService.studentList(PowerPreference.getDefaultFile().getString("token"), pageSize, pageNumber);
        call.enqueue(new Callback<AdminStudentListModelclass>() {
            @Override
            public void onResponse(Call<AdminStudentListModelclass> call, Response<AdminStudentListModelclass> response) {
                // Handling continues after tokenExpired; Retrofit gives no body for error codes,
                // so nothing is added in that case.
                if (response.code() == 401 || response.code() == 403) {
                    NovoTraxApplication application = (NovoTraxApplication) getApplication();
                    application.tokenExpired();
                }
                adminStudentListModelclass = response.body();
                isloading(false);
                Log.d("TAG", "onResponse: getBusRouteListForDriverModelclxass status- " + new Gson().toJson(response.body()) + "   --code-" + response.code());

                // The total comes from the first record, and only when status is true; with a
                // total of 45 and pageSize 20, pages hold 20, 20 and 5 rows, and at 45 rows
                // scrolling stops loading.
                if (adminStudentListModelclass != null && !adminStudentListModelclass.record.isEmpty()) {
                    if (adminStudentListModelclass.status) {
                        totalRecord = adminStudentListModelclass.record.get(0).totalRecords;
                    }
                    // Pages are appended and never de-duplicated, so each page should be requested
                    // only once.
                    stDataList.addAll(adminStudentListModelclass.record);
                    mAdapter.notifyDataSetChanged();
                }

            }

            @Override
            public void onFailure(Call<AdminStudentListModelclass> call, Throwable t) {
                // A failed page shows the error text and hides the loader; nothing retries it.
                Toast.makeText(getApplicationContext(), "Error5 " + t, Toast.LENGTH_SHORT).show();
                isloading(false);

            }
        });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.holderrrr:
                // Rows without an id tag are ignored; when the id tag is set, the photo tag must
                // be set too, since it is read without a check.
                if (view.getTag(-462643401) == null) {

                } else {
                    String id = view.getTag(-462643401).toString();
                    String profilePhoto = view.getTag(-462643400).toString();
                    Intent intent = new Intent(getApplicationContext(), StudentDetailsActivity.class);
                    intent.putExtra("id", id);
                    intent.putExtra("pic", profilePhoto);
                    startActivity(intent);
                }
                break;
        }
    }

    /**
     * Works like adminStudentList but sends the page number as a string to the search endpoint,
     * and adds to the same list and total.
     */
    private void adminStudentListSearch(String pageNumber) {
        Log.d("TAG", "adminStudentList: PageNumber-" + pageNumber);
        isloading(true);
        ApiInterface apiService =
                ApiClient.getApiClient(getApplicationContext()).create(ApiInterface.class);
        Call<AdminStudentListModelclass> call = apiService.studentListSearch(PowerPreference.getDefaultFile().getString("token"), pageSize, pageNumber);
        call.enqueue(new Callback<AdminStudentListModelclass>() {
            @Override
            public void onResponse(Call<AdminStudentListModelclass> call, Response<AdminStudentListModelclass> response) {
                if (response.code() == 401 || response.code() == 403) {
                    NovoTraxApplication application = (NovoTraxApplication) getApplication();
                    application.tokenExpired();
                }
                adminStudentListModelclass = response.body();
                isloading(false);
                Log.d("TAG", "onResponse: getBusRouteListForDriverModelclxass status- " + new Gson().toJson(response.body()) + "   --code-" + response.code());

                if (adminStudentListModelclass != null && !adminStudentListModelclass.record.isEmpty()) {
                    if (adminStudentListModelclass.status) {
                        totalRecord = adminStudentListModelclass.record.get(0).totalRecords;
                    }
                    stDataList.addAll(adminStudentListModelclass.record);
                    mAdapter.notifyDataSetChanged();
                }

            }

            @Override
            public void onFailure(Call<AdminStudentListModelclass> call, Throwable t) {
                Toast.makeText(getApplicationContext(), "Error5 " + t, Toast.LENGTH_SHORT).show();
                isloading(false);

            }
        });
    }

}
