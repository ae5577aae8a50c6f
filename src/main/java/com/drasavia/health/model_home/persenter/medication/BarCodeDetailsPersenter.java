/*
 * Looks up a drug by its barcode with a GET to drugDict/getDrugInfoByBarcode and sends each
 * outcome back to the view given at construction. The callback turns the view's loading state on
 * in onBefore and off in onAfter. In between it hands either the parsed DrugDetailsBean to
 * psBarCodeDetails or a message to psShowErrorMsg. Every view call carries the fixed tag 22.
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

public class BarCodeDetailsPersenter implements BarCodeDetailsContract.Data {
    private BarCodeDetailsContract.View2 mView;
    private Context mContext;
    public BarCodeDetailsPersenter(Context context,BarCodeDetailsContract.View2 view){
        this.mContext = context;
        this.mView = view;
    }
    @Override
    public void getDrugInfoByBarcode(String barcode) {
        Map<String,Object> paramsMap = new HashMap<>();
        paramsMap.put("barcode",barcode);
        // The anonymous TypeToken subclass keeps the full generic type Result2<DrugDetailsBean> at
        // runtime, so the callback can parse the response into it; type erasure would otherwise
        // lose DrugDetailsBean.
        RequestTool.get(false, "drugDict/getDrugInfoByBarcode", paramsMap, mContext, new CommonCallback2<DrugDetailsBean>(new TypeToken<Result2<DrugDetailsBean>>() {
        }.getType()) {
            @Override
            public void onBefore(BaseRequest request) {
                mView.psShowLoading(22,true);
            }
            @Override
            public void onResult(Result2<DrugDetailsBean> result, Call call, Response response) {
                // Only code 1 counts as success; any other code shows the server's own message,
                // and psBarCodeDetails is not called.
                if (result.getCode()==1){
                    mView.psBarCodeDetails(result.getData());
                } else {
                    mView.psShowErrorMsg(22,result.getMsg());
                }
            }
            @Override
            public void onError(Call call, Response response, Exception e) {
                mView.psShowErrorMsg(22,mContext.getString(R.string.net_error));
            }
            @Override
            public void onDataError(Call call, Response response, Exception e, String msg) {
                mView.psShowErrorMsg(22,"数据异常(local)");
            }
            @Override
            public void onAfter(String s, Exception e) {
                mView.psShowLoading(22,false);
            }
        });
    }
}
