/*
 * Connects BloodPressureActivity's view fields to views found by id and its colour fields to
 * resolved colour resources, then clears the view fields again on unbind. All binding happens
 * inside the constructor. unbind may be called only once per binding object.
 */
package com.drasavia.health.model_home.activity.horizontalScreen;

import android.content.Context;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.mikephil.charting.charts.LineChart;
import com.drasavia.health.R;

public class BloodPressureActivity_ViewBinding implements Unbinder {
    /**
     * Kept until unbind; null marks the bindings as already cleared.
     */
    private BloodPressureActivity target;

    public BloodPressureActivity_ViewBinding(BloodPressureActivity target) {
        // Searches the window's decor view, so the activity's layout must already be set before
        // this runs.
        this(target, target.getWindow().getDecorView());
    }

    public BloodPressureActivity_ViewBinding(BloodPressureActivity target, View source) {
        this.target = target;

        // Each lookup raises an error naming the quoted field if the id is not found or the view
        // has a different type.
        target.mProgressbar           = Utils.findRequiredViewAsType(source, R.id.progressbar, "field 'mProgressbar'",
                ProgressBar.class);
        target.mTvTimeRangeStart      = Utils.findRequiredViewAsType(source, R.id.tv_time_range_start, "field " +
                "'mTvTimeRangeStart'", TextView.class);
        target.mTvTimeRangeEnd        = Utils.findRequiredViewAsType(source, R.id.tv_time_range_end, "field " +
                "'mTvTimeRangeEnd'",
                TextView.class);
        target.mTvSelect              = Utils.findRequiredViewAsType(source, R.id.tv_select, "field 'mTvSelect'",
                TextView.class);
        target.mTvQuit                = Utils.findRequiredViewAsType(source, R.id.tv_quit, "field 'mTvQuit'",
                TextView.class);
        target.mTvTime                = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'mTvTime'",
                TextView.class);
        target.mTvScore1              = Utils.findRequiredViewAsType(source, R.id.tv_score_1, "field 'mTvScore1'",
                TextView.class);
        target.tv_score_2              = Utils.findRequiredViewAsType(source, R.id.tv_score_2, "field 'tv_score_2'",
                TextView.class);
        target.mLinechartBodyDizziness =
                Utils.findRequiredViewAsType(source, R.id.linechart_body_dizziness, "field 'mLinechartBodyDizziness'",
                        LineChart.class);

        // Colours are resolved once here, using the context of the view being bound.
        Context context = source.getContext();
        target.c1     = ContextCompat.getColor(context, R.color.c1);
        target.cFF6A3E     = ContextCompat.getColor(context, R.color.cFF6A3E);
        target.c2     = ContextCompat.getColor(context, R.color.c2);
        target.c5     = ContextCompat.getColor(context, R.color.c5);
        target.c6     = ContextCompat.getColor(context, R.color.c6);
        target.c8     = ContextCompat.getColor(context, R.color.c8);
        target.c7     = ContextCompat.getColor(context, R.color.c7);
        target.red    = ContextCompat.getColor(context, R.color.red);
    }

    @Override
    public void unbind() {
        BloodPressureActivity target = this.target;
        // A second call fails because target is set to null just below.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // Only view references are cleared; the colour ints keep their values.
        target.mProgressbar           = null;
        target.mTvTimeRangeStart      = null;
        target.mTvTimeRangeEnd        = null;
        target.mTvSelect              = null;
        target.mTvQuit                = null;
        target.mTvTime                = null;
        target.mTvScore1              = null;
        target.tv_score_2              = null;
        target.mLinechartBodyDizziness = null;
    }
}
