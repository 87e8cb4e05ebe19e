/*
 * Shows one channel's articles in a paged list with pull-to-refresh. Page type and channel id
 * arrive as arguments set by newInstance; initView derives the article type and builds the
 * adapter, and initData opens the read-article store and asks for page 1. The presenter answers
 * through onGetArticleList, which marks already-read items and appends them, and
 * onRefreshArticleList, which prepends fresh items and plays a shrinking prompt. A click opens the
 * article detail and records it as read, except on page 102.
 */
package com.galralix.ddz.ui.articlelist;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.TimeInterpolator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.galralix.ddz.R;
import com.galralix.ddz.base.BaseMvpFragment;
import com.galralix.ddz.bean.ArticleListBean;
import com.galralix.ddz.ui.mainhome.HomeFragment;
import com.galralix.ddz.widget.recyclerview.brvah.BrvahLoadMoreView;
import com.galralix.ddz.widget.recyclerview.layoutmanager.WrapLinearLayoutManager;

import app.common.CommonUtils;

import app.readstore.ReadArticleStore;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class ArticleListFragment extends BaseMvpFragment<ArticleListPresenter, ArticleListModel> implements ArticleListContract.IView {

    @BindView(R.id.srl)
    public SmartRefreshLayout mSrl;
    @BindView(R.id.rv)
    public RecyclerView mRv;
    @BindView(R.id.tv_refresh_prompt)
    public TextView mTvRefreshPrompt;

    /**
     * 1 on page 101 and 2 for every other page type; sent as the type argument of both requests.
     */
    public int mArticleType;

    public ArticleListAdapter mAdapter;
    /**
     * Handed to the adapter as its data list, which the click listener and setRead index by
     * adapter position.
     */
    public List<ArticleListBean.ListBean> mDatas = new ArrayList<>();

    public MyHandler mHandler = new MyHandler(mActivity);

    public ReadArticleStore mReadArticleDbHelper;

    public int mPageType;

    public ValueAnimator mRefreshPromptGoneAnim;

    public int mChannelId;

    /**
     * Holds its Context only through a WeakReference; handleMessage does nothing, and onDestroy
     * clears its queue.
     */
    public static class MyHandler extends Handler {

        public WeakReference<Context> mWr;

        public MyHandler(Context context) {
            mWr = new WeakReference<>(context);
        }

        @Override
        public void handleMessage(Message msg) {
        }
    }

    @Override
    public int getLayoutResID() {
        return R.layout.fragment_article_list;
    }

    @Override
    public boolean isLazyFragment() {
        return true;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Pending messages are removed and the prompt animation cancelled so neither outlives the
        // fragment; cancelling also fires the listener that hides the prompt.
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
        }

        if (mRefreshPromptGoneAnim != null) {
            mRefreshPromptGoneAnim.cancel();
        }

        if (mTvRefreshPrompt != null) {
            mTvRefreshPrompt.setVisibility(View.GONE);
        }
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        mReadArticleDbHelper = new ReadArticleStore(mActivity);

        // Reset to 0 because nextPageData increments before requesting, so the first request asks
        // for page 1.
        mPage = 0;
        nextPageData();
    }

    @Override
    public void initView(View view) {
        super.initView(view);

        if (getArguments() != null) {
            mPageType = getArguments().getInt("article_list_page_type");
            mChannelId = getArguments().getInt("channel_id");
            // Without arguments the page type, channel id and article type all stay 0.
            mArticleType = (mPageType == 101) ? 1 : 2;
        }

        mSrl.setOnRefreshListener(refreshLayout -> refreshData());
        initRecyclerView();
    }

    private void refreshData() {
        refreshArticleList();

        // A pull also asks a HomeFragment parent to refresh its own data.
        if (getParentFragment() != null && getParentFragment() instanceof HomeFragment) {
            ((HomeFragment) getParentFragment()).refreshData();
        }
    }

    private void getArticleList() {
        if (mPresenter != null) {
            mPresenter.getArticleList(mChannelId, mPage, mArticleType);
        }
    }

    private void refreshArticleList() {
        if (mPresenter == null) {
            return;
        }
        mPresenter.refreshArticleList(mArticleType, mChannelId);
    }

    private void initRecyclerView() {
        WrapLinearLayoutManager llm = new WrapLinearLayoutManager(mActivity);
        mRv.setLayoutManager(llm);
        mAdapter = new ArticleListAdapter(mPageType, mDatas);
        View emptyView = getLayoutInflater().inflate(R.layout.include_no_data_brvah, mRv, false);
        mAdapter.setEmptyView(emptyView);
        mAdapter.setLoadMoreView(new BrvahLoadMoreView());
        mAdapter.setEnableLoadMore(true);
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            // The size check keeps a position beyond mDatas from being used; the detail opens
            // first and the item is marked read after.
            if (CommonUtils.isListNotEmpty(mDatas) && mDatas.size() > position) {

                //文章页面跳转 然后setread
                CommonUtils.openNewsDetail(mActivity, mDatas.get(position).getId(), mDatas.get(position).getJumpUrl());
                setRead(position);
            }

        });
        // Load-more requests the next page through the same path as the first load.
        mAdapter.setOnLoadMoreListener(() -> nextPageData(), mRv);
        mRv.setAdapter(mAdapter);
    }

    private void nextPageData() {
        // The page counter moves before the request, so the number sent is one past the last page
        // requested; onGetArticleList steps it back on failure.
        mPage++;
        getArticleList();
    }

    private void setRead(int position) {
        // Page 102 does not track reading, so the store is not written there and the item stays
        // unread.
        if (mPageType != 102 && CommonUtils.isListNotEmpty(mDatas) && mDatas.size() > position) {
            mReadArticleDbHelper.markArticleRead(mDatas.get(position).getId());
            mDatas.get(position).setRead(true);
            // Rebinding the row makes its title switch to the read color at once.
            mAdapter.notifyItemChanged(position);
        }
    }

    private void showRefreshPrompt() {
        if (mTvRefreshPrompt == null) {
            return;
        }

        mTvRefreshPrompt.setVisibility(View.VISIBLE);

        // The animator is built once and reused; its start height is captured now, so each later
        // start first restores the prompt to that height before shrinking it.
        if (mRefreshPromptGoneAnim == null) {
            //更改高度动画，控制他自己的隐藏
            mRefreshPromptGoneAnim = ValueAnimator.ofInt(mTvRefreshPrompt.getLayoutParams().height, 0);
            mRefreshPromptGoneAnim.setDuration(1500);
            // The interpolator holds at 0 for the first 90% of the 1500 ms, keeping full height
            // for 1350 ms, then rises linearly; input 0.95 gives (0.95 - 0.9) * 10 = 0.5, half
            // height.
            mRefreshPromptGoneAnim.setInterpolator(new TimeInterpolator() {
                @Override
                public float getInterpolation(float input) {
                    if (input <= 0.9f) {
                        return 0f;
                    }
                    return (input - 0.9f) * 10 * 1.0f;
                }
            });
            // Only a cancel hides the view; a normal end leaves it visible at height 0.
            mRefreshPromptGoneAnim.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationCancel(Animator animation) {
                    super.onAnimationCancel(animation);
                    if (mTvRefreshPrompt != null) {
                        mTvRefreshPrompt.setVisibility(View.GONE);
                    }
                }
            });
            mRefreshPromptGoneAnim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    if (mTvRefreshPrompt != null) {
                        // Writing the animated value into the layout params and requesting layout
                        // is what actually shrinks the view each frame.
                        mTvRefreshPrompt.getLayoutParams().height = (int) animation.getAnimatedValue();
                        mTvRefreshPrompt.requestLayout();
                    }
                }
            });
        }
        mRefreshPromptGoneAnim.start();
    }

    /**
     * 创建Fragment
     */
    public static ArticleListFragment newInstance(int pageType, int id) {
        ArticleListFragment fragment = new ArticleListFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("article_list_page_type", pageType);
        bundle.putInt("channel_id", id);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onGetArticleList(boolean success, int page, List<ArticleListBean.ListBean> list) {
        if (success) {

            // A successful but empty page ends load-more; a failed request marks load-more failed
            // and steps the page back, so a tap on the footer asks for the same page again.
            if (CommonUtils.isListNotEmpty(list)) {

                // Read flags are set before addData so the first bind already shows the read
                // color.
                compare2SetRead(list);
                mAdapter.addData(list);
                mAdapter.loadMoreComplete();
            } else {
                mAdapter.loadMoreEnd();
            }
        } else {
            mAdapter.loadMoreFail();
            mPage--;
        }
    }

    private void compare2SetRead(List<ArticleListBean.ListBean> list) {
        if (mPageType != 102) {
            // Read ids are fetched from the store on each page; an item is marked when contains
            // finds its id by Integer equality.
            List<Integer> readIds = mReadArticleDbHelper.getReadArticleIds();
            if (CommonUtils.isListNotEmpty(list) && CommonUtils.isListNotEmpty(readIds)) {
                for (ArticleListBean.ListBean readArticle : list) {
                    Integer readId = readArticle.getId();

                    if (readIds.contains(readId)) {
                        readArticle.setRead(true);
                    }
                }
            }
        }
    }

    @Override
    public void onRefreshArticleList(boolean success, ArticleListBean bean) {
        if (success) {
            //这里是下拉刷新的数据
            mAdapter.addData(0, bean.getList());
            mRv.scrollToPosition(0);
            showRefreshPrompt();
            if (mSrl != null) {
                mSrl.finishRefresh(true);
            }
        } else if (mSrl != null) {
            mSrl.finishRefresh(false);
        }
    }
}
