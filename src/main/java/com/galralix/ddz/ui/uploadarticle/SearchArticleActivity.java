/*
 * Hosts a WebView that opens a fixed search page, lets the user browse to an article and uploads
 * that article's link. Each finished page load checks whether its URL starts with a hard-coded
 * article prefix, and that check sets the title text, the stored mWxArticleUrl and whether the
 * upload button is enabled. Tapping upload sends the stored link through UploadArticlePresenter.
 * onUploadArticle gets the result, closes the loading dialog and, on success, opens the upload
 * history.
 */
package com.galralix.ddz.ui.uploadarticle;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;

import com.galralix.ddz.R;
import com.galralix.ddz.base.BaseWebViewActivity;

import app.common.CommonUtils;

import app.session.StringUtils;

/**
 * 搜索文章Activity
 */
public class SearchArticleActivity extends BaseWebViewActivity<UploadArticlePresenter, UploadArticleModel>
        implements UploadArticleContract.IView, View.OnClickListener {

    @BindView(R.id.title_tv)
    public TextView mTvTitle;
    @BindView(R.id.webview)
    public WebView mWebView;
    @BindView(R.id.progressbar)
    public ProgressBar mProgressBar;
    @BindView(R.id.tv_upload)
    public TextView mTvUpload;

    /**
     * Holds the link of the last page that finished loading if it matched the article prefix, and
     * null otherwise. It is the only input to uploadArticle.
     */
    public String mWxArticleUrl;

    @Override
    public int getLayoutResID() {
        return R.layout.activity_search_article;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        mWebView.loadUrl("https://weixin.sogou.com/");
    }

    @Override
    public void initView() {
        super.initView();
        mTvUpload.setOnClickListener(this);
        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // At 100 the bar hides. Any lower value shows it and sets its progress, so it
                // reappears for each new load.
                if (newProgress == 100) {
                    mProgressBar.setVisibility(View.GONE);
                } else {
                    mProgressBar.setVisibility(View.VISIBLE);
                    mProgressBar.setProgress(newProgress);
                }
                super.onProgressChanged(view, newProgress);
            }
        });
        mWebView.setWebViewClient(new WebViewClient(){
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // All three updates use the same URL prefix test, so leaving an article page
                // resets the title, clears the link and disables upload together.
                mTvTitle.setText(url.startsWith("https://mp.weixin.qq.com/") ? R.string.upload_article_result : R.string.search_article);
                mWxArticleUrl = url.startsWith("https://mp.weixin.qq.com/") ? url : null;
                StringUtils.setViewEnabled(mTvUpload, url.startsWith("https://mp.weixin.qq.com/"));
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
            }
        });
    }

    @Override
    public boolean isStatusBarLightMode() {
        // Light status bar mode is asked for only on Marshmallow or later, as reported by
        // CommonUtils.
        return CommonUtils.isMarshmallowOrLater();
    }

    @Override
    public WebView getWebView() {
        return mWebView;
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.tv_upload) {
            uploadArticle();
        }
    }

    private void uploadArticle() {
        // Stops an upload tapped before any article page has finished loading, while the link is
        // still null.
        if ((mWxArticleUrl == null) || !mWxArticleUrl.startsWith("https://mp.weixin.qq.com/")) {
            showToast(R.string.article_link_error);
            return;
        }
        if (mPresenter == null)
            return;
        // The dialog stays up until the presenter calls onUploadArticle.
        showLoadingDialog(getString(R.string.please_wait));
        mPresenter.uploadArticle(mWxArticleUrl);
    }

    @Override
    public void onUploadArticle(boolean success) {
        hideLoadingDialog();
        // On failure only the dialog is closed here, and the user stays on the current page.
        if (success) {
            showToast(R.string.upload_article_success);
            CommonUtils.openUploadHistory(mContext, 2);
        }
    }
}
