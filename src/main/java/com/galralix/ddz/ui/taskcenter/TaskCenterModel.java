/*
 * Builds the network requests for the task center. Each method asks the RetrofitManager singleton
 * for an API interface and returns that interface's Observable without subscribing to it. The
 * presenter later passes each Observable to RetrofitManager.request. The method arguments are
 * forwarded as request parameters.
 */
package com.galralix.ddz.ui.taskcenter;

import com.galralix.ddz.bean.FaceToFaceInviteBean;
import com.galralix.ddz.bean.InviteBean;
import com.galralix.ddz.bean.TaskCenterBean;
import com.galralix.ddz.bean.TaskCenterTaskDetailBean;
import com.galralix.ddz.bean.WXAppIdBean;
import com.galralix.ddz.net.BaseResponse;
import com.galralix.ddz.net.RetrofitManager;
import com.galralix.ddz.net.api.ApiService;

import io.reactivex.Observable;

public class TaskCenterModel implements TaskCenterContract.IModel {
    @Override
    public Observable<BaseResponse<InviteBean>> invite(int invitationType) {
        // The invite endpoint belongs to a separate Invite API interface, not the TaskCenter one.
        return RetrofitManager.getInstance().createService(ApiService.Invite.class).invite(invitationType);
    }

    @Override
    public Observable<BaseResponse<TaskCenterBean>> getTask() {
        // The task list, the task detail and the newbie reward calls all go through the TaskCenter
        // API interface.
        return RetrofitManager.getInstance().createService(ApiService.TaskCenter.class).task();
    }

    @Override
    public Observable<BaseResponse<TaskCenterTaskDetailBean>> getTaskDetail(String code) {
        return RetrofitManager.getInstance().createService(ApiService.TaskCenter.class).taskDetail(code);
    }

    @Override
    public Observable<BaseResponse> getNewbieTaskReward(int taskId) {
        return RetrofitManager.getInstance().createService(ApiService.TaskCenter.class).getNewbieTaskReward(taskId);
    }

    @Override
    public Observable<BaseResponse<WXAppIdBean>> getWxAppId() {
        // The platform is sent as the fixed string "android", so this request always asks for the
        // Android app id.
        return RetrofitManager.getInstance().createService(ApiService.class).wxAppId("android");
    }

    @Override
    public Observable<BaseResponse<FaceToFaceInviteBean>> getFaceToFaceInviteUrl() {
        // This request and the app id request use the top-level ApiService interface.
        return RetrofitManager.getInstance().createService(ApiService.class).faceToFaceInvite();
    }
}
