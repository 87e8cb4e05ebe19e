/*
 * Shows a ranking screen with three article pages in a ViewPager, each tied to a tab in a
 * TabLayout. initView calls initTabsAndPages, which builds the "today", "sevenDay" and "monthly"
 * pages and gives each tab a custom view whose bold text, larger size and icon follow the
 * selection. It then requests tab titles from the server; a matching reply renames the tabs and
 * sets each page's type. Finishing always returns RESULT_OK to the caller.
 */
package com.galralix.ddz.ui.rank;

import android.graphics.Typeface;
import android.os.Bundle;
import android.util.TypedValue;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.google.android.material.tabs.TabLayout;
import com.galralix.ddz.R;
import com.galralix.ddz.base.BaseActivity;
import com.galralix.ddz.bean.TopTitleBean;
import com.galralix.ddz.net.BaseResponse;
import com.galralix.ddz.net.RetrofitManager;
import com.galralix.ddz.net.api.ApiService;
import com.galralix.ddz.net.observer.BaseObserver;
import com.galralix.ddz.widget.tablayout.OnTabSelectedListenerWrap;
import com.galralix.ddz.widget.viewpager.CommonFragmentPagerAdapter;

import app.common.CommonUtils;

import app.session.StringUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 排行榜
 */

public class RankActivity extends BaseActivity {

    @BindView(R.id.tl)
    public TabLayout mTl;
    @BindView(R.id.vp)
    public ViewPager mVp;

    private void initTabsAndPages() {

        ArrayList<Fragment> fragments = new ArrayList<>();
        fragments.add(RankPageFragment.newInstance("today"));
        fragments.add(RankPageFragment.newInstance("sevenDay"));
        fragments.add(RankPageFragment.newInstance("monthly"));
        CommonFragmentPagerAdapter pagerAdapter = new CommonFragmentPagerAdapter(getSupportFragmentManager(), fragments);
        mVp.setAdapter(pagerAdapter);
        // With three pages and a limit of two on each side, no page is destroyed once created, so
        // each page keeps its list while the user switches tabs.
        mVp.setOffscreenPageLimit(2);
        // This creates one tab per adapter page, so getTabAt(0..2) below is expected to find a tab
        // for each fragment.
        mTl.setupWithViewPager(mVp);

        // Every entry stays null, so the tabs show no text until the title request below fills
        // them in.
        String[] titles = new String[3];
        for (int i = 0; i < titles.length; i++) {
            TabLayout.Tab tab = mTl.getTabAt(i);
            if (tab != null) {
                tab.setCustomView(R.layout.item_tab_rank);
                if (tab.getCustomView() != null) {
                    TextView tv = tab.getCustomView().findViewById(R.id.tab_text);
                    ImageView iv = tab.getCustomView().findViewById(R.id.tab_icon);
                    tv.setText(titles[i]);
                    // The pager opens on page 0, so only the first tab starts in the selected
                    // style.
                    if (i == 0){
                        setTabStyle(tv, iv, true);
                    }else {
                        setTabStyle(tv, iv, false);
                    }
                }
            }
        }
        // Keeps each tab's style in step with selection: the newly selected tab gets the checked
        // style and the one left gets the plain style.
        mTl.addOnTabSelectedListener(new OnTabSelectedListenerWrap() {
            @Override
            public void onTabSelectedWrap(TabLayout.Tab tab) {
                if (tab.getCustomView() != null) {
                    TextView tv = tab.getCustomView().findViewById(R.id.tab_text);
                    ImageView iv = tab.getCustomView().findViewById(R.id.tab_icon);
                    setTabStyle(tv, iv, true);
                }
            }

            @Override
            public void onTabUnselectedWrap(TabLayout.Tab tab) {
                if (tab.getCustomView() != null) {
                    TextView tv = tab.getCustomView().findViewById(R.id.tab_text);
                    ImageView iv = tab.getCustomView().findViewById(R.id.tab_icon);
                    setTabStyle(tv, iv, false);
                }
            }
        });


        // The reply renames the tabs and swaps the page types; it runs after the pages exist, so
        // the fragments in the list can be updated directly.
        RetrofitManager.getInstance()
                .request(RetrofitManager.getInstance().createService(ApiService.class).rankingTitle(),
                new BaseObserver<BaseResponse<List<TopTitleBean>>>() {
                    @Override
                    public void onSuccess(BaseResponse<List<TopTitleBean>> response) {
                        List<TopTitleBean> data = response.getData();
                        // Applied only when the reply has exactly one entry per page (three);
                        // otherwise the tabs stay blank and the pages keep their default types.
                        if(data!=null&&data.size()==fragments.size()){
                            for (int i = 0; i < data.size(); i++) {
                                ((RankPageFragment) fragments.get(i)).setType(data.get(i).getType());
                                TabLayout.Tab tab = mTl.getTabAt(i);
                                if (tab != null) {
                                    if (tab.getCustomView() != null) {
                                        TextView tv = tab.getCustomView().findViewById(R.id.tab_text);
                                        tv.setText(data.get(i).getName());
                                    }
                                }
                            }
                        }
                    }
                });
    }

    /**
     * Checked gives bold 17sp text with the icon shown; unchecked gives normal 16sp text with the
     * icon hidden. A null view is skipped.
     */
    private void setTabStyle(TextView textView, ImageView imageView, boolean checked){
        if(textView!=null){
            textView.setTypeface(Typeface.defaultFromStyle(checked?Typeface.BOLD:Typeface.NORMAL));
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, checked?17:16);
        }
        if(imageView!=null){
            StringUtils.setVisible(imageView, checked);
        }
    }

    @Override
    public boolean isStatusBarLightMode() {
        return CommonUtils.isMarshmallowOrLater();
    }

    @Override
    public int getLayoutResID() {
        return R.layout.activity_rank;
    }

    @Override
    public void finish() {
        // Set on every finish, back press included, so the caller always receives RESULT_OK.
        setResult(RESULT_OK);
        super.finish();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        setActionBarTitle(R.id.tv_action_bar_title, R.string.rank_title);
    }

    @Override
    public void initView() {
        super.initView();
        initTabsAndPages();
    }
}
