package com.drasavia.health.model_home.activity.message;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drasavia.health.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MessageActivity_ViewBinding implements Unbinder {
  private MessageActivity target;

  @UiThread
  public MessageActivity_ViewBinding(MessageActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MessageActivity_ViewBinding(MessageActivity target, View source) {
    this.target = target;

    target.mBarIvBack = Utils.findRequiredViewAsType(source, R.id.bar_iv_back, "field 'mBarIvBack'", ImageView.class);
    target.mBarTvTitle = Utils.findRequiredViewAsType(source, R.id.bar_tv_title, "field 'mBarTvTitle'", TextView.class);
    target.mTvSystemMsg = Utils.findRequiredViewAsType(source, R.id.tv_system_msg, "field 'mTvSystemMsg'", TextView.class);
    target.mTvSystemTime = Utils.findRequiredViewAsType(source, R.id.tv_system_time, "field 'mTvSystemTime'", TextView.class);
    target.mLlSystem = Utils.findRequiredViewAsType(source, R.id.ll_system, "field 'mLlSystem'", LinearLayout.class);
    target.mLlDoc = Utils.findRequiredViewAsType(source, R.id.ll_doc, "field 'mLlDoc'", LinearLayout.class);
    target.mIvDocImg = Utils.findRequiredViewAsType(source, R.id.iv_doc_img, "field 'mIvDocImg'", ImageView.class);
    target.mTvDocName = Utils.findRequiredViewAsType(source, R.id.tv_doc_name, "field 'mTvDocName'", TextView.class);
    target.mTvDocMsg = Utils.findRequiredViewAsType(source, R.id.tv_doc_msg, "field 'mTvDocMsg'", TextView.class);
    target.mTvDocTime = Utils.findRequiredViewAsType(source, R.id.tv_doc_time, "field 'mTvDocTime'", TextView.class);
    target.mRefresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'mRefresh'", SmartRefreshLayout.class);
    target.mTvNewsMsg = Utils.findRequiredViewAsType(source, R.id.tv_news_msg, "field 'mTvNewsMsg'", TextView.class);
    target.mTvNewsTime = Utils.findRequiredViewAsType(source, R.id.tv_news_time, "field 'mTvNewsTime'", TextView.class);
    target.mLlNews = Utils.findRequiredViewAsType(source, R.id.ll_news, "field 'mLlNews'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MessageActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBarIvBack = null;
    target.mBarTvTitle = null;
    target.mTvSystemMsg = null;
    target.mTvSystemTime = null;
    target.mLlSystem = null;
    target.mLlDoc = null;
    target.mIvDocImg = null;
    target.mTvDocName = null;
    target.mTvDocMsg = null;
    target.mTvDocTime = null;
    target.mRefresh = null;
    target.mTvNewsMsg = null;
    target.mTvNewsTime = null;
    target.mLlNews = null;
  }
}
