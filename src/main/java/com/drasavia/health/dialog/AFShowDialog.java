/*
 * Shows a small popup with an optional description and two actions: one opens AFWarnFragment
 * inside ContainerActivity, the other only closes. setDescription may be called before or after
 * onCreate, because the text is kept in a field and applied once the views are bound. Views are
 * bound with ButterKnife in onCreate and released on the first dismiss.
 */
package com.drasavia.health.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.drasavia.health.R;
import com.drasavia.health.ui.ContainerActivity;
import com.drasavia.health.ui.fibrillation.warn.AFWarnFragment;

public class AFShowDialog extends Dialog implements View.OnClickListener {
    private String          description;
    @BindView(R.id.tv_description)
    TextView tvDescription;
    @BindView(R.id.tv_look_over)
    TextView tvLookOver;
    @BindView(R.id.tv_close)
    TextView tvClose;
    private Unbinder unbinder;


    public AFShowDialog(Context context) {
        super(context, R.style.CustomDialogTheme);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The width comes from the d290 dimension and the height wraps the content; passing these
        // params to setContentView sizes the root view.
        View inflate          = View.inflate(getContext(), R.layout.dialog_af_show, null);
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        lp.width = getContext().getResources().getDimensionPixelSize(R.dimen.d290);
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        setContentView(inflate, lp);
        setCancelable(true);
        // The back key cancels the dialog, but a tap outside it does not.
        setCanceledOnTouchOutside(false);
        // Must follow setContentView, because the views are looked up in the window's content.
        unbinder = ButterKnife.bind(this);
        // A null or empty description leaves the text the layout defines.
        if (!TextUtils.isEmpty(description)) tvDescription.setText(description);
        tvLookOver.setOnClickListener(this);
        tvClose.setOnClickListener(this);
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // The null check lets dismiss run more than once, because the binding throws if it is
        // unbound a second time.
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_look_over:
                ContainerActivity.goIntent(getContext(), AFWarnFragment.class);
                dismiss();
                break;
            case R.id.tv_close:
                dismiss();
                break;

        }
    }

    public void setDescription(String des) {
        this.description = des;
        // Before onCreate the view is still null, so only the field is set here and onCreate
        // applies it later.
        if (tvDescription != null) tvDescription.setText(des);
    }
}
