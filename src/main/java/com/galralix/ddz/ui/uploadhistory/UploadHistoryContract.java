/*
 * Links the upload-history screen's three roles. The view receives onGetList with a success flag
 * and one page of items, the presenter exposes getList(page), and the model returns the request as
 * an RxJava Observable of a BaseResponse wrapping the list.
 */
package com.galralix.ddz.ui.uploadhistory;

import com.galralix.ddz.base.BasePresenter;
import com.galralix.ddz.base.IBaseModel;
import com.galralix.ddz.base.IBaseView;
import com.galralix.ddz.bean.UploadHistoryBean;
import com.galralix.ddz.net.BaseResponse;

import io.reactivex.Observable;

import java.util.List;

public interface UploadHistoryContract {

    interface IView extends IBaseView {

        void onGetList(boolean success, List<UploadHistoryBean> datas);
    }

    abstract class AbstractPresenter extends BasePresenter<IModel, IView> {

        public abstract void getList(int page);
    }

    interface IModel extends IBaseModel {


        Observable<BaseResponse<List<UploadHistoryBean>>> getList(int page);
    }


}
