package com.dornevo.EduTrax.activity;

import android.Manifest;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.loader.content.CursorLoader;

import com.dornevo.EduTrax.Helper.CommonUtilities;
import com.dornevo.EduTrax.R;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Objects;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * A form with one optional photo, taken with the camera or chosen from the gallery. The layout
 * holds the views imageview, add and cross; the screen sends the photo with imagePart.
 */
public abstract class PhotoFormActivity extends AppCompatActivity {
    ImageView imageview, add, cross;
    Integer IMAGEPICK = 785, IMAGE = 77;
    Integer CAMERA_REQUEST = 876;
    Uri path = null;
    /**
     * Set once in setUpPhotoViews; used as the MediaStore title of a camera photo.
     */
    String timeStamp = "";

    /**
     * Binds the photo views of the layout just set: add and the image open the photo choice,
     * cross drops the photo.
     */
    protected void setUpPhotoViews() {
        timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
        imageview = findViewById(R.id.imageview);
        add = findViewById(R.id.add);
        cross = findViewById(R.id.cross);

        cross.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                imageloaded(false);
                imageview.setImageDrawable(null);
                path = null;
            }
        });

        add.setOnClickListener(v -> selectImage());
        imageview.setOnClickListener(v -> selectImage());
    }

    /**
     * The photo as a file part under the given form name, or null when there is none.
     */
    protected MultipartBody.Part imagePart(String name) {
        if (path == null) {
            return null;
        }
        // The content URI is resolved to a file path through the MediaStore DATA column,
        // or its content is copied to the cache when no readable path is available.
        String realPath = getRealPathFromURI(path);
        File file = realPath != null ? new File(realPath) : null;
        if (file == null || !file.canRead()) {
            try {
                file = CommonUtilities.copyToCache(this, path, "photo_" + timeStamp);
            } catch (IOException e) {
                Log.e("TAG", "imagePart: could not read photo", e);
                return null;
            }
        }
        String mimeType = getContentResolver().getType(path);
        RequestBody requestFile = RequestBody.create(MediaType.parse(Objects.requireNonNull(mimeType)), file);
        return MultipartBody.Part.createFormData(name, file.getName(), requestFile);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.d("TAG", "onActivityResult: requestCode - " + requestCode);
        // Gallery pick: path keeps the picked content URI, which imagePart resolves to a file.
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
        // insertImage returns null if the insert fails, and Uri.parse then throws.
        String path = MediaStore.Images.Media.insertImage(inContext.getContentResolver(), inImage, timeStamp, null);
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
        if (cursor == null) {
            return null;
        }
        int column_index = cursor.getColumnIndex(MediaStore.Images.Media.DATA);
        String result = column_index >= 0 && cursor.moveToFirst() ? cursor.getString(column_index) : null;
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
                    if (ActivityCompat.checkSelfPermission(PhotoFormActivity.this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                        ActivityCompat.requestPermissions(PhotoFormActivity.this, new String[]{Manifest.permission.CAMERA}, 757);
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
