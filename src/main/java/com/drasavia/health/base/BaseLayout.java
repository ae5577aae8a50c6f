/*
 * Custom FrameLayout base class. Every constructor funnels into the three-argument one, which
 * inflates getLayoutId() directly into this view, binds fields, then calls initView and initData.
 */
package com.drasavia.health.base;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import butterknife.ButterKnife;

import com.zenlenix.base.CommonApplication;

/**
 * 自定义布局基类：加载 getLayoutId() 的布局并用 ButterKnife 绑定，然后 initView、initData
 */
public abstract class BaseLayout extends FrameLayout {

    public BaseLayout(Context context) {
        this(context, null);
    }

    public BaseLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BaseLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // attachToRoot true makes the layout's root a child of this FrameLayout.
        LayoutInflater.from(context).inflate(getLayoutId(), this, true);
        ButterKnife.bind(this);
        // These run inside the superclass constructor, before subclass field initializers. A
        // subclass field that has an initializer is therefore reset after initView sets it.
        initView();
        initData();
    }

    public abstract int getLayoutId();

    public abstract void initView();

    public abstract void initData();

    public void showToast(String msg) {
        CommonApplication.getSingleToast().setText(msg);
        CommonApplication.getSingleToast().show();
    }
}
