/*
 * Binds PatientFollowActivity's views and colour fields as a ButterKnife Unbinder. The constructor
 * looks up each view under the given source, by default the activity window's decor view. It
 * resolves the five colour resources through ContextCompat.getColor with the source's context.
 * unbind() clears only the view fields, and a second call throws.
 */
package com.drasavia.health.model_home.activity.patient;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drasavia.health.R;
import com.drasavia.health.utils.loading.LoadingFrameLayout;

public class PatientFollowActivity_ViewBinding implements Unbinder {
  private PatientFollowActivity target;

  public PatientFollowActivity_ViewBinding(PatientFollowActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PatientFollowActivity_ViewBinding(PatientFollowActivity target, View source) {
    this.target = target;

    // Each lookup throws, naming the field, if the id is missing or the view is not of the stated
    // type. Renaming a layout id or changing a field type therefore needs both sides updated.
    target.mTvNumAllPush = Utils.findRequiredViewAsType(source, R.id.tv_num_all_push, "field 'mTvNumAllPush'", TextView.class);
    target.mTvNumFilledIn = Utils.findRequiredViewAsType(source, R.id.tv_num_filled_in, "field 'mTvNumFilledIn'", TextView.class);
    target.mRvPending = Utils.findRequiredViewAsType(source, R.id.rv_pending, "field 'mRvPending'", RecyclerView.class);
    target.mRvHistory = Utils.findRequiredViewAsType(source, R.id.rv_history, "field 'mRvHistory'", RecyclerView.class);
    target.mTvPending = Utils.findRequiredViewAsType(source, R.id.tv_pending, "field 'mTvPending'", TextView.class);
    target.mTvHistory = Utils.findRequiredViewAsType(source, R.id.tv_history, "field 'mTvHistory'", TextView.class);
    target.mNestedscrollview = Utils.findRequiredViewAsType(source, R.id.nestedscrollview, "field 'mNestedscrollview'", NestedScrollView.class);
    target.mLoadingFrameLayout = Utils.findRequiredViewAsType(source, R.id.loadingframelayout, "field 'mLoadingFrameLayout'", LoadingFrameLayout.class);
    target.mBarIvBack = Utils.findRequiredViewAsType(source, R.id.bar_iv_back, "field 'mBarIvBack'", ImageView.class);
    target.mBarTvTitle = Utils.findRequiredViewAsType(source, R.id.bar_tv_title, "field 'mBarTvTitle'", TextView.class);
    target.mRlBar = Utils.findRequiredViewAsType(source, R.id.rl_bar, "field 'mRlBar'", RelativeLayout.class);

    // Colours are resolved once here, at bind time. Later resource changes do not update c2
    // through cn.
    Context context = source.getContext();
    target.c2 = ContextCompat.getColor(context, R.color.c2);
    target.c6 = ContextCompat.getColor(context, R.color.c6);
    target.c5 = ContextCompat.getColor(context, R.color.c5);
    target.c7 = ContextCompat.getColor(context, R.color.c7);
    target.cn = ContextCompat.getColor(context, R.color.cn);
  }

  @Override
  public void unbind() {
    PatientFollowActivity target = this.target;
    // target is nulled just below, so this guard makes a repeated unbind fail with an exception
    // instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The colour fields are primitive ints and keep their values after unbind.
    target.mTvNumAllPush = null;
    target.mTvNumFilledIn = null;
    target.mRvPending = null;
    target.mRvHistory = null;
    target.mTvPending = null;
    target.mTvHistory = null;
    target.mNestedscrollview = null;
    target.mLoadingFrameLayout = null;
    target.mBarIvBack = null;
    target.mBarTvTitle = null;
    target.mRlBar = null;
  }
}
