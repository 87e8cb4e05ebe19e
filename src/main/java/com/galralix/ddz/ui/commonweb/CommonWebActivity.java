/*
 * Shows a web page passed in the launch extras inside a WebView and lets that page call back into
 * the app. initData reads type, title and url, stores the URL's host in mHost and hands the URL to
 * loadUrl. loadUrl adds the session token when the URL has none and sets up the right action-bar
 * button from the URL's extras. The clients set in initView send every later navigation through
 * shouldOverrideUrlLoading: same-host pages go back through loadUrl with the "wst" bridge, and
 * other pages load without it. A file request from the page is held in mValueCallback until
 * onActivityResult answers it.
 */
package com.galralix.ddz.ui.commonweb;

import android.content.ClipData;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;

import com.galralix.ddz.R;
import com.galralix.ddz.base.BaseWebViewActivity;
import com.galralix.ddz.bean.InviteBean;
import com.galralix.ddz.dialog.CommonDialogFragment;
import com.galralix.ddz.ui.invite.InviteDialogFragment2;
import com.galralix.ddz.ui.login.LoginActivity;
import com.galralix.ddz.ui.withdraw.WithdrawActivity;

import app.common.CommonUtils;

import app.session.UserSession;
import app.session.StringUtils;
import app.session.Payload;

import java.util.Map;

/**
 * 用于加载链接
 */
public class CommonWebActivity extends BaseWebViewActivity<CommonWebPresenter, CommonWebModel> implements CommonWebContract.IView {
    public static final String TAG = CommonWebActivity.class.getSimpleName();
    /**
     * Request code for the image chooser; onActivityResult builds a URI list only when this code
     * comes back.
     */
    public static final int REQUEST_CODE_IMAGE_CHOOSER = 100;

    @BindView(R.id.view_webview)
    public WebView mWebView;

    @BindView(R.id.view_progress_bar)
    public ProgressBar mProgressBar;
    @BindView(R.id.tv_action_bar_right)
    public TextView mTvActionBarRight;


    /**
     * Pending file request from the page, set in onShowFileChooser and cleared after each answer
     * in onActivityResult, so null means no request is waiting.
     */
    public ValueCallback<Uri[]> mValueCallback;
    /**
     * Title from the extras; while it is empty, titles reported by the page fill the action bar
     * instead.
     */
    public String mTitle;
    /**
     * Launch type from the extras, 0 when the key is absent; finish checks it for 1004.
     */
    public int mType;


    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // Without extras no page is loaded and no title is set.
        if (null != getIntent().getExtras()) {
            mType = getIntent().getExtras().getInt("type");
            mTitle = getIntent().getExtras().getString("title");
            String url = getIntent().getExtras().getString("url");
            if (StringUtils.isNotEmpty(mTitle)) {
                setActionBarTitle(R.id.tv_action_bar_title, mTitle);
            }
            if (StringUtils.isNotEmpty(url)) {
                // The first URL's host is stored in mHost, a field of the base class, before the
                // page loads.
                mHost = Uri.parse(url).getHost();
                loadUrl(mWebView, url);
            }
        }

    }

    /**
     * 加载链接(未带token时附加token)，并按extras参数设置右上角按钮
     */
    private void loadUrl(WebView webView, String url) {
        // The extras are parsed from the raw URL before normalize runs, so rightTitle and rightUrl
        // come from the URL as given.
        Payload payload = StringUtils.parsePayload(url);
        Map<String, String> extras = payload.extras;
        url = StringUtils.normalize(url);

        String appendToken = "";
        // A token is added only when the query has no token parameter yet, so same-host links that
        // already carry one are not given a second.
        if (!url.contains("?token=") && !url.contains("&token=")) {
            appendToken = (url.contains("?")) ? "&token=" + UserSession.getBearerToken() : "?token=" + UserSession.getBearerToken();
        }

        webView.loadUrl(url + appendToken);

        // With null extras the right button keeps whatever text, visibility and listener it had
        // before.
        if (null != extras) {
            String rightTitle = extras.get("rightTitle");
            String rightUrl = extras.get("rightUrl");
            // An empty rightTitle hides the button and clears its text; an empty rightUrl removes
            // its click listener even when the title is shown.
            StringUtils.setVisible(mTvActionBarRight, StringUtils.isNotEmpty(rightTitle));
            mTvActionBarRight.setText(StringUtils.isNotEmpty(rightTitle) ? rightTitle : "");
            mTvActionBarRight.setOnClickListener(StringUtils.isNotEmpty(rightUrl)
                    ? new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // rightUrl is opened through CommonUtils.openWebPage, not in this WebView.
                    CommonUtils.openWebPage(mContext, rightUrl);
                }
            }
                    : null);
        }

    }


    @Override
    public WebView getWebView() {
        return mWebView;
    }

    public class JsInterface {
        @JavascriptInterface
        public void getMoneyAndroid() {
            if (UserSession.isLoggedIn()) {
                CommonUtils.startActivity(mContext, WithdrawActivity.class, null);
            } else {
                CommonUtils.startLoginActivity(mContext);
            }
        }

        @JavascriptInterface
        public void inventFriendAndroid() {
            if (UserSession.isLoggedIn()) {
                showInviteDialog();
            } else {
                startActivity(LoginActivity.class);
            }
        }

        @JavascriptInterface
        public void copyKefuAndroid(String text) {
            // The dialog that offers to open the external app appears only when
            // CommonUtils.copyToClipboard reports success.
            if (CommonUtils.copyToClipboard(mContext, text)) {
                showOpenWeixinDialog();
            }
        }
    }

    /**
     * Confirm dialog whose positive button starts, in a new task, the launcher activity of the
     * package named in the ComponentName below.
     */
    private void showOpenWeixinDialog() {
        CommonDialogFragment.show(getSupportFragmentManager(),
                "客服微信已添加到粘贴板", "快去微信添加吧",
                "以后再说", "去微信", new CommonDialogFragment.OnPositiveClickListener() {
                    @Override
                    public void onPositiveClick() {
                        // 打开微信
                        Context context = mContext;
                        // If that package or its launcher activity is absent, startActivity
                        // throws, and the catch shows the not-installed tip instead of crashing.
                        try {
                            Intent intent = new Intent(Intent.ACTION_MAIN);
                            ComponentName componentName = new ComponentName("com.tencent.mm", "com.tencent.mm.ui.LauncherUI");
                            intent.addCategory(Intent.CATEGORY_LAUNCHER);
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            intent.setComponent(componentName);
                            context.startActivity(intent);
                        } catch (Exception e) {
                            e.printStackTrace();
                            StringUtils.showToast(context, R.string.tip_wechat_not_installed);
                        }
                    }
                });
    }

    public InviteBean mInviteBean;
    public int mInviteType;

    private void showInviteDialog() {
        InviteDialogFragment2.actionShow(getSupportFragmentManager());
    }

    @Override
    public void initView() {
        super.initView();
        // Registers JsInterface under the name "wst" on the bound WebView.
        mWebView.addJavascriptInterface(new JsInterface(), "wst");
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Only pages of the opened page's host get the token and the "wst" bridge.
                if (isSameHost(url)) {
                    view.addJavascriptInterface(new JsInterface(), "wst");
                    loadUrl(view, url);
                } else {
                    view.removeJavascriptInterface("wst");
                    // Other-host pages lose the bridge and load the normalized URL with no token
                    // added.
                    view.loadUrl(StringUtils.normalize(url));
                }
                // Returning true tells the WebView this client has handled the navigation itself,
                // whichever branch ran.
                return true;
            }
        });
        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // The bar hides at 100 and otherwise shows the current value, e.g. 40 shows the
                // bar at 40.
                if (newProgress == 100) {
                    mProgressBar.setVisibility(View.GONE);
                } else {
                    mProgressBar.setVisibility(View.VISIBLE);
                    mProgressBar.setProgress(newProgress);
                }
                super.onProgressChanged(view, newProgress);
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                // A title from the extras always wins, because page titles are applied only while
                // mTitle is empty.
                if (TextUtils.isEmpty(mTitle) && StringUtils.isNotEmpty(title)) {
                    setActionBarTitle(R.id.tv_action_bar_title, title);
                }
            }

            @Override
            public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
                // Returning true tells the WebView the callback will be answered; it is held until
                // onActivityResult delivers the picked images or null.
                mValueCallback = filePathCallback;
                createImageChooser();
                return true;
            }
        });
    }

    private void createImageChooser() {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.setType("image/*");
        Intent chooser = Intent.createChooser(intent, "请选择");
        startActivityForResult(chooser, REQUEST_CODE_IMAGE_CHOOSER);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results that arrive while no file request is pending are ignored.
        if (null == mValueCallback) {
            return;
        }
        // A cancelled or failed pick answers the page with null and drops the callback.
        if (resultCode != RESULT_OK) {
            mValueCallback.onReceiveValue(null);
            mValueCallback = null;
            return;
        }
        // With another request code or no data Intent, the callback stays pending.
        if (requestCode == REQUEST_CODE_IMAGE_CHOOSER && null != data) {
            String dataString = data.getDataString();
            Uri[] results = null;
            ClipData clipData = data.getClipData();
            // Multiple picks arrive as ClipData; each item's URI fills the array in order, e.g.
            // three picks give a length-3 array.
            if (null != clipData) {
                results = new Uri[clipData.getItemCount()];
                for (int i = 0; i < clipData.getItemCount(); i++) {
                    ClipData.Item item = clipData.getItemAt(i);
                    results[i] = item.getUri();
                }
            }
            // A non-null data string then replaces any list with a one-element array holding that
            // URI.
            if (null != dataString) {
                results = new Uri[]{Uri.parse(dataString)};
            }

            // results is null here when neither ClipData nor a data string came back.
            mValueCallback.onReceiveValue(results);
            mValueCallback = null;
        }
    }

    @Override
    public boolean isStatusBarLightMode() {
        // Light status-bar mode is requested only when CommonUtils.isMarshmallowOrLater returns
        // true.
        return CommonUtils.isMarshmallowOrLater();
    }


    @Override
    public void finish() {
        // Only a launch with type 1004 reports RESULT_OK to the caller; any other type finishes
        // without setting a result.
        if (mType == 1004) {
            setResult(RESULT_OK);
        }
        super.finish();
    }

    @Override
    public int getLayoutResID() {
        return R.layout.activity_common_webview;
    }
}
