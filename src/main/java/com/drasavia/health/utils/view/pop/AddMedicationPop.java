/*
 * Wires the three buttons of the medication-picture popup: each choice closes the popup before
 * passing its type to the listener, cancel only closes it, and showPop shows it with bottom
 * gravity.
 */
package com.drasavia.health.utils.view.pop;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import com.drasavia.health.R;

/** ************************************************************
 * 添加用药的药品图片来源弹窗:1 选择图片 2 扫描药品
 */
public class AddMedicationPop extends BasePop {

    public AddMedicationPop(Context context, Activity activity, View view, OnChooseListener onChooseListener) {
        super(context, activity, view, R.layout.view_pop_add_medication, LinearLayout.LayoutParams.MATCH_PARENT);
        mContentView.findViewById(R.id.tv_choose_picture).setOnClickListener(v -> {
            dimmiss();
            // The listener is called without a null check, so one must be given.
            onChooseListener.onChoose(1);
        });
        mContentView.findViewById(R.id.tv_scan_drug).setOnClickListener(v -> {
            dimmiss();
            onChooseListener.onChoose(2);
        });
        mContentView.findViewById(R.id.tv_cancel).setOnClickListener(v -> dimmiss());
    }

    public void showPop() {
        show(Gravity.BOTTOM);
    }

    public interface OnChooseListener {
        void onChoose(int type);
    }
}
