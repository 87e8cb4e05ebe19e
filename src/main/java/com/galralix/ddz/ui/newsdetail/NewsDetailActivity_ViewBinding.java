/*
 * Binds the article screen's views into the activity's public fields and clears them again. The
 * one-argument constructor searches the window's decor view, and the two-argument one searches any
 * given root. Each lookup passes the view id and expected class, with the field name as the text
 * Utils uses to report a missing view or a view of the wrong type. unbind releases every bound
 * field together with the target.
 */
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

import butterknife.internal.Utils;

public class NewsDetailActivity_ViewBinding implements Unbinder {
    /**
     * Holds the activity until unbind sets it to null, which is also how a repeated unbind is
     * detected.
     */
    public NewsDetailActivity target;

    @UiThread
    public NewsDetailActivity_ViewBinding(NewsDetailActivity target) {
        // The decor view is the window's root, so every view in the activity's layout can be found
        // from it.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public NewsDetailActivity_ViewBinding(NewsDetailActivity target, View source) {
        this.target = target;

        target.mTvMoneyRequired = Utils.findRequiredViewAsType(source, R.id.tv_money_required, "field 'mTvMoneyRequired'", TextView.class);
        target.mWebView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'mWebView'", WebView.class);
        target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'mProgressBar'", ProgressBar.class);
        target.mIvFloating = Utils.findRequiredViewAsType(source, R.id.iv_floating, "field 'mIvFloating'", ImageView.class);
        target.mIvCloseFloating = Utils.findRequiredViewAsType(source, R.id.iv_close_floating, "field 'mIvCloseFloating'", ImageView.class);
        target.mIvGetShortChain = Utils.findRequiredViewAsType(source, R.id.iv_get_short_chain, "field 'mIvGetShortChain'", ImageView.class);
        target.mTvShareFriends = Utils.findRequiredViewAsType(source, R.id.tv_share_friends, "field 'mTvShareFriends'", TextView.class);
        target.mTvShareMoments = Utils.findRequiredViewAsType(source, R.id.tv_share_moments, "field 'mTvShareMoments'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        NewsDetailActivity target = this.target;
        if (target == null) {
            // A second unbind call fails here instead of quietly doing nothing.
            throw new IllegalStateException("Bindings already cleared.");
        }
        // The target is dropped before the fields are cleared, so the binding no longer holds the
        // activity.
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
