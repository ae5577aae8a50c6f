/*
 * Builds the first-launch consent popup: the content text is formatted with the app name and two
 * link labels, each label becomes a clickable span that opens its page in ShowH5Activity, and the
 * agree and disagree buttons record the choice or close the app after telling the listener.
 */
package com.drasavia.health.utils.view.pop;

import android.app.Activity;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.drasavia.health.R;
import com.drasavia.health.activity.h5.ShowH5Activity;
import com.drasavia.health.utils.common.Const;
import com.drasavia.health.utils.sputil.SPreferencesUtil;
import com.drasavia.health.utils.sputil.SpKey;

/** ************************************************************
 * 首次启动的用户协议与隐私政策弹窗:必须选择"同意"或"不同意";同意后保存,以后不再弹出;不同意则关闭应用
 */
public class AgreementPop extends BasePop {
    private AgreementListener mListener;

    public AgreementPop(Activity activity, View view) {
        super(activity, activity, view, R.layout.view_pop_agreement, LinearLayout.LayoutParams.MATCH_PARENT);
        // 点外面和返回键都不关闭
        mPopupWindow.setOutsideTouchable(false);
        mPopupWindow.setFocusable(false);

        // Language setting 1 selects the English user agreement; the privacy policy uses one
        // address for every language.
        boolean en = SPreferencesUtil.getInstance(activity).getAppLanguage() == 1;
        String agreement = activity.getString(R.string.views_agreement_link);
        String privacy = activity.getString(R.string.views_privacy_policy_link);
        String content = activity.getString(R.string.views_agreement_content, activity.getString(R.string.app_name), agreement, privacy);
        SpannableString text = new SpannableString(content);
        link(text, content, agreement, activity.getString(R.string.mafa_user_agreement), en ? Const.USER_PROTOCOL_EN : Const.USER_PROTOCOL);
        link(text, content, privacy, activity.getString(R.string.views_privacy_policy), Const.PRIVACY_POLICY);
        TextView tvContent = mContentView.findViewById(R.id.tv_content);
        tvContent.setText(text);
        // LinkMovementMethod is what lets the ClickableSpans receive taps.
        tvContent.setMovementMethod(LinkMovementMethod.getInstance());

        mContentView.findViewById(R.id.tv_agree).setOnClickListener(v -> {
            // The consent flag is saved before the popup closes and the listener runs, so it is
            // stored even if the listener leaves the screen.
            SPreferencesUtil.getInstance(mContext).saveParam(SpKey.USER_AGREE_AGREEMENT, true);
            dimmiss();
            if (mListener != null) mListener.agreement();
        });
        mContentView.findViewById(R.id.tv_disagree).setOnClickListener(v -> {
            dimmiss();
            // The listener runs before finishAffinity, which finishes this activity and those
            // below it in the task that share its affinity.
            if (mListener != null) mListener.disagree();
            // 不同意则关闭应用
            mActivity.finishAffinity();
        });
    }

    /**
     * 协议名可点击,打开对应网页
     */
    private void link(SpannableString text, String content, String name, String title, String url) {
        // Only the first occurrence of the label in the formatted text is linked; a label that
        // does not appear, for example in a translation that rewords it, gets no link and no
        // error.
        int start = content.indexOf(name);
        if (start < 0) return;
        text.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                ShowH5Activity.Companion.goIntent(mContext, title, url, url, "", false);
            }
        }, start, start + name.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    public void setListener(AgreementListener listener) {
        mListener = listener;
    }

    public void showPop() {
        show(Gravity.CENTER);
    }

    public interface AgreementListener {
        void agreement();

        void disagree();
    }
}
