/*
 * Binds the title and content TextViews of a WarnRecordHolder by id and clears them on unbind. A
 * second unbind throws IllegalStateException because the target is already null.
 */
package com.drasavia.health.ui.fibrillation.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drasavia.health.R;

public class WarnRecordAdapter$WarnRecordHolder_ViewBinding implements Unbinder {
  private WarnRecordAdapter.WarnRecordHolder target;

  public WarnRecordAdapter$WarnRecordHolder_ViewBinding(WarnRecordAdapter.WarnRecordHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws, naming the field, if an id is missing or the view is not a
    // TextView.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
  }

  @Override
  public void unbind() {
    WarnRecordAdapter.WarnRecordHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvContent = null;
  }
}
