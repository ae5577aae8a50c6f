package com.lzy.okgo.request;

import java.util.Map;

import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;

/**
 * Stand-in for OkGo 2.x (com.lzy.okgo): a POST request. Its body is the JSON or text given with upJson/upString,
 * else the params as a form (application/x-www-form-urlencoded).
 */
public class PostRequest extends BaseRequest<PostRequest> {
    private RequestBody body;

    public PostRequest(String url) {
        super(url);
    }

    public PostRequest upJson(String json) {
        body = RequestBody.create(json, MediaType.get("application/json; charset=utf-8"));
        return this;
    }

    public PostRequest upString(String string) {
        body = RequestBody.create(string, MediaType.get("text/plain; charset=utf-8"));
        return this;
    }

    @Override
    protected Request.Builder generateRequest() {
        RequestBody requestBody = body;
        if (requestBody == null) {
            FormBody.Builder form = new FormBody.Builder();
            for (Map.Entry<String, String> e : params.entrySet()) {
                form.add(e.getKey(), e.getValue());
            }
            requestBody = form.build();
        }
        return new Request.Builder().url(url).post(requestBody);
    }
}
