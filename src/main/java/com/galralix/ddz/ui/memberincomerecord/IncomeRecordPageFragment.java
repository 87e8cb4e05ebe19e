/*
 * Shows one page type of income records: a header with today, yesterday and 30-day totals above a
 * paged list that supports pull-to-refresh and load-more. getIncomeRecord sets three mode flags
 * and the page number before it calls the presenter. onGetIncomeRecord reads the same flags to
 * decide whether to replace rows, append them or roll back. Refresh and load-more each disable the
 * other until the reply arrives. The header views are found in initView and written in initData,
 * so initView must run first.
 */
package com.galralix.ddz.ui.memberincomerecord;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.galralix.ddz.R;
import com.galralix.ddz.base.BaseMvpFragment;
import com.galralix.ddz.bean.IncomeRecordBean;
import com.galralix.ddz.widget.recyclerview.brvah.BrvahLoadMoreView;
import com.galralix.ddz.widget.recyclerview.layoutmanager.WrapLinearLayoutManager;

import app.common.CommonUtils;

import app.session.StringUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * @packgename com.galralix.ddz.ui.memberincomerecord
 */
public class IncomeRecordPageFragment extends BaseMvpFragment<IncomeRecordPagePresenter, IncomeRecordPageModel> implements IncomeRecordPageContract.IView {
    /**
     * This list is shared with the adapter; the fragment changes it and then notifies the adapter.
     */
    public List<IncomeRecordBean.ListBean> mDatas = new ArrayList<>();
    @BindView(R.id.srl)
    public SmartRefreshLayout mSrl;
    @BindView(R.id.rv)
    public RecyclerView mRv;
    /**
     * These views sit inside the list header. initHeaderView finds them instead of view binding,
     * because the header is inflated separately from the fragment layout.
     */
    public TextView mTvToday, mTvTodayAmount, mTvYesterday, mTvYesterdayAmount, mTvLast30Days, mTvLast30DaysAmount;
    public IncomeRecordPageAdapter mAdapter;
    /**
     * 页面类型
     */
    public int mPageType;

    /**
     * The page type is stored in the arguments bundle and read back in initData; the activity
     * passes 1 or 2.
     */
    public static IncomeRecordPageFragment newInstance(int pageType) {
        IncomeRecordPageFragment fragment = new IncomeRecordPageFragment();
        Bundle args = new Bundle();
        args.putInt(TAG_PAGE_TYPE, pageType);
        fragment.setArguments(args);
        return fragment;
    }

    private static final String TAG_PAGE_TYPE = "page_type";

    @Override
    public int getLayoutResID() {
        return R.layout.fragment_income_record;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        if (getArguments() != null) {
            mPageType = getArguments().getInt(TAG_PAGE_TYPE);
            //init tabs
            mTvToday.setText(mPageType == 1 ? R.string.string_income_records_tab_today_top_cash : R.string.string_income_records_tab_today_top_score);
            mTvYesterday.setText(mPageType == 1 ? R.string.string_income_records_tab_yesterday_top_cash : R.string.string_income_records_tab_yesterday_top_score);
            mTvLast30Days.setText(mPageType == 1 ? R.string.string_income_records_tab_last_30_days_top_cash : R.string.string_income_records_tab_last_30_days_top_score);
            //request data
            getIncomeRecord(true, false, false);
        }

    }

    @Override
    public void initView(View mRootView) {
        super.initView(mRootView);
        mSrl.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // A pull gets refresh mode only, with no loading dialog.
                getIncomeRecord(false, true, false);
            }
        });
        initRecyclerView();
    }

    public boolean mIsShowLoadingDialog;
    public boolean mIsPullToRefresh;
    public boolean mIsLoadMore;

    /**
     * Records the mode so the reply can read it, then sets the page: dialog and refresh modes
     * restart at page 1, and load-more advances by one. With no presenter, a pending refresh or
     * load-more indicator is stopped as failed so it does not keep spinning.
     */
    private void getIncomeRecord(boolean isShowLoadingDialog, boolean isPullToRefresh, boolean isLoadMore) {
        mIsShowLoadingDialog = isShowLoadingDialog;
        mIsPullToRefresh = isPullToRefresh;
        mIsLoadMore = isLoadMore;
        if (mPresenter == null) {
            if (mIsPullToRefresh) {
                mSrl.finishRefresh(false);
            }
            if (mIsLoadMore) {
                mAdapter.loadMoreFail();
            }
            return;
        }
        if (mIsShowLoadingDialog) {
            mPage = 1;
            showLoadingDialog();
        }
        if (mIsPullToRefresh) {
            mPage = 1;
            // Load-more is blocked during a refresh so the two cannot overwrite each other's flags.
            mAdapter.setEnableLoadMore(false);
        }
        if (mIsLoadMore) {
            mPage++;
            // Refresh stays off during load-more; every load-more reply path turns it back on.
            mSrl.setEnableRefresh(false);
        }
        mPresenter.getIncomeRecord(mPage, mPerPage, mPageType);
    }

    private void initRecyclerView() {
        WrapLinearLayoutManager linearLayoutManager = new WrapLinearLayoutManager(mActivity);
        mRv.setLayoutManager(linearLayoutManager);
        mAdapter = new IncomeRecordPageAdapter(mDatas);
        // The header is inflated with mRv as its parent but not attached, so its layout params fit
        // the list while the adapter adds it as the header.
        View top = LayoutInflater.from(mActivity).inflate(R.layout.layout_income_record_list_top, mRv, false);
        initHeaderView(top);
        mAdapter.addHeaderView(top);
        View emptyView = LayoutInflater.from(mActivity).inflate(R.layout.layout_rv_empty, mRv, false);
        mAdapter.setEmptyView(emptyView);
        // The header stays visible when the list is empty, so the totals still show above the
        // empty view.
        mAdapter.setHeaderAndEmpty(true);
        mAdapter.setLoadMoreView(new BrvahLoadMoreView());
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Scrolling to the end requests the next page in load-more mode only.
                getIncomeRecord(false, false, true);
            }
        }, mRv);
        mRv.setAdapter(mAdapter);
    }

    private void initHeaderView(View top) {
        mTvToday = top.findViewById(R.id.tvToday);
        mTvTodayAmount = top.findViewById(R.id.tvTodayAmount);
        mTvYesterday = top.findViewById(R.id.tvYesterday);
        mTvYesterdayAmount = top.findViewById(R.id.tvYesterdayAmount);
        mTvLast30Days = top.findViewById(R.id.tvLast30Days);
        mTvLast30DaysAmount = top.findViewById(R.id.tvLast30DaysAmount);

        // Until a reply arrives, the 30-day total shows the default zero amount.
        mTvLast30DaysAmount.setText(getString(R.string.string_income_records_tab_last_30_days_amount, getString(R.string.string_holder_default_money_integer_zero)));
    }

    @Override
    public void onGetIncome(IncomeRecordBean income) {
        // Each total falls back to the default zero string when it is empty.
        mTvTodayAmount.setText(getString(R.string.string_income_records_unit, StringUtils.isNotEmpty(income.getTodayMoney()) ? income.getTodayMoney() : getString(R.string.string_holder_default_money_integer_zero)));
        mTvYesterdayAmount.setText(getString(R.string.string_income_records_unit, StringUtils.isNotEmpty(income.getYesterdayMoney()) ? income.getYesterdayMoney() : getString(R.string.string_holder_default_money_integer_zero)));
        mTvLast30DaysAmount.setText(getString(R.string.string_income_records_tab_last_30_days_amount, StringUtils.isNotEmpty(income.getThirtyDaysTotalMoney()) ? income.getThirtyDaysTotalMoney() : getString(R.string.string_holder_default_money_integer_zero)));
    }

    @Override
    public void onGetIncomeRecord(boolean requestSuccess, List<IncomeRecordBean.ListBean> list) {
        if (requestSuccess) {
            if (mIsLoadMore) {//load more
                if (CommonUtils.isListNotEmpty(list)) {
                    mAdapter.loadMoreComplete();
                    // New rows go after the header and the existing rows: with one header and 20
                    // rows, insertion starts at adapter position 21.
                    int firstItemPosition = mDatas.size() + mAdapter.getHeaderLayoutCount();
                    int itemCount = list.size();
                    mDatas.addAll(list);
                    mAdapter.notifyItemRangeInserted(firstItemPosition, itemCount);
                } else {//空的,禁用加载
                    // An empty page ends paging, and the footer switches to its no-more state.
                    mAdapter.loadMoreEnd();
                }
                mSrl.setEnableRefresh(true);
            } else {//首次加载或下拉刷新加载
                if (mIsShowLoadingDialog) hideLoadingDialog();//关闭显示加载
                if (mIsPullToRefresh) mSrl.finishRefresh(true);//关闭下拉刷新
                if (mIsPullToRefresh) mAdapter.setEnableLoadMore(true);
                // A first load or refresh replaces all rows. An empty or null list leaves mDatas
                // empty, so the empty view shows under the header.
                mDatas.clear();
                if (CommonUtils.isListNotEmpty(list)) {
                    mDatas.addAll(list);
                    mAdapter.setNewData(mDatas);
                    // If the first page does not fill the screen, load-more is turned off, since
                    // scrolling could not trigger it.
                    mAdapter.disableLoadMoreIfNotFullPage();
                }
                mAdapter.notifyDataSetChanged();
            }
        } else {
            if (mIsShowLoadingDialog) hideLoadingDialog();//关闭显示加载
            if (mIsPullToRefresh) mSrl.finishRefresh(false);//关闭下拉刷新
            if (mIsPullToRefresh) mAdapter.setEnableLoadMore(true);
            if (mIsLoadMore) {//加载更多
                mAdapter.loadMoreFail();
                // Undoes the increment so a retry asks for the same page: page 2 becomes 3, the
                // request fails, the page returns to 2, and the next load-more asks for 3 again.
                mPage--;
                mSrl.setEnableRefresh(true);
            }
        }
    }

    @Override
    public boolean isLazyFragment() {
        return true;
    }
}
