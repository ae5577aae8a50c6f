/*
 * Looks up ADActivity's ad image, title and skip views under a root view and assigns them to its
 * fields; unbind clears those fields again.
 */
package com.drasavia.health.model_utils;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drasavia.health.R;

public class ADActivity_ViewBinding implements Unbinder {
    private ADActivity target;

    public ADActivity_ViewBinding(ADActivity target) {
        // When no root is given, the activity window's decor view is searched.
        this(target, target.getWindow().getDecorView());
    }

    public ADActivity_ViewBinding(ADActivity target, View source) {
        this.target = target;

        target.mIvAd = Utils.findRequiredViewAsType(source, R.id.iv_ad, "field 'mIvAd'", ImageView.class);
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
        target.mTvLeapfrog = Utils.findRequiredViewAsType(source, R.id.tv_leapfrog, "field 'mTvLeapfrog'", TextView.class);
    }

    @Override
    public void unbind() {
        ADActivity target = this.target;
        // A second unbind throws, because the first call sets target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mIvAd = null;
        target.mTvTitle = null;
        target.mTvLeapfrog = null;
    }
}
