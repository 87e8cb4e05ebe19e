/*
 * Binds WXAppIdBean.CircleBean items into item_third_app rows, setting the name text and loading
 * the icon.
 */
package com.galralix.ddz.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.galralix.ddz.R;
import com.galralix.ddz.bean.WXAppIdBean;

import java.util.List;

/**
 * Grid of third-party apps in ThirdAppDialogFragment: icon and name.
 */
public class ThirdAppAdapter extends BaseQuickAdapter<WXAppIdBean.CircleBean, BaseViewHolder> {

    public ThirdAppAdapter(List<WXAppIdBean.CircleBean> data) {
        super(R.layout.item_third_app, data);
    }

    @Override
    public void convert(BaseViewHolder helper, WXAppIdBean.CircleBean item) {
        helper.setText(R.id.tv_name, item.getName());
        ImageView ivIcon = helper.getView(R.id.iv_icon);
        // Glide loads the icon address off the main thread and fills ivIcon when it is ready;
        // with(mContext) ties the request to that context's lifecycle.
        Glide.with(mContext).load(item.getIcon()).into(ivIcon);
    }
}
