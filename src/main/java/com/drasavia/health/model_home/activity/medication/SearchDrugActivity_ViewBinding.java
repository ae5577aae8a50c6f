/*
 * Binds the six views of SearchDrugActivity by id and releases them again, in ButterKnife style.
 * The one-argument constructor looks the views up in the activity's decor view, and the
 * two-argument one looks them up in any given root. Each lookup is required, so a missing view or
 * one of the wrong type stops binding with an exception naming the field.
 */
package com.drasavia.health.model_home.activity.medication;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drasavia.health.R;
import com.drasavia.health.utils.loading.LoadingFrameLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class SearchDrugActivity_ViewBinding implements Unbinder {
  private SearchDrugActivity target;

  public SearchDrugActivity_ViewBinding(SearchDrugActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SearchDrugActivity_ViewBinding(SearchDrugActivity target, View source) {
    this.target = target;

    target.mBarIvBack = Utils.findRequiredViewAsType(source, R.id.bar_iv_back, "field 'mBarIvBack'", ImageView.class);
    target.mEtText = Utils.findRequiredViewAsType(source, R.id.et_text, "field 'mEtText'", EditText.class);
    target.mIvTextClear = Utils.findRequiredViewAsType(source, R.id.iv_text_clear, "field 'mIvTextClear'", ImageView.class);
    target.mLoadingframelayout = Utils.findRequiredViewAsType(source, R.id.loadingframelayout, "field 'mLoadingframelayout'", LoadingFrameLayout.class);
    target.mRecyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'mRecyclerview'", RecyclerView.class);
    target.mSmartrefreshlayout = Utils.findRequiredViewAsType(source, R.id.smartrefreshlayout, "field 'mSmartrefreshlayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    SearchDrugActivity target = this.target;
    // A second unbind fails with an exception instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is dropped first so the binder no longer holds the activity; the fields are then
    // nulled so the activity no longer references its views.
    this.target = null;

    target.mBarIvBack = null;
    target.mEtText = null;
    target.mIvTextClear = null;
    target.mLoadingframelayout = null;
    target.mRecyclerview = null;
    target.mSmartrefreshlayout = null;
  }
}
