/*
 * Shared base for screens that show a page. initView configures the WebView that the subclass
 * returns. The installed WebViewClient and WebChromeClient first run the framework default and
 * then the matching empty hook, so subclasses override only the hooks they need. isSameHost
 * compares a URL against mHost, which this class never sets.
 */
package com.galralix.ddz.base;

import android.net.Uri;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Turns on JavaScript for getWebView() and routes its client callbacks to the hooks below.
 * Subclasses that set their own clients after super.initView() replace these.
 */
public abstract class BaseWebViewActivity<P extends BasePresenter, M extends IBaseModel> extends BaseMvpActivity<P, M> {

    /** Host of the page the screen was opened with; only its pages get the token. */
    public String mHost;

    public abstract WebView getWebView();

    /**
     * Returns false when either side is null or the URL has no host, as with a relative path.
     * Otherwise the hosts match ignoring case, so a host written in upper case still counts as the
     * same.
     */
    public boolean isSameHost(String url) {
        if (url == null || mHost == null) {
            return false;
        }
        String host = Uri.parse(url).getHost();
        return host != null && host.equalsIgnoreCase(mHost);
    }

    @Override
    public void initView() {
        super.initView();
        WebView webView = getWebView();
        WebSettings settings = webView.getSettings();
        // localStorage and sessionStorage are unavailable to pages unless DOM storage is on.
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                BaseWebViewActivity.this.onPageFinished(view, url);
            }

            // The older signature reports an error code and the failing URL, while the overload
            // below receives the request and error objects. Both are forwarded, so subclasses can
            // use either one.
            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                BaseWebViewActivity.this.onReceivedError(view, errorCode, description, failingUrl);
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                BaseWebViewActivity.this.onReceivedError(view, request, error);
            }
        });
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                BaseWebViewActivity.this.onProgressChanged(view, newProgress);
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                BaseWebViewActivity.this.onReceivedTitle(view, title);
            }
        });
    }

    /**
     * These default hooks do nothing; each is called after the framework's own handling of the
     * same callback.
     */
    public void onProgressChanged(WebView view, int newProgress) {
    }

    public void onReceivedTitle(WebView view, String title) {
    }

    public void onPageFinished(WebView view, String url) {
    }

    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
    }

    public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
    }
}
