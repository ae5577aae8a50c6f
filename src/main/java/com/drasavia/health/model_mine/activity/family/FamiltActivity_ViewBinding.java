/*
 * Binds the family screen's header views, add menu, loading frame, empty-state layout, associate
 * button and list into the activity's fields by id. unbind() nulls all seven references and
 * releases the activity.
 */
package com.drasavia.health.model_mine.activity.family;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drasavia.health.R;
import com.drasavia.health.utils.loading.LoadingFrameLayout;

public class FamiltActivity_ViewBinding implements Unbinder {
  private FamiltActivity target;

  public FamiltActivity_ViewBinding(FamiltActivity target) {
    // With no explicit root, the window's decor view is searched, so each id must exist in the
    // activity's layout.
    this(target, target.getWindow().getDecorView());
  }

  public FamiltActivity_ViewBinding(FamiltActivity target, View source) {
    this.target = target;

    target.mBarIvBack = Utils.findRequiredViewAsType(source, R.id.bar_iv_back, "field 'mBarIvBack'", ImageView.class);
    target.mBarTvTitle = Utils.findRequiredViewAsType(source, R.id.bar_tv_title, "field 'mBarTvTitle'", TextView.class);
    target.mBarIvMenu1 = Utils.findRequiredViewAsType(source, R.id.bar_iv_menu1, "field 'mBarIvMenu1'", ImageView.class);
    // The loading frame must be a LoadingFrameLayout, and the list must be a RecyclerView; a view
    // of another type throws at bind time.
    target.mLoadingframelayout = Utils.findRequiredViewAsType(source, R.id.loadingframelayout, "field 'mLoadingframelayout'", LoadingFrameLayout.class);
    target.mLlNobody = Utils.findRequiredViewAsType(source, R.id.ll_nobody, "field 'mLlNobody'", LinearLayout.class);
    target.mTvAssociationFamily = Utils.findRequiredViewAsType(source, R.id.tv_association_family, "field 'mTvAssociationFamily'", TextView.class);
    target.mRecyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'mRecyclerview'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    FamiltActivity target = this.target;
    // A second unbind() throws because target is cleared on the first call, which makes double
    // release visible rather than silent.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBarIvBack = null;
    target.mBarTvTitle = null;
    target.mBarIvMenu1 = null;
    target.mLoadingframelayout = null;
    target.mLlNobody = null;
    target.mTvAssociationFamily = null;
    target.mRecyclerview = null;
  }
}
