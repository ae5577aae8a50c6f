/*
 * Binds the eight views of the medication-choice screen into the activity's fields and clears them
 * on unbind. These are the title bar parts, the used-drugs and all-drugs links, the loading
 * layout, the list and the refresh layout.
 */
package com.drasavia.health.model_home.activity.medication;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drasavia.health.R;
import com.drasavia.health.utils.loading.LoadingFrameLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ChooseMedicationActivity_ViewBinding implements Unbinder {
    private ChooseMedicationActivity target;

    public ChooseMedicationActivity_ViewBinding(ChooseMedicationActivity target) {
        // Uses the window's decor view as the lookup root, so the content view must be set before
        // this constructor runs.
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Each lookup throws an exception naming the field when the id is missing under source or the
     * view has a different class; fields bound before that point stay set.
     */
    public ChooseMedicationActivity_ViewBinding(ChooseMedicationActivity target, View source) {
        this.target = target;

        target.mBarIvBack = Utils.findRequiredViewAsType(source, R.id.bar_iv_back, "field 'mBarIvBack'", ImageView.class);
        target.mBarTvTitle = Utils.findRequiredViewAsType(source, R.id.bar_tv_title, "field 'mBarTvTitle'", TextView.class);
        target.mBarIvMenu1 = Utils.findRequiredViewAsType(source, R.id.bar_iv_menu1, "field 'mBarIvMenu1'", ImageView.class);
        target.mTvDrugUsed = Utils.findRequiredViewAsType(source, R.id.tv_drug_used, "field 'mTvDrugUsed'", TextView.class);
        target.mTvDrugAll = Utils.findRequiredViewAsType(source, R.id.tv_drug_all, "field 'mTvDrugAll'", TextView.class);
        target.mLoadingframelayout = Utils.findRequiredViewAsType(source, R.id.loadingframelayout, "field 'mLoadingframelayout'", LoadingFrameLayout.class);
        target.mRecyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'mRecyclerview'", RecyclerView.class);
        target.mSmartrefreshlayout = Utils.findRequiredViewAsType(source, R.id.smartrefreshlayout, "field 'mSmartrefreshlayout'", SmartRefreshLayout.class);
    }

    @Override
    public void unbind() {
        // Reading and then nulling target makes unbind one-shot: a second call throws instead of
        // nulling the fields again.
        ChooseMedicationActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After these lines the activity holds no reference to the views, so they must not be used
        // unless binding runs again.
        target.mBarIvBack = null;
        target.mBarTvTitle = null;
        target.mBarIvMenu1 = null;
        target.mTvDrugUsed = null;
        target.mTvDrugAll = null;
        target.mLoadingframelayout = null;
        target.mRecyclerview = null;
        target.mSmartrefreshlayout = null;
    }
}
