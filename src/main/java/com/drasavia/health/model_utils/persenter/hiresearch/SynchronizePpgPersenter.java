/*
 * Sends a POST with the user id to the hiresearch resync endpoint and maps the outcome onto the
 * view. The loading indicator is switched on before the request and off after it, whatever the
 * result. A result code of 1 fires the success callback, while any other code, a data error or a
 * network error is shown as an error message tagged with psType so the view can tell which request
 * failed.
 */
package com.drasavia.health.model_utils.persenter.hiresearch;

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

public class SynchronizePpgPersenter implements SynchronizePpgContract.Data {

    private Context mContext;
    private SynchronizePpgContract.View2 mView;

    public SynchronizePpgPersenter(Context context, SynchronizePpgContract.View2 view) {
        this.mContext = context;
        this.mView = view;
    }

    /**
     * 重新同步 PPG 数据
     *
     * @param psType  回传给界面的请求类型
     * @param userPid 用户 id
     */
    @Override
    public void reSynchronizePpg(final int psType, long userPid) {

        Map<String, Object> params = new HashMap<>();
        params.put("userPid", userPid);

        // The TypeToken makes the callback parse the response body as a Result2 wrapping a String
        // before onResult runs.
        RequestTool.post2(false, "hiresearch/reSynchronizePpg", params, null, mContext, new CommonCallback2<String>(new TypeToken<Result2<String>>() {
        }.getType()) {
            @Override
            public void onBefore(BaseRequest request) {
                mView.psShowLoading(psType, true);
            }

            @Override
            public void onResult(Result2<String> result, Call call, Response response) {
                // Only code 1 counts as success; the success callback carries neither psType nor
                // payload, so the view cannot tell requests apart there.
                if (result.getCode() == 1) {
                    mView.psSynchronizePpgResult();
                } else {
                    mView.psShowErrorMsg(psType,result.getMsg());
                }
            }

            @Override
            public void onDataError(Call call, Response response, Exception e, String error) {
                mView.psShowErrorMsg(psType,error);
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                // Transport failures show the generic net_error string rather than any server
                // text.
                mView.psShowErrorMsg(psType,mContext.getString(R.string.net_error));
            }

            @Override
            public void onAfter(String s, Exception e) {
                mView.psShowLoading(psType, false);
            }
        });
    }
}
