/*
 * Shows one student's profile and photo strip for the "id" string extra of the launching Intent,
 * with the "pic" extra as a fallback image URL. onCreate binds every TextView and builds a
 * progress dialog that cannot be cancelled. When id is non-empty, it starts two separate Retrofit
 * requests: one fills the labelled fields, the other rebuilds the horizontal photo list. Both
 * requests send the "token" string from PowerPreference's default file and pass 401 or 403
 * responses to the application's tokenExpired. onResume requests the photos again, so the strip
 * picks up photos added through AddPhotosActivity when the user comes back.
 */
package com.dornevo.EduTrax.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.leo.simplearcloader.ArcConfiguration;
import com.leo.simplearcloader.SimpleArcDialog;
import com.dornevo.EduTrax.Adapter.StudentPhotoesAdapter;
import com.dornevo.EduTrax.R;
import com.dornevo.EduTrax.Retrofit.ApiClient;
import com.dornevo.EduTrax.Retrofit.ApiInterface;
import com.dornevo.EduTrax.Retrofit.GetStudentDetailModelclass;
import com.dornevo.EduTrax.Retrofit.GetStudentPhotoesModelclass;
import com.preference.PowerPreference;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Also acts as a View.OnClickListener; its onClick routes the addpics view the same way as the
 * anonymous listener set in onCreate.
 */
public class StudentDetailsActivity extends AppCompatActivity implements View.OnClickListener {
 /**
  * Backing list for the photo adapter. It is cleared and refilled on every photo response, with
  * the string "ONE" at index 0 and file paths after it.
  */
 ArrayList<String> stDataList = new ArrayList<String>();
    /**
     * Body of the last photo response; null when the response carried no body.
     */
    GetStudentPhotoesModelclass getStudentPhotoesModelclass;
    LinearLayoutManager mLayoutManager;
    StudentPhotoesAdapter mAdapter;
    TextView StudentnameTv,relation,StudentStatusEt,physicalDescEt,bodyTypeEt,bloodtypeEt,studentGrade, heightEt, weightEt,studentShiftDropSp,studentShiftPickupEt;
    TextView dob,mobileNo,RollNo,emailAddress, gender, contectNO, contectpersonName, contectpersonEmail, city, zipcode, address, countryEt, state, busStop, campus, building;
    RecyclerView photos;
    CircleImageView picc;
    /**
     * Progress dialog shown only while the detail request runs; touch outside and back cannot
     * close it.
     */
    SimpleArcDialog mDialog;
    /**
     * Starts as "", but onCreate replaces it with the Intent extra, which is null when the extra
     * is absent.
     */
    String id="";
    LinearLayout addpics;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Forces the light theme for the whole app before the layout is inflated.
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
        setContentView(R.layout.activity_student_details);
        ActionBar actionBar = getSupportActionBar();
        actionBar.setHomeAsUpIndicator(R.drawable.bus_home_icon);
        actionBar.setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setElevation(0);
        StudentnameTv = findViewById(R.id.StudentnameTv);
        photos = findViewById(R.id.photos);
        dob = findViewById(R.id.dob);
        mobileNo = findViewById(R.id.mobileNo);
        RollNo = findViewById(R.id.RollNo);
        emailAddress = findViewById(R.id.emailAddress);
        gender = findViewById(R.id.gender);
        contectNO = findViewById(R.id.contectNO);
        contectpersonName = findViewById(R.id.contectpersonName);
        contectpersonEmail = findViewById(R.id.contectpersonEmail);
         relation = findViewById(R.id.relation);
        city = findViewById(R.id.city);
        zipcode = findViewById(R.id.zipcode);
        address = findViewById(R.id.address);
        countryEt = findViewById(R.id.countryEt);
        state = findViewById(R.id.state);
        busStop = findViewById(R.id.busStop);
        campus = findViewById(R.id.campus);
        building = findViewById(R.id.building);
        studentGrade = findViewById(R.id.studentGrade);
        heightEt = findViewById(R.id.heightEt);
        picc = findViewById(R.id.picc);
        weightEt = findViewById(R.id.weightEt);
        bodyTypeEt = findViewById(R.id.bodyTypeEt);
        physicalDescEt = findViewById(R.id.physicalDescEt);
        bloodtypeEt = findViewById(R.id.bloodtypeEt);
        StudentStatusEt = findViewById(R.id.StudentStatusEt);
        studentShiftPickupEt = findViewById(R.id.studentShiftPickupEt);
        studentShiftDropSp = findViewById(R.id.studentShiftDropSp);
        addpics = findViewById(R.id.addpics);

        // Built once here and reused: getStudentDetail shows it, and the callbacks and onDestroy
        // close it.
        mDialog = new SimpleArcDialog(this);
        mDialog.setConfiguration(new ArcConfiguration(StudentDetailsActivity.this));
        mDialog.setCanceledOnTouchOutside(false);
        mDialog.setCancelable(false);
        Intent intent = getIntent();
        // TextUtils.isEmpty below treats a missing (null) extra and "" alike.
        id = intent.getStringExtra("id");
        // Fallback image URL, used only when the detail record has no profile path.
        String pic = intent.getStringExtra("pic");
        // Hands the same id to AddPhotosActivity so new photos are attached to this student.
        addpics.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getApplicationContext(), AddPhotosActivity.class);
                intent.putExtra("id",id);
                startActivity(intent);
            }
        });
        // Without an id, neither request is made from here, so the fields keep their layout text
        // and the dialog never shows.
        if (!TextUtils.isEmpty(id)) {
            getStudentDetail(id,pic);
            getStudentPhotos(id);
        }

    }

    /**
     * Requests the photo list for stid and rebuilds the RecyclerView on each response, replacing
     * the layout manager, animator and adapter every time.
     */
    private void getStudentPhotos(String stid) {
        ApiInterface apiInterface = ApiClient.getApiClient(getApplicationContext()).create(ApiInterface.class);
        Call<GetStudentPhotoesModelclass> call = apiInterface.GetStudentPhotoes(PowerPreference.getDefaultFile().getString("token"), stid);
        call.enqueue(new Callback<GetStudentPhotoesModelclass>() {
            @Override
            public void onResponse(Call<GetStudentPhotoesModelclass> call, Response<GetStudentPhotoesModelclass> response) {
                Log.d("TAG", "onResponse:GetStudentPhotoesModelclass " + new Gson().toJson(response.body()));
                getStudentPhotoesModelclass = response.body();

                // Token expiry is reported but handling goes on. Retrofit's body() is null for
                // non-2xx codes, so the list is rebuilt holding only the "ONE" entry.
                if (response.code() == 401 || response.code() == 403) {
                    ((NovoTraxApplication) getApplication()).tokenExpired();
                }
                mLayoutManager = new LinearLayoutManager(getApplicationContext(), LinearLayoutManager.HORIZONTAL,false);
                photos.setLayoutManager(mLayoutManager);
                photos.setItemAnimator(new DefaultItemAnimator());
                // Clearing first stops repeated calls from onCreate and onResume from stacking old
                // paths.
                stDataList.clear();
                // Position 0 is reserved for the fixed "ONE" entry. With three records the list
                // becomes "ONE", p0, p1, p2, so record i lands at index i + 1.
                stDataList.add(0, "ONE");
                // A null body or null record list leaves only the "ONE" entry.
                if (getStudentPhotoesModelclass != null && getStudentPhotoesModelclass.record != null) {
                    for (int i = 0; i < getStudentPhotoesModelclass.record.size(); i++) {
                        stDataList.add(i + 1, getStudentPhotoesModelclass.record.get(i).filePath);
                    }
                }
                mAdapter = new StudentPhotoesAdapter(stDataList, StudentDetailsActivity.this);
                photos.setAdapter(mAdapter);
            }

            @Override
            public void onFailure(Call<GetStudentPhotoesModelclass> call, Throwable t) {

            }
        });
    }

    /**
     * Fetches the full record for id and copies each field into its TextView, writing "--" for any
     * null or empty value; pic is only the image fallback.
     */
    private void getStudentDetail(String id, String pic) {
        // Shown before enqueuing so it covers the whole round trip.
        mDialog.show();
        ApiInterface apiInterface = ApiClient.getApiClient(getApplicationContext()).create(ApiInterface.class);
        Call<GetStudentDetailModelclass> call = apiInterface.GetStudentDetail(PowerPreference.getDefaultFile().getString("token"), id);
        // Retrofit delivers these callbacks on the Android main thread, which is why views are
        // updated directly.
        call.enqueue(new Callback<GetStudentDetailModelclass>() {
            @Override
            public void onResponse(Call<GetStudentDetailModelclass> call, Response<GetStudentDetailModelclass> response) {

                // Dismissed first so the dialog closes even when the body is null or status is false.
                mDialog.dismiss();

                Log.d("TAG", "onResponse: GetStudentDetailModelclass- id-" + id + " data-" + new Gson().toJson((response.body())));

                // Expiry is handled before the status check. Because body() is null after a 401 or
                // 403, the field updates below are then skipped.
                if (response.code() == 401 || response.code() == 403) {
                    ((NovoTraxApplication) getApplication()).tokenExpired();
                }
                // Needs both a body and a true status; otherwise every field keeps what it showed
                // before.
                if (response.body() != null && response.body().status) {
                    GetStudentDetailModelclass.Record record = response.body().record;
                    // The server's profile path wins. The Intent's pic is loaded only when that
                    // path is null or empty, and the usersquare drawable shows while either one
                    // loads.
                    if (!TextUtils.isEmpty(record.studentProfilePath)) {
                        Picasso.get().load(record.studentProfilePath).placeholder(R.drawable.usersquare).into(picc);
                    }
                    else{
                        Picasso.get().load(pic).placeholder(R.drawable.usersquare).into(picc);
                    }

                    // Every field from here on follows the same rule: show the value if it is
                    // non-empty, otherwise "--".
                    if (!TextUtils.isEmpty(record.fullName)) {
                        StudentnameTv.setText(record.fullName);
                    } else {
                        StudentnameTv.setText("--");
                    }
                    if (!TextUtils.isEmpty(record.dob)) {
                        // Keep only the date part before the time
                        int i = record.dob.indexOf(" ");
                        String str = i >= 0 ? record.dob.substring(0, i) : record.dob;
                        dob.setText(str);
                    } else {
                        dob.setText("--");
                    }
                    if (!TextUtils.isEmpty(record.phone1)) {
                        mobileNo.setText(record.phone1);
                    } else {
                        mobileNo.setText("--");
                    }
                    if (!TextUtils.isEmpty(record.mrn)) {
                        RollNo.setText(String.valueOf(record.mrn));
                    } else {
                        RollNo.setText("--");
                    }
                    if (!TextUtils.isEmpty(record.email)) {
                        emailAddress.setText(record.email);
                    } else {
                        emailAddress.setText("--");
                    }
                    if (!TextUtils.isEmpty(record.gender)) {
                        gender.setText(record.gender);
                    } else {
                        gender.setText("--");
                    }
                    if (!TextUtils.isEmpty(record.contactPersonMobile)) {
                        contectNO.setText(record.contactPersonMobile);
                    } else {
                        contectNO.setText("--");
                    }
                    if (!TextUtils.isEmpty(record.contactPersonName)) {
                        contectpersonName.setText(record.contactPersonName);
                    } else {
                        contectpersonName.setText("--");
                    }
                    if (!TextUtils.isEmpty(record.contactPersonEmail)) {
                        contectpersonEmail.setText(record.contactPersonEmail);
                    } else {
                        contectpersonEmail.setText("--");
                    }
                    if (!TextUtils.isEmpty(record.contactPersonRelation)) {
                        relation.setText(record.contactPersonRelation);
                    } else {
                        relation.setText("--");
                    }
                    if (!TextUtils.isEmpty(record.city)) {
                        city.setText(record.city);
                    } else {
                        city.setText("--");
                    }
                    if (!TextUtils.isEmpty(record.zip)) {
                        zipcode.setText(record.zip);
                    } else {
                        zipcode.setText("--");
                    }
                    if (!TextUtils.isEmpty(record.address)) {
                        address.setText(record.address);
                    } else {
                        address.setText("--");
                    }
                    if (!TextUtils.isEmpty(record.country)) {
                        countryEt.setText(String.valueOf(record.country));
                    } else {
                        countryEt.setText("--");
                    }
                    if (!TextUtils.isEmpty(record.state)) {
                        state.setText(record.state);
                    } else {
                        state.setText("--");
                    }
                    if (!TextUtils.isEmpty(record.stopId)) {
                        busStop.setText(record.stopId);
                    } else {
                        busStop.setText("--");
                    }
                    if (!TextUtils.isEmpty(record.homeCampus)) {
                        campus.setText(record.homeCampus);
                    } else {
                        campus.setText("--");
                    }
                    if (!TextUtils.isEmpty(record.homeBuilding)) {
                        building.setText(record.homeBuilding);
                    } else {
                        building.setText("--");
                    }
                    // The grade, body type, blood type, status and shift values are printed as
                    // received in the record; nothing here maps them to other text.
                    if (!TextUtils.isEmpty(record.fKStudentGradeID)) {
                        studentGrade.setText(record.fKStudentGradeID);
                    } else {
                        studentGrade.setText("--");
                    }
                    // Null is checked before toString, because toString on a null height would
                    // throw. String.valueOf then shows the value's own text form.
                    if (record.height != null && !TextUtils.isEmpty(record.height.toString())) {
                        heightEt.setText(String.valueOf(record.height));
                    } else {
                        heightEt.setText("--");
                    }
                    // Same null guard as height, for the same reason.
                    if (record.weight != null && !TextUtils.isEmpty(record.weight.toString())) {
                        weightEt.setText(String.valueOf(record.weight));
                    } else {
                        weightEt.setText("--");
                    }
                    if (!TextUtils.isEmpty(record.bodyTypeID)) {
                        bodyTypeEt.setText(record.bodyTypeID);
                    } else {
                        bodyTypeEt.setText("--");
                    }
                    if (!TextUtils.isEmpty(record.physicalDescription)) {
                        physicalDescEt.setText(record.physicalDescription);
                    } else {
                        physicalDescEt.setText("--");
                    }
                    if (!TextUtils.isEmpty(record.bloodTypeID)) {
                        bloodtypeEt.setText(record.bloodTypeID);
                    } else {
                        bloodtypeEt.setText("--");
                    }
                    if (!TextUtils.isEmpty(record.personProcedureStatusID)) {
                        StudentStatusEt.setText(record.personProcedureStatusID);
                    } else {
                        StudentStatusEt.setText("--");
                    }
                    if (!TextUtils.isEmpty(record.fKPickupShiftID)) {
                        studentShiftPickupEt.setText(record.fKPickupShiftID);
                    } else {
                        studentShiftPickupEt.setText("--");
                    }
                    if (!TextUtils.isEmpty(record.fKDropShiftID)) {
                        studentShiftDropSp.setText(record.fKDropShiftID);
                    } else {
                        studentShiftDropSp.setText("--");
                    }

                }
            }

            // On a network or conversion failure only the dialog is hidden; the fields keep their
            // layout text.
            @Override
            public void onFailure(Call<GetStudentDetailModelclass> call, Throwable t) {
                mDialog.hide();
            }
        });
    }

    /**
     * Runs after onCreate on first start and again each time the user returns, for example from
     * AddPhotosActivity, so the photo list is requested again each time.
     */
    @Override
    protected void onResume() {
        getStudentPhotos(id);
        super.onResume();
    }

    /**
     * Does the same navigation as the listener set on addpics in onCreate; any other view id falls
     * through with no action.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.addpics:
                Intent intent = new Intent(getApplicationContext(), AddPhotosActivity.class);
                intent.putExtra("id",id);
                startActivity(intent);
                break;
        }
    }

    /**
     * Dismissing here closes the dialog if the activity ends while the detail request is still
     * pending, so it is not left attached to a destroyed window.
     */
    @Override
    protected void onDestroy() {
        mDialog.dismiss();
        super.onDestroy();
    }
}
