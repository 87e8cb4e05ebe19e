/*
 * Runs the task center requests and turns their results into view callbacks. Each public method
 * returns at once if no model or view is attached. Otherwise it wraps the model's Observable with
 * RetrofitManager.request and a BaseObserver, and adds the result to mRxManager. On error, each
 * observer first runs the base error handling and then reports false with a null payload. On
 * success, the checks differ. invite, getTaskDetail and getWxAppId report success when the data is
 * non-null. getTask also needs a non-empty list, and getFaceToFaceInviteUrl needs a non-empty jump
 * path. getNewbieTaskReward always reports true.
 */
package com.galralix.ddz.ui.taskcenter;

import com.galralix.ddz.bean.FaceToFaceInviteBean;
import com.galralix.ddz.bean.InviteBean;
import com.galralix.ddz.bean.NetErrorBean;
import com.galralix.ddz.bean.TaskCenterBean;
import com.galralix.ddz.bean.TaskCenterTaskDetailBean;
import com.galralix.ddz.bean.WXAppIdBean;
import com.galralix.ddz.net.BaseResponse;
import com.galralix.ddz.net.RetrofitManager;
import com.galralix.ddz.net.observer.BaseObserver;

import app.common.CommonUtils;

import app.session.StringUtils;

public class TaskCenterPresenter extends TaskCenterContract.AbstractPresenter {
    @Override
    public void invite(int type) {
        // If the presenter has no model or view attached, the request is skipped, and the view
        // never gets an onInvite callback for this call.
        if (mModel == null || mView == null) return;

        // The handle returned by request is kept in mRxManager along with the presenter's other
        // requests.
        mRxManager.add(
                RetrofitManager.getInstance().request(mModel.invite(type), new BaseObserver<BaseResponse<InviteBean>>() {
                    @Override
                    public void onError(NetErrorBean errorBean) {
                        // The base handling runs before the view is told of the failure.
                        super.onError(errorBean);
                        mView.onInvite(false, null);
                    }

                    @Override
                    public void onSuccess(BaseResponse<InviteBean> data) {
                        InviteBean inviteBean = data.getData();
                        // A response whose data is null still reaches onSuccess, but it is
                        // reported as a failure with a null bean.
                        mView.onInvite(inviteBean != null, inviteBean);
                    }
                })
        );
    }

    @Override
    public void getTask() {
        if (mModel == null || mView == null) return;

        mRxManager.add(
                RetrofitManager.getInstance().request(mModel.getTask(), new BaseObserver<BaseResponse<TaskCenterBean>>() {
                    @Override
                    public void onError(NetErrorBean errorBean) {
                        super.onError(errorBean);
                        mView.onGetTask(false, null);
                    }

                    @Override
                    public void onSuccess(BaseResponse<TaskCenterBean> data) {
                        TaskCenterBean taskCenterBean = data.getData();
                        // Success needs both a non-null bean and a non-empty list. An empty list
                        // is therefore reported as false with null, the same as a network error.
                        if (taskCenterBean != null && CommonUtils.isListNotEmpty(taskCenterBean.getList())) {
                            mView.onGetTask(true, taskCenterBean.getList());
                        } else {
                            mView.onGetTask(false, null);
                        }
                    }
                })
        );
    }

    @Override
    public void getTaskDetail(String code) {
        if (mModel == null || mView == null) return;

        mRxManager.add(
                RetrofitManager.getInstance().request(mModel.getTaskDetail(code), new BaseObserver<BaseResponse<TaskCenterTaskDetailBean>>() {
                    @Override
                    public void onError(NetErrorBean errorBean) {
                        super.onError(errorBean);
                        mView.onGetTaskDetail(false, null);
                    }

                    @Override
                    public void onSuccess(BaseResponse<TaskCenterTaskDetailBean> data) {
                        TaskCenterTaskDetailBean taskDetailBean = data.getData();
                        // A null detail is reported as false, so the view gets the bean only when
                        // it exists.
                        mView.onGetTaskDetail(taskDetailBean != null, taskDetailBean);
                    }
                })
        );
    }

    @Override
    public void getNewbieTaskReward(int taskId) {
        if (mModel == null || mView == null) return;

        mRxManager.add(
                RetrofitManager.getInstance().request(mModel.getNewbieTaskReward(taskId), new BaseObserver<BaseResponse>() {
                    @Override
                    public void onError(NetErrorBean errorBean) {
                        super.onError(errorBean);
                        // On error the message is null, so the view cannot show server text in
                        // this case.
                        mView.onGetNewbieTaskReward(false, null);
                    }

                    @Override
                    public void onSuccess(BaseResponse data) {
                        String message = data.getMessage();
                        // Success here depends only on a response arriving; the reward outcome is
                        // in the message, which may be null.
                        mView.onGetNewbieTaskReward(true, message);
                    }
                })
        );
    }

    @Override
    public void getWxAppId() {
        if (mModel == null || mView == null) return;

        mRxManager.add(
                RetrofitManager.getInstance().request(mModel.getWxAppId(), new BaseObserver<BaseResponse<WXAppIdBean>>() {
                    @Override
                    public void onError(NetErrorBean errorBean) {
                        super.onError(errorBean);
                        mView.onGetWxAppId(false, null);
                    }

                    @Override
                    public void onSuccess(BaseResponse<WXAppIdBean> data) {
                        WXAppIdBean appIdBean = data.getData();
                        // The app id bean is passed through only when present; otherwise the view
                        // gets false and null.
                        mView.onGetWxAppId(appIdBean != null, appIdBean);
                    }
                })
        );
    }

    @Override
    public void getFaceToFaceInviteUrl() {
        if (mModel == null || mView == null) return;

        mRxManager.add(
                RetrofitManager.getInstance().request(mModel.getFaceToFaceInviteUrl(), new BaseObserver<BaseResponse<FaceToFaceInviteBean>>() {
                    @Override
                    public void onError(NetErrorBean errorBean) {
                        super.onError(errorBean);
                        mView.onGetFaceToFaceInviteUrl(false, null);
                    }

                    @Override
                    public void onSuccess(BaseResponse<FaceToFaceInviteBean> data) {
                        FaceToFaceInviteBean faceToFaceInviteBean = data.getData();
                        // Both checks must pass. A bean whose jump path is empty gives false and
                        // null, just like a missing bean or a failed request.
                        if (faceToFaceInviteBean != null && StringUtils.isNotEmpty(faceToFaceInviteBean.getJumpPath())) {
                            mView.onGetFaceToFaceInviteUrl(true, faceToFaceInviteBean.getJumpPath());
                        } else {
                            mView.onGetFaceToFaceInviteUrl(false, null);
                        }
                    }
                })
        );
    }
}
