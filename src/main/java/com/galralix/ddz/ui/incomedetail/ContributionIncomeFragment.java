/*
 * Shows one paged list of contribution income for a fragment created with a "from" code. Requests
 * go through the presenter's getList with tab 3, and results come back through onGetList. That
 * callback appends a page on load-more, or replaces the whole list on refresh. mIsLoadMore and the
 * inherited mPage are shared between the request and the callback. This is how the callback knows
 * which kind of answer arrived, and which page to undo on failure. Pull-to-refresh is enabled only
 * when "from" is 1001.
 */
package com.galralix.ddz.ui.incomedetail;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.galralix.ddz.R;
import com.galralix.ddz.base.BaseMvpFragment;
import com.galralix.ddz.bean.ContributeInComeBean;
import com.galralix.ddz.widget.recyclerview.brvah.BrvahLoadMoreView;
import com.galralix.ddz.widget.recyclerview.layoutmanager.WrapLinearLayoutManager;

import app.common.CommonUtils;

import java.util.ArrayList;
import java.util.List;

public class ContributionIncomeFragment extends BaseMvpFragment<IncomeDetailPresenter, IncomeDetailModel> implements IncomeDetailContract.IView {
    @BindView(R.id.rv)
    public RecyclerView mRv;
    @BindView(R.id.srl)
    public SmartRefreshLayout mSrl;

    public ContributionIncomeAdapter mAdapter;
    public List<ContributeInComeBean.DataBean> mDatas = new ArrayList<>();
    /**
     * Set on every getList call and read in onGetList. Only one request kind can be tracked at a
     * time, so a later call overwrites the flag before an earlier answer arrives.
     */
    public boolean mIsLoadMore;   // 是否加载更多
    /**
     * Compared with 1001 to decide whether pull-to-refresh is enabled, both at start and after
     * each load-more finishes.
     */
    public int mFrom;

    @Override
    public int getLayoutResID() {
        return R.layout.fragment_income_detail_list;
    }

    @Override
    public boolean isLazyFragment() {
        return false;
    }

    public static ContributionIncomeFragment newInstance(int from) {
        ContributionIncomeFragment fragment = new ContributionIncomeFragment();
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
            if (mFrom == 1001) {
                mSrl.setEnableRefresh(true);
            } else {
                mSrl.setEnableRefresh(false);
            }
            // The first page is fetched here only when arguments exist, so a fragment built
            // without newInstance loads nothing.
            getList(false);
        }
    }

    @Override
    public void initView(View view) {
        super.initView(view);
        mSrl.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                getList(false);
            }
        });
        initRecyclerView();
    }

    private void getList(boolean isLoadMore) {
        mIsLoadMore = isLoadMore;
        // Without a presenter, the spinner that started the call is stopped as failed, so the UI
        // is not left loading.
        if (mPresenter == null) {
            if (mIsLoadMore) {
                mAdapter.loadMoreFail();
            } else {
                mSrl.finishRefresh(false);
            }
            return;
        }
        if (isLoadMore) {
            // Refresh is turned off while a further page loads, so a refresh cannot reset mPage
            // mid-request. onGetList turns it back on for from 1001.
            ++mPage;
            mSrl.setEnableRefresh(false);
        } else {
            mPage = 1;
        }
        // The first argument, 3, is the tab sent to the API, and mPage is the page number.
        mPresenter.getList(3, mPage);
    }

    private void initRecyclerView() {
        WrapLinearLayoutManager layoutManager = new WrapLinearLayoutManager(mActivity);
        mRv.setLayoutManager(layoutManager);
        /**设置adapter*/
        mAdapter = new ContributionIncomeAdapter(mDatas);
        View empty = getLayoutInflater().inflate(R.layout.layout_empty, mRv, false);
        // The empty view appears when mDatas has no items, such as after a refresh that returned
        // nothing.
        mAdapter.setEmptyView(empty);
        BrvahLoadMoreView loadMoreView = new BrvahLoadMoreView();
        mAdapter.setLoadMoreView(loadMoreView);
        // 设置加载更多监听器
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                getList(true);
            }
        }, mRv);
        mRv.setAdapter(mAdapter);
    }

    @Override
    public void onGetList(boolean isSucceed, List<ContributeInComeBean.DataBean> data) {
        if (isSucceed) {
            if (mIsLoadMore) {// 加载更多
                if (CommonUtils.isListNotEmpty(data)) {
                    mAdapter.loadMoreComplete();
                    // Header views come before the data rows. With one header and 20 rows already
                    // shown, 10 new rows are inserted at positions 21 to 30.
                    int startPosition = mAdapter.getHeaderLayoutCount() + mDatas.size();
                    int itemCount = data.size();
                    mDatas.addAll(data);
                    mAdapter.notifyItemRangeInserted(startPosition, itemCount);
                } else {
                    // An empty page marks the end, and no further load-more is requested.
                    mAdapter.loadMoreEnd();
                }
                if (mFrom == 1001) {
                    mSrl.setEnableRefresh(true);
                }
            } else {// 刷新
                mSrl.finishRefresh(true);
                // The list is cleared before the check, so an empty or null result leaves the
                // empty view showing.
                mDatas.clear();
                if (CommonUtils.isListNotEmpty(data)) {
                    mDatas.addAll(data);
                    mAdapter.setNewData(mDatas);
                    // When the first page does not fill the screen, load-more is turned off so it
                    // does not fire at once.
                    mAdapter.disableLoadMoreIfNotFullPage();
                }
                mAdapter.notifyDataSetChanged();//刷新全部
            }
        } else {
            if (mIsLoadMore) {// 加载更多
                mAdapter.loadMoreFail();
                // Undoes the increment from getList, so the next load-more asks for the same page
                // again.
                --mPage;
                if (mFrom == 1001) {
                    mSrl.setEnableRefresh(true);
                }
            } else {// 刷新
                mSrl.finishRefresh(false);
            }
        }
    }


    @Override
    public void getOther(boolean isSucceed, List<ContributeInComeBean.DataBean> data) {

    }

    /**
     * Does nothing before the views are bound. After that it jumps to the top and reloads page 1.
     */
    public void refresh() {
        if (mRv != null) {
            mRv.scrollToPosition(0);
            getList(false);
        }
    }
}
