/*
 * Looks up the three views of an AFMeasureHolder by resource id under the given root view and
 * writes them into the holder's fields. unbind clears those fields and the target reference. A
 * second unbind call throws IllegalStateException because the target is already null.
 */
package com.drasavia.health.ui.fibrillation.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drasavia.health.R;

public class AFMeasureAdapter$AFMeasureHolder_ViewBinding implements Unbinder {
  private AFMeasureAdapter.AFMeasureHolder target;

  public AFMeasureAdapter$AFMeasureHolder_ViewBinding(AFMeasureAdapter.AFMeasureHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has the wrong type. The
    // quoted field name only appears in that error message.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    target.cbThumbUp = Utils.findRequiredViewAsType(source, R.id.cb_thumb_up, "field 'cbThumbUp'", CheckBox.class);
  }

  @Override
  public void unbind() {
    AFMeasureAdapter.AFMeasureHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvContent = null;
    target.cbThumbUp = null;
  }
}
