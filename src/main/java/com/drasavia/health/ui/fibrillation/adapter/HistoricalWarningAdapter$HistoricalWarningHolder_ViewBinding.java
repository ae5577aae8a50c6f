package com.drasavia.health.ui.fibrillation.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drasavia.health.R;
import com.drasavia.health.ui.fibrillation.view.CircleProgressBar;

/**
 * Looks up the nine views of a HistoricalWarningHolder by id under the given root view. These are
 * the risk ring, the risk texts, the question title, the nested option list, the confirm text and
 * the Group that toggles the question block. unbind sets every field and the target to null. A
 * second unbind call throws IllegalStateException because the target is already cleared.
 */
public class HistoricalWarningAdapter$HistoricalWarningHolder_ViewBinding implements Unbinder {
  private HistoricalWarningAdapter.HistoricalWarningHolder target;

  public HistoricalWarningAdapter$HistoricalWarningHolder_ViewBinding(
      HistoricalWarningAdapter.HistoricalWarningHolder target, View source) {
    this.target = target;

    // Each lookup checks both that the id exists and that the view has the declared type,
    // including the custom CircleProgressBar. A mismatch throws, and the message names the field.
    target.clTitleContainer = Utils.findRequiredViewAsType(source, R.id.cl_title_container, "field 'clTitleContainer'", ConstraintLayout.class);
    target.viewRate = Utils.findRequiredViewAsType(source, R.id.view_rate, "field 'viewRate'", CircleProgressBar.class);
    target.tvRiskLevel = Utils.findRequiredViewAsType(source, R.id.tv_risk_level, "field 'tvRiskLevel'", TextView.class);
    target.tvRiskDuration = Utils.findRequiredViewAsType(source, R.id.tv_risk_duration, "field 'tvRiskDuration'", TextView.class);
    target.tvAttacked = Utils.findRequiredViewAsType(source, R.id.tv_attacked, "field 'tvAttacked'", TextView.class);
    target.tvQuestionTitle = Utils.findRequiredViewAsType(source, R.id.tv_question_title, "field 'tvQuestionTitle'", TextView.class);
    target.rvQuestionList = Utils.findRequiredViewAsType(source, R.id.rv_question_list, "field 'rvQuestionList'", RecyclerView.class);
    target.tvDetermine = Utils.findRequiredViewAsType(source, R.id.tv_determine, "field 'tvDetermine'", TextView.class);
    target.viewGroup = Utils.findRequiredViewAsType(source, R.id.view_group, "field 'viewGroup'", Group.class);
  }

  /**
   * The target is read into a local variable and the field is cleared before the views are nulled,
   * so a repeat call hits the null check and throws instead of running twice.
   */
  @Override
  public void unbind() {
    HistoricalWarningAdapter.HistoricalWarningHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.clTitleContainer = null;
    target.viewRate = null;
    target.tvRiskLevel = null;
    target.tvRiskDuration = null;
    target.tvAttacked = null;
    target.tvQuestionTitle = null;
    target.rvQuestionList = null;
    target.tvDetermine = null;
    target.viewGroup = null;
  }
}
