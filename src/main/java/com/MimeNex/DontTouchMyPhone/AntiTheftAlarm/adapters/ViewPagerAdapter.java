/*
 * Gives a ViewPager the pages of the help tour, building a new fragment for each position the
 * pager asks for.
 */
package com.MimeNex.DontTouchMyPhone.AntiTheftAlarm.adapters;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.MimeNex.DontTouchMyPhone.AntiTheftAlarm.fragments.FirstFragment;
import com.MimeNex.DontTouchMyPhone.AntiTheftAlarm.fragments.SecondFragment;
import com.MimeNex.DontTouchMyPhone.AntiTheftAlarm.fragments.ThirdFragment;

/**
 * The three pages of the help tour, in order.
 */
public class ViewPagerAdapter extends FragmentPagerAdapter {

    public ViewPagerAdapter(FragmentManager fragmentManager) {
        super(fragmentManager);
    }

    @Override
    public Fragment getItem(int position) {
        // Positions 0 and 1 get the first two pages; every other position gets the third page, and
        // with a count of three that position can only be 2.
        switch (position) {
            case 0:
                return new FirstFragment();
            case 1:
                return new SecondFragment();
            default:
                return new ThirdFragment();
        }
    }

    @Override
    public int getCount() {
        return 3;
    }
}
