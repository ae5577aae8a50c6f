/*
 * Loads one page of a patient's use records for a single drug with a GET to drugDict/drugUseList
 * and reports to the view given at construction. The caller's psType tags the loading and error
 * calls, while the success path hands the MedicationDetailsBean to psDrugUseListResult without it.
 * Loading is switched on in onBefore and off in onAfter around the outcome.
 */
package com.drasavia.health.model_home.persenter.medication;

import android.content.Context;

import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.request.BaseRequest;
import com.drasavia.health.R;
import com.drasavia.health.model_home.bean.MedicationDetailsBean;
import com.drasavia.health.utils.network.CommonCallback2;
import com.drasavia.health.utils.network.RequestTool;
import com.drasavia.health.utils.network.Result2;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

public class MedicationDetailsPersenter implements MedicationDetailsContract.Data {
    private MedicationDetailsContract.View2 mView;
    private Context mContext;

    public MedicationDetailsPersenter(Context mContext, MedicationDetailsContract.View2 mView) {
        this.mContext = mContext;
        this.mView = mView;
    }

    @Override
    public void drugUseList(int psType, int pageNum, int pageSize, long patientPid, long drugDictPid) {
        // Paging values go out under their own names: page 2 with size 10 sends pageNum=2 and
        // pageSize=10, and the two ids fill the remaining keys.
        Map<String, Object> params = new HashMap<>();
        params.put("pageNum", pageNum);
        params.put("pageSize", pageSize);
        params.put("patientPid", patientPid);
        params.put("drugDictPid", drugDictPid);
        RequestTool.get(false, "drugDict/drugUseList", params, mContext, new CommonCallback2<MedicationDetailsBean>(new TypeToken<Result2<MedicationDetailsBean>>() {
        }.getType()) {
            @Override
            public void onBefore(BaseRequest request) {
                mView.psShowLoading(psType, true);
            }

            @Override
            public void onResult(Result2<MedicationDetailsBean> result, Call call, Response response) {
                // Code 1 is success; any other code shows the server message under the same
                // psType.
                if (result.getCode() == 1) {
                    mView.psDrugUseListResult(result.getData());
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
                // Parse failures ignore the msg argument and show a fixed local message.
                mView.psShowErrorMsg(psType, "数据异常(local)");
            }

            @Override
            public void onAfter(String s, Exception e) {
                mView.psShowLoading(psType, false);
            }
        });
    }
}
