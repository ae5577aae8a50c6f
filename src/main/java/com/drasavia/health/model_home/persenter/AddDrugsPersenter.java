/*
 * Fetches an anticoagulant record for a given patient with GET user/selectAnticoagulants and
 * passes it to AddDrugsContract.View2. A loading indicator keyed 7 stays on for the length of the
 * request.
 */
package com.drasavia.health.model_home.persenter;

import android.content.Context;

import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.request.BaseRequest;
import com.drasavia.health.R;
import com.drasavia.health.model_home.bean.AnticoagulantsBean;
import com.drasavia.health.utils.network.CommonCallback2;
import com.drasavia.health.utils.network.RequestTool;
import com.drasavia.health.utils.network.Result2;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

/**
 * Holds only the context and view; the patient id comes with each call, so one instance can serve
 * different patients.
 */
public class AddDrugsPersenter implements AddDrugsContract.Data {
    private Context mContext;
    private AddDrugsContract.View2 mView;

    public AddDrugsPersenter(Context context, AddDrugsContract.View2 view) {
        mContext = context;
        mView = view;
    }

    @Override
    public void getAnticoagulants(long patientPid) {
        Map<String, Object> map = new HashMap<>();
        map.put("patientPid", patientPid);
        RequestTool.get(false, "user/selectAnticoagulants", map, mContext, new CommonCallback2<AnticoagulantsBean>(new TypeToken<Result2<AnticoagulantsBean>>() {
        }.getType()) {
            @Override
            public void onBefore(BaseRequest request) {
                // Loading uses id 7 while errors use id 0, so the view must match 7 to clear this
                // indicator and 0 to show this request's errors.
                mView.psShowLoading(7, true);
            }

            @Override
            public void onResult(Result2<AnticoagulantsBean> resultBean, Call call, Response response) {
                // Code 1 delivers the bean and any other code shows the server msg; this callback
                // has no onDataError override.
                if (resultBean.getCode() == 1) {
                    mView.psAnticoagulants(resultBean.getData());
                } else {
                    mView.psShowErrorMsg(0, resultBean.getMsg());
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                mView.psShowErrorMsg(0, mContext.getString(R.string.net_error));
            }

            @Override
            public void onAfter(String errorMsg, Exception e) {
                mView.psShowLoading(7, false);
            }
        });
    }
}
