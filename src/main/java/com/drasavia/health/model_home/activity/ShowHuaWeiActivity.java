/*
 * Shows whether a given app package is available and lets the user either open that app or go to a
 * download page in the browser. initialization creates the GoOtherAppUtil for the package, and
 * onResume checks it and sets the status text and the button label. onClick checks it again before
 * it chooses between opening the app and downloading it.
 */
package com.drasavia.health.model_home.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindColor;
import butterknife.BindView;

import com.drasavia.health.R;
import com.drasavia.health.base.BaseActivity;
import com.drasavia.health.utils.permission.GoOtherAppUtil;

/**
 * Opens the Heart Health app if it is installed, otherwise offers its download page.
 */
public class ShowHuaWeiActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.bar_iv_back)
    ImageView mBarIvBack;
    @BindView(R.id.bar_tv_title)
    TextView mBarTvTitle;
    @BindView(R.id.tv_status)
    TextView mTvStatus;
    @BindView(R.id.bt_go)
    Button mBtGo;
    @BindColor(R.color.c8)
    int highlightColor;

    /**
     * onResume and onClick use this without a null check, so it must be set before the first
     * resume.
     */
    private GoOtherAppUtil mGoOtherAppUtil;

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_show_huawei);
    }

    @Override
    protected void initialization() {
        mBarTvTitle.setText(getString(R.string.cardiac_health_monitoring));
        mGoOtherAppUtil = new GoOtherAppUtil(ShowHuaWeiActivity.this, "com.huawei.study.hiresearch");
    }

    @Override
    protected void bindEvent() {
        mBarIvBack.setOnClickListener(this);
    }

    @Override
    protected void doMoreInOnCreate() {

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Checked on every resume so the labels update when the user comes back after installing
        // or removing the app; the go button gets its listener only here, not in bindEvent.
        final boolean result = mGoOtherAppUtil.checkPackInfo();
        mBtGo.setOnClickListener(this);
        if (result) {
            mTvStatus.setText(getString(R.string.click_to_jump_heart_health_app));
            mBtGo.setText(getString(R.string.jump));
        } else {
            mTvStatus.setText(getString(R.string.click_to_download_Heart_Health_app));
            mBtGo.setText(getString(R.string.download));
        }
    }

    public static void goIntent(Context context) {
        context.startActivity(new Intent(context, ShowHuaWeiActivity.class));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bar_iv_back:
                finish();
                break;
            case R.id.bt_go:
                // Checks again at click time rather than trusting the label set in onResume,
                // because the package state can change while the screen is shown.
                if (mGoOtherAppUtil.checkPackInfo()) {
                    mGoOtherAppUtil.openPackage();
                } else {
                    GoOtherAppUtil.openUrlInBrowser(ShowHuaWeiActivity.this, "http://a.vmall.com/appdl/C102552669");
                }
                break;
        }
    }
}
