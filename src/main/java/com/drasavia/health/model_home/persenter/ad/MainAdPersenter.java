/*
 * Requests one page of home page carousel entries and reports it to the view. selectPage puts
 * pageNum, pageSize and states into the query. The callback wraps the request in a loading
 * indicator under index 0, delivers the AdMainCarousel when the result code is 1, and shows an
 * error message for other codes, network failures and data errors.
 */
package com.drasavia.health.model_home.persenter.ad;

import android.content.Context;

import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.request.BaseRequest;
import com.drasavia.health.R;
import com.drasavia.health.model_home.bean.AdMainCarousel;
import com.drasavia.health.utils.network.CommonCallback2;
import com.drasavia.health.utils.network.RequestTool;
import com.drasavia.health.utils.network.Result2;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

public class MainAdPersenter implements MainAdContract.Data {


    private Context mContext;
    private MainAdContract.View2 mView;

    public MainAdPersenter(Context mContext, MainAdContract.View2 view) {
        this.mContext = mContext;
        this.mView = view;
    }

    @Override
    public void selectPage(int pageNum, int pageSize, int states) {

        Map<String, Object> params = new HashMap<>();
        params.put("pageNum", pageNum);
        params.put("pageSize", pageSize);
        // states is forwarded unchanged as a filter, with no default applied here, so the caller
        // picks which carousel states are listed.
        params.put("states", states);
        RequestTool.get(false, "carouselManagement/selectPage", params, mContext, new CommonCallback2<AdMainCarousel>(new TypeToken<Result2<AdMainCarousel>>() {
        }.getType()) {
            @Override
            public void onBefore(BaseRequest request) {
                mView.psShowLoading(0,true);
            }

            @Override
            public void onResult(Result2<AdMainCarousel> result, Call call, Response response) {
                // Only code 1 delivers data; otherwise the server msg is shown and psSelectPage is
                // not called.
                if (result.getCode() == 1) {
                    mView.psSelectPage(result.getData());
                } else {
                    mView.psShowErrorMsg(0, result.getMsg());
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                // Network failures use the fixed net_error string, not the exception's message.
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


}
