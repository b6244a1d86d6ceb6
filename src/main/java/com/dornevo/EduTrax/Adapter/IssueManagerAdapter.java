/*
 * Supplies the issue screen's tabs to a ViewPager: position 0 creates the all-issues fragment, 1
 * the in-progress one, and 2 the completed one, each built with the stored context. The number of
 * pages is whatever tab count was passed in.
 */
package com.dornevo.EduTrax.Adapter;

import android.content.Context;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.dornevo.EduTrax.activity.AllIssueFragment;
import com.dornevo.EduTrax.activity.CompletedIssueFragment;
import com.dornevo.EduTrax.activity.InprogressIssueFragment;

public class IssueManagerAdapter extends FragmentPagerAdapter {
    private Context myContext;
    int totalTabs;
    View.OnClickListener onClickListeners;

    public IssueManagerAdapter(Context context, View.OnClickListener onClickListener, FragmentManager fm, int totalTabs) {
        super(fm);
        myContext = context;
        this.totalTabs = totalTabs;
    }

    /**
     * This constructor leaves totalTabs at 0 and myContext null, so getCount returns 0 and the
     * pager shows no pages.
     */
    public IssueManagerAdapter(FragmentManager fm) {
        super(fm);
    }


    @Override
    public Fragment getItem(int position) {
        switch (position) {
            case 0:
                return new AllIssueFragment(myContext);
            case 1:
                return new InprogressIssueFragment(myContext);
            case 2:
                return new CompletedIssueFragment(myContext);
            // Only positions 0 to 2 have a fragment, so totalTabs is expected to be at most 3.
            default:
                return null;
        }
    }


    @Override
    public int getCount() {
        return totalTabs;
    }
}
