/*
 * Feeds a pager with three tabs. getItem builds a new fragment for the position, getCount returns
 * the number of titles, and getPageTitle resolves the title resource at the same index. Each
 * fragment receives mPid and false through its getFragment factory.
 */
package com.drasavia.health.model_home.adapter;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.drasavia.health.R;
import com.drasavia.health.model_home.fragment.AFTAFragment;
import com.drasavia.health.model_home.fragment.AFTBFragment;
import com.drasavia.health.model_home.fragment.AFTCFragment;

/**
 * 房颤管理的三个页签: 0 抗凝安全, 1 症状与心律, 2 心血管风险, all for one patient, seen as the patient
 * (isDoctor false).
 */
public class FmAdapterAFT extends FragmentPagerAdapter {
    private final Context mContext;
    private final long mPid;
    /**
     * The array order fixes both the tab count and the titles, so a new tab needs an entry here
     * and a case in getItem.
     */
    private static final int[] TITLES = {R.string.aft_tab_a, R.string.aft_tab_b, R.string.aft_tab_c};

    public FmAdapterAFT(Context context, FragmentManager fm, long pid) {
        super(fm);
        mContext = context;
        mPid = pid;
    }

    @Override
    public Fragment getItem(int position) {
        switch (position) {
            case 1:
                return AFTBFragment.getFragment(mPid, false);
            case 2:
                return AFTCFragment.getFragment(mPid, false);
            default:
                // Covers position 0 and any other position outside 1 and 2.
                return AFTAFragment.getFragment(mPid, false);
        }
    }

    @Override
    public int getCount() {
        return TITLES.length;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Expects a position from 0 to 2, the range that getCount reports.
        return mContext.getString(TITLES[position]);
    }
}
