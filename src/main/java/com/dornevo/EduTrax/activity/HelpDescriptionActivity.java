/*
 * Lets the user write a help message for one category, optionally attach a camera or gallery
 * photo, and post it with the latest device location as a multipart request. onCreate reads the
 * category heading and id from the launching intent, shows the title field only for the "Create
 * Issue" heading, and wires the buttons. Location updates run between onResume and onPause, and
 * currentLocation stores each fix in string fields that sendappi reads later. selectImage starts a
 * pick or capture, onActivityResult stores the resulting content URI in path, and sendappi
 * resolves that URI to a file part, enqueues the request and closes the screen when the server
 * answers 200.
 */
package com.dornevo.EduTrax.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.ContentValues;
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
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.core.app.ActivityCompat;
import androidx.loader.content.CursorLoader;

import com.example.easywaylocation.EasyWayLocation;
import com.example.easywaylocation.Listener;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.leo.simplearcloader.ArcConfiguration;
import com.leo.simplearcloader.SimpleArcDialog;
import com.dornevo.EduTrax.R;
import com.dornevo.EduTrax.Retrofit.ApiClient;
import com.dornevo.EduTrax.Retrofit.ApiInterface;
import com.dornevo.EduTrax.Retrofit.PostSendHelpModelclass;
import com.dornevo.EduTrax.Retrofit.PostUserImageModelclass;
import com.preference.PowerPreference;
import com.squareup.picasso.Picasso;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Objects;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class HelpDescriptionActivity extends AppCompatActivity implements Listener {
    String headingtxt;
    TextView descriptionTV;
    Button sendbtn;
    /**
     * Category id kept as text; "0" until the intent or the stored preference supplies another,
     * and sent as-is in the messageCategoryID part.
     */
    String descid="0";

    TextInputEditText desc,titleEdittext;
    ImageView imageview,add,cross;
    /**
     * IMAGE tags the gallery pick so onActivityResult can recognise its result; IMAGEPICK is the
     * code onRequestPermissionsResult checks.
     */
    Integer IMAGEPICK = 785,IMAGE = 77;
    /**
     * URI of the attached image, null when none; set in onActivityResult, cleared by the cross
     * button, and read by sendappi.
     */
    Uri path = null;
    Bitmap bitmapProfileImage;
    Integer CAMERA_REQUEST = 876;
    SimpleArcDialog mDialog;
    /**
     * Image part for the upload; sendappi resets it before each send so a part built for an
     * earlier attempt is never reused.
     */
    MultipartBody.Part body = null;
    Button cancelbtn;
    TextInputLayout filledTextFiel2d;
    /**
     * Set once in onCreate from the yyyyMMdd_HHmmss pattern and reused to name the saved camera
     * file and its MediaStore title, so every photo taken during one visit shares it.
     */
    String timeStamp= "";

    EasyWayLocation easyWayLocation;
    /**
     * All three stay null until the first location fix arrives.
     */
    String latitude,longitude,altitude;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
        setContentView(R.layout.activity_help_description);

        ActionBar actionBar = getSupportActionBar();
        actionBar.setHomeAsUpIndicator(R.drawable.bus_home_icon);
        actionBar.setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setElevation(0);

        timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
        descriptionTV = findViewById(R.id.descriptionTV);
        sendbtn = findViewById(R.id.send);
        desc = findViewById(R.id.desc);
        imageview = findViewById(R.id.imageview);
        add = findViewById(R.id.add);
        cross = findViewById(R.id.cross);
        cancelbtn = findViewById(R.id.cancel);

        titleEdittext = findViewById(R.id.titleEdittext);
        filledTextFiel2d = findViewById(R.id.filledTextFiel2d);

        // This activity is passed as the Listener, so fixes arrive in currentLocation.
        easyWayLocation = new EasyWayLocation(this, false, this);

        mDialog = new SimpleArcDialog(this);
        mDialog.setConfiguration(new ArcConfiguration(this));
        // The progress dialog cannot be dismissed by the user; only the request callbacks close
        // it.
        mDialog.setCanceledOnTouchOutside(false);
        mDialog.setCancelable(false);

        Intent intent = getIntent();
        if (intent != null) {
            headingtxt = intent.getStringExtra("value");
            // getIntExtra returns 0 when "int" is missing, which makes descid "0".
            descid = String.valueOf(intent.getIntExtra("int", 0));

            // With no id and the "Create Issue" heading, the id falls back to the "issueiddd"
            // preference; the literal comes first in equals, so a null heading is tolerated.
            if(descid.equals("0") && "Create Issue".equals(headingtxt)){
                descid = String.valueOf(PowerPreference.getDefaultFile().getInt("issueiddd"));
            }
            Log.d("Location_Sample_Logs", "onCreate:descidww "+descid+"---"+headingtxt);
            descriptionTV.setText(headingtxt);

            // A null heading makes equals throw NullPointerException, which is caught so the title
            // field is shown in that case as well.
            try{ if (headingtxt.equals("Create Issue")){
                filledTextFiel2d.setVisibility(View.VISIBLE);
            }else{
                filledTextFiel2d.setVisibility(View.GONE);
            }}catch (NullPointerException ne){
                filledTextFiel2d.setVisibility(View.VISIBLE);
            }


        }

        // Clearing path is what drops the attachment from the next send; the decoded bitmap field
        // is left untouched.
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
                String titleStr = titleEdittext.getText().toString().trim();

                // The title is required only under the "Create Issue" heading, and the description
                // is always required; both are trimmed first, so whitespace-only input counts as
                // empty.
                if(headingtxt.equals("Create Issue") && titleStr.equals("")){
                    Toast.makeText(HelpDescriptionActivity.this, "Please Enter Title", Toast.LENGTH_SHORT).show();
                }else if(descriptionstr.equals("")){
                    Toast.makeText(HelpDescriptionActivity.this, "Please Enter Descripton", Toast.LENGTH_SHORT).show();
                }else{
                    sendappi(descriptionstr,titleStr);
                }
            }
        });

        add.setOnClickListener(v -> selectImage());

        imageview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectImage();
            }
        });

    }

    /**
     * Sends the message as multipart parts with the stored token and shows the blocking dialog
     * until a callback runs; a send that cannot resolve its image returns before any request is
     * made.
     */
    private void sendappi(String message,String title) {
        JsonObject sendhelpmodelclass = new JsonObject();

        if(headingtxt.equals("Create Issue")) {
            sendhelpmodelclass.addProperty("MsgTitle", title);
        }
        sendhelpmodelclass.addProperty("msgText", message);

        try{sendhelpmodelclass.addProperty("messageCategoryID", Integer.parseInt(descid));}catch (NumberFormatException ne){}
        catch (NullPointerException ne){}
        sendhelpmodelclass.addProperty("toLongitude", latitude);
        sendhelpmodelclass.addProperty("toLatitude", longitude);
        sendhelpmodelclass.addProperty("toAltitude", altitude);


        // When no image is attached, body stays null, and Retrofit leaves null @Part arguments out
        // of the multipart request.
        body = null;
        if (path!=null) {
            String realPath = getRealPathFromURI(path);
            // A URI that yields no row or no DATA column aborts the send with a toast, before the
            // dialog is shown.
            if (realPath == null) {
                Toast.makeText(HelpDescriptionActivity.this, "Couldn't Work.. Please try again", Toast.LENGTH_SHORT).show();
                return;
            }
            File file = new File(realPath);
            Log.d("Location_Sample_Logs", "sendappi: filw-"+file);
            String mimeType = getContentResolver().getType(path);
            // requireNonNull throws if the content resolver reports no MIME type for the URI.
            RequestBody requestFile = RequestBody.create(MediaType.parse(Objects.requireNonNull(mimeType)), file);
            body = MultipartBody.Part.createFormData("file", file.getName(), requestFile);
        }

        MultipartBody.Part titlebody = null,descriptionbody,messageCategoryID,longitudeH = null,latitudeH = null,altitudeH = null;

        // A null value makes createFormData throw NullPointerException; catching it leaves
        // titlebody null, so the title field is simply omitted.
        try{titlebody = MultipartBody.Part.createFormData("MsgTitle", title); } catch (NullPointerException ne){}

        descriptionbody = MultipartBody.Part.createFormData("msgText", message);
        // descid is sent as text, for example "0" when the intent carried no id.
        messageCategoryID = MultipartBody.Part.createFormData("messageCategoryID", descid);
        // Before the first location fix, all three values are null, so each catch leaves its part
        // null and the three location fields are omitted from the request.
        try{ longitudeH = MultipartBody.Part.createFormData("toLongitude", longitude); }catch (NullPointerException ne){}
        try{ latitudeH = MultipartBody.Part.createFormData("toLatitude", latitude); }catch (NullPointerException ne){}
        try{ altitudeH = MultipartBody.Part.createFormData("toAltitude", altitude); }catch (NullPointerException ne){}

        Log.d("Location_Sample_Logs", "sendappi: Data-"+
                body+" "+descid+" "+
                longitude+" "+latitude+" "+altitude+" "+message+" "+title);

        mDialog.show();
        // The arguments are positional against ApiInterface.postSendHelp, so their order here must
        // keep matching its parameter list.
        ApiClient.getApiClient(getApplicationContext()).create(ApiInterface.class)
                .postSendHelp(PowerPreference.getDefaultFile().getString("token"),body,messageCategoryID,
                        latitudeH,longitudeH,altitudeH,descriptionbody,titlebody)
                .enqueue(new Callback<PostSendHelpModelclass>() {
                    @SuppressLint("LongLogTag")
                    @Override
                    public void onResponse(@NonNull Call<PostSendHelpModelclass> call, @NonNull Response<PostSendHelpModelclass> response) {

                        // tokenExpired is called for 401 or 403, and execution continues into the
                        // non-200 branch below.
                        if (response.code() == 401 || response.code() == 403) {
                            ((NovoTraxApplication) getApplication()).tokenExpired();
                        }

                        PostSendHelpModelclass postSendHelpModelclass = response.body();

                        Log.d("TAG", "onResponse: postSendHelpModelclass status- " + new Gson().toJson(response.body()) + "   --code-" + response.code());

                        // Only exactly 200 counts as success: the server's message is shown and
                        // the screen closes; any other code keeps the form filled in for another
                        // attempt.
                        if(response.code() == 200){
                            Toast.makeText(HelpDescriptionActivity.this, ""+postSendHelpModelclass.message, Toast.LENGTH_SHORT).show();
                            finish();
                        }else{
                            Toast.makeText(HelpDescriptionActivity.this, "Couldn't Work.. Please try again", Toast.LENGTH_SHORT).show();
                        }
                        mDialog.dismiss();
                    }

                    @SuppressLint("LongLogTag")
                    @Override
                    public void onFailure(Call<PostSendHelpModelclass> call, Throwable t) {
                        Log.d("TAG", "onFailure:postSendHelp " + t.getMessage());
                        Toast.makeText(HelpDescriptionActivity.this, "Couldn't Work.. Please try again", Toast.LENGTH_SHORT).show();
                        // On failure the screen stays open with the entered text, so the user can
                        // tap send again.
                        mDialog.hide();
                    }
                });
    }

    @Override
    public void currentLocation(Location location) {

        // Each fix overwrites all three values, so a send uses whichever fix arrived last.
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
        // Started here and ended in onPause, so location updates run only while the screen is in
        // the foreground.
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
        // Results with request code 5 go to the location helper; the image branches below are
        // checked independently of it.
        if (requestCode == 5) easyWayLocation.onActivityResult(resultCode);

        Log.d("Location_Sample_Logs", "onActivityResult: requestCode - "+requestCode);
        // Gallery result: the picked content URI becomes the attachment; a failed bitmap decode is
        // only printed, and Picasso still loads the preview straight from the URI.
        if (requestCode == IMAGE && resultCode == RESULT_OK && data != null) {
            path = data.getData();

            try {
                bitmapProfileImage = MediaStore.Images.Media.getBitmap(getContentResolver(), path);

            } catch (IOException e) {
                e.printStackTrace();
            }

            Picasso.get().load(path).fit().centerInside().into(imageview);

            imageloaded(true);

            Log.d("path", "onActivityResult: path-" + path);
            Log.d("TAG", "uploadFile:getRealPathFromURI- "+getRealPathFromURI(path));

        } else if (requestCode == CAMERA_REQUEST && resultCode == RESULT_OK && data != null) {
            // Camera result: the "data" extra of ACTION_IMAGE_CAPTURE holds a small bitmap, which
            // is shown, written as a quality-100 JPEG to a file, and then inserted into
            // MediaStore.
            imageloaded(true);

            Bitmap photo = (Bitmap) data.getExtras().get("data");
            imageview.setImageBitmap(photo);
            File newName = new File(getApplicationContext().getFilesDir().getPath() + "FitnessGirl" + timeStamp + ".jpg");
            OutputStream fOut = null;
            try {
                fOut = new BufferedOutputStream(new FileOutputStream(newName));
            } catch (FileNotFoundException e) {
                Log.d("TAG", "onClick:FileNotFoundException- " + e.getMessage());
                e.printStackTrace();
            }
            photo.compress(Bitmap.CompressFormat.JPEG, 100, fOut);
            try {
                fOut.close();
            } catch (IOException e) {
                e.printStackTrace();
            }

            // path becomes the MediaStore URI of the inserted image, not the file written above,
            // so sendappi resolves it through the content resolver like a gallery pick.
            path = getImageUri(getApplicationContext(),photo);
            Log.d("Location_Sample_Logs", "onActivityResult: pathURI- "+path);
        }
    }

    public Uri getImageUri(Context inContext, Bitmap inImage) {
        // insertImage stores the bitmap with timeStamp as its title and returns the new row's URI
        // as a string.
        String path = MediaStore.Images.Media.insertImage(inContext.getContentResolver(), inImage, timeStamp, null);
        return Uri.parse(path);
    }

    /**
     * The pick is wrapped in a chooser, and its result returns under the IMAGE request code.
     */
    private void showfilechooser() {
        Intent intent = new Intent(Intent.ACTION_PICK, android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        startActivityForResult(Intent.createChooser(intent, "Select Picture"), IMAGE);
    }
    /**
     * true swaps the add icon for the cross, false swaps back; INVISIBLE keeps each icon's layout
     * space, so the views do not shift.
     */
    public void imageloaded(Boolean choose){
        if (choose){
            add.setVisibility(View.INVISIBLE);
            cross.setVisibility(View.VISIBLE);

        }else {
            add.setVisibility(View.VISIBLE);
            cross.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * loadInBackground runs synchronously on the calling thread here. Returns null unless the URI
     * gives at least one row with a DATA column.
     */
    private String getRealPathFromURI(Uri contentUri) {
        String[] proj = { MediaStore.Images.Media.DATA };
        CursorLoader loader = new CursorLoader(this, contentUri, proj, null, null, null);
        Cursor cursor = loader.loadInBackground();
        if (cursor == null) {
            return null;
        }
        int column_index = cursor.getColumnIndex(MediaStore.Images.Media.DATA);
        String result = null;
        if (column_index >= 0 && cursor.moveToFirst()) {
            result = cursor.getString(column_index);
        }
        // The cursor is closed on every path after the null check, whether or not a value was
        // found.
        cursor.close();
        return result;
    }

    /**
     * Posts only the image to postUserProfileImage with the stored token; the response is logged,
     * not applied, and the dialog is hidden on either outcome.
     */
    private void uploadFile(Uri fileUri) {
        Log.d("dataa", "uploadfile method " + fileUri);

        Log.d("TAG", "uploadFile:getRealPathFromURI- "+getRealPathFromURI(fileUri));

        File file = new File(getRealPathFromURI(fileUri));
        mDialog.show();
        // create RequestBody instance from file
        String mimeType = getContentResolver().getType(fileUri);
        RequestBody requestFile = RequestBody.create(MediaType.parse(Objects.requireNonNull(mimeType)), file);
        // MultipartBody.Part is used to send also the actual file name
        MultipartBody.Part body = MultipartBody.Part.createFormData("file", file.getName(), requestFile);

        ApiClient.getApiClient(getApplicationContext()).create(ApiInterface.class).postUserProfileImage(PowerPreference.getDefaultFile().getString("token"),
                body).enqueue(new Callback<PostUserImageModelclass>() {

            @SuppressLint("LongLogTag")
            @Override
            public void onResponse(@NonNull Call<PostUserImageModelclass> call, @NonNull Response<PostUserImageModelclass> response) {

                if (response.code() == 401 || response.code() == 403) {
                    ((NovoTraxApplication) getApplication()).tokenExpired();
                }

                PostUserImageModelclass postUserImageModelclass = response.body();

                Log.d("TAG", "onResponse: postUserImageModelclass status- " + new Gson().toJson(postUserImageModelclass) + "   --code-" + response.code());

            mDialog.hide();

            }
            @SuppressLint("LongLogTag")
            @Override
            public void onFailure(Call<PostUserImageModelclass> call, Throwable t) {
                Log.d("TAG", "onFailure:postUserProfileImage " + t.getMessage());
                Log.d("TAG", "onFailure:postUserProfileImage " + t.getMessage());
                mDialog.hide();

            }
        });
    }

    /**
     * The options are matched by their text, so the labels in the array and the comparisons below
     * must change together. If a permission is missing, it is requested and nothing opens; the
     * user has to pick the option again.
     */
    private void selectImage() {
        final CharSequence[] options = {"Take Photo", "Choose Image from Gallery", "Cancel"};
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Add Photo!");
        builder.setItems(options, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int item) {
                if (options[item].equals("Take Photo")) {
                    dialog.dismiss();

                    // Without CAMERA permission, the request is made and the capture intent is not
                    // started on this tap.
                    if (checkSelfPermission(Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                        requestPermissions(new String[]{Manifest.permission.CAMERA}, 757);
                    } else {
                        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                        startActivityForResult(intent, CAMERA_REQUEST);
                    }

                } else if (options[item].equals("Choose Image from Gallery")) {
                    dialog.dismiss();

                    // The chooser opens only when read permission is already granted; otherwise
                    // the helper requests it and returns false.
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
     * Looks up an image by file path in MediaStore and returns its content URI built from _ID, for
     * example id 42 gives EXTERNAL_CONTENT_URI followed by "/42"; if no row matches, inserts one
     * with that path, or returns null for an empty path.
     */
    public static Uri getImageContentUri(Context context, String imageFile) {
        Log.v("TAG", "getImageContentUri: "+imageFile);
        String filePath = imageFile;
        Cursor cursor = context.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new String[]{MediaStore.Images.Media._ID},
                MediaStore.Images.Media.DATA + "=? ", new String[]{filePath}, null);
        if (cursor != null && cursor.moveToFirst()) {
            int id = cursor.getInt(cursor.getColumnIndex(MediaStore.MediaColumns._ID));
            return Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, Integer.toString(id));
        } else {
            if (!imageFile.isEmpty()) {
                ContentValues values = new ContentValues();
                values.put(MediaStore.Images.Media.DATA, filePath);
                return context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            } else {
                return null;
            }
        }
    }

    /**
     * Returns true at once below API 23, where permissions are granted at install; otherwise, if
     * the permission is missing, it requests it with code 3 and returns false, and the answer
     * arrives later in onRequestPermissionsResult.
     */
    public boolean isReadStoragePermissionGranted() {
        if (Build.VERSION.SDK_INT >= 23) {
            if (checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                Log.v("Location_Sample_Logs", "Permission is granted1");
                return true;
            } else {

                Log.v("Location_Sample_Logs", "Permission is revoked1");
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, 3);
                return false;
            }
        } else { //permission is automatically granted on sdk<23 upon installation

            Log.v("Location_Sample_Logs", "Permission is granted1");
            return true;
        }
    }

    /**
     * Same pattern as the read check, for write access, using request code 2.
     */
    public boolean isWriteStoragePermissionGranted() {
        if (Build.VERSION.SDK_INT >= 23) {
            if (checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                Log.v("Location_Sample_Logs", "Permission is granted2");
                return true;
            } else {

                Log.v("Location_Sample_Logs", "Permission is revoked2");
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 2);
                return false;
            }
        } else { //permission is automatically granted on sdk<23 upon installation

            Log.v("Location_Sample_Logs", "Permission is granted2");
            return true;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Only results carrying the IMAGEPICK code are handled: a grant opens the gallery chooser,
        // and a denial or an empty result shows a toast.
        if (requestCode == IMAGEPICK) {

            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                showfilechooser();

            } else {
                Toast.makeText(this, "Permission Denied", Toast.LENGTH_SHORT).show();
            }
        }
    }

}
