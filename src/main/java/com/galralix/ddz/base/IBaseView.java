/*
 * Defines the UI actions a presenter can ask of its view: handling an invalid login, showing a
 * loading dialog, toasts, the soft keyboard and popup windows.
 */
package com.galralix.ddz.base;

import android.view.View;
import android.widget.PopupWindow;

public interface IBaseView {

    void loginInvalid();

    /**
     * 显示加载框
     */
    void showLoadingDialog();

    /**
     * 显示加载框
     */
    void showLoadingDialog(CharSequence msg);

    /**
     * 隐藏加载框
     */
    void hideLoadingDialog();

    /**
     * 吐司提示
     */
    void showToast(String message);

    /**
     * 吐司提示
     */
    void showToast(int id);

    /**
     * 隐藏软键盘
     */
    void hideSoftInput(View view);

    /**
     * 显示软键盘
     */
    void showSoftInput(View view);

    /**
     * Offsets and gravity are passed through for positioning the popup relative to the given view.
     */
    void showPw(PopupWindow pw, View inFrontView, int xOffset, int yOffset, int gravity);

    void showPw(PopupWindow pw, View anchor, int gravity);

    void dismissPw(PopupWindow pw);
}
