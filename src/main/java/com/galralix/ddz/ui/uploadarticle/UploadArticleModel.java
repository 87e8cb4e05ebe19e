/*
 * Asks RetrofitManager for the ApiService on each call and returns its upload Observable for the
 * link, with no local checks or state.
 */
package com.galralix.ddz.ui.uploadarticle;

import com.galralix.ddz.net.BaseResponse;
import com.galralix.ddz.net.RetrofitManager;
import com.galralix.ddz.net.api.ApiService;

import io.reactivex.Observable;

public class UploadArticleModel implements UploadArticleContract.IModel {

    @Override
    public Observable<BaseResponse> uploadArticle(String link) {
        return RetrofitManager.getInstance().createService(ApiService.class).uploadArticle(link);
    }
}
