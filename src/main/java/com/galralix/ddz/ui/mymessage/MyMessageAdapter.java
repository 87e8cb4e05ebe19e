/*
 * Adapter for the message list. Each row uses item_my_message and shows a message's title, content
 * and creation time as text.
 */
package com.galralix.ddz.ui.mymessage;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.galralix.ddz.R;
import com.galralix.ddz.bean.MyMessageBean;

import java.util.List;

/**
 * 我的消息适配器
 */
public class MyMessageAdapter extends BaseQuickAdapter<MyMessageBean.ListBean.DataBean, BaseViewHolder> {

    public MyMessageAdapter(@Nullable List<MyMessageBean.ListBean.DataBean> data) {
        // data may be null, in which case the adapter starts with an empty list.
        super(R.layout.item_my_message, data);
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, MyMessageBean.ListBean.DataBean item) {
        helper.setText(R.id.tv_title, item.getTitle());
        helper.setText(R.id.tv_content, item.getContent());
        // The creation time is shown exactly as the server sends it, with no formatting.
        helper.setText(R.id.tv_date, item.getCreated_at());
    }
}
