/*
 * Connects ScanResultActivity to its layout. It looks up nine views by id in a given root, or by
 * default in the window's decor view: the back icon, title, avatar, name, info text, message text,
 * card container, claim button and bound label. Each view is assigned to the matching activity
 * field, and each lookup's description string names the field it fills. unbind drops the target
 * and sets every bound field back to null, so the activity no longer holds those views. A second
 * call finds no target and throws IllegalStateException.
 */
package com.drasavia.health.model_mine.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drasavia.health.R;

public class ScanResultActivity_ViewBinding implements Unbinder {
  private ScanResultActivity target;

  public ScanResultActivity_ViewBinding(ScanResultActivity target) {
    // Uses the activity window's decor view as the search root, since it contains the whole
    // content layout.
    this(target, target.getWindow().getDecorView());
  }

  public ScanResultActivity_ViewBinding(ScanResultActivity target, View source) {
    this.target = target;

    target.mBarIvBack = Utils.findRequiredViewAsType(source, R.id.bar_iv_back, "field 'mBarIvBack'", ImageView.class);
    target.mBarTvTitle = Utils.findRequiredViewAsType(source, R.id.bar_tv_title, "field 'mBarTvTitle'", TextView.class);
    target.mIvIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'mIvIcon'", ImageView.class);
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
    target.mTvIfno = Utils.findRequiredViewAsType(source, R.id.tv_ifno, "field 'mTvIfno'", TextView.class);
    target.mTvMsg = Utils.findRequiredViewAsType(source, R.id.tv_msg, "field 'mTvMsg'", TextView.class);
    target.mRl1 = Utils.findRequiredViewAsType(source, R.id.rl_1, "field 'mRl1'", RelativeLayout.class);
    target.mBtClaim = Utils.findRequiredViewAsType(source, R.id.bt_claim, "field 'mBtClaim'", Button.class);
    target.mTvBindOver = Utils.findRequiredViewAsType(source, R.id.tv_bind_over, "field 'mTvBindOver'", TextView.class);
  }

  @Override
  public void unbind() {
    ScanResultActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBarIvBack = null;
    target.mBarTvTitle = null;
    target.mIvIcon = null;
    target.mTvName = null;
    target.mTvIfno = null;
    target.mTvMsg = null;
    target.mRl1 = null;
    target.mBtClaim = null;
    target.mTvBindOver = null;
  }
}
