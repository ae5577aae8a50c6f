/*
 * Fills the settings screen's five bound view fields by looking up their ids under a root view and
 * checking each one against its expected type. `unbind` clears those fields again. The three rows'
 * check-mark icons are not handled here; the activity finds them itself.
 */
package com.drasavia.health.model_mine.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drasavia.health.R;

public class SettingLanguageActivity_ViewBinding implements Unbinder {
  private SettingLanguageActivity target;

  public SettingLanguageActivity_ViewBinding(SettingLanguageActivity target) {
    // Uses the window's decor view as the root, so the content view must already be set when this
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  public SettingLanguageActivity_ViewBinding(SettingLanguageActivity target, View source) {
    this.target = target;

    // Each lookup fails with an exception that names the field if the id is missing or the view
    // has a different type.
    target.mBarIvBack = Utils.findRequiredViewAsType(source, R.id.bar_iv_back, "field 'mBarIvBack'", ImageView.class);
    target.mBarTvTitle = Utils.findRequiredViewAsType(source, R.id.bar_tv_title, "field 'mBarTvTitle'", TextView.class);
    target.mRlIncludeLanguage1 = Utils.findRequiredViewAsType(source, R.id.include_language1, "field 'mRlIncludeLanguage1'", RelativeLayout.class);
    target.mRlIncludeLanguage2 = Utils.findRequiredViewAsType(source, R.id.include_language2, "field 'mRlIncludeLanguage2'", RelativeLayout.class);
    target.mRlIncludeLanguage3 = Utils.findRequiredViewAsType(source, R.id.include_language3, "field 'mRlIncludeLanguage3'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    SettingLanguageActivity target = this.target;
    // A second call to `unbind` throws. The target is cleared first, so any later call finds null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBarIvBack = null;
    target.mBarTvTitle = null;
    target.mRlIncludeLanguage1 = null;
    target.mRlIncludeLanguage2 = null;
    target.mRlIncludeLanguage3 = null;
  }
}
