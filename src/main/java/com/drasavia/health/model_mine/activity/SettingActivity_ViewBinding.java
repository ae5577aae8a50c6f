/*
 * Fills SettingActivity's annotated view fields from views found by id and clears them again. The
 * one-argument constructor searches the activity's decor view, while the two-argument one takes
 * any root view. Each lookup throws if the id is missing or the view has the wrong type, naming
 * the field in the message. unbind nulls every field and works only once.
 */
package com.drasavia.health.model_mine.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drasavia.health.R;

public class SettingActivity_ViewBinding implements Unbinder {
  /**
   * Kept until unbind; null afterwards marks the bindings as cleared.
   */
  private SettingActivity target;

  public SettingActivity_ViewBinding(SettingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SettingActivity_ViewBinding(SettingActivity target, View source) {
    this.target = target;

    // Twelve fields are filled here; the WeChat and language right-hand texts are not, because
    // initialization looks them up inside their rows.
    target.mBarIvBack = Utils.findRequiredViewAsType(source, R.id.imgBack, "field 'mBarIvBack'", ImageView.class);
    target.mBarTvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'mBarTvTitle'", TextView.class);
    target.mRlncludeWechat = Utils.findRequiredViewAsType(source, R.id.include_wechat, "field 'mRlncludeWechat'", RelativeLayout.class);
    target.include_language = Utils.findRequiredViewAsType(source, R.id.include_language, "field 'include_language'", RelativeLayout.class);
    target.include_help = Utils.findRequiredViewAsType(source, R.id.include_help, "field 'include_help'", RelativeLayout.class);
    target.include_updateapp = Utils.findRequiredViewAsType(source, R.id.include_updateapp, "field 'include_updateapp'", RelativeLayout.class);
    target.include_about = Utils.findRequiredViewAsType(source, R.id.include_about, "field 'include_about'", RelativeLayout.class);
    target.include_about2 = Utils.findRequiredViewAsType(source, R.id.include_about2, "field 'include_about2'", RelativeLayout.class);
    target.include_opinion = Utils.findRequiredViewAsType(source, R.id.include_opinion, "field 'include_opinion'", RelativeLayout.class);
    target.include_exit = Utils.findRequiredViewAsType(source, R.id.include_exit, "field 'include_exit'", RelativeLayout.class);
    target.include_account = Utils.findRequiredViewAsType(source, R.id.include_account, "field 'include_account'", RelativeLayout.class);
    target.mNewVersionFlag = Utils.findRequiredViewAsType(source, R.id.tv_new_flag, "field 'mNewVersionFlag'", TextView.class);
  }

  @Override
  public void unbind() {
    SettingActivity target = this.target;
    // A second call throws instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // From here on any code that reads these fields, such as a late version response, sees null.
    target.mBarIvBack = null;
    target.mBarTvTitle = null;
    target.mRlncludeWechat = null;
    target.include_language = null;
    target.include_help = null;
    target.include_updateapp = null;
    target.include_about = null;
    target.include_about2 = null;
    target.include_opinion = null;
    target.include_exit = null;
    target.include_account = null;
    target.mNewVersionFlag = null;
  }
}
