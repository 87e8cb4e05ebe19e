/*
 * Shows the launch screen: it may first ask the user to accept a privacy dialog, then it requests
 * location, phone-state and storage permissions. If every permission is granted, it waits one
 * second and opens the main screen for a logged-in user or the login screen otherwise. If any
 * permission is denied, a non-cancelable rationale dialog either closes the splash or opens system
 * settings. The delayed navigation goes through mHandler and the permission request is held in
 * mRxPermissionsSubscribe, and onDestroy clears both.
 */
package com.galralix.ddz.ui.splash;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;

import androidx.annotation.NonNull;

import com.galralix.ddz.base.BaseActivity;
import com.galralix.ddz.dialog.PrivacyAgreementDialogFragment;
import com.galralix.ddz.dialog.RequestPermissionRationaleDialogFragment;
import com.galralix.ddz.ui.login.LoginActivity;
import com.galralix.ddz.ui.main.MainActivity;
import com.galralix.ddz.R;

import app.common.CommonUtils;
import app.session.StringUtils;
import app.session.UserSession;

import com.tbruyelle.rxpermissions2.Permission;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.lang.ref.WeakReference;

/**
 * 启动器
 */
public class SplashActivity extends BaseActivity {

    /**
     * Static, so it holds no implicit reference to the activity, and the context sits only behind
     * a WeakReference; the activity only posts Runnables to it, and handleMessage does nothing.
     */
    public static class MyHandler extends Handler {

        public WeakReference<Context> mWr;

        public MyHandler(Context ctx) {
            mWr = new WeakReference<>(ctx);
        }

        @Override
        public void handleMessage(@NonNull Message msg) {

        }
    }

    /**
     * Created during field initialization on the main thread, so posted Runnables run on the main
     * looper.
     */
    public MyHandler mHandler = new MyHandler(this);

    public Disposable mRxPermissionsSubscribe;

    /**
     * The login state is read when the Runnable runs, one second later, not when it is posted;
     * finish() keeps Back from returning to the splash.
     */
    private void onAllPermissionsGranted() {
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                startActivity(UserSession.isLoggedIn() ? MainActivity.class : LoginActivity.class);
                finish();
            }
        }, 1000);
    }

    /**
     * Both kinds of denial lead here; setCancelable(false) means the user must press one of the
     * two buttons, and each of them finishes the splash.
     */
    private void onAtLeastOnePermissionDenied() {
        RequestPermissionRationaleDialogFragment fragment = new RequestPermissionRationaleDialogFragment();
        fragment.setOnClickListener(new RequestPermissionRationaleDialogFragment.OnRationaleClickListener() {

            @Override
            public void onNegativeClick() {
                finish();
            }

            @Override
            public void onPositiveClick() {
                // 打开本应用的系统详情设置页
                // Opens this app's system details settings page; the intent is only started when
                // some activity resolves it, and the splash finishes even when none does.
                Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
                intent.setData(Uri.fromParts("package", mContext.getPackageName(), null));
                if (intent.resolveActivity(mContext.getPackageManager()) != null) {
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    mContext.startActivity(intent);
                }
                finish();
            }
        });
        fragment.setCancelable(false);
        fragment.show(getSupportFragmentManager(), SplashActivity.class.getSimpleName());
    }

    /**
     * requestEachCombined emits one Permission covering all five: granted only if every one was
     * granted.
     */
    private void requestPermissions() {
        String[] permissions = {"android.permission.ACCESS_COARSE_LOCATION", "android.permission.ACCESS_FINE_LOCATION",
                "android.permission.READ_PHONE_STATE", "android.permission.READ_EXTERNAL_STORAGE",
                "android.permission.WRITE_EXTERNAL_STORAGE"};
        Consumer<Permission> onNext = new Consumer<Permission>() {
            @Override
            public void accept(@NonNull Permission permission) {
                if (permission.granted) {
                    // 所有权限都允许的时候，跳转主界面或登录界面
                    onAllPermissionsGranted();
                } else if (permission.shouldShowRequestPermissionRationale) {
                    // 有至少一个权限拒绝的时候，弹出 RequestPermissionRationaleDialogFragment
                    onAtLeastOnePermissionDenied();
                } else {
                    // 有至少一个权限拒绝并且勾选了「不再提醒」的时候，同样弹出 RequestPermissionRationaleDialogFragment
                    onAtLeastOnePermissionDenied();
                }
            }
        };
        mRxPermissionsSubscribe = new RxPermissions(this).requestEachCombined(permissions).subscribe(onNext);
    }

    private void showPrivacyAgreementDialog() {
        // When nothing is stored, the flag defaults to true, so the dialog shows; permissions are
        // requested only after the agree click.
        boolean isShow = StringUtils.getBoolean(mContext, "is_show_privacy_agreement", true);
        if (isShow) {
            PrivacyAgreementDialogFragment fragment = new PrivacyAgreementDialogFragment();
            fragment.setCancelable(false);
            fragment.setOnClickListener(new PrivacyAgreementDialogFragment.OnAgreeClickListener() {

                @Override
                public void onAgreeClick() {
                    requestPermissions();
                }
            });
            fragment.show(getSupportFragmentManager(), SplashActivity.class.getSimpleName());
        } else {
            requestPermissions();
        }
    }

    @Override
    public int getLayoutResID() {
        return R.layout.activity_splash;
    }

    @Override
    public void initView() {
        super.initView();
        showPrivacyAgreementDialog();
    }

    @Override
    public boolean isStatusBarLightMode() {
        return CommonUtils.isMarshmallowOrLater();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Disposing stops late permission results, and removing all callbacks drops the pending
        // navigation Runnable, which would otherwise start an activity from a destroyed screen.
        if (mRxPermissionsSubscribe != null && !mRxPermissionsSubscribe.isDisposed()) {
            mRxPermissionsSubscribe.dispose();
        }
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
        }
    }
}
