/*
 * Shows a two-column grid of six action tiles and routes taps on them to other screens, while
 * keeping the device's latest position from the location listener. onCreate builds the tile labels
 * and sizes the adapter from the screen height. onResume and onPause start and stop location
 * updates, and currentLocation stores each fix as strings. onClick reads the tapped tile's label
 * tag and either opens a screen or, for Emergency and SendHelp, posts an alert with the stored
 * position through sendappi before opening the next screen, so those two branches need a fix to
 * have arrived first.
 */
package com.dornevo.EduTrax.activity;

import android.content.Intent;
import android.location.Location;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.easywaylocation.EasyWayLocation;
import com.example.easywaylocation.Listener;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.dornevo.EduTrax.Adapter.HomepageAdapter;
import com.dornevo.EduTrax.Helper.CommonUtilities;
import com.dornevo.EduTrax.R;
import com.dornevo.EduTrax.Retrofit.ApiClient;
import com.dornevo.EduTrax.Retrofit.ApiInterface;
import com.dornevo.EduTrax.Retrofit.PostSendHelpModelclass;
import com.preference.PowerPreference;

import java.util.ArrayList;
import java.util.List;

import okhttp3.MultipartBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The activity is both the click listener passed to HomepageAdapter and the location Listener
 * passed to EasyWayLocation, so tile taps and location callbacks both land in this class.
 */
public class MessagingActivity extends AppCompatActivity implements View.OnClickListener, Listener {

    HomepageAdapter adapter;
    /**
     * Tile labels in grid order; onClick matches the tapped tile's tag text against labels like
     * these, ignoring case.
     */
    List<String> lis = new ArrayList<>();

    RecyclerView homePageRecycler;
    /**
     * Last known fix as decimal strings, null until currentLocation runs for the first time; the
     * alert branches parse latitude and longitude back into doubles.
     */
    String latitude, longitude, altitude;
    EasyWayLocation easyWayLocation;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setDefaultNightMode applies to the whole app process, so light mode is forced for every
        // screen opened afterwards.
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
        setContentView(R.layout.activity_messaging);
        final ActionBar actionBar = getSupportActionBar();
        // Requires a theme that provides an action bar, because getSupportActionBar returns null
        // otherwise and this call would throw.
        actionBar.setHomeAsUpIndicator(R.drawable.bus_home_icon);
        actionBar.setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setElevation(0);
        // Passing this as the listener is what routes locationOn, currentLocation and
        // locationCancelled back into this activity.
        easyWayLocation = new EasyWayLocation(this,false,this);
        homePageRecycler = findViewById(R.id.homePageRecycler);
        lis.add("BOLO");
        lis.add("Emergency");
        lis.add("Break");
        lis.add("SendHelp");
        lis.add("SendEmail");
        lis.add("Messages");
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        int height = displayMetrics.heightPixels;
        // The adapter gets the screen height plus the action bar height minus what CommonUtilities
        // returns for 150 dp; for example, 1920 px plus 168 px minus 450 px gives 1638 px. During
        // onCreate the action bar is usually not laid out yet, so getActionBarHeight falls back to
        // the theme value.
        adapter = new HomepageAdapter(lis,this, this.getApplicationContext(), (int) (height+getActionBarHeight()- CommonUtilities.convertDpToPixel(150, this.getApplicationContext())));
        // Two columns, so the six labels lay out as three rows.
        GridLayoutManager layoutManager = new GridLayoutManager(this.getApplicationContext(), 2);

        homePageRecycler.setLayoutManager(layoutManager);
        homePageRecycler.setItemAnimator(new DefaultItemAnimator());
        homePageRecycler.setAdapter(adapter);



    }

    @Override
    public void locationOn() {
        Toast.makeText(this , "Location ON" ,Toast.LENGTH_SHORT).show();
    }

    @Override
    public void currentLocation(Location location) {
        // String.valueOf keeps the full double text, for example 12.5 becomes "12.5", which
        // Double.parseDouble in onClick turns back into the same value.
        altitude = String.valueOf(location.getAltitude());
        latitude = String.valueOf(location.getLatitude());
        longitude = String.valueOf(location.getLongitude());
    }

    @Override
    public void locationCancelled() {
        Toast.makeText(this , "Location Cancelled" ,Toast.LENGTH_SHORT).show();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Updates run only while the screen is in the foreground; after onPause the fields keep
        // the last fix received.
        easyWayLocation.startLocation();
    }

    @Override
    protected void onPause() {
        super.onPause();
        easyWayLocation.endUpdates();
    }

    @Override
    public void onClick(View v) {
        Log.d("TAG", "onClick:ViewItem ");
        Log.d("TAG", "onClick: v- "+v.getId());
        // Only taps on views with id ViewItem are handled; any other id falls through and does
        // nothing.
        switch (v.getId()) {
            case R.id.ViewItem:
                Log.d("TAG", "onClick:ViewItem - "+R.id.ViewItem);
                // The clicked view must carry tags under -462643401 and -462643400; if either is
                // unset, toString on it throws.
                String txt = v.getTag(-462643401).toString();
                Log.d("TAG", "onClick: in- "+v.getTag(-462643400).toString()+" txt- "+txt);
                // Labels are compared case-insensitively in this order; a label that matches no
                // branch does nothing.
                if(txt.equalsIgnoreCase("Map")){
                    startActivity(new Intent(this.getApplicationContext(), RouteListActivity.class));
                }else if(txt.equalsIgnoreCase("Map Trax")){
                    startActivity(new Intent(this.getApplicationContext(), MapTraxActivity.class));
                }else if(txt.equalsIgnoreCase("Students")){
                    startActivity(new Intent(this.getApplicationContext(), StudentsActivity.class));
                }else if(txt.equalsIgnoreCase("Notifications")){
                    startActivity(new Intent(this.getApplicationContext(), NotificationActivity.class));
                }else if(txt.equalsIgnoreCase("Settings")){
                    startActivity(new Intent(this.getApplicationContext(), SettingActivity.class));
                }else if(txt.equalsIgnoreCase("Help")){
                    startActivity(new Intent(this.getApplicationContext(), HelpActivity.class));
                }else if(txt.equalsIgnoreCase("About")){
                    startActivity(new Intent(this.getApplicationContext(), AboutActivity.class));
                }else if(txt.equalsIgnoreCase("Messages")){
                    Intent intent = new Intent(this.getApplicationContext(), MessageListActivity.class);
                    // MessageListActivity receives "Messaging" under the "value" extra.
                    intent.putExtra("value","Messaging");
                    startActivity(intent);
                }else if(txt.equalsIgnoreCase("BOLO")){
                    Intent intent = new Intent(this.getApplicationContext(), BoloActivity.class);
                    // BoloActivity is shared with the SendEmail tile; only the "value" extra tells
                    // the two modes apart.
                    intent.putExtra("value","BOLO");
                    startActivity(intent);}
                else if(txt.equalsIgnoreCase("Emergency")){
                    Intent intent = new Intent(this.getApplicationContext(), ManDownActivity.class);
                    NovoTraxApplication novoTraxApplication = (NovoTraxApplication) getApplication();
                    // Before the first fix, latitude and longitude are null and
                    // Double.parseDouble(null) throws NullPointerException; the catch then skips
                    // both the alert and the next screen and asks the user to retry.
                    try {
                        String address = novoTraxApplication.getaddress(Double.parseDouble(latitude),Double.parseDouble(longitude));
                        String msgText = "EMERGENCY!!! \n"+address;
                        // sendappi only enqueues the request, so the next screen opens before the
                        // server answers; the reply Toast uses the application context and can
                        // appear over that screen.
                        sendappi(msgText);
                        startActivity(intent);
                    } catch (NullPointerException ex){
                        Toast.makeText(novoTraxApplication, "Please Try Again", Toast.LENGTH_SHORT).show();
                    }
                }
                else if(txt.equalsIgnoreCase("SendHelp")){
                    Intent intent = new Intent(this.getApplicationContext(), SendHelpActivity.class);
                    NovoTraxApplication novoTraxApplication = (NovoTraxApplication) getApplication();
                    try {
                        String address = novoTraxApplication.getaddress(Double.parseDouble(latitude),Double.parseDouble(longitude));
                        String msgText = "HELP NEEDED!!! \n"+address;
                        sendappi(msgText);
                        startActivity(intent);
                    } catch (NullPointerException ex){
                        Toast.makeText(novoTraxApplication, "Please Try Again", Toast.LENGTH_SHORT).show();
                    }
                }
                else if(txt.equalsIgnoreCase("SendEmail")){
                    // Opens the same screen as BOLO, with "Send Email" as the "value" extra.
                    Intent intent = new Intent(this.getApplicationContext(), BoloActivity.class);
                    intent.putExtra("value","Send Email");
                    startActivity(intent);
                }
                else if(txt.equalsIgnoreCase("Break")){
                    startActivity(new Intent(this.getApplicationContext(), BreakActivity.class));
                }
                else if(txt.equalsIgnoreCase("Fuel")){
                    startActivity(new Intent(this.getApplicationContext(), FuelActivity.class));
                }
                break;

        }
    }

    /**
     * Builds multipart form parts for the message and the three stored coordinates and posts them
     * with the saved token. The reply arrives asynchronously: a 200 response shows the server's
     * message, any other code shows a retry Toast, and transport errors show the exception text.
     */
    private void sendappi(String msgText) {
        JsonObject gsonObject = new JsonObject();
        gsonObject.addProperty("msgText", msgText);
        gsonObject.addProperty("toLongitude", latitude);
        gsonObject.addProperty("toLatitude", longitude);
        gsonObject.addProperty("toAltitude", altitude);


        // Each coordinate part is built in its own try block, so a missing value leaves only that
        // part null while the message part is always built.
        MultipartBody.Part ToLatitude=null,ToLongitude=null,ToAltitude=null;
        MultipartBody.Part Message = MultipartBody.Part.createFormData("msgText", msgText);
        try {
            ToLongitude = MultipartBody.Part.createFormData("toLongitude", longitude);
        } catch (NullPointerException ex){
        }
        try {
            ToLatitude = MultipartBody.Part.createFormData("toLatitude", latitude);
        } catch (NullPointerException ex){
        }
        try {
            ToAltitude = MultipartBody.Part.createFormData("toAltitude", altitude);
        } catch (NullPointerException ex){
        }
        Log.d("Location_Sample_Logs", "sendappiss: "+msgText);
        ApiInterface apiInterface = ApiClient.getApiClient(getApplicationContext()).create(ApiInterface.class);
        // The token is read from PowerPreference's default file under "token"; the three
        // coordinate parts and the message go in the shown argument positions.
        Call<PostSendHelpModelclass> call = apiInterface.postSendHelp(PowerPreference.getDefaultFile().getString("token"), null,null,ToLatitude, ToLongitude, ToAltitude, Message, null);
        call.enqueue(new Callback<PostSendHelpModelclass>() {
            @Override
            public void onResponse(Call<PostSendHelpModelclass> call, Response<PostSendHelpModelclass> response) {
                // A 401 or 403 calls tokenExpired, but the handler keeps going, so the non-200
                // retry Toast is still shown afterwards.
                if (response.code() == 401 || response.code() == 403){
                    NovoTraxApplication novoTraxApplication = (NovoTraxApplication) getApplication();
                    novoTraxApplication.tokenExpired();
                }
                PostSendHelpModelclass postSendHelpModelclass = response.body();
                Log.d("TAG", "onResponse: postSendHelpModelclass status- "+new Gson().toJson(response.body())+"   --code-"+response.code());
                if (response.code()==200){
                    // String concatenation turns a null message field into the text "null" rather
                    // than throwing.
                    Toast.makeText(getApplicationContext(), ""+postSendHelpModelclass.message, Toast.LENGTH_SHORT).show();
                }else{
                    Toast.makeText(getApplicationContext(), "Couldn't Work.. Please try again", Toast.LENGTH_SHORT).show();

                }

            }

            @Override
            public void onFailure(Call<PostSendHelpModelclass> call, Throwable t) {
                // onFailure covers transport errors such as no connection, not HTTP error codes,
                // which reach onResponse.
                Toast.makeText(getApplicationContext(), "Error"+t, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Returns the measured action bar height once it is laid out; otherwise it returns the theme's
     * actionBarSize in pixels, or 0 if that attribute does not resolve.
     */
    private int getActionBarHeight()
    {
        int actionBarHeight = getSupportActionBar().getHeight();

        if (actionBarHeight != 0) {
            return actionBarHeight;
        }

        final TypedValue tv = new TypedValue();

        // From API 11 the platform attribute is resolved; the else branch handles only older
        // versions.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            if (getTheme().resolveAttribute(android.R.attr.actionBarSize, tv, true)){
                actionBarHeight = TypedValue.complexToDimensionPixelSize(tv.data, getResources().getDisplayMetrics());
            }
        } else {
            // older platforms resolve the AppCompat attribute instead
            if (getTheme().resolveAttribute(R.attr.actionBarSize, tv, true)) {
                actionBarHeight = TypedValue.complexToDimensionPixelSize(tv.data, getResources().getDisplayMetrics());
            }
        }

        return actionBarHeight;
    }
}
