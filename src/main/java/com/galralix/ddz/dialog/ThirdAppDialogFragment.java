/*
 * Shows a dialog listing third-party apps under a title, a subtitle, a precautions heading and its
 * body. show puts the four strings and the app list into the arguments; onCreateDialog reads them
 * back, fills the texts and builds a ThirdAppAdapter over the list in a grid. Tapping an app opens
 * its download link with an ACTION_VIEW intent when some app can handle it, then closes the
 * dialog. The close icon and touches outside also close it, and it reports nothing back to the
 * caller.
 */
package com.galralix.ddz.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.galralix.ddz.R;
import com.galralix.ddz.adapter.ThirdAppAdapter;
import com.galralix.ddz.base.BaseDialogFragment;
import com.galralix.ddz.bean.WXAppIdBean;
import com.galralix.ddz.widget.recyclerview.layoutmanager.WrapGridLayoutManager;

import java.util.ArrayList;
import java.util.List;

import app.common.CommonUtils;

public class ThirdAppDialogFragment extends BaseDialogFragment implements View.OnClickListener {

    private static final String PARAM_APP_TITLE = "title";
    private static final String PARAM_APP_SUBTITLE = "subtitle";
    private static final String PARAM_APP_ATTENTION = "precautions_title";
    private static final String PARAM_APP_CONTENT = "precautions_content";
    private static final String PARAM_THIRD_APPS = "third_app";

    public static void show(FragmentManager fragmentManager, String title, String subTitle, String attention, String content, List<WXAppIdBean.CircleBean> thirdApps) {
        ThirdAppDialogFragment dialogFragment = new ThirdAppDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putString(PARAM_APP_TITLE, title);
        bundle.putString(PARAM_APP_SUBTITLE, subTitle);
        bundle.putString(PARAM_APP_ATTENTION, attention);
        bundle.putString(PARAM_APP_CONTENT, content);
        // The raw cast requires the list passed in to be an ArrayList or null, since any other
        // List type throws ClassCastException here; its elements go into the bundle as
        // Parcelables.
        bundle.putParcelableArrayList(PARAM_THIRD_APPS, (ArrayList) thirdApps);
        dialogFragment.setArguments(bundle);
        // No listener is set, so nothing is reported back to the caller.
        dialogFragment.show(fragmentManager, null);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_third_app_close:
                dismiss();
                break;
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        View contentView = View.inflate(mActivity, R.layout.dialog_third_app, null);
        TextView tvTitle = contentView.findViewById(R.id.tv_title);
        TextView tvSubtitle = contentView.findViewById(R.id.tv_subtitle);
        TextView tvAttention = contentView.findViewById(R.id.tv_attention);
        TextView tvContent = contentView.findViewById(R.id.tv_content);
        RecyclerView rvApps = contentView.findViewById(R.id.rv_app);
        ImageView ivClose = contentView.findViewById(R.id.iv_third_app_close);
        ivClose.setOnClickListener(this);
        // Without arguments the texts keep their layout values and the list gets no adapter.
        if (getArguments() != null) {
            tvTitle.setText(getArguments().getString(PARAM_APP_TITLE));
            tvSubtitle.setText(getArguments().getString(PARAM_APP_SUBTITLE));
            tvAttention.setText(getArguments().getString(PARAM_APP_ATTENTION));
            tvContent.setText(getArguments().getString(PARAM_APP_CONTENT));
            // Final so the item click listener below can use the same list the adapter was built
            // from.
            final ArrayList<WXAppIdBean.CircleBean> thirdApps = getArguments().getParcelableArrayList(PARAM_THIRD_APPS);

            rvApps.setLayoutManager(new WrapGridLayoutManager(mActivity, 4));
            ThirdAppAdapter appAdapter = new ThirdAppAdapter(thirdApps);
            appAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // Checks the position against the captured list: with three apps, position 3
                    // fails size > position, the tap is ignored and the dialog stays open.
                    if (CommonUtils.isListNotEmpty(thirdApps) && thirdApps.size() > position) {
                        Context context = mActivity;
                        String downUrl = thirdApps.get(position).getDown_url();
                        // Open the download link in an external app, if one can handle it
                        Intent intent = new Intent(Intent.ACTION_VIEW);
                        intent.setData(Uri.parse(downUrl));
                        // If no app resolves the intent, nothing is launched, but the dialog still
                        // closes below.
                        if (intent.resolveActivity(context.getPackageManager()) != null) {
                            // FLAG_ACTIVITY_NEW_TASK makes the viewer start as a new task.
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            context.startActivity(intent);
                        }
                        dismiss();
                    }
                }
            });
            rvApps.setAdapter(appAdapter);
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(mActivity, R.style.common_dialog);
        builder.setView(contentView);
        AlertDialog dialog = builder.create();
        // Unlike the other dialogs here, this one closes on a touch outside.
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        return dialog;
    }
}
