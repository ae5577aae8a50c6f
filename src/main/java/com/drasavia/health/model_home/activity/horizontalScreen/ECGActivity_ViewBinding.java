/*
 * Fills ECGActivity's view and colour fields: the constructor looks up each view by id under the
 * given root, by default the window's decor view, and turns each colour resource into an int
 * through that root's context. unbind clears the view fields and may only be called once.
 */
package com.drasavia.health.model_home.activity.horizontalScreen;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.mikephil.charting.charts.LineChart;
import com.drasavia.health.R;

public class ECGActivity_ViewBinding implements Unbinder {
  private ECGActivity target;

  public ECGActivity_ViewBinding(ECGActivity target) {
    // The decor view only holds these ids after setContentView, so binding must come after it.
    this(target, target.getWindow().getDecorView());
  }

  public ECGActivity_ViewBinding(ECGActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is missing or the view is of another type; the
    // quoted field name goes into that error message.
    target.mTvTimeRangeStart = Utils.findRequiredViewAsType(source, R.id.tv_time_range_start, "field 'mTvTimeRangeStart'", TextView.class);
    target.mTvTimeRangeEnd = Utils.findRequiredViewAsType(source, R.id.tv_time_range_end, "field 'mTvTimeRangeEnd'", TextView.class);
    target.mScoreLl1 = Utils.findRequiredViewAsType(source, R.id.ll_score1, "field 'mScoreLl1'", LinearLayout.class);
    target.mScoreLl2 = Utils.findRequiredViewAsType(source, R.id.ll_score2, "field 'mScoreLl2'", LinearLayout.class);
    target.mTvSelect = Utils.findRequiredViewAsType(source, R.id.tv_select, "field 'mTvSelect'", TextView.class);
    target.mTvQuit = Utils.findRequiredViewAsType(source, R.id.tv_quit, "field 'mTvQuit'", TextView.class);
    target.mTvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'mTvTime'", TextView.class);
    target.mTvResult = Utils.findRequiredViewAsType(source, R.id.result, "field 'mTvResult'", TextView.class);
    target.mTvEcgScore1 = Utils.findRequiredViewAsType(source, R.id.tv_ecg_score_1, "field 'mTvEcgScore1'", TextView.class);
    target.mTvEcgScore3 = Utils.findRequiredViewAsType(source, R.id.tv_ecg_score_3, "field 'mTvEcgScore3'", TextView.class);
    target.mTvEcgScore2 = Utils.findRequiredViewAsType(source, R.id.tv_ecg_score_2, "field 'mTvEcgScore2'", TextView.class);
    target.mLinechartEcg = Utils.findRequiredViewAsType(source, R.id.linechart_ecg, "field 'mLinechartEcg'", LineChart.class);
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progressbar, "field 'mProgressBar'", ProgressBar.class);
    // Colours become plain ints fixed at bind time.
    Context context = source.getContext();
    target.c1 = ContextCompat.getColor(context, R.color.c1);
    target.c2 = ContextCompat.getColor(context, R.color.c2);
    target.c5 = ContextCompat.getColor(context, R.color.c5);
    target.c6 = ContextCompat.getColor(context, R.color.c6);
    target.c8 = ContextCompat.getColor(context, R.color.c8);
    target.c7 = ContextCompat.getColor(context, R.color.c7);
    target.red = ContextCompat.getColor(context, R.color.red);
  }

  @Override
  public void unbind() {
    ECGActivity target = this.target;
    // A second unbind throws instead of silently passing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only the view fields are cleared; the colour fields are primitives and keep their values.
    target.mTvTimeRangeStart = null;
    target.mTvTimeRangeEnd = null;
    target.mScoreLl1 = null;
    target.mScoreLl2 = null;
    target.mTvSelect = null;
    target.mTvQuit = null;
    target.mTvTime = null;
    target.mTvResult = null;
    target.mTvEcgScore1 = null;
    target.mTvEcgScore3 = null;
    target.mTvEcgScore2 = null;
    target.mLinechartEcg = null;
    target.mProgressBar = null;
  }
}
