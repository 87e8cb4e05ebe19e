/*
 * Shows a paged list of withdrawal records in a pull-to-refresh layout, with an action-bar popup
 * that filters the records by state. initData stores filter id 3 in the tag of mTvActionBarRight,
 * asks the presenter for the filter options and starts an auto refresh. Every list fetch goes
 * through getList, which saves its trigger mode (loading dialog, pull refresh or load more) in
 * three fields, adjusts the inherited page counter and calls the presenter. onGetList reads those
 * same fields back to decide how to finish. The tag of mTvActionBarRight is the one place the
 * current filter id is kept, read by getList and by the filter click handler.
 */
package com.galralix.ddz.ui.withdrawrecord;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.galralix.ddz.R;
import com.galralix.ddz.adapter.CommonFilterAdapter;
import com.galralix.ddz.base.BaseMvpActivity;
import com.galralix.ddz.bean.CommonFilterBean;
import com.galralix.ddz.bean.WithdrawalRecordBean;
import com.galralix.ddz.widget.popup.CustomPopupWindow;
import com.galralix.ddz.widget.recyclerview.brvah.BrvahLoadMoreView;
import com.galralix.ddz.widget.recyclerview.layoutmanager.WrapLinearLayoutManager;

import app.common.CommonUtils;

import java.util.ArrayList;
import java.util.List;

public class WithdrawRecordActivity extends BaseMvpActivity<WithdrawRecordPresenter, WithdrawRecordModel> implements WithdrawRecordContract.IView, View.OnClickListener {

    @BindView(R.id.tv_action_bar_right)
    public TextView mTvActionBarRight;
    @BindView(R.id.rv)
    public RecyclerView mRv;
    @BindView(R.id.srl)
    public SmartRefreshLayout mSrl;

    /**
     * 筛选PopupWindow
     */
    public CustomPopupWindow mFilterPw;
    /**
     * 筛选适配器
     */
    public CommonFilterAdapter mFilterAdapter;
    /**
     * 筛选列表数据
     */
    public List<CommonFilterBean> mFilterDatas = new ArrayList<>();
    /**
     * RecyclerView适配器
     */
    public WithdrawRecordAdapter mAdapter;
    /**
     * RecyclerView列表数据
     */
    public List<WithdrawalRecordBean.ListBean.DataBean> mDatas = new ArrayList<>();
    /**
     * 是否显示加载中提示框
     */
    public boolean mIsShowLoadingDialog;
    /**
     * 是否下拉刷新
     */
    public boolean mIsPullToRefresh;
    /**
     * 是否上拉加载更多
     */
    public boolean mIsLoadMore;

    @Override
    public int getLayoutResID() {
        return R.layout.activity_withdraw_record;
    }

    @Override
    public boolean isStatusBarLightMode() {
        return CommonUtils.isMarshmallowOrLater();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Id 3 is the "all" entry in the model's filter list. It is stored as the tag before
        // autoRefresh, so the refresh listener's getList call already finds a filter id to send.
        super.initData(savedInstanceState);
        //标题栏标题
        setActionBarTitle(R.id.tv_action_bar_title, R.string.withdraw_record);
        //标题栏右边文字
        mTvActionBarRight.setText(R.string.filter);
        //回调获取筛选框数据
        getFilterDatas(3);
        //保存当前筛选项
        mTvActionBarRight.setTag(3);
        //自动刷新
        mSrl.autoRefresh();
    }

    @Override
    public void initView() {
        super.initView();
        mTvActionBarRight.setOnClickListener(this);
        mTvActionBarRight.setVisibility(View.VISIBLE);
        //初始化筛选PW
        initFilterPW();
        //下拉刷新监听
        mSrl.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Pull refresh resets the page to 1 with no loading dialog; onGetList then
                // finishes the refresh indicator.
                getList(false, true, false);
            }
        });
        //初始化RecyclerView
        initRecyclerView();
    }

    /**
     * 初始化PopupWindow
     */
    private void initFilterPW() {
        // The popup is built once and reused. Its adapter holds mFilterDatas itself, so
        // onGetFilterDatas can refill that list in place.
        mFilterPw = new CustomPopupWindow.Builder(this)
                .contentView(R.layout.pw_filter)
                .width(90)
                .build();
        RecyclerView rv = mFilterPw.findViewById(R.id.rv);
        rv.setLayoutManager(new WrapLinearLayoutManager(this));
        //初始化适配器
        mFilterAdapter = new CommonFilterAdapter(mFilterDatas);
        //RecyclerView添加Item监听器
        mFilterAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            // A new choice is stored in the tag, the options are rebuilt so their selected flags
            // follow it, and the list reloads from page 1 behind the loading dialog.
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                //隐藏筛选PW
                dismissPw(mFilterPw);
                //列表数据空或超出范围不处理
                if (CommonUtils.isListEmpty(mFilterDatas) || mFilterDatas.size() <= position) {
                    // The popup is already dismissed, so a tap with no options or a stale position
                    // only closes it.
                    return;
                }
                //获取当前实体
                CommonFilterBean bean = mFilterDatas.get(position);
                //与当前筛选项一样不处理
                if (null != mTvActionBarRight.getTag()
                        && (int) mTvActionBarRight.getTag() == bean.getId()) {
                    // Re-picking the active filter, e.g. tapping "all" while the tag is 3, closes
                    // the popup without a reload.
                    return;
                }
                //保存当前筛选项
                mTvActionBarRight.setTag(bean.getId());
                //回调获取筛选框数据
                getFilterDatas(bean.getId());
                //获取列表数据
                getList(true, false, false);
            }
        });
        rv.setAdapter(mFilterAdapter);
    }

    /**
     * 初始化RecyclerView
     */
    private void initRecyclerView() {
        // The adapter is given mDatas itself, so onGetList edits that list and then notifies; the
        // empty view shows whenever it holds no records.
        mRv.setLayoutManager(new WrapLinearLayoutManager(this));
        //初始化适配器
        mAdapter = new WithdrawRecordAdapter(mDatas);
        //设置空View
        View emptyView = LayoutInflater.from(this).inflate(R.layout.empty_common_recycler_view,
                mRv, false);
        mAdapter.setEmptyView(emptyView);
        //设置加载更多动画
        mAdapter.setLoadMoreView(new BrvahLoadMoreView());
        //上拉加载更多监听
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                //获取列表数据
                getList(false, false, true);
            }
        }, mRv);
        //设置适配器
        mRv.setAdapter(mAdapter);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_action_bar_right:
                //显示筛选框
                showFilterPW();
                break;
        }
    }

    @Override
    public void onGetList(boolean isSuccess, List<WithdrawalRecordBean.ListBean.DataBean> list) {
        if (isSuccess) {
            // Both load-more outcomes turn pull refresh back on, undoing what getList turned off.
            if (mIsLoadMore) {
                //上拉加载更多
                if (CommonUtils.isListNotEmpty(list)) {
                    //列表数据不为空
                    mAdapter.loadMoreComplete();
                    // Adapter positions count header views, so new rows start after the headers
                    // plus the existing records. E.g. 0 headers, 20 records, 10 new → positions 20
                    // to 29 are inserted.
                    int startPos = mDatas.size() + mAdapter.getHeaderLayoutCount();
                    int itemCount = list.size();
                    mDatas.addAll(list);
                    mAdapter.notifyItemRangeInserted(startPos, itemCount);
                } else {
                    //列表数据空
                    mAdapter.loadMoreEnd();
                }
                //启用下拉刷新
                mSrl.setEnableRefresh(true);
            } else {
                //加载中提示框隐藏
                if (mIsShowLoadingDialog) {
                    hideLoadingDialog();
                }
                //下拉刷新成功
                else if (mIsPullToRefresh) {
                    mSrl.finishRefresh(true);
                }

                // A first-page result replaces the old records. An empty or null page adds
                // nothing, and notifyDataSetChanged brings up the empty view.
                mDatas.clear();
                //列表数据不为空
                if (CommonUtils.isListNotEmpty(list)) {
                    mDatas.addAll(list);
                    mAdapter.setNewData(mDatas);
                    //未满一页时禁用加载更多
                    mAdapter.disableLoadMoreIfNotFullPage();
                }
                mAdapter.notifyDataSetChanged();
            }
        } else {
            if (mIsLoadMore) {
                //上拉加载更多失败
                mAdapter.loadMoreFail();
                // Undoes the increment from getList, so the next load more asks for the same page
                // again. E.g. page 3 fails → mPage goes back to 2, and the retry requests 3.
                mPage--;
                //启用下拉刷新
                mSrl.setEnableRefresh(true);
            } else {
                //加载中提示框隐藏
                if (mIsShowLoadingDialog) {
                    hideLoadingDialog();
                }
                //下拉刷新失败
                else if (mIsPullToRefresh) {
                    // After a failed dialog or refresh fetch the records already shown are kept.
                    mSrl.finishRefresh(false);
                }
            }
        }
    }

    /**
     * 获取列表数据
     *
     * @param isShowLoadingDialog 是否显示加载中提示框
     * @param isPullToRefresh     是否下拉刷新
     * @param isLoadMore          是否上拉加载更多
     */
    private void getList(boolean isShowLoadingDialog, boolean isPullToRefresh, boolean isLoadMore) {
        // The three flags are overwritten on each call, so onGetList always handles a response by
        // the mode of the latest request.
        mIsShowLoadingDialog = isShowLoadingDialog;
        mIsPullToRefresh = isPullToRefresh;
        mIsLoadMore = isLoadMore;
        // Without a presenter no request is sent, so any started refresh or load-more indicator is
        // ended here as failed.
        if (null == mPresenter) {
            //下拉刷新失败
            if (mIsPullToRefresh) {
                mSrl.finishRefresh(false);
            }
            //上拉加载更多失败
            if (mIsLoadMore) {
                mAdapter.loadMoreFail();
            }
            return;
        }

        //分页初始化
        if (mIsShowLoadingDialog) {
            // The dialog mode is the filter-change path, so it starts over from page 1.
            mPage = 1;
            //显示加载中提示框
            showLoadingDialog();
        }
        //重置分页
        if (mIsPullToRefresh) {
            mPage = 1;
        }
        //分页累加
        if (mIsLoadMore) {
            mPage++;
            //禁用下拉刷新
            mSrl.setEnableRefresh(false);
        }
        //获取当前筛选项
        if (null != mTvActionBarRight.getTag()
                && mTvActionBarRight.getTag() instanceof Integer) {
            // The filter id is read from the tag; if the tag is not an Integer, no request is
            // made.
            int filterId = (int) mTvActionBarRight.getTag();
            //回调获取列表数据
            mPresenter.getList(filterId, mPage, mPerPage);
        }
    }

    @Override
    public void onGetFilterDatas(List<CommonFilterBean> list) {
        // The list is refilled in place because the popup adapter holds this same list object.
        mFilterDatas.clear();
        mFilterDatas.addAll(list);
        mFilterAdapter.notifyDataSetChanged();
    }

    /**
     * 获取筛选框数据
     *
     * @param filterId 筛选项
     */
    private void getFilterDatas(int filterId) {
        if (null == mPresenter) {
            return;
        }
        //回调获取筛选框数据进行显示
        mPresenter.getFilterDatas(filterId);
    }

    /**
     * 显示筛选框
     */
    private void showFilterPW() {
        //列表数据空不显示筛选框
        if (CommonUtils.isListEmpty(mFilterDatas)) {
            // The popup opens only after the options have arrived, anchored to the action-bar text
            // at the end side.
            return;
        }
        //显示PW
        showPw(mFilterPw, mTvActionBarRight, Gravity.END);
    }
}
