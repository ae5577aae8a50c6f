/*
 * Logs in by posting phone and password to login/loginByPhoneAndPassword and hands the returned
 * User to the UserInfoContract view. Input is checked before any request is built, so the view
 * gets nothing when a field is empty.
 */
package com.drasavia.health.model_mine.persenter;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.request.BaseRequest;
import com.drasavia.health.R;
import com.drasavia.health.base.bean.User;
import com.drasavia.health.utils.network.CommonCallback2;
import com.drasavia.health.utils.network.RequestTool;
import com.drasavia.health.utils.network.Result2;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

public class UserInfoPersenter implements UserInfoContract.Data {

    private Context mContext;
    private UserInfoContract.View2 mView;

    public UserInfoPersenter(Context mContext, UserInfoContract.View2 mView) {
        this.mContext = mContext;
        this.mView = mView;
    }

    @Override
    public void getUserInfo(String phone, String password) {
        // If either value is null or empty, the method returns at once with no loading indicator,
        // no error message and no request.
        if (TextUtils.isEmpty(password) || TextUtils.isEmpty(phone)) {
            return;
        }
        Map map = new HashMap<>();
        map.put("phone", phone);
        map.put("password", password);
        RequestTool.post2(false,"login/loginByPhoneAndPassword", map, null, mContext, new CommonCallback2<User>(new TypeToken<Result2<User>>() {
        }.getType()) {
            @Override
            public void onBefore(BaseRequest request) {
                mView.psShowLoading(0, true);
            }

            @Override
            public void onResult(Result2<User> result, Call call, Response response) {
                if (result.getCode() == 1) {
                    // This path always passes true as the second argument.
                    mView.psUserInfo(result.getData(), true);
                } else {
                    // Server rejections use tag 110 rather than the tag 0 used for loading and
                    // network errors. This lets a view tell a refused login apart from a failed
                    // connection.
                    mView.psShowErrorMsg(110, result.getMsg());
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                mView.psShowErrorMsg(0, mContext.getString(R.string.net_error));
            }

            @Override
            public void onAfter(String s, Exception e) {
                // Clears the tag 0 loading state set in onBefore.
                mView.psShowLoading(0, false);
            }
        });
    }
}
