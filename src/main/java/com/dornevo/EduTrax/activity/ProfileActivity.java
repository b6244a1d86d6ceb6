/*
 * Shows and edits the signed-in user's profile. The four text fields are first filled from
 * PowerPreference keys, then refreshed by getUserInfo, which decrypts each value with aesCrypt and
 * writes it back to the same keys. Saving checks the fields and sends them through postUserInfo,
 * with first name, last name and mobile number encrypted. A new photo goes through a
 * storage-permission check, the image picker and the Crop library, then uploadFile resolves the
 * file to a MediaStore content URI to read its MIME type and posts it as multipart, and profile
 * data is fetched again. Each request carries the stored "token", a 401 or 403 reply calls the
 * application's tokenExpired, and uploadInProgress stops onResume from cancelling the shared
 * mDialog during an upload.
 */
package com.dornevo.EduTrax.activity;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.loader.content.CursorLoader;

import com.google.gson.Gson;
import com.leo.simplearcloader.ArcConfiguration;
import com.leo.simplearcloader.SimpleArcDialog;
import com.mxp.profileimagecropper.ProfileImageCropper;
import com.dornevo.EduTrax.Helper.AESCrypt;
import com.dornevo.EduTrax.Helper.CommonUtilities;
import com.dornevo.EduTrax.R;
import com.dornevo.EduTrax.Retrofit.ApiClient;
import com.dornevo.EduTrax.Retrofit.ApiInterface;
import com.dornevo.EduTrax.Retrofit.GetUserInfoModelclass;
import com.dornevo.EduTrax.Retrofit.PostUserImageModelclass;
import com.dornevo.EduTrax.Retrofit.PostUserInfoModelclass;
import com.preference.PowerPreference;
import com.soundcloud.android.crop.Crop;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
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

public class ProfileActivity extends AppCompatActivity {

    CircleImageView user_image;
    EditText emailid, firstNameEt, lastNameEt, mobileNumberEt;
    Button  SendUpdateProfile, cropDone;
    GetUserInfoModelclass getUserInfoModelclass;
    AESCrypt aesCrypt;
    SimpleArcDialog mDialog;
    /**
     * URI of the last picked image. onActivityResult sets it and the save button passes it to
     * postUserInfo.
     */
    Uri path;
    CircleImageView changeProfileImage;
    /**
     * Request code 77 is used both for the storage permission request in the photo click handler
     * and for the picker activity, so onRequestPermissionsResult and onActivityResult both branch
     * on it.
     */
    Integer IMAGE = 77;
    LinearLayout mainLayout;
    ProfileImageCropper profileImage;
    RelativeLayout mainlayout2;
    /**
     * Target file URI for the square crop, with a millisecond timestamp in its name. It is set
     * before Crop starts and read again when the Crop result arrives.
     */
    Uri outUri;
    /**
     * Full-size bitmap decoded from the picked image. convertToString compresses it, so it stays
     * null until an image has been picked and decoded.
     */
    Bitmap bitmapProfileImage;
    /**
     * Request code 677, checked in onActivityResult for a result carrying a "result" string extra
     * and a data URI.
     */
    Integer PICA_ACITIVTY = 677;
    Bitmap PicBitmap;
    /**
     * Set true just before an image upload is enqueued and set false in both of its callbacks.
     * onResume reads it.
     */
    boolean uploadInProgress;

    /**
     * Builds the cipher when the activity is instantiated, before onCreate. If construction
     * throws, aesCrypt stays null. Every later encrypt or decrypt then throws NullPointerException
     * inside a catch (Exception) block, so values are sent or shown unencrypted instead of
     * crashing the screen.
     */
    public ProfileActivity() {
        try {
            aesCrypt = new AESCrypt("AES_KEY_PLACEHOLDER");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Forces light mode as the app-wide default before the layout inflates, so this screen
        // never draws with night resources.
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
        setContentView(R.layout.activity_profile);


        // The up indicator is replaced by a custom icon, and elevation 0 removes the bar's shadow.
        ActionBar actionBar= getSupportActionBar();

        ///action bar
        actionBar.setHomeAsUpIndicator(R.drawable.bus_home_icon);
        actionBar.setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setElevation(0);

        // One progress dialog is shared by all network calls. It is not cancelable, so only the
        // request callbacks or onResume close it.
        mDialog = new SimpleArcDialog(this);
        mDialog.setConfiguration(new ArcConfiguration(this));
        mDialog.setCancelable(false);


        emailid = (EditText) findViewById(R.id.emailid);
        firstNameEt = (EditText) findViewById(R.id.firstNameEt);
        lastNameEt = (EditText) findViewById(R.id.lastNameEt);
        mobileNumberEt = (EditText) findViewById(R.id.mobileNumberEt);

        user_image = (CircleImageView) findViewById(R.id.user_image);
        changeProfileImage = (CircleImageView) findViewById(R.id.changeProfileImage);
        SendUpdateProfile = (Button) findViewById(R.id.SendUpdateProfile);

        mainLayout = (LinearLayout) findViewById(R.id.mainLayout);

        // mainlayout2 holds the cropper view and cropDone. It starts hidden, and cropDone switches
        // back to mainLayout.
        mainlayout2 = findViewById(R.id.mainlayout2);
        mainlayout2.setVisibility(View.GONE);
        mainLayout.setVisibility(View.VISIBLE);

        profileImage = (ProfileImageCropper) findViewById(R.id.profileImage);

        cropDone = (Button) findViewById(R.id.cropDone);

        changeProfileImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The picker opens if either storage permission is granted. Otherwise both are
                // requested under code IMAGE.
                if (ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED ||
                        ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                    Log.e("Else", "Else");
                    showfilechooser();
                } else {
                    ActivityCompat.requestPermissions(
                            ProfileActivity.this,
                            new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE
                                    , Manifest.permission.READ_EXTERNAL_STORAGE},
                            IMAGE
                    );

                }
            }
        });

        SendUpdateProfile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String e = emailid.getText().toString().trim();
                String f = firstNameEt.getText().toString().trim();
                String l = lastNameEt.getText().toString().trim();
                String m = mobileNumberEt.getText().toString().trim();

                // Fields are checked in the order email, first name, last name, mobile, stopping
                // at the first blank one. With both email and first name blank, only the email
                // field shows an error. Because of trim(), input made only of spaces counts as
                // blank.
                if (e.equals("")) {
                    emailid.setError("Email Can't be empty");
                    return;
                }

                if (f.equals("")) {
                    firstNameEt.setError("First Name Can't be empty");
                    return;
                }

                if (l.equals("")) {
                    lastNameEt.setError("Last Name Can't be empty");
                    return;
                }

                if (m.equals("")) {
                    mobileNumberEt.setError("Mobile Number Can't be empty");
                    return;
                }

                // The trimmed values are sent, but the trimmed text is not written back into the
                // fields.
                postUserInfo(e, f, l, m, path);
            }
        });


        cropDone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {


                // Crops the image in the cropper view and turns off edit mode. The result is shown
                // both there and in user_image before it is saved.
                ProfileImageCropper profileImageCropper = (ProfileImageCropper) findViewById(R.id.profileImage);
                Bitmap croppedImage = profileImageCropper.crop();
                profileImageCropper.setEditMode(false);

                profileImageCropper.setImageBitmap(croppedImage);
                mainlayout2.setVisibility(View.GONE);
                mainLayout.setVisibility(View.VISIBLE);
                user_image.setImageBitmap(croppedImage);

                // The cropped bitmap is written as JPEG at quality 100 under a fixed name, so each
                // crop overwrites the previous file. The file's URI then goes to uploadFile.
                File dir = getApplicationContext().getFilesDir();
                File file = new File(dir.getPath() + "FitnessGirlcounter" + ".jpg");
                OutputStream outputStream = null;
                try {
                    outputStream = new BufferedOutputStream(new FileOutputStream(file));
                } catch (FileNotFoundException e) {
                    Log.d("TAG", "onClick:FileNotFoundException- " + e.getMessage());
                    e.printStackTrace();
                }
                croppedImage.compress(Bitmap.CompressFormat.JPEG, 100, outputStream);
                try {
                    outputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                uploadFile(Uri.fromFile(file));
            }
        });


        // Cached values fill the form first so it isn't blank while getUserInfo runs. A successful
        // response overwrites them.
        emailid.setText(PowerPreference.getDefaultFile().getString("useremail"));
        firstNameEt.setText(PowerPreference.getDefaultFile().getString("userfname"));
        lastNameEt.setText(PowerPreference.getDefaultFile().getString("userlname"));
        mobileNumberEt.setText(PowerPreference.getDefaultFile().getString("usermobile"));
        // A missing or empty userimage value skips Picasso and leaves the layout's default image.
        if (!PowerPreference.getDefaultFile().getString("userimage", "").equals("")) {
            Picasso.get().load(PowerPreference.getDefaultFile().getString("userimage")).placeholder(R.drawable.user_image).into(user_image);
        }

        // askPermissions runs right after this request is enqueued, so the permission prompt can
        // appear while profile data is still loading.
        getUserInfo();

        askPermissions();

    }

    /**
     * ACTION_PICK on the external images collection, wrapped in a chooser. The picked item comes
     * back to onActivityResult under IMAGE.
     */
    private void showfilechooser() {
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        startActivityForResult(Intent.createChooser(intent, "Select Picture"), IMAGE);
    }

    /**
     * Picks any image type with ACTION_GET_CONTENT. Its result also arrives under IMAGE, so
     * onActivityResult handles it like the ACTION_PICK result.
     */
    private void selectImage() {
        Intent intent = new Intent();
        intent.setType("image/*");
        intent.setAction(Intent.ACTION_GET_CONTENT);
        startActivityForResult(intent, IMAGE);
    }

    /**
     * Compresses bitmapProfileImage to JPEG at quality 100, then encodes it with Base64.DEFAULT,
     * which adds a line break after every 76 output characters.
     */
    private String convertToString() {
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        bitmapProfileImage.compress(Bitmap.CompressFormat.JPEG, 100, byteArrayOutputStream);
        byte[] imageByteArray = byteArrayOutputStream.toByteArray();
        return Base64.encodeToString(imageByteArray, Base64.DEFAULT);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // 0 is Activity.RESULT_CANCELED, so a backed-out picker or cropper returns before any
        // branch runs.
        if (resultCode == 0) {
            return;
        }

        // Picker result: stores the URI, decodes a full bitmap, loads a preview into the cropper
        // view, then starts a square Crop that writes to outUri. If decoding throws IOException,
        // bitmapProfileImage keeps its previous value and the crop still starts.
        if (requestCode == IMAGE && resultCode == Activity.RESULT_OK) {

            if (data == null) {
                return;
            }

            path = data.getData();
            try {
                bitmapProfileImage = MediaStore.Images.Media.getBitmap(getContentResolver(), path);
            } catch (IOException e) {
                e.printStackTrace();
            }

            // fit().centerInside() scales the picked image to the cropper's bounds without cutting
            // any of it off.
            Picasso.get().load(path).fit().centerInside().into(profileImage);
            Log.d("path", "onActivityResult: path-" + path);
            // The epoch-millisecond suffix gives each crop its own target name, temp_profile_image
            // followed by the current time in milliseconds.
            String destinationFileName = "temp_profile_image";
            destinationFileName += new Date().getTime();
            outUri = Uri.fromFile(new File(CommonUtilities.getFilenameForUrl(this, destinationFileName)));
            Crop.of(path, outUri).asSquare().start(this);


          }
        else if (resultCode == Activity.RESULT_OK && requestCode == Crop.REQUEST_CROP) {

            // Crop has finished writing the square image to outUri, which goes straight to upload.
            uploadFile(outUri);


        }
        else if (requestCode == PICA_ACITIVTY && resultCode == Activity.RESULT_OK && data.getData()!=null) {

            if (data == null) {
                return;
            }

            String SampleString = data.getStringExtra("result");
            // The returned URI replaces path, so the next profile save receives it.
            path = data.getData();

            try {
                File file = new File(SampleString);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Uploads the image behind a file URI. getImageContentUri1 finds or registers the file in
     * MediaStore only to get a content URI whose MIME type the ContentResolver can report. The
     * bytes sent are read from the File itself. A null content URI ends with a toast before the
     * dialog is shown or the flag is set.
     */
    private void uploadFile(Uri uriString) {
        Log.d("dataa", "uploadfile method " + uriString);

        Log.d("TAG", "uploadFile:getRealPathFromURI- " + uriString.getPath());

        File file = new File(uriString.getPath());
        BitmapFactory.decodeFile(uriString.getPath());

        Uri uri = getImageContentUri1(getApplicationContext(), file);

        if (uri == null) {
            Toast.makeText(getApplicationContext(), "Couldn't work.. Please try again", Toast.LENGTH_SHORT).show();
            return;
        }
        mDialog.show();
        uploadInProgress = true;

        // requireNonNull makes a missing MIME type throw here instead of passing null to
        // MediaType.parse.
        String mime = getContentResolver().getType(uri);
        RequestBody requestFile = RequestBody.create(
                MediaType.parse(Objects.requireNonNull(mime)), file);

        // MultipartBody.Part is used to send also the actual file name
        MultipartBody.Part body = MultipartBody.Part.createFormData("file", file.getName(), requestFile);

        ApiInterface apiInterface = ApiClient.getApiClient(getApplicationContext()).create(ApiInterface.class);
        // The token is read from preferences on every call, so the upload uses whatever value is
        // stored at that moment.
        Call<PostUserImageModelclass> postUserImageModelclassCall = apiInterface.postUserProfileImage(PowerPreference.getDefaultFile().getString("token"), body);
        postUserImageModelclassCall.enqueue(new Callback<PostUserImageModelclass>() {
            @Override
            public void onResponse(Call<PostUserImageModelclass> call, Response<PostUserImageModelclass> response) {

                // An expired token is reported to the application object, but the rest of the
                // handler still runs, so the failure toast follows.
                if (response.code() == 401 || response.code() == 403){
                    ((NovoTraxApplication)getApplication()).tokenExpired();
                }

                PostUserImageModelclass postUserImageModelclass = response.body();
                Log.d("TAG", "onResponse: postUserImageModelclass status- " + new Gson().toJson(postUserImageModelclass) + "   --code-" + response.code());

                // The flag is cleared before the dialog is hidden, so onResume can again cancel
                // leftover dialogs.
                uploadInProgress = false;
                mDialog.hide();
                // Success needs an HTTP 2xx code, a parsed body and status exactly Boolean.TRUE. A
                // null status counts as failure.
                if (response.isSuccessful() && postUserImageModelclass != null && Boolean.TRUE.equals(postUserImageModelclass.status)) {
                    Toast.makeText(ProfileActivity.this, "Profile Updated Successfully", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(ProfileActivity.this, "Couldn't work.. Please try again", Toast.LENGTH_SHORT).show();
                }

                // Refreshes the profile whatever the outcome. user_image then shows the server's
                // stored picture whenever the record has one, rather than the local crop.
                getUserInfo();

            }

            @Override
            public void onFailure(Call<PostUserImageModelclass> call, Throwable t) {
                Log.d("TAG", "onFailure:postUserProfileImage " + t.getMessage());
                Toast.makeText(getApplicationContext(), "Error in updating profile" + t, Toast.LENGTH_SHORT).show();
                Log.d("TAG", "onFailure:postUserProfileImage " + t.getMessage());
                uploadInProgress = false;
                mDialog.hide();
                getUserInfo();
            }
        });

    }

    /**
     * Maps a content URI to a file path by reading the MediaStore DATA column of the first row.
     * CursorLoader.loadInBackground runs the query on the calling thread.
     */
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

    /**
     * Fetches the profile. On HTTP 200 with a record, it copies each of four fields into both
     * PowerPreference and the matching EditText. Each value is decrypted on its own, and if
     * decrypt throws the raw server value is used. A field the server holds unencrypted therefore
     * still appears. Other status codes do nothing beyond the token check and hiding mDialog.
     */
    private void getUserInfo() {
        ApiInterface apiInterface = ApiClient.getApiClient(getApplicationContext()).create(ApiInterface.class);
        Call<GetUserInfoModelclass> getUserInfoModelclassCall = apiInterface.getUserInfo(PowerPreference.getDefaultFile().getString("token"));
        getUserInfoModelclassCall.enqueue(new Callback<GetUserInfoModelclass>() {
            @Override
            public void onResponse(Call<GetUserInfoModelclass> call, Response<GetUserInfoModelclass> response) {

                getUserInfoModelclass = response.body();

                if (response.code() == 401 || response.code() == 403){
                    ((NovoTraxApplication)getApplication()).tokenExpired();
                }

                Log.d("TAG", "onResponse: getUserInfoModelclass status- " + new Gson().toJson(response.body()) + "   --code-" + response.code());
                mDialog.hide();
                if (response.code() == 200) {

                    if (getUserInfoModelclass.record != null) {

                        //decrypting data
                        try {
                            // Keys userfname, userlname, useremail and usermobile are the ones
                            // onCreate reads to pre-fill the form on the next visit.
                            PowerPreference.getDefaultFile().putString("userfname", aesCrypt.decrypt(getUserInfoModelclass.record.firstName));
                        } catch (Exception e) {
                            PowerPreference.getDefaultFile().putString("userfname", getUserInfoModelclass.record.firstName);
                            e.printStackTrace();
                        }

                        try {
                            PowerPreference.getDefaultFile().putString("userlname", aesCrypt.decrypt(getUserInfoModelclass.record.lastName));
                        } catch (Exception e) {
                            PowerPreference.getDefaultFile().putString("userlname", getUserInfoModelclass.record.lastName);
                            e.printStackTrace();
                        }
                        //decrypting data
                        try {
                            PowerPreference.getDefaultFile().putString("useremail", aesCrypt.decrypt(getUserInfoModelclass.record.emailAddresss));
                        } catch (Exception e) {
                            PowerPreference.getDefaultFile().putString("useremail", getUserInfoModelclass.record.emailAddresss);
                            e.printStackTrace();
                        }


                        //decrypting data
                        try {
                            PowerPreference.getDefaultFile().putString("usermobile", aesCrypt.decrypt(getUserInfoModelclass.record.mobileNo));
                        } catch (Exception e) {
                            PowerPreference.getDefaultFile().putString("usermobile", getUserInfoModelclass.record.mobileNo);
                            e.printStackTrace();
                        }

                        //decrypting data
                        try {
                            // The views decrypt the same server values again rather than reading
                            // back what was just stored.
                            emailid.setText(aesCrypt.decrypt(getUserInfoModelclass.record.emailAddresss));
                        } catch (Exception e) {
                            emailid.setText(getUserInfoModelclass.record.emailAddresss);
                            e.printStackTrace();
                        }

                        //decrypting data
                        try {
                            firstNameEt.setText(aesCrypt.decrypt(getUserInfoModelclass.record.firstName));
                        } catch (Exception e) {
                            firstNameEt.setText(getUserInfoModelclass.record.firstName);
                            e.printStackTrace();
                        }

                        try {
                            lastNameEt.setText(aesCrypt.decrypt(getUserInfoModelclass.record.lastName));
                        } catch (Exception e) {
                            lastNameEt.setText(getUserInfoModelclass.record.lastName);
                            e.printStackTrace();
                        }

                        //decrypting data
                        try {
                            mobileNumberEt.setText(aesCrypt.decrypt(getUserInfoModelclass.record.mobileNo));
                        } catch (Exception e) {
                            mobileNumberEt.setText(getUserInfoModelclass.record.mobileNo);
                            e.printStackTrace();
                        }

                        // The image URL is used as received, without decryption, and is not saved
                        // to the userimage key.
                        if (!TextUtils.isEmpty(getUserInfoModelclass.record.profileImage)) {
                            Picasso.get()
                                    .load(getUserInfoModelclass.record.profileImage)
                                    .placeholder(R.drawable.user_image)
                                    .into(user_image);

                        }
                    } else {
                        // A 200 reply without a record only shows a toast. The fields keep their
                        // cached values.
                        Toast.makeText(getApplicationContext(), "Couldn't work", Toast.LENGTH_SHORT).show();
                    }
                }
            }

            @Override
            public void onFailure(Call<GetUserInfoModelclass> call, Throwable t) {
                Toast.makeText(getApplicationContext(), "Error w " + t, Toast.LENGTH_SHORT).show();
                mDialog.hide();
            }
        });
    }

    /**
     * Sends the edited profile as four text/plain multipart fields. First name, last name and
     * mobile number are encrypted first, while email goes out as typed. If encrypt throws for a
     * field, the assignment never happens and that field is sent in plain text.
     */
    private void postUserInfo(String email, String firstName, String lastName, String mobileNumber, Uri uri) {

        Log.d("TAG", "postUserInfo: fname-" + firstName);
        Log.d("TAG", "postUserInfo: lname-" + lastName);
        Log.d("TAG", "postUserInfo: moblie-" + mobileNumber);

        try {
            firstName = aesCrypt.encrypt(firstName);
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            lastName = aesCrypt.encrypt(lastName);
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            mobileNumber = aesCrypt.encrypt(mobileNumber);
        } catch (Exception e) {
            e.printStackTrace();
        }

        Log.d("TAG", "postUserInfo: fnamee-" + firstName);
        Log.d("TAG", "postUserInfo: lnamee-" + lastName);
        Log.d("TAG", "postUserInfo: mobliee-" + mobileNumber);

        // Shown here and hidden in both callbacks.
        mDialog.show();

        ApiInterface apiInterface = ApiClient.getApiClient(getApplicationContext()).create(ApiInterface.class);
        Call<PostUserInfoModelclass> postUserImageModelclassCall =
                apiInterface.postUserInfo(
                        PowerPreference.getDefaultFile().getString("token"),
                        RequestBody.create(MediaType.parse("text/plain"), firstName),
                        RequestBody.create(MediaType.parse("text/plain"), lastName),
                        RequestBody.create(MediaType.parse("text/plain"), email),
                        RequestBody.create(MediaType.parse("text/plain"), mobileNumber));
        postUserImageModelclassCall.enqueue(new Callback<PostUserInfoModelclass>() {
            @Override
            public void onResponse(Call<PostUserInfoModelclass> call, Response<PostUserInfoModelclass> response) {

                if (response.code() == 401 || response.code() == 403){
                    ((NovoTraxApplication)getApplication()).tokenExpired();
                }

                PostUserInfoModelclass postUserInfoModelclass = response.body();
                Log.d("TAG", "onResponse: PostUserInfoModelclass status- " + new Gson().toJson(response.body()) + "   --code-" + response.code());

                // On 200 the server's message is shown as sent. Any other code gets a generic
                // toast.
                if (response.code() == 200) {
                    Toast.makeText(getApplicationContext(), "" + postUserInfoModelclass.message, Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(getApplicationContext(), "Couldn't work.. Please try again", Toast.LENGTH_SHORT).show();
                }
                mDialog.hide();
            }

            @Override
            public void onFailure(Call<PostUserInfoModelclass> call, Throwable t) {
                Toast.makeText(getApplicationContext(), "Errore " + t, Toast.LENGTH_SHORT).show();
                mDialog.hide();
            }
        });
    }

    /**
     * Writes bitmapImage as JPEG at quality 100 into the app-private Images directory from getDir.
     * The name comes from a ddMMyyyy_HHmm timestamp, so two saves in the same minute target the
     * same file and the later one overwrites it. The Uri is parsed from the bare absolute path, so
     * it carries no scheme. An IOException is only logged, and the path is returned anyway.
     */
    public static Uri saveImageToInternalStorage(Context mContext, Bitmap bitmapImage) {
        SimpleDateFormat sdf = new SimpleDateFormat("ddMMyyyy_HHmm");
        String currentDate = sdf.format(new Date());
        String fname = "snap_" + currentDate + ".jpg";

        // Get the context wrapper instance
        ContextWrapper wrapper = new ContextWrapper(mContext);

        // Initializing a new file
        // The bellow line return a directory in internal storage
        File file = wrapper.getDir("Images", MODE_PRIVATE);

        // Create a file to save the image
        file = new File(file, "snap_" + fname + ".jpg");

        try {
            // Get the file output stream
            OutputStream stream = new FileOutputStream(file);

            // Compress bitmap
            bitmapImage.compress(Bitmap.CompressFormat.JPEG, 100, stream);

            // Flush the stream
            stream.flush();

            // Close stream
            stream.close();
        } catch (IOException e) { // Catch the exception
            e.printStackTrace();
        }

        // Return the saved image absolute path
        return Uri.parse(file.getAbsolutePath());


    }

    /**
     * Finds or creates the MediaStore row for a path string. A match on DATA returns
     * EXTERNAL_CONTENT_URI with the row id appended, so id 42 gives .../images/media/42. With no
     * match, a non-empty path is inserted as a new row without checking that the file exists, and
     * insert's result is returned. An empty path returns null.
     */
    public static Uri getImageContentUri(Context context, String imageFilePath) {
        Log.v("TAG", "getImageContentUri: " + imageFilePath);
        Cursor cursor = context.getContentResolver().query(
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.Media._ID},
                MediaStore.Images.Media.DATA + "=? ", new String[]{imageFilePath}, null);

        if (cursor != null && cursor.moveToFirst()) {
            int id = cursor.getInt(cursor.getColumnIndex(MediaStore.MediaColumns._ID));
            cursor.close();
            return Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, Integer.toString(id));
        } else {
            if (cursor != null) {
                cursor.close();
            }
            if (!imageFilePath.isEmpty()) {
                ContentValues values = new ContentValues();
                values.put(MediaStore.Images.Media.DATA, imageFilePath);
                return context.getContentResolver().insert(
                        MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            } else {
                return null;
            }
        }
    }

    /**
     * Same lookup as getImageContentUri, but it takes a File, matches on its absolute path and
     * inserts a new row only when the file exists. A missing file gives null, which uploadFile
     * turns into a retry toast.
     */
    public static Uri getImageContentUri1(Context context, File imageFile) {
        String filePath = imageFile.getAbsolutePath();
        Cursor cursor = context.getContentResolver().query(
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.Media._ID},
                MediaStore.Images.Media.DATA + "=? ",
                new String[]{filePath}, null);

        if (cursor != null && cursor.moveToFirst()) {
            int id = cursor.getInt(cursor.getColumnIndex(MediaStore.MediaColumns._ID));
            cursor.close();
            return Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, ""+ id );
        } else {
            if (cursor != null) {
                cursor.close();
            }
            if (imageFile.exists()) {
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
     * Deletes a file or a directory tree depth-first: children first, then the directory, which
     * can only be removed once empty. The first child that can't be deleted aborts with false and
     * leaves the rest in place. Null, or a path that is neither file nor directory such as one
     * that doesn't exist, returns false.
     */
    private Boolean deleteCacheDir(File dir) {
        if (dir != null && dir.isDirectory()) {
            String[] children = dir.list();
            for (int i = 0; i < children.length; i++) {
                boolean success = deleteCacheDir(new File(dir, children[i]));
                if (!success) {
                    return false;
                }
            }
            return dir.delete();
        } else if (dir != null && dir.isFile()) {
            return dir.delete();
        } else {
            return false;
        }
    }

    /**
     * The code askPermissions requests with, so those results reach this case.
     */
    public static final int STORAGE_PERMISSION_REQUEST_CODE = 1;

   @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Only the first result is checked. That entry is WRITE_EXTERNAL_STORAGE, the first
        // permission the photo click requests. If only READ_EXTERNAL_STORAGE is granted, this
        // shows Permission Denied.
        if (requestCode == IMAGE) {
            if (grantResults.length > 0 && grantResults[0]==PackageManager.PERMISSION_GRANTED){
                showfilechooser();
            }
            else {
                Toast.makeText(this, "Permission Denied", Toast.LENGTH_SHORT).show();
            }
        }

        switch (requestCode) {
            case STORAGE_PERMISSION_REQUEST_CODE: {
                if (grantResults.length > 0 && permissions[0].equals(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                    int pixelGrant = grantResults[0];
                   }
                break;
            }
            default:
                break;
        }
    }

    /**
     * Cancels any dialog still open when the screen returns to the foreground, for example after
     * the picker or cropper, unless an image upload is still running.
     */
    @Override
    protected void onResume() {
        if (mDialog != null && !uploadInProgress)
            mDialog.cancel();
        super.onResume();
    }

    /**
     * Closes the screen. Its single View parameter matches the signature a layout onClick
     * attribute calls.
     */
    public void goback(View view){
        finish();
    }

    /**
     * Requests READ_EXTERNAL_STORAGE under STORAGE_PERMISSION_REQUEST_CODE only when it isn't
     * granted. When the system says a rationale should be shown, a dialog explains why first. The
     * request is sent only after Provide PERMISSION is tapped, and CANCEL just closes the dialog.
     * Otherwise the request goes out at once.
     */
    private void askPermissions() {
        int checkSelfPermission = ContextCompat.checkSelfPermission(this, android.Manifest.permission.READ_EXTERNAL_STORAGE);
        if (checkSelfPermission != PackageManager.PERMISSION_GRANTED) {
            if (ActivityCompat.shouldShowRequestPermissionRationale(this,android.Manifest.permission.READ_EXTERNAL_STORAGE)) {
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setMessage("You need to give permission to access storage in order to work this feature.");
                builder.setNegativeButton("CANCEL", new DialogInterface.OnClickListener()  {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
                builder.setPositiveButton("Provide PERMISSION",
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                dialog.dismiss();
                                ActivityCompat.requestPermissions(ProfileActivity.this, new String[]{android.Manifest.permission.READ_EXTERNAL_STORAGE}, STORAGE_PERMISSION_REQUEST_CODE);
                            }
                        }
                );
                builder.show();
            } else {
                ActivityCompat.requestPermissions(this, new String[]{android.Manifest.permission.READ_EXTERNAL_STORAGE}, STORAGE_PERMISSION_REQUEST_CODE);
            }
        }
    }
}
