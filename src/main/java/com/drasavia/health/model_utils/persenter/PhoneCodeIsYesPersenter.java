/*
 * Checks a phone verification code with the server and tells the view when it is accepted.
 * confirmCode sends the code type, phone number and entered code as a GET, and shows loading
 * around the request with key 0. On success it passes the server's data string along with the
 * phone number that was checked.
 */
package com.drasavia.health.model_utils.persenter;

import android.content.Context;

import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.request.BaseRequest;
import com.drasavia.health.R;
import com.drasavia.health.utils.network.CommonCallback2;
import com.drasavia.health.utils.network.RequestTool;
import com.drasavia.health.utils.network.Result2;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

public class PhoneCodeIsYesPersenter implements PhoneCodeIsYesContract.Data {
    private Context mContext;
    private PhoneCodeIsYesContract.View2 mView;

    public PhoneCodeIsYesPersenter(Context mContext, PhoneCodeIsYesContract.View2 view) {
        this.mContext = mContext;
        this.mView = view;
    }

    @Override
    public void confirmCode(String phoneCode, String phoneNums, String phoneVerifyCode) {
        Map<String, Object> params = new HashMap<>();
        // phoneCode goes out under the name type, the same field SendCodePersenter uses when it
        // requests the code.
        params.put("type", phoneCode);
        params.put("phone", phoneNums);
        params.put("phoneVerifyCode", phoneVerifyCode);
        RequestTool.get(false, "login/verifyPhoneVerifyCode", params, mContext, new CommonCallback2<String>(new TypeToken<Result2<String>>() {
        }.getType()) {


            @Override
            public void onBefore(BaseRequest request) {
                mView.psShowLoading(0, true);
            }

            @Override
            public void onResult(Result2<String> resultBean, Call call, Response response) {
                if (resultBean.getCode() == 1) {
                    // The phone number comes from the method argument rather than the response, so
                    // the view receives exactly the number that was checked.
                    mView.psIsOk(resultBean.getData(), phoneNums);
                } else {
                    // Any code other than 1, such as a wrong or expired code reported by the
                    // server, shows the server's message instead.
                    mView.psShowErrorMsg(0, resultBean.getMsg());
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                mView.psShowErrorMsg(0, mContext.getString(R.string.net_error));
            }

            @Override
            public void onAfter(String body, Exception e) {
                mView.psShowLoading(0, false);
            }
        });


    }
}
