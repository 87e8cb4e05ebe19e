/*
 * Defines the roles of the trend chart screen. The model turns a date string into an Observable of
 * the daily response, and the presenter's getDailyDatas starts that request. The view receives a
 * success flag with the hourly list.
 */
package com.galralix.ddz.ui.trendchart;

import com.galralix.ddz.base.BasePresenter;
import com.galralix.ddz.base.IBaseModel;
import com.galralix.ddz.base.IBaseView;
import com.galralix.ddz.bean.TrendChartDailyBean;
import com.galralix.ddz.net.BaseResponse;

import io.reactivex.Observable;

import java.util.List;

public interface TrendChartContract
{
    interface IView extends IBaseView
    {
        /**
         * The activity ignores the list when success is false, and draws an empty chart when the
         * list is empty.
         */
        void onGetDailyDatas(boolean success, List<TrendChartDailyBean.ListBean> list);
    }

    interface IModel extends IBaseModel
    {
        Observable<BaseResponse<TrendChartDailyBean>> getDailyDatas(String data_date);
    }

    abstract class AbstractPresenter extends BasePresenter<IModel, IView>
    {
        public abstract void getDailyDatas(String data_date);
    }
}
