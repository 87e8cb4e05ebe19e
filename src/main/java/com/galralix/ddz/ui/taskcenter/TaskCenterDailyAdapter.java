/*
 * Renders the daily task rows. Each row shows the activity name, description, an amount line and
 * two action buttons, whose labels depend on the activity code. Clicks on both buttons are
 * registered with the adapter so the host can handle them by view id. The divider is hidden on the
 * last row; for example, with three items only positions 0 and 1 show it.
 */
package com.galralix.ddz.ui.taskcenter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.galralix.ddz.R;
import com.galralix.ddz.bean.TaskCenterBean;

import app.util.text.edit.EditTextUtils;
import app.session.StringUtils;

import java.util.List;

public class TaskCenterDailyAdapter extends BaseQuickAdapter<TaskCenterBean.ListBean.ActivitysBean, BaseViewHolder> {
    public TaskCenterDailyAdapter(@Nullable List<TaskCenterBean.ListBean.ActivitysBean> data) {
        // Every row inflates the same item layout; the data list may be null.
        super(R.layout.task_center_daily_item, data);
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, TaskCenterBean.ListBean.ActivitysBean item) {
        helper.setText(R.id.tvTitle, item.getActivity_name());
        helper.setText(R.id.tvDesc, item.getDescription());

        // Registering the ids lets the adapter's child-click listener receive taps on both
        // buttons, whatever the activity code.
        helper.addOnClickListener(R.id.tvLeft);
        helper.addOnClickListener(R.id.tvRight);
        // Only codes "1005" and "1006" are handled. For any other code, the amount and button
        // texts are not set, so they keep whatever text the view already holds.
        switch (item.getActivity_code()) {
            case "1005": {
                // With an amount of 0.3 this builds the text "好友阅读0.3元/次".
                helper.setText(R.id.tvAmount, EditTextUtils.createBuilder("好友阅读")
                        .append(item.getAmount())
                        .append("元/次")
                        .toString()
                );
                helper.setText(R.id.tvLeft, "去分享");
                helper.setText(R.id.tvRight, "查看收益");
                break;
            }
            case "1006": {
                // The amount is joined to the unit by string concatenation, so an amount of 2
                // shows as "2元/个".
                helper.setText(R.id.tvAmount, (item.getAmount()) + "元/个");
                helper.setText(R.id.tvLeft, "立即邀请");
                helper.setText(R.id.tvRight, "查看规则");
                break;
            }
        }

        // no divider below the last item
        StringUtils.setVisible(helper.getView(R.id.vDivider), helper.getAdapterPosition() < getItemCount() - 1);
    }
}
