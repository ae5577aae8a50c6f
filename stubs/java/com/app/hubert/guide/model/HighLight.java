package com.app.hubert.guide.model;

import android.graphics.Path;
import android.graphics.RectF;
import android.view.View;

/** Stand-in for NewbieGuide (com.app.hubert.guide): a view left uncovered by the guide's dim, in a shape. */
public class HighLight {
    public enum Shape {
        CIRCLE, RECTANGLE, OVAL, ROUND_RECTANGLE
    }

    private final View view;
    private final Shape shape;
    private final int round;

    HighLight(View view, Shape shape, int round) {
        this.view = view;
        this.shape = shape;
        this.round = round;
    }

    /** Adds this highlight's outline to path, in the coordinates of the window view {@code over}. */
    public void addTo(Path path, View over) {
        int[] at = new int[2];
        int[] origin = new int[2];
        view.getLocationInWindow(at);
        over.getLocationInWindow(origin);
        RectF r = new RectF(at[0] - origin[0], at[1] - origin[1],
                at[0] - origin[0] + view.getWidth(), at[1] - origin[1] + view.getHeight());
        switch (shape) {
            case CIRCLE:
                path.addCircle(r.centerX(), r.centerY(), Math.max(r.width(), r.height()) / 2, Path.Direction.CW);
                break;
            case OVAL:
                path.addOval(r, Path.Direction.CW);
                break;
            case ROUND_RECTANGLE:
                path.addRoundRect(r, round, round, Path.Direction.CW);
                break;
            default:
                path.addRect(r, Path.Direction.CW);
                break;
        }
    }
}
