/*
 * Connects ScanActivity to its layout. The constructors look up the back icon, the title text and
 * the scanner view by id in the given root, or in the window's decor view by default, and store
 * each one in the matching activity field. unbind clears those fields and the stored target, so a
 * second call throws IllegalStateException.
 */
package com.drasavia.health.model_mine.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drasavia.health.R;

import me.dm7.barcodescanner.zxing.ZXingScannerView;

public class ScanActivity_ViewBinding implements Unbinder {
  private ScanActivity target;

  public ScanActivity_ViewBinding(ScanActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ScanActivity_ViewBinding(ScanActivity target, View source) {
    this.target = target;

    target.barIvBack = Utils.findRequiredViewAsType(source, R.id.bar_iv_back, "field 'barIvBack'", ImageView.class);
    target.barTvTitle = Utils.findRequiredViewAsType(source, R.id.bar_tv_title, "field 'barTvTitle'", TextView.class);
    target.scanView = Utils.findRequiredViewAsType(source, R.id.zxing, "field 'scanView'", ZXingScannerView.class);
  }

  @Override
  public void unbind() {
    ScanActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.barIvBack = null;
    target.barTvTitle = null;
    target.scanView = null;
  }
}
