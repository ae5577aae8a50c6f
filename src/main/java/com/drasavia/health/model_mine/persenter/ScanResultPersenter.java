/*
 * Implements both QR-code requests for a ScanResultContract view. gePatientInfo reads patient
 * details with a GET to doctorUser/scanQrCode, and bindOperation posts the same userPid and qrcode
 * to doctorUser/bindOperation. The two methods share only the constructor's Context and view, and
 * neither waits on the other's result. The lookup reports under tag 0 and the bind under tag 1, so
 * a view can keep their loading states and errors apart.
 */
package com.drasavia.health.model_mine.persenter;

import android.content.Context;

import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.request.BaseRequest;
import com.drasavia.health.R;
import com.drasavia.health.model_mine.bean.ScanResultBean;
import com.drasavia.health.utils.network.CommonCallback2;
import com.drasavia.health.utils.network.RequestTool;
import com.drasavia.health.utils.network.Result2;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

public class ScanResultPersenter implements ScanResultContract.Data {

    private Context mContext;
    private ScanResultContract.View2 mView;

    public ScanResultPersenter(Context mContext, ScanResultContract.View2 mView) {
        this.mContext = mContext;
        this.mView = mView;
    }

    @Override
    public void gePatientInfo(long userPid, String qrcode) {
        Map<String, Object> map = new HashMap<>();
        map.put("userPid", userPid);
        map.put("qrcode", qrcode);
        RequestTool.get(false, "doctorUser/scanQrCode", map, mContext, new CommonCallback2<ScanResultBean>(new TypeToken<Result2<ScanResultBean>>() {
        }.getType()) {
            @Override
            public void onBefore(BaseRequest request) {
                mView.psShowLoading(0, true);
            }

            @Override
            public void onResult(Result2<ScanResultBean> result, Call call, Response response) {
                // Only code 1 delivers a ScanResultBean to psPaintInfo, and the bean is passed
                // without a null check.
                if (result.getCode() == 1) {
                    mView.psPaintInfo(result.getData());
                } else {
                    mView.psShowErrorMsg(0, result.getMsg());
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                mView.psShowErrorMsg(0, mContext.getString(R.string.net_error));
            }

            @Override
            public void onDataError(Call call, Response response, Exception e, String fmsg) {
                // The message given to this callback is shown unchanged under the lookup's tag.
                mView.psShowErrorMsg(0, fmsg);
            }

            @Override
            public void onAfter(String s, Exception e) {
                // Tag 0 matches onBefore, so only the lookup's loading state is cleared.
                mView.psShowLoading(0, false);
            }
        });
    }

    @Override
    public void bindOperation(long userPid, String qrcode) {
        Map map = new HashMap<>();
        map.put("userPid", userPid);
        map.put("qrcode", qrcode);
        RequestTool.post2(false,"doctorUser/bindOperation", map, null, mContext, new CommonCallback2<String>(new TypeToken<Result2<String>>() {
        }.getType()) {
            @Override
            public void onBefore(BaseRequest request) {
                mView.psShowLoading(1, true);
            }

            @Override
            public void onResult(Result2<String> result, Call call, Response response) {
                // Success only signals completion, and the view gets no data.
                if (result.getCode() == 1) {
                    mView.psBindOperationResult();
                } else {
                    mView.psShowErrorMsg(1, result.getMsg());
                }
            }

            @Override
            public void onDataError(Call call, Response response, Exception e, String fmsg) {
                mView.psShowErrorMsg(1, fmsg);
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                // Network failures show net_error under the bind's tag 1.
                mView.psShowErrorMsg(1, mContext.getString(R.string.net_error));
            }

            @Override
            public void onAfter(String s, Exception e) {
                // Tag 1 matches onBefore, so a lookup still loading under tag 0 is left alone.
                mView.psShowLoading(1, false);
            }
        });
    }
}
