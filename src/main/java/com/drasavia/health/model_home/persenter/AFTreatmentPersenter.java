/*
 * Loads three atrial-fibrillation treatment sections (thrombus prevention, symptom management and
 * cardiovascular management) through HTTP GET and delivers each to AFTreatmentContract.View2. The
 * patient id is read once from shared preferences at construction and reused by every request, so
 * callers never pass it. Each request runs the same callback cycle: loading on, then code 1
 * delivers data to psA, psB or psC, while anything else shows the server message or net_error,
 * then loading off. All three use loading and error id 0, so the view cannot tell them apart by
 * id.
 */
package com.drasavia.health.model_home.persenter;

import android.content.Context;

import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.request.BaseRequest;
import com.drasavia.health.R;
import com.drasavia.health.model_home.bean.AFTreatmentABean;
import com.drasavia.health.model_home.bean.AFTreatmentBBean;
import com.drasavia.health.model_home.bean.AFTreatmentCBean;
import com.drasavia.health.utils.network.CommonCallback2;
import com.drasavia.health.utils.network.RequestTool;
import com.drasavia.health.utils.network.Result2;
import com.drasavia.health.utils.sputil.SPreferencesUtil;
import com.drasavia.health.utils.sputil.SpKey;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

public class AFTreatmentPersenter implements AFTreatmentContract.Data {
    private Context mContext;
    private AFTreatmentContract.View2 mView;
    /**
     * A snapshot of SpKey.USER_PID taken in the constructor; a user id stored later is not seen by
     * this instance. Being final, it stays the same for every request.
     */
    private final Long mPatientPid;

    public AFTreatmentPersenter(Context context, AFTreatmentContract.View2 view) {
        mContext = context;
        mView = view;
        // The (Long) cast relies on the stored value being a Long; passing 0L as the default keeps
        // the default of the same type.
        mPatientPid = (Long) SPreferencesUtil.getInstance(context).getParam(SpKey.USER_PID, 0L);
    }


    @Override
    public void getA(int thrombusPreventionSize) {
        Map<String, Object> map = new HashMap<>();
        // thrombusPreventionSize is sent as given, with no check for zero or negative values.
        map.put("thrombusPreventionSize", thrombusPreventionSize);
        map.put("patientPid", mPatientPid);
        RequestTool.get(false, "atrialFibrillationTreatment/thrombusPrevention", map, mContext, new CommonCallback2<AFTreatmentABean>(new TypeToken<Result2<AFTreatmentABean>>() {
        }.getType()) {
            @Override
            public void onBefore(BaseRequest request) {
                // Id 0 is shared with getB and getC, so overlapping calls drive the same
                // indicator.
                mView.psShowLoading(0, true);
            }

            @Override
            public void onResult(Result2<AFTreatmentABean> resultBean, Call call, Response response) {
                if (resultBean.getCode() == 1) {
                    mView.psA(resultBean.getData());
                } else {
                    mView.psShowErrorMsg(0, resultBean.getMsg());
                }
            }

            // None of the three callbacks overrides onDataError, so that case is handled by
            // CommonCallback2 itself and this class reports no error to the view for it.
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

    @Override
    public void getB() {
        Map<String, Object> map = new HashMap<>();
        // getB and getC send only the cached patient id, with no size parameter.
        map.put("patientPid", mPatientPid);
        RequestTool.get(false, "atrialFibrillationTreatment/symptomManagement", map, mContext, new CommonCallback2<AFTreatmentBBean>(new TypeToken<Result2<AFTreatmentBBean>>() {
        }.getType()) {
            @Override
            public void onBefore(BaseRequest request) {
                mView.psShowLoading(0, true);
            }

            @Override
            public void onResult(Result2<AFTreatmentBBean> resultBean, Call call, Response response) {
                if (resultBean.getCode() == 1) {
                    mView.psB(resultBean.getData());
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

    @Override
    public void getC() {
        Map<String, Object> map = new HashMap<>();
        map.put("patientPid", mPatientPid);
        RequestTool.get(false, "atrialFibrillationTreatment/cardiovascularManagement", map, mContext, new CommonCallback2<AFTreatmentCBean>(new TypeToken<Result2<AFTreatmentCBean>>() {
        }.getType()) {
            @Override
            public void onBefore(BaseRequest request) {
                mView.psShowLoading(0, true);
            }

            @Override
            public void onResult(Result2<AFTreatmentCBean> resultBean, Call call, Response response) {
                if (resultBean.getCode() == 1) {
                    mView.psC(resultBean.getData());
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
