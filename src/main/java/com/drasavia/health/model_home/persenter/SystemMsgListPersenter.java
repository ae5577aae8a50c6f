/*
 * Requests one page of system messages from the server and reports the outcome to the view given
 * at construction. getSystemList builds the query map and passes it to RequestTool with a callback
 * typed via a Gson TypeToken. The callback turns the loading indicator on and off under index 0,
 * delivers the decoded SystemMsgListBean when the result code is 1, and otherwise shows an error
 * text.
 */
package com.drasavia.health.model_home.persenter;

import android.content.Context;

import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.request.BaseRequest;
import com.drasavia.health.R;
import com.drasavia.health.model_home.bean.SystemMsgListBean;
import com.drasavia.health.utils.network.CommonCallback2;
import com.drasavia.health.utils.network.RequestTool;
import com.drasavia.health.utils.network.Result2;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

public class SystemMsgListPersenter implements SystemMsgListContract.Data {


    private Context mContext;
    private SystemMsgListContract.View2 mView;

    public SystemMsgListPersenter(Context mContext, SystemMsgListContract.View2 view) {
        this.mContext = mContext;
        this.mView = view;
    }

    @Override
    public void getSystemList(int pageNum,int pageSize, int type) {

        Map<String, Object> params = new HashMap<>();
        params.put("pageNum", pageNum);
        params.put("pageSize", pageSize);
        // messageCenterType is fixed at 2 on every request.
        params.put("messageCenterType",2);

        RequestTool.get(false, "message/systemMessageList", params, mContext, new CommonCallback2<SystemMsgListBean>(new TypeToken<Result2<SystemMsgListBean>>() {
        }.getType()) {
            @Override
            public void onBefore(BaseRequest request) {
                mView.psShowLoading(0,true);
            }

            @Override
            public void onResult(Result2<SystemMsgListBean> result, Call call, Response response) {
                // Code 1 is success; for any other code the server's msg is shown and no page
                // reaches the view.
                if (result.getCode() == 1) {
                    mView.psSystemList(result.getData());
                } else {
                    mView.psShowErrorMsg(0, result.getMsg());
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                // A network failure shows the localized net_error string rather than the exception
                // text.
                mView.psShowErrorMsg(0, mContext.getString(R.string.net_error));
            }

            @Override
            public void onDataError(Call call, Response response, Exception e, String detailMsg) {
                // Data errors instead show the detail message the callback passes in.
                mView.psShowErrorMsg(0, detailMsg);
            }

            @Override
            public void onAfter(String s, Exception e) {
                mView.psShowLoading(0,false);
            }
        });

    }
}
