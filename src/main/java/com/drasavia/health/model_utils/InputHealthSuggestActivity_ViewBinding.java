/*
 * Binds the four views of the health advice screen to the activity's fields by id, and releases
 * them on unbind.
 */
package com.drasavia.health.model_utils;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drasavia.health.R;

public class InputHealthSuggestActivity_ViewBinding implements Unbinder {
  private InputHealthSuggestActivity target;

  @UiThread
  public InputHealthSuggestActivity_ViewBinding(InputHealthSuggestActivity target) {
    // Uses the window's decor view as the search root when none is passed.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InputHealthSuggestActivity_ViewBinding(InputHealthSuggestActivity target, View source) {
    this.target = target;

    // Each lookup throws if its id is missing from the layout or the view has another class.
    target.mBarIvBack = Utils.findRequiredViewAsType(source, R.id.bar_iv_back, "field 'mBarIvBack'", ImageView.class);
    target.mBarTvTitle = Utils.findRequiredViewAsType(source, R.id.bar_tv_title, "field 'mBarTvTitle'", TextView.class);
    target.mEtText = Utils.findRequiredViewAsType(source, R.id.et_text, "field 'mEtText'", EditText.class);
    target.mBtUp = Utils.findRequiredViewAsType(source, R.id.bt_up, "field 'mBtUp'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InputHealthSuggestActivity target = this.target;
    // Because target is cleared first, unbinding twice fails rather than nulling fields on a
    // released activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBarIvBack = null;
    target.mBarTvTitle = null;
    target.mEtText = null;
    target.mBtUp = null;
  }
}
