/*
 * Binds AFTreatment2Activity's view fields with ButterKnife. The constructor looks up each
 * required view by id and assigns it to the activity, and unbind sets those fields back to null so
 * the activity stops holding the views. A binding object can be unbound only once.
 */
package com.drasavia.health.model_home.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.drasavia.health.R;
import com.drasavia.health.utils.view.viewpager.NoTouchViewPager;

public class AFTreatment2Activity_ViewBinding implements Unbinder {
  private AFTreatment2Activity target;

  public AFTreatment2Activity_ViewBinding(AFTreatment2Activity target) {
    // When no root view is given, the views are searched under the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public AFTreatment2Activity_ViewBinding(AFTreatment2Activity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another type, and the error message
    // names the field.
    target.mBarIvBack = Utils.findRequiredViewAsType(source, R.id.bar_iv_back, "field 'mBarIvBack'", ImageView.class);
    target.mBarTvTitle = Utils.findRequiredViewAsType(source, R.id.bar_tv_title, "field 'mBarTvTitle'", TextView.class);
    target.mRlRemind = Utils.findRequiredViewAsType(source, R.id.rl_remind, "field 'mRlRemind'", RelativeLayout.class);
    target.mTablayout = Utils.findRequiredViewAsType(source, R.id.tablayout, "field 'mTablayout'", TabLayout.class);
    target.mViewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewpager'", NoTouchViewPager.class);
  }

  @Override
  public void unbind() {
    AFTreatment2Activity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBarIvBack = null;
    target.mBarTvTitle = null;
    target.mRlRemind = null;
    target.mTablayout = null;
    target.mViewpager = null;
  }
}
