/*
 * Shows the AF treatment screen: a title bar, a reminder row the user can hide, and tab pages
 * supplied by FmAdapterAFT for one patient pid. goIntent puts the pid and the starting tab into
 * the intent, initialization reads them back, and doMoreInOnCreate builds the pager from those
 * fields, so initialization must run before doMoreInOnCreate.
 */
package com.drasavia.health.model_home.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.google.android.material.tabs.TabLayout;
import com.drasavia.health.R;
import com.drasavia.health.base.BaseActivity;
import com.drasavia.health.model_home.adapter.FmAdapterAFT;
import com.drasavia.health.utils.view.viewpager.NoTouchViewPager;

public class AFTreatment2Activity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.bar_iv_back)
    ImageView mBarIvBack;
    @BindView(R.id.bar_tv_title)
    TextView mBarTvTitle;
    @BindView(R.id.rl_remind)
    RelativeLayout mRlRemind;
    @BindView(R.id.tablayout)
    TabLayout mTablayout;
    @BindView(R.id.viewpager)
    NoTouchViewPager mViewpager;

    private int mDefaultPage;
    private long mPid;

    /**
     * Starts this screen; defaultPage is the zero-based tab index later passed to setCurrentItem.
     */
    public static void goIntent(Context context, long pid, int defaultPage) {
        Intent intent = new Intent(context, AFTreatment2Activity.class);
        intent.putExtra("pid", pid);
        intent.putExtra("defaultPage", defaultPage);
        context.startActivity(intent);
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_af_treatment2);
    }

    @Override
    protected void initialization() {
        mBarTvTitle.setText(getString(R.string.af));
        Intent intent = getIntent();
        // If an extra is missing, the screen opens on the first tab with pid 0.
        mDefaultPage = intent.getIntExtra("defaultPage", 0);
        mPid = intent.getLongExtra("pid", 0);
    }

    @Override
    protected void bindEvent() {
        mBarIvBack.setOnClickListener(this);
        mRlRemind.setOnClickListener(this);
    }

    @Override
    protected void doMoreInOnCreate() {
        // Keeps up to three pages on each side of the current one alive, so switching between
        // nearby tabs does not rebuild their fragments.
        mViewpager.setOffscreenPageLimit(3);
        FmAdapterAFT adapterAFT = new FmAdapterAFT(this, getSupportFragmentManager(), mPid);
        mViewpager.setAdapter(adapterAFT);
        // The tabs take their titles from the adapter; the setCurrentItem call below then moves
        // both the pager and the tab strip to mDefaultPage.
        mTablayout.setupWithViewPager(mViewpager);
        mViewpager.setCurrentItem(mDefaultPage);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.bar_iv_back:
                finish();
                break;
            case R.id.rl_remind:
                // Hiding the reminder only affects this activity instance, because nothing here
                // stores that choice.
                mRlRemind.setVisibility(View.GONE);
                break;
        }
    }
}
