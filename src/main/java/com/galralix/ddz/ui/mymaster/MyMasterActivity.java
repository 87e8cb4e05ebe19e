/*
 * Shows the master's profile, with buttons to dial their mobile and copy the getWechat value.
 * initData starts one request behind a loading dialog, and onGetMasterInfo fills the views and
 * marks the copy button's tag once data has arrived. Both buttons check what is shown before
 * acting, and show a retry toast when there is nothing to use.
 */
package com.galralix.ddz.ui.mymaster;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.galralix.ddz.R;
import com.galralix.ddz.base.BaseMvpActivity;
import com.galralix.ddz.bean.MasterBean;

import app.common.CommonUtils;

import app.session.StringUtils;

public class MyMasterActivity extends
		BaseMvpActivity<MyMasterPresenter, MyMasterModel> implements
		MyMasterContract.IView, View.OnClickListener {

	@BindView(R.id.iv_avatar)
	public ImageView mIvAvatar;
	@BindView(R.id.view_status_bar)
	public View mViewStatusBar;

	@BindView(R.id.tv_master_nickname)
	public TextView mTvNickname;
	@BindView(R.id.tv_master_user_id)
	public TextView mTvId;
	@BindView(R.id.tv_grade)
	public TextView mTvGrade;

	@BindView(R.id.tv_master_mobile)
	public TextView mTvMobile;
	@BindView(R.id.tv_dial)
	public TextView mTvDial;

	@BindView(R.id.tv_wx)
	public TextView mTvWx;
	@BindView(R.id.tv_copy_wx)
	public TextView mTvCopyWx;

	@BindView(R.id.mobile_text)
	public TextView mobileText;

	@Override
	public int getLayoutResID() {
		return R.layout.activity_my_master;
	}

	/**
	 * A translucent status bar lets the layout draw beneath it; initView sets mViewStatusBar to
	 * the status bar height so the content starts below it.
	 */
	@Override
	public boolean isTranslucentStatusBar() {
		return true;
	}

	@Override
	public void initData(Bundle savedInstanceState) {
		super.initData(savedInstanceState);
		setActionBarTitle(R.id.ab, R.string.my_master);
		// The master data is requested once, at creation, not again on resume.
		getMasterInfo();
	}

	@Override
	public void initView() {
		super.initView();
		mTvDial.setOnClickListener(this);
		mTvCopyWx.setOnClickListener(this);
		StringUtils.setViewHeight(mViewStatusBar, StringUtils.getStatusBarHeight());
	}


	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.tv_dial:
				dial();
				break;
			case R.id.tv_copy_wx:
				copyWxToClipboard();
				break;
		}
	}


	private void dial() {
		// The number is read back from the view; an empty value means no data has loaded, and the
		// retry toast is shown.
		String mobile = mTvMobile.getText().toString();
		if (StringUtils.isNotEmpty(mobile)) {
			Intent intent = new Intent(Intent.ACTION_DIAL,
					Uri.parse("tel:" + mobile));
			// The dialer opens only if some activity resolves ACTION_DIAL; otherwise nothing
			// happens. NEW_TASK is set because the start goes through mContext.
			if (intent.resolveActivity(mContext.getPackageManager()) != null) {
				intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				mContext.startActivity(intent);
			}
		} else {
			showToast(R.string.sync_failed_please_retry);
		}
	}

	private void copyWxToClipboard() {
		// The tag is set to true only after a successful load, so a copy before that, or after a
		// failed request, shows the retry toast. With the tag true but empty text, nothing is
		// copied and no toast appears.
		if (mTvCopyWx.getTag() != null && mTvCopyWx.getTag() instanceof Boolean && (boolean) mTvCopyWx.getTag()) {
			String wx = mTvWx.getText().toString();
			if (StringUtils.isNotEmpty(wx)) {
				CommonUtils.copyToClipboard(mContext, wx);
				showToast(R.string.copy_success);
			}
		} else {
			showToast(R.string.sync_failed_please_retry);
		}
	}

	private void getMasterInfo() {
		if (mPresenter == null) {
			return;
		}
		// The dialog is closed in onGetMasterInfo, which the presenter calls on both success and
		// error.
		showLoadingDialog();
		mPresenter.getMasterInfo();
	}

	@Override
	public void onGetMasterInfo(boolean success, MasterBean bean) {
		// The dialog closes whatever the outcome; on failure the views keep their layout defaults.
		hideLoadingDialog();
		if (success) {
			if (StringUtils.isNotEmpty(bean.getHeadimgurl())) {
				CommonUtils.loadImageWithPlaceholderAndError(mContext, bean.getHeadimgurl(), R.mipmap.ic_default_white_header, R.mipmap.ic_default_white_header, mIvAvatar);
			}
			if (StringUtils.isNotEmpty(bean.getName())) {
				mTvNickname.setText(bean.getName());
			}
			if (StringUtils.isNotEmpty(bean.getId())) {
				mTvId.setText(bean.getId());
			}
			// Unlike name and id, this is set without an emptiness check, so an empty value
			// replaces the shown text.
			mTvWx.setText(bean.getWechat());
			mTvCopyWx.setTag(true);
			// With no mobile, the label, the number and the dial button are all hidden; this
			// activity never shows them again.
			if (bean.getMobile() == null || bean.getMobile().isEmpty()) {
				mobileText.setVisibility(View.GONE);
				mTvDial.setVisibility(View.GONE);
				mTvMobile.setVisibility(View.GONE);
			} else {
				mTvMobile.setText(bean.getMobile());
			}
		}
	}
}
