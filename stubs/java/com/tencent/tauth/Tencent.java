package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

/**
 * Stand-in for the QQ open SDK (com.tencent.tauth, closed source and served by no registry). QQ can't be
 * reached without the SDK, so sharing reports an error to the listener and no QQ result ever comes back.
 */
public class Tencent {
    /** The error code the listener gets: QQ is not there to share with. */
    public static final int ERROR_QQ_UNAVAILABLE = -6;

    private final String appId;

    private Tencent(String appId) {
        this.appId = appId;
    }

    /**
     * The context is ignored and every call builds a new instance; the QQ SDK uses the context to
     * reach QQ.
     */
    public static Tencent createInstance(String appId, Context context) {
        return new Tencent(appId);
    }

    /**
     * The activity and params are ignored here, whereas the QQ SDK opens QQ's share screen with
     * them; a null listener makes this call do nothing.
     */
    public void shareToQQ(Activity activity, Bundle params, IUiListener listener) {
        if (listener != null) {
            listener.onError(new UiError(ERROR_QQ_UNAVAILABLE, "QQ is not available", "appId " + appId));
        }
    }

    /** Returns false: no QQ activity was started, so no result is QQ's. */
    public static boolean onActivityResultData(int requestCode, int resultCode, Intent data, IUiListener listener) {
        return false;
    }

    /** Returns false: there is no QQ result to hand on. */
    public static boolean handleResultData(Intent data, IUiListener listener) {
        return false;
    }
}
