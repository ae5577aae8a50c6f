/*
 * Fetches atrial fibrillation warning data over HTTP and hands the results to an
 * AFWarnContract.View2. selectHiresearch requests daily heart rate counts and turns them into a
 * stacked bar chart model with one bar per record. Each bar carries a five-slice pie model, and
 * the finished model goes to psSelectHiresearch. selectAiAfWInfoPage requests one page of
 * historical warnings and passes the parsed object on unchanged. Both calls are asynchronous, and
 * the view is called only when the response code is 1.
 */
package com.drasavia.health.ui.fibrillation.warn;

import android.content.Context;

import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.PieEntry;
import com.google.gson.reflect.TypeToken;
import com.drasavia.health.ui.fibrillation.bean.HeartRateInfo;
import com.drasavia.health.ui.fibrillation.bean.HistoricalWarningData;
import com.drasavia.health.ui.fibrillation.bean.SurveyStatisticsBar;
import com.drasavia.health.ui.fibrillation.bean.SurveyStatisticsPie;
import com.drasavia.health.utils.network.CommonCallback2;
import com.drasavia.health.utils.network.RequestTool;
import com.drasavia.health.utils.network.Result2;
import com.drasavia.health.utils.timeutil.XFormatTimeUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

public class AFWarnPresenter implements AFWarnContract.Data {

    private Context mContext;
    private AFWarnContract.View2 mView;
    /**
     * Formatter that turns each record's dateTime into an x axis label.
     */
    private XFormatTimeUtil xFormatTimeUtil = new XFormatTimeUtil();

    public AFWarnPresenter(Context context, AFWarnContract.View2 view2) {
        this.mContext = context;
        this.mView = view2;
    }

    /**
     * @param userPid
     * @param startTime 开始时间
     * @param endTime   结束时间
     */
    @Override
    public void selectHiresearch(long userPid, String startTime, String endTime) {
        // Sends the range to user/selectHiresearch. The chart model is built only on a code 1
        // response with at least one record; with a null or empty list, or any other code, the
        // view receives no callback at all.
        Map<String, Object> map = new HashMap<>();
        map.put("userPid", userPid);
        map.put("startTime", startTime);
        map.put("endTime", endTime);
        // The anonymous TypeToken captures the full generic type Result2<List<HeartRateInfo>>, so
        // Gson parses the list elements as HeartRateInfo rather than as generic maps.
        RequestTool.get(false, "user/selectHiresearch", map, mContext, new CommonCallback2<List<HeartRateInfo>>(new TypeToken<Result2<List<HeartRateInfo>>>() {
        }.getType()) {

            @Override
            public void onResult(Result2<List<HeartRateInfo>> data, Call call, Response response) {
                if (data.getCode() == 1) {
                    List<HeartRateInfo> httpData = data.getData();
                    if (httpData != null && httpData.size() >= 1) {
                        // Bars, labels and records share one index: record i becomes the bar at x
                        // = i and the label strings[i], so the response order is the order shown
                        // on the chart.
                        int size = httpData.size();
                        List<BarEntry> barEntries = new ArrayList<>(size);
                        String[] strings = new String[size];
                        for (int index = 0; index < size; index++) {
                            HeartRateInfo heartRateInfo = httpData.get(index);
                            SurveyStatisticsPie surveyStatisticsPie = new SurveyStatisticsPie();
                            // Each pie holds five values in a fixed order: suspected atrial
                            // fibrillation, high risk and medium risk suspected premature beat,
                            // irregular heart rate, and no abnormalities counts. The bar stack
                            // below uses the same order.
                            List<PieEntry> pieEntryList = new ArrayList<>(5);
                            pieEntryList.add(new PieEntry(heartRateInfo.getSuspectedAtrialFibrillationNumber()));
                            pieEntryList.add(new PieEntry(heartRateInfo.getHighRiskSuspectedPrematureBeatNumber()));
                            pieEntryList.add(new PieEntry(heartRateInfo.getMediumRiskSuspectedPrematureBeatNumber()));
                            pieEntryList.add(new PieEntry(heartRateInfo.getIrregularHeartRateNumber()));
                            pieEntryList.add(new PieEntry(heartRateInfo.getNoAbnormalitiesNumber()));
                            surveyStatisticsPie.setPieEntries(pieEntryList);
                            // Example: a record at index 2 with counts 1, 0, 3, 0, 6 gives a bar
                            // at x = 2 stacked as [1, 0, 3, 0, 6], with a total height of 10, and
                            // its pie holds the same five values.
                            BarEntry barEntry = new BarEntry(index, new float[]{heartRateInfo.getSuspectedAtrialFibrillationNumber(), heartRateInfo.getHighRiskSuspectedPrematureBeatNumber(), heartRateInfo.getMediumRiskSuspectedPrematureBeatNumber(), heartRateInfo.getIrregularHeartRateNumber(), heartRateInfo.getNoAbnormalitiesNumber()});
                            // The pie model is attached to the bar as its data, so code handling a
                            // selected bar can read that day's pie straight from the entry.
                            barEntry.setData(surveyStatisticsPie);
                            barEntries.add(barEntry);
                            // Label text comes from getNewDay applied to the record's dateTime
                            // with 0 as its second argument.
                            strings[index] = xFormatTimeUtil.getNewDay(heartRateInfo.getDateTime(), 0);
                        }

                        SurveyStatisticsBar surveyStatisticsBar = new SurveyStatisticsBar();
                        surveyStatisticsBar.setxAxisLabels(strings);
                        surveyStatisticsBar.setBarEntries1(barEntries);
                        mView.psSelectHiresearch(surveyStatisticsBar);
                    }
                }
            }
        });
    }

    @Override
    public void selectAiAfWInfoPage(long userPid, String startTime, String endTime, long pageNum, long pageSize) {
        // Requests one page of historical warnings for the time range, with pageNum and pageSize
        // sent alongside it. On code 1 the parsed data goes to the view unchanged, and any other
        // code produces no view call.
        Map<String, Object> map = new HashMap<>();
        map.put("userPid", userPid);
        map.put("startTime", startTime);
        map.put("endTime", endTime);
        map.put("pageNum", pageNum);
        map.put("pageSize", pageSize);
        RequestTool.get(false, "aiAtrialFibrillationWarning/selectAiAfWInfoPage", map, mContext, new CommonCallback2<HistoricalWarningData>(new TypeToken<Result2<HistoricalWarningData>>() {
        }.getType()) {

            @Override
            public void onResult(Result2<HistoricalWarningData> data, Call call, Response response) {
                if (data.getCode() == 1) {
                    mView.psSelectAiAfWInfoPage(data.getData());
                }
            }

        });
    }

}
