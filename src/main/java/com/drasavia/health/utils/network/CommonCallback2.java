/*
 * OkGo string callback for responses whose "data" field is encrypted. It decrypts that field with
 * TinkUtil, puts the decrypted JSON or value back into the envelope, logs it, and parses the whole
 * text as the Type given to the constructor. Network results go to onResult, cache results to
 * onCacheResult, and parse failures of network results to onDataError. A code-0 reply with the
 * not-logged-in message cancels all requests and opens the login screen instead of reaching
 * onResult, except for the randomAdvertisement URL.
 */
package com.drasavia.health.utils.network;

import android.text.TextUtils;
import android.widget.Toast;

import com.google.gson.reflect.TypeToken;
import com.drasavia.health.utils.Jlog;
import com.zenlenix.utils.JsonUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.drasavia.health.R;
import com.drasavia.health.base.BaseApplication;
import com.drasavia.health.model_mine.activity.LoginActivity;
import com.drasavia.health.utils.net.TinkUtil;

import java.io.IOException;
import java.lang.reflect.Type;
import java.security.GeneralSecurityException;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

public abstract class CommonCallback2<T> extends StringCallback {
    /**
     * Target type for parsing. resolveData may replace it with Result2<Object>, and the
     * replacement stays for later responses handled by this instance.
     */
    private Type mType;

    public CommonCallback2(Type type) {
        mType = type;
    }

    private Result2<T> resolveData(String data, Call call) {
        int logLength = 80;
        try {
            JSONObject dataJson = new JSONObject(data);
            String dataStr = dataJson.optString("data");
            String dataContent = TinkUtil.decrypt(dataStr, "");
            // The first JSON token of the decrypted text picks the branch: an array or object is
            // stored as structured JSON, so it parses into T rather than as a quoted string.
            Object jsonTokener = new JSONTokener(dataContent).nextValue();
            if (jsonTokener instanceof JSONArray) {
                data = dataJson.putOpt("data", new JSONArray(dataContent)).toString();
            } else if (jsonTokener instanceof JSONObject) {
                data = dataJson.putOpt("data", new JSONObject(dataContent)).toString();
            } else if (!dataContent.equals("null") && !TextUtils.isEmpty(dataContent) && !TextUtils.isEmpty(dataStr)) {
                //data 不是 JSON 时按普通值处理
                dataJson.put("data", dataContent);
                data = dataJson.toString();
                // A plain value is parsed as Result2<Object> instead, with data kept as a string.
                mType = new TypeToken<Result2<Object>>() {
                }.getType();
            } else {
                // Empty or "null" content: the data key is dropped so the envelope parses with
                // only its other fields.
                Jlog.i("CommonCallback2", "-↓--↓--↓--↓--↓--↓--↓--data为空或者null");
                //连接没有字段数据情况： code 0 msg ""
                dataJson.remove("data");
                data = dataJson.toString();
            }
        } catch (GeneralSecurityException | JSONException | IOException e) {
            // On a decrypt or JSON failure, data keeps the raw response text, which is then logged
            // and parsed unchanged.
            String url = call.request().url().toString();
            String open = url.substring(0, url.length() > logLength ? logLength : url.length());
        }

        Jlog.i("CommonCallback2", "-↓--↓--↓--↓--↓--↓--↓--↓--↓--↓--↓--↓--↓--↓--↓--↓--↓--↓-" +
                "  请求结果 (解密后) -↓--↓--↓--↓--↓--↓--↓--↓--↓--↓--↓--↓--↓--↓--↓--↓--↓--↓-");

        String url = call.request().url().toString();
        // Only the first 80 characters of the URL are logged: a 120-character URL is cut to 80,
        // and a 50-character one is kept whole.
        String open = url.substring(0, url.length() > logLength ? logLength : url.length());
        Jlog.i("CommonCallback2", "API：" + open);
        Jlog.i("CommonCallback2", data);
        Jlog.i("CommonCallback2", "-↑--↑--↑--↑--↑--↑--↑--↑--↑--↑--↑--↑--↑--↑--↑--↑--↑--↑-" +
                "  请求结果 (解密后) -↑--↑--↑--↑--↑--↑--↑--↑--↑--↑--↑--↑--↑--↑--↑--↑--↑--↑-");
        // A parse failure here throws; onSuccess turns a RuntimeException into onDataError, while
        // onCacheSuccess lets it propagate.
        return JsonUtils.INSTANCE.fromJson(data, mType);
    }

    /**
     * 缓存结果
     *
     * @param data 缓存的数据
     * @param call 请求实体类
     */
    @Override
    public final void onCacheSuccess(String data, Call call) {
        Jlog.e("Callback", "----------------------------------------  缓存结果  --------------------------------------------------");
        Jlog.i("Callback", data);
        Jlog.e("Callback", "----------------------------------------  缓存结果  --------------------------------------------------");
        Result2<T> dataResult = resolveData(data, call);
        onCacheResult(dataResult, call);
    }

    /**
     * 配置缓存结果
     *
     * @param data 缓存的数据
     * @param call 请求实体类
     */
    public void onCacheResult(Result2<T> data, Call call) {
    }

    /**
     * 请求后、返回结果
     *
     * @param data     返回结果
     * @param call     请求实体类
     * @param response 请求返回类
     */
    @Override
    public final void onSuccess(String data, Call call, Response response) {
        if (TextUtils.isEmpty(data)) {
            // An empty body cancels every pending OkGo request and calls neither onResult nor
            // onDataError.
            OkGo.getInstance().cancelAll();
        } else {
            Result2<T> result;
            try {
                result = resolveData(data, call);
            } catch (RuntimeException e) {
                onDataError(call, response, e, "数据异常(local)");
                return;
            }

            if (result.getCode() == 0) {
                String url = call.request().url().toString();
                // Login redirect: requests are cancelled, a toast shows and LoginActivity opens,
                // and onResult is skipped.
                if (result.getMsg().equals("未登录")) {
                    if (!url.contains("randomAdvertisement")) {
                        Jlog.i("未登录", "API：" + url.substring(1, url.length() > 80 ? 80 : url.length()));
                        OkGo.getInstance().cancelAll();
                        Toast.makeText(BaseApplication.getInstance().getApplicationContext(), BaseApplication.getInstance().getString(R.string.login_error_tips), Toast.LENGTH_SHORT).show();
                        LoginActivity.goIntent(BaseApplication.getInstance().getApplicationContext());
                        return;
                    }
                }
            }
            // Reached for every reply except that login case, including other code-0 replies.
            onResult(result, call, response);
        }
    }

    /**
     * 返回数据解析失败 (不是 Result2<T>); 默认只记录日志
     *
     * @param errorMsg 提示文字
     */
    public void onDataError(Call call, Response response, Exception e, String errorMsg) {
        Jlog.e("CommonCallback2", errorMsg + " " + e);
    }

    /**
     * 配置返回结果
     *
     * @param data     返回数据
     * @param call     请求实体类
     * @param response 请求返回类
     */
    public abstract void onResult(Result2<T> data, Call call, Response response);
}
