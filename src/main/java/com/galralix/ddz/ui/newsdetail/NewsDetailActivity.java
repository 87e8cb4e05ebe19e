/*
 * Shows an article in a WebView and adds sharing, short-link copying and a red-packet reward
 * around it. loadUrl adds the user's token to page URLs, and each progress callback reads the
 * article id back from the current URL, so mArticleId follows navigation inside the page. Button
 * taps go to the presenter, whose results return through the onGet and onShow callbacks. A WeChat
 * share sets a flag that onResume consumes: on return the task detail is fetched and, if the share
 * data offered a red packet, a dialog is shown whose open button claims the reward and then
 * animates.
 */
package com.galralix.ddz.ui.newsdetail;

import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;

import com.galralix.ddz.R;
import com.galralix.ddz.base.BaseWebViewActivity;
import com.galralix.ddz.bean.ArticleShareBean;
import com.galralix.ddz.bean.TaskCenterTaskDetailBean;
import com.galralix.ddz.bean.WXAppIdBean;
import com.galralix.ddz.dialog.CommonDialogFragment2;
import com.galralix.ddz.dialog.RedPacketDialogFragment;
import com.galralix.ddz.dialog.ShareTypeDialogFragment;
import com.galralix.ddz.dialog.ThirdAppDialogFragment;

import app.common.CommonUtils;
import app.session.StringUtils;
import app.session.UserSession;

public class NewsDetailActivity extends BaseWebViewActivity<NewsDetailPresenter, NewsDetailModel> implements NewsDetailContract.IView, View.OnClickListener {
    @BindView(R.id.tv_money_required)
    public TextView mTvMoneyRequired;
    @BindView(R.id.webView)
    public WebView mWebView;
    @BindView(R.id.progress_bar)
    public ProgressBar mProgressBar;
    @BindView(R.id.iv_floating)
    public ImageView mIvFloating;
    @BindView(R.id.iv_close_floating)
    public ImageView mIvCloseFloating;
    @BindView(R.id.iv_get_short_chain)
    public ImageView mIvGetShortChain;
    @BindView(R.id.tv_share_friends)
    public TextView mTvShareFriends;
    @BindView(R.id.tv_share_moments)
    public TextView mTvShareMoments;
    /**
     * Starts as the id from the launching intent, then is replaced by the id parsed from the
     * loaded URL; the share and short-link requests use it.
     */
    public int mArticleId;
    /**
     * Set when a share dialog activates WeChat sharing; onResume reads it once and clears it.
     */
    public boolean mIsHaveShare2Wx;
    /**
     * Share data from the latest share dialog; its red-packet flag decides whether returning to
     * this screen leads to a red-packet dialog.
     */
    public ArticleShareBean mShareBean;
    /**
     * Kept so the reward callback can start the open animation on the same dialog that asked for
     * the reward.
     */
    public RedPacketDialogFragment mRedPacketDialogFragment;

    @Override
    public int getLayoutResID() {
        return R.layout.activity_web_view;
    }

    @Override
    public WebView getWebView() {
        return mWebView;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // Without extras nothing is loaded and mArticleId stays 0.
        if (getIntent().getExtras() != null) {
            mArticleId = getIntent().getExtras().getInt("article_id");
            String url = getIntent().getExtras().getString("url");
            if (url != null) {
                // mHost comes from the first URL only; isSameHost compares later links against it
                // to decide which of them get the token.
                mHost = Uri.parse(url).getHost();
            }
            loadUrl(mWebView, url);
        }

        // For article id 1017 no client is installed here, so links are not rerouted through
        // loadUrl.
        if (mArticleId != 1017) {
            mWebView.setWebViewClient(new WebViewClient() {
                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String url) {
                    // Links on the first page's host go through loadUrl and gain the token; other
                    // links load without it. Returning true tells the WebView the load has been
                    // handled here.
                    if (isSameHost(url)) {
                        loadUrl(mWebView, url);
                    } else {
                        mWebView.loadUrl(StringUtils.normalize(url));
                    }
                    return true;
                }
            });
        }
    }

    @Override
    public void initView() {
        super.initView();

        mTvMoneyRequired.setOnClickListener(this);
        mIvFloating.setOnClickListener(this);
        mIvCloseFloating.setOnClickListener(this);
        mIvGetShortChain.setOnClickListener(this);
        mTvShareFriends.setOnClickListener(this);
        mTvShareMoments.setOnClickListener(this);

        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // Re-read on every progress step so that mArticleId matches whatever page the user
                // has navigated to.
                updateArticelId();

                // The bar hides only at 100; any lower value shows it with that progress.
                if (newProgress == 100) {
                    mProgressBar.setVisibility(View.GONE);
                } else {
                    mProgressBar.setVisibility(View.VISIBLE);
                    mProgressBar.setProgress(newProgress);
                }

                super.onProgressChanged(view, newProgress);
            }
        });
    }

    /**
     * URL 中没有 token 参数时，拼接当前 token 后再加载
     *
     * @param webView WebView
     * @param url     要加载的 URL 地址
     */
    private void loadUrl(WebView webView, String url) {
        String urlTemp = StringUtils.normalize(url);
        String tokenParam;
        // Both token forms are checked, so a URL that already carries the token is loaded
        // unchanged.
        if (!urlTemp.contains("?token=") && !urlTemp.contains("&token=")) {
            // The separator depends on whether a query exists: a.html becomes a.html?token=T,
            // while a.html?id=5 becomes a.html?id=5&token=T.
            tokenParam = urlTemp.contains("?") ? "&token=" + UserSession.getBearerToken() : "?token=" + UserSession.getBearerToken();
        } else {
            tokenParam = "";
        }
        webView.loadUrl(urlTemp.concat(tokenParam));
    }

    @Override
    public boolean isStatusBarLightMode() {
        return CommonUtils.isMarshmallowOrLater();
    }

    // 微信朋友分享
    private void wxFriendsShare() {
        // The listener keeps the share data for the later red-packet check, and activation arms
        // the onResume step.
        ShareTypeDialogFragment.show(getSupportFragmentManager(), mArticleId, 2, new ShareTypeDialogFragment.OnShareListener() {
            @Override
            public void onGetShareData(ArticleShareBean bean) {
                mShareBean = bean;
            }

            @Override
            public void onActivateWxShare() {
                mIsHaveShare2Wx = true;
            }

            @Override
            public void onShowThirdAppNotInstalled(WXAppIdBean bean) {
                ThirdAppDialogFragment.show(getSupportFragmentManager(), bean.getTitle(), bean.getSubtitle(), bean.getPrecautions_title(), bean.getPrecautions_content(), bean.getCircle());
            }
        });
    }

    // 微信朋友圈分享
    private void wxMomentsShare() {
        // Same listener as wxFriendsShare; only the share type passed to the dialog differs, 3
        // instead of 2.
        ShareTypeDialogFragment.show(getSupportFragmentManager(), mArticleId, 3, new ShareTypeDialogFragment.OnShareListener() {
            @Override
            public void onGetShareData(ArticleShareBean bean) {
                mShareBean = bean;
            }

            @Override
            public void onActivateWxShare() {
                mIsHaveShare2Wx = true;
            }

            @Override
            public void onShowThirdAppNotInstalled(WXAppIdBean bean) {
                ThirdAppDialogFragment.show(getSupportFragmentManager(), bean.getTitle(), bean.getSubtitle(), bean.getPrecautions_title(), bean.getPrecautions_content(), bean.getCircle());
            }
        });
    }

    // 更新文章 id
    private void updateArticelId() {
        String url = mWebView.getUrl();
        if (StringUtils.isNotEmpty(url)) {
            try {
                // For a URL ending in ?article_id=42&token=T, start points just past article_id=
                // and end at &token=, giving 42. When &token= is absent, end is -1 and substring
                // throws; that and any parse failure are caught and logged, leaving mArticleId as
                // it was.
                int start = "article_id=".length() + url.indexOf("article_id=");
                int end = url.indexOf("&token=");
                mArticleId = Integer.parseInt(url.substring(start, end));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_floating:
                showThirdAppDialog();
                break;
            case R.id.iv_close_floating:
                // Closing hides both the floating image and its own close button.
                mIvFloating.setVisibility(View.GONE);
                mIvCloseFloating.setVisibility(View.GONE);
                break;
            case R.id.iv_get_short_chain:
                getShortChain();
                break;
            case R.id.tv_share_friends:
                wxFriendsShare();
                break;
            case R.id.tv_share_moments:
                wxMomentsShare();
                break;
            case R.id.tv_money_required:
                CommonUtils.openWebPage(mContext, "http://help.example/faq");
                break;
            default:
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // Runs once per activated share: the flag is cleared right after, so later resumes do not
        // repeat the task request.
        if (mIsHaveShare2Wx) {
            getTaskDetail();
            mIsHaveShare2Wx = false;
        }
    }

    @Override
    public void onGetShortChain(boolean isSuccess, ArticleShareBean bean) {
        // Success here implies a non-null bean, because the presenter reports success only when
        // the response has data.
        hideLoadingDialog();
        if (isSuccess) {
            // 复制状态
            String url = bean.getShareUrl();
            // The dialog appears only if the copy succeeded; its confirm action opens WeChat.
            if (CommonUtils.copyToClipboard(mContext, url)) {
                // 弹出对话框
                CommonDialogFragment2.show(getSupportFragmentManager(),
                        "链接复制成功，发送给好友", null, "取消", "去微信",
                        () -> CommonUtils.openWeChat(mContext));
            }
        }
    }

    private void showThirdAppDialog() {
        if (mPresenter == null) {
            return;
        }
        // The loading dialog is hidden again in onShowThirdAppDialog, whether the request succeeds
        // or fails.
        showLoadingDialog();
        mPresenter.showThirdAppDialog();
    }

    @Override
    public void onShowThirdAppDialog(boolean isSuccess, WXAppIdBean bean) {
        hideLoadingDialog();
        if (isSuccess) {
            ThirdAppDialogFragment.show(getSupportFragmentManager(), bean.getTitle(), bean.getSubtitle(), bean.getPrecautions_title(), bean.getPrecautions_content(), bean.getCircle());
        }
    }

    private void getShortChain() {
        if (mPresenter == null) {
            return;
        }
        showLoadingDialog();
        // Requests the share link for the current article with share type 1; the result arrives in
        // onGetShortChain.
        mPresenter.getShortChain(mArticleId, 1);
    }

    private void getTaskDetail() {
        // No share data, or share data without the red-packet flag, means there is nothing to
        // show.
        if (mShareBean == null || mShareBean.getIsShowRedPacket() == 0) {
            return;
        }

        // The flag is cleared before the request, so the same share data never leads to a second
        // red-packet dialog, even if the request fails or no presenter is attached.
        mShareBean.setIsShowRedPacket(0);
        if (mPresenter == null) {
            return;
        }
        // Fetches the task with code 1008; its amount and id feed the red-packet dialog.
        mPresenter.getTaskDetail("1008");
    }

    @Override
    public void onGetTaskDetail(boolean isSuccess, TaskCenterTaskDetailBean bean) {
        // The reply can arrive after the activity has begun finishing, and then no dialog may be
        // shown.
        if (isFinishing()) {
            return;
        }
        if (isSuccess) {
            showRedPacketDialog(bean);
        }
    }

    private void showRedPacketDialog(TaskCenterTaskDetailBean bean) {
        mRedPacketDialogFragment = RedPacketDialogFragment.show(getSupportFragmentManager(), bean.getAmount(), new RedPacketDialogFragment.OnRedPacketClickListener() {
            @Override
            public void onOpenRedPacketClick() {
                // Claims the reward for this task's id; on success onGetNewbieTaskReward animates
                // this same dialog.
                getNewbieTaskReward(bean.getId());
            }

            @Override
            public void onOthersClick() {
                CommonUtils.openTaskCenter(mContext);
            }
        });
    }

    private void getNewbieTaskReward(int id) {
        if (mPresenter == null) {
            return;
        }
        showLoadingDialog();
        mPresenter.getNewbieTaskReward(id);
    }

    @Override
    public void onGetNewbieTaskReward(boolean isSuccess, String msg) {
        hideLoadingDialog();
        // Animates only after a successful claim, on a live activity that still holds the dialog;
        // the message is not used.
        if (isSuccess && !isFinishing() && mRedPacketDialogFragment != null) {
            mRedPacketDialogFragment.startAnimation();
        }
    }
}
