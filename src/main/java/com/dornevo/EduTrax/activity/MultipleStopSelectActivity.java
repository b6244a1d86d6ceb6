/*
 * Lets the user tick several stops from a list passed in the launching intent and hands the
 * choices back to the caller. The "list" and "selected" extras go to MultipleStopSelectAdapter.
 * Pressing done puts the adapter's getSelectedItemsPosition result under "list" and finishes with
 * result code 20, which the caller must check for.
 */
package com.dornevo.EduTrax.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dornevo.EduTrax.Adapter.MultipleStopSelectAdapter;
import com.dornevo.EduTrax.R;

import java.util.ArrayList;

public class MultipleStopSelectActivity extends AppCompatActivity {

    RecyclerView recyclerView;
    MultipleStopSelectAdapter multipleStopSelectAdapter;
    Button done;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reuses the single stop selection layout, which must contain the recyclerView and done
        // ids.
        setContentView(R.layout.activity_single_stop_select);
        final ActionBar actionBar = getSupportActionBar();
        actionBar.setHomeAsUpIndicator(R.drawable.bus_home_icon);
        actionBar.setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setElevation(0);

        recyclerView = findViewById(R.id.recyclerView);
        done = findViewById(R.id.done);

        // getStringArrayListExtra returns null when the caller omitted an extra; both values go to
        // the adapter unchecked.
        ArrayList<String> list = getIntent().getStringArrayListExtra("list");
        ArrayList<String> selected = getIntent().getStringArrayListExtra("selected");
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getApplicationContext());
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.addItemDecoration(new DividerItemDecoration(getApplicationContext(), DividerItemDecoration.VERTICAL));
        multipleStopSelectAdapter = new MultipleStopSelectAdapter(list,selected);
        recyclerView.setAdapter(multipleStopSelectAdapter);

        done.setOnClickListener(view -> {
            Intent returnIntent = new Intent();
            returnIntent.putStringArrayListExtra("list",multipleStopSelectAdapter.getSelectedItemsPosition());
            // Result code 20 is used instead of RESULT_OK, so the caller's onActivityResult must
            // compare against 20.
            setResult(20,returnIntent);
            finish();

        });
    }
}
