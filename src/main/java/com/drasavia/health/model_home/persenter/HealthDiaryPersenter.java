/*
 * Presenter that fetches one page of health-diary time-series records from timeSeries/selectPage
 * and passes it to a HealthDiaryContract.View2. getPageList builds the query map. The
 * CommonCallback2 hooks toggle the loading indicator under key 0, forward data on code 1 and
 * report failures as messages.
 */
package com.drasavia.health.model_home.persenter;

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

public class HealthDiaryPersenter implements HealthDiaryContract.Data{

    private Context mContext;
    private HealthDiaryContract.View2 mView;

    public HealthDiaryPersenter(Context context, HealthDiaryContract.View2 view) {
        this.mContext=context;
        this.mView=view;
    }


    /**
     * A seriesSubType of -1 means no subtype filter, so the key is left out of the query. Any
     * other value, including 0, is sent. All other arguments, including pageNum and pageSize, are
     * passed through unchanged.
     */
    @Override
    public void getPageList(int seriesType,long patientPid,int seriesSubType,int quickEvent,int pageNum, int pageSize) {
        Map<String, Object> param = new HashMap<>();
        param.put("seriesType",seriesType);
        param.put("patientPid",patientPid);
        if(seriesSubType!=-1) {
            param.put("seriesSubType", seriesSubType);
        }
        param.put("quickEvent",quickEvent);
        param.put("pageNum", pageNum);
        param.put("pageSize", pageSize);

        RequestTool.get(false,"timeSeries/selectPage", param, mContext, new CommonCallback2<HealthDiaryListBean>(new TypeToken<Result2<HealthDiaryListBean>>() {}.getType()) {

            @Override
            public void onBefore(BaseRequest request) {
                mView.psShowLoading(0, true);
            }

            @Override
            public void onResult(Result2<HealthDiaryListBean> result, Call call, Response response) {
                if(result.getCode()==1)
                {
                    // seriesType, captured from the method argument, is passed back as the view's
                    // type so that a response can be matched to the series that was requested.
                    mView.psPageList(seriesType,result.getData());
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
                mView.psShowErrorMsg(0, mContext.getString(R.string.net_error));
            }

            @Override
            public void onAfter(String s, Exception e) {
                mView.psShowLoading(0, false);
            }

        });
    }
}
