/*
 * Shows images full screen in a swipeable pager: either one page per source in the Intent's list,
 * or a single page for a local drawable resource when localImg is not -1. A PagerAdapter builds a
 * zoomable PhotoView for each page and loads it with Glide. Once a bitmap arrives, a long press
 * opens QrCodeInfoPop, whose callback reports a saved file or opens a result that looks like a URL
 * in the web page activity. Two text views show the 1-based page and the total, and onPageSelected
 * keeps the first current. onDestroy empties the pager and tells the popup the activity is gone.
 */
package com.drasavia.health.model_utils;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.Patterns;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.URLUtil;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.bm.library.PhotoView;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.zenlenix.utils.GlideApp;
import com.drasavia.health.R;
import com.drasavia.health.base.BaseActivity;
import com.drasavia.health.utils.view.pop.QrCodeInfoPop;
import com.drasavia.health.utils.view.viewpager.PhotoViewPager;

import java.util.ArrayList;
import java.util.List;

public class ShowImgActivity extends BaseActivity implements View.OnClickListener, ViewPager.OnPageChangeListener {
    @BindView(R.id.seeimg_vp)
    PhotoViewPager viewPager;
    @BindView(R.id.seeimg_tv_song)
    TextView tv_song;
    @BindView(R.id.seeimg_tv_mother)
    TextView tv_mother;
    @BindView(R.id.seeimg_tv_position)
    LinearLayout layout_position;
    @BindView(R.id.seeimg_iv_back)
    ImageView iv_back;

    private myPageAdapter mMyPageAdapter;

    /**
     * 1-based page to open first and to show in the counter; song 3 opens pager item 2.
     */
    private int song;
    /**
     * Any other value is used as the image resource, and the pager then has one page.
     */
    private int mLocalImg;//-1不使用本地图片
    private List<String> imgList = new ArrayList<>();

    /**
     * list must be an ArrayList because of the cast before it is put into the Intent.
     */
    public static void goIntent(Context context, int song, List list, int localImg) {
        Intent intent = new Intent(context, ShowImgActivity.class);
        intent.putExtra("song", song);
        intent.putExtra("localImg", localImg);
        intent.putParcelableArrayListExtra("list", (ArrayList<? extends Parcelable>) list);
        context.startActivity(intent);
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_show_img);
    }

    @Override
    protected void initialization() {
        Intent intent = getIntent();
        if (intent == null)
            return;
        song = intent.getIntExtra("song", 0);
        mLocalImg = intent.getIntExtra("localImg", -1);
        ArrayList arrayList = intent.getParcelableArrayListExtra("list");
        // With a local image the list may be null; the count, the total text and each load test
        // mLocalImg first, so imgList is not touched then.
        if (arrayList == null && mLocalImg == -1) {
            showToast(getString(R.string.no_picture_information));
            finish();
        } else {
            imgList = arrayList;
        }
    }

    @Override
    protected void bindEvent() {
        iv_back.setOnClickListener(this);
        viewPager.addOnPageChangeListener(this);
    }

    @Override
    protected void doMoreInOnCreate() {
        mMyPageAdapter = new myPageAdapter();
        viewPager.setAdapter(mMyPageAdapter);
        tv_song.setText(String.valueOf(song));
        // Pager items are 0-based: song 1 selects item 0; the default song 0 asks for -1, which
        // ViewPager clamps to the first item.
        viewPager.setCurrentItem(song - 1);
        tv_mother.setText(String.valueOf(mLocalImg == -1 ? imgList.size() : 1));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.seeimg_iv_back:
                finish();
                break;
        }
    }

    /**
     * One QrCodeInfoPop is made per adapter and shared by every page's long press.
     */
    class myPageAdapter extends PagerAdapter {

        private QrCodeInfoPop mMQrCodeInfoPop;
        public myPageAdapter() {
            mMQrCodeInfoPop = new QrCodeInfoPop(ShowImgActivity.this, ShowImgActivity.this, tv_song, new QrCodeInfoPop.OnClickListener() {
                @Override
                public void onClick(int type, String result) {
                    // Type 1 reports a save, with the folder in result and an empty result meaning
                    // failure; any other type treats result as a possible web address.
                    if (type == 1) {
                        if (TextUtils.isEmpty(result)) {
                            showToast(getString(R.string.save_fail));
                        } else {
                            showToast(getString(R.string.Image_saved_to) + result + getString(R.string.folder));
                        }
                    } else {
                        // Either a WEB_URL pattern match or URLUtil acceptance is enough to open
                        // the text as a page.
                        if (Patterns.WEB_URL.matcher(result).matches() || URLUtil.isValidUrl(result)) {
                            com.drasavia.health.activity.h5.ShowH5Activity.Companion.goIntent(ShowImgActivity.this, getString(R.string.web_page), result, null, "", false);
                        } else {
                            showToast(getString(R.string.not_web_page_address));
                        }
                    }
                }
            });
        }

        @Override
        public int getCount() {
            // With a local image exactly one page exists, whatever the list holds.
            return mLocalImg == -1 ? imgList.size() : 1;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // Each page gets a fresh PhotoView; enable() turns on its zoom gestures.
            final PhotoView photoView = new PhotoView(container.getContext());
            photoView.enable();
            GlideApp.with(container.getContext()).asBitmap()
                    .listener(new RequestListener<Bitmap>() {
                        @Override
                        public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {
                            // Returning false lets Glide go on to show the error image.
                            return false;
                        }
                        @Override
                        public boolean onResourceReady(final Bitmap bitmap, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
                            // The long-press listener is attached only after a successful load, so
                            // it always has a bitmap to hand the popup.
                            photoView.setOnLongClickListener(new View.OnLongClickListener() {
                                @Override
                                public boolean onLongClick(View v) {
                                    mMQrCodeInfoPop.showPop(bitmap);
                                    return false;
                                }
                            });
                            // false lets Glide still place the bitmap into the PhotoView.
                            return false;
                        }
                    })
                    .load(mLocalImg == -1 ? imgList.get(position) : mLocalImg)
                    .placeholder(R.mipmap.ic_img_show_default)
                    .error(R.mipmap.ic_loading_error)
                    .into(photoView);
            // The view itself is the page key, matched by isViewFromObject.
            container.addView(photoView, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
            return photoView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Removes the view that instantiateItem added and returned for this page.
            container.removeView((View) object);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        public int getItemPosition(Object object) {
            // POSITION_NONE makes notifyDataSetChanged rebuild every page instead of keeping old
            // views.
            return POSITION_NONE;
        }
    }

    @Override
    public void onPageScrollStateChanged(int arg0) {
    }

    @Override
    public void onPageScrolled(int arg0, float arg1, int arg2) {
    }

    @Override
    public void onPageSelected(int position) {
        // position is 0-based, so item 2 shows 3.
        tv_song.setText(String.valueOf(position + 1));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // viewPager is nulled after clearing its views, so later code must check it for null.
        if (viewPager != null) {
            viewPager.removeAllViews();
            viewPager = null;
        }
        if (mMyPageAdapter != null) {
            // The adapter exists only after doMoreInOnCreate, hence the null check.
            mMyPageAdapter.mMQrCodeInfoPop.activityDestroy();
        }
    }
}
