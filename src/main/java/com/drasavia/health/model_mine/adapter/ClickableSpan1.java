/*
 * Styles a run of text as a link and sends each tap by a type code. Type 1 opens RegisterActivity
 * through its goIntent helper, and type 2 hands the tap to the supplied listener. Any other type
 * ignores the tap.
 */
package com.drasavia.health.model_mine.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.drasavia.health.model_mine.activity.RegisterActivity;

//带有变色、无下划线、点击效果的点击事件
public class ClickableSpan1 extends ClickableSpan {

    private Context mContext;
    private int mType;
    private onGoClickListener mOnGoClickListener;

    public ClickableSpan1(Context context, int type) {
        this.mContext = context;
        this.mType = type;
    }

    public ClickableSpan1(Context context, int type, onGoClickListener listener) {
        this.mContext = context;
        this.mType = type;
        this.mOnGoClickListener = listener;
    }

    // 自定义样式 改变文字颜色，和去掉下划线
    @Override
    public void updateDrawState(TextPaint ds) {
        // super runs first so the paint gets the default link settings, and the next two lines
        // then override its color and underline.
        super.updateDrawState(ds);
        ds.setColor(Color.parseColor("#20be7e"));//设置文字颜色
        ds.setUnderlineText(false);    // 去掉下划线
    }

    @Override
    public void onClick(View view) {
        // Type 2 relies on the listener passed to the three-argument constructor.
        if (mType == 1) {
            RegisterActivity.goIntent(mContext, null);
        } else if (mType == 2) {
            mOnGoClickListener.onC1lick();
        }
    }

    public interface onGoClickListener {
        void onC1lick();
    }
}
