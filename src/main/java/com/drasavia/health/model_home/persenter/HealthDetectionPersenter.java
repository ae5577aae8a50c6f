/*
 * Presenter that loads health-detection results, schedule lists and home summary data over HTTP
 * GET and passes each result or error to a HealthDetectionContract.View2. Each public method
 * builds a parameter map and calls RequestTool.get with a CommonCallback2 whose response type
 * comes from a Gson TypeToken. In the callback, onBefore turns a loading indicator on and onAfter
 * turns it off. onResult forwards the data when the code is 1, and onDataError and onError report
 * messages. The constructor's context and view are shared by every request, and nothing about a
 * request is kept between calls.
 */
package com.drasavia.health.model_home.persenter;

import android.content.Context;

import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.request.BaseRequest;
import com.drasavia.health.R;
import com.drasavia.health.model_home.bean.HealthDetectionBean;
import com.drasavia.health.model_home.bean.HealthScheduleBean;
import com.drasavia.health.model_home.bean.Home4DataBen;
import com.drasavia.health.utils.common.Const;
import com.drasavia.health.utils.network.CommonCallback2;
import com.drasavia.health.utils.network.RequestTool;
import com.drasavia.health.utils.network.Result2;
import com.drasavia.health.utils.sputil.SPreferencesUtil;
import com.drasavia.health.utils.sputil.SpKey;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

public class HealthDetectionPersenter implements HealthDetectionContract.Data {

    /**
     * Passed to every request and used to resolve the net_error string shown on transport
     * failures.
     */
    private Context mContext;
    /**
     * Receives every loading toggle, result and error message from the anonymous callbacks, which
     * call it without a null check.
     */
    private HealthDetectionContract.View2 mView;

    public HealthDetectionPersenter(Context context, HealthDetectionContract.View2 view) {
        this.mContext=context;
        this.mView=view;
    }

    /**
     * isMyHealth picks both the endpoint and the parameters. true queries
     * riskAssessment/detectionInfo with the stored user pid, and false queries
     * riskAssessment/detection with an empty map. Loading and errors all use indicator key 0.
     */
    @Override
    public void getDetectionList(boolean isMyHealth) {
        Map<String, Object> param = new HashMap<>();
        if(isMyHealth){
            //id作为query参数传递 ,查询指定用户
            param.put("patientPid", SPreferencesUtil.getInstance(mContext).getParam(SpKey.USER_PID, 0L));
        }

        // The endpoint is chosen inline, so the param map and the path always match the same
        // isMyHealth value.
        RequestTool.get(false, isMyHealth? "riskAssessment/detectionInfo":"riskAssessment/detection", param, mContext, new CommonCallback2<HealthDetectionBean>(new TypeToken<Result2<HealthDetectionBean>>() {}.getType()) {

            @Override
            public void onBefore(BaseRequest request) {
                mView.psShowLoading(0, true);
            }

            @Override
            public void onResult(Result2<HealthDetectionBean> result, Call call, Response response) {
                // Code 1 is the success code in every handler of this presenter. Any other code
                // shows the server's own message under key 0.
                if(result.getCode()==1)
                {
                    mView.psDetectionList(result.getData());
                }else
                {
                    mView.psShowErrorMsg(0,result.getMsg());
                }
            }

            @Override
            public void onDataError(Call call, Response response, Exception exception, String msg) {
                mView.psShowErrorMsg(0, msg);
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                // Transport failures show a localized generic message instead of the exception
                // text.
                mView.psShowErrorMsg(0, mContext.getString(R.string.net_error));
            }

            @Override
            public void onAfter(String s, Exception e) {
                mView.psShowLoading(0, false);
            }

        });

    }

    /**
     * type 0 asks for fetchEvent 1, and any other type asks for fetchEvent 2. For example, type 3
     * sends fetchEvent=2. The original type is echoed back to psScheduleList so the view can tell
     * which list the data belongs to.
     */
    @Override
    public void getScheduleList(int type,boolean isRefresh) {
        Map<String, Object> param = new HashMap<>();
        if(type==0)
        {
            param.put("fetchEvent",1);
        }else
        {
            param.put("fetchEvent",2);
        }

        RequestTool.get(false,"schedule/list", param, mContext, new CommonCallback2<List<HealthScheduleBean>>(new TypeToken<Result2<List<HealthScheduleBean>>>() {}.getType()) {

            @Override
            public void onBefore(BaseRequest request) {
                // The loading key is Const.IS_MANUAL_REFRESH for a manual refresh and the type
                // otherwise. For example, isRefresh=false with type 1 shows the indicator keyed 1.
                // onAfter uses the same expression so that the same indicator is cleared.
                mView.psShowLoading(isRefresh? Const.IS_MANUAL_REFRESH:type, true);
            }

            @Override
            public void onResult(Result2<List<HealthScheduleBean>> result, Call call, Response response) {
                if(result.getCode()==1)
                {
                    mView.psScheduleList(type,result.getData());
                }else
                {
                    // Server errors use key 0 whatever the requested type.
                    mView.psShowErrorMsg(0,result.getMsg());
                }
            }

            @Override
            public void onDataError(Call call, Response response, Exception exception, String msg) {
                mView.psShowErrorMsg(0, msg);
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                mView.psShowErrorMsg(0, mContext.getString(R.string.net_error));
                mView.psShowLoading(type, false);
            }

            @Override
            public void onAfter(String s, Exception e) {
                mView.psShowLoading(isRefresh? Const.IS_MANUAL_REFRESH:type, false);
            }

        });
    }

    /**
     * Loads the home summary from user/getMyIndexData with an empty parameter map. The loading key
     * is Const.IS_MANUAL_REFRESH when refreshing and 0 otherwise.
     */
    @Override
    public void get4Data(boolean isRefresh) {
        Map<String, Object> param = new HashMap<>();

        RequestTool.get(false,"user/getMyIndexData", param, mContext, new CommonCallback2<Home4DataBen>(new TypeToken<Result2<Home4DataBen>>() {}.getType()) {

            @Override
            public void onBefore(BaseRequest request) {
                mView.psShowLoading(isRefresh? Const.IS_MANUAL_REFRESH:0, true);
            }

            @Override
            public void onResult(Result2<Home4DataBen> result, Call call, Response response) {
                if(result.getCode()==1)
                {
                    mView.psHmeo4Data(result.getData());
                }else
                {
                    mView.psShowErrorMsg(0,result.getMsg());
                }
            }

            @Override
            public void onDataError(Call call, Response response, Exception exception, String msg) {
                mView.psShowErrorMsg(0, msg);
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                mView.psShowErrorMsg(0, mContext.getString(R.string.net_error));
            }

            @Override
            public void onAfter(String s, Exception e) {
                mView.psShowLoading(isRefresh? Const.IS_MANUAL_REFRESH:0, false);
            }

        });
    }

    /**
     * pid and scheduleSubType go to schedule/updateSchedule as query parameters of a GET. Only a
     * code of 1 notifies the view, through psUpdateSchedule, which carries no data. The String
     * payload is not read.
     */
    @Override
    public void getupdateSchedule(long pid,int scheduleSubType) {
        Map<String, Object> param = new HashMap<>();
        param.put("pid",pid);
        param.put("scheduleSubType",scheduleSubType);
        RequestTool.get(false,"schedule/updateSchedule", param, mContext, new CommonCallback2<String>(new TypeToken<Result2<String>>() {}.getType()) {

            @Override
            public void onBefore(BaseRequest request) {
                mView.psShowLoading(0, true);
            }

            @Override
            public void onResult(Result2<String> result, Call call, Response response) {
                if(result.getCode()==1)
                {
                    mView.psUpdateSchedule();
                }
            }

            @Override
            public void onDataError(Call call, Response response, Exception exception, String msg) {
                mView.psShowErrorMsg(0, msg);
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
