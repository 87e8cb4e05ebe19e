/*
 * Shows the invite images and runs the share flow in two network steps. A button click stores the
 * chosen type in mInviteType and asks the presenter for the invite URL. On success, types 1 and 3
 * keep the InviteBean and fetch the WeChat app ids before sharing a web page, while type 4 copies
 * the content link. The loading dialog stays up across both requests and is hidden when the chain
 * ends, whether it succeeds or fails.
 */
package com.galralix.ddz.ui.invite;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.galralix.ddz.R;
import com.galralix.ddz.base.BaseMvpActivity;
import com.galralix.ddz.bean.InviteBean;
import com.galralix.ddz.bean.InviteImagesBean;
import com.galralix.ddz.bean.WXAppIdBean;
import com.galralix.ddz.dialog.ThirdAppDialogFragment;

import app.common.CommonUtils;
import app.session.StringUtils;
import app.share.wechat.WeChatShareHelper;

import java.util.List;

/**
 * 邀请好友: the invite images, and buttons that share the invite link to a WeChat chat or the
 * timeline, or copy the permanent link.
 */
public class InviteActivity extends BaseMvpActivity<InvitePresenter, InviteModel>
        implements InviteContract.IView, View.OnClickListener {

    @BindView(R.id.ll_images)
    public LinearLayout mLlImages;
    @BindView(R.id.tv_invite_friend)
    public TextView mTvInviteFriend;
    @BindView(R.id.tv_invite_moments)
    public TextView mTvInviteMoments;
    @BindView(R.id.tv_copy_link)
    public TextView mTvCopyLink;

    /**
     * Kept between the two callbacks, because onGetWxAppId needs the URL, title, description and
     * icon from the first answer.
     */
    public InviteBean mInviteBean;
    /**
     * Set before each request and read by both callbacks to choose between a chat share, a
     * timeline share and copying.
     */
    public int mInviteType; //1-微信好友 3-微信朋友圈 4-复制永久链接

    @Override
    public int getLayoutResID() {
        return R.layout.activity_invite;
    }

    @Override
    public boolean isStatusBarLightMode() {
        return CommonUtils.isMarshmallowOrLater();
    }

    @Override
    public void initView() {
        super.initView();
        // One listener serves all three buttons; onClick maps each view id to an invite type.
        mTvInviteFriend.setOnClickListener(this);
        mTvInviteMoments.setOnClickListener(this);
        mTvCopyLink.setOnClickListener(this);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        setActionBarTitle(R.id.tv_action_bar_title, "邀请好友");
        // Guarded because mPresenter can be null; in that case no images load.
        if (mPresenter != null) {
            mPresenter.getImages();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_invite_friend:
                invite(1);
                break;
            case R.id.tv_invite_moments:
                invite(3);
                break;
            case R.id.tv_copy_link:
                invite(4);
                break;
        }
    }

    private void invite(int type) {
        // Returns before showing the loading dialog, so a missing presenter leaves no dialog on
        // screen.
        if (mPresenter == null) {
            return;
        }
        // Stored before the request so the callbacks know which action started it.
        mInviteType = type;
        showLoadingDialog();
        mPresenter.getInviteUrl(type);
    }

    @Override
    public void onGetInviteUrl(boolean isSuccess, InviteBean inviteBean) {
        // Types 1 and 3 continue to the app-id request with the dialog still showing; type 4, or
        // any failure, falls through to hide it.
        if (isSuccess && mInviteType != 4) {
            // Sharing needs the WeChat app ids first.
            mInviteBean = inviteBean;
            mPresenter.getWxAppId();
            return;
        }
        hideLoadingDialog();
        // Reached on success only with type 4; the toast shows only if the copy reports success,
        // and a failure just hides the dialog.
        if (isSuccess && CommonUtils.copyToClipboard(mContext, inviteBean.getInviteContentLink())) {
            showToast(R.string.copy_link_success);
        }
    }

    @Override
    public void onGetWxAppId(boolean isSuccess, WXAppIdBean wxAppIdBean) {
        // Hidden first, so every outcome below, failure included, ends the loading state.
        hideLoadingDialog();
        if (!isSuccess) {
            return;
        }
        // With no timeline app installed, the dialog offering one replaces the share.
        if (mInviteType == 3 && StringUtils.shouldShowThirdAppDialog(mContext, wxAppIdBean)) {
            // Passes the dialog texts and the circle list of apps; nothing is shared on this path.
            ThirdAppDialogFragment.show(getSupportFragmentManager(), wxAppIdBean.getTitle(), wxAppIdBean.getSubtitle(),
                    wxAppIdBean.getPrecautions_title(), wxAppIdBean.getPrecautions_content(), wxAppIdBean.getCircle());
            return;
        }
        // Scene 1 for the timeline (type 3), 0 for a chat (type 1); for example, type 1 gives
        // scene 0.
        int scene = mInviteType == 3 ? 1 : 0;
        // The helper is built for each share from these app ids and the scene, and the scene is
        // passed again to shareWebpage.
        new WeChatShareHelper(wxAppIdBean, scene).shareWebpage(mInviteBean.getUrl(), mInviteBean.getInvite_title(),
                mInviteBean.getInvite_desc(), mInviteBean.getInvite_icon(), scene);
    }

    @Override
    public void onGetImages(List<InviteImagesBean> list) {
        // Cleared first so a repeat call replaces the images instead of adding to them; a null
        // list leaves the strip empty.
        mLlImages.removeAllViews();
        if (list == null) {
            return;
        }
        for (InviteImagesBean bean : list) {
            // One ImageView is created and added for each entry, in list order.
            ImageView imageView = new ImageView(this);
            // Keeps the image's aspect ratio, so the width follows from the full parent height set
            // on the next line.
            imageView.setAdjustViewBounds(true);
            mLlImages.addView(imageView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
            CommonUtils.loadImageWithPlaceholder(mContext, bean.getPath(), R.drawable.ic_placeholder, imageView);
        }
    }
}
