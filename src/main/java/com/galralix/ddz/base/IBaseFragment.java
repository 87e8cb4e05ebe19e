/*
 * Defines the contract a base fragment implements: setup in initData and initView, a flag for lazy
 * loading, and helpers that start an activity by class, with or without a Bundle or a request
 * code.
 */
package com.galralix.ddz.base;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public interface IBaseFragment extends IBaseView {

    /**
     * 初始化数据
     */
    void initData(@Nullable Bundle bundle);

    /**
     * 初始化View
     */
    void initView(View view);

    /**
     * 是否为懒加载Fragment
     */
    boolean isLazyFragment();

    /**
     * 通过Class跳转界面
     */
    void startActivity(@NonNull Class<?> clz);

    /**
     * 携带参数跳转
     */
    void startActivity(@NonNull Class<?> clz, Bundle bundle);

    /**
     * 通过Class跳转界面
     */
    void startActivityForResult(@NonNull Class<?> clz, int requestCode);

    /**
     * 携带参数跳转
     */
    void startActivityForResult(@NonNull Class<?> clz, Bundle bundle, int requestCode);
}
