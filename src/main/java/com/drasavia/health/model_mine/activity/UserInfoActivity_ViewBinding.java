/*
 * Binds the user-info screen's header, avatar and profile rows into the activity's fields by view
 * id, and resolves three colour resources into its int fields. The constructor fills everything in
 * one pass. unbind() later nulls the view references and drops this binder's hold on the activity.
 */
package com.drasavia.health.model_mine.activity;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drasavia.health.R;

public class UserInfoActivity_ViewBinding implements Unbinder {
  /**
   * Holds the bound activity until unbind(); a null value marks the binding as already cleared.
   */
  private UserInfoActivity target;

  public UserInfoActivity_ViewBinding(UserInfoActivity target) {
    // With no explicit root, the window's decor view is searched, so every id below must exist
    // somewhere in the activity's layout.
    this(target, target.getWindow().getDecorView());
  }

  public UserInfoActivity_ViewBinding(UserInfoActivity target, View source) {
    this.target = target;

    // Each lookup fails with an exception naming the field if the id is missing or the view has
    // another type, so a layout change surfaces here at bind time rather than as a later null.
    target.mBarIvBack = Utils.findRequiredViewAsType(source, R.id.bar_iv_back, "field 'mBarIvBack'", ImageView.class);
    target.mBarTvTitle = Utils.findRequiredViewAsType(source, R.id.bar_tv_title, "field 'mBarTvTitle'", TextView.class);
    target.mIvImg = Utils.findRequiredViewAsType(source, R.id.iv_img, "field 'mIvImg'", ImageView.class);
    target.mRlImg = Utils.findRequiredViewAsType(source, R.id.rl_img, "field 'mRlImg'", RelativeLayout.class);
    // These row fields are bound to the include_* ids, so each field holds the root of an included
    // row layout, which must be a RelativeLayout.
    target.rl_name = Utils.findRequiredViewAsType(source, R.id.include_name, "field 'rl_name'", RelativeLayout.class);
    target.rl_sex = Utils.findRequiredViewAsType(source, R.id.include_sex, "field 'rl_sex'", RelativeLayout.class);
    target.rl_birthday = Utils.findRequiredViewAsType(source, R.id.include_birthday, "field 'rl_birthday'", RelativeLayout.class);
    target.rl_phone = Utils.findRequiredViewAsType(source, R.id.include_phone, "field 'rl_phone'", RelativeLayout.class);
    target.rl_height = Utils.findRequiredViewAsType(source, R.id.include_height, "field 'rl_height'", RelativeLayout.class);
    target.rl_outpatientnumber = Utils.findRequiredViewAsType(source, R.id.include_outpatientnumber, "field 'rl_outpatientnumber'", RelativeLayout.class);
    target.rl_qrcode = Utils.findRequiredViewAsType(source, R.id.include_qrcode, "field 'rl_qrcode'", RelativeLayout.class);
    target.mRlAddress = Utils.findRequiredViewAsType(source, R.id.rl_address, "field 'mRlAddress'", RelativeLayout.class);
    target.mRlRemarks = Utils.findRequiredViewAsType(source, R.id.rl_remarks, "field 'mRlRemarks'", RelativeLayout.class);
    target.mTvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'mTvAddress'", TextView.class);
    target.mTvRemarks = Utils.findRequiredViewAsType(source, R.id.tv_remarks, "field 'mTvRemarks'", TextView.class);

    // The colours are resolved once against the source view's context; later theme or
    // configuration changes do not update c1, c5 and c7.
    Context context = source.getContext();
    target.c1 = ContextCompat.getColor(context, R.color.c1);
    target.c5 = ContextCompat.getColor(context, R.color.c5);
    target.c7 = ContextCompat.getColor(context, R.color.c7);
  }

  @Override
  public void unbind() {
    UserInfoActivity target = this.target;
    // A second unbind() throws instead of silently nulling fields on an activity that may already
    // be rebound.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only view references are cleared; the int colour fields stay as they are since they hold no
    // views.
    target.mBarIvBack = null;
    target.mBarTvTitle = null;
    target.mIvImg = null;
    target.mRlImg = null;
    target.rl_name = null;
    target.rl_sex = null;
    target.rl_birthday = null;
    target.rl_phone = null;
    target.rl_height = null;
    target.rl_outpatientnumber = null;
    target.rl_qrcode = null;
    target.mRlAddress = null;
    target.mRlRemarks = null;
    target.mTvAddress = null;
    target.mTvRemarks = null;
  }
}
