/*
 * Fetches a list of drug records for one patient with a GET to drugDict/getApplyDrug, keyed by
 * patientPid, and reports to the view given at construction. Loading is turned on in onBefore and
 * off in onAfter. On code 1 the list goes to psGetApplyDrug; otherwise a message goes to
 * psShowErrorMsg. Every view call uses the fixed tag 0.
 */
package com.drasavia.health.model_home.persenter.medication;

import android.content.Context;

import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.request.BaseRequest;
import com.drasavia.health.R;
import com.drasavia.health.model_home.bean.DrugListBean;
import com.drasavia.health.utils.network.CommonCallback2;
import com.drasavia.health.utils.network.RequestTool;
import com.drasavia.health.utils.network.Result2;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

public class UsedDrugPersenter implements UsedDrugContract.Data {
    private UsedDrugContract.View2 mView;
    private Context mContext;

    public UsedDrugPersenter(Context mContext, UsedDrugContract.View2 mView) {
        this.mContext = mContext;
        this.mView = mView;
    }

    @Override
    public void getApplyDrug(long patientPid) {
        Map<String, Object> params = new HashMap<>();
        params.put("patientPid", patientPid);
        // The data is parsed as a bare List of DrugListBean.RecordsBean, not as the paged
        // DrugListBean wrapper that the drug-list request returns.
        RequestTool.get(false, "drugDict/getApplyDrug", params, mContext, new CommonCallback2<List<DrugListBean.RecordsBean>>(new TypeToken<Result2<List<DrugListBean.RecordsBean>>>() {
        }.getType()) {
            @Override
            public void onBefore(BaseRequest request) {
                mView.psShowLoading(0, true);
            }
            @Override
            public void onResult(Result2<List<DrugListBean.RecordsBean>> result, Call call, Response response) {
                if (result.getCode() == 1) {
                    mView.psGetApplyDrug(result.getData());
                } else {
                    mView.psShowErrorMsg(0, result.getMsg());
                }
            }
            @Override
            public void onError(Call call, Response response, Exception e) {
                mView.psShowErrorMsg(0, mContext.getString(R.string.net_error));
            }
            @Override
            public void onDataError(Call call, Response response, Exception e, String msg) {
                // Parse failures pass on the msg the callback receives instead of a fixed text.
                mView.psShowErrorMsg(0, msg);
            }
            @Override
            public void onAfter(String s, Exception e) {
                mView.psShowLoading(0, false);
            }
        });
    }
}
