/*
 * Loads one page of a user's earlier form entries from the server and passes it to the view.
 * getLayoutHistory puts all five arguments into the query unchanged and sends a GET. It maps each
 * outcome to a View2 callback, using key 0 for both loading and errors.
 */
package com.drasavia.health.model_utils.persenter;

import android.content.Context;

import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.request.BaseRequest;
import com.drasavia.health.R;
import com.drasavia.health.model_home.bean.HealthDiaryListBean;
import com.drasavia.health.utils.network.CommonCallback2;
import com.drasavia.health.utils.network.RequestTool;
import com.drasavia.health.utils.network.Result2;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

public class EntryFormHistoryPersenter implements EntryFormHistoryContract.Data {

    private Context mContext;
    private EntryFormHistoryContract.View2 mView;

    public EntryFormHistoryPersenter(Context mContext, EntryFormHistoryContract.View2 mView) {
        this.mContext = mContext;
        this.mView = mView;
    }

    @Override
    public void getLayoutHistory(int pageNum, int pageSize, int type, int subType, long userPid) {
        // Nothing is checked here, so paging and ids are whatever the caller passes; for example,
        // pageNum 1 and pageSize 20 go out as exactly those numbers.
        Map<String, Object> params = new HashMap<>();
        params.put("pageNum", pageNum);
        params.put("pageSize", pageSize);
        params.put("type", type);
        params.put("subType", subType);
        params.put("userPid", userPid);

        RequestTool.get(false, "layout/getLayoutHistory", params, mContext, new CommonCallback2<HealthDiaryListBean>(new TypeToken<Result2<HealthDiaryListBean>>() {
        }.getType()) {
            @Override
            public void onBefore(BaseRequest request) {
                mView.psShowLoading(0, true);
            }

            @Override
            public void onResult(Result2<HealthDiaryListBean> resultBean, Call call, Response response) {
                // Code 1 delivers the page; any other code shows the server's message.
                if (resultBean.getCode() == 1) {
                    mView.psLayoutHistory(resultBean.getData());
                } else {
                    mView.psShowErrorMsg(0, resultBean.getMsg());
                }
            }

            @Override
            public void onDataError(Call call, Response response, Exception e, String body) {
                // onDataError shows a fixed local text while onError shows the network error
                // string resource, so the two kinds of failure read differently to the user.
                mView.psShowErrorMsg(0, "数据异常(local)");
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                mView.psShowErrorMsg(0, mContext.getString(R.string.net_error));
            }

            @Override
            public void onAfter(String s, Exception e) {
                // Loading is turned off with the same key 0 that onBefore used.
                mView.psShowLoading(0, false);
            }
        });


    }
}
