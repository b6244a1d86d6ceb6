/*
 * Shows a paged, scrolling list of issue records fetched with Retrofit, and lets the user act on
 * an issue from buttons in each row. onCreateView wires a RecyclerView to an adapter over the
 * shared listModelclasses list. onResume clears that list, resets the paging fields and requests
 * page 1. The endless-scroll listener then appends later pages until one comes back empty. A row
 * button opens a three-way dialog that either starts IssueFormActivity with the issue ID or posts
 * a completion form through OkHttp; a successful post calls onResume again to reload from page 1.
 */
package com.dornevo.EduTrax.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.StrictMode;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.dornevo.EduTrax.Adapter.EndlessRecyclerViewScrollListener;
import com.dornevo.EduTrax.Adapter.IssueAdapter;
import com.dornevo.EduTrax.R;
import com.dornevo.EduTrax.Retrofit.ApiClient;
import com.dornevo.EduTrax.Retrofit.ApiInterface;
import com.dornevo.EduTrax.Retrofit.GetIssueListModelclass;
import com.preference.PowerPreference;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class InprogressIssueFragment extends Fragment implements View.OnClickListener {
    Context context;
    /**
     * Number of records asked for in every list request.
     */
    Integer pageSize = 20;
    LinearLayout loading,nodata;
    /**
     * Reset to 1 by onResume; getIssueListapi's parameter of the same name hides this field, so
     * the field only feeds the first-page request.
     */
    Integer PageNumber = 1;
    /**
     * Cap on how many items may be loaded before scrolling stops fetching. MAX_VALUE means no page
     * has come back empty yet.
     */
    Integer totalRecord = Integer.MAX_VALUE;
    /**
     * Shared with the adapter, so appending here and notifying the adapter redraws the rows;
     * onResume empties it.
     */
    List<GetIssueListModelclass.Record> listModelclasses = new ArrayList<>();
    LinearLayoutManager mLayoutManager;
    View.OnClickListener onclick;
    IssueAdapter mAdapter;
    private RecyclerView recyclerView;

    /**
     * Public no-argument constructor that Android uses when it recreates the fragment;
     * onCreateView then sets context from the host.
     */
    public InprogressIssueFragment() {
    }

    public InprogressIssueFragment(Context context) {
        this.context = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The hosting screen, also after the system recreated this fragment without a context.
        context = requireContext();
        // Rows, the loading view and the no-data view all come from this layout; their ids must
        // exist in it.
        View root = inflater.inflate(R.layout.fragment_sport, container, false);

        recyclerView = (RecyclerView) root.findViewById(R.id.notifiRecycler);
        loading = root.findViewById(R.id.loading);
        nodata = root.findViewById(R.id.nodata);

        // Lets every operation run on this thread under StrictMode, so disk or network use made
        // here is not flagged.
        StrictMode.ThreadPolicy threadPolicy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
        StrictMode.setThreadPolicy(threadPolicy);
        // Row buttons report to this fragment's onClick, and the adapter reads the same list
        // instance that responses append to.
        mAdapter = new IssueAdapter(listModelclasses, this::onClick, context);


        mLayoutManager = new LinearLayoutManager(context);
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.addItemDecoration(new DividerItemDecoration(context, LinearLayout.VERTICAL));
        recyclerView.setAdapter(mAdapter);

        // Only later pages come through here; page 1 is always requested by onResume.
        recyclerView.addOnScrollListener(new EndlessRecyclerViewScrollListener(mLayoutManager) {
            @Override
            public void onLoadMore(int page, int totalItemsCount, RecyclerView view) {

                // Example: page 3 returns empty, so totalRecord becomes 3 while 40 items are
                // loaded; 40 < 3 is false, so no further pages are requested.
                if (listModelclasses.size() < totalRecord) {
                    getIssueListapi(page + 1);
                }
            }
        });
        return root;
    }

    /**
     * Appends one page to the list; it never clears it, so a reload depends on onResume clearing
     * the list first.
     */
    private void getIssueListapi(Integer PageNumber) {
        // The loading view is shown only for the first page, so loading later pages gives no
        // visible feedback.
        if (PageNumber == 1) {
            loading.setVisibility(View.VISIBLE);
        }
        // The token is read from the default preference file on every call, so a refreshed token
        // is used on the next request.
        Call<GetIssueListModelclass> call = ApiClient.getApiClient(context)
                .create(ApiInterface.class).getIssueList(PowerPreference.getDefaultFile().getString("token"), false, pageSize, PageNumber);
        call.enqueue(new Callback<GetIssueListModelclass>() {
            @Override
            public void onResponse(Call<GetIssueListModelclass> call, Response<GetIssueListModelclass> response) {
                // Auth failures notify the application but do not return early; the null body then
                // falls through to the empty-result branch.
                if (response.code() == 401 || response.code() == 403){
                    NovoTraxApplication app = (NovoTraxApplication) context.getApplicationContext();
                    app.tokenExpired();
                }
                GetIssueListModelclass getMessageListModelclass = response.body();
                Log.d("TAG", "onResponse: getMessageListModelclass status sports- " + new Gson().toJson(response.body()) + "   --code-" + response.code());
                loading.setVisibility(View.GONE);
                if (getMessageListModelclass != null && getMessageListModelclass.record != null && !getMessageListModelclass.record.isEmpty()) {
                    listModelclasses.addAll(getMessageListModelclass.record);
                    mAdapter.notifyDataSetChanged();
                } else {
                    // An empty first page means there are no issues at all. An empty later page
                    // caps totalRecord at that page number, which is already below the number of
                    // loaded items, so onLoadMore stops.
                    if (PageNumber == 1) {
                        nodata.setVisibility(View.VISIBLE);
                    } else {
                        totalRecord = PageNumber;
                    }

                }
            }

            @Override
            public void onFailure(Call<GetIssueListModelclass> call, Throwable t) {
                // The loading view is hidden and nothing is retried; the next scroll or onResume
                // makes a new request.
                Toast.makeText(context, "Errorw" + t, Toast.LENGTH_SHORT).show();
                loading.setVisibility(View.GONE);
                Log.d("TAG", "onResponse: getMessageListModelclass status- Error" + t);
            }
        });

    }

    @Override
    public void onClick(View v) {
        int val = v.getId();
        // The clicked view must carry a non-null tag; its string form is taken as the issue ID.
        String issueID = v.getTag().toString();

        // YES opens the form with the ID under the "val" extra, NO posts the completion without
        // expenses, and Cancel only closes the dialog.
        if (val == R.id.continuebtn) {
            new AlertDialog.Builder(context)
                    .setTitle("log Expanse")
                    .setMessage("Do you want to log expanse on this isuse ?")
                    .setPositiveButton("YES", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            Intent intent = new Intent(context, IssueFormActivity.class);
                            intent.putExtra("val", issueID);
                            startActivity(intent);
                        }
                    })
                    .setNegativeButton("NO", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int whichButton) {
                            dialog.dismiss();
                            sendDataApi(issueID);
                        }
                    })
                    .setNeutralButton("Cancel", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    })
                    .setIcon(android.R.drawable.ic_dialog_alert)
                    .show();
        } else if (val == R.id.completeBtn) {

            // Same dialog and actions as the continue button.
            new AlertDialog.Builder(context)
                    .setTitle("log Expanse")
                    .setMessage("Do you want to log expanse on this isuse ?")
                    .setPositiveButton("YES", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            Intent intent = new Intent(context, IssueFormActivity.class);
                            intent.putExtra("val", issueID);
                            startActivity(intent);
                        }
                    })
                    .setNegativeButton("NO", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int whichButton) {
                            dialog.dismiss();
                            sendDataApi(issueID);
                        }
                    })
                    .setNeutralButton("Cancel", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    })
                    .setIcon(android.R.drawable.ic_dialog_alert)
                    .show();


        }
    }

    /**
     * Sends the POST on OkHttp's thread; its answer is handled on the main thread.
     */
    private void sendDataApi(String issueID) {
        // Requires the fragment to still be attached to an activity when NO is tapped.
        NovoTraxApplication app = (NovoTraxApplication) getActivity().getApplication();
        String ToLongitude = "";
        String ToLatitude = "";
        String ToAltitude = "";
        String fk_VehicleID = "";
        String HasExpenses = "false";
        String ExpenseType = "Service";
        // With no last location, the getter's null result throws here and all three coordinates
        // are sent as empty strings.
        try {
            ToLongitude = String.valueOf(app.getLastLocation().getLongitude());
            ToLatitude = String.valueOf(app.getLastLocation().getLatitude());
            ToAltitude = String.valueOf(app.getLastLocation().getAltitude());
        } catch (NullPointerException e) {

        }
        try {
            // Sent as a string of whatever int the preference file returns for "vehicleID".
            fk_VehicleID = String.valueOf(PowerPreference.getDefaultFile().getInt("vehicleID"));
        } catch (NullPointerException e) {

        }

        Log.d("TAG", "sendDataApi11111: "
                + ToLatitude + "--"
                + ToLongitude + "--"
                + ToAltitude + "--"
                + fk_VehicleID + "--"
                + issueID + "--"
                + HasExpenses + "--"
                + ExpenseType);

        // A new client is built for each post.
        OkHttpClient client = new OkHttpClient().newBuilder()
                .build();
        MediaType mediaType = MediaType.parse("text/plain");
        MultipartBody body = new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("ToLongitude",ToLongitude)
                .addFormDataPart("ToLatitude",ToLatitude)
                .addFormDataPart("ToAltitude",ToAltitude)
                .addFormDataPart("fk_VehicleID",fk_VehicleID)
                .addFormDataPart("IssueID",issueID)
                .addFormDataPart("HasExpenses",HasExpenses)
                .addFormDataPart("ExpenseType",ExpenseType)
                .build();
        // The endpoint is the base URL resource with a fixed path appended, and the session token
        // goes in a header rather than in the form.
        Request request = new Request.Builder()
                .url(requireContext().getString(R.string.api_base_url) + "Bus/PostIssueCompleted")
                .method("POST", body)
                .addHeader("token", PowerPreference.getDefaultFile().getString("token"))
                .build();
        client.newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(okhttp3.Call call, IOException e) {
                // An IOException counts as no response, so the list is not reloaded.
                e.printStackTrace();
                onResponse(call, null);
            }

            @Override
            public void onResponse(okhttp3.Call call, okhttp3.Response response) {
                // Only a 2xx status counts as done; failures arrive here with a null response and
                // fall to the toast.
                boolean done = response != null && response.isSuccessful();
                // OkHttp calls back on its own thread, so the reload and the toast are posted to
                // the main thread, where view and adapter changes must run.
                new Handler(Looper.getMainLooper()).post(() -> {
                    if (done){
                        // Calling onResume directly reuses its reset-and-fetch-page-1 logic, so
                        // the completed issue's row is refreshed from the server.
                        onResume();
                    } else {
                        // Uses the application captured before the request, so the toast does not
                        // need the fragment's context.
                        Toast.makeText(app, "Couldn't Work.. Please try again", Toast.LENGTH_SHORT).show();
                    }
                });
            }
        });

    }



    @Override
    public void onResume() {
        // Runs each time the fragment resumes, including after IssueFormActivity closes, so the
        // list is always rebuilt from page 1 rather than kept.
        PageNumber = 1;
        totalRecord = Integer.MAX_VALUE;
        if (listModelclasses != null) {
            listModelclasses.clear();
        }
        // The adapter is told that the list is empty before the new page arrives, so old rows
        // disappear at once.
        mAdapter.notifyDataSetChanged();
        getIssueListapi(PageNumber);
        super.onResume();
    }
}
