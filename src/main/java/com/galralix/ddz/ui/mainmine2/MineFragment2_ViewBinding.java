/*
 * Connects MineFragment2's view fields to the views in its inflated layout, then clears them
 * again. The constructor looks up each field in the source view by id and writes it straight into
 * the fragment's public fields. unbind drops the reference to the fragment and sets those same
 * fields to null. One binding serves one view lifetime and cannot be used again after unbind.
 */
package com.galralix.ddz.ui.mainmine2;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.galralix.ddz.R;

import butterknife.internal.Utils;

public class MineFragment2_ViewBinding implements Unbinder {
	/**
	 * Fragment being bound; unbind sets it to null so a second call can be detected.
	 */
	public MineFragment2 target;

	/**
	 * Must run on the UI thread after the layout has been inflated into source. Each
	 * findRequiredViewAsType call throws if the id is missing or the view has another type, so a
	 * layout change that removes or retypes one of these views fails here rather than later. The
	 * string argument names the field in that error message.
	 */
	@UiThread
	public MineFragment2_ViewBinding(MineFragment2 target, View source) {
		this.target = target;

		target.mSrl = Utils.findRequiredViewAsType(source, R.id.mSrl, "field 'mSrl'", SmartRefreshLayout.class);
		// mViewStatusBar is held as a plain View, so no type is checked for it.
		target.mViewStatusBar = Utils.findRequiredView(source, R.id.mViewStatusBar, "field 'mViewStatusBar'");
		target.mIvAvatar = Utils.findRequiredViewAsType(source, R.id.mIvAvatar, "field 'mIvAvatar'", ImageView.class);
		target.mTvNickname = Utils.findRequiredViewAsType(source, R.id.mTvNickname, "field 'mTvNickname'", TextView.class);
		target.mTvInviteCode = Utils.findRequiredViewAsType(source, R.id.mTvInviteCode, "field 'mTvInviteCode'", TextView.class);
		target.mTvId = Utils.findRequiredViewAsType(source, R.id.mTvId, "field 'mTvId'", TextView.class);
		target.mTvMasterId = Utils.findRequiredViewAsType(source, R.id.mTvMasterId, "field 'mTvMasterId'", TextView.class);
		target.mTvTotalIncomeAmount = Utils.findRequiredViewAsType(source, R.id.mTvTotalIncomeAmount, "field 'mTvTotalIncomeAmount'", TextView.class);
		target.mineMyRankingList = Utils.findRequiredViewAsType(source, R.id.mineMyRankingList, "field 'mineMyRankingList'", TextView.class);
		target.mTvTodayIncomeAmount = Utils.findRequiredViewAsType(source, R.id.mTvTodayIncomeAmount, "field 'mTvTodayIncomeAmount'", TextView.class);
		target.mTvTodayIncome = Utils.findRequiredViewAsType(source, R.id.mTvTodayIncome, "field 'mTvTodayIncome'", TextView.class);
		target.mTvYestertodayIncomeAmount = Utils.findRequiredViewAsType(source, R.id.mTvYestertodayIncomeAmount, "field 'mTvYestertodayIncomeAmount'", TextView.class);
		target.mTvYestertodayIncome = Utils.findRequiredViewAsType(source, R.id.mTvYestertodayIncome, "field 'mTvYestertodayIncome'", TextView.class);
		target.mTvBalanceAmount = Utils.findRequiredViewAsType(source, R.id.mTvBalanceAmount, "field 'mTvBalanceAmount'", TextView.class);
		target.mTvBalance = Utils.findRequiredViewAsType(source, R.id.mTvBalance, "field 'mTvBalance'", TextView.class);
		target.mTvWithdraw = Utils.findRequiredViewAsType(source, R.id.mTvWithdraw, "field 'mTvWithdraw'", TextView.class);
		target.mTvIncomeDetail = Utils.findRequiredViewAsType(source, R.id.mTvIncomeDetail, "field 'mTvIncomeDetail'", TextView.class);
		target.mTvMyUpload = Utils.findRequiredViewAsType(source, R.id.mTvMyUpload, "field 'mTvMyUpload'", TextView.class);
		target.mTvMyMessage = Utils.findRequiredViewAsType(source, R.id.mTvMyMessage, "field 'mTvMyMessage'", TextView.class);
		target.mTvIncomeTrend = Utils.findRequiredViewAsType(source, R.id.mTvIncomeTrend, "field 'mTvIncomeTrend'", LinearLayout.class);
		target.mTvFaq = Utils.findRequiredViewAsType(source, R.id.mTvFaq, "field 'mTvFaq'", LinearLayout.class);
		target.mTvCustomerService = Utils.findRequiredViewAsType(source, R.id.mTvCustomerService, "field 'mTvCustomerService'", LinearLayout.class);
		target.mTvSettings = Utils.findRequiredViewAsType(source, R.id.mTvSettings, "field 'mTvSettings'", LinearLayout.class);
		target.mTvInputInviteCode = Utils.findRequiredViewAsType(source, R.id.mTvInputInviteCode, "field 'mTvInputInviteCode'", TextView.class);
		target.mTvMyMaster = Utils.findRequiredViewAsType(source, R.id.mTvMyMaster, "field 'mTvMyMaster'", TextView.class);
	}

	/**
	 * Subclasses that override unbind must call this. A second call throws IllegalStateException
	 * because target is already null.
	 */
	@Override
	@CallSuper
	public void unbind() {
		MineFragment2 target = this.target;
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		// Cleared before the fields so that the check above catches any later call.
		this.target = null;

		// Setting every view field to null lets the views be collected while the fragment lives
		// on; the fragment must not use these fields until a new binding is made.
		target.mSrl = null;
		target.mViewStatusBar = null;
		target.mIvAvatar = null;
		target.mTvNickname = null;
		target.mTvInviteCode = null;
		target.mTvId = null;
		target.mTvMasterId = null;
		target.mTvTotalIncomeAmount = null;
		target.mineMyRankingList = null;
		target.mTvTodayIncomeAmount = null;
		target.mTvTodayIncome = null;
		target.mTvYestertodayIncomeAmount = null;
		target.mTvYestertodayIncome = null;
		target.mTvBalanceAmount = null;
		target.mTvBalance = null;
		target.mTvWithdraw = null;
		target.mTvIncomeDetail = null;
		target.mTvMyUpload = null;
		target.mTvMyMessage = null;
		target.mTvIncomeTrend = null;
		target.mTvFaq = null;
		target.mTvCustomerService = null;
		target.mTvSettings = null;
		target.mTvInputInviteCode = null;
		target.mTvMyMaster = null;
	}
}
