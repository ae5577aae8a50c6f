package com.lzy.okgo.callback;

import com.lzy.okgo.request.BaseRequest;

import okhttp3.Call;
import okhttp3.Response;

/**
 * Stand-in for OkGo 2.x (com.lzy.okgo): the callback of a request. Order on the main thread:
 * onBefore, then onSuccess or onError, then onAfter; downloadProgress while a body is read.
 */
public abstract class AbsCallback<T> {

    /** Called before the request is sent (on the thread that calls execute). */
    public void onBefore(BaseRequest request) {
    }

    /** Turns the response into the result; runs on OkHttp's thread. */
    public abstract T convertSuccess(Response response) throws Exception;

    public abstract void onSuccess(T t, Call call, Response response);

    /** Not called: the only cache mode is CacheMode.NO_CACHE. */
    public void onCacheSuccess(T t, Call call) {
    }

    public void onError(Call call, Response response, Exception e) {
    }

    /** Called last, with the result (or null) and the error (or null). */
    public void onAfter(T t, Exception e) {
    }

    public void downloadProgress(long currentSize, long totalSize, float progress, long networkSpeed) {
    }
}
