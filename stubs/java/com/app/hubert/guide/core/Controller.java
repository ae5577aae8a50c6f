package com.app.hubert.guide.core;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.app.hubert.guide.model.GuidePage;
import com.app.hubert.guide.model.HighLight;

/**
 * Stand-in for NewbieGuide (com.app.hubert.guide): shows a guide's pages one at a time over the activity's
 * decor view (a dim with the highlights left clear, plus the page's own layout); a tap moves to the next page,
 * and after the last one the guide is removed. A shown label is kept in SharedPreferences.
 */
public class Controller {
    private static final String PREFS = "NewbieGuide";
    private final Builder builder;
    private GuideLayout current;
    private int index = -1;

    Controller(Builder builder) {
        this.builder = builder;
    }

    private SharedPreferences prefs() {
        return builder.activity.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    /** Shows the first page, unless the label was shown before and alwaysShow is off. */
    public void show() {
        if (builder.pages.isEmpty() || index >= 0) return;
        if (!builder.alwaysShow && prefs().getInt(builder.label, 0) > 0) return;
        showPage(0);
        prefs().edit().putInt(builder.label, prefs().getInt(builder.label, 0) + 1).apply();
        if (builder.onGuideChangedListener != null) builder.onGuideChangedListener.onShowed(this);
    }

    private void showPage(int page) {
        ViewGroup decor = (ViewGroup) builder.activity.getWindow().getDecorView();
        if (current != null) decor.removeView(current);
        index = page;
        GuidePage guidePage = builder.pages.get(page);
        current = new GuideLayout(builder.activity, guidePage);
        current.setOnClickListener(v -> next());
        decor.addView(current, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        if (guidePage.getLayoutRes() != 0) {
            View view = LayoutInflater.from(builder.activity).inflate(guidePage.getLayoutRes(), current, false);
            current.addView(view);
            for (int id : guidePage.getClickToNextIds()) {
                View clickable = view.findViewById(id);
                if (clickable != null) clickable.setOnClickListener(v -> next());
            }
            if (guidePage.getOnLayoutInflatedListener() != null) {
                guidePage.getOnLayoutInflatedListener().onLayoutInflated(view, this);
            }
        }
    }

    private void next() {
        if (index + 1 < builder.pages.size()) {
            showPage(index + 1);
        } else {
            remove();
        }
    }

    /** Removes the guide now. */
    public void remove() {
        if (current == null) return;
        ((ViewGroup) builder.activity.getWindow().getDecorView()).removeView(current);
        current = null;
        if (builder.onGuideChangedListener != null) builder.onGuideChangedListener.onRemoved(this);
    }

    /** One page: a dim over everything except the page's highlights. */
    @SuppressLint("ViewConstructor")
    private static class GuideLayout extends FrameLayout {
        private final GuidePage page;
        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final Path path = new Path();

        GuideLayout(Context context, GuidePage page) {
            super(context);
            this.page = page;
            paint.setColor(0xB2000000);
            setWillNotDraw(false);
            setClickable(true);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            path.reset();
            for (HighLight highLight : page.getHighLights()) {
                highLight.addTo(path, this);
            }
            path.setFillType(Path.FillType.INVERSE_WINDING);
            canvas.drawPath(path, paint);
        }
    }
}
