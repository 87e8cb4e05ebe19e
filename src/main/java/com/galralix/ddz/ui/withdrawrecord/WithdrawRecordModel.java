/*
 * Supplies the withdrawal filter options, built locally, and the paged record request made through
 * the shared Retrofit service.
 */
package com.galralix.ddz.ui.withdrawrecord;

import com.galralix.ddz.bean.CommonFilterBean;
import com.galralix.ddz.bean.WithdrawalRecordBean;
import com.galralix.ddz.net.BaseResponse;
import com.galralix.ddz.net.RetrofitManager;
import com.galralix.ddz.net.api.ApiService;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;

public class WithdrawRecordModel implements WithdrawRecordContract.IModel {

    @Override
    public List<CommonFilterBean> getFilterDatas(int filterId) {
        List<CommonFilterBean> list = new ArrayList<>();
        // Each option is marked selected when its id equals filterId, e.g. filterId 1 → only
        // "审核失败" is selected. Ids 0 to 2 match the adapter's state codes, and 3 is "all".
        list.add(new CommonFilterBean("全部", 3, filterId == 3));
        list.add(new CommonFilterBean("审核中", 0, filterId == 0));
        list.add(new CommonFilterBean("审核失败", 1, filterId == 1));
        list.add(new CommonFilterBean("已完成", 2, filterId == 2));
        return list;
    }

    @Override
    public Observable<BaseResponse<WithdrawalRecordBean>> getList(int filterId, int page, int perPage) {
        // The request carries only the filter id and the page number.
        return RetrofitManager.getInstance()
                .createService(ApiService.Withdraw.class)
                .withdrawRecord(filterId, page);
    }
}
