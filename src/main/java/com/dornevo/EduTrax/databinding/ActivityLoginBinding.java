/*
 * Wraps the activity_login layout and exposes its eight views as final fields: two EditText
 * inputs, a CheckBox, a ProgressBar, two text views, a logo image and a RelativeLayout held as
 * loginBtn. inflate builds the tree from that resource and hands it to bind. bind finds each id in
 * order and throws naming the first absent one; otherwise it builds the instance, so fields are
 * never null.
 */
package com.dornevo.EduTrax.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dornevo.EduTrax.R;

public final class ActivityLoginBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    /**
     * Declared as a RelativeLayout, not a Button; the lookup in bind is typed to match.
     */
    @NonNull
    public final RelativeLayout loginBtn;

    @NonNull
    public final TextView logintxt;

    @NonNull
    public final ImageView logo;

    @NonNull
    public final EditText password;

    /**
     * Filled from R.id.progress_bar; the field name is the camel-case form of that snake-case id.
     */
    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final CheckBox tncCb;

    @NonNull
    public final TextView tncpp;

    @NonNull
    public final EditText username;

    private ActivityLoginBinding(@NonNull RelativeLayout rootView,
            @NonNull RelativeLayout loginBtn, @NonNull TextView logintxt, @NonNull ImageView logo,
            @NonNull EditText password, @NonNull ProgressBar progressBar, @NonNull CheckBox tncCb,
            @NonNull TextView tncpp, @NonNull EditText username) {
        this.rootView = rootView;
        this.loginBtn = loginBtn;
        this.logintxt = logintxt;
        this.logo = logo;
        this.password = password;
        this.progressBar = progressBar;
        this.tncCb = tncCb;
        this.tncpp = tncpp;
        this.username = username;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
        // Null parent and no attach: the root's layout_ attributes give no LayoutParams until it
        // is added somewhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot false so the returned view is the login layout root; a non-null parent only
        // supplies LayoutParams.
        View root = inflater.inflate(R.layout.activity_login, parent, false);
        // parent must be non-null when attachToParent is true, as addView is called on it
        // directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityLoginBinding bind(@NonNull View rootView) {
        // Leaves the block with id set to the first view that is missing.
        int id;
        // Example: if loginBtn, logintxt and logo are found but password is not, id stays
        // R.id.password and progress_bar onward is never searched.
        missingId: {
            id = R.id.loginBtn;
            RelativeLayout loginBtn = rootView.findViewById(id);
            if (loginBtn == null) {
                break missingId;
            }

            id = R.id.logintxt;
            TextView logintxt = rootView.findViewById(id);
            if (logintxt == null) {
                break missingId;
            }

            id = R.id.logo;
            ImageView logo = rootView.findViewById(id);
            if (logo == null) {
                break missingId;
            }

            id = R.id.password;
            EditText password = rootView.findViewById(id);
            if (password == null) {
                break missingId;
            }

            id = R.id.progress_bar;
            ProgressBar progressBar = rootView.findViewById(id);
            if (progressBar == null) {
                break missingId;
            }

            id = R.id.tncCb;
            CheckBox tncCb = rootView.findViewById(id);
            if (tncCb == null) {
                break missingId;
            }

            id = R.id.tncpp;
            TextView tncpp = rootView.findViewById(id);
            if (tncpp == null) {
                break missingId;
            }

            id = R.id.username;
            EditText username = rootView.findViewById(id);
            if (username == null) {
                break missingId;
            }

            // The cast throws ClassCastException if the view given to bind is not a
            // RelativeLayout.
            return new ActivityLoginBinding((RelativeLayout) rootView, loginBtn, logintxt, logo,
                    password, progressBar, tncCb, tncpp, username);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
