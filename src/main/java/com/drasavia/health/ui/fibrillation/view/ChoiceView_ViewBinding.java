/*
 * Binds four views of ChoiceView and wires the confirm button to onClick, keeping the button so
 * that unbind can remove its listener. Lookups throw when an id is absent or the view has the
 * wrong type, and unbind may run only once.
 */
package com.drasavia.health.ui.fibrillation.view;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.drasavia.health.R;

/**
 * Binds the ChoiceView fields (used by SingleChoiceView and MultipleChoiceView) and the confirm click.
 */
public class ChoiceView_ViewBinding implements Unbinder {
  private ChoiceView target;

  private View view7f0801a1;

  @UiThread
  public ChoiceView_ViewBinding(ChoiceView target) {
    // The view is its own search root, so the layout must already be inflated into it.
    this(target, target);
  }

  @UiThread
  public ChoiceView_ViewBinding(final ChoiceView target, View source) {
    this.target = target;

    View view;
    target.tvQuestionTitle = Utils.findRequiredViewAsType(source, R.id.tv_question_title, "field 'tvQuestionTitle'", TextView.class);
    target.tvLastTime = Utils.findRequiredViewAsType(source, R.id.tv_last_time, "field 'tvLastTime'", TextView.class);
    target.rvOptions = Utils.findRequiredViewAsType(source, R.id.rv_options, "field 'rvOptions'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_confirm, "field 'tvConfirm' and method 'onClick'");
    target.tvConfirm = Utils.castView(view, R.id.tv_confirm, "field 'tvConfirm'", TextView.class);
    view7f0801a1 = view;
    // DebouncingOnClickListener ignores clicks that arrive right after one it has accepted, so a
    // fast double tap does not submit twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @UiThread
  public void unbind() {
    ChoiceView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvQuestionTitle = null;
    target.tvLastTime = null;
    target.rvOptions = null;
    target.tvConfirm = null;

    // Removing the listener stops the button from calling into a view whose fields are now null.
    view7f0801a1.setOnClickListener(null);
    view7f0801a1 = null;
  }
}
