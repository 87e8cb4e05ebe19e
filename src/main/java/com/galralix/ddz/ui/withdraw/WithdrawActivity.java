/*
 * Runs the withdrawal screen: a pull-to-refresh load sends four presenter requests through
 * getData, and their callbacks fill the balance, the grid of amounts, the Alipay and WeChat payout
 * cards and the notes text. Tapping an amount or a bound card records money_id, amount and
 * withdrawal_mode_id, which withdraw() sends to the presenter after checking that both choices
 * exist. Unbound cards start a bind flow instead. Alipay and phone binding return through
 * onActivityResult, while WeChat authorization comes back as an EventBus WXEntryEvent, accepted
 * only while mHandleWxAuth is true. Successful binds and withdrawals reload everything through
 * getData.
 */
package com.galralix.ddz.ui.withdraw;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.galralix.ddz.R;
import com.galralix.ddz.base.BaseMvpActivity;
import com.galralix.ddz.bean.MineIncomeBean;
import com.galralix.ddz.bean.PayTypeBean;
import com.galralix.ddz.bean.WithDrawInfo;
import com.galralix.ddz.bean.WithdrawBean;
import com.galralix.ddz.dialog.CommonDialogFragment;
import com.galralix.ddz.ui.withdrawbindalipay.BindAlipayActivity;
import com.galralix.ddz.ui.withdrawbindmobile.BindPhoneActivity;
import com.galralix.ddz.ui.withdrawchangewxbindverify.ChangeWxBindActivity;
import com.galralix.ddz.ui.withdrawrecord.WithdrawRecordActivity;
import com.galralix.ddz.ui.withdrawresult.WithdrawResultActivity;
import com.galralix.ddz.widget.recyclerview.layoutmanager.WrapGridLayoutManager;

import app.common.CommonUtils;

import app.core.base.event.BindWxSuccessEvent;
import app.core.base.event.WXEntryEvent;
import app.core.base.event.WithdrawSuccessEvent;
import app.session.StringUtils;
import app.share.wechat.WeChatShareHelper;

import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class WithdrawActivity extends BaseMvpActivity<WithdrawPresenter, WithdrawModel> implements WithdrawContract.IView, View.OnClickListener {

    /**
     * Holds mAmountList by reference, so onGetData and item clicks change that list in place and
     * then call notifyDataSetChanged.
     */
    public WithdrawAmountAdapter mAmountAdapter;
    @BindView(R.id.mTvActionBarRight)
    public TextView mTvActionBarRight;
    @BindView(R.id.mSrl)
    public SmartRefreshLayout mSrl;
    @BindView(R.id.mTvBalance)
    public TextView mTvBalance;
    @BindView(R.id.mRv)
    public RecyclerView mRv;
    @BindView(R.id.mClAlipay)
    public ConstraintLayout mClAlipay;
    @BindView(R.id.mTvAlipay)
    public TextView mTvAlipay;
    @BindView(R.id.mTvAlipayUnbind)
    public TextView mTvAlipayUnbind;
    @BindView(R.id.mLlAlipayBindInfo)
    public LinearLayout mLlAlipayBindInfo;
    @BindView(R.id.mTvAlipayBindInfo)
    public TextView mTvAlipayBindInfo;
    @BindView(R.id.mTvAlipayChangeBind)
    public TextView mTvAlipayChangeBind;
    @BindView(R.id.mClWeChat)
    public ConstraintLayout mClWeChat;
    @BindView(R.id.mTvWeChat)
    public TextView mTvWeChat;
    @BindView(R.id.mTvWeChatUnbind)
    public TextView mTvWeChatUnbind;
    @BindView(R.id.mLlWeChatBindInfo)
    public LinearLayout mLlWeChatBindInfo;
    @BindView(R.id.mTvWeChatBindInfo)
    public TextView mTvWeChatBindInfo;
    @BindView(R.id.mTvWeChatChangeBind)
    public TextView mTvWeChatChangeBind;
    @BindView(R.id.mTvUnbind)
    public TextView mTvUnbind;
    @BindView(R.id.mTvNotes)
    public TextView mTvNotes;
    @BindView(R.id.mTvConfirm)
    public TextView mTvConfirm;

    /**
     * An empty or null account or nickname means that method is unbound. The Alipay fields start
     * empty and the WeChat fields start null, and getPayType overwrites each pair only when the
     * response contains that method. mMobileHide holds the last four characters of mMobile for
     * ChangeWxBindActivity.
     */
    public String  mWeChatId, mAlipayId = "", mWeChatNickname, mAlipayAccount = "", mMobile = "", mMobileHide = "";//支付宝账号，微信账号
    /**
     * Always equal to amount; used for the empty-choice check in withdraw() and passed on to the
     * result screen.
     */
    public String mSelectedWithdrawAmount;//选中的提现金额
    public List<WithdrawBean> mAmountList = new ArrayList<>();//提现金额列表
    /**
     * Gate for WeChat auth results: set true in every onResume and false just before opening
     * ChangeWxBindActivity, so auth events fired while that screen runs are not bound here.
     */
    public boolean mHandleWxAuth;

    @Override
    public int getLayoutResID() {
        return R.layout.activity_withdraw;
    }

    @Override
    public void initView() {
        super.initView();
        mTvActionBarRight.setOnClickListener(this);
        mClAlipay.setOnClickListener(this);
        mTvAlipayChangeBind.setOnClickListener(this);
        mClWeChat.setOnClickListener(this);
        mTvWeChatChangeBind.setOnClickListener(this);
        mTvConfirm.setOnClickListener(this);

        mSrl.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                getData();
            }
        });

        // The same font file is loaded again by the adapter for each amount cell.
        Typeface typeface = Typeface.createFromAsset(mContext.getAssets(), "fonts/bebas.ttf");
        mTvBalance.setTypeface(typeface);

        initAmountRecyclerView();
    }

    @Override
    public boolean isStatusBarLightMode() {
        return CommonUtils.isMarshmallowOrLater();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        setActionBarTitle(R.id.tv_action_bar_title, R.string.withdraw);
        mTvActionBarRight.setVisibility(View.VISIBLE);
        mTvActionBarRight.setText(R.string.withdraw_record);
        // autoRefresh shows the refresh header and fires the listener set in initView, so the
        // first load goes through getData like a manual pull.
        mSrl.autoRefresh();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered for the whole activity lifetime, so WXEntryEvent reaches this screen even
        // while it is paused; onDestroy unregisters it.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }


    /**
     * The three values withdraw() sends: money_id and amount come from the chosen WithdrawBean,
     * and withdrawal_mode_id is the id of the chosen Alipay or WeChat card.
     */
    public int money_id;
    public String  withdrawal_mode_id,amount;

    @Override
    public void withDrawInfo(boolean success, WithDrawInfo bean) {
        this.bean=bean;
        if (success&& bean.getMatter_setting()!=null && bean.getMatter_setting().getWechat_matter()!=null){
            mTvNotes.setText(bean.getMatter_setting().getWechat_matter());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)//绑定微信账号
    public void onWXEntryEvent(WXEntryEvent event) {
        // A WeChat auth result that arrives while mHandleWxAuth is false is dropped, not queued.
        if (mHandleWxAuth) {
            bindWx(event.text);
        }

    }

    /**
     * Last WithDrawInfo received; null until the first response, which is why the card clicks
     * check it before reading the note text.
     */
    public WithDrawInfo bean;

    @Override
    public void onClick(View v) {
        // Bound cards become the selected method and swap in their note text; unbound ones start
        // binding. Alipay binds through BindAlipayActivity with request 1001, WeChat through
        // WeChat auth. Changing WeChat goes to ChangeWxBindActivity with request 1003 when a phone
        // number is known; otherwise it asks for confirmation and re-runs WeChat auth.
        switch (v.getId()) {
            case R.id.mTvActionBarRight://提现记录
                startActivity(WithdrawRecordActivity.class);
                break;
            case R.id.mClAlipay://选中支付宝
                if (StringUtils.isNotEmpty(mAlipayAccount)) {
                    setWithdrawMethodSelected(mAlipayId);
                    if (bean!=null && bean.getMatter_setting()!=null && bean.getMatter_setting().getAlipay_matter()!=null){
                        mTvNotes.setText(bean.getMatter_setting().getAlipay_matter());
                    }
                } else {
                    Intent intent = new Intent(WithdrawActivity.this, BindAlipayActivity.class);
                    intent.putExtra("type", "add");
                    startActivityForResult(intent, 1001);
                }
                break;
            case R.id.mTvAlipayChangeBind://更换支付宝

                Intent intent1 = new Intent(WithdrawActivity.this, BindAlipayActivity.class);
                // The 'change' mode also passes the current Alipay id; both modes report back
                // through request code 1001.
                intent1.putExtra("type", "change");
                intent1.putExtra("id", mAlipayId);
                startActivityForResult(intent1, 1001);
                break;
            case R.id.mClWeChat://选中微信
                if (StringUtils.isNotEmpty(mWeChatNickname)) {
                    setWithdrawMethodSelected(mWeChatId);
                    if (bean!=null && bean.getMatter_setting()!=null && bean.getMatter_setting().getWechat_matter()!=null){
                        mTvNotes.setText(bean.getMatter_setting().getWechat_matter());
                    }
                } else {
                    requestWXLogin();
                }
                break;
            case R.id.mTvWeChatChangeBind://跟换微信
                if (StringUtils.isNotEmpty(mMobile)) {
                    // Cleared so a WeChat auth result produced inside the change flow is not also
                    // bound here; onResume sets it back on return.
                    mHandleWxAuth = false;
                    Bundle bundle = new Bundle();
                    bundle.putString("mobile", mMobile);
                    bundle.putString("mobile_hide", mMobileHide);
                    CommonUtils.startActivityForResult(mContext, ChangeWxBindActivity.class, bundle, 1003);
                } else {
                    showChangeWxBindDialog();
                }
                break;
            case R.id.mTvConfirm://确认提现
                withdraw();
                break;
        }
    }

    /**
     * 确认提现
     */
    private void withdraw() {
        // Both choice checks come before the presenter check, so a missing choice always gives a
        // toast. withdrawal_mode_id stays null until setWithdrawMethodSelected runs, for example
        // when no method is bound.
        if (TextUtils.isEmpty(mSelectedWithdrawAmount)) {
            showToast("请选择金额");
            return;
        }
        if (TextUtils.isEmpty(withdrawal_mode_id)) {
            showToast("请选择提现方式");
            return;
        }
        if (mPresenter == null) {
            return;
        }
        showLoadingDialog();
        // The loading dialog is closed by onWithdraw, onBindWx or notBindPhone.
        mPresenter.withdraw(withdrawal_mode_id,amount,money_id);
    }

    /**
     * 设置提现方式选中样式
     */
    private void setWithdrawMethodSelected(String id) {
        // Compares with ==, so id must be the very String object stored in mAlipayId or mWeChatId,
        // which is what every caller here passes. The matching card gets the selected background,
        // icon, theme colour and its visible bind-info row. The other card is reset to normal,
        // with its row INVISIBLE so the layout keeps its space.
        withdrawal_mode_id=id;
        mClAlipay.setBackgroundResource(id == mAlipayId ? R.drawable.bg_withdraw_way_selected : R.drawable.bg_withdraw_way_normal);
        mTvAlipay.setCompoundDrawablesWithIntrinsicBounds(id == mAlipayId ? R.drawable.ic_withdraw_alipay_selected : R.drawable.ic_withdraw_alipay_normal, 0, 0, 0);
        mTvAlipay.setTextColor(ContextCompat.getColor(mContext, id == mAlipayId ? R.color.theme_color : R.color.withdraw_way_text_normal));
        mLlAlipayBindInfo.setVisibility(id == mAlipayId ? View.VISIBLE : View.INVISIBLE);

        mClWeChat.setBackgroundResource(id == mWeChatId ? R.drawable.bg_withdraw_way_selected : R.drawable.bg_withdraw_way_normal);
        mTvWeChat.setCompoundDrawablesWithIntrinsicBounds(id == mWeChatId ? R.drawable.ic_withdraw_wechat_selected : R.drawable.ic_withdraw_wechat_normal, 0, 0, 0);
        mTvWeChat.setTextColor(ContextCompat.getColor(mContext, id == mWeChatId ? R.color.theme_color : R.color.withdraw_way_text_normal));
        mLlWeChatBindInfo.setVisibility(id == mWeChatId ? View.VISIBLE : View.INVISIBLE);
    }

    private void bindWx(String code) {
        // code is the text carried by WXEntryEvent; the presenter's answer arrives in onBindWx.
        if (mPresenter == null) {
            return;
        }
        showLoadingDialog();
        mPresenter.bindWx(code);
    }

    @Override
    public void onBindWx(boolean success, String message) {
        // On failure only the loading dialog closes and the message is not shown. On success it
        // posts BindWxSuccessEvent for other subscribers and reloads, so the WeChat card shows the
        // new nickname.
        hideLoadingDialog();
        if (success) {
            showToast("微信绑定成功");
            EventBus.getDefault().post(new BindWxSuccessEvent());
            getData();
        }
    }

    @Override
    public void onGetIncome(MineIncomeBean bean) {
        String balance = bean.getBalance();
        // The balance string is parsed as a double and floored to two decimals, e.g. "12.349"
        // shows as 12.34. An empty or null balance shows default_value_income instead.
        mTvBalance.setText(StringUtils.isNotEmpty(balance) ? formatDecimal(Double.parseDouble(balance)) : getString(R.string.default_value_income));
        mMobile = bean.getMobile();
        if (mMobile != null && !mMobile.isEmpty()) {
            // Keeps the last four characters, e.g. a number ending in 5678 gives "5678"; the
            // number must be at least four characters long for substring to succeed.
            mMobileHide = mMobile.substring(mMobile.length() - 4);
        }
    }

    @Override
    public void getPayType(boolean success, PayTypeBean bean) {
        // Both cards become visible only after the first successful response.
        if (success) {
            if (bean.getAlipay() != null) {
                mAlipayAccount = bean.getAlipay().getAccount();
                mAlipayId = bean.getAlipay().getId();
            }
            if (bean.getWechat() != null) {
                mWeChatNickname = bean.getWechat().getAccount();
                mWeChatId = bean.getWechat().getId();
            }

            mClAlipay.setVisibility(View.VISIBLE);
            mClWeChat.setVisibility(View.VISIBLE);
            StringUtils.setVisible(mTvAlipayUnbind, TextUtils.isEmpty(mAlipayAccount));
            mTvAlipayBindInfo.setText(TextUtils.isEmpty(mAlipayAccount) ? getString(R.string.withdraw_alipay_unbound) : getString(R.string.withdraw_alipay_bound, mAlipayAccount));
            StringUtils.setVisible(mTvAlipayChangeBind, StringUtils.isNotEmpty(mAlipayAccount));
            StringUtils.setVisible(mTvWeChatUnbind, TextUtils.isEmpty(mWeChatNickname));
            mTvWeChatBindInfo.setText(TextUtils.isEmpty(mWeChatNickname) ? getString(R.string.withdraw_wechat_unbound) : getString(R.string.withdraw_wechat_bound, mWeChatNickname));
            StringUtils.setVisible(mTvWeChatChangeBind, StringUtils.isNotEmpty(mWeChatNickname));
            // Shown only when neither method is bound.
            StringUtils.setVisible(mTvUnbind, TextUtils.isEmpty(mAlipayAccount) && TextUtils.isEmpty(mWeChatNickname));

            // Default choice: if both methods are bound WeChat is chosen, and if exactly one is
            // bound that one is chosen. If neither is bound, withdrawal_mode_id is left unchanged,
            // so withdraw() then asks the user to choose a method.
            if (StringUtils.isNotEmpty(mAlipayAccount) && StringUtils.isNotEmpty(mWeChatNickname)) {
                setWithdrawMethodSelected(mWeChatId);
            } else if (StringUtils.isNotEmpty(mAlipayAccount) && TextUtils.isEmpty(mWeChatNickname)) {
                setWithdrawMethodSelected(mAlipayId);
            } else if (TextUtils.isEmpty(mAlipayAccount) && StringUtils.isNotEmpty(mWeChatNickname)) {
                setWithdrawMethodSelected(mWeChatId);
            }
        }
    }

    @Override
    public void onGetData(boolean success, List<WithdrawBean> amountList) {
        // Only this callback ends the refresh animation, whatever the other three requests return.
        mSrl.finishRefresh(success);
        if (success) {
            mAmountList.clear();
            // The first amount becomes the default choice, e.g. amounts 10, 50, 100 select 10. An
            // empty result leaves money_id, amount and mSelectedWithdrawAmount at their previous
            // values.
            if (CommonUtils.isListNotEmpty(amountList)) {
                mAmountList.addAll(amountList);
                mAmountList.get(0).setSelected(true);
                mSelectedWithdrawAmount = mAmountList.get(0).getAmount();
                money_id=mAmountList.get(0).getId();
                amount = mAmountList.get(0).getAmount();
            }
            mAmountAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void notBindPhone() {
        hideLoadingDialog();

        // Prompts for phone binding only when onGetIncome has supplied no mobile number.
        if (TextUtils.isEmpty(mMobile)) {
            showBindMobileDialog();
        }
    }

    @Override
    public void onWithdraw(boolean success, String message) {
        hideLoadingDialog();
        // On failure only the dialog closes. On success the result screen gets
        // mSelectedWithdrawAmount, and getData reloads the amounts, which resets the amount choice
        // to the first item.
        if (success) {
            showToast(message);
            EventBus.getDefault().post(new WithdrawSuccessEvent());
            //跳转提现结果页
            Bundle bundle = new Bundle();
            bundle.putString("withdraw_amount", mSelectedWithdrawAmount);
            CommonUtils .startActivity(mContext, WithdrawResultActivity.class, bundle);
            getData();
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        // Runs each time the screen returns to the front, including after ChangeWxBindActivity
        // closes.
        mHandleWxAuth = true;
    }

    /**
     * 获取数据
     */
    private void getData() {
        if (mPresenter == null) {
            return;
        }
        // The four requests go out one after another. Each fills its own part of the screen
        // through its own callback, and "matter_setting" asks for the note texts read in
        // withDrawInfo.
        mPresenter.getData();
        mPresenter.getIncome();
        mPresenter.getPayType();
        mPresenter.withDrawInfo("matter_setting");
    }

    /**
     * 更换微信确认对话框
     */
    private void showChangeWxBindDialog() {
        // Shows nothing when no WeChat account is bound; the change-bind button is only visible
        // when one is.
        if (StringUtils.isNotEmpty(mWeChatNickname)) {
            CommonDialogFragment.show(getSupportFragmentManager(), "更换微信", "你确认更新当前绑定的微信“" + mWeChatNickname + "”？", "以后再说", "确认更换", new CommonDialogFragment.OnPositiveClickListener() {
                @Override
                public void onPositiveClick() {
                    requestWXLogin();
                }
            });
        }
    }

    /**
     * 绑定手机号对话框
     */
    private void showBindMobileDialog() {
        CommonDialogFragment.show(getSupportFragmentManager(), "绑定手机号", "为了您的账号安全，请绑定手机号", "以后再说", "去绑定", new CommonDialogFragment.OnPositiveClickListener() {
            @Override
            public void onPositiveClick() {
                // Request 1002 leads to a full reload in onActivityResult.
                startActivityForResult(BindPhoneActivity.class, 1002);
            }
        });
    }

    /**
     * 请求微信授权登录授权
     */
    private void requestWXLogin() {
        WeChatShareHelper shareHelper = new WeChatShareHelper();
        // Only sends the auth request; the result comes back later as a WXEntryEvent to
        // onWXEntryEvent.
        shareHelper.sendAuthRequest();
    }


    /**
     * 初始化金额列表
     */
    private void initAmountRecyclerView() {
        // Three columns of amount cells.
        WrapGridLayoutManager layoutManager = new WrapGridLayoutManager(mContext, 3);
        mRv.setLayoutManager(layoutManager);
        mAmountAdapter = new WithdrawAmountAdapter(mAmountList);
        mAmountAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The bounds check ignores positions outside the current list. The loop leaves
                // exactly one item selected, e.g. tapping position 2 clears 0 and 1.
                if (CommonUtils.isListNotEmpty(mAmountList) && mAmountList.size() > position) {
                    mSelectedWithdrawAmount = mAmountList.get(position).getAmount();
                    money_id = mAmountList.get(position).getId();
                    amount = mAmountList.get(position).getAmount();
                    for (int i = 0; i < mAmountList.size(); i++) {
                        mAmountList.get(i).setSelected(i == position);
                    }
                    mAmountAdapter.notifyDataSetChanged();
                }
            }
        });
        mRv.setAdapter(mAmountAdapter);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Screens that end without RESULT_OK change nothing here. 1001 (Alipay) and 1002 (phone)
        // only reload, while 1003 (WeChat change) also posts BindWxSuccessEvent and shows the
        // success toast.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 1001://绑定支付宝后
                case 1002://绑定手机号后
                    getData();
                    break;
                case 1003://更换绑定微信后
                    getData();
                    EventBus.getDefault().post(new BindWxSuccessEvent());
                    showToast("微信绑定成功");
                    break;
            }
        }
    }


    /**
     * Always two decimals and never rounds up: "0.00" forces two fraction digits and FLOOR drops
     * the rest toward negative infinity. For example 3 gives "3.00", 12.999 gives "12.99", and
     * 12345.6 gives "12345.60" with no grouping separator. The decimal symbol comes from the
     * default locale.
     */
    public static String formatDecimal(double number) {
        //保留2位小数
        DecimalFormat df = new DecimalFormat("0.00");
        // 设置保留多少位小数
        df.setMaximumFractionDigits(2);
        df.setGroupingSize(0);
        // 向下取整，不四舍五入
        df.setRoundingMode(RoundingMode.FLOOR);
        return df.format(number);
    }
}
