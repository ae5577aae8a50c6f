/*
 * Assigns EntryFormActivity's eleven view fields by looking up their ids under a root view, from
 * the back button and title bar through the scroll view, list, submit button and loading layout.
 * unbind sets the same eleven fields back to null. Binding must run after the layout holding these
 * ids is inflated, because every lookup is required.
 */
package com.drasavia.health.model_utils;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drasavia.health.R;
import com.drasavia.health.utils.loading.LoadingFrameLayout;

public class EntryFormActivity_ViewBinding implements Unbinder {
    private EntryFormActivity target;

    public EntryFormActivity_ViewBinding(EntryFormActivity target) {
        // When no root is given, the decor view of the activity's window is searched, so the
        // activity must already have its content view set.
        this(target, target.getWindow().getDecorView());
    }

    public EntryFormActivity_ViewBinding(EntryFormActivity target, View source) {
        this.target = target;

        // A missing id, or a view of another class, makes the lookup throw, and the message quotes
        // the field name.
        target.mBarIvBack = Utils.findRequiredViewAsType(source, R.id.bar_iv_back, "field 'mBarIvBack'", ImageView.class);
        target.mTvHistory = Utils.findRequiredViewAsType(source, R.id.tv_history, "field 'mTvHistory'", TextView.class);
        target.mBarTvTitle = Utils.findRequiredViewAsType(source, R.id.bar_tv_title, "field 'mBarTvTitle'", TextView.class);
        target.mRlBar = Utils.findRequiredViewAsType(source, R.id.rl_bar, "field 'mRlBar'", RelativeLayout.class);
        target.mTvShowAll = Utils.findRequiredViewAsType(source, R.id.tv_show_all, "field 'mTvShowAll'", TextView.class);
        target.mNesView = Utils.findRequiredViewAsType(source, R.id.nes_view, "field 'mNesView'", NestedScrollView.class);
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
        target.mTvTitle2 = Utils.findRequiredViewAsType(source, R.id.tv_title2, "field 'mTvTitle2'", TextView.class);
        target.mRv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'mRv'", RecyclerView.class);
        target.mBtUp = Utils.findRequiredViewAsType(source, R.id.bt_up, "field 'mBtUp'", Button.class);
        // LoadingFrameLayout is an app view class, looked up the same way as the platform views.
        target.mLoadingframelayout = Utils.findRequiredViewAsType(source, R.id.loadingframelayout, "field 'mLoadingframelayout'", LoadingFrameLayout.class);
    }

    @Override
    public void unbind() {
        EntryFormActivity target = this.target;
        // unbind may run only once; a second call throws because target is already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing every field drops the activity's references to the views bound here.
        target.mBarIvBack = null;
        target.mTvHistory = null;
        target.mBarTvTitle = null;
        target.mRlBar = null;
        target.mTvShowAll = null;
        target.mNesView = null;
        target.mTvTitle = null;
        target.mTvTitle2 = null;
        target.mRv = null;
        target.mBtUp = null;
        target.mLoadingframelayout = null;
    }
}
