package com.dornevo.EduTrax.activity;

import android.Manifest;
import android.app.DatePickerDialog;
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
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.core.app.ActivityCompat;
import androidx.loader.content.CursorLoader;

import com.google.android.material.textfield.TextInputEditText;
import com.google.gson.Gson;
import com.leo.simplearcloader.ArcConfiguration;
import com.leo.simplearcloader.SimpleArcDialog;
import com.dornevo.EduTrax.Helper.DateHelper;
import com.dornevo.EduTrax.R;
import com.dornevo.EduTrax.Retrofit.ApiClient;
import com.dornevo.EduTrax.Retrofit.ApiInterface;
import com.dornevo.EduTrax.Retrofit.PostFuelExpanseModelClass;
import com.preference.PowerPreference;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Objects;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Completes the issue whose id comes in the "val" extra and logs an expense with it: description,
 * vendor, amount, expense date, invoice number and date, and an optional image. The parts are
 * the same as IssueManagerActivity.sendDataApi sends, with HasExpenses true and the form's values.
 */
public class IssueFormActivity extends AppCompatActivity {
    TextInputEditText Description, Vendor, amount, date, invoiceDate, invoiceNo;
    ImageView imageview, add, cross;
    Button cancel, send;
    String issueID;
    Integer IMAGEPICK = 785, IMAGE = 77;
    Integer CAMERA_REQUEST = 876;
    Uri path = null;
    MultipartBody.Part body = null;
    SimpleArcDialog mDialog;
    Integer mYear, mMonth, mDay;
    /**
     * Set once in onCreate; used as the MediaStore title of a camera photo.
     */
    String timeStamp = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
        setContentView(R.layout.activity_issue_form);

        ActionBar actionBar = getSupportActionBar();
        actionBar.setHomeAsUpIndicator(R.drawable.bus_home_icon);
        actionBar.setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setElevation(0);

        timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
        Description = findViewById(R.id.Description);
        Vendor = findViewById(R.id.Vendor);
        amount = findViewById(R.id.amount);
        date = findViewById(R.id.date);
        invoiceDate = findViewById(R.id.invoiceDate);
        invoiceNo = findViewById(R.id.invoiceNo);
        imageview = findViewById(R.id.imageview);
        add = findViewById(R.id.add);
        cross = findViewById(R.id.cross);
        cancel = findViewById(R.id.cancel);
        send = findViewById(R.id.send);

        issueID = getIntent().getStringExtra("val");

        mDialog = new SimpleArcDialog(this);
        mDialog.setConfiguration(new ArcConfiguration(this));
        mDialog.setCanceledOnTouchOutside(false);
        mDialog.setCancelable(false);

        // The expense date starts at today, as in FuelEntryActivity.
        date.setText(new SimpleDateFormat("yyyy-MM-dd").format(new Date()));
        date.setOnClickListener(v -> pickDate(date));
        invoiceDate.setOnClickListener(v -> pickDate(invoiceDate));

        cross.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                imageloaded(false);
                imageview.setImageDrawable(null);
                path = null;
            }
        });

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String descriptionstr = Description.getText().toString().trim();
                if (descriptionstr.equals("")) {
                    Toast.makeText(IssueFormActivity.this, "Please Enter Descripton", Toast.LENGTH_SHORT).show();
                } else {
                    sendDataApi(descriptionstr);
                }
            }
        });

        add.setOnClickListener(v -> selectImage());
        imageview.setOnClickListener(v -> selectImage());
    }

    /**
     * Opens a picker on today's date and writes the choice as yyyy-M-d into the field.
     */
    private void pickDate(final TextInputEditText field) {
        final Calendar c = Calendar.getInstance();
        mYear = c.get(Calendar.YEAR);
        mMonth = c.get(Calendar.MONTH);
        mDay = c.get(Calendar.DAY_OF_MONTH);

        DatePickerDialog datePickerDialog = new DatePickerDialog(IssueFormActivity.this,
                (view, year, monthOfYear, dayOfMonth) -> field.setText(year + "-" + (monthOfYear + 1) + "-" + dayOfMonth),
                mYear, mMonth, mDay);
        datePickerDialog.show();
    }

    /**
     * The chosen date plus the current time of day, as a server date (as FuelEntryActivity does).
     * Empty text stays empty; text that does not parse is sent as typed.
     */
    private String toServerDate(String dateS) {
        if (dateS.equals("")) {
            return "";
        }
        Date dates = DateHelper.localstringToLocalDate(dateS + " " + new SimpleDateFormat("HH:mm:ss").format(new Date()));
        if (dates == null) {
            return dateS;
        }
        return DateHelper.toServerDateString(dates);
    }

    /**
     * Posts the completion with the expense and the optional image. The progress dialog blocks
     * input until a callback hides it.
     */
    private void sendDataApi(String descriptionstr) {
        NovoTraxApplication app = ((NovoTraxApplication) getApplication());

        if (path != null) {
            // The content URI must resolve to a file path through the MediaStore DATA column.
            File file = new File(getRealPathFromURI(path));
            String mimeType = getContentResolver().getType(path);
            RequestBody requestFile = RequestBody.create(MediaType.parse(Objects.requireNonNull(mimeType)), file);
            body = MultipartBody.Part.createFormData("file", file.getName(), requestFile);
        } else {
            body = null;
        }

        MultipartBody.Part toLatitude = null;
        MultipartBody.Part toLongitude = null;
        MultipartBody.Part toAltitude = null;
        // Parts left null when no location is known yet
        try {
            toLatitude = MultipartBody.Part.createFormData("ToLatitude", String.valueOf(app.getLastLocation().getLatitude()));
            toLongitude = MultipartBody.Part.createFormData("ToLongitude", String.valueOf(app.getLastLocation().getLongitude()));
            toAltitude = MultipartBody.Part.createFormData("ToAltitude", String.valueOf(app.getLastLocation().getAltitude()));
        } catch (NullPointerException e) {
        }
        MultipartBody.Part fkVehicleID =
                MultipartBody.Part.createFormData("fk_VehicleID", String.valueOf(PowerPreference.getDefaultFile().getInt("vehicleID")));
        MultipartBody.Part description = MultipartBody.Part.createFormData("Description", descriptionstr);
        MultipartBody.Part expenseDate = MultipartBody.Part.createFormData("ExpenseDate", toServerDate(date.getText().toString().trim()));
        MultipartBody.Part vendor = MultipartBody.Part.createFormData("Vendor", Vendor.getText().toString().trim());
        MultipartBody.Part total = MultipartBody.Part.createFormData("Total", amount.getText().toString().trim());
        MultipartBody.Part issueIDPart = null;
        try {
            issueIDPart = MultipartBody.Part.createFormData("IssueID", issueID);
        } catch (NullPointerException e) {
        }
        MultipartBody.Part hasExpense = MultipartBody.Part.createFormData("HasExpenses", String.valueOf(true));
        MultipartBody.Part invoiceNoPart = MultipartBody.Part.createFormData("InvoiceNo", invoiceNo.getText().toString().trim());
        MultipartBody.Part invoiceDatePart = MultipartBody.Part.createFormData("InvoiceDate", toServerDate(invoiceDate.getText().toString().trim()));
        MultipartBody.Part expenseType = MultipartBody.Part.createFormData("ExpenseType", "Service");

        mDialog.show();
        ApiInterface apiService = ApiClient.getApiClient(getApplicationContext()).create(ApiInterface.class);
        // Each part carries its own form name, so the declared parameter names do not matter.
        Call<PostFuelExpanseModelClass> call = apiService.postIssueCompleted1(PowerPreference.getDefaultFile().getString("token"),
                body, toLatitude, toLongitude, toAltitude, description, fkVehicleID, expenseDate, vendor, total,
                issueIDPart, hasExpense, invoiceNoPart, invoiceDatePart, expenseType);

        call.enqueue(new Callback<PostFuelExpanseModelClass>() {
            @Override
            public void onResponse(Call<PostFuelExpanseModelClass> call, Response<PostFuelExpanseModelClass> response) {
                if (response.code() == 401 || response.code() == 403) {
                    ((NovoTraxApplication) getApplication()).tokenExpired();
                }
                PostFuelExpanseModelClass postFuelExpenseResponse = response.body();
                Log.d("TAG", "onResponse: postIssueCompleted status- " + new Gson().toJson(response.body()) + "   --code-" + response.code());
                // A 200 answer with status false carries the reason in message; the form stays open
                // for a retry. Only status true closes the screen.
                if (response.code() == 200 && postFuelExpenseResponse != null) {
                    Toast.makeText(IssueFormActivity.this, "" + postFuelExpenseResponse.message, Toast.LENGTH_SHORT).show();
                    if (Boolean.TRUE.equals(postFuelExpenseResponse.status)) {
                        finish();
                    }
                } else {
                    Toast.makeText(IssueFormActivity.this, "Couldn't Work.. Please try again", Toast.LENGTH_SHORT).show();
                }
                mDialog.hide();
            }

            @Override
            public void onFailure(Call<PostFuelExpanseModelClass> call, Throwable t) {
                Log.d("TAG", "onFailure: postIssueCompleted " + t.getMessage());
                mDialog.hide();
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.d("TAG", "onActivityResult: requestCode - " + requestCode);
        // Gallery pick: path keeps the picked content URI, which sendDataApi resolves to a file.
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
                    if (ActivityCompat.checkSelfPermission(IssueFormActivity.this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                        ActivityCompat.requestPermissions(IssueFormActivity.this, new String[]{Manifest.permission.CAMERA}, 757);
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
