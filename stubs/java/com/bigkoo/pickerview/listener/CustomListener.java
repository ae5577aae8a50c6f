package com.bigkoo.pickerview.listener;

import android.view.View;

/** Stand-in for Android-PickerView (com.bigkoo.pickerview): gets the app's own picker layout once inflated. */
public interface CustomListener {
    void customLayout(View v);
}
