/*
 * Looks up the assessment-history screen's views by id, stores them in AssessmentHistoryActivity's
 * fields, and resolves two colour resources into int fields. The one-argument constructor searches
 * from the window's decor view, so the activity's content must be set before binding. The
 * binding's only state is the target reference. unbind nulls that reference first and then clears
 * the view fields, so it works once and a second call throws.
 */
package com.drasavia.health.model_home.activity;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.mikephil.charting.charts.LineChart;
import com.drasavia.health.R;
import com.drasavia.health.utils.loading.LoadingFrameLayout;

public class AssessmentHistoryActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind. Null means the bindings are already cleared.
   */
  private AssessmentHistoryActivity target;

  public AssessmentHistoryActivity_ViewBinding(AssessmentHistoryActivity target) {
    // Uses the whole window as the lookup root, so every id below must exist somewhere in the
    // content the activity has set.
    this(target, target.getWindow().getDecorView());
  }

  public AssessmentHistoryActivity_ViewBinding(AssessmentHistoryActivity target, View source) {
    this.target = target;

    // Each lookup is required. A missing id or a view of another class raises an exception that
    // names the quoted field, so the layout and the field types must change together.
    target.mChart = Utils.findRequiredViewAsType(source, R.id.linechart, "field 'mChart'", LineChart.class);
    target.mBarIvBack = Utils.findRequiredViewAsType(source, R.id.bar_iv_back, "field 'mBarIvBack'", ImageView.class);
    target.mBarTvTitle = Utils.findRequiredViewAsType(source, R.id.bar_tv_title, "field 'mBarTvTitle'", TextView.class);
    target.mTvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'mTvTime'", TextView.class);
    target.mTvTotalScore = Utils.findRequiredViewAsType(source, R.id.tv_total_score, "field 'mTvTotalScore'", TextView.class);
    target.mTvScoreTitle = Utils.findRequiredViewAsType(source, R.id.tv_score_title, "field 'mTvScoreTitle'", TextView.class);
    target.mTvScoreVs = Utils.findRequiredViewAsType(source, R.id.tv_score_vs, "field 'mTvScoreVs'", TextView.class);
    target.mTvScore1 = Utils.findRequiredViewAsType(source, R.id.tv_score1, "field 'mTvScore1'", TextView.class);
    target.mTvScore2 = Utils.findRequiredViewAsType(source, R.id.tv_score2, "field 'mTvScore2'", TextView.class);
    target.mLlScore1 = Utils.findRequiredViewAsType(source, R.id.ll_score1, "field 'mLlScore1'", LinearLayout.class);
    target.mTvScore3 = Utils.findRequiredViewAsType(source, R.id.tv_score3, "field 'mTvScore3'", TextView.class);
    target.mTvScore4 = Utils.findRequiredViewAsType(source, R.id.tv_score4, "field 'mTvScore4'", TextView.class);
    target.mLlScore2 = Utils.findRequiredViewAsType(source, R.id.ll_score2, "field 'mLlScore2'", LinearLayout.class);
    target.mLlScore21 = Utils.findRequiredViewAsType(source, R.id.ll_score2_1, "field 'mLlScore21'", LinearLayout.class);
    target.mLlScore22 = Utils.findRequiredViewAsType(source, R.id.ll_score2_2, "field 'mLlScore22'", LinearLayout.class);
    target.mLlScore23 = Utils.findRequiredViewAsType(source, R.id.ll_score2_3, "field 'mLlScore23'", LinearLayout.class);
    target.mLlDetection = Utils.findRequiredViewAsType(source, R.id.ll_detection, "field 'mLlDetection'", LinearLayout.class);
    target.mLoadingFrameLayout = Utils.findRequiredViewAsType(source, R.id.loadingframelayout, "field 'mLoadingFrameLayout'", LoadingFrameLayout.class);
    target.mBtInspect = Utils.findRequiredViewAsType(source, R.id.bt_inspect, "field 'mBtInspect'", Button.class);
    target.tv_rule = Utils.findRequiredViewAsType(source, R.id.tv_rule, "field 'tv_rule'", TextView.class);
    target.ll_score_interpretation = Utils.findRequiredViewAsType(source, R.id.ll_score_interpretation, "field 'll_score_interpretation'", LinearLayout.class);
    target.ll_health_advice = Utils.findRequiredViewAsType(source, R.id.ll_health_advice, "field 'll_health_advice'", LinearLayout.class);
    target.tv_health_advice_value = Utils.findRequiredViewAsType(source, R.id.tv_health_advice_value, "field 'tv_health_advice_value'", TextView.class);
    // The colours are resolved from the source view's context through ContextCompat, which also
    // works on API levels older than 23.
    Context context = source.getContext();
    // c1 and c6 hold plain colour ints, not views, so unbind leaves them untouched.
    target.c1 = ContextCompat.getColor(context, R.color.c1);
    target.c6 = ContextCompat.getColor(context, R.color.c6);
  }

  @Override
  public void unbind() {
    AssessmentHistoryActivity target = this.target;
    // The target is nulled just below, so this check is what makes a second unbind fail.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing every view field drops the activity's references into the view tree, so these
    // fields are null after unbind.
    target.mChart = null;
    target.mBarIvBack = null;
    target.mBarTvTitle = null;
    target.mTvTime = null;
    target.mTvTotalScore = null;
    target.mTvScoreTitle = null;
    target.mTvScoreVs = null;
    target.mTvScore1 = null;
    target.mTvScore2 = null;
    target.mLlScore1 = null;
    target.mTvScore3 = null;
    target.mTvScore4 = null;
    target.mLlScore2 = null;
    target.mLlScore21 = null;
    target.mLlScore22 = null;
    target.mLlScore23 = null;
    target.mLlDetection = null;
    target.mLoadingFrameLayout = null;
    target.mBtInspect = null;
    target.tv_rule = null;
    target.ll_score_interpretation = null;
    target.ll_health_advice = null;
    target.tv_health_advice_value = null;
  }
}
