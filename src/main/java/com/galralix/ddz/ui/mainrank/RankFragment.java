/*
 * Builds a three-tab ranking view. One RankPageFragment for each period ("today", "yesterday",
 * "week") sits in a ViewPager, and the TabLayout is linked to the pager so the tabs follow it.
 * Each tab gets a custom view with a title from the rank_tabs array and an indicator image. The
 * first tab's indicator is set as selected up front, and a selection listener switches the
 * indicators after that. The work runs from initData, so the bound tab and pager fields must
 * already be set.
 */
package com.galralix.ddz.ui.mainrank;

import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.google.android.material.tabs.TabLayout;
import com.galralix.ddz.R;
import com.galralix.ddz.base.BaseFragment;
import com.galralix.ddz.widget.tablayout.OnTabSelectedListenerWrap;
import com.galralix.ddz.widget.viewpager.CommonFragmentPagerAdapter;

import app.session.StringUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 排名页
 */
public class RankFragment extends BaseFragment implements View.OnClickListener {

    @BindView(R.id.tab_layout)
    public TabLayout mTabLayout;
    @BindView(R.id.view_pager)
    public ViewPager mViewPager;

    /**
     * 初始化标签与页面
     */
    private void initTabsAndPages() {
        List<Fragment> fragmentList = new ArrayList<>();
        // 今天
        fragmentList.add(RankPageFragment.newInstance("today"));
        // 昨天
        fragmentList.add(RankPageFragment.newInstance("yesterday"));
        // 本周
        fragmentList.add(RankPageFragment.newInstance("week"));

        // 初始化viewPager
        CommonFragmentPagerAdapter adapter = new CommonFragmentPagerAdapter(getChildFragmentManager(), fragmentList);
        mViewPager.setAdapter(adapter);
        // With three pages a limit of 2 keeps every page's view in place, so moving between any
        // two tabs does not tear a page down.
        mViewPager.setOffscreenPageLimit(2);
        // 关联tabLayout和viewPager
        mTabLayout.setupWithViewPager(mViewPager);
        // The loop runs over the title array, but getTabAt returns null for any index past the
        // pager's three tabs, and the null check skips those.
        String[] titles = mActivity.getResources().getStringArray(R.array.rank_tabs);
        // 设置自定义视图
        for (int i = 0; i < titles.length; i++) {
            TabLayout.Tab tabAt = mTabLayout.getTabAt(i);
            if (tabAt != null) {
                // The title and indicator now live in this custom layout, so the listener below
                // looks them up by the same view ids.
                tabAt.setCustomView(R.layout.layout_tab_item);
                if (tabAt.getCustomView() != null) {
                    TextView tabTextView = tabAt.getCustomView().findViewById(R.id.tv_tab_item);
                    ImageView tabImageView = tabAt.getCustomView().findViewById(R.id.iv);
                    // 设置tab文字或ImageView
                    tabTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
                    tabTextView.setTextColor(ContextCompat.getColor(mActivity, R.color.black_242424));
                    tabTextView.setText(titles[i]);
                    tabImageView.setBackgroundResource(R.drawable.shape_tab_indicator_selected);
                    StringUtils.setImageViewSize(tabImageView, StringUtils.dpToPx(20F), StringUtils.dpToPx(2F));
                    // Only index 0 starts selected, which matches the pager's first page; the
                    // listener handles every later change.
                    StringUtils.setIndicatorSelected(tabImageView, i == 0);
                }
            }
        }
        // 每个tab被选或未被选时的效果
        mTabLayout.addOnTabSelectedListener(new OnTabSelectedListenerWrap() {
            // Each callback finds the indicator again in the tab's custom view and sets its state;
            // a tab without a custom view is left alone.
            @Override
            public void onTabSelectedWrap(TabLayout.Tab tab) {
                if (tab.getCustomView() != null) {
                    ImageView tabImageView = tab.getCustomView().findViewById(R.id.iv);
                    StringUtils.setIndicatorSelected(tabImageView, true);
                }
            }

            @Override
            public void onTabUnselectedWrap(TabLayout.Tab tab) {
                if (tab.getCustomView() != null) {
                    ImageView tabImageView = tab.getCustomView().findViewById(R.id.iv);
                    StringUtils.setIndicatorSelected(tabImageView, false);
                }
            }
        });
    }

    public static RankFragment newInstance() {
        return new RankFragment();
    }


    @Override
    public int getLayoutResID() {
        return R.layout.fragment_rank;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        initTabsAndPages();
    }

    @Override
    public void initView(View view) {
        super.initView(view);
    }

    @Override
    public void onClick(View v) {
        getActivity().finish();
    }

}
