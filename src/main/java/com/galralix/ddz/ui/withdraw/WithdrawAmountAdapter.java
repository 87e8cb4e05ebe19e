/*
 * Draws each WithdrawBean as one item_withdraw_amount cell, styled from its selection flag. The
 * activity owns that flag: it sets it on the shared list and then calls notifyDataSetChanged.
 */
package com.galralix.ddz.ui.withdraw;

import android.graphics.Typeface;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.galralix.ddz.R;
import com.galralix.ddz.bean.WithdrawBean;

import java.util.List;

public class WithdrawAmountAdapter extends BaseQuickAdapter<WithdrawBean, BaseViewHolder> {

    public WithdrawAmountAdapter(@Nullable List<WithdrawBean> data) {
        super(R.layout.item_withdraw_amount,data);
    }

    @Override
    public void convert(BaseViewHolder helper, WithdrawBean item) {
        LinearLayout llContainer = helper.getView(R.id.mLlContainer);
        TextView tvAmount = helper.getView(R.id.mTvAmount);
        TextView tvUnit = helper.getView(R.id.mTvUnit);

        // Selected cells get the selected background and theme colour on both amount and unit, the
        // others the normal ones. The unit's text itself comes from the layout.
        llContainer.setBackgroundResource(item.getSelect()?R.drawable.bg_withdraw_amount_selected:R.drawable.bg_withdraw_amount_normal);
        // Read from assets on every bind; it is the same file the activity uses for the balance.
        Typeface typeface = Typeface.createFromAsset(mContext.getAssets(), "fonts/bebas.ttf");
        tvAmount.setTypeface(typeface);
        tvAmount.setTextColor(ContextCompat.getColor(mContext,item.getSelect()?R.color.theme_color:R.color.withdraw_amount_text_normal));
        tvAmount.setText(item.getAmount());
        tvUnit.setTextColor(ContextCompat.getColor(mContext,item.getSelect()?R.color.theme_color:R.color.withdraw_amount_text_normal));
    }
}
