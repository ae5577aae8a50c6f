package com.bigkoo.pickerview.view;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.bigkoo.pickerview.configure.PickerOptions;

/**
 * Stand-in for Android-PickerView (com.bigkoo.pickerview, served by no registry): a panel shown at the bottom
 * of the decor view (the builder's, else the activity's content view) over a coloured cover; a tap on the
 * cover or the back key closes it when allowed.
 */
public class BasePickerView {
    protected final PickerOptions options;
    protected final Context context;
    /** The cover that fills the decor view; it holds contentContainer. */
    protected final FrameLayout rootView;
    /** Where the panel goes, at the bottom of rootView. */
    protected final FrameLayout contentContainer;
    private boolean keyBackCancelable = true;

    public BasePickerView(PickerOptions options) {
        this.options = options;
        this.context = options.context;
        rootView = new FrameLayout(context);
        rootView.setBackgroundColor(options.outSideColor);
        rootView.setOnClickListener(v -> {
            if (options.outSideCancelable) dismiss();
        });
        rootView.setFocusableInTouchMode(true);
        rootView.setOnKeyListener((v, keyCode, event) -> {
            if (keyCode != KeyEvent.KEYCODE_BACK || !keyBackCancelable || !isShowing()) return false;
            if (event.getAction() == KeyEvent.ACTION_UP) dismiss();
            return true;
        });
        contentContainer = new FrameLayout(context);
        contentContainer.setClickable(true);
        rootView.addView(contentContainer, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
    }

    private ViewGroup decorView() {
        if (options.decorView != null) return options.decorView;
        Context c = context;
        while (!(c instanceof Activity) && c instanceof ContextWrapper) c = ((ContextWrapper) c).getBaseContext();
        // When no decor view is given, the library uses the activity window's decor view, while
        // this stub uses the content view.
        return ((Activity) c).findViewById(android.R.id.content);
    }

    public void show() {
        show(true);
    }

    /** Shows the picker; the stand-in has no animation, so both forms show it at once. */
    public void show(boolean withAnim) {
        if (isShowing()) return;
        decorView().addView(rootView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        rootView.requestFocus();
    }

    /**
     * Removes the cover at once, while the library first plays its exit animation and removes the
     * cover only after that.
     */
    public void dismiss() {
        if (isShowing()) ((ViewGroup) rootView.getParent()).removeView(rootView);
    }

    public boolean isShowing() {
        return rootView.getParent() != null;
    }

    public void setKeyBackCancelable(boolean cancelable) {
        keyBackCancelable = cancelable;
    }
}
