/*
 * Shows other-income rows in a pull-to-refresh list with paging, fed by IncomeDetailPresenter.
 * initView attaches the refresh listener and builds the adapter over mDatas. initData reads the
 * from argument, enables pull-to-refresh only when it is 1001, and loads the first page directly.
 * getList records in mIsLoadMore whether it is refreshing or appending, then asks the presenter
 * for page mPage through getOther. The reply arrives in the getOther callback, which reads
 * mIsLoadMore to replace or append rows and to close the header or footer.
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

public class OthersIncomeFragment extends BaseMvpFragment<IncomeDetailPresenter, IncomeDetailModel> implements IncomeDetailContract.IView {

    @BindView(R.id.mSrl)
    public SmartRefreshLayout mSrl;
    @BindView(R.id.mRv)
    public RecyclerView mRv;
    /**
     * Same list the adapter displays; it is changed in place and the adapter is then notified.
     */
    public List<ContributeInComeBean.DataBean> mDatas = new ArrayList<>();
    public OthersIncomAdapter mAdapter;
    /**
     * Written by getList and read by the getOther callback to choose between replacing and
     * appending rows.
     */
    public boolean mIsLoadMore;
    public int mFrom;

    /**
     * Stores from in the arguments under the key from, so initData can read it even after the
     * fragment is recreated.
     */
    public static OthersIncomeFragment newInstance(int from) {
        OthersIncomeFragment fragment = new OthersIncomeFragment();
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
        // Uses mSrl and, through getList, mAdapter, so initView must have run first; with no
        // arguments nothing loads.
        if (getArguments() != null) {
            mFrom = getArguments().getInt("from");
            if (mFrom == 1001) {
                mSrl.setEnableRefresh(true);
            } else {
                mSrl.setEnableRefresh(false);
            }
            // The first page loads here for every from value, with no header animation even when
            // refresh is enabled.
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

    private void initRecyclerView() {
        WrapLinearLayoutManager wrapLinearLayoutManager = new WrapLinearLayoutManager(mActivity);
        mRv.setLayoutManager(wrapLinearLayoutManager);
        mAdapter = new OthersIncomAdapter(mDatas);
        View emptyView = getLayoutInflater().inflate(R.layout.layout_empty_holder, mRv, false);
        mAdapter.setEmptyView(emptyView);
        BrvahLoadMoreView loadMoreView = new BrvahLoadMoreView();
        mAdapter.setLoadMoreView(loadMoreView);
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
        if (mPresenter == null) {
            if (mIsLoadMore) {
                // With no presenter, the pending spinner is closed as failed and no request goes
                // out.
                mAdapter.loadMoreFail();
            } else {
                mSrl.finishRefresh(false);
            }
            return;
        }
        if (mIsLoadMore) {
            ++mPage;
            // Refresh is disabled while a page is being appended, which keeps a pull from
            // resetting mPage mid-request; the callback re-enables it only for 1001.
            mSrl.setEnableRefresh(false);
        } else {
            mPage = 1;
        }
        mPresenter.getOther(4, mPage);
    }

    @Override
    public void onGetList(boolean isSuccess, List<ContributeInComeBean.DataBean> list) {

    }

    @Override
    public void getOther(boolean isSuccess, List<ContributeInComeBean.DataBean> list) {
        if (isSuccess) {
            if (mIsLoadMore) {
                if (CommonUtils.isListNotEmpty(list)) {
                    mAdapter.loadMoreComplete();
                    // The inserted range starts after the headers and the current rows: with no
                    // headers, 15 rows and 15 new ones, positions 15 to 29 are notified.
                    int hFCount = mAdapter.getHeaderLayoutCount();
                    int start = hFCount + mDatas.size();
                    int count = list.size();
                    mDatas.addAll(list);
                    mAdapter.notifyItemRangeInserted(start, count);
                } else {
                    // An empty page ends paging; the footer shows its end state and stops
                    // requesting.
                    mAdapter.loadMoreEnd();
                }
                if (mFrom == 1001) {
                    mSrl.setEnableRefresh(true);
                }
            } else {
                mSrl.finishRefresh(true);
                // Cleared first so that an empty reply leaves no rows, and the empty view appears
                // after notifyDataSetChanged.
                mDatas.clear();
                if (CommonUtils.isListNotEmpty(list)) {
                    mDatas.addAll(list);
                    mAdapter.setNewData(mDatas);
                    // Stops load-more when the rows do not fill the screen, so a short list does
                    // not fire a second request.
                    mAdapter.disableLoadMoreIfNotFullPage();
                }
                mAdapter.notifyDataSetChanged();
            }
        } else {
            if (mIsLoadMore) {
                mAdapter.loadMoreFail();
                // Undoes the page increment so a retry asks for the same page, for example 5 back
                // to 4.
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
     * Public reload that scrolls to the top and fetches page 1; it is skipped while mRv is
     * unbound.
     */
    public void refresh() {
        if (mRv != null) {
            mRv.scrollToPosition(0);
            getList(false);
        }
    }
}
