/*
 * Sends the family-member requests to the server and reports each outcome to the View2 given at
 * construction. Every method builds a parameter map, issues it through RequestTool, and wires a
 * CommonCallback2 that shows loading in onBefore, forwards the parsed payload on result code 1,
 * passes an error message otherwise, and hides loading in onAfter. Each request owns a fixed slot
 * number used in both its loading and error calls: 0 bind, 1 unBind, 2 memberList, 3
 * clearNewMessageCount. With these slots the view can tell which operation a spinner or error
 * belongs to when several requests run at once.
 */
package com.drasavia.health.model_mine.persenter.family;

import android.content.Context;

import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.request.BaseRequest;
import com.drasavia.health.R;
import com.drasavia.health.model_mine.bean.FamilyMemberListBean;
import com.drasavia.health.utils.network.CommonCallback2;
import com.drasavia.health.utils.network.RequestTool;
import com.drasavia.health.utils.network.Result2;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

public class FamilyPersenter implements FamilyContract.Data{

    /**
     * Used to resolve the R.string.net_error text when a request fails at the network level.
     */
    private Context mContext;

    /**
     * Held for the presenter's lifetime and invoked from every request callback.
     */
    private FamilyContract.View2 mView;

    public FamilyPersenter(Context mContext, FamilyContract.View2 mView) {
        this.mContext = mContext;
        this.mView = mView;
    }

    /**
     * Posts phone and verification code to familyMember/bind; the String payload of the reply is
     * ignored, and success only triggers psBind with no data.
     */
    @Override
    public void bind(String phone, String verificationCode) {
        Map<String, Object> map = new HashMap<>();
        map.put("phone",phone);
        map.put("verificationCode",verificationCode);
        RequestTool.post2(true, "familyMember/bind", map, null, mContext, new CommonCallback2<String>(new TypeToken<Result2<String>>(){}.getType()) {
            @Override
            public void onBefore(BaseRequest request) {
                mView.psShowLoading(0,true);
            }

            @Override
            public void onResult(Result2<String> result, Call call, Response response) {
                // Code 1 is the only success value; any other code shows the server's own message
                // through slot 0.
                if (result.getCode() == 1){
                    mView.psBind();
                }else {
                    mView.psShowErrorMsg(0,result.getMsg());
                }
            }

            @Override
            public void onDataError(Call call, Response response, Exception e, String errorMsg) {
                mView.psShowErrorMsg(0, errorMsg);
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                // A transport failure shows the generic net_error text rather than anything from
                // the response.
                mView.psShowErrorMsg(0, mContext.getString(R.string.net_error));
            }

            // Closes the slot-0 loading state opened in onBefore.
            @Override
            public void onAfter(String s, Exception e) {
                mView.psShowLoading(0,false);
            }
        });
    }

    /**
     * Only userPid goes to the server; needChangeToMainUser is never sent, only captured by the
     * callback and handed back, so unBind(42, true) posts userPid=42 and on success calls
     * psUnBind(true).
     */
    @Override
    public void unBind(long userPid,boolean needChangeToMainUser) {
        Map<String, Object> map = new HashMap<>();
        map.put("userPid",userPid);
        RequestTool.post2(true, "familyMember/unBind", map, null, mContext, new CommonCallback2<String>(new TypeToken<Result2<String>>(){}.getType()) {
            @Override
            public void onBefore(BaseRequest request) {
                mView.psShowLoading(1,true);
            }

            @Override
            public void onResult(Result2<String> result, Call call, Response response) {
                if (result.getCode() == 1){
                    mView.psUnBind(needChangeToMainUser);
                }else {
                    mView.psShowErrorMsg(1,result.getMsg());
                }
            }

            @Override
            public void onDataError(Call call, Response response, Exception e, String errorMsg) {
                mView.psShowErrorMsg(1, errorMsg);
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                mView.psShowErrorMsg(1, mContext.getString(R.string.net_error));
            }

            @Override
            public void onAfter(String s, Exception e) {
                mView.psShowLoading(1,false);
            }
        });
    }

    /**
     * Uses slot 3, not 2, which memberList holds; success calls psClearNewMessageCount with no
     * data.
     */
    @Override
    public void clearNewMessageCount(long userPid) {
        Map<String, Object> map = new HashMap<>();
        map.put("userPid",userPid);
        RequestTool.post2(true, "familyMember/clearNewMessageCount", map, null, mContext, new CommonCallback2<String>(new TypeToken<Result2<String>>(){}.getType()) {
            @Override
            public void onBefore(BaseRequest request) {
                mView.psShowLoading(3,true);
            }

            @Override
            public void onResult(Result2<String> result, Call call, Response response) {
                if (result.getCode() == 1){
                    mView.psClearNewMessageCount();
                }else {
                    mView.psShowErrorMsg(3,result.getMsg());
                }
            }

            @Override
            public void onDataError(Call call, Response response, Exception e, String errorMsg) {
                mView.psShowErrorMsg(3, errorMsg);
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                mView.psShowErrorMsg(3, mContext.getString(R.string.net_error));
            }

            @Override
            public void onAfter(String s, Exception e) {
                mView.psShowLoading(3,false);
            }
        });
    }

    @Override
    public void memberList() {
        // The member list needs no parameters, so an empty map is sent with the GET request.
        Map<String, Object> map = new HashMap<>();
        RequestTool.get(true, "familyMember/memberList", map, mContext, new CommonCallback2<FamilyMemberListBean>(new TypeToken<Result2<FamilyMemberListBean>>(){}.getType()){
            @Override
            public void onBefore(BaseRequest request) {
                mView.psShowLoading(2,true);
            }

            @Override
            public void onResult(Result2<FamilyMemberListBean> result, Call call, Response response) {
                if (result.getCode() == 1){
                    // The parsed FamilyMemberListBean is passed to the view without further
                    // checks.
                    mView.psMemberList(result.getData());
                }else {
                    mView.psShowErrorMsg(2,result.getMsg());
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                mView.psShowErrorMsg(2, mContext.getString(R.string.net_error));
            }

            @Override
            public void onDataError(Call call, Response response, Exception e, String errorMsg) {
                mView.psShowErrorMsg(2, errorMsg);
            }

            @Override
            public void onAfter(String s, Exception e) {
                mView.psShowLoading(2,false);
            }
        });
    }



}
