/*
 * Binds InputView's four annotated views from its layout and routes confirm clicks to onClick
 * through a debouncing listener. unbind nulls those fields, detaches the listener and fails if it
 * is called twice.
 */
package com.drasavia.health.ui.fibrillation.view;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.drasavia.health.R;

public class InputView_ViewBinding implements Unbinder {
    private InputView target;

    /**
     * Kept so unbind can remove the click listener after the target's own field has been cleared.
     */
    private View tvConfirmView;

    @UiThread
    public InputView_ViewBinding(InputView target) {
        // Searches the view's own children for the ids.
        this(target, target);
    }

    @UiThread
    public InputView_ViewBinding(final InputView target, View source) {
        this.target = target;
        target.tvQuestionTitle = Utils.findRequiredViewAsType(source, R.id.tv_question_title, "field 'tvQuestionTitle'", TextView.class);
        target.tvLastTime = Utils.findRequiredViewAsType(source, R.id.tv_last_time, "field 'tvLastTime'", TextView.class);
        // Each required lookup fails at once, naming the quoted field, if the id is missing or has
        // the wrong type.
        target.etInput = Utils.findRequiredViewAsType(source, R.id.et_input, "field 'etInput'", EditText.class);
        View tvConfirmClick = Utils.findRequiredView(source, R.id.tv_confirm, "field 'tvConfirm' and method 'onClick'");
        target.tvConfirm = Utils.castView(tvConfirmClick, R.id.tv_confirm, "field 'tvConfirm'", TextView.class);
        tvConfirmView = tvConfirmClick;
        tvConfirmClick.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });

    }

    @Override
    public void unbind() {
        InputView target = this.target;
        // A null target means unbind has already run.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvQuestionTitle = null;
        target.tvLastTime = null;
        target.etInput = null;
        target.tvConfirm = null;

        tvConfirmView.setOnClickListener(null);
        tvConfirmView = null;
    }
}
