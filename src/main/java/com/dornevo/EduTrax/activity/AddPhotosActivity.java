/*
 * Lets the user attach one picture, from the gallery or the camera, write a description and post
 * both for the student whose id arrives in the launching intent. Tapping add checks storage
 * permission, opens selectImage's chooser and starts another activity for a result.
 * onActivityResult stores the result in path and bitmapProfileImage and swaps the add and cross
 * buttons through imageloaded. The send button checks both inputs, then apiBolo encodes the bitmap
 * as Base64 JPEG form parts and enqueues a Retrofit call behind a blocking progress dialog. The
 * remaining helpers cover video picking and recording, resolving a file path from a content URI,
 * and the reverse lookup.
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
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.RequiresApi;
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
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.leo.simplearcloader.ArcConfiguration;
import com.leo.simplearcloader.SimpleArcDialog;
import com.dornevo.EduTrax.R;
import com.dornevo.EduTrax.Retrofit.ApiClient;
import com.dornevo.EduTrax.Retrofit.ApiInterface;
import com.dornevo.EduTrax.Retrofit.PostUserImageModelclass;
import com.dornevo.EduTrax.Retrofit.StatusModelclass;
import com.preference.PowerPreference;
import com.squareup.picasso.Picasso;

import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.Objects;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Screen state lives in instance fields that the click listeners and onActivityResult share, so
 * the picked image survives between the pick and the later send tap.
 */
public class AddPhotosActivity extends AppCompatActivity {
    /**
     * Request codes passed to startActivityForResult or requestPermissions; onActivityResult tells
     * results apart by comparing against them, so each must stay distinct from the others.
     */
    Integer IMAGEPICK = 785;
    Integer IMAGE = 77;
    Integer VIDEO = 57;
    /**
     * URI of the latest picked or captured media; the cross button resets it to null.
     */
    Uri path = null;
    /**
     * The bitmap that apiBolo encodes and sends; the send button refuses to post while it is null.
     */
    Bitmap bitmapProfileImage = null;
    Integer CAMERA_REQUEST = 876;
    Integer VIDEO_CAMERA_REQUEST = 86;
    AppCompatButton cancelbtn;
    Button sendbtn;
    TextInputEditText desc;
    ImageView imageview;
    ImageButton add, cross;
    TextView descriptionTV;
    String descid,id;
    TextInputLayout spinnerLayout;
    MultipartBody.Part body = null;
    TextInputEditText spinnerValET;
    SimpleArcDialog mDialog;
    int selectedmsgposition;
    EasyWayLocation easyWayLocation;
    String latitude, longitude, altitude, heading;
    @SuppressLint("CutPasteId")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Forces light mode before the layout inflates, so the screen renders with day resources
        // whatever the system setting is.
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
        setContentView(R.layout.activity_add_photos);
        ActionBar actionBar = getSupportActionBar();
        actionBar.setHomeAsUpIndicator(R.drawable.bus_home_icon);
        actionBar.setDisplayHomeAsUpEnabled(true);
        sendbtn = findViewById(R.id.send);
        desc = findViewById(R.id.desc);
        imageview = findViewById(R.id.imageview);
        add = findViewById(R.id.add);
        cross = findViewById(R.id.cross);
        descriptionTV = findViewById(R.id.descriptionTV);
        cancelbtn = findViewById(R.id.cancel);
        spinnerLayout = findViewById(R.id.spinnerLayout);
        spinnerValET = findViewById(R.id.spinnerValET);
        // Becomes the StudentID form field in apiBolo.
        id = getIntent().getStringExtra("id");
        getSupportActionBar().setElevation(0);
        cancelbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        // The progress dialog cannot be cancelled by a back press or an outside touch, so it stays
        // up until a network callback closes it.
        mDialog = new SimpleArcDialog(this);
        mDialog.setConfiguration(new ArcConfiguration(this));
        mDialog.setCanceledOnTouchOutside(false);
        mDialog.setCancelable(false);
        cross.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clears the shown picture and both stored values, which puts the screen back in
                // its no-image state and makes the send check fail until a new image is chosen.
                imageloaded(false);
                imageview.setImageDrawable(null);
                path = null;
                bitmapProfileImage = null;
            }
        });
        sendbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Trimmed, so a description of only spaces counts as empty.
                String Description = desc.getText().toString().trim();

                // The image is checked before the description, so with both missing only the image
                // message is shown.
                if (bitmapProfileImage == null) {
                    Toast.makeText(AddPhotosActivity.this, R.string.Please_select_Image, Toast.LENGTH_SHORT).show();
                } else if (Description.equals("")) {
                    Toast.makeText(AddPhotosActivity.this, R.string.Please_Enter_Descripton, Toast.LENGTH_SHORT).show();
                } else {
                    apiBolo(Description);
                }
            }
        });

        add.setOnClickListener(new View.OnClickListener() {
            @RequiresApi(api = Build.VERSION_CODES.M)
            @Override
            public void onClick(View v) {
                // Either storage permission on its own is enough to open the chooser; only when
                // neither is granted are both requested, under the IMAGEPICK code.
                if ((ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
                        || (ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED))) {
                    Log.d("Else", "Else");
                    selectImage();
                } else {
                    ActivityCompat.requestPermissions(AddPhotosActivity.this,
                            new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                    Manifest.permission.READ_EXTERNAL_STORAGE},
                            IMAGEPICK);
                }
            }


        });


    }

    //studentid is id
    private void apiBolo(String Description) {

        // Sets the image view from the bitmap that is about to be encoded, so the view shows
        // exactly what gets uploaded.
        imageview.setImageBitmap(bitmapProfileImage);
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        // Quality 100 keeps the most detail and gives the largest bytes; the Base64 step then
        // grows that size by a third.
        bitmapProfileImage.compress(Bitmap.CompressFormat.JPEG, 100, stream);
        byte[] byteArray = stream.toByteArray();
        // Base64 turns every 3 bytes into 4 characters, so a 30,000-byte JPEG becomes 40,000
        // characters; DEFAULT also inserts a line break every 76 characters.
        String encodedImage = Base64.encodeToString(byteArray, Base64.DEFAULT);
        MultipartBody.Part fileBody = MultipartBody.Part.createFormData("File", encodedImage);

        // The FileName part carries the description text, not a file name.
        MultipartBody.Part FileNameOn = MultipartBody.Part.createFormData("FileName", Description);

        MultipartBody.Part fileType = null;
        MultipartBody.Part descriped = null;
        MultipartBody.Part StudentID = null;
        // These three parts are built inside the try; if it exits early, the parts not yet built
        // stay null and are passed to the call as they are.
        try {
            fileType = MultipartBody.Part.createFormData("FileType", "Image");
            descriped = MultipartBody.Part.createFormData("FileDescription", Description);
            StudentID = MultipartBody.Part.createFormData("StudentID", id);
        } catch (NullPointerException e) {
        }
        //use createFormData to post mulitpart data

        JsonObject jsonObject = new JsonObject();

        // Holds the same values as the form parts and is only written to the debug log below.
        jsonObject.addProperty("File", encodedImage);
        jsonObject.addProperty("FileType", "Image");
        jsonObject.addProperty("FileDescription", Description);
        jsonObject.addProperty("StudentID", id);
        //for cases where we can send imageFile and string together we can use multipart data to post data

        Log.d("TAG", "apiBolo:jsonObject " + jsonObject.toString());
                // Shown before the call is queued; onResponse dismisses it and onFailure hides it.
                mDialog.show();
        // The token is read from the default PowerPreference file on every call.
        Call<StatusModelclass> studentPhotoes = ApiClient.getApiClient(getApplicationContext()).create(ApiInterface.class).postStudentPhotoes(PowerPreference.getDefaultFile().getString("token"),fileBody, FileNameOn, descriped, StudentID, fileType);
        studentPhotoes.enqueue(new Callback<StatusModelclass>() {
            @Override
            public void onResponse(Call<StatusModelclass> call, Response<StatusModelclass> response) {
                // On a 401 or 403 the application object's tokenExpired runs, and the method then
                // carries on to the code check below.
                if (response.code() == 401 || response.code() == 403) {
                    NovoTraxApplication novoTraxApplication = (NovoTraxApplication) AddPhotosActivity.this.getApplication();
                    novoTraxApplication.tokenExpired();
                }
                StatusModelclass statusModelclass = response.body();
                Log.d("TAG", "onResponse: StatusModelclass status- " + (new Gson().toJson(response.body())) + "   --code-" + response.code());
                // Only a 200 shows the server's status text and closes the screen; every other
                // code leaves the screen open for another try.
                if (response.code()==200){
                    Toast.makeText(AddPhotosActivity.this, "" + statusModelclass.status, Toast.LENGTH_SHORT).show();
                    finish();
                }else{
                    Toast.makeText(AddPhotosActivity.this, "Couldn't Work.. Please try again", Toast.LENGTH_SHORT).show();

                }
                // Closes the dialog for every response code; on a 200, finish has already been
                // called just above.
                mDialog.dismiss();
            }

            @Override
            public void onFailure(Call<StatusModelclass> call, Throwable t) {
                Toast.makeText(AddPhotosActivity.this, "Couldn't Work..", Toast.LENGTH_SHORT).show();
                mDialog.hide();
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results for request code 5 go to the location helper first, then fall through to the
        // checks below.
        if (requestCode == 5) {
            easyWayLocation.onActivityResult(resultCode);
        }
        Log.d("TAG", "onActivityResult: requestCode - " + requestCode + "  resultCode- " + resultCode + " data-" + String.valueOf(data != null));
        // Each branch needs RESULT_OK and non-null data, so a cancelled picker or camera leaves
        // the current image and buttons unchanged.
        if (requestCode == IMAGE && resultCode == RESULT_OK && data != null) {
            path = data.getData();
            try {
                // Loads the full-size picture from the content resolver; if that throws, the
                // method returns before any UI change, so the add button stays visible.
                bitmapProfileImage = MediaStore.Images.Media.getBitmap(getContentResolver(), path);
            } catch (IOException e) {
                e.printStackTrace();
                return;
            }
            // Picasso only scales the picture for display; the upload uses the full bitmap loaded
            // above.
            Picasso.get().load(path).fit().centerInside().into(imageview);
            imageloaded(true);
            Log.d("path", "onActivityResult: path-" + path);
            Log.d("TAG", "uploadFile:getRealPathFromURI- " + getRealPathFromURI(path));
        } else if (requestCode == CAMERA_REQUEST && resultCode == RESULT_OK && data != null) {
            imageloaded(true);
            // A capture intent with no output URI returns only a small thumbnail in the "data"
            // extra, and that thumbnail is what apiBolo later sends.
            bitmapProfileImage = (Bitmap) data.getExtras().get("data");
            imageview.setImageBitmap(bitmapProfileImage);
            // The file name is fixed, so each new capture overwrites the previous one in the app's
            // private files directory.
            File file = new File(getApplicationContext().getFilesDir().getPath() + "/FitnessGirlcounter" + ".jpg");
            OutputStream outStream = null;
            try {
                outStream = new BufferedOutputStream(new FileOutputStream(file));
            } catch (FileNotFoundException e) {
                Log.d("TAG", "onClick:FileNotFoundException- " + e.getMessage());
                e.printStackTrace();
            }
            // Writes the thumbnail into that file as a JPEG at quality 100.
            bitmapProfileImage.compress(Bitmap.CompressFormat.JPEG, 100, outStream);
            try {
                outStream.close();
            } catch (IOException e) {
                e.printStackTrace();


            }
            // Gives the saved file a URI, so path is set after taking a photo as after picking
            // from the gallery.
            Uri imageUri = Uri.fromFile(file);
            path = imageUri;
            Log.d("TAG", "onActivityResult: path- " + String.valueOf(path));

        } else if (requestCode == VIDEO_CAMERA_REQUEST && resultCode == RESULT_OK && data != null) {
            // Video results set path and the preview but leave bitmapProfileImage as it was, so
            // the send button's image check depends on that value alone.
            Uri video = data.getData();
            path = video;
            Log.d("TAG", "onActivityResult: video- " + video);
            imageloaded(true);
            Glide.with(getApplicationContext()).load(video).into(imageview);
        } else if (requestCode == VIDEO && resultCode == RESULT_OK && data != null) {
            Uri videoSelected = data.getData();
            path = videoSelected;
            Log.d("TAG", "onActivityResult: videoSelected - " + videoSelected);
            imageloaded(true);
            Glide.with(getApplicationContext()).load(videoSelected).into(imageview);
            Log.d("path", "onActivityResult: path-" + path);
            Log.d("TAG", "uploadFile:getRealPathFromURI- " + getRealPathFromURI(path));

        }
    }

    private void showfilechooser() {
        // Picks from the shared image collection; the chooser result comes back under the IMAGE
        // code.
        Intent intent = new Intent(Intent.ACTION_PICK, android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        startActivityForResult(Intent.createChooser(intent, "Select Picture"), IMAGE);
    }


    /**
     * INVISIBLE rather than GONE keeps both buttons' space in the layout, so the surrounding views
     * do not shift when they swap.
     */
    public void imageloaded(Boolean loaded) {
        if (loaded == true) {
            add.setVisibility(View.INVISIBLE);
            cross.setVisibility(View.VISIBLE);
        } else {
            add.setVisibility(View.VISIBLE);
            cross.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Returns the DATA column of the first row for the URI, or null when the query yields no
     * cursor, no such column or no rows.
     */
    private String getRealPathFromURI(Uri contentUri) {
        String[] proj = {MediaStore.Images.Media.DATA};
        CursorLoader loader = new CursorLoader(this, contentUri, proj, null, null, null);
        // Calling loadInBackground directly runs the query on the current thread, which here is
        // the UI thread.
        Cursor cursor = loader.loadInBackground();
        if (cursor == null) {
            return null;
        }
        int column_index = cursor.getColumnIndex(MediaStore.Images.Media.DATA);
        String result = null;
        if (column_index >= 0 && cursor.moveToFirst()) {
            result = cursor.getString(column_index);
        }
        // Closed on every path that got a cursor, including the one that finds no row.
        cursor.close();
        return result;
    }


    /**
     * Sends the file behind a URI as a multipart "file" part to the profile-image endpoint, using
     * the resolved path for the file and the resolver's MIME type.
     */
    private void uploadFile(Uri fileUri) {
        Log.d("dataa", "uploadfile method " + fileUri);

        Log.d("TAG", "uploadFile:getRealPathFromURI- " + getRealPathFromURI(fileUri));
        File file = new File(getRealPathFromURI(fileUri));
        mDialog.show();
        String mimeType = getContentResolver().getType(fileUri);
        // requireNonNull throws at once when the resolver reports no MIME type for the URI.
        RequestBody requestFile = RequestBody.create(MediaType.parse(Objects.requireNonNull(mimeType)), file);
        MultipartBody.Part body = MultipartBody.Part.createFormData("file", file.getName(), requestFile);
        Call<PostUserImageModelclass> call = ApiClient.getApiClient(getApplicationContext()).create(ApiInterface.class).postUserProfileImage(PowerPreference.getDefaultFile().getString("token"),body);
        call.enqueue(new Callback<PostUserImageModelclass>() {
            @Override
            public void onResponse(Call<PostUserImageModelclass> call, Response<PostUserImageModelclass> response) {
                if (response.code() == 401 || response.code() == 403) {
                    NovoTraxApplication novoTraxApplication = (NovoTraxApplication) AddPhotosActivity.this.getApplication();
                    novoTraxApplication.tokenExpired();
                }
                PostUserImageModelclass postUserImageModelclass = response.body();
                Log.d("TAG", "onResponse: postUserImageModelclass status- " + (new Gson().toJson(postUserImageModelclass)) + "   --code-" + response.code());
                // The response is only logged; the screen and its fields are not changed.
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

    private void selectImage() {
        // The chosen option is matched by its label text, so renaming an entry here means changing
        // the matching equals check below as well.
        final CharSequence[] options = {"Take Photo", "Choose Image", "Cancel"};

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Add Images");
        builder.setItems(options, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int item) {
                if (options[item].equals("Take Photo")) {
                    dialog.dismiss();
                    // Without camera permission this tap only requests it and does not open the
                    // camera.
                    if (checkSelfPermission(Manifest.permission.CAMERA)
                            != PackageManager.PERMISSION_GRANTED) {
                        requestPermissions(new String[]{Manifest.permission.CAMERA}, 757);
                    } else {
                        // No output location is given, so the camera hands back a thumbnail in the
                        // result extras.
                        Intent dialogIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                        startActivityForResult(dialogIntent, CAMERA_REQUEST);
                    }
                } else if (options[item].equals("Choose Image")) {
                    dialog.dismiss();
                    showfilechooser();
                } else if (options[item].equals("Record Video")) {
                    dialog.dismiss();

                    showVideoRecorder();

                } else if (options[item].equals("Choose Video")) {
                    dialog.dismiss();
                    showVideoSelecter();
                } else if (options[item].equals("Cancel")) {
                    dialog.dismiss();
                }
            }
        });

        builder.show();

    }

    /**
     * Picks from the shared video collection; the result comes back under the VIDEO code.
     */
    private void showVideoSelecter() {
        Intent intent = new Intent(Intent.ACTION_PICK, android.provider.MediaStore.Video.Media.EXTERNAL_CONTENT_URI);
        startActivityForResult(Intent.createChooser(intent, "Select Video"), VIDEO);
    }

    /**
     * Maps a file path to a media content URI: it reuses the id of an existing images row with
     * that DATA value, otherwise it inserts a new row for the path.
     */
    public static Uri getImageContentUri(Context context, String imageFile) {
        Log.v("TAG", "getImageContentUri: " + imageFile);
        String filePath = imageFile;
        Cursor cursor = context.getContentResolver().query(
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.Media._ID},
                MediaStore.Images.Media.DATA + "=? ",
                new String[]{filePath}, null);
        if (cursor != null && cursor.moveToFirst()) {
            int id = cursor.getInt(cursor.getColumnIndex(MediaStore.MediaColumns._ID));
            cursor.close();
            Uri baseUri = Uri.parse("content://media/external/images/media");
            return Uri.withAppendedPath(baseUri, Integer.toString(id));
        } else {
            if (cursor != null) {
                cursor.close();
            }
            // A non-empty path with no matching row gets a new row holding just its DATA value,
            // and the insert's URI is returned; an empty path returns null.
            if (!filePath.isEmpty()) {
                ContentValues values = new ContentValues();
                values.put(MediaStore.Images.Media.DATA, filePath);
                return context.getContentResolver().insert(
                        MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            } else {
                return null;
            }
        }
    }


    /**
     * Uses the same permission gate as the Take Photo option: without camera permission it
     * requests it, otherwise it starts the recorder under VIDEO_CAMERA_REQUEST.
     */
    private void showVideoRecorder() {
        if (checkSelfPermission(Manifest.permission.CAMERA)
                != PackageManager.PERMISSION_GRANTED) {
            requestPermissions(new String[]{Manifest.permission.CAMERA}, 757);
        } else {
            Intent dialogIntent = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);
            startActivityForResult(dialogIntent, VIDEO_CAMERA_REQUEST);
        }
    }
}
