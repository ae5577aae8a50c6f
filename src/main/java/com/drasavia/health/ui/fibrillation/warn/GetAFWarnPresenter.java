package com.drasavia.health.ui.fibrillation.warn;

import android.content.Context;

import com.google.gson.reflect.TypeToken;
import com.drasavia.health.R;
import com.drasavia.health.ui.fibrillation.bean.AFWarnInfo;
import com.drasavia.health.utils.network.CommonCallback2;
import com.drasavia.health.utils.network.RequestTool;
import com.drasavia.health.utils.network.Result2;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

/**
 * Requests the latest warning record for a user and date over HTTP and reports the outcome to a
 * GetAFWarnContract.View2. Every outcome ends in a view call. Success delivers the parsed
 * AFWarnInfo. A non-1 response code, a network failure and a data error each call psShowErrorMsg
 * with 0 as the first argument and a message.
 */
public class GetAFWarnPresenter implements GetAFWarnContract.Data {

    private Context mContext;
    private GetAFWarnContract.View2 mView;

    public GetAFWarnPresenter(Context context, GetAFWarnContract.View2 view2) {
        this.mContext = context;
        this.mView = view2;
    }

    @Override
    public void getLastedInfoByDate(long userPid, String testTime) {
        Map<String, Object> map = new HashMap<>();
        map.put("userPid", userPid);
        // testTime is sent under the key date.
        map.put("date", testTime);
        RequestTool.get(false, "aiAtrialFibrillationWarning/getLastedInfoByDate", map, mContext, new CommonCallback2<AFWarnInfo>(new TypeToken<Result2<AFWarnInfo>>() {
        }.getType()) {

            @Override
            public void onResult(Result2<AFWarnInfo> data, Call call, Response response) {
                if (data.getCode() == 1) {
                    mView.psGetLastedInfoByDate(data.getData());
                } else {
                    // The response's own message is shown as it is; the first argument is 0 on
                    // every error path.
                    mView.psShowErrorMsg(0, data.getMsg());
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                // Network failures show the local net_error string rather than the exception text.
                mView.psShowErrorMsg(0, mContext.getString(R.string.net_error));
            }

            @Override
            public void onDataError(Call call, Response response, Exception e, String error) {
                // Parse or data failures pass on the error string supplied with the callback.
                mView.psShowErrorMsg(0, error);
            }
        });
    }
}
