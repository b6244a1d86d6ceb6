/*
 * Shows a paged list of issues fetched from the server and lets the user mark an issue completed,
 * with or without logging an expense. onResume resets the paging state and loads page one through
 * getIssueListapi. Scrolling near the end requests further pages, which are appended to
 * listModelclasses, the list given to the adapter. The adapter's buttons call back into onClick,
 * which asks whether to log an expense: yes opens the issue form, and no posts a completion
 * through sendDataApi, whose success runs onResume again to reload from page one. onCreateView
 * must run before onResume, since onResume uses the adapter it creates.
 */
package com.dornevo.EduTrax.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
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
import java.util.Objects;

import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AllIssueFragment extends Fragment implements View.OnClickListener {
    LinearLayout loading, nodata;
    IssueAdapter mAdapter;
    LinearLayoutManager mLayoutManager;
    /**
     * Records requested per page; sent unchanged with every list request.
     */
    Integer pageSize = 20;
    /**
     * Page used by onResume for the first load; getIssueListapi takes a parameter of the same
     * name, so nothing inside that method changes this field.
     */
    Integer PageNumber = 1;
    /**
     * Cap compared with the list size before another page is requested; MAX_VALUE means no end has
     * been seen yet, and an empty later page lowers it to that page's number.
     */
    Integer totalRecord = Integer.MAX_VALUE;
    View.OnClickListener onclick;
    Context context;
    /**
     * Records given to the adapter when it is built; page loads append to it and onResume clears
     * it, each followed by notifyDataSetChanged.
     */
    List<GetIssueListModelclass.Record> listModelclasses = new ArrayList<>();

    /**
     * Stores the given context, though onCreateView replaces it with the hosting context.
     */
    public AllIssueFragment(Context context) {
        this.context = context;
    }

    /**
     * Used when the system recreates the fragment, which needs a public no-argument constructor;
     * context is then set in onCreateView.
     */
    public AllIssueFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The hosting screen, also after the system recreated this fragment without a context.
        context = requireContext();
        View v = inflater.inflate(R.layout.fragment_home, container, false);
        RecyclerView notifiRecycler = v.findViewById(R.id.notifiRecycler);
        loading = v.findViewById(R.id.loading);
        nodata = v.findViewById(R.id.nodata);

        // The fragment itself is passed as the click listener, so the adapter's buttons land in
        // onClick.
        mAdapter = new IssueAdapter(listModelclasses, this, context);
        mLayoutManager = new LinearLayoutManager(context);
        notifiRecycler.setLayoutManager(mLayoutManager);
        notifiRecycler.setItemAnimator(new DefaultItemAnimator());
        // If building the divider throws, the list is shown without dividers.
        try {
            notifiRecycler.addItemDecoration(new DividerItemDecoration(context, DividerItemDecoration.VERTICAL));
        } catch (NullPointerException ignored) {
        }
        notifiRecycler.setAdapter(mAdapter);
        notifiRecycler.addOnScrollListener(new EndlessRecyclerViewScrollListener(mLayoutManager) {
            @Override
            public void onLoadMore(int page, int totalItemsCount, RecyclerView view) {

                // Requests the next page only while fewer records are held than totalRecord; page
                // is the scroll listener's own counter and is sent one higher.
                if (listModelclasses.size() < totalRecord) {
                    getIssueListapi(page + 1);
                }
            }
        });
        return v;
    }

    private void getIssueListapi(Integer PageNumber) {
        // Only the first page shows the loading view, so later pages are appended without it.
        if (PageNumber == 1) {
            loading.setVisibility(View.VISIBLE);
        }
        ApiInterface apiInterface = ApiClient.getApiClient(context).create(ApiInterface.class);
        apiInterface.getIssueList(PowerPreference.getDefaultFile().getString("token"), pageSize, PageNumber).enqueue(new Callback<GetIssueListModelclass>() {
            @Override
            public void onResponse(Call<GetIssueListModelclass> call, Response<GetIssueListModelclass> response) {
                // A 401 or 403 hands off to the application's tokenExpired, and the response is
                // still processed afterwards; an error response has no body.
                if (response.code() == 401 || response.code() == 403) {
                    ((NovoTraxApplication) context.getApplicationContext()).tokenExpired();
                }
                GetIssueListModelclass issueList = response.body();
                Log.d("TAG", "onResponse: getMessageListModelclass status sports- " + new Gson().toJson(response.body()) + "   --code-" + response.code());
                loading.setVisibility(View.GONE);
                // An empty later page ends paging. If pages 1 and 2 gave 40 records and page 3
                // comes back empty, totalRecord becomes 3, and since 40 is not below 3 the scroll
                // listener requests nothing more. An empty first page shows the no-data view
                // instead.
                if (issueList == null || issueList.record == null || issueList.record.isEmpty()) {
                    if (PageNumber != 1)
                        totalRecord = PageNumber;
                    else
                        nodata.setVisibility(View.VISIBLE);
                } else {
                    // Appends rather than replaces, so pages accumulate in the order their
                    // responses arrive.
                    listModelclasses.addAll(issueList.record);
                    mAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onFailure(Call<GetIssueListModelclass> call, Throwable t) {
                // A network failure only hides the loading view; the list keeps what it had and no
                // retry is made.
                loading.setVisibility(View.GONE);
                Log.d("TAG", "onResponse: getMessageListModelclass status- Error" + t);
            }
        });
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // The clicked view's tag must be set; its string form is the issue id used by every dialog
        // choice.
        String issueID = v.getTag().toString();

        // Both buttons show the same three-way dialog. YES opens IssueFormActivity with the id
        // under "val", NO posts the issue as completed without expenses, and Cancel only
        // dismisses.
        if (id == R.id.continuebtn) {
            new AlertDialog.Builder(context)
                    .setTitle("log Expense")
                    .setMessage("Do you want to log expense on this issue ?")
                    .setPositiveButton("YES", new DialogInterface.OnClickListener()
                    {
                        public void onClick(DialogInterface dialog, int which) {
                            Intent intent = new Intent(context, IssueFormActivity.class);
                            intent.putExtra("val", issueID);
                            startActivity(intent);
                        }
                    })
                    .setNegativeButton("NO", new DialogInterface.OnClickListener()
                    {
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            sendDataApi(issueID);
                        }
                    }).setNeutralButton("Cancel", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            }).setIcon(android.R.drawable.ic_dialog_alert)
                    .show();
        } else if (id == R.id.completeBtn) {
            new AlertDialog.Builder(context)
                    .setTitle("log Expense")
                    .setMessage("Do you want to log expense on this issue ?")
                    .setPositiveButton("YES", new DialogInterface.OnClickListener()
                    {
                        public void onClick(DialogInterface dialog, int which) {
                            Intent intent = new Intent(context, IssueFormActivity.class);
                            intent.putExtra("val", issueID);
                            startActivity(intent);
                        }
                    })
                    .setNegativeButton("NO", new DialogInterface.OnClickListener()
                    {
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            sendDataApi(issueID);
                        }
                    }).setNeutralButton("Cancel", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            }).setIcon(android.R.drawable.ic_dialog_alert)
                    .show();
        }
    }

    private void sendDataApi(String issueId) {
        // Needs the fragment to be attached, otherwise this throws before any request is built.
        // The local context below is the application object and shadows the field for the rest of
        // this method, including the toast.
        FragmentActivity activity = getActivity();
        Objects.requireNonNull(activity);
        NovoTraxApplication context = (NovoTraxApplication) activity.getApplication();
        String ToLongitude = "";
        String ToLatitude = "";
        String ToAltitude = "";
        // If there is no last location, all three coordinates are sent as empty strings.
        try {
            ToLongitude = String.valueOf(context.getLastLocation().getLongitude());
            ToLatitude = String.valueOf(context.getLastLocation().getLatitude());
            ToAltitude = String.valueOf(context.getLastLocation().getAltitude());
        } catch (NullPointerException e) {
        }
        OkHttpClient client = new OkHttpClient().newBuilder()
                .build();
        // HasExpenses is fixed to false and ExpenseType to Service for this no-expense path; the
        // vehicle id comes from stored preferences.
        MultipartBody body = new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("ToLongitude", ToLongitude)
                .addFormDataPart("ToLatitude", ToLatitude)
                .addFormDataPart("ToAltitude", ToAltitude)
                .addFormDataPart("fk_VehicleID", String.valueOf(PowerPreference.getDefaultFile().getInt("vehicleID")))
                .addFormDataPart("IssueID", issueId)
                .addFormDataPart("HasExpenses", "false")
                .addFormDataPart("ExpenseType", "Service")
                .build();
        // The URL is the configured base string plus the endpoint path, and the stored token is
        // sent in a header named token.
        Request request = new Request.Builder()
                .url(context.getString(R.string.api_base_url) + "Bus/PostIssueCompleted")
                .method("POST", body)
                .addHeader("token", PowerPreference.getDefaultFile().getString("token"))
                .build();
        // The post runs on OkHttp's thread and its answer is handled on the main thread. An
        // IOException is logged and treated as no response.
        client.newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(okhttp3.Call call, IOException e) {
                e.printStackTrace();
                onResponse(call, null);
            }

            @Override
            public void onResponse(okhttp3.Call call, okhttp3.Response response) {
                // done is worked out on OkHttp's thread before posting, because the UI work below
                // has to run on the main thread.
                boolean done = response != null && response.isSuccessful();
                new Handler(Looper.getMainLooper()).post(() -> {
                    if (done){
                        // A successful post reloads the list from page one by reusing onResume's
                        // reset.
                        onResume();
                    } else {
                        Toast.makeText(context, "Couldn't Work.. Please try again", Toast.LENGTH_SHORT).show();
                    }
                });
            }
        });
    }

    @Override
    public void onResume() {
        // Resets paging, empties the list and fetches page one again, so each resume, including
        // the one after a completed issue, shows fresh data.
        PageNumber = 1;
        totalRecord = Integer.MAX_VALUE;
        if (listModelclasses != null) {
            listModelclasses.clear();
        }
        mAdapter.notifyDataSetChanged();
        getIssueListapi(PageNumber);
        super.onResume();
    }
}
