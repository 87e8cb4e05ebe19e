/*
 * Shows the user's income figures, profile and master link on one refreshable page, and sends taps
 * on to other screens. A pull or the first automatic refresh calls getData, which asks the
 * presenter for income and master info. Income replies land in onGetIncome, which fills in the
 * amounts and caches the bean for the copy and settings taps. Master replies land in
 * onGetMyMasterInfo, which ends the refresh and chooses which master entry to show. EventBus
 * events and an OK result from the invite-code screen trigger partial reloads, and most account
 * entries send a logged-out user to login first.
 */
package com.galralix.ddz.ui.mainmine2;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.galralix.ddz.R;
import com.galralix.ddz.base.BaseMvpFragment;
import com.galralix.ddz.bean.MineIncomeBean;
import com.galralix.ddz.bean.MyMasterInfoBean;
import com.galralix.ddz.bean.SwitchLoginBean;
import com.galralix.ddz.ui.incomedetail.IncomeDetailActivity;
import com.galralix.ddz.ui.inputinvitecode.InputInviteCodeActivity;
import com.galralix.ddz.ui.login.LoginActivity;
import com.galralix.ddz.ui.mainrank.RankActivity;
import com.galralix.ddz.ui.myinfo.MyInfoActivity;
import com.galralix.ddz.ui.mymaster.MyMasterActivity;
import com.galralix.ddz.ui.mymessage.MyMessageActivity;
import com.galralix.ddz.ui.servicewechat.ServiceWeChatActivity;
import com.galralix.ddz.ui.settings.SettingsActivity;
import com.galralix.ddz.ui.trendchart.TrendChartActivity;
import com.galralix.ddz.ui.withdraw.WithdrawActivity;

import app.common.CommonUtils;

import app.core.base.event.MasterChangeEvent;
import app.core.base.event.WithdrawSuccessEvent;
import app.core.base.event.BindWxSuccessEvent;
import app.session.StringUtils;
import app.session.UserSession;

import java.math.RoundingMode;
import java.text.DecimalFormat;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import org.greenrobot.eventbus.ThreadMode;

public class MineFragment2 extends BaseMvpFragment<MinePresente2, MineModel2> implements MineContract2.IView, View.OnClickListener {

    /**
     * Request code for the invite-code screen; onActivityResult matches it to reload master info
     * after an OK result.
     */
    public final int TO_INPUT_INVITE_CODE = 1000;

    /**
     * Formats an amount with exactly two decimals, rounding toward negative infinity rather than
     * to the nearest value: 12.349 gives "12.34", 5 gives "5.00" and -1.231 gives "-1.24". The
     * "0.00" pattern sets the minimum of two fraction digits, and setMaximumFractionDigits caps it
     * at two.
     */
    public static String formatDecimal(double price) {
        DecimalFormat decimalFormat = new DecimalFormat("0.00");
        decimalFormat.setMaximumFractionDigits(2);
        decimalFormat.setGroupingSize(0);
        decimalFormat.setRoundingMode(RoundingMode.FLOOR);
        return decimalFormat.format(price);
    }

    /**
     * Pull-to-refresh container whose listener starts each reload; finishRefresh is called only
     * from onGetMyMasterInfo.
     */
    @BindView(R.id.mSrl)
    public SmartRefreshLayout mSrl;

    /**
     * Spacer whose height initView sets to the status bar height.
     */
    @BindView(R.id.mViewStatusBar)
    public View mViewStatusBar;
    @BindView(R.id.mIvAvatar)
    public ImageView mIvAvatar;
    @BindView(R.id.mTvNickname)
    public TextView mTvNickname;
    @BindView(R.id.mTvInviteCode)
    public TextView mTvInviteCode;
    @BindView(R.id.mTvId)
    public TextView mTvId;
    @BindView(R.id.mTvMasterId)
    public TextView mTvMasterId;

    @BindView(R.id.mTvTotalIncomeAmount)
    public TextView mTvTotalIncomeAmount;
    @BindView(R.id.mineMyRankingList)
    public TextView mineMyRankingList;

    @BindView(R.id.mTvTodayIncomeAmount)
    public TextView mTvTodayIncomeAmount;
    @BindView(R.id.mTvTodayIncome)
    public TextView mTvTodayIncome;
    @BindView(R.id.mTvYestertodayIncomeAmount)
    public TextView mTvYestertodayIncomeAmount;
    @BindView(R.id.mTvYestertodayIncome)
    public TextView mTvYestertodayIncome;
    @BindView(R.id.mTvBalanceAmount)
    public TextView mTvBalanceAmount;
    @BindView(R.id.mTvBalance)
    public TextView mTvBalance;

    @BindView(R.id.mTvWithdraw)
    public TextView mTvWithdraw;
    @BindView(R.id.mTvIncomeDetail)
    public TextView mTvIncomeDetail;
    @BindView(R.id.mTvMyUpload)
    public TextView mTvMyUpload;
    @BindView(R.id.mTvMyMessage)
    public TextView mTvMyMessage;
    @BindView(R.id.mTvIncomeTrend)
    public LinearLayout mTvIncomeTrend;
    @BindView(R.id.mTvFaq)
    public LinearLayout mTvFaq;
    @BindView(R.id.mTvCustomerService)
    public LinearLayout mTvCustomerService;
    @BindView(R.id.mTvSettings)
    public LinearLayout mTvSettings;
    @BindView(R.id.mTvInputInviteCode)
    public TextView mTvInputInviteCode;
    @BindView(R.id.mTvMyMaster)
    public TextView mTvMyMaster;

    /**
     * Last income reply, null until the first one arrives; the copy and settings taps read it and
     * check it for null first.
     */
    public MineIncomeBean mMemberInfoBean;

    public MineFragment2() {
    }

    public static MineFragment2 newInstance() {
        return new MineFragment2();
    }

    @Override
    public int getLayoutResID() {
        return R.layout.fragment_mine_2;
    }

    @Override
    public boolean isLazyFragment() {
        return true;
    }

    /**
     * autoRefresh starts a refresh as if the user had pulled, so the first load runs through the
     * listener set in initView and then getData, the same path as a manual pull.
     */
    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        mSrl.autoRefresh();
    }

    @Override
    public void initView(final View view) {
        super.initView(view);
        mIvAvatar.setOnClickListener(this);
        mTvNickname.setOnClickListener(this);
        mTvInviteCode.setOnClickListener(this);
        mTvId.setOnClickListener(this);
        mTvMasterId.setOnClickListener(this);

        mTvTodayIncomeAmount.setOnClickListener(this);
        mTvTodayIncome.setOnClickListener(this);
        mTvYestertodayIncomeAmount.setOnClickListener(this);
        mTvYestertodayIncome.setOnClickListener(this);
        mTvBalanceAmount.setOnClickListener(this);
        mTvBalance.setOnClickListener(this);
        mineMyRankingList.setOnClickListener(this);

        mTvWithdraw.setOnClickListener(this);
        mTvIncomeDetail.setOnClickListener(this);
        mTvMyUpload.setOnClickListener(this);
        mTvMyMessage.setOnClickListener(this);
        mTvIncomeTrend.setOnClickListener(this);
        mTvFaq.setOnClickListener(this);
        mTvCustomerService.setOnClickListener(this);
        mTvSettings.setOnClickListener(this);
        mTvInputInviteCode.setOnClickListener(this);
        mTvMyMaster.setOnClickListener(this);

        // Sizes the spacer to the status bar so the page content starts below it.
        StringUtils.setViewHeight(mViewStatusBar, StringUtils.getStatusBarHeight());

        // Loads the font from the app assets once and applies it to the four amount fields only.
        Typeface font = Typeface.createFromAsset(mActivity.getAssets(), "fonts/bebas.ttf");

        mTvTotalIncomeAmount.setTypeface(font);
        mTvTodayIncomeAmount.setTypeface(font);
        mTvYestertodayIncomeAmount.setTypeface(font);
        mTvBalanceAmount.setTypeface(font);

        // Each refresh, pulled or automatic, reloads both income and master info.
        mSrl.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(final RefreshLayout refreshLayout) {
                getData();
            }

        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result counts; a cancelled invite-code screen leaves the master section as it
        // was.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case TO_INPUT_INVITE_CODE: {
                    getMyMasterInfo();
                    break;
                }
                default:
                    break;
            }
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Registered here and released in onDestroy, so the subscriber methods below get events
        // for the fragment's whole life, not just while it is visible.
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Delivered on the main thread; a change of master reloads only the master section.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMasterChangeEvent(MasterChangeEvent masterChangeEvent) {
        getMyMasterInfo();
    }

    /**
     * Reloads income once a WeChat id is bound.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onChangeWxBindEvent(BindWxSuccessEvent wxBindChangeEvent) {
        getIncome();
    }

    /**
     * A login switch reloads everything, since both income and master info belong to the account.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSwitchLogin(SwitchLoginBean switchLoginBean) {
        getData();
    }

    /**
     * After a withdrawal only the income reply is reloaded, which is where the balance comes from.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onWithdrawSuccessEvent(WithdrawSuccessEvent withdrawSuccessEvent) {
        getIncome();
    }

    /**
     * Routes taps by view id. Account entries check UserSession.isLoggedIn and open login instead
     * when no one is logged in. Upload history, income trend, FAQ, customer service and
     * invite-code input open without that check.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            default:
                break;
            case R.id.mIvAvatar: {
                if (UserSession.isLoggedIn()) {
                    CommonUtils.startActivity(mActivity, MyInfoActivity.class, null);
                } else {
                    CommonUtils.startLoginActivity(mActivity);
                }
                break;
            }
            // The withdraw button and both balance views share one target.
            case R.id.mTvWithdraw:
            case R.id.mTvBalance:
            case R.id.mTvBalanceAmount: {
                if (UserSession.isLoggedIn()) {
                    CommonUtils.startActivity(mActivity, WithdrawActivity.class, null);
                } else {
                    CommonUtils.startLoginActivity(mActivity);
                }
                break;
            }
            // The detail button and the today and yesterday views all open the income detail
            // screen.
            case R.id.mTvIncomeDetail:
            case R.id.mTvTodayIncome:
            case R.id.mTvTodayIncomeAmount:
            case R.id.mTvYestertodayIncome:
            case R.id.mTvYestertodayIncomeAmount: {
                if (UserSession.isLoggedIn()) {
                    CommonUtils.startActivity(mActivity, IncomeDetailActivity.class, null);
                } else {
                    CommonUtils.startLoginActivity(mActivity);
                }
                break;
            }
            case R.id.mTvMyUpload:
                CommonUtils.openUploadHistory(mActivity, 1);
                break;
            case R.id.mTvMyMessage: {
                if (UserSession.isLoggedIn()) {
                    Bundle bundle = new Bundle();
                    // Opens the message screen at item index 0.
                    bundle.putInt("current_item", 0);
                    CommonUtils.startActivity(mActivity, MyMessageActivity.class, bundle);
                } else {
                    CommonUtils.startLoginActivity(mActivity);
                }
                break;
            }
            case R.id.mTvIncomeTrend: {
                CommonUtils.startActivity(mActivity, TrendChartActivity.class, null);
                break;
            }
            case R.id.mTvFaq: {
                CommonUtils.openWebPage(mActivity, "http://api.example/faq");
                break;
            }
            case R.id.mTvCustomerService:
                startActivity(ServiceWeChatActivity.class);
                break;
            case R.id.mTvInviteCode:
                // Copies only when an income reply has arrived and it carries a non-empty invite
                // code.
                if (mMemberInfoBean != null && StringUtils.isNotEmpty(mMemberInfoBean.getInvite_code())) {
                    CommonUtils.copyToClipboard(mActivity, mMemberInfoBean.getInvite_code());
                    showToast("邀请码已复制");
                }
                break;
            case R.id.mTvId: {
                if (mMemberInfoBean != null) {
                    CommonUtils.copyToClipboard(mActivity, mMemberInfoBean.getNo());
                    showToast("ID已复制");
                }
                break;
            }
            case R.id.mTvMasterId: {
                if (mMemberInfoBean != null) {
                    // Copies the master id from the income reply, not the id that
                    // onGetMyMasterInfo shows on this view.
                    CommonUtils.copyToClipboard(mActivity, String.valueOf(mMemberInfoBean.getMaster_id()));
                    showToast("师傅ID已复制");
                }
                break;
            }
            case R.id.mTvSettings:
                // Settings gets the mobile number as an extra, set to an empty string when no
                // income reply has arrived or it has no mobile. A logged-out user goes to
                // LoginActivity directly rather than through startLoginActivity.
                if (UserSession.isLoggedIn()) {
                    Intent intent = new Intent(getActivity(), SettingsActivity.class);
                    if (mMemberInfoBean == null) {
                        intent.putExtra("mobile", "");
                    } else {
                        intent.putExtra("mobile", mMemberInfoBean.getMobile() != null ? mMemberInfoBean.getMobile() : "");
                    }
                    startActivity(intent);
                } else {
                    CommonUtils.startActivity(getActivity(), LoginActivity.class, null);
                }
                break;
            case R.id.mTvInputInviteCode:
                // Started for a result so that onActivityResult can reload master info when the
                // screen returns OK.
                startActivityForResult(InputInviteCodeActivity.class, TO_INPUT_INVITE_CODE);
                break;
            case R.id.mTvMyMaster:
                if (UserSession.isLoggedIn()) {
                    CommonUtils.startActivity(mActivity, MyMasterActivity.class, null);
                } else {
                    CommonUtils.startLoginActivity(mActivity);
                }
                break;
            case R.id.mineMyRankingList: {
                if (UserSession.isLoggedIn()) {
                    CommonUtils.startActivity(mActivity, RankActivity.class, null);
                } else {
                    CommonUtils.startLoginActivity(mActivity);
                }
                break;
            }
        }
    }

    /**
     * Caches the reply, then shows each amount through formatDecimal, or the default income text
     * when StringUtils.isNotEmpty rejects the field; a non-empty value that is not a number makes
     * Double.parseDouble throw. For example, a total of "10.567" shows as "10.56".
     */
    @Override
    public void onGetIncome(MineIncomeBean mineIncomeBean) {
        mMemberInfoBean = mineIncomeBean;
        String incomeTotal = StringUtils.isNotEmpty(mineIncomeBean.getTotal_income()) ?
                MineFragment2.formatDecimal(Double.parseDouble(mineIncomeBean.getTotal_income())) : getString(R.string.default_value_income);
        mTvTotalIncomeAmount.setText(incomeTotal);

        String todayIncome = StringUtils.isNotEmpty(mineIncomeBean.getToday_income()) ? MineFragment2.formatDecimal(Double.parseDouble(mineIncomeBean.getToday_income())) : getString(R.string.default_value_income);
        mTvTodayIncomeAmount.setText(todayIncome);

        // The yesterday field is filled from the transmit income value.
        String yesterdayIncome = StringUtils.isNotEmpty(mineIncomeBean.getTransmit_income()) ? MineFragment2.formatDecimal(Double.parseDouble(mineIncomeBean.getTransmit_income())) : getString(R.string.default_value_income);
        mTvYestertodayIncomeAmount.setText(yesterdayIncome);

        String balance = StringUtils.isNotEmpty(mineIncomeBean.getBalance()) ? MineFragment2.formatDecimal(Double.parseDouble(mineIncomeBean.getBalance())) : getString(R.string.default_value_income);
        mTvBalanceAmount.setText(balance);

        // The default avatar shows while the image loads and also when it fails to load.
        Glide.with(this.getContext()).load(mineIncomeBean.getHeadimgurl()).placeholder(R.drawable.ic_mine_avatar_default).error(R.drawable.ic_mine_avatar_default).into(mIvAvatar);
        mTvId.setText(getString(R.string.mine_id, mineIncomeBean.getNo()));
        mTvNickname.setText(mineIncomeBean.getName());
        mTvInviteCode.setText(getString(R.string.mine_invite_code, mineIncomeBean.getInvite_code()));
        // Also saves the invite code through StringUtils.putString under the "invite_code" key.
        StringUtils.putString(mActivity, "invite_code", mineIncomeBean.getInvite_code());
    }

    /**
     * Ends the refresh spinner whatever the outcome, since the presenter calls this on both
     * success and error. If there is a master with a non-empty id, the master id line and the
     * my-master entry show and the invite-code entry hides. With no master, or a null or empty id,
     * the reverse happens.
     */
    @Override
    public void onGetMyMasterInfo(boolean hasMaster, MyMasterInfoBean myMasterInfoBean) {
        mSrl.finishRefresh();
        if (hasMaster) {
            if (myMasterInfoBean.getId() == null || myMasterInfoBean.getId().isEmpty()) {
                mTvMasterId.setVisibility(View.GONE);
                mTvMyMaster.setVisibility(View.GONE);
                mTvInputInviteCode.setVisibility(View.VISIBLE);
            } else {
                mTvMasterId.setText(getString(R.string.input_invite_code_input_id, String.valueOf(myMasterInfoBean.getId())));
                mTvMasterId.setVisibility(View.VISIBLE);
                mTvMyMaster.setVisibility(View.VISIBLE);
                mTvInputInviteCode.setVisibility(View.GONE);
            }
        } else {
            mTvMasterId.setVisibility(View.GONE);
            mTvMyMaster.setVisibility(View.GONE);
            mTvInputInviteCode.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Public entry for a full reload from outside the fragment; it calls getData directly without
     * starting the refresh animation.
     */
    public void refreshData() {
        getData();
    }

    /**
     * Fires both requests together; their replies may arrive in either order and update separate
     * parts of the page.
     */
    private void getData() {
        getIncome();
        getMyMasterInfo();
    }

    /**
     * Does nothing while no presenter is attached, so events that arrive then start no request.
     */
    private void getIncome() {
        if (mPresenter == null) {
            return;
        }
        mPresenter.getIncome();
    }

    private void getMyMasterInfo() {
        if (mPresenter == null) {
            return;
        }
        mPresenter.getMyMasterInfo();
    }
}
