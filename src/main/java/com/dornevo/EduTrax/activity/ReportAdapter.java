/*
 * Pager adapter supplying report tabs: position 0 builds a TodayReportFragmentt and position 1 a
 * DayWiseReportFragment, both given the stored context. The tab count comes from the constructor,
 * and any position beyond 1 yields null.
 */
package com.dornevo.EduTrax.activity;

import android.content.Context;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

public class ReportAdapter extends FragmentPagerAdapter {
    /**
     * Returned by getCount; a value above 2 makes the pager ask getItem for positions that return
     * null.
     */
    int totalTabs;
    private Context myContext;
    View.OnClickListener onClickListeners;

    public ReportAdapter(Context context, View.OnClickListener onClickListener,FragmentManager fm, int totalTabs) {
        super(fm);
        myContext = context;
        this.totalTabs = totalTabs;
    }
    // this is for fragment tabs
    @Override
    public Fragment getItem(int position) {
        // FragmentPagerAdapter calls this only when no fragment for the position is already held
        // by the fragment manager, so each tab's fragment is normally created once.
        switch (position) {
            case 0:
                return new TodayReportFragmentt(myContext);
            case 1:
                return new DayWiseReportFragment(myContext);
            default:
                return null;
        }
    }
    // this counts total number of tabs
    @Override
    public int getCount() {
        return totalTabs;
    }
}
