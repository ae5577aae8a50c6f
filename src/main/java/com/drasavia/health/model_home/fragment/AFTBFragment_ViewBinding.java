/*
 * Connects the views of the fragment's inflated layout, and a set of resource colors, to the
 * fields of an AFTBFragment, and later releases those view references. The constructor is the
 * single entry point: it looks up each widget by resource id under the given root view and writes
 * it straight into the fragment's fields, then resolves the colors through that root view's
 * context. unbind must follow at most once, after the views are no longer needed. Between the two
 * calls the fragment and this object share the target reference, which unbind clears so that a
 * repeated call fails.
 */
package com.drasavia.health.model_home.fragment;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.LineChart;
import com.drasavia.health.R;

/**
 * Implements ButterKnife's Unbinder, so the fragment can hold this object only as an Unbinder and
 * call unbind without knowing the concrete binding type.
 */
public class AFTBFragment_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and set to null by the first unbind. A null value therefore marks that
   * the bindings were already cleared.
   */
  private AFTBFragment target;

  /**
   * Assigns fields on the target directly, so every bound field must be visible from this package.
   * Source must be the root whose subtree holds every id listed below, usually the view the
   * fragment inflated.
   */
  public AFTBFragment_ViewBinding(AFTBFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType searches source for the id and casts the result to the given class.
    // If the view is missing or has another type it throws, and the quoted field text names the
    // culprit in the error. The constructor then stops partway: fields assigned before the failing
    // line stay set, and later ones are left untouched.
    target.mTvDataFromExplain = Utils.findRequiredViewAsType(source, R.id.tv_data_from_explain, "field 'mTvDataFromExplain'", TextView.class);
    target.mTvUpdateDrugs = Utils.findRequiredViewAsType(source, R.id.tv_update_drugs, "field 'mTvUpdateDrugs'", TextView.class);
    // The field and its id are spelled differently here (tv_null_afsurgery feeds mTvAfSurgery), so
    // a search for one name won't find the other.
    target.mTvAfSurgery = Utils.findRequiredViewAsType(source, R.id.tv_null_afsurgery, "field 'mTvAfSurgery'", TextView.class);
    target.mTvScoreSurgery1 = Utils.findRequiredViewAsType(source, R.id.tv_score_surgery_1, "field 'mTvScoreSurgery1'", TextView.class);
    target.mLlSurgery1 = Utils.findRequiredViewAsType(source, R.id.ll_surgery_1, "field 'mLlSurgery1'", RelativeLayout.class);
    target.mTvScoreSurgery2 = Utils.findRequiredViewAsType(source, R.id.tv_score_surgery_2, "field 'mTvScoreSurgery2'", TextView.class);
    target.mLlSurgery2 = Utils.findRequiredViewAsType(source, R.id.ll_surgery_2, "field 'mLlSurgery2'", RelativeLayout.class);
    target.mTvScoreSurgery3 = Utils.findRequiredViewAsType(source, R.id.tv_score_surgery_3, "field 'mTvScoreSurgery3'", TextView.class);
    target.mLlSurgery3 = Utils.findRequiredViewAsType(source, R.id.ll_surgery_3, "field 'mLlSurgery3'", RelativeLayout.class);
    target.mLlSurgery = Utils.findRequiredViewAsType(source, R.id.ll_surgery, "field 'mLlSurgery'", LinearLayout.class);
    target.mTvTimePanic = Utils.findRequiredViewAsType(source, R.id.tv_time_panic, "field 'mTvTimePanic'", TextView.class);
    target.mTvLookEntryPanic = Utils.findRequiredViewAsType(source, R.id.tv_look_entry_panic, "field 'mTvLookEntryPanic'", TextView.class);
    target.mTvUpEntryPanic = Utils.findRequiredViewAsType(source, R.id.tv_up_entry_panic, "field 'mTvUpEntryPanic'", TextView.class);
    target.mTvSymptomSuggest = Utils.findRequiredViewAsType(source, R.id.tv_symptom_suggest, "field 'mTvSymptomSuggest'", TextView.class);
    target.mTvLookEntrySymptomSuggest = Utils.findRequiredViewAsType(source, R.id.tv_look_entry_symptom_suggest, "field 'mTvLookEntrySymptomSuggest'", TextView.class);
    target.mTvEntryEcgDiagram = Utils.findRequiredViewAsType(source, R.id.tv_entry_ecg_diagram, "field 'mTvEntryEcgDiagram'", TextView.class);
    target.mLlEcgDiagram = Utils.findRequiredViewAsType(source, R.id.ll_ecg_diagram, "field 'mLlEcgDiagram'", LinearLayout.class);
    target.mTvEcgProblem = Utils.findRequiredViewAsType(source, R.id.tv_ecg_problem, "field 'mTvEcgProblem'", TextView.class);
    target.mTvEcgDiagramTime = Utils.findRequiredViewAsType(source, R.id.tv_ecg_diagram_time, "field 'mTvEcgDiagramTime'", TextView.class);
    target.mLineChartEcgDiagram = Utils.findRequiredViewAsType(source, R.id.line_chart_ecg_diagram, "field 'mLineChartEcgDiagram'", LineChart.class);
    target.mIvShowFullEcg = Utils.findRequiredViewAsType(source, R.id.iv_show_full_ecg, "field 'mIvShowFullEcg'", ImageView.class);
    target.mTvEcgAvgHr = Utils.findRequiredViewAsType(source, R.id.tv_ecg_avg_hr, "field 'mTvEcgAvgHr'", TextView.class);
    target.mTvEcgExplain = Utils.findRequiredViewAsType(source, R.id.tv_ecg_explain, "field 'mTvEcgExplain'", TextView.class);
    target.mTvEcgMoreHistory = Utils.findRequiredViewAsType(source, R.id.tv_ecg_more_history, "field 'mTvEcgMoreHistory'", TextView.class);
    target.mTvRemindEcgProblem = Utils.findRequiredViewAsType(source, R.id.tv_remind_ecg_problem, "field 'mTvRemindEcgProblem'", TextView.class);
    target.mIvNoEcgData = Utils.findRequiredViewAsType(source, R.id.iv_no_ecg_data, "field 'mIvNoEcgData'", ImageView.class);
    target.mClHeartRateRange = Utils.findRequiredViewAsType(source, R.id.cl_heart_rate_range, "field 'mClHeartRateRange'", ConstraintLayout.class);
    target.mTvEcgScore2 = Utils.findRequiredViewAsType(source, R.id.tv_ecg_score_2, "field 'mTvEcgScore2'", TextView.class);
    target.mTvEcgTime3 = Utils.findRequiredViewAsType(source, R.id.tv_ecg_time_3, "field 'mTvEcgTime3'", TextView.class);
    // The id ppg_result has no type prefix, unlike its neighbours. A layout change must keep a
    // TextView under exactly this id.
    target.mTvPpgResult = Utils.findRequiredViewAsType(source, R.id.ppg_result, "field 'mTvPpgResult'", TextView.class);
    target.mTvEcgScore3 = Utils.findRequiredViewAsType(source, R.id.tv_ecg_score_3, "field 'mTvEcgScore3'", TextView.class);
    target.mLinechartEcg = Utils.findRequiredViewAsType(source, R.id.linechart_ecg, "field 'mLinechartEcg'", LineChart.class);
    target.mIvVisiableChartTtr = Utils.findRequiredViewAsType(source, R.id.iv_visiable_chart_ttr, "field 'mIvVisiableChartTtr'", ImageView.class);
    target.mTvVisiableChartTtr = Utils.findRequiredViewAsType(source, R.id.tv_visiable_chart_ttr, "field 'mTvVisiableChartTtr'", TextView.class);
    target.mLlVisiableChartTtr = Utils.findRequiredViewAsType(source, R.id.ll_visiable_chart_ttr, "field 'mLlVisiableChartTtr'", LinearLayout.class);
    target.mLlEcg = Utils.findRequiredViewAsType(source, R.id.ll_ecg, "field 'mLlEcg'", LinearLayout.class);
    // The id iv_no_data is bound to mNoHeartRateData. A layout that renames or drops that
    // ImageView breaks binding at this line.
    target.mNoHeartRateData = Utils.findRequiredViewAsType(source, R.id.iv_no_data, "field 'mNoHeartRateData'", ImageView.class);
    target.mTvUpEntryEcg = Utils.findRequiredViewAsType(source, R.id.tv_up_entry_ecg, "field 'mTvUpEntryEcg'", TextView.class);
    target.mTvH5Ecg = Utils.findRequiredViewAsType(source, R.id.tv_h5_ecg, "field 'mTvH5Ecg'", TextView.class);
    // AFTCFragment_ViewBinding also binds tv_input_health and tv_health_suggest, so both layouts
    // must keep TextViews under these ids.
    target.mTvInputHealth = Utils.findRequiredViewAsType(source, R.id.tv_input_health, "field 'mTvInputHealth'", TextView.class);
    target.mTvHealthSuggest = Utils.findRequiredViewAsType(source, R.id.tv_health_suggest, "field 'mTvHealthSuggest'", TextView.class);
    target.mTvUpEntryRisk = Utils.findRequiredViewAsType(source, R.id.tv_up_entry_risk, "field 'mTvUpEntryRisk'", TextView.class);
    target.tvRiskTime1 = Utils.findRequiredViewAsType(source, R.id.tv_risk_time1, "field 'tvRiskTime1'", TextView.class);
    target.rvStatistic = Utils.findRequiredViewAsType(source, R.id.rv_statistic, "field 'rvStatistic'", RecyclerView.class);
    target.mIvRiskNoData = Utils.findRequiredViewAsType(source, R.id.iv_risk_no_data, "field 'mIvRiskNoData'", ImageView.class);
    target.mLlRiskHaveData = Utils.findRequiredViewAsType(source, R.id.ll_risk_have_data, "field 'mLlRiskHaveData'", LinearLayout.class);
    target.mBarchatRisk = Utils.findRequiredViewAsType(source, R.id.barchat_risk, "field 'mBarchatRisk'", BarChart.class);
    // The id tv_risk_more is bound to the field mTvTiskMore. Use the field name exactly as spelled
    // when referring to it from the fragment.
    target.mTvTiskMore = Utils.findRequiredViewAsType(source, R.id.tv_risk_more, "field 'mTvTiskMore'", TextView.class);
    target.mTvEcgMore = Utils.findRequiredViewAsType(source, R.id.tv_ecg_more, "field 'mTvEcgMore'", TextView.class);
    target.mTvFirstSuspectAfTime = Utils.findRequiredViewAsType(source, R.id.tv_first_suspect_af_time, "field 'mTvFirstSuspectAfTime'", TextView.class);
    target.mTvLastSuspectAfTime = Utils.findRequiredViewAsType(source, R.id.tv_last_suspect_af_time, "field 'mTvLastSuspectAfTime'", TextView.class);
    target.tv_look_all_aiaf = Utils.findRequiredViewAsType(source, R.id.tv_look_all_aiaf, "field 'tv_look_all_aiaf'", TextView.class);
    target.tv_aiaf_info = Utils.findRequiredViewAsType(source, R.id.tv_aiaf_info, "field 'tv_aiaf_info'", TextView.class);
    // Colors are looked up once, here, through the context of source. A later change of theme or
    // configuration is not reflected in these values unless binding runs again.
    Context context = source.getContext();
    target.c1 = ContextCompat.getColor(context, R.color.c1);
    target.cFBE237 = ContextCompat.getColor(context, R.color.cFBE237);
    target.cE02020 = ContextCompat.getColor(context, R.color.cE02020);
    target.cCC9F23 = ContextCompat.getColor(context, R.color.cCC9F23);
    target.cE36200 = ContextCompat.getColor(context, R.color.cE36200);
    // Nothing after this line can throw a missing-view error. Once it returns, every view field
    // above and all six colors are set.
    target.c6 = ContextCompat.getColor(context, R.color.c6);
  }

  @Override
  public void unbind() {
    // The field is copied into a local before it is cleared, so the view fields below can still be
    // reset through the local.
    AFTBFragment target = this.target;
    // A second call to unbind, or a call after a failed constructor left no binding object, ends
    // here with an IllegalStateException instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the field before the views are reset makes the guard above fire on any later call,
    // even if resetting the views were to fail.
    this.target = null;

    // Each view field is reset so the fragment keeps no reference to views from the released
    // layout. Code that reads these fields afterwards gets null.
    target.mTvDataFromExplain = null;
    target.mTvUpdateDrugs = null;
    target.mTvAfSurgery = null;
    target.mTvScoreSurgery1 = null;
    target.mLlSurgery1 = null;
    target.mTvScoreSurgery2 = null;
    target.mLlSurgery2 = null;
    target.mTvScoreSurgery3 = null;
    target.mLlSurgery3 = null;
    target.mLlSurgery = null;
    target.mTvTimePanic = null;
    target.mTvLookEntryPanic = null;
    target.mTvUpEntryPanic = null;
    target.mTvSymptomSuggest = null;
    target.mTvLookEntrySymptomSuggest = null;
    target.mTvEntryEcgDiagram = null;
    target.mLlEcgDiagram = null;
    target.mTvEcgProblem = null;
    target.mTvEcgDiagramTime = null;
    target.mLineChartEcgDiagram = null;
    target.mIvShowFullEcg = null;
    target.mTvEcgAvgHr = null;
    target.mTvEcgExplain = null;
    target.mTvEcgMoreHistory = null;
    target.mTvRemindEcgProblem = null;
    target.mIvNoEcgData = null;
    target.mClHeartRateRange = null;
    target.mTvEcgScore2 = null;
    target.mTvEcgTime3 = null;
    target.mTvPpgResult = null;
    target.mTvEcgScore3 = null;
    target.mLinechartEcg = null;
    target.mIvVisiableChartTtr = null;
    target.mTvVisiableChartTtr = null;
    target.mLlVisiableChartTtr = null;
    target.mLlEcg = null;
    target.mNoHeartRateData = null;
    target.mTvUpEntryEcg = null;
    target.mTvH5Ecg = null;
    target.mTvInputHealth = null;
    target.mTvHealthSuggest = null;
    target.mTvUpEntryRisk = null;
    target.tvRiskTime1 = null;
    target.rvStatistic = null;
    target.mIvRiskNoData = null;
    target.mLlRiskHaveData = null;
    target.mBarchatRisk = null;
    target.mTvTiskMore = null;
    target.mTvEcgMore = null;
    target.mTvFirstSuspectAfTime = null;
    target.mTvLastSuspectAfTime = null;
    target.tv_look_all_aiaf = null;
    // The color values assigned in the constructor are not reset here and stay readable after
    // unbind.
    target.tv_aiaf_info = null;
  }
}
