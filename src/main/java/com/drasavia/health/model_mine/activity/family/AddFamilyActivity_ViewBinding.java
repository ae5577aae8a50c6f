/*
 * Binds the add-family screen's header, phone and code inputs, get-code view and associate button
 * into the activity's fields by id. unbind() nulls them and releases the activity.
 */
package com.drasavia.health.model_mine.activity.family;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drasavia.health.R;

public class AddFamilyActivity_ViewBinding implements Unbinder {
  private AddFamilyActivity target;

  public AddFamilyActivity_ViewBinding(AddFamilyActivity target) {
    // Searches the window's decor view, so all six ids must be present in the activity's layout.
    this(target, target.getWindow().getDecorView());
  }

  public AddFamilyActivity_ViewBinding(AddFamilyActivity target, View source) {
    this.target = target;

    // A missing id or a view of another type throws immediately, naming the field in the message.
    target.mBarIvBack = Utils.findRequiredViewAsType(source, R.id.bar_iv_back, "field 'mBarIvBack'", ImageView.class);
    target.mBarTvTitle = Utils.findRequiredViewAsType(source, R.id.bar_tv_title, "field 'mBarTvTitle'", TextView.class);
    target.mEtPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'mEtPhone'", EditText.class);
    target.mEtCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'mEtCode'", EditText.class);
    target.mTvGetCode = Utils.findRequiredViewAsType(source, R.id.tv_get_code, "field 'mTvGetCode'", TextView.class);
    target.mTvAssociationFamily = Utils.findRequiredViewAsType(source, R.id.tv_association_family, "field 'mTvAssociationFamily'", TextView.class);
  }

  @Override
  public void unbind() {
    AddFamilyActivity target = this.target;
    // Calling unbind() twice throws, because target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBarIvBack = null;
    target.mBarTvTitle = null;
    target.mEtPhone = null;
    target.mEtCode = null;
    target.mTvGetCode = null;
    target.mTvAssociationFamily = null;
  }
}
