/*
 * Connects HealthSuggestActivity's annotated view fields to the inflated layout, fills its two
 * color fields, and disconnects the views again. Construction finds each view by id under a root
 * view, which defaults to the window's decor view, and casts it to the field's type. unbind clears
 * those references, and only one call succeeds.
 */
package com.drasavia.health.model_home.activity;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drasavia.health.R;
import com.drasavia.health.utils.loading.LoadingFrameLayout;

public class HealthSuggestActivity_ViewBinding implements Unbinder {
  private HealthSuggestActivity target;

  public HealthSuggestActivity_ViewBinding(HealthSuggestActivity target) {
    // With no root given, lookups search the whole window, so the content view must already be set
    // when this runs.
    this(target, target.getWindow().getDecorView());
  }

  public HealthSuggestActivity_ViewBinding(HealthSuggestActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails with an error naming the field in the quoted text when the id
    // is absent or the view has another type. A layout missing any of these ids therefore fails at
    // bind time rather than on first use.
    target.mTvHistorySuggest = Utils.findRequiredViewAsType(source, R.id.tv_history_suggest, "field 'mTvHistorySuggest'", TextView.class);
    target.mTvBasic = Utils.findRequiredViewAsType(source, R.id.tv_basic, "field 'mTvBasic'", TextView.class);
    target.mTvSports = Utils.findRequiredViewAsType(source, R.id.tv_sports, "field 'mTvSports'", TextView.class);
    target.ivSportsChart = Utils.findRequiredViewAsType(source, R.id.iv_sports_chart, "field 'ivSportsChart'", ImageView.class);
    target.mTvAttention = Utils.findRequiredViewAsType(source, R.id.tv_attention, "field 'mTvAttention'", TextView.class);
    target.mNesview = Utils.findRequiredViewAsType(source, R.id.nesview, "field 'mNesview'", NestedScrollView.class);
    target.mBarIvBack = Utils.findRequiredViewAsType(source, R.id.bar_iv_back, "field 'mBarIvBack'", ImageView.class);
    target.mBarTvTitle = Utils.findRequiredViewAsType(source, R.id.bar_tv_title, "field 'mBarTvTitle'", TextView.class);
    target.mRlBar = Utils.findRequiredViewAsType(source, R.id.rl_bar, "field 'mRlBar'", RelativeLayout.class);
    target.mLoadingFrameLayout = Utils.findRequiredViewAsType(source, R.id.loadingframelayout, "field 'mLoadingFrameLayout'", LoadingFrameLayout.class);
    target.mRl1 = Utils.findRequiredViewAsType(source, R.id.rl1, "field 'mRl1'", RelativeLayout.class);
    target.mRl2 = Utils.findRequiredViewAsType(source, R.id.rl2, "field 'mRl2'", RelativeLayout.class);
    target.mRl3 = Utils.findRequiredViewAsType(source, R.id.rl3, "field 'mRl3'", RelativeLayout.class);
    target.mRl4 = Utils.findRequiredViewAsType(source, R.id.rl4, "field 'mRl4'", RelativeLayout.class);
    target.mRl5 = Utils.findRequiredViewAsType(source, R.id.rl5, "field 'mRl5'", RelativeLayout.class);

    // Colors are read once through the source view's context. Later theme or configuration changes
    // reach c6 and c8 only through a new binding.
    Context context = source.getContext();
    target.c6 = ContextCompat.getColor(context, R.color.c6);
    target.c8 = ContextCompat.getColor(context, R.color.c8);
  }

  @Override
  public void unbind() {
    HealthSuggestActivity target = this.target;
    // A second unbind throws rather than passing silently; target is nulled right after this
    // check, so every repeat call trips it.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only view references are cleared; c6 and c8 are primitive ints and keep their values.
    target.mTvHistorySuggest = null;
    target.mTvBasic = null;
    target.mTvSports = null;
    target.ivSportsChart = null;
    target.mTvAttention = null;
    target.mNesview = null;
    target.mBarIvBack = null;
    target.mBarTvTitle = null;
    target.mRlBar = null;
    target.mLoadingFrameLayout = null;
    target.mRl1 = null;
    target.mRl2 = null;
    target.mRl3 = null;
    target.mRl4 = null;
    target.mRl5 = null;
  }
}
