/*
 * Lists the user's messages from the server and links out to reading and composing them.
 * getMessagesApi shows a blocking loader, fetches the list with the stored token, and rebuilds the
 * RecyclerView. It runs on create and each time the screen returns to view. Tapping a row opens
 * MarkMessagesReadActivity with that record. The floating button opens BoloActivity in "Messaging"
 * mode.
 */
package com.dornevo.EduTrax.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;
import com.leo.simplearcloader.ArcConfiguration;
import com.leo.simplearcloader.SimpleArcDialog;
import com.dornevo.EduTrax.Adapter.MessageAdapter;
import com.dornevo.EduTrax.R;
import com.dornevo.EduTrax.Retrofit.ApiClient;
import com.dornevo.EduTrax.Retrofit.ApiInterface;
import com.dornevo.EduTrax.Retrofit.GetMessageListModelclass;
import com.preference.PowerPreference;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MessageListActivity extends AppCompatActivity implements View.OnClickListener {
    MessageAdapter mAdapter;
    private RecyclerView recyclerView;
    SimpleArcDialog mDialog;
    ExtendedFloatingActionButton extFab;

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message_list);

        ActionBar actionBar = getSupportActionBar();
        actionBar.setHomeAsUpIndicator(R.drawable.bus_home_icon);
        actionBar.setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setElevation(0);

        recyclerView = findViewById(R.id.msgRecycler);
        extFab = findViewById(R.id.extFab);

        // The loader cannot be dismissed by touch or back, so only the request callbacks hide it.
        mDialog = new SimpleArcDialog(this);
        mDialog.setConfiguration(new ArcConfiguration(this));
        mDialog.setCanceledOnTouchOutside(false);
        mDialog.setCancelable(false);

        extFab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getApplicationContext(), BoloActivity.class);
                // BoloActivity reads "value" to choose its mode; "Messaging" is the string this
                // screen sends.
                intent.putExtra("value","Messaging");
                startActivity(intent);
            }
        });
        getMessagesApi();
    }

    /**
     * Shows the loader, then replaces the list adapter with the server's records; every path out
     * of the callback hides the loader.
     */
    private void getMessagesApi() {
        mDialog.show();
        ApiInterface apiInterface = ApiClient.getApiClient(getApplicationContext()).create(ApiInterface.class);
        Call<GetMessageListModelclass> call2 = apiInterface.getMessageList(PowerPreference.getDefaultFile().getString("token"));

        call2.enqueue(new Callback<GetMessageListModelclass>() {
            @Override
            public void onResponse(Call<GetMessageListModelclass> call, Response<GetMessageListModelclass> response) {
                // The application is notified of an expired token; the body is then usually null
                // and the method returns after hiding the loader.
                if (response.code() == 401 || response.code() == 403) {
                    NovoTraxApplication application = (NovoTraxApplication) getApplication();
                    application.tokenExpired();
                }
                GetMessageListModelclass getMessageListModelclass = response.body();
                mDialog.hide();
                // A null body (error status) leaves the previous list on screen.
                if (getMessageListModelclass == null) return;
                Log.d("TAG", "onResponse: getMessageListModelclass status- " + getMessageListModelclass.status + "   --code-" + response.code());
                // Passes this activity's onClick as the row listener, so row taps arrive in
                // onClick below with the record set as the view's tag.
                mAdapter = new MessageAdapter(getMessageListModelclass.record, MessageListActivity.this::onClick, MessageListActivity.this);
                RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getApplicationContext());
                recyclerView.setLayoutManager(mLayoutManager);
                recyclerView.setItemAnimator(new DefaultItemAnimator());
                // Repeated loads reuse the same RecyclerView, so the divider is added only once to
                // avoid stacking lines.
                if (recyclerView.getItemDecorationCount() == 0) {
                    recyclerView.addItemDecoration(new DividerItemDecoration(getApplicationContext(), DividerItemDecoration.VERTICAL));
                }
                recyclerView.setAdapter(mAdapter);
            }

            @Override
            public void onFailure(Call<GetMessageListModelclass> call, Throwable t) {
                mDialog.hide();
            }
        });
    }

    @Override
    protected void onResume() {
        // Runs on every return to the foreground, so the list reloads after a message is opened
        // and marked read; on a first launch it follows the call in onCreate.
        getMessagesApi();
        super.onResume();
    }

    @Override
    protected void onRestart() {
        // onResume follows onRestart, so coming back from another screen reloads twice.
        getMessagesApi();
        super.onRestart();
    }

    @Override
    protected void onDestroy() {
        // Dismiss rather than hide, so the dialog window is released before the activity ends.
        mDialog.dismiss();
        super.onDestroy();
    }


    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id==R.id.linear_layout) {
            // The row tag is the whole message record, passed on as the Serializable "value" that
            // MarkMessagesReadActivity reads.
            GetMessageListModelclass.Record message = (GetMessageListModelclass.Record) v.getTag();
            Intent intent = new Intent(getApplicationContext(), MarkMessagesReadActivity.class);
            Bundle b = new Bundle();
            b.putSerializable("value",message);
            intent.putExtras(b);
            startActivity(intent);
        }
    }
}
