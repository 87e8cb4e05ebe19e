package com.galralix.ddz.ui.withdrawrecord;

import com.galralix.ddz.base.BasePresenter;
import com.galralix.ddz.base.IBaseModel;
import com.galralix.ddz.base.IBaseView;
import com.galralix.ddz.bean.CommonFilterBean;
import com.galralix.ddz.bean.WithdrawalRecordBean;
import com.galralix.ddz.net.BaseResponse;

import io.reactivex.Observable;

import java.util.List;

/**
 * 提现记录约束接口
 */
public interface WithdrawRecordContract {

    /**
     * The filter data is built locally and synchronously. Only the list comes from the network.
     */
    interface IModel extends IBaseModel {
        /**
         * 获取筛选框数据
         *
         * @param filterId 筛选项
         * @return 筛选框数据集合
         */
        List<CommonFilterBean> getFilterDatas(int filterId);

        /**
         * 获取列表数据
         *
         * @param filterId 筛选项
         * @param page     页码
         * @param perPage  分页显示数量
         * @return 列表数据请求
         */
        Observable<BaseResponse<WithdrawalRecordBean>> getList(int filterId, int page, int perPage);
    }

    /**
     * onGetList gets a null list on failure, and on success when the response has no data.
     */
    interface IView extends IBaseView {
        /**
         * 获取筛选框数据进行显示
         *
         * @param list 筛选框数据集合
         */
        void onGetFilterDatas(List<CommonFilterBean> list);

        /**
         * 获取列表数据进行显示
         *
         * @param isSuccess 返回结果标记
         * @param list      列表数据集合
         */
        void onGetList(boolean isSuccess, List<WithdrawalRecordBean.ListBean.DataBean> list);
    }

    /**
     * Implementations are expected to return early when the model or view is missing.
     */
    abstract class AbstractPresenter extends BasePresenter<IModel, IView> {
        /**
         * 获取筛选框数据
         *
         * @param filterId 筛选项
         */
        public abstract void getFilterDatas(int filterId);

        /**
         * 获取列表数据
         *
         * @param filterId 筛选项
         * @param page     页码
         * @param perPage  分页显示数量
         */
        public abstract void getList(int filterId, int page, int perPage);
    }
}
