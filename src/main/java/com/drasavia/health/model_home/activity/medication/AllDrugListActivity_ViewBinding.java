/*
 * Finds the five views of the all-drugs list screen by id, stores them in the activity's fields,
 * and clears those fields again on unbind.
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

public class AllDrugListActivity_ViewBinding implements Unbinder {
    private AllDrugListActivity target;

    public AllDrugListActivity_ViewBinding(AllDrugListActivity target) {
        // Uses the decor view as the lookup root, so the lookups cover the whole window, and the
        // activity's layout must already be set.
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Each lookup throws an exception naming the field if its id is missing under source or the
     * view has another type.
     */
    public AllDrugListActivity_ViewBinding(AllDrugListActivity target, View source) {
        this.target = target;

        target.mBarIvBack = Utils.findRequiredViewAsType(source, R.id.bar_iv_back, "field 'mBarIvBack'", ImageView.class);
        target.mBarTvTitle = Utils.findRequiredViewAsType(source, R.id.bar_tv_title, "field 'mBarTvTitle'", TextView.class);
        target.mLoadingframelayout = Utils.findRequiredViewAsType(source, R.id.loadingframelayout, "field 'mLoadingframelayout'", LoadingFrameLayout.class);
        target.mRecyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'mRecyclerview'", RecyclerView.class);
        target.mSmartrefreshlayout = Utils.findRequiredViewAsType(source, R.id.smartrefreshlayout, "field 'mSmartrefreshlayout'", SmartRefreshLayout.class);
    }

    @Override
    public void unbind() {
        AllDrugListActivity target = this.target;
        // Clearing target first makes a second call to unbind throw rather than run twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mBarIvBack = null;
        target.mBarTvTitle = null;
        target.mLoadingframelayout = null;
        target.mRecyclerview = null;
        target.mSmartrefreshlayout = null;
    }
}
