/*
 * Shows an alert dialog that lists up to three recommended articles, each with a title, a price
 * and a share button, plus a "view more" action and a close icon. actionShow puts the article list
 * into the fragment arguments, stores the caller's listener in a field and shows the fragment.
 * onCreateDialog reads the list back and tags each filled share button with its article id.
 * onClick dismisses the dialog first, then reports the tagged id or the view-more choice to the
 * listener.
 */
package com.galralix.ddz.ui.signin;

import android.app.Dialog;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentManager;

import com.galralix.ddz.R;
import com.galralix.ddz.base.BaseDialogFragment;
import com.galralix.ddz.bean.SignInIsShowRecommedArticleDialogBean;

import app.common.CommonUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 信息文章推荐弹窗
 */
public class RecommendArticleDialogFragment extends BaseDialogFragment implements View.OnClickListener {

    /**
     * Callbacks to the host screen; both are invoked only after dismiss() has been requested.
     */
    public interface OnClickListener {

        void onShareClick(int id);

        void onViewMoreClick();
    }

    /**
     * Held only in this field and not in the arguments, so a fragment recreated by the system has
     * no listener and onClick skips both callbacks.
     */
    public OnClickListener mOnClickListener;

    public static void actionShow(FragmentManager fm,
                                  List<SignInIsShowRecommedArticleDialogBean.ListBean> list,
                                  OnClickListener onClickListener) {
        final RecommendArticleDialogFragment fragment = new RecommendArticleDialogFragment();
        final Bundle bundle = new Bundle();
        // The cast requires the caller to pass an actual ArrayList; any other List implementation
        // throws ClassCastException here.
        bundle.putParcelableArrayList("recommend_article", (ArrayList<? extends Parcelable>) list);
        fragment.setArguments(bundle);
        fragment.setOnClickListener(onClickListener);
        fragment.show(fm, null);
    }

    public void setOnClickListener(OnClickListener onClickListener) {
        mOnClickListener = onClickListener;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        View view = View.inflate(mActivity, R.layout.dialog_fragment_recommend_article, null);

        TextView tvTitle1 = view.findViewById(R.id.tv_title_1);
        TextView tvPrice1 = view.findViewById(R.id.tv_price_1);
        TextView tvShare1 = view.findViewById(R.id.tv_share_1);

        TextView tvTitle2 = view.findViewById(R.id.tv_title_2);
        TextView tvPrice2 = view.findViewById(R.id.tv_price_2);
        TextView tvShare2 = view.findViewById(R.id.tv_share_2);

        TextView tvTitle3 = view.findViewById(R.id.tv_title_3);
        TextView tvPrice3 = view.findViewById(R.id.tv_price_3);
        TextView tvShare3 = view.findViewById(R.id.tv_share_3);

        TextView tvViewMore = view.findViewById(R.id.tv_view_more);
        ImageView ivClose = view.findViewById(R.id.iv_close);

        tvShare1.setOnClickListener(this);
        tvShare2.setOnClickListener(this);
        tvShare3.setOnClickListener(this);
        tvViewMore.setOnClickListener(this);
        ivClose.setOnClickListener(this);

        if (getArguments() != null) {
            //noinspection unchecked
            final List<SignInIsShowRecommedArticleDialogBean.ListBean> list = getArguments().getParcelableArrayList("recommend_article");
            // Only the first three entries are used, and later ones are ignored. Slots beyond the
            // list size keep the layout's text, and their share buttons get no tag: with a
            // two-item list, slots 1 and 2 are filled and tapping share 3 just closes the dialog.
            if (CommonUtils.isListNotEmpty(list)) {
                if (list.size() >= 1) {
                    tvTitle1.setText(list.get(0).getTitle());
                    tvPrice1.setText(list.get(0).getPrice());
                    tvShare1.setTag(list.get(0).getId());
                }

                if (list.size() >= 2) {
                    tvTitle2.setText(list.get(1).getTitle());
                    tvPrice2.setText(list.get(1).getPrice());
                    tvShare2.setTag(list.get(1).getId());
                }

                if (list.size() >= 3) {
                    tvTitle3.setText(list.get(2).getTitle());
                    tvPrice3.setText(list.get(2).getPrice());
                    tvShare3.setTag(list.get(2).getId());
                }
            }
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(mActivity, R.style.AppTheme_Dialog_Alert);
        builder.setView(view);
        Dialog dialog = builder.create();
        dialog.setCancelable(false);
        // Touches outside the dialog are set not to cancel it; the close icon handled in onClick
        // dismisses it explicitly.
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_share_1:
            case R.id.tv_share_2:
            case R.id.tv_share_3:
                dismiss();
                // findViewById on v with v's own id returns v itself, so the tag read below is the
                // one set on the tapped share button in onCreateDialog.
                View view = v.findViewById(v.getId());
                if (view != null) {
                    Object tag = view.getTag();
                    // A button whose slot had no article carries no tag, so tapping it only
                    // dismisses; the listener is reached only for an Integer tag and a non-null
                    // listener.
                    if (tag instanceof Integer) {
                        int id = (int) tag;
                        if (mOnClickListener != null) {
                            mOnClickListener.onShareClick(id);
                        }
                    }
                }
                break;

            case R.id.tv_view_more:
                dismiss();
                if (mOnClickListener != null) {
                    mOnClickListener.onViewMoreClick();
                }
                break;

            case R.id.iv_close:
                dismiss();
                break;
        }
    }

}
