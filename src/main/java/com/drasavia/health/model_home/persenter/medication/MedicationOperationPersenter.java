/*
 * Closes or deletes a medication plan by sending its drugPlanPid in a POST through
 * RequestTool.post2, to drugDict/closeMedication or drugDict/deleteMedication. Both methods follow
 * one shape, all tagged with the caller's psType: loading on in onBefore, then the outcome, then
 * loading off in onAfter. The response is parsed as Result2<String>, but only its code and message
 * are read, and success fires a no-argument callback. Unlike most other presenters here, a parse
 * failure shows the msg the callback receives rather than a fixed text.
 */
package com.drasavia.health.model_home.persenter.medication;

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

public class MedicationOperationPersenter implements MedicationOperationContract.Data {
    private MedicationOperationContract.View2 mView;
    private Context mContext;

    public MedicationOperationPersenter(Context mContext, MedicationOperationContract.View2 mView) {
        this.mContext = mContext;
        this.mView = mView;
    }

    @Override
    public void closeMedication(int psType, long drugPlanPid) {
        Map<String, Object> params = new HashMap<>();
        params.put("drugPlanPid", drugPlanPid);
        // post2 takes one more argument than get, passed here as null, between the parameter map
        // and the context.
        RequestTool.post2(false, "drugDict/closeMedication", params, null, mContext, new CommonCallback2<String>(new TypeToken<Result2<String>>() {
        }.getType()) {
            @Override
            public void onBefore(BaseRequest request) {
                mView.psShowLoading(psType, true);
            }

            @Override
            public void onResult(Result2<String> result, Call call, Response response) {
                // Only code 1 means the plan was closed; any other code shows the server message,
                // and psCloseMedicationResult is not called.
                if (result.getCode() == 1) {
                    mView.psCloseMedicationResult();
                } else {
                    mView.psShowErrorMsg(psType, result.getMsg());
                }
            }

            @Override
            public void onDataError(Call call, Response response, Exception e, String msg) {
                mView.psShowErrorMsg(psType, msg);
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                mView.psShowErrorMsg(psType, mContext.getString(R.string.net_error));
            }

            @Override
            public void onAfter(String s, Exception e) {
                mView.psShowLoading(psType, false);
            }
        });
    }

    @Override
    public void deleteMedication(int psType, long drugPlanPid) {
        Map<String, Object> params = new HashMap<>();
        params.put("drugPlanPid", drugPlanPid);
        // Same request as closeMedication but sent to the delete endpoint; the two differ only in
        // the URL and in which success callback runs.
        RequestTool.post2(false, "drugDict/deleteMedication", params, null, mContext, new CommonCallback2<String>(new TypeToken<Result2<String>>() {
        }.getType()) {
            @Override
            public void onBefore(BaseRequest request) {
                mView.psShowLoading(psType, true);
            }

            @Override
            public void onResult(Result2<String> result, Call call, Response response) {
                // Code 1 fires psDeleteMedicationResult; any other code shows the server message
                // instead.
                if (result.getCode() == 1) {
                    mView.psDeleteMedicationResult();
                } else {
                    mView.psShowErrorMsg(psType, result.getMsg());
                }
            }

            @Override
            public void onDataError(Call call, Response response, Exception e, String msg) {
                mView.psShowErrorMsg(psType, msg);
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                mView.psShowErrorMsg(psType, mContext.getString(R.string.net_error));
            }

            @Override
            public void onAfter(String s, Exception e) {
                mView.psShowLoading(psType, false);
            }
        });
    }
}
