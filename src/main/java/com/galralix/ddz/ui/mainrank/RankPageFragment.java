/*
 * Shows one paged ranking list for the period passed to newInstance. A pull-to-refresh, or the
 * auto refresh started in initData, requests page 1, and scrolling to the end requests the next
 * page. Both go through getList, which records the kind of request in mIsLoadMore and moves the
 * page counter. The presenter answers through onGetList, which reads that flag to append, replace
 * or roll back. mDatas is the same list the adapter shows, so it is changed before each notify
 * call.
 */
package com.galralix.ddz.ui.mainrank;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.galralix.ddz.R;
import com.galralix.ddz.base.BaseMvpFragment;
import com.galralix.ddz.bean.RankPageBean;
import com.galralix.ddz.widget.recyclerview.brvah.BrvahLoadMoreView;
import com.galralix.ddz.widget.recyclerview.layoutmanager.WrapLinearLayoutManager;

import app.common.CommonUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 分页请求Fragment
 */
public class RankPageFragment extends BaseMvpFragment<RankPagePresenter, RankPageModel>
        implements RankPageContract.IView{

    @BindView(R.id.srl)
    public SmartRefreshLayout mSrl;
    @BindView(R.id.rv)
    public RecyclerView mRv;
    // 类型：（今天、昨天、本周）
    public String date;
    // 各个分页的数据
    public List<RankPageBean> mDatas = new ArrayList<>();
    /* 分页相关 */
    public RankPageAdapter mAdapter;
    public boolean mIsLoadMore;

    /**
     * The period string is stored under the key "type" and read back in initData.
     */
    public static RankPageFragment newInstance(String date) {
        RankPageFragment fragment = new RankPageFragment();
        Bundle args = new Bundle();
        args.putString("type", date);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutResID() {
        return R.layout.fragment_rank_page;
    }

    @Override
    public boolean isLazyFragment() {
        return true;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        if (getArguments() != null) {
            date = getArguments().getString("type");
            // This runs only when arguments exist; the refresh it starts calls the listener set in
            // initView, and so getList(false).
            mSrl.autoRefresh();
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

    @Override
    public void onGetList(boolean isSuccess, List<RankPageBean> list) {
        if (isSuccess) {
            if (mIsLoadMore) {
                if (CommonUtils.isListNotEmpty(list)) {
                    mAdapter.loadMoreComplete();
                    // New rows go after any header rows and the items already held. With no header
                    // and 20 rows held, a 10-row page is inserted at positions 20 to 29.
                    int positionStart = mAdapter.getHeaderLayoutCount() + mDatas.size();
                    int size = list.size();
                    mDatas.addAll(list);
                    mAdapter.notifyItemRangeInserted(positionStart, size);
                } else {
                    mAdapter.loadMoreEnd();
                }
                // Refresh was switched off when the load-more request started, so it is switched
                // back on for both outcomes.
                mSrl.setEnableRefresh(true);
            } else {
                mSrl.finishRefresh(true);
                mDatas.clear();
                if (CommonUtils.isListNotEmpty(list)) {
                    mDatas.addAll(list);
                    // When the list is empty, setNewData is skipped, but the notify below still
                    // clears the old rows so the empty view can show.
                    mAdapter.setNewData(mDatas);
                    mAdapter.disableLoadMoreIfNotFullPage();
                }
                mAdapter.notifyDataSetChanged();
            }
        } else {
            if (mIsLoadMore) {
                mAdapter.loadMoreFail();
                // Rolls back the increment made in getList so the retry asks for the same page
                // again.
                mPage--;
                mSrl.setEnableRefresh(true);
            } else {
                mSrl.finishRefresh(false);
            }
        }
    }

    private void getList(boolean isLoadMore) {
        mIsLoadMore = isLoadMore;
        // Without a presenter, the spinner or load-more footer is ended as a failure and the page
        // counter is left unchanged.
        if (null == mPresenter) {
            if (mIsLoadMore) {
                mAdapter.loadMoreFail();
            } else {
                mSrl.finishRefresh(false);
            }
            return;
        }
        if (isLoadMore) {
            mPage++;
            mSrl.setEnableRefresh(false);
        } else {
            mPage = 1;
        }
        mPresenter.getList(date, mPage);
    }

    private void initRecyclerView() {
        LinearLayoutManager layoutManager = new WrapLinearLayoutManager(mActivity);
        mRv.setLayoutManager(layoutManager);
        mAdapter = new RankPageAdapter(mDatas);
        View emptyView = getLayoutInflater().inflate(R.layout.no_data_layout, mRv, false);
        mAdapter.setEmptyView(emptyView);
        mAdapter.setLoadMoreView(new BrvahLoadMoreView());
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                getList(true);
            }
        }, mRv);
        mRv.setAdapter(mAdapter);
    }

}
