/*
 * Connects an AFTAFragment to the views of an inflated layout and later detaches them. The
 * constructor looks up each required view by id in the given root with ButterKnife's
 * Utils.findRequiredViewAsType and writes it straight into a fragment field, then resolves three
 * colour resources into int fields. unbind drops the stored fragment and sets every view field
 * back to null. The fields are assigned directly from this class, so they must be at least
 * package-visible in AFTAFragment. The expected order is one construction after the layout exists
 * and before the fragment reads the fields, then exactly one unbind.
 */
package com.drasavia.health.model_home.fragment;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.mikephil.charting.charts.LineChart;
import com.drasavia.health.R;

/**
 * Implements Unbinder so the fragment can keep this object as a single handle and release all view
 * references through one call.
 */
public class AFTAFragment_ViewBinding implements Unbinder {
  /**
   * Holds the bound fragment between construction and unbind; null means the bindings have already
   * been cleared, which unbind checks.
   */
  private AFTAFragment target;

  /**
   * source must be the root of the inflated layout and contain every id below. The first lookup
   * that finds no view, or a view that cannot be cast to the given class, throws. Fields assigned
   * before that failure stay set, because nothing rolls them back.
   */
  public AFTAFragment_ViewBinding(AFTAFragment target, View source) {
    // Stored before any lookup, so the reference is in place even though a later lookup may throw.
    this.target = target;

    // The quoted text is only used in the exception message, naming which field could not be
    // bound; it does not affect the lookup itself.
    target.mNestedScrollView = Utils.findRequiredViewAsType(source, R.id.nestedscrollview, "field 'mNestedScrollView'", NestedScrollView.class);
    target.mTvTimeBleedingrisk = Utils.findRequiredViewAsType(source, R.id.tv_time_bleedingrisk, "field 'mTvTimeBleedingrisk'", TextView.class);
    target.mTvScoreBleedingrisk = Utils.findRequiredViewAsType(source, R.id.tv_score_bleedingrisk, "field 'mTvScoreBleedingrisk'", TextView.class);
    target.mLinechartBleedingrisk = Utils.findRequiredViewAsType(source, R.id.linechart_bleedingrisk, "field 'mLinechartBleedingrisk'", LineChart.class);
    target.mTvRemindBleedingrisk = Utils.findRequiredViewAsType(source, R.id.tv_remind_bleedingrisk, "field 'mTvRemindBleedingrisk'", TextView.class);
    target.mTvNullBleedingrisk = Utils.findRequiredViewAsType(source, R.id.tv_null_bleedingrisk, "field 'mTvNullBleedingrisk'", TextView.class);
    target.mTvUpdateDrugs = Utils.findRequiredViewAsType(source, R.id.tv_update_drugs, "field 'mTvUpdateDrugs'", TextView.class);
    target.mTvDrugs = Utils.findRequiredViewAsType(source, R.id.tv_drugs, "field 'mTvDrugs'", TextView.class);
    target.mTvTimeBodyTtr = Utils.findRequiredViewAsType(source, R.id.tv_time_body_ttr, "field 'mTvTimeBodyTtr'", TextView.class);
    target.mTvScoreBodyTtr = Utils.findRequiredViewAsType(source, R.id.tv_score_body_ttr, "field 'mTvScoreBodyTtr'", TextView.class);
    target.mTvTimeBodyTtr2 = Utils.findRequiredViewAsType(source, R.id.tv_time_body_ttr2, "field 'mTvTimeBodyTtr2'", TextView.class);
    target.mTvScoreBodyTtr2 = Utils.findRequiredViewAsType(source, R.id.tv_score_body_ttr2, "field 'mTvScoreBodyTtr2'", TextView.class);
    target.mTvTimeBodyTtr3 = Utils.findRequiredViewAsType(source, R.id.tv_time_body_ttr3, "field 'mTvTimeBodyTtr3'", TextView.class);
    target.mTvScoreBodyTtr3 = Utils.findRequiredViewAsType(source, R.id.tv_score_body_ttr3, "field 'mTvScoreBodyTtr3'", TextView.class);
    target.mLinechartBodyTtr = Utils.findRequiredViewAsType(source, R.id.linechart_body_ttr, "field 'mLinechartBodyTtr'", LineChart.class);
    target.mTvRemindTtr = Utils.findRequiredViewAsType(source, R.id.tv_remind_ttr, "field 'mTvRemindTtr'", TextView.class);
    target.mTvNullTtr = Utils.findRequiredViewAsType(source, R.id.tv_null_ttr, "field 'mTvNullTtr'", TextView.class);
    // Each chart section (TTR here, and later Cockcroft and liver) binds an ImageView, TextView
    // and LinearLayout trio that share the same id suffix, so the layout must define all three for
    // every section.
    target.mIvVisiableChartTtr = Utils.findRequiredViewAsType(source, R.id.iv_visiable_chart_ttr, "field 'mIvVisiableChartTtr'", ImageView.class);
    target.mTvVisiableChartTtr = Utils.findRequiredViewAsType(source, R.id.tv_visiable_chart_ttr, "field 'mTvVisiableChartTtr'", TextView.class);
    target.mLlVisiableChartTtr = Utils.findRequiredViewAsType(source, R.id.ll_visiable_chart_ttr, "field 'mLlVisiableChartTtr'", LinearLayout.class);
    // These containers are bound purely by id and LinearLayout type. Renaming an id in the layout,
    // or changing one of these views to a different layout class, makes binding fail at runtime
    // rather than at build time.
    target.mLl100 = Utils.findRequiredViewAsType(source, R.id.ll_1_0_0, "field 'mLl100'", LinearLayout.class);
    target.mLl101 = Utils.findRequiredViewAsType(source, R.id.ll_1_0_1, "field 'mLl101'", LinearLayout.class);
    target.mLl102 = Utils.findRequiredViewAsType(source, R.id.ll_1_0_2, "field 'mLl102'", LinearLayout.class);
    target.mLl103 = Utils.findRequiredViewAsType(source, R.id.ll_1_0_3, "field 'mLl103'", LinearLayout.class);
    target.mLl104 = Utils.findRequiredViewAsType(source, R.id.ll_1_0_4, "field 'mLl104'", LinearLayout.class);
    target.mLl20 = Utils.findRequiredViewAsType(source, R.id.ll_2_0, "field 'mLl20'", LinearLayout.class);
    target.mLl200 = Utils.findRequiredViewAsType(source, R.id.ll_2_0_0, "field 'mLl200'", LinearLayout.class);
    target.mTvTimeBodyWeight = Utils.findRequiredViewAsType(source, R.id.tv_time_body_weight, "field 'mTvTimeBodyWeight'", TextView.class);
    target.mTvScoreBodyWeight = Utils.findRequiredViewAsType(source, R.id.tv_score_body_weight, "field 'mTvScoreBodyWeight'", TextView.class);
    target.mTvNullWeight = Utils.findRequiredViewAsType(source, R.id.tv_null_weight, "field 'mTvNullWeight'", TextView.class);
    // Unlike its neighbours this container is checked as a RelativeLayout, so the layout element
    // with this id must be a RelativeLayout or a subclass of it.
    target.mRl21 = Utils.findRequiredViewAsType(source, R.id.rl_2_1, "field 'mRl21'", RelativeLayout.class);
    target.mTvNullCockcroft = Utils.findRequiredViewAsType(source, R.id.tv_null_cockcroft, "field 'mTvNullCockcroft'", TextView.class);
    target.mTvTimeBodyCockcroft = Utils.findRequiredViewAsType(source, R.id.tv_time_body_cockcroft, "field 'mTvTimeBodyCockcroft'", TextView.class);
    target.mTvScoreBodyCockcroft = Utils.findRequiredViewAsType(source, R.id.tv_score_body_cockcroft, "field 'mTvScoreBodyCockcroft'", TextView.class);
    target.mLinechartBodyCockcroft = Utils.findRequiredViewAsType(source, R.id.linechart_body_cockcroft, "field 'mLinechartBodyCockcroft'", LineChart.class);
    target.mTvRemindCockcroft = Utils.findRequiredViewAsType(source, R.id.tv_remind_cockcroft, "field 'mTvRemindCockcroft'", TextView.class);
    target.mIvVisiableChartCockcroft = Utils.findRequiredViewAsType(source, R.id.iv_visiable_chart_cockcroft, "field 'mIvVisiableChartCockcroft'", ImageView.class);
    target.mTvVisiableChartCockcroft = Utils.findRequiredViewAsType(source, R.id.tv_visiable_chart_cockcroft, "field 'mTvVisiableChartCockcroft'", TextView.class);
    target.mLlVisiableChartCockcroft = Utils.findRequiredViewAsType(source, R.id.ll_visiable_chart_cockcroft, "field 'mLlVisiableChartCockcroft'", LinearLayout.class);
    target.mLl22 = Utils.findRequiredViewAsType(source, R.id.ll_2_2, "field 'mLl22'", LinearLayout.class);
    target.mLl220 = Utils.findRequiredViewAsType(source, R.id.ll_2_2_0, "field 'mLl220'", LinearLayout.class);
    target.mTvNullLiver = Utils.findRequiredViewAsType(source, R.id.tv_null_liver, "field 'mTvNullLiver'", TextView.class);
    target.mTvTimeBodyLiver = Utils.findRequiredViewAsType(source, R.id.tv_time_body_liver, "field 'mTvTimeBodyLiver'", TextView.class);
    target.mTvScoreBodyLiver = Utils.findRequiredViewAsType(source, R.id.tv_score_body_liver, "field 'mTvScoreBodyLiver'", TextView.class);
    target.mTvDrugSafety = Utils.findRequiredViewAsType(source, R.id.tv_drug_safety, "field 'mTvDrugSafety'", TextView.class);
    target.mLinechartBodyLiver = Utils.findRequiredViewAsType(source, R.id.linechart_body_liver, "field 'mLinechartBodyLiver'", LineChart.class);
    target.mTvScoreRuleLiver = Utils.findRequiredViewAsType(source, R.id.tv_score_rule_liver, "field 'mTvScoreRuleLiver'", TextView.class);
    target.mTvRemindLiver = Utils.findRequiredViewAsType(source, R.id.tv_remind_liver, "field 'mTvRemindLiver'", TextView.class);
    target.mTvScoreLiver1 = Utils.findRequiredViewAsType(source, R.id.tv_score_liver_1, "field 'mTvScoreLiver1'", TextView.class);
    // The field name carries an Ll prefix, but the cast follows the class argument, so the five
    // score containers in this group must be RelativeLayouts in the layout.
    target.mLlScoreLiver1 = Utils.findRequiredViewAsType(source, R.id.ll_score_liver_1, "field 'mLlScoreLiver1'", RelativeLayout.class);
    target.mTvScoreLiver2 = Utils.findRequiredViewAsType(source, R.id.tv_score_liver_2, "field 'mTvScoreLiver2'", TextView.class);
    target.mLlScoreLiver2 = Utils.findRequiredViewAsType(source, R.id.ll_score_liver_2, "field 'mLlScoreLiver2'", RelativeLayout.class);
    target.mTvScoreLiver3 = Utils.findRequiredViewAsType(source, R.id.tv_score_liver_3, "field 'mTvScoreLiver3'", TextView.class);
    target.mLlScoreLiver3 = Utils.findRequiredViewAsType(source, R.id.ll_score_liver_3, "field 'mLlScoreLiver3'", RelativeLayout.class);
    target.mTvScoreLiver4 = Utils.findRequiredViewAsType(source, R.id.tv_score_liver_4, "field 'mTvScoreLiver4'", TextView.class);
    target.mLlScoreLiver4 = Utils.findRequiredViewAsType(source, R.id.ll_score_liver_4, "field 'mLlScoreLiver4'", RelativeLayout.class);
    target.mTvScoreLiver5 = Utils.findRequiredViewAsType(source, R.id.tv_score_liver_5, "field 'mTvScoreLiver5'", TextView.class);
    target.mLlScoreLiver5 = Utils.findRequiredViewAsType(source, R.id.ll_score_liver_5, "field 'mLlScoreLiver5'", RelativeLayout.class);
    target.mIvVisiableChartLiver = Utils.findRequiredViewAsType(source, R.id.iv_visiable_chart_liver, "field 'mIvVisiableChartLiver'", ImageView.class);
    // The liver section binds a second toggle trio with the suffix 1 next to the first. Both trios
    // are required, so removing either from the layout breaks the whole binding.
    target.mIvVisiableChartLiver1 = Utils.findRequiredViewAsType(source, R.id.iv_visiable_chart_liver1, "field 'mIvVisiableChartLiver1'", ImageView.class);
    target.mTvVisiableChartLiver = Utils.findRequiredViewAsType(source, R.id.tv_visiable_chart_liver, "field 'mTvVisiableChartLiver'", TextView.class);
    target.mTvVisiableChartLiver1 = Utils.findRequiredViewAsType(source, R.id.tv_visiable_chart_liver1, "field 'mTvVisiableChartLiver1'", TextView.class);
    target.mLlVisiableChartLiver = Utils.findRequiredViewAsType(source, R.id.ll_visiable_chart_liver, "field 'mLlVisiableChartLiver'", LinearLayout.class);
    target.mLlVisiableChartLiver1 = Utils.findRequiredViewAsType(source, R.id.ll_visiable_chart_liver1, "field 'mLlVisiableChartLiver1'", LinearLayout.class);
    target.mLl23 = Utils.findRequiredViewAsType(source, R.id.ll_2_3, "field 'mLl23'", LinearLayout.class);
    target.mLl230 = Utils.findRequiredViewAsType(source, R.id.ll_2_3_0, "field 'mLl230'", LinearLayout.class);
    target.mLl231 = Utils.findRequiredViewAsType(source, R.id.ll_2_3_1, "field 'mLl231'", LinearLayout.class);
    target.mLl232 = Utils.findRequiredViewAsType(source, R.id.ll_2_3_2, "field 'mLl232'", LinearLayout.class);
    target.mTvTimeBleeding = Utils.findRequiredViewAsType(source, R.id.tv_time_bleeding, "field 'mTvTimeBleeding'", TextView.class);
    target.mTvLookEntryBleeding = Utils.findRequiredViewAsType(source, R.id.tv_look_entry_bleeding, "field 'mTvLookEntryBleeding'", TextView.class);
    target.mTvUpEntryBleeding = Utils.findRequiredViewAsType(source, R.id.tv_up_entry_bleeding, "field 'mTvUpEntryBleeding'", TextView.class);
    target.mTvTimeThrombus = Utils.findRequiredViewAsType(source, R.id.tv_time_thrombus, "field 'mTvTimeThrombus'", TextView.class);
    target.mTvLookEntryThrombus = Utils.findRequiredViewAsType(source, R.id.tv_look_entry_thrombus, "field 'mTvLookEntryThrombus'", TextView.class);
    target.mTvUpEntryThrombus = Utils.findRequiredViewAsType(source, R.id.tv_up_entry_thrombus, "field 'mTvUpEntryThrombus'", TextView.class);
    target.mTvInputHealth = Utils.findRequiredViewAsType(source, R.id.tv_input_health, "field 'mTvInputHealth'", TextView.class);
    target.mTvHealthSuggest = Utils.findRequiredViewAsType(source, R.id.tv_health_suggest, "field 'mTvHealthSuggest'", TextView.class);
    // The two H5 text views are the last lookups. Any lookup above that throws means these two
    // fields and the colour fields are never assigned.
    target.mTvH5TTR = Utils.findRequiredViewAsType(source, R.id.tv_h5_ttr, "field 'mTvH5TTR'", TextView.class);
    target.mTvH5Cockcroft = Utils.findRequiredViewAsType(source, R.id.tv_h5_cockcroft, "field 'mTvH5Cockcroft'", TextView.class);

    // Colours are resolved through the root view's context. Each is read once into an int at bind
    // time, so the fragment sees the values from the configuration that was active when binding
    // ran.
    Context context = source.getContext();
    // ContextCompat.getColor works on both older and newer platform versions and returns a packed
    // ARGB int, not a resource id, so the fragment can pass c1, c6 and c8 straight to colour
    // setters.
    target.c1 = ContextCompat.getColor(context, R.color.c1);
    target.c6 = ContextCompat.getColor(context, R.color.c6);
    target.c8 = ContextCompat.getColor(context, R.color.c8);
  }

  /**
   * Detaches the fragment from its views. Calling it a second time is an error rather than a
   * no-op, so callers must keep track of whether it has already run.
   */
  @Override
  public void unbind() {
    // Copied to a local before the field is cleared, so the lines below can still reach the
    // fragment after this.target becomes null.
    AFTAFragment target = this.target;
    // A null target means a previous unbind already ran, or the binding was never completed.
    // Throwing here makes a double release visible instead of silently ignoring it.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first so this binding object no longer holds the fragment, even while the view
    // fields are being reset below.
    this.target = null;

    // Setting the fields to null lets the old view hierarchy be collected while the fragment
    // instance lives on. Any fragment code that touches one of these fields after unbind will get
    // a NullPointerException.
    target.mNestedScrollView = null;
    target.mTvTimeBleedingrisk = null;
    target.mTvScoreBleedingrisk = null;
    target.mLinechartBleedingrisk = null;
    target.mTvRemindBleedingrisk = null;
    target.mTvNullBleedingrisk = null;
    target.mTvUpdateDrugs = null;
    target.mTvDrugs = null;
    target.mTvTimeBodyTtr = null;
    target.mTvScoreBodyTtr = null;
    target.mTvTimeBodyTtr2 = null;
    target.mTvScoreBodyTtr2 = null;
    target.mTvTimeBodyTtr3 = null;
    target.mTvScoreBodyTtr3 = null;
    target.mLinechartBodyTtr = null;
    target.mTvRemindTtr = null;
    target.mTvNullTtr = null;
    target.mIvVisiableChartTtr = null;
    target.mTvVisiableChartTtr = null;
    target.mLlVisiableChartTtr = null;
    // The containers are cleared in the same order they were bound. Any new binding added to the
    // constructor needs a matching null assignment here, or the fragment keeps that view alive.
    target.mLl100 = null;
    target.mLl101 = null;
    target.mLl102 = null;
    target.mLl103 = null;
    target.mLl104 = null;
    target.mLl20 = null;
    target.mLl200 = null;
    target.mTvTimeBodyWeight = null;
    target.mTvScoreBodyWeight = null;
    target.mTvNullWeight = null;
    target.mRl21 = null;
    target.mTvNullCockcroft = null;
    target.mTvTimeBodyCockcroft = null;
    target.mTvScoreBodyCockcroft = null;
    target.mLinechartBodyCockcroft = null;
    target.mTvRemindCockcroft = null;
    target.mIvVisiableChartCockcroft = null;
    target.mTvVisiableChartCockcroft = null;
    target.mLlVisiableChartCockcroft = null;
    target.mLl22 = null;
    target.mLl220 = null;
    target.mTvNullLiver = null;
    target.mTvTimeBodyLiver = null;
    target.mTvScoreBodyLiver = null;
    target.mTvDrugSafety = null;
    target.mLinechartBodyLiver = null;
    target.mTvScoreRuleLiver = null;
    target.mTvRemindLiver = null;
    target.mTvScoreLiver1 = null;
    target.mLlScoreLiver1 = null;
    target.mTvScoreLiver2 = null;
    target.mLlScoreLiver2 = null;
    target.mTvScoreLiver3 = null;
    target.mLlScoreLiver3 = null;
    target.mTvScoreLiver4 = null;
    target.mLlScoreLiver4 = null;
    target.mTvScoreLiver5 = null;
    target.mLlScoreLiver5 = null;
    target.mIvVisiableChartLiver = null;
    target.mIvVisiableChartLiver1 = null;
    target.mTvVisiableChartLiver = null;
    target.mTvVisiableChartLiver1 = null;
    target.mLlVisiableChartLiver = null;
    target.mLlVisiableChartLiver1 = null;
    target.mLl23 = null;
    target.mLl230 = null;
    target.mLl231 = null;
    target.mLl232 = null;
    target.mTvTimeBleeding = null;
    target.mTvLookEntryBleeding = null;
    target.mTvUpEntryBleeding = null;
    target.mTvTimeThrombus = null;
    target.mTvLookEntryThrombus = null;
    target.mTvUpEntryThrombus = null;
    target.mTvInputHealth = null;
    target.mTvHealthSuggest = null;
    target.mTvH5TTR = null;
    // The colour ints c1, c6 and c8 are not reset here and keep their last resolved values after
    // unbind.
    target.mTvH5Cockcroft = null;
  }
}
