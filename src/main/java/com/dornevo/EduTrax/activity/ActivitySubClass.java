/*
 * Shows the students of one scheduled class, lets the teacher toggle each student's attendance,
 * and submits the attendance as final. onCreate reads the schedule id, the name and the submitted
 * flag from the intent, then loads page 1. callClass builds the paged request, and callClassApi
 * merges each page into list, rebuilds the adapter and calls callApi to refresh the present and
 * absent counts. Scrolling to the end of a full list requests the next page, guarded by isLoading.
 * A toggle or a submit that the server accepts reloads page 1, so the rows and counts come from
 * the server after each change.
 */
package com.dornevo.EduTrax.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.dornevo.EduTrax.Adapter.DispatchRecyclerViewAdapter;
import com.dornevo.EduTrax.Adapter.SubClassAdapter;
import com.dornevo.EduTrax.Helper.CommonUtilities;
import com.dornevo.EduTrax.R;
import com.dornevo.EduTrax.Retrofit.ApiClient;
import com.dornevo.EduTrax.Retrofit.ApiInterface;
import com.dornevo.EduTrax.model.ModelPresnt;
import com.dornevo.EduTrax.model.ModelStudent;
import com.preference.PowerPreference;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Implements the adapter's click callbacks; only the button variant of onItemClick does any work.
 */
public class ActivitySubClass extends AppCompatActivity implements DispatchRecyclerViewAdapter.OnItemClickListener {

    SubClassAdapter mAdapter;
    LinearLayoutManager mLayoutManager;
    RecyclerView recyclerView;
    TextView title, prsent, mising;
    /**
     * Holds the rows from all loaded pages. Page 1 replaces its contents and later pages append to
     * it, and each new adapter is built on this same list.
     */
    ArrayList<ModelStudent.RecordDTO> list = new ArrayList<>();

    /**
     * Sent as the limit of every page request. It is also the item count the list must reach
     * before scrolling may load another page.
     */
    Integer pageSize = 10;
    /**
     * Next page to request. It starts at 1 and changes only when a page comes back with records.
     */
    Integer PageNumber = 1;
    Integer totalRecord = Integer.MAX_VALUE;
    ImageView imageView;
    /**
     * Set when a scroll starts a request and cleared when a response or failure arrives, so
     * repeated scroll events do not send duplicate page requests. Loads started by onCreate or
     * after a change do not set it.
     */
    private boolean isLoading = false;

    /**
     * Teacher class schedule id from the intent, or 0 if the extra is absent; every request on
     * this screen uses it.
     */
    int id;
    private Button btnSubmit;
    private ProgressBar progress_bar;
    /**
     * Passed to each new adapter. Once it is true, the submit button is hidden and the completion
     * text is shown.
     */
    private boolean isSubmitted = false;
    TextView tvComplete;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sub_class);

        recyclerView = findViewById(R.id.recyclerViewClass);
        title = findViewById(R.id.title);
        prsent = findViewById(R.id.txtPresnt);
        mising = findViewById(R.id.txtMissing);
        btnSubmit = findViewById(R.id.btnSubmit);
        progress_bar = findViewById(R.id.progress_bar);
        tvComplete = findViewById(R.id.tvComplete);
        tvComplete.setVisibility(View.GONE);
        imageView = (ImageView) findViewById(R.id.ivBack);
        // A screen opened for a class that was already submitted starts in its final state, with
        // no submit button and the completion text visible.
        if (getIntent().hasExtra("isSubmitted")){
             isSubmitted = getIntent().getBooleanExtra("isSubmitted",false);
             if (isSubmitted){
                 btnSubmit.setVisibility(View.GONE);
                 tvComplete.setVisibility(View.VISIBLE);
             }
        }

        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        CommonUtilities.showStatusBar(this);
        Intent intent = getIntent();

        if(intent != null){
            id = intent.getIntExtra("id",0);

            title.setText(intent.getStringExtra("name"));
            Log.e("id:--->",""+id);
        }

        // This manager is a placeholder until the first page with records arrives; then a new
        // manager is attached to the RecyclerView and stored here.
        mLayoutManager = new LinearLayoutManager(getApplicationContext());


        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                // Get the Total count of items in LinearLayoutManager
                int totalItemCount = mLayoutManager.getItemCount();

                // Get the First Visible Item Position.
                int lastVisibleItemPosition = mLayoutManager.findFirstVisibleItemPosition();

                // Reload the list once the end of a full page is visible
                if (!isLoading && lastVisibleItemPosition + mLayoutManager.getChildCount() >= totalItemCount && lastVisibleItemPosition >= 0 && totalItemCount >= pageSize) {
                    // PageNumber is the page after the last one loaded.
                    isLoading = true;
                    // Example with pageSize 10: after page 1 returns 10 rows, first visible
                    // position 4 plus 6 visible children reaches 10, so page 2 is requested. A
                    // first page of 7 rows stays below pageSize and never loads more.
                    callClass(id, PageNumber);
                }
            }
        });
        btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                alertSubmitAttendance();
            }
        });
        callClass(id,PageNumber);
    }

    /**
     * Builds the body from the schedule id, the page number and pageSize as limit. callClassApi
     * reads pageNo back from this same object when the response arrives.
     */
    private void callClass(int id, int pageNumber) {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("teacherClassScheduleID",id);
        jsonObject.addProperty("pageNo",pageNumber);
        jsonObject.addProperty("limit",pageSize);
        callClassApi(jsonObject);
    }

    private void callClassApi(final JsonObject object) {
        Log.e("TAG", "routeListApi:GetBusRouteListForDriverModelclass -----"+PowerPreference.getDefaultFile().getInt("vehicleID"));
        ApiInterface apiService = ApiClient.getApiClient(getApplicationContext()).create(ApiInterface.class);
        // The stored token goes with the request. A 401 or 403 response is passed to the
        // application's tokenExpired, and nothing else on the screen changes.
        final Call<ModelStudent> call = apiService.getSubClass(PowerPreference.getDefaultFile().getString("token"),object);
        call.enqueue(new Callback<ModelStudent>() {
            @Override
            public void onResponse(Call<ModelStudent> call, Response<ModelStudent> response) {
                if (response.code() == 401 || response.code() == 403) {
                    ((NovoTraxApplication) getApplication()).tokenExpired();

                }else {

                    // Every response that is not an auth failure, even an empty page, triggers a
                    // fresh fetch of the present and absent counts.
                    callApi();
                    // Reset on every response except auth failures, and on network failures.
                    isLoading = false;
                    Log.e("response", "res" + response.body());
                    Log.e("response", "res" + response);
                    if (response.body() != null) {
                        // PageNumber moves to the page after the one just loaded.
                        int loadedPage = object.get("pageNo").getAsInt();

                        Log.e("response", "res" + response.body().record);


                        // Page 1 replaces the list; later pages are appended to the rows already
                        // shown. A null or empty record leaves the previous rows
                        // visible.
                        if (response.body().record != null && response.body().record.size() > 0) {
                            if (loadedPage == 1) {
                                // Example: after a toggle reloads page 1, the list is cleared, so
                                // rows from page 2 onward disappear and PageNumber goes back to 2.
                                list.clear();
                            }
                            list.addAll(response.body().record);
                            // Only a page with records advances PageNumber, so after an empty page
                            // the next scroll to the end requests the same page again.
                            PageNumber = loadedPage + 1;
                            Log.e("testtttt", list.size() + "");
                            // Each page gets a new adapter and a new layout manager. Storing the
                            // manager in mLayoutManager makes the scroll listener read the manager
                            // that is actually attached.
                            DispatchRecyclerViewAdapter adapter = new DispatchRecyclerViewAdapter(ActivitySubClass.this,list,ActivitySubClass.this,isSubmitted);
                            mLayoutManager = new LinearLayoutManager(getApplicationContext());
                            recyclerView.setLayoutManager(mLayoutManager);

                            recyclerView.setAdapter(adapter);
                            adapter.notifyDataSetChanged();
                        }



                    }
                }

            }

            @Override
            public void onFailure(Call<ModelStudent> call, Throwable t) {
                // Clearing isLoading here lets a later scroll retry the same page.
                isLoading = false;
                Log.e("Response", "" + t.getMessage());

                Toast.makeText(getApplicationContext(), "Error5 " +t, Toast.LENGTH_SHORT).show();
                Log.d("TAG", "onFailure:ss " + t.getMessage());

            }

        });
    }

    /**
     * Fetches the present and absent totals for the schedule id and writes them into the two
     * header text views; it does not touch the list.
     */
    private void callApi() {

        ApiInterface apiService = ApiClient.getApiClient(getApplicationContext()).create(ApiInterface.class);
        final Call<ModelPresnt> call = apiService.getPresnt(PowerPreference.getDefaultFile().getString("token") ,id);
        call.enqueue(new Callback<ModelPresnt>() {
            @Override
            public void onResponse(Call<ModelPresnt> call, Response<ModelPresnt> response) {
                if (response.code() == 401 || response.code() == 403) {
                    ((NovoTraxApplication) getApplication()).tokenExpired();

                }else {

                    Log.e("fff", "" + response.body());
                    Log.e("fff", "" + response.isSuccessful());
                    if (response.body() != null) {
                        prsent.setText("Present: " + response.body().record.present);
                        mising.setText("Absent: " + response.body().record.absent);
                    }
                }

            }

            @Override
            public void onFailure(Call<ModelPresnt> call, Throwable t) {
                Log.d("TAG", "onFailure:postUserProfileImage " + t.getMessage());
                Log.d("TAG", "onFailure:postUserProfileImage " + t.getMessage());

            }

        });
    }

    @Override
    public void onItemClick(View view, int position) {

    }

    @Override
    public void onErrorRetryButtonClick(View view) {

    }

    /**
     * Toggles one student's attendance. A present student is posted with Present and
     * mannualPresent false, and an absent one with both true. While the post is in flight, the
     * clicked button is hidden and its progress bar shown.
     */
    @Override
    public void onItemClick(Button view, ModelStudent.RecordDTO model,ProgressBar progressBar) {

        if (model.isPresent){
            progressBar.setVisibility(View.VISIBLE);
            view.setVisibility(View.GONE);
            JsonObject jsonObject = new JsonObject();
            jsonObject.addProperty("StudentID",model.fkPersonid);
            jsonObject.addProperty("TeacherClassScheduleID",id);
            jsonObject.addProperty("Present", false);
            jsonObject.addProperty("mannualPresent", false);
            ApiInterface apiService = ApiClient.getApiClient(getApplicationContext()).create(ApiInterface.class);
            final Call<String> call = apiService.postStudentPresnt(PowerPreference.getDefaultFile().getString("token"),jsonObject);
            call.enqueue(new Callback<String>() {
                @Override
                public void onResponse(Call<String> call, Response<String> response) {
                    if (response.code() == 401 || response.code() == 403) {
                        ((NovoTraxApplication) getApplication()).tokenExpired();

                    }else {

                        // Any response that is not an auth failure reloads page 1, so the row
                        // shows the server's record of the student, and then the button comes
                        // back.
                        callClass(id,1);
                        progressBar.setVisibility(View.GONE);
                        view.setVisibility(View.VISIBLE);
                        Log.e("apicatt", "" + response.body());
                    }

                }

                @Override
                public void onFailure(Call<String> call, Throwable t) {
                    Log.e("Response", "" + t.getMessage());

                    Toast.makeText(getApplicationContext(), "Error5 " +t, Toast.LENGTH_SHORT).show();
                    Log.d("TAG", "onFailure:ss " + t.getMessage());

                }

            });
        }else {
            progressBar.setVisibility(View.VISIBLE);
            view.setVisibility(View.GONE);
            JsonObject jsonObject = new JsonObject();
            jsonObject.addProperty("StudentID",model.fkPersonid);
            jsonObject.addProperty("TeacherClassScheduleID",id);
            jsonObject.addProperty("Present", true);
            jsonObject.addProperty("mannualPresent", true);
            ApiInterface apiService = ApiClient.getApiClient(getApplicationContext()).create(ApiInterface.class);
            final Call<String> call = apiService.postStudentPresnt(PowerPreference.getDefaultFile().getString("token"),jsonObject);
            call.enqueue(new Callback<String>() {
                @Override
                public void onResponse(Call<String> call, Response<String> response) {
                    if (response.code() == 401 || response.code() == 403) {
                        ((NovoTraxApplication) getApplication()).tokenExpired();

                    }else {

                        callClass(id,1);
                        progressBar.setVisibility(View.GONE);
                        view.setVisibility(View.VISIBLE);
                        Log.e("apicatt", "" + response.body());
                    }

                }

                @Override
                public void onFailure(Call<String> call, Throwable t) {
                    Log.e("Response", "" + t.getMessage());

                    Toast.makeText(getApplicationContext(), "Error5 " +t, Toast.LENGTH_SHORT).show();
                    Log.d("TAG", "onFailure:ss " + t.getMessage());

                }

            });
        }

    }
    /**
     * Asks for confirmation before the final submit. Only the positive button calls callSubmitApi,
     * and both buttons close the dialog.
     */
    public void alertSubmitAttendance(){
        new AlertDialog.Builder(this)
                .setMessage("You will not be to make any further changes to attendance, once you submit the it. Do you want to continue?")
                .setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        callSubmitApi();
                        dialog.dismiss();
                    }
                })
                .setNegativeButton("Cancel", (dialog, which) -> {
                    dialog.dismiss();
                }).setIcon(android.R.drawable.ic_dialog_alert)
                .show();
    }
    private void callSubmitApi() {
        progress_bar.setVisibility(View.VISIBLE);
        ApiInterface apiService = ApiClient.getApiClient(getApplicationContext()).create(ApiInterface.class);

        final Call<ModelPresnt> call = apiService.submitAttendance(
                PowerPreference.getDefaultFile().getString("token"),
                id);
        call.enqueue(new Callback<ModelPresnt>() {
            @Override
            public void onResponse(Call<ModelPresnt> call, Response<ModelPresnt> response) {
                progress_bar.setVisibility(View.GONE);
                if (response.code() == 401 || response.code() == 403) {
                    ((NovoTraxApplication) getApplication()).tokenExpired();

                }else {
                    // Only a successful response with a body marks the class as submitted. Any
                    // other response that is not an auth failure shows the HTTP status message and
                    // leaves the screen editable.
                    if (response.body() != null && response.isSuccessful()) {
                        // isSubmitted is set before the page 1 reload so that the adapter built
                        // from that response receives true.
                        isSubmitted = true;
                        callClass(id,1);
                        btnSubmit.setVisibility(View.GONE);
                        tvComplete.setVisibility(View.VISIBLE);

                        ModelPresnt modelAttendanceSubmit = response.body();

                        Toast.makeText(getApplicationContext(), modelAttendanceSubmit.getMessage() + "", Toast.LENGTH_SHORT).show();

                    } else {

                        Toast.makeText(getApplicationContext(), response.message() + "", Toast.LENGTH_SHORT).show();

                    }
                }
            }

            @Override
            public void onFailure(Call<ModelPresnt> call, Throwable t) {
                progress_bar.setVisibility(View.GONE);
                // On a network failure the submit button stays visible, so the teacher can try
                // again.
                Toast.makeText(getApplicationContext(), t.getMessage() + "", Toast.LENGTH_SHORT).show();
            }

        });


    }

}
