/*
 * Loads six kinds of patient history over HTTP GET and hands each one to the view given at
 * construction. Every Data method builds a parameter map, sends one RequestTool.get with a
 * CommonCallback2 whose Gson TypeToken names the full generic result type, and routes the outcome
 * back through View2. A result code of 1 forwards the data to the matching ps* method, while any
 * other code, a network failure or a parse failure becomes a psShowErrorMsg call. Each request
 * uses its own fixed tag from 1 to 6, so the view can tell which section is loading or failed.
 * onBefore switches that tag's loading state on and onAfter switches it off.
 */
package com.drasavia.health.model_home.persenter;

import android.content.Context;

import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.request.BaseRequest;
import com.drasavia.health.R;
import com.drasavia.health.model_home.bean.AFTABleedingrist;
import com.drasavia.health.model_home.bean.AFTACockcroftBean;
import com.drasavia.health.model_home.bean.AFTALiverHistoryBean;
import com.drasavia.health.model_home.bean.AFTATTR;
import com.drasavia.health.model_home.bean.AFTAWeightHistory;
import com.drasavia.health.model_utils.bean.EntryFormBean;
import com.drasavia.health.utils.network.CommonCallback2;
import com.drasavia.health.utils.network.RequestTool;
import com.drasavia.health.utils.network.Result2;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

public class AFTAPersenter implements AFTAContract.Data {
    /**
     * Used to resolve the network-error string and passed to RequestTool with every request.
     */
    private Context mContext;
    /**
     * Receives every loading, error and data callback, and it is invoked from the request
     * callbacks, not from the calling method.
     */
    private AFTAContract.View2 mView;

    public AFTAPersenter(Context context, AFTAContract.View2 view) {
        this.mContext = context;
        this.mView = view;
    }

    @Override
    public void getBleedingrisk(long patientPid, int historySize) {
        // The bleeding-risk and liver requests share one endpoint and differ only in the type
        // value put into this map.
        Map<String, Object> params = new HashMap<>();
        params.put("patientPid", patientPid);
        params.put("historySize", historySize);
        // Type 3 selects the bleeding-risk records from riskAssessmentHistory/history, while
        // getLiverHistory sends 5 to the same path.
        params.put("type", 3);
        // The anonymous TypeToken subclass keeps the generic Result2<List<AFTABleedingrist>> type,
        // so the response is parsed into typed beans rather than raw maps.
        RequestTool.get(false, "riskAssessmentHistory/history", params, mContext, new CommonCallback2<List<AFTABleedingrist>>(new TypeToken<Result2<List<AFTABleedingrist>>>() {
        }.getType()) {

            @Override
            public void onBefore(BaseRequest request) {
                // Tag 1 marks the bleeding-risk section and is used again for its error and for
                // turning loading off in onAfter.
                mView.psShowLoading(1, true);
            }

            @Override
            public void onResult(Result2<List<AFTABleedingrist>> result, Call call, Response response) {
                // Only code 1 counts as success. With any other code the server's own message is
                // shown, and the data is never handed to the view.
                if (result.getCode() == 1) {
                    mView.psBleedingriskHistory(result.getData());
                } else {
                    mView.psShowErrorMsg(1, result.getMsg());
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                // A transport failure shows a local string instead of anything from the response,
                // since there may be no response body to read.
                mView.psShowErrorMsg(1, mContext.getString(R.string.net_error));
            }

            @Override
            public void onDataError(Call call, Response response, Exception e, String errorMsg) {
                // Parse or data problems pass through the message that CommonCallback2 supplies.
                mView.psShowErrorMsg(1, errorMsg);
            }

            @Override
            public void onAfter(String s, Exception e) {
                // Loading is cleared here rather than in each outcome branch, so it is turned off
                // once whether the request succeeded or failed.
                mView.psShowLoading(1, false);
            }
        });
    }

    @Override
    public void getTTR(long patientPid, int size) {
        // This endpoint takes the count as size rather than historySize, and it sends no type.
        Map<String, Object> params = new HashMap<>();
        params.put("patientPid", patientPid);
        params.put("size", size);
        RequestTool.get(false, "event/clottingRoutineList", params, mContext, new CommonCallback2<List<AFTATTR>>(new TypeToken<Result2<List<AFTATTR>>>() {
        }.getType()) {

            @Override
            public void onBefore(BaseRequest request) {
                // Tag 2 belongs to the TTR list in every callback of this request.
                mView.psShowLoading(2, true);
            }

            @Override
            public void onResult(Result2<List<AFTATTR>> result, Call call, Response response) {
                if (result.getCode() == 1) {
                    mView.psTTR(result.getData());
                } else {
                    mView.psShowErrorMsg(2, result.getMsg());
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                mView.psShowErrorMsg(2, mContext.getString(R.string.net_error));
            }

            @Override
            public void onDataError(Call call, Response response, Exception e, String errorMsg) {
                mView.psShowErrorMsg(2, errorMsg);
            }

            @Override
            public void onAfter(String s, Exception e) {
                mView.psShowLoading(2, false);
            }
        });
    }

    @Override
    public void getLiverHistory(long patientPid, int historySize) {
        Map<String, Object> params = new HashMap<>();
        params.put("patientPid", patientPid);
        params.put("historySize", historySize);
        // Same endpoint and parameters as getBleedingrisk, except that type 5 asks for the liver
        // records, which are parsed into AFTALiverHistoryBean.
        params.put("type", 5);
        RequestTool.get(false, "riskAssessmentHistory/history", params, mContext, new CommonCallback2<List<AFTALiverHistoryBean>>(new TypeToken<Result2<List<AFTALiverHistoryBean>>>() {
        }.getType()) {

            @Override
            public void onBefore(BaseRequest request) {
                // Tag 3 identifies the liver section.
                mView.psShowLoading(3, true);
            }

            @Override
            public void onResult(Result2<List<AFTALiverHistoryBean>> result, Call call, Response response) {
                if (result.getCode() == 1) {
                    mView.psLiverHistory(result.getData());
                } else {
                    mView.psShowErrorMsg(3, result.getMsg());
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                mView.psShowErrorMsg(3, mContext.getString(R.string.net_error));
            }

            @Override
            public void onDataError(Call call, Response response, Exception e, String errorMsg) {
                mView.psShowErrorMsg(3, errorMsg);
            }

            @Override
            public void onAfter(String s, Exception e) {
                mView.psShowLoading(3, false);
            }
        });
    }

    @Override
    public void getWeightHistory(long patientPid, int size) {
        // The weight and kidney-function requests build identical maps with patientPid and size,
        // and differ only in path and bean type.
        Map<String, Object> params = new HashMap<>();
        params.put("patientPid", patientPid);
        params.put("size", size);
        RequestTool.get(false, "event/heightWeightList", params, mContext, new CommonCallback2<List<AFTAWeightHistory>>(new TypeToken<Result2<List<AFTAWeightHistory>>>() {
        }.getType()) {

            @Override
            public void onBefore(BaseRequest request) {
                // Tag 4 identifies the weight section.
                mView.psShowLoading(4, true);
            }

            @Override
            public void onResult(Result2<List<AFTAWeightHistory>> result, Call call, Response response) {
                if (result.getCode() == 1) {
                    mView.psWeightHistory(result.getData());
                } else {
                    mView.psShowErrorMsg(4, result.getMsg());
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                mView.psShowErrorMsg(4, mContext.getString(R.string.net_error));
            }

            @Override
            public void onDataError(Call call, Response response, Exception e, String errorMsg) {
                mView.psShowErrorMsg(4, errorMsg);
            }

            @Override
            public void onAfter(String s, Exception e) {
                mView.psShowLoading(4, false);
            }
        });
    }

    @Override
    public void getCockcroftHistory(long patientPid, int size) {
        Map<String, Object> params = new HashMap<>();
        params.put("patientPid", patientPid);
        params.put("size", size);
        // Results from event/kidneyFunctionList are delivered to psCockcroftHistory as
        // AFTACockcroftBean entries.
        RequestTool.get(false, "event/kidneyFunctionList", params, mContext, new CommonCallback2<List<AFTACockcroftBean>>(new TypeToken<Result2<List<AFTACockcroftBean>>>() {
        }.getType()) {

            @Override
            public void onBefore(BaseRequest request) {
                // Tag 5 identifies the kidney-function section.
                mView.psShowLoading(5, true);
            }

            @Override
            public void onResult(Result2<List<AFTACockcroftBean>> result, Call call, Response response) {
                if (result.getCode() == 1) {
                    mView.psCockcroftHistory(result.getData());
                } else {
                    mView.psShowErrorMsg(5, result.getMsg());
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                mView.psShowErrorMsg(5, mContext.getString(R.string.net_error));
            }

            @Override
            public void onDataError(Call call, Response response, Exception e, String errorMsg) {
                mView.psShowErrorMsg(5, errorMsg);
            }

            @Override
            public void onAfter(String s, Exception e) {
                mView.psShowLoading(5, false);
            }
        });
    }

    @Override
    public void getLatestEmergency(int form, int type, long patientPid, long userPid) {
        Map<String, Object> params = new HashMap<>();
        // The form argument is sent under the key type and the type argument under subType. For
        // example, getLatestEmergency(2, 7, p, u) queries layout/getLayout with type=2, subType=7
        // and userPid=u.
        params.put("type", form);
        params.put("subType", type);
        params.put("userPid", userPid);
        // Unlike the other five requests, this one returns a single EntryFormBean, not a list.
        RequestTool.get(false, "layout/getLayout", params, mContext, new CommonCallback2<EntryFormBean>(new TypeToken<Result2<EntryFormBean>>() {
        }.getType()) {

            @Override
            public void onBefore(BaseRequest request) {
                // Tag 6 identifies the layout request.
                mView.psShowLoading(6, true);
            }

            @Override
            public void onResult(Result2<EntryFormBean> result, Call call, Response response) {
                if (result.getCode() == 1) {
                    mView.psLatestEmergency(result.getData());
                } else {
                    mView.psShowErrorMsg(6, result.getMsg());
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                mView.psShowErrorMsg(6, mContext.getString(R.string.net_error));
            }

            @Override
            public void onDataError(Call call, Response response, Exception e, String errorMsg) {
                mView.psShowErrorMsg(6, errorMsg);
            }

            @Override
            public void onAfter(String s, Exception e) {
                mView.psShowLoading(6, false);
            }
        });
    }

}
