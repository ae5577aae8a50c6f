// Generated code from Butter Knife. Do not modify!
package com.drasavia.health.model_home.activity.medication;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.drasavia.health.R;
import com.drasavia.health.utils.loading.LoadingFrameLayout;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Binds DrugDetailsActivity's six annotated views by id, and unbind releases them again.
 */
public class DrugDetailsActivity_ViewBinding implements Unbinder {
  private DrugDetailsActivity target;

  @UiThread
  public DrugDetailsActivity_ViewBinding(DrugDetailsActivity target) {
    // Looks the views up in the activity's decor view, so it must run after the layout has been
    // inflated by setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DrugDetailsActivity_ViewBinding(DrugDetailsActivity target, View source) {
    this.target = target;

    // Throws if the id is absent from the layout or the view has another type; the quoted field
    // name appears in that error.
    target.mBarIvBack = Utils.findRequiredViewAsType(source, R.id.bar_iv_back, "field 'mBarIvBack'", ImageView.class);
    target.mBarTvTitle = Utils.findRequiredViewAsType(source, R.id.bar_tv_title, "field 'mBarTvTitle'", TextView.class);
    target.mTvDrugName = Utils.findRequiredViewAsType(source, R.id.tv_drug_name, "field 'mTvDrugName'", TextView.class);
    target.mTvDrugInfo = Utils.findRequiredViewAsType(source, R.id.tv_drug_info, "field 'mTvDrugInfo'", TextView.class);
    target.mLoadingFrameLayout = Utils.findRequiredViewAsType(source, R.id.loadingframelayout, "field 'mLoadingFrameLayout'", LoadingFrameLayout.class);
    target.mBtAddMedication = Utils.findRequiredViewAsType(source, R.id.bt_add_medication, "field 'mBtAddMedication'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DrugDetailsActivity target = this.target;
    // A second unbind throws, because the target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to the views after unbind.
    target.mBarIvBack = null;
    target.mBarTvTitle = null;
    target.mTvDrugName = null;
    target.mTvDrugInfo = null;
    target.mLoadingFrameLayout = null;
    target.mBtAddMedication = null;
  }
}
