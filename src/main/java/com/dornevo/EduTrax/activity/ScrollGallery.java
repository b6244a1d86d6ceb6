/*
 * Displays the activity_scroll_gallery layout and adds no behaviour of its own.
 */
package com.dornevo.EduTrax.activity;

import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import com.dornevo.EduTrax.R;

public class ScrollGallery extends FragmentActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scroll_gallery);
    }
}
