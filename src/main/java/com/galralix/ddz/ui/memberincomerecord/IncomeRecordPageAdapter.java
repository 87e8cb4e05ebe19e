/*
 * Binds one IncomeRecordBean.ListBean to a row of item_income_record_list: avatar, display name,
 * member id and amount. Every branch writes each view, using a default for empty values, because
 * rows are reused for other items.
 */
package com.galralix.ddz.ui.memberincomerecord;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.galralix.ddz.R;
import com.galralix.ddz.bean.IncomeRecordBean;

import app.common.CommonUtils;

import app.session.StringUtils;

import java.util.List;

/**
 * @packgename com.galralix.ddz.ui.memberincomerecord
 */
public class IncomeRecordPageAdapter extends BaseQuickAdapter<IncomeRecordBean.ListBean, BaseViewHolder> {

    public IncomeRecordPageAdapter(List<IncomeRecordBean.ListBean> datas) {
        super(R.layout.item_income_record_list, datas);
    }

    @Override
    public void convert(BaseViewHolder helper, IncomeRecordBean.ListBean item) {
        ImageView ivAvatar = helper.getView(R.id.ivAvatar);
        TextView tvName = helper.getView(R.id.tvName);
        TextView tvId = helper.getView(R.id.tvId);
        TextView tvAmount = helper.getView(R.id.tvAmount);

        // Adapter positions count header views, so subtracting the header count gives the data
        // index. The fragment adds one header, so adapter position 1 is data index 0 and gets the
        // top background.
        if (helper.getAdapterPosition() - getHeaderLayoutCount() == 0) {//0是头部上方栏
            helper.itemView.setBackgroundResource(R.drawable.shape_income_record_list_top_item_bg);
        } else {
            // This resets a reused row that last showed the first item and still has the top
            // background.
            helper.itemView.setBackgroundColor(ContextCompat.getColor(mContext, R.color.color_FFFFFF));
        }
        // With no avatar URL the default header shows, so a recycled row never keeps the previous
        // row's image.
        if (StringUtils.isNotEmpty(item.getHead_img_url())) {
            // The same default image serves as the placeholder while loading and as the fallback
            // on error.
            CommonUtils.loadImageWithPlaceholderAndError(mContext, item.getHead_img_url(), R.mipmap.ic_user_default_header_icon, R.mipmap.ic_user_default_header_icon, ivAvatar);
        } else {
            CommonUtils.loadImageWithPlaceholderAndError(mContext, null, R.mipmap.ic_user_default_header_icon, R.mipmap.ic_user_default_header_icon, ivAvatar);
        }
        // Name and id are cleared when empty, so a recycled row never keeps its old text.
        if (StringUtils.isNotEmpty(item.getShow_name())) {
            tvName.setText(item.getShow_name());
        } else {
            tvName.setText("");
        }
        if (StringUtils.isNotEmpty(item.getMember_id())) {
            // The id is shown through a format string rather than as raw text.
            tvId.setText(mContext.getString(R.string.string_member_add_id, item.getMember_id()));
        } else {
            tvId.setText("");
        }
        // An empty amount falls back to the default zero string.
        tvAmount.setText(StringUtils.isNotEmpty(item.getAmount()) ? item.getAmount() : mContext.getString(R.string.string_holder_default_money_integer_zero));


    }
}
