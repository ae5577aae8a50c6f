/*
 * Reads a page of chat messages with GET message/chatMessageList and sends a patient message with
 * RequestTool.post2 to message/sendPatientMessage, reporting both to ChatMsgContract.View2. The
 * two requests use separate view ids, 0 for the list and 1 for sending. This lets the view show
 * loading and error state for each one separately, even when both run at once.
 */
package com.drasavia.health.model_home.persenter;

import android.content.Context;

import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.request.BaseRequest;
import com.drasavia.health.R;
import com.drasavia.health.model_home.bean.ChatMsgBean;
import com.drasavia.health.utils.network.CommonCallback2;
import com.drasavia.health.utils.network.RequestTool;
import com.drasavia.health.utils.network.Result2;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

public class ChatMsgPersenter implements ChatMsgContract.Data {
    private Context mContext;
    private ChatMsgContract.View2 mView;

    public ChatMsgPersenter(Context context, ChatMsgContract.View2 view) {
        mContext = context;
        mView = view;
    }

    @Override
    public void getChatMessageList(int pageNum, int pageSize, long patientPid) {
        // pageNum and pageSize are forwarded unchanged, with no range check.
        Map<String, Object> map = new HashMap<>();
        map.put("pageNum", pageNum);
        map.put("pageSize", pageSize);
        map.put("patientPid", patientPid);
        RequestTool.get(false, "message/chatMessageList", map, mContext, new CommonCallback2<ChatMsgBean>(new TypeToken<Result2<ChatMsgBean>>() {
        }.getType()) {
            @Override
            public void onBefore(BaseRequest request) {
                mView.psShowLoading(0, true);
            }

            @Override
            public void onResult(Result2<ChatMsgBean> resultBean, Call call, Response response) {
                if (resultBean.getCode() == 1) {
                    mView.psChatMessageList(resultBean.getData());
                } else {
                    mView.psShowErrorMsg(0, resultBean.getMsg());
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                mView.psShowErrorMsg(0, mContext.getString(R.string.net_error));
            }

            @Override
            public void onDataError(Call call, Response response, Exception e, String errorMsg) {
                // A data error shows a fixed local text instead of the errorMsg passed in, so the
                // detail carried by the callback is not displayed.
                mView.psShowErrorMsg(0, "数据异常(local)");
            }

            @Override
            public void onAfter(String errorMsg, Exception e) {
                mView.psShowLoading(0, false);
            }
        });
    }

    @Override
    public void sendPatientMessage(int audioDuration, String identifyingText, String link, long patientPid, long doctorPid) {
        // All five fields are always put; a null identifyingText or link goes into the map as a
        // null value.
        Map map = new HashMap();
        map.put("audioDuration", audioDuration);
        map.put("identifyingText", identifyingText);
        map.put("link", link);
        map.put("patientPid", patientPid);
        map.put("doctorPid", doctorPid);
        // Sent with post2 rather than get. The returned data string is not used; only the code
        // decides success.
        RequestTool.post2(false, "message/sendPatientMessage", map, null, mContext, new CommonCallback2<String>(new TypeToken<Result2<String>>() {
        }.getType()) {
            @Override
            public void onBefore(BaseRequest request) {
                // Id 1 keeps send state apart from the list's id 0, so each indicator can be
                // cleared on its own.
                mView.psShowLoading(1, true);
            }

            @Override
            public void onResult(Result2<String> resultBean, Call call, Response response) {
                if (resultBean.getCode() == 1) {
                    mView.psSndPatientMessageResult();
                } else {
                    mView.psShowErrorMsg(1, resultBean.getMsg());
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                mView.psShowErrorMsg(1, mContext.getString(R.string.net_error));
            }

            @Override
            public void onDataError(Call call, Response response, Exception e, String errorMsg) {
                mView.psShowErrorMsg(1, "数据异常(local)");
            }

            @Override
            public void onAfter(String errorMsg, Exception e) {
                mView.psShowLoading(1, false);
            }
        });
    }
}
