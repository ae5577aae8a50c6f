/*
 * Runs the two network steps of WeChat sign-in and reports each to the View2. getOpenId sends a
 * type and code by GET to user/getOpenId and returns a WechatUserBean, while loginByWxOpenId posts
 * an openId string to login/loginByWxOpenId and returns a User. Each call has its own slot, 0 for
 * getOpenId and 1 for login, shared by its loading and error callbacks. Success means result code
 * 1; any other code shows the server message, a data error shows the callback's message, and a
 * transport failure shows net_error.
 */
package com.drasavia.health.model_mine.persenter.wechat;

import android.content.Context;

import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.request.BaseRequest;
import com.drasavia.health.R;
import com.drasavia.health.base.bean.User;
import com.drasavia.health.model_mine.bean.WechatUserBean;
import com.drasavia.health.utils.network.CommonCallback2;
import com.drasavia.health.utils.network.RequestTool;
import com.drasavia.health.utils.network.Result2;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

public class WeChatLoginPersenter implements WeChatLoginContract.Data {

    private Context mContext;

    private WeChatLoginContract.View2 mView;

    public WeChatLoginPersenter(Context mContext, WeChatLoginContract.View2 mView) {
        this.mContext = mContext;
        this.mView = mView;
    }


    /**
     * Both type and code go as request parameters; neither is checked for null or emptiness before
     * sending.
     */
    @Override
    public void getOpenId(int type, String code) {
        Map<String, Object> map = new HashMap<>();
        map.put("type",type);
        map.put("code",code);
        RequestTool.get(false, "user/getOpenId", map, mContext, new CommonCallback2<WechatUserBean>(new TypeToken<Result2<WechatUserBean>>(){}.getType() ){
            @Override
            public void onBefore(BaseRequest request) {
                mView.psShowLoading(0,true);
            }

            @Override
            public void onResult(Result2<WechatUserBean> result, Call call, Response response) {
                if (result.getCode() == 1){
                    // The WechatUserBean from the reply is forwarded unchanged; this presenter
                    // keeps no copy of the openId.
                    mView.psGetOpenId(result.getData());
                }else {
                    mView.psShowErrorMsg(0,result.getMsg());
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                mView.psShowErrorMsg(0, mContext.getString(R.string.net_error));
            }

            @Override
            public void onDataError(Call call, Response response, Exception e, String errorMsg) {
                mView.psShowErrorMsg(0, errorMsg);
            }

            @Override
            public void onAfter(String s, Exception e) {
                mView.psShowLoading(0,false);
            }
        });
    }

    /**
     * Takes the openId as a plain string rather than a WechatUserBean; the User in the reply goes
     * straight to psLoginByWxOpenId, and slot 1 keeps its spinner and errors apart from
     * getOpenId's.
     */
    @Override
    public void loginByWxOpenId(String wxOpenId) {
        Map<String, Object> map = new HashMap<>();
        map.put("wxOpenId",wxOpenId);
        RequestTool.post2(false, "login/loginByWxOpenId", map, null, mContext, new CommonCallback2<User>(new TypeToken<Result2<User>>(){}.getType()) {
            @Override
            public void onBefore(BaseRequest request) {
                mView.psShowLoading(1,true);
            }

            @Override
            public void onResult(Result2<User> result, Call call, Response response) {
                if (result.getCode() == 1){
                    mView.psLoginByWxOpenId(result.getData());
                }else {
                    mView.psShowErrorMsg(1,result.getMsg());
                }
            }

            @Override
            public void onDataError(Call call, Response response, Exception e, String errorMsg) {
                mView.psShowErrorMsg(1, errorMsg);
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                mView.psShowErrorMsg(1, mContext.getString(R.string.net_error));
            }

            // Clears slot 1's loading state, matching the psShowLoading(1,true) in onBefore.
            @Override
            public void onAfter(String s, Exception e) {
                mView.psShowLoading(1,false);
            }
        });
    }
}
