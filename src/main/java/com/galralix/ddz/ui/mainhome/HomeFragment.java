/*
 * Builds the home screen: a tab strip of article-list pages, one per channel fetched from the
 * presenter plus a leading recommended tab, and shortcut buttons for the task center, ranking,
 * search, upload and sign-in. Loading starts in initData and runs again on retry. It asks the
 * presenter for the channels and for the type-1 dialog, and the presenter answers through
 * onGetChannel and onGetDialogData. Those callbacks switch the screen between content, empty and
 * error states or show a popup. The fragment is registered on the default EventBus from onCreate
 * to onDestroy, so main-thread logout events can hide the red-packet icon.
 */
package com.galralix.ddz.ui.mainhome;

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
import com.galralix.ddz.bean.HomeDialogBean;
import com.galralix.ddz.bean.MineMessagePromptBean;
import com.galralix.ddz.ui.articlelist.ArticleListFragment;
import com.galralix.ddz.ui.rank.RankActivity;
import com.galralix.ddz.ui.search.SearchActivity;
import com.galralix.ddz.ui.signin.SignInActivity;
import com.galralix.ddz.widget.tablayout.OnTabSelectedListenerWrap;
import com.galralix.ddz.widget.viewpager.CommonFragmentPagerAdapter;

import app.common.CommonUtils;

import app.core.base.event.FirstInviteAwardEvent;
import app.core.base.event.LogoutEvent;
import app.core.base.event.PhoneLoginEvent;
import app.core.base.event.WXLoginEvent;
import app.session.StringUtils;
import app.session.UserSession;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HomeFragment extends BaseMutilStatusMvpFragment<HomePresenter, HomeModel> implements HomeContract.IView,
        View.OnClickListener {
    /**
     * These views are assigned by HomeFragment_ViewBinding from fragment_home, and its unbind sets
     * every one of them back to null.
     */
    @BindView(R.id.view_status_bar)
    public View mViewStatusBar;
    @BindView(R.id.ll_content)
    public LinearLayout mLlContent;
    @BindView(R.id.tv_top)
    public TextView mTvTop;
    @BindView(R.id.tv_search)
    public TextView mTvSearch;
    @BindView(R.id.cl_upload)
    public ConstraintLayout mClUpload;
    @BindView(R.id.tv_sign_in)
    public TextView mTvSignIn;
    @BindView(R.id.tl)
    public TabLayout mTl;
    @BindView(R.id.vp)
    public ViewPager mVp;
    /**
     * 领红包图标
     */
    @BindView(R.id.iv_get_red_packet)
    public ImageView mIvGetRedPacket;

    public static HomeFragment newInstance() {
        return new HomeFragment();
    }

    @Override
    public View getNormalView() {
        return mLlContent;
    }

    @Override
    public int getLayoutResID() {
        return R.layout.fragment_home;
    }

    @Override
    public boolean isLazyFragment() {
        return true;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // 加载领红包图标
        CommonUtils.loadImageWithFade(mActivity, R.drawable.ic_red_packet, mIvGetRedPacket);
        // Starts the channel and dialog requests; retry runs this same sequence after an error.
        getData();
    }

    @Override
    public void initView(View rootView) {
        super.initView(rootView);
        mIvGetRedPacket.setOnClickListener(this);
        mTvTop.setOnClickListener(this);
        mTvSearch.setOnClickListener(this);
        mClUpload.setOnClickListener(this);
        mTvSignIn.setOnClickListener(this);
        // The fake status-bar strip is transparent on Marshmallow or later and uses the fake
        // status-bar color before that; it is visible only when StringUtils reports full-screen
        // mode.
        mViewStatusBar.setBackgroundColor(ContextCompat.getColor(mActivity,
                CommonUtils.isMarshmallowOrLater() ? R.color.transparent : R.color.color_status_bar_fake));
        StringUtils.setVisible(mViewStatusBar, StringUtils.isFullScreen());
    }

    @Override
    public void onClick(View v) {
        // Routes each shortcut by view id; any id not listed falls through to the empty default
        // and does nothing.
        switch (v.getId()) {
            case R.id.iv_get_red_packet:
                // 任务中心
                CommonUtils.openTaskCenter(mActivity);
                break;
            case R.id.tv_top:
                // 排行榜
                CommonUtils.startActivity(mActivity, RankActivity.class, null);
                break;
            case R.id.tv_search:
                // 搜索
                CommonUtils.startActivity(mActivity, SearchActivity.class, null);
                break;
            case R.id.cl_upload:
                // 去投稿
                CommonUtils.openUploadArticle(mActivity);
                break;
            case R.id.tv_sign_in:
                // 签到
                if (UserSession.isLoggedIn()) {
                    CommonUtils.startActivity(mActivity, SignInActivity.class, null);
                } else {
                    CommonUtils.startLoginActivity(mActivity);
                }
                break;
            default:
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration lasts from onCreate to onDestroy, so the @Subscribe methods receive events
        // for the fragment's whole lifetime, not only while its view exists; the matching
        // unregister in onDestroy releases the fragment from the bus.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void retry() {
        super.retry();
        // Reruns the full load after the base class's own retry handling.
        getData();
    }

    /**
     * The channel request, which shows the loading state, is sent before the type-1 dialog
     * request; both are asynchronous, so their callbacks may arrive in either order.
     */
    private void getData() {
        getChannel();
        getDialogData(1);
        refreshData();
    }

    public void refreshData() {
    }

    private void getChannel() {
        // Without a presenter no request is sent and the loading state is not shown.
        if (mPresenter == null) {
            return;
        }
        showLoading();
        mPresenter.getChannel();
    }

    @Override
    public void onGetChannel(boolean isSuccess, List<HomeChannelBean> list) {
        // Loading is hidden on every outcome. A failure shows the error state, a successful null
        // or empty list shows the empty state, and only a non-empty list builds tabs.
        hideLoading();
        if (isSuccess) {
            if (CommonUtils.isListNotEmpty(list)) {
                initTabsAndPages(list);
            } else {
                showEmpty();
            }
        } else {
            showError();
        }
    }

    /**
     * Creates one ArticleListFragment per channel after inserting a synthetic id-0 recommended
     * channel at the front of the given list, so page i and tab i both match list element i; three
     * fetched channels give four pages and four tabs, with tab 0 as recommended.
     */
    private void initTabsAndPages(List<HomeChannelBean> list) {
        ArrayList<Fragment> fragmentList = new ArrayList<>();
        // 推荐
        HomeChannelBean bean = new HomeChannelBean();
        bean.setId(0);
        bean.setName("推荐");
        // This changes the list passed in by the presenter, and the index lookups below rely on
        // the inserted entry.
        list.add(0, bean);
        for (HomeChannelBean data : list) {
            // Every page is created with the fixed type 101 and its channel id, which is 0 for the
            // recommended page.
            fragmentList.add(ArticleListFragment.newInstance(101, data.getId()));
        }
        CommonFragmentPagerAdapter adapter = new CommonFragmentPagerAdapter(getChildFragmentManager(), fragmentList);
        mVp.setAdapter(adapter);
        // A limit of size minus one keeps every other page alive once created; with five tabs the
        // limit is 4, so swiping never destroys a page.
        mVp.setOffscreenPageLimit(list.size() - 1);
        // setupWithViewPager creates the tabs from the adapter, so the custom views below can only
        // be applied after this call.
        mTl.setupWithViewPager(mVp);
        for (int i = 0; i < list.size(); i++) {
            TabLayout.Tab tab = mTl.getTabAt(i);
            if (tab != null) {
                tab.setCustomView(R.layout.item_home_tab);
                if (tab.getCustomView() != null) {
                    TextView tvTitle = tab.getCustomView().findViewById(R.id.tv_title);
                    ImageView ivRed = tab.getCustomView().findViewById(R.id.iv_red);
                    ivRed.setBackgroundResource(R.drawable.red_dot);
                    tvTitle.setText(list.get(i).getName());
                    // Tab 0 starts in the selected style because the pager opens on page 0.
                    setTabStyle(tvTitle, ivRed, i == 0);
                }
            }
        }
        // Keeps the tab styling in step with later selection changes; the loop above set the
        // initial styles.
        mTl.addOnTabSelectedListener(new OnTabSelectedListenerWrap() {
            @Override
            public void onTabSelectedWrap(TabLayout.Tab tab) {
                if (tab.getCustomView() != null) {
                    TextView tvTitle = tab.getCustomView().findViewById(R.id.tv_title);
                    ImageView ivRed = tab.getCustomView().findViewById(R.id.iv_red);
                    setTabStyle(tvTitle, ivRed, true);
                }
            }

            @Override
            public void onTabUnselectedWrap(TabLayout.Tab tab) {
                if (tab.getCustomView() != null) {
                    TextView tvTitle = tab.getCustomView().findViewById(R.id.tv_title);
                    ImageView ivRed = tab.getCustomView().findViewById(R.id.iv_red);
                    setTabStyle(tvTitle, ivRed, false);
                }
            }
        });
    }

    /**
     * 获取弹窗数据
     *
     * @param type 弹窗类型
     */
    private void getDialogData(int type) {
        if (mPresenter == null) {
            return;
        }
        mPresenter.getDialogData(type);
    }

    @Override
    public void onGetDialogData(List<HomeDialogBean> list) {
        // Only the first entry is used, and only when its path is non-empty; clicking it opens its
        // url in a web page only if a url is present.
        if (CommonUtils.isListNotEmpty(list)) {
            HomeDialogBean bean = list.get(0);
            if (StringUtils.isNotEmpty(bean.getPath())) {
                // Any exception thrown while showing the dialog is printed and swallowed, and the
                // home screen stays as it is.
                try {
                    ActivityDialogFragment.actionShow(getChildFragmentManager(), bean.getPath(),
                            () -> {
                                if (StringUtils.isNotEmpty(bean.getUrl())) {
                                    // Opened with the fixed arguments 0 and 1002 plus the entry's
                                    // title and url.
                                    CommonUtils.startWebActivity(mActivity, 0, 1002,
                                            bean.getTitle(), bean.getUrl());
                                }
                            });
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * 获取是否显示签到钮
     */
    private void getSignInVisibility() {
        if (mPresenter == null) {
            return;
        }
        mPresenter.getSignInVisibility();
    }

    @Override
    public void onGetSignInVisibility(boolean isShow) {
        // The button follows the server flag; the presenter passes false when the request fails.
        StringUtils.setVisible(mTvSignIn, isShow);
    }

    @Override
    public void onGetMsgPrompt(MineMessagePromptBean bean) {
        // The red-packet icon is shown only when the prompt's task field is exactly 1; any other
        // value hides it.
        setGetRedPacketVisibility(bean.getTask() == 1);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onWXLoginEvent(WXLoginEvent event) {
        onLoginEvent();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPhoneLoginEvent(PhoneLoginEvent event) {
        onLoginEvent();
    }

    private void onLoginEvent() {
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLogoutEvent(LogoutEvent event) {
        // Logging out always hides the red-packet icon until a message prompt with task 1 arrives.
        setGetRedPacketVisibility(false);
    }

    /**
     * 设置领红包图标是否显示
     */
    private void setGetRedPacketVisibility(boolean isVisible) {
        StringUtils.setVisible(mIvGetRedPacket, isVisible);
    }

    /**
     * 收到首次邀请奖励事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveFirstInviteAwardEvent(FirstInviteAwardEvent event) {
    }

    /**
     * 选项卡风格
     * @param isSelected true：选中风格；false：未选中风格
     */
    private void setTabStyle(TextView tvTitle, ImageView ivRed, boolean isSelected) {
        // Selected tabs get bold 20sp text in the main color with the red dot visible; unselected
        // tabs get normal 18sp text in the sub color with the dot hidden.
        tvTitle.setTypeface(Typeface.defaultFromStyle(isSelected ? Typeface.BOLD : Typeface.NORMAL));
        tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, isSelected ? 20 : 18);
        tvTitle.setTextColor(ContextCompat.getColor(mActivity, isSelected ? R.color.color_main_txt
                : R.color.color_sub_txt));
        StringUtils.setVisible(ivRed, isSelected);
    }
}
