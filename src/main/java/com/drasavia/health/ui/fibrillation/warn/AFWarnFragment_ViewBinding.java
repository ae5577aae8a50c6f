/*
 * Connects an AFWarnFragment to the views of its inflated layout and later disconnects it. The
 * constructor looks up each view by resource id under the given root and stores it in the matching
 * field of the fragment. For ten clickable views it also installs a listener that forwards every
 * click to the fragment's single onClick handler. The private View fields keep those ten views so
 * unbind can detach their listeners. Call unbind once, when the fragment's views go away, because
 * a second call throws.
 */
package com.drasavia.health.ui.fibrillation.warn;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.charts.PieChart;
import com.drasavia.health.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class AFWarnFragment_ViewBinding implements Unbinder {
  /**
   * The fragment receiving the bindings; unbind sets it to null, and that null is how a repeated
   * unbind is detected.
   */
  private AFWarnFragment target;

  /**
   * References to the clickable views, held only so unbind can remove their listeners; each is set
   * once in the constructor and cleared in unbind.
   */
  private View barIvBackView;

  private View tvHealthyLearnMoreView;

  private View ivNothingExclamationView;

  private View ivRiskExclamationView;

  private View llPreventionContainerView;

  private View llHelpContainerView;

  private View mTvNoView;

  private View mTvYesView;

  private View tvToTrendView;

  private View tvToStatisticsView;

  /**
   * target must be the fragment whose fields have these names and types, and source must be the
   * root of its inflated layout. Any id missing under source makes the lookup throw
   * IllegalStateException, with the description string naming the field, so the layout and the
   * fragment must change together.
   */
  public AFWarnFragment_ViewBinding(final AFWarnFragment target, View source) {
    this.target = target;

    // Scratch variable reused for each clickable view, because those need both a typed field on
    // the fragment and an untyped reference kept here.
    View view;
    view = Utils.findRequiredView(source, R.id.bar_iv_back, "field 'barIvBack' and method 'onClick'");
    // castView checks that the found view really is an ImageView, so a layout change to another
    // widget type fails here at bind time instead of later when the field is used.
    target.barIvBack = Utils.castView(view, R.id.bar_iv_back, "field 'barIvBack'", ImageView.class);
    barIvBackView = view;
    // The debouncing listener ignores clicks that arrive while a previous click is still being
    // handled, until a re-enable posted to the main thread runs, so a fast double tap reaches
    // onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // The clicked view itself is passed on, and that is the only way the shared handler can
        // tell the ten click sources apart.
        target.onClick(clicked);
      }
    });
    // Views without click handling are found and cast in one step and are not kept here, since
    // unbind only has to null the fragment's field for them.
    target.srlRefreshLayout = Utils.findRequiredViewAsType(source, R.id.srl_refresh_layout, "field 'srlRefreshLayout'", SmartRefreshLayout.class);
    target.tvHealthyTitle = Utils.findRequiredViewAsType(source, R.id.tv_healthy_title, "field 'tvHealthyTitle'", TextView.class);
    target.tvHealthyContent = Utils.findRequiredViewAsType(source, R.id.tv_healthy_content, "field 'tvHealthyContent'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_healthy_learn_more, "field 'tvHealthyLearnMore' and method 'onClick'");
    target.tvHealthyLearnMore = Utils.castView(view, R.id.tv_healthy_learn_more, "field 'tvHealthyLearnMore'", TextView.class);
    tvHealthyLearnMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.ivWatch = Utils.findRequiredViewAsType(source, R.id.iv_watch, "field 'ivWatch'", ImageView.class);
    target.clHealthyContainer = Utils.findRequiredViewAsType(source, R.id.cl_healthy_container, "field 'clHealthyContainer'", ConstraintLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_nothing_exclamation, "field 'ivNothingExclamation' and method 'onClick'");
    target.ivNothingExclamation = Utils.castView(view, R.id.iv_nothing_exclamation, "field 'ivNothingExclamation'", ImageView.class);
    ivNothingExclamationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.tvNotingTips = Utils.findRequiredViewAsType(source, R.id.tv_noting_tips, "field 'tvNotingTips'", TextView.class);
    target.tvRiskTitle = Utils.findRequiredViewAsType(source, R.id.tv_risk_title, "field 'tvRiskTitle'", TextView.class);
    target.tvRiskContent = Utils.findRequiredViewAsType(source, R.id.tv_risk_content, "field 'tvRiskContent'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_risk_exclamation, "field 'ivRiskExclamation' and method 'onClick'");
    target.ivRiskExclamation = Utils.castView(view, R.id.iv_risk_exclamation, "field 'ivRiskExclamation'", ImageView.class);
    ivRiskExclamationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.tvRiskRate = Utils.findRequiredViewAsType(source, R.id.tv_risk_rate, "field 'tvRiskRate'", TextView.class);
    target.tvRiskTips = Utils.findRequiredViewAsType(source, R.id.tv_risk_tips, "field 'tvRiskTips'", TextView.class);
    target.clRiskContainer = Utils.findRequiredViewAsType(source, R.id.cl_risk_container, "field 'clRiskContainer'", ConstraintLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_prevention_container, "field 'llPreventionContainer' and method 'onClick'");
    // Both container ids are cast to RelativeLayout, so the layout must declare that type for them
    // or binding throws.
    target.llPreventionContainer = Utils.castView(view, R.id.ll_prevention_container, "field 'llPreventionContainer'", RelativeLayout.class);
    llPreventionContainerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_help_container, "field 'llHelpContainer' and method 'onClick'");
    target.llHelpContainer = Utils.castView(view, R.id.ll_help_container, "field 'llHelpContainer'", RelativeLayout.class);
    llHelpContainerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.mConsTakeMedicine = Utils.findRequiredViewAsType(source, R.id.cons_take_medicine, "field 'mConsTakeMedicine'", ConstraintLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_no, "field 'mTvNo' and method 'onClick'");
    target.mTvNo = Utils.castView(view, R.id.tv_no, "field 'mTvNo'", TextView.class);
    mTvNoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_yes, "field 'mTvYes' and method 'onClick'");
    target.mTvYes = Utils.castView(view, R.id.tv_yes, "field 'mTvYes'", TextView.class);
    mTvYesView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // The bar, pie and line charts come from the MPAndroidChart library and are required like any
    // other view, so each chart id must exist in the layout.
    target.statisticsBarChart = Utils.findRequiredViewAsType(source, R.id.statistics_bar_chart, "field 'statisticsBarChart'", BarChart.class);
    target.tvStatisticsDate = Utils.findRequiredViewAsType(source, R.id.tv_statistics_date, "field 'tvStatisticsDate'", TextView.class);
    target.statisticPieChart = Utils.findRequiredViewAsType(source, R.id.statistic_pie_chart, "field 'statisticPieChart'", PieChart.class);
    target.tvStatisticItem1 = Utils.findRequiredViewAsType(source, R.id.tv_statistic_item1, "field 'tvStatisticItem1'", TextView.class);
    target.clStatisticsContainer = Utils.findRequiredViewAsType(source, R.id.cl_statistics_container, "field 'clStatisticsContainer'", ConstraintLayout.class);
    // Five legend text views, the same count as the five values the presenter puts into each day's
    // pie and bar stack.
    target.tvPieLegend1 = Utils.findRequiredViewAsType(source, R.id.tv_pie_legend_1, "field 'tvPieLegend1'", TextView.class);
    target.tvPieLegend2 = Utils.findRequiredViewAsType(source, R.id.tv_pie_legend_2, "field 'tvPieLegend2'", TextView.class);
    target.tvPieLegend3 = Utils.findRequiredViewAsType(source, R.id.tv_pie_legend_3, "field 'tvPieLegend3'", TextView.class);
    target.tvPieLegend4 = Utils.findRequiredViewAsType(source, R.id.tv_pie_legend_4, "field 'tvPieLegend4'", TextView.class);
    target.tvPieLegend5 = Utils.findRequiredViewAsType(source, R.id.tv_pie_legend_5, "field 'tvPieLegend5'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_to_trend, "field 'tvToTrend' and method 'onClick'");
    target.tvToTrend = Utils.castView(view, R.id.tv_to_trend, "field 'tvToTrend'", TextView.class);
    tvToTrendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // groupContainer is a ConstraintLayout Group, which sets visibility on all of its referenced
    // views together.
    target.groupContainer = Utils.findRequiredViewAsType(source, R.id.group_container, "field 'groupContainer'", Group.class);
    view = Utils.findRequiredView(source, R.id.tv_to_statistics, "field 'tvToStatistics' and method 'onClick'");
    target.tvToStatistics = Utils.castView(view, R.id.tv_to_statistics, "field 'tvToStatistics'", TextView.class);
    tvToStatisticsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.trendLineChart = Utils.findRequiredViewAsType(source, R.id.trend_line_chart, "field 'trendLineChart'", LineChart.class);
    target.clTrendContainer = Utils.findRequiredViewAsType(source, R.id.cl_trend_container, "field 'clTrendContainer'", ConstraintLayout.class);
    target.clHistoricalContainer = Utils.findRequiredViewAsType(source, R.id.cl_historical_container, "field 'clHistoricalContainer'", ConstraintLayout.class);
    target.rvHistorical = Utils.findRequiredViewAsType(source, R.id.rv_historical, "field 'rvHistorical'", RecyclerView.class);
    target.llReminderContainer = Utils.findRequiredViewAsType(source, R.id.ll_reminder_container, "field 'llReminderContainer'", LinearLayout.class);
    target.tvReminderContent = Utils.findRequiredViewAsType(source, R.id.tv_reminder_content, "field 'tvReminderContent'", TextView.class);
  }

  @Override
  public void unbind() {
    // target is copied to a local before the field is cleared, so the statements below can still
    // reach the fragment.
    AFWarnFragment target = this.target;
    // Guards against a second call: the first call clears target, so calling unbind again throws
    // instead of quietly doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every view field lets the views be collected while the fragment instance lives on;
    // the fragment must not use these fields after unbind.
    target.barIvBack = null;
    target.srlRefreshLayout = null;
    target.tvHealthyTitle = null;
    target.tvHealthyContent = null;
    target.tvHealthyLearnMore = null;
    target.ivWatch = null;
    target.clHealthyContainer = null;
    target.ivNothingExclamation = null;
    target.tvNotingTips = null;
    target.tvRiskTitle = null;
    target.tvRiskContent = null;
    target.ivRiskExclamation = null;
    target.tvRiskRate = null;
    target.tvRiskTips = null;
    target.clRiskContainer = null;
    target.llPreventionContainer = null;
    target.llHelpContainer = null;
    target.mConsTakeMedicine = null;
    target.mTvNo = null;
    target.mTvYes = null;
    target.statisticsBarChart = null;
    target.tvStatisticsDate = null;
    target.statisticPieChart = null;
    target.tvStatisticItem1 = null;
    target.clStatisticsContainer = null;
    target.tvPieLegend1 = null;
    target.tvPieLegend2 = null;
    target.tvPieLegend3 = null;
    target.tvPieLegend4 = null;
    target.tvPieLegend5 = null;
    target.tvToTrend = null;
    target.groupContainer = null;
    target.tvToStatistics = null;
    target.trendLineChart = null;
    target.clTrendContainer = null;
    target.clHistoricalContainer = null;
    target.rvHistorical = null;
    target.llReminderContainer = null;
    target.tvReminderContent = null;

    // Each anonymous listener holds the fragment. Removing the listeners stops a view that
    // survives elsewhere from keeping the fragment reachable or sending it clicks after unbind.
    barIvBackView.setOnClickListener(null);
    barIvBackView = null;
    tvHealthyLearnMoreView.setOnClickListener(null);
    tvHealthyLearnMoreView = null;
    ivNothingExclamationView.setOnClickListener(null);
    ivNothingExclamationView = null;
    ivRiskExclamationView.setOnClickListener(null);
    ivRiskExclamationView = null;
    llPreventionContainerView.setOnClickListener(null);
    llPreventionContainerView = null;
    llHelpContainerView.setOnClickListener(null);
    llHelpContainerView = null;
    mTvNoView.setOnClickListener(null);
    mTvNoView = null;
    mTvYesView.setOnClickListener(null);
    mTvYesView = null;
    tvToTrendView.setOnClickListener(null);
    tvToTrendView = null;
    tvToStatisticsView.setOnClickListener(null);
    tvToStatisticsView = null;
  }
}
