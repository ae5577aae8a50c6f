/*
 * Presenter that fetches the current health advice for one user from
 * healthAdvice/getHealthAdviceData and hands it to a HealthSuggestContract.View2. It toggles
 * loading under key 0 around the single GET.
 */
package com.drasavia.health.model_home.persenter;

import android.content.Context;

import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.request.BaseRequest;
import com.drasavia.health.R;
import com.drasavia.health.model_home.bean.HealthSuggestBean;
import com.drasavia.health.utils.network.CommonCallback2;
import com.drasavia.health.utils.network.RequestTool;
import com.drasavia.health.utils.network.Result2;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

public class HealthSuggestPersenter implements HealthSuggestContract.Data{

    private Context mContext;
    private HealthSuggestContract.View2 mView;

    public HealthSuggestPersenter(Context mContext, HealthSuggestContract.View2 view)
    {
        this.mContext=mContext;
        this.mView=view;
    }

    /**
     * userId is the only query parameter. On code 1 the bean is forwarded through psSuggest, other
     * codes show the server message, and onError shows the generic network string.
     */
    @Override
    public void getSuggest(long userId) {
        Map<String, Object> param = new HashMap<>();
        param.put("userId",userId);

        RequestTool.get(false,"healthAdvice/getHealthAdviceData", param, mContext, new CommonCallback2<HealthSuggestBean>(new TypeToken<Result2<HealthSuggestBean>>() {}.getType()) {

            @Override
            public void onBefore(BaseRequest request) {
                mView.psShowLoading(0, true);
            }

            @Override
            public void onResult(Result2<HealthSuggestBean> result, Call call, Response response) {
                if(result.getCode()==1)
                {
                    mView.psSuggest(result.getData());
                }else
                {
                    mView.psShowErrorMsg(0,result.getMsg());
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                mView.psShowErrorMsg(0, mContext.getString(R.string.net_error));
            }

            @Override
            public void onAfter(String s, Exception e) {
                mView.psShowLoading(0, false);
            }

        });
    }
}
