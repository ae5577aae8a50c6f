/*
 * Launch screen that checks a saved agreement flag, can fetch a start-up advertisement, and then
 * routes to an ad screen or the guide. Without prior agreement it shows AgreementPop and waits,
 * and agreeing posts mRunnable at once. With agreement it schedules mRunnable after two seconds
 * and, when storage permissions are already granted, asks the presenter for an ad. The presenter's
 * callback preloads the ad picture and sets adImgIsOk once it arrives. mRunnable picks the fresh
 * ad when network, image, data and agreement all line up, otherwise a stored ad, otherwise the
 * guide, and then finishes.
 */
package com.drasavia.health.model_welcome;

import android.Manifest;
import android.graphics.Bitmap;
import android.os.Handler;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindColor;
import butterknife.BindView;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.gyf.immersionbar.BarHide;
import com.zenlenix.utils.GlideApp;
import com.drasavia.health.R;
import com.drasavia.health.base.BaseActivity;
import com.drasavia.health.model_home.bean.AppStartAdBean;
import com.drasavia.health.model_home.persenter.ad.AppStartAdContract;
import com.drasavia.health.model_home.persenter.ad.AppStartAdPersenter;
import com.drasavia.health.model_utils.ADActivity;
import com.drasavia.health.utils.NetUtil;
import com.drasavia.health.utils.sputil.SPreferencesUtil;
import com.drasavia.health.utils.sputil.SpKey;
import com.drasavia.health.utils.timeutil.XTimeUtil;
import com.drasavia.health.utils.view.pop.AgreementPop;

import java.util.List;

import pub.devrel.easypermissions.EasyPermissions;

/**
 * APP启动页面
 */
public class WelcomeActivity extends BaseActivity implements AppStartAdContract.View2 {
    private AppStartAdPersenter mAppStartAdPersenter;
    @BindView(R.id.iv_1)
    ImageView mIv1;
    @BindView(R.id.iv_2)
    ImageView mIv2;
    @BindView(R.id.rl_bg)
    RelativeLayout mRlBg;
    @BindColor(R.color.c3)
    int c3;
    @BindColor(R.color.welcome_red)
    int welcome_red;

    /**
     * Ads are requested only when both storage permissions are already held; nothing here asks for
     * them.
     */
    private String[] permissions = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};
    /**
     * Set by the Glide listener once the ad bitmap has loaded; only then can the fresh ad be
     * shown.
     */
    private boolean adImgIsOk = false;

    @Override
    protected void setContentView() {
        mImmersionBar.hideBar(BarHide.FLAG_HIDE_BAR).init();
        setContentView(R.layout.activity_welcome);
    }

    private AgreementPop mAgreementPop;
    private Boolean mAgreement = false;

    @Override
    protected void initialization() {
        mAppStartAdPersenter = new AppStartAdPersenter(this, this);
        XTimeUtil xTimeUtil = new XTimeUtil();
        // b compares today's date with a fixed date string; when it is false, the older welcome
        // artwork and the c3 background are applied below.
        boolean b = xTimeUtil.compareTwoTime(xTimeUtil.getNowTime2(), "2019-02-19");

        mAgreementPop = new AgreementPop(this, mIv1);

        // Defaults to false, so a first launch shows the agreement popup.
        mAgreement = (Boolean) SPreferencesUtil.getInstance(this).getParam(SpKey.USER_AGREE_AGREEMENT, false);
        if (!b) {
            mRlBg.setBackgroundColor(c3);
            // Language 1, stored for non-Chinese locales by GuideWelcomeActivity, selects the
            // English pair of images; otherwise the second image is cleared with resource id 0.
            if (SPreferencesUtil.getInstance(this).getAppLanguage() == 1) {
                mIv1.setImageResource(R.mipmap.ic_welcome_old_en_1);
                mIv2.setImageResource(R.mipmap.ic_welcome_old_en_2);
            } else {
                mIv1.setImageResource(R.mipmap.ic_welcome_old_1);
                mIv2.setImageResource(0);
            }
        }
    }

    @Override
    protected void bindEvent() {
        mAgreementPop.setListener(new AgreementPop.AgreementListener() {
            @Override
            public void agreement() {
                // 同意使用
                mHandler.post(mRunnable);
            }

            @Override
            public void disagree() {
                // 不同意

            }
        });
    }

    @Override
    protected void doMoreInOnCreate() {

        if (!mAgreement) {
            // Posting to the view delays showing the popup until mIv1 has been attached to the
            // window.
            mIv1.post(() -> mAgreementPop.showPop());
        } else {
            // The two seconds are the window in which the ad request and the image preload must
            // finish; if they do not, the stored ad or the guide is used.
            mHandler.postDelayed(mRunnable, 2000L);
            // 已有存储权限时才获取广告
            if (EasyPermissions.hasPermissions(this, permissions)) {
                mAppStartAdPersenter.randomAdvertisementManagement(0);
            }
        }


    }

    /**
     * Static, so shared by every instance; onDestroy's removeCallbacksAndMessages(null) clears
     * every pending message on it, not just this instance's runnable.
     */
    private static Handler mHandler = new Handler();
    private AppStartAdBean mAppStartAdBean;
    private Runnable mRunnable = new Runnable() {
        @Override
        public void run() {
            // A delayed run can fire after the activity is closing, and routing is skipped then.
            if (isFinishing() || isDestroyed()) {
                return;
            }

            SPreferencesUtil sPreferencesUtil = SPreferencesUtil.getInstance(WelcomeActivity.this);
            if (NetUtil.isNetworkConnected(WelcomeActivity.this) && adImgIsOk && mAppStartAdBean != null && mAgreement) {
                // 有网络 有图片有地址
                sPreferencesUtil.setADinfo(mAppStartAdBean);
                ADActivity.goIntent(WelcomeActivity.this, mAppStartAdBean.getTitle(), mAppStartAdBean.getPictureUrl(), mAppStartAdBean.getLink(), "");
            } else {
                // 去查看有没有本地存储的信息
                AppStartAdBean adInfo = sPreferencesUtil.getAdInfo();
                if (adInfo == null) {// 没有，就去引导页
                    GuideWelcomeActivity.goIntent(WelcomeActivity.this);
                } else {// 有，就显示
                    ADActivity.goIntent(WelcomeActivity.this, adInfo.getTitle(), adInfo.getPictureUrl(), adInfo.getLink(), "");
                }
            }
            // Finishes in every routed branch so pressing back does not return to the launch
            // screen.
            finish();
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mHandler != null) {
            mHandler.removeCallbacks(mRunnable);
            mHandler.removeCallbacksAndMessages(null);
        }
    }

    @Override
    public void psShowLoading(int type, boolean isShowLoading) {

    }

    @Override
    public void psRandomAdvertisementManagement(List<AppStartAdBean> appStartAdBeans) {
        // A null or empty list leaves mAppStartAdBean null, so mRunnable falls back to the stored
        // ad or the guide.
        if (appStartAdBeans == null || appStartAdBeans.size() < 1) {
            return;
        }

        // Only the first ad in the list is used, and only when it has a picture URL.
        AppStartAdBean appStartAdBean = appStartAdBeans.get(0);
        if (TextUtils.isEmpty(appStartAdBean.getPictureUrl())) {
            return;
        }
        mAppStartAdBean = appStartAdBean;
        // submit starts the bitmap load without a target view, and the listener records success in
        // adImgIsOk; returning false in both callbacks leaves Glide's default handling in place.
        GlideApp.with(this)
                .asBitmap()
                .listener(new RequestListener<Bitmap>() {
                    @Override
                    public boolean onLoadFailed(GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
                        adImgIsOk = true;
                        return false;
                    }
                })
                .load(mAppStartAdBean.getPictureUrl())
                .submit();
    }

    @Override
    public void psShowErrorMsg(int code, String msg) {

    }
}
