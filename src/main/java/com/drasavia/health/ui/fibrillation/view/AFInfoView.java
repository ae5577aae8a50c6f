/*
 * Inflates the view_af_info layout through BaseLayout and does nothing else: initView and initData
 * are empty, so the view shows only its static layout, with no state, listeners or data binding.
 */
package com.drasavia.health.ui.fibrillation.view;

import android.content.Context;
import android.util.AttributeSet;

import com.drasavia.health.R;
import com.drasavia.health.base.BaseLayout;

public class AFInfoView extends BaseLayout {
    public AFInfoView(Context context) {
        super(context);
    }

    public AFInfoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AFInfoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public int getLayoutId() {
        return R.layout.view_af_info;
    }

    @Override
    public void initView() {

    }

    @Override
    public void initData() {

    }
}
