/*
 * Looks up each view field of MineActivity by resource id when constructed, and clears them all
 * again in unbind. The one-argument constructor searches the activity's decor view, so it can run
 * only after the content view is set. Each lookup throws at once if an id is absent or the view
 * has the wrong type. After unbind the binding holds no activity, and a second unbind throws.
 */
package com.drasavia.health.model_mine;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drasavia.health.R;

public class MineActivity_ViewBinding implements Unbinder {
  private MineActivity target;

  /**
   * The window's decor view is the search root, so the whole activity layout is covered.
   */
  public MineActivity_ViewBinding(MineActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Takes any root view, so any layout holding these ids can be bound without the activity's
   * window.
   */
  public MineActivity_ViewBinding(MineActivity target, View source) {
    this.target = target;

    target.mBarIvBack = Utils.findRequiredViewAsType(source, R.id.bar_iv_back, "field 'mBarIvBack'", ImageView.class);
    target.mBarTvTitle = Utils.findRequiredViewAsType(source, R.id.bar_tv_title, "field 'mBarTvTitle'", TextView.class);
    target.mBarIvMenu1 = Utils.findRequiredViewAsType(source, R.id.bar_iv_menu1, "field 'mBarIvMenu1'", ImageView.class);
    target.mIvImg = Utils.findRequiredViewAsType(source, R.id.iv_img, "field 'mIvImg'", ImageView.class);
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
    target.mIvQrcode = Utils.findRequiredViewAsType(source, R.id.iv_qrcode, "field 'mIvQrcode'", ImageView.class);
    target.mTvSetting = Utils.findRequiredViewAsType(source, R.id.tv_setting, "field 'mTvSetting'", TextView.class);
    target.mIvDocImg = Utils.findRequiredViewAsType(source, R.id.iv_doc_img, "field 'mIvDocImg'", ImageView.class);
    target.mTvDocName = Utils.findRequiredViewAsType(source, R.id.tv_doc_name, "field 'mTvDocName'", TextView.class);
    target.mTvDocInfo = Utils.findRequiredViewAsType(source, R.id.tv_doc_info, "field 'mTvDocInfo'", TextView.class);
    target.mTvCollection = Utils.findRequiredViewAsType(source, R.id.tv_collection, "field 'mTvCollection'", TextView.class);
    // This view is bound without a cast, so it may be of any type.
    target.mViewFamilyMark = Utils.findRequiredView(source, R.id.view_family_mark, "field 'mViewFamilyMark'");
    target.mTvFamilyStatus = Utils.findRequiredViewAsType(source, R.id.tv_family_status, "field 'mTvFamilyStatus'", TextView.class);
    target.mRlBindDoctor = Utils.findRequiredViewAsType(source, R.id.rl_bind_doctor, "field 'mRlBindDoctor'", RelativeLayout.class);
    // The five include_type roots must be RelativeLayouts; if an included layout's root type
    // changes, this lookup throws.
    target.mRlType_1 = Utils.findRequiredViewAsType(source, R.id.include_type_1, "field 'mRlType_1'", RelativeLayout.class);
    target.mRlType_2 = Utils.findRequiredViewAsType(source, R.id.include_type_2, "field 'mRlType_2'", RelativeLayout.class);
    target.mRlType_3 = Utils.findRequiredViewAsType(source, R.id.include_type_3, "field 'mRlType_3'", RelativeLayout.class);
    target.mRlType_4 = Utils.findRequiredViewAsType(source, R.id.include_type_4, "field 'mRlType_4'", RelativeLayout.class);
    target.mRlType_5 = Utils.findRequiredViewAsType(source, R.id.include_type_5, "field 'mRlType_5'", RelativeLayout.class);
    target.mRlFamily = Utils.findRequiredViewAsType(source, R.id.rl_family, "field 'mRlFamily'", RelativeLayout.class);
    target.mRlUserinfo = Utils.findRequiredViewAsType(source, R.id.rl_userinfo, "field 'mRlUserinfo'", RelativeLayout.class);
    target.mIvDoctorTips = Utils.findRequiredViewAsType(source, R.id.iv_doctor_tips, "field 'mIvDoctorTips'", ImageView.class);
  }

  @Override
  public void unbind() {
    // The target is copied to a local first so the field can be nulled before the views are
    // released; a second call then finds null and throws.
    MineActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping the view references lets the old view tree be collected even while the activity
    // object is still referenced.
    target.mBarIvBack = null;
    target.mBarTvTitle = null;
    target.mBarIvMenu1 = null;
    target.mIvImg = null;
    target.mTvName = null;
    target.mIvQrcode = null;
    target.mTvSetting = null;
    target.mIvDocImg = null;
    target.mTvDocName = null;
    target.mTvDocInfo = null;
    target.mTvCollection = null;
    target.mViewFamilyMark = null;
    target.mTvFamilyStatus = null;
    target.mRlBindDoctor = null;
    target.mRlType_1 = null;
    target.mRlType_2 = null;
    target.mRlType_3 = null;
    target.mRlType_4 = null;
    target.mRlType_5 = null;
    target.mRlFamily = null;
    target.mRlUserinfo = null;
    target.mIvDoctorTips = null;
  }
}
