/*
 * Looks up the seven views of the health-record list screen by id, assigns them to
 * HealthDiaryActivity's fields, and nulls them on unbind. The one-argument constructor searches
 * from the window's decor view, so the content must be set first. Each lookup throws if the id is
 * absent or the view has another class. unbind clears the target first, so it works once and a
 * second call throws.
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
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class HealthDiaryActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind. Null means the bindings are already cleared.
   */
  private HealthDiaryActivity target;

  public HealthDiaryActivity_ViewBinding(HealthDiaryActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public HealthDiaryActivity_ViewBinding(HealthDiaryActivity target, View source) {
    this.target = target;

    target.mBarIvBack = Utils.findRequiredViewAsType(source, R.id.bar_iv_back, "field 'mBarIvBack'", ImageView.class);
    target.mBarTvTitle = Utils.findRequiredViewAsType(source, R.id.bar_tv_title, "field 'mBarTvTitle'", TextView.class);
    target.mBarIvMenu1 = Utils.findRequiredViewAsType(source, R.id.bar_iv_menu1, "field 'mBarIvMenu1'", ImageView.class);
    target.mBarTvRight = Utils.findRequiredViewAsType(source, R.id.bar_tv_right, "field 'mBarTvRight'", TextView.class);
    target.mRv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'mRv'", RecyclerView.class);
    target.mSrflayout = Utils.findRequiredViewAsType(source, R.id.srflayout, "field 'mSrflayout'", SmartRefreshLayout.class);
    target.mLoadingframelayout = Utils.findRequiredViewAsType(source, R.id.loadingframelayout, "field 'mLoadingframelayout'", LoadingFrameLayout.class);
  }

  @Override
  public void unbind() {
    HealthDiaryActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, the activity's view fields are null, which is why HealthDiaryActivity
    // null-checks mLoadingframelayout before using it.
    target.mBarIvBack = null;
    target.mBarTvTitle = null;
    target.mBarIvMenu1 = null;
    target.mBarTvRight = null;
    target.mRv = null;
    target.mSrflayout = null;
    target.mLoadingframelayout = null;
  }
}
