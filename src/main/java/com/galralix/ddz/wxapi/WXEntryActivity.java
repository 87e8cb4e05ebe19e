package com.galralix.ddz.wxapi;

import android.app.Activity;
import android.os.Bundle;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

import app.core.base.event.WXEntryEvent;
import app.share.wechat.WeChatShareHelper;

import org.greenrobot.eventbus.EventBus;

/**
 * WeChat's callback activity. A successful login answer is posted as WXEntryEvent with the auth
 * code; every other answer is dropped. It closes as soon as the answer is handled.
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The handler is called back synchronously, before finish.
        new WeChatShareHelper().api.handleIntent(getIntent(), this);
        finish();
    }

    /**
     * Requests started from WeChat are ignored.
     */
    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        // Only a successful login answer carries a usable auth code. Cancelled or denied logins
        // and share answers post nothing.
        if (resp instanceof SendAuth.Resp && resp.errCode == BaseResp.ErrCode.ERR_OK) {
            WXEntryEvent event = new WXEntryEvent();
            event.text = ((SendAuth.Resp) resp).code;
            EventBus.getDefault().post(event);
        }
    }
}
