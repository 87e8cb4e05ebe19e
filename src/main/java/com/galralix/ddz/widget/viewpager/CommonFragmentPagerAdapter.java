package com.galralix.ddz.widget.viewpager;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

/**
 * One page per fragment in the list. Only the current page is resumed, which is when a lazy
 * BaseFragment loads its data.
 */
public class CommonFragmentPagerAdapter extends FragmentPagerAdapter {

    public List<Fragment> mFragments;

    public CommonFragmentPagerAdapter(FragmentManager fm, List<Fragment> fragments) {
        // Off-screen pages stop at STARTED. The list is kept by reference, so changing it needs
        // notifyDataSetChanged.
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        mFragments = fragments;
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        // position runs from 0 to getCount() - 1, and each fragment is created only once per
        // FragmentManager.
        return mFragments.get(position);
    }

    @Override
    public int getCount() {
        return mFragments.size();
    }
}
