/*
 * Requests risk-assessment history with GET riskAssessment/history and hands the
 * AssessmentHistoryBean to the view. Unlike the other presenters in this package, it sends no
 * patient or user id, only healthScoreSize. Loading and errors both report under id 0.
 */
package com.drasavia.health.model_home.persenter;

import android.content.Context;

import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.request.BaseRequest;
import com.drasavia.health.R;
import com.drasavia.health.model_home.bean.AssessmentHistoryBean;
import com.drasavia.health.utils.network.CommonCallback2;
import com.drasavia.health.utils.network.RequestTool;
import com.drasavia.health.utils.network.Result2;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

public class AssessmentHistoryPersenter implements AssessmentHistoryContract.Data {
    private Context mContext;
    private AssessmentHistoryContract.View2 mView;

    public AssessmentHistoryPersenter(Context context, AssessmentHistoryContract.View2 view) {
        mContext = context;
        mView = view;
    }

    @Override
    public void getHistoryList(int healthScoreSize) {
        Map<String, Object> map = new HashMap<>();
        // healthScoreSize is sent as given; zero or negative values are not filtered out.
        map.put("healthScoreSize", healthScoreSize);
        RequestTool.get(false, "riskAssessment/history", map, mContext, new CommonCallback2<AssessmentHistoryBean>(new TypeToken<Result2<AssessmentHistoryBean>>() {
        }.getType()) {
            @Override
            public void onBefore(BaseRequest request) {
                // onAfter turns this indicator off again, so it does not stay on after either
                // outcome.
                mView.psShowLoading(0, true);
            }

            @Override
            public void onResult(Result2<AssessmentHistoryBean> resultBean, Call call, Response response) {
                if (resultBean.getCode() == 1) {
                    // Only code 1 counts as success; any other code shows the server message
                    // instead of the data.
                    mView.psHistoryList(resultBean.getData());
                } else {
                    mView.psShowErrorMsg(0, resultBean.getMsg());
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                mView.psShowErrorMsg(0, mContext.getString(R.string.net_error));
            }

            @Override
            public void onAfter(String errorMsg, Exception e) {
                mView.psShowLoading(0, false);
            }
        });
    }
}
