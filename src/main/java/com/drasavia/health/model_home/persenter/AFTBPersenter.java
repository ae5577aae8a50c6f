/*
 * Fetches ECG lists, Hiresearch summaries, a form layout and a PpgHeartResult, then pushes them
 * into the AFTBContract.View2 given at construction. Each method fills a parameter map, leaving
 * out optional values that are zero or empty, and sends one GET through RequestTool with a
 * CommonCallback2 typed by a Gson TypeToken. A result code of 1 forwards the data, sometimes after
 * filling in missing date fields, while other codes and failures go to psShowErrorMsg. The two ECG
 * methods share loading tag 0 and the two Hiresearch methods share tag 1, so overlapping calls
 * within a pair drive the same indicator.
 */
package com.drasavia.health.model_home.persenter;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.request.BaseRequest;
import com.drasavia.health.R;
import com.drasavia.health.model_home.bean.AFBECGBean;
import com.drasavia.health.model_home.bean.HiresearchRishBean;
import com.drasavia.health.model_home.bean.PpgHeartResult;
import com.drasavia.health.model_utils.bean.EntryFormBean;
import com.drasavia.health.utils.network.CommonCallback2;
import com.drasavia.health.utils.network.RequestTool;
import com.drasavia.health.utils.network.Result2;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

public class AFTBPersenter implements AFTBContract.Data {
    /**
     * Resolves the network-error string and is handed to RequestTool on every call.
     */
    private Context mContext;
    /**
     * Target of all callbacks, which arrive through the request callbacks after each method has
     * returned.
     */
    private AFTBContract.View2 mView;

    public AFTBPersenter(Context context, AFTBContract.View2 view) {
        this.mContext = context;
        this.mView = view;
    }

    @Override
    public void getECG(long patientPid, int size, String startTime, String endTime) {
        Map<String, Object> params = new HashMap<>();
        params.put("patientPid", patientPid);
        // A size of 0 or less is left out, so the request carries no count limit. For example,
        // getECG(p, 0, "", "") sends only patientPid.
        if (size > 0) {
            params.put("size", size);
        }
        // TextUtils.isEmpty is true for both null and "", so either value drops the time bound.
        if (!TextUtils.isEmpty(startTime)) {
            params.put("startTime", startTime);
        }
        if (!TextUtils.isEmpty(endTime)) {
            params.put("endTime", endTime);
        }
        RequestTool.get(false, "event/shortRangeElectrocardiogramList", params, mContext, new CommonCallback2<List<AFBECGBean>>(new TypeToken<Result2<List<AFBECGBean>>>() {
        }.getType()) {

            @Override
            public void onBefore(BaseRequest request) {
                // Tag 0 is shared with getECG2, so both ECG requests drive one loading indicator.
                mView.psShowLoading(0, true);
            }

            @Override
            public void onResult(Result2<List<AFBECGBean>> result, Call call, Response response) {
                if (result.getCode() == 1) {
                    // The list is tagged as type 0, whereas getECG2 passes its own type, so the
                    // view can tell this range query from the yearly or daily ones.
                    mView.psECG(0, result.getData());
                } else {
                    mView.psShowErrorMsg(0, result.getMsg());
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                mView.psShowErrorMsg(0, mContext.getString(R.string.net_error));
            }

            @Override
            public void onDataError(Call call, Response response, Exception e, String errorMsg) {
                mView.psShowErrorMsg(0, errorMsg);
            }

            @Override
            public void onAfter(String s, Exception e) {
                mView.psShowLoading(0, false);
            }
        });
    }

    @Override
    public void selectHiresearch(long userPid, String startTime, String endTime) {
        Map<String, Object> params = new HashMap<>();
        params.put("userPid", userPid);
        if (!TextUtils.isEmpty(startTime)) {
            params.put("startTime", startTime);
        }
        if (!TextUtils.isEmpty(endTime)) {
            params.put("endTime", endTime);
        }
        // The whole HiresearchRishBean is delivered as it comes, unlike selectHiResearch2, which
        // wraps a bare list into a new bean.
        RequestTool.get(false, "user/selectHiresearchChange", params, mContext, new CommonCallback2<HiresearchRishBean>(new TypeToken<Result2<HiresearchRishBean>>() {
        }.getType()) {

            @Override
            public void onBefore(BaseRequest request) {
                mView.psShowLoading(1, true);
            }

            @Override
            public void onResult(Result2<HiresearchRishBean> result, Call call, Response response) {
                if (result.getCode() == 1) {
                    // Data goes out with type 0, while loading and errors for this request use tag
                    // 1.
                    mView.psSelectHiresearchResult(0, result.getData());
                } else {
                    mView.psShowErrorMsg(1, result.getMsg());
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                mView.psShowErrorMsg(1, mContext.getString(R.string.net_error));
            }

            @Override
            public void onDataError(Call call, Response response, Exception e, String errorMsg) {
                mView.psShowErrorMsg(1, errorMsg);
            }

            @Override
            public void onAfter(String s, Exception e) {
                mView.psShowLoading(1, false);
            }
        });
    }

    @Override
    public void getLatestEmergency(int form, final int type, long patientPid, long userPid) {
        Map<String, Object> params = new HashMap<>();
        // The form argument becomes type and the type argument becomes subType, just as in
        // AFTAPersenter.getLatestEmergency.
        params.put("type", form);
        params.put("subType", type);
        params.put("userPid", userPid);
        RequestTool.get(false, "layout/getLayout", params, mContext, new CommonCallback2<EntryFormBean>(new TypeToken<Result2<EntryFormBean>>() {
        }.getType()) {

            @Override
            public void onBefore(BaseRequest request) {
                // Here the loading tag is the caller's subType, while every error in this method
                // reports under tag 0.
                mView.psShowLoading(type, true);
            }

            @Override
            public void onResult(Result2<EntryFormBean> result, Call call, Response response) {
                if (result.getCode() == 1) {
                    mView.psLatestEmergency(result.getData());
                } else {
                    // The subType is appended to the server message. For example, a message of
                    // "failed" with type 4 is shown as "failed code：4".
                    mView.psShowErrorMsg(0, result.getMsg() + " code：" + type);
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                mView.psShowErrorMsg(0, mContext.getString(R.string.net_error));
            }

            @Override
            public void onDataError(Call call, Response response, Exception e, String errorMsg) {
                mView.psShowErrorMsg(0, errorMsg);
            }

            @Override
            public void onAfter(String s, Exception e) {
                mView.psShowLoading(type, false);
            }
        });
    }

    @Override
    public void selectHiResearch2(long userPid, final int type, String date) {
        Map<String, Object> params = new HashMap<>();
        params.put("userPid", userPid);
        // An empty or null date is left out rather than sent blank.
        if (!TextUtils.isEmpty(date)) {
            params.put("date", date);
        }
        // Only types 0 to 2 and negatives are sent as a parameter. Type 3 instead selects the
        // yearly endpoint with no type, and types above 3 hit the daily endpoint with no type
        // either.
        if (type <= 2) {
            params.put("type", type);
        }
        // type 3 queries yearly data, anything else daily data
        RequestTool.get(false, type == 3 ? "hiresearch/queryYearHiresearchData" : "hiresearch/queryDaysHiresearchData", params, mContext, new CommonCallback2<List<HiresearchRishBean.ListBean>>(new TypeToken<Result2<List<HiresearchRishBean.ListBean>>>() {
        }.getType()) {

            @Override
            public void onBefore(BaseRequest request) {
                mView.psShowLoading(1, true);
            }

            @Override
            public void onResult(Result2<List<HiresearchRishBean.ListBean>> result, Call call, Response response) {
                if (result.getCode() == 1) {
                    // The server returns a bare list, so it is wrapped in a fresh bean to reuse
                    // psSelectHiresearchResult, which expects a HiresearchRishBean.
                    HiresearchRishBean bean = new HiresearchRishBean();
                    // Yearly entries get their dateTime copied from recordDate, so the view can
                    // read dateTime whatever the query range. Daily entries are left unchanged.
                    if (type == 3) {
                        if (result.getData() != null && result.getData().size() > 0) {
                            for (int i = 0; i < result.getData().size(); i++) {
                                result.getData().get(i).setDateTime(result.getData().get(i).getRecordDate());
                            }
                        }
                    }
                    // If the server sent no data, the list set here is null and the view receives
                    // a bean holding null.
                    bean.setList(result.getData());
                    // The request's own type goes to the view, which is 3 for yearly results.
                    mView.psSelectHiresearchResult(type, bean);
                } else {
                    mView.psShowErrorMsg(1, result.getMsg());
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                mView.psShowErrorMsg(1, mContext.getString(R.string.net_error));
            }

            @Override
            public void onDataError(Call call, Response response, Exception e, String errorMsg) {
                mView.psShowErrorMsg(1, errorMsg);
            }

            @Override
            public void onAfter(String s, Exception e) {
                mView.psShowLoading(1, false);
            }
        });
    }

    @Override
    public void selectHeartRateResult(long pid) {
        Map<String, Object> params = new HashMap<>();
        params.put("pid", pid);
        // Only pid is sent, and the server is asked for the PpgHeartResult tied to that record.
        RequestTool.get(false, "hiresearch/queryPpgHeartBySrePid", params, mContext, new CommonCallback2<PpgHeartResult>(new TypeToken<Result2<PpgHeartResult>>() {
        }.getType()) {

            // This request reports no loading state and no errors. Only a code-1 result reaches
            // the view, and every other outcome is silent.
            @Override
            public void onBefore(BaseRequest request) {

            }

            @Override
            public void onResult(Result2<PpgHeartResult> result, Call call, Response response) {
                if (result.getCode() == 1) {
                    PpgHeartResult resultBean = result.getData();
                    mView.psHeartRateResult(resultBean);
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
            }

            @Override
            public void onDataError(Call call, Response response, Exception e, String errorMsg) {
            }

            @Override
            public void onAfter(String s, Exception e) {
            }
        });
    }

    @Override
    public void getECG2(long userPid, final int type, String date) {
        Map<String, Object> params = new HashMap<>();
        params.put("userPid", userPid);
        if (!TextUtils.isEmpty(date)) {
            params.put("date", date);
        }
        // Same parameter rule as selectHiResearch2: type 3 and types above 2 send no type, and
        // type 3 alone switches to the yearly path.
        if (type <= 2) {
            params.put("type", type);
        }
        // type 3 queries yearly data, anything else daily data

        RequestTool.get(
                false,
                type == 3 ? "hiresearch/shortRangeElectrocardiogramByYear" : "hiresearch/shortRangeElectrocardiogramByDays",
                params,
                mContext,
                new CommonCallback2<List<AFBECGBean>>(new TypeToken<Result2<List<AFBECGBean>>>() {
                }.getType()) {

                    @Override
                    public void onBefore(BaseRequest request) {
                        mView.psShowLoading(0, true);
                    }

                    @Override
                    public void onResult(Result2<List<AFBECGBean>> result, Call call, Response response) {
                        if (result.getCode() == 1) {
                            // Fills in entryTime for entries that lack it, so the view can read
                            // one time field from yearly and daily results alike.
                            if (result.getData() != null && result.getData().size() > 0) {
                                for (int i = 0; i < result.getData().size(); i++) {
                                    AFBECGBean bean = result.getData().get(i);
                                    if (TextUtils.isEmpty(bean.getEntryTime())) {
                                        // recordDate is preferred and dateTime is the fallback.
                                        // For example, with entryTime and recordDate both empty
                                        // and dateTime set, entryTime takes the dateTime value,
                                        // while a non-empty entryTime is never overwritten.
                                        bean.setEntryTime(TextUtils.isEmpty(bean.getRecordDate()) ? bean.getDateTime() : bean.getRecordDate());
                                    }
                                }
                            }
                            // The request's type goes with the list, unlike getECG, which always
                            // sends 0.
                            mView.psECG(type, result.getData());
                        } else {
                            mView.psShowErrorMsg(0, result.getMsg());
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        mView.psShowErrorMsg(0, mContext.getString(R.string.net_error));
                    }

                    @Override
                    public void onDataError(Call call, Response response, Exception e, String errorMsg) {
                        mView.psShowErrorMsg(0, errorMsg);
                    }

                    @Override
                    public void onAfter(String s, Exception e) {
                        mView.psShowLoading(0, false);
                    }
                });
    }

}
