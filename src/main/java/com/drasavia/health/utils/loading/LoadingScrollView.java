/*
 * Overlay that swaps its content between a spinner, a "no data" panel and a retry panel, each
 * centred. Unlike show, showNoData and showError do not change visibility, so they appear only
 * while the view is already visible; clear hides it. A tap on the retry panel puts the spinner
 * back and calls the ReflashListen callback.
 */
package com.drasavia.health.utils.loading;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindColor;

import com.drasavia.health.R;

public class LoadingScrollView extends FrameLayout {
    private Context context;
    private FrameLayout.LayoutParams mParams;
    /**
     * Set by LoadingScrollView_ViewBinding, not by this class.
     */
    @BindColor(R.color.c3)
    int c3;
    private ReflashListen listener;

    public LoadingScrollView(Context context) {
        this(context, null);
    }

    public LoadingScrollView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LoadingScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        this.setBackgroundColor(c3);
        mParams = new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER);
        init();
    }

    //初始化
    public void init() {
        // Puts a spinner in place without touching visibility, so it is seen only if the view
        // already is visible.
        if (this.getChildCount() != 0) {
            this.removeAllViews();
        }
        ProgressBar view = new ProgressBar(context);
        addView(view, mParams);
    }

    //显示progress
    public void show() {
        if (this.getChildCount() != 0) {
            this.removeAllViews();
        }
        ProgressBar view = new ProgressBar(context);
        addView(view, mParams);
        this.setVisibility(View.VISIBLE);
    }


    //有网，没有内容
    public void showNoData(String mg) {
        if (this.getChildCount() != 0) {
            this.removeAllViews();
        }
        // A fresh panel is inflated on each call, so no view is shared between the states.
        View inflate = LayoutInflater.from(context).inflate(R.layout.view_loading_scroll, null);
        ImageView img_loading = inflate.findViewById(R.id.loading_img);
        TextView tv_loading = inflate.findViewById(R.id.loading_tv);
        img_loading.setImageResource(R.drawable.vector_drawable_ic_1);
        tv_loading.setText(mg);
        addView(inflate, mParams);
    }

    //无网
    public void showError(String mg) {
        if (this.getChildCount() != 0) {
            this.removeAllViews();
        }
        View inflate = LayoutInflater.from(context).inflate(R.layout.view_loading_scroll, null);
        ImageView img_loading = inflate.findViewById(R.id.loading_img);
        TextView tv_loading = inflate.findViewById(R.id.loading_tv);
        img_loading.setImageResource(R.drawable.vector_drawable_ic_1);
        tv_loading.setText(mg);
        addView(inflate, mParams);
        inflate.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener == null) {
                    return;
                }
                // Swaps the panel for a spinner before notifying, so progress shows while the
                // reload runs; without a listener the tap does nothing.
                init();
                listener.onNewReflash();
            }
        });
    }


    //清除样式
    public void clear() {
        if (this.getChildCount() != 0) {
            this.removeAllViews();
        }
        this.setVisibility(View.GONE);
    }

    //  xml 中避免事件
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Consumes every touch so views beneath the overlay receive none.
        return true;
    }


    //监听刷新实现
    public interface ReflashListen {
        void onNewReflash();
    }

    public void setListener(ReflashListen listener) {
        this.listener = listener;
    }
}
