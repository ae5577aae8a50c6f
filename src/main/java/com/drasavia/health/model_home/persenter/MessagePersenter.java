/*
 * Presenter for doctor messages, the message center and the home rehabilitation alert. Three
 * methods go through RequestTool with CommonCallback2 hooks that toggle loading under key 0,
 * forward data on code 1 and report errors as messages. getMsgList and getMsgCenterData are GETs,
 * and removeMessage is a POST through post2. getHomeRehabilitationAlert uses RetorfitToolsMAFA
 * with an RxHelper transformer and a BaseObserver instead.
 */
package com.drasavia.health.model_home.persenter;

import android.content.Context;

import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.request.BaseRequest;
import com.drasavia.health.R;
import com.drasavia.health.model_home.bean.DoctorMsgBean;
import com.drasavia.health.model_home.bean.MessageCenterBean;
import com.drasavia.health.utils.net.BaseData;
import com.drasavia.health.utils.net.BaseObserver;
import com.drasavia.health.utils.net.NetToolsKt;
import com.drasavia.health.utils.net.RetorfitToolsMAFA;
import com.drasavia.health.utils.net.RxHelper;
import com.drasavia.health.utils.network.CommonCallback2;
import com.drasavia.health.utils.network.RequestTool;
import com.drasavia.health.utils.network.Result2;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

public class MessagePersenter implements MessageContract.Data{

    private Context mContext;
    private MessageContract.View2 mView;

    public MessagePersenter(Context context,MessageContract.View2 view)
    {
        this.mContext=context;
        this.mView=view;
    }

    /**
     * Returns before any request when patientPid is 0 or negative. For example, an unset pid of 0
     * leads to no view callback at all.
     */
    @Override
    public void getHomeRehabilitationAlert(long patientPid) {
        if(patientPid<=0){
            return;
        }
        Map<String, Object> param = new HashMap<>();
        param.put("appType",1);
        param.put("patientPid",patientPid);
        // The path and parameter map go through NetToolsKt.mergeGetUrl, and its result goes to
        // APIRehabilitationAlert. compose applies RxHelper's transformer before the BaseObserver
        // subscribes.
        RetorfitToolsMAFA.Companion.getInstance(mContext).APIRehabilitationAlert(
                NetToolsKt.mergeGetUrl("postoperativeFollowUp/getRecoveryPlanStatusByPatientPid", param, true)).compose(RxHelper.INSTANCE.observableIO2Main(mContext))
                .subscribe(new BaseObserver<String>(mContext) {
                    @Override
                    public void onSuccess(BaseData<String> baseData) {
                        // The alert is on only when the payload equals the string "true" exactly.
                        // null, "false" or "TRUE" all give false.
                        mView.psRehabilitationAlert("true".equals(baseData.getData()));
                    }

                    @Override
                    public void onBusinessFailure(String code, String msg) {

                    }

                    @Override
                    public void onFailure(Throwable t, String msg) {

                    }


                    @Override
                    public void onProgress(boolean isShow) {

                    }
                });

    }

    /**
     * Requests one page of doctor messages from message/patientMessageList, sending pageNum and
     * pageSize unchanged.
     */
    @Override
    public void getMsgList(int pageNum,int pageSize) {
        Map<String, Object> param = new HashMap<>();

        param.put("pageNum",pageNum);
        param.put("pageSize",pageSize);

        RequestTool.get(false,"message/patientMessageList", param, mContext, new CommonCallback2<DoctorMsgBean>(new TypeToken<Result2<DoctorMsgBean>>() {}.getType()) {

            @Override
            public void onBefore(BaseRequest request) {
                mView.psShowLoading(0, true);
            }

            @Override
            public void onResult(Result2<DoctorMsgBean> result, Call call, Response response) {
                if(result.getCode()==1)
                {
                    mView.psMsgList(result.getData());
                }else
                {
                    mView.psShowErrorMsg(0,result.getMsg());
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                mView.psShowErrorMsg(0, mContext.getString(R.string.net_error));
            }

            @Override
            public void onDataError(Call call, Response response, Exception exception, String msg) {
                mView.psShowErrorMsg(0, msg);
            }

            @Override
            public void onAfter(String s, Exception e) {
                mView.psShowLoading(0, false);
            }

        });
    }

    /**
     * Asks message/messageCenter for the data of one messageCenterType and forwards the bean
     * through psMsgCenterData.
     */
    @Override
    public void getMsgCenterData(int messageCenterType) {
        Map<String, Object> param = new HashMap<>();

        param.put("messageCenterType",messageCenterType);

        RequestTool.get(false,"message/messageCenter", param, mContext, new CommonCallback2<MessageCenterBean>(new TypeToken<Result2<MessageCenterBean>>() {}.getType()) {

            @Override
            public void onBefore(BaseRequest request) {
                mView.psShowLoading(0, true);
            }

            @Override
            public void onResult(Result2<MessageCenterBean> result, Call call, Response response) {
                if(result.getCode()==1)
                {
                    mView.psMsgCenterData(result.getData());
                }else
                {
                    mView.psShowErrorMsg(0,result.getMsg());
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                mView.psShowErrorMsg(0, mContext.getString(R.string.net_error));
            }

            @Override
            public void onDataError(Call call, Response response, Exception exception, String msg) {
                mView.psShowErrorMsg(0, msg);
            }

            @Override
            public void onAfter(String s, Exception e) {
                mView.psShowLoading(0, false);
            }

        });
    }

    /**
     * Clears unread messages of one messageType with a POST to message/clearUnReadMessage. A
     * patientPid of -1 leaves the pid out of the map, while any other value, including 0, is sent.
     * The map is a raw type, so its value types are not checked at compile time.
     */
    @Override
    public void removeMessage(int messageType, long patientPid) {
        Map param = new HashMap();
        param.put("messageType",messageType);

        if(patientPid != -1) {
            param.put("patientPid", patientPid);
        }
        RequestTool.post2(false,"message/clearUnReadMessage", param, null, mContext, new CommonCallback2<String>(new TypeToken<Result2<String>>() {}.getType()) {

            @Override
            public void onBefore(BaseRequest request) {
                mView.psShowLoading(0, true);
            }

            @Override
            public void onResult(Result2<String> result, Call call, Response response) {
                if(result.getCode()==1)
                {
                    // Success carries no data, so the view is only told that clearing succeeded.
                    mView.psRemoveMessageStatus();
                }else
                {
                    mView.psShowErrorMsg(0,result.getMsg());
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                mView.psShowErrorMsg(0, mContext.getString(R.string.net_error));
            }

            @Override
            public void onDataError(Call call, Response response, Exception exception, String msg) {
                mView.psShowErrorMsg(0, msg);
            }

            @Override
            public void onAfter(String s, Exception e) {
                mView.psShowLoading(0, false);
            }

        });
    }
}
