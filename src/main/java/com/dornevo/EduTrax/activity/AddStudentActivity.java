/*
 * Collects student personal, contact, address, guardian, campus and physical details, checks them
 * field by field, and posts them as one JSON object with the stored token. Creation starts
 * requests for enrollment options, campuses and relations; a zip of five or more characters
 * fetches bus stops and a campus choice fetches its buildings. Each response fills a spinner whose
 * selection copies text into a field and records its position, and on submit those positions index
 * the last responses to pick the numeric values sent. Location updates, place autocomplete,
 * geocoding and a picked photo fill the rest.
 */
package com.dornevo.EduTrax.activity;

import android.Manifest;
import android.app.DatePickerDialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.BaseColumns;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Base64;
import android.util.Log;
import android.util.Patterns;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.loader.content.CursorLoader;

import com.alespero.expandablecardview.ExpandableCardView;
import com.example.easywaylocation.EasyWayLocation;
import com.example.easywaylocation.Listener;
import com.google.android.gms.common.api.Status;
import com.google.android.libraries.places.api.Places;
import com.google.android.libraries.places.api.model.Place;
import com.google.android.libraries.places.api.net.PlacesClient;
import com.google.android.libraries.places.widget.Autocomplete;
import com.google.android.libraries.places.widget.AutocompleteActivity;
import com.google.android.libraries.places.widget.model.AutocompleteActivityMode;
import com.google.android.material.textfield.TextInputEditText;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.leo.simplearcloader.ArcConfiguration;
import com.leo.simplearcloader.SimpleArcDialog;
import com.dornevo.EduTrax.R;
import com.dornevo.EduTrax.Retrofit.ApiClient;
import com.dornevo.EduTrax.Retrofit.ApiInterface;
import com.dornevo.EduTrax.Retrofit.GetBuildingsModelclass;
import com.dornevo.EduTrax.Retrofit.GetBusStopsModelclass;
import com.dornevo.EduTrax.Retrofit.GetCampusModelclass;
import com.dornevo.EduTrax.Retrofit.GetRelationModelclass;
import com.dornevo.EduTrax.Retrofit.SaveRadiusModelclass;
import com.dornevo.EduTrax.Retrofit.StudentEnrollmentModelclass;
import com.preference.PowerPreference;
import com.squareup.picasso.Picasso;

import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Implements the location library's Listener so device fixes arrive through currentLocation;
 * updates are started in onResume and ended in onPause, so coordinates come only from fixes
 * received while the screen was in the foreground.
 */
public class AddStudentActivity extends AppCompatActivity implements Listener {
    /**
     * Collapsible sections of the form; demographicsCard is expanded one second after creation
     * through a delayed Handler post.
     */
    ExpandableCardView demographicsCard, primaryContext, locationCard, contectDetailsCard, personal_attributesCard;
    /**
     * Input fields read by getValuesData. The fields paired with a spinner (gender, bus stop,
     * relation, campus, building, grade, blood type and both shifts) get their text from that
     * spinner's selection, and tapping them opens the spinner; validation checks the field text,
     * not the spinner.
     */
    TextInputEditText firstNameEt, lastNameEt, genderEt, middlenameEt, roleNoEt, dobEt, contectnoEt, emailEt, ltAddressEt,
            cityEt, zipEt, addressEt, countryEt, stateEt, busStopEt, contactpersonNameET, contactpersonnoEt, relationEt,
            contactpersonEmailET, campusEt, buildingEt, date, studentGradeEt, heightEt, weightEt, bodyTypeEt, physicalDescEt,
            bloodtypeEt, studentShiftPickupEt, studentShiftDropEt;
    /**
     * Spinners that get their adapters only once their data is available; gender is static and set
     * up in onCreate, the others in the network callbacks.
     */
    Spinner genderSp, bloodtypeSp, studentGradeSp, studentShiftPickupSp, studentShiftDropSp, busStopSp, relationSp, campusSp,
            buildingSp;
    /**
     * Last selected position of each spinner, starting at 0 until a selection callback changes it.
     * postEnrollStudentApi uses these as list indexes into the stored responses, so a position is
     * only meaningful against the list that was shown when it was chosen.
     */
    Integer genderSpPos = 0, bloodtypeSpPos = 0, studentGradeSpPos = 0, studentStatusSpPos = 0, studentShiftPickupSpPos = 0,
            studentShiftDropSpPos = 0, busStopSpPos = 0, campusSpPos = 0, buildingSpPos = 0, relationSpPos = 0;
    String[] genderList = {"Male", "Female", "Other"};
    /**
     * Text of the latest selection per spinner; each is also written into the paired field, which
     * is what validation and the payload read.
     */
    String spinnerVall = "", bloodtypeVall = "", StudentStatusVall = "", studentGradeVall = "", StudentShiftVall = "",
            busStopVall = "", campusSpVall = "", buildingSpVall = "", relationSpVall = "";
    Button submitBtn;
    EasyWayLocation easyWayLocation;
    /**
     * Set as strings by currentLocation; while still null, addProperty stores them as JSON null in
     * the payload.
     */
    String latitude, longitude, altitude;
    PlacesClient placesClient;
    /**
     * Display lists for the spinners. Bus stop and building lists are cleared before each refill,
     * the others are only appended to, once per response received.
     */
    ArrayList<String> bloodTypeArrayList = new ArrayList<>();
    ArrayList<String> bodyTypeArrayList = new ArrayList<>();
    ArrayList<String> studentGradeArrayList = new ArrayList<>();
    ArrayList<String> studentstatusArrayList = new ArrayList<>();
    ArrayList<String> studentShiftArrayList = new ArrayList<>();
    ArrayList<String> busStopArrayList = new ArrayList<>();
    ArrayList<String> campusArrayList = new ArrayList<>();
    ArrayList<String> buildingArrayList = new ArrayList<>();
    ArrayList<String> getRelationModelclassarrayList = new ArrayList<>();

    /**
     * Uri of the current profile image: the picked gallery item, or the MediaStore copy made from
     * a camera thumbnail. The cross button resets it to null.
     */
    Uri path = null;
    /**
     * Request codes: IMAGEPICK for the storage permission request, IMAGE for the gallery pick and
     * CAMERA_REQUEST for image capture, matched again in onActivityResult.
     */
    Integer IMAGEPICK = 785, IMAGE = 77, CAMERA_REQUEST = 876,VIDEO_CAMERA_REQUEST = 86;
    /**
     * Bitmap that getValuesData compresses and encodes on submit; while it is null
     * encodedProfileImage is left as is, so without any image the "file" property is JSON null.
     */
    Bitmap bitmapProfileImage = null;
    String encodedProfileImage;

    /**
     * Set once in onCreate, so every camera capture in one activity instance writes the same file
     * name and uses the same MediaStore title.
     */
    String timeStamp = "";
    ImageView imageview, add, cross;
    /**
     * Today's date, captured each time the date picker opens and used as its starting selection.
     */
    Integer mYear, mMonth, mDay;
    /**
     * Latest responses from the dropdown requests; the submit code resolves spinner positions
     * against these objects.
     */
    StudentEnrollmentModelclass studentEnrollmentModelclass;
    GetBusStopsModelclass getBusStopsModelclass;
    ArrayList<GetCampusModelclass> getCampusModelclasses;
    GetRelationModelclass getRelationModelclass;
    ArrayList<GetBuildingsModelclass> getBuildingsModelclasses;
    /**
     * Progress dialog shown while the enrollment request is in flight; it cannot be dismissed by
     * the user, only by the hide() calls in the callbacks.
     */
    SimpleArcDialog mDialog ;
    /**
     * The bus stop request currently in flight, kept so a newer zip query can cancel it.
     */
    Call<GetBusStopsModelclass> busStopsCall;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Order matters here: the layout must be set before initIds looks up views, and every
        // listener below uses fields that initIds assigns.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_student);
        ActionBar actionBar = getSupportActionBar();
        actionBar.setHomeAsUpIndicator(R.drawable.bus_home_icon);
        actionBar.setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setElevation(0);
        // Places.initialize must run before createClient and the autocomplete intent; the guard
        // keeps it to a single initialisation per process.
        if (!Places.isInitialized()) {
            Places.initialize(getApplicationContext(), getString(R.string.google_maps_api_key));
        }

        // Create a new Places client instance.
        placesClient = Places.createClient(this);


        // Binds all views and starts the enrollment options request before any listener or spinner
        // setup below touches those fields.
        initIds();

// Pattern yields a four-digit year, two-digit month and day, an underscore, then hours, minutes
// and seconds, all digits, so it is usable in a file name.
timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());


        // Gender options are static, so this spinner is ready immediately, unlike the
        // network-backed ones.
        setUpGenderSpinner();
        // Defaulting to today in the same yyyy-MM-dd shape the picker writes means the birth date
        // field is never empty, which is why getValuesData does not check it.
        String currentDate = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        dobEt.setText(currentDate);

        // The picker always opens on today's date, not on the date currently in the field.
        dobEt.setOnClickListener(v -> {
            final Calendar c = Calendar.getInstance();
            mYear = c.get(Calendar.YEAR);
            mMonth = c.get(Calendar.MONTH);
            mDay = c.get(Calendar.DAY_OF_MONTH);

            DatePickerDialog datePickerDialog = new DatePickerDialog(AddStudentActivity.this,
                    (view, year, monthOfYear, dayOfMonth) -> {
                        // Zero-pads the day: dayOfMonth 7 becomes "07".
                        String day = String.valueOf(dayOfMonth);
                        if (day.length() == 1) {
                            day = "0" + day;
                        }

                        // DatePickerDialog months are zero-based, so one is added before padding:
                        // monthOfYear 2 gives "03", and together with day 7 the field reads
                        // year-03-07.
                        String month = String.valueOf(monthOfYear + 1);
                        if (month.length() == 1) {
                            month = "0" + month;
                        }
                        dobEt.setText(year + "-" + month + "-" + day);


                    }, mYear, mMonth, mDay);
            datePickerDialog.show();
        });

submitBtn.setOnClickListener(new View.OnClickListener() {
    @Override
    public void onClick(View v) {
        // Runs the whole validation chain; only the first failing field gets an error, so the user
        // fixes issues one submit at a time.
        getValuesData();
    }
});



        imageview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The picker opens as soon as either storage permission is granted; the request
                // happens only when both are missing.
                if ((ContextCompat.checkSelfPermission(getApplicationContext(),
                        Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) &&
                        (ContextCompat.checkSelfPermission(getApplicationContext(),
                                Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED)
                ) {
                    // Both are requested on every tap while neither is granted.
                    ActivityCompat.requestPermissions(AddStudentActivity.this,
                            new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE},
                            IMAGEPICK);


                } else {
                    Log.e("Else", "Else");

                    // Offers camera or gallery; the chosen result comes back through
                    // onActivityResult.
                    selectImage();


                }

            }
        });
        // Watches the zip field; it also fires when getAddress sets the postal code from
        // geocoding.
        zipEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

                // Fires once the text is longer than four characters, i.e. from the fifth
                // character on; every further keystroke sends a new query and getBusStops cancels
                // the one still pending.
                if (s.length() > 4) {
                    getBusStops(s.toString());

                }

            }
        });

        // Expands the first card after a 1000 ms delay; the Handler is tied to the main thread's
        // looper, so expand() runs on the UI thread.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                demographicsCard.expand();
            }
        }, 1000);

        // The cross clears the preview, path and image. The icons switch back to the add state.
        cross.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                imageloaded(false);
                imageview.setImageDrawable(null);
                path = null;
                bitmapProfileImage = null;
                encodedProfileImage = null;
            }
        });

        // Opens full-screen place autocomplete asking for id, name, address and coordinates; the
        // coordinates are what onActivityResult passes to getAddress.
        ltAddressEt.setOnClickListener(v -> {

            // Set the fields to specify which types of place data to
            // return after the user has made a selection.
            List<Place.Field> fields = Arrays.asList(Place.Field.ID, Place.Field.NAME, Place.Field.ADDRESS, Place.Field.LAT_LNG);

            // Start the autocomplete intent.
            Intent intent = new Autocomplete.IntentBuilder(
                    AutocompleteActivityMode.FULLSCREEN, fields)
                    .build(this);
            // Request code 300 is matched in onActivityResult to read the chosen place.
            startActivityForResult(intent, 300);

        });
        // Campus and relation lists load in parallel with the enrollment options; each response
        // independently fills its own spinner.
        getcampus();
        getRelationList();


    }

    /**
     * Validates in sections: name, roll number and gender; contact, email and address; guardian;
     * campus and grade; then physical attributes. Each section is read only after the previous one
     * passes, and the first failure sets an error on its field and stops. On full success all
     * trimmed or raw values go to postEnrollStudentApi.
     */
    public void getValuesData() {
        String lastNameEtStr = lastNameEt.getText().toString().trim();
        String firstNameEtStr = firstNameEt.getText().toString().trim();
        String middlenameEtStr = middlenameEt.getText().toString().trim();
        String roleNoEtStr = roleNoEt.getText().toString().trim();
        String genderEtStr = genderEt.getText().toString().trim();
        String dobEtStr = dobEt.getText().toString().trim();



        Log.d("Location_Sample_Logs","IMagedata: bitmapProfileImage-"+bitmapProfileImage);
        // Encoding happens before validation, so each tap re-encodes the current image even when a
        // field later fails.
        if(bitmapProfileImage!=null) {
            ByteArrayOutputStream imageStream = new ByteArrayOutputStream();
            // JPEG at quality 100; Base64.DEFAULT wraps the output with line breaks, and this
            // string becomes the "file" property.
            bitmapProfileImage.compress(Bitmap.CompressFormat.JPEG, 100, imageStream);
            byte[] imageByteArray = imageStream.toByteArray();
              encodedProfileImage = Base64.encodeToString(imageByteArray, Base64.DEFAULT);
            Log.d("Location_Sample_Logs","IMagedata: encodedProfileImage-"+encodedProfileImage);
        }

        // Middle name is optional and birth date is always filled, so only these four demographic
        // fields are required.
        if (lastNameEtStr.equals("")) {
            lastNameEt.setError("Please Enter Last Name");
        } else if (firstNameEtStr.equals("")) {
            firstNameEt.setError("Please Enter First Name");
        } else if (roleNoEtStr.equals("")) {
            roleNoEt.setError("Please Enter Roll Number");

        } else if (genderEtStr.equals("")) {
            genderEt.setError("Please Select Gender");

        } else {
            String contectnoEtStr = contectnoEt.getText().toString().trim();
            String emailEtStr = emailEt.getText().toString().trim();
            String ltAddressEtStr = ltAddressEt.getText().toString().trim();
            String cityEtStr = cityEt.getText().toString().trim();
            String zipEtStr = zipEt.getText().toString().trim();
            String addressEtStr = addressEt.getText().toString().trim();
            String countryEtStr = countryEt.getText().toString().trim();
            String stateEtStr = stateEt.getText().toString().trim();
            String busStopEtStr = busStopEt.getText().toString().trim();

            if (contectnoEtStr.equals("")) {
                contectnoEt.setError("Please Enter Contact Number");
            } else if (emailEtStr.equals("")) {
                emailEt.setError("Please Enter Email Address");
            } else if (!isValidEmail(emailEtStr)) {

                emailEt.setError("Please Enter Correct Email Address");
            } else if (ltAddressEtStr.equals("")) {
                ltAddressEt.setError("Please Enter Location");

            } else if (cityEtStr.equals("")) {
                cityEt.setError("Please Enter City");

            } else if (zipEtStr.equals("")) {
                zipEt.setError("Please Enter Zip Code");

            } else if (addressEtStr.equals("")) {
                addressEt.setError("Please Enter Address");

            } else if (countryEtStr.equals("")) {
                countryEt.setError("Please Enter Country");

            } else if (stateEtStr.equals("")) {
                stateEt.setError("Please Enter State");

            } else if (busStopEtStr.equals("")) {
                busStopEt.setError("Please Enter Bus Stop");

            } else {
                String contactpersonNameETStr = contactpersonNameET.getText().toString().trim();
                String contactpersonnoEtStr = contactpersonnoEt.getText().toString().trim();
                String contactpersonEmailETStr = contactpersonEmailET.getText().toString().trim();
                String relationEtStr = relationEt.getText().toString().trim();

                // Relation is filled from its spinner, so an empty field means no relation was
                // chosen or the list has not arrived.
                if(relationEtStr.equals("")){
                    relationEt.setError("Please Enter Contact Person Relation");

                }else if (!isValidEmail(contactpersonEmailETStr)) {
                    contactpersonEmailET.setError("Please Enter Correct Email Address");
                } else if(contactpersonEmailETStr.equals("")){
                    contactpersonEmailET.setError("Please Enter Contact Person Email");

                }else if (contactpersonNameETStr.equals("")) {
                    contactpersonNameET.setError("Please Enter Contact Person Name");
                }else if (contactpersonnoEtStr.equals("")) {
                    contactpersonnoEt.setError("Please Enter Contact Person Number");
                } else {
                    // Campus, building and grade are not trimmed; building has no check because it
                    // may have an empty list.
                    String campusEtStr = campusEt.getText().toString();
                    String buildingEtStr = buildingEt.getText().toString();
                    String studentGradeEtStr = studentGradeEt.getText().toString();


                    if (campusEtStr.equals("")) {
                        campusEt.setError("Please Enter Campus");

                    } else if (studentGradeEtStr.equals("")) {
                        studentGradeEt.setError("Please Enter student Grade");
                    } else {
                        // Height and weight must later parse as whole numbers in
                        // postEnrollStudentApi; here they are only checked for presence.
                        String heightEtStr = heightEt.getText().toString();
                        String weightEtStr = weightEt.getText().toString();
                        String bodyTypeEtStr = bodyTypeEt.getText().toString();
                        String physicalDescEtStr = physicalDescEt.getText().toString();
                        String bloodtypeEtStr = bloodtypeEt.getText().toString();

                        if (heightEtStr.equals("")) {
                            heightEt.setError("Please Enter Height");
                        } else if (weightEtStr.equals("")) {
                            weightEt.setError("Please Enter Weight");
                        } else if (physicalDescEtStr.equals("")){
                            physicalDescEt.setError("Please Enter Physical Description");
                        }
                       else if (bodyTypeEtStr.equals("")) {
                            bodyTypeEt.setError("Please Select BodyType");
                        } else if (bloodtypeEtStr.equals("")) {
                            bloodtypeEt.setError("Please Enter BloodType");
                        } else {
                            // Arguments are positional and must stay in the same order as the
                            // parameter list of postEnrollStudentApi.
                            postEnrollStudentApi(lastNameEtStr,
                                    firstNameEtStr,
                                    middlenameEtStr,
                                    roleNoEtStr,
                                    genderEtStr,
                                    dobEtStr,
                                    contectnoEtStr,
                                    emailEtStr,
                                    ltAddressEtStr,
                                    cityEtStr,
                                    zipEtStr,
                                    addressEtStr,
                                    countryEtStr,
                                    stateEtStr,
                                    busStopEtStr,
                                    contactpersonNameETStr,
                                    contactpersonnoEtStr,
                                    campusEtStr,
                                    buildingEtStr,
                                    studentGradeEtStr,
                                    heightEtStr,
                                    weightEtStr,
                                    bodyTypeEtStr,
                                    physicalDescEtStr,
                                    bloodtypeEtStr,
                                    contactpersonEmailETStr, relationEtStr
                            );
                        }
                    }


                }

            }


        }

    }

    /**
     * Builds the request body from the validated text plus values looked up by spinner position in
     * the stored responses, then sends it unless the shift list is not yet available. Success
     * closes the screen; any other outcome keeps the form so the user can retry.
     */
    private void postEnrollStudentApi(String lastNameEtStr, String firstNameEtStr, String middlenameEtStr, String roleNoEtStr, String genderEtStr, String dobEtStr, String contectnoEtStr, String emailEtStr, String ltAddressEtStr, String cityEtStr, String zipEtStr, String addressEtStr, String countryEtStr, String stateEtStr, String busStopEtStr, String contactpersonNameETStr, String contactpersonnoEtStr, String campusEtStr, String buildingEtStr, String studentGradeEtStr, String heightEtStr, String weightEtStr, String bodyTypeEtStr, String physicalDescEtStr, String bloodtypeEtStr, String contactpersonEmailETStr, String relationEtStr) {
        JsonObject dataJson = new JsonObject();

        // Coordinates come from the last location fix, not from the address chosen in
        // autocomplete.
        dataJson.addProperty("latitude",latitude);
        dataJson.addProperty("altitude",altitude);
        dataJson.addProperty("longitude",longitude);
        dataJson.addProperty("firstName",firstNameEtStr);
        dataJson.addProperty("lastName",lastNameEtStr);
        dataJson.addProperty("middleName",middlenameEtStr);
        dataJson.addProperty("rollNumber",roleNoEtStr);
        dataJson.addProperty("gender",genderEtStr);
        // The same birth date text is sent under two keys.
        dataJson.addProperty("dob",dobEtStr);
        dataJson.addProperty("dateOfBirth",dobEtStr);
        // Null unless an image was encoded in getValuesData, which Gson writes as JSON null.
        dataJson.addProperty("file",encodedProfileImage);
        dataJson.addProperty("contectNo",contectnoEtStr);
        dataJson.addProperty("email",emailEtStr);
        dataJson.addProperty("city",cityEtStr);
        dataJson.addProperty("zip",zipEtStr);
        dataJson.addProperty("address",addressEtStr);
        dataJson.addProperty("country",1);
        dataJson.addProperty("state",stateEtStr);
        // busStopSpPos indexes the latest bus stop response; getBusStops resets it to 0 whenever a
        // new list arrives. The value string is parsed as an int, and Integer.parseInt throws
        // NumberFormatException on non-numeric text.
        dataJson.addProperty("StopId",Integer.parseInt( getBusStopsModelclass.record.get(busStopSpPos).value));
        dataJson.addProperty("ContactPersonEmail",contactpersonEmailETStr);
        dataJson.addProperty("ContactPersonMobile",contactpersonnoEtStr);
        dataJson.addProperty("ContactPersonName",contactpersonNameETStr);
        dataJson.addProperty("ContactPersonRelation",relationEtStr);
        // Falls back to 0 when the position lies outside the building list, for example an empty
        // list for the chosen campus makes get throw IndexOutOfBoundsException before the
        // assignment.
        Integer homeBuilding = 0;
        try {
            homeBuilding = Integer.parseInt(getBuildingsModelclasses.get(buildingSpPos).value);
        }
        catch (IndexOutOfBoundsException e){

        }
        dataJson.addProperty("homeBuilding",homeBuilding);
        // Campus and grade ids are resolved the same way: stored position into the stored list,
        // value parsed as an int.
        dataJson.addProperty("homeCampus",Integer.parseInt(getCampusModelclasses.get(campusSpPos).value));
        dataJson.addProperty("fK_StudentGradeID",Integer.parseInt(studentEnrollmentModelclass.record.studentGrade.get(studentGradeSpPos).value));
        // Integer.parseInt accepts only whole numbers, so text such as "5.5" throws
        // NumberFormatException here.
        dataJson.addProperty("height",Integer.parseInt(heightEtStr));
        dataJson.addProperty("weight",Integer.parseInt(weightEtStr));
        // The cast picks the String overload of addProperty, so the key is present with a JSON
        // null value.
        dataJson.addProperty("bodyTypeID",(String) null);
        dataJson.addProperty("physicalDescription",physicalDescEtStr);
        dataJson.addProperty("bloodTypeID",Integer.parseInt(studentEnrollmentModelclass.record.bloodType.get(bloodtypeSpPos).value));
        // Sends only when the shift list is longer than the pickup position; with no shifts loaded
        // the size is 0, 0 > 0 is false, and the toast below is shown instead. The drop position
        // needs no separate check because both shift spinners share one adapter over the same
        // list.
        if(studentEnrollmentModelclass.record.studentShift.size()>studentShiftPickupSpPos) {
            dataJson.addProperty("FK_PickupShiftID",Integer.parseInt(studentEnrollmentModelclass.record.studentShift.get(studentShiftPickupSpPos).value));
            dataJson.addProperty("FK_DropShiftID",Integer.parseInt(studentEnrollmentModelclass.record.studentShift.get(studentShiftDropSpPos).value));

            Log.d("Location_Sample_Logs", "postEnrollStudentApi: data-"+dataJson.toString());
            // Shown before the call is queued and hidden in both callbacks, so the non-cancellable
            // dialog never stays up after a response or failure.
            mDialog.show();
            ApiInterface apiInterface = ApiClient.getApiClient(getApplicationContext()).create(ApiInterface.class);
            // The token from the default preference file is passed as the auth argument of every
            // request in this screen.
            Call<SaveRadiusModelclass> call = apiInterface.postStudentSave(PowerPreference.getDefaultFile().getString("token"),dataJson);
            call.enqueue(new Callback<SaveRadiusModelclass>() {
                @Override
                public void onResponse(Call<SaveRadiusModelclass> call, Response<SaveRadiusModelclass> response) {
                    // Hidden first so it closes on every response branch below.
                    mDialog.hide();
                    SaveRadiusModelclass studentSaveModelclass = response.body();
                    // 401 or 403 notifies the application object that the token expired; handling
                    // continues, and such responses usually carry no body, so the null branch
                    // shows the HTTP message.
                    if (response.code() == 401 || response.code() == 403) {
                        ((NovoTraxApplication) getApplication()).tokenExpired();
                    }
                    Log.d("qwerty", "onResponse: postStudentSave statuss- " + new Gson().toJson(response.body()) + "   --code-" + response.code() + "---" + response.message());
                    if (studentSaveModelclass == null) {
                        Toast.makeText(AddStudentActivity.this, "" + response.message(), Toast.LENGTH_SHORT).show();
                    } else if(studentSaveModelclass.status){
                        Toast.makeText(AddStudentActivity.this, "Student Added Successully", Toast.LENGTH_SHORT).show();
                        finish();
                    }else {
                        Toast.makeText(AddStudentActivity.this, ""+studentSaveModelclass.message, Toast.LENGTH_SHORT).show();

                    }

                }

                @Override
                public void onFailure(Call<SaveRadiusModelclass> call, Throwable t) {
                    // A network failure hides the loader and shows a message. The form stays as it was.
                    Toast.makeText(AddStudentActivity.this, "Couldn't Work.. Please try again", Toast.LENGTH_SHORT).show();
                    mDialog.hide();
                }
            });
        }else {
            Toast.makeText(this, "Please select Shift", Toast.LENGTH_SHORT).show();
        }
    }


    /**
     * Queries bus stops for the zip text and rebuilds the bus stop spinner from the reply.
     * Cancelling the previous call sends it to onFailure, which ignores it, so a slow older query
     * cannot overwrite a newer list.
     */
    public void getBusStops(String prefix) {
        ApiInterface apiInterface = ApiClient.getApiClient(getApplicationContext()).create(ApiInterface.class);
        Call<GetBusStopsModelclass> call = apiInterface.getBusStops(PowerPreference.getDefaultFile().getString("token"), prefix);
        if (busStopsCall != null) {
            busStopsCall.cancel();
        }
        busStopsCall = call;
        call.enqueue(new Callback<GetBusStopsModelclass>() {
            @Override
            public void onResponse(Call<GetBusStopsModelclass> call, Response<GetBusStopsModelclass> response) {
                if (response.code() == 401 || response.code() == 403) {
                    ((NovoTraxApplication) getApplication()).tokenExpired();
                }
                // A missing body keeps the previous list, selection and field text unchanged.
                if (response.body() == null) {
                    return;
                }
                getBusStopsModelclass = response.body();
                Log.d("qwerty", "onResponse: getBusStopsModelclass statuss- " + new Gson().toJson(response.body()) + "   --code-" + response.code());

                // Keep the list in step with the latest response so positions match its records
                busStopArrayList.clear();
                // The field is emptied and the position reset so a stop picked from an old list
                // cannot be submitted with an index into the new one; the field fills again only
                // when the spinner reports a selection.
                busStopEt.setText("");
                busStopSpPos = 0;
                for (int i = 0; i < getBusStopsModelclass.record.size(); i++) {
                    try {

                        // A null record throws NullPointerException here and is left out of the
                        // display list.
                        busStopArrayList.add(getBusStopsModelclass.record.get(i).text);
                    } catch (NullPointerException e) {

                    }

                }
                // A new adapter is built for every response rather than updating the old one.
                setupbusStopArrayListSpinner(busStopArrayList);
            }

            @Override
            public void onFailure(Call<GetBusStopsModelclass> call, Throwable t) {

            }
        });
    }

    /**
     * Same pattern as every spinner setup here: an ArrayAdapter over the given list with the
     * shared item layouts, a selection listener that stores the position and writes the item text
     * into the paired field, and a click on the field that opens the spinner through performClick.
     */
    private void setupbusStopArrayListSpinner(ArrayList<String> arrayList) {
        ArrayAdapter stickyArrayAdapter = new ArrayAdapter<String>(this, R.layout.support_simple_spinner_dropdown_item, arrayList);
        stickyArrayAdapter.setDropDownViewResource(R.layout.spinner_value);
        busStopSp.setAdapter(stickyArrayAdapter);
        busStopSp.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
            busStopSpPos = pos;
                busStopVall = parent.getItemAtPosition(pos).toString();
                busStopEt.setText(busStopVall);

            }

            public void onNothingSelected(AdapterView<?> adapterView) {
                return;
            }
        });
        // setOnClickListener replaces the previous listener, so calling this once per response
        // does not stack handlers.
        busStopEt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                busStopSp.performClick();
            }
        });
    }


    /**
     * Reformats a month/day/year string into year, abbreviated month name and day, for example
     * "03/07/" followed by a year gives that year then "/Mar/07" in an English default locale.
     * Returns null when the input does not parse.
     */
    public String parseDateToddMMyyyy(String time) {
        String inputPattern = "MM/dd/yyyy";
        String outputPattern = "yyyy/MMM/dd";
        SimpleDateFormat inputFormat = new SimpleDateFormat(inputPattern);
        SimpleDateFormat outputFormat = new SimpleDateFormat(outputPattern);

        Date date = null;
        String str = null;

        try {
            date = inputFormat.parse(time);
            str = outputFormat.format(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return str;
    }



    /**
     * Builds the progress dialog and location helper, binds every view field, and finally starts
     * the enrollment options request, so all fields its callback touches already exist when it
     * runs.
     */
    private void initIds() {
        mDialog = new SimpleArcDialog(this);
        mDialog.setConfiguration(new ArcConfiguration(this));
        mDialog.setCanceledOnTouchOutside(false);
        mDialog.setCancelable(false);
        easyWayLocation = new EasyWayLocation(this, false, this);
        demographicsCard = findViewById(R.id.demographics);
        primaryContext = findViewById(R.id.primaryContext);
        contectDetailsCard = findViewById(R.id.contectDetails);
        locationCard = findViewById(R.id.locationcard);
        personal_attributesCard = findViewById(R.id.personal_attributes);
        lastNameEt = findViewById(R.id.lastNameEt);
        firstNameEt = findViewById(R.id.firstNameEt);
        middlenameEt = findViewById(R.id.middlenameEt);
        roleNoEt = findViewById(R.id.roleNoEt);
        dobEt = findViewById(R.id.dobEt);

        genderSp = findViewById(R.id.genderSp);
        genderEt = findViewById(R.id.genderEt);
        contectnoEt = findViewById(R.id.contectnoEt);
        date = findViewById(R.id.date);
        emailEt = findViewById(R.id.emailEt);
        ltAddressEt = findViewById(R.id.ltAddressEt);
        cityEt = findViewById(R.id.cityEt);
        zipEt = findViewById(R.id.zipEt);
        addressEt = findViewById(R.id.addressEt);
        countryEt = findViewById(R.id.countryEt);
        stateEt = findViewById(R.id.stateEt);
        busStopEt = findViewById(R.id.busStopEt);
        busStopSp = findViewById(R.id.busStopSp);

        contactpersonNameET = findViewById(R.id.contectpersonNameET);
        contactpersonnoEt = findViewById(R.id.contectpersonnoEt);
        contactpersonEmailET = findViewById(R.id.contectpersonEmailET);
        relationEt = findViewById(R.id.relationEt);
        relationSp = findViewById(R.id.relationSp);
        campusEt = findViewById(R.id.campusEt);
        campusSp = findViewById(R.id.campusSp);
        buildingEt = findViewById(R.id.buildingEt);
        buildingSp = findViewById(R.id.buildingSp);
        studentGradeEt = findViewById(R.id.studentGradeEt);
        studentGradeSp = findViewById(R.id.studentGradeSp);
        heightEt = findViewById(R.id.heightEt);
        weightEt = findViewById(R.id.weightEt);
        bodyTypeEt = findViewById(R.id.bodyTypeEt);
        physicalDescEt = findViewById(R.id.physicalDescEt);
        bloodtypeEt = findViewById(R.id.bloodtypeEt);
        bloodtypeSp = findViewById(R.id.bloodTypeSp);
        studentShiftPickupEt = findViewById(R.id.studentShiftPickupEt);
        studentShiftPickupSp = findViewById(R.id.studentShiftPickupSp);
        studentShiftDropEt = findViewById(R.id.studentShiftDropEt);
        studentShiftDropSp = findViewById(R.id.studentShiftDropSp);

        imageview = findViewById(R.id.imageview);
        add = findViewById(R.id.add);
        cross = findViewById(R.id.cross);
        submitBtn = findViewById(R.id.submitBtn);

        // Started last so the spinners and fields are bound before the response can arrive.
        getDropdownValuesApi();
    }

    /**
     * One response carries the blood type, grade, status and shift option lists. When its status
     * is true, each list's texts are copied into display lists and the blood type, grade and shift
     * spinners are built. Records stay in studentEnrollmentModelclass so positions can be turned
     * into ids on submit.
     */
    private void getDropdownValuesApi() {
        ApiInterface apiInterface = ApiClient.getApiClient(getApplicationContext()).create(ApiInterface.class);
        Call<StudentEnrollmentModelclass> call = apiInterface.studentEnrollment(PowerPreference.getDefaultFile().getString("token"));
        call.enqueue(new Callback<StudentEnrollmentModelclass>() {
            @Override
            public void onResponse(Call<StudentEnrollmentModelclass> call, Response<StudentEnrollmentModelclass> response) {
                if (response.code() == 401 || response.code() == 403) {
                    ((NovoTraxApplication) getApplication()).tokenExpired();
                }
                // With no body the field stays null, and submit cannot resolve grade, blood type
                // or shift ids.
                if (response.body() == null) {
                    return;
                }
                studentEnrollmentModelclass = response.body();
                Log.d("TAG", "onResponse: getBusRouteListForDriverModelclxass status- " + new Gson().toJson(response.body()) + "   --code-" + response.code());
                // A false status leaves all four spinners unset.
                if (studentEnrollmentModelclass.status) {

                    Log.d("TAG", "onResponse:bloodType.size " + studentEnrollmentModelclass.record.bloodType.size());
                    // Lists are appended, not cleared, which is consistent only because this
                    // request runs once per activity creation.
                    for (int i = 0; i < studentEnrollmentModelclass.record.bloodType.size(); i++) {
                        try {

                            bloodTypeArrayList.add(studentEnrollmentModelclass.record.bloodType.get(i).text);
                            Log.d("TAG", "onResponse:bloodTypeArrayListstr=" + studentEnrollmentModelclass.record.bloodType.get(i).text);
                        } catch (NullPointerException e) {

                        }

                    }
Log.d("TAG", "onResponse:bloodTypeArrayListtt "+bloodTypeArrayList);
setUpbloodTypeSpinner(bloodTypeArrayList);



                    for (int i = 0; i < studentEnrollmentModelclass.record.studentGrade.size(); i++) {
                        try {

                            studentGradeArrayList.add(studentEnrollmentModelclass.record.studentGrade.get(i).text);
                            Log.d("TAG", "onResponse:bloodTypeArrayListstr=" + studentEnrollmentModelclass.record.studentGrade.get(i).text);
                        } catch (NullPointerException e) {

                        }

                    }
                    Log.d("TAG", "onResponse:bloodTypeArrayListtt "+ studentGradeArrayList);
                    setUpstudentGradeArrayListSpinner(studentGradeArrayList);


                    // Status texts are collected into studentstatusArrayList; no spinner is
                    // attached to them here.
                    for (int i = 0; i < studentEnrollmentModelclass.record.studentStatus.size(); i++) {
                        try {

                            studentstatusArrayList.add(studentEnrollmentModelclass.record.studentStatus.get(i).text);
                            Log.d("TAG", "onResponse:bloodTypeArrayListstr=" + studentEnrollmentModelclass.record.studentStatus.get(i).text);
                        } catch (NullPointerException e) {

                        }

                    }
                    Log.d("TAG", "onResponse:bloodTypeArrayListtt "+ studentstatusArrayList);



                    for (int i = 0; i < studentEnrollmentModelclass.record.studentShift.size(); i++) {
                        try {

                            studentShiftArrayList.add(studentEnrollmentModelclass.record.studentShift.get(i).text);
                            Log.d("TAG", "onResponse:bloodTypeArrayListstr=" + studentEnrollmentModelclass.record.studentShift.get(i).text);
                        } catch (NullPointerException e) {

                        }

                    }
                    Log.d("TAG", "onResponse:bloodTypeArrayListtt "+ studentShiftArrayList);
                    // One list drives both pickup and drop spinners, so both positions index the
                    // same studentShift records.
                    setUpstudentShiftArrayListSpinner(studentShiftArrayList);




                }
            }

            @Override
            public void onFailure(Call<StudentEnrollmentModelclass> call, Throwable t) {

            }
        });

    }

    /**
     * Static three-option list; the chosen text in genderEt is what is validated and sent as
     * "gender".
     */
    private void setUpGenderSpinner() {
        ArrayList<String> genderArrayList = new ArrayList<>(Arrays.asList(genderList));
        ArrayAdapter stickyArrayAdapter = new ArrayAdapter<String>(this, R.layout.support_simple_spinner_dropdown_item, genderArrayList);
        stickyArrayAdapter.setDropDownViewResource(R.layout.spinner_value);
        genderSp.setAdapter(stickyArrayAdapter);
        genderSp.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
                genderSpPos = pos;
                spinnerVall = parent.getItemAtPosition(pos).toString();
                genderEt.setText(spinnerVall);

            }

            public void onNothingSelected(AdapterView<?> adapterView) {
                return;
            }
        });
        genderEt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                genderSp.performClick();
            }
        });
    }

    /**
     * Pickup and drop spinners share one adapter over the shift list, so their positions both
     * index studentShift in the stored enrollment response.
     */
    private void setUpstudentShiftArrayListSpinner(ArrayList<String> arrayList) {
        ArrayAdapter stickyArrayAdapter = new ArrayAdapter<String>(this, R.layout.support_simple_spinner_dropdown_item, arrayList);
        stickyArrayAdapter.setDropDownViewResource(R.layout.spinner_value);
        studentShiftPickupSp.setAdapter(stickyArrayAdapter);
        studentShiftPickupSp.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
                studentShiftPickupSpPos = pos;
               // StudentShiftVall is shared by both spinners and holds whichever changed last; the
               // two fields receive their own values.
               StudentShiftVall = parent.getItemAtPosition(pos).toString();
                studentShiftPickupEt.setText(StudentShiftVall);

            }

            public void onNothingSelected(AdapterView<?> adapterView) {
                return;
            }
        });
        studentShiftPickupEt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                studentShiftPickupSp.performClick();
            }
        });


        studentShiftDropSp.setAdapter(stickyArrayAdapter);
        studentShiftDropSp.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
                studentShiftDropSpPos = pos;
                StudentShiftVall = parent.getItemAtPosition(pos).toString();
                studentShiftDropEt.setText(StudentShiftVall);

            }

            public void onNothingSelected(AdapterView<?> adapterView) {
                return;
            }
        });
        studentShiftDropEt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                studentShiftDropSp.performClick();
            }
        });




    }
    private void setUpstudentstatusArrayListSpinner(ArrayList<String> arrayList) {
        ArrayAdapter stickyArrayAdapter = new ArrayAdapter<String>(this, R.layout.support_simple_spinner_dropdown_item, arrayList);
        stickyArrayAdapter.setDropDownViewResource(R.layout.spinner_value);

    }
    /**
     * The chosen position becomes bloodTypeID on submit by indexing record.bloodType.
     */
    private void setUpbloodTypeSpinner(ArrayList<String> arrayList) {
        ArrayAdapter stickyArrayAdapter = new ArrayAdapter<String>(this, R.layout.support_simple_spinner_dropdown_item, arrayList);
        stickyArrayAdapter.setDropDownViewResource(R.layout.spinner_value);
        bloodtypeSp.setAdapter(stickyArrayAdapter);
        bloodtypeSp.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
                bloodtypeSpPos = pos;
                bloodtypeVall = parent.getItemAtPosition(pos).toString();
                bloodtypeEt.setText(bloodtypeVall);

            }

            public void onNothingSelected(AdapterView<?> adapterView) {
                return;
            }
        });
        bloodtypeEt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bloodtypeSp.performClick();
            }
        });

    }
    /**
     * The chosen position becomes fK_StudentGradeID on submit by indexing record.studentGrade.
     */
    private void setUpstudentGradeArrayListSpinner(ArrayList<String> arrayList) {
        ArrayAdapter stickyArrayAdapter = new ArrayAdapter<String>(this, R.layout.support_simple_spinner_dropdown_item, arrayList);
        stickyArrayAdapter.setDropDownViewResource(R.layout.spinner_value);
        studentGradeSp.setAdapter(stickyArrayAdapter);
        studentGradeSp.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
                studentGradeSpPos = pos;
                studentGradeVall = parent.getItemAtPosition(pos).toString();
                studentGradeEt.setText(studentGradeVall);

            }

            public void onNothingSelected(AdapterView<?> adapterView) {
                return;
            }
        });
        studentGradeEt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                studentGradeSp.performClick();
            }
        });
    }


    @Override
    public void locationOn() {

    }

    @Override
    public void currentLocation(Location location) {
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
        // Updates run only while the activity is resumed and are ended in onPause.
        easyWayLocation.startLocation();
    }

    @Override
    protected void onPause() {
        super.onPause();
        easyWayLocation.endUpdates();
    }

    /**
     * Loads the campus list; selecting a campus in its spinner then triggers getBuilding with that
     * campus's value.
     */
    public void getcampus() {

        ApiInterface apiInterface = ApiClient.getApiClient(getApplicationContext()).create(ApiInterface.class);
        Call<ArrayList<GetCampusModelclass>> call = apiInterface.getCampus(PowerPreference.getDefaultFile().getString("token"));
        call.enqueue(new Callback<ArrayList<GetCampusModelclass>>() {
            @Override
            public void onResponse(Call<ArrayList<GetCampusModelclass>> call, Response<ArrayList<GetCampusModelclass>> response) {
                if (response.code() == 401 || response.code() == 403) {
                    ((NovoTraxApplication) getApplication()).tokenExpired();
                }
                if (response.body() == null) {
                    return;
                }
                // Kept so campus selection and submit can turn positions into values.
                getCampusModelclasses = response.body();
                Log.d("qwerty", "onResponse: getBusStopsModelclass statuss- " + new Gson().toJson(response.body()) + "   --code-" + response.code());

                // Appended, not cleared; this request runs once per creation.
                for (int i = 0; i < getCampusModelclasses.size(); i++) {
                    campusArrayList.add(getCampusModelclasses.get(i).text);
                }
                setupCampusSpinner(campusArrayList);
            }


            @Override
            public void onFailure(Call<ArrayList<GetCampusModelclass>> call, Throwable t) {

            }
        });
    }

    private void setupCampusSpinner(ArrayList<String> arrayList) {
        ArrayAdapter stickyArrayAdapter = new ArrayAdapter<String>(this, R.layout.support_simple_spinner_dropdown_item, arrayList);
        stickyArrayAdapter.setDropDownViewResource(R.layout.spinner_value);
        campusSp.setAdapter(stickyArrayAdapter);
        campusSp.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
                campusSpPos = pos;
                campusSpVall = parent.getItemAtPosition(pos).toString();
                campusEt.setText(campusSpVall);
                // Each campus selection requests the buildings of that campus, looked up by the
                // same position in the stored campus list.
                getBuilding(getCampusModelclasses.get(pos).value);
            }

            public void onNothingSelected(AdapterView<?> adapterView) {
                return;
            }
        });
        campusEt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                campusSp.performClick();
            }
        });
    }

    /**
     * Fetches buildings for the given campus value and rebuilds the building spinner. There is no
     * cancellation here, so the last response to arrive is the one shown.
     */
    public void getBuilding(String value) {

        ApiInterface apiInterface = ApiClient.getApiClient(getApplicationContext()).create(ApiInterface.class);
        Call<ArrayList<GetBuildingsModelclass>> call = apiInterface.getBuildings(PowerPreference.getDefaultFile().getString("token"), value);
        call.enqueue(new Callback<ArrayList<GetBuildingsModelclass>>() {
            @Override
            public void onResponse(Call<ArrayList<GetBuildingsModelclass>> call, Response<ArrayList<GetBuildingsModelclass>> response) {
                if (response.code() == 401 || response.code() == 403) {
                    ((NovoTraxApplication) getApplication()).tokenExpired();
                }
                if (response.body() == null) {
                    return;
                }
               getBuildingsModelclasses = response.body();
                Log.d("qwerty", "onResponse: getBusStopsModelclass statuss- " + new Gson().toJson(response.body()) + "   --code-" + response.code());

                // Only show the buildings of the currently selected campus
                buildingArrayList.clear();
                // An empty list gives an empty spinner; on submit any building position then
                // throws IndexOutOfBoundsException and homeBuilding is sent as 0.
                if (!getBuildingsModelclasses.isEmpty()) {
                    for (int i = 0; i < getBuildingsModelclasses.size(); i++) {
                        buildingArrayList.add(getBuildingsModelclasses.get(i).text);
                    }
                }

                setupBuildingSpinner(buildingArrayList);
            }


            @Override
            public void onFailure(Call<ArrayList<GetBuildingsModelclass>> call, Throwable t) {

            }
        });

    }

    private void setupBuildingSpinner(ArrayList<String> arrayList) {
        ArrayAdapter stickyArrayAdapter = new ArrayAdapter<String>(this, R.layout.support_simple_spinner_dropdown_item, arrayList);
        stickyArrayAdapter.setDropDownViewResource(R.layout.spinner_value);
        buildingSp.setAdapter(stickyArrayAdapter);
        buildingSp.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
                // Position into getBuildingsModelclasses, read by postEnrollStudentApi for
                // homeBuilding.
                buildingSpPos = pos;
                buildingSpVall = parent.getItemAtPosition(pos).toString();
                buildingEt.setText(buildingSpVall);


            }

            public void onNothingSelected(AdapterView<?> adapterView) {
                return;
            }
        });
        buildingEt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                buildingSp.performClick();
            }
        });
    }



    /**
     * Handles three results: place autocomplete (300), gallery pick (IMAGE) and camera capture
     * (CAMERA_REQUEST). A cancelled or failed pick leaves the current image and fields as they
     * are.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == 300) {



            if (resultCode == RESULT_OK) {
                // Fills the location and address fields with the same formatted address, then
                // reverse-geocodes the place's coordinates for the remaining address parts.
                Place place = Autocomplete.getPlaceFromIntent(data);
                Log.i("Location_Sample_Logs", "Place: " + place.getName() + ", " + place.getId() + ", " + place.getAddress());
                String address = place.getAddress();
                ltAddressEt.setText(address);
                addressEt.setText(address);
                // LAT_LNG was among the requested fields, so the place is expected to carry
                // coordinates.
                assert place.getLatLng() != null;
                getAddress(place.getLatLng().latitude, place.getLatLng().longitude);

            } else if (resultCode == AutocompleteActivity.RESULT_ERROR) {
                Status status = Autocomplete.getStatusFromIntent(data);
                Log.i("Location_Sample_Logs", status.getStatusMessage());
            }


        }
        // Gallery result: decodes the full image from its Uri into bitmapProfileImage; on
        // IOException it returns before the preview or icons change.
        if (requestCode == IMAGE && resultCode == RESULT_OK && null != data) {
            path = data.getData();

            try {
                bitmapProfileImage = MediaStore.Images.Media.getBitmap(getContentResolver(), path);

            } catch (IOException e) {
                e.printStackTrace();
                return;
            }

            // The preview is loaded separately and scaled to fit the view; the bitmap that is
            // submitted is the one decoded above.
            Picasso.get().load(path).fit().centerInside().into(imageview);
            imageloaded(true);
            Log.d("path", "onActivityResult: path-" + path);

            // The file path lookup is only logged.
            Log.d("TAG", "uploadFile:getRealPathFromURI- " + getRealPathFromURI(path));

        } else if (requestCode == CAMERA_REQUEST && resultCode == RESULT_OK && null != data) {
            imageloaded(true);
            Bitmap thumbnail = (Bitmap) data.getExtras().get("data");
            bitmapProfileImage = thumbnail;
            imageview.setImageBitmap(bitmapProfileImage);// image view set

            // Writes the thumbnail as a JPEG into the app's private files directory; with the
            // fixed timeStamp each capture overwrites the same file.
            File destination = new File(getApplicationContext().getFilesDir(), "FitnessGirl"+timeStamp+".jpg");
            OutputStream out = null;
            try {
                out = new BufferedOutputStream(new FileOutputStream(destination));
            } catch (FileNotFoundException e) {
                Log.d("TAG", "onClick:FileNotFoundException- " + e.getMessage());
                e.printStackTrace();
            }
            thumbnail.compress(Bitmap.CompressFormat.JPEG, 100, out);
            try {
                out.close();
            } catch (IOException e) {
                e.printStackTrace();
            }

            // path is replaced by the MediaStore Uri of a copy of the thumbnail.
            path = getImageUri(getApplicationContext(), thumbnail);

        }
    }

    /**
     * Finds the MediaStore image row whose DATA column equals the given path and returns its
     * content Uri built from _ID. If no row matches, a non-empty path is inserted as a new row and
     * that Uri returned, while an empty path gives null.
     */
    public static Uri getImageContentUri(Context context, String imageFile) {
        Log.v("TAG", "getImageContentUri: " + imageFile);
        String filePath = imageFile;
        Cursor cursor = context.getContentResolver().query(
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{BaseColumns._ID},
                MediaStore.Images.Media.DATA + "=? ",
                new String[]{filePath}, null);

        if (cursor != null && cursor.moveToFirst()) {
            int id = cursor.getInt(cursor.getColumnIndex(MediaStore.MediaColumns._ID));
            return Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, Integer.toString(id));
        } else {
            if (!filePath.isEmpty()) {
                ContentValues values = new ContentValues();
                values.put(MediaStore.Images.Media.DATA, filePath);
                return context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            } else {
                return null;
            }
        }
    }

    /**
     * Reverse-geocodes a coordinate to at most one address and copies its country, postal code,
     * admin area and sub-admin area into the country, zip, state and city fields. No result or an
     * IOException leaves the fields unchanged.
     */
    public void getAddress(double lat, double lng) {
        Address obj = null;
        Geocoder geocoder = new Geocoder(getApplicationContext(), Locale.getDefault());
        try {
            List<Address> addresses = geocoder.getFromLocation(lat, lng, 1);
            if (addresses == null || addresses.isEmpty()) {
                return;
            }
            obj = addresses.get(0);

            countryEt.setText(obj.getCountryName());
           // Setting the zip fires its TextWatcher, so a postal code of five or more characters
           // immediately starts a bus stop request.
           zipEt.setText(obj.getPostalCode());
            stateEt.setText(obj.getAdminArea());
            cityEt.setText(obj.getSubAdminArea());


        } catch (IOException e) {

            e.printStackTrace();
        }

    }

    /**
     * False for null or empty text; otherwise the whole string must match the platform email
     * pattern.
     */
    public static boolean isValidEmail(CharSequence target) {
        return !TextUtils.isEmpty(target) && android.util.Patterns.EMAIL_ADDRESS.matcher(target).matches();
    }
    /**
     * Swaps the add and remove icons; INVISIBLE keeps their layout space so nothing shifts.
     */
    public void imageloaded(Boolean onoff) {
        if (onoff) {
            add.setVisibility(View.INVISIBLE);
            cross.setVisibility(View.VISIBLE);
        } else {
            add.setVisibility(View.VISIBLE);
            cross.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Loads relation options; each record's value string is what the spinner shows, what
     * relationEt receives and what is sent as ContactPersonRelation.
     */
    private void getRelationList() {
        ApiInterface apiInterface = ApiClient.getApiClient(getApplicationContext()).create(ApiInterface.class);
        Call<GetRelationModelclass> call = apiInterface.getRelation(PowerPreference.getDefaultFile().getString("token"));
        call.enqueue(new Callback<GetRelationModelclass>() {
            @Override
            public void onResponse(Call<GetRelationModelclass> call, Response<GetRelationModelclass> response) {
                if (response.code() == 401 || response.code() == 403) {
                    ((NovoTraxApplication) getApplication()).tokenExpired();
                }
                if (response.body() == null) {
                    return;
                }
                getRelationModelclass = response.body();
                Log.d("TAG", "onResponse: GetRelationModelclass status- " + new Gson().toJson(response.body()));

                // Appended without clearing; the request runs once per creation.
                for (int i = 0; i < getRelationModelclass.record.size(); i++) {
                    getRelationModelclassarrayList.add(getRelationModelclass.record.get(i).value);

                }
                setUpRelationSp(getRelationModelclassarrayList);
            }

            @Override
            public void onFailure(Call<GetRelationModelclass> call, Throwable t) {

            }
        });
    }

    /**
     * Shows camera, gallery and cancel choices. Without the camera permission the tap only
     * requests it with code 757 and capture does not start, so the user picks Take Photo again
     * after granting.
     */
    private void selectImage() {
        final CharSequence[] options = {"Take Photo", "Choose Image from Gallery", "Cancel"};

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Add Photo!");
        builder.setItems(options, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int item) {
                // Options are matched by their label text, so the labels in the array and in these
                // comparisons must stay identical.
                if (options[item].equals("Take Photo")) {
                    dialog.dismiss();
                    if (checkSelfPermission(Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                        requestPermissions(new String[]{android.Manifest.permission.CAMERA}, 757);
                    } else {
                        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                        startActivityForResult(intent, CAMERA_REQUEST);
                    }

                } else if (options[item].equals("Choose Image from Gallery")) {
                    dialog.dismiss();
                    showfilechooser();
                } else if (options[item].equals("Cancel")) {
                    dialog.dismiss();
                }
            }
        });
        builder.show();
    }

    /**
     * Opens an image picker over external MediaStore images inside a chooser; the result returns
     * with request code IMAGE.
     */
    private void showfilechooser() {
        Intent pickPhoto = new Intent(Intent.ACTION_PICK,
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI);

        startActivityForResult(Intent.createChooser(pickPhoto, "Select Picture"), IMAGE);

    }

    /**
     * Selection copies the relation text into relationEt, which is the value validated and
     * submitted.
     */
    private void setUpRelationSp(ArrayList<String> arrayList) {
        ArrayAdapter stickyArrayAdapter = new ArrayAdapter<String>(this, R.layout.support_simple_spinner_dropdown_item, arrayList);
        stickyArrayAdapter.setDropDownViewResource(R.layout.spinner_value);
        relationSp.setAdapter(stickyArrayAdapter);
        relationSp.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
                relationSpPos = pos;
                relationSpVall = parent.getItemAtPosition(pos).toString();
                relationEt.setText(relationSpVall);
            }

            public void onNothingSelected(AdapterView<?> adapterView) {
                return;
            }
        });
        relationEt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                relationSp.performClick();
            }
        });
    }
    /**
     * Reads the DATA column for a content Uri. loadInBackground runs synchronously on the calling
     * thread here. Returns null when there is no cursor, no such column or no row, and the cursor
     * is closed in every case.
     */
    private String getRealPathFromURI(Uri contentUri) {
        String[] proj = {MediaStore.Images.Media.DATA};
        CursorLoader loader = new CursorLoader(this, contentUri, proj, null, null, null);
        Cursor cursor = loader.loadInBackground();
        if (cursor == null) {
            return null;
        }
        try {
            int column_index = cursor.getColumnIndex(MediaStore.Images.Media.DATA);
            if (column_index < 0 || !cursor.moveToFirst()) {
                return null;
            }
            String result = cursor.getString(column_index);
            return result;
        } finally {
            cursor.close();
        }
    }

    /**
     * Stores the image at its own size in MediaStore under timeStamp as its title.
     */
    public Uri getImageUri(Context inContext, Bitmap inImage) {
        // Inserts the bitmap as a new MediaStore image with no description and parses the returned
        // content URI string.
        String path = MediaStore.Images.Media.insertImage(inContext.getContentResolver(), inImage, timeStamp, null);
        return Uri.parse(path);
    }

}
