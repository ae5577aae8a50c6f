/*
 * Requests a verification code for a phone number after checking the number locally. getCode
 * rejects an empty or badly formed number with an error message and makes no request. Otherwise it
 * posts the number and code type, and on success shows a fixed confirmation text through the view.
 */
package com.drasavia.health.model_utils.persenter;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;
import com.zenlenix.utils.RegularExpUtils;
import com.lzy.okgo.request.BaseRequest;
import com.drasavia.health.R;
import com.drasavia.health.utils.network.CommonCallback2;
import com.drasavia.health.utils.network.RequestTool;
import com.drasavia.health.utils.network.Result2;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

public class SendCodePersenter implements SendCodeContract.Data {
    private Context mContext;
    private SendCodeContract.View2 mView;

    public SendCodePersenter(Context mContext, SendCodeContract.View2 view) {
        this.mContext = mContext;
        this.mView = view;
    }

    @Override
    public void getCode(String phoneNums, String phoneCode) {
        // Validation runs before any request, so bad input never reaches onBefore and no loading
        // indicator appears.
        if (TextUtils.isEmpty(phoneNums)) {
            mView.psShowErrorMsg(0, "请输入手机号码");
        } else if (!RegularExpUtils.isMobile(phoneNums)) {
            mView.psShowErrorMsg(0, "手机号码格式错误");
        } else {
            Map<String, Object> params = new HashMap<>();
            params.put("phone", phoneNums);
            params.put("type", phoneCode);

            // Unlike the GET used to verify the code, this request goes out as a POST through
            // post2.
            RequestTool.post2(false, "login/sendMessageByPhone", params, null, mContext, new CommonCallback2<String>(new TypeToken<Result2<String>>() {
            }.getType()) {


                @Override
                public void onBefore(BaseRequest request) {
                    mView.psShowLoading(0, true);
                }

                @Override
                public void onResult(Result2<String> resultBean, Call call, Response response) {
                    if (resultBean.getCode() == 1) {
                        // The server's data is ignored, and the view always receives the same
                        // fixed confirmation text.
                        mView.spSendCodeOk("验证码已发送至您的手机");
                    } else {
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
}
