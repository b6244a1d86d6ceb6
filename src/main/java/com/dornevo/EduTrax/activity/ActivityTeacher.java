/*
 * Loads the teacher's classes once in onCreate and shows them through ClassAdapter in a
 * RecyclerView, or shows a no-data text when the server returns none. The request carries only the
 * stored token, so the whole list arrives in one response with no paging.
 */
package com.dornevo.EduTrax.activity;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dornevo.EduTrax.Adapter.ClassAdapter;
import com.dornevo.EduTrax.R;
import com.dornevo.EduTrax.Retrofit.ApiClient;
import com.dornevo.EduTrax.Retrofit.ApiInterface;
import com.dornevo.EduTrax.model.ModelClass;
import com.preference.PowerPreference;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ActivityTeacher extends AppCompatActivity {
    RecyclerView recyclerView;
    /**
     * Holds the rows given to ClassAdapter. It is cleared before each fill, so a repeated load
     * does not duplicate classes.
     */
    ArrayList<ModelClass.RecordDTO> list = new ArrayList<>();
    TextView noData;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_class);


        recyclerView = findViewById(R.id.recyclerViewClass);
        noData = findViewById(R.id.txtNoData);
        ActionBar actionBar = getSupportActionBar();
        if(actionBar != null){
            actionBar.setDisplayHomeAsUpEnabled(true);

        }
        getSupportActionBar().setElevation(0);
        callClassApi();
    }

    private void callClassApi() {
        Log.e("TAG", "routeListApi:GetBusRouteListForDriverModelclass -----"+PowerPreference.getDefaultFile().getInt("vehicleID"));
        ApiInterface apiService = ApiClient.getApiClient(getApplicationContext()).create(ApiInterface.class);
        final Call<ModelClass> call = apiService.getClass(PowerPreference.getDefaultFile().getString("token"));
        call.enqueue(new Callback<ModelClass>() {
            @Override
            public void onResponse(Call<ModelClass> call, Response<ModelClass> response) {
                // A 401 or 403 response is passed to the application's tokenExpired and leaves
                // both views as the layout set them.
                if (response.code() == 401 || response.code() == 403) {
                    ((NovoTraxApplication) getApplication()).tokenExpired();

                }else {

                    // A null body also leaves the views unchanged; only a response with a body
                    // chooses between the list and the no-data text.
                    if (response.body() != null) {

                        // A null or empty record shows the no-data text.
                        if (response.body().record != null && !response.body().record.isEmpty()) {
                            // The list and the no-data text are toggled together, so exactly one
                            // of them is visible after a response with a body.
                            noData.setVisibility(View.GONE);
                            recyclerView.setVisibility(View.VISIBLE);
                            list.clear();
                            list.addAll(response.body().record);
                            ClassAdapter adapter = new ClassAdapter(ActivityTeacher.this, list);
                            LinearLayoutManager mLayoutManager = new LinearLayoutManager(getApplicationContext());
                            recyclerView.setLayoutManager(mLayoutManager);
                            recyclerView.setAdapter(adapter);
                        }else {
                            noData.setVisibility(View.VISIBLE);
                            recyclerView.setVisibility(View.GONE);
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<ModelClass> call, Throwable t) {
                // On a network failure the throwable is logged and shown in a toast, and neither
                // view changes.
                Log.e("Response", "" + t.getMessage());

                Toast.makeText(getApplicationContext(), "Error5 " +t, Toast.LENGTH_SHORT).show();
                Log.d("TAG", "onFailure:ss " + t.getMessage());

            }

        });
    }
}
