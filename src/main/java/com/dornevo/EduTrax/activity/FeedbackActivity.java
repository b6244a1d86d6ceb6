package com.dornevo.EduTrax.activity;

import android.Manifest;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.location.Location;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.core.app.ActivityCompat;
import androidx.loader.content.CursorLoader;

import com.example.easywaylocation.EasyWayLocation;
import com.example.easywaylocation.Listener;
import com.google.gson.Gson;
import com.leo.simplearcloader.ArcConfiguration;
import com.leo.simplearcloader.SimpleArcDialog;
import com.dornevo.EduTrax.Helper.DateHelper;
import com.dornevo.EduTrax.R;
import com.dornevo.EduTrax.Retrofit.ApiClient;
import com.dornevo.EduTrax.Retrofit.ApiInterface;
import com.dornevo.EduTrax.Retrofit.SaveRadiusModelclass;
import com.preference.PowerPreference;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Objects;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Sends feedback: a required description and an optional screenshot, with the app, device, user
 * and latest location details as multipart parts.
 */
public class FeedbackActivity extends AppCompatActivity implements Listener {
    EditText desc;
    ImageView imageview;
    ImageButton add, cross;
    Button sendbtn, cancelbtn;
    Integer IMAGEPICK = 785, IMAGE = 77;
    Integer CAMERA_REQUEST = 876;
    Uri path = null;
    MultipartBody.Part body = null;
    SimpleArcDialog mDialog;
    /**
     * Set once in onCreate; used as the MediaStore title of a camera photo.
     */
    String timeStamp = "";

    EasyWayLocation easyWayLocation;
    String latitude, longitude, altitude;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
        setContentView(R.layout.activity_feedback);

        ActionBar actionBar = getSupportActionBar();
        actionBar.setHomeAsUpIndicator(R.drawable.bus_home_icon);
        actionBar.setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setElevation(0);

        timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
        sendbtn = findViewById(R.id.send);
        desc = findViewById(R.id.desc);
        imageview = findViewById(R.id.imageview);
        add = findViewById(R.id.add);
        cross = findViewById(R.id.cross);
        cancelbtn = findViewById(R.id.cancel);

        // Fixes arrive through currentLocation. Updates start in onResume and end in onPause.
        easyWayLocation = new EasyWayLocation(this, false, this);

        mDialog = new SimpleArcDialog(this);
        mDialog.setConfiguration(new ArcConfiguration(this));
        mDialog.setCanceledOnTouchOutside(false);
        mDialog.setCancelable(false);

        cross.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                imageloaded(false);
                imageview.setImageDrawable(null);
                path = null;
            }
        });

        cancelbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        sendbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String descriptionstr = desc.getText().toString().trim();
                if (descriptionstr.equals("")) {
                    Toast.makeText(FeedbackActivity.this, "Please Enter Descripton", Toast.LENGTH_SHORT).show();
                } else {
                    sendappi(descriptionstr);
                }
            }
        });

        add.setOnClickListener(v -> selectImage());
        imageview.setOnClickListener(v -> selectImage());
    }

    /**
     * A text part, or null (which Retrofit leaves out) when there is no value.
     */
    private RequestBody textPart(String value) {
        if (value == null) {
            return null;
        }
        return RequestBody.create(MediaType.parse("text/plain"), value);
    }

    private void sendappi(String message) {
        if (path != null) {
            // The content URI must resolve to a file path through the MediaStore DATA column.
            File file = new File(getRealPathFromURI(path));
            String mimeType = getContentResolver().getType(path);
            RequestBody requestFile = RequestBody.create(MediaType.parse(Objects.requireNonNull(mimeType)), file);
            body = MultipartBody.Part.createFormData("image", file.getName(), requestFile);
        } else {
            body = null;
        }

        String appVersion = null;
        try {
            appVersion = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        String appName = getApplicationInfo().loadLabel(getPackageManager()).toString();
        String location = (latitude != null && longitude != null) ? latitude + "," + longitude : null;
        String userName = (PowerPreference.getDefaultFile().getString("userfname") + " "
                + PowerPreference.getDefaultFile().getString("userlname")).trim();

        Log.d("TAG", "sendappi: feedback- " + appName + " " + appVersion + " " + Build.VERSION.RELEASE + " "
                + Build.MODEL + " " + location + " " + userName);

        mDialog.show();
        ApiClient.getApiClient(getApplicationContext()).create(ApiInterface.class)
                .postFeedBack(PowerPreference.getDefaultFile().getString("token"),
                        textPart(appName),
                        textPart(appVersion),
                        textPart("Android"),
                        textPart(Build.VERSION.RELEASE),
                        textPart(Build.MODEL),
                        textPart(message),
                        textPart(location),
                        textPart(latitude),
                        textPart(longitude),
                        textPart(altitude),
                        textPart(userName),
                        textPart(PowerPreference.getDefaultFile().getString("useremail")),
                        textPart(DateHelper.toServerDateString(new Date())),
                        body)
                .enqueue(new Callback<SaveRadiusModelclass>() {
                    @Override
                    public void onResponse(Call<SaveRadiusModelclass> call, Response<SaveRadiusModelclass> response) {
                        if (response.code() == 401 || response.code() == 403) {
                            ((NovoTraxApplication) getApplication()).tokenExpired();
                        }
                        SaveRadiusModelclass saveRadiusModelclass = response.body();
                        Log.d("TAG", "onResponse: postFeedBack status- " + new Gson().toJson(response.body()) + "   --code-" + response.code());
                        // A 200 answer with status false carries the reason in message; the form stays open
                        // for a retry. Only status true closes the screen.
                        if (response.code() == 200 && saveRadiusModelclass != null) {
                            Toast.makeText(FeedbackActivity.this, "" + saveRadiusModelclass.message, Toast.LENGTH_SHORT).show();
                            if (Boolean.TRUE.equals(saveRadiusModelclass.status)) {
                                finish();
                            }
                        } else {
                            Toast.makeText(FeedbackActivity.this, "Couldn't Work.. Please try again", Toast.LENGTH_SHORT).show();
                        }
                        mDialog.hide();
                    }

                    @Override
                    public void onFailure(Call<SaveRadiusModelclass> call, Throwable t) {
                        Log.d("TAG", "onFailure: postFeedBack " + t.getMessage());
                        mDialog.hide();
                    }
                });
    }

    @Override
    public void currentLocation(Location location) {
        altitude = String.valueOf(location.getAltitude());
        latitude = String.valueOf(location.getLatitude());
        longitude = String.valueOf(location.getLongitude());
    }

    @Override
    public void locationOn() { }

    @Override
    public void locationCancelled() { }

    @Override
    protected void onResume() {
        super.onResume();
        // Location updates run only while the screen is in the foreground.
        easyWayLocation.startLocation();
    }

    @Override
    protected void onPause() {
        super.onPause();
        easyWayLocation.endUpdates();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results for request code 5 belong to EasyWayLocation and are forwarded to it.
        if (requestCode == 5) easyWayLocation.onActivityResult(resultCode);

        Log.d("TAG", "onActivityResult: requestCode - " + requestCode);
        // Gallery pick: path keeps the picked content URI, which sendappi resolves to a file.
        if (requestCode == IMAGE && resultCode == RESULT_OK && data != null) {
            path = data.getData();
            Picasso.get().load(path).fit().centerInside().into(imageview);
            imageloaded(true);
        } else if (requestCode == CAMERA_REQUEST && resultCode == RESULT_OK && data != null) {
            // ACTION_IMAGE_CAPTURE without an output URI returns only a small bitmap in "data".
            Bitmap photo = (Bitmap) data.getExtras().get("data");
            imageview.setImageBitmap(photo);
            imageloaded(true);
            path = getImageUri(getApplicationContext(), photo);
        }
    }

    public Uri getImageUri(Context inContext, Bitmap inImage) {
        Bitmap OutImage = Bitmap.createScaledBitmap(inImage, 1000, 1000, true);
        // insertImage returns null if the insert fails, and Uri.parse then throws.
        String path = MediaStore.Images.Media.insertImage(inContext.getContentResolver(), OutImage, timeStamp, null);
        return Uri.parse(path);
    }

    private void showfilechooser() {
        Intent intent = new Intent(Intent.ACTION_PICK, android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        startActivityForResult(Intent.createChooser(intent, "Select Picture"), IMAGE);
    }

    /**
     * true hides the add button and shows the cross. INVISIBLE keeps the space reserved.
     */
    public void imageloaded(Boolean choose) {
        if (choose) {
            add.setVisibility(View.INVISIBLE);
            cross.setVisibility(View.VISIBLE);
        } else {
            add.setVisibility(View.VISIBLE);
            cross.setVisibility(View.INVISIBLE);
        }
    }

    private String getRealPathFromURI(Uri contentUri) {
        String[] proj = {MediaStore.Images.Media.DATA};
        CursorLoader loader = new CursorLoader(this, contentUri, proj, null, null, null);
        Cursor cursor = loader.loadInBackground();
        int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
        cursor.moveToFirst();
        String result = cursor.getString(column_index);
        cursor.close();
        return result;
    }

    private void selectImage() {
        final CharSequence[] options = {"Take Photo", "Choose Image from Gallery", "Cancel"};
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Add Photo!");
        builder.setItems(options, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int item) {
                if (options[item].equals("Take Photo")) {
                    dialog.dismiss();
                    // Without CAMERA this only asks for it; the user chooses again after granting.
                    if (ActivityCompat.checkSelfPermission(FeedbackActivity.this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                        ActivityCompat.requestPermissions(FeedbackActivity.this, new String[]{Manifest.permission.CAMERA}, 757);
                    } else {
                        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                        startActivityForResult(intent, CAMERA_REQUEST);
                    }
                } else if (options[item].equals("Choose Image from Gallery")) {
                    dialog.dismiss();
                    if (isReadStoragePermissionGranted()) {
                        showfilechooser();
                    }
                } else if (options[item].equals("Cancel")) {
                    dialog.dismiss();
                }
            }
        });
        builder.show();
    }

    /**
     * Returns false while the request is pending; the chooser then opens from
     * onRequestPermissionsResult once granted.
     */
    public boolean isReadStoragePermissionGranted() {
        if (Build.VERSION.SDK_INT >= 23) {
            if (checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                return true;
            } else {
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, IMAGEPICK);
                return false;
            }
        } else {
            return true;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == IMAGEPICK) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                showfilechooser();
            } else {
                Toast.makeText(this, "Permission Denied", Toast.LENGTH_SHORT).show();
            }
        }
    }
}
