/*
 * Shows a full-screen start-up ad, then sends the user onward; its title, image URL, link and
 * content arrive as intent extras. initialization reads the extras, diverts first launches to the
 * guide screen and offline launches to goMain, and calls startAd, which loads the image and starts
 * a six-second countdown on the skip label. The next screen is decided by whichever comes first:
 * the countdown ending, a tap on skip, or a tap on the image. canGoClick, isFinishing and
 * isDestroyed stop the later events from navigating again.
 */
package com.drasavia.health.model_utils;

import android.content.Context;
import android.content.Intent;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.gyf.immersionbar.BarHide;
import com.zenlenix.utils.GlideApp;
import com.drasavia.health.R;
import com.drasavia.health.base.BaseActivity;
import com.drasavia.health.model_home.MainActivity;
import com.drasavia.health.model_mine.activity.LoginActivity;
import com.drasavia.health.model_welcome.GuideWelcomeActivity;
import com.drasavia.health.utils.NetUtil;
import com.drasavia.health.utils.sputil.SPreferencesUtil;
import com.drasavia.health.utils.sputil.SpKey;
import com.umeng.analytics.MobclickAgent;

/**
 * 广告页面
 * 欢迎页   
 */
public class ADActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.iv_ad)
    ImageView mIvAd;
    @BindView(R.id.tv_leapfrog)
    TextView mTvLeapfrog;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    private CountDownTimer mCountDownTimer;
    /**
     * Set to true only by goMainAD, just before it opens the ad link; once true, goMainAD and
     * goMain both return at once.
     */
    private boolean canGoClick = false;
    private String mTitle;
    private String mImgUrl;
    private String mLink;
    private String mContent;

    /**
     * initialization reads back the extra keys written here; renaming a key on only one side
     * leaves that field null.
     */
    public static void goIntent(Context mContext,
                                String title,
                                String img,
                                String link,
                                String content) {
        Intent intent = new Intent(mContext, ADActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("imgUrl", img);
        intent.putExtra("link", link);
        intent.putExtra("content", content);
        mContext.startActivity(intent);
    }

    @Override
    protected void setContentView() {
        // Hides the system bars before setting the layout, so the ad gets the whole screen.
        mImmersionBar.hideBar(BarHide.FLAG_HIDE_BAR).init();
        setContentView(R.layout.activity_ad);
    }

    @Override
    protected void initialization() {
        Intent intent = getIntent();
        mTitle = intent.getStringExtra("title");
        mImgUrl = intent.getStringExtra("imgUrl");
        mLink = intent.getStringExtra("link");
        mContent = intent.getStringExtra("content");
        // The first-start flag defaults to true, so a device with no stored value counts as a
        // first launch and goes to the guide screen.
        final Boolean b = (Boolean) SPreferencesUtil.getInstance(this).getParam(SpKey.FIRST_START_APP, true);
        if (b) {
            GuideWelcomeActivity.goIntent(this);
            finish();
        }
        if (!NetUtil.isNetworkConnected(this)) {
            goMain();
        }
        startAd();
    }

    @Override
    protected void doMoreInOnCreate() {
    }

    @Override
    protected void bindEvent() {
        mIvAd.setOnClickListener(this);
        mTvLeapfrog.setOnClickListener(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels the countdown so its onFinish cannot call goMain after the screen is gone; the
        // null check covers a destroy before startAd ran.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_ad://广告
                // Each tap logs its own analytics event id before navigating.
                MobclickAgent.onEvent(this, "umeng_click_ad_start_up");
                goMainAD();
                break;
            case R.id.tv_leapfrog://跳过
                MobclickAgent.onEvent(this, "umeng_click_ad_jump_over");
                goMain();
                break;
        }
    }

    private void startAd() {
        if (TextUtils.isEmpty(mTitle)) {
            mTvTitle.setVisibility(View.GONE);
        } else {
            mTvTitle.setVisibility(View.VISIBLE);
            mTvTitle.setText(mTitle);
        }
        GlideApp.with(this).load(mImgUrl).into(mIvAd);
        // Runs six seconds in total with a tick every 1200 ms; the label shows millisUntilFinished
        // / 1200 + 1, so with 3600 ms left it reads 3600 / 1200 + 1 = 4, and with 1000 ms left it
        // reads 0 + 1 = 1.
        mCountDownTimer = new CountDownTimer(6000, 1200) {
            @Override
            public void onTick(long millisUntilFinished) {
                mTvLeapfrog.setText("跳过 " + (millisUntilFinished / 1200 + 1));
            }

            @Override
            public void onFinish() {
                goMain();
            }
        };
        mCountDownTimer.start();
    }

    /**
     * 广告点击
     */
    public void goMainAD() {
        if (canGoClick || isFinishing() || isDestroyed())
            return;
        // An ad without a link behaves like a skip; with a link, the title falls back to "AD" and
        // MainActivity receives title, link and content.
        if (TextUtils.isEmpty(mLink)) {
            goMain();
        } else {
            canGoClick = true;
            if (TextUtils.isEmpty(mTitle))
                mTitle = "AD";
            MainActivity.goIntent(this, mTitle, mLink, mContent);
            finish();
        }
    }

    /**
     * Opens login when no token is stored and the main screen otherwise. This method never sets
     * canGoClick; it finishes this activity and cancels the timer so onFinish cannot call it
     * again.
     */
    private void goMain() {
        if (canGoClick || isFinishing() || isDestroyed())
            return;
        // The token defaults to an empty string, so a missing token leads to login.
        String token = (String) SPreferencesUtil.getInstance(this).getParam(SpKey.USER_TOKEN, "");
        if (TextUtils.isEmpty(token)) {
            LoginActivity.goIntent(this);
        } else {
            MainActivity.goIntent(this);
        }
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        finish();
    }

}
