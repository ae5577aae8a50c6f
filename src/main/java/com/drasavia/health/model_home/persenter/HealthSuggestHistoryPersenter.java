/*
 * Presenter that fetches a user's health-advice history from healthAdvice/getHistoryHealthAdvice
 * and hands the list to a HealthSuggestHistoryContract.View2. Each call issues one GET. The
 * callback toggles loading under key 0 around the request and reports server, parse and network
 * failures as messages.
 */
package com.drasavia.health.model_home.persenter;

import android.content.Context;

import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.request.BaseRequest;
import com.drasavia.health.R;
import com.drasavia.health.model_home.bean.SuggestHistoryBean;
import com.drasavia.health.utils.network.CommonCallback2;
import com.drasavia.health.utils.network.RequestTool;
import com.drasavia.health.utils.network.Result2;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

public class HealthSuggestHistoryPersenter implements HealthSuggestHistoryContract.Data{

    private Context mContext;
    private HealthSuggestHistoryContract.View2 mView;

    public HealthSuggestHistoryPersenter(Context context, HealthSuggestHistoryContract.View2 view)
    {
        this.mContext=context;
        this.mView=view;
    }

    /**
     * userId is sent as the only query parameter, with no range check here.
     */
    @Override
    public void getSuggestHistory(long userId) {
        Map<String, Object> param = new HashMap<>();
        param.put("userId",userId);

        RequestTool.get(false,"healthAdvice/getHistoryHealthAdvice", param, mContext, new CommonCallback2<List<SuggestHistoryBean>>(new TypeToken<Result2<List<SuggestHistoryBean>>>() {}.getType()) {

            @Override
            public void onBefore(BaseRequest request) {
                mView.psShowLoading(0, true);
            }

            @Override
            public void onResult(Result2<List<SuggestHistoryBean>> result, Call call, Response response) {
                if(result.getCode()==1)
                {
                    // The list is forwarded without an emptiness check, so an empty history
                    // reaches the view like any other.
                    mView.psSuggestHistory(result.getData());
                }else
                {
                    mView.psShowErrorMsg(0,result.getMsg());
                }
            }

            @Override
            public void onDataError(Call call, Response response, Exception exception, String msg) {
                // Parse failures show a fixed local message and ignore the msg argument.
                mView.psShowErrorMsg(0, "数据异常(local)");
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                // Network failures show the localized generic error string.
                mView.psShowErrorMsg(0, mContext.getString(R.string.net_error));
            }

            @Override
            public void onAfter(String s, Exception e) {
                mView.psShowLoading(0, false);
            }

        });
    }
}
