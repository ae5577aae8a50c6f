/*
 * Connects ChoiceTimeView's annotated fields and click handler to the inflated layout, and undoes
 * that on unbind. The constructor looks up each required child, routes clicks from both the time
 * container and the confirm button to the same onClick, and resolves the three colors once from
 * the source's context. unbind clears those references and detaches the listeners.
 */
package com.drasavia.health.ui.fibrillation.view;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.core.content.ContextCompat;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.drasavia.health.R;

public class ChoiceTimeView_ViewBinding implements Unbinder {
    /**
     * Non-null until unbind runs; a null value marks the bindings as already cleared.
     */
    private ChoiceTimeView target;

    /**
     * Kept so unbind can detach the click listeners after the target's own fields have been
     * nulled.
     */
    private View rlTimeContainerView;
    private View tvConfirmView;

    @UiThread
    public ChoiceTimeView_ViewBinding(ChoiceTimeView target) {
        // Uses the view itself as the source, so the ids are searched among its own children.
        this(target, target);
    }

    @UiThread
    public ChoiceTimeView_ViewBinding(final ChoiceTimeView target, View source) {
        this.target = target;
        target.tvQuestionTitle = Utils.findRequiredViewAsType(source, R.id.tv_question_title, "field 'tvQuestionTitle'", TextView.class);
        target.tvChoiceTime = Utils.findRequiredViewAsType(source, R.id.tv_choice_time, "field 'tvChoiceTime'", TextView.class);
        View rlTimeContainerClick = Utils.findRequiredView(source, R.id.rl_time_container, "field 'rlTimeContainer' and method 'onClick'");
        target.rlTimeContainer = Utils.castView(rlTimeContainerClick, R.id.rl_time_container, "field 'rlTimeContainer'", RelativeLayout.class);
        rlTimeContainerView = rlTimeContainerClick;
        // The debouncing listener suppresses rapid repeated clicks, which helps keep a double tap
        // from opening two pickers or submitting twice.
        rlTimeContainerClick.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        View tvConfirmClick = Utils.findRequiredView(source, R.id.tv_confirm, "field 'tvConfirm' and method 'onClick'");
        target.tvConfirm = Utils.castView(tvConfirmClick, R.id.tv_confirm, "field 'tvConfirm'", TextView.class);
        tvConfirmView = tvConfirmClick;
        tvConfirmClick.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });

        Context context = source.getContext();
        // Colors are read once at bind time; a later change in resources shows up only when the
        // view is bound again.
        target.c1 = ContextCompat.getColor(context, R.color.c1);
        target.c5 = ContextCompat.getColor(context, R.color.c5);
        target.c7 = ContextCompat.getColor(context, R.color.c7);
    }

    @Override
    public void unbind() {
        ChoiceTimeView target = this.target;
        // A second call to unbind fails here instead of proceeding.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvQuestionTitle = null;
        target.tvChoiceTime = null;
        target.rlTimeContainer = null;
        target.tvConfirm = null;

        rlTimeContainerView.setOnClickListener(null);
        rlTimeContainerView = null;
        tvConfirmView.setOnClickListener(null);
        tvConfirmView = null;
    }
}
