/*
 * Connects the views of the search layout to the fields of SearchEducationActivity. Each id is
 * looked up under the given root and cast to its field's type, which fails at once if a view is
 * missing or of another type. unbind clears every field and may run only once.
 */
package com.drasavia.health.model_education;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drasavia.health.R;
import com.drasavia.health.utils.loading.LoadingFrameLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class SearchEducationActivity_ViewBinding implements Unbinder {
  private SearchEducationActivity target;

  @UiThread
  public SearchEducationActivity_ViewBinding(SearchEducationActivity target) {
    // Looks views up in the whole window, which needs the activity's layout to be set beforehand.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchEducationActivity_ViewBinding(SearchEducationActivity target, View source) {
    this.target = target;

    // The quoted field name is used only to word the failure raised when the view is not found or
    // has another type.
    target.mBarIvBack = Utils.findRequiredViewAsType(source, R.id.bar_iv_back, "field 'mBarIvBack'", ImageView.class);
    target.mEtText = Utils.findRequiredViewAsType(source, R.id.et_text, "field 'mEtText'", EditText.class);
    target.mIvTextClear = Utils.findRequiredViewAsType(source, R.id.iv_text_clear, "field 'mIvTextClear'", ImageView.class);
    target.mLoadingframelayout = Utils.findRequiredViewAsType(source, R.id.loadingframelayout, "field 'mLoadingframelayout'", LoadingFrameLayout.class);
    target.mRecyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'mRecyclerview'", RecyclerView.class);
    target.mSmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartrefreshlayout, "field 'mSmartRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    SearchEducationActivity target = this.target;
    // A repeated unbind throws, because target was already cleared by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBarIvBack = null;
    target.mEtText = null;
    target.mIvTextClear = null;
    target.mLoadingframelayout = null;
    target.mRecyclerview = null;
    target.mSmartRefreshLayout = null;
  }
}
