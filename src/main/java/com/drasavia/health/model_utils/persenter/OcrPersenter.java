/*
 * Sends a picture URL to the server for text recognition and returns the result to the view as
 * form data. getOsrMsg passes type, subtype and URL as query parameters of a GET. Loading is
 * toggled with key 10, while errors are reported with key 0.
 */
package com.drasavia.health.model_utils.persenter;

import android.content.Context;

import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.request.BaseRequest;
import com.drasavia.health.R;
import com.drasavia.health.model_utils.bean.EntryFormBean;
import com.drasavia.health.utils.network.CommonCallback2;
import com.drasavia.health.utils.network.RequestTool;
import com.drasavia.health.utils.network.Result2;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

public class OcrPersenter implements OcrContract.Data {

    private Context mContext;
    private OcrContract.View2 mView;

    public OcrPersenter(Context mContext, OcrContract.View2 mView) {
        this.mContext = mContext;
        this.mView = mView;
    }

    @Override
    public void getOsrMsg(int type, int subType, String pictureUrl) {
        Map<String, Object> params = new HashMap<>();
        params.put("type", type);
        params.put("subType", subType);
        // pictureUrl is put into the map unchecked, so a null or empty value is sent as given.
        params.put("pictureUrl", pictureUrl);

        RequestTool.get(false, "ocr/getOcrInfo", params, mContext, new CommonCallback2<EntryFormBean>(new TypeToken<Result2<EntryFormBean>>() {
        }.getType()) {
            @Override
            public void onBefore(BaseRequest request) {
                // The key 10 here must match the one in onAfter so that the same indicator is
                // cleared.
                mView.psShowLoading(10, true);
            }

            @Override
            public void onResult(Result2<EntryFormBean> resultBean, Call call, Response response) {
                // Code 1 hands the recognised data to the view; other codes show the server's
                // message with key 0.
                if (resultBean.getCode() == 1) {
                    mView.psOcrMsg(resultBean.getData());
                } else {
                    mView.psShowErrorMsg(0, resultBean.getMsg());
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                // Network failures also use key 0 rather than the loading key 10.
                mView.psShowErrorMsg(0, mContext.getString(R.string.net_error));
            }

            @Override
            public void onAfter(String body, Exception e) {
                mView.psShowLoading(10, false);
            }
        });
    }
}
