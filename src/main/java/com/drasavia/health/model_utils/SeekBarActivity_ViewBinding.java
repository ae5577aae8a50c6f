/*
 * Sets the view fields of SeekBarActivity by looking up each id under a root view, and clears them
 * again on unbind. The one-argument constructor uses the activity window's decor view as that
 * root.
 */
package com.drasavia.health.model_utils;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drasavia.health.R;

public class SeekBarActivity_ViewBinding implements Unbinder {
    private SeekBarActivity target;

    public SeekBarActivity_ViewBinding(SeekBarActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public SeekBarActivity_ViewBinding(SeekBarActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing or the view has the wrong type. The
        // quoted field name goes into that error message.
        target.mBarIvBack = Utils.findRequiredViewAsType(source, R.id.bar_iv_back, "field 'mBarIvBack'", ImageView.class);
        target.mTvTitle = Utils.findRequiredViewAsType(source, 2131231872, "field 'mTvTitle'", TextView.class);
        target.mTvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'mTvNum'", TextView.class);
        target.mSeekbar = Utils.findRequiredViewAsType(source, R.id.seekbar, "field 'mSeekbar'", SeekBar.class);
        target.mBtUp = Utils.findRequiredViewAsType(source, R.id.bt_up, "field 'mBtUp'", Button.class);
    }

    @Override
    public void unbind() {
        SeekBarActivity target = this.target;
        // The first unbind nulls target, so a second unbind always throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields means the activity no longer holds the views after unbind.
        target.mBarIvBack = null;
        target.mTvTitle = null;
        target.mTvNum = null;
        target.mSeekbar = null;
        target.mBtUp = null;
    }
}
