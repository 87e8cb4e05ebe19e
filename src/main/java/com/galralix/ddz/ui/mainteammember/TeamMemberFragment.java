/*
 * Drives a screen with a header of contribution totals, a banner and invite buttons above a list
 * that shows either one tip-image row or a paged list of friends, chosen by two tabs. User
 * actions, pull-to-refresh, load-more and login events call presenter methods. The presenter
 * answers through the on* callbacks, which fill mDatas (the list the adapter draws) and close the
 * loading dialog or end the refresh and load-more indicators. mIsShowLoadingDialog, mIsLoadMore
 * and mPage carry the state of the request in flight to its callback. mInviteType carries the
 * chosen share type through the invite and app-id steps.
 */
package com.galralix.ddz.ui.mainteammember;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.galralix.ddz.R;
import com.galralix.ddz.base.BaseMvpFragment;
import com.galralix.ddz.bean.BannerBean;
import com.galralix.ddz.bean.FriendBean;
import com.galralix.ddz.bean.InviteBean;
import com.galralix.ddz.bean.TeamMemberContributionBean;
import com.galralix.ddz.bean.TeamMemberMakeMoneySkillBean;
import com.galralix.ddz.bean.WXAppIdBean;
import com.galralix.ddz.dialog.CommonDialogFragment2;
import com.galralix.ddz.dialog.ThirdAppDialogFragment;
import com.galralix.ddz.ui.invite.InviteActivity;
import com.galralix.ddz.ui.invite.InviteDialogFragment2;
import com.galralix.ddz.ui.main.MainActivity;
import com.galralix.ddz.ui.memberincomerecord.IncomeRecordActivity;
import com.galralix.ddz.widget.banner.BannerImageLoader;
import com.galralix.ddz.widget.recyclerview.brvah.BrvahLoadMoreView;
import com.galralix.ddz.widget.recyclerview.layoutmanager.WrapLinearLayoutManager;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;

import app.common.CommonUtils;
import app.core.base.event.PhoneLoginEvent;
import app.core.base.event.WXLoginEvent;
import app.session.UserSession;
import app.session.StringUtils;
import app.share.wechat.WeChatShareHelper;

import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class TeamMemberFragment extends BaseMvpFragment<TeamMemberPresenter, TeamMemberModel> implements TeamMemberContract.IView,
        View.OnClickListener {
    @BindView(R.id.srl)
    public SmartRefreshLayout mSrl;
    @BindView(R.id.rv)
    public RecyclerView mRv;

    public FriendMemberAdapter mAdapter;
    /**
     * The same list object is given to the adapter in initRecyclerView and again through
     * setNewData, so clearing or adding here changes what the adapter draws once it is notified.
     */
    public List<FriendBean.ListBean.DataBean> mDatas = new ArrayList<>();
    // 0-制作赚钱技巧图 1-邀请好友
    public int mSelectedTabIndex = -1;
    /**
     * True only while the friends request in flight is a load-more; onGetFriends then appends
     * rather than replaces, and steps mPage back on failure.
     */
    public boolean mIsLoadMore;
    /**
     * Set by the last tab request: true means its callback closes the loading dialog, false means
     * it ends the pull-to-refresh animation instead.
     */
    public boolean mIsShowLoadingDialog;
    public Banner mBanner;
    public TextView mTvTotalContributionAmount, mTvTodayContributionAmount, mTvYestertodayContributionAmount,
            mTvTabMakeMoney, mTvTabFriends;
    /**
     * Holds the entries in the order given to the banner, so a click position indexes the same
     * entry.
     */
    public List<BannerBean> mBannerList = new ArrayList<>();
    public ImageView mIvTabMakeMoneyIndicator;
    public ImageView mIvTabFriendsIndicator;
    /**
     * Saved on a successful invite response and read later by shareWebpageToWx, after the app-id
     * request returns.
     */
    public InviteBean mInviteBean;
    public int mInviteType; //1-微信好友 3-微信朋友圈 4-复制永久链接

    public static TeamMemberFragment newInstance() {
        return new TeamMemberFragment();
    }

    /**
     * Cuts to two decimals rather than rounding: FLOOR turns 12.349 into "12.34" and 3 into
     * "3.00". Values print without separators, so 12345.6 gives "12345.60".
     */
    public static String formatDecimal(double n) {
        DecimalFormat df = new DecimalFormat("0.00"); // 保留2位小数，不够的补零
        df.setMaximumFractionDigits(2); // 小数保留两位
        df.setGroupingSize(0); // 禁止使用分组功能
        df.setRoundingMode(RoundingMode.FLOOR);
        return df.format(n);
    }

    @Override
    public int getLayoutResID() {
        return R.layout.fragment_team_member;
    }

    @Override
    public boolean isLazyFragment() {
        return false;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        getContribution();
        getBanner();
        setTabSelected(0);
    }

    @Override
    public void initView(View view) {
        super.initView(view);
        // Reloads totals, banners and the current tab's content. Every branch has to end the
        // refresh animation, so the logged-out friends case ends it here, since no request is sent
        // whose callback could.
        mSrl.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                getContribution();
                getBanner();
                if (mSelectedTabIndex == 0) {
                    getMakeMoneySkillImage(false, true);
                } else if (mSelectedTabIndex == 1) {
                    if (UserSession.isLoggedIn()) {
                        getFriends(false, true, false);
                    } else {
                        mSrl.finishRefresh();
                    }
                }
            }
        });
        initRecyclerView();
    }

    /**
     * Looks up the header's views and stores in fields the ones that callbacks and tab switches
     * update later. Every clickable view is routed to onClick.
     */
    private void initHeaderView(View view) {
        ImageView ivHeaderBg = view.findViewById(R.id.iv_header_bg);
        View statusBarView = view.findViewById(R.id.status_bar_view);
        mTvTotalContributionAmount = view.findViewById(R.id.tv_total_contribution_amount);
        TextView tvTotalContributionAmountLabel = view.findViewById(R.id.tv_total_contribution_amount_label);
        mTvTodayContributionAmount = view.findViewById(R.id.tv_today_contribution_amount);
        TextView tvTodayContributionAmountLabel = view.findViewById(R.id.tv_today_contribution_amount_label);
        mTvYestertodayContributionAmount = view.findViewById(R.id.tv_yestertoday_contribution_amount);
        TextView tvYestertodayContributionAmountLabel = view.findViewById(R.id.tv_yestertoday_contribution_amount_label);
        final TextView btnInviteFriend = view.findViewById(R.id.btn_invite_friend);
        TextView btnInviteDetail = view.findViewById(R.id.btn_invite_detail);
        TextView btnInviteMoments = view.findViewById(R.id.btn_invite_moments);
        TextView btnCopy = view.findViewById(R.id.btn_copy);
        mBanner = view.findViewById(R.id.banner);
        mTvTabMakeMoney = view.findViewById(R.id.tv_tab_make_money);
        mIvTabMakeMoneyIndicator = view.findViewById(R.id.iv_tab_make_money_indicator);
        mTvTabFriends = view.findViewById(R.id.tv_tab_friends);
        mIvTabFriendsIndicator = view.findViewById(R.id.iv_tab_friends_indicator);

        mTvTotalContributionAmount.setOnClickListener(this);
        tvTotalContributionAmountLabel.setOnClickListener(this);
        mTvTodayContributionAmount.setOnClickListener(this);
        tvTodayContributionAmountLabel.setOnClickListener(this);
        mTvYestertodayContributionAmount.setOnClickListener(this);
        tvYestertodayContributionAmountLabel.setOnClickListener(this);
        btnInviteFriend.setOnClickListener(this);
        btnInviteMoments.setOnClickListener(this);
        btnInviteDetail.setOnClickListener(this);
        btnCopy.setOnClickListener(this);
        mTvTabMakeMoney.setOnClickListener(this);
        mTvTabFriends.setOnClickListener(this);

        // The spacer matches the status bar height and the background is that height plus 255 dp,
        // so the background reaches up behind the status bar.
        StringUtils.setViewHeight(statusBarView, StringUtils.getStatusBarHeight());
        int minHeight = StringUtils.dpToPx(255.0F);
        StringUtils.setViewHeight(ivHeaderBg, StringUtils.getStatusBarHeight() + minHeight);

        // The asset font is applied only to the three amount numbers, not to their labels.
        Typeface typeface = Typeface.createFromAsset(mActivity.getAssets(), "fonts/bebas.ttf");
        mTvTotalContributionAmount.setTypeface(typeface);
        mTvTodayContributionAmount.setTypeface(typeface);
        mTvYestertodayContributionAmount.setTypeface(typeface);

        initBanner();
    }

    /**
     * The loader draws only BannerBean items, showing the same placeholder while loading and on
     * error. The click handler acts on the entry at the clicked position.
     */
    private void initBanner() {
        //设置图片加载器
        mBanner.setIndicatorGravity(6)
                .setImageLoader(new BannerImageLoader() {
                    @Override
                    public void displayImage(Context context, Object path, ImageView imageView) {
                        if (path instanceof BannerBean) {
                            CommonUtils.loadImageWithPlaceholderAndError(context, ((BannerBean) path).getPath(), R.drawable.ic_banner_placeholder, R.drawable.ic_banner_placeholder, imageView);
                        }
                    }
                })
                .setOnBannerListener(new OnBannerListener() {
                    @Override
                    public void OnBannerClick(int position) {
                        // A position outside the list or a null entry makes the click do nothing.
                        if (CommonUtils.isListNotEmpty(mBannerList) && mBannerList.size() > position && mBannerList.get(position) != null) {
                            BannerBean bannerBean = mBannerList.get(position);
                            int actionCode = bannerBean.getAction_code(); // 1001-跳转网页 1002-跳转内部页面 1003-弹出我要邀请页面
                            String url = bannerBean.getUrl();
                            switch (actionCode) {
                                case 1001:
                                    if (StringUtils.isNotEmpty(url)) {
                                        CommonUtils.startWebActivity(mActivity, 0, 1003, null, url);
                                    }
                                    break;
                                case 1002:
                                    // 1001-首页 1003-个人中心
                                    if (StringUtils.isNotEmpty(url)) {
                                        // Page switching needs the hosting MainActivity; under any
                                        // other host the click does nothing. Code "1002" is
                                        // matched but also does nothing.
                                        if (getActivity() != null && getActivity() instanceof MainActivity) {
                                            MainActivity mainActivity = (MainActivity) getActivity();
                                            switch (url) {
                                                case "1003":
                                                    mainActivity.showMineFragment();
                                                    break;
                                                case "1002":
                                                    break;
                                                case "1001":
                                                    mainActivity.showHomeFragment();
                                                    break;
                                            }
                                        }
                                    }
                                    break;
                                case 1003:
                                    showInviteDialog();
                                    break;
                                default:
                                    break;
                            }
                        }
                    }
                });
    }

    private void showInviteDialog() {
        InviteDialogFragment2.actionShow(getChildFragmentManager());
    }

    /**
     * Creates the adapter over mDatas, inflates the header (initHeaderView fills the header fields
     * from it), adds it, and wires load-more. Inflating with mRv as parent without attaching gives
     * the header RecyclerView layout params.
     */
    private void initRecyclerView() {
        WrapLinearLayoutManager linearLayoutManager = new WrapLinearLayoutManager(mActivity);
        mRv.setLayoutManager(linearLayoutManager);
        mAdapter = new FriendMemberAdapter(mDatas);
        View headerView = LayoutInflater.from(mActivity).inflate(R.layout.view_team_member_header, mRv, false);
        initHeaderView(headerView);
        mAdapter.addHeaderView(headerView);
        mAdapter.setLoadMoreView(new BrvahLoadMoreView());
        // Only the friends tab pages. On the tip tab, a load-more request is closed at once with
        // loadMoreEnd, so the footer stops asking.
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                if (mSelectedTabIndex == 1) {
                    getFriends(false, false, true);
                } else {
                    mAdapter.loadMoreEnd();
                }
            }
        }, mRv);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

            }
        });
        mRv.setAdapter(mAdapter);
    }

    /**
     * Choosing the current tab again does nothing. Otherwise the tab colours and indicators
     * change, and the list is emptied and redrawn at once so the old tab's rows vanish. The new
     * tab's first page is then requested with the loading dialog. A logged-out user who picks
     * friends is sent to login, and the friends tab stays selected with an empty list.
     */
    private void setTabSelected(int position) {
        if (position == mSelectedTabIndex) return;
        mSelectedTabIndex = position;

        mTvTabMakeMoney.setTextColor(ContextCompat.getColor(mActivity, position == 0 ? R.color.C1 : R.color.C9));
        StringUtils.setVisible(mIvTabMakeMoneyIndicator, mSelectedTabIndex == 0);
        mTvTabFriends.setTextColor(ContextCompat.getColor(mActivity, mSelectedTabIndex == 1 ? R.color.C1 : R.color.C9));
        StringUtils.setVisible(mIvTabFriendsIndicator, mSelectedTabIndex == 1);

        mDatas.clear();
        mAdapter.notifyDataSetChanged();
        if (mSelectedTabIndex == 0) {
            getMakeMoneySkillImage(true, false);
        } else if (mSelectedTabIndex == 1) {
            if (UserSession.isLoggedOut()) {
                CommonUtils.startLoginActivity(mActivity);
            } else {
                getFriends(true, false, false);
            }
        }
    }

    @Override
    public void onClick(View v) {
        // The three share buttons map to invite types 1, 3 and 4. The detail button sends a
        // logged-out user to login instead of the invite screen.
        switch (v.getId()) {
            case R.id.tv_tab_make_money:
                setTabSelected(0);
                break;
            case R.id.tv_tab_friends:
                setTabSelected(1);
                break;
            case R.id.btn_invite_detail:
                if (UserSession.isLoggedIn()) {
                    CommonUtils.startActivity(mActivity, InviteActivity.class, null);
                } else {
                    CommonUtils.startLoginActivity(mActivity);
                }
                break;
            case R.id.btn_invite_friend:
                invite(1);
                break;
            case R.id.btn_invite_moments:
                invite(3);
                break;
            case R.id.btn_copy:
                invite(4);
                break;
            default: // the contribution totals and their labels
                CommonUtils.startActivity(mActivity, IncomeRecordActivity.class, null);
                break;
        }
    }

    /**
     * Keeps the type for onInvite and shows the loading dialog, which a later callback closes:
     * onInvite for copy or failure, onGetWxAppId for the two share types. Without a presenter
     * nothing happens.
     */
    private void invite(int type) {
        if (mPresenter == null) return;
        mInviteType = type;
        showLoadingDialog();
        mPresenter.invite(type);
    }

    private void getBanner() {
        if (mPresenter == null) return;
        mPresenter.getBanner();
    }

    private void getContribution() {
        if (mPresenter == null) return;
        // When logged out, no request is sent, and the header keeps whatever it already showed.
        if (UserSession.isLoggedOut()) return;
        mPresenter.getContribution();
    }

    /**
     * Without a presenter no callback will come, so a pending refresh is ended here. The flag
     * stored before the request tells onGetMakeMoneySkillImage whether to close the dialog or end
     * the refresh.
     */
    private void getMakeMoneySkillImage(boolean isShowDialog, boolean isRefresh) {
        if (mPresenter == null) {
            if (isRefresh) {
                mSrl.finishRefresh(true);
            }
            return;
        }
        mIsShowLoadingDialog = isShowDialog;
        if (isShowDialog) {
            showLoadingDialog();
        }
        mPresenter.getMakeMoneySkillImage("make_money_setting");
    }

    /**
     * The flags choose the mode. isShow loads page 1 behind the loading dialog, isRefresh restarts
     * at page 1 and replaces the list, and isLoadMore asks for the next page and appends it.
     * Without a presenter, a pending refresh is ended here and a pending load-more is marked
     * failed.
     */
    private void getFriends(boolean isShow, boolean isRefresh, boolean isLoadMore) {
        if (mPresenter == null) {
            if (isRefresh) {
                mSrl.finishRefresh(true);
            }
            if (isLoadMore) {
                mAdapter.loadMoreFail();
            }
            return;
        }
        mIsShowLoadingDialog = isShow;
        if (isShow) {
            mPage = 1;
            showLoadingDialog();
        }
        if (isRefresh) {
            mIsLoadMore = false;
            mPage = 1;
        }
        if (isLoadMore) {
            mIsLoadMore = true;
            // The page moves forward before the request and is moved back on failure, so a
            // retry asks for the same page.
            mPage++;
            mSrl.setEnableRefresh(true);
        }
        // Today's date as year-month-day. Calendar.MONTH counts from zero, hence the +1, and
        // single digits get a leading zero, so month 3 and day 5 become "03" and "05".
        Calendar cal = Calendar.getInstance();
        int currentYear = cal.get(Calendar.YEAR);
        String month = (cal.get(Calendar.MONTH) + 1) + "";
        String day = cal.get(Calendar.DATE) + "";
        if (month.length() == 1) {
            month = "0" + month;
        }
        if (day.length() == 1) {
            day = "0" + day;
        }
        String dateStr = currentYear + "-" + month + "-" + day;
        mPresenter.getFriends(dateStr, "1", "", mPage);
    }

    private void getWxAppId() {
        if (mPresenter == null) return;
        mPresenter.getWxAppId();
    }

    /**
     * Data is reloaded only when logged in with level code "1003". The reload uses the refresh
     * path, so the callbacks end the refresh indicator rather than a dialog.
     */
    private void onLoginEvent() {
        boolean isMember = UserSession.isLoggedIn() && StringUtils.isNotEmpty(UserSession.getLevelCode()) && TextUtils.equals(UserSession.getLevelCode(), "1003");
        if (isMember) {
            getContribution();
            getBanner();
            if (mSelectedTabIndex == 0) {
                getMakeMoneySkillImage(false, true);
            } else if (mSelectedTabIndex == 1) {
                getFriends(false, true, false);
            }
        }
    }

    /**
     * Copies the result into mBannerList so click positions match. A null or empty result hides
     * the banner and hands it the now-empty list.
     */
    @Override
    public void onGetBanner(List<BannerBean> bannerList) {
        mBannerList.clear();
        if (CommonUtils.isListNotEmpty(bannerList)) {
            mBannerList.addAll(bannerList);
        }
        if (CommonUtils.isListNotEmpty(mBannerList)) {
            mBanner.setVisibility(View.VISIBLE);
            mBanner.setImages(mBannerList).start();
        } else {
            mBanner.setVisibility(View.GONE);
            mBanner.update(mBannerList);
        }
    }

    /**
     * Each amount shows formatDecimal of its parsed string, or the zero string resource when
     * isNotEmpty is false. A non-numeric value makes Double.parseDouble throw
     * NumberFormatException.
     */
    @Override
    public void onGetContribution(TeamMemberContributionBean teamMemberContributionBean) {
        mTvTotalContributionAmount.setText(StringUtils.isNotEmpty(teamMemberContributionBean.getTotal_amount()) ? formatDecimal(Double.parseDouble(teamMemberContributionBean.getTotal_amount())) : getString(R.string.zero));
        mTvTodayContributionAmount.setText(StringUtils.isNotEmpty(teamMemberContributionBean.getToday_amount()) ? formatDecimal(Double.parseDouble(teamMemberContributionBean.getToday_amount())) : getString(R.string.zero));
        mTvYestertodayContributionAmount.setText(StringUtils.isNotEmpty(teamMemberContributionBean.getYesterday_amount()) ? formatDecimal(Double.parseDouble(teamMemberContributionBean.getYesterday_amount())) : getString(R.string.zero));
    }

    /**
     * The tip tab holds at most one row, and a failure leaves the list empty. On success the row's
     * type is TYPE_MAKE_NONE when is_show is "0" and TYPE_MAKE_MONKEY otherwise. A missing setting
     * gives TYPE_MAKE_MONKEY with no image path set.
     */
    @Override
    public void onGetMakeMoneySkillImage(boolean isSuccess, TeamMemberMakeMoneySkillBean bean) {
        if (mIsShowLoadingDialog) {
            hideLoadingDialog();
        } else {
            mSrl.finishRefresh(true);
        }
        mDatas.clear();
        if (isSuccess) {
            FriendBean.ListBean.DataBean dataBeanTypeSkill = new FriendBean.ListBean.DataBean();
            if (bean.getMake_money_setting() != null) {
                if ("0".equals(bean.getMake_money_setting().getIs_show())) { // 隐藏该模块
                    dataBeanTypeSkill.setItemType(FriendMemberAdapter.TYPE_MAKE_NONE);
                } else {
                    dataBeanTypeSkill.setItemType(FriendMemberAdapter.TYPE_MAKE_MONKEY);
                }
            } else {
                dataBeanTypeSkill.setItemType(FriendMemberAdapter.TYPE_MAKE_MONKEY);
            }
            if (bean.getMake_money_setting() != null) {
                dataBeanTypeSkill.setPath(bean.getMake_money_setting().getMoney_skill_pic());
            }
            mDatas.add(dataBeanTypeSkill);
            mAdapter.setNewData(mDatas);
        }
        // Ends any load-more animation on the refresh layout too, whatever the outcome.
        mSrl.finishLoadMore();
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void onGetFriends(boolean isSuccess, FriendBean friendBean) {
        if (isSuccess) {
            // The list is empty when the body or its list is missing, and a missing body hides the
            // friends.
            List<FriendBean.ListBean.DataBean> friendDataBeanList = friendBean != null && friendBean.getList() != null && friendBean.getList().getData() != null ? friendBean.getList().getData() : new ArrayList<>();
            if (mIsShowLoadingDialog) {
                hideLoadingDialog();
            } else {
                mSrl.finishRefresh(true);
            }
            // Friends are listed only when isShowFriends is "1". Each received item is typed
            // TYPE_FRIEND so the adapter draws it as a friend row.
            if (friendBean != null && "1".equals(friendBean.getIsShowFriends())) { // 是否显示好友信息
                for (FriendBean.ListBean.DataBean dataBean : friendDataBeanList) {
                    dataBean.setItemType(FriendMemberAdapter.TYPE_FRIEND);
                }
                if (!mIsLoadMore) {
                    mDatas.clear();
                }
                mDatas.addAll(friendDataBeanList);
                // When there is nothing to show, one TYPE_EMPTY_FRIENDS placeholder row appears
                // and paging ends.
                if (mDatas.isEmpty()) {
                    FriendBean.ListBean.DataBean dataBean = new FriendBean.ListBean.DataBean();
                    dataBean.setItemType(FriendMemberAdapter.TYPE_EMPTY_FRIENDS);
                    mDatas.add(dataBean);
                    mAdapter.setNewData(mDatas);
                    mAdapter.loadMoreEnd();
                } else {
                    // For example, with mIsLoadMore false, a page of 10 replaces the list and
                    // paging stays open. A later load-more that returns 0 keeps those 10 rows and
                    // calls loadMoreEnd, so no further pages are asked for.
                    if (mIsLoadMore) {
                        mAdapter.setNewData(mDatas);
                        if (friendDataBeanList.isEmpty()) {
                            mAdapter.loadMoreEnd();
                        } else {
                            mAdapter.loadMoreComplete();
                        }
                    } else {
                        mAdapter.setNewData(mDatas);
                        mAdapter.loadMoreComplete();
                    }
                }
            } else {
                // When friends are hidden, the list holds one type-4 row and paging ends.
                mDatas.clear();
                FriendBean.ListBean.DataBean dataBean = new FriendBean.ListBean.DataBean();
                dataBean.setItemType(FriendMemberAdapter.TYPE_MAKE_NONE);
                mDatas.add(dataBean);
                mAdapter.loadMoreEnd();
            }
            mAdapter.notifyDataSetChanged();
        } else {
            if (mIsShowLoadingDialog) {
                hideLoadingDialog();
            } else {
                mSrl.finishRefresh(true);
            }
            // A failed load-more shows the retry footer and steps the page back.
            if (mIsLoadMore) {
                mAdapter.loadMoreFail();
                mPage--;
            }
        }
        mSrl.finishLoadMore();
    }

    /**
     * On success the response is kept for sharing. Types 1 and 3 leave the loading dialog open and
     * request the app id, whose callback closes it. Type 4 copies the link and, only if the copy
     * succeeds, shows a dialog whose positive button opens WeChat.
     */
    @Override
    public void onInvite(boolean isSuccess, InviteBean inviteBean) {
        if (isSuccess) {
            this.mInviteBean = inviteBean;
            String inviteContent = inviteBean.getInviteContentLink();
            switch (mInviteType) {
                case 1:
                case 3:
                    getWxAppId();
                    break;
                case 4:// 复制
                    hideLoadingDialog();
                    if (CommonUtils.copyToClipboard(mActivity, inviteContent)) {
                        CommonDialogFragment2.show(getChildFragmentManager(), "永久链接复制成功，发送给好友，在浏览器打开即可", null, "取消", "去微信", new CommonDialogFragment2.OnPositiveClickListener() {
                            @Override
                            public void onClick() {
                                CommonUtils.openWeChat(mActivity);
                            }
                        });
                    }
                    break;
            }
        } else {
            hideLoadingDialog();
        }
    }

    @Override
    public void onGetWxAppId(boolean isSuccess, WXAppIdBean wxAppIdBean) {
        // Closes the dialog that onInvite left open for share types 1 and 3. A failed app-id
        // request shares nothing.
        hideLoadingDialog();
        if (isSuccess) {
            shareWebpageToWx(wxAppIdBean);
        }
    }

    private void shareWebpageToWx(WXAppIdBean wxAppIdBean) {
        // For moments, when StringUtils.shouldShowThirdAppDialog returns true for this app id, a guidance
        // dialog is shown in place of a direct share.
        if (mInviteType == 3 && StringUtils.shouldShowThirdAppDialog(mActivity, wxAppIdBean)) { // 微信朋友圈
            ThirdAppDialogFragment.show(getChildFragmentManager(), wxAppIdBean.getTitle(), wxAppIdBean.getSubtitle(),
                    wxAppIdBean.getPrecautions_title(), wxAppIdBean.getPrecautions_content(), wxAppIdBean.getCircle());
        } else { // 微信 朋友圈
            // A direct share uses the saved invite response; without it nothing is shared.
            if (mInviteBean != null) {
                String url = mInviteBean.getUrl();
                String title = mInviteBean.getInvite_title();
                String text = mInviteBean.getInvite_desc();
                String imgUrl = mInviteBean.getInvite_icon();
                // Scene 1 is used for moments (type 3) and 0 for a friend chat, and it is passed
                // both to the helper's constructor and to shareWebpage.
                int scene = mInviteType == 3 ? 1 : 0;
                // Only a friend share is refused, with a toast, when both title and description
                // are null or empty; a moments share goes ahead.
                if (mInviteType == 1) {
                    if ((title == null || title.isEmpty()) && (text == null || text.isEmpty())) {
                        StringUtils.showToast(getActivity(), "不可以分享空消息!");
                        return;
                    }
                }
                WeChatShareHelper weChatShareHelper = new WeChatShareHelper(wxAppIdBean, scene);
                weChatShareHelper.shareWebpage(url, title, text, imgUrl, scene);
            }
        }
    }

    /**
     * Both login events run the same reload, on the main thread, since it touches views.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPhoneLoginEvent(PhoneLoginEvent event) {
        onLoginEvent();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onWXLoginEvent(WXLoginEvent event) {
        onLoginEvent();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered from onCreate to onDestroy, so login events reach the fragment for its whole
        // lifetime, including after its view is destroyed.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
