/*
 * Shows a paged list of share-income records requested with type 2 through the shared income
 * presenter. getList stores the request kind in mIsLoadMore and sets the page, and onGetList reads
 * that flag to either replace the list with page 1 or append the next page. Pull-to-refresh is
 * offered only when the from argument is 1001, and it is switched off while a load-more runs so
 * the two requests cannot overlap.
 */
package com.galralix.ddz.ui.incomedetailshare;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.galralix.ddz.R;
import com.galralix.ddz.base.BaseMvpFragment;
import com.galralix.ddz.bean.ShareIncomeBean;
import com.galralix.ddz.widget.recyclerview.brvah.BrvahLoadMoreView;
import com.galralix.ddz.widget.recyclerview.layoutmanager.WrapLinearLayoutManager;

import app.common.CommonUtils;

import java.util.ArrayList;
import java.util.List;

public class ShareIncomeFragment extends BaseMvpFragment<ShareIncomePresenter, ShareIncomeModel> implements ShareIncomeContract.IView {

    public ShareIncomeAdapter mAdapter;
    public boolean mIsLoadMore;
    public List<ShareIncomeBean> mDatas = new ArrayList<>();
    
    @BindView(R.id.srl)
    public SmartRefreshLayout mSrl;
    
    @BindView(R.id.rv)
    public RecyclerView mRv;

    public int mFrom;

    @Override
    public int getLayoutResID() {
        return R.layout.fragment_intime_income;
    }

    @Override
    public boolean isLazyFragment() {
        return false;
    }

    public static ShareIncomeFragment newInstance(int from) {
        ShareIncomeFragment fragment = new ShareIncomeFragment();
        Bundle args = new Bundle();
        args.putInt("from", from);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        if (getArguments() != null) {
            mFrom = getArguments().getInt("from");
            if (mFrom == 1001) mSrl.setEnableRefresh(true);
            else mSrl.setEnableRefresh(false);
            // Both modes load page 1 directly instead of through autoRefresh, so no refresh header
            // is shown on the first load even when refresh is enabled.
            getList(false);
        }
    }

    @Override
    public void initView(View view) {
        super.initView(view);
        mSrl.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                getList(false);
            }
        });
        initRecyclerView();
    }

    private void initRecyclerView() {
        WrapLinearLayoutManager layoutManager = new WrapLinearLayoutManager(mActivity);
        mRv.setLayoutManager(layoutManager);
        mAdapter = new ShareIncomeAdapter(mDatas);
        View emptyView = getLayoutInflater().inflate(R.layout.layout_empty_holder, mRv, false);
        mAdapter.setEmptyView(emptyView);
        mAdapter.setLoadMoreView(new BrvahLoadMoreView());
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (CommonUtils.isListNotEmpty(mDatas)&&mDatas.size()>position) {
                    CommonUtils.openNewsDetail(mActivity,mDatas.get(position).getId(),mDatas.get(position).getJumpUrl());
                }
            }
        });
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                getList(true);
            }
        }, mRv);
        mRv.setAdapter(mAdapter);
    }

    private void getList(boolean isLoadMore) {
        mIsLoadMore = isLoadMore;

        // With no presenter the pending load-more or refresh is ended as failed, so its indicator
        // stops.
        if (mPresenter == null) {
            if (isLoadMore) mAdapter.loadMoreFail();
            else {
                mSrl.finishRefresh(false);
            }
            return;
        }
        if (isLoadMore) {
            // The page advances before the request and is rolled back on failure. Refresh is
            // disabled so a refresh cannot overwrite mIsLoadMore while this page is pending.
            mPage++;
            mSrl.setEnableRefresh(false);
        } else {
            mPage = 1;
        }
        // Type 2 selects the share-income list; the in-time fragment sends 1.
        mPresenter.getList(2, mPage);
    }

    @Override
    public void onGetList(boolean success, List<ShareIncomeBean> datas) {
        if (success) {
            if (mIsLoadMore) {
                if (CommonUtils.isListNotEmpty(datas)) {
                    mAdapter.loadMoreComplete();
                    int size = datas.size();
                    int headerLayoutCount = mAdapter.getHeaderLayoutCount();
                    // Header views occupy the first adapter positions. With 30 rows and no header,
                    // a page of 10 is inserted starting at position 30.
                    int positionStart = mDatas.size() + headerLayoutCount;
                    mDatas.addAll(datas);
                    mAdapter.notifyItemRangeInserted(positionStart, size);
                } else {
                    // An empty page ends load-more, so the footer stops requesting.
                    mAdapter.loadMoreEnd();
                }
                // Only the 1001 mode gets pull-to-refresh back.
                if (mFrom == 1001) mSrl.setEnableRefresh(true);
            } else {
                mSrl.finishRefresh(true);
                mDatas.clear();
                if (CommonUtils.isListNotEmpty(datas)) {
                    mDatas.addAll(datas);
                    mAdapter.setNewData(mDatas);
                    // Turns off load-more when page 1 doesn't fill the screen, so page 2 isn't
                    // requested at once.
                    mAdapter.disableLoadMoreIfNotFullPage();
                }
                // Runs for an empty result too, so the cleared list redraws and shows the empty
                // view.
                mAdapter.notifyDataSetChanged();
            }
        } else {
            if (mIsLoadMore) {
                mAdapter.loadMoreFail();
                // Restores the page from before the failed request. A failed page 4 leaves mPage
                // at 3, and the next load-more retries page 4.
                mPage--;
                if (mFrom == 1001) mSrl.setEnableRefresh(true);
            } else {
                mSrl.finishRefresh(false);
            }
        }
    }

    public void refresh() {
        // This is ignored until the views are bound. Otherwise it scrolls to the top and reloads
        // page 1 without animating the refresh header.
        if (null != mRv) {
            mRv.scrollToPosition(0);
            getList(false);
        }

    }
}
