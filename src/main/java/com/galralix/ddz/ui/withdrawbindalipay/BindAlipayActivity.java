/*
 * Screen where the user types a real name and an Alipay account and saves them, either as a new
 * binding or as a change to an existing one. The launching intent decides which: a type extra of
 * "add" sends the save to the presenter's bind, and anything else sends it to bindchange with the
 * id extra. On start it asks for the notes text under the key matter_setting and shows that text
 * when it is non-empty. A successful save shows a toast, sets RESULT_OK and closes the screen.
 */
package com.galralix.ddz.ui.withdrawbindalipay;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.galralix.ddz.R;
import com.galralix.ddz.base.BaseMvpActivity;
import com.galralix.ddz.bean.BindAlipayNotesBean;

import app.common.CommonUtils;
import app.util.text.edit.EditTextUtils;
import app.session.StringUtils;

public class BindAlipayActivity extends BaseMvpActivity<BindAlipayPresenter, BindAlipayModel> implements BindAlipayContract.IView, View.OnClickListener {

    @BindView(R.id.et_real_name)
    public EditText mEtRealName;
    @BindView(R.id.et_alipay_account)
    public EditText mEtAlipayAccount;
    @BindView(R.id.tv_notes)
    public TextView mTvNotes;
    @BindView(R.id.tv_save)
    public TextView mTvSave;
    /**
     * Both values are read from the intent in initView. getStringExtra gives null for an absent
     * extra, and the "add".equals check then treats the save as a change.
     */
    public String type="",id="";
    @Override
    public int getLayoutResID() {
        return R.layout.mvp_activity_bind_alipay;
    }

    @Override
    public void initData(Bundle bundle) {
        super.initData(bundle);
        setActionBarTitle(R.id.tv_action_bar_title, R.string.withdraw_custom);
        getNotes();
    }

    @Override
    public void initView() {
        super.initView();
        type=getIntent().getStringExtra("type");
        id=getIntent().getStringExtra("id");
        mTvSave.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_save) {
            bind();
        }
    }

    private void bind() {
        String realName = EditTextUtils.getText(mEtRealName);
        String alipayAccount = EditTextUtils.getText(mEtAlipayAccount);
        // The name is checked before the account. An empty field stops the save and shows that
        // field's hint as the prompt.
        if (TextUtils.isEmpty(realName)) {
            showToast(mEtRealName.getHint().toString());
            return;
        }
        if (TextUtils.isEmpty(alipayAccount)) {
            showToast(mEtAlipayAccount.getHint().toString());
            return;
        }
        if (mPresenter == null) {
            return;
        }
        // The loading dialog opens before the request and is closed in onBind for both outcomes.
        hideSoftInput(mEtRealName);
        showLoadingDialog();
        if ("add".equals(type)){
            mPresenter.bind(realName, alipayAccount);
        }else {
            mPresenter.bindchange(id,realName, alipayAccount);
        }
    }

    private void getNotes() {
        if (mPresenter == null) {
            return;
        }
        mPresenter.getNotes("matter_setting");
    }

    @Override
    public void onBind(boolean status, String info) {
        hideLoadingDialog();
        // On failure the dialog is only dismissed, and the screen stays open with the values still
        // entered.
        if (status) {
            showToast("绑定支付宝成功");
            setResult(Activity.RESULT_OK);
            finish();
        }
    }

    @Override
    public void onGetNotes(BindAlipayNotesBean bean) {
        String desc = bean.getMatter_setting().getAlipay_matter();
        if (StringUtils.isNotEmpty(desc)) {
            mTvNotes.setText(desc);
        }
    }

    @Override
    public boolean isStatusBarLightMode() {
        return CommonUtils.isMarshmallowOrLater();
    }

    @Override
    public void onPause() {
        super.onPause();
        // The keyboard is hidden whenever the screen pauses, for example when it is covered or
        // closed.
        hideSoftInput(mEtRealName);
    }
}
