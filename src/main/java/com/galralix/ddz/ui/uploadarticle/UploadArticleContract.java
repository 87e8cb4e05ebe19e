/*
 * Ties together the upload-article model, view and presenter: the model returns an Observable for
 * one link, the presenter's uploadArticle drives it, and the view learns only a success flag
 * through onUploadArticle.
 */
package com.galralix.ddz.ui.uploadarticle;

import com.galralix.ddz.base.BasePresenter;
import com.galralix.ddz.base.IBaseModel;
import com.galralix.ddz.base.IBaseView;
import com.galralix.ddz.net.BaseResponse;

import io.reactivex.Observable;

public interface UploadArticleContract {

    interface IModel extends IBaseModel {

        /**
         * 上传文章
         * @param link 文章链接
         */
        Observable<BaseResponse> uploadArticle(String link);
    }

    interface IView extends IBaseView {
        void onUploadArticle(boolean success);
    }

    abstract class AbstractPresenter extends BasePresenter<IModel, IView> {
        public abstract void uploadArticle(String link);
    }
}
