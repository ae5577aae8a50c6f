/*
 * Fetches the push history of one user from the questionnaire endpoint and reports it to the view
 * passed to the constructor. pushHistory sends userPid as the only query parameter. The callback
 * shows the loading indicator under index 0 in onBefore and hides it in onAfter, delivers the
 * FollowPushHistoryBean when the result code is 1, and otherwise shows the server message, the
 * net_error string or the callback's detail message.
 */
package com.drasavia.health.model_home.persenter.follow;

import android.content.Context;

import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.request.BaseRequest;
import com.drasavia.health.R;
import com.drasavia.health.model_home.bean.FollowPushHistoryBean;
import com.drasavia.health.utils.network.CommonCallback2;
import com.drasavia.health.utils.network.RequestTool;
import com.drasavia.health.utils.network.Result2;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

public class FollowPushHistoryPersenter implements FollowPushHistoryContract.Data {


    private Context mContext;
    private FollowPushHistoryContract.View2 mView;

    public FollowPushHistoryPersenter(Context mContext, FollowPushHistoryContract.View2 view) {
        this.mContext = mContext;
        this.mView = view;
    }

    @Override
    public void pushHistory(long userPid) {
        Map<String, Object> params = new HashMap<>();
        // userPid is sent as passed; this class does no check on it.
        params.put("userPid", userPid);

        RequestTool.get(false, "questionnaire/pushHistory", params, mContext, new CommonCallback2<FollowPushHistoryBean>(new TypeToken<Result2<FollowPushHistoryBean>>() {
        }.getType()) {
            @Override
            public void onBefore(BaseRequest request) {
                mView.psShowLoading(0, true);
            }

            @Override
            public void onResult(Result2<FollowPushHistoryBean> result, Call call, Response response) {
                if (result.getCode() == 1) {

                    mView.psPushHistory(result.getData());
                } else {
                    mView.psShowErrorMsg(0, result.getMsg());
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                mView.psShowErrorMsg(0, mContext.getString(R.string.net_error));
            }

            @Override
            public void onDataError(Call call, Response response, Exception e, String detailMsg) {
                // Data errors show the detail message from the callback, unlike network errors,
                // which use the fixed net_error string.
                mView.psShowErrorMsg(0, detailMsg);
            }

            @Override
            public void onAfter(String s, Exception e) {
                mView.psShowLoading(0, false);
            }
        });


    }
}
