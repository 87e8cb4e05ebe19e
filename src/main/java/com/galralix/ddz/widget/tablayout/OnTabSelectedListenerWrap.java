/*
 * Adapts TabLayout's three-method listener to two abstract methods. Selection and unselection are
 * forwarded unchanged, and reselecting the current tab reaches neither.
 */
package com.galralix.ddz.widget.tablayout;

import com.google.android.material.tabs.TabLayout;

/**
 * Tab listener whose users only handle selection and unselection; reselection is ignored.
 */
public abstract class OnTabSelectedListenerWrap implements TabLayout.OnTabSelectedListener {

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        onTabSelectedWrap(tab);
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
        onTabUnselectedWrap(tab);
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
    }

    public abstract void onTabSelectedWrap(TabLayout.Tab tab);

    public abstract void onTabUnselectedWrap(TabLayout.Tab tab);
}
