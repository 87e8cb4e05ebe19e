/*
 * Builds the income-detail screen as a ViewPager of four list fragments with a TabLayout above it.
 * Every fragment is created with the code 1001, which for the contribution page enables
 * pull-to-refresh. Each tab gets a custom view with a title taken from the income_detail_titles
 * array and an indicator bar. A listener then moves the selected state of that bar between tabs as
 * the selection changes.
 */
package com.galralix.ddz.ui.incomedetail;

import android.os.Bundle;
import android.util.TypedValue;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.google.android.material.tabs.TabLayout;
import com.galralix.ddz.R;
import com.galralix.ddz.base.BaseActivity;
import com.galralix.ddz.ui.incomedetailshare.ShareIncomeFragment;
import com.galralix.ddz.widget.tablayout.OnTabSelectedListenerWrap;
import com.galralix.ddz.widget.viewpager.CommonFragmentPagerAdapter;

import app.common.CommonUtils;

import app.session.StringUtils;

import java.util.ArrayList;

/**
 * 收益详情
 */
public class IncomeDetailActivity extends BaseActivity {
    @BindView(R.id.tl)
    public TabLayout mTabLayout;
    @BindView(R.id.vp)
    public ViewPager mViewPager;

    @Override
    public boolean isStatusBarLightMode() {
        // A light status bar is requested only on Marshmallow or later.
        return CommonUtils.isMarshmallowOrLater();
    }

    @Override
    public int getLayoutResID() {
        return R.layout.activity_income_detail;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        setActionBarTitle(R.id.uniform_main_action_bar, R.string.income_detail_bar_text);

        initTabsAndPages();
    }

    private void initTabsAndPages() {
        ArrayList<Fragment> fragments = new ArrayList<>();
        fragments.add(IntimeIncomeFragment.newInstance(1001));
        fragments.add(ShareIncomeFragment.newInstance(1001));
        fragments.add(ContributionIncomeFragment.newInstance(1001));
        fragments.add(OthersIncomeFragment.newInstance(1001));
        CommonFragmentPagerAdapter pagerAdapter = new CommonFragmentPagerAdapter(getSupportFragmentManager(),
                fragments);
        mViewPager.setAdapter(pagerAdapter);
        // A limit of size minus one keeps all four pages alive. Each fragment then loads its data
        // once, and swiping between pages never recreates it.
        mViewPager.setOffscreenPageLimit(fragments.size() - 1);
        mTabLayout.setupWithViewPager(mViewPager);
        // The loop follows the title count. Tabs past the last title keep their default view, and
        // extra titles are skipped because getTabAt returns null.
        String[] titles = mContext.getResources().getStringArray(R.array.income_detail_titles);
        for (int i = 0; i < titles.length; i++) {
            TabLayout.Tab tab = mTabLayout.getTabAt(i);
            if (tab != null) {
                tab.setCustomView(R.layout.tab_item_view);
                if (tab.getCustomView() != null) {
                    TextView tv = tab.getCustomView().findViewById(R.id.tv);
                    ImageView iv = tab.getCustomView().findViewById(R.id.iv);
                    tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
                    tv.setTextColor(ContextCompat.getColor(mContext, R.color.gray_333333));
                    tv.setText(titles[i]);
                    iv.setBackgroundResource(R.drawable.indicator);
                    // The indicator is sized to 20 by 2 dp, converted to pixels.
                    StringUtils.setImageViewSize(iv, StringUtils.dpToPx(20), StringUtils.dpToPx(2));
                    // Only the first tab starts with its indicator selected, matching the pager's
                    // first page.
                    StringUtils.setIndicatorSelected(iv, i == 0);
                }
            }
        }
        // Only the indicator image changes with selection; the title colour stays the same on
        // every tab.
        mTabLayout.addOnTabSelectedListener(new OnTabSelectedListenerWrap() {
            @Override
            public void onTabSelectedWrap(TabLayout.Tab tab) {
                if (tab.getCustomView() != null) {
                    StringUtils.setIndicatorSelected((ImageView) tab.getCustomView().findViewById(R.id.iv), true);
                }
            }

            @Override
            public void onTabUnselectedWrap(TabLayout.Tab tab) {
                if (tab.getCustomView() != null) {
                    StringUtils.setIndicatorSelected((ImageView) tab.getCustomView().findViewById(R.id.iv), false);
                }
            }
        });
    }

}
