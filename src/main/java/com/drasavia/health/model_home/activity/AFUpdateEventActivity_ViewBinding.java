/*
 * Binds AFUpdateEventActivity's views and its c1 color with ButterKnife. The constructor finds
 * each required view by id, stores it in the activity's fields, and reads the color through the
 * source view's context. unbind clears only the view fields; c1 is a plain int and keeps its
 * value.
 */
package com.drasavia.health.model_home.activity;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drasavia.health.R;
import com.drasavia.health.utils.loading.LoadingFrameLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class AFUpdateEventActivity_ViewBinding implements Unbinder {
  private AFUpdateEventActivity target;

  public AFUpdateEventActivity_ViewBinding(AFUpdateEventActivity target) {
    // When no root view is given, the decor view is used as the search root.
    this(target, target.getWindow().getDecorView());
  }

  public AFUpdateEventActivity_ViewBinding(AFUpdateEventActivity target, View source) {
    this.target = target;

    // Each lookup throws if the view is missing or has another type, and the error message names
    // the field.
    target.mBarIvBack = Utils.findRequiredViewAsType(source, R.id.bar_iv_back, "field 'mBarIvBack'", ImageView.class);
    target.mBarTvTitle = Utils.findRequiredViewAsType(source, R.id.bar_tv_title, "field 'mBarTvTitle'", TextView.class);
    target.mBarTvRight = Utils.findRequiredViewAsType(source, R.id.bar_tv_right, "field 'mBarTvRight'", TextView.class);
    target.mRecyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'mRecyclerview'", RecyclerView.class);
    target.mSmartrefreshlayout = Utils.findRequiredViewAsType(source, R.id.smartrefreshlayout, "field 'mSmartrefreshlayout'", SmartRefreshLayout.class);
    target.mLoadingframelayout = Utils.findRequiredViewAsType(source, R.id.loadingframelayout, "field 'mLoadingframelayout'", LoadingFrameLayout.class);
    target.mLl = Utils.findRequiredViewAsType(source, R.id.ll, "field 'mLl'", LinearLayout.class);
    // The color is resolved through the source view's context, so it comes from that context's
    // resources and theme.
    Context context = source.getContext();
    target.c1 = ContextCompat.getColor(context, R.color.c1);
  }

  @Override
  public void unbind() {
    AFUpdateEventActivity target = this.target;
    // Unbinding twice throws an exception instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBarIvBack = null;
    target.mBarTvTitle = null;
    target.mBarTvRight = null;
    target.mRecyclerview = null;
    target.mSmartrefreshlayout = null;
    target.mLoadingframelayout = null;
    target.mLl = null;
  }
}
