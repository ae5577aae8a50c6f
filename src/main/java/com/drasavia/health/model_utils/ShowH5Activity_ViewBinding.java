/*
 * Wires a ShowH5Activity to its layout under ButterKnife's Unbinder contract. The two-argument
 * constructor finds each required view by id beneath the source view, checks it against the
 * expected class and stores it in the matching activity field, failing if a view is absent. The
 * one-argument form searches the window's decor view, so the activity's content must already be
 * set. unbind nulls the same six fields.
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

public class ShowH5Activity_ViewBinding implements Unbinder {
  private ShowH5Activity target;

  @UiThread
  public ShowH5Activity_ViewBinding(ShowH5Activity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShowH5Activity_ViewBinding(ShowH5Activity target, View source) {
    this.target = target;

    target.mBarIvBack = Utils.findRequiredViewAsType(source, R.id.bar_iv_back, "field 'mBarIvBack'", ImageView.class);
    target.mBarTvTitle = Utils.findRequiredViewAsType(source, R.id.bar_tv_title, "field 'mBarTvTitle'", TextView.class);
    target.mBarIvMenu1 = Utils.findRequiredViewAsType(source, R.id.bar_iv_menu1, "field 'mBarIvMenu1'", ImageView.class);
    target.mWebview = Utils.findRequiredViewAsType(source, R.id.show_h5_webview, "field 'mWebview'", WebView.class);
    target.mProgressbar = Utils.findRequiredViewAsType(source, R.id.progressbar, "field 'mProgressbar'", ProgressBar.class);
    target.mTvTips = Utils.findRequiredViewAsType(source, R.id.show_h5_tv_tips, "field 'mTvTips'", TextView.class);
  }

  @Override
  public void unbind() {
    ShowH5Activity target = this.target;
    // unbind clears target before returning, so a second call lands here and throws rather than
    // running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBarIvBack = null;
    target.mBarTvTitle = null;
    target.mBarIvMenu1 = null;
    target.mWebview = null;
    target.mProgressbar = null;
    target.mTvTips = null;
  }
}
