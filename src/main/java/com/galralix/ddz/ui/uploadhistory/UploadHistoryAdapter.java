/*
 * Renders each upload-history entry into layout_upload_news_item: a title, a price figure, a cover
 * image and a status line chosen by the entry's state. convert runs for each bound row and stores
 * that row's normal-area, fail and reason views in fields. setNormalStatus then toggles those
 * fields, so it acts on whichever row convert bound last and must be called after those lookups.
 */
package com.galralix.ddz.ui.uploadhistory;

import android.content.res.Resources;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.galralix.ddz.R;
import com.galralix.ddz.bean.UploadHistoryBean;

import app.common.CommonUtils;

import app.session.StringUtils;

import java.util.List;

public class UploadHistoryAdapter extends BaseQuickAdapter<UploadHistoryBean, BaseViewHolder> {

    /**
     * Views of the row currently being bound, reassigned on every convert call.
     */
    public ConstraintLayout clNormal;
    public TextView tvAuditFail, tvReason;

    public UploadHistoryAdapter(List<UploadHistoryBean> data) {
        super(R.layout.layout_upload_news_item, data);
    }

    /**
     * true shows the normal area and hides the fail and reason views; false does the reverse.
     * Every branch in convert passes true.
     */
    private void setNormalStatus(boolean isNormal) {
        if (isNormal) {
            clNormal.setVisibility(View.VISIBLE);
            tvAuditFail.setVisibility(View.GONE);
            tvReason.setVisibility(View.GONE);
        } else {
            clNormal.setVisibility(View.GONE);
            tvAuditFail.setVisibility(View.VISIBLE);
            tvReason.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void convert(BaseViewHolder helper, UploadHistoryBean item) {
        TextView tvTitle = helper.getView(R.id.mTvTitle);
        TextView tvPrice = helper.getView(R.id.mTvPrice);
        ImageView ivLogo = helper.getView(R.id.mIvLogo);
        TextView tvStatus = helper.getView(R.id.mTvStatus);
        clNormal = helper.getView(R.id.mClNormal);
        tvAuditFail = helper.getView(R.id.mTvAuditFail);
        CardView cvCard = helper.getView(R.id.mCvCard);
        tvReason = helper.getView(R.id.mTvReason);

        // Title and price are set only when non-empty, so an empty value leaves whatever text the
        // recycled row showed before.
        if (StringUtils.isNotEmpty(item.getTitle())) {
            tvTitle.setText(item.getTitle());
        }
        if (StringUtils.isNotEmpty(item.getPrice())) {
            // The price string is parsed as a float, multiplied by 10 and formatted with up to
            // three decimals: "1.25" becomes 12.5 and shows as "12.5". A non-numeric string makes
            // parseFloat throw NumberFormatException.
            float price = Float.parseFloat(item.getPrice()) * 10.0f;
            tvPrice.setText(Html.fromHtml(mContext.getString(R.string.text_contribute, CommonUtils.formatDecimal(price, "#.###"))));
        }
        CommonUtils.loadImageWithFade(mContext, item.getShare_img(), ivLogo);

        Resources resources = mContext.getResources();
        // States 3, 1, 2 and 0 each set the status text, colour and leading dot. States 3 and 1
        // keep the title opaque, while 2 and 0 dim it to half. Any other state leaves the status
        // views as they were last set.
        if (item.getState() == 3) {
            setNormalStatus(true);
            tvTitle.setAlpha(1.0f);
            tvStatus.setText(mContext.getString(R.string.text_audit_fail));
            tvStatus.setTextColor(resources.getColor(R.color.color_important));
            tvStatus.setCompoundDrawablesWithIntrinsicBounds(resources.getDrawable(R.drawable.ic_fail_dot), null, null, null);
        } else if (item.getState() == 1) {
            setNormalStatus(true);
            tvTitle.setAlpha(1.0f);
            tvStatus.setText(mContext.getString(R.string.text_upload_ed));
            tvStatus.setTextColor(resources.getColor(R.color.colorPrimary));
            tvStatus.setCompoundDrawablesWithIntrinsicBounds(resources.getDrawable(R.drawable.ic_normal_dot), null, null, null);
        } else if (item.getState() == 2) {
            setNormalStatus(true);
            tvTitle.setAlpha(0.5f);
            tvStatus.setText(mContext.getString(R.string.text_delete_ed));
            tvStatus.setTextColor(resources.getColor(R.color.colorHingText));
            tvStatus.setCompoundDrawablesWithIntrinsicBounds(resources.getDrawable(R.drawable.ic_delete_dot), null, null, null);
        } else if (item.getState() == 0) {
            setNormalStatus(true);
            tvTitle.setAlpha(0.5f);
            tvStatus.setText("未发布");
            tvStatus.setTextColor(resources.getColor(R.color.color_important));
            tvStatus.setCompoundDrawablesWithIntrinsicBounds(resources.getDrawable(R.drawable.ic_fail_dot), null, null, null);
        }
    }
}
