/*
 * Runs the daily sign-in screen by chaining presenter requests through its view callbacks. Opening
 * the screen, or pulling to refresh, reloads the seven-day sign-in data and asks whether to show
 * article recommendations. Tapping sign-in asks the same question first, and the sign-in request
 * is sent only from that reply. Sharing a recommended article fetches share data, then the WeChat
 * app id, then launches the share; the next onResume asks for task detail and shows a red packet
 * dialog whose open button claims the reward. The fields mIsPull2Refresh, mIsSignIn,
 * mIsHaveShare2Wx and mShareBean carry each request's context until its callback arrives.
 */
package com.galralix.ddz.ui.signin;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.galralix.ddz.R;
import com.galralix.ddz.base.BaseMvpActivity;
import com.galralix.ddz.bean.ArticleShareBean;
import com.galralix.ddz.bean.SignInBean;
import com.galralix.ddz.bean.SignInInitDataBean;
import com.galralix.ddz.bean.SignInIsShowRecommedArticleDialogBean;
import com.galralix.ddz.bean.TaskCenterTaskDetailBean;
import com.galralix.ddz.bean.WXAppIdBean;
import com.galralix.ddz.dialog.RedPacketDialogFragment;
import com.galralix.ddz.dialog.ThirdAppDialogFragment;

import app.common.CommonUtils;

import app.session.StringUtils;
import app.share.wechat.WeChatShareHelper;

import app.core.base.event.MainShowFragmentEvent;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 每日签到
 */
public class SignInActivity extends BaseMvpActivity<SignInPresenter, SignInModel>
        implements SignInContract.IView, View.OnClickListener {

    /**
     * Both the pull gesture and the autoRefresh call in initData reach the refresh listener set in
     * initView.
     */
    @BindView(R.id.srl)
    public SmartRefreshLayout mSrl;
    @BindView(R.id.tv_consecutive_sign_in_days)
    public TextView mTvConsecutiveSignInDays;
    /**
     * Day labels and award views come in seven pairs, filled by setInitData from the signConf
     * entry at the same position.
     */
    @BindView(R.id.tv_day1)
    public TextView mTvDay1;
    @BindView(R.id.tv_day1_award)
    public TextView mTvDay1Award;
    @BindView(R.id.tv_day2)
    public TextView mTvDay2;
    @BindView(R.id.tv_day2_award)
    public TextView mTvDay2Award;
    @BindView(R.id.tv_day3)
    public TextView mTvDay3;
    @BindView(R.id.tv_day3_award)
    public TextView mTvDay3Award;
    @BindView(R.id.tv_day4)
    public TextView mTvDay4;
    @BindView(R.id.tv_day4_award)
    public TextView mTvDay4Award;
    @BindView(R.id.tv_day5)
    public TextView mTvDay5;
    @BindView(R.id.tv_day5_award)
    public TextView mTvDay5Award;
    @BindView(R.id.tv_day6)
    public TextView mTvDay6;
    @BindView(R.id.tv_day6_award)
    public TextView mTvDay6Award;
    @BindView(R.id.tv_day7)
    public TextView mTvDay7;
    @BindView(R.id.tv_day7_award)
    public TextView mTvDay7Award;
    @BindView(R.id.tv_sign_in)
    public TextView mTvSignIn;
    @BindView(R.id.tv_notes1)
    public TextView mTvNotes1;
    @BindView(R.id.tv_notes2)
    public TextView mTvNotes2;
    @BindView(R.id.tv_notes3)
    public TextView mTvNotes3;
    @BindView(R.id.tv_story_title)
    public TextView mTvStoryTitle;
    @BindView(R.id.iv_story_image)
    public ImageView mIvStoryImage;
    @BindView(R.id.tv_story_content)
    public TextView mTvStoryContent;

    /**
     * Kept so onGetNewbieTaskReward can start the opening animation on the dialog whose button
     * requested the reward.
     */
    public RedPacketDialogFragment mRedPacketDialogFragment;

    /**
     * 获取初始化数据
     */
    private void getInitData(boolean isPull2Refresh) {
        // Returns without touching mIsPull2Refresh when no presenter is attached.
        if (mPresenter == null) {
            return;
        }
        // Set before the request so onGetInitData knows whether a refresh indicator is waiting to
        // be finished.
        mIsPull2Refresh = isPull2Refresh;
        mPresenter.getInitData();
    }

    /**
     * 领取新人任务奖励
     */
    private void getNewbieTaskReward(int taskId) {
        if (mPresenter == null) {
            return;
        }
        // The loading dialog shown here is hidden in onGetNewbieTaskReward.
        showLoadingDialog();
        mPresenter.getNewbieTaskReward(taskId);
    }

    /**
     * 获取分享数据
     */
    private void getShareData(int id) {
        if (mPresenter == null) {
            return;
        }
        // The loading dialog is hidden in onGetShareData on failure, otherwise in onGetWxAppId at
        // the next step of the share chain.
        showLoadingDialog();
        mPresenter.getShareData(id, 3);
    }

    /**
     * 获取任务详情（用来获取红包信息接口）
     */
    private void getTaskDetail() {
        if (mShareBean != null) {
            // The red packet flag is cleared before the request, even when no presenter is
            // attached, so one share bean leads to at most one task detail request; a zero flag
            // means no request at all.
            if (mShareBean.getIsShowRedPacket() != 0) {
                mShareBean.setIsShowRedPacket(0);
                if (mPresenter == null) {
                    return;
                }
                mPresenter.getTaskDetail("1008");
            }
        }
    }

    /**
     * Set by onGetShareData and read later by shareWebpageToWx and, after returning from WeChat,
     * by getTaskDetail.
     */
    public ArticleShareBean mShareBean;

    /**
     * 获取分享的微信AppId
     */
    private void getWxAppId() {
        if (mPresenter == null) {
            return;
        }
        mPresenter.getWxAppId();
    }

    /**
     * Read when the recommendation reply arrives; true means the check came from the sign-in
     * button, so the sign-in request must follow. Each call overwrites it, so a reply is handled
     * under the most recent call's value.
     */
    public boolean mIsSignIn;

    /**
     * 是否显示信息文章推荐弹窗
     *
     * @param isSignIn 是否签到进行判断
     **/
    private void isShowRecommendArticleDialog(boolean isSignIn) {
        if (mPresenter == null) {
            return;
        }
        mIsSignIn = isSignIn;
        if (isSignIn) {
            // Loading is shown only on the button path; a refresh checks silently, and
            // onIsShowRecommendArticleDialog hides the loading dialog only when this flag is set.
            showLoadingDialog();
        }
        mPresenter.isShowRecommendArticleDialog();
    }

    /**
     * 是否已分享到微信，回到onResume时处理分享完成的逻辑
     **/
    public boolean mIsHaveShare2Wx;

    /**
     * 设置初始化数据
     */
    private void setInitData(SignInInitDataBean data) {
        mTvConsecutiveSignInDays.setText(String.valueOf(data.getConsecutiveDays()));
        List<SignInInitDataBean.SignConfBean> signConf = data.getSignConf();
        // Everything below, including the sign-in button state, the full-attendance note and the
        // story, is updated only when signConf is non-empty.
        if (CommonUtils.isListNotEmpty(signConf)) {

            // Each of the seven slots is filled only when signConf has at least that many entries;
            // slots past the list keep their layout visibility. The award icon is the highlighted
            // dot for every day up to the consecutive count: with 3 consecutive days, days 1 to 3
            // get shape_ff8099_dot and days 4 to 7 get shape_cccccc_point.
            if (signConf.size() >= 1) {
                mTvDay1.setVisibility(View.VISIBLE);
                mTvDay1Award.setVisibility(View.VISIBLE);
                mTvDay1.setText(getString(R.string.day_n, signConf.get(0).getDay()));
                mTvDay1Award.setCompoundDrawablesWithIntrinsicBounds(0,
                        data.getConsecutiveDays() >= 1 ? R.drawable.shape_ff8099_dot : R.drawable.shape_cccccc_point, 0, 0);
                mTvDay1Award.setText(getString(R.string.dou_y, signConf.get(0).getReward()));
            }

            if (signConf.size() >= 2) {
                mTvDay2.setVisibility(View.VISIBLE);
                mTvDay2Award.setVisibility(View.VISIBLE);
                mTvDay2.setText(getString(R.string.day_n, signConf.get(1).getDay()));
                mTvDay2Award.setCompoundDrawablesWithIntrinsicBounds(0, data.getConsecutiveDays() >= 2 ? R.drawable.shape_ff8099_dot : R.drawable.shape_cccccc_point, 0, 0);
                mTvDay2Award.setText(getString(R.string.dou_y, signConf.get(1).getReward()));
            }

            if (signConf.size() >= 3) {
                mTvDay3.setVisibility(View.VISIBLE);
                mTvDay3Award.setVisibility(View.VISIBLE);
                mTvDay3.setText(getString(R.string.day_n, signConf.get(2).getDay()));
                mTvDay3Award.setCompoundDrawablesWithIntrinsicBounds(0, data.getConsecutiveDays() >= 3 ? R.drawable.shape_ff8099_dot : R.drawable.shape_cccccc_point, 0, 0);
                mTvDay3Award.setText(getString(R.string.dou_y, signConf.get(2).getReward()));
            }

            if (signConf.size() >= 4) {
                mTvDay4.setVisibility(View.VISIBLE);
                mTvDay4Award.setVisibility(View.VISIBLE);
                mTvDay4.setText(getString(R.string.day_n, signConf.get(3).getDay()));
                mTvDay4Award.setCompoundDrawablesWithIntrinsicBounds(0, data.getConsecutiveDays() >= 4 ? R.drawable.shape_ff8099_dot : R.drawable.shape_cccccc_point, 0, 0);
                mTvDay4Award.setText(getString(R.string.dou_y, signConf.get(3).getReward()));
            }

            if (signConf.size() >= 5) {
                mTvDay5.setVisibility(View.VISIBLE);
                mTvDay5Award.setVisibility(View.VISIBLE);
                mTvDay5.setText(getString(R.string.day_n, signConf.get(4).getDay()));
                mTvDay5Award.setCompoundDrawablesWithIntrinsicBounds(0, data.getConsecutiveDays() >= 5 ? R.drawable.shape_ff8099_dot : R.drawable.shape_cccccc_point, 0, 0);
                mTvDay5Award.setText(getString(R.string.dou_y, signConf.get(4).getReward()));
            }

            if (signConf.size() >= 6) {
                mTvDay6.setVisibility(View.VISIBLE);
                mTvDay6Award.setVisibility(View.VISIBLE);
                mTvDay6.setText(getString(R.string.day_n, signConf.get(5).getDay()));
                mTvDay6Award.setCompoundDrawablesWithIntrinsicBounds(0, data.getConsecutiveDays() >= 6 ? R.drawable.shape_ff8099_dot : R.drawable.shape_cccccc_point, 0, 0);
                mTvDay6Award.setText(getString(R.string.dou_y, signConf.get(5).getReward()));
            }

            if (signConf.size() >= 7) {
                mTvDay7.setVisibility(View.VISIBLE);
                mTvDay7Award.setVisibility(View.VISIBLE);
                mTvDay7.setText(getString(R.string.day_n, signConf.get(6).getDay()));
                mTvDay7Award.setCompoundDrawablesWithIntrinsicBounds(0, data.getConsecutiveDays() >= 7 ? R.drawable.shape_ff8099_dot : R.drawable.shape_cccccc_point, 0, 0);
                mTvDay7Award.setText(getString(R.string.dou_y, signConf.get(6).getReward()));
            }

            // The button is enabled only when getIfSignInToday() is 0; any other value shows
            // signed_in and disables it.
            mTvSignIn.setEnabled(data.getIfSignInToday() == 0);
            mTvSignIn.setText(data.getIfSignInToday() == 0 ? R.string.sign_in : R.string.signed_in);

            //设置全勤信息
            final SignInInitDataBean.FullAttendanceBean fullAttendance = data.getFull_attendance();

            // Falls back to default_reward_str when the response has no full-attendance block.
            mTvNotes2.setText(fullAttendance != null ? fullAttendance.getReward() : getString(R.string.default_reward_str));

            //设置今日故事
            mTvStoryTitle.setText(data.getSign_in_title());
            setStoryImageSize(data);

            CommonUtils.loadImageWithFade(mContext, data.getSign_in_image(), mIvStoryImage);
            mTvStoryContent.setText(data.getSign_in_content());
        }
    }

    /**
     * 按图片宽高比例适配故事图片的尺寸
     *
     * @param data {@link SignInInitDataBean}
     */
    private void setStoryImageSize(@NonNull SignInInitDataBean data) {
        // These 345×170 dp defaults remain when the scaling below fails.
        int width = StringUtils.dpToPx(345);
        int height = StringUtils.dpToPx(170);

        try {
            // The width is the screen width less 18 dp, assigned before the parsing steps, so a
            // failure below keeps this width together with the default height.
            width = StringUtils.getScreenWidth(mContext) - StringUtils.dpToPx(18);

            // Scales the height by width divided by the image width, using decimal strings. For
            // example, on a 1080 px screen at density 3 the width is 1026 px, and a 690×340 image
            // gives a ratio near 1.487 and a height near 505.6.
            String ratio = CommonUtils.divideDecimal(String.valueOf(width), String.valueOf(data.getSign_in_image_width()));

            String newHeight = CommonUtils.multiplyDecimal(ratio, String.valueOf(data.getSign_in_image_height()));

            // Keeps only the integer part, 505 in that example; a result without a decimal point
            // makes indexOf return -1, substring throws, and the catch keeps the default height.
            height = Integer.parseInt(newHeight.substring(0, newHeight.indexOf(".")));

        } catch (Exception e) {
            e.printStackTrace();
        }

        StringUtils.setImageViewSize(mIvStoryImage, width, height);
    }

    /**
     * 分享网页链接到微信
     */
    private void shareWebpageToWx(WXAppIdBean data) {
        // When the helper asks for the third-app dialog, that dialog is shown instead, no share
        // happens and mIsHaveShare2Wx stays false.
        if (StringUtils.shouldShowThirdAppDialog(mContext, data)) {
            ThirdAppDialogFragment.show(getSupportFragmentManager(),
                    data.getTitle(),
                    data.getSubtitle(),
                    data.getPrecautions_title(),
                    data.getPrecautions_content(),
                    data.getCircle());
            return;
        }

        if (mShareBean != null) {
            String webpageUrl = mShareBean.getShareUrl();
            String title = mShareBean.getTitle();
            // The title doubles as the description.
            String description = mShareBean.getTitle();
            String imagePath = mShareBean.getPath();
            new WeChatShareHelper(data, 1).shareWebpage(webpageUrl, title, description, imagePath, 1);
            // Set only after the share is launched, so the next onResume requests task detail.
            mIsHaveShare2Wx = true;
        }
    }

    /**
     * 显示红包弹窗
     */
    private void showRedPacketDialog(final TaskCenterTaskDetailBean data) {
        // Opening the packet claims the reward for this task's id; the other action opens the task
        // center.
        mRedPacketDialogFragment = RedPacketDialogFragment.show(getSupportFragmentManager(), data.getAmount(), new RedPacketDialogFragment.OnRedPacketClickListener() {

            @Override
            public void onOpenRedPacketClick() {
                getNewbieTaskReward(data.getId());
            }

            @Override
            public void onOthersClick() {
                CommonUtils.openTaskCenter(mContext);
            }
        });
    }

    /**
     * Set by getInitData: true for the automatic first load and for user pulls, false for the
     * reload after sign-in, so finishRefresh is called only while a refresh indicator is running.
     */
    public boolean mIsPull2Refresh;

    /**
     * 签到
     */
    private void signIn() {
        if (mPresenter == null) {
            return;
        }
        // Reached only from onIsShowRecommendArticleDialog after a successful check.
        mPresenter.signIn();
    }

    @Override
    public int getLayoutResID() {
        return R.layout.activity_sign_in;
    }

    /**
     * Triggers the first load through the refresh listener from initView, so the initial request
     * runs as a pull refresh and its indicator is finished in onGetInitData.
     */
    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        setActionBarTitle(R.id.toolbar, R.string.daily_sign_in);

        //自动触发刷新
        mSrl.autoRefresh();
    }

    @Override
    public void initView() {
        super.initView();
        mTvSignIn.setOnClickListener(this);
        // Each refresh runs both requests; because the recommendation check passes false, a
        // nonzero isShow reply also shows the recommendation dialog after a refresh, without
        // signing in.
        mSrl.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                //下拉刷新
                getInitData(true);

                //刷新初始化数据之后，再调用获取可以分享的信息列表（不显示Loading）
                isShowRecommendArticleDialog(false);
            }
        });
    }

    @Override
    public boolean isStatusBarLightMode() {
        return CommonUtils.isMarshmallowOrLater();
    }

    @Override
    public void onClick(View v) {
        // If the recommendation check fails, no sign-in request is sent and the loading dialog is
        // just hidden.
        switch (v.getId()) {
            case R.id.tv_sign_in:

                //签到（先获取推荐文章的信息弹窗事件，再进行签到）
                isShowRecommendArticleDialog(true);
                break;
        }
    }

    @Override
    public void onSignIn(boolean success, SignInBean data) {
        // Hides the loading dialog shown when the button started the check. On success it reloads
        // with false so the refresh indicator is not touched, then shows the success dialog, whose
        // invite action posts a MainShowFragmentEvent and finishes this screen.
        hideLoadingDialog();
        if (success) {
            getInitData(false);
            SignInSuccessDialogFragment.actionShow(getSupportFragmentManager(),
                    data.getAmount(),
                    data.getDescribe(),
                    data.getButtonText(),
                    new SignInSuccessDialogFragment.OnClickListener() {
                        @Override
                        public void onInviteClick() {
                            //邀请好友

                            MainShowFragmentEvent eventData = new MainShowFragmentEvent();
                            eventData.type = 2;
                            EventBus.getDefault().post(eventData);

                            //结束当前Activity
                            finish();
                        }
                    });
        }
    }

    @Override
    public void onGetInitData(boolean success, SignInInitDataBean data) {
        // finishRefresh receives the success value, so a failed load ends the indicator in its
        // failed state; the data is applied only on success.
        if (mIsPull2Refresh) {
            mSrl.finishRefresh(success);
        }

        if (success) {
            setInitData(data);
        }
    }

    @Override
    public void onGetNewbieTaskReward(boolean success, String message) {
        hideLoadingDialog();
        if (success) {
            showToast(message);
            // The reward reply can arrive after the screen starts finishing, or when no red packet
            // dialog exists; the animation runs only when neither is the case.
            if (!isFinishing() && mRedPacketDialogFragment != null) {
                mRedPacketDialogFragment.startAnimation();
            }
        }
    }

    @Override
    public void onGetShareData(boolean success, ArticleShareBean data) {
        // On success the chain continues to getWxAppId with the loading dialog still showing; on
        // failure it is hidden here.
        if (success) {
            mShareBean = data;
            getWxAppId();
        } else {
            hideLoadingDialog();
        }
    }

    @Override
    public void onGetTaskDetail(boolean success, TaskCenterTaskDetailBean data) {
        // No loading dialog is involved here, because getTaskDetail never shows one.
        if (!isFinishing() && success) {
            showRedPacketDialog(data);
        }
    }

    @Override
    public void onGetWxAppId(boolean success, WXAppIdBean data) {
        // Ends the loading started in getShareData, whatever the outcome.
        hideLoadingDialog();
        if (success) {
            shareWebpageToWx(data);
        }
    }

    @Override
    public void onIsShowRecommendArticleDialog(boolean success, final SignInIsShowRecommedArticleDialogBean data) {
        if (success) {
            // Both branches sign in when mIsSignIn is set, so the sign-in request goes out before
            // any list dialog shows. The list dialog appears only when isShow is nonzero; its
            // share action starts the share chain, and "view more" finishes this screen.
            if (data.getIsShow() == 0) {
                //不显示信息详情推荐
                if (mIsSignIn) {
                    signIn();
                }
            } else {
                //显示信息详情推荐
                if (mIsSignIn) {
                    signIn();
                }
                RecommendArticleDialogFragment.actionShow(getSupportFragmentManager(), data.getList(), new RecommendArticleDialogFragment.OnClickListener() {
                    @Override
                    public void onShareClick(int id) {
                        getShareData(id);
                    }

                    @Override
                    public void onViewMoreClick() {
                        //结束当前界面
                        finish();
                    }
                });
            }
        } else {
            // The loading dialog is hidden only when this check had shown it.
            if (mIsSignIn) {
                hideLoadingDialog();
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The flag is cleared after one use, so only the first resume after a share asks for task
        // detail.
        if (mIsHaveShare2Wx) {
            getTaskDetail();
            mIsHaveShare2Wx = false;
        }
    }

}
