/*
 * Renders the newbie task rows with a title, description, reward text and one action button. The
 * button's look comes from the item's done value. For -1 the button is made INVISIBLE, which keeps
 * its space in the row. For 0, 1 and 2 it is shown with its own label and background. Any other
 * value leaves the button's visibility, text and background as they were. The divider is hidden on
 * the last row, just as in the daily adapter.
 */
package com.galralix.ddz.ui.taskcenter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.galralix.ddz.R;
import com.galralix.ddz.bean.TaskCenterBean;

import app.session.StringUtils;

import java.util.List;

public class TaskCenterNewbieAdapter extends BaseQuickAdapter<TaskCenterBean.ListBean.ActivitysBean, BaseViewHolder> {
    public TaskCenterNewbieAdapter(@Nullable List<TaskCenterBean.ListBean.ActivitysBean> data) {
        super(R.layout.task_center_newbie_item, data);
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, TaskCenterBean.ListBean.ActivitysBean item) {
        helper.setText(R.id.tvTitle, item.getActivity_name());
        helper.setText(R.id.tvDesc, item.getDescription());
        // The amount is formatted into the package_amount string resource, so the reward wording
        // comes from resources.
        helper.setText(R.id.tvReward, mContext.getString(R.string.package_amount, item.getAmount()));

        // The click listener is registered for every row, even when the button is about to be
        // hidden.
        helper.addOnClickListener(R.id.tvAction);
        TextView tvAction = helper.getView(R.id.tvAction);
        int done = item.getDone();
        switch (done) {
            case -1: {
                tvAction.setVisibility(View.INVISIBLE);
                break;
            }
            case 0: {
                tvAction.setVisibility(View.VISIBLE);
                tvAction.setText("去完成");
                tvAction.setBackgroundResource(R.drawable.task_center_go);
                break;
            }
            case 1: {
                tvAction.setVisibility(View.VISIBLE);
                tvAction.setText("领取");
                tvAction.setBackgroundResource(R.drawable.task_center_receive);
                break;
            }
            case 2: {
                tvAction.setVisibility(View.VISIBLE);
                tvAction.setText("已完成");
                tvAction.setBackgroundResource(R.drawable.task_center_completed);
                break;
            }
        }

        // no divider below the last item
        StringUtils.setVisible(helper.getView(R.id.vDivider), helper.getAdapterPosition() < getItemCount() - 1);
    }
}
