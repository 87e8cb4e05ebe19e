/*
 * Screen for submitting an article link typed by hand, with ways to search for an article and to
 * view upload history. The link field shows a clear icon only while its trimmed text is non-empty.
 * Both the keyboard's done action and the upload button go through uploadArticle, which checks the
 * text, shows a loading dialog and asks UploadArticlePresenter to upload. The result arrives in
 * onUploadArticle. Searching needs a logged-in user; otherwise the login screen opens instead.
 */
package com.galralix.ddz.ui.uploadarticle;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.galralix.ddz.R;
import com.galralix.ddz.base.BaseMvpActivity;
import com.galralix.ddz.widget.edittext.TextWatcherWrap;

import app.common.CommonUtils;
import app.util.text.edit.EditTextUtils;
import app.session.UserSession;
import app.session.StringUtils;

/**
 * 上传文章Activity
 */
public class UploadArticleActivity extends BaseMvpActivity<UploadArticlePresenter, UploadArticleModel>
        implements UploadArticleContract.IView, View.OnClickListener {

    @BindView(R.id.actionbar_tv_menu)
    public TextView mTvActionBarRight;
    @BindView(R.id.et_link)
    public EditText mEtLink;
    @BindView(R.id.iv_clear)
    public ImageView mIvClear;
    @BindView(R.id.tv_upload)
    public TextView mTvUpload;
    @BindView(R.id.tv_search)
    public TextView mTvSearch;

    @Override
    public int getLayoutResID() {
        return R.layout.activity_upload_article;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        setActionBarTitle(R.id.title_tv, R.string.upload_article);
    }

    @Override
    public void initView() {
        super.initView();
        mTvActionBarRight.setOnClickListener(this);
        mIvClear.setOnClickListener(this);
        mTvUpload.setOnClickListener(this);
        mTvSearch.setOnClickListener(this);

        mTvActionBarRight.setVisibility(View.VISIBLE);
        mTvActionBarRight.setText(R.string.history);
        mEtLink.addTextChangedListener(new TextWatcherWrap(){
            @Override
            public void afterTextChangedWrap(Editable editable) {
                // Because the text is trimmed, a field holding only spaces keeps the clear icon
                // hidden.
                StringUtils.setVisible(mIvClear, StringUtils.isNotEmpty(editable.toString().trim()));
            }
        });
        mEtLink.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
                boolean handled = false;
                // Only the done action is consumed. Other editor actions return false and fall
                // through to default handling.
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    uploadArticle();
                    handled = true;
                }
                return handled;
            }
        });
    }

    @Override
    public boolean isStatusBarLightMode() {
        return CommonUtils.isMarshmallowOrLater();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_search:
                // Searching requires login, while history and upload do not check it here.
                if (UserSession.isLoggedIn())
                    CommonUtils.startActivity(mContext, SearchArticleActivity.class, null);
                else
                    CommonUtils.startLoginActivity(mContext);
                break;
            case R.id.tv_upload:
                uploadArticle();
                break;
            case R.id.actionbar_tv_menu:
                // The constant 2 is passed as given to CommonUtils.openUploadHistory, the same
                // value used after a successful upload.
                CommonUtils.openUploadHistory(mContext, 2);
                break;
            case R.id.iv_clear:
                clearLink();
                break;
            default:
                break;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Hides the keyboard whenever the screen leaves the foreground.
        hideSoftInput(mEtLink);
    }

    private void clearLink() {
        // Clearing the text also hides the clear icon through the text watcher. Focus and the
        // keyboard then return to the field for new input.
        mEtLink.setText(null);
        mEtLink.requestFocus();
        showSoftInput(mEtLink);
    }

    private void uploadArticle() {
        // The keyboard is hidden first, whether or not the link turns out to be empty.
        hideSoftInput(mEtLink);
        String link = EditTextUtils.getText(mEtLink);
        if (TextUtils.isEmpty(link)) {
            showToast(R.string.please_input_article_link);
            return;
        }
        // With no presenter the method returns before any loading dialog is shown, so none is left
        // open.
        if (mPresenter == null)
            return;
        showLoadingDialog(getString(R.string.please_wait));
        mPresenter.uploadArticle(link);
    }

    @Override
    public void onUploadArticle(boolean success) {
        hideLoadingDialog();
        if (success) {
            showToast(R.string.upload_article_success);
            CommonUtils.openUploadHistory(mContext, 2);
        }
    }
}
