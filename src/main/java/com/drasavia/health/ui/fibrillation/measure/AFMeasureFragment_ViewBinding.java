/*
 * Connects the fragment's annotated fields and its onClick handler to views in the inflated
 * layout, and undoes that in unbind. The constructor looks up each id in source, casts it to the
 * field's type and assigns it to target. The back and message views also get a click listener that
 * forwards to target.onClick. unbind is meant to run once after binding; it drops every reference,
 * so the fragment no longer holds its views.
 */
package com.drasavia.health.ui.fibrillation.measure;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.drasavia.health.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class AFMeasureFragment_ViewBinding implements Unbinder {
  private AFMeasureFragment target;

  /**
   * The clickable views are kept here only so that unbind can remove their listeners.
   */
  private View barIvBackView;
  private View tvLeaveAMessageView;

  public AFMeasureFragment_ViewBinding(final AFMeasureFragment target, View source) {
    this.target = target;

    View view;
    // A required lookup fails with the quoted description if the id is absent from the layout.
    view = Utils.findRequiredView(source, R.id.bar_iv_back, "field 'barIvBack' and method 'onClick'");
    target.barIvBack = Utils.castView(view, R.id.bar_iv_back, "field 'barIvBack'", ImageView.class);
    barIvBackView = view;
    // The library's debouncing listener filters out rapid repeated taps before forwarding the
    // click to onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.barTvTitle = Utils.findRequiredViewAsType(source, R.id.bar_tv_title, "field 'barTvTitle'", TextView.class);
    target.rlBar = Utils.findRequiredViewAsType(source, R.id.rl_bar, "field 'rlBar'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_leave_a_message, "field 'tvLeaveAMessage' and method 'onClick'");
    target.tvLeaveAMessage = Utils.castView(view, R.id.tv_leave_a_message, "field 'tvLeaveAMessage'", TextView.class);
    tvLeaveAMessageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.srlRefreshLayout = Utils.findRequiredViewAsType(source, R.id.srl_refresh_layout, "field 'srlRefreshLayout'", SmartRefreshLayout.class);
    target.rvRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_recyclerview, "field 'rvRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    AFMeasureFragment target = this.target;
    // A second call throws, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.barIvBack = null;
    target.barTvTitle = null;
    target.rlBar = null;
    target.tvLeaveAMessage = null;
    target.srlRefreshLayout = null;
    target.rvRecyclerView = null;

    // Removing the listeners breaks the link from each view back to the fragment, which the
    // anonymous listener held.
    barIvBackView.setOnClickListener(null);
    barIvBackView = null;
    tvLeaveAMessageView.setOnClickListener(null);
    tvLeaveAMessageView = null;
  }
}
