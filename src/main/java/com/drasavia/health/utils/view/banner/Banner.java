/*
 * Shows a list of images in a ViewPager filling this frame and turns pages on a timer: start sets
 * the adapter and begins a self-reposting task, which ends by itself with fewer than two images
 * and is removed on detach.
 */
package com.drasavia.health.utils.view.banner;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.drasavia.health.utils.view.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 图片轮播:ViewPager 每页一张图,自动播放时每3秒翻到下一页,最后一页后回到第一页
 */
public class Banner extends FrameLayout {
    private static final long DELAY_TIME = 3000L;
    private final ViewPager mViewPager;
    private BannerGlideImageLoader mImageLoader;
    /**
     * Any element type is allowed; BannerGlideImageLoader decides how each element becomes an
     * image.
     */
    private List<?> mImages = new ArrayList<>();
    private OnBannerListener mListener;

    private final Runnable mTask = new Runnable() {
        @Override
        public void run() {
            int count = mImages.size();
            if (count > 1) {
                // Wraps to the first page after the last; with three images, page 2 goes to (2 +
                // 1) % 3 = 0.
                mViewPager.setCurrentItem((mViewPager.getCurrentItem() + 1) % count);
                // The task reposts itself for the next turn; with zero or one image it does not,
                // and the chain ends.
                postDelayed(this, DELAY_TIME);
            }
        }
    };

    public Banner(Context context) {
        this(context, null);
    }

    public Banner(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public Banner(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mViewPager = new ViewPager(context);
        addView(mViewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public Banner setImageLoader(BannerGlideImageLoader imageLoader) {
        mImageLoader = imageLoader;
        return this;
    }

    public Banner setImages(List<?> images) {
        mImages = images;
        return this;
    }

    public Banner setOnBannerListener(OnBannerListener listener) {
        mListener = listener;
        return this;
    }

    /**
     * 设置好图片后开始显示并自动播放
     */
    public Banner start() {
        // setImages and setImageLoader need to come first, because the new adapter reads the list
        // for its page count as soon as it is set.
        mViewPager.setAdapter(new BannerAdapter());
        startAutoPlay();
        return this;
    }

    public void startAutoPlay() {
        // Removing first keeps a single pending task, so repeated calls restart the 3-second wait
        // instead of speeding up the pages.
        removeCallbacks(mTask);
        postDelayed(mTask, DELAY_TIME);
    }

    public void stopAutoPlay() {
        removeCallbacks(mTask);
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stopping on detach keeps the task from running for a view that is gone; nothing restarts
        // it when the view is attached again, so callers call startAutoPlay.
        stopAutoPlay();
        super.onDetachedFromWindow();
    }

    private class BannerAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return mImages.size();
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            // The page object returned by instantiateItem is the ImageView itself, so identity is
            // the match.
            return view == object;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            ImageView imageView = new ImageView(container.getContext());
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            if (mImageLoader != null) {
                // Without a loader the page stays blank but is still clickable.
                mImageLoader.displayImage(container.getContext(), mImages.get(position), imageView);
            }
            imageView.setOnClickListener(v -> {
                if (mListener != null) mListener.OnBannerClick(position);
            });
            container.addView(imageView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            return imageView;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            container.removeView((View) object);
        }
    }
}
