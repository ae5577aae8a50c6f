/*
 * Binds AddDrugsActivity's view fields by id from a root view and clears them again on unbind. The
 * one-argument constructor uses the window's decor view, so setContentView must already have run.
 * Each findRequiredViewAsType lookup throws if the id is absent or the view has another type, so a
 * layout change that drops one of these ids fails at bind time rather than later. unbind nulls
 * every field and drops the target; calling it a second time throws IllegalStateException.
 */
package com.drasavia.health.model_home.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drasavia.health.R;

public class AddDrugsActivity_ViewBinding implements Unbinder {
  private AddDrugsActivity target;

  public AddDrugsActivity_ViewBinding(AddDrugsActivity target) {
    // The decor view covers the whole window, so ids anywhere in the content layout are found.
    this(target, target.getWindow().getDecorView());
  }

  public AddDrugsActivity_ViewBinding(AddDrugsActivity target, View source) {
    this.target = target;

    // The quoted text only names the field in the error thrown when a lookup fails.
    target.mBarIvBack = Utils.findRequiredViewAsType(source, R.id.bar_iv_back, "field 'mBarIvBack'", ImageView.class);
    target.mBarTvTitle = Utils.findRequiredViewAsType(source, R.id.bar_tv_title, "field 'mBarTvTitle'", TextView.class);
    target.mTvOption1 = Utils.findRequiredViewAsType(source, R.id.tv_option1, "field 'mTvOption1'", TextView.class);
    target.mTvOption2 = Utils.findRequiredViewAsType(source, R.id.tv_option2, "field 'mTvOption2'", TextView.class);
    target.mTvOption3 = Utils.findRequiredViewAsType(source, R.id.tv_option3, "field 'mTvOption3'", TextView.class);
    target.mTvOption4 = Utils.findRequiredViewAsType(source, R.id.tv_option4, "field 'mTvOption4'", TextView.class);
    target.mTvOption5 = Utils.findRequiredViewAsType(source, R.id.tv_option5, "field 'mTvOption5'", TextView.class);
    target.mTvOption6 = Utils.findRequiredViewAsType(source, R.id.tv_option6, "field 'mTvOption6'", TextView.class);
    target.mTvOption7 = Utils.findRequiredViewAsType(source, R.id.tv_option7, "field 'mTvOption7'", TextView.class);
    target.mLlOther = Utils.findRequiredViewAsType(source, R.id.ll_other, "field 'mLlOther'", LinearLayout.class);
    target.mEtDrugsName = Utils.findRequiredViewAsType(source, R.id.et_drugs_name, "field 'mEtDrugsName'", EditText.class);
    target.mBtUp = Utils.findRequiredViewAsType(source, R.id.bt_up, "field 'mBtUp'", Button.class);
    target.mTvOption10 = Utils.findRequiredViewAsType(source, R.id.tv_option10, "field 'mTvOption10'", TextView.class);
  }

  @Override
  public void unbind() {
    AddDrugsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first is what makes a second unbind hit the check above.
    this.target = null;

    target.mBarIvBack = null;
    target.mBarTvTitle = null;
    target.mTvOption1 = null;
    target.mTvOption2 = null;
    target.mTvOption3 = null;
    target.mTvOption4 = null;
    target.mTvOption5 = null;
    target.mTvOption6 = null;
    target.mTvOption7 = null;
    target.mLlOther = null;
    target.mEtDrugsName = null;
    target.mBtUp = null;
    target.mTvOption10 = null;
  }
}
