/*
 * Looks up each of the five views this activity uses by its id, stores it in the matching field,
 * and clears those fields again on unbind.
 */
package com.drasavia.health.model_utils;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drasavia.health.R;
import com.drasavia.health.utils.loading.LoadingFrameLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class EntryFormHistoryActivity_ViewBinding implements Unbinder {
  private EntryFormHistoryActivity target;

  @UiThread
  public EntryFormHistoryActivity_ViewBinding(EntryFormHistoryActivity target) {
    // Without an explicit root, views are searched in the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EntryFormHistoryActivity_ViewBinding(EntryFormHistoryActivity target, View source) {
    this.target = target;

    // Each lookup is required: a missing view, or one of the wrong type, fails with an exception
    // that names the field.
    target.mBarIvBack = Utils.findRequiredViewAsType(source, R.id.bar_iv_back, "field 'mBarIvBack'", ImageView.class);
    target.mBarTvTitle = Utils.findRequiredViewAsType(source, R.id.bar_tv_title, "field 'mBarTvTitle'", TextView.class);
    target.mRv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'mRv'", RecyclerView.class);
    target.mSrflayout = Utils.findRequiredViewAsType(source, R.id.srflayout, "field 'mSrflayout'", SmartRefreshLayout.class);
    target.mLoadingframelayout = Utils.findRequiredViewAsType(source, R.id.loadingframelayout, "field 'mLoadingframelayout'", LoadingFrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EntryFormHistoryActivity target = this.target;
    // target is nulled before the fields, so a second unbind call throws instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBarIvBack = null;
    target.mBarTvTitle = null;
    target.mRv = null;
    target.mSrflayout = null;
    target.mLoadingframelayout = null;
  }
}
