/*
 * Fetches a user's bound doctor with a GET to doctorUser/getBindDoctorInformationByUserPid and
 * passes the decoded User.DoctorBean to the RfDocInfoContract view. All its view calls use tag 0.
 * The reply is parsed as Result2<User.DoctorBean> through the anonymous TypeToken subclass, which
 * keeps the generic type at run time.
 */
package com.drasavia.health.model_mine.persenter;

import android.content.Context;

import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.request.BaseRequest;
import com.drasavia.health.R;
import com.drasavia.health.base.bean.User;
import com.drasavia.health.utils.network.CommonCallback2;
import com.drasavia.health.utils.network.RequestTool;
import com.drasavia.health.utils.network.Result2;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

public class RfDocInfoPersenter implements RfDocInfoContract.Data {

    private Context mContext;
    private RfDocInfoContract.View2 mView;

    public RfDocInfoPersenter(Context mContext, RfDocInfoContract.View2 mView) {
        this.mContext = mContext;
        this.mView = mView;
    }

    @Override
    public void getBindDoctorInformationByUserPid(long pid) {
        Map<String, Object> map = new HashMap<>();
        map.put("pid", pid);
        RequestTool.get(false, "doctorUser/getBindDoctorInformationByUserPid", map, mContext, new CommonCallback2<User.DoctorBean>(new TypeToken<Result2<User.DoctorBean>>() {
        }.getType()) {
            @Override
            public void onBefore(BaseRequest request) {
                mView.psShowLoading(0, true);
            }

            @Override
            public void onResult(Result2<User.DoctorBean> result, Call call, Response response) {
                if (result.getCode() == 1) {
                    // On code 1 the data is handed over as parsed, with no null check here.
                    mView.psBindDoctorInformationByUserPid(result.getData());
                } else {
                    // Other codes show the server message under tag 0.
                    mView.psShowErrorMsg(0, result.getMsg());
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                mView.psShowErrorMsg(0, mContext.getString(R.string.net_error));
            }

            @Override
            public void onDataError(Call call, Response response, Exception e, String fmsg) {
                // The message given to this callback is shown unchanged.
                mView.psShowErrorMsg(0, fmsg);
            }

            @Override
            public void onAfter(String s, Exception e) {
                // Clears the tag 0 loading state raised in onBefore.
                mView.psShowLoading(0, false);
            }
        });
    }
}
