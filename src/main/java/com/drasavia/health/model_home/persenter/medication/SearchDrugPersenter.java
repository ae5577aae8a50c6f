/*
 * Runs a paged free-text search of the drug dictionary with a GET to drugDict/searchDrugDict and
 * reports to the view given at construction. Loading is switched on in onBefore and off in
 * onAfter. Between them the SearchDrugBean goes to psSearchDrugDictResult on code 1, or a message
 * goes to psShowErrorMsg. Every view call uses the fixed tag 22, the same tag the barcode lookup
 * uses.
 */
package com.drasavia.health.model_home.persenter.medication;

import android.content.Context;

import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.request.BaseRequest;
import com.drasavia.health.R;
import com.drasavia.health.model_home.bean.SearchDrugBean;
import com.drasavia.health.utils.network.CommonCallback2;
import com.drasavia.health.utils.network.RequestTool;
import com.drasavia.health.utils.network.Result2;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

public class SearchDrugPersenter implements SearchDrugContract.Data {
    private SearchDrugContract.View2 mView;
    private Context mContext;
    public SearchDrugPersenter(Context context,SearchDrugContract.View2 view){
        this.mContext = context;
        this.mView = view;
    }
    @Override
    public void searchDrugDict(int pageNo,int pageSize,String searchValue) {
        Map<String,Object> paramsMap = new HashMap<>();
        paramsMap.put("pageNum",pageNo);
        paramsMap.put("pageSize",pageSize);
        paramsMap.put("searchValue",searchValue);
        RequestTool.get(false, "drugDict/searchDrugDict", paramsMap, mContext, new CommonCallback2<SearchDrugBean>(new TypeToken<Result2<SearchDrugBean>>() {
        }.getType()) {
            @Override
            public void onBefore(BaseRequest request) {
                mView.psShowLoading(22,true);
            }
            @Override
            public void onResult(Result2<SearchDrugBean> result, Call call, Response response) {
                if (result.getCode()==1){
                    mView.psSearchDrugDictResult(result.getData());
                } else {
                    mView.psShowErrorMsg(22,result.getMsg());
                }
            }
            @Override
            public void onError(Call call, Response response, Exception e) {
                // Network failures show the net_error string resource; parse failures below show a
                // fixed local text.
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
