/*
 * OkGo string callback that parses the raw response body straight into T with the Type given to
 * the constructor and logs it. It then passes the result to onResult or, for cached responses, to
 * onCacheResult. No decryption or error routing happens, so parse exceptions propagate out of
 * these final methods.
 */
package com.drasavia.health.utils.network;

import com.drasavia.health.utils.Jlog;
import com.zenlenix.utils.JsonUtils;
import com.lzy.okgo.callback.StringCallback;

import java.lang.reflect.Type;

import okhttp3.Call;
import okhttp3.Response;

public abstract class OuterCallback<T> extends StringCallback {
    private Type mType;

    public OuterCallback(Type type) {
        mType = type;
    }

    private T resolveData(String data) {
        return JsonUtils.INSTANCE.fromJson(data, mType);
    }

    @Override
    public final void onCacheSuccess(String data, Call call) {
        Jlog.i("Callback", data);
        T dataResult = resolveData(data);
        onCacheResult(dataResult, call);
    }

    public void onCacheResult(T data, Call call) {
    }

    @Override
    public final void onSuccess(String data, Call call, Response response) {
        Jlog.i("Callback", data);
        T dataResult = resolveData(data);
        onResult(dataResult, call, response);
    }

    public abstract void onResult(T data, Call call, Response response);
}
