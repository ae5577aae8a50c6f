/*
 * Binds the widgets of an AFTCFragment's layout to its fields by resource id, resolves four
 * resource colors, and later resets the view fields. The constructor runs first and assigns every
 * view from the given root before reading the colors from that root's context. unbind is valid
 * only once: it clears the shared target reference, then nulls each view field, and a repeated
 * call throws.
 */
package com.drasavia.health.model_home.fragment;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.mikephil.charting.charts.LineChart;
import com.drasavia.health.R;

public class AFTCFragment_ViewBinding implements Unbinder {
  /**
   * Holds the bound fragment until unbind, and doubles as the flag that tells whether unbinding
   * already happened.
   */
  private AFTCFragment target;

  /**
   * Every id below must exist under source with the stated type. Otherwise findRequiredViewAsType
   * throws and the remaining assignments are skipped, leaving the fragment only partly bound.
   */
  public AFTCFragment_ViewBinding(AFTCFragment target, View source) {
    this.target = target;

    target.mTvTimeBodyDizziness = Utils.findRequiredViewAsType(source, R.id.tv_time_body_dizziness, "field 'mTvTimeBodyDizziness'", TextView.class);
    target.mLinechartBodyDizziness = Utils.findRequiredViewAsType(source, R.id.linechart_body_dizziness, "field 'mLinechartBodyDizziness'", LineChart.class);
    target.mIvVisiableChartDizziness = Utils.findRequiredViewAsType(source, R.id.iv_visiable_chart_dizziness, "field 'mIvVisiableChartDizziness'", ImageView.class);
    target.mTvVisiableChartDizziness = Utils.findRequiredViewAsType(source, R.id.tv_visiable_chart_dizziness, "field 'mTvVisiableChartDizziness'", TextView.class);
    target.mLlVisiableChartDizziness = Utils.findRequiredViewAsType(source, R.id.ll_visiable_chart_dizziness, "field 'mLlVisiableChartDizziness'", LinearLayout.class);
    // The field names carry no separators, so the mapping is by id alone: ll_1_1 goes to mLl11 and
    // ll_1_1_0 to mLl110.
    target.mLl11 = Utils.findRequiredViewAsType(source, R.id.ll_1_1, "field 'mLl11'", LinearLayout.class);
    target.mLl110 = Utils.findRequiredViewAsType(source, R.id.ll_1_1_0, "field 'mLl110'", LinearLayout.class);
    target.mTvUpEntryDizziness = Utils.findRequiredViewAsType(source, R.id.tv_up_entry_dizziness, "field 'mTvUpEntryDizziness'", TextView.class);
    target.mTvTimeBodyEchocardiography = Utils.findRequiredViewAsType(source, R.id.tv_time_body_echocardiography, "field 'mTvTimeBodyEchocardiography'", TextView.class);
    target.mTvScoreBodyEchocardiography = Utils.findRequiredViewAsType(source, R.id.tv_score_body_echocardiography, "field 'mTvScoreBodyEchocardiography'", TextView.class);
    target.mLinechartBodyEchocardiography = Utils.findRequiredViewAsType(source, R.id.linechart_body_echocardiography, "field 'mLinechartBodyEchocardiography'", LineChart.class);
    target.mTvRemindEchocardiography = Utils.findRequiredViewAsType(source, R.id.tv_remind_echocardiography, "field 'mTvRemindEchocardiography'", TextView.class);
    target.mIvVisiableChartEchocardiography = Utils.findRequiredViewAsType(source, R.id.iv_visiable_chart_echocardiography, "field 'mIvVisiableChartEchocardiography'", ImageView.class);
    target.mTvVisiableChartEchocardiography = Utils.findRequiredViewAsType(source, R.id.tv_visiable_chart_echocardiography, "field 'mTvVisiableChartEchocardiography'", TextView.class);
    target.mLlVisiableChartEchocardiography = Utils.findRequiredViewAsType(source, R.id.ll_visiable_chart_echocardiography, "field 'mLlVisiableChartEchocardiography'", LinearLayout.class);
    target.mLl21 = Utils.findRequiredViewAsType(source, R.id.ll_2_1, "field 'mLl21'", LinearLayout.class);
    // The id here has four parts, ll_2_1_1_0, while the field is named mLl210. Renaming the layout
    // id must keep this exact string.
    target.mLl210 = Utils.findRequiredViewAsType(source, R.id.ll_2_1_1_0, "field 'mLl210'", LinearLayout.class);
    target.mTvUpEntryEchocardiography = Utils.findRequiredViewAsType(source, R.id.tv_up_entry_echocardiography, "field 'mTvUpEntryEchocardiography'", TextView.class);
    target.mTvTimeHeat = Utils.findRequiredViewAsType(source, R.id.tv_time_heat, "field 'mTvTimeHeat'", TextView.class);
    target.mTvLookEntryHeat = Utils.findRequiredViewAsType(source, R.id.tv_look_entry_heat, "field 'mTvLookEntryHeat'", TextView.class);
    target.mTvUpEntryHeat = Utils.findRequiredViewAsType(source, R.id.tv_up_entry_heat, "field 'mTvUpEntryHeat'", TextView.class);
    target.mTvTimeWeak = Utils.findRequiredViewAsType(source, R.id.tv_time_weak, "field 'mTvTimeWeak'", TextView.class);
    target.mTvLookEntryWeak = Utils.findRequiredViewAsType(source, R.id.tv_look_entry_weak, "field 'mTvLookEntryWeak'", TextView.class);
    target.mTvUpEntryWeak = Utils.findRequiredViewAsType(source, R.id.tv_up_entry_weak, "field 'mTvUpEntryWeak'", TextView.class);
    target.mTvUpEntryDiabetes = Utils.findRequiredViewAsType(source, R.id.tv_up_entry_diabetes, "field 'mTvUpEntryDiabetes'", TextView.class);
    target.mTvFactors = Utils.findRequiredViewAsType(source, R.id.tv_factors, "field 'mTvFactors'", TextView.class);
    // These two ids are also bound by AFTBFragment_ViewBinding. Editing them in one layout without
    // the other breaks only the fragment whose layout changed.
    target.mTvInputHealth = Utils.findRequiredViewAsType(source, R.id.tv_input_health, "field 'mTvInputHealth'", TextView.class);
    target.mTvHealthSuggest = Utils.findRequiredViewAsType(source, R.id.tv_health_suggest, "field 'mTvHealthSuggest'", TextView.class);
    target.mTvDizzinessMore = Utils.findRequiredViewAsType(source, R.id.tv_dizziness_more, "field 'mTvDizzinessMore'", TextView.class);
    // These two fields use underscore names, unlike the m-prefixed fields above. They must be
    // referenced exactly as spelled.
    target.tv_value_sbp = Utils.findRequiredViewAsType(source, R.id.tv_value_sbp, "field 'tv_value_sbp'", TextView.class);
    target.tv_value_dbp = Utils.findRequiredViewAsType(source, R.id.tv_value_dbp, "field 'tv_value_dbp'", TextView.class);
    // The colors are resolved once from the context of source, after all the views. A later theme
    // change does not update them.
    Context context = source.getContext();
    target.cFF6A3E = ContextCompat.getColor(context, R.color.cFF6A3E);
    target.c1 = ContextCompat.getColor(context, R.color.c1);
    target.c6 = ContextCompat.getColor(context, R.color.c6);
    target.c8 = ContextCompat.getColor(context, R.color.c8);
  }

  @Override
  public void unbind() {
    AFTCFragment target = this.target;
    // Ensures unbind runs at most once per binding. A second call throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling the stored target first means the guard above trips on any later call, whatever
    // happens while the fields are cleared.
    this.target = null;

    // Each view field is reset so the fragment no longer holds views of a released layout. Any use
    // of them after unbind sees null.
    target.mTvTimeBodyDizziness = null;
    target.mLinechartBodyDizziness = null;
    target.mIvVisiableChartDizziness = null;
    target.mTvVisiableChartDizziness = null;
    target.mLlVisiableChartDizziness = null;
    target.mLl11 = null;
    target.mLl110 = null;
    target.mTvUpEntryDizziness = null;
    target.mTvTimeBodyEchocardiography = null;
    target.mTvScoreBodyEchocardiography = null;
    target.mLinechartBodyEchocardiography = null;
    target.mTvRemindEchocardiography = null;
    target.mIvVisiableChartEchocardiography = null;
    target.mTvVisiableChartEchocardiography = null;
    target.mLlVisiableChartEchocardiography = null;
    target.mLl21 = null;
    target.mLl210 = null;
    target.mTvUpEntryEchocardiography = null;
    target.mTvTimeHeat = null;
    target.mTvLookEntryHeat = null;
    target.mTvUpEntryHeat = null;
    target.mTvTimeWeak = null;
    target.mTvLookEntryWeak = null;
    target.mTvUpEntryWeak = null;
    target.mTvUpEntryDiabetes = null;
    target.mTvFactors = null;
    target.mTvInputHealth = null;
    target.mTvHealthSuggest = null;
    target.mTvDizzinessMore = null;
    target.tv_value_sbp = null;
    // The four color fields set in the constructor are left as they are and can still be read
    // after unbind.
    target.tv_value_dbp = null;
  }
}
