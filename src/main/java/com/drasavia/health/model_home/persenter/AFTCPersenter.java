/*
 * Fetches four kinds of patient data over HTTP GET (an entry-form layout, a list from
 * event/bloodPressureList, an echocardiography list and a disease-name list) and hands each result
 * to the one View2 passed in. Every method builds a parameter map and passes it to RequestTool.get
 * with a CommonCallback2 typed through a Gson TypeToken. The callback then drives the view:
 * loading on in onBefore, data or an error message in between, and loading off in onAfter. The
 * methods keep no state between calls and share only the context and view, so they can be called
 * in any order.
 */
package com.drasavia.health.model_home.persenter;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.request.BaseRequest;
import com.drasavia.health.R;
import com.drasavia.health.model_home.bean.AFTCDiseaseNameListBean;
import com.drasavia.health.model_home.bean.AFTCDizzinessBean;
import com.drasavia.health.model_home.bean.AFTCEchocardiographyBean;
import com.drasavia.health.model_utils.bean.EntryFormBean;
import com.drasavia.health.utils.network.CommonCallback2;
import com.drasavia.health.utils.network.RequestTool;
import com.drasavia.health.utils.network.Result2;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

/**
 * Implements the Data side of AFTCContract. getDizziness, getEchocardiography and getDangerFactors
 * all use loading id 0, so the view cannot tell their spinners apart by that id.
 */
public class AFTCPersenter implements AFTCContract.Data {
    private Context mContext;
    /**
     * Receives every result and error; all error reports from this class use id 0.
     */
    private AFTCContract.View2 mView;

    public AFTCPersenter(Context Context, AFTCContract.View2 view) {
        mContext = Context;
        mView = view;
    }

    /**
     * entryPid is accepted but never sent; only type, subType and userPid reach the layout
     * request.
     */
    @Override
    public void getLayout(int type, int subType, long userPid, long entryPid) {
        Map<String, Object> map = new HashMap<>();
        map.put("type", type);
        map.put("subType", subType);
        map.put("userPid", userPid);
        // The anonymous TypeToken subclass captures the full generic type Result2<EntryFormBean>
        // so Gson can parse the nested data; a plain class literal would lose the type argument.
        RequestTool.get(false, "layout/getLayout", map, mContext, new CommonCallback2<EntryFormBean>(new TypeToken<Result2<EntryFormBean>>() {
        }.getType()) {
            @Override
            public void onBefore(BaseRequest request) {
                // The loading id is the requested subType, so a view that loads several subTypes
                // can keep one indicator per section; the error calls below still use id 0.
                mView.psShowLoading(subType, true);
            }

            @Override
            public void onResult(Result2<EntryFormBean> resultBean, Call call, Response response) {
                // A code of 1 is treated as success; any other code shows the server's msg instead
                // of delivering data.
                if (resultBean.getCode() == 1) {
                    mView.psLayout(resultBean.getData());
                } else {
                    mView.psShowErrorMsg(0, resultBean.getMsg());
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                // Transport failures show the localized net_error string rather than the exception
                // text.
                mView.psShowErrorMsg(0, mContext.getString(R.string.net_error));
            }

            @Override
            public void onDataError(Call call, Response response, Exception e, String errorMsg) {
                // The message supplied by the callback is forwarded unchanged.
                mView.psShowErrorMsg(0, errorMsg);
            }

            @Override
            public void onAfter(String errorMsg, Exception e) {
                // Cleared with the same subType used in onBefore, so the matching indicator stops.
                mView.psShowLoading(subType, false);
            }
        });
    }


    @Override
    public void getDizziness(long patientPid, int size, String startTime, String endTime) {
        Map<String, Object> map = new HashMap<>();
        map.put("patientPid", patientPid);
        // Optional filters: size is sent only when positive, and each time bound only when
        // non-empty (TextUtils.isEmpty is true for null or ""). For example, getDizziness(5L, 0,
        // null, "") sends only patientPid=5.
        if (size > 0) {
            map.put("size", size);
        }
        if (!TextUtils.isEmpty(startTime)) {
            map.put("startTime", startTime);
        }
        if (!TextUtils.isEmpty(endTime)) {
            map.put("endTime", endTime);
        }
        RequestTool.get(false, "event/bloodPressureList", map, mContext, new CommonCallback2<List<AFTCDizzinessBean>>(new TypeToken<Result2<List<AFTCDizzinessBean>>>() {
        }.getType()) {
            @Override
            public void onBefore(BaseRequest request) {
                mView.psShowLoading(0, true);
            }

            @Override
            public void onResult(Result2<List<AFTCDizzinessBean>> resultBean, Call call, Response response) {
                if (resultBean.getCode() == 1) {
                    mView.psDizziness(resultBean.getData());
                } else {
                    mView.psShowErrorMsg(0, resultBean.getMsg());
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                mView.psShowErrorMsg(0, mContext.getString(R.string.net_error));
            }

            @Override
            public void onDataError(Call call, Response response, Exception e, String errorMsg) {
                mView.psShowErrorMsg(0, errorMsg);
            }

            @Override
            public void onAfter(String errorMsg, Exception e) {
                mView.psShowLoading(0, false);
            }
        });
    }


    @Override
    public void getEchocardiography(long patientPid, int size) {
        Map<String, Object> map = new HashMap<>();
        map.put("patientPid", patientPid);
        // Unlike getDizziness, size is always sent, including 0 or negative values.
        map.put("size", size);
        RequestTool.get(false, "event/echocardiographyList", map, mContext, new CommonCallback2<List<AFTCEchocardiographyBean>>(new TypeToken<Result2<List<AFTCEchocardiographyBean>>>() {
        }.getType()) {
            @Override
            public void onBefore(BaseRequest request) {
                mView.psShowLoading(0, true);
            }

            @Override
            public void onResult(Result2<List<AFTCEchocardiographyBean>> resultBean, Call call, Response response) {
                if (resultBean.getCode() == 1) {
                    mView.psEchocardiography(resultBean.getData());
                } else {
                    mView.psShowErrorMsg(0, resultBean.getMsg());
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                mView.psShowErrorMsg(0, mContext.getString(R.string.net_error));
            }

            @Override
            public void onDataError(Call call, Response response, Exception e, String errorMsg) {
                mView.psShowErrorMsg(0, errorMsg);
            }

            @Override
            public void onAfter(String errorMsg, Exception e) {
                mView.psShowLoading(0, false);
            }
        });
    }

    @Override
    public void getDangerFactors(long userPid) {
        Map<String, Object> map = new HashMap<>();
        map.put("userPid", userPid);
        RequestTool.get(false, "user/getLatestMergerSituationToApp", map, mContext, new CommonCallback2<AFTCDiseaseNameListBean>(new TypeToken<Result2<AFTCDiseaseNameListBean>>() {
        }.getType()) {
            @Override
            public void onBefore(BaseRequest request) {
                mView.psShowLoading(0, true);
            }

            @Override
            public void onResult(Result2<AFTCDiseaseNameListBean> resultBean, Call call, Response response) {
                if (resultBean.getCode() == 1) {
                    // Only the diseaseNameList inside the returned bean is passed on, not the bean
                    // itself.
                    mView.psDangerFactors(resultBean.getData().getDiseaseNameList());
                } else {
                    mView.psShowErrorMsg(0, resultBean.getMsg());
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                mView.psShowErrorMsg(0, mContext.getString(R.string.net_error));
            }

            @Override
            public void onDataError(Call call, Response response, Exception e, String errorMsg) {
                mView.psShowErrorMsg(0, errorMsg);
            }

            @Override
            public void onAfter(String errorMsg, Exception e) {
                mView.psShowLoading(0, false);
            }
        });
    }
}
