/*
 * Loads a form layout from the server for a type and subtype and hands it to the view.
 * getFormLayout builds the query, optionally adding a pid and the user id kept in shared
 * preferences, then sends a GET. Its outcome reaches View2 with key 0 for both loading and errors.
 */
package com.drasavia.health.model_utils.persenter;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.request.BaseRequest;
import com.drasavia.health.R;
import com.drasavia.health.model_utils.bean.EntryFormBean;
import com.drasavia.health.utils.network.CommonCallback2;
import com.drasavia.health.utils.network.RequestTool;
import com.drasavia.health.utils.network.Result2;
import com.drasavia.health.utils.sputil.SPreferencesUtil;
import com.drasavia.health.utils.sputil.SpKey;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

public class EntryFormPersenter implements EntryFormContract.Data {

    private Context mContext;
    private EntryFormContract.View2 mView;

    public EntryFormPersenter(Context mContext, EntryFormContract.View2 mView) {
        this.mContext = mContext;
        this.mView = mView;
    }

    @Override
    public void getFormLayout(String pid, String type, String subType, boolean isUserPid) {
        Map<String, Object> params = new HashMap<>();
        // An empty or null pid is left out of the query rather than sent as an empty value.
        if (!TextUtils.isEmpty(pid)) params.put("pid", pid);
        params.put("type", type);
        params.put("subType", subType);
        // With isUserPid set, the stored id is read with 0L as its default and added only when it
        // is not 0. With no saved id the request goes out without userPid, just as if isUserPid
        // were false.
        if (isUserPid) {
            Long userPid = (Long) SPreferencesUtil.getInstance(mContext).getParam(SpKey.USER_PID, 0L);
            if (userPid != 0L) params.put("userPid", userPid);
        }

        RequestTool.get(false, "layout/getLayout", params, mContext, new CommonCallback2<EntryFormBean>(new TypeToken<Result2<EntryFormBean>>() {
        }.getType()) {
            @Override
            public void onBefore(BaseRequest request) {
                mView.psShowLoading(0, true);
            }

            @Override
            public void onResult(Result2<EntryFormBean> resultBean, Call call, Response response) {
                // Code 1 passes the layout on; other codes show the server's message.
                if (resultBean.getCode() == 1) {
                    mView.psLayoutData(resultBean.getData());
                } else {
                    mView.psShowErrorMsg(0, resultBean.getMsg());
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                mView.psShowErrorMsg(0, mContext.getString(R.string.net_error));
            }

            @Override
            public void onDataError(Call call, Response response, Exception e, String body) {
                // A data error shows a fixed local text, kept apart from the network error string
                // used by onError.
                mView.psShowErrorMsg(0, "数据异常(local)");
            }

            @Override
            public void onAfter(String s, Exception e) {
                mView.psShowLoading(0, false);
            }
        });
    }
}
