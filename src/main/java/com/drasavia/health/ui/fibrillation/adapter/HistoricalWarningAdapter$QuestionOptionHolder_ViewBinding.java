/*
 * Binds the single option title TextView of a QuestionOptionHolder by id and clears it on unbind.
 * Unbinding a second time throws IllegalStateException.
 */
package com.drasavia.health.ui.fibrillation.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drasavia.health.R;

public class HistoricalWarningAdapter$QuestionOptionHolder_ViewBinding implements Unbinder {
  private HistoricalWarningAdapter.QuestionOptionHolder target;

  public HistoricalWarningAdapter$QuestionOptionHolder_ViewBinding(
      HistoricalWarningAdapter.QuestionOptionHolder target, View source) {
    this.target = target;

    // A missing id, or a view that is not a TextView, throws when the holder is constructed.
    target.tvOptionTitle = Utils.findRequiredViewAsType(source, R.id.tv_option_title, "field 'tvOptionTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    HistoricalWarningAdapter.QuestionOptionHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvOptionTitle = null;
  }
}
