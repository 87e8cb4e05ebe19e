/*
 * Shows a result screen whose title is built from a "withdraw_amount" string extra through the
 * withdraw_result format string. The action bar title is fixed to "操作成功". Tapping the detail text
 * opens WithdrawRecordActivity.
 */
package com.galralix.ddz.ui.withdrawresult;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.galralix.ddz.R;
import com.galralix.ddz.base.BaseMvpActivity;
import com.galralix.ddz.ui.withdrawrecord.WithdrawRecordActivity;

import app.common.CommonUtils;

/**
 * 提现结果页
 */
public class WithdrawResultActivity extends BaseMvpActivity implements View.OnClickListener {

    @BindView(R.id.tv_title)
    public TextView mTvTitle; // 提现标题
    @BindView(R.id.tv_detail)
    public TextView mTvDetail; // 提现详情


    @Override
    public void initView() {
        super.initView();
        // The activity itself is the listener, and onClick tells views apart by their id.
        mTvDetail.setOnClickListener(this);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        setActionBarTitle(R.id.tv_action_bar_title, "操作成功");
        // The title is only filled when the launching intent has extras; otherwise it keeps the
        // layout's text. If the key is missing, getString returns null and that null goes into the
        // format.
        if (getIntent().getExtras() != null) {
            String withdrawAmount = getIntent().getExtras().getString("withdraw_amount");
            mTvTitle.setText(getString(R.string.withdraw_result, withdrawAmount));
        }
    }

    @Override
    public boolean isStatusBarLightMode() {
        return CommonUtils.isMarshmallowOrLater();
    }

    @Override
    public int getLayoutResID() {
        return R.layout.activity_withdraw_result;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_detail) {
            startActivity(WithdrawRecordActivity.class);
        }
    }
}
