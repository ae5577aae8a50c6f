/*
 * Asks the server to bind or unbind a WeChat account and reports the outcome to the View2. The
 * single request uses slot 0 for both loading and error callbacks, shows loading before sending
 * and clears it afterwards. On result code 1 it echoes the original type and WechatUserBean back
 * to the view.
 */
package com.drasavia.health.model_mine.persenter.wechat;

import android.content.Context;

import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.request.BaseRequest;
import com.drasavia.health.R;
import com.drasavia.health.model_mine.bean.WechatUserBean;
import com.drasavia.health.utils.network.CommonCallback2;
import com.drasavia.health.utils.network.RequestTool;
import com.drasavia.health.utils.network.Result2;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

public class BindOrUnbindWeChatPersenter implements BindOrUnbindWeChatContract.Data {

    private Context mContext;

    private BindOrUnbindWeChatContract.View2 mView;

    public BindOrUnbindWeChatPersenter(Context mContext, BindOrUnbindWeChatContract.View2 mView) {
        this.mContext = mContext;
        this.mView = mView;
    }

    @Override
    public void bindOrUnBindWx(int type, WechatUserBean wechatUserBean) {
        Map<String, Object> map = new HashMap<>();
        // wechatUserBean is read only inside the type-1 branch, so for any other type it may be
        // null here, though it is still handed back to the view on success.
        map.put("type", type);
        // only type 1 sends the openId
        if (type == 1){
            map.put("wxOpenId", wechatUserBean.getOpenId());
        }
        RequestTool.post2(false, "user/bindOrUnBindWx", map, null, mContext, new CommonCallback2<String>(new TypeToken<Result2<String>>(){}.getType()) {
            @Override
            public void onBefore(BaseRequest request) {
                mView.psShowLoading(0,true);
            }

            @Override
            public void onResult(Result2<String> result, Call call, Response response) {
                if (result.getCode() == 1){
                    // type and wechatUserBean are the method arguments captured by the anonymous
                    // callback, not values from the reply, whose String data is ignored.
                    mView.psBindOrUnBindWx(type, wechatUserBean);
                }else {
                    mView.psShowErrorMsg(0,result.getMsg());
                }
            }

            @Override
            public void onDataError(Call call, Response response, Exception e, String errorMsg) {
                mView.psShowErrorMsg(0, errorMsg);
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                mView.psShowErrorMsg(0, mContext.getString(R.string.net_error));
            }

            @Override
            public void onAfter(String s, Exception e) {
                mView.psShowLoading(0,false);
            }
        });
    }
}
