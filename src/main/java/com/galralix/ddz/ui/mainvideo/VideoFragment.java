/*
 * Shows the video tab: a status bar spacer, a header with shortcuts to ranking, search, upload and
 * sign-in, and a TabLayout paired with a ViewPager of ArticleListFragment pages, one page per
 * channel. initData and retry both go through getData, which shows the loading state and asks the
 * presenter for channels. onGetChannel then builds the tabs and pages, or switches to the empty or
 * error state. The fragment reports itself as lazy to its base class.
 */
package com.galralix.ddz.ui.mainvideo;

import android.graphics.Typeface;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.google.android.material.tabs.TabLayout;
import com.galralix.ddz.R;
import com.galralix.ddz.base.BaseMutilStatusMvpFragment;
import com.galralix.ddz.bean.HomeChannelBean;
import com.galralix.ddz.ui.articlelist.ArticleListFragment;
import com.galralix.ddz.ui.rank.RankActivity;
import com.galralix.ddz.ui.search.SearchActivity;
import com.galralix.ddz.ui.signin.SignInActivity;
import com.galralix.ddz.widget.tablayout.OnTabSelectedListenerWrap;
import com.galralix.ddz.widget.viewpager.CommonFragmentPagerAdapter;

import app.common.CommonUtils;

import app.session.UserSession;
import app.session.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class VideoFragment extends
        BaseMutilStatusMvpFragment<VideoPresenter,VideoModel>
        implements
        VideoContract.IView,
        View.OnClickListener {

    /**
     * This spacer is sized to the status bar height in initView.
     */
    @BindView(R.id.view_status_bar)
    public View mViewStatusBar;
    /**
     * getNormalView returns this container as the fragment's normal content.
     */
    @BindView(R.id.ll_content)
    public LinearLayout mLlContent;
    // 榜单
    @BindView(R.id.tv_top)
    public TextView mTvTop;
    // 搜索
    @BindView(R.id.tv_search)
    public TextView mTvSearch;
    // 我要创作
    @BindView(R.id.cl_upload)
    public ConstraintLayout mClUpload;
    // 签到领奖
    @BindView(R.id.tv_sign_in)
    public TextView mTvSignIn;
    /**
     * The tabs are built in initTabsAndPages and linked to mVp.
     */
    @BindView(R.id.tl)
    public TabLayout mTl;
    @BindView(R.id.vp)
    public ViewPager mVp;

    public static VideoFragment newInstance() {
        return new VideoFragment();
    }

    @Override
    public View getNormalView() {
        return mLlContent;
    }

    @Override
    public int getLayoutResID() {
        return R.layout.fragment_main_video;
    }

    @Override
    public boolean isLazyFragment() {
        return true;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // getData runs only after the base initData has finished.
        getData();
    }

    @Override
    public void initView(View rootView) {
        super.initView(rootView);
        mTvTop.setOnClickListener(this);
        mTvSearch.setOnClickListener(this);
        mClUpload.setOnClickListener(this);
        mTvSignIn.setOnClickListener(this);
        // On Marshmallow or later the spacer uses colorTextWhite. Otherwise it uses
        // baseActivityStatusBar.
        mViewStatusBar.setBackgroundColor(ContextCompat.getColor(mActivity, CommonUtils.isMarshmallowOrLater() ? R.color.colorTextWhite : R.color.baseActivityStatusBar));
        // Giving the spacer the status bar height pushes the header down below the status bar.
        StringUtils.setViewHeight(mViewStatusBar, StringUtils.getStatusBarHeight());
    }

    @Override
    public void retry() {
        super.retry();
        // Re-requests the channels after the base retry handling.
        getData();
    }

    private void getData() {
        // Starts the channel request and then calls refreshData. Both initData and retry arrive
        // here.
        getChannel();
        refreshData();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // 榜单
            case R.id.tv_top:
                CommonUtils.startActivity(mActivity, RankActivity.class, null);
                break;
            // 搜索
            case R.id.tv_search:
                CommonUtils.startActivity(mActivity, SearchActivity.class, null);
                break;
            // 我要创作
            case R.id.cl_upload:
                CommonUtils.openUploadArticle(mActivity);
                break;
            // 签到领奖
            case R.id.tv_sign_in:
                // The sign-in page opens only for a logged-in user; anyone else is sent to the
                // login screen.
                if (UserSession.isLoggedIn()) {
                    CommonUtils.startActivity(mActivity, SignInActivity.class, null);
                } else {
                    CommonUtils.startLoginActivity(mActivity);
                }
                break;
        }
    }

    // 初始化TabLayout和ViewPager
    private void initTabsAndPages(List<HomeChannelBean> listTabs) {
        //fragment
        List<Fragment> listFragments = new ArrayList<>();
        // A fixed extra tab with id 0 is inserted at index 0 of the list passed in, which changes
        // the caller's list. For example, 5 channels from the server become 6 tabs and 6 pages.
        HomeChannelBean channelBean = new HomeChannelBean();
        channelBean.setId(0);
        channelBean.setName("\u63a8\u8350");
        listTabs.add(0, channelBean);
        for (HomeChannelBean itemChannel :
                listTabs) {
            // Each page is built from the constant 102 and the channel id, so page i always shows
            // listTabs.get(i).
            ArticleListFragment fragment = ArticleListFragment.newInstance(102, itemChannel.getId());
            listFragments.add(fragment);
        }
        //ViewPager
        CommonFragmentPagerAdapter pagerAdapter = new CommonFragmentPagerAdapter(getChildFragmentManager(), listFragments);
        // After the adapter is set, the offscreen limit of size minus one keeps every page alive.
        // With 6 tabs the limit is 5, which covers all other pages from any position.
        mVp.setAdapter(pagerAdapter);
        //防止被回收
        mVp.setOffscreenPageLimit(listTabs.size() - 1);
        //TabLayout
        mTl.setupWithViewPager(mVp);
        // setupWithViewPager has created one tab per adapter page, so tab i matches page i and
        // listTabs.get(i).
        TabLayout.Tab tempTab;
        for (int i = 0; i < listTabs.size(); i++) {
            tempTab = mTl.getTabAt(i);
            if (tempTab != null) {
                // Each tab is given the tab_signal layout, and its tv_title and view_tab children
                // are styled below.
                tempTab.setCustomView(R.layout.tab_signal);
                if (tempTab.getCustomView() != null) {
                    TextView tvTitle = tempTab.getCustomView().findViewById(R.id.tv_title);
                    ImageView iv = tempTab.getCustomView().findViewById(R.id.view_tab);
                    iv.setBackgroundResource(R.drawable.img_tab_home);
                    // Tab 0 gets the same fixed title as the inserted channel instead of reading
                    // it from the list. Every other tab uses its channel name.
                    if (i == 0) {
                        tvTitle.setText("\u63a8\u8350");
                    } else {
                        tvTitle.setText(listTabs.get(i).getName());
                    }
                    // Only tab 0 starts in the selected style, matching the ViewPager's starting
                    // page at index 0.
                    setTabStyle(tvTitle,iv,i == 0);
                }

            }
        }
        // Restyles tabs as the selection changes, so only the current tab keeps the selected look.
        mTl.addOnTabSelectedListener(new OnTabSelectedListenerWrap() {
            @Override
            public void onTabSelectedWrap(TabLayout.Tab tab) {
                if (tab.getCustomView() != null) {
                    TextView tvTitle = tab.getCustomView().findViewById(R.id.tv_title);
                    ImageView iv = tab.getCustomView().findViewById(R.id.view_tab);
                    setTabStyle(tvTitle,iv,true);
                }
            }

            @Override
            public void onTabUnselectedWrap(TabLayout.Tab tab) {
                if (tab.getCustomView() != null) {
                    TextView tvTitle = tab.getCustomView().findViewById(R.id.tv_title);
                    ImageView iv = tab.getCustomView().findViewById(R.id.view_tab);
                    setTabStyle(tvTitle,iv,false);
                }
            }

        });
    }

    /**
     * Selected tabs get bold 20sp text in colorTextOne, and the others get normal 18sp text in
     * colorTextThree. StringUtils.setIndicatorSelected switches the indicator image.
     */
    private void setTabStyle(TextView tvTitle,ImageView iv,boolean isSelected) {
        tvTitle.setTypeface(Typeface.defaultFromStyle(isSelected ? Typeface.BOLD : Typeface.NORMAL));
        tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, isSelected ? 20.0f : 18.0f);
        tvTitle.setTextColor(ContextCompat.getColor(mActivity, isSelected ? R.color.colorTextOne : R.color.colorTextThree));
        StringUtils.setIndicatorSelected(iv, isSelected);
    }

    @Override
    public void onGetChannel(boolean success, List<HomeChannelBean> listChannel) {
        // Loading is hidden first in every case. Success with a list that isListNotEmpty accepts
        // builds the tabs, success with any other list shows the empty state, and failure shows
        // the error state.
        hideLoading();
        if (success) {
            if (CommonUtils.isListNotEmpty(listChannel)) {
                initTabsAndPages(listChannel);
            } else {
                showEmpty();
            }
        } else {
            showError();
        }
    }

    private void getChannel() {
        // Without a presenter, no loading state is shown and no request starts.
        if (mPresenter == null) {
            return;
        }
        // This showLoading is matched by the hideLoading call in onGetChannel.
        showLoading();
        mPresenter.getChannel();
    }

    public void refreshData() {
    }

    private void getSignInVisibility() {
        // No presenter means no request and no visibility change.
        if (mPresenter == null) {
            return;
        }
        mPresenter.getSignInVisibility();
    }

    @Override
    public void onGetSignInVisibility(boolean visibility) {
        // The value comes straight from the presenter, which sends false on a network error.
        StringUtils.setVisible(mTvSignIn, visibility);
    }
}
