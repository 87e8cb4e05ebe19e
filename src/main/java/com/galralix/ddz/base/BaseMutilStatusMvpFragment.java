/*
 * Switches a fragment between its normal content view and a container that holds one of three
 * state layouts: loading, empty or error. Each show method clears the container, adds the matching
 * layout, hides the normal view and shows the container. Each hide method reverses this. initView
 * must run before any show or hide call; until then the fields are null and those calls do
 * nothing. The error layout's refresh button calls retry, which by default only hides the error
 * layout.
 */
package com.galralix.ddz.base;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.loadmore.LoadMoreView;
import com.galralix.ddz.R;
import com.galralix.ddz.widget.recyclerview.brvah.BrvahLoadMoreView;
import com.galralix.ddz.widget.recyclerview.layoutmanager.WrapLinearLayoutManager;

public abstract class BaseMutilStatusMvpFragment<P extends BasePresenter, M extends IBaseModel> extends BaseMvpFragment<P, M> implements IBaseMutilStatusMvpView {

    public View mLoadingView; // 加载布局
    public View mErrorView; // 错误布局
    public View mEmptyView;
    public FrameLayout mFlAbnormalContainer; // 异常布局块，包括加载、错误、空布局
    public View mNormalView; // 正常布局
    public RecyclerView.LayoutManager mLinearLayoutManager;
    public LoadMoreView mLoadMoreView;

    @Override
    public void initView(View view) {
        super.initView(view);
        // getNormalView is called while initView runs, so a subclass must be able to return its
        // content view at that point; if it returns null, every show and hide method becomes a
        // no-op.
        mNormalView = getNormalView(); // 获取正常布局
        // The fragment layout must contain fl_abnormal_container; if it is missing, findViewById
        // returns null and the state switching silently does nothing.
        mFlAbnormalContainer = view.findViewById(R.id.fl_abnormal_container); // 异常布局块，包括加载、错误、空布局
        mLinearLayoutManager = new WrapLinearLayoutManager(mActivity);
        mLoadMoreView = new BrvahLoadMoreView();
        // The state layouts are inflated with no parent and attachToRoot false, so each can be
        // added to mFlAbnormalContainer later; the root element's layout params are not applied.
        mLoadingView = getLayoutInflater().inflate(R.layout.fragment_loading, null, false);
        mEmptyView = getLayoutInflater().inflate(R.layout.frament_empty, null, false);
        mErrorView = getLayoutInflater().inflate(R.layout.fragment_error, null, false);
        TextView tvRefresh_f_error = mErrorView.findViewById(R.id.tv_f_error_refresh); // 刷新
        tvRefresh_f_error.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Pressing refresh on the error layout goes through retry, so an override of retry
                // can reload data.
                retry();
            }
        });
    }

    /**
     * 获取正常布局
     */
    public abstract View getNormalView();

    @Override
    public void showLoading() {
        // These null checks make a call made before initView, or before the views exist, a no-op.
        if (mNormalView != null && mFlAbnormalContainer != null && mLoadingView != null) {
            // Clearing first leaves only one state layout in the container and detaches a view
            // that is already shown, so adding it again does not fail because it still has a
            // parent.
            mFlAbnormalContainer.removeAllViews();
            mFlAbnormalContainer.addView(mLoadingView);
            // INVISIBLE rather than GONE keeps the normal view's space in the layout.
            mNormalView.setVisibility(View.INVISIBLE);
            mFlAbnormalContainer.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void hideLoading() {
        if (mNormalView != null && mFlAbnormalContainer != null) {
            mFlAbnormalContainer.setVisibility(View.INVISIBLE);
            mNormalView.setVisibility(View.VISIBLE);
            // The three hide methods are identical, so hideLoading also removes the empty or error
            // layout if that one is showing.
            mFlAbnormalContainer.removeAllViews();
        }
    }

    @Override
    public void showEmpty() {
        if (mNormalView != null && mFlAbnormalContainer != null && mEmptyView != null) {
            mFlAbnormalContainer.removeAllViews();
            mFlAbnormalContainer.addView(mEmptyView);
            mNormalView.setVisibility(View.INVISIBLE);
            mFlAbnormalContainer.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void hideEmpty() {
        if (mNormalView != null && mFlAbnormalContainer != null) {
            mFlAbnormalContainer.setVisibility(View.INVISIBLE);
            mNormalView.setVisibility(View.VISIBLE);
            mFlAbnormalContainer.removeAllViews();
        }
    }

    @Override
    public void showError() {
        if (mNormalView != null && mFlAbnormalContainer != null && mErrorView != null) {
            mFlAbnormalContainer.removeAllViews();
            mFlAbnormalContainer.addView(mErrorView);
            mNormalView.setVisibility(View.INVISIBLE);
            mFlAbnormalContainer.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void hideError() {
        if (mNormalView != null && mFlAbnormalContainer != null) {
            mFlAbnormalContainer.setVisibility(View.INVISIBLE);
            mNormalView.setVisibility(View.VISIBLE);
            mFlAbnormalContainer.removeAllViews();
        }
    }

    @Override
    public void retry() {
        // This default only dismisses the error layout; a subclass can override retry to reload
        // and then call showLoading.
        hideError();
    }
}
