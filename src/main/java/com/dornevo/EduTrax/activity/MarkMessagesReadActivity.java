/*
 * Shows one message passed in by the list screen and tells the server it has been read. The record
 * arrives as the Serializable "value" extra and fills the title, text, date and sender fields. The
 * sender row is hidden when there is no sender. The mark-read request is sent as soon as the
 * screen opens, and its reply is only logged.
 */
package com.dornevo.EduTrax.activity;

import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.dornevo.EduTrax.Helper.DateHelper;
import com.dornevo.EduTrax.R;
import com.dornevo.EduTrax.Retrofit.ApiClient;
import com.dornevo.EduTrax.Retrofit.ApiInterface;
import com.dornevo.EduTrax.Retrofit.GetMessageListModelclass;
import com.dornevo.EduTrax.Retrofit.PostReadMessageModelclass;
import com.preference.PowerPreference;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MarkMessagesReadActivity extends AppCompatActivity {
    TextInputEditText title, desc, date, from;
    TextInputLayout fromLayout;
    GetMessageListModelclass.Record message;

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mark_messages_read);

        ActionBar actionBar = getSupportActionBar();
        actionBar.setHomeAsUpIndicator(R.drawable.bus_home_icon);
        actionBar.setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setElevation(0);

        title = findViewById(R.id.title);
        desc = findViewById(R.id.desc);
        date = findViewById(R.id.date);
        from = findViewById(R.id.from);
        fromLayout = findViewById(R.id.from1);
        // Expects the Serializable extra "value" that MessageListActivity puts in the intent
        // bundle; the casts and field reads below assume it is present.
        message = (GetMessageListModelclass.Record) getIntent().getExtras().getSerializable("value");
        title.setText(message.msgType);
        desc.setText(message.msgText);
        // The date field stays empty when the server sent no creation date; otherwise the server
        // string is parsed and reformatted by DateHelper.
        if (message.createdDate!=null)
        date.setText(DateHelper.getReadableDate(DateHelper.dateFromServerStr(message.createdDate)));
        from.setText(message.msgFrom);
        // Hides the whole input layout, not just the text, when the sender is null or empty.
        if (message.msgFrom==null||message.msgFrom.equals("")) fromLayout.setVisibility(View.GONE);
        // Opening the message counts as reading it; no user action is needed.
        markAsReadApi(message.recordID);
    }

    /**
     * Posts {"recordId": id} with the stored token; the result is not shown to the user, and a
     * failure is ignored.
     */
    private void markAsReadApi(Integer recordID) {
        JsonObject param = new JsonObject();
        param.addProperty("recordId", recordID);

        ApiInterface apiInterface = ApiClient.getApiClient(getApplicationContext()).create(ApiInterface.class);
        Call<PostReadMessageModelclass> call2 = apiInterface.postReadMessage(PowerPreference.getDefaultFile().getString("token"),param);

        call2.enqueue(new Callback<PostReadMessageModelclass>() {
            @Override
            public void onResponse(Call<PostReadMessageModelclass> call, Response<PostReadMessageModelclass> response) {
                // An expired or refused token is handed to the application, and the body is then
                // only logged.
                if (response.code() == 401 || response.code() == 403) {
                    NovoTraxApplication application = (NovoTraxApplication) getApplication();
                    application.tokenExpired();
                }
                PostReadMessageModelclass postReadMessageModelclass = response.body();
                Log.d("TAG", "onResponse: postReadMessageModelclass - " + new Gson().toJson(response.body()) + "   --code-" + response.code());


            }

            @Override
            public void onFailure(Call<PostReadMessageModelclass> call, Throwable t) {

            }
        });
    }
}
