/*
 * Binds MainActivity's home-screen views and three colours from a layout, and releases the view
 * references afterwards. The one-argument constructor uses the window's decor view as the search
 * root, so the activity's content must already be set. The two-argument constructor resolves each
 * id under source and casts it to the field type. If a view is missing, the failure names the
 * quoted field. Colours are resolved once through ContextCompat from the source view's context.
 * unbind nulls every view field, leaves the colour ints unchanged, and throws if called twice.
 */
package com.drasavia.health.model_home;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drasavia.health.R;
import com.drasavia.health.utils.view.BottomNestedscrollview;
import com.drasavia.health.utils.view.RingStoreView;
import com.drasavia.health.utils.view.banner.Banner;
import com.drasavia.health.utils.view.textbannerlibrary.TextBannerView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MainActivity_ViewBinding implements Unbinder {
  /**
   * Held only between construction and unbind.
   */
  private MainActivity target;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    // The decor view spans the whole window, including the content view, so every id below is
    // searched across the full activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(MainActivity target, View source) {
    this.target = target;

    // Each lookup throws while binding if the id is absent or the view is not of the given class.
    // A layout edit that removes or retypes one of these ids therefore fails here rather than at
    // first use.
    target.mNesview = Utils.findRequiredViewAsType(source, R.id.nesview, "field 'mNesview'", BottomNestedscrollview.class);
    // The untyped lookup leaves mVLl1 as a plain View, and mViewBanner below is bound the same
    // way.
    target.mVLl1 = Utils.findRequiredView(source, R.id.ll_1, "field 'mVLl1'");
    target.mRlCarousel = Utils.findRequiredViewAsType(source, R.id.rl_carousel, "field 'mRlCarousel'", RelativeLayout.class);
    target.mSmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartrefreshlayout, "field 'mSmartRefreshLayout'", SmartRefreshLayout.class);
    target.mRvFunction = Utils.findRequiredViewAsType(source, R.id.rv_function, "field 'mRvFunction'", RecyclerView.class);
    target.mRsv = Utils.findRequiredViewAsType(source, R.id.rsv, "field 'mRsv'", RingStoreView.class);
    target.mIvDocImg = Utils.findRequiredViewAsType(source, R.id.iv_doc_img, "field 'mIvDocImg'", ImageView.class);
    target.mTvDocName = Utils.findRequiredViewAsType(source, R.id.tv_doc_name, "field 'mTvDocName'", TextView.class);
    target.mIvMenu1 = Utils.findRequiredViewAsType(source, R.id.iv_menu1, "field 'mIvMenu1'", ImageView.class);
    target.mIvMenu2 = Utils.findRequiredViewAsType(source, R.id.iv_menu2, "field 'mIvMenu2'", ImageView.class);
    target.mTvMydataClick1 = Utils.findRequiredViewAsType(source, R.id.tv_mydata_click1, "field 'mTvMydataClick1'", TextView.class);
    target.mTvMydataClick2 = Utils.findRequiredViewAsType(source, R.id.tv_mydata_click2, "field 'mTvMydataClick2'", TextView.class);
    target.mTvMydataClick3 = Utils.findRequiredViewAsType(source, R.id.tv_mydata_click3, "field 'mTvMydataClick3'", TextView.class);
    target.mTvMydataClick4 = Utils.findRequiredViewAsType(source, R.id.tv_mydata_click4, "field 'mTvMydataClick4'", TextView.class);
    target.mTvMydata1 = Utils.findRequiredViewAsType(source, R.id.tv_mydata_1, "field 'mTvMydata1'", TextView.class);
    target.mTvMydata1_1 = Utils.findRequiredViewAsType(source, R.id.tv_mydata_1_1, "field 'mTvMydata1_1'", TextView.class);
    target.mTvMydata2 = Utils.findRequiredViewAsType(source, R.id.tv_mydata_2, "field 'mTvMydata2'", TextView.class);
    target.mTvMydata2_2 = Utils.findRequiredViewAsType(source, R.id.tv_mydata_2_2, "field 'mTvMydata2_2'", TextView.class);
    target.mTvMydata3 = Utils.findRequiredViewAsType(source, R.id.tv_mydata_3, "field 'mTvMydata3'", TextView.class);
    target.mTvMydata4 = Utils.findRequiredViewAsType(source, R.id.tv_mydata_4, "field 'mTvMydata4'", TextView.class);
    target.ll_input = Utils.findRequiredViewAsType(source, R.id.ll_input, "field 'll_input'", LinearLayout.class);
    target.mRlRoot = Utils.findRequiredViewAsType(source, R.id.rl_root, "field 'mRlRoot'", RelativeLayout.class);
    target.mTvTips = Utils.findRequiredViewAsType(source, R.id.tv_tips, "field 'mTvTips'", TextView.class);
    target.mIvBannerRecommend = Utils.findRequiredViewAsType(source, R.id.iv_banner_recommend, "field 'mIvBannerRecommend'", ImageView.class);
    target.mBannerTextbannerview = Utils.findRequiredViewAsType(source, R.id.banner_textbannerview, "field 'mBannerTextbannerview'", TextBannerView.class);
    target.mViewBanner = Utils.findRequiredView(source, R.id.view_banner, "field 'mViewBanner'");
    target.mBanner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'mBanner'", Banner.class);
    target.tv_score_change = Utils.findRequiredViewAsType(source, R.id.tv_score_change, "field 'tv_score_change'", TextView.class);
    // Colours are resolved against the source view's context, so they follow that context's theme
    // and configuration.
    Context context = source.getContext();
    // These are plain int colour values, not views, which is why unbind does not reset them.
    target.c6 = ContextCompat.getColor(context, R.color.c6);
    target.c7 = ContextCompat.getColor(context, R.color.c7);
    target.red2 = ContextCompat.getColor(context, R.color.red2);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so a repeated call takes the throwing branch above
    // rather than nulling fields twice.
    this.target = null;

    // Nulling the view fields means the activity no longer holds references to views from the
    // unbound layout.
    target.mNesview = null;
    target.mVLl1 = null;
    target.mRlCarousel = null;
    target.mSmartRefreshLayout = null;
    target.mRvFunction = null;
    target.mRsv = null;
    target.mIvDocImg = null;
    target.mTvDocName = null;
    target.mIvMenu1 = null;
    target.mIvMenu2 = null;
    target.mTvMydataClick1 = null;
    target.mTvMydataClick2 = null;
    target.mTvMydataClick3 = null;
    target.mTvMydataClick4 = null;
    target.mTvMydata1 = null;
    target.mTvMydata1_1 = null;
    target.mTvMydata2 = null;
    target.mTvMydata2_2 = null;
    target.mTvMydata3 = null;
    target.mTvMydata4 = null;
    target.ll_input = null;
    target.mRlRoot = null;
    target.mTvTips = null;
    target.mIvBannerRecommend = null;
    target.mBannerTextbannerview = null;
    target.mViewBanner = null;
    target.mBanner = null;
    target.tv_score_change = null;
  }
}
