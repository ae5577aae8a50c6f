/*
 * Either shows a three-page image introduction on first launch or forwards returning users
 * straight on. setContentView reads a first-start flag from preferences. On first start it stores
 * an app language taken from the device locale and keeps the screen; otherwise it opens login when
 * no user token is saved, or the main screen when one is, and finishes. The pager shows one image
 * per entry in VpAdapter, and the confirm button appears only on the last page. Tapping that
 * button clears the first-start flag and opens login.
 */
package com.drasavia.health.model_welcome;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.gyf.immersionbar.BarHide;
import com.zenlenix.utils.GlideApp;
import com.drasavia.health.R;
import com.drasavia.health.base.BaseActivity;
import com.drasavia.health.model_home.MainActivity;
import com.drasavia.health.model_mine.activity.LoginActivity;
import com.drasavia.health.utils.sputil.SPreferencesUtil;
import com.drasavia.health.utils.sputil.SpKey;

import java.util.Locale;

import me.relex.circleindicator.CircleIndicator;

/**
 * 引导页
 */
public class GuideWelcomeActivity extends BaseActivity implements View.OnClickListener{
    @BindView(R.id.viewpager)
    ViewPager mViewpager;
    @BindView(R.id.bt_ok)
    Button mBtOk;
    @BindView(R.id.circle_indicator)
    CircleIndicator mCircleIndicator;

    public static void goIntent(Context context) {
        Intent intent = new Intent(context, GuideWelcomeActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_guide_welcome);
        // Hides the system bars for a full-screen guide; mImmersionBar is inherited from
        // BaseActivity.
        mImmersionBar.hideBar(BarHide.FLAG_HIDE_BAR).init();

        // Defaults to true when no value has been saved yet, so a fresh install sees the guide.
        boolean isFirstStartApp = (boolean) SPreferencesUtil.getInstance(GuideWelcomeActivity.this).getParam(SpKey.FIRST_START_APP, true);

        if (isFirstStartApp) {
            // 判断app语言
            Locale locale;
            // Configuration.getLocales exists only from API 24 (N); older devices fall back to the
            // deprecated locale field.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                locale = getResources().getConfiguration().getLocales().get(0);
            } else {
                locale = getResources().getConfiguration().locale;
            }
            String language = locale.getLanguage();

            // Any language code containing "zh" maps to 0 and everything else to 1;
            // WelcomeActivity reads 1 to pick its English images.
            if (language.contains("zh")) {
                SPreferencesUtil.getInstance(GuideWelcomeActivity.this).setAppLanguage(0);
            } else {
                SPreferencesUtil.getInstance(GuideWelcomeActivity.this).setAppLanguage(1);
            }
        } else {
            // 判断有没有token
            String userToken = (String) SPreferencesUtil.getInstance(GuideWelcomeActivity.this).getParam(SpKey.USER_TOKEN, "");
            if (TextUtils.isEmpty(userToken)) {
                LoginActivity.goIntent(GuideWelcomeActivity.this);
            } else {
                MainActivity.goIntent(GuideWelcomeActivity.this);
            }
            // Removes the guide from the back stack so pressing back from login or main does not
            // return here.
            finish();
        }


    }

    @Override
    protected void initialization() {
        VpAdapter vpAdapter = new VpAdapter();
        // A limit of 3 keeps all three pages alive, so their images are not reloaded while
        // swiping.
        mViewpager.setOffscreenPageLimit(3);
        mViewpager.setAdapter(vpAdapter);
        // Attached after setAdapter so the indicator can read the page count.
        mCircleIndicator.setViewPager(mViewpager);
    }

    @Override
    protected void bindEvent() {
        mBtOk.setOnClickListener(this);
        // Starts hidden because the pager opens on page 0, and ViewPager does not fire
        // onPageSelected for the initial page.
        mBtOk.setVisibility(View.GONE);
        mViewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                switch (position) {
                    // Index 2 is the third and last image; changing the length of the gif array
                    // means changing this case.
                    case 2:
                        mBtOk.setVisibility(View.VISIBLE);
                        break;

                    default:
                        mBtOk.setVisibility(View.GONE);
                        break;
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    protected void doMoreInOnCreate() {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mViewpager != null) {
            mViewpager.removeAllViews();
            mViewpager = null;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bt_ok:
                // With the flag cleared, the next launch skips the guide and goes straight to
                // login or main.
                SPreferencesUtil.getInstance(GuideWelcomeActivity.this).saveParam(SpKey.FIRST_START_APP, false);
                LoginActivity.goIntent(GuideWelcomeActivity.this);
                break;

            default:
                break;
        }
    }

    /**
     * Each page is a full-size ImageView that Glide fills with one entry of gif.
     */
    class VpAdapter extends PagerAdapter {
        int[] gif = {R.mipmap.gif_wel_1, R.mipmap.gif_wel_2, R.mipmap.gif_wel_3};
        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            ImageView iv = new ImageView(container.getContext());
            iv.setScaleType(ImageView.ScaleType.FIT_XY);
            GlideApp.with(container.getContext())
                    .load(gif[position])
                    .into(iv);
            // -1, -1 is MATCH_PARENT for both width and height.
            container.addView(iv, -1, -1);
            return iv;
        }

        @Override
        public int getCount() {
            return gif.length;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // instantiateItem returns the view itself as the page key, so an identity comparison
            // is enough.
            return view == object;
        }
    }
}
