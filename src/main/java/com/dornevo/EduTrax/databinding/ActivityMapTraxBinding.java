/*
 * Wraps the activity_map_trax layout, exposing an image view named isddddd and the
 * teamlistRecycler RecyclerView as final fields under a RelativeLayout root. inflate builds the
 * tree and hands it to bind. bind checks both ids in order and builds the instance only when both
 * exist; otherwise it throws with the first missing id's resource name.
 */
package com.dornevo.EduTrax.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.dornevo.EduTrax.R;

public final class ActivityMapTraxBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ImageView isddddd;

    @NonNull
    public final RecyclerView teamlistRecycler;

    private ActivityMapTraxBinding(@NonNull RelativeLayout rootView, @NonNull ImageView isddddd,
            @NonNull RecyclerView teamlistRecycler) {
        this.rootView = rootView;
        this.isddddd = isddddd;
        this.teamlistRecycler = teamlistRecycler;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityMapTraxBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent, so the root's layout_ attributes produce no LayoutParams here.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityMapTraxBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot false returns the root itself; a non-null parent only supplies LayoutParams
        // and is required when attachToParent is true.
        View root = inflater.inflate(R.layout.activity_map_trax, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityMapTraxBinding bind(@NonNull View rootView) {
        // Leaves the block with id set to the first view that is missing.
        int id;
        // Example: if isddddd is missing, id stays R.id.isddddd and teamlistRecycler is never
        // looked up.
        missingId: {
            id = R.id.isddddd;
            ImageView isddddd = rootView.findViewById(id);
            if (isddddd == null) {
                break missingId;
            }

            id = R.id.teamlistRecycler;
            RecyclerView teamlistRecycler = rootView.findViewById(id);
            if (teamlistRecycler == null) {
                break missingId;
            }

            return new ActivityMapTraxBinding((RelativeLayout) rootView, isddddd, teamlistRecycler);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
