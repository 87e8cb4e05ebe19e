/*
 * Shows recent search keywords, newest first, from one list that the fragment edits and its
 * adapter displays. During setup, query fills that list from the JSON string stored under
 * keywords_json. insert, delete and delectAll then change the list in memory, and each change ends
 * in updateUI, which refreshes the rows, the heading colour and the clear button. Tapping a row
 * hands its keyword to the hosting SearchActivity. The list is written back as JSON only when the
 * fragment is destroyed.
 */
package com.galralix.ddz.ui.searchhistory;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.galralix.ddz.R;
import com.galralix.ddz.base.BaseFragment;
import com.galralix.ddz.ui.search.SearchActivity;
import com.galralix.ddz.widget.recyclerview.layoutmanager.WrapLinearLayoutManager;

import app.common.CommonUtils;

import app.session.StringUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * desc: 搜索历史页
 */
public class SearchHistoryFragment extends BaseFragment implements View.OnClickListener {

    @BindView(R.id.tv_recent_history)
    public TextView mTvRecentHistory;
    @BindView(R.id.tv_clear_history)
    public TextView mTvClearHistory;
    @BindView(R.id.rv_history)
    public RecyclerView mRvHistory;

    public SearchHistoryAdapter mAdapter;
    /**
     * Shared by reference with mAdapter, so every edit here must be followed by updateUI for the
     * rows to match.
     */
    public List<String> mHistoryDatas = new ArrayList<>();

    public static SearchHistoryFragment newInstance() {
        return new SearchHistoryFragment();
    }

    @Override
    public int getLayoutResID() {
        return R.layout.fragment_search_history;
    }

    @Override
    public void initData(@Nullable Bundle bundle) {
        super.initData(bundle);
        query();
    }

    @Override
    public void initView(View view) {
        super.initView(view);

        mTvClearHistory.setOnClickListener(this);
        initRecyclerView();
    }

    /**
     * 初始化RecyclerView
     */
    private void initRecyclerView() {
        RecyclerView.LayoutManager manager = new WrapLinearLayoutManager(mActivity);
        mRvHistory.setLayoutManager(manager);

        mAdapter = new SearchHistoryAdapter(mHistoryDatas);

        View view = LayoutInflater.from(mActivity).inflate(R.layout.layout_search_history_empty, mRvHistory, false);
        mAdapter.setEmptyView(view);

        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // 获取点击的历史记录key
                if (!CommonUtils.isListNotEmpty(mHistoryDatas) || mHistoryDatas.size() <= position) {
                    // Positions at or past the list size are ignored, so get never goes out of
                    // range.
                    return;
                }
                String key = mHistoryDatas.get(position);

                // instanceof is also false for null; outside a SearchActivity the tap does
                // nothing.
                if (getActivity() != null && getActivity() instanceof SearchActivity) {
                    // 用该关键字搜索
                    ((SearchActivity) getActivity()).search(key);
                }
            }
        });

        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                // Only the delete icon is registered as a child view in the adapter, so any child
                // click means remove this row.
                delete(position);
            }
        });

        mRvHistory.setAdapter(mAdapter);
    }

    /**
     * 删除选中的历史记录
     *
     * @param position
     */
    private void delete(int position) {
        // Out-of-range positions are ignored; remove(int) here takes the index overload, not the
        // object one.
        if (CommonUtils.isListNotEmpty(mHistoryDatas) && mHistoryDatas.size() > position) {
            mHistoryDatas.remove(position);
            updateUI();
        }
    }

    /**
     * 清空历史记录
     */
    private void delectAll() {
        mHistoryDatas.clear();
        updateUI();
    }

    /**
     * 添加历史记录
     *
     * @param txt
     */
    public void insert(String txt) {
        // 如果有重复记录先删除
        if (mHistoryDatas.contains(txt)) {
            // Removing an existing copy first moves it to the front instead of duplicating it:
            // with [a, b, c], inserting b gives [b, a, c].
            mHistoryDatas.remove(txt);
        }

        // 保存最近记录，不超过10条
        if (mHistoryDatas.size() < 10) {
            mHistoryDatas.add(0, txt);
        } else {
            // With ten entries the oldest, at index 9, is dropped before the new key goes to index
            // 0, so the list stays at ten.
            mHistoryDatas.remove(9);
            mHistoryDatas.add(0, txt);
        }
        updateUI();
    }

    /**
     * 从SP中提取历史记录
     */
    private void query() {
        // Clearing first lets query run again without doubling entries.
        mHistoryDatas.clear();
        String keywords = StringUtils.getString(mActivity, "keywords_json");

        if (StringUtils.isNotEmpty(keywords)) {
            // 从Json转为List
            Gson gson = new Gson();
            // A stored array such as ["x","y"] becomes a List<String> in the same order, newest
            // first, as it was saved.
            List<String> list = gson.fromJson(keywords, new TypeToken<List<String>>() {
            }.getType());
            mHistoryDatas.addAll(list);
        }

        updateUI();
    }

    /**
     * 更新Recycler view
     */
    private void updateUI() {
        mAdapter.notifyDataSetChanged();

        // 控制最近搜索的文字颜色和清空搜索历史view的显示隐藏
        boolean isListNotEmpty = CommonUtils.isListNotEmpty(mHistoryDatas);
        mTvRecentHistory.setTextColor(ContextCompat.getColor(mActivity, isListNotEmpty ?
                R.color.common_text_color_black : R.color.common_grey_50));
        StringUtils.setVisible(mTvClearHistory, isListNotEmpty);
    }

    /**
     * 把历史记录列表用Json字符串保存在SP中，用以持久化
     */
    private void list2JsonAndSave2Sp() {
        // 保存历史记录到SP
        String json = null;
        // An empty list is stored as null instead of a JSON array.
        if (CommonUtils.isListNotEmpty(mHistoryDatas)) {
            // List转为Json
            Gson gson = new Gson();
            json = gson.toJson(mHistoryDatas);
        }
        StringUtils.putString(mActivity, "keywords_json", json);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_clear_history:
                //清空历史记录
                delectAll();
                break;
            default:
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Because the list is persisted only here, history changes live in memory until the
        // fragment is destroyed.
        list2JsonAndSave2Sp();
    }
}
