/*
 * Fills LoadingScrollView's c3 field with the c3 colour resource, resolved through the given
 * context. unbind has nothing to release, since only a colour value is bound.
 */
package com.drasavia.health.utils.loading;

import android.content.Context;
import android.view.View;

import androidx.core.content.ContextCompat;

import butterknife.Unbinder;

import com.drasavia.health.R;

public class LoadingScrollView_ViewBinding implements Unbinder {
  public LoadingScrollView_ViewBinding(LoadingScrollView target) {
    this(target, target.getContext());
  }

  @Deprecated
  public LoadingScrollView_ViewBinding(LoadingScrollView target, View source) {
    this(target, source.getContext());
  }

  public LoadingScrollView_ViewBinding(LoadingScrollView target, Context context) {
    target.c3 = ContextCompat.getColor(context, R.color.c3);
  }

  @Override
  public void unbind() {
  }
}
