/*
 * Lifecycle callbacks drive one flag. onViewCreated sets mIsDataInitialized at once for ordinary
 * fragments, onResume and onHiddenChanged set it for lazy ones, and onDestroyView clears it, so
 * initData runs at most once per created view. mActivity, taken in onAttach, is both the Intent
 * context for the start helpers and the target of every forwarded view action.
 */
package com.galralix.ddz.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * Inflates getLayoutResID, binds the views and runs initView; initData runs once the view exists,
 * or for a lazy fragment the first time it is resumed and not hidden. The view actions go to the
 * host BaseActivity.
 */
public abstract class BaseFragment extends Fragment implements IBaseFragment {

    /**
     * Null until onAttach; the forwarders below test its type, so a call made before attach does
     * nothing.
     */
    public Activity mActivity;
    public int mPage = 1; // 当前页
    public int mPerPage = 10; // 每页条数
    public Unbinder mUnbinder;
    /**
     * Kept so a lazy initData, which runs later from onResume or onHiddenChanged, receives the
     * same bundle that onViewCreated got.
     */
    public Bundle mSavedInstanceState;
    /**
     * Reset when the view is destroyed, so a recreated view gets its data again.
     */
    public boolean mIsDataInitialized;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        mActivity = getActivity();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager attaches the returned view to
        // container itself.
        View view = inflater.inflate(getLayoutResID(), container, false);
        mUnbinder = ButterKnife.bind(this, view);
        initView(view);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mSavedInstanceState = savedInstanceState;
        // Ordinary fragments load right after the view exists; the flag is still set so its state
        // matches the lazy path while the view lives.
        if (!isLazyFragment()) {
            mIsDataInitialized = true;
            initData(savedInstanceState);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Covers a lazy fragment that is visible when it first resumes, such as the page a pager
        // is currently showing.
        lazyInitData();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Reached when the fragment is shown again through a show/hide transaction, as in
        // BaseActivity.showHideFragment; hiding does nothing here.
        if (!hidden) {
            lazyInitData();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // For example, a pager page whose view is destroyed and later recreated runs initData
        // again on its next resume.
        mIsDataInitialized = false;
        mUnbinder.unbind();
    }

    /**
     * Pager pages other than the current one are never resumed (CommonFragmentPagerAdapter), and
     * hidden fragments wait for onHiddenChanged.
     */
    private void lazyInitData() {
        // Example: a lazy fragment added hidden by loadMultipleRootFragment resumes with
        // isHidden() true and waits. The later showHideFragment call fires onHiddenChanged(false),
        // which loads it, and further shows find the flag set and skip. getView() guards a resume
        // or show that comes before the view exists.
        if (isLazyFragment() && !mIsDataInitialized && getView() != null && !isHidden()) {
            mIsDataInitialized = true;
            initData(mSavedInstanceState);
        }
    }

    /**
     * 布局id
     */
    public abstract int getLayoutResID();

    @Override
    public void initData(@Nullable Bundle bundle) {
    }

    @Override
    public void initView(View view) {
    }

    @Override
    public boolean isLazyFragment() {
        return false;
    }

    @Override
    public void startActivity(@NonNull Class<?> clz) {
        startActivity(clz, null);
    }

    @Override
    public void startActivity(@NonNull Class<?> clz, Bundle bundle) {
        // Using mActivity as the context means this needs the fragment to be attached.
        Intent intent = new Intent(mActivity, clz);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
    }

    @Override
    public void startActivityForResult(@NonNull Class<?> clz, int requestCode) {
        startActivityForResult(clz, null, requestCode);
    }

    /**
     * Started from the fragment, so the result comes back to its onActivityResult.
     */
    @Override
    public void startActivityForResult(@NonNull Class<?> clz, Bundle bundle, int requestCode) {
        Intent intent = new Intent(mActivity, clz);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivityForResult(intent, requestCode);
    }

    @Override
    public void loginInvalid() {
        // Each forwarder below follows this pattern: when the host is not a BaseActivity, the call
        // is dropped without effect.
        if (mActivity instanceof BaseActivity) {
            ((BaseActivity) mActivity).loginInvalid();
        }
    }

    @Override
    public void showLoadingDialog() {
        if (mActivity instanceof BaseActivity) {
            ((BaseActivity) mActivity).showLoadingDialog();
        }
    }

    @Override
    public void showLoadingDialog(CharSequence msg) {
        if (mActivity instanceof BaseActivity) {
            ((BaseActivity) mActivity).showLoadingDialog(msg);
        }
    }

    @Override
    public void hideLoadingDialog() {
        if (mActivity instanceof BaseActivity) {
            ((BaseActivity) mActivity).hideLoadingDialog();
        }
    }

    @Override
    public void showToast(String message) {
        if (mActivity instanceof BaseActivity) {
            ((BaseActivity) mActivity).showToast(message);
        }
    }

    @Override
    public void showToast(int id) {
        if (mActivity instanceof BaseActivity) {
            ((BaseActivity) mActivity).showToast(id);
        }
    }

    @Override
    public void hideSoftInput(View view) {
        if (mActivity instanceof BaseActivity) {
            ((BaseActivity) mActivity).hideSoftInput(view);
        }
    }

    @Override
    public void showSoftInput(View view) {
        if (mActivity instanceof BaseActivity) {
            ((BaseActivity) mActivity).showSoftInput(view);
        }
    }

    @Override
    public void showPw(PopupWindow pw, View inFrontView, int xOffset, int yOffset, int gravity) {
        if (mActivity instanceof BaseActivity) {
            ((BaseActivity) mActivity).showPw(pw, inFrontView, xOffset, yOffset, gravity);
        }
    }

    @Override
    public void showPw(PopupWindow pw, View anchor, int gravity) {
        if (mActivity instanceof BaseActivity) {
            ((BaseActivity) mActivity).showPw(pw, anchor, gravity);
        }
    }

    @Override
    public void dismissPw(PopupWindow pw) {
        if (mActivity instanceof BaseActivity) {
            ((BaseActivity) mActivity).dismissPw(pw);
        }
    }
}
