/*
 * Assigns GuideWelcomeActivity's pager, confirm button and page indicator from views found by id
 * under a root view, by default the window's decor view, and nulls them in unbind. Each lookup
 * fails at bind time if the id is absent or the view type differs; the quoted field name appears
 * in that error.
 */
package com.drasavia.health.model_welcome;

import android.view.View;
import android.widget.Button;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drasavia.health.R;

import me.relex.circleindicator.CircleIndicator;

public class GuideWelcomeActivity_ViewBinding implements Unbinder {
    private GuideWelcomeActivity target;

    public GuideWelcomeActivity_ViewBinding(GuideWelcomeActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public GuideWelcomeActivity_ViewBinding(GuideWelcomeActivity target, View source) {
        this.target = target;

        target.mViewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewpager'", ViewPager.class);
        target.mBtOk = Utils.findRequiredViewAsType(source, R.id.bt_ok, "field 'mBtOk'", Button.class);
        target.mCircleIndicator = Utils.findRequiredViewAsType(source, R.id.circle_indicator, "field 'mCircleIndicator'", CircleIndicator.class);
    }

    @Override
    public void unbind() {
        GuideWelcomeActivity target = this.target;
        // Unbinding twice throws; the target is dropped before its fields are cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mViewpager = null;
        target.mBtOk = null;
        target.mCircleIndicator = null;
    }
}
