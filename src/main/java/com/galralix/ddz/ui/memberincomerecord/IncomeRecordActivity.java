/*
 * Shows the team income record screen as two swipeable pages, each an IncomeRecordPageFragment
 * built with page type 1 or 2, under a TabLayout linked to the ViewPager. initView calls
 * initTabsAndPages, which fills the pager first, then links the tabs to it, then swaps each tab's
 * look for a custom view whose underline shows only on the selected tab.
 */
package com.galralix.ddz.ui.memberincomerecord;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.google.android.material.tabs.TabLayout;
import com.galralix.ddz.R;
import com.galralix.ddz.base.BaseActivity;
import com.galralix.ddz.widget.tablayout.OnTabSelectedListenerWrap;
import com.galralix.ddz.widget.viewpager.CommonFragmentPagerAdapter;

import app.common.CommonUtils;

import app.session.StringUtils;

import java.util.ArrayList;

/**
 * @description 团队收益记录
 * @packgename com.galralix.ddz.ui.memberincomerecord
 */
public class IncomeRecordActivity extends BaseActivity {
    @BindView(R.id.tl)
    public TabLayout mTl;
    @BindView(R.id.vp)
    public ViewPager mVp;

    @Override
    public int getLayoutResID() {
        return R.layout.activity_income_record;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
    }

    @Override
    public void initView() {
        super.initView();
        initTabsAndPages();
    }

    private void initTabsAndPages() {
        // The order of adds fixes the tab order: type 1 is the first tab and type 2 the second.
        ArrayList<Fragment> fragmentList = new ArrayList<>();
        fragmentList.add(IncomeRecordPageFragment.newInstance(1));
        fragmentList.add(IncomeRecordPageFragment.newInstance(2));
        CommonFragmentPagerAdapter adapter = new CommonFragmentPagerAdapter(getSupportFragmentManager(), fragmentList);
        mVp.setAdapter(adapter);
        // With two pages the limit is 1, so the page not on screen stays alive and keeps its
        // loaded list when the user switches back.
        mVp.setOffscreenPageLimit(fragmentList.size() - 1);
        // Linking must come after setAdapter because the tabs are built from the adapter's pages,
        // and the custom views below are applied to those tabs.
        mTl.setupWithViewPager(mVp);
        String[] tabNames = mContext.getResources().getStringArray(R.array.array_income_record_tab_name);
        // The loop runs over the names array, not the tab count; getTabAt returns null for an
        // index past the last tab, and the null check skips it.
        for (int i = 0; i < tabNames.length; i++) {
            TabLayout.Tab tab = mTl.getTabAt(i);
            if (tab != null) {
                tab.setCustomView(R.layout.layout_tablayout_item_number_red_point_select);
                if (tab.getCustomView() != null) {
                    TextView tv = tab.getCustomView().findViewById(R.id.tv);
                    tv.setText(tabNames[i]);
                    View view = tab.getCustomView().findViewById(R.id.vTabUnderline);
                    // Only the first tab starts with its underline shown, which matches the
                    // pager's first page 0.
                    StringUtils.setVisible(view, i == 0);
                }
            }
        }
        // After setup, the underline follows the selection: it is shown on the newly selected tab
        // and hidden on the tab that was left.
        mTl.addOnTabSelectedListener(new OnTabSelectedListenerWrap() {
            @Override
            public void onTabSelectedWrap(TabLayout.Tab tab) {
                if (tab.getCustomView() != null) {
                    StringUtils.setVisible(tab.getCustomView().findViewById(R.id.vTabUnderline), true);
                }
            }

            @Override
            public void onTabUnselectedWrap(TabLayout.Tab tab) {
                if (tab.getCustomView() != null) {
                    StringUtils.setVisible(tab.getCustomView().findViewById(R.id.vTabUnderline), false);
                }
            }
        });
    }

    @Override
    public boolean isStatusBarLightMode() {
        return CommonUtils.isMarshmallowOrLater();
    }
}
