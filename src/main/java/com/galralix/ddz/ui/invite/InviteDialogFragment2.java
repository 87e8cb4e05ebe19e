/*
 * Runs the invite dialog's two-step flow without a presenter. A tap first fetches the invite link
 * for the chosen type. The dialog then either copies the link, or fetches the WeChat app id and
 * passes both to the share helper or to the third-app dialog. The fragment owns its own model and
 * RxManager, adds every request to that manager, and disposes it in onDismiss.
 */
package com.galralix.ddz.ui.invite;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentManager;

import com.galralix.ddz.R;
import com.galralix.ddz.base.BaseDialogFragment;
import com.galralix.ddz.bean.InviteBean;
import com.galralix.ddz.bean.WXAppIdBean;
import com.galralix.ddz.dialog.ThirdAppDialogFragment;
import com.galralix.ddz.net.BaseResponse;
import com.galralix.ddz.net.RetrofitManager;
import com.galralix.ddz.net.observer.BaseObserver;
import com.galralix.ddz.net.rx.RxManager;

import app.common.CommonUtils;
import app.session.StringUtils;
import app.share.wechat.WeChatShareHelper;

/**
 * 我要邀请 dialog: shares the invite link to a WeChat chat or the timeline, or copies the permanent
 * link. It closes once the share is sent or the link copied.
 */
public class InviteDialogFragment2 extends BaseDialogFragment {

    /**
     * Holds the requests started by taps. It is disposed when the dialog is dismissed.
     */
    public RxManager rxManager = new RxManager();
    /**
     * The dialog calls this model directly; there is no presenter between them.
     */
    public InviteModel model = new InviteModel();

    public static void actionShow(FragmentManager fragmentManager) {
        // A null tag is passed, so each call shows a fresh instance that cannot be looked up by
        // tag later.
        new InviteDialogFragment2().show(fragmentManager, null);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Inflated with a null parent because the AlertDialog supplies the container through
        // setView.
        View contentView = View.inflate(mActivity, R.layout.dialog_invite2, null);
        // The fragment is the click listener for all four rows, and onClick tells them apart by
        // view id.
        contentView.findViewById(R.id.tv_invite_friend).setOnClickListener(this);
        contentView.findViewById(R.id.tv_invite_moments).setOnClickListener(this);
        contentView.findViewById(R.id.tv_copy_link).setOnClickListener(this);
        contentView.findViewById(R.id.tv_cancel).setOnClickListener(this);
        AlertDialog.Builder builder = new AlertDialog.Builder(mActivity, R.style.common_dialog);
        builder.setView(contentView);
        return builder.create();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_invite_friend:
                // The codes 1, 3 and 4 are the inviteType values sent to the server, as listed on
                // invite.
                invite(1);
                break;
            case R.id.tv_invite_moments:
                invite(3);
                break;
            case R.id.tv_copy_link:
                invite(4);
                break;
            case R.id.tv_cancel:
                dismiss();
                break;
        }
    }

    /**
     * @param type 1-微信好友 3-微信朋友圈 4-复制永久链接
     */
    private void invite(final int type) {
        // Only onSuccess is overridden here. A reply whose data is null makes the tap do nothing
        // and leaves the dialog open for another try.
        rxManager.add(RetrofitManager.getInstance().request(model.getInviteUrl(type), new BaseObserver<BaseResponse<InviteBean>>() {
            @Override
            public void onSuccess(BaseResponse<InviteBean> response) {
                InviteBean bean = response.getData();
                if (bean == null) {
                    return;
                }
                // Copying closes the dialog whether or not the clipboard write succeeded; only the
                // toast depends on it.
                if (type == 4) {
                    if (CommonUtils.copyToClipboard(mActivity, bean.getInviteContentLink())) {
                        StringUtils.showToast(mActivity, R.string.copy_link_success);
                    }
                    dismiss();
                } else {
                    // Maps invite type to share scene. Type 3 (moments) becomes scene 1, the
                    // timeline, and type 1 (friend) becomes scene 0, a chat.
                    share(type == 3 ? 1 : 0, bean);
                }
            }
        }));
    }

    /**
     * @param scene 0-会话 1-朋友圈
     */
    private void share(final int scene, final InviteBean bean) {
        // The app id is fetched on every share, after the invite link has arrived, so a share
        // takes two requests in sequence.
        rxManager.add(RetrofitManager.getInstance().request(model.getWxAppId(), new BaseObserver<BaseResponse<WXAppIdBean>>() {
            @Override
            public void onSuccess(BaseResponse<WXAppIdBean> response) {
                WXAppIdBean data = response.getData();
                // With no app id data nothing is shared and the dialog stays open.
                if (data == null) {
                    return;
                }
                // With no timeline app installed, the dialog offering one replaces the share.
                if (scene == 1 && StringUtils.shouldShowThirdAppDialog(mActivity, data)) {
                    ThirdAppDialogFragment.show(getParentFragmentManager(), data.getTitle(), data.getSubtitle(),
                            data.getPrecautions_title(), data.getPrecautions_content(), data.getCircle());
                } else {
                    new WeChatShareHelper(data, scene).shareWebpage(bean.getUrl(), bean.getInvite_title(),
                            bean.getInvite_desc(), bean.getInvite_icon(), scene);
                }
                // Reached on both branches, so the invite dialog closes even when the third-app
                // dialog is shown instead of a share.
                dismiss();
            }
        }));
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        // Runs on every close: cancel, copy or share. The manager is disposed along with the
        // dialog.
        rxManager.dispose();
    }
}
