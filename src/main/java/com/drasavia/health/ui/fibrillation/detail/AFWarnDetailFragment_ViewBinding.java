/*
 * Connects AFWarnDetailFragment's view fields to the views in its layout, and routes taps on the
 * back button and the write card to its onClick. The constructor looks up each view by id and
 * fails if one is missing or has the wrong type. unbind undoes this by clearing the fields and the
 * listeners.
 */
package com.drasavia.health.ui.fibrillation.detail;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.mikephil.charting.charts.LineChart;
import com.drasavia.health.R;

public class AFWarnDetailFragment_ViewBinding implements Unbinder {
  private AFWarnDetailFragment target;

  /**
   * Both clickable views are kept so that unbind can remove their listeners.
   */
  private View barIvBackView;

  private View rlWriteContainerView;

  public AFWarnDetailFragment_ViewBinding(final AFWarnDetailFragment target, View source) {
    this.target = target;

    View view;
    // The description string names the field and method, and it is used in the error thrown when
    // the id is absent from the layout.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'barIvBack' and method 'onClick'");
    target.barIvBack = Utils.castView(view, R.id.iv_back, "field 'barIvBack'", ImageView.class);
    barIvBackView = view;
    // The debouncing listener drops a repeat tap that arrives before the previous one has been
    // handled, so one quick double tap cannot open a screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
    target.tvDescription = Utils.findRequiredViewAsType(source, R.id.tv_description, "field 'tvDescription'", TextView.class);
    target.lineChart = Utils.findRequiredViewAsType(source, R.id.line_chart_heart_rate_trend, "field 'lineChart'", LineChart.class);
    view = Utils.findRequiredView(source, R.id.rl_write_container, "field 'rlWriteContainer' and method 'onClick'");
    target.rlWriteContainer = Utils.castView(view, R.id.rl_write_container, "field 'rlWriteContainer'", RelativeLayout.class);
    rlWriteContainerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.rvWarningRecord = Utils.findRequiredViewAsType(source, R.id.rv_warning_record, "field 'rvWarningRecord'", RecyclerView.class);
    target.rlRecordContainer = Utils.findRequiredViewAsType(source, R.id.rl_record_container, "field 'rlRecordContainer'", ConstraintLayout.class);
  }

  @Override
  public void unbind() {
    AFWarnDetailFragment target = this.target;
    // Calling unbind a second time throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.barIvBack = null;
    target.tvDate = null;
    target.tvDescription = null;
    target.lineChart = null;
    target.rlWriteContainer = null;
    target.rvWarningRecord = null;
    target.rlRecordContainer = null;

    // Removing the listeners stops the views from holding the fragment through the click
    // callbacks.
    barIvBackView.setOnClickListener(null);
    barIvBackView = null;
    rlWriteContainerView.setOnClickListener(null);
    rlWriteContainerView = null;
  }
}
