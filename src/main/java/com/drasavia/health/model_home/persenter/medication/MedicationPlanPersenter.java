/*
 * Fetches a patient's medication plans with a GET to drugDict/getDrugPlanList and hands the list
 * back to the view given at construction. The caller's psType tags the loading and error calls;
 * the success callback receives only the list. Loading is switched on in onBefore and off in
 * onAfter around the result.
 */
package com.drasavia.health.model_home.persenter.medication;

import android.content.Context;

import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.request.BaseRequest;
import com.drasavia.health.R;
import com.drasavia.health.model_home.bean.MedicationBean;
import com.drasavia.health.utils.network.CommonCallback2;
import com.drasavia.health.utils.network.RequestTool;
import com.drasavia.health.utils.network.Result2;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

public class MedicationPlanPersenter implements MedicationPlanContract.Data {
    private MedicationPlanContract.View2 mView;
    private Context mContext;

    public MedicationPlanPersenter(Context mContext, MedicationPlanContract.View2 mView) {
        this.mContext = mContext;
        this.mView = mView;
    }

    @Override
    public void getDrugPlanList(int psType, long patientPid, int type) {
        Map<String, Object> params = new HashMap<>();
        params.put("patientPid", patientPid);
        params.put("listType", type);
        // The TypeToken records Result2<List<MedicationBean>>, so the data parses as a list rather
        // than as a single object.
        RequestTool.get(false, "drugDict/getDrugPlanList", params, mContext, new CommonCallback2<List<MedicationBean>>(new TypeToken<Result2<List<MedicationBean>>>() {
        }.getType()) {
            @Override
            public void onBefore(BaseRequest request) {
                mView.psShowLoading(psType, true);
            }

            @Override
            public void onResult(Result2<List<MedicationBean>> result, Call call, Response response) {
               // Code 1 is success; any other code shows the server message.
               if (result.getCode() == 1) {
                    mView.psGetDrugPlanListResult(result.getData());
                } else {
                    mView.psShowErrorMsg(psType, result.getMsg());
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                mView.psShowErrorMsg(psType, mContext.getString(R.string.net_error));
            }

            @Override
            public void onDataError(Call call, Response response, Exception e, String msg) {
                mView.psShowErrorMsg(psType, "数据异常(local)");
            }

            @Override
            public void onAfter(String s, Exception e) {
                mView.psShowLoading(psType, false);
            }
        });
    }
}
