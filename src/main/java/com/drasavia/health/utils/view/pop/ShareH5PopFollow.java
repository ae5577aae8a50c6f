/*
 * Extends ShareH5Pop for the follow-up questionnaire page, passing the activity, context, anchor
 * view, IUiListener and share listener straight to it.
 */
package com.drasavia.health.utils.view.pop;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.drasavia.health.model_home.bean.FollowMiniBean;
import com.tencent.tauth.IUiListener;

/** ************************************************************
 * 随访问卷页的分享弹窗:与 ShareH5Pop 相同,分享的链接里已带问卷参数(isFill、questionnairetitle、questionnairePid)
 */
public class ShareH5PopFollow extends ShareH5Pop {

    public ShareH5PopFollow(Activity activity, Context mContext, View mView, IUiListener qqlistener, OnShareListener onShareListener) {
        super(activity, mContext, mView, qqlistener, onShareListener);
    }

    /**
     * 显示弹窗
     */
    public void showPop(String title, String content, String img, String h5, FollowMiniBean followMiniBean) {
        // Shares the given title, content, image and link through ShareH5Pop's four-argument
        // showPop.
        showPop(title, content, img, h5);
    }
}
