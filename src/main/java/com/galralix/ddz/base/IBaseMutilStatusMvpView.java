/*
 * Lists the state switching for loading, empty and error screens, plus retry.
 */
package com.galralix.ddz.base;

public interface IBaseMutilStatusMvpView {

    void showLoading();

    void hideLoading();

    void showEmpty();

    void hideEmpty();

    void showError();

    void hideError();

    void retry();

}
