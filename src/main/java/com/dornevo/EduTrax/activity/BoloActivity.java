/*
 * Lets the user write a text, optionally attach a photo or video, and send it to one of three
 * server endpoints: BOLO, Messaging or Send Email. The "value" intent extra picks the endpoint.
 * onCreate wires the views and, for the two recipient modes, fetches a transporter list into the
 * spinner. The spinner position then indexes that same list when a message is sent. The attachment
 * URI is shared state: onActivityResult sets it, the cross button clears it, and each send turns
 * it into a multipart file part. A location listener keeps the latest latitude, longitude and
 * altitude as strings for the form.
 */
package com.dornevo.EduTrax.activity;

import android.Manifest;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.location.Location;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.appcompat.widget.AppCompatButton;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.loader.content.CursorLoader;

import com.bumptech.glide.Glide;
import com.example.easywaylocation.EasyWayLocation;
import com.example.easywaylocation.Listener;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.google.gson.Gson;
import com.leo.simplearcloader.ArcConfiguration;
import com.leo.simplearcloader.SimpleArcDialog;
import com.dornevo.EduTrax.Helper.CommonUtilities;
import com.dornevo.EduTrax.R;
import com.dornevo.EduTrax.Retrofit.ApiClient;
import com.dornevo.EduTrax.Retrofit.ApiInterface;
import com.dornevo.EduTrax.Retrofit.GetTransporterOfSameCampusModelclass;
import com.dornevo.EduTrax.Retrofit.PostSendMsgBOLOModelclass;
import com.dornevo.EduTrax.Retrofit.PostUserImageModelclass;
import com.preference.PowerPreference;
import com.squareup.picasso.Picasso;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Implements Listener so the location helper created in onCreate reports fixes and location events
 * back to this activity.
 */
public class BoloActivity extends AppCompatActivity implements Listener {
    TextView descriptionTV;
    Button sendbtn;
    String heading;
    TextInputEditText desc;
    ImageView imageview;
    ImageButton add;
    ImageButton cross;
    /**
     * Request codes: 785 tags the storage permission request, while 77 and 57 tag the image and
     * video pickers whose results onActivityResult matches.
     */
    Integer IMAGEPICK = 785;
    Integer IMAGE = 77;
    Integer VIDEO = 57;

    /**
     * Attachment URI shared by the pickers, the camera branches and the three send methods; null
     * means no attachment.
     */
    Uri path = null;
    /**
     * Request codes for the photo and video capture intents, both compared against in
     * onActivityResult.
     */
    Integer CAMERA_REQUEST = 876;
    Integer VIDEO_CAMERA_REQUEST = 86;
    /**
     * Latest fix as decimal strings from String.valueOf; all three stay null until the first
     * location callback arrives.
     */
    String latitude, longitude, altitude;
    String descid;
    EasyWayLocation easyWayLocation;
    Spinner spinnerstudent;
    Bitmap bitmapProfileImage;
    SimpleArcDialog mDialog;
    AppCompatButton cancelbtn;
    /**
     * Transporter list from getSpinnerList, in the same order as the spinner entries, so a spinner
     * position is also an index here; null until a response body is stored.
     */
    ArrayList<GetTransporterOfSameCampusModelclass> getTransporterOfSameCampusModelclass;
    TextInputLayout spinnerLayout;
    /**
     * Spinner position chosen last; it starts at 0, which matches the first transporter in the
     * list.
     */
    int selectedmsgposition;
    TextInputEditText spinnerValET;

    /**
     * Multipart file part kept across sends; it is rebuilt from path whenever path is set, and the
     * cross button clears it together with path.
     */
    MultipartBody.Part body = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Forces the app's default night mode to light before the layout is inflated.
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
        setContentView(R.layout.activity_bolo);
        ActionBar actionBar = getSupportActionBar();
        actionBar.setHomeAsUpIndicator(R.drawable.bus_home_icon);
        actionBar.setDisplayHomeAsUpEnabled(true);

        getSupportActionBar().setElevation(0);

        sendbtn = findViewById(R.id.send);
        desc = findViewById(R.id.desc);



        imageview = findViewById(R.id.imageview);
        add = findViewById(R.id.add);
        cross = findViewById(R.id.cross);
        descriptionTV = findViewById(R.id.descriptionTV);

        // The helper is created here, but its updates start in onResume and stop in onPause.
        easyWayLocation = new EasyWayLocation(BoloActivity.this, false, this);

        cancelbtn = findViewById(R.id.cancel);
        spinnerstudent = findViewById(R.id.spinnerstudent);
        spinnerLayout = findViewById(R.id.spinnerLayout);
        spinnerValET = findViewById(R.id.spinnerValET);


        cancelbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });


        // One non-cancelable progress dialog is shared by the network calls; each callback hides
        // it on both success and failure.
        mDialog = new SimpleArcDialog(this);
        mDialog.setConfiguration(new ArcConfiguration(this));
        mDialog.setCanceledOnTouchOutside(false);
        mDialog.setCancelable(false);


        Intent intent = getIntent();
        if (intent != null) {
            // heading fixes the screen mode and is read again by the send button, so both switches
            // must use the same three strings.
            heading = intent.getStringExtra("value");
            descriptionTV.setText(heading);

            switch (heading){
                case "BOLO":
                    setTitle("BOLO");
                    spinnerLayout.setVisibility(View.GONE);
                    spinnerLayout.setVisibility(View.GONE);
                    break;
                case "Messaging":
                    setTitle("Messaging");
                    spinnerLayout.setVisibility(View.VISIBLE);
                    spinnerLayout.setVisibility(View.VISIBLE);
                    // The Boolean is passed straight to getTransporterOfSameCampus: false for
                    // Messaging, true for Send Email.
                    getSpinnerList(false);
                    break;
                case "Send Email":
                    setTitle("Send Email");
                    spinnerLayout.setVisibility(View.VISIBLE);
                    spinnerLayout.setVisibility(View.VISIBLE);
                    getSpinnerList(true);
                    break;
                    // Any other heading keeps the spinner layout's visibility as set in the layout
                    // file.
                    default:
                        break;
            }
        }


        cross.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Removing the attachment resets both path and body, so the next send posts no
                // file part.
                imageloaded(false);
                imageview.setImageDrawable(null);
                path = null;
                body = null;
            }
        });

        sendbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Whitespace-only text counts as empty and stops before any request is built.
                String msg = desc.getText().toString().trim();
                if (msg.equals("")) {
                    Toast.makeText(BoloActivity.this, "Please Enter Descripton", Toast.LENGTH_SHORT).show();
                    return;
                }
                // There is no default branch, so with any other heading the tap does nothing after
                // the empty check.
                switch (heading) {
                    case "BOLO":
                        apiBolo(msg);
                        break;
                    case "Messaging":
                        // The stored spinner position is passed as the index into the transporter
                        // list.
                        apiSendMessages(msg, selectedmsgposition);
                        break;

                    case "Send Email":
                        apiSendEmail(msg, selectedmsgposition);
                        break;
                }
            }
        });


        // The text field and its surrounding layout forward taps to the spinner, which opens its
        // dropdown.
        spinnerValET.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                spinnerstudent.performClick();
            }
        });

        spinnerLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                spinnerstudent.performClick();
            }
        });


        spinnerstudent.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view,
                                       int position, long id) {
                Object item = parent.getItemAtPosition(position);

                // Copies the chosen entry's text into the field and stores the position for the
                // next send.
                spinnerValET.setText(item.toString());
                Log.d("TAG", "onItemSelected: " + item);
                selectedmsgposition = position;


            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });


        add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                //permission check
                //Here we have to check the permission inorder to write in the external storages of the device
                if (ContextCompat.checkSelfPermission(getApplicationContext(), android.Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(getApplicationContext(), android.Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                    // A request is made on every tap while neither storage permission is granted.
                    // If either permission is held, the chooser opens.
                    //and finally ask for the permission
                    ActivityCompat.requestPermissions(BoloActivity.this, new String[]{android.Manifest.permission.WRITE_EXTERNAL_STORAGE, android.Manifest.permission.READ_EXTERNAL_STORAGE}, IMAGEPICK);
                } else {
                    Log.d("Else", "Else");
                    selectImage();
                }
            }
        });

    }

    /**
     * Builds the BOLO form from the optional file, the message text, the location parts and the
     * saved team id, then posts it with the stored token. Unlike the other two senders, it names
     * no recipient.
     */
    private void apiBolo(String msg) {


        if (path != null) {
            // attachmentFile prefers the media store path and falls back to a cache copy; if
            // neither works, the send stops with the retry toast before the dialog shows.
            File file = attachmentFile(path);
            if (file == null) {
                Toast.makeText(BoloActivity.this, "Couldn't Work.. Please try again", Toast.LENGTH_SHORT).show();
                return;
            }
            // The MIME type comes from the content resolver, for example image/jpeg for a picked
            // photo, and becomes the media type of the file part. When the resolver reports none,
            // requireNonNull stops the send with an exception.
            String extension = getContentResolver().getType(path);
            Objects.requireNonNull(extension);

            RequestBody reqfile = RequestBody.create(MediaType.parse(extension), file);
            body = MultipartBody.Part.createFormData("file", file.getName(), reqfile);
        }

        MultipartBody.Part msgText = MultipartBody.Part.createFormData("msgText", msg);

        String Altitude=altitude;
        MultipartBody.Part ToLatitude = null;
        MultipartBody.Part ToLongitude = null;
        MultipartBody.Part ToAltitude = null;
        // parts created before a missing value keep their value
        try {
            ToLongitude = MultipartBody.Part.createFormData("ToLongitude", longitude);
            ToLatitude = MultipartBody.Part.createFormData("ToLatitude", latitude);
            ToAltitude = MultipartBody.Part.createFormData("ToAltitude", Altitude);
        } catch (NullPointerException o) {
            ToAltitude = null;
        }


        MultipartBody.Part teamID = null;
        try {
            // The team id is read as an int from the default preference file and sent as its
            // decimal string.
            teamID = MultipartBody.Part.createFormData("TeamID", String.valueOf(PowerPreference.getDefaultFile().getInt("teamid")));
        } catch (NullPointerException p) {
            teamID = null;
        }

        // The dialog appears only after every part is built, so the early return above leaves it
        // hidden.
        mDialog.show();

        ApiInterface apiInterface = ApiClient.getApiClient(getApplicationContext()).create(ApiInterface.class);

        // The token goes first, then the parts in the order postSendMsgBOLO declares them.
        // Retrofit leaves out null parts, so with no attachment no file part is sent.
        Call<PostSendMsgBOLOModelclass> call = apiInterface.postSendMsgBOLO(PowerPreference.getDefaultFile().getString("token"), body, ToLatitude, ToLongitude, ToAltitude, msgText, teamID);

        call.enqueue(new Callback<PostSendMsgBOLOModelclass>() {
            @Override
            public void onResponse(Call<PostSendMsgBOLOModelclass> call, Response<PostSendMsgBOLOModelclass> response) {

                // A 401 or 403 reports the expired token to the application object and then also
                // falls through to the non-200 retry toast.
                if (response.code()==401||response.code()==403){
                    ((NovoTraxApplication)getApplication()).tokenExpired();
                }
                PostSendMsgBOLOModelclass postSendMsgBOLOModelclass = response.body();
                Log.d("TAG", "onResponse: postSendMsgBOLOModelclass status- " + new Gson().toJson(response.body()) + "   --code-" + response.code());

                if (response.code() == 200) {
                    // On 200 the server's message text is shown as the toast.
                    Toast.makeText(BoloActivity.this, "" + postSendMsgBOLOModelclass.message, Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(BoloActivity.this, "Couldn't Work.. Please try again", Toast.LENGTH_SHORT).show();
                }

                mDialog.hide();
            }

            @Override
            public void onFailure(Call<PostSendMsgBOLOModelclass> call, Throwable t) {
                Toast.makeText(BoloActivity.this, "Couldn't Work..", Toast.LENGTH_SHORT).show();
                mDialog.hide();
            }
        });





    }


    @Override
    public void currentLocation(Location location) {
        // All three strings are overwritten on every fix, so a send uses the most recent one
        // received.
        altitude = String.valueOf(location.getAltitude());
        latitude = String.valueOf(location.getLatitude());
        longitude = String.valueOf(location.getLongitude());
    }

    @Override
    public void locationCancelled() {

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Location updates run only while the activity is in the foreground.
        easyWayLocation.startLocation();
    }

    @Override
    protected void onPause() {
        super.onPause();
        easyWayLocation.endUpdates();
    }

    @Override
    public void locationOn() {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Results with request code 5 are forwarded to the location helper; the attachment
        // branches below are checked for every result regardless.
        if (requestCode == 5) {
            easyWayLocation.onActivityResult(resultCode);
        }

        Log.d("Location_Sample_Logs", "onActivityResult: requestCode - " + requestCode + "  resultCode- " + resultCode + " data-" + (data != null));

        // Each branch needs RESULT_OK and non-null data, so a cancelled picker leaves path and the
        // preview as they were.
        if (requestCode == IMAGE && resultCode == RESULT_OK && data != null) {
            path = data.getData();
            try {
                // A failed decode only prints the stack trace; the preview and path are still set.
                bitmapProfileImage = MediaStore.Images.Media.getBitmap(getContentResolver(), path);
            } catch (IOException e) {
                e.printStackTrace();
            }

            // fit with centerInside scales the picked image to the image view's bounds without
            // cropping it.
            Picasso.get()
                    .load(path)
                    .fit()
                    .centerInside()
                    .into(imageview);
            imageloaded(true);
            Log.d("path", "onActivityResult: path-" + path);
            Log.d("TAG", "uploadFile:getRealPathFromURI- " + getRealPathFromURI(path));


        } else if(requestCode == CAMERA_REQUEST && resultCode == RESULT_OK && data != null) {
            /** get image from camera and set in imageview*/
            imageloaded(true);
            // Capture without an output URI returns only a small thumbnail in the "data" extra,
            // and that bitmap is what gets saved and later sent.
            Bitmap photo = (Bitmap) data.getExtras().get("data");
            imageview.setImageBitmap(photo);

            //create a file to write bitmap data
            File f = new File(getApplicationContext().getFilesDir().getPath()+ "FitnessGirlcounter.jpg");
            OutputStream fOutputStream=null;
            try {
                fOutputStream = new BufferedOutputStream(new FileOutputStream(f));
            } catch (FileNotFoundException e) {
                Log.d("TAG", "onClick:FileNotFoundException- " + e.getMessage());
                e.printStackTrace();
            }
            // Writes the thumbnail as JPEG at quality 100, the highest the compress call accepts.
            photo.compress(Bitmap.CompressFormat.JPEG, 100, fOutputStream);
            try {
                fOutputStream.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
            // The saved file is turned into a media store content URI so the send methods can
            // treat it like a picked image.
            path = getImageContentUri(getApplicationContext(),f.getPath());
            Log.d("Location_Sample_Logs", "onActivityResult: path- " + path);

        } else if(requestCode == VIDEO_CAMERA_REQUEST && resultCode == RESULT_OK && data != null) {
            //get video data
            Uri videoUri = data.getData();
            // A recorded video's returned URI becomes the attachment directly, and Glide draws a
            // frame of it as the preview.
            path=videoUri;
            Log.d("Location_Sample_Logs", "onActivityResult: video- " + videoUri);
            imageloaded(true);
            //show video preview in imageview
            Glide.with(getApplicationContext()).load(videoUri).into(imageview);

        } else if(requestCode == VIDEO && resultCode == RESULT_OK && data != null) {
            //get video data video selected
            Uri videoUri = data.getData();
            path = videoUri;
            Log.d("Location_Sample_Logs", "onActivityResult: videoSelected - " + videoUri);
            imageloaded(true);
            //show video preview in imageview
            Glide.with(getApplicationContext()).load(videoUri).into(imageview);
            Log.d("path", "onActivityResult: path-" + path);
            Log.d("TAG", "uploadFile:getRealPathFromURI- " + getRealPathFromURI(path));

        }


    }

    private void showfilechooser() {
        // Opens an ACTION_PICK over external images inside a chooser; the result arrives in
        // onActivityResult under IMAGE.
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        startActivityForResult(Intent.createChooser(intent,
                "Select Picture"),
                IMAGE);

    }

    /**
     * Shows exactly one of the add and remove buttons; INVISIBLE keeps each button's space in the
     * layout.
     */
    public void imageloaded(Boolean image) {
        if (image) {
            add.setVisibility(View.INVISIBLE);
            cross.setVisibility(View.VISIBLE);
        } else {
            add.setVisibility(View.VISIBLE);
            cross.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Reads the DATA column of the first row for a content URI, or null when the cursor or that
     * column is missing. loadInBackground runs synchronously on the calling thread.
     */
    private String getRealPathFromURI(Uri contentUri) {
        String[] proj = {MediaStore.Images.Media.DATA};
        CursorLoader loader = new CursorLoader(BoloActivity.this, contentUri, proj, null, null, null);
        Cursor cursor = loader.loadInBackground();
        String result = null;
        if (cursor != null) {
            int column_index = cursor.getColumnIndex(MediaStore.Images.Media.DATA);
            if (column_index >= 0 && cursor.moveToFirst()) {
                result = cursor.getString(column_index);
            }
            cursor.close();
        }
        return result;
    }

    /** The attachment as a readable file: its DATA path, else a copy in the cache; null if unreadable. */
    private File attachmentFile(Uri uri) {
        String realPath = getRealPathFromURI(uri);
        if (realPath != null && new File(realPath).canRead()) {
            return new File(realPath);
        }
        try {
            return CommonUtilities.copyToCache(this, uri, "attachment");
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Builds a file from the URI's DATA path and posts it as the only part to postUserProfileImage
     * with the stored token; both callbacks only log the outcome and hide the dialog.
     */
    private void uploadFile(Uri fileUri) {

        Log.d("dataa", "uploadfile method " + fileUri);
        Log.d("TAG", "uploadFile:getRealPathFromURI- " + getRealPathFromURI(fileUri));
        File file = new File(getRealPathFromURI(fileUri));
        mDialog.show();

        String extension = getContentResolver().getType(fileUri);
        Objects.requireNonNull(extension);
        RequestBody reqfile = RequestBody.create(MediaType.parse(extension), file);
        MultipartBody.Part body = MultipartBody.Part.createFormData("file", file.getName(), reqfile);

        ApiInterface apiInterface = ApiClient.getApiClient(getApplicationContext()).create(ApiInterface.class);


        Call<PostUserImageModelclass> call = apiInterface.postUserProfileImage(PowerPreference.getDefaultFile().getString("token"), body);

        call.enqueue(new Callback<PostUserImageModelclass>() {
            @Override
            public void onResponse(Call<PostUserImageModelclass> call, Response<PostUserImageModelclass> response) {

                if (response.code()==401||response.code()==403){
                    ((NovoTraxApplication)getApplication()).tokenExpired();
                }
                PostUserImageModelclass postUserImageModelclass = response.body();
                Log.d("TAG", "onResponse: postUserImageModelclass status- " + new Gson().toJson(postUserImageModelclass) + "   --code-" + response.code());
                mDialog.hide();
            }

            @Override
            public void onFailure(Call<PostUserImageModelclass> call, Throwable t) {
                Log.d("TAG", "onFailure:postUserProfileImage " + t.getMessage());
                Log.d("TAG", "onFailure:postUserProfileImage " + t.getMessage());
                mDialog.hide();
            }
        });

    }

    /**
     * Menu choices are matched by their label text, so renaming an option requires changing the
     * matching equals check as well.
     */
    private void selectImage() {
        final CharSequence[] options = {"Take Photo", "Choose Image", "Record Video", "Choose Video","Cancel"};
        AlertDialog.Builder builder = new AlertDialog.Builder(BoloActivity.this);
        builder.setTitle("Add Images");
        builder.setItems(options, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int item) {
                if (options[item].equals("Take Photo")) {
                    dialog.dismiss();
                    // Without camera permission the tap only requests it under code 757 and does
                    // not launch the camera.
                    if (checkSelfPermission(Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                        requestPermissions(new String[]{Manifest.permission.CAMERA}, 757);
                    } else {
                        Intent takePicture = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                        startActivityForResult(takePicture, CAMERA_REQUEST);
                    }
                }
                else if (options[item].equals("Choose Image")) {

                    dialog.dismiss();
                    showfilechooser();

                }
                else if (options[item].equals("Choose Video")) {

                    dialog.dismiss();
                    showVideoSelecter();

                } else if (options[item].equals("Record Video")) {

                    dialog.dismiss();
                    showVideoRecorder();
                }
                else if (options[item].equals("Cancel")) {
                    dialog.dismiss();
                }

            }

        });
        builder.show();


    }

    /**
     * Same flow as showfilechooser but over external videos; the result is answered under VIDEO.
     */
    private void showVideoSelecter() {
        //create new intent and set for videos from picker
        Intent pick = new Intent(Intent.ACTION_PICK,android.provider.MediaStore.Video.Media.EXTERNAL_CONTENT_URI);
        //set title for selecter
        Intent chooserIntent = Intent.createChooser(pick, "Select Video");
        //start selecter activity
        startActivityForResult(chooserIntent, VIDEO);

    }

    /**
     * Finds the media store row whose DATA column equals absPath and returns its content URI, so
     * id 42 gives EXTERNAL_CONTENT_URI followed by /42. With no match, it inserts a row holding
     * only that path and returns the new URI. An empty path returns null.
     */
    public static Uri getImageContentUri(Context context, String absPath) {
        Log.v("TAG", "getImageContentUri: "+absPath);
        Cursor cursor = context.getContentResolver()
                .query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new String[]{
                                MediaStore.Images.Media._ID},
                        MediaStore.Images.Media.DATA + "=? ",
                        new String[]{absPath}, null);
        if (cursor != null && cursor.moveToFirst()) {
            int id = cursor.getInt(cursor
                    .getColumnIndex(MediaStore.MediaColumns._ID));
            cursor.close();
            return Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, Integer.toString(id));
        } else {
            if (cursor != null) {
                cursor.close();
            }
            if (!absPath.isEmpty()) {
                ContentValues values = new ContentValues();
                values.put(MediaStore.Images.Media.DATA, absPath);
                return context.getContentResolver().insert(
                        MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            } else {
                return null;
            }

        }
    }

    /**
     * Checks camera permission again because video capture is reached from its own menu entry.
     */
    private void showVideoRecorder() {
        if (checkSelfPermission(Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            requestPermissions(new String[]{Manifest.permission.CAMERA}, 757);
        } else {
            Intent takeVideo = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);
            startActivityForResult(takeVideo, VIDEO_CAMERA_REQUEST);
        }
    }

    /**
     * Loads transporters for the recipient spinner. On 200, their names fill the spinner in list
     * order, and the whole list is kept in the field for index lookups at send time.
     */
    private void getSpinnerList(Boolean val) {

        ApiInterface apiInterface = ApiClient.getApiClient(getApplicationContext()).create(ApiInterface.class);

        Call<ArrayList<GetTransporterOfSameCampusModelclass>> call = apiInterface.getTransporterOfSameCampus(PowerPreference.getDefaultFile().getString("token"), val);

        call.enqueue(new Callback<ArrayList<GetTransporterOfSameCampusModelclass>>() {
            @Override
            public void onResponse(Call<ArrayList<GetTransporterOfSameCampusModelclass>> call, Response<ArrayList<GetTransporterOfSameCampusModelclass>> response) {



                if (response.code()==401||response.code()==403){
                    ((NovoTraxApplication)getApplication()).tokenExpired();
                }

                // The field is replaced before the status check, so a non-200 response also
                // overwrites any earlier list.
                getTransporterOfSameCampusModelclass = response.body();
                Log.d("TAG", "onResponse: getTransporterOfSameCampusModelclass status- " + new Gson().toJson(response.body()) + "   --code-" + response.code());

                if (response.code() == 200) {
                    try {
                        // get(0) also acts as the empty check: an empty list throws
                        // IndexOutOfBoundsException, and the catch hides the recipient layout.
                        Toast.makeText(BoloActivity.this, "" + getTransporterOfSameCampusModelclass.get(0).transporter, Toast.LENGTH_SHORT).show();
                        Log.d("Location_Sample_Logs", "onResponse: Error " + getTransporterOfSameCampusModelclass);

                        List<Object> categories = new ArrayList<Object>();

                        for (int z = 0; z < getTransporterOfSameCampusModelclass.size(); z++) {
                            categories.add(getTransporterOfSameCampusModelclass.get(z).transporter);
                        }


                        spinnerstudent = (Spinner) findViewById(R.id.spinnerstudent);
                        // Entries are the transporter values in list order, shown through their
                        // toString in the custom item layout.
                        ArrayAdapter<Object> dataAdapter = new ArrayAdapter<Object>(getApplicationContext(), R.layout.simple_spinner_item_1, categories);

                        spinnerstudent.setAdapter(dataAdapter);

                    }catch (IndexOutOfBoundsException i){
                        spinnerLayout.setVisibility(View.GONE);
                        spinnerLayout.setVisibility(View.GONE);
                    }

                } else {
                    Toast.makeText(BoloActivity.this, "Couldn't Work.. Please try again", Toast.LENGTH_SHORT).show();
                }

                mDialog.hide();
            }

            @Override
            public void onFailure(Call<ArrayList<GetTransporterOfSameCampusModelclass>> call, Throwable t) {
                Toast.makeText(getApplicationContext(), "Error" + t, Toast.LENGTH_SHORT).show();
                Log.d("Location_Sample_Logs", "onFailure: Error  " + t);
                mDialog.hide();
            }
        });

    }



    /**
     * Builds the email form and posts it to postSendEmail. The form holds the optional file, the
     * text, the recipient transporter id, receiver team 0, the sender and form team ids from
     * preferences, and the location parts. Unlike apiSendMessages, it still sends when the
     * recipient cannot be resolved.
     */
    private void apiSendEmail(String msg, int pos) {

        if (path != null) {
            File file = attachmentFile(path);
            if (file == null) {
                Toast.makeText(BoloActivity.this, "Couldn't Work.. Please try again", Toast.LENGTH_SHORT).show();
                return;
            }
            String extension = getContentResolver().getType(path);
            Objects.requireNonNull(extension);
            RequestBody reqfile = RequestBody.create(MediaType.parse(extension), file);
            body = MultipartBody.Part.createFormData("file", file.getName(), reqfile);
        }

        MultipartBody.Part msgText = MultipartBody.Part.createFormData("msgText", msg);

        String Altitude=altitude;
        MultipartBody.Part mReceiverTransporterID = null,mReceiverTeamID,mSenderTeamID,Lat = null,Lng = null,Altitudee = null;
        try {
            // A position past the end of the list sends the message without a
            // ReceiverTransporterID part. A list that never loaded is null, which likewise leaves
            // the part out.
            mReceiverTransporterID = MultipartBody.Part.createFormData("ReceiverTransporterID",getTransporterOfSameCampusModelclass.get(pos).transporterID.toString());
        }catch (IndexOutOfBoundsException | NullPointerException p){
            mReceiverTransporterID=null;
        }
        try {
            // ReceiverTeamID is always sent as the string 0.
            mReceiverTeamID = MultipartBody.Part.createFormData("ReceiverTeamID",String.valueOf(0));
        }catch (IndexOutOfBoundsException p){
            mReceiverTeamID=null;
        }
        try {
            // SenderTeamID and the TeamID part below both carry the same preference value.
            mSenderTeamID = MultipartBody.Part.createFormData("SenderTeamID",String.valueOf(PowerPreference.getDefaultFile().getInt("teamid")));
        }catch (IndexOutOfBoundsException p){
            mSenderTeamID=null;
        }
        // parts created before a missing value keep their value
        try {
            Lng = MultipartBody.Part.createFormData("Long", longitude);
            Lat = MultipartBody.Part.createFormData("Lat", latitude);
            Altitudee = MultipartBody.Part.createFormData("Altitude",Altitude);
        }catch (NullPointerException p){
            Altitudee=null;
        }
        MultipartBody.Part mTeamID = null;
        try {
            mTeamID = MultipartBody.Part.createFormData("TeamID",String.valueOf(PowerPreference.getDefaultFile().getInt("teamid")));
        }catch (NullPointerException p){
            mTeamID=null;
        }

        mDialog.show();

        ApiInterface apiInterface = ApiClient.getApiClient(getApplicationContext()).create(ApiInterface.class);

        // Parts are passed by position, so this order must match the parameter order of
        // postSendEmail.
        Call<PostSendMsgBOLOModelclass> call = apiInterface.postSendEmail(PowerPreference.getDefaultFile().getString("token"), body,Lat,Lng, Altitudee, msgText, mTeamID, mReceiverTransporterID, mReceiverTeamID, mSenderTeamID );

        call.enqueue(new Callback<PostSendMsgBOLOModelclass>() {
            @Override
            public void onResponse(Call<PostSendMsgBOLOModelclass> call, Response<PostSendMsgBOLOModelclass> response) {

                if (response.code()==401||response.code()==403){
                    ((NovoTraxApplication)getApplication()).tokenExpired();
                }

                PostSendMsgBOLOModelclass postSendMsgBOLOModelclass = response.body();
                Log.d("TAG", "onResponse: postSendMsgBOLOModelclass status- " + new Gson().toJson(response.body()) + "   --code-" + response.code());

                if (response.code() == 200) {
                    Toast.makeText(BoloActivity.this, "" + postSendMsgBOLOModelclass.message, Toast.LENGTH_SHORT).show();

                } else {
                    Toast.makeText(BoloActivity.this, "Couldn't Work.. Please try again", Toast.LENGTH_SHORT).show();

                }

                mDialog.hide();
            }

            @Override
            public void onFailure(Call<PostSendMsgBOLOModelclass> call, Throwable t) {
                // A failure shows two toasts: the throwable's text first, then a fixed message.
                Toast.makeText(getApplicationContext(), "Error" + t, Toast.LENGTH_SHORT).show();
                Toast.makeText(BoloActivity.this, "Couldn't Work", Toast.LENGTH_SHORT).show();

                mDialog.hide();
            }
        });

    }



    /**
     * Builds the same form as apiSendEmail and posts it to postSendMsg, but here a resolvable
     * recipient is required.
     */
    private void apiSendMessages(String msg, int pos) {

        if (path != null) {
            File file = attachmentFile(path);
            if (file == null) {
                Toast.makeText(BoloActivity.this, "Couldn't Work.. Please try again", Toast.LENGTH_SHORT).show();
                return;
            }
            String extension = getContentResolver().getType(path);
            Objects.requireNonNull(extension);
            RequestBody reqfile = RequestBody.create(MediaType.parse(extension), file);
            body = MultipartBody.Part.createFormData("file", file.getName(), reqfile);
        }

        MultipartBody.Part msgText = MultipartBody.Part.createFormData("msgText", msg);

        // Needs the transporter list loaded and pos inside it. Otherwise the send stops with the
        // retry toast.
        MultipartBody.Part mReceiverTransporterID;
        try {
            mReceiverTransporterID = MultipartBody.Part.createFormData("ReceiverTransporterID",getTransporterOfSameCampusModelclass.get(pos).transporterID.toString());
        } catch (IndexOutOfBoundsException | NullPointerException p) {
            Toast.makeText(BoloActivity.this, "Couldn't Work.. Please try again", Toast.LENGTH_SHORT).show();
            return;
        }
        // These two parts are built without try blocks, unlike in apiSendEmail; the receiver team
        // is again fixed at 0.
        MultipartBody.Part mReceiverTeamID = MultipartBody.Part.createFormData("ReceiverTeamID",String.valueOf(0));
        MultipartBody.Part mSenderTeamID = MultipartBody.Part.createFormData("SenderTeamID",String.valueOf(PowerPreference.getDefaultFile().getInt("teamid")));
        MultipartBody.Part Lat = null,Lng = null;
        String Altitude=altitude;
        MultipartBody.Part Altitudee = null;
        // parts created before a missing value keep their value
        try {
            Lng = MultipartBody.Part.createFormData("Long", longitude);
            Lat = MultipartBody.Part.createFormData("Lat", latitude);
            Altitudee= MultipartBody.Part.createFormData("Altitude",Altitude);
        }catch (NullPointerException p){
            Altitudee=null;
        }
        MultipartBody.Part mTeamID = null;
        try {
            mTeamID=MultipartBody.Part.createFormData("TeamID", String.valueOf(PowerPreference.getDefaultFile().getInt("teamid")));
        }
        catch (NullPointerException p){
            mTeamID=null;
        }

        mDialog.show();

        ApiInterface apiInterface = ApiClient.getApiClient(getApplicationContext()).create(ApiInterface.class);

        // Parts are passed by position and must follow the parameter order of postSendMsg.
        Call<PostSendMsgBOLOModelclass> call = apiInterface.postSendMsg(PowerPreference.getDefaultFile().getString("token"), body,Lat,Lng, Altitudee, msgText, mTeamID, mReceiverTransporterID, mReceiverTeamID, mSenderTeamID );

        call.enqueue(new Callback<PostSendMsgBOLOModelclass>() {
            @Override
            public void onResponse(Call<PostSendMsgBOLOModelclass> call, Response<PostSendMsgBOLOModelclass> response) {

                if (response.code()==401||response.code()==403){
                    ((NovoTraxApplication)getApplication()).tokenExpired();
                }

                PostSendMsgBOLOModelclass postSendMsgBOLOModelclass = response.body();
                Log.d("TAG", "onResponse: postSendMsgBOLOModelclass status- " + new Gson().toJson(response.body()) + "   --code-" + response.code());

                if (response.code() == 200) {
                    Toast.makeText(BoloActivity.this, "" + postSendMsgBOLOModelclass.message, Toast.LENGTH_SHORT).show();

                } else {
                    Toast.makeText(BoloActivity.this, "Couldn't Work.. Please try again", Toast.LENGTH_SHORT).show();

                }

                mDialog.hide();
            }

            @Override
            public void onFailure(Call<PostSendMsgBOLOModelclass> call, Throwable t) {

                Toast.makeText(getApplicationContext(), "Error" + t, Toast.LENGTH_SHORT).show();
                Toast.makeText(BoloActivity.this, "Couldn't Work.", Toast.LENGTH_SHORT).show();
                mDialog.hide();
            }
        });

    }

}
