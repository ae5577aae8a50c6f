package com.app.hubert.guide.listener;

import android.view.View;

import com.app.hubert.guide.core.Controller;

/** Stand-in for NewbieGuide (com.app.hubert.guide): told when a page's own layout has been inflated and shown. */
public interface OnLayoutInflatedListener {
    void onLayoutInflated(View view, Controller controller);
}
