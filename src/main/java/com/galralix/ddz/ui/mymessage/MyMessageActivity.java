/*
 * Shows a paged list of messages. Pull to refresh asks for page 1 and replaces the list, and
 * reaching the end asks for the next page and appends it. Both paths go through getList, which
 * records in mIsLoadMore which kind of request is in flight. onGetMyMessage reads that flag to
 * decide whether to finish the refresh or the load more. The first page comes from the autoRefresh
 * at the end of initData.
 */
package com.galralix.ddz.ui.mymessage;

import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.galralix.ddz.R;
import com.galralix.ddz.base.BaseMvpActivity;
import com.galralix.ddz.bean.MyMessageBean;
import com.galralix.ddz.widget.recyclerview.brvah.BrvahLoadMoreView;
import com.galralix.ddz.widget.recyclerview.layoutmanager.WrapLinearLayoutManager;

import app.common.CommonUtils;

import java.util.List;

/**
 * 我的消息: one page of messages per request, pull to refresh and load more. The "current_item"
 * extra is sent as the message type.
 */
public class MyMessageActivity extends BaseMvpActivity<MyMessagePresenter, MyMessageModel> implements MyMessageContract.IView {

    @BindView(R.id.srl)
    public SmartRefreshLayout mSrl;
    @BindView(R.id.rv)
    public RecyclerView mRv;

    /**
     * Created with no data; setNewData fills it on refresh and addData on load more.
     */
    public MyMessageAdapter mAdapter;
    /**
     * Read from the intent once in initData; 0 when the extra is missing.
     */
    public int mType;
    /**
     * One flag serves both paths, so each reply is matched to whichever request was made last.
     */
    public boolean mIsLoadMore;

    @Override
    public int getLayoutResID() {
        return R.layout.activity_my_message;
    }

    @Override
    public boolean isStatusBarLightMode() {
        return CommonUtils.isMarshmallowOrLater();
    }

    @Override
    public void initView() {
        super.initView();
        mRv.setLayoutManager(new WrapLinearLayoutManager(this));
        mAdapter = new MyMessageAdapter(null);
        // Shown by the adapter while its list is empty, for example after a refresh that returned
        // no messages.
        mAdapter.setEmptyView(LayoutInflater.from(this).inflate(R.layout.frament_empty, mRv, false));
        mAdapter.setLoadMoreView(new BrvahLoadMoreView());
        // Passing mRv ties the listener to this list, so the adapter asks for more when the user
        // scrolls to its end.
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                getList(true);
            }
        }, mRv);
        mRv.setAdapter(mAdapter);
        mSrl.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                getList(false);
            }
        });
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        setActionBarTitle(R.id.tv_action_bar_title, "我的消息");
        mType = getIntent().getIntExtra("current_item", 0);
        // Must run after mType is read, since the refresh it triggers calls getList, which sends
        // that type.
        mSrl.autoRefresh();
    }

    /**
     * A refresh starts again from page 1; a load more asks for the next page.
     */
    private void getList(boolean isLoadMore) {
        mIsLoadMore = isLoadMore;
        // With no presenter, mPage is left as it was and nothing is requested.
        if (mPresenter == null) {
            return;
        }
        // For example, after pages 1 and 2 a load more sends page 3, while a refresh sends page 1
        // again.
        mPage = isLoadMore ? mPage + 1 : 1;
        mPresenter.myMessage(String.valueOf(mType), String.valueOf(mPage));
    }

    @Override
    public void onGetMyMessage(boolean isSuccess, List<MyMessageBean.ListBean.DataBean> list) {
        if (!mIsLoadMore) {
            mSrl.finishRefresh(isSuccess);
            if (isSuccess) {
                mAdapter.setNewData(list);
                // If the first page does not fill the screen, load more is switched off so it does
                // not fire at once.
                mAdapter.disableLoadMoreIfNotFullPage();
            }
        } else if (!isSuccess) {
            // The failed page is asked for again on the next load more.
            mPage--;
            mAdapter.loadMoreFail();
        } else if (CommonUtils.isListNotEmpty(list)) {
            mAdapter.addData(list);
            mAdapter.loadMoreComplete();
        } else {
            // A successful load more with an empty or null page means there is no more data, and
            // loadMoreEnd stops further requests.
            mAdapter.loadMoreEnd();
        }
    }
}
