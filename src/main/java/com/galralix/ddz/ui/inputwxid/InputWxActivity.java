/*
 * Screen where the user enters a WeChat ID and submits it to be bound. A text watcher shows the
 * clear icon and enables the confirm button only while the trimmed input is non-empty. The clear
 * icon empties the field and moves focus back to it. Confirm hides the keyboard, shows a loading
 * dialog and passes the ID to the presenter, whose result arrives at onBind. On success onBind
 * toasts a fixed message, sets RESULT_OK and finishes.
 */
package com.galralix.ddz.ui.inputwxid;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.galralix.ddz.R;
import com.galralix.ddz.base.BaseMvpActivity;
import com.galralix.ddz.widget.edittext.TextWatcherWrap;

import app.session.StringUtils;
import app.util.text.edit.EditTextUtils;
import app.common.CommonUtils;

/**
 * 填写微信号页面
 */
public class InputWxActivity extends BaseMvpActivity<InputWxPresenter, InputWxModel>
        implements InputWxContract.IView, View.OnClickListener {

    @BindView(R.id.et_wx_id)
    public EditText mEtWxId;
    @BindView(R.id.iv_clear)
    public ImageView mIvClear;
    @BindView(R.id.tv_input_wx_confirm)
    public TextView mTvConfirm;

    @Override
    public int getLayoutResID() {
        return R.layout.activity_input_wx;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);

        setActionBarTitle(R.id.tv_title, "填写微信号");
    }

    @Override
    public void initView() {
        super.initView();

        mIvClear.setOnClickListener(this);
        mTvConfirm.setOnClickListener(this);
        mEtWxId.addTextChangedListener(new TextWatcherWrap() {

            @Override
            public void afterTextChangedWrap(Editable editable) {
                // Both checks trim, so input made only of spaces hides the icon and disables the
                // button.
                StringUtils.setVisible(mIvClear, StringUtils.isNotEmpty(editable.toString().trim()));
                mTvConfirm.setEnabled(StringUtils.isNotEmpty(editable.toString().trim()));
            }
        });
    }

    @Override
    public boolean isStatusBarLightMode() {
        return CommonUtils.isMarshmallowOrLater();
    }

    /**
     * 清空微信号
     */
    private void clearWxId() {
        mEtWxId.setText(null);
        // Focus returns to the field so the user can type a new ID straight away.
        mEtWxId.requestFocus();
    }

    /**
     * 绑定微信号
     */
    private void bind() {
        String wxId = EditTextUtils.getText(mEtWxId);
        // This check still matters before the first edit, when the watcher has not yet run to
        // disable the button.
        if (TextUtils.isEmpty(wxId)) {
            String hint = mEtWxId.getHint().toString();
            showToast(hint);
            return;
        }

        hideSoftInput(mEtWxId);
        // The presenter is checked before the loading dialog opens, so no dialog is left showing
        // when nothing is sent.
        if (mPresenter == null) {
            return;
        }
        showLoadingDialog();
        mPresenter.bind(wxId);
    }

    @Override
    public void onBind(boolean successful, String msg) {
        hideLoadingDialog();
        // On failure only the loading dialog is closed, and the screen stays open with its input.
        if (successful) {
            showToast("微信号绑定成功");
            setResult(RESULT_OK);
            finish();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_clear: {
                clearWxId();
            }
            break;
            case R.id.tv_input_wx_confirm: {
                bind();
            }
            break;
            default: {
            }
            break;
        }
    }
}
