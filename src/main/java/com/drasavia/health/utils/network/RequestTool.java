/*
 * Builds and runs OkGo requests: baseUrl picks the host, prepare adds the session token, any extra
 * headers and the context tag, params adds the non-null values, and each public method chains
 * these before executing with the caller's callback.
 */
package com.drasavia.health.utils.network;

import android.content.Context;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.request.BaseRequest;
import com.drasavia.health.base.BaseApplication;
import com.drasavia.health.base.bean.User;
import com.drasavia.health.utils.net.ServiceApiKtKt;
import com.drasavia.health.utils.sputil.SPreferencesUtil;

import java.util.Map;

/**
 * 网络请求 (OkGo); 回复由 CommonCallback2 解密解析
 */
public class RequestTool {

    private static final String LINGDE_URL = "https://open.lingde.example/api/auth/code";

    /**
     * 服务器地址: 设置 server.url 优先, 否则测试/正式环境
     */
    private static String baseUrl() {
        // A configured server URL wins over both build environments and gets a trailing slash, so
        // every path is appended directly after it.
        String url = BaseApplication.getServerUrl();
        if (url != null) {
            return url + "/";
        }
        return BaseApplication.getInstance().isInDebugMode() ? ServiceApiKtKt.BASE_URL_DEV : ServiceApiKtKt.BASE_URL;
    }

    /**
     * @param mainUser 用主账号的 token (家庭成员管理), 否则用当前账号的
     */
    private static <R extends BaseRequest> R prepare(R request, boolean mainUser, Map<String, String> headers, Context context) {
        SPreferencesUtil sp = SPreferencesUtil.getInstance(context);
        User main = sp.getMainUser();
        // When the main account is asked for but none is stored, the current account's token is
        // used instead; without mainUser the current account's token is always used.
        String token = mainUser && main != null ? main.getToken() : sp.getUserInfo().getToken();
        // The context becomes the OkGo tag, the key OkGo uses to cancel a group of requests
        // together.
        request.tag(context);
        request.headers("token", token);
        if (headers != null) {
            for (Map.Entry<String, String> h : headers.entrySet()) {
                request.headers(h.getKey(), h.getValue());
            }
        }
        return request;
    }

    /**
     * 请求参数 (值为 null 的参数不发)
     */
    private static BaseRequest params(BaseRequest request, Map<String, ?> params) {
        if (params != null) {
            for (Map.Entry<String, ?> p : params.entrySet()) {
                if (p.getValue() != null) {
                    // Each value is sent as its String.valueOf text, so a map of page 2 and name
                    // null sends only page=2.
                    request.params(p.getKey(), String.valueOf(p.getValue()));
                }
            }
        }
        return request;
    }

    /**
     * GET, 参数放在查询串 (值为 null 的参数不发)
     */
    public static void get(boolean mainUser, String path, Map<String, ?> params, Context context, StringCallback callback) {
        // GET passes no extra headers, so only the token header is set.
        params(prepare(OkGo.get(baseUrl() + path), mainUser, null, context), params).execute(callback);
    }

    /**
     * POST, JSON 请求体
     */
    public static void post1(boolean mainUser, String path, String jsonBody, Map<String, String> headers, Context context, StringCallback callback) {
        prepare(OkGo.post(baseUrl() + path), mainUser, headers, context).upJson(jsonBody).execute(callback);
    }

    /**
     * POST, 表单参数 (值为 null 的参数不发)
     */
    public static void post2(boolean mainUser, String path, Map<String, ?> params, Map<String, String> headers, Context context, StringCallback callback) {
        params(prepare(OkGo.post(baseUrl() + path), mainUser, headers, context), params).execute(callback);
    }

    /**
     * 把领德的授权码交给领德 (回复 code 200 为成功)
     */
    public static void postCodeToLingDe(String code, Object tag, StringCallback callback) {
        String url = BaseApplication.getServerUrl();
        // This call skips prepare, so it carries no token header; a configured server URL sends it
        // to that server's own path, otherwise the fixed constant address is used.
        OkGo.post(url != null ? url + "/lingDe/auth/code" : LINGDE_URL).tag(tag).params("code", code).execute(callback);
    }
}
