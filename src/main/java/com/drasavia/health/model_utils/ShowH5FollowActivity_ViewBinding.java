/*
 * Attaches a ShowH5FollowActivity to its layout under ButterKnife's Unbinder contract. The
 * two-argument constructor looks up each required view by id beneath the source view, casts it to
 * the field's type and assigns it, failing if any view is missing. The one-argument form uses the
 * window's decor view, which holds the views only after the content view is set. unbind drops all
 * five references so the activity keeps no views after it.
 */
package com.drasavia.health.model_utils;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drasavia.health.R;
import com.tencent.smtt.sdk.WebView;

public class ShowH5FollowActivity_ViewBinding implements Unbinder {
  private ShowH5FollowActivity target;

  @UiThread
  public ShowH5FollowActivity_ViewBinding(ShowH5FollowActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShowH5FollowActivity_ViewBinding(ShowH5FollowActivity target, View source) {
    this.target = target;

    target.mBarIvBack = Utils.findRequiredViewAsType(source, R.id.bar_iv_back, "field 'mBarIvBack'", ImageView.class);
    target.mBarTvTitle = Utils.findRequiredViewAsType(source, R.id.bar_tv_title, "field 'mBarTvTitle'", TextView.class);
    target.mBarIvMenu1 = Utils.findRequiredViewAsType(source, R.id.bar_iv_menu1, "field 'mBarIvMenu1'", ImageView.class);
    target.mWebview = Utils.findRequiredViewAsType(source, R.id.show_h5_webview, "field 'mWebview'", WebView.class);
    target.mProgressbar = Utils.findRequiredViewAsType(source, R.id.progressbar, "field 'mProgressbar'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    ShowH5FollowActivity target = this.target;
    // A repeated unbind finds target already cleared and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBarIvBack = null;
    target.mBarTvTitle = null;
    target.mBarIvMenu1 = null;
    target.mWebview = null;
    target.mProgressbar = null;
  }
}
