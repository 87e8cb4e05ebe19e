/*
 * Shows the task centre: newbie and daily task lists loaded through the presenter, with row
 * actions that open other screens, claim rewards or share invites. Each request goes out through
 * mPresenter and returns in an IView callback, which updates lists, hides the loading dialog or
 * starts a follow-up request. Pull-to-refresh and RESULT_OK returns reload the lists via getTask.
 * A reward claim runs getTaskDetail, then the red-packet dialog, then getNewbieTaskReward. An
 * invite runs invite, then onInvite, and for type 3 also getWxAppId and shareWebpageToWx, with
 * mInviteType and mInviteBean carrying state between steps.
 */
package com.galralix.ddz.ui.taskcenter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.tencent.tauth.Tencent;
import com.galralix.ddz.base.BaseMvpActivity;
import com.galralix.ddz.bean.InviteBean;
import com.galralix.ddz.bean.TaskCenterBean;
import com.galralix.ddz.bean.TaskCenterTaskDetailBean;
import com.galralix.ddz.bean.WXAppIdBean;
import com.galralix.ddz.dialog.RedPacketDialogFragment;
import com.galralix.ddz.dialog.ThirdAppDialogFragment;
import com.galralix.ddz.ui.incomedetail.IncomeDetailActivity;
import com.galralix.ddz.ui.inputwxid.InputWxActivity;
import com.galralix.ddz.ui.invite.InviteDialogFragment2;
import com.galralix.ddz.ui.rank.RankActivity;
import com.galralix.ddz.widget.recyclerview.layoutmanager.WrapLinearLayoutManager;
import com.galralix.ddz.R;

import app.common.CommonUtils;
import app.event.RefreshDataEvent;
import app.core.base.event.MainShowFragmentEvent;
import app.listener.EmptyUiListener;
import app.session.StringUtils;
import app.session.UserSession;
import app.share.wechat.WeChatShareHelper;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * 任務中心
 */
public class TaskCenterActivity
        extends BaseMvpActivity<TaskCenterPresenter, TaskCenterModel>
        implements TaskCenterContract.IView, View.OnClickListener {

    // QQ 分享使用的 AppId
    private static final String APP_ID = "YOUR_QQ_APP_ID";
    /**
     * Request codes for screens started from newbie task rows; onActivityResult reloads tasks for
     * each on RESULT_OK.
     */
    private static final int REQUEST_CODE_INPUT_WX_ID = 1001;
    private static final int REQUEST_CODE_BIND_TELEPHONE_NUMBER = 1002;
    private static final int REQUEST_CODE_RANK = 1003;
    /**
     * Scroll distance in pixels over which the action bar fades from transparent to fully opaque;
     * see the scroll listener in initView.
     */
    private static final int SCROLL_HEIGHT = 150;
    @BindView(R.id.view_status_bar)
    public View mViewStatusBar;
    @BindView(R.id.rl_action_bar)
    public RelativeLayout mRlActionBar;
    @BindView(R.id.nsv)
    public NestedScrollView mNsv;
    @BindView(R.id.tv_newbie_title)
    public TextView mTvNewbieTitle;
    @BindView(R.id.tv_newbie_common_problem)
    public TextView mTvNewbieCommonProblem;
    @BindView(R.id.rv_newbie)
    public RecyclerView mRvNewbie;
    @BindView(R.id.tv_daily_title)
    public TextView mTvDailyTitle;
    @BindView(R.id.rv_daily)
    public RecyclerView mRvDaily;
    @BindView(R.id.srl)
    public SmartRefreshLayout mSrl;

    public int mScrollHeight = SCROLL_HEIGHT;
    public InviteBean mInviteBean;
    /**
     * Set by invite() because onInvite receives only the bean and uses this value to pick the
     * share channel (3, 4 or 5).
     */
    public int mInviteType;//分享类型
    /**
     * Kept so onGetNewbieTaskReward can start the animation on the dialog that began the claim.
     */
    public RedPacketDialogFragment mRedPacketDialogFragment;
    /**
     * The adapters are built on these same list objects, so onGetTask clears and refills them in
     * place instead of assigning new lists.
     */
    public List<TaskCenterBean.ListBean.ActivitysBean> mNewbieList = new ArrayList<>();
    public List<TaskCenterBean.ListBean.ActivitysBean> mDailyList = new ArrayList<>();
    public TaskCenterNewbieAdapter mNewbieAdapter;
    public TaskCenterDailyAdapter mDailyAdapter;

    /**
     * 取得面對面邀請的連結
     */
    private void getFaceToFaceInviteUrl() {
        // Each presenter wrapper returns early when no presenter is attached, and it checks before
        // showLoadingDialog, so no loading dialog is left open with no callback to hide it.
        if (mPresenter == null) {
            return;
        }
        showLoadingDialog();
        mPresenter.getFaceToFaceInviteUrl();
    }

    /**
     * 領取新手任務獎勵
     */
    private void getNewbieTaskReward(int taskId) {
        if (mPresenter == null) {
            return;
        }
        showLoadingDialog();
        mPresenter.getNewbieTaskReward(taskId);
    }

    /**
     * 獲取任務
     */
    private void getTask() {
        // No loading dialog here; onGetTask stops the pull-to-refresh indicator instead.
        if (mPresenter == null) {
            return;
        }
        mPresenter.getTask();
    }

    /**
     * 獲取任務詳情
     */
    private void getTaskDetail(String activityCode) {
        if (mPresenter == null) {
            return;
        }
        showLoadingDialog();
        mPresenter.getTaskDetail(activityCode);
    }

    /**
     * 獲取微信AppId
     */
    private void getWxAppId() {
        // Called from onInvite while the loading dialog from invite() is still up; onGetWxAppId
        // hides it.
        if (mPresenter == null) {
            return;
        }
        mPresenter.getWxAppId();
    }

    private void initDailyRecyclerView() {
        WrapLinearLayoutManager manager = new WrapLinearLayoutManager(this);
        mRvDaily.setLayoutManager(manager);
        mDailyAdapter = new TaskCenterDailyAdapter(mDailyList);
        View emptyView = getLayoutInflater().inflate(R.layout.view_empty_card, mRvDaily, false);
        mDailyAdapter.setEmptyView(emptyView);
        mDailyAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {

            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The bounds check guards against a position that no longer exists after onGetTask
                // refilled the list.
                if (CommonUtils.isListNotEmpty(mDailyList) && mDailyList.size() > position) {
                    TaskCenterBean.ListBean.ActivitysBean activitysBean = mDailyList.get(position);
                    int viewId = view.getId();
                    switch (viewId) {
                        // Left button: code 1005 posts a MainShowFragmentEvent with type 0 and
                        // closes this screen, 1006 opens the invite dialog, and other codes do
                        // nothing.
                        case R.id.tvLeft:
                            switch (activitysBean.getActivity_code()) {
                                case "1005":
                                    MainShowFragmentEvent tabEvent = new MainShowFragmentEvent();
                                    tabEvent.type = 0;
                                    EventBus.getDefault().post(tabEvent);
                                    finish();
                                    break;

                                case "1006":
                                    showInviteDialog();
                                    break;

                                default:
                                    break;
                            }
                            break;
                        case R.id.tvRight:
                            // Right button: both codes need a logged-in user; otherwise the login
                            // screen opens instead of the target page.
                            switch (activitysBean.getActivity_code()) {
                                case "1005": {
                                    //收益明細
                                    if (UserSession.isLoggedIn()) {
                                        CommonUtils.startActivity(mContext, IncomeDetailActivity.class, null);
                                    } else {
                                        CommonUtils.startLoginActivity(mContext);
                                    }
                                }
                                break;

                                case "1006": {
                                    //師徒關係網頁
                                    if (UserSession.isLoggedIn()) {
                                        String title = mContext.getString(R.string.master_disciple_title);
                                        CommonUtils.startWebActivity(mContext, 0, 0, title, "http://service.example/apprentice");
                                    } else {
                                        CommonUtils.startLoginActivity(mContext);
                                    }
                                }
                                break;

                                default:
                                    break;
                            }
                            break;

                        default:
                            break;
                    }
                }
            }
        });
        mRvDaily.setAdapter(mDailyAdapter);
    }

    private void initNewbieRecyclerView() {
        WrapLinearLayoutManager manager = new WrapLinearLayoutManager(this);
        mRvNewbie.setLayoutManager(manager);
        mNewbieAdapter = new TaskCenterNewbieAdapter(mNewbieList);
        View emptyView = getLayoutInflater().inflate(R.layout.view_empty_card, mRvNewbie, false);
        mNewbieAdapter.setEmptyView(emptyView);
        mNewbieAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {

            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (CommonUtils.isListNotEmpty(mNewbieList) && mNewbieList.size() > position) {
                    TaskCenterBean.ListBean.ActivitysBean activitysBean = mNewbieList.get(position);
                    String activityCode = activitysBean.getActivity_code();
                    String jumpUrl = activitysBean.getJump_url();
                    // A row opens its jump URL on tap only when it has no activity code; rows with
                    // a code act through their tvAction button.
                    if (TextUtils.isEmpty(activityCode) && StringUtils.isNotEmpty(jumpUrl)) {
                        CommonUtils.openWebPage(mContext, jumpUrl);
                    }
                }
            }
        });
        mNewbieAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {

            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                int id = view.getId();
                if (id == R.id.tvAction) {
                    if (CommonUtils.isListNotEmpty(mNewbieList) && mNewbieList.size() > position) {
                        TaskCenterBean.ListBean.ActivitysBean activitysBean = mNewbieList.get(position);
                        String activityCode = activitysBean.getActivity_code();
                        // For each handled code, done 0 starts that task's own screen, whose
                        // RESULT_OK return reloads tasks. Done 1 fetches the task detail, and a
                        // successful fetch opens the red-packet dialog. Other done values do
                        // nothing.
                        int done = activitysBean.getDone();
                        String jumpUrl = activitysBean.getJump_url();
                        switch (activityCode) {
                            case "1002":
                                if (done == 0) {
                                    startActivityForResult(InputWxActivity.class, REQUEST_CODE_INPUT_WX_ID);
                                } else if (done == 1) {
                                    getTaskDetail(activityCode);
                                }
                                break;
                            case "1007":
                                if (done == 0) {
                                    // onActivityResult reacts to 1002,
                                    // REQUEST_CODE_BIND_TELEPHONE_NUMBER; the following argument
                                    // is that code plus 2, i.e. 1004.
                                    CommonUtils.startWebActivity(TaskCenterActivity.this, REQUEST_CODE_BIND_TELEPHONE_NUMBER,
                                            REQUEST_CODE_BIND_TELEPHONE_NUMBER + 2, null, jumpUrl);
                                } else if (done == 1) {
                                    getTaskDetail(activityCode);
                                }
                                break;
                            case "1008":
                                if (done == 0) {
                                    startActivityForResult(RankActivity.class, REQUEST_CODE_RANK);
                                } else if (done == 1) {
                                    getTaskDetail(activityCode);
                                }
                                break;
                            default:
                                break;
                        }
                    }
                }
            }
        });
        mRvNewbie.setAdapter(mNewbieAdapter);
    }

    private void invite(int type) {
        // Login is checked first, so a logged-out user is sent to login and no request or loading
        // dialog starts.
        if (UserSession.isLoggedOut()) {
            CommonUtils.startLoginActivity(mContext);
            return;
        }
        if (mPresenter == null) {
            return;
        }
        // Stored before the request so onInvite can branch on it; the loading dialog shown next is
        // hidden in onInvite, or in onGetWxAppId for type 3.
        mInviteType = type;
        showLoadingDialog();
        mPresenter.invite(type);
    }

    /**
     * 分享WebpageToWx
     */
    private void shareWebpageToWx(WXAppIdBean data) {
        // When the helper reports that the third-app dialog should be shown, that dialog is shown
        // and nothing is shared.
        if (StringUtils.shouldShowThirdAppDialog(mContext, data)) {
            ThirdAppDialogFragment.show(
                    getSupportFragmentManager(), data.getTitle(),
                    data.getSubtitle(), data.getPrecautions_title(),
                    data.getPrecautions_content(), data.getCircle());
            return;
        }
        // Uses the bean saved by the last successful onInvite; if there is none, nothing is
        // shared.
        if (mInviteBean != null) {
            String url = mInviteBean.getUrl();
            String title = mInviteBean.getInvite_title();
            String description = mInviteBean.getInvite_desc();
            String thumbUrl = mInviteBean.getInvite_icon();
            int scene = 1;
            WeChatShareHelper helper = new WeChatShareHelper(data, 1);
            helper.shareWebpage(url, title, description, thumbUrl, scene);
        }
    }

    private void showInviteDialog() {
        InviteDialogFragment2.actionShow(getSupportFragmentManager());
    }

    /**
     * 顯示紅包彈出視窗
     */
    private void showRedPacketDialog(TaskCenterTaskDetailBean bean) {
        // The returned fragment is kept so the reward callback can animate it; opening the packet
        // claims the reward for bean.getId(), and onGetNewbieTaskReward then reloads the lists.
        mRedPacketDialogFragment = RedPacketDialogFragment.show(getSupportFragmentManager(),
                bean.getAmount(), new RedPacketDialogFragment.OnRedPacketClickListener() {

                    @Override
                    public void onOpenRedPacketClick() {
                        getNewbieTaskReward(bean.getId());
                    }

                    @Override
                    public void onOthersClick() {
                    }
                });
    }

    @Override
    public int getLayoutResID() {
        return R.layout.activity_task_center;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        setActionBarTitle(R.id.tv_action_bar_title, getString(R.string.text_task_center_action_bar_title));
        // Triggers the OnRefreshListener set in initView, so the first load runs through getTask
        // and onGetTask just like a manual pull.
        mSrl.autoRefresh();
    }

    @Override
    public void initView() {
        super.initView();
        mTvNewbieCommonProblem.setOnClickListener(this);
        // The spacer view is given the status bar's height because isTranslucentStatusBar returns
        // true.
        StringUtils.setViewHeight(mViewStatusBar, StringUtils.getStatusBarHeight());
        //下拉刷新
        mSrl.setOnRefreshListener(new OnRefreshListener() {

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                getTask();
            }
        });
        //标题栏随滚动变色
        mNsv.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {

            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // Example with mScrollHeight 150: scrollY 75 gives scale 0.5 and alpha 127 (127.5
                // truncated), scrollY 150 gives 255, and anything beyond stays fully opaque. If
                // mScrollHeight were 0, any positive scrollY would fall to the last branch, so the
                // division never sees a zero.
                if (scrollY <= 0) {
                    mRlActionBar.setBackgroundColor(Color.argb(0, 245, 245, 245));
                } else if (scrollY <= mScrollHeight) {

                    float scale = (float) scrollY / mScrollHeight;
                    float alpha = 255 * scale;
                    mRlActionBar.setBackgroundColor(Color.argb((int) alpha, 249, 152, 0));
                } else {
                    mRlActionBar.setBackgroundColor(Color.argb(255, 249, 152, 0));
                }
            }
        });
        initNewbieRecyclerView();
        initDailyRecyclerView();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only successful returns refresh; a cancelled screen leaves the lists as they were.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case REQUEST_CODE_INPUT_WX_ID:// 輸入微信帳號
                    getTask();
                    // Besides reloading, this fetches the 1002 task detail, so its red-packet
                    // dialog appears right after the WeChat ID is entered.
                    getTaskDetail("1002");
                    break;
                case REQUEST_CODE_BIND_TELEPHONE_NUMBER:// 綁定手機號碼
                    // A successful phone binding also notifies other screens through a
                    // RefreshDataEvent.
                    EventBus.getDefault().post(new RefreshDataEvent());
                    getTask();
                    break;
                case REQUEST_CODE_RANK:// 排行
                    getTask();
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        if (viewId == R.id.tvNewbieCommonProblem) {//常见问题
            CommonUtils.openWebPage(this, "http://service.example/faq");
        }
    }

    @Override
    public void onGetFaceToFaceInviteUrl(boolean isSuccess, String data) {
        hideLoadingDialog();
        if (isSuccess && mContext != null) {
            // An empty URL is ignored once the loading dialog has been hidden.
            if (StringUtils.isNotEmpty(data)) {
                String title = mContext.getString(R.string.face_to_face_title);
                CommonUtils.startWebActivity(mContext, 0, 0, title, data);
            }
        }
    }

    @Override
    public void onGetNewbieTaskReward(boolean isSuccess, String message) {
        hideLoadingDialog();
        // On failure only the loading dialog is hidden. On success other screens are notified
        // through RefreshDataEvent and the lists reload, and the dialog animation is skipped while
        // the activity is finishing.
        if (isSuccess) {
            EventBus.getDefault().post(new RefreshDataEvent());
            getTask();
            if (!isFinishing()) {
                if (mRedPacketDialogFragment != null) {
                    mRedPacketDialogFragment.startAnimation();
                }
            }
        }
    }

    @Override
    public void onGetTask(boolean isSuccess, List<TaskCenterBean.ListBean> list) {
        // finishRefresh runs on both success and failure, so the pull-to-refresh indicator always
        // stops; on failure the lists keep their previous contents.
        mSrl.finishRefresh(isSuccess);
        if (isSuccess) {
            int size = list.size();
            for (int i = 0; i < size; i++) {
                TaskCenterBean.ListBean listBean = list.get(i);
                String code = listBean.getCode();
                String name = listBean.getName();
                // Groups are matched by code: a group missing from the response leaves its list
                // untouched, and unknown codes are ignored.
                switch (code) {
                    case "1001":// 新手任務
                        mTvNewbieTitle.setText(name);
                        List<TaskCenterBean.ListBean.ActivitysBean> newbieTaskList = listBean.getActivitys();
                        // Cleared even when the new group has no activities, so the adapter falls
                        // back to its empty card.
                        mNewbieList.clear();
                        if (CommonUtils.isListNotEmpty(newbieTaskList)) {
                            mNewbieList.addAll(newbieTaskList);
                        }
                        mNewbieAdapter.notifyDataSetChanged();
                        break;

                    case "1002":// 每日任務
                        mTvDailyTitle.setText(name);
                        List<TaskCenterBean.ListBean.ActivitysBean> dailyList = listBean.getActivitys();
                        mDailyList.clear();
                        if (CommonUtils.isListNotEmpty(dailyList)) {
                            mDailyList.addAll(dailyList);
                        }

                        mDailyAdapter.notifyDataSetChanged();
                        break;

                    default:
                        break;
                }
            }
        }
    }

    @Override
    public void onGetTaskDetail(boolean isSuccess, TaskCenterTaskDetailBean data) {
        hideLoadingDialog();
        // The red-packet dialog is not shown on a screen that is already finishing.
        if (!isFinishing()) {
            if (isSuccess) {
                showRedPacketDialog(data);
            }
        }
    }

    @Override
    public void onGetWxAppId(boolean isSuccess, WXAppIdBean wxAppIdBean) {
        hideLoadingDialog();
        if (isSuccess) {
            shareWebpageToWx(wxAppIdBean);
        }
    }

    @Override
    public void onInvite(boolean isSuccess, InviteBean inviteBean) {
        if (isSuccess) {
            mInviteBean = inviteBean;
            String title = inviteBean.getInvite_title();
            String summary = inviteBean.getInvite_desc();
            String imageUrl = inviteBean.getInvite_icon();
            String targetUrl = inviteBean.getUrl();
            String content = inviteBean.getInviteContentLink();
            // Type 3 keeps the loading dialog up while the WeChat AppId is fetched; types 4 and 5
            // hide it right away.
            switch (mInviteType) {

                case 3:
                    getWxAppId();
                    break;

                case 4:
                    hideLoadingDialog();
                    // Copies getInviteContentLink(), not the plain invite URL.
                    CommonUtils.copyToClipboard(mContext, content);
                    showToast(R.string.copy_link_success);
                    break;

                case 5:
                    hideLoadingDialog();
                    Context ctx = CommonUtils.getAppContext();
                    // Created with the application context, while the share call itself runs
                    // against mContext.
                    Tencent tencent = Tencent.createInstance(APP_ID, ctx);
                    String appName = getString(R.string.app_name);
                    boolean isQqInstalled = false;
                    //判断qq是否安装
                    if (StringUtils.isAppInstalled(ctx, "com.tencent.mobileqq")) {
                        isQqInstalled = true;
                    } else {
                        StringUtils.showToast(ctx, R.string.app_is_not_install);
                    }
                    if (isQqInstalled) {
                        final Bundle params = new Bundle();
                        params.putInt("req_type", 1);
                        params.putString("targetUrl", targetUrl);
                        // Long fields are cut for the QQ share: a 45-character title keeps its
                        // first 30 characters and a 50-character summary its first 40. Null, empty
                        // or shorter values pass through unchanged.
                        params.putString("title", StringUtils.isNotEmpty(title) && title.length() > 30 ?
                                title.substring(0, 30) : title);
                        params.putString("summary", StringUtils.isNotEmpty(summary) && summary.length() > 40 ?
                                summary.substring(0, 40) : summary);
                        params.putString("imageUrl", imageUrl);
                        params.putString("appName", appName);
                        params.putInt("cflag", 2);
                        tencent.shareToQQ(mContext, params, new EmptyUiListener());
                    }
                    break;

                default:
                    break;
            }
        } else {
            // On failure only the loading dialog is hidden; mInviteBean keeps its previous value.
            hideLoadingDialog();
        }
    }

    @Override
    public boolean isTranslucentStatusBar() {
        return true;
    }
}
