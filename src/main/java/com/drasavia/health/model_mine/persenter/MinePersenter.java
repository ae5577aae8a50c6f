/*
 * Posts the patient pid to user/removeBindDoctor and reports to a MineContract view. Success,
 * server errors, parse errors and network errors each map to one view call, all under tag 1.
 * Loading is shown in onBefore and cleared in onAfter.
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

public class MinePersenter implements MineContract.Data {

    private Context mContext;
    private MineContract.View2 mView;

    public MinePersenter(Context mContext, MineContract.View2 mView) {
        this.mContext = mContext;
        this.mView = mView;
    }

    @Override
    public void removeBindDoctor(long patientPid) {
        Map map = new HashMap<>();
        map.put("patientPid", patientPid);
        RequestTool.post2(false, "user/removeBindDoctor", map, null, mContext, new CommonCallback2<String>(new TypeToken<Result2<String>>() {
        }.getType()) {
            @Override
            public void onBefore(BaseRequest request) {
                mView.psShowLoading(1, true);
            }

            @Override
            public void onResult(Result2<String> result, Call call, Response response) {
                // Code 1 means the bind was removed. Otherwise the server's message is shown.
                if (result.getCode() == 1) {
                    mView.psRemoveBindResult();
                } else {
                    mView.psShowErrorMsg(1, result.getMsg());
                }
            }

            @Override
            public void onDataError(Call call, Response response, Exception e, String fmsg) {
                // This ignores fmsg and always shows the fixed local text, unlike the other
                // presenters here.
                mView.psShowErrorMsg(1, "数据异常(local)");
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                // net_error is resolved from the Context given at construction.
                mView.psShowErrorMsg(1, mContext.getString(R.string.net_error));
            }

            @Override
            public void onAfter(String s, Exception e) {
                // Clears the tag 1 loading state raised in onBefore.
                mView.psShowLoading(1, false);
            }
        });
    }
}
