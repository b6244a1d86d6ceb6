/*
 * Loads the help message categories for the stored token and role and shows them as a vertical
 * list, then opens HelpDescriptionActivity for the row the user taps. onCreate wires the views and
 * starts the request. The asynchronous callback switches between the loading and no-data panels
 * and builds the adapter, handing it this activity's onClick so each row tap comes back here.
 * onClick reads the category name and id from the tapped view's tags and forwards them as the
 * "value" and "int" extras.
 */
package com.dornevo.EduTrax.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.dornevo.EduTrax.Adapter.HelpListAdapter;
import com.dornevo.EduTrax.R;
import com.dornevo.EduTrax.Retrofit.ApiClient;
import com.dornevo.EduTrax.Retrofit.ApiInterface;
import com.dornevo.EduTrax.Retrofit.GetHelpMessageCategoryListModelclass;
import com.preference.PowerPreference;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Implements View.OnClickListener so a method reference to onClick can be given to the adapter as
 * the row listener.
 */
public class HelpActivity extends AppCompatActivity implements View.OnClickListener{
    RecyclerView recyclerView;

    LinearLayout loading,nodata;
    HelpListAdapter mAdapter;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Pins the app-wide default night mode to light before the layout is inflated, so the
        // screen always renders in the light theme.
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
        setContentView(R.layout.activity_help);

        ActionBar actionBar = getSupportActionBar();
        // getSupportActionBar is used without a null check, so the activity's theme must provide
        // an action bar or this line throws.
        actionBar.setHomeAsUpIndicator(R.drawable.bus_home_icon);
        actionBar.setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setElevation(0);

        recyclerView = findViewById(R.id.helprecycler);

        loading = findViewById(R.id.loading);
        nodata = findViewById(R.id.nodata);

        // The request runs on every creation, including recreation after a configuration change,
        // because the fetched list is only held in the adapter.
        gethelplist();
    }

    private void gethelplist() {
        // The loading panel stays visible until one of the two callbacks hides it.
        loading.setVisibility(View.VISIBLE);
        ApiClient.getApiClient(getApplicationContext()).create(ApiInterface.class)
                .getHelpMessageCategoryList(PowerPreference.getDefaultFile().getString("token")
                        , PowerPreference.getDefaultFile().getString("role"))
                .enqueue(new Callback<GetHelpMessageCategoryListModelclass>() {
                    @SuppressLint("LongLogTag")
                    @Override
                    public void onResponse(@NonNull Call<GetHelpMessageCategoryListModelclass> call, @NonNull Response<GetHelpMessageCategoryListModelclass> response) {

                        // A 401 or 403 is passed to the application's tokenExpired, but the method
                        // carries on; Retrofit's body() is null for non-2xx codes, so the no-data
                        // panel is shown below.
                        if (response.code() == 401 || response.code() == 403) {
                            ((NovoTraxApplication) getApplication()).tokenExpired();
                        }

                        GetHelpMessageCategoryListModelclass getHelpMessageCategoryListModelclass = response.body();

                        Log.d("TAG", "onResponse: getHelpMessageCategoryListModelclass status- " + new Gson().toJson(getHelpMessageCategoryListModelclass) + "   --code-" + response.code()+" role-"+PowerPreference.getDefaultFile().getString("role"));


            loading.setVisibility(View.GONE);

                        // A null body or an empty record list shows the no-data panel; the null
                        // test comes first so record is never read from a null body.
                        if (getHelpMessageCategoryListModelclass == null || getHelpMessageCategoryListModelclass.record.isEmpty()){
                            nodata.setVisibility(View.VISIBLE);
                        }
                        else{

                            loading.setVisibility(View.GONE);

                            // HelpActivity.this::onClick adapts this activity's onClick into the
                            // listener the adapter attaches to each row.
                            mAdapter = new HelpListAdapter(getHelpMessageCategoryListModelclass.record,getApplicationContext(),HelpActivity.this::onClick);
                            RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getApplicationContext());
                            recyclerView.setLayoutManager(mLayoutManager);
                            recyclerView.setItemAnimator(new DefaultItemAnimator());
                            recyclerView.addItemDecoration(new DividerItemDecoration(getApplicationContext(), LinearLayoutManager.VERTICAL));


                            recyclerView.setAdapter(mAdapter);


                        }

                    }

                    @SuppressLint("LongLogTag")
                    @Override
                    public void onFailure(Call<GetHelpMessageCategoryListModelclass> call, Throwable t) {

                Log.d("TAG", "onFailure:postUserProfileImage " + t.getMessage());
                loading.setVisibility(View.GONE);
                        Log.d("TAG", "onFailure:postUserProfileImage " + t.getMessage());

                    }
                });
    }

    @Override
    public void onClick(View v) {
        // the adapter stores the category name and id under these fixed tag keys
        String categoryName = v.getTag(-462643401).toString();
        String categoryId = v.getTag(-462643400).toString();

        Intent intent = new Intent(getApplicationContext(), HelpDescriptionActivity.class);
        intent.putExtra("value",categoryName );
        // parseInt throws NumberFormatException if the id tag is not a decimal integer; a tag of
        // "12" is sent as the int 12, which HelpDescriptionActivity reads back with a default of
        // 0.
        intent.putExtra("int",Integer.parseInt(categoryId) );
        startActivity(intent);

    }

}
