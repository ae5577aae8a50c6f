/*
 * Wires the activity's annotated fields at bind time. The constructor looks up each view by id
 * under the given root, checking its type, and resolves each color resource into its int field.
 * unbind nulls every view field and drops the target, so calling it a second time throws
 * IllegalStateException.
 */
package com.drasavia.health.model_home.activity.horizontalScreen;

import android.content.Context;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.mikephil.charting.charts.BarChart;
import com.drasavia.health.R;

public class AFRiskActivity_ViewBinding implements Unbinder {
  private AFRiskActivity target;

  /**
   * Uses the window's decor view as the lookup root, so it must run after the activity has set its
   * content view.
   */
  public AFRiskActivity_ViewBinding(AFRiskActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AFRiskActivity_ViewBinding(AFRiskActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails when the id is absent or the view has the wrong type, and the
    // error names the field in the quoted description.
    target.mProgressbar = Utils.findRequiredViewAsType(source, R.id.progressbar, "field 'mProgressbar'", ProgressBar.class);
    target.mTvTimeRangeStart = Utils.findRequiredViewAsType(source, R.id.tv_time_range_start, "field 'mTvTimeRangeStart'", TextView.class);
    target.mTvTimeRangeEnd = Utils.findRequiredViewAsType(source, R.id.tv_time_range_end, "field 'mTvTimeRangeEnd'", TextView.class);
    target.mTvSelect = Utils.findRequiredViewAsType(source, R.id.tv_select, "field 'mTvSelect'", TextView.class);
    target.mTvQuit = Utils.findRequiredViewAsType(source, R.id.tv_quit, "field 'mTvQuit'", TextView.class);
    target.mTvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'mTvTime'", TextView.class);
    target.mTvEcgScore0 = Utils.findRequiredViewAsType(source, R.id.tv_ecg_score_0, "field 'mTvEcgScore0'", TextView.class);
    target.mTvEcgScore1 = Utils.findRequiredViewAsType(source, R.id.tv_ecg_score_1, "field 'mTvEcgScore1'", TextView.class);
    target.mTvEcgScore3 = Utils.findRequiredViewAsType(source, R.id.tv_ecg_score_3, "field 'mTvEcgScore3'", TextView.class);
    target.mBarchatRisk = Utils.findRequiredViewAsType(source, R.id.barchat_risk, "field 'mBarchatRisk'", BarChart.class);
    target.mTvEcgScore4 = Utils.findRequiredViewAsType(source, R.id.tv_ecg_score_4, "field 'mTvEcgScore4'", TextView.class);
    target.mTvEcgScore5 = Utils.findRequiredViewAsType(source, R.id.tv_ecg_score_5, "field 'mTvEcgScore5'", TextView.class);

    // Colors are resolved once through ContextCompat with the root view's context and are not
    // refreshed afterwards.
    Context context = source.getContext();
    target.c1 = ContextCompat.getColor(context, R.color.c1);
    target.cFBE237 = ContextCompat.getColor(context, R.color.cFBE237);
    target.cE02020 = ContextCompat.getColor(context, R.color.cE02020);
    target.cCC9F23 = ContextCompat.getColor(context, R.color.cCC9F23);
    target.cE36200 = ContextCompat.getColor(context, R.color.cE36200);
    target.c2 = ContextCompat.getColor(context, R.color.c2);
    target.c5 = ContextCompat.getColor(context, R.color.c5);
    target.c6 = ContextCompat.getColor(context, R.color.c6);
    target.c7 = ContextCompat.getColor(context, R.color.c7);
  }

  @Override
  public void unbind() {
    AFRiskActivity target = this.target;
    // Clearing target first makes any later unbind call fail here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only view fields are cleared; the color ints keep their values.
    target.mProgressbar = null;
    target.mTvTimeRangeStart = null;
    target.mTvTimeRangeEnd = null;
    target.mTvSelect = null;
    target.mTvQuit = null;
    target.mTvTime = null;
    target.mTvEcgScore0 = null;
    target.mTvEcgScore1 = null;
    target.mTvEcgScore3 = null;
    target.mBarchatRisk = null;
    target.mTvEcgScore4 = null;
    target.mTvEcgScore5 = null;
  }
}
