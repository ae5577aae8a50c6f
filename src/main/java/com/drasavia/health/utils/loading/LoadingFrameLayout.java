/*
 * Overlay that replaces its own children with one of three states: a centred spinner, a "no data"
 * panel or an error panel, and is hidden otherwise. The panel view is inflated once and reused by
 * showNoData and showError, which is why every show method first removes all children before
 * adding. A tap on the error panel hides the overlay and asks the registered OnErrorClickListener
 * to reload. Touches are consumed so nothing beneath reacts.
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

import com.drasavia.health.R;
import com.drasavia.health.utils.PixelChange;

public class LoadingFrameLayout extends FrameLayout {

    private Context context;
    private FrameLayout.LayoutParams mParams;
    private View mView;
    private OnErrorClickListener listener;

    public LoadingFrameLayout(Context context) {
        this(context, null);
    }

    public LoadingFrameLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LoadingFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        this.setBackgroundColor(getResources().getColor(R.color.c3));
        // Panel placement: wrapped size, centred horizontally, 50 dp below the top.
        mParams = new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER_HORIZONTAL);
        mParams.setMargins(0, PixelChange.dp2px(context, 50), 0, 0);
        // Inflated without a parent so it can be added and removed repeatedly as a child.
        mView = LayoutInflater.from(context).inflate(R.layout.view_loading, null);
        init();
    }

    //初始化
    public void init() {
        if (getChildCount() != 0) {
            removeAllViews();
        }
        setVisibility(View.GONE);
    }

    //显示progress
    public void show() {
        if (getChildCount() != 0) {
            removeAllViews();
        }
        // The spinner is a 35 dp square centred in the overlay.
        int dp2px = PixelChange.dp2px(context, 35);
        ProgressBar view = new ProgressBar(context);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(dp2px, dp2px, Gravity.CENTER);
        addView(view, params);
        setVisibility(View.VISIBLE);
    }


    //有网，没有内容
    public void showNoData(String mg) {
        if (getChildCount() != 0) {
            removeAllViews();
        }
        ImageView img_loading = mView.findViewById(R.id.loading_img);
        TextView tv_loading = mView.findViewById(R.id.loading_tv);
        img_loading.setImageResource(R.mipmap.ic_loading_null);
        tv_loading.setText(mg);
        // mView was detached by removeAllViews above; adding a view that still has a parent would
        // throw.
        addView(mView, mParams);
        // Clears any refresh click left by showError, since both states share mView.
        mView.setOnClickListener(null);
        setVisibility(View.VISIBLE);
    }

    //无网
    public void showError(String mg) {
        if (getChildCount() != 0) {
            removeAllViews();
        }
        ImageView img_loading = mView.findViewById(R.id.loading_img);
        TextView tv_loading = mView.findViewById(R.id.loading_tv);
        img_loading.setImageResource(R.mipmap.ic_loading_error);
        tv_loading.setText(mg);
        addView(mView, mParams);
        mView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // Without a listener the tap is ignored and the error panel stays.
                if (listener == null) {
                    return;
                }
                // init hides the overlay before the callback runs, so the reload starts with the
                // overlay gone.
                init();
                listener.onLoadingLayoutRefresh();
            }
        });
        setVisibility(View.VISIBLE);
    }


    //清除
    public void clear() {
        if (getVisibility() == GONE) {
            return;
        }
        if (getChildCount() != 0) {
            removeAllViews();
        }
        setVisibility(View.GONE);
    }

    //  xml 中避免事件
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Consuming every touch keeps taps from reaching views laid out underneath.
        return true;
    }


    public void setErrorClickListener(OnErrorClickListener listener) {
        this.listener = listener;
    }

    // 刷新监听
    public interface OnErrorClickListener {
        void onLoadingLayoutRefresh();
    }


}
