package com.galralix.ddz.ui.mainrank;

import com.galralix.ddz.base.BasePresenter;
import com.galralix.ddz.base.IBaseModel;
import com.galralix.ddz.base.IBaseView;
import com.galralix.ddz.bean.RankPageBean;
import com.galralix.ddz.net.BaseResponse;

import io.reactivex.Observable;

import java.util.List;

/**
 * 分页请求的接口
 */
public interface RankPageContract {

    interface IView extends IBaseView {
        /**
         * list is null on failure and may be empty on success.
         */
        void onGetList(boolean isSuccess, List<RankPageBean> list);
    }

    /* 使用统一的基类 */
    interface IModel extends IBaseModel {
        /**
         * page starts at 1; the type is one of the keys passed by RankFragment, such as "today".
         */
        Observable<BaseResponse<List<RankPageBean>>> getList(String transmitTimeType, int page);
    }

    /* 使用统一的基类, 并传入 IModel 和 IView */
    abstract class AbstractPresenter extends BasePresenter<IModel, IView> {
        /**
         * Implementations deliver every result, success or failure, through IView.onGetList.
         */
        public abstract void getList(String transmitTimeType, int page);
    }

}
