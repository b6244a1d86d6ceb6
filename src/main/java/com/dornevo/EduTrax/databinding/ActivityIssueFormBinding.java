/*
 * Wraps the activity_issue_form layout, exposing its fourteen views as typed final fields: six
 * text inputs, their TextInputLayout container, four image views, a text view and two buttons.
 * Both inflate overloads inflate that resource and route the root through bind. bind checks each
 * id in a fixed order and reaches the private constructor only when every view is present, so no
 * field is ever null. The first missing id ends bind with an exception that names it.
 */
package com.dornevo.EduTrax.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.dornevo.EduTrax.R;

public final class ActivityIssueFormBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    /**
     * Description and Vendor keep the capitalised names of their resource ids, so they read like
     * type names but are instance fields.
     */
    @NonNull
    public final TextInputEditText Description;

    @NonNull
    public final TextInputEditText Vendor;

    @NonNull
    public final ImageView add;

    @NonNull
    public final TextInputEditText amount;

    @NonNull
    public final ImageView banner;

    @NonNull
    public final Button cancel;

    @NonNull
    public final ImageView cross;

    @NonNull
    public final TextInputEditText date;

    /**
     * Unlike the TextInputEditText fields, this is the outer TextInputLayout container, not an
     * editable text field.
     */
    @NonNull
    public final TextInputLayout filledTextField;

    @NonNull
    public final ImageView imageview;

    @NonNull
    public final TextInputEditText invoiceDate;

    @NonNull
    public final TextInputEditText invoiceNo;

    @NonNull
    public final TextView screenshotTV;

    @NonNull
    public final Button send;

    /**
     * Called only from bind once all fourteen lookups returned views, in the same order as those
     * lookups.
     */
    private ActivityIssueFormBinding(@NonNull RelativeLayout rootView,
            @NonNull TextInputEditText Description, @NonNull TextInputEditText Vendor,
            @NonNull ImageView add, @NonNull TextInputEditText amount, @NonNull ImageView banner,
            @NonNull Button cancel, @NonNull ImageView cross, @NonNull TextInputEditText date,
            @NonNull TextInputLayout filledTextField, @NonNull ImageView imageview,
            @NonNull TextInputEditText invoiceDate, @NonNull TextInputEditText invoiceNo,
            @NonNull TextView screenshotTV, @NonNull Button send) {
        this.rootView = rootView;
        this.Description = Description;
        this.Vendor = Vendor;
        this.add = add;
        this.amount = amount;
        this.banner = banner;
        this.cancel = cancel;
        this.cross = cross;
        this.date = date;
        this.filledTextField = filledTextField;
        this.imageview = imageview;
        this.invoiceDate = invoiceDate;
        this.invoiceNo = invoiceNo;
        this.screenshotTV = screenshotTV;
        this.send = send;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityIssueFormBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root's layout_ attributes yield no LayoutParams until
        // the caller adds the root somewhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityIssueFormBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false keeps the return value the layout root; parent, if non-null, just supplies
        // LayoutParams.
        View root = inflater.inflate(R.layout.activity_issue_form, parent, false);
        // attachToParent true needs a non-null parent, since addView is then called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityIssueFormBinding bind(@NonNull View rootView) {
        // Leaves the block with id set to the first view that is missing.
        int id;
        // Example: with Description, Vendor and add present but amount absent, the block exits
        // with id equal to R.id.amount and the remaining ten ids are never checked.
        missingId: {
            id = R.id.Description;
            TextInputEditText Description = rootView.findViewById(id);
            if (Description == null) {
                break missingId;
            }

            id = R.id.Vendor;
            TextInputEditText Vendor = rootView.findViewById(id);
            if (Vendor == null) {
                break missingId;
            }

            // The find is typed by the local variable, so a view of another class under this id
            // would throw ClassCastException at the assignment rather than return null.
            id = R.id.add;
            ImageView add = rootView.findViewById(id);
            if (add == null) {
                break missingId;
            }

            id = R.id.amount;
            TextInputEditText amount = rootView.findViewById(id);
            if (amount == null) {
                break missingId;
            }

            id = R.id.banner;
            ImageView banner = rootView.findViewById(id);
            if (banner == null) {
                break missingId;
            }

            id = R.id.cancel;
            Button cancel = rootView.findViewById(id);
            if (cancel == null) {
                break missingId;
            }

            id = R.id.cross;
            ImageView cross = rootView.findViewById(id);
            if (cross == null) {
                break missingId;
            }

            id = R.id.date;
            TextInputEditText date = rootView.findViewById(id);
            if (date == null) {
                break missingId;
            }

            id = R.id.filledTextField;
            TextInputLayout filledTextField = rootView.findViewById(id);
            if (filledTextField == null) {
                break missingId;
            }

            id = R.id.imageview;
            ImageView imageview = rootView.findViewById(id);
            if (imageview == null) {
                break missingId;
            }

            id = R.id.invoiceDate;
            TextInputEditText invoiceDate = rootView.findViewById(id);
            if (invoiceDate == null) {
                break missingId;
            }

            id = R.id.invoiceNo;
            TextInputEditText invoiceNo = rootView.findViewById(id);
            if (invoiceNo == null) {
                break missingId;
            }

            id = R.id.screenshotTV;
            TextView screenshotTV = rootView.findViewById(id);
            if (screenshotTV == null) {
                break missingId;
            }

            id = R.id.send;
            Button send = rootView.findViewById(id);
            if (send == null) {
                break missingId;
            }

            // The cast requires the view given to bind to be a RelativeLayout, otherwise
            // ClassCastException is thrown even though every child was found.
            return new ActivityIssueFormBinding((RelativeLayout) rootView, Description, Vendor, add,
                    amount, banner, cancel, cross, date, filledTextField, imageview, invoiceDate,
                    invoiceNo, screenshotTV, send);
        }
        // getResourceName maps the int id back to its package:type/entry name, giving a readable
        // message instead of a bare number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
