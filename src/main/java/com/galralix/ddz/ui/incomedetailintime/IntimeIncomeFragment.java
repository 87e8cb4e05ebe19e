/*
 * Shows a paged, pull-to-refresh list of income records requested with type 1 through the shared
 * income presenter. A refresh loads page 1 and replaces the list, while a load-more asks for the
 * next page and appends it. The single flag mIsLoadMore records which kind of request is in
 * flight, so onGetList knows whether to append or replace. The from argument decides whether
 * pull-to-refresh is offered at all; 1001 enables it.
 */
package com.galralix.ddz.ui.incomedetailintime;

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
import com.galralix.ddz.ui.incomedetailshare.ShareIncomeContract;
import com.galralix.ddz.ui.incomedetailshare.ShareIncomeModel;
import com.galralix.ddz.ui.incomedetailshare.ShareIncomePresenter;
import com.galralix.ddz.widget.recyclerview.brvah.BrvahLoadMoreView;
import com.galralix.ddz.widget.recyclerview.layoutmanager.WrapLinearLayoutManager;

import app.common.CommonUtils;

import java.util.ArrayList;
import java.util.List;

public class IntimeIncomeFragment extends BaseMvpFragment<ShareIncomePresenter, ShareIncomeModel> implements ShareIncomeContract.IView {

    public IntimeIncomeAdapter mAdapter;
    public boolean mIsLoadMore;
    /**
     * This is the same list instance the adapter was built with, so what is added here is what the
     * adapter shows.
     */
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

    public static IntimeIncomeFragment newInstance(int from) {
        IntimeIncomeFragment fragment = new IntimeIncomeFragment();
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
            // autoRefresh plays the header animation and fires the OnRefreshListener registered in
            // initView, which does the actual first load. Other modes load page 1 directly with
            // refresh disabled. Without arguments nothing is loaded.
            if (mFrom == 1001) {
                mSrl.setEnableRefresh(true);
                mSrl.autoRefresh();
            } else {
                mSrl.setEnableRefresh(false);
                getList(false);
            }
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
        mAdapter = new IntimeIncomeAdapter(mDatas);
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

        // With no presenter the pending indicator is ended as failed, so neither the load-more
        // footer nor the refresh header stays spinning.
        if (mPresenter == null) {
            if (isLoadMore) mAdapter.loadMoreFail();
            else {
                mSrl.finishRefresh(false);
            }
            return;
        }
        if (isLoadMore) {
            // The page advances before the request and is rolled back on failure. Refresh is
            // disabled here because a refresh started now would overwrite mIsLoadMore, and the
            // load-more result would then be handled as a refresh.
            mPage++;
            mSrl.setEnableRefresh(false);
        } else {
            mPage = 1;
        }
        // Type 1 selects this fragment's income list; the share fragment sends 2.
        mPresenter.getList(1, mPage);
    }

    @Override
    public void onGetList(boolean success, List<ShareIncomeBean> datas) {
        if (success) {
            if (mIsLoadMore) {
                if (CommonUtils.isListNotEmpty(datas)) {
                    mAdapter.loadMoreComplete();
                    int size = datas.size();
                    int headerLayoutCount = mAdapter.getHeaderLayoutCount();
                    // Adapter positions include header views, so new rows start after them. With
                    // 20 rows and 1 header, 10 new rows are inserted starting at position 21.
                    int positionStart = mDatas.size() + headerLayoutCount;
                    mDatas.addAll(datas);
                    mAdapter.notifyItemRangeInserted(positionStart, size);
                } else {
                    // An empty page marks the end, so the footer stops asking for more.
                    mAdapter.loadMoreEnd();
                }
                // Refresh comes back only in the 1001 mode, since the other mode never allows it.
                if (mFrom == 1001) mSrl.setEnableRefresh(true);
            } else {
                mSrl.finishRefresh(true);
                mDatas.clear();
                if (CommonUtils.isListNotEmpty(datas)) {
                    mDatas.addAll(datas);
                    mAdapter.setNewData(mDatas);
                    // If page 1 does not fill the screen, load-more is switched off so the footer
                    // does not request page 2 straight away.
                    mAdapter.disableLoadMoreIfNotFullPage();
                }
                // This also runs for an empty result, so the cleared list is redrawn and the empty
                // view appears.
                mAdapter.notifyDataSetChanged();
            }
        } else {
            if (mIsLoadMore) {
                mAdapter.loadMoreFail();
                // Undoes the increment from getList, so the next attempt asks for the same page. A
                // failed page 3 leaves mPage at 2, and a retry requests 3 again.
                mPage--;
                if (mFrom == 1001) mSrl.setEnableRefresh(true);
            } else {
                mSrl.finishRefresh(false);
            }
        }
    }

    public void refresh() {
        // Does nothing before the views are bound. Otherwise it jumps to the top and reloads page
        // 1 without the refresh header animation.
        if (null != mRv) {
            mRv.scrollToPosition(0);
            getList(false);
        }

    }
}
