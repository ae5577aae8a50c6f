/*
 * Connects AudioTextActivity's seven annotated view fields to views found by id under a root view,
 * and clears them again in unbind. The one-argument constructor uses the activity window's decor
 * view as that root. Each lookup goes through Butter Knife's findRequiredViewAsType, which fails
 * when the id is missing or the view has the wrong type; the quoted field name is used in that
 * failure message.
 */
package com.drasavia.health.model_welcome;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drasavia.health.R;

public class AudioTextActivity_ViewBinding implements Unbinder {
    private AudioTextActivity target;

    public AudioTextActivity_ViewBinding(AudioTextActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public AudioTextActivity_ViewBinding(AudioTextActivity target, View source) {
        this.target = target;

        target.mBarIvBack = Utils.findRequiredViewAsType(source, R.id.bar_iv_back, "field 'mBarIvBack'", ImageView.class);
        target.mBarTvTitle = Utils.findRequiredViewAsType(source, R.id.bar_tv_title, "field 'mBarTvTitle'", TextView.class);
        target.mIvPlayStatus = Utils.findRequiredViewAsType(source, R.id.iv_play_status, "field 'mIvPlayStatus'", ImageView.class);
        target.mTvPlayStatus = Utils.findRequiredViewAsType(source, R.id.tv_play_status, "field 'mTvPlayStatus'", TextView.class);
        target.mTvPlayTime = Utils.findRequiredViewAsType(source, R.id.tv_play_time, "field 'mTvPlayTime'", TextView.class);
        target.mRlPlayAudio = Utils.findRequiredViewAsType(source, R.id.rl_play_audio, "field 'mRlPlayAudio'", RelativeLayout.class);
        target.mTvText = Utils.findRequiredViewAsType(source, R.id.tv_text, "field 'mTvText'", TextView.class);
    }

    @Override
    public void unbind() {
        AudioTextActivity target = this.target;
        // A second unbind throws instead of silently succeeding; target is cleared first so the
        // binding keeps no reference to the activity afterwards.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mBarIvBack = null;
        target.mBarTvTitle = null;
        target.mIvPlayStatus = null;
        target.mTvPlayStatus = null;
        target.mTvPlayTime = null;
        target.mRlPlayAudio = null;
        target.mTvText = null;
    }
}
