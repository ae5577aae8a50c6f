/*
 * Connects QuestionnaireFragment's annotated fields to the views in the inflated layout through
 * ButterKnife, and routes back-button clicks to its onClick. The constructor looks up every view
 * by id and fails if one is missing or has the wrong type. unbind clears those fields and the
 * click listener, and it may be called only once.
 */
package com.drasavia.health.ui.fibrillation.questionnaire;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.drasavia.health.R;
import com.drasavia.health.ui.fibrillation.view.ChoiceTimeView;
import com.drasavia.health.ui.fibrillation.view.InputView;
import com.drasavia.health.ui.fibrillation.view.MultipleChoiceView;
import com.drasavia.health.ui.fibrillation.view.SingleChoiceView;

public class QuestionnaireFragment_ViewBinding implements Unbinder {
  private QuestionnaireFragment target;

  /**
   * Kept so that unbind can detach the click listener from the back button.
   */
  private View view7f08006d;

  public QuestionnaireFragment_ViewBinding(final QuestionnaireFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.bar_iv_back, "field 'barIvBack' and method 'onClick'");
    target.barIvBack = Utils.castView(view, R.id.bar_iv_back, "field 'barIvBack'", ImageView.class);
    view7f08006d = view;
    // DebouncingOnClickListener drops a click that follows another too closely, so a double tap on
    // back reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.rlBar = Utils.findRequiredViewAsType(source, R.id.rl_bar, "field 'rlBar'", RelativeLayout.class);
    target.viewMultipleChoice = Utils.findRequiredViewAsType(source, R.id.view_multiple_choice, "field 'viewMultipleChoice'", MultipleChoiceView.class);
    target.viewSingleChoice = Utils.findRequiredViewAsType(source, R.id.view_single_choice, "field 'viewSingleChoice'", SingleChoiceView.class);
    target.viewInput = Utils.findRequiredViewAsType(source, R.id.view_input, "field 'viewInput'", InputView.class);
    target.llQuestionContainer = Utils.findRequiredViewAsType(source, R.id.ll_question_container, "field 'llQuestionContainer'", LinearLayout.class);
    target.llCompleteContainer = Utils.findRequiredViewAsType(source, R.id.ll_complete_container, "field 'llCompleteContainer'", LinearLayout.class);
    target.viewChoiceTime = Utils.findRequiredViewAsType(source, R.id.view_choice_time, "field 'viewChoiceTime'", ChoiceTimeView.class);
    target.tvTimeDown = Utils.findRequiredViewAsType(source, R.id.tv_time_down, "field 'tvTimeDown'", TextView.class);
  }

  @Override
  public void unbind() {
    QuestionnaireFragment target = this.target;
    // A second unbind throws, because the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.barIvBack = null;
    target.rlBar = null;
    target.viewMultipleChoice = null;
    target.viewSingleChoice = null;
    target.viewInput = null;
    target.llQuestionContainer = null;
    target.llCompleteContainer = null;
    target.viewChoiceTime = null;
    target.tvTimeDown = null;

    // Removing the listener drops the fragment reference held by the anonymous click handler.
    view7f08006d.setOnClickListener(null);
    view7f08006d = null;
  }
}
