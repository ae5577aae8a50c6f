/*
 * Shows MyADCarousel titles as single-line TextViews in a ViewFlipper that advances every 3000 ms
 * with a 300 ms upward slide. setDatas replaces all children and restarts flipping. Each view's
 * click handler passes its item and index to the listener, which is read at click time, so
 * setItemOnClickListener may be called before or after the data.
 */
package com.drasavia.health.utils.view.textbannerlibrary;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.drasavia.health.model_home.bean.MyADCarousel;

import java.util.List;

/**
 * 文字轮播:一次显示一条标题,每3秒向上翻到下一条
 */
public class TextBannerView extends ViewFlipper {
    private ITextBannerItemClickListener mListener;

    public TextBannerView(Context context) {
        this(context, null);
    }

    public TextBannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFlipInterval(3000);
        setInAnimation(slide(1f, 0f));
        setOutAnimation(slide(0f, -1f));
    }

    /**
     * Offsets are fractions of the view's own height: the incoming view slides from 1 (just below)
     * to 0, and the outgoing one from 0 to -1 (just above).
     */
    private static Animation slide(float fromY, float toY) {
        Animation animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, fromY, Animation.RELATIVE_TO_SELF, toY);
        animation.setDuration(300);
        return animation;
    }

    public void setDatas(List<MyADCarousel> datas) {
        // Stopping before removing children keeps the flipper from advancing over an empty or
        // half-built list.
        stopFlipping();
        removeAllViews();
        for (int i = 0; i < datas.size(); i++) {
            MyADCarousel data = datas.get(i);
            int index = i;
            TextView textView = new TextView(getContext());
            textView.setText(data.getTitle());
            textView.setTextColor(Color.parseColor("#333333"));
            textView.setTextSize(14);
            textView.setSingleLine();
            textView.setEllipsize(TextUtils.TruncateAt.END);
            textView.setGravity(Gravity.CENTER_VERTICAL);
            textView.setOnClickListener(v -> {
                if (mListener != null) mListener.onItemClick(data, index);
            });
            addView(textView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
        startViewAnimator();
    }

    public void setItemOnClickListener(ITextBannerItemClickListener listener) {
        mListener = listener;
    }

    /**
     * 多于一条时才翻页
     */
    public void startViewAnimator() {
        if (getChildCount() > 1) startFlipping();
    }

    public void stopViewAnimator() {
        stopFlipping();
    }
}
