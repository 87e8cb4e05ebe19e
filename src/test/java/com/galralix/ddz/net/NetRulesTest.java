/*
 * Checks two network rules against the local backend. Making a raw service first must still leave
 * typed services from the same manager able to parse JSON into beans. A reply with an error code
 * and no data must complete with no values and no error.
 */
package com.galralix.ddz.net;

import static org.junit.Assert.assertEquals;

import com.galralix.ddz.AppTestCase;
import com.galralix.ddz.bean.TopTitleBean;
import com.galralix.ddz.net.api.ApiService;
import com.galralix.ddz.net.observer.ObserverExt;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.junit.Test;

import java.util.List;

import io.reactivex.Observable;

public class NetRulesTest extends AppTestCase {

    @Test
    public void aRawServiceMadeFirstLeavesTypedServicesTheirJsonConverter() {
        RetrofitManager manager = new RetrofitManager();
        manager.createServiceWithoutGsonConverter(ApiService.class);
        BaseResponse<List<TopTitleBean>> titles = manager.createService(ApiService.class).rankingTitle().blockingFirst();
        assertEquals("七日", titles.getData().get(1).getName());
    }

    @Test
    public void aReplyWithoutDataCompletesEmptyInsteadOfFailing() {
        BaseResponse<String> reply = new Gson().fromJson("{\"code\":400,\"message\":\"参数错误\"}",
                new TypeToken<BaseResponse<String>>() { }.getType());
        ObserverExt.getInstance().convert(Observable.just(reply)).test().assertNoErrors().assertNoValues().assertComplete();
    }
}
