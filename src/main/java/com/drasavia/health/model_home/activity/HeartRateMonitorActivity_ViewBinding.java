/*
 * Binds the views and colour values that the heart-rate monitor activity reads onto that
 * activity's fields, and later clears the view fields again. The one-argument constructor uses the
 * window's decor view as the lookup root and hands off to the two-argument constructor. That
 * constructor finds each view by id, checks its class and assigns it, then resolves six colours
 * from the root's context. unbind() undoes the view assignments and is allowed once per binder; a
 * second call throws.
 */
package com.drasavia.health.model_home.activity;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.LineChart;
import com.drasavia.health.R;
import com.drasavia.health.utils.loading.LoadingFrameLayout;

public class HeartRateMonitorActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled by unbind(); a null here is how a repeated unbind is
   * detected.
   */
  private HeartRateMonitorActivity target;

  public HeartRateMonitorActivity_ViewBinding(HeartRateMonitorActivity target) {
    // The decor view is the window's top-level view, so every id in the activity's content layout
    // lies beneath it; the content must already be set on the window, or the required lookups
    // below fail.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Lookups run in the order listed against source; each required lookup fails if the id is not
   * found under source or the view is not of the given class, and the quoted text names the field
   * in that error. A failure aborts the constructor partway, leaving only the earlier fields
   * assigned.
   */
  public HeartRateMonitorActivity_ViewBinding(HeartRateMonitorActivity target, View source) {
    this.target = target;

    target.mBarIvBack = Utils.findRequiredViewAsType(source, R.id.bar_iv_back, "field 'mBarIvBack'", ImageView.class);
    target.mBarTvTitle = Utils.findRequiredViewAsType(source, R.id.bar_tv_title, "field 'mBarTvTitle'", TextView.class);
    target.mTvUpEntryRisk = Utils.findRequiredViewAsType(source, R.id.tv_up_entry_risk, "field 'mTvUpEntryRisk'", TextView.class);
    target.mTvRiskTime1 = Utils.findRequiredViewAsType(source, R.id.tv_risk_time_1, "field 'mTvRiskTime1'", TextView.class);
    target.mTvRiskScore1 = Utils.findRequiredViewAsType(source, R.id.tv_risk_score_1, "field 'mTvRiskScore1'", TextView.class);
    target.mTvRiskTime2 = Utils.findRequiredViewAsType(source, R.id.tv_risk_time_2, "field 'mTvRiskTime2'", TextView.class);
    target.mTvRiskScore2 = Utils.findRequiredViewAsType(source, R.id.tv_risk_score_2, "field 'mTvRiskScore2'", TextView.class);
    target.mBarchatRisk = Utils.findRequiredViewAsType(source, R.id.barchat_risk, "field 'mBarchatRisk'", BarChart.class);
    target.mLlRiskHaveData = Utils.findRequiredViewAsType(source, R.id.ll_risk_have_data, "field 'mLlRiskHaveData'", LinearLayout.class);
    target.mIvRiskNodata = Utils.findRequiredViewAsType(source, R.id.iv_risk_nodata, "field 'mIvRiskNodata'", ImageView.class);
    target.mTvUpEntryEcg = Utils.findRequiredViewAsType(source, R.id.tv_up_entry_ecg, "field 'mTvUpEntryEcg'", TextView.class);
    target.mTvEcgTime1 = Utils.findRequiredViewAsType(source, R.id.tv_ecg_time_1, "field 'mTvEcgTime1'", TextView.class);
    target.mTvEcgScore1 = Utils.findRequiredViewAsType(source, R.id.tv_ecg_score_1, "field 'mTvEcgScore1'", TextView.class);
    target.mTvEcgTime2 = Utils.findRequiredViewAsType(source, R.id.tv_ecg_time_2, "field 'mTvEcgTime2'", TextView.class);
    target.mTvEcgScore2 = Utils.findRequiredViewAsType(source, R.id.tv_ecg_score_2, "field 'mTvEcgScore2'", TextView.class);
    target.mTvEcgTime3 = Utils.findRequiredViewAsType(source, R.id.tv_ecg_time_3, "field 'mTvEcgTime3'", TextView.class);
    target.mTvEcgScore3 = Utils.findRequiredViewAsType(source, R.id.tv_ecg_score_3, "field 'mTvEcgScore3'", TextView.class);
    target.mLinechartEcg = Utils.findRequiredViewAsType(source, R.id.linechart_ecg, "field 'mLinechartEcg'", LineChart.class);
    target.mLlEcg = Utils.findRequiredViewAsType(source, R.id.ll_ecg, "field 'mLlEcg'", LinearLayout.class);
    target.mTvH5Ecg = Utils.findRequiredViewAsType(source, R.id.tv_h5_ecg, "field 'mTvH5Ecg'", TextView.class);
    target.mBarTvRight = Utils.findRequiredViewAsType(source, R.id.bar_tv_right, "field 'mBarTvRight'", TextView.class);
    target.mRlMafaMini = Utils.findRequiredViewAsType(source, R.id.rl_mafa_mini, "field 'mRlMafaMini'", RelativeLayout.class);
    target.mTvTiskMore = Utils.findRequiredViewAsType(source, R.id.tv_task_more, "field 'mTvTiskMore'", TextView.class);
    target.mTvEcgMore = Utils.findRequiredViewAsType(source, R.id.tv_ecg_more, "field 'mTvEcgMore'", TextView.class);
    target.mTvFirstSuspectAfTime = Utils.findRequiredViewAsType(source, R.id.tv_first_suspect_af_time, "field 'mTvFirstSuspectAfTime'", TextView.class);
    target.mTvLastSuspectAfTime = Utils.findRequiredViewAsType(source, R.id.tv_last_suspect_af_time, "field 'mTvLastSuspectAfTime'", TextView.class);
    target.mLoadingFrameLayout = Utils.findRequiredViewAsType(source, R.id.loadingFrameLayout, "field 'mLoadingFrameLayout'", LoadingFrameLayout.class);
    target.mTvRiskTime3 = Utils.findRequiredViewAsType(source, R.id.tv_risk_time_3, "field 'mTvRiskTime3'", TextView.class);
    target.mTvRiskScore3 = Utils.findRequiredViewAsType(source, R.id.tv_risk_score_3, "field 'mTvRiskScore3'", TextView.class);
    // This field is bound to its own id, tv_risk_score_3_1, separate from the view bound to
    // mTvRiskScore3 just above.
    target.mTvRiskScore31 = Utils.findRequiredViewAsType(source, R.id.tv_risk_score_3_1, "field 'mTvRiskScore31'", TextView.class);
    // Colours are resolved through the source view's context, so they follow that context's
    // resources and theme; ContextCompat.getColor also works on API levels below 23, where
    // Context.getColor does not exist.
    Context context = source.getContext();
    // These are plain int colour values read once here; unbind() leaves them in place because they
    // hold no reference into the view tree.
    target.c1 = ContextCompat.getColor(context, R.color.c1);
    target.c6 = ContextCompat.getColor(context, R.color.c6);
    target.c8 = ContextCompat.getColor(context, R.color.c8);
    target.red = ContextCompat.getColor(context, R.color.red);
    target.c733BFF = ContextCompat.getColor(context, R.color.c733BFF);
    target.cED42FF = ContextCompat.getColor(context, R.color.cED42FF);
  }

  @Override
  public void unbind() {
    // Copying to a local first lets the method clear the binder's own reference and still reach
    // the activity's fields afterwards.
    HeartRateMonitorActivity target = this.target;
    // Calling unbind() a second time throws here rather than quietly clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only the view fields are nulled, which drops the activity's references to its view tree; the
    // six colour ints keep their values.
    target.mBarIvBack = null;
    target.mBarTvTitle = null;
    target.mTvUpEntryRisk = null;
    target.mTvRiskTime1 = null;
    target.mTvRiskScore1 = null;
    target.mTvRiskTime2 = null;
    target.mTvRiskScore2 = null;
    target.mBarchatRisk = null;
    target.mLlRiskHaveData = null;
    target.mIvRiskNodata = null;
    target.mTvUpEntryEcg = null;
    target.mTvEcgTime1 = null;
    target.mTvEcgScore1 = null;
    target.mTvEcgTime2 = null;
    target.mTvEcgScore2 = null;
    target.mTvEcgTime3 = null;
    target.mTvEcgScore3 = null;
    target.mLinechartEcg = null;
    target.mLlEcg = null;
    target.mTvH5Ecg = null;
    target.mBarTvRight = null;
    target.mRlMafaMini = null;
    target.mTvTiskMore = null;
    target.mTvEcgMore = null;
    target.mTvFirstSuspectAfTime = null;
    target.mTvLastSuspectAfTime = null;
    target.mLoadingFrameLayout = null;
    target.mTvRiskTime3 = null;
    target.mTvRiskScore3 = null;
    target.mTvRiskScore31 = null;
  }
}
