/*
 * Looks up the add-medication screen's views by resource id and stores each one in a field of the
 * given activity, then resolves three colors from resources into int fields on it. The constructor
 * does every lookup at once, so the activity's layout must already be set before it runs. After
 * that, unbind drops the view references and can succeed only once per instance.
 */
package com.drasavia.health.model_home.activity.medication;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drasavia.health.R;

/**
 * Holds the activity whose fields were filled, so unbind can reach the same fields later; a null
 * value marks that the bindings were already cleared.
 */
public class AddMedicationActivity_ViewBinding implements Unbinder {
    private AddMedicationActivity target;

    /**
     * Searches from the window's decor view, so every id is looked up across the whole window
     * rather than inside one sub-tree.
     */
    public AddMedicationActivity_ViewBinding(AddMedicationActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Each lookup throws an exception naming the field when its id is absent under source or the
     * view is not of the stated class. A layout missing any of these nineteen views stops binding
     * at that line, and the fields earlier in the list are already set by then.
     */
    public AddMedicationActivity_ViewBinding(AddMedicationActivity target, View source) {
        this.target = target;

        target.mBarIvBack = Utils.findRequiredViewAsType(source, R.id.bar_iv_back, "field 'mBarIvBack'", ImageView.class);
        target.mBarTvTitle = Utils.findRequiredViewAsType(source, R.id.bar_tv_title, "field 'mBarTvTitle'", TextView.class);
        target.mIvImg = Utils.findRequiredViewAsType(source, R.id.iv_img, "field 'mIvImg'", ImageView.class);
        target.mEtDrugsName = Utils.findRequiredViewAsType(source, R.id.et_drugs_name, "field 'mEtDrugsName'", EditText.class);
        target.mTvDrugLibrary = Utils.findRequiredViewAsType(source, R.id.tv_drug_library, "field 'mTvDrugLibrary'", TextView.class);
        target.mTvUnitAllNumber = Utils.findRequiredViewAsType(source, R.id.tv_unit_all_number, "field 'mTvUnitAllNumber'", TextView.class);
        target.mEtDrugAllNumber = Utils.findRequiredViewAsType(source, R.id.et_drug_all_number, "field 'mEtDrugAllNumber'", EditText.class);
        target.mSpnUnit = Utils.findRequiredViewAsType(source, R.id.spn_unit, "field 'mSpnUnit'", Spinner.class);
        target.mUnitSelector = Utils.findRequiredViewAsType(source, R.id.unit_selector, "field 'mUnitSelector'", Spinner.class);
        target.mTvUnitEverytimeNumber = Utils.findRequiredViewAsType(source, R.id.tv_unit_everytime_number, "field 'mTvUnitEverytimeNumber'", TextView.class);
        target.mEtFrequencyEveryday = Utils.findRequiredViewAsType(source, R.id.et_frequency_everyday, "field 'mEtFrequencyEveryday'", EditText.class);
        target.mRlChooseDrugTime = Utils.findRequiredViewAsType(source, R.id.rl_choose_drug_time, "field 'mRlChooseDrugTime'", RelativeLayout.class);
        target.mEtEverytimeNumber = Utils.findRequiredViewAsType(source, R.id.et_everytime_number, "field 'mEtEverytimeNumber'", EditText.class);
        target.mTvMedicationTime = Utils.findRequiredViewAsType(source, R.id.tv_medication_time, "field 'mTvMedicationTime'", TextView.class);
        target.mEtRemarks = Utils.findRequiredViewAsType(source, R.id.et_remarks, "field 'mEtRemarks'", EditText.class);
        target.mBtUp = Utils.findRequiredViewAsType(source, R.id.bt_up, "field 'mBtUp'", Button.class);
        target.mRlUnitAllNumber = Utils.findRequiredViewAsType(source, R.id.rl_unit_all_number, "field 'mRlUnitAllNumber'", RelativeLayout.class);
        target.mTvUnitAllNumberUnit = Utils.findRequiredViewAsType(source, R.id.tv_unit_all_number_unit, "field 'mTvUnitAllNumberUnit'", TextView.class);
        target.mTvPicRemarks = Utils.findRequiredViewAsType(source, R.id.tv_pic_remarks, "field 'mTvPicRemarks'", TextView.class);

        // Reads the colors through the source view's context; ContextCompat.getColor returns a
        // resolved color int, so these three fields hold no reference to a view or context.
        Context context = source.getContext();
        target.themeColor = ContextCompat.getColor(context, R.color.c1);
        target.secondaryColor = ContextCompat.getColor(context, R.color.c5);
        target.titleColor = ContextCompat.getColor(context, R.color.c7);
    }

    @Override
    public void unbind() {
        // The field is copied and then cleared before any view is nulled, so a second call sees
        // null and throws instead of running again unnoticed.
        AddMedicationActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Only the view fields are nulled here; the three color ints set in the constructor stay
        // on the activity, because primitives hold no view references.
        target.mBarIvBack = null;
        target.mBarTvTitle = null;
        target.mIvImg = null;
        target.mEtDrugsName = null;
        target.mTvDrugLibrary = null;
        target.mTvUnitAllNumber = null;
        target.mEtDrugAllNumber = null;
        target.mSpnUnit = null;
        target.mUnitSelector = null;
        target.mTvUnitEverytimeNumber = null;
        target.mEtFrequencyEveryday = null;
        target.mRlChooseDrugTime = null;
        target.mEtEverytimeNumber = null;
        target.mTvMedicationTime = null;
        target.mEtRemarks = null;
        target.mBtUp = null;
        target.mRlUnitAllNumber = null;
        target.mTvUnitAllNumberUnit = null;
        target.mTvPicRemarks = null;
    }
}
