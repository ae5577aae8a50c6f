/*
 * Assigns AFShowDialog's three TextView fields by view id and sets them back to null on unbind.
 * The one-argument constructor searches the dialog window's decor view. A lookup throws if an id
 * is missing or its view is not a TextView.
 */
package com.drasavia.health.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drasavia.health.R;

public class AFShowDialog_ViewBinding implements Unbinder {
    private AFShowDialog target;

    public AFShowDialog_ViewBinding(AFShowDialog target) {
        this(target, target.getWindow().getDecorView());
    }

    public AFShowDialog_ViewBinding(AFShowDialog target, View source) {
        this.target = target;

        target.tvDescription = Utils.findRequiredViewAsType(source, R.id.tv_description, "field 'tvDescription'", TextView.class);
        target.tvLookOver = Utils.findRequiredViewAsType(source, R.id.tv_look_over, "field 'tvLookOver'", TextView.class);
        target.tvClose = Utils.findRequiredViewAsType(source, R.id.tv_close, "field 'tvClose'", TextView.class);
    }

    @Override
    public void unbind() {
        AFShowDialog target = this.target;
        // A second unbind throws here, which is why AFShowDialog sets its Unbinder to null after
        // the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvDescription = null;
        target.tvLookOver = null;
        target.tvClose = null;
    }
}
