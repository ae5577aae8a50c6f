/*
 * Sends the two quick-event form requests for a patient and reports each outcome to the view.
 * getQuickLayoutForm fetches a form by pid with a GET and passes the decoded bean to
 * psQuickLayoutForm. quickFillLayoutForm posts the filled form and calls psQuickFillLayoutForm on
 * success. Both wrap the request in psShowLoading(0, true/false) through onBefore and onAfter.
 * Non-success codes, data errors and network errors go to psShowErrorMsg with tag 0, so the view
 * sees one loading tag for both requests.
 */
package com.drasavia.health.model_home.persenter.quick;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.request.BaseRequest;
import com.drasavia.health.R;
import com.drasavia.health.model_home.bean.QuickEventBean;
import com.drasavia.health.utils.network.CommonCallback2;
import com.drasavia.health.utils.network.RequestTool;
import com.drasavia.health.utils.network.Result2;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

public class QuickEventPersenter implements QuickEventConract.Data {
    /**
     * Handed to RequestTool for each request and used to resolve the net_error string when a
     * transport error occurs.
     */
    private Context mContext;
    private QuickEventConract.View2 mView;

    public QuickEventPersenter(Context context, QuickEventConract.View2 view2) {
        mContext = context;
        mView = view2;
    }


    @Override
    public void quickFillLayoutForm(long patientPid, String entryTime, String remark,
                                    List<String> pictures, List<Integer> subTypes, long timerSeriesPid) {
        // Optional fields are left out of the body rather than sent empty; for example, remark "",
        // empty subTypes and timerSeriesPid -1 give a body of only patientPid, entryTime and
        // pictures.
        Map<String, Object> mMap = new HashMap<>();
        mMap.put("patientPid", patientPid);
        mMap.put("entryTime", entryTime);
        if (!TextUtils.isEmpty(remark)) {
            mMap.put("remark", remark);
        }
        // Unlike remark and subTypes, pictures is put under its key even when the list is null or
        // empty.
        mMap.put("pictures", pictures);
        if (subTypes != null && subTypes.size() > 0) {
            mMap.put("subTypes", subTypes);
        }

        // -1 means no timer series is attached
        if (timerSeriesPid != -1) {
            mMap.put("timerSeriesPid", timerSeriesPid);
        }

        // The payload is typed as String because only the result code and message are read; the
        // data field is never used.
        RequestTool.post2(false, "layout/quickFillLayoutForm", mMap, null, mContext, new CommonCallback2<String>(new TypeToken<Result2<String>>() {
        }.getType()) {
            @Override
            public void onBefore(BaseRequest request) {
                mView.psShowLoading(0, true);
            }

            @Override
            public void onResult(Result2<String> result, Call call, Response response) {
                // Only code 1 counts as success; any other code shows the server's message.
                if (result.getCode() == 1) {
                    mView.psQuickFillLayoutForm();
                } else {
                    mView.psShowErrorMsg(0, result.getMsg());
                }
            }

            @Override
            public void onDataError(Call call, Response response, Exception e, String errorMsg) {
                mView.psShowErrorMsg(0, errorMsg);
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                // Transport failures show a fixed network-error string, since no server message is
                // available.
                mView.psShowErrorMsg(0, mContext.getString(R.string.net_error));
            }

            @Override
            public void onAfter(String s, Exception e) {
                // Closes the loading indicator opened in onBefore.
                mView.psShowLoading(0, false);
            }
        });
    }

    @Override
    public void getQuickLayoutForm(long pid) {
        Map<String, Object> mMap = new HashMap<>();
        // The form is looked up by this single pid query parameter.
        mMap.put("pid", pid);
        RequestTool.get(false, "layout/getQuickLayoutForm", mMap, mContext, new CommonCallback2<QuickEventBean>(new
                TypeToken<Result2<QuickEventBean>>() {
                }.getType()) {

            @Override
            public void onBefore(BaseRequest request) {
                mView.psShowLoading(0, true);
            }

            @Override
            public void onResult(Result2<QuickEventBean> result, Call call, Response response) {
                // As in the fill request, code 1 is the only success code; the bean goes to the
                // view unchanged.
                if (result.getCode() == 1) {
                    mView.psQuickLayoutForm(result.getData());
                } else {
                    mView.psShowErrorMsg(0, result.getMsg());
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
            public void onAfter(String s, Exception e) {
                mView.psShowLoading(0, false);
            }
        });
    }
}
