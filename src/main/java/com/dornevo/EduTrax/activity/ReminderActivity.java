/*
 * Shows a paged list of "Reminder" notifications and lets the user turn one off. onCreate wires
 * the recycler view to an adapter over stDataList and loads page 1; an endless-scroll listener
 * asks for further pages of 20, and each response appends its records and refreshes the adapter.
 * An empty page sets totalRecord, which stops further loads. Tapping a close view whose tag holds
 * the row position sends that notification's ID to the reminder-off endpoint and, on success,
 * marks the row received.
 */
package com.dornevo.EduTrax.activity;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.leo.simplearcloader.ArcConfiguration;
import com.leo.simplearcloader.SimpleArcDialog;
import com.dornevo.EduTrax.Adapter.EndlessRecyclerViewScrollListener;
import com.dornevo.EduTrax.Adapter.ReminderAdapter;
import com.dornevo.EduTrax.R;
import com.dornevo.EduTrax.Retrofit.ApiClient;
import com.dornevo.EduTrax.Retrofit.ApiInterface;
import com.dornevo.EduTrax.Retrofit.GetNotificationListModelclass;
import com.dornevo.EduTrax.Retrofit.SaveRadiusModelclass;
import com.preference.PowerPreference;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ReminderActivity extends AppCompatActivity implements View.OnClickListener {
    ReminderAdapter mAdapter;
    private RecyclerView recyclerView;
    LinearLayoutManager mLayoutManager;
    GetNotificationListModelclass getNotificationListModelclass;
    /**
     * Number of records requested per page.
     */
    Integer pageSize=20;
    Integer PageNumber=1;
    /**
     * Starts at Integer.MAX_VALUE so loading is unbounded until an empty page arrives; it then
     * becomes that page number, e.g. an empty page 3 with 40 loaded rows gives 40 < 3 false, so
     * onLoadMore stops requesting.
     */
    Integer totalRecord=Integer.MAX_VALUE;
    /**
     * Shared with the adapter and only appended to, so a row position stays valid for the lookup
     * in onClick.
     */
    ArrayList<GetNotificationListModelclass.Record> stDataList = new ArrayList<>();
    LinearLayout nodata;
    LinearLayout loading;
    /**
     * Modal progress dialog for the reminder-off call; it cannot be cancelled by the user, only
     * hidden by the callbacks.
     */
    SimpleArcDialog mDialog ;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reminder);

        ActionBar actionBar = getSupportActionBar();
        actionBar.setHomeAsUpIndicator(R.drawable.bus_home_icon);
        actionBar.setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setElevation(0);

        mDialog = new SimpleArcDialog(this);
        mDialog.setConfiguration(new ArcConfiguration(this));
        mDialog.setCanceledOnTouchOutside(false);
        mDialog.setCancelable(false);
        recyclerView= (RecyclerView) findViewById(R.id.notifiRecycler);
        nodata = (LinearLayout) findViewById(R.id.nodata);
        loading = (LinearLayout) findViewById(R.id.loading);

        // The activity is handed to the adapter; onClick expects views with id R.id.close tagged
        // with their row position.
        mAdapter = new ReminderAdapter(stDataList,getApplicationContext(),this);
        mLayoutManager = new LinearLayoutManager(getApplicationContext());
        recyclerView.setLayoutManager(mLayoutManager);
        DividerItemDecoration itemDecor = new DividerItemDecoration(getApplicationContext(), DividerItemDecoration.VERTICAL);
        recyclerView.addItemDecoration(itemDecor);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(mAdapter);
        // The first page is requested directly below; this listener requests page+1 relative to
        // its own page counter.
        recyclerView.addOnScrollListener(new EndlessRecyclerViewScrollListener(mLayoutManager) {
            @Override
            public void onLoadMore(int page, int totalItemsCount, RecyclerView view) {
                // Triggered only when new data needs to be appended to the list
                if (stDataList.size() < totalRecord) {
                    adminStudentList(page+1);
                }
            }
        });
        adminStudentList(PageNumber);

    }
    /**
     * The parameter shadows the PageNumber field, which stays 1; the loading view is shown only
     * for the first page.
     */
    private void adminStudentList(Integer PageNumber) {
        Log.d("TAG", "adminStudentList: PageNumber-" + PageNumber);

        if(PageNumber==1) {
            loading.setVisibility(View.VISIBLE);
        }
        ApiInterface apiInterface = ApiClient.getApiClient(getApplicationContext()).create(ApiInterface.class);
        Call<GetNotificationListModelclass> call = apiInterface.getRemainderNotification(PowerPreference.getDefaultFile().getString("token"),  pageSize, PageNumber, "Reminder");

        call.enqueue(new Callback<GetNotificationListModelclass>() {
            @Override
            public void onResponse(Call<GetNotificationListModelclass> call, Response<GetNotificationListModelclass> response) {
                // tokenExpired does not end this callback, so the body is still processed, usually
                // as a null that shows the no-data view.
                if (response.code() == 401 || response.code() == 403) {
                    ((NovoTraxApplication)getApplication()).tokenExpired();
                }
                getNotificationListModelclass=response.body();
                Log.d("TAG", "onResponse: getBusRouteListForDriverModelclxass status- " + new Gson().toJson(response.body())+"   --code-"+response.code());
                // A missing body, from an error status or an unparsed response, hides loading and
                // shows no-data.
                if (getNotificationListModelclass == null) {
                    loading.setVisibility(View.GONE);
                    nodata.setVisibility(View.VISIBLE);
                    return;
                }
                if(getNotificationListModelclass.record.isEmpty()){
                    totalRecord=PageNumber;
                }

                // For an empty page, no-data shows only if nothing has been loaded yet, and is
                // always shown for page 1.
                if (getNotificationListModelclass.record.isEmpty()) {
                    nodata.setVisibility(stDataList.isEmpty() ? View.VISIBLE : View.GONE);
                    loading.setVisibility(View.GONE);
                    if (PageNumber == 1) {
                        nodata.setVisibility(View.VISIBLE);
                    }


                }else if (getNotificationListModelclass.status) {


                    // When status is false with non-empty records, none of these branches runs and
                    // the views keep their current state.
                    try {
                        if (getNotificationListModelclass.record.isEmpty()) {

                            nodata.setVisibility(View.VISIBLE);
                            recyclerView.setVisibility(View.GONE);

                        } else {
                            nodata.setVisibility(View.GONE);
                            loading.setVisibility(View.GONE);
                            recyclerView.setVisibility(View.VISIBLE);
                            // Records are appended to the shared list, and notifyDataSetChanged
                            // rebinds every row.
                            stDataList.addAll(getNotificationListModelclass.record);
                            mAdapter.notifyDataSetChanged();
                        }

                    }catch (NullPointerException e){
                        nodata.setVisibility(View.VISIBLE);
                        recyclerView.setVisibility(View.GONE);
                    }


                }


            }

            @Override
            public void onFailure(Call<GetNotificationListModelclass> call, Throwable t) {
                // A failed call hides loading and shows no-data even when earlier pages are
                // already listed.
                loading.setVisibility(View.GONE);
                nodata.setVisibility(View.VISIBLE);

            }
        });

    }
    @Override
    public void onClick(View v) {
        Log.d("qwerty", "onClick: "+v.getId()+"--"+R.id.close);
        if(v.getId()==R.id.close) {
            // The tag carries the row position as text, e.g. tag "3" selects stDataList.get(3) and
            // its pKUniversalNotificationID.
            Integer position = Integer.parseInt(v.getTag().toString());
            String Fk_NotificationID = stDataList.get(position).pKUniversalNotificationID;
            Log.d("qwerty", "onClick: " + position);
            reminderOffApi(Fk_NotificationID, position);
        }

    }
    /**
     * Sends the notification ID as JSON with the session token; only a response whose status is
     * true marks the row received.
     */
    private void reminderOffApi(String pK_UniversalNotificationID,Integer position) {
        JsonObject mJsonObject = new JsonObject();
        mJsonObject.addProperty("pK_UniversalNotificationID",pK_UniversalNotificationID);


        mDialog.show();
        ApiInterface apiInterface = ApiClient.getApiClient(getApplicationContext()).create(ApiInterface.class);
        Call<SaveRadiusModelclass> call = apiInterface.postRemainderOff(PowerPreference.getDefaultFile().getString("token"), mJsonObject);
        call.enqueue(new Callback<SaveRadiusModelclass>() {
            @Override
            public void onResponse(Call<SaveRadiusModelclass> call, Response<SaveRadiusModelclass> response) {
                SaveRadiusModelclass saveRadiusModelclass = response.body();
                Log.d("qwerty", "onResponse: postRemainderOff statuss- " + new Gson().toJson(response.body())+"   --code-"+response.code());
                if (response.code() == 401 || response.code() == 403) {
                    ((NovoTraxApplication)getApplication()).tokenExpired();
                }
                if (saveRadiusModelclass != null && saveRadiusModelclass.status) {
                    stDataList.get(position).setReceived(true);
                    mAdapter.notifyDataSetChanged();
                }

                // The dialog is hidden here and in onFailure, so it comes down on every completed
                // call.
                mDialog.hide();


            }

            @Override
            public void onFailure(Call<SaveRadiusModelclass> call, Throwable t) {
                mDialog.hide();
            }
        });
    }
}
