/*
 * Binds the student details layout, R.layout.activity_student_details, to forty typed child views
 * plus its LinearLayout root. inflate builds the tree and passes it to bind, which looks up every
 * id in a fixed order and stops at the first one that is absent. When all forty are found, bind
 * hands them to the private constructor. The fields are public and final, so once bind returns,
 * each one refers to a view in the same tree for the life of the instance. Most children are
 * TextViews; addpics, banner, photos and picc have other types, and bind's lookups use those
 * types.
 */
package com.dornevo.EduTrax.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.dornevo.EduTrax.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class ActivityStudentDetailsBinding implements ViewBinding {
  /**
   * Private, so the root is reached only through getRoot; its LinearLayout type comes from the
   * cast in bind.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView RollNo;

  @NonNull
  public final TextView StudentStatusEt;

  @NonNull
  public final TextView StudentnameTv;

  /**
   * Typed as LinearLayout rather than TextView, so bind's lookup throws ClassCastException if the
   * layout gives this id to another kind of view.
   */
  @NonNull
  public final LinearLayout addpics;

  @NonNull
  public final TextView address;

  @NonNull
  public final ImageView banner;

  @NonNull
  public final TextView bloodtypeEt;

  @NonNull
  public final TextView bodyTypeEt;

  @NonNull
  public final TextView building;

  @NonNull
  public final TextView busStop;

  @NonNull
  public final TextView campus;

  @NonNull
  public final TextView city;

  @NonNull
  public final TextView contectNO;

  @NonNull
  public final TextView contectpersonEmail;

  @NonNull
  public final TextView contectpersonName;

  @NonNull
  public final TextView countryEt;

  @NonNull
  public final TextView dob;

  @NonNull
  public final TextView emailAddress;

  @NonNull
  public final TextView gender;

  @NonNull
  public final TextView heightEt;

  @NonNull
  public final TextView layout1;

  @NonNull
  public final TextView layout2;

  @NonNull
  public final TextView layout3;

  @NonNull
  public final TextView layout4;

  @NonNull
  public final TextView layout5;

  @NonNull
  public final TextView layout6;

  @NonNull
  public final TextView layout7;

  @NonNull
  public final TextView layout8;

  @NonNull
  public final TextView layoutc;

  @NonNull
  public final TextView mobileNo;

  /**
   * Only the reference is held here; nothing in this class sets an adapter or layout manager on
   * it.
   */
  @NonNull
  public final RecyclerView photos;

  @NonNull
  public final TextView physicalDescEt;

  /**
   * Declared with the de.hdodenhof.circleimageview type, so bind's assignment casts the found view
   * to CircleImageView.
   */
  @NonNull
  public final CircleImageView picc;

  @NonNull
  public final TextView relation;

  @NonNull
  public final TextView state;

  @NonNull
  public final TextView studentGrade;

  @NonNull
  public final TextView studentShiftDropSp;

  @NonNull
  public final TextView studentShiftPickupEt;

  @NonNull
  public final TextView weightEt;

  @NonNull
  public final TextView zipcode;

  /**
   * Only bind calls this constructor, after all forty lookups have returned views. Most parameters
   * share the TextView type, so the argument order in bind's return statement must match this
   * list. A swapped pair would still compile but would bind views to the wrong fields.
   */
  private ActivityStudentDetailsBinding(@NonNull LinearLayout rootView,
      @NonNull TextView RollNo, @NonNull TextView StudentStatusEt, @NonNull TextView StudentnameTv,
      @NonNull LinearLayout addpics, @NonNull TextView address, @NonNull ImageView banner,
      @NonNull TextView bloodtypeEt, @NonNull TextView bodyTypeEt, @NonNull TextView building,
      @NonNull TextView busStop, @NonNull TextView campus, @NonNull TextView city,
      @NonNull TextView contectNO, @NonNull TextView contectpersonEmail,
      @NonNull TextView contectpersonName, @NonNull TextView countryEt, @NonNull TextView dob,
      @NonNull TextView emailAddress, @NonNull TextView gender, @NonNull TextView heightEt,
      @NonNull TextView layout1, @NonNull TextView layout2, @NonNull TextView layout3,
      @NonNull TextView layout4, @NonNull TextView layout5, @NonNull TextView layout6,
      @NonNull TextView layout7, @NonNull TextView layout8, @NonNull TextView layoutc,
      @NonNull TextView mobileNo, @NonNull RecyclerView photos, @NonNull TextView physicalDescEt,
      @NonNull CircleImageView picc, @NonNull TextView relation, @NonNull TextView state,
      @NonNull TextView studentGrade, @NonNull TextView studentShiftDropSp,
      @NonNull TextView studentShiftPickupEt, @NonNull TextView weightEt,
      @NonNull TextView zipcode) {
    this.rootView = rootView;
    this.RollNo = RollNo;
    this.StudentStatusEt = StudentStatusEt;
    this.StudentnameTv = StudentnameTv;
    this.addpics = addpics;
    this.address = address;
    this.banner = banner;
    this.bloodtypeEt = bloodtypeEt;
    this.bodyTypeEt = bodyTypeEt;
    this.building = building;
    this.busStop = busStop;
    this.campus = campus;
    this.city = city;
    this.contectNO = contectNO;
    this.contectpersonEmail = contectpersonEmail;
    this.contectpersonName = contectpersonName;
    this.countryEt = countryEt;
    this.dob = dob;
    this.emailAddress = emailAddress;
    this.gender = gender;
    this.heightEt = heightEt;
    this.layout1 = layout1;
    this.layout2 = layout2;
    this.layout3 = layout3;
    this.layout4 = layout4;
    this.layout5 = layout5;
    this.layout6 = layout6;
    this.layout7 = layout7;
    this.layout8 = layout8;
    this.layoutc = layoutc;
    this.mobileNo = mobileNo;
    this.photos = photos;
    this.physicalDescEt = physicalDescEt;
    this.picc = picc;
    this.relation = relation;
    this.state = state;
    this.studentGrade = studentGrade;
    this.studentShiftDropSp = studentShiftDropSp;
    this.studentShiftPickupEt = studentShiftPickupEt;
    this.weightEt = weightEt;
    this.zipcode = zipcode;
  }

  /**
   * Returns the root bind received, as a LinearLayout.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Passes no parent, so the root's layout_ attributes give no LayoutParams and the root is not
   * attached anywhere.
   */
  @NonNull
  public static ActivityStudentDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityStudentDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that inflate returns the layout root itself. If it were true,
    // inflate would return the parent and bind would search and cast the wrong view. Attaching,
    // when requested, is done by addView below.
    View root = inflater.inflate(R.layout.activity_student_details, parent, false);
    // parent is @Nullable but is used without a check, so attachToParent true with a null parent
    // throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each findViewById searches rootView and its descendants, and its generic result is cast to the
   * local variable's type on assignment. A view with the right id but a different class therefore
   * throws ClassCastException instead of breaking out.
   */
  @NonNull
  public static ActivityStudentDetailsBinding bind(@NonNull View rootView) {
    // Each lookup breaks out to the error path on the first missing view.
    int id;
    // Worked case: if only picc is absent, the first 32 lookups succeed, the 33rd sets id to
    // R.id.picc and breaks, and the last seven ids are never looked up. If both address and
    // zipcode were absent, only address would be reported, because it is checked earlier.
    missingId: {
      id = R.id.RollNo;
      TextView RollNo = rootView.findViewById(id);
      if (RollNo == null) {
        break missingId;
      }

      id = R.id.StudentStatusEt;
      TextView StudentStatusEt = rootView.findViewById(id);
      if (StudentStatusEt == null) {
        break missingId;
      }

      id = R.id.StudentnameTv;
      TextView StudentnameTv = rootView.findViewById(id);
      if (StudentnameTv == null) {
        break missingId;
      }

      id = R.id.addpics;
      LinearLayout addpics = rootView.findViewById(id);
      if (addpics == null) {
        break missingId;
      }

      id = R.id.address;
      TextView address = rootView.findViewById(id);
      if (address == null) {
        break missingId;
      }

      id = R.id.banner;
      ImageView banner = rootView.findViewById(id);
      if (banner == null) {
        break missingId;
      }

      id = R.id.bloodtypeEt;
      TextView bloodtypeEt = rootView.findViewById(id);
      if (bloodtypeEt == null) {
        break missingId;
      }

      id = R.id.bodyTypeEt;
      TextView bodyTypeEt = rootView.findViewById(id);
      if (bodyTypeEt == null) {
        break missingId;
      }

      id = R.id.building;
      TextView building = rootView.findViewById(id);
      if (building == null) {
        break missingId;
      }

      id = R.id.busStop;
      TextView busStop = rootView.findViewById(id);
      if (busStop == null) {
        break missingId;
      }

      id = R.id.campus;
      TextView campus = rootView.findViewById(id);
      if (campus == null) {
        break missingId;
      }

      id = R.id.city;
      TextView city = rootView.findViewById(id);
      if (city == null) {
        break missingId;
      }

      id = R.id.contectNO;
      TextView contectNO = rootView.findViewById(id);
      if (contectNO == null) {
        break missingId;
      }

      id = R.id.contectpersonEmail;
      TextView contectpersonEmail = rootView.findViewById(id);
      if (contectpersonEmail == null) {
        break missingId;
      }

      id = R.id.contectpersonName;
      TextView contectpersonName = rootView.findViewById(id);
      if (contectpersonName == null) {
        break missingId;
      }

      id = R.id.countryEt;
      TextView countryEt = rootView.findViewById(id);
      if (countryEt == null) {
        break missingId;
      }

      id = R.id.dob;
      TextView dob = rootView.findViewById(id);
      if (dob == null) {
        break missingId;
      }

      id = R.id.emailAddress;
      TextView emailAddress = rootView.findViewById(id);
      if (emailAddress == null) {
        break missingId;
      }

      id = R.id.gender;
      TextView gender = rootView.findViewById(id);
      if (gender == null) {
        break missingId;
      }

      id = R.id.heightEt;
      TextView heightEt = rootView.findViewById(id);
      if (heightEt == null) {
        break missingId;
      }

      id = R.id.layout1;
      TextView layout1 = rootView.findViewById(id);
      if (layout1 == null) {
        break missingId;
      }

      id = R.id.layout2;
      TextView layout2 = rootView.findViewById(id);
      if (layout2 == null) {
        break missingId;
      }

      id = R.id.layout3;
      TextView layout3 = rootView.findViewById(id);
      if (layout3 == null) {
        break missingId;
      }

      id = R.id.layout4;
      TextView layout4 = rootView.findViewById(id);
      if (layout4 == null) {
        break missingId;
      }

      id = R.id.layout5;
      TextView layout5 = rootView.findViewById(id);
      if (layout5 == null) {
        break missingId;
      }

      id = R.id.layout6;
      TextView layout6 = rootView.findViewById(id);
      if (layout6 == null) {
        break missingId;
      }

      id = R.id.layout7;
      TextView layout7 = rootView.findViewById(id);
      if (layout7 == null) {
        break missingId;
      }

      id = R.id.layout8;
      TextView layout8 = rootView.findViewById(id);
      if (layout8 == null) {
        break missingId;
      }

      id = R.id.layoutc;
      TextView layoutc = rootView.findViewById(id);
      if (layoutc == null) {
        break missingId;
      }

      id = R.id.mobileNo;
      TextView mobileNo = rootView.findViewById(id);
      if (mobileNo == null) {
        break missingId;
      }

      id = R.id.photos;
      RecyclerView photos = rootView.findViewById(id);
      if (photos == null) {
        break missingId;
      }

      id = R.id.physicalDescEt;
      TextView physicalDescEt = rootView.findViewById(id);
      if (physicalDescEt == null) {
        break missingId;
      }

      id = R.id.picc;
      CircleImageView picc = rootView.findViewById(id);
      if (picc == null) {
        break missingId;
      }

      id = R.id.relation;
      TextView relation = rootView.findViewById(id);
      if (relation == null) {
        break missingId;
      }

      id = R.id.state;
      TextView state = rootView.findViewById(id);
      if (state == null) {
        break missingId;
      }

      id = R.id.studentGrade;
      TextView studentGrade = rootView.findViewById(id);
      if (studentGrade == null) {
        break missingId;
      }

      id = R.id.studentShiftDropSp;
      TextView studentShiftDropSp = rootView.findViewById(id);
      if (studentShiftDropSp == null) {
        break missingId;
      }

      id = R.id.studentShiftPickupEt;
      TextView studentShiftPickupEt = rootView.findViewById(id);
      if (studentShiftPickupEt == null) {
        break missingId;
      }

      id = R.id.weightEt;
      TextView weightEt = rootView.findViewById(id);
      if (weightEt == null) {
        break missingId;
      }

      id = R.id.zipcode;
      TextView zipcode = rootView.findViewById(id);
      if (zipcode == null) {
        break missingId;
      }

      // Reached only when all forty lookups returned views. The LinearLayout cast runs last, so a
      // root of another class passes every lookup and then throws ClassCastException here.
      return new ActivityStudentDetailsBinding((LinearLayout) rootView, RollNo,
          StudentStatusEt, StudentnameTv, addpics, address, banner, bloodtypeEt, bodyTypeEt,
          building, busStop, campus, city, contectNO, contectpersonEmail, contectpersonName,
          countryEt, dob, emailAddress, gender, heightEt, layout1, layout2, layout3, layout4,
          layout5, layout6, layout7, layout8, layoutc, mobileNo, photos, physicalDescEt, picc,
          relation, state, studentGrade, studentShiftDropSp, studentShiftPickupEt, weightEt,
          zipcode);
    }
    // Reached only through a break, when id holds the missing view's id. getResourceName gives
    // e.g. "com.dornevo.EduTrax:id/zipcode", and throws Resources.NotFoundException for an
    // unknown id.
    String missingId = rootView.getResources().getResourceName(id);
    // The message is the fixed prefix followed by the resource name, so it shows which id the
    // inflated tree lacked.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
