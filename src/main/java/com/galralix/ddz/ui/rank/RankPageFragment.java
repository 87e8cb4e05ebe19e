/*
 * Shows one ranking type as a paged, pull-to-refresh article list. A pull refresh calls
 * getList(false), which resets to page 1, and the load-more listener calls getList(true), which
 * asks for the next page; both go through the presenter, which answers in onGetList. Refresh
 * replaces mDatas and load more appends to it, and the adapter shows that same list. Articles
 * found in the ReadArticleStore are marked read, and opening an article stores it there too.
 */
package com.galralix.ddz.ui.rank;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.galralix.ddz.R;
import com.galralix.ddz.base.BaseMvpFragment;
import com.galralix.ddz.bean.TopArticleBean;
import com.galralix.ddz.widget.recyclerview.brvah.BrvahLoadMoreView;
import com.galralix.ddz.widget.recyclerview.layoutmanager.WrapLinearLayoutManager;

import app.common.CommonUtils;

import app.readstore.ReadArticleStore;

import java.util.ArrayList;
import java.util.List;

/**
 * 分页的排行榜 Fragment
 */

public class RankPageFragment extends BaseMvpFragment<RankPagePresenter, RankPageModel> implements RankPageContract.IView {

    @BindView(R.id.srl)
    public SmartRefreshLayout mSrl;
    @BindView(R.id.rv)
    public RecyclerView mRv;
    /**
     * This same list is passed to the adapter, so changing it and notifying the adapter updates
     * the rows.
     */
    public List<TopArticleBean> mDatas = new ArrayList<>();
    public RankArticleListAdapter mAdapter;

    /**
     * Remembers which kind of request is running, so onGetList knows whether to append or replace.
     */
    public boolean mIsLoadMore;
    public String mType;
    public ReadArticleStore mReadArticleDbHelper;

    /**
     * 加载更多完成或刷新完成时 比对下新闻数据与已读缓存，设置新闻已读状态
     */
    private void compare2SetRead(List<TopArticleBean> list) {
        // Marks each new item whose id is in the stored read ids, before the items reach the
        // adapter.
        List<Integer> readArticleIds = mReadArticleDbHelper.getReadArticleIds();
        if (CommonUtils.isListNotEmpty(list) && CommonUtils.isListNotEmpty(readArticleIds)){
            for (TopArticleBean item : list) {
                Integer id = item.getId();
                if (readArticleIds.contains(id)){
                    item.setRead(true);
                }
            }
        }
    }

    /**
     * The type goes into the arguments so initData can read it when the page is created.
     */
    public static RankPageFragment newInstance(String type) {
        RankPageFragment fragment = new RankPageFragment();
        Bundle bundle = new Bundle();
        bundle.putString("top_type",type);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public boolean isLazyFragment() {
        return true;
    }

    @Override
    public int getLayoutResID() {
        return R.layout.fragment_rv_srl;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        mReadArticleDbHelper = new ReadArticleStore(mActivity);
        if (getArguments() != null) {
            mType = getArguments().getString("top_type");
            // Starts a refresh only when arguments exist, which newInstance always provides.
            mSrl.autoRefresh();
        }
    }

    @Override
    public void initView(View rootView) {
        super.initView(rootView);
        mSrl.setOnRefreshListener(refreshLayout -> getList(false));
        initRecyclerView();
    }

    private void initRecyclerView() {
        WrapLinearLayoutManager layoutManager = new WrapLinearLayoutManager(mActivity);
        mRv.setLayoutManager(layoutManager);
        mAdapter = new RankArticleListAdapter(mDatas);
        View emptyView = getLayoutInflater().inflate(R.layout.view_empty, mRv, false);
        mAdapter.setEmptyView(emptyView);
        mAdapter.setLoadMoreView(new BrvahLoadMoreView());
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            // Checks the position against the list size so a stale click cannot index past the
            // list.
            if (CommonUtils.isListNotEmpty(mDatas) && mDatas.size() > position) {
                CommonUtils.openNewsDetail(mActivity, mDatas.get(position).getId(), mDatas.get(position).getJumpUrl());
                setRead(position);
            }
        });
        mAdapter.setOnLoadMoreListener(() -> getList(true), mRv);
        mRv.setAdapter(mAdapter);
    }

    /**
     * 设置已读状态
     */
    private void setRead(int position) {
        if (CommonUtils.isListNotEmpty(mDatas) && mDatas.size() > position){
            mReadArticleDbHelper.markArticleRead(mDatas.get(position).getId());
            mDatas.get(position).setRead(true);
            mAdapter.notifyItemChanged(position);
        }
    }

    /**
     * 加载列表数据
     */
    public void getList(boolean isLoadMore) {
        this.mIsLoadMore = isLoadMore;
        // Without a presenter, the pending load-more or refresh indicator is ended as failed so it
        // does not spin forever.
        if (mPresenter == null) {
            if (isLoadMore){
                mAdapter.loadMoreFail();
            }else {
                mSrl.finishRefresh(false);
            }
            return;
        }

        if (isLoadMore){
            // Load more moves to the next page and blocks pull refresh until the reply arrives, so
            // a refresh cannot reset the page mid-load; onGetList turns refresh back on.
            mPage ++;
            mSrl.setEnableRefresh(false);
        }else {
            mPage = 1;
        }
        mPresenter.getList(mType, mPage);
    }

    @Override
    public void onGetList(boolean res, List<TopArticleBean> datas) {

        if(res) {
            if (mIsLoadMore) {
                if (CommonUtils.isListNotEmpty(datas)) {
                    compare2SetRead(datas);
                    mAdapter.loadMoreComplete();
                    // Header views come before the data rows, so the inserted range starts after
                    // them.
                    int headerLayoutCount = mAdapter.getHeaderLayoutCount();
                    int oldDatasLength = mDatas.size();
                    int addDatasLength = datas.size();
                    mDatas.addAll(datas);
                    // The inserted range starts after the header rows: with 0 headers, 20 old
                    // items and 10 new ones, positions 20 to 29 are inserted.
                    mAdapter.notifyItemRangeInserted(headerLayoutCount + oldDatasLength, addDatasLength);
                } else {
                    // An empty page means the list is complete, so load more stops.
                    mAdapter.loadMoreEnd();
                }
                mSrl.setEnableRefresh(true);
            } else {
                mSrl.finishRefresh(true);
                // Only a successful refresh clears the list; an empty result leaves it empty and
                // the empty view appears.
                mDatas.clear();
                if (CommonUtils.isListNotEmpty(datas)){
                    compare2SetRead(datas);
                    mDatas.addAll(datas);
                    mAdapter.setNewData(mDatas);
                    // A first page too short to fill the screen turns load more off, so the end of
                    // the list does not trigger it at once.
                    mAdapter.disableLoadMoreIfNotFullPage();
                }
                mAdapter.notifyDataSetChanged();
            }
        }else{
            if (mIsLoadMore){
                mAdapter.loadMoreFail();
                // Undoes the increment, so the next load-more attempt asks for the same page
                // again.
                mPage --;
                mSrl.setEnableRefresh(true);
            }else {
                mSrl.finishRefresh(false);
            }
        }
    }

    /**
     * Called by the activity once the server titles arrive; arguments are always set because pages
     * are made through newInstance.
     */
    public void setType(String type) {
        this.mType = type;
        // Kept in the arguments too, so a page first shown later reads this type in initData.
        getArguments().putString("top_type", type);
    }
}
