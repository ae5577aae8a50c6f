/*
 * Loads the adverts for the launch screen and passes them to the view.
 * randomAdvertisementManagement sends adFlag as the only query parameter. Its callback shows and
 * hides the loading indicator under index 0, hands the decoded list to the view when the result
 * code is 1, and otherwise routes the server message, the net_error string or the detail message
 * to psShowErrorMsg.
 */
package com.drasavia.health.model_home.persenter.ad;

import android.content.Context;

import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.request.BaseRequest;
import com.drasavia.health.R;
import com.drasavia.health.model_home.bean.AppStartAdBean;
import com.drasavia.health.utils.network.CommonCallback2;
import com.drasavia.health.utils.network.RequestTool;
import com.drasavia.health.utils.network.Result2;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

public class AppStartAdPersenter implements AppStartAdContract.Data {


    private Context mContext;
    private AppStartAdContract.View2 mView;

    public AppStartAdPersenter(Context mContext, AppStartAdContract.View2 view) {
        this.mContext = mContext;
        this.mView = view;
    }

    @Override
    public void randomAdvertisementManagement(int adFlag){
        Map<String, Object> params = new HashMap<>();
        // adFlag is sent exactly as passed; this method places no range on it.
        params.put("adFlag",adFlag);
        // The TypeToken subclass preserves the generic Result2<List<AppStartAdBean>> type, so the
        // response decodes into a typed list.
        RequestTool.get(false, "advertisementManagement/randomAdvertisement", params, mContext, new CommonCallback2<List<AppStartAdBean>>(new TypeToken<Result2<List<AppStartAdBean>>>() {
        }.getType()) {
            @Override
            public void onBefore(BaseRequest request) {
                mView.psShowLoading(0,true);
            }

            @Override
            public void onResult(Result2<List<AppStartAdBean>> result, Call call, Response response) {
                // Only code 1 delivers the list; other codes show the server msg instead.
                if (result.getCode() == 1) {
                    mView.psRandomAdvertisementManagement(result.getData());
                } else {
                    mView.psShowErrorMsg(0, result.getMsg());
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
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
