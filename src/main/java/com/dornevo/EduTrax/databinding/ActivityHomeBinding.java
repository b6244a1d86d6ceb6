/*
 * Wraps the activity_home layout so callers get its sixteen child views as typed final fields
 * instead of repeated lookups. Both inflate overloads build the view tree from that resource and
 * hand the root to bind. bind looks each child up by id in a fixed order and passes them to the
 * private constructor only when all are found. Any missing view stops bind with an exception
 * naming that id, so an instance never exists with a null field.
 */
package com.dornevo.EduTrax.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Chronometer;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.dornevo.EduTrax.R;

/**
 * Implements the ViewBinding interface, so code that only knows that interface can still reach the
 * root through getRoot.
 */
public final class ActivityHomeBinding implements ViewBinding {
    /**
     * Held privately and returned by getRoot with its concrete RelativeLayout type; bind supplies
     * it by casting the view it was given.
     */
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final LinearLayout about;

    @NonNull
    public final ImageView banner;

    @NonNull
    public final ConstraintLayout constraint;

    @NonNull
    public final FloatingActionButton fab;

    @NonNull
    public final LinearLayout help;

    @NonNull
    public final RecyclerView homePageRecycler;

    @NonNull
    public final LinearLayout map;

    @NonNull
    public final LinearLayout notification;

    @NonNull
    public final RadioGroup radioGroup;

    /**
     * Looked up through R.id.radio_qr; the field name drops the underscore of the resource id, as
     * radioRfid does for radio_rfid.
     */
    @NonNull
    public final RadioButton radioQr;

    @NonNull
    public final RadioButton radioRfid;

    @NonNull
    public final LinearLayout settings;

    @NonNull
    public final Chronometer simpleChronometer33;

    @NonNull
    public final LinearLayout students;

    @NonNull
    public final TextView tvBreak;

    @NonNull
    public final TextView tvNoLocation;

    /**
     * Only bind calls this, and only after every lookup succeeded, so each argument is a non-null
     * view from the same tree.
     */
    private ActivityHomeBinding(@NonNull RelativeLayout rootView, @NonNull LinearLayout about,
            @NonNull ImageView banner, @NonNull ConstraintLayout constraint,
            @NonNull FloatingActionButton fab, @NonNull LinearLayout help,
            @NonNull RecyclerView homePageRecycler, @NonNull LinearLayout map,
            @NonNull LinearLayout notification, @NonNull RadioGroup radioGroup,
            @NonNull RadioButton radioQr, @NonNull RadioButton radioRfid,
            @NonNull LinearLayout settings, @NonNull Chronometer simpleChronometer33,
            @NonNull LinearLayout students, @NonNull TextView tvBreak,
            @NonNull TextView tvNoLocation) {
        this.rootView = rootView;
        this.about = about;
        this.banner = banner;
        this.constraint = constraint;
        this.fab = fab;
        this.help = help;
        this.homePageRecycler = homePageRecycler;
        this.map = map;
        this.notification = notification;
        this.radioGroup = radioGroup;
        this.radioQr = radioQr;
        this.radioRfid = radioRfid;
        this.settings = settings;
        this.simpleChronometer33 = simpleChronometer33;
        this.students = students;
        this.tvBreak = tvBreak;
        this.tvNoLocation = tvNoLocation;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * Passes a null parent and no attach, so the root's layout_ attributes are not turned into
     * LayoutParams; whoever later adds getRoot to a container decides its layout.
     */
    @NonNull
    public static ActivityHomeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityHomeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false here, so inflate returns the layout root itself; a non-null
        // parent is used only to build LayoutParams from the root's layout_ attributes.
        View root = inflater.inflate(R.layout.activity_home, parent, false);
        // Attaching by hand keeps root as the layout root rather than the parent; parent must be
        // non-null whenever attachToParent is true, or addView is called on null and throws
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after any attach, so a missing view throws while root is already in parent.
        return bind(root);
    }

    @NonNull
    public static ActivityHomeBinding bind(@NonNull View rootView) {
        // Leaves the block with id set to the first view that is missing.
        int id;
        // Example: if about is found but banner is not, the break leaves id equal to R.id.banner
        // and the code after the block reports banner; views later in the order are never looked
        // up.
        missingId: {
            // findViewById searches rootView itself and all its descendants, returning null when
            // no view carries the id.
            id = R.id.about;
            LinearLayout about = rootView.findViewById(id);
            if (about == null) {
                break missingId;
            }

            id = R.id.banner;
            ImageView banner = rootView.findViewById(id);
            if (banner == null) {
                break missingId;
            }

            id = R.id.constraint;
            ConstraintLayout constraint = rootView.findViewById(id);
            if (constraint == null) {
                break missingId;
            }

            id = R.id.fab;
            FloatingActionButton fab = rootView.findViewById(id);
            if (fab == null) {
                break missingId;
            }

            id = R.id.help;
            LinearLayout help = rootView.findViewById(id);
            if (help == null) {
                break missingId;
            }

            id = R.id.homePageRecycler;
            RecyclerView homePageRecycler = rootView.findViewById(id);
            if (homePageRecycler == null) {
                break missingId;
            }

            id = R.id.map;
            LinearLayout map = rootView.findViewById(id);
            if (map == null) {
                break missingId;
            }

            id = R.id.notification;
            LinearLayout notification = rootView.findViewById(id);
            if (notification == null) {
                break missingId;
            }

            id = R.id.radioGroup;
            RadioGroup radioGroup = rootView.findViewById(id);
            if (radioGroup == null) {
                break missingId;
            }

            id = R.id.radio_qr;
            RadioButton radioQr = rootView.findViewById(id);
            if (radioQr == null) {
                break missingId;
            }

            id = R.id.radio_rfid;
            RadioButton radioRfid = rootView.findViewById(id);
            if (radioRfid == null) {
                break missingId;
            }

            id = R.id.settings;
            LinearLayout settings = rootView.findViewById(id);
            if (settings == null) {
                break missingId;
            }

            id = R.id.simpleChronometer33;
            Chronometer simpleChronometer33 = rootView.findViewById(id);
            if (simpleChronometer33 == null) {
                break missingId;
            }

            id = R.id.students;
            LinearLayout students = rootView.findViewById(id);
            if (students == null) {
                break missingId;
            }

            id = R.id.tvBreak;
            TextView tvBreak = rootView.findViewById(id);
            if (tvBreak == null) {
                break missingId;
            }

            id = R.id.tvNoLocation;
            TextView tvNoLocation = rootView.findViewById(id);
            if (tvNoLocation == null) {
                break missingId;
            }

            // Reached only when all sixteen lookups succeeded; the cast throws ClassCastException
            // if the view passed to bind is not a RelativeLayout.
            return new ActivityHomeBinding((RelativeLayout) rootView, about, banner, constraint, fab,
                    help, homePageRecycler, map, notification, radioGroup, radioQr, radioRfid,
                    settings, simpleChronometer33, students, tvBreak, tvNoLocation);
        }
        // Turns the numeric id into its full resource name, in package:type/entry form such as one
        // ending in id/tvBreak, so the message names the missing view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
