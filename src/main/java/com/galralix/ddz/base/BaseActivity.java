package com.galralix.ddz.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.galralix.ddz.R;
import com.galralix.ddz.ui.login.LoginActivity;

import app.dialog.LoadingDialog;
import app.session.AppManager;
import app.session.StringUtils;
import app.session.UserSession;

/**
 * Sets the layout, binds the views, then runs initView and initData; also keeps the shared view
 * helpers and the fragment switching that screens use.
 */
public abstract class BaseActivity extends AppCompatActivity implements IBaseView {

    /**
     * The activity itself, for helpers that need an Activity.
     */
    public Activity mContext;
    public int mPage = 1; // 当前页
    public int mPerPage = 10; // 每页条数
    public Unbinder mUnbinder;
    public LoadingDialog mLoadingDialog;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        // Registered before anything else, so finishAllActivity reaches this screen even if the
        // layout setup below throws.
        AppManager.getInstance().addActivity(this);
        setContentView(getLayoutResID());
        // Binding needs the content view, so it must follow setContentView; initView and initData
        // then see bound fields.
        mUnbinder = ButterKnife.bind(this);
        // Runs the isStatusBar* hooks during onCreate, before initView, so overrides must not
        // depend on fields set later.
        initStatusBar();
        initBackButton();
        initView();
        initData(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The dialog is dismissed before the window goes away, so it is not left attached to a
        // destroyed activity.
        hideLoadingDialog();
        mUnbinder.unbind();
        AppManager.getInstance().removeActivity(this);
    }

    /**
     * 布局id
     */
    public abstract int getLayoutResID();

    /**
     * 初始化View
     */
    public void initView() {
    }

    /**
     * 初始化数据
     */
    public void initData(Bundle savedInstanceState) {
    }

    /**
     * 状态栏是否为浅色模式（深色图标）
     */
    public boolean isStatusBarLightMode() {
        return false;
    }

    /**
     * 是否透明状态栏（布局延伸到状态栏下面）
     */
    public boolean isTranslucentStatusBar() {
        return false;
    }

    /**
     * 是否检测版本更新
     */
    public boolean isDetectVersionUpdate() {
        return false;
    }

    /**
     * A translucent status bar lets the layout draw under it; otherwise the bar is white in light
     * mode and baseActivityStatusBar in dark mode. Dark icons need Marshmallow or later.
     */
    private void initStatusBar() {
        Window window = getWindow();
        // Without this flag setStatusBarColor has no effect.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        // The current flags are read and extended, so flags set elsewhere are kept.
        int visibility = window.getDecorView().getSystemUiVisibility();
        if (isTranslucentStatusBar()) {
            visibility |= View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
            window.setStatusBarColor(Color.TRANSPARENT);
        } else {
            window.setStatusBarColor(ContextCompat.getColor(this,
                    isStatusBarLightMode() ? R.color.colorTextWhite : R.color.baseActivityStatusBar));
        }
        if (isStatusBarLightMode() && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            visibility |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }
        window.getDecorView().setSystemUiVisibility(visibility);
    }

    /**
     * The action bar's back arrow, where the layout has one, closes the screen.
     */
    private void initBackButton() {
        View back = findViewById(R.id.iv_back);
        if (back != null) {
            back.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onBackPressed();
                }
            });
        }
    }

    /**
     * viewId is either the title TextView itself or an action bar that holds tv_action_bar_title.
     */
    public void setActionBarTitle(int viewId, int strRes) {
        setActionBarTitle(viewId, getString(strRes));
    }

    public void setActionBarTitle(int viewId, String title) {
        View view = findViewById(viewId);
        // viewId must exist in the layout, and a non-TextView must hold tv_action_bar_title;
        // otherwise this throws.
        TextView tvTitle = view instanceof TextView ? (TextView) view : view.findViewById(R.id.tv_action_bar_title);
        tvTitle.setText(title);
    }

    /**
     * 通过Class跳转界面
     */
    public void startActivity(@NonNull Class<?> clz) {
        startActivity(clz, null);
    }

    /**
     * 携带参数跳转
     */
    public void startActivity(@NonNull Class<?> clz, Bundle bundle) {
        Intent intent = new Intent(this, clz);
        // A null bundle starts the screen with no extras.
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
    }

    public void startActivityForResult(@NonNull Class<?> clz, int requestCode) {
        startActivityForResult(new Intent(this, clz), requestCode);
    }

    /**
     * Each fragment is added under its class name, so findFragment can look it up after
     * recreation; all but the one at showPosition start hidden.
     */
    public void loadMultipleRootFragment(int containerId, int showPosition, BaseFragment... fragments) {
        // commit() throws once state is saved, so call this from onCreate or before
        // onSaveInstanceState. After recreation the manager restores these fragments itself, and
        // another call would add a second set under the same tags.
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        for (int i = 0; i < fragments.length; i++) {
            BaseFragment fragment = fragments[i];
            transaction.add(containerId, fragment, fragment.getClass().getName());
            // A showPosition outside the array leaves every fragment hidden.
            if (i != showPosition) {
                transaction.hide(fragment);
            }
        }
        transaction.commit();
    }

    /**
     * A null hide hides every other fragment. State loss is allowed because tab switches can come
     * from events while the activity is stopped.
     */
    public void showHideFragment(BaseFragment show, BaseFragment hide) {
        if (show == hide) {
            return;
        }
        FragmentManager manager = getSupportFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction().show(show);
        if (hide != null) {
            transaction.hide(hide);
        } else {
            // Covers every fragment in the manager, not only those added by
            // loadMultipleRootFragment.
            for (Fragment fragment : manager.getFragments()) {
                if (fragment != show) {
                    transaction.hide(fragment);
                }
            }
        }
        transaction.commitAllowingStateLoss();
    }

    /**
     * Finds a fragment added by loadMultipleRootFragment.
     */
    public <T extends BaseFragment> T findFragment(Class<T> fragmentClass) {
        // Unchecked cast; null when no fragment with that tag was added.
        return (T) getSupportFragmentManager().findFragmentByTag(fragmentClass.getName());
    }

    /**
     * Clears the token, opens the login screen and finishes every other activity.
     */
    @Override
    public void loginInvalid() {
        // The token is cleared before the login screen opens, so it cannot see the old session.
        UserSession.clearBearerToken();
        // startActivity only queues the launch, so the login screen is created after
        // finishAllActivity runs and is not among the activities it closes.
        startActivity(LoginActivity.class);
        AppManager.getInstance().finishAllActivity();
    }

    @Override
    public void showLoadingDialog() {
        showLoadingDialog(null);
    }

    /**
     * The dialog is created once and reused; an empty message hides the message line.
     */
    @Override
    public void showLoadingDialog(CharSequence msg) {
        if (mLoadingDialog == null) {
            mLoadingDialog = new LoadingDialog(new LoadingDialog.Builder(this));
        }
        mLoadingDialog.setMessage(msg);
        if (!mLoadingDialog.isShowing()) {
            mLoadingDialog.show();
        }
    }

    @Override
    public void hideLoadingDialog() {
        if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
            mLoadingDialog.dismiss();
        }
    }

    @Override
    public void showToast(String message) {
        StringUtils.showToast(this, message);
    }

    @Override
    public void showToast(int id) {
        StringUtils.showToast(this, id);
    }

    @Override
    public void hideSoftInput(View view) {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // A view not attached to a window has no token, and then nothing is hidden.
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /**
     * Posted to the view, so it also works from onResume before the window has focus.
     */
    @Override
    public void showSoftInput(final View view) {
        final InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        view.requestFocus();
        view.post(new Runnable() {
            @Override
            public void run() {
                imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
            }
        });
    }

    @Override
    public void showPw(PopupWindow pw, View inFrontView, int xOffset, int yOffset, int gravity) {
        // Guarded so a repeated call leaves an open popup where it is.
        if (!pw.isShowing()) {
            pw.showAsDropDown(inFrontView, xOffset, yOffset, gravity);
        }
    }

    @Override
    public void showPw(PopupWindow pw, View anchor, int gravity) {
        showPw(pw, anchor, 0, 0, gravity);
    }

    @Override
    public void dismissPw(PopupWindow pw) {
        // Dismissing only when showing makes repeated calls harmless.
        if (pw.isShowing()) {
            pw.dismiss();
        }
    }
}
