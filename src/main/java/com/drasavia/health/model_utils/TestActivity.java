/*
 * Bare activity that only shows the activity_test layout; goIntent starts it from any Context, and
 * its setup hooks and click handler do nothing.
 */
package com.drasavia.health.model_utils;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.drasavia.health.R;
import com.drasavia.health.base.BaseActivity;

public class TestActivity extends BaseActivity implements View.OnClickListener {


    public static void goIntent(Context context) {
        Intent intent = new Intent(context, TestActivity.class);
        context.startActivity(intent);
    }


    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_test);
    }

    @Override
    protected void initialization() {

    }

    @Override
    protected void doMoreInOnCreate() {

    }

    @Override
    protected void bindEvent() {
    }


    @Override
    public void onClick(View v) {
        // The switch has only a default branch, so every click is ignored.
        switch (v.getId()) {
            default:
                break;
        }
    }
}
