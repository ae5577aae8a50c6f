/*
 * Shows a full-width popup from the bottom of the anchor's window with nine entries and a close
 * button. Entry i of EVENT_IDS reports type i + 1 to the listener given at construction. Tapping
 * an entry does not dismiss the popup, so the caller closes it, and isOpend lets it check the
 * state first.
 */
package com.drasavia.health.utils.view.pop;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import com.drasavia.health.R;

/** ************************************************************
 * 首页"+"记录事件弹窗,点击某项回调其类型:
 * 1 出血 2 血栓 3 心前区疼痛 4 心慌气短 5 心前区压榨感 6 快速记录 7 高血压和糖尿病 8 发消息给医生 9 预约就诊
 */
public class MainEventPop extends BasePop {
    private static final int[] EVENT_IDS = {R.id.tv_event_1, R.id.tv_event_2, R.id.tv_event_3, R.id.tv_event_4,
            R.id.tv_event_5, R.id.tv_event_6, R.id.tv_event_7, R.id.tv_event_8, R.id.tv_event_9};

    public MainEventPop(Context context, Activity activity, View view, OnEventClick onEventClick) {
        super(context, activity, view, R.layout.view_pop_main_event, LinearLayout.LayoutParams.MATCH_PARENT);
        for (int i = 0; i < EVENT_IDS.length; i++) {
            // A fresh effectively-final copy per iteration is captured by the lambda; for example
            // EVENT_IDS[2] reports type 3.
            int type = i + 1;
            mContentView.findViewById(EVENT_IDS[i]).setOnClickListener(v -> onEventClick.onEventClick(type));
        }
        mContentView.findViewById(R.id.tv_close).setOnClickListener(v -> dimmiss());
    }

    public void showPop() {
        show(Gravity.BOTTOM);
    }

    public boolean isOpend() {
        return mPopupWindow.isShowing();
    }

    public interface OnEventClick {
        void onEventClick(int type);
    }
}
