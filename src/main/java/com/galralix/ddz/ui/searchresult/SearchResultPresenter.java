/*
 * Starts a search request for the view: it URL-encodes the keyword, asks the model for the page,
 * and registers the subscription with mRxManager. BaseObserver reports the outcome back to the
 * view through onGetSearchResult.
 */
package com.galralix.ddz.ui.searchresult;

import com.galralix.ddz.bean.ArticleListBean;
import com.galralix.ddz.bean.NetErrorBean;
import com.galralix.ddz.net.BaseResponse;
import com.galralix.ddz.net.RetrofitManager;
import com.galralix.ddz.net.observer.BaseObserver;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.List;

public class SearchResultPresenter extends SearchResultContract.AbstractPresenter {

    @Override
    public void getSearchResult(String content,int page) {
        // With no model or view attached, the call returns without a request and the view gets no
        // callback.
        if (mModel != null && mView != null) {
            // UTF-8编码
            try {
                content = URLEncoder.encode(content, "UTF-8");
            } catch (UnsupportedEncodingException e) {
                // If encoding fails, the keyword is sent as given.
                e.printStackTrace();
            }
            mRxManager.add(RetrofitManager.getInstance()
                    .request(mModel.getSearchResult(content,page), new BaseObserver<BaseResponse<List<ArticleListBean.ListBean>>>(mView) {

                        @Override
                        public void onError(NetErrorBean ne) {
                            super.onError(ne);
                            // A false flag with a null list tells the fragment to mark load-more
                            // failed or to hide its loading dialog.
                            mView.onGetSearchResult(false, null);
                        }

                        @Override
                        public void onSuccess(BaseResponse<List<ArticleListBean.ListBean>> response) {
                            List<ArticleListBean.ListBean> datas = response.getData();
                            mView.onGetSearchResult(true, datas);
                        }
                    }));
        }
    }
}
