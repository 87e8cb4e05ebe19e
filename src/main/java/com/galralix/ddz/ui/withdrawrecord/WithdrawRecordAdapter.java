/*
 * Binds each withdrawal record to an item_withdraw_record row. It shows a channel icon and label
 * picked by the record's mode string, plus the date and the amount. The status text starts as the
 * bill title; a known state code replaces it with a fixed label and colour.
 */
package com.galralix.ddz.ui.withdrawrecord;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.galralix.ddz.R;
import com.galralix.ddz.bean.WithdrawalRecordBean;

import java.util.List;

/**
 * 提现记录适配器
 */
public class WithdrawRecordAdapter extends BaseQuickAdapter<WithdrawalRecordBean.ListBean.DataBean, BaseViewHolder> {

    public WithdrawRecordAdapter(@Nullable List<WithdrawalRecordBean.ListBean.DataBean> data) {
        super(R.layout.item_withdraw_record, data);
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, WithdrawalRecordBean.ListBean.DataBean item) {
        ImageView iv_pay_way = helper.getView(R.id.iv_icon);
        TextView tv_pay_way = helper.getView(R.id.tv_title);
        TextView tv_time = helper.getView(R.id.tv_date);
        TextView tv_money = helper.getView(R.id.tv_amount);
        TextView tv_status = helper.getView(R.id.tv_status);
        //根据名称选择显示图片与文字
        switch (item.getWithdrawal_mode().getMode()) {
            // Mode strings other than "wechat" and "alipay" match no case, so the icon and label
            // views keep whatever they already show.
            case "wechat":
                iv_pay_way.setBackgroundResource(R.drawable.bg_tixian_weixin);
                tv_pay_way.setText("微信提现");
                break;

            case "alipay":
                iv_pay_way.setBackgroundResource(R.drawable.bg_tixian_zhifubao);
                tv_pay_way.setText("支付宝提现");
                break;
        }

        tv_time.setText(item.getCreated_at());
        tv_money.setText(item.getAmount());
        // State codes 0, 1 and 2 overwrite this text below; any other state keeps the bill title
        // with the view's current colour.
        tv_status.setText(item.getBill_title());

        switch (item.getState()) {
            //审核中
            case 0:
                tv_status.setTextColor(mContext.getResources().getColor(R.color.tab_text_selected));
                tv_status.setText("进行中");
                break;
            //审核失败
            case 1:
                tv_status.setTextColor(mContext.getResources().getColor(R.color.color_666666));
                tv_status.setText("提现失败");
                break;
            //已完成
            case 2:
                tv_status.setTextColor(mContext.getResources().getColor(R.color.blue));
                tv_status.setText("已到账");
                break;
        }
    }
}
