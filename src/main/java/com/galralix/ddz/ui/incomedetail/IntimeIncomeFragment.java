/*
 * Lists share-income rows in a pull-to-refresh list that pages in more rows as the user scrolls.
 * initView attaches the refresh listener and builds the adapter over mDatas. initData then reads
 * the from argument and starts the first load: by autoRefresh when from is 1001, and directly
 * otherwise. Every load goes through getList, which records in mIsLoadMore whether it is a refresh
 * or an append and asks the presenter for page mPage. The reply comes back in onGetList, which
 * reads mIsLoadMore to replace or append rows and to settle the refresh header or the load-more
 * footer.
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

    @BindView(R.id.mSrl)
    public SmartRefreshLayout mSrl;
    @BindView(R.id.mRv)
    public RecyclerView mRv;
    /**
     * Same list the adapter displays; it is changed in place and the adapter is then notified.
     */
    public List<ShareIncomeBean> mDatas = new ArrayList<>();
    public IntimeIncomeAdapter mAdapter;
    /**
     * Set by getList and read by onGetList to decide whether a reply replaces or appends rows.
     */
    public boolean mIsLoadMore;
    /**
     * Copied from the from argument; only 1001 keeps pull-to-refresh enabled.
     */
    public int mFrom;

    /**
     * Stores from in the arguments under the key from, so initData can read it back even after the
     * fragment is recreated.
     */
    public static IntimeIncomeFragment newInstance(int from) {
        IntimeIncomeFragment fragment = new IntimeIncomeFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("from", from);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public boolean isLazyFragment() {
        return false;
    }

    @Override
    public int getLayoutResID() {
        return R.layout.fragment_intime_income;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // Uses mSrl and, through getList, mAdapter, so it relies on initView having run first;
        // without arguments no load starts.
        if (getArguments() != null) {
            mFrom = getArguments().getInt("from");
            if (mFrom == 1001) {
                mSrl.setEnableRefresh(true);
                // autoRefresh shows the header and fires the refresh listener, which calls
                // getList(false).
                mSrl.autoRefresh();
            } else {
                mSrl.setEnableRefresh(false);
                // Refresh is off in this branch, so the first page is requested directly with no
                // header animation.
                getList(false);
            }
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

    private void initRecyclerView() {

        WrapLinearLayoutManager wrapLinearLayoutManager = new WrapLinearLayoutManager(mActivity);
        mRv.setLayoutManager(wrapLinearLayoutManager);
        mAdapter = new IntimeIncomeAdapter(mDatas);
        // The adapter shows this view whenever mDatas is empty, for example after a refresh that
        // returns no rows.
        View emptyView = getLayoutInflater().inflate(R.layout.layout_empty_holder, mRv, false);
        mAdapter.setEmptyView(emptyView);
        BrvahLoadMoreView loadMoreView = new BrvahLoadMoreView();
        mAdapter.setLoadMoreView(loadMoreView);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Guards against a position past the end of mDatas, such as a click that arrives
                // while the list is being replaced.
                if (CommonUtils.isListNotEmpty(mDatas) && mDatas.size() > position) {
                    CommonUtils.openNewsDetail(mActivity, mDatas.get(position).getId(), mDatas.get(position).getJumpUrl());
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

    /**
     * A load-more advances the page, so with mPage 3 it sends page 4; a refresh always sends page
     * 1.
     */
    private void getList(boolean isLoadMore) {
        mIsLoadMore = isLoadMore;
        // Without a presenter nothing is requested, but the active spinner is still closed as
        // failed so it does not keep spinning.
        if (mPresenter == null) {
            if (mIsLoadMore) {
                mAdapter.loadMoreFail();
            } else {
                mSrl.finishRefresh(false);
            }
            return;
        }
        if (mIsLoadMore) {
            ++mPage;
            // Pull-to-refresh is turned off during an append so that a refresh cannot reset mPage
            // while the page is pending; onGetList turns it back on only when from is 1001.
            mSrl.setEnableRefresh(false);
        } else {
            mPage = 1;
        }
        mPresenter.getList(1, mPage);
    }

    @Override
    public void onGetList(boolean isSuccess, List<ShareIncomeBean> list) {
        if (isSuccess) {
            if (mIsLoadMore) {
                if (CommonUtils.isListNotEmpty(list)) {
                    mAdapter.loadMoreComplete();
                    // New rows go after any header views and the existing rows: with no header and
                    // 20 rows, 10 new rows notify positions 20 to 29.
                    int hFCount = mAdapter.getHeaderLayoutCount();
                    int start = hFCount + mDatas.size();
                    int count = list.size();
                    mDatas.addAll(list);
                    mAdapter.notifyItemRangeInserted(start, count);
                } else {
                    // An empty page means there is no more data, so the footer switches to its end
                    // state and stops asking.
                    mAdapter.loadMoreEnd();
                }
                if (mFrom == 1001) {
                    mSrl.setEnableRefresh(true);
                }
            } else {
                mSrl.finishRefresh(true);
                // Clearing before adding means a refresh that returns nothing leaves the list
                // empty, and the empty view shows after the notify.
                mDatas.clear();
                if (CommonUtils.isListNotEmpty(list)) {
                    mDatas.addAll(list);
                    mAdapter.setNewData(mDatas);
                    // Turns load-more off when the first page does not fill the screen, so a short
                    // list does not trigger a second request.
                    mAdapter.disableLoadMoreIfNotFullPage();
                }
                mAdapter.notifyDataSetChanged();
            }
        } else {
            if (mIsLoadMore) {
                mAdapter.loadMoreFail();
                // Rolls back the increment made in getList so the next attempt asks for the same
                // page, for example 4 back to 3.
                --mPage;
                if (mFrom == 1001) {
                    mSrl.setEnableRefresh(true);
                }
            } else {
                mSrl.finishRefresh(false);
            }
        }
    }

    /**
     * Scrolls to the top and reloads page 1; does nothing while mRv is not bound.
     */
    public void refresh() {
        if (mRv != null) {
            mRv.scrollToPosition(0);
            getList(false);
        }
    }
}
