/*
 * Binds ShowHuaWeiActivity's four view fields and its highlight color from a root view, and on
 * unbind clears the view fields and releases the target. The one-argument constructor searches the
 * window's decor view, so the content view must be set first. Any missing id or wrong view type
 * makes the lookup throw.
 */
package com.drasavia.health.model_home.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drasavia.health.R;

public class ShowHuaWeiActivity_ViewBinding implements Unbinder {
    private ShowHuaWeiActivity target;

    public ShowHuaWeiActivity_ViewBinding(ShowHuaWeiActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public ShowHuaWeiActivity_ViewBinding(ShowHuaWeiActivity target, View source) {
        this.target = target;

        target.mBarIvBack = Utils.findRequiredViewAsType(source, R.id.bar_iv_back, "field 'mBarIvBack'", ImageView.class);
        target.mBarTvTitle = Utils.findRequiredViewAsType(source, R.id.bar_tv_title, "field 'mBarTvTitle'", TextView.class);
        target.mTvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'mTvStatus'", TextView.class);
        target.mBtGo = Utils.findRequiredViewAsType(source, R.id.bt_go, "field 'mBtGo'", Button.class);
        target.highlightColor = ContextCompat.getColor(source.getContext(), R.color.c8);
    }

    @Override
    public void unbind() {
        ShowHuaWeiActivity target = this.target;
        // A second unbind finds the target already cleared and throws; highlightColor is an int,
        // so it is kept.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mBarIvBack = null;
        target.mBarTvTitle = null;
        target.mTvStatus = null;
        target.mBtGo = null;
    }
}
