/*
 * Shows a fixed set of page views in a ViewPager. All views are built once, up front, by the
 * subclass's inflateContent. Pages are added to and removed from the container by position, and
 * each view serves as its own page key.
 */
package com.zenlenix.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import java.util.List;

public abstract class SimpleViewPagerAdapter<T> extends PagerAdapter {

    private List<View> mViews;
    private LayoutInflater mInflater;

    public SimpleViewPagerAdapter(Context context, List<T> datas) {
        mInflater = LayoutInflater.from(context);
        // This runs inside the superclass constructor, before any subclass field initializers. The
        // returned list may be null, which gives zero pages.
        mViews = inflateContent(mInflater, datas);
    }

    @Override
    public int getCount() {
        return mViews == null ? 0 : mViews.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object o) {
        // This is an identity check, since instantiateItem returns the view itself as the page
        // key.
        return view == o;
    }

    @NonNull
    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        container.addView(mViews.get(position));
        return mViews.get(position);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The view stays in mViews, so the same instance is added back when the page is created
        // again.
        container.removeView(mViews.get(position));
    }

    abstract public List<View> inflateContent(LayoutInflater inflater, List<T> datas);

}
