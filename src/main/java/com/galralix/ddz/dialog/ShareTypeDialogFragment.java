/*
 * Bottom sheet offering three share targets for an article. show stores the article id and share
 * type as arguments and sets the OnShareListener on the instance; onViewCreated reads both back
 * and wires the options. Tapping an option calls requestShare with a fixed type code. requestShare
 * shows the host's loading dialog, asks ApiService.articleShare for share data and, when data
 * arrives, hands it to the listener and chains a wxAppId request handled by WxShareObserver. Both
 * requests are added to rxManager, which onDismiss disposes.
 */
package com.galralix.ddz.dialog;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.galralix.ddz.R;
import com.galralix.ddz.base.BaseActivity;
import com.galralix.ddz.bean.ArticleShareBean;
import com.galralix.ddz.bean.NetErrorBean;
import com.galralix.ddz.bean.WXAppIdBean;
import com.galralix.ddz.net.BaseResponse;
import com.galralix.ddz.net.RetrofitManager;
import com.galralix.ddz.net.api.ApiService;
import com.galralix.ddz.net.observer.BaseObserver;
import com.galralix.ddz.net.rx.RxManager;

import app.dialog.WxShareObserver;
import app.session.StringUtils;

public class ShareTypeDialogFragment extends BottomSheetDialogFragment implements View.OnClickListener {

    private static final String PARAM_ID = "PARAM_ID";
    private static final String PARAM_SHARE_TYPE = "PARAM_SHARE_TYPE";

    /**
     * Holds the subscriptions of both share requests and is disposed once the sheet is dismissed.
     */
    public RxManager rxManager = new RxManager();
    /**
     * Read from the arguments in onViewCreated and sent with every share request, together with
     * shareType.
     */
    public int articleId;
    public int shareType;
    public OnShareListener listener;

    public static void show(FragmentManager fragmentManager, int id, int shareType, OnShareListener listener) {
        ShareTypeDialogFragment dialogFragment = new ShareTypeDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(PARAM_ID, id);
        bundle.putInt(PARAM_SHARE_TYPE, shareType);
        dialogFragment.setArguments(bundle);
        dialogFragment.setOnDialogClickListener(listener);
        dialogFragment.show(fragmentManager, null);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dialog_share_type, container);
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        // super runs first; then the requests added in requestShare are disposed through
        // rxManager.
        rxManager.dispose();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        view.findViewById(R.id.layout_share_article).setOnClickListener(this);
        view.findViewById(R.id.layout_share_circle).setOnClickListener(this);
        view.findViewById(R.id.layout_share_small_program).setOnClickListener(this);
        view.findViewById(R.id.tv_cancel).setOnClickListener(this);
        // These reads need the arguments that show sets.
        articleId = getArguments().getInt(PARAM_ID);
        shareType = getArguments().getInt(PARAM_SHARE_TYPE);
        // A sheet the system recreated has lost its listener, so it closes instead of sharing.
        if (listener == null) {
            dismiss();
        }
    }

    @Override
    public int getTheme() {
        // The sheet's theme comes from this override, not from the caller.
        return R.style.BottomSheetDialog;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Each option sends a fixed type code with the request: article 2, circle 3, small
            // program 1.
            case R.id.layout_share_article:
                requestShare(2);
                break;
            case R.id.layout_share_circle:
                requestShare(3);
                break;
            case R.id.layout_share_small_program:
                requestShare(1);
                break;
            case R.id.tv_cancel:
                dismiss();
                break;
        }
    }

    public final void requestShare(final int type) {
        // The loading dialog is shown only when the host is a BaseActivity; any other host gets no
        // indicator.
        if (getActivity() instanceof BaseActivity) {
            ((BaseActivity)getActivity()).showLoadingDialog();
        }
        // articleId and shareType come from the arguments, type from the tapped option; the
        // subscription is added to rxManager.
        rxManager.add(RetrofitManager.getInstance()
                .request(RetrofitManager.getInstance().createService(ApiService.class).articleShare(articleId, shareType, type),
                new BaseObserver<BaseResponse<ArticleShareBean>>() {
            @Override
            public void onError(NetErrorBean error) {
                // super.onError runs first, then the loading dialog is hidden and the error
                // message is shown as a toast.
                super.onError(error);
                hideLoading(ShareTypeDialogFragment.this);
                StringUtils.showToast(getContext(), error.getMessage());
            }

            @Override
            public void onSuccess(BaseResponse<ArticleShareBean> response) {
                ArticleShareBean bean = response.getData();
                if (bean != null) {
                    // The listener gets the share data before the app id request starts;
                    // WxShareObserver receives this fragment, the tapped type and the same bean.
                    listener.onGetShareData(bean);
                    // The loading dialog is not hidden on this path here; the chained request is
                    // also held by rxManager.
                    rxManager.add(RetrofitManager.getInstance()
                            .request(RetrofitManager.getInstance().createService(ApiService.class).wxAppId("android"),
                            new WxShareObserver(ShareTypeDialogFragment.this, type, bean)));
                } else {
                    // Null data ends the request quietly: the loading dialog closes with no toast
                    // and no callback.
                    hideLoading(ShareTypeDialogFragment.this);
                }
            }
        }));
    }

    /**
     * Static, with the fragment passed in, so any code holding the fragment can hide the loading
     * dialog; when the host is not a BaseActivity it does nothing.
     */
    public static void hideLoading(ShareTypeDialogFragment fragment) {
        if (fragment.getActivity() instanceof BaseActivity) {
            ((BaseActivity)fragment.getActivity()).hideLoadingDialog();
        }
    }

    public void setOnDialogClickListener(OnShareListener listener) {
        this.listener = listener;
    }

    public interface OnShareListener {
        void onGetShareData(ArticleShareBean shareBean);
        void onShowThirdAppNotInstalled(WXAppIdBean bean);
        void onActivateWxShare();
    }
}
