/*
 * Sends the fibrillation Q&A requests to the server and reports each outcome to the view it was
 * built with. Each call builds a parameter map and passes it to RequestTool with a
 * CommonCallback2. That callback's TypeToken tells the parser to produce a Result2 of the expected
 * data type, and the callback maps the response to view methods. Page-load errors are reported
 * with mode 0 and action-record errors with mode 1; the view uses the mode to decide whether to
 * close its load-more spinner.
 */
package com.drasavia.health.ui.fibrillation.measure;

import android.content.Context;

import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.request.BaseRequest;
import com.drasavia.health.R;
import com.drasavia.health.ui.fibrillation.bean.AFMeasure;
import com.drasavia.health.utils.network.CommonCallback2;
import com.drasavia.health.utils.network.RequestTool;
import com.drasavia.health.utils.network.Result2;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

public class AFMeasurePresenter implements AFMeasureContract.Data {
    /**
     * The context sends the requests and supplies the network error string, and the view receives
     * every result.
     */
    private Context context;
    private AFMeasureContract.View2 view;

    public AFMeasurePresenter(Context context, AFMeasureContract.View2 view) {
        this.context = context;
        this.view = view;
    }

    @Override
    public void selectAfQaPage(long pageNum, long pageSize) {
        Map<String, Object> params = new HashMap<>();
        params.put("pageNum", pageNum);
        params.put("pageSize", pageSize);
        // Page loads show no loading dialog. Any failure, whether a non-1 code or a network error,
        // is reported as mode 0.
        RequestTool.get(false
                , "aiAtrialFibrillationWarning/selectAfQaPage"
                , params
                , context
                , new CommonCallback2<AFMeasure>(new TypeToken<Result2<AFMeasure>>() {}.getType()) {

                    @Override
                    public void onResult(Result2<AFMeasure> result, Call call, Response response) {
                        // Only code 1 is treated as success; any other result reports its message.
                        if (result.getCode() == 1) {
                            view.psSelectAfQaPage(result.getData());
                        } else {
                            view.psShowErrorMsg(0, result.getMsg());
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        view.psShowErrorMsg(0, context.getString(R.string.net_error));
                    }
                });
    }

    @Override
    public void saveAfInterventionsRecord(int positionSql, long afQaPid, int type, long userPid, boolean interaction) {
        Map<String, Object> params = new HashMap<>();
        // Only afQaPid, type and userPid go to the server; positionSql, type and interaction are
        // also used by the callbacks.
        params.put("afQaPid", afQaPid);
        params.put("type", type);
        params.put("userPid", userPid);
        RequestTool.post2(false
                , "aiAtrialFibrillationWarning/saveAfInterventionsRecord"
                , params
                , null
                , context
                , new CommonCallback2<String>(new TypeToken<Result2<String>>() {}.getType()) {

                    @Override
                    public void onBefore(BaseRequest request) {
                        // interaction decides whether a loading dialog covers the request.
                        // onBefore and onAfter show and hide it as a pair, so a like shows it and
                        // the message-tracking call does not.
                        if(interaction){
                            view.psShowLoading(1, true);
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        view.psShowErrorMsg(1, context.getString(R.string.net_error));
                    }

                    @Override
                    public void onDataError(Call call, Response response, Exception e, String code) {
                        // A data error reports the code string itself as the message text.
                        view.psShowErrorMsg(1, code);
                    }

                    @Override
                    public void onAfter(String s, Exception e) {
                        if(interaction){
                            view.psShowLoading(1, false);
                        }
                    }

                    @Override
                    public void onResult(Result2<String> result, Call call, Response response) {
                        // Success is code 1 only; any other code shows the server's message as a
                        // mode 1 error.
                        if (result.getCode() == 1) {
                            // 仅点赞需要刷新列表中的点赞状态
                            if (type == 1) {
                                view.psSaveAfInterventionsRecord(positionSql);
                            }
                        } else {
                            view.psShowErrorMsg(1, result.getMsg());
                        }
                    }
                });
    }
}
