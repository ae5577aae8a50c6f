/*
 * Assigns WelcomeActivity's two image views and background layout from views found by id under a
 * root view, by default the window's decor view. It also resolves the c3 and welcome_red colours
 * through ContextCompat using that root's context. unbind nulls only the view fields, so the
 * colour ints keep their values.
 */
package com.drasavia.health.model_welcome;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.core.content.ContextCompat;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drasavia.health.R;

public class WelcomeActivity_ViewBinding implements Unbinder {
    private WelcomeActivity target;

    public WelcomeActivity_ViewBinding(WelcomeActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public WelcomeActivity_ViewBinding(WelcomeActivity target, View source) {
        this.target = target;

        target.mIv1 = Utils.findRequiredViewAsType(source, R.id.iv_1, "field 'mIv1'", ImageView.class);
        target.mIv2 = Utils.findRequiredViewAsType(source, R.id.iv_2, "field 'mIv2'", ImageView.class);
        target.mRlBg = Utils.findRequiredViewAsType(source, R.id.rl_bg, "field 'mRlBg'", RelativeLayout.class);
        // The colours come from the bound view's context, so resources resolve against the same
        // configuration as the layout.
        Context context = source.getContext();
        target.c3 = ContextCompat.getColor(context, R.color.c3);
        target.welcome_red = ContextCompat.getColor(context, R.color.welcome_red);
    }

    @Override
    public void unbind() {
        WelcomeActivity target = this.target;
        // A second unbind throws; the target reference is dropped before the fields are cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mIv1 = null;
        target.mIv2 = null;
        target.mRlBg = null;
    }
}
