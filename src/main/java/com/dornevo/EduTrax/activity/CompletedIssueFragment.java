/*
 * Shows completed issues from the server as a list that grows page by page. onResume empties the
 * shared list and requests page 1. The endless scroll listener then requests later pages while the
 * list is shorter than totalRecord. getIssueListapi appends each page's records to the same list
 * the adapter holds and redraws it. The loading and nodata panels are switched on only around the
 * first page, and a 401 or 403 reply tells the application the token has expired.
 */
package com.dornevo.EduTrax.activity;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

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

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Lists completed issues (Status=true) page by page. Completed rows offer no completion action,
 * so the adapter gets no click listener.
 */
public class CompletedIssueFragment extends Fragment {
    Context context;
    /**
     * Records asked for per request; sent as the page size with every call.
     */
    Integer pageSize = 20;
    LinearLayout loading, nodata;
    Integer PageNumber = 1;
    /**
     * Limit on list size before more pages are requested; MAX_VALUE means no limit is known yet.
     * For example, pages 1 and 2 give 40 rows and page 3 comes back empty, so this becomes 3, and
     * 40 < 3 stops further loads until onResume resets it.
     */
    Integer totalRecord = Integer.MAX_VALUE;
    List<GetIssueListModelclass.Record> listModelclasses = new ArrayList<>();
    LinearLayoutManager mLayoutManager;
    IssueAdapter mAdapter;
    private RecyclerView recyclerView;

    /**
     * The system recreates fragments through this constructor, which is why onCreateView takes the
     * context from the host.
     */
    public CompletedIssueFragment() {
    }

    public CompletedIssueFragment(Context context) {
        this.context = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The hosting screen, also after the system recreated this fragment without a context.
        context = requireContext();
        View root = inflater.inflate(R.layout.fragment_movie, container, false);

        recyclerView = root.findViewById(R.id.notifiRecycler);
        loading = root.findViewById(R.id.loading);
        nodata = root.findViewById(R.id.nodata);

        // The adapter is given listModelclasses itself, so changes show after notifyDataSetChanged.
        mAdapter = new IssueAdapter(listModelclasses, null, context);

        mLayoutManager = new LinearLayoutManager(context);
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.addItemDecoration(new DividerItemDecoration(context, LinearLayout.VERTICAL));
        recyclerView.setAdapter(mAdapter);

        recyclerView.addOnScrollListener(new EndlessRecyclerViewScrollListener(mLayoutManager) {
            @Override
            public void onLoadMore(int page, int totalItemsCount, RecyclerView view) {

                // Skips the request once an empty later page has lowered totalRecord below the
                // list size.
                if (listModelclasses.size() < totalRecord) {
                    // Requests one page past the listener's page count; page 1 comes from onResume.
                    getIssueListapi(page + 1);
                }
            }
        });
        return root;
    }

    private void getIssueListapi(Integer PageNumber) {
        if (PageNumber == 1) {
            nodata.setVisibility(View.GONE);
            loading.setVisibility(View.VISIBLE);
        }
        // The token is read from the default preference file on every call, so a refreshed token
        // is picked up without recreating the fragment.
        Call<GetIssueListModelclass> call = ApiClient.getApiClient(context)
                .create(ApiInterface.class).getIssueList(PowerPreference.getDefaultFile().getString("token"), true, pageSize, PageNumber);
        call.enqueue(new Callback<GetIssueListModelclass>() {
            @Override
            public void onResponse(Call<GetIssueListModelclass> call, Response<GetIssueListModelclass> response) {
                // Handling goes on after tokenExpired; Retrofit gives a null body for such
                // replies, so the branch below treats them as no data.
                if (response.code() == 401 || response.code() == 403) {
                    NovoTraxApplication app = (NovoTraxApplication) context.getApplicationContext();
                    app.tokenExpired();
                }
                GetIssueListModelclass getIssueListModelclass = response.body();
                Log.d("TAG", "onResponse: getIssueListModelclass status completed- " + new Gson().toJson(response.body()) + "   --code-" + response.code());
                // Hidden on every reply, although it is only shown for page 1.
                loading.setVisibility(View.GONE);
                // A null body, a null record list and an empty record list all mean "no more data".
                if (getIssueListModelclass != null && getIssueListModelclass.record != null && !getIssueListModelclass.record.isEmpty()) {
                    listModelclasses.addAll(getIssueListModelclass.record);
                    mAdapter.notifyDataSetChanged();
                } else {
                    // An empty first page means there are no completed issues at all.
                    if (PageNumber == 1) {
                        nodata.setVisibility(View.VISIBLE);
                    } else {
                        // The list already holds more rows than this page number, so paging stops.
                        totalRecord = PageNumber;
                    }
                }
            }

            @Override
            public void onFailure(Call<GetIssueListModelclass> call, Throwable t) {
                loading.setVisibility(View.GONE);
                Log.d("TAG", "onResponse: getIssueListModelclass status- Error" + t);
            }
        });

    }

    @Override
    public void onResume() {
        // Paging restarts on every resume, so issues completed meanwhile show up.
        PageNumber = 1;
        totalRecord = Integer.MAX_VALUE;
        if (listModelclasses != null) {
            listModelclasses.clear();
        }
        // Redraws the emptied list before the request, so stale rows vanish while page 1 loads.
        mAdapter.notifyDataSetChanged();
        getIssueListapi(PageNumber);
        super.onResume();
    }
}
