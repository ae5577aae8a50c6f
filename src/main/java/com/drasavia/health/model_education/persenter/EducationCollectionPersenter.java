/*
 * Sends the two requests of EducationCollectionContract.Data and reports their outcome to the view
 * given to the constructor. selectPage sends a GET for one page of a collector's saved items.
 * changeCollection sends a POST to change the collected state of one item. Both go through
 * RequestTool with a CommonCallback2 whose Gson TypeToken tells it to parse the response into
 * Result2. Each callback wraps the request in psShowLoading(type, true) and psShowLoading(type,
 * false). Success goes to a ps method and failures go to psShowErrorMsg. Type 0 marks the list and
 * type 1 the toggle, so the view can tell them apart.
 */
package com.drasavia.health.model_education.persenter;

import android.content.Context;

import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.request.BaseRequest;
import com.drasavia.health.R;
import com.drasavia.health.model_education.bean.MyCollectionBean;
import com.drasavia.health.utils.network.CommonCallback2;
import com.drasavia.health.utils.network.RequestTool;
import com.drasavia.health.utils.network.Result2;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

public class EducationCollectionPersenter implements EducationCollectionContract.Data {

    /**
     * Receives every callback from both requests.
     */
    private EducationCollectionContract.View2 mView;
    private Context mContext;

    public EducationCollectionPersenter(Context context, EducationCollectionContract.View2 view) {
        mContext = context;
        mView = view;
    }

    @Override
    public void selectPage(int pageNum, int pageSize, long collectorPid) {
        // The map keys are the request parameter names, so renaming a key changes what the server
        // receives.
        Map<String, Object> map = new HashMap<>();
        map.put("pageNum", pageNum);
        map.put("pageSize", pageSize);
        map.put("collectorPid", collectorPid);
        RequestTool.get(false, "messageCollection/selectPage", map,
                mContext,
                new CommonCallback2<MyCollectionBean>(
                        new TypeToken<Result2<MyCollectionBean>>() {
                        }.getType()) {
                    @Override
                    public void onBefore(BaseRequest request) {
                        mView.psShowLoading(0, true);
                    }

                    @Override
                    public void onResult(Result2<MyCollectionBean> result2, Call call, Response response) {
                        // Only code 1 counts as success; any other code shows the server's msg.
                        if (result2.getCode() == 1) {
                            mView.psSelectPage(result2.getData());
                        } else {
                            mView.psShowErrorMsg(0, result2.getMsg());
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        // A transport failure shows the generic network string, not the exception
                        // text.
                        mView.psShowErrorMsg(0, mContext.getString(R.string.net_error));
                    }

                    @Override
                    public void onDataError(Call call, Response response, Exception e, String errorMsg) {
                        // A response that could not be handled as data shows the message supplied
                        // by the callback.
                        mView.psShowErrorMsg(0, errorMsg);
                    }

                    @Override
                    public void onAfter(String s, Exception e) {
                        // Turns off the loading state that onBefore turned on.
                        mView.psShowLoading(0, false);
                    }
                });
    }

    @Override
    public void changeCollection(long pid) {
        Map map = new HashMap();
        map.put("pid", pid);
        RequestTool.post2(false, "messageCollection/save", map,
                null,
                mContext,
                new CommonCallback2<String>(
                        new TypeToken<Result2<String>>() {
                        }.getType()) {
                    @Override
                    public void onBefore(BaseRequest request) {
                        // Type 1 separates this loading state from the list's type 0.
                        mView.psShowLoading(1, true);
                    }

                    @Override
                    public void onResult(Result2<String> result2, Call call, Response response) {
                        if (result2.getCode() == 1) {
                            // The Result2<String> payload is not passed on; the view gets only the
                            // signal that the change succeeded.
                            mView.psChangeCollection();
                        } else {
                            mView.psShowErrorMsg(1, result2.getMsg());
                        }
                    }

                    @Override
                    public void onDataError(Call call, Response response, Exception e, String data) {
                        mView.psShowErrorMsg(1, data);
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        mView.psShowErrorMsg(1, mContext.getString(R.string.net_error));
                    }

                    @Override
                    public void onAfter(String s, Exception e) {
                        mView.psShowLoading(1, false);
                    }
                });
    }
}
