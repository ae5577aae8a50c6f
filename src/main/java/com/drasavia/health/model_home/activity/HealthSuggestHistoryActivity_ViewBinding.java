/*
 * Binds HealthSuggestHistoryActivity's back button, title, list and loading layout by id under a
 * root view, the decor view by default, and clears them in unbind. Each lookup fails with an error
 * naming the field when its id is missing or the view has another type.
 */
package com.drasavia.health.model_home.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drasavia.health.R;
import com.drasavia.health.utils.loading.LoadingFrameLayout;

public class HealthSuggestHistoryActivity_ViewBinding implements Unbinder {
  private HealthSuggestHistoryActivity target;

  public HealthSuggestHistoryActivity_ViewBinding(HealthSuggestHistoryActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public HealthSuggestHistoryActivity_ViewBinding(HealthSuggestHistoryActivity target,
      View source) {
    this.target = target;

    target.mBarIvBack = Utils.findRequiredViewAsType(source, R.id.bar_iv_back, "field 'mBarIvBack'", ImageView.class);
    target.mBarTvTitle = Utils.findRequiredViewAsType(source, R.id.bar_tv_title, "field 'mBarTvTitle'", TextView.class);
    target.mRv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'mRv'", RecyclerView.class);
    target.mLoadingframelayout = Utils.findRequiredViewAsType(source, R.id.loadingframelayout, "field 'mLoadingframelayout'", LoadingFrameLayout.class);
  }

  @Override
  public void unbind() {
    HealthSuggestHistoryActivity target = this.target;
    // Calling unbind twice throws; nulling target right after this check is what lets the repeat
    // call detect it.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBarIvBack = null;
    target.mBarTvTitle = null;
    target.mRv = null;
    target.mLoadingframelayout = null;
  }
}
