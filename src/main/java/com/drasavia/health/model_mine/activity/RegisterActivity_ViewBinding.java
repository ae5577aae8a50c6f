/*
 * Butter Knife binding for RegisterActivity. The constructor finds each required view by id in the
 * source tree, checks it against its declared type and assigns the activity field, throwing if a
 * view is absent or of the wrong type. It also fills the three BindColor fields through
 * ContextCompat.getColor using the source view's context, so they hold resolved color ints rather
 * than resource ids. unbind nulls every view field and may run only once.
 */
package com.drasavia.health.model_mine.activity;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drasavia.health.R;

public class RegisterActivity_ViewBinding implements Unbinder {
  private RegisterActivity target;

  public RegisterActivity_ViewBinding(RegisterActivity target) {
    // With one argument, the activity's window decor view is the root searched for every id.
    this(target, target.getWindow().getDecorView());
  }

  public RegisterActivity_ViewBinding(RegisterActivity target, View source) {
    this.target = target;

    target.mTvBack = Utils.findRequiredViewAsType(source, R.id.tv_back, "field 'mTvBack'", TextView.class);
    target.mEtName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'mEtName'", EditText.class);
    target.mEtPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'mEtPhone'", EditText.class);
    target.mEtCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'mEtCode'", EditText.class);
    target.mTvCode = Utils.findRequiredViewAsType(source, R.id.tv_code, "field 'mTvCode'", TextView.class);
    target.mEtPw = Utils.findRequiredViewAsType(source, R.id.et_pw, "field 'mEtPw'", EditText.class);
    target.mEtOutpatientNumber = Utils.findRequiredViewAsType(source, R.id.et_outpatientnumber, "field 'mEtOutpatientNumber'", EditText.class);
    target.mTvBirthday = Utils.findRequiredViewAsType(source, R.id.tv_birthday, "field 'mTvBirthday'", TextView.class);
    target.mTvSex = Utils.findRequiredViewAsType(source, R.id.tv_sex, "field 'mTvSex'", TextView.class);
    target.mCbAgree = Utils.findRequiredViewAsType(source, R.id.cb_agree, "field 'mCbAgree'", CheckBox.class);
    target.mBtRegister = Utils.findRequiredViewAsType(source, R.id.bt_register, "field 'mBtRegister'", Button.class);
    target.mTvAgin = Utils.findRequiredViewAsType(source, R.id.tv_agin, "field 'mTvAgin'", TextView.class);
    target.mTvLogin = Utils.findRequiredViewAsType(source, R.id.tv_login, "field 'mTvLogin'", TextView.class);
    target.tv_user_agreement = Utils.findRequiredViewAsType(source, R.id.tv_user_agreement, "field 'tv_user_agreement'", TextView.class);
    target.tv_privacy_policy = Utils.findRequiredViewAsType(source, R.id.tv_privacy_policy, "field 'tv_privacy_policy'", TextView.class);
    // The colors are read once here and stored as plain ints on the activity.
    Context context = source.getContext();
    target.c1 = ContextCompat.getColor(context, R.color.c1);
    target.c5 = ContextCompat.getColor(context, R.color.c5);
    target.c7 = ContextCompat.getColor(context, R.color.c7);
  }

  @Override
  public void unbind() {
    RegisterActivity target = this.target;
    // A second unbind throws IllegalStateException because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only the view fields are cleared; the color ints are primitives and keep their values.
    target.mTvBack = null;
    target.mEtName = null;
    target.mEtPhone = null;
    target.mEtCode = null;
    target.mTvCode = null;
    target.mEtPw = null;
    target.mEtOutpatientNumber = null;
    target.mTvBirthday = null;
    target.mTvSex = null;
    target.mCbAgree = null;
    target.mBtRegister = null;
    target.mTvAgin = null;
    target.mTvLogin = null;
    target.tv_user_agreement = null;
    target.tv_privacy_policy = null;
  }
}
