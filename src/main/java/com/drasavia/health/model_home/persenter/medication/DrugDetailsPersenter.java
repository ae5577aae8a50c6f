/*
 * Fetches the details of one drug, keyed by its id, with a GET to drugDict/getDrugDetails and
 * reports back to the view it was built with. Loading is switched on in onBefore and off in
 * onAfter. Between them the result goes to psGetDrugDetailsResult on code 1 or to psShowErrorMsg
 * otherwise, and network failures are shown as the net_error string resource. Every view call uses
 * the fixed tag 0.
 */
package com.drasavia.health.model_home.persenter.medication;

import android.content.Context;

import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.request.BaseRequest;
import com.drasavia.health.R;
import com.drasavia.health.model_home.bean.DrugDetailsBean;
import com.drasavia.health.utils.network.CommonCallback2;
import com.drasavia.health.utils.network.RequestTool;
import com.drasavia.health.utils.network.Result2;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

public class DrugDetailsPersenter implements DrugDetailsContract.Data {
    private DrugDetailsContract.View2 mView;
    private Context mContext;
    public DrugDetailsPersenter(Context context, DrugDetailsContract.View2 view){
        this.mContext = context;
        this.mView = view;
    }
    @Override
    public void getDrugDetails(long drugPid) {
        Map<String,Object> paramsMap = new HashMap<>();
        // The id is sent under the key drugDictPid, the same key the medication-use request uses
        // for a drug.
        paramsMap.put("drugDictPid",drugPid);
        RequestTool.get(false, "drugDict/getDrugDetails", paramsMap, mContext, new CommonCallback2<DrugDetailsBean>(new TypeToken<Result2<DrugDetailsBean>>() {}.getType()) {
            @Override
            public void onBefore(BaseRequest request) {
                mView.psShowLoading(0,true);
            }
            @Override
            public void onResult(Result2<DrugDetailsBean> result, Call call, Response response) {
                if (result.getCode()==1){
                    mView.psGetDrugDetailsResult(result.getData());
                } else {
                    mView.psShowErrorMsg(0,result.getMsg());
                }
            }
            @Override
            public void onError(Call call, Response response, Exception e) {
                mView.psShowErrorMsg(0,mContext.getString(R.string.net_error));
            }
            @Override
            public void onDataError(Call call, Response response, Exception e, String msg) {
                // Parse failures show a fixed local message rather than the msg argument.
                mView.psShowErrorMsg(0,"数据异常(local)");
            }
            @Override
            public void onAfter(String s, Exception e) {
                mView.psShowLoading(0,false);
            }
        });
    }
}
