/*
 * Binds the views of SysTemMessageListActivity's layout into its fields and clears them again, as
 * a ButterKnife Unbinder. The one-argument constructor looks the views up under the activity
 * window's decor view. unbind() nulls the same five fields and can succeed only once.
 */
package com.drasavia.health.model_home.activity.message;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drasavia.health.R;
import com.drasavia.health.utils.loading.LoadingFrameLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class SysTemMessageListActivity_ViewBinding implements Unbinder {
    private SysTemMessageListActivity target;

    public SysTemMessageListActivity_ViewBinding(SysTemMessageListActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public SysTemMessageListActivity_ViewBinding(SysTemMessageListActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws, naming the field, if the id is absent under source or the
        // view has another type. The layout ids and these field types must therefore stay in step.
        target.mBarIvBack = Utils.findRequiredViewAsType(source, R.id.bar_iv_back, "field 'mBarIvBack'", ImageView.class);
        target.mBarTvTitle = Utils.findRequiredViewAsType(source, R.id.bar_tv_title, "field 'mBarTvTitle'", TextView.class);
        target.mLoadingframelayout = Utils.findRequiredViewAsType(source, R.id.loadingframelayout, "field 'mLoadingframelayout'", LoadingFrameLayout.class);
        target.mRecyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'mRecyclerview'", RecyclerView.class);
        target.mRefresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'mRefresh'", SmartRefreshLayout.class);
    }

    @Override
    public void unbind() {
        SysTemMessageListActivity target = this.target;
        // A second unbind throws, because the first already set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mBarIvBack = null;
        target.mBarTvTitle = null;
        target.mLoadingframelayout = null;
        target.mRecyclerview = null;
        target.mRefresh = null;
    }
}
