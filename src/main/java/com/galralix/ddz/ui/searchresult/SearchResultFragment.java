/*
 * Shows paged article results for the keyword set through setKeyword and marks the articles the
 * user has read. getSearchResult asks the presenter for page 1 or for the next page, and records
 * in mIsLoadMore which kind of request is pending. The presenter answers through
 * onGetSearchResult, which either replaces the list or appends to it. mDatas is the adapter's own
 * backing list. Read flags come from ReadArticleStore, both when a page arrives and when a row is
 * tapped.
 */
package com.galralix.ddz.ui.searchresult;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.galralix.ddz.R;
import com.galralix.ddz.base.BaseMvpFragment;
import com.galralix.ddz.bean.ArticleListBean;
import com.galralix.ddz.ui.articlelist.ArticleListAdapter;
import com.galralix.ddz.widget.recyclerview.brvah.BrvahLoadMoreView;
import com.galralix.ddz.widget.recyclerview.layoutmanager.WrapLinearLayoutManager;

import app.common.CommonUtils;

import app.readstore.ReadArticleStore;

import java.util.ArrayList;
import java.util.List;

/**
 * desc: 搜索结果页
 */
public class SearchResultFragment extends BaseMvpFragment<SearchResultPresenter, SearchResultModel> implements SearchResultContract.IView {
    @BindView(R.id.srl)
    public SmartRefreshLayout mSrl;
    @BindView(R.id.rv)
    public RecyclerView mRv;

    public ReadArticleStore mReadArticleDbHelper;
    public String mKeyword;
    /**
     * Records the kind of the latest request, so onGetSearchResult, which receives no such flag,
     * knows whether to append or replace.
     */
    public boolean mIsLoadMore;
    public ArticleListAdapter mAdapter;
    public List<ArticleListBean.ListBean> mDatas = new ArrayList<>();

    public static SearchResultFragment newInstance() {
        return new SearchResultFragment();
    }

    @Override
    public int getLayoutResID() {
        return R.layout.fragment_search_result;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        mReadArticleDbHelper = new ReadArticleStore(mActivity);
    }

    @Override
    public void initView(View view) {
        super.initView(view);

        initRecyclerView();
    }

    /**
     * 初始化RecyclerView
     */
    private void initRecyclerView() {
        RecyclerView.LayoutManager manager = new WrapLinearLayoutManager(mActivity);
        mRv.setLayoutManager(manager);

        mAdapter = new ArticleListAdapter(103, mDatas);

        View view = getLayoutInflater().inflate(R.layout.common_recycler_empty_view, mRv, false);
        mAdapter.setEmptyView(view);
        mAdapter.setLoadMoreView(new BrvahLoadMoreView());

        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (CommonUtils.isListNotEmpty(mDatas) && mDatas.size() > position) {
                    // 进入文章详情
                    CommonUtils.openNewsDetail(mActivity, mDatas.get(position).getId(), mDatas.get(position).getJumpUrl());
                    // 标记已读
                    setRead(position);
                }
            }
        });

        // Passing mRv lets the adapter fire this when the list is scrolled to its end; each firing
        // asks for the next page.
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                getSearchResult(true);
            }
        }, mRv);

        mRv.setAdapter(mAdapter);
    }

    /**
     * 标记某条资讯已阅读
     *
     * @param position
     */
    private void setRead(int position) {
        if (CommonUtils.isListNotEmpty(mDatas)&&mDatas.size()>position) {
            // 标记为已读
            mReadArticleDbHelper.markArticleRead(mDatas.get(position).getId());
            mDatas.get(position).setRead(true);
            mAdapter.notifyItemChanged(position);
        }
    }

    /**
     * 清除搜索结果
     */
    public void clearSearchResult(){
        // Leaves mKeyword and mPage unchanged; the next non-load-more request resets the page to
        // 1.
        mDatas.clear();
        mAdapter.notifyDataSetChanged();
    }

    /**
     * 获取搜索结果
     *
     * @param isLoadMore
     */
    public void getSearchResult(boolean isLoadMore) {
        mIsLoadMore = isLoadMore;

        // Without a presenter no request is made, and a pending load-more is marked failed so its
        // footer does not stay in the loading state.
        if (mPresenter == null) {
            if (isLoadMore) {
                mAdapter.loadMoreFail();
            }
            return;
        }
        if (isLoadMore) {
            // Paging example: after a first search mPage is 1, and each load-more moves it to 2,
            // then 3; a failed load-more steps it back.
            mPage = mPage + 1;
        } else {
            showLoadingDialog();
            mPage = 1;
        }

        mPresenter.getSearchResult(mKeyword, mPage);
    }

    /**
     * 更新已读状态
     *
     * @param datas
     */
    private void compare2SetRead(List<ArticleListBean.ListBean> datas) {
        // 遍历标记已读
        List<Integer> readIdList = mReadArticleDbHelper.getReadArticleIds();
        // Nothing is marked when either the page or the stored read ids are empty.
        if (CommonUtils.isListNotEmpty(datas) && CommonUtils.isListNotEmpty(readIdList)) {
            for (ArticleListBean.ListBean data : datas) {
                Integer integer = data.getId();
                if (readIdList.contains(integer)) {
                    data.setRead(true);
                }
            }
        }
    }

    @Override
    public void onGetSearchResult(boolean isOk, List<ArticleListBean.ListBean> datas) {
        if (isOk) {
            if (mIsLoadMore) {
                if (CommonUtils.isListNotEmpty(datas)) {
                    compare2SetRead(datas);
                    mAdapter.loadMoreComplete();
                    // 新数据的起始位置
                    int positionStart = mAdapter.getHeaderLayoutCount() + mDatas.size();
                    // 插入个数（有可能 网络请求数量<每页默认数量）
                    int itemCount = datas.size();
                    // 添加数据
                    mDatas.addAll(datas);
                    mAdapter.notifyItemRangeInserted(positionStart, itemCount);
                } else {
                    // An empty page means there are no more results, so the footer switches to its
                    // end state.
                    mAdapter.loadMoreEnd();
                }
            } else {
                hideLoadingDialog();
                mDatas.clear();

                if (CommonUtils.isListNotEmpty(datas)) {
                    compare2SetRead(datas);
                    mDatas.addAll(datas);
                    mAdapter.setNewData(mDatas);
                    // Turns load-more off when the first page does not fill the visible list.
                    mAdapter.disableLoadMoreIfNotFullPage();
                }
                // Runs even when no results came back, so an emptied list redraws and the empty
                // view can show.
                mAdapter.notifyDataSetChanged();
            }
        } else {
            if (mIsLoadMore) {
                mAdapter.loadMoreFail();
                // Undoes the increment from getSearchResult, so a retry requests the same page
                // again.
                --mPage;
            } else {
                hideLoadingDialog();
            }
        }
    }

    public void setKeyword(String keyword) {
        mKeyword = keyword;
    }
}
