/*
 * Shows a pageable list of upload-history entries with pull-to-refresh and scroll-to-load-more,
 * and opens a detail page for entries whose state is 1. Both gestures go through getList. It
 * records in mIsLoadMore which kind of request is in flight, sets the page counter and asks the
 * presenter. The presenter answers through onGetList, which reads the same flag to decide whether
 * to append a page or replace the whole list. mDatas is given to the adapter and is changed in
 * place before each adapter notification. Closing the screen posts an event on the default
 * EventBus.
 */
package com.galralix.ddz.ui.uploadhistory;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.galralix.ddz.R;
import com.galralix.ddz.base.BaseMvpActivity;
import com.galralix.ddz.bean.UploadHistoryBean;
import com.galralix.ddz.widget.recyclerview.brvah.BrvahLoadMoreView;
import com.galralix.ddz.widget.recyclerview.layoutmanager.WrapLinearLayoutManager;

import app.common.CommonUtils;

import app.core.base.event.UploadHistoryClosedEvent;
import app.session.StringUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class UploadHistoryActivity extends BaseMvpActivity<UploadHistoryPresenter, UploadHistoryModel> implements
        UploadHistoryContract.IView, View.OnClickListener {

    @BindView(R.id.mSrl)
    public SmartRefreshLayout mSrl;
    @BindView(R.id.mRv)
    public RecyclerView mRv;
    @BindView(R.id.mTvUpload)
    public TextView mTvUpload;

    /**
     * Backing list handed to the adapter at construction and again through setNewData; onGetList
     * clears it or appends to it.
     */
    public List<UploadHistoryBean> mDatas = new ArrayList<>();
    public UploadHistoryAdapter mAdapter;

    /**
     * Set by getList and read by onGetList to send the result down the load-more path or the
     * refresh path.
     */
    public boolean mIsLoadMore;


    @Override
    public int getLayoutResID() {
        return R.layout.activity_upload_history;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        setActionBarTitle(R.id.tv_action_bar_title, R.string.title_upload_history);
        // The upload button is shown only when the launching intent carries "from" equal to 1;
        // with no extras its visibility stays as the layout sets it.
        if (getIntent().getExtras() != null) {
            int from = getIntent().getExtras().getInt("from");
            StringUtils.setVisible(mTvUpload, from == 1);
        }
        // autoRefresh fires the refresh listener set in initView, and that listener loads page 1
        // when the screen opens.
        mSrl.autoRefresh();
    }

    @Override
    public void initView() {
        super.initView();
        mTvUpload.setOnClickListener(this);
        mSrl.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                getList(false);
            }

        });
        initRecyclerView();
    }

    private void initRecyclerView() {
        WrapLinearLayoutManager layoutManager = new WrapLinearLayoutManager(mContext);
        mRv.setLayoutManager(layoutManager);
        mAdapter = new UploadHistoryAdapter(mDatas);
        // Inflated with mRv as parent only for layout params and not attached; the adapter shows
        // it while the list is empty.
        View emptyView = getLayoutInflater().inflate(R.layout.layout_empty_view, mRv, false);
        mAdapter.setEmptyView(emptyView);
        mAdapter.setLoadMoreView(new BrvahLoadMoreView());
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {

            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The position is checked against mDatas before use, and only entries whose state
                // is 1 open a detail page, using the entry's id and jump URL.
                if (CommonUtils.isListNotEmpty(mDatas) && mDatas.size() > position) {
                    if (mDatas.get(position).getState() == 1) {
                        CommonUtils.openNewsDetail(mContext, mDatas.get(position).getId(), mDatas.get(position).getJumpUrl());
                    }
                }
            }
        });
        // The second argument ties load-more triggering to mRv's scrolling.
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                getList(true);
            }
        }, mRv);
        mRv.setAdapter(mAdapter);
    }


    @Override
    public boolean isStatusBarLightMode() {
        return CommonUtils.isMarshmallowOrLater();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.mTvUpload:
                CommonUtils.openUploadArticle(mContext);
                break;
            default:
                break;
        }
    }

    //=========================================接口请求===============================================

    public void getList(boolean isLoadMore) {
        mIsLoadMore = isLoadMore;
        // With no presenter nothing can be requested, so the pending indicator is ended as a
        // failure: load-more is marked failed, or the refresh finishes unsuccessfully.
        if (mPresenter == null) {
            if (mIsLoadMore) {
                mAdapter.loadMoreFail();
            } else {
                mSrl.finishRefresh(false);
            }
            return;
        }
        // Refresh is disabled during load-more so a pull cannot reset mPage and mDatas while the
        // next page loads; onGetList re-enables it on both success and failure. Example: with
        // mPage at 2, load-more requests page 3, while a refresh always requests page 1.
        if (mIsLoadMore) {
            mSrl.setEnableRefresh(false);
            mPage += 1;
        } else {
            mPage = 1;
        }
        mPresenter.getList(mPage);
    }

    @Override
    public void onGetList(boolean success, List<UploadHistoryBean> datas) {
        if (success) {
            if (mIsLoadMore) {
                if (CommonUtils.isListNotEmpty(datas)) {
                    mAdapter.loadMoreComplete();
                    int headerCount = mAdapter.getHeaderLayoutCount();
                    // Inserted rows start after the existing items plus any header rows. With 20
                    // items and no header, 10 new items are notified at positions 20 to 29.
                    int positionStart = mDatas.size() + headerCount;
                    int itemCount = datas.size();
                    mDatas.addAll(datas);
                    mAdapter.notifyItemRangeInserted(positionStart, itemCount);
                } else {
                    // An empty or null page means there is nothing more to load, so load-more is
                    // ended instead of completed.
                    mAdapter.loadMoreEnd();
                }
                mSrl.setEnableRefresh(true);
            } else {
                mSrl.finishRefresh(true);
                // A refresh replaces everything; if the response is empty or null, mDatas stays
                // cleared and the empty view shows.
                mDatas.clear();
                if (CommonUtils.isListNotEmpty(datas)) {
                    mDatas.addAll(datas);
                    mAdapter.setNewData(mDatas);
                    // Load-more is switched off when the first page does not fill the screen.
                    mAdapter.disableLoadMoreIfNotFullPage();
                }
                mAdapter.notifyDataSetChanged();
            }
        } else {
            if (mIsLoadMore) {
                mAdapter.loadMoreFail();
                // The page counter was advanced before the request, so it is stepped back on
                // failure and a retry asks for the same page.
                mPage -= 1;
                mSrl.setEnableRefresh(true);
            } else {
                mSrl.finishRefresh(false);
            }
        }
    }


    @Override
    public void onDestroy() {
        // The closed event is posted before the base class tears the activity down.
        EventBus.getDefault().post(new UploadHistoryClosedEvent());
        super.onDestroy();
    }
}
