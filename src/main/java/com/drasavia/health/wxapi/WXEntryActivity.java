/*
 * Receives responses from the WeChat open SDK: onCreate passes the launching intent to
 * IWXAPI.handleIntent, which calls back onResp, and then finishes at once so no screen stays
 * visible. Only a successful SendAuth response is forwarded, as an EventBusTagWeChat carrying its
 * code on the default EventBus. Failed or cancelled responses and every other response type are
 * dropped.
 */
package com.drasavia.health.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.drasavia.health.utils.common.Const;
import com.drasavia.health.utils.common.EventBusTagWeChat;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.greenrobot.eventbus.EventBus;

/**
 * 接收微信的回复: 授权成功时把授权码发给登录/设置页 (EventBusTagWeChat 7000)
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

    private IWXAPI mApi;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mApi = WXAPIFactory.createWXAPI(this, Const.WECHAT_APPID, false);
        mApi.handleIntent(getIntent(), this);
        finish();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Keeps getIntent current when the still-running activity receives a new intent.
        setIntent(intent);
        mApi.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq baseReq) {
    }

    @Override
    public void onResp(BaseResp resp) {
        if (resp instanceof SendAuth.Resp && resp.errCode == BaseResp.ErrCode.ERR_OK) {
            EventBus.getDefault().post(new EventBusTagWeChat(EventBusTagWeChat.WECHAT_LOGIN_SUCCESSFUL, ((SendAuth.Resp) resp).code));
        }
    }
}
