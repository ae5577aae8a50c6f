package com.drasavia.health.ui.fibrillation.warn;

import android.content.Context;

import com.google.gson.reflect.TypeToken;
import com.drasavia.health.ui.fibrillation.bean.HeartRateTrend;
import com.drasavia.health.utils.network.CommonCallback2;
import com.drasavia.health.utils.network.RequestTool;
import com.drasavia.health.utils.network.Result2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

/**
 * Requests a user's heart rate trend records over HTTP for HeartRateContract. The month and result
 * arguments are sent as the startTime and endTime parameters. The response is parsed as a Result2
 * holding a list of HeartRateTrend, and its records are looked at only when the code is 1 and the
 * list has at least one entry.
 */
public class HeartRatePresenter implements HeartRateContract.Data {

    private Context context;
    private HeartRateContract.View2 view;

    public HeartRatePresenter(Context context, HeartRateContract.View2 view) {
        this.context = context;
        this.view = view;
    }

    @Override
    public void selectHiresearchList(long pid, String month, String result) {
        Map<String, Object> map = new HashMap<>();
        // pid is sent under the key userPid, the same key the other requests in this package use.
        map.put("userPid", pid);
        map.put("startTime", month);
        map.put("endTime", result);
        // The anonymous TypeToken captures Result2<List<HeartRateTrend>>, so Gson parses the list
        // elements as HeartRateTrend rather than as generic maps.
        RequestTool.get(false, "user/selectHiresearchList", map, context, new CommonCallback2<List<HeartRateTrend>>(new TypeToken<Result2<List<HeartRateTrend>>>() {
        }.getType()) {

            @Override
            public void onResult(Result2<List<HeartRateTrend>> data, Call call, Response response) {
                if (data.getCode() == 1) {
                    List<HeartRateTrend> httpData = data.getData();
                    if (httpData != null && httpData.size() >= 1) {
                        List<HeartRateTrend> result = new ArrayList<>();
                        for (int index = 0; index < httpData.size(); index++) {
                            HeartRateTrend heartRateTrend = httpData.get(index);
                        }
                    }
                }
            }
        });
    }

}
