/*
 * Requests one page of the drug dictionary, filtered by name, type and list type, with a GET to
 * drugDict/drugDictList. The caller's psType goes with every view call (loading on and off,
 * errors, and the successful DrugListBean), so a view with several lists in flight can match each
 * response to its request. A result code of 1 is success; any other code shows the server message.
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
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

public class DrugListPersenter implements DrugListContract.Data {
    private DrugListContract.View2 mView;
    private Context mContext;

    public DrugListPersenter(Context mContext, DrugListContract.View2 mView) {
        this.mContext = mContext;
        this.mView = mView;
    }

    @Override
    public void drugDictList(int psType, int pageNum, int pageSize, String drugName, String drugType, int listType) {
        // Every argument except psType becomes a parameter under the same name; drugName and
        // drugType are put into the map as given, null included.
        Map<String, Object> params = new HashMap<>();
        params.put("pageNum", pageNum);
        params.put("pageSize", pageSize);
        params.put("drugName", drugName);
        params.put("drugType", drugType);
        params.put("listType", listType);
        RequestTool.get(false, "drugDict/drugDictList", params, mContext, new CommonCallback2<DrugListBean>(new TypeToken<Result2<DrugListBean>>() {
        }.getType()) {
            @Override
            public void onBefore(BaseRequest request) {
                mView.psShowLoading(psType, true);
            }

            @Override
            public void onResult(Result2<DrugListBean> result, Call call, Response response) {
                if (result.getCode() == 1) {
                    mView.psDFrugDictListResult(result.getData(), psType);
                } else {
                    mView.psShowErrorMsg(psType, result.getMsg());
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                // Network failures show the net_error string resource, while parse failures below
                // use a fixed local message.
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
