/*
 * Shows a list of done follow-up entries, each as a title and a month-day time, and opens
 * ShowH5FollowActivity when one is tapped. The constructor reads the user info and the debug flag
 * once, so every click uses those values. On tap, the entry's questionnaire pid picks the route.
 * One pid gets a fixed page address passed in both address arguments. Any other pid gets two
 * query-string addresses built from the entry, the fill flag and the user's phone.
 */
package com.drasavia.health.model_home.adapter.follow;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.drasavia.health.R;
import com.drasavia.health.base.BaseApplication;
import com.drasavia.health.base.bean.User;
import com.drasavia.health.model_home.bean.FollowMiniBean;
import com.drasavia.health.model_home.bean.FollowPushHistoryBean;
import com.drasavia.health.model_utils.ShowH5FollowActivity;
import com.drasavia.health.utils.sputil.SPreferencesUtil;
import com.drasavia.health.utils.timeutil.XFormatTimeUtil;

import java.util.List;

public class RvAdapterPatientFollow extends RecyclerView.Adapter<RvAdapterPatientFollow.ViewHolder> {

  /**
   * These page addresses are chosen by mInDebugMode, and the debug and release variant of each
   * pair differ only in host.
   */
  private static final String BORN_URL_DEBUG = "https://beta.followup-app.example/appweb/live/questionnaireBorn";
  private static final String BORN_URL_RELEASE = "https://www.followup-app.example/appweb/live/questionnaireBorn";
  private static final String QUESTIONNAIRE_URL_DEBUG = "https://beta.followup-app.example/h5/questionaire/index.html";
  private static final String QUESTIONNAIRE_URL_RELEASE = "https://www.followup-app.example/h5/questionaire/index.html";

  private List<FollowPushHistoryBean.DoneBean> mDoneBeanList;
  private Context mContext;
  private final XFormatTimeUtil mXFormatTimeUtil;
  private final User mUserInfo;
  /**
   * Fixed at construction and inverted when written into the fill address, so true yields isFill=0
   * and false yields isFill=1.
   */
  private boolean mIsFill;
  private final boolean mInDebugMode;

  public RvAdapterPatientFollow(Context context, List<FollowPushHistoryBean.DoneBean> doneBeans, boolean isFill) {
    this.mContext = context;
    mDoneBeanList = doneBeans;
    mIsFill = isFill;
    mXFormatTimeUtil = new XFormatTimeUtil();
    // Read once here, so the phone in the fill address comes from this snapshot rather than from
    // preferences at click time.
    mUserInfo = SPreferencesUtil.getInstance(context).getUserInfo();
    mInDebugMode = BaseApplication.getInstance().isInDebugMode();
  }

  @NonNull
  @Override
  public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
    return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_rv_patient_follow, parent, false));
  }

  @Override
  public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
    // The bean is final so the click listener below captures the entry bound at this position. The
    // listener is replaced on each rebind, so a recycled row never opens an older entry.
    final FollowPushHistoryBean.DoneBean bean = mDoneBeanList.get(position);
    holder.mTv_title.setText(bean.getTitle());
    holder.mTv_time.setText(mXFormatTimeUtil.getMMdd(bean.getCreateTime()));
    holder.itemView.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        FollowMiniBean followMiniBean = new FollowMiniBean(0, bean.getTitle(),
                                                           bean.getQuestionnairePid());
        // Questionnaire 50 is opened on its own page instead of the generic questionnaire page
        if (followMiniBean.getQuestionnairePid() == 50L) {
          // The same address goes into both address arguments, so on this route no query string
          // carries title, pid or phone.
          ShowH5FollowActivity.goIntent(mContext,
                                        bean.getTitle(),
                                        mInDebugMode ? BORN_URL_DEBUG : BORN_URL_RELEASE,
                                        mInDebugMode ? BORN_URL_DEBUG : BORN_URL_RELEASE,
                                        "",
                                        followMiniBean,
                                        true);
        } else {
          // The history address always carries isFill=0 and only the title and pid; for example,
          // pid 12 and title T give ...?isFill=0&questionnairetitle=T&questionnairePid=12.
          String history = (mInDebugMode ? QUESTIONNAIRE_URL_DEBUG : QUESTIONNAIRE_URL_RELEASE) + "?isFill=" + 0
            + "&questionnairetitle=" + bean.getTitle()
            + "&questionnairePid=" + bean.getQuestionnairePid();
          // The fill address adds the push pid and phone; with mIsFill false the flag is 1, for
          // example
          // ...?isFill=1&questionnairetitle=T&questionnairePid=12&questionnairePushPid=7&phone=
          // followed by the stored phone.
          String fill = (!mInDebugMode ? QUESTIONNAIRE_URL_RELEASE : QUESTIONNAIRE_URL_DEBUG) + "?isFill="
            + (mIsFill ? 0 : 1)
            + "&questionnairetitle=" + bean.getTitle()
            + "&questionnairePid=" + bean.getQuestionnairePid()
            + "&questionnairePushPid=" + bean.getPid()
            + "&phone=" + mUserInfo.getPhone();
          ShowH5FollowActivity.goIntent(mContext,
                                        bean.getTitle(),
                                        history,
                                        fill,
                                        "",
                                        followMiniBean,
                                        true);
        }
      }
    });
  }

  @Override
  public int getItemCount() {
    // Reads the live list size, so changes to the passed list show only after the adapter is
    // notified.
    return mDoneBeanList.size();
  }

  class ViewHolder extends RecyclerView.ViewHolder {
    private final TextView mTv_title;
    private final TextView mTv_time;

    public ViewHolder(@NonNull View itemView) {
      super(itemView);
      mTv_title = (TextView) itemView.findViewById(R.id.tv_title);
      mTv_time = (TextView) itemView.findViewById(R.id.tv_time);
    }
  }
}
