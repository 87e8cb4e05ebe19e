/*
 * Shows the signed-in user's profile (avatar, nickname, number and mobile) and their master's
 * name, filled in from two presenter requests. getInfo starts both requests on every resume, on
 * pull-to-refresh, and after a successful return from the phone-binding screen. Results come back
 * through onGetInfo and onGetMyMasterInfo. The mobile row can be clicked only while no mobile is
 * bound, and tapping it opens the binding screen for a result.
 */
package com.galralix.ddz.ui.myinfo;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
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
import com.galralix.ddz.bean.MineIncomeBean;
import com.galralix.ddz.bean.MyMasterInfoBean;
import com.galralix.ddz.ui.withdrawbindmobile.BindPhoneActivity;

import app.common.CommonUtils;

import app.session.StringUtils;

public class MyInfoActivity extends BaseMvpActivity<MyInfoPresenter, MyInfoModel> implements
		MyInfoContract.IView, View.OnClickListener {

	@BindView(R.id.srl)
	public SmartRefreshLayout mSrl;
	@BindView(R.id.iv_head_portrait)
	public ImageView mIvHeadPortrait;
	@BindView(R.id.tv_nickname)
	public TextView mTvNickname;
	@BindView(R.id.tv_user_id)
	public TextView mTvId;
	@BindView(R.id.tv_mobile)
	public TextView mTvMobile;
	@BindView(R.id.iv_mobile_unbind_arrow)
	public ImageView mIvMobileUnbindArrow;
	@BindView(R.id.tv_my_master_name)
	public TextView mTvMyMaster;

	/**
	 * Checked in onActivityResult to tell the binding screen's result apart from any other result.
	 */
	public final int REQUEST_CODE_BIND_MOBILE = 1001;

	@Override
	public int getLayoutResID() {
		return R.layout.activity_my_info;
	}

	@Override
	public boolean isStatusBarLightMode() {
		return CommonUtils.isMarshmallowOrLater();
	}

	@Override
	public void initData(Bundle savedInstanceState) {
		super.initData(savedInstanceState);
		setActionBarTitle(R.id.ab, R.string.my_info);
	}

	@Override
	public void initView() {
		super.initView();
		// Pull-to-refresh reruns both requests; the spinner is stopped in onGetInfo, not here.
		mSrl.setOnRefreshListener(new OnRefreshListener() {
			@Override
			public void onRefresh(@NonNull RefreshLayout refreshLayout) {
				getInfo();
			}
		});
	}

	@Override
	public void onResume() {
		super.onResume();
		// Loading on every resume, not once at creation, means returning from another screen shows
		// current data.
		getInfo();
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode,
	                             @Nullable Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Both checks are needed: a bind that ends with any other result code leaves the page as
		// it is.
		if (resultCode == RESULT_OK && requestCode == REQUEST_CODE_BIND_MOBILE) {
			//绑定过手机刷新页面。
			getInfo();
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.tv_mobile:
			case R.id.iv_mobile_unbind_arrow:
				// The shown text stands for the bound state: an empty row means no mobile yet, so
				// only then is the binding screen opened; a non-empty row does nothing.
				String mobile = mTvMobile.getText().toString().trim();
				if (TextUtils.isEmpty(mobile)) {
					startActivityForResult(BindPhoneActivity.class,
							REQUEST_CODE_BIND_MOBILE);
				}
				break;
		}

	}

	private void getInfo() {
		// Without a presenter nothing is requested and no callback follows.
		if (mPresenter == null) {
			return;
		}
		// Each request reports through its own callback, and only onGetInfo finishes the refresh
		// animation.
		mPresenter.getInfo();
		mPresenter.getMyMasterInfo();
	}

	@Override
	public void onGetInfo(boolean success, MineIncomeBean bean) {
		// The refresh ends on both outcomes and is marked failed when success is false; on failure
		// the earlier values stay on screen.
		mSrl.finishRefresh(success);
		if (success) {
			CommonUtils.loadImageWithPlaceholderAndError(this, bean.getHeadimgurl(), R.mipmap.ic_default_white_header, R.mipmap.ic_default_white_header, mIvHeadPortrait);
			// An empty name or number keeps the previous text instead of blanking it.
			if (StringUtils.isNotEmpty(bean.getName())) {
				mTvNickname.setText(bean.getName());
			}
			if (StringUtils.isNotEmpty(bean.getNo())) {
				mTvId.setText(bean.getNo());
			}
			// Listeners and arrow follow the mobile: if it is empty, both views take clicks and
			// the arrow shows; if it is set, the listeners are removed and the arrow hidden, so a
			// bound number cannot reopen binding.
			mTvMobile.setOnClickListener(TextUtils.isEmpty(bean.getMobile()) ? this : null);
			mIvMobileUnbindArrow.setOnClickListener(TextUtils.isEmpty(bean.getMobile()) ? this : null);
			StringUtils.setVisible(mIvMobileUnbindArrow, TextUtils.isEmpty(bean.getMobile()));
			if (StringUtils.isNotEmpty(bean.getMobile())) {
				mTvMobile.setText(bean.getMobile());
			}
		}
	}

	@Override
	public void onGetMyMasterInfo(boolean success, MyMasterInfoBean bean) {
		if (success) {
			// A missing show name and a failed request both show the same placeholder text.
			mTvMyMaster.setText(StringUtils.isNotEmpty(bean.getShowName()) ? bean.getShowName() : "暂无");
		} else {
			mTvMyMaster.setText("暂无");
		}
	}
}
