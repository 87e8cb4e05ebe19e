package com.galralix.ddz.ui.newsdetail;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.galralix.ddz.R;

import d.c.c_2;

public class NewsDetailActivity_ViewBinding implements Unbinder {
    public NewsDetailActivity target;

    @UiThread
    public NewsDetailActivity_ViewBinding(NewsDetailActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public NewsDetailActivity_ViewBinding(NewsDetailActivity target, View source) {
        this.target = target;

        target.mTvMoneyRequired = c_2.b(source, R.id.tv_money_required, "field 'mTvMoneyRequired'", TextView.class);
        target.mWebView = c_2.b(source, R.id.webView, "field 'mWebView'", WebView.class);
        target.mProgressBar = c_2.b(source, R.id.progress_bar, "field 'mProgressBar'", ProgressBar.class);
        target.mIvFloating = c_2.b(source, R.id.iv_floating, "field 'mIvFloating'", ImageView.class);
        target.mIvCloseFloating = c_2.b(source, R.id.iv_close_floating, "field 'mIvCloseFloating'", ImageView.class);
        target.mIvGetShortChain = c_2.b(source, R.id.iv_get_short_chain, "field 'mIvGetShortChain'", ImageView.class);
        target.mTvShareFriends = c_2.b(source, R.id.tv_share_friends, "field 'mTvShareFriends'", TextView.class);
        target.mTvShareMoments = c_2.b(source, R.id.tv_share_moments, "field 'mTvShareMoments'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        NewsDetailActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mTvMoneyRequired = null;
        target.mWebView = null;
        target.mProgressBar = null;
        target.mIvFloating = null;
        target.mIvCloseFloating = null;
        target.mIvGetShortChain = null;
        target.mTvShareFriends = null;
        target.mTvShareMoments = null;
    }
}
