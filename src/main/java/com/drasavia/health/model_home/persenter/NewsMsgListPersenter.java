/*
 * Fetches news messages and message categories from the server for one view, through two GET
 * requests that share the same context and view. Each request builds a parameter map, hands it to
 * RequestTool with a callback typed by a Gson TypeToken, and forwards the outcome to the view. The
 * first int passed to psShowLoading and psShowErrorMsg is 0 for the news page and 1 for the
 * category list, so the view can tell the two requests' loading and error states apart.
 */
package com.drasavia.health.model_home.persenter;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.request.BaseRequest;
import com.drasavia.health.R;
import com.drasavia.health.model_home.bean.NewsMsgListBean;
import com.drasavia.health.model_home.bean.NewsMsgTypeBean;
import com.drasavia.health.utils.network.CommonCallback2;
import com.drasavia.health.utils.network.RequestTool;
import com.drasavia.health.utils.network.Result2;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

public class NewsMsgListPersenter implements NewsMsgListContract.Data {


    private Context mContext;
    /**
     * Receives every loading, result and error callback from both requests; it is set once in the
     * constructor.
     */
    private NewsMsgListContract.View2 mView;

    public NewsMsgListPersenter(Context mContext, NewsMsgListContract.View2 view) {
        this.mContext = mContext;
        this.mView = view;
    }

    @Override
    public void getNewsMsgList(final int pageNum, int pageSize, final long messageCategoryPid, String keyword) {
        Map<String, Object> params = new HashMap<>();
        params.put("pageNum", pageNum);
        params.put("pageSize", pageSize);
        // -1 means no category filter, and the key is then left out, so getNewsMsgList(1, 10, -1,
        // null) sends only pageNum=1, pageSize=10 and deviceType=1.
        if (messageCategoryPid != -1) {
            params.put("messageCategoryPid", messageCategoryPid);
        }
        // A null or empty keyword is omitted rather than sent as an empty search string.
        if (!TextUtils.isEmpty(keyword)) {
            params.put("keyword", keyword);
        }
        // deviceType is fixed at 1 for every call.
        params.put("deviceType",1);
        // The anonymous TypeToken subclass keeps the full generic type Result2<NewsMsgListBean>,
        // which the callback is given so it can decode the response body.
        RequestTool.get(false, "informationMessage/selectPage", params, mContext, new CommonCallback2<NewsMsgListBean>(new TypeToken<Result2<NewsMsgListBean>>() {
        }.getType()) {
            @Override
            public void onBefore(BaseRequest request) {
                mView.psShowLoading(0,true);
            }

            @Override
            public void onResult(Result2<NewsMsgListBean> result, Call call, Response response) {
                // A result code of 1 counts as success; any other code shows the server's message
                // under index 0 instead of delivering the list.
                if (result.getCode() == 1) {
                    // The requested category id is handed back with the page, so the view can
                    // match results to the category they were asked for; it is -1 when no filter
                    // was applied.
                    mView.psNewsList(messageCategoryPid,result.getData());
                } else {
                    mView.psShowErrorMsg(0, result.getMsg());
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                // Network failures show the app's net_error string, while onDataError below shows
                // the detail message the callback supplies.
                mView.psShowErrorMsg(0, mContext.getString(R.string.net_error));
            }

            @Override
            public void onDataError(Call call, Response response, Exception e, String detailMsg) {
                mView.psShowErrorMsg(0, detailMsg);
            }

            @Override
            public void onAfter(String s, Exception e) {
                mView.psShowLoading(0,false);
            }
        });

    }

    @Override
    public void messageCategoryList() {

        // The category list request takes no parameters, so the map stays empty.
        Map<String, Object> params = new HashMap<>();

        RequestTool.get(false, "messageCategory/list", params, mContext, new CommonCallback2<List<NewsMsgTypeBean>>(new TypeToken<Result2<List<NewsMsgTypeBean>>>() {
        }.getType()) {
            @Override
            public void onBefore(BaseRequest request) {
                mView.psShowLoading(1,true);
            }

            @Override
            public void onResult(Result2<List<NewsMsgTypeBean>> result, Call call, Response response) {
                // Same success rule as the news page, but both the results and the errors use
                // index 1.
                if (result.getCode() == 1) {
                    mView.psMessageCategoryList(result.getData());
                } else {
                    mView.psShowErrorMsg(1, result.getMsg());
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                mView.psShowErrorMsg(1, mContext.getString(R.string.net_error));
            }

            @Override
            public void onDataError(Call call, Response response, Exception e, String detailMsg) {
                mView.psShowErrorMsg(1, detailMsg);
            }

            @Override
            public void onAfter(String s, Exception e) {
                mView.psShowLoading(1,false);
            }
        });


    }
}
