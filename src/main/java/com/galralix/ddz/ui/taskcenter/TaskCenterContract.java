/*
 * Declares the three roles for the task center screen. The model returns request Observables, the
 * presenter subscribes to them, and the view receives one callback per request. Each view callback
 * pairs a success flag with a payload, and the presenter passes a null payload whenever the flag
 * is false. A call to any presenter method should end in exactly one matching IView callback,
 * unless the presenter has no model or view attached.
 */
package com.galralix.ddz.ui.taskcenter;

import com.galralix.ddz.base.BasePresenter;
import com.galralix.ddz.base.IBaseModel;
import com.galralix.ddz.base.IBaseView;
import com.galralix.ddz.bean.FaceToFaceInviteBean;
import com.galralix.ddz.bean.InviteBean;
import com.galralix.ddz.bean.TaskCenterBean;
import com.galralix.ddz.bean.TaskCenterTaskDetailBean;
import com.galralix.ddz.bean.WXAppIdBean;
import com.galralix.ddz.net.BaseResponse;

import io.reactivex.Observable;

import java.util.List;

public interface TaskCenterContract {
    interface IModel extends IBaseModel {
        /**
         * The invitation type is passed through unchanged as the request parameter.
         */
        Observable<BaseResponse<InviteBean>> invite(int invitationType);

        Observable<BaseResponse<TaskCenterBean>> getTask();

        Observable<BaseResponse<TaskCenterTaskDetailBean>> getTaskDetail(String code);

        /**
         * No typed payload comes back; only the response wrapper itself, whose message the
         * presenter forwards.
         */
        Observable<BaseResponse> getNewbieTaskReward(int taskId);

        Observable<BaseResponse<WXAppIdBean>> getWxAppId();

        Observable<BaseResponse<FaceToFaceInviteBean>> getFaceToFaceInviteUrl();
    }

    interface IView extends IBaseView {
        void onInvite(boolean success, InviteBean inviteBean);

        /**
         * The view receives only the list inside the response, not the whole TaskCenterBean.
         */
        void onGetTask(boolean success, List<TaskCenterBean.ListBean> tasks);

        void onGetTaskDetail(boolean success, TaskCenterTaskDetailBean detailBean);

        /**
         * A true flag here only means the request came back; the message still has to be
         * read to tell whether the reward was granted.
         */
        void onGetNewbieTaskReward(boolean success, String message);

        void onGetWxAppId(boolean success, WXAppIdBean appIdBean);

        /**
         * The url is the jump path taken from the face-to-face invite response.
         */
        void onGetFaceToFaceInviteUrl(boolean success, String url);
    }

    abstract class AbstractPresenter extends BasePresenter<IModel, IView> {
        public abstract void invite(int type);

        public abstract void getTask();

        public abstract void getTaskDetail(String code);

        public abstract void getNewbieTaskReward(int taskId);

        public abstract void getWxAppId();

        public abstract void getFaceToFaceInviteUrl();
    }
}
