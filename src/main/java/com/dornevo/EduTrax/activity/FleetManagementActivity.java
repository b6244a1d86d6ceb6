package com.dornevo.EduTrax.activity;

import android.os.Bundle;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.dornevo.EduTrax.R;

/**
 * Fleet / engine report in two tabs: today's totals and a day-wise list for a chosen date range.
 */
public class FleetManagementActivity extends AppCompatActivity {
    ViewPager viewPager;
    TabLayout tabLayout;
    ReportAdapter reportAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fleet_management);

        ActionBar actionBar = getSupportActionBar();
        actionBar.setHomeAsUpIndicator(R.drawable.bus_home_icon);
        actionBar.setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setElevation(0.0f);

        tabLayout = findViewById(R.id.tab);
        viewPager = findViewById(R.id.pager);
        tabLayout.addTab(tabLayout.newTab().setText("Today"));
        tabLayout.addTab(tabLayout.newTab().setText("Day Wise"));
        tabLayout.setTabGravity(TabLayout.GRAVITY_FILL);

        // The page count comes from the tab count, so both tabs are added before the adapter is
        // built. ReportAdapter does not use the click listener.
        reportAdapter = new ReportAdapter(this, null, getSupportFragmentManager(), tabLayout.getTabCount());
        viewPager.setAdapter(reportAdapter);

        // Keeps the pager and the tabs in step in both directions.
        viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                viewPager.setCurrentItem(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }
}
