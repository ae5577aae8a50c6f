/*
 * Sends a POST to doctorUser/bindOperationChange with a user pid and a second pid, and reports the
 * outcome to the BindDoctorContract view given at construction. Every callback of the request
 * writes to that view under tag 1, so this request's loading and errors share one tag.
 */
package com.drasavia.health.model_mine.persenter;

import android.content.Context;

import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.request.BaseRequest;
import com.drasavia.health.R;
import com.drasavia.health.utils.network.CommonCallback2;
import com.drasavia.health.utils.network.RequestTool;
import com.drasavia.health.utils.network.Result2;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

public class BindDoctorPersenter implements BindDoctorContract.Data {

    private Context mContext;
    private BindDoctorContract.View2 mView;

    public BindDoctorPersenter(Context mContext, BindDoctorContract.View2 mView) {
        this.mContext = mContext;
        this.mView = mView;
    }

    @Override
    public void bindDocByPid(long userPid,long pid) {
        Map map = new HashMap<>();
        map.put("userPid", userPid);
        map.put("pid", pid);
        RequestTool.post2(false,"doctorUser/bindOperationChange", map, null, mContext, new CommonCallback2<String>(new TypeToken<Result2<String>>() {
        }.getType()) {
            @Override
            public void onBefore(BaseRequest request) {
                mView.psShowLoading(1, true);
            }

            @Override
            public void onResult(Result2<String> result, Call call, Response response) {
                // Only code 1 counts as success. Any other code passes the server's message to the
                // view, and psbindDocByPid is not called.
                if (result.getCode() == 1) {
                    mView.psbindDocByPid();
                } else {
                    mView.psShowErrorMsg(1, result.getMsg());
                }
            }

            @Override
            public void onDataError(Call call, Response response, Exception e, String fmsg) {
                // The message given to this callback is passed through unchanged.
                mView.psShowErrorMsg(1, fmsg);
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                // Network failures show the app's net_error string rather than any exception text.
                mView.psShowErrorMsg(1, mContext.getString(R.string.net_error));
            }

            @Override
            public void onAfter(String s, Exception e) {
                // Clears the loading state raised in onBefore, using the same tag.
                mView.psShowLoading(1, false);
            }
        });
    }
}
