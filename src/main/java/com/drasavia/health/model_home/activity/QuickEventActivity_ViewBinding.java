/*
 * Fills QuickEventActivity's view fields from the views under a root view, sets three color fields
 * from resources, and clears the view fields again on unbind. Both constructors share one path:
 * the one-argument form searches the activity's window decor view, and the other searches any root
 * it is given. Every view field must be found with the right type, so binding has to follow the
 * activity's setContentView. After unbind the object holds no target and cannot be used again.
 */
package com.drasavia.health.model_home.activity;

import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drasavia.health.R;

public class QuickEventActivity_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and cleared by unbind; a null value marks the binding as already
     * released.
     */
    private QuickEventActivity target;

    public QuickEventActivity_ViewBinding(QuickEventActivity target) {
        // Uses the decor view as the root so that ids anywhere in the activity's window are found;
        // if the content view is not set yet, these lookups fail.
        this(target, target.getWindow().getDecorView());
    }

    public QuickEventActivity_ViewBinding(QuickEventActivity target, View source) {
        this.target = target;

        // Each lookup throws if the id is not under source or if the view is not of the given
        // class, and the quoted field name only labels that error. Lookups run in order, so a
        // missing view stops binding with the earlier fields already set.
        target.mBarIvBack = Utils.findRequiredViewAsType(source, R.id.bar_iv_back, "field 'mBarIvBack'", ImageView.class);
        target.mBarTvTitle = Utils.findRequiredViewAsType(source, R.id.bar_tv_title, "field 'mBarTvTitle'", TextView.class);
        target.mBarIvMenu1 = Utils.findRequiredViewAsType(source, R.id.bar_iv_menu1, "field 'mBarIvMenu1'", ImageView.class);
        target.mBarIvMenu2 = Utils.findRequiredViewAsType(source, R.id.bar_iv_menu2, "field 'mBarIvMenu2'", ImageView.class);
        target.mRvPic = Utils.findRequiredViewAsType(source, R.id.rv_pic, "field 'mRvPic'", RecyclerView.class);
        target.mEtNote = Utils.findRequiredViewAsType(source, R.id.et_note, "field 'mEtNote'", EditText.class);
        target.mTvBloodRoutine = Utils.findRequiredViewAsType(source, R.id.tv_blood_routine, "field 'mTvBloodRoutine'", TextView.class);
        target.mTvCoagulationRoutine = Utils.findRequiredViewAsType(source, R.id.tv_coagulation_routine, "field 'mTvCoagulationRoutine'", TextView.class);
        target.mTvRenalFunction = Utils.findRequiredViewAsType(source, R.id.tv_renal_function, "field 'mTvRenalFunction'", TextView.class);
        target.mTvBloodLipid = Utils.findRequiredViewAsType(source, R.id.tv_blood_lipid, "field 'mTvBloodLipid'", TextView.class);
        target.mTvLiverFunction = Utils.findRequiredViewAsType(source, R.id.tv_liver_function, "field 'mTvLiverFunction'", TextView.class);
        target.mTvEcgMonitoring = Utils.findRequiredViewAsType(source, R.id.tv_ecg_monitoring, "field 'mTvEcgMonitoring'", TextView.class);
        target.mTvEchocardiography = Utils.findRequiredViewAsType(source, R.id.tv_echocardiography, "field 'mTvEchocardiography'", TextView.class);
        target.mTvShortRangeElectrocardiogram = Utils.findRequiredViewAsType(source, R.id.tv_short_range_electrocardiogram, "field 'mTvShortRangeElectrocardiogram'", TextView.class);
        target.mTvHour24Ecg = Utils.findRequiredViewAsType(source, R.id.tv_hour_24_ecg, "field 'mTvHour24Ecg'", TextView.class);
        target.mTvPainfulHeart = Utils.findRequiredViewAsType(source, R.id.tv_painful_heart, "field 'mTvPainfulHeart'", TextView.class);
        target.mTvHeartTiredAndShort = Utils.findRequiredViewAsType(source, R.id.tv_heart_tired_and_short, "field 'mTvHeartTiredAndShort'", TextView.class);
        target.mTvThrombus = Utils.findRequiredViewAsType(source, R.id.tv_thrombus, "field 'mTvThrombus'", TextView.class);
        target.mTvBleeding = Utils.findRequiredViewAsType(source, R.id.tv_bleeding, "field 'mTvBleeding'", TextView.class);
        target.mTvPreCardiacCrushingFeelingChestTightnessChestPain = Utils.findRequiredViewAsType(source, R.id.tv_pre_cardiac_crushing_feeling_chest_tightness_chest_pain, "field 'mTvPreCardiacCrushingFeelingChestTightnessChestPain'", TextView.class);
        target.mTvOxygenSaturation = Utils.findRequiredViewAsType(source, R.id.tv_oxygen_saturation, "field 'mTvOxygenSaturation'", TextView.class);
        target.mTvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'mTvTime'", TextView.class);
        target.mTvSubmit = Utils.findRequiredViewAsType(source, R.id.tv_submit, "field 'mTvSubmit'", TextView.class);
        // The colors are resolved once here against the view's context, so a later theme or
        // configuration change does not update them; because they are plain ints, unbind does not
        // reset them.
        Context context = source.getContext();
        target.accentColor = ContextCompat.getColor(context, R.color.c1);
        target.textColor = ContextCompat.getColor(context, R.color.c5);
        target.titleColor = ContextCompat.getColor(context, R.color.c7);
    }

    @Override
    public void unbind() {
        // Copies the target and clears the field before the views are nulled, so a second call
        // reaches the null check and throws instead of repeating the work.
        QuickEventActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Releases the activity's references to every bound view; the color fields are left as
        // they are.
        target.mBarIvBack = null;
        target.mBarTvTitle = null;
        target.mBarIvMenu1 = null;
        target.mBarIvMenu2 = null;
        target.mRvPic = null;
        target.mEtNote = null;
        target.mTvBloodRoutine = null;
        target.mTvCoagulationRoutine = null;
        target.mTvRenalFunction = null;
        target.mTvBloodLipid = null;
        target.mTvLiverFunction = null;
        target.mTvEcgMonitoring = null;
        target.mTvEchocardiography = null;
        target.mTvShortRangeElectrocardiogram = null;
        target.mTvHour24Ecg = null;
        target.mTvPainfulHeart = null;
        target.mTvHeartTiredAndShort = null;
        target.mTvThrombus = null;
        target.mTvBleeding = null;
        target.mTvPreCardiacCrushingFeelingChestTightnessChestPain = null;
        target.mTvOxygenSaturation = null;
        target.mTvTime = null;
        target.mTvSubmit = null;
    }
}
