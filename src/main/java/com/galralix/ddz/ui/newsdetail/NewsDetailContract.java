/*
 * Sets out the contract between the article screen and its data. Each model method returns one
 * Observable response, each presenter method starts one request, and each request ends in the
 * matching view callback with a success flag and a payload that is null on failure.
 */
package com.galralix.ddz.ui.newsdetail;

import com.galralix.ddz.base.BasePresenter;
import com.galralix.ddz.base.IBaseModel;
import com.galralix.ddz.base.IBaseView;
import com.galralix.ddz.bean.ArticleShareBean;
import com.galralix.ddz.bean.TaskCenterTaskDetailBean;
import com.galralix.ddz.bean.WXAppIdBean;
import com.galralix.ddz.net.BaseResponse;

import io.reactivex.Observable;

public interface NewsDetailContract {
    interface IModel extends IBaseModel {
        /**
         * The presenter in this package always passes 1 for from; articleId and shareType come
         * from the screen.
         */
        Observable<BaseResponse<ArticleShareBean>> getShareData(int articleId, int shareType, int from);

        /**
         * The response type has no payload type, since the reward reply is read only for its
         * message.
         */
        Observable<BaseResponse> getNewbieTaskReward(int taskId);

        Observable<BaseResponse<TaskCenterTaskDetailBean>> getTaskDetail(String code);

        Observable<BaseResponse<WXAppIdBean>> getWxAppId();

        /**
         * Returns the same kind of response as getWxAppId.
         */
        Observable<BaseResponse<WXAppIdBean>> showThirdAppDialog();

    }

    interface IView extends IBaseView {
        void onGetNewbieTaskReward(boolean isSuccess, String msg);

        void onGetTaskDetail(boolean isSuccess, TaskCenterTaskDetailBean bean);

        void onGetShortChain(boolean isSuccess, ArticleShareBean bean);

        void onShowThirdAppDialog(boolean isSuccess, WXAppIdBean bean);
    }

    abstract class AbstractPresenter extends BasePresenter<IModel, IView> {
        public abstract void getNewbieTaskReward(int id);

        public abstract void getTaskDetail(String taskCode);

        public abstract void getShortChain(int articleId, int shareType);

        public abstract void showThirdAppDialog();
    }
}
