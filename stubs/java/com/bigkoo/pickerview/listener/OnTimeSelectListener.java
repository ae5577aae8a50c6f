package com.bigkoo.pickerview.listener;

import android.view.View;

import java.util.Date;

/** Stand-in for Android-PickerView (com.bigkoo.pickerview, served by no registry): gets the confirmed time. */
public interface OnTimeSelectListener {
    void onTimeSelect(Date date, View v);
}
