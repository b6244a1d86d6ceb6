/*
 * Lists notifications fetched from the server page by page, 20 records per request. featchData
 * loads one page and appends its records to stDataList, the same list the adapter displays. The
 * endless scroll listener asks for another page while stDataList is shorter than totalRecord.
 * totalRecord starts at Integer.MAX_VALUE and is set to the loaded count once a page comes back
 * empty, which stops further requests.
 */
package com.dornevo.EduTrax.activity;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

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
import com.dornevo.EduTrax.Adapter.NotificationAdapter;
import com.dornevo.EduTrax.R;
import com.dornevo.EduTrax.Retrofit.ApiClient;
import com.dornevo.EduTrax.Retrofit.ApiInterface;
import com.dornevo.EduTrax.Retrofit.GetNotificationListModelclass;
import com.preference.PowerPreference;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class NotificationActivity extends AppCompatActivity {
    NotificationAdapter mAdapter;
    private RecyclerView recyclerView;
    LinearLayoutManager mLayoutManager;
    SimpleArcDialog mDialog;
    LinearLayout loading, nodata;
    /**
     * pageSize is sent with every request; PageNumber is used only for the first load, and later
     * page numbers come from the scroll listener.
     */
    Integer pageSize =20,PageNumber=1,totalRecord = Integer.MAX_VALUE;


    /**
     * The adapter holds this same list, so appending to it and then calling notifyDataSetChanged
     * is what makes new rows appear.
     */
    ArrayList<GetNotificationListModelclass.Record> stDataList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
        setContentView(R.layout.activity_notification);
        final ActionBar actionBar = getSupportActionBar();
        actionBar.setHomeAsUpIndicator(R.drawable.bus_home_icon);
        actionBar.setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setElevation(0);

        mDialog = new SimpleArcDialog(this);
        mDialog.setConfiguration(new ArcConfiguration(this));
        mDialog.setCanceledOnTouchOutside(false);
        mDialog.setCancelable(false);

        recyclerView = findViewById(R.id.notifiRecycler);
        nodata = findViewById(R.id.nodata);
        loading = findViewById(R.id.loading);
        mAdapter = new NotificationAdapter(this,stDataList);

        mLayoutManager = new LinearLayoutManager(this.getApplicationContext());
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.addItemDecoration(new DividerItemDecoration(this.getApplicationContext(), DividerItemDecoration.VERTICAL));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(mAdapter);
        recyclerView.addOnScrollListener(new EndlessRecyclerViewScrollListener(mLayoutManager) {
            @Override
            public void onLoadMore(int page, int totalItemsCount, RecyclerView view) {
                Log.d("TAG", "onLoadMore: "+page +"-"+ totalItemsCount +" condition-"+stDataList.size()+"  "+totalRecord);
                // While totalRecord is still Integer.MAX_VALUE this check always passes; once an
                // empty page has set it to the loaded count, scrolling sends no more requests.
                if (stDataList.size()<totalRecord){
                    featchData(page+1);
                }
            }
        });
        featchData(PageNumber);
    }

    private void featchData(Integer PageNumber) {

        Log.d("TAG", "adminStudentList: PageNumber-"+PageNumber);
        // The loader shows only for the first page, so later pages load without it.
        if (PageNumber ==1) loading.setVisibility(View.VISIBLE);
        ApiInterface apiInterface = ApiClient.getApiClient(this.getApplicationContext()).create(ApiInterface.class);
        // The token comes from the default PowerPreference file, and "Notification" is sent as the
        // last query argument together with the page size and number.
        Call<GetNotificationListModelclass> call = apiInterface.getRemainderNotification(PowerPreference.getDefaultFile().getString("token"), pageSize,PageNumber, "Notification");
        call.enqueue(new Callback<GetNotificationListModelclass>() {
            @Override
            public void onResponse(Call<GetNotificationListModelclass> call, Response<GetNotificationListModelclass> response) {
                // Token expiry is reported, but handling continues; a body-less error response
                // then leaves the list unchanged.
                if (response.code() == 401 || response.code() == 403){
                    NovoTraxApplication novoTraxApplication = (NovoTraxApplication) getApplication();
                    novoTraxApplication.tokenExpired();
                }
                GetNotificationListModelclass getBusRouteListForDriverModelclxass = response.body();
                Log.d("TAG", "onResponse: getBusRouteListForDriverModelclxass status- "+new Gson().toJson(response.body())+"   --code-"+response.code());
                loading.setVisibility(View.GONE);
                // error responses carry no body
                if (getBusRouteListForDriverModelclxass != null && getBusRouteListForDriverModelclxass.status) {
                // The no-data view shows only when nothing has been loaded yet and this page is
                // empty too.
                if (stDataList.size()==0 && getBusRouteListForDriverModelclxass.record.isEmpty()){
                    recyclerView.setVisibility(View.GONE);
                    nodata.setVisibility(View.VISIBLE);

                }else{
                    recyclerView.setVisibility(View.VISIBLE);
                    nodata.setVisibility(View.GONE);
                    stDataList.addAll(getBusRouteListForDriverModelclxass.record);
                    mAdapter.notifyDataSetChanged();
                    nodata.setVisibility(stDataList.size()==0?View.VISIBLE:View.GONE);
                    // Only an empty page ends paging, not a short one. For example, 45 records
                    // arrive as pages of 20, 20 and 5; the next request returns nothing and sets
                    // totalRecord to 45, which stops onLoadMore from fetching.
                    if (getBusRouteListForDriverModelclxass.record.isEmpty()) totalRecord = stDataList.size();
                }
            }
            }

            @Override
            public void onFailure(Call<GetNotificationListModelclass> call, Throwable t) {
                // Any transport failure hides the loader and shows the no-data view only when
                // no pages are listed yet.
                loading.setVisibility(View.GONE);
                if (stDataList.isEmpty()) nodata.setVisibility(View.VISIBLE);
                Toast.makeText(getApplicationContext(), "Error5 "+t, Toast.LENGTH_SHORT).show();
            }
        });
    }

}
