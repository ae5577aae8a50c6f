/*
 * Hooks a ShowImgActivity up to its layout through ButterKnife's Unbinder contract. The
 * two-argument constructor finds each required view by id beneath the source view, casts it to the
 * field type, including the custom PhotoViewPager, and assigns it, failing when a view is missing.
 * The one-argument form searches the decor view, so the layout must be set first. unbind nulls the
 * five fields and clears target.
 */
package com.drasavia.health.model_utils;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drasavia.health.R;
import com.drasavia.health.utils.view.viewpager.PhotoViewPager;

public class ShowImgActivity_ViewBinding implements Unbinder {
  private ShowImgActivity target;

  @UiThread
  public ShowImgActivity_ViewBinding(ShowImgActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShowImgActivity_ViewBinding(ShowImgActivity target, View source) {
    this.target = target;

    target.viewPager = Utils.findRequiredViewAsType(source, R.id.seeimg_vp, "field 'viewPager'", PhotoViewPager.class);
    target.tv_song = Utils.findRequiredViewAsType(source, R.id.seeimg_tv_song, "field 'tv_song'", TextView.class);
    target.tv_mother = Utils.findRequiredViewAsType(source, R.id.seeimg_tv_mother, "field 'tv_mother'", TextView.class);
    target.layout_position = Utils.findRequiredViewAsType(source, R.id.seeimg_tv_position, "field 'layout_position'", LinearLayout.class);
    target.iv_back = Utils.findRequiredViewAsType(source, R.id.seeimg_iv_back, "field 'iv_back'", ImageView.class);
  }

  @Override
  public void unbind() {
    ShowImgActivity target = this.target;
    // Because target is cleared below, a second unbind reaches this check and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewPager = null;
    target.tv_song = null;
    target.tv_mother = null;
    target.layout_position = null;
    target.iv_back = null;
  }
}
