/*
 * Fetches a storage access token from the server and hands it to the view. getOssToken sends a GET
 * with no parameters and reports back through the View2 callbacks. It switches loading on before
 * the request and off after it, and passes either the token on a success code or an error message
 * otherwise. Every callback uses the key 999, so the view can tell this request's loading and
 * errors apart from other requests it runs.
 */
package com.drasavia.health.model_utils.persenter;

import android.content.Context;

import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.request.BaseRequest;
import com.drasavia.health.R;
import com.drasavia.health.model_utils.bean.AliOssTokenBean;
import com.drasavia.health.utils.network.CommonCallback2;
import com.drasavia.health.utils.network.RequestTool;
import com.drasavia.health.utils.network.Result2;

import java.util.HashMap;

import okhttp3.Call;
import okhttp3.Response;

public class AliossGetTokenPersenter implements AliossGetTokenContract.Data {

    private Context mContext;
    private AliossGetTokenContract.View2 mView;

    public AliossGetTokenPersenter(Context mContext, AliossGetTokenContract.View2 mView) {
        this.mContext = mContext;
        this.mView = mView;
    }

    @Override
    public void getOssToken() {
        RequestTool.get(false, "aliyunOss/getSTSToken", new HashMap<>(), mContext, new CommonCallback2<AliOssTokenBean>(new TypeToken<Result2<AliOssTokenBean>>() {
        }.getType()) {
            @Override
            public void onBefore(BaseRequest request) {
                // The indicator shown here with key 999 is hidden in onAfter with the same key, so
                // changing one means changing both.
                mView.psShowLoading(999, true);
            }

            @Override
            public void onResult(Result2<AliOssTokenBean> resultBean, Call call, Response response) {
                // Only code 1 counts as success; any other code passes the server's own message to
                // the view.
                if (resultBean.getCode() == 1) {
                    mView.psOssToken(resultBean.getData());
                } else {
                    mView.psShowErrorMsg(999, resultBean.getMsg());
                }
            }

            @Override
            public void onDataError(Call call, Response response, Exception e, String body) {
                mView.psShowErrorMsg(999, "鉴权信息异常");
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                mView.psShowErrorMsg(999, mContext.getString(R.string.net_error));
            }

            @Override
            public void onAfter(String s, Exception e) {
                mView.psShowLoading(999, false);
            }
        });
    }
}
