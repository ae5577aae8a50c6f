/*
 * Fills the six view fields of ShowImgDeleteAvtivity by id from a root view and sets them back to
 * null on unbind.
 */
package com.drasavia.health.model_utils;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drasavia.health.R;
import com.drasavia.health.utils.view.viewpager.PhotoViewPager;

public class ShowImgDeleteAvtivity_ViewBinding implements Unbinder {
  private ShowImgDeleteAvtivity target;

  @UiThread
  public ShowImgDeleteAvtivity_ViewBinding(ShowImgDeleteAvtivity target) {
    // Without a given root, views are looked up from the window's decor view, so the activity's
    // layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShowImgDeleteAvtivity_ViewBinding(ShowImgDeleteAvtivity target, View source) {
    this.target = target;

    // Each lookup is required: a missing id or a view of another type makes the ButterKnife helper
    // throw, naming the field in its message.
    target.mVp = Utils.findRequiredViewAsType(source, R.id.vp, "field 'mVp'", PhotoViewPager.class);
    target.mIvBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'mIvBack'", ImageView.class);
    target.mIvDelete = Utils.findRequiredViewAsType(source, R.id.iv_delete, "field 'mIvDelete'", ImageView.class);
    target.mTvNumberSong = Utils.findRequiredViewAsType(source, R.id.tv_number_song, "field 'mTvNumberSong'", TextView.class);
    target.mTvNumberAll = Utils.findRequiredViewAsType(source, R.id.tv_number_all, "field 'mTvNumberAll'", TextView.class);
    target.mRlFun = Utils.findRequiredViewAsType(source, R.id.rl_fun, "field 'mRlFun'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShowImgDeleteAvtivity target = this.target;
    // A second unbind throws, because the first one sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mVp = null;
    target.mIvBack = null;
    target.mIvDelete = null;
    target.mTvNumberSong = null;
    target.mTvNumberAll = null;
    target.mRlFun = null;
  }
}
